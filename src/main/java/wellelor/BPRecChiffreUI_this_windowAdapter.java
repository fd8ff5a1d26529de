/*
 * Passes the window's closing event to its this_windowClosing method; other window events keep
 * WindowAdapter's empty defaults.
 */
package wellelor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BPRecChiffreUI_this_windowAdapter extends WindowAdapter {

  BPRecChiffreUI adaptee;

  BPRecChiffreUI_this_windowAdapter(BPRecChiffreUI adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }

}
