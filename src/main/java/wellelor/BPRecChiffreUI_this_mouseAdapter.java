/*
 * Mouse listener attached to the window, keeping a reference to the window it was built with.
 */
package wellelor;

import java.awt.event.MouseAdapter;

class BPRecChiffreUI_this_mouseAdapter extends MouseAdapter  {
  BPRecChiffreUI adaptee;

  BPRecChiffreUI_this_mouseAdapter(BPRecChiffreUI adaptee)  {
    this.adaptee = adaptee;
  }
}
