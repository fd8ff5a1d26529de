/*
 * Checks that a network with hidden layers of 12 and 8 neurons, trained until its error drops
 * below seuilConvergence or the pass cap is hit, names each digit, and that all-zero weights yield
 * -1.
 */
package wellelor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ReseauBPRecChiffreTest  {

  @Test
  void apprendPuisReconnaitChaqueChiffre()  {
    ReseauBPRecChiffre reseau = new ReseauBPRecChiffre(null, 2, new int[] {12, 8}, ReseauBPRecChiffre.ETA, ReseauBPRecChiffre.MOMENT);
    int generation = 0;
    while (reseau.iteration() >= reseau.seuilConvergence && generation <= reseau.maxIteration)  generation++;
    for (int chiffre = 0; chiffre < 10; chiffre++)
      assertEquals(chiffre, reseau.reconnaissance(ReseauBPRecChiffre.CHIFFRES[chiffre]));
  }

  @Test
  void nonReconnuQuandAucuneSortieNeDepasseUnDemi()  {
    ReseauBPRecChiffre reseau = new ReseauBPRecChiffre(null, 1, ReseauBPRecChiffre.TAILLE_COUCHES_CACHEES, 0.5, 0.);
    // With every weight and bias zero, each sigmoid gives exactly 0.5, which is not above 0.5.
    for (double couche[][] : reseau.poids)
      for (double neurone[] : couche)  Arrays.fill(neurone, 0.);
    assertEquals(-1, reseau.reconnaissance(ReseauBPRecChiffre.CHIFFRES[8]));
  }
}
