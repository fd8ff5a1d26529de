/*
 * Base for a step-by-step computation run on its own thread, with subclasses supplying one step in
 * geneSuiv and view setup in initVue. lancement starts the loop, which calls geneSuiv and then
 * sleeps tempoProcess milliseconds. stop clears prThread, and the loop ends once it sees that
 * reference changed. pasAPas runs a single step on the caller's thread.
 */
package baseui;

public abstract class Cprocess implements Runnable {
    static final int TEMPO_DEFAUT = 1; // ms

    Cui Ui;
    public Cvue vue;        // derivee de Cvue
    public volatile Thread prThread; // Le process
    public boolean isRunning;
    public int generation;

    public int tempoProcess = TEMPO_DEFAUT; // tempo en ms

    public Cprocess() {
    }

    public Cprocess(Cui appUI) {
        Ui = appUI;
        generation = 0;
    } // constructeur de la classe

    public void lancement() {
        // After stop has cleared prThread, a fresh Thread is made here, so a stopped process can
        // be launched again.
        if (prThread == null) prThread = new Thread(this);
        prThread.start(); // demarrage du thread
    }

    public void run() {
        Thread precThread = Thread.currentThread();
        isRunning = true;
        while (prThread == precThread) {
            geneSuiv();
            try {
                Thread.sleep(tempoProcess);
            } catch (InterruptedException e) {
            }
        }
    }

    public void stop() {
        prThread = null;
        isRunning = false;
    }

    public void setTempo(int t) {
        tempoProcess = t;
    }


    public void pasAPas() {
        geneSuiv();
    }

    public abstract void geneSuiv();

    public abstract void initVue();
}
