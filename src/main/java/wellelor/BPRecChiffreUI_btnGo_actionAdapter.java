/*
 * Passes each action event from the Go button to BPRecChiffreUI.btnGo_actionPerformed on the
 * window stored at construction.
 */
package wellelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BPRecChiffreUI_btnGo_actionAdapter implements ActionListener  {
  BPRecChiffreUI adaptee;

  BPRecChiffreUI_btnGo_actionAdapter(BPRecChiffreUI adaptee)  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e)  {
    adaptee.btnGo_actionPerformed(e);
  }
}
