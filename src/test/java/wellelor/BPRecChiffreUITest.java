/*
 * Drives the digit-recognition window end to end: each test opens it through BPRecChiffre, acts on
 * its buttons, text fields and view by dispatching AWT events on the event thread, then checks the
 * learning process and the window state. Learning runs and dialogs open asynchronously, so the
 * helpers poll from the test thread for a condition or for a showing window of a given type. ferme
 * stops the process before disposing the window.
 */
package wellelor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import baseui.CaboutBox;
import baseui.Calert;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the window as BPRecChiffre.main opens it; needs a display (xvfb-run).
class BPRecChiffreUITest  {
  BPRecChiffreUI ui;
  BPRecChiffreProcess process;

  @BeforeEach
  void ouvre() throws Exception  {
    // Every test first waits until the view's grBuff is set, so clicks and resizes act on a view
    // that is ready.
    ui = new BPRecChiffre().bpUI;
    process = ui.processBP;
    attend(() -> process.bpVue.grBuff != null);
  }

  @AfterEach
  void ferme() throws Exception  {
    // The process is stopped before disposal so that no learning keeps running into the next test.
    process.stop();
    EventQueue.invokeAndWait(() -> ui.dispose());
  }

  @Test
  void pasAPasFaitUneIterationEtLAffiche() throws Exception  {
    // clique returns only after invokeAndWait, so the step and the status bar update are finished
    // when the checks run.
    clique(ui.btnPas);
    assertEquals(1, process.generation);
    assertTrue(ui.statusBar.getText().endsWith("Erreur : "+process.errCourante));
  }

  @Test
  void apprendSArreteSeulPuisIdentifieChaqueChiffreClique() throws Exception  {
    clique(ui.btnGo);
    // The label turns to Stop as soon as learning starts; its return to Apprend with no second
    // press shows that learning stopped by itself, below seuilConvergence.
    assertEquals("Stop", ui.btnGo.getLabel());
    attend(() -> ui.btnGo.getLabel().equals("Apprend"));
    assertTrue(process.errCourante < process.leReseau.seuilConvergence);
    for (int chiffre = 0; chiffre < 10; chiffre++)  {
      cliqueCaractere(chiffre);
      // Digit 3 must light the same segments as CHIFFRES[3], which checks that the click sets the
      // pattern the network learned.
      if (chiffre == 3)  assertArrayEquals(new double[] {1, 1, 1, 1, 0, 0, 1}, process.affCrt);
      int numChiffre[] = new int[1];
      // identifie runs on the event thread like the view's own handlers; the one-element array
      // carries its result out of the lambda.
      EventQueue.invokeAndWait(() -> numChiffre[0] = process.identifie());
      assertEquals(chiffre, numChiffre[0]);
    }
  }

  @Test
  void resetRepartDeZero() throws Exception  {
    clique(ui.btnPas);
    ReseauBPRecChiffre ancien = process.leReseau;
    // Reset must build a new network and zero the generation count, not only reset the counter.
    clique(ui.btnReset);
    assertEquals(0, process.generation);
    assertNotSame(ancien, process.leReseau);
  }

  @Test
  void aProposOuvreLaBoiteEtOKLaFerme() throws Exception  {
    // invokeLater leaves the test thread free to look for the box, which invokeAndWait would not
    // do if the handler blocked while the box is open.
    EventQueue.invokeLater(action(ui.btnAbout));
    attend(() -> fenetre(CaboutBox.class) != null);
    Window boite = fenetre(CaboutBox.class);
    assertTrue(((TextArea) trouve(boite, TextArea.class)).getText().startsWith("BPRecChiffre 1.0"));
    clique((Button) trouve(boite, Button.class));
    assertFalse(boite.isShowing());
  }

  @Test
  void redimensionnerPendantLApprentissageLeContinue() throws Exception  {
    clique(ui.btnGo);
    attend(() -> process.isRunning);
    EventQueue.invokeAndWait(() -> ui.setSize(500, 400));
    // The view must follow the new panel size, with rLargeur one pixel less than the panel width,
    // and learning must still converge afterwards.
    attend(() -> ui.panelVue.getWidth() <= 500 && process.bpVue.rLargeur == ui.panelVue.getWidth()-1);
    attend(() -> ui.btnGo.getLabel().equals("Apprend"));
    assertTrue(process.errCourante < process.leReseau.seuilConvergence);
  }

