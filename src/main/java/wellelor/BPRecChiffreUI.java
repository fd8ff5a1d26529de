/*
 * Builds the window that drives a neural-network training process: a row of parameter fields at
 * the top, the process's view in the centre, and control buttons and a status line below. Each
 * button reaches a handler here through a small adapter class, and each handler calls into the
 * BPRecChiffreProcess made in the constructor. initParam checks the four parameter fields, puts
 * the default back into any field it rejects, and stores the accepted values in this object's
 * fields.
 */
package wellelor;

import baseui.CaboutBox;
import baseui.Calert;
import baseui.Cui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.util.Locale;

public class BPRecChiffreUI extends Cui  {

  public BPRecChiffre applet;
  public BPRecChiffreProcess processBP;
  /**
   * Hidden-layer count and the neuron count of each hidden layer, both set by initParam from the
   * comma-separated field.
   */
  int nbCouchesCachees,tailleCouchesCachees[];
  /**
   * Values that initParam accepts from the Eta and Moment fields, each between 0 and 1 inclusive.
   */
  double eta,moment;
  /**
   * Starts at the process default; initParam replaces it with a value from 1 to 5000.
   */
  int tailleHisto=BPRecChiffreProcess.TAILLE_HISTO;

  BorderLayout borderLayout1 = new BorderLayout();
  Label statusBar = new Label();
  Panel panel1 = new Panel();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel panel2 = new Panel();
  Button btnPas = new Button();
  GridLayout gridLayout1 = new GridLayout();
  Button btnGo = new Button();
  Button btnAbout = new Button();
  Panel panelVue = new Panel();
  Panel panel3 = new Panel();
  Label label1 = new Label();
  GridLayout gridLayout2 = new GridLayout();
  TextField txtCouches = new TextField();
  Label label2 = new Label();
  TextField txtEta = new TextField();
  Label label3 = new Label();
  TextField txtMoment = new TextField();
  Label label4 = new Label();
  TextField txtHisto = new TextField();
  GridLayout gridLayout3 = new GridLayout();
  Button btnRecon = new Button();
  Button btnModif = new Button();
  Button btnReset = new Button();

