/*
 * Passes resize events of the central view panel to the window's panelVue_componentResized; other
 * component events keep ComponentAdapter's empty defaults.
 */
package wellelor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class BPRecChiffreUI_panelVue_componentAdapter extends ComponentAdapter {

  BPRecChiffreUI adaptee;

  BPRecChiffreUI_panelVue_componentAdapter(BPRecChiffreUI adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void componentResized(ComponentEvent e) {
    adaptee.panelVue_componentResized(e);
  }

}
