/*
 * Abstract double-buffered canvas that maps a floating-point logical space onto pixels, inside a
 * margin of cadreX and cadreY pixels on each side. reDim sets the pixel size and derives the
 * usable area, then setLogicSize computes logical units per pixel and, in isotropic mode, an
 * offset that centres the drawing. The lToR and rToL methods convert points with these
 * coefficients, and the Longueur methods convert lengths. Drawing goes to the off-screen image
 * built by redimGrBuff, which effaceFond clears and paint copies to the screen.
 */
package baseui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * C'est la representation de toute la visualisation graphique (representation interne) de l'application.
 * Elle n'a pas de comportement dynamique propre ;
 * Mais elle contient les primitives graphiques qui sont fortement liees a l'application
 * et qui servent a son affichage.
 */

public abstract class Cvue extends Canvas {

    // Definition des limites des espaces logiques
    public static final float HAUTEURL_DEFAUT = 1000.0f;
    public static final float LARGEURL_DEFAUT = 1000.0f;
    // Definition des limites des espaces calculees
    public static final int HAUTEURR_DEFAUT = 1000;
    public static final int LARGEURR_DEFAUT = 1000;

    // Les types de representation (options d'ajustement des echelles)
    public static final int REPRANISOTROPIC = 0;
    public static final int REPRISOTROPIC = 1;

    // Bords references pour affichage graphique
    public static final int CADREX_DEFAUT = 0;
    public static final int CADREY_DEFAUT = 0;

    // La representation courante
    int reprCrt;

    // Define logic space size
    public float lLargeur, lHauteur;

    // Utiles pour la partie dessin
    // Referentiel graphique, en incluant les cadres
    public int rHauteur, rLargeur;  // hauteurs totales des zones
    // Le referentiel utile
    int cadreX, cadreY;      // bordure de la zone graphique
    public int aHauteur, aLargeur;    // hauteurs reelles des zones


    // Les representations sont definies par ces coefficients
    float origX, origY; // c'est en fait un vecteur = vecteur qui permet
    // de passer de l'un des espaces a l'autre


    // Definition des echelles logiques/graphiques
    float pixLargeur, pixHauteur;

    // back canva
    Image imgBuff;
    public Graphics grBuff;

    public Cvue() {

    }

    public Cvue(Color cForeground, Color cBackground, int typeRepr) // constructeur de la classe
    {
        reprCrt = typeRepr;
        setDim(LARGEURL_DEFAUT, HAUTEURL_DEFAUT, LARGEURR_DEFAUT, HAUTEURR_DEFAUT, CADREX_DEFAUT, CADREY_DEFAUT, 0, 0);
        redimCadre(CADREX_DEFAUT, CADREY_DEFAUT);
        setBackground(cBackground);
        setForeground(cForeground);
    }

    public void setDim(float lLargeur, float lHauteur, int rLargeur, int rHauteur, int cadreX, int cadreY, float origX, float origY) {
        this.lLargeur = lLargeur;
        this.lHauteur = lHauteur;
        this.origX = origX;
        this.origY = origY;
        this.rLargeur = rLargeur;
        this.rHauteur = rHauteur;
        redimCadre(cadreX, cadreY);
    }

    public void redimCadre(int cdX, int cdY) {
        cadreX = cdX;
        cadreY = cdY;
        reDim(rLargeur, rHauteur);
    }

    public void reDim(int rLargeur, int rHauteur) {
        // Calcul de la hauteur de la zone d'affichage, en prenant en compte les marges souhaitees
        this.rLargeur = rLargeur;
        // The usable width excludes a margin on both sides: 800 pixels with cadreX 10 leaves 780.
        aLargeur = this.rLargeur - 2 * cadreX;
        this.rHauteur = rHauteur;
        aHauteur = this.rHauteur - 2 * cadreY;
        setLogicSize(lLargeur, lHauteur);
    }

