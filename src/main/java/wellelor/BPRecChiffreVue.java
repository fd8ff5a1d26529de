/*
 * Draws an off-screen panel split at mid-height: the upper half shows a 4x4 grid of the sixteen
 * hex characters and one seven-segment glyph, and the lower half plots the error history of
 * processBP on a log scale. mouseDown turns a click into a character and writes that character's
 * segment pattern as 0.0/1.0 values into the shared processBP.affCrt array. It then calls
 * afficheGraph, which redraws the whole background (afficheFond, then afficheFondApprend and
 * afficheFondRecon) before drawing the curve. When getPosSegment lays out segment 7, it also
 * records where afficheResultat writes its message, so afficheFondRecon must run before
 * afficheResultat.
 */
package wellelor;

import baseui.Cvue;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;

public class BPRecChiffreVue extends Cvue {

  //*************************************************************************
  // Constructeurs
  //*************************************************************************

  BPRecChiffreProcess processBP;

  /**
   * Both constructors fix the Cvue representation to REPRANISOTROPIC; this one defaults the two
   * colours to black and white.
   */
  public BPRecChiffreVue(BPRecChiffreProcess prpProcess) {
    super(Color.black,Color.white,REPRANISOTROPIC);
    processBP = prpProcess;
  }

  public BPRecChiffreVue(BPRecChiffreProcess prpProcess,Color pp,Color pf) {
    super(pp,pf,REPRANISOTROPIC);
    processBP = prpProcess;
  }

  //Taille retour normalisee
  public int OffsetVertical = (int) (0.03*lHauteur);
  public int OffsetHorizontal = (int) (0.03*lLargeur);

  public void afficheFond() {
    effaceFond();
    // Divider between the glyph area above and the error plot below, drawn 3% of the height above
    // the middle.
    grBuff.drawLine(lToRX(0.0F),lToRY((int)(0.5*lHauteur)-OffsetVertical),lToRX(lLargeur),lToRY((int)(0.5*lHauteur)-OffsetVertical));
    afficheFondApprend();
    afficheFondRecon();
  }

  public void afficheFondApprend(){
    // X axis of the error plot, inset by the horizontal margin; afficheGraph draws an error equal
    // to the convergence threshold on this line.
    grBuff.drawLine(lToRX(OffsetHorizontal),lToRY(lHauteur-OffsetVertical),lToRX(lLargeur-OffsetHorizontal),lToRY(lHauteur-OffsetVertical));
    // Y axis, rising from the x axis to half of (height minus margin).
    grBuff.drawLine(lToRX(OffsetHorizontal),lToRY(lHauteur-OffsetVertical),lToRX(OffsetHorizontal),lToRY((int)(0.5*(lHauteur-OffsetVertical))));
  }

