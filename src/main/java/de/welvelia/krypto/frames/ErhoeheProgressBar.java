/*
 * BerechnungKombination creates one instance per finished pair and hands it to
 * SwingUtilities.invokeLater, so the bar changes on the event thread.
 */
package de.welvelia.krypto.frames;

import javax.swing.JProgressBar;

/**
 * Runnable, die eine JProgressBar auf einen bestimmten Wert richtet.
 * 
 */
public class ErhoeheProgressBar implements Runnable
{
    private JProgressBar progressbar;
    private int value;

    public ErhoeheProgressBar(JProgressBar progressbar, int value)
    {
        this.progressbar = progressbar;
        this.value = value;
    }

    @Override
    public void run()
    {
        progressbar.setValue(value);
    }

}