  @Test
  void fermerLaFenetreArreteLApprentissageEtLaDetruit() throws Exception  {
    clique(ui.btnGo);
    attend(() -> process.isRunning);
    // The event is handled synchronously, so learning is already stopped and the window disposed
    // when invokeAndWait returns.
    EventQueue.invokeAndWait(() -> ui.dispatchEvent(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING)));
    assertFalse(process.isRunning);
    assertFalse(ui.isDisplayable());
  }

  @Test
  void valideRemplaceLesValeursFaussesParDefautAvecUneSeuleAlerte() throws Exception  {
    ReseauBPRecChiffre ancien = process.leReseau;
    clique(ui.btnModif);
    // Three bad values at once: an empty layer list, an eta that does not parse and a history size
    // of zero; each must be reset to its default with one alert in total.
    ui.txtCouches.setText("");
    ui.txtEta.setText("abc");
    ui.txtHisto.setText("0");
    assertEquals(1, valideEnComptantLesAlertes());
    assertEquals(Integer.toString(ReseauBPRecChiffre.TAILLE_COUCHES_CACHEES[0]), ui.txtCouches.getText());
    assertEquals(Double.toString(ReseauBPRecChiffre.ETA), ui.txtEta.getText());
    assertEquals(Integer.toString(BPRecChiffreProcess.TAILLE_HISTO), ui.txtHisto.getText());
    assertEquals(ReseauBPRecChiffre.NB_COUCHES_CACHEES, ui.nbCouchesCachees);
    assertNotSame(ancien, process.leReseau);

    clique(ui.btnModif);
    // Each comma-separated entry is one hidden layer, so 12,8 gives two layers of 12 and 8
    // neurons.
    ui.txtCouches.setText("12,8");
    assertEquals(0, valideEnComptantLesAlertes());
    assertArrayEquals(new int[] {12, 8}, ui.tailleCouchesCachees);
    assertEquals(2, ui.nbCouchesCachees);
  }

  // Presses Valide and closes each alert it opens (they are modal), until Valide has returned.
  int valideEnComptantLesAlertes() throws Exception  {
    AtomicBoolean fini = new AtomicBoolean();
    EventQueue.invokeLater(() -> {
      // fini is set in finally so that the polling loop ends even if Valide throws.
      try  { action(ui.btnModif).run(); }  finally  { fini.set(true); }
    });
    int alertes = 0;
    while (!fini.get())  {
      Window alerte = fenetre(Calert.class);
      if (alerte != null)  {
        alertes++;
        clique((Button) trouve(alerte, Button.class));
      }
      Thread.sleep(20);
    }
    return alertes;
  }

  // A press where the character of this rank is drawn in the grid of the view
  void cliqueCaractere(int rang) throws Exception  {
    BPRecChiffreVue vue = process.bpVue;
    // Four cells per row: rank%4 is the column and rank/4 the row, columns lLargeur/12 and rows
    // lHauteur/8 logical units apart, e.g. rank 6 is column 2, row 1; the +5 pixels puts the press
    // inside the cell.
    int x = vue.lToRX(vue.OffsetHorizontal+vue.lLargeur/12.0F*(rang%4))+5, y = vue.lToRY(vue.OffsetVertical+vue.lHauteur/8.0F*(rang/4));
    EventQueue.invokeAndWait(() -> vue.dispatchEvent(new MouseEvent(vue, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
  }

  static Runnable action(Button bouton)  {
    // An ACTION_PERFORMED event reaches the button's listeners as a real press does, with no mouse
    // needed.
    return () -> bouton.dispatchEvent(new ActionEvent(bouton, ActionEvent.ACTION_PERFORMED, bouton.getLabel()));
  }

  static void clique(Button bouton) throws Exception  {
    EventQueue.invokeAndWait(action(bouton));
  }

  static Window fenetre(Class<?> type)  {
    for (Window w : Window.getWindows())
      if (type.isInstance(w) && w.isShowing())  return w;
    return null;
  }

  static Component trouve(Container conteneur, Class<?> type)  {
    for (Component c : conteneur.getComponents())  {
      // Depth-first: a nested container is searched before the next sibling, and the first match
      // is returned.
      Component trouve = type.isInstance(c) ? c : c instanceof Container ? trouve((Container) c, type) : null;
      if (trouve != null)  return trouve;
    }
    return null;
  }

  static void attend(BooleanSupplier condition) throws InterruptedException  {
    // Polls every 20 ms and fails with "delai depasse" after 60 s instead of hanging the build.
    long fin = System.currentTimeMillis()+60000;
    while (!condition.getAsBoolean())  {
      assertTrue(System.currentTimeMillis() < fin, "delai depasse");
      Thread.sleep(20);
    }
  }
}
