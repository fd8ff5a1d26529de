/*
 * Abstract application frame that owns the running Cprocess and reaches the canvas through
 * process.vue; subclasses supply the generation counter display and the interface enabling.
 */
package baseui;

import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 * Ce type d'UI definit l'ensemble de la UI a l'exception de la canvas, qui depend de l'application traitee.
 * La canvas herite de la classe <code>Cvue</code>
 */

public abstract class Cui extends Frame {
    public Cprocess process;

    public Cui() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
    }

    public abstract void affGeneration();  // Affiche le compteur de generation

    public abstract void setInterface(boolean val);

    // Reinitialisation de la vue, en relancant le process s'il tournait
    public void redimUi() {
        // A running process is stopped under its lock, its view rebuilt, then relaunched on a new
        // thread because stop cleared prThread; an idle process only gets its view rebuilt.
        if (process.isRunning) {
            synchronized (process) {
                process.stop();
            }
            process.initVue();
            process.lancement();
        } else process.initVue();
    }

    public void this_windowClosing(WindowEvent e) {
        synchronized (process) {
            process.stop();
        }
        process.vue.destroy();
        dispose();
    }
}
