/*
 * Entry point that opens the digit-recognition window. main builds an instance, and its
 * constructor creates the BPRecChiffreUI with a back-reference to it. It then calls launch to
 * size, place and show the frame. The string fields hold the product, version and licence texts
 * for the information display, and btngo_actionPerformed opens a further window the same way.
 */
package wellelor;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

public class BPRecChiffre {
    BPRecChiffreUI bpUI;
    //Strings used by info menu
    String product = "BPRecChiffre";
    String version = "1.0";
    String date = "17 mars 2006";
    String comments = "Reconnaissance de chiffres par un r\u00e9seau BP.";
    String auteur = "Auteur Exemple";
    String editeur = "Ouvrage d'exemple. Editions Exemple, ISBN 0-0000-0000-0.";
    String copyright = "Copyright (c) 2006.";
    String GNU1 = "This program is free software; you can redistribute it and/or";
    String GNU2 = "modify it under the terms of the GNU General Public License";
    String GNU3 = "as published by the Free Software Foundation.";

    FlowLayout flowLayout1 = new FlowLayout();
    Button btngo = new Button();
    private boolean isStandalone = false;

    //Construct the application
    public BPRecChiffre() {
        bpUI = new BPRecChiffreUI(this);
        launch();
    }

    //Get Applet information
    public String getAppletInfo() {
        return "Applet Information";
    }


    //Get parameter info
    public String[][] getParameterInfo() {
        return null;
    }

    //Main method
    public static void main(String[] args) {
        new BPRecChiffre();
    }

    public void launch() {
        final Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
        // The window covers three quarters of the screen in each direction, so a 1280x1024 screen
        // gives a 960x768 window.
        bpUI.setSize((int) (0.75 * scrDim.width), (int) (0.75 * scrDim.height));
        bpUI.setLocation(20, 20);     // place la fenetre en haut a gauche de l'ecran
        bpUI.show();
    }

    public void btngo_actionPerformed(ActionEvent e) {
        // Replaces bpUI with a new window; this method does not close the frame it referred to
        // before.
        bpUI = new BPRecChiffreUI(this);
        launch();
    }
}
