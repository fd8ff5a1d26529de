/*
 * Forwards OK button clicks of a CaboutBox to its button1_actionPerformed, which disposes the
 * dialog.
 */
package baseui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CaboutBox_button1_actionAdapter implements ActionListener {
    CaboutBox adaptee;

    CaboutBox_button1_actionAdapter(CaboutBox adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.button1_actionPerformed(e);
    }
}
