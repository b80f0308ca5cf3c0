/*
 * Carries one finished result: the full text, a chi-square value, and the additive and
 * multiplicative key strings. When run, it writes the text into the area and the other values into
 * three labels, then enables the button for copying the text to the main program. All values are
 * fixed at construction, so each instance shows exactly one result, and the chi-square appears
 * unformatted through string concatenation.
 */
package de.welvelia.krypto.frames;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Runnable die einen {@link JTextArea} mit einem String fuellt
 * 
 */
public class EintragenTexteInBloeckeResultat implements Runnable
{

    private JTextArea textArea;
    private JLabel labelMultiplikativerSchluessel;
    private JLabel labelAdditiverSchluessel;
    private JButton buttonTextInHauptProgramm;
    private JLabel labelChiQuadrat;
    private String textGesamt;
    private double chiquadrat;
    private String schluesselGesamtAdditiv;
    private String schluesselGesamtMultiplikativ;

    /**
     * Each label argument comes directly before the value it will show, which differs from the
     * field order.
     */
    public EintragenTexteInBloeckeResultat(final JTextArea textArea, final String textGesamt, JLabel labelChiQuadrat, double chiquadrat, JLabel labelAdditiverSchluessel, String schluesselGesamtAdditiv, JLabel labelMultiplikativerSchluessel, String schluesselGesamtMultiplikativ, JButton buttonTextInHauptProgramm)
    {
        this.textGesamt = textGesamt;
        this.chiquadrat = chiquadrat;
        this.schluesselGesamtAdditiv = schluesselGesamtAdditiv;
        this.schluesselGesamtMultiplikativ = schluesselGesamtMultiplikativ;
        this.textArea = textArea;
        this.labelAdditiverSchluessel = labelAdditiverSchluessel;
        this.labelMultiplikativerSchluessel = labelMultiplikativerSchluessel;
        this.labelChiQuadrat = labelChiQuadrat;
        this.buttonTextInHauptProgramm = buttonTextInHauptProgramm;

    }

    @Override
    public void run()
    {
        textArea.setText(textGesamt);
        labelChiQuadrat.setText("" + chiquadrat);
        labelAdditiverSchluessel.setText(schluesselGesamtAdditiv);
        labelMultiplikativerSchluessel.setText(schluesselGesamtMultiplikativ);
        // The copy button becomes usable only here, after the text and keys are in place.
        buttonTextInHauptProgramm.setEnabled(true);
    }

}