  public BPRecChiffreUI(BPRecChiffre applet) {
    this.applet = applet;
    // The process must exist before jbInit runs, because jbInit adds its bpVue to the layout and
    // calls initReseau.
    processBP=new BPRecChiffreProcess(this);
    process = processBP;
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception  {
    this.setTitle(applet.comments+" "+applet.auteur);
    this.addMouseListener(new BPRecChiffreUI_this_mouseAdapter(this));
    this.addWindowListener(new BPRecChiffreUI_this_windowAdapter(this));

    statusBar.setLocale(Locale.getDefault());
    statusBar.setText("It\u00e9ration :");
    this.setLayout(borderLayout1);
    panel1.setLayout(borderLayout2);
    btnPas.setLabel("Pas \u00e0 pas");
    btnPas.addActionListener(new BPRecChiffreUI_btnPas_actionAdapter(this));
    panel2.setLayout(gridLayout1);
    btnGo.setLabel("Apprend");
    btnGo.addActionListener(new BPRecChiffreUI_btnGo_actionAdapter(this));
    btnAbout.setLabel("A Propos");
    btnAbout.addActionListener(new BPRecChiffreUI_btnAbout_actionAdapter(this));
    label1.setText("Neur. cach\u00e9s");
    panel3.setLayout(gridLayout2);
    label2.setText("Eta");
    label3.setText("Moment");
    label4.setText("Historique");
    panelVue.setLayout(gridLayout3);
    panelVue.addComponentListener(new BPRecChiffreUI_panelVue_componentAdapter(this));
    btnRecon.setLabel("Identifie");
    btnModif.setLabel("Modif.");
    btnModif.addActionListener(new BPRecChiffreUI_btnModif_actionAdapter(this));
    // The parameter fields start disabled and show the defaults; only the Modif. button makes them
    // editable.
    txtEta.setEnabled(false);
    txtEta.setText(Double.toString(ReseauBPRecChiffre.ETA));
    txtCouches.setEnabled(false);
    txtCouches.setText(Integer.toString(ReseauBPRecChiffre.TAILLE_COUCHES_CACHEES[0]));
    txtMoment.setEnabled(false);
    txtMoment.setText(Double.toString(ReseauBPRecChiffre.MOMENT));
    txtHisto.setEnabled(false);
    btnReset.setLabel("Reset");
    btnReset.addActionListener(new BPRecChiffreUI_btnReset_actionAdapter(this));
    this.add(statusBar, BorderLayout.SOUTH);
    this.add(panel1, BorderLayout.CENTER);
    panel1.add(panel2, BorderLayout.SOUTH);
    panel2.add(btnReset, null);
    panel2.add(btnGo, null);
    panel2.add(btnPas, null);
    panel1.add(panelVue, BorderLayout.CENTER);
    this.add(panel3, BorderLayout.NORTH);
    panel3.add(label1, null);
    panel3.add(txtCouches, null);
    panel3.add(label2, null);
    panel3.add(txtEta, null);
    panel3.add(label3, null);
    panel3.add(txtMoment, null);
    panel3.add(label4, null);
    panel3.add(txtHisto, null);
    txtHisto.setText(Integer.toString(tailleHisto));
    panel3.add(btnModif, null);
    panelVue.add(processBP.bpVue, null);
    panel2.add(btnRecon, null);
    panel2.add(btnAbout, null);

    // initParam runs here so that the default field texts set above are checked and stored before
    // processBP.initReseau is called.
    initParam();

    processBP.initReseau();

    btnRecon.addActionListener(new BPRecChiffreUI_btnRecon_actionAdapter(this));
  }

  /**
   * Enables or disables all six buttons at once; the text fields are left alone and are switched
   * only by the Modif. handler.
   */
  @Override
  public void setInterface(boolean etat)  {
    btnModif.setEnabled(etat);
    btnPas.setEnabled(etat);
    btnGo.setEnabled(etat);
    btnAbout.setEnabled(etat);
    btnRecon.setEnabled(etat);
    btnReset.setEnabled(etat);
  }

  @Override
  public void affGeneration()  {
    // Shows the process's current generation and error value in the status bar.
    statusBar.setText(" It\u00e9ration :"+Integer.toString(processBP.generation)+" Erreur : "+Double.toString(processBP.errCourante));
  }

    void dispInfoBox()     {
    // Joins the applet's product, version, author and licence strings into one text and hands it
    // to a CaboutBox.
    String nouvInfo=applet.product+" "+applet.version+"\n\n"+applet.comments+"\n"+applet.auteur+"\n"+applet.editeur+"\n"+applet.copyright+"\n\n"+applet.GNU1+"\n"+applet.GNU2+"\n"+applet.GNU3+"\n";
    CaboutBox aboutbox=new CaboutBox(this,"Reconnaissance de chiffres",true);
    aboutbox.dispInfoBox(nouvInfo);
  }

  void btnAbout_actionPerformed(ActionEvent e)  {
    dispInfoBox();
  }

  void panelVue_componentResized(ComponentEvent e)  {
    redimUi();
  }

  void btnGo_actionPerformed(ActionEvent e)  {
    stopGo();
  }

  /**
   * Toggles training by checking the process's isRunning flag. On start it disables every button
   * and then re-enables only Go, so Go can act as Stop. On stop it restores the label and all the
   * buttons.
   */
  public void stopGo()  {
    if (!processBP.isRunning)  {
      btnGo.setLabel("Stop");
      setInterface(false);
      btnGo.setEnabled(true);
      processBP.lancement();
    } else  {
      btnGo.setLabel("Apprend");
      processBP.stop();
      setInterface(true);
    }
  }

  void btnPas_actionPerformed(ActionEvent e)  {
    processBP.geneSuiv();
  }

  void btnRecon_actionPerformed(ActionEvent e)  {
    processBP.identifie();
  }

  /**
   * Checks the fields one by one. A rejected field gets its default back both in its text and in
   * the stored value, and a single Calert is shown at the end if anything was rejected.
   */
  public void initParam()  {
    String texte="Certains param\u00e8tres n'\u00e9taient pas corrects. Ils ont \u00e9t\u00e9 remplac\u00e9s par la valeur par d\u00e9faut.";
    int i,j,taille,nbCouches;
    boolean correctCouches=true;
    boolean correctParam=true;
    boolean correct;
    int tmp=0;
    double tempEta=0.,tempMoment=0.;

    taille=1;

    String couchesCachees=txtCouches.getText();

    j=0;
    nbCouches=0;
    // There is one value per comma plus one, so "10,5" gives 2 layers and an empty text gives 1.
    for (i=0;i<couchesCachees.length();i++)  {
      if (couchesCachees.charAt(i)==',')  {
        taille++;
      }
    }
    int temp[]=new int[taille];

    // one comma-separated value per hidden layer
    do  {
      String temp1="";
      // Copies characters up to the next comma or the end of the text; the j++ below then skips
      // the comma. For "10,5" the first pass reads "10" with j stopping at 2 and moving to 3, and
      // the second pass reads "5".
      while (j<couchesCachees.length() && couchesCachees.charAt(j)!=',')  {
        temp1+=couchesCachees.charAt(j++);
      }

      try  {
        // A parse failure, such as the empty piece in "10,,5", leaves the slot at 0, which the
        // range test below also rejects.
        temp[nbCouches]=Integer.parseInt(temp1);
      } catch (NumberFormatException e)  {
        correctCouches=false;
      }
      if (temp[nbCouches]<1 || temp[nbCouches]>ReseauBPRecChiffre.MAX_NEURONES)  {
        correctCouches=false;
      }
      nbCouches++;
      j++;
    } while (nbCouches<taille);

    // One bad value rejects the whole list. The field then shows only the first default size,
    // while the stored count and sizes take the full defaults.
    if (!correctCouches)  {
      txtCouches.setText(Integer.toString(ReseauBPRecChiffre.TAILLE_COUCHES_CACHEES[0]));
      nbCouches=ReseauBPRecChiffre.NB_COUCHES_CACHEES;
      temp=ReseauBPRecChiffre.TAILLE_COUCHES_CACHEES;
      correctParam=false;
    }

    nbCouchesCachees=nbCouches;
    tailleCouchesCachees=temp;

    correct=true;
    try  {
      // If parsing fails, tempEta stays at 0, which would pass the range test, so the flag has to
      // be cleared in the catch.
      tempEta=Double.valueOf(txtEta.getText()).doubleValue();
    } catch (NumberFormatException e)  {
      correct=false;
    }
    if (tempEta<0. || tempEta>1.)  correct=false;
    if (!correct)  {
      txtEta.setText(Double.toString(ReseauBPRecChiffre.ETA));
      tempEta=ReseauBPRecChiffre.ETA;
      correctParam=false;
    }
    eta=tempEta;

    correct=true;
    try  {
      tempMoment=Double.valueOf(txtMoment.getText()).doubleValue();
    } catch (NumberFormatException e)  {
      correct=false;
    }
    if (tempMoment<0. || tempMoment>1.)  correct=false;
    if (!correct)  {
      txtMoment.setText(Double.toString(ReseauBPRecChiffre.MOMENT));
      tempMoment=ReseauBPRecChiffre.MOMENT;
      correctParam=false;
    }
    moment=tempMoment;

    correct=true;
    try  {
      // If parsing fails, tmp stays at 0, which the tmp<=0 test rejects as well.
      tmp=Integer.parseInt(txtHisto.getText());
    } catch (NumberFormatException e)  {
      correct=false;
    }
    if (tmp<=0 || tmp>5000)  correct=false;
    if (!correct)  {
      txtHisto.setText(Integer.toString(BPRecChiffreProcess.TAILLE_HISTO));
      tmp=BPRecChiffreProcess.TAILLE_HISTO;
      correctParam=false;
    }
    tailleHisto=tmp;

    if (!correctParam)  {
      new Calert(this,texte);
    }
  }

  /**
   * Switches on the button label. "Modif." unlocks the four fields and disables the other buttons.
   * "Valide" locks the fields again, re-reads them through initParam, reinitialises the process
   * and refreshes the status line.
   */
  void btnModif_actionPerformed(ActionEvent e)  {
    if (btnModif.getLabel()=="Modif.")  {
      btnModif.setLabel("Valide");
      txtCouches.setEnabled(true);
      txtEta.setEnabled(true);
      txtMoment.setEnabled(true);
      txtHisto.setEnabled(true);
      setInterface(false);
    } else  {
      btnModif.setLabel("Modif.");
      txtCouches.setEnabled(false);
      txtEta.setEnabled(false);
      txtMoment.setEnabled(false);
      txtHisto.setEnabled(false);
      setInterface(true);
      initParam();
      processBP.reInit();
      affGeneration();
    }
    // setInterface also disables this button, so it is re-enabled here to stay usable for the next
    // switch.
    btnModif.setEnabled(true);
  }

  /**
   * When the process is idle, re-reads the parameters and reinitialises. While it is running,
   * stops, reinitialises and restarts it, keeping the parameters already stored and leaving Go
   * labelled Stop.
   */
  void btnReset_actionPerformed(ActionEvent e)  {
    if (!processBP.isRunning)  {
      initParam();
      processBP.reInit();
      affGeneration();
    } else  {
      btnGo.setLabel("Apprend");
      processBP.stop();
      setInterface(true);
      processBP.reInit();
      processBP.lancement();
      btnGo.setLabel("Stop");
    }
  }
}