  public void afficheFondRecon(){
    Color coul=grBuff.getColor();
    int seg[]=new int[4];
    // Segments are numbered 1 to 7 while affCrt is indexed 0 to 6, so segment i is lit exactly
    // when affCrt[i-1] is 1.0; any other value paints it white.
    for(int i=1;i<8;i++) {
      seg=getPosSegment(i,seg);
      grBuff.setColor(processBP.affCrt[i-1]==1.0 ? Color.red : Color.white);
      grBuff.fillRect(seg[0],seg[1],seg[2],seg[3]);
    }
    grBuff.setColor(coul);
    // Only the size is saved; the restore at the end rebuilds the font as PLAIN at that size.
    int taille = grBuff.getFont().getSize();
    grBuff.setFont(new Font(grBuff.getFont().getName(),Font.PLAIN,20));
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < 4;j++) {
        // Columns are a twelfth of the width apart and rows an eighth of the height apart;
        // mouseDown repeats this layout to hit-test clicks, so both must change together.
        float posX = OffsetHorizontal+lLargeur/12.0F*j, posY = OffsetVertical + rToLY((int)(0.5*(grBuff.getFontMetrics().getHeight()))) + lHauteur/8.0F*i;
        if (i*4+j<10) //Affiche les chiffres
          grBuff.drawString(Integer.toString(i*4+j),lToRX(posX),lToRY(posY));
        if (i*4+j==10) //Affiche les lettres associees
          grBuff.drawString("A",lToRX(posX),lToRY(posY));
        if (i*4+j==11)
          grBuff.drawString("b",lToRX(posX),lToRY(posY));
        if (i*4+j==12)
          grBuff.drawString("C",lToRX(posX),lToRY(posY));
        if (i*4+j==13)
          grBuff.drawString("d",lToRX(posX),lToRY(posY));
        if (i*4+j==14)
          grBuff.drawString("E",lToRX(posX),lToRY(posY));
        if (i*4+j==15)
          grBuff.drawString("F",lToRX(posX),lToRY(posY));
      }
    }
    grBuff.setFont(new Font (grBuff.getFont().getName(),Font.PLAIN,taille));
  }

  /**
   * Device position of the result message; it stays at 0,0 until getPosSegment has handled segment
   * 7.
   */
  int posXAffRes=0,posYAffRes=0;

  /**
   * Fills the caller's array in place with the segment's x, y, width and height in device units,
   * and returns it. Segments follow the usual a-g order: 1 top, 2 upper right, 3 lower right, 4
   * bottom, 5 lower left, 6 upper left, and any other number gives the middle bar.
   */
  public int[] getPosSegment(int segAffiche,int[] seg) {
    //Calcul la forme geometrique du segment
      //Position de base (point superieur gauche) du 7-segment
      //Longueur et Largeur standards de chaque segment
      float lSegLongR=lHauteur*0.1F, lSegLargR=lLargeur*0.02F;
      // The glyph is centred horizontally and vertically within the upper half. For a 100x100
      // area: long side 10, thick side 2, refAffX = 50-5 = 45, refAffY = (50-3-(20+6))/2 = 10.5.
      float refAffX=lLargeur/2.0F-lSegLongR/2,refAffY=(0.5F*lHauteur-OffsetVertical-(2*lSegLongR+3*lSegLargR))/2;
      seg[0]=lToRX(refAffX);
      seg[1]=lToRY(refAffY);
      switch(segAffiche) {
        case 1://Vers le haut
          seg[2]=lToRX(lSegLongR);
          seg[3]=lToRY(lSegLargR);
          return seg;
        case 2://Haut-droite
          seg[0]=seg[0]+lToRX(lSegLongR);
          seg[1]=seg[1]+lToRY(lSegLargR);
          seg[2]=lToRX(lSegLargR);
          seg[3]=lToRY(lSegLongR);
          return seg;
        case 3://Bas-droite
          seg[0]=seg[0]+lToRX(lSegLongR);
          seg[1]=seg[1]+2*lToRY(lSegLargR)+lToRY(lSegLongR);
          seg[2]=lToRX(lSegLargR);
          seg[3]=lToRY(lSegLongR);
          return seg;
        case 4://Horizontal
          seg[1]=seg[1]+2*lToRY(lSegLargR)+2*lToRY(lSegLongR);
          seg[2]=lToRX(lSegLongR);
          seg[3]=lToRY(lSegLargR);
          return seg;
        case 5:
          seg[0]=seg[0]-lToRX(lSegLargR);
          seg[1]=seg[1]+2*lToRY(lSegLargR)+lToRY(lSegLongR);
          seg[2]=lToRX(lSegLargR);
          seg[3]=lToRY(lSegLongR);
          return seg;
        case 6:
          seg[0]=seg[0]-lToRX(lSegLargR);
          seg[1]=seg[1]+lToRY(lSegLargR);
          seg[2]=lToRX(lSegLargR);
          seg[3]=lToRY(lSegLongR);
          return seg;
        default:
          seg[1]=seg[1]+lToRY(lSegLargR)+lToRY(lSegLongR);
          seg[2]=lToRX(lSegLongR);
          seg[3]=lToRY(lSegLargR);
          // The message starts one segment length to the right of the middle bar's right end, on
          // its lower edge.
          posXAffRes = seg[0]+seg[2]+lToRX(lSegLongR);
          posYAffRes = seg[1]+seg[3];
          return seg;
      }

  }

  public void afficheResultat(int chiffre) {
    // Calls redimUi on the process UI before drawing. The text is drawn into the buffer at 20
    // points, and -1 means no character was recognised.
    processBP.appUI.redimUi();
    int taille = grBuff.getFont().getSize();
    grBuff.setFont(new Font(grBuff.getFont().getName(),Font.PLAIN,20));
    if(chiffre==-1)
      grBuff.drawString("Non reconnu",posXAffRes,posYAffRes);
    else
      grBuff.drawString("C'est un : "+Integer.toString(chiffre),posXAffRes,posYAffRes);
    this.repaint();
    grBuff.setFont(new Font(grBuff.getFont().getName(),Font.PLAIN,taille));   
  }

  public void afficheGraph() {
    double erreurNorm = 0;
    afficheFond();
    // With no generation yet, only the background is drawn.
    if (processBP.generation==0)
      return;
    // Plots at most tailleHisto points, or fewer if fewer generations have run.
    int nbPoints = processBP.generation<processBP.appUI.tailleHisto?processBP.generation:processBP.appUI.tailleHisto;
    double errInitialEcel = normErreur(processBP.errorInit);
    for (int i=1; i<nbPoints;i++) {
      //Courbe d'erreur dans la partie basse
      erreurNorm = normErreur(processBP.histError.elementAt(i));
      // Scales the log error so that errorInit fills the plot height (half the height minus two
      // margins). With a threshold of 0.01 and errorInit 1, the log value is 2; an error of 0.1
      // gives 1, which is halfway up, and an error of 0.01 lies on the axis.
      erreurNorm = erreurNorm*(0.5*lHauteur-2*OffsetVertical)/errInitialEcel;
      double ancErreur = normErreur(processBP.histError.elementAt(i-1))*(0.5*lHauteur-2*OffsetVertical)/errInitialEcel;
      // The y value simplifies to lHauteur - OffsetVertical - error, so higher errors are drawn
      // nearer the divider.
      grBuff.drawLine(lToRX((int)((i-1)*((lLargeur-2*OffsetHorizontal)/nbPoints))+OffsetHorizontal),lToRY((int)(0.5*lHauteur)+((int)(0.5*lHauteur)-(int)(ancErreur+OffsetVertical))),lToRX((int)(i*((lLargeur-2*OffsetHorizontal)/nbPoints))+OffsetHorizontal),lToRY((int)(0.5*lHauteur)+((int)(0.5*lHauteur)-(int)(erreurNorm+OffsetVertical))));
    }
    // %.4s truncates the value's string form to 4 characters, so 0.123456 is shown as 0.12. This
    // label is placed near the top of the plot.
    grBuff.drawString(String.format("%.4s",processBP.histError.elementAt(0)),1,lToRY((int)(0.5*lHauteur)+OffsetVertical));
    // The last error is placed at the curve's final height. If only one point exists, the loop
    // never runs, erreurNorm stays 0, and the label sits at the axis.
    grBuff.drawString(String.format("%.5s",processBP.histError.elementAt(nbPoints-1)),1,lToRY(lHauteur-2*OffsetVertical-(int)erreurNorm+OffsetVertical));
    grBuff.drawString(String.valueOf(processBP.generation),lToRX(lLargeur-2*OffsetHorizontal),lToRY(lHauteur-1.0F));
   }

  //*************************************************************************
  // Gestion d'evenements
  //*************************************************************************

  @Override
  public boolean mouseDown(Event evt, int x, int y) {
    int chiffre = -1;
    Color coul = grBuff.getColor();
    // Converts device click coordinates to logical ones so they match the grid layout used in
    // afficheFondRecon.
    x = (int)rToLX(x);
    y = (int)rToLY(y);
    //On redefinit les zones de clic (a defaut d'utiliser les classes adequates)
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < 4; j++) {
        float posX = OffsetHorizontal+lLargeur/12.0F*j+grBuff.getFontMetrics().getHeight()/2, posY = OffsetVertical + rToLY((int)(0.25*(grBuff.getFontMetrics().getHeight()))) + lHauteur/8.0F*i;
        // sqrt(pow(d,2)) is |d|, so this is a diamond-shaped test: |dx|+|dy| under half the
        // current font height. If cells overlapped, the last matching cell would win.
        if (Math.sqrt(Math.pow(x-posX,2))+Math.sqrt(Math.pow(y-posY,2))<rToLY((int)((grBuff.getFontMetrics().getHeight()/2.0F)))) //Clic sur un caractere
          chiffre = i*4+j;
        if(chiffre>15)
          chiffre =-1;
      }
    }
    // Every click first clears the pattern, so a click outside all cells leaves chiffre at -1 and
    // every segment unlit.
    for(int i=0;i<processBP.affCrt.length;i++)
      processBP.affCrt[i]=0.0;
    grBuff.setColor(Color.red);
    // Indices 0 to 6 are segments a to g. For example, 7 lights 0, 1 and 2 (top and both right
    // bars), and 4 lights 1, 2, 5 and 6.
    switch(chiffre){
      case(0):
        processBP.affCrt[0]=1.0; processBP.affCrt[1]=1.0; processBP.affCrt[2]=1.0;
        processBP.affCrt[3]=1.0; processBP.affCrt[4]=1.0; processBP.affCrt[5]=1.0;
        break;
      case(1):
        processBP.affCrt[1]=1.0; processBP.affCrt[2]=1.0;
        break;
      case(2):
        processBP.affCrt[0]=1.0; processBP.affCrt[1]=1.0; processBP.affCrt[3]=1.0;
        processBP.affCrt[4]=1.0; processBP.affCrt[6]=1.0;
        break;
      case(3):
        processBP.affCrt[0]=1.0; processBP.affCrt[1]=1.0; processBP.affCrt[2]=1.0;
        processBP.affCrt[3]=1.0; processBP.affCrt[6]=1.0;
        break;
      case(4):
        processBP.affCrt[1]=1.0; processBP.affCrt[2]=1.0; processBP.affCrt[5]=1.0;
        processBP.affCrt[6]=1.0;
        break;
      case(5):
        processBP.affCrt[0]=1.0; processBP.affCrt[2]=1.0; processBP.affCrt[3]=1.0; 
        processBP.affCrt[5]=1.0; processBP.affCrt[6]=1.0;
        break;
      case(6):
        processBP.affCrt[0]=1.0; processBP.affCrt[2]=1.0; processBP.affCrt[3]=1.0;
        processBP.affCrt[4]=1.0; processBP.affCrt[5]=1.0; processBP.affCrt[6]=1.0;
        break;
      case(7):
        processBP.affCrt[0]=1.0; processBP.affCrt[1]=1.0; processBP.affCrt[2]=1.0;
        break;
      case(8):
        processBP.affCrt[0]=1.0; processBP.affCrt[1]=1.0; processBP.affCrt[2]=1.0;
        processBP.affCrt[3]=1.0; processBP.affCrt[4]=1.0; processBP.affCrt[5]=1.0;
        processBP.affCrt[6]=1.0;
        break;
      case(9):
        processBP.affCrt[0]=1.0; processBP.affCrt[1]=1.0; processBP.affCrt[2]=1.0;
        processBP.affCrt[3]=1.0; processBP.affCrt[5]=1.0; processBP.affCrt[6]=1.0;
        break;
      //Lettres
      case(10):
        processBP.affCrt[0]=1.0; processBP.affCrt[1]=1.0; processBP.affCrt[2]=1.0;
        processBP.affCrt[4]=1.0; processBP.affCrt[5]=1.0; processBP.affCrt[6]=1.0;
        break;
      case(11):
        processBP.affCrt[2]=1.0; processBP.affCrt[3]=1.0; processBP.affCrt[4]=1.0;
        processBP.affCrt[5]=1.0; processBP.affCrt[6]=1.0;
        break;
      case(12):
        processBP.affCrt[0]=1.0; processBP.affCrt[3]=1.0; processBP.affCrt[4]=1.0;
        processBP.affCrt[5]=1.0;
        break;
      case(13):
        processBP.affCrt[1]=1.0; processBP.affCrt[2]=1.0; processBP.affCrt[3]=1.0;
        processBP.affCrt[4]=1.0; processBP.affCrt[6]=1.0;
        break;
      case(14):
        processBP.affCrt[0]=1.0; processBP.affCrt[3]=1.0; processBP.affCrt[4]=1.0;
        processBP.affCrt[5]=1.0; processBP.affCrt[6]=1.0;
        break;
      case(15):
        processBP.affCrt[0]=1.0; processBP.affCrt[4]=1.0; processBP.affCrt[5]=1.0;
        processBP.affCrt[6]=1.0;
        break;
    }
    grBuff.setColor(coul);
    // Redrawing the full graph repaints the segments from the updated affCrt, and the curve is
    // drawn again over the cleared background.
    afficheGraph();
    this.repaint();
    // Returning true tells the AWT event model that the click was handled.
    return true;
  }

  private double normErreur(double value) {
    // Returns log10(value / seuilConvergence): 0 at the threshold, 1 at ten times it, and negative
    // below it.
    return Math.log(value*(1.0/processBP.leReseau.seuilConvergence))/Math.log(10);
  }

  //*************************************************************************
  // Utilitaires divers
  //*************************************************************************

  public void setNewSize() {
    // The buffer is resized first so that the redraw targets the new dimensions.
    redimGrBuff();
    afficheGraph();
    this.repaint();
  }

}
