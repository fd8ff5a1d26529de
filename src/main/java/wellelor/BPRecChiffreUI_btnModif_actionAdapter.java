/*
 * Passes each action event from the Modif button to BPRecChiffreUI.btnModif_actionPerformed on the
 * window stored at construction.
 */
package wellelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BPRecChiffreUI_btnModif_actionAdapter implements ActionListener  {
  BPRecChiffreUI adaptee;

  BPRecChiffreUI_btnModif_actionAdapter(BPRecChiffreUI adaptee)  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e)  {
    adaptee.btnModif_actionPerformed(e);
  }
}
