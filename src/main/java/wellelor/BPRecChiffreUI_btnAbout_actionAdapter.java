/*
 * Passes each action event from the About button to BPRecChiffreUI.btnAbout_actionPerformed on the
 * window stored at construction.
 */
package wellelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BPRecChiffreUI_btnAbout_actionAdapter implements ActionListener  {
  BPRecChiffreUI adaptee;

  BPRecChiffreUI_btnAbout_actionAdapter(BPRecChiffreUI adaptee)  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e)  {
    adaptee.btnAbout_actionPerformed(e);
  }
}