    void setLogicSize(float lLargeur, float lHauteur) {
        this.lLargeur = lLargeur;
        this.lHauteur = lHauteur;
        switch (reprCrt) {
            case REPRANISOTROPIC:
                pixLargeur = this.lLargeur / aLargeur;
                pixHauteur = this.lHauteur / aHauteur;
                break;
            case REPRISOTROPIC:
                // Isotropic mode uses the larger units-per-pixel ratio on both axes so the whole
                // logical space fits, then shrinks the other axis and centres it. Example with
                // 1000x1000 logical units, an 800x400 canvas and no margin: 1000/800=1.25 is below
                // 1000/400=2.5, so aLargeur becomes 400 and both scales are 2.5. origX becomes
                // 200*2.5 = 500, which lToRX(0) maps to round(500/2.5) = 200, the left edge of the
                // centred square.
                if ((this.lLargeur / aLargeur) < (this.lHauteur / aHauteur)) {
                    aLargeur = aHauteur;
                    pixLargeur = pixHauteur = this.lHauteur / aHauteur;
                    origX = rLongueurToLX((int) ((rLargeur - aLargeur) / 2.));
                    origY = 0;
                } else {
                    aHauteur = aLargeur;
                    pixLargeur = pixHauteur = this.lLargeur / aLargeur;
                    origY = rLongueurToLY((int) ((rHauteur - aHauteur) / 2.));
                    origX = 0;
                }
                break;
        }
    }

    Dimension setDimCanvas() {
        Dimension dimension = getParent().getSize();
        // Takes the parent container's size less one pixel on each axis, so the canvas must
        // already have a parent.
        reDim(dimension.width - 1, dimension.height - 1);
        return dimension;
    }


    public void setRepresentation(int typeRepr)
    {
        switch (typeRepr) {
            case REPRISOTROPIC:
                reprCrt = typeRepr;
                break;
            default:
                if (reprCrt == REPRISOTROPIC) origX = origY = 0;
                reprCrt = REPRANISOTROPIC;
                break;
        }
        reDim(rLargeur, rHauteur);
    }

    public int getRepresentation() {
        return reprCrt;
    }


    // Fonctions de passage : logiques <-> graphiques
    public int lToRX(float lX) {
        // Example: with pixLargeur 2.0, origX 0 and cadreX 5, logical 100 maps to round(50)+5 =
        // 55, and rToLX(55) gives back 100.
        return Math.round((lX + origX) / pixLargeur) + cadreX;
    }

    public int lToRY(float lY) {
        return Math.round((lY + origY) / pixHauteur) + cadreY;
    }

    public float rToLX(int rX) {
        return (rX - cadreX) * pixLargeur - origX;
    }

    public float rToLY(int rY) {
        return (rY - cadreY) * pixHauteur - origY;
    }

    /**
     * Lengths are scaled without origin or margin, since they measure distances rather than
     * positions.
     */
    public int lLongueurToRX(float lLongueurX) {
        return Math.round(lLongueurX / pixLargeur);
    }

    public int lLongueurToRY(float lLongueurY) {
        return Math.round(lLongueurY / pixHauteur);
    }

    public float rLongueurToLX(int rLongueurX) {
        return rLongueurX * pixLargeur;
    }

    public float rLongueurToLY(int rLongueurY) {
        return rLongueurY * pixHauteur;
    }

    /**
     * The buffer is rebuilt at the current pixel size; grBuff stays null until this has run once.
     */
    public void redimGrBuff() {
        //Create back canva
        setDimCanvas();
        imgBuff = createImage(rLargeur, rHauteur);
        if (grBuff != null) grBuff.dispose();
        grBuff = imgBuff.getGraphics();
    }

    public void effaceFond() {
        // Clears the whole image, margins included, then restores the foreground colour for the
        // drawing that follows.
        grBuff.setColor(getBackground());
        grBuff.fillRect(0, 0, rLargeur, rHauteur);
        grBuff.setColor(getForeground());
    }

    public void repaint() {
        // Draws the buffer at once on the caller's thread instead of queuing an update;
        // getGraphics can return null when the canvas is not displayable, and paint tolerates
        // that.
        Graphics gr = getGraphics();
        paint(gr);
        if (gr != null) gr.dispose();
    }

    public void paint(Graphics g) {
        if (g != null) g.drawImage(imgBuff, 0, 0, this);
    }

    public void destroy() {
        grBuff.dispose();
    }
}
