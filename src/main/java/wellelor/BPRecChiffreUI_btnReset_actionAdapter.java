/*
 * Passes each action event from the Reset button to BPRecChiffreUI.btnReset_actionPerformed on the
 * window stored at construction.
 */
package wellelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BPRecChiffreUI_btnReset_actionAdapter implements ActionListener  {
  BPRecChiffreUI adaptee;

  BPRecChiffreUI_btnReset_actionAdapter(BPRecChiffreUI adaptee)  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e)  {
    adaptee.btnReset_actionPerformed(e);
  }
}
