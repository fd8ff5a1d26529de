/*
 * Training loop for the digit-recognition network, driven by the Cprocess thread. initReseau must
 * run before any step: it resets the counter, error history and input buffer, and it builds the
 * network from the UI settings. Each geneSuiv runs one iteration and records its error, then
 * either stops through the UI or redraws and advances. identifie classifies affCrt and shows the
 * result.
 */
package wellelor;

import baseui.Cprocess;

import java.awt.Color;
import java.util.Vector;

public class BPRecChiffreProcess extends Cprocess {
    public static int TAILLE_HISTO = 1000;
    BPRecChiffreUI appUI;
    BPRecChiffreVue bpVue;
    ReseauBPRecChiffre leReseau;
    double errCourante = 0.; // Presently computed error
    public Vector<Double> histError;          // Vector of error
    double errorInit; // Error at the first generation
    double affCrt[];

    public BPRecChiffreProcess(BPRecChiffreUI prpAppUI)   // constructeur de la classe
    {
        super(prpAppUI);
        appUI = prpAppUI;
        bpVue = new BPRecChiffreVue(this, Color.white, Color.black);
        // The view is also stored in the base field, so Cui can stop and destroy it through
        // process.vue.
        vue = bpVue;
        tempoProcess = 1;
    }

    public void initReseau() {
        generation = 0;
        histError = new Vector<>(appUI.tailleHisto);
        errCourante = 0.;
        affCrt = new double[7];
        leReseau = new ReseauBPRecChiffre(this, appUI.nbCouchesCachees, appUI.tailleCouchesCachees,
                appUI.eta, appUI.moment);
    }

    public void reInit() {
        initReseau();
        initVue();
    }

    public void initVue() {
        bpVue.setNewSize();
    }

    public void geneSuiv() {
        errCourante = leReseau.iteration();
        // generation starts at 0, so errorInit holds the error of the second iteration after
        // initReseau.
        if (generation == 1) errorInit = errCourante;
        // The oldest entry is dropped only once generation passes tailleHisto, so the history
        // holds at most tailleHisto+1 errors: with tailleHisto 3 it fills to 4 entries and stays
        // there.
        if (generation > appUI.tailleHisto) histError.removeElementAt(0);
        histError.addElement(errCourante);
        // On stopping, the last error is still recorded, but the counter does not advance and
        // nothing is redrawn.
        if (generation > leReseau.maxIteration || errCourante < leReseau.seuilConvergence)
            appUI.stopGo();
        else {
            bpVue.afficheGraph();
            bpVue.repaint();
            appUI.affGeneration();
            generation++;
        }
    }

    public int identifie() {
        int numChiffre = leReseau.reconnaissance(affCrt);
        bpVue.afficheResultat(numChiffre);
        return numChiffre;
    }
}
