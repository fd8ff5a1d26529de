/*
 * A modal alert that shows one message line over an OK button, centred on the parent frame; the
 * constructor builds, places and shows it, and the button press disposes it.
 */
package baseui;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Calert extends Dialog implements ActionListener {
    Button BtnOk = new Button("OK");
    Frame owner;

    public Calert(Frame parent, String message) {
        super(parent, "Stop !", true);
        owner = parent;
        add(new Label(message), "Center");
        add(BtnOk, "South");
        BtnOk.addActionListener(this);
        pack();
        // Centring uses the packed size, so pack must come first.
        setLocation(parent.getLocation().x + parent.getSize().width / 2 - getSize().width / 2, parent.getLocation().y + parent.getSize().height / 2 - getSize().height / 2);
        show();
    }

    public void actionPerformed(ActionEvent e) {
        dispose();
    }
}
