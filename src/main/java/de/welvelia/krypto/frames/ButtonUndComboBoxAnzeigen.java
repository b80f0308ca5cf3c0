/*
 * Sets one button and one combo box to the same enabled state when run; as a Runnable it can be
 * handed to SwingUtilities.invokeLater, so a worker thread need not touch the components itself.
 */
package de.welvelia.krypto.frames;

import javax.swing.JButton;
import javax.swing.JComboBox;

/**
 * Runnable zum Aktivieren bzw. Deaktivieren eines Buttons und einer ComboBox
 * 
 */
public class ButtonUndComboBoxAnzeigen implements Runnable
{
    private JButton button;
    private JComboBox combobox;
    private boolean aktiv;

    public ButtonUndComboBoxAnzeigen(JButton button, JComboBox combobox, boolean aktiv)
    {
        this.button = button;
        this.aktiv = aktiv;
        this.combobox = combobox;
    }

    @Override
    public void run()
    {
        button.setEnabled(aktiv);
        combobox.setEnabled(aktiv);
    }
}
