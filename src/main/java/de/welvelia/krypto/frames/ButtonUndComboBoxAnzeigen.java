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
    private boolean sichtbar;

    public ButtonUndComboBoxAnzeigen(JButton button, JComboBox combobox, boolean sichtbar)
    {
        this.button = button;
        this.sichtbar = sichtbar;
        this.combobox = combobox;
    }

    /**
     * Gives the button and the combo box the same enabled state. Meant to run on the event
     * dispatch thread.
     */
    @Override
    public void run()
    {
        button.setEnabled(sichtbar);
        combobox.setEnabled(sichtbar);
    }
}
