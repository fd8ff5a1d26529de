/*
 * A dialog that shows a read-only block of text above a single OK button, and closes on OK or on
 * the window's close box. The constructor lays out the panels through jbInit, adds the outer panel
 * and packs. dispInfoBox then sets the text, sizes and centres the dialog over its owner frame and
 * shows it. Both closing paths end in cancel, which disposes the dialog.
 */
package baseui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

public class CaboutBox extends Dialog {
    Panel panel1 = new Panel();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel2 = new Panel();
    Button button1 = new Button();
    Panel panel3 = new Panel();
    GridLayout gridLayout1 = new GridLayout();
    Frame owner;
    TextArea textArea = new TextArea("", 1, 1, TextArea.SCROLLBARS_NONE);

    public CaboutBox(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        owner = parent;
        // Turns on window events so that processWindowEvent is called for the close box even
        // though no WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            add(panel1);
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        button1.setLabel("OK");
        button1.addActionListener(new CaboutBox_button1_actionAdapter(this));
        panel3.setLayout(gridLayout1);
        gridLayout1.setColumns(1);
        textArea.setEditable(false);
        textArea.setText("textArea1");
        panel1.add(panel2, BorderLayout.SOUTH);
        panel2.add(button1, null);
        panel1.add(panel3, BorderLayout.CENTER);
        panel3.add(textArea, null);
    }

    public void dispInfoBox(String s) {
        textArea.setText(s);
        Dimension dim = getToolkit().getScreenSize();
        // The dialog is at least a third of the screen and never below 320x240: a 1920x1080 screen
        // gives 640x360, and an 800x600 screen gives 320x240.
        setSize(Math.max(dim.width/3, 320), Math.max(dim.height/3, 240));
        setLocation(owner.getLocation().x + owner.getSize().width/2 - getSize().width/2, owner.getLocation().y + owner.getSize().height/2 - getSize().height/2);
        show();
    }


    //Overridden so we can close the dialog when the window is closed
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            cancel();
        super.processWindowEvent(e);
    }

    void cancel() {
        dispose();
    }

    void button1_actionPerformed(ActionEvent e) {
        cancel();
    }
}
