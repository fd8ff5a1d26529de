/*
 * Back-propagation network (multi-layer perceptron) that learns the seven-segment patterns of the
 * ten digits: 7 inputs in the order of affCrt, the hidden layers given by the UI, and 10 outputs,
 * one per digit. Every unit is a sigmoid with a bias. iteration runs one learning pass over the ten
 * patterns and returns its error; reconnaissance names the digit of a pattern.
 */
package wellelor;

import java.util.Random;

public class ReseauBPRecChiffre {
  public static final double ETA = 0.5;
  public static final double MOMENT = 0.9;
  public static final int NB_COUCHES_CACHEES = 1;
  public static final int TAILLE_COUCHES_CACHEES[] = {10};
  public static final int MAX_NEURONES = 100;
  static final int NB_ENTREES = 7, NB_SORTIES = 10;
  // Segments lit for each digit, as BPRecChiffreVue.mouseDown sets them in affCrt
  static final double CHIFFRES[][] = {
    {1,1,1,1,1,1,0}, {0,1,1,0,0,0,0}, {1,1,0,1,1,0,1}, {1,1,1,1,0,0,1}, {0,1,1,0,0,1,1},
    {1,0,1,1,0,1,1}, {1,0,1,1,1,1,1}, {1,1,1,0,0,0,0}, {1,1,1,1,1,1,1}, {1,1,1,1,0,1,1}};

  double seuilConvergence = 0.01;   // learning stops once a pass's error is below it
  int maxIteration = 10000;
  double eta, moment;
  double sorties[][];      // sorties[c][n]: output of neuron n of layer c, layer 0 being the inputs
  double delta[][];        // error term of each neuron, from the last back-propagation
  double poids[][][];      // poids[c][n][k]: weight from neuron k of layer c to neuron n of layer c+1; k = size of layer c for the bias
  double dPoids[][][];     // last change of each weight, for the moment

  public ReseauBPRecChiffre(BPRecChiffreProcess process, int nbCouchesCachees, int tailleCouchesCachees[], double eta, double moment) {
    this.eta = eta;
    this.moment = moment;
    int nbCouches = nbCouchesCachees+2;
    sorties = new double[nbCouches][];
    delta = new double[nbCouches][];
    for (int c = 0; c < nbCouches; c++)  {
      int taille = c == 0 ? NB_ENTREES : c == nbCouches-1 ? NB_SORTIES : tailleCouchesCachees[c-1];
      sorties[c] = new double[taille];
      delta[c] = new double[taille];
    }
    Random alea = new Random();
    poids = new double[nbCouches-1][][];
    dPoids = new double[nbCouches-1][][];
    for (int c = 0; c < nbCouches-1; c++)  {
      poids[c] = new double[sorties[c+1].length][sorties[c].length+1];
      dPoids[c] = new double[sorties[c+1].length][sorties[c].length+1];
      for (int n = 0; n < poids[c].length; n++)
        for (int k = 0; k < poids[c][n].length; k++)
          poids[c][n][k] = alea.nextDouble()-0.5;
    }
  }

  void propage(double entrees[])  {
    System.arraycopy(entrees, 0, sorties[0], 0, NB_ENTREES);
    for (int c = 0; c < poids.length; c++)
      for (int n = 0; n < poids[c].length; n++)  {
        double somme = poids[c][n][sorties[c].length];
        for (int k = 0; k < sorties[c].length; k++)
          somme += poids[c][n][k]*sorties[c][k];
        sorties[c+1][n] = 1./(1.+Math.exp(-somme));
      }
  }

  // One pass over the ten digits, each followed by its back-propagation; returns the sum of the
  // squared output errors of the pass.
  public double iteration()  {
    int s = sorties.length-1;
    double erreur = 0.;
    for (int chiffre = 0; chiffre < NB_SORTIES; chiffre++)  {
      propage(CHIFFRES[chiffre]);
      for (int n = 0; n < NB_SORTIES; n++)  {
        double ecart = (n == chiffre ? 1. : 0.)-sorties[s][n];
        erreur += ecart*ecart;
        delta[s][n] = ecart*sorties[s][n]*(1.-sorties[s][n]);
      }
      for (int c = s-1; c > 0; c--)
        for (int k = 0; k < sorties[c].length; k++)  {
          double somme = 0.;
          for (int n = 0; n < sorties[c+1].length; n++)
            somme += poids[c][n][k]*delta[c+1][n];
          delta[c][k] = somme*sorties[c][k]*(1.-sorties[c][k]);
        }
      for (int c = 0; c < s; c++)
        for (int n = 0; n < poids[c].length; n++)
          for (int k = 0; k <= sorties[c].length; k++)  {
            double entree = k < sorties[c].length ? sorties[c][k] : 1.;
            dPoids[c][n][k] = eta*delta[c+1][n]*entree+moment*dPoids[c][n][k];
            poids[c][n][k] += dPoids[c][n][k];
          }
    }
    return erreur;
  }

  // The digit whose output is the highest, or -1 when that output is not above 0.5
  public int reconnaissance(double entrees[])  {
    propage(entrees);
    double sortie[] = sorties[sorties.length-1];
    int meilleur = 0;
    for (int n = 1; n < NB_SORTIES; n++)
      if (sortie[n] > sortie[meilleur])  meilleur = n;
    return sortie[meilleur] > 0.5 ? meilleur : -1;
  }
}
