package de.welvelia.krypto.frames;

import javax.swing.JTextArea;

/**
 * Runnable die nach erfolgter Berechnung das Ergebnis in einen TextArea eintraegt
 * 
 */
public class ErgebnisEintragen implements Runnable
{
    private JTextArea area;
    private String loesung;

    public ErgebnisEintragen(JTextArea area, String loesung)
    {
        this.area = area;
        this.loesung = loesung;
    }

    /**
     * Replaces the whole area content. Posted through invokeLater so the worker thread does not
     * touch Swing directly.
     */
    @Override
    public void run()
    {
        this.area.setText(loesung);
    }

}
