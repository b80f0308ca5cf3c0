/*
 * Shows a modal dialog with the tool's info text and three buttons, each of which opens a separate
 * license window owned by this dialog. Because the dialog is modal, the setVisible(true) call at
 * the end of the constructor blocks the caller until the dialog is closed.
 */
package de.welvelia.krypto.frames;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class FrameInfo extends JDialog implements ActionListener {

    public FrameInfo(FrameMain gui) {

        // Modal and owned by the main frame, so the main window cannot be used while this dialog
        // is open.
        super(gui, "Info/Lizenz", true);

        JPanel panelHaupt = new JPanel();
        panelHaupt.setLayout(new BorderLayout());
        String info = new String(
                "Werkzeug zur klassichen Kryptografie\nVersion 1.2.1\n\n"
                + "Erstellt von Erika Muster (www.muster-werkzeug.example) \n\n" + "Diese Software ist Freeware, es wird jedoch keine Haftung übernommen "
                + "(siehe Lizenz)");

        JButton buttonLizenz = new JButton("Lizenz");
        buttonLizenz.addActionListener(this);

        JButton buttonLizenzJGoodies = new JButton("Lizenz JGoodies Looks");
        buttonLizenzJGoodies.addActionListener(this);

        JButton buttonLizenzTango = new JButton("Lizenz Tango");
        buttonLizenzTango.addActionListener(this);

        JPanel panelLeiste = new JPanel();
        panelLeiste.setLayout(new BoxLayout(panelLeiste, BoxLayout.X_AXIS));
        panelLeiste.add(buttonLizenz);
        panelLeiste.add(new JLabel(" "));
        panelLeiste.add(buttonLizenzJGoodies);
        panelLeiste.add(new JLabel(" "));
        panelLeiste.add(buttonLizenzTango);

        // Read-only area that shows the info text as plain lines.
        JTextArea area = new JTextArea(info);
        area.setEditable(false);
        panelHaupt.add(area, BorderLayout.CENTER);
        panelHaupt.add(panelLeiste, BorderLayout.SOUTH);

        setContentPane(panelHaupt);
        setSize(570, 150);
        setLocationRelativeTo(null); // zentrieren
        setVisible(true);

    }

    /**
     * Compares the command with each button label using equals; every click constructs a new
     * license window, passing this dialog as its owner.
     */
    public void actionPerformed(ActionEvent evt) {

        String command = evt.getActionCommand();

        if (command.equals("Lizenz")) {
            new FrameLizenz(this);
        }
        if (command.equals("Lizenz JGoodies Looks")) {
            new FrameLizenzJGoodies(this);
        }
        if (command.equals("Lizenz Tango")) {
            new FrameLizenzTango(this);
        }
    }
}
