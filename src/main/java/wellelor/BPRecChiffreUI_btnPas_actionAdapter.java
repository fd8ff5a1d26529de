/*
 * Passes each action event from the step button to BPRecChiffreUI.btnPas_actionPerformed on the
 * window stored at construction.
 */
package wellelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BPRecChiffreUI_btnPas_actionAdapter implements ActionListener  {
  BPRecChiffreUI adaptee;

  BPRecChiffreUI_btnPas_actionAdapter(BPRecChiffreUI adaptee)  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e)  {
    adaptee.btnPas_actionPerformed(e);
  }
}
