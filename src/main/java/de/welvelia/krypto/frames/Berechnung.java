package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.Kryptoverfahren;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Background thread for the brute-force analysis: tries every affine key (a, b) with a from the
 * invertible elements and b from the whole alphabet, and lists the decryptions whose chi-square
 * value is at most the bound. All Swing updates are posted with invokeLater.
 */
class Berechnung extends Thread
{
    private ModelGUI mgui;
    private JTextArea area;
    private String text;
    private JProgressBar progressbar;

    /**
     * Upper bound for the chi-square value, the same as in BerechnungKombination.
     */
    private final int PROZENT_CHIQUADRAT_AKZEPTIEREN = 30;

    public Berechnung(ModelGUI mgui, JTextArea area, String text, JProgressBar progressbar)
    {
        this.mgui = mgui;
        this.area = area;
        this.text = text;
        this.progressbar = progressbar;
    }

    @Override
    public void run()
    {
        // The alphabet and the invertible elements are read once when the run starts.
        String alphabetString = mgui.getAlphabetAlleZeichen();
        int alphabetlaenge = alphabetString.length();
        char[] textArray = this.text.toCharArray();
        Kryptoverfahren kryptoverfahren = mgui.getKryptoverfahren();
        String inversersElemente = kryptoverfahren.getMultInversKonformString();
        int inversersElementeLaenge = inversersElemente.length();
        StringBuilder loesungen = new StringBuilder();
        int anzahlLoesungen = 0;
        // An interrupt ends both loops, and the final progress and result are then never posted.
        for (int i = 0; i < inversersElementeLaenge && !this.isInterrupted(); i++)
        {
            char alphabetZeichenA = inversersElemente.charAt(i);
            // a ranges over the invertible elements and b over every alphabet index. For example,
            // 12 invertible elements and n = 26 give 312 decryptions.
            int schluesselA = kryptoverfahren.differenzFromChar(alphabetZeichenA);
            for (int schluesselB = 0; schluesselB < alphabetlaenge && !this.isInterrupted(); schluesselB++)
            {
                char alphabetZeichenB = alphabetString.charAt(schluesselB);
                String pruefe = kryptoverfahren.affinDechiffrierenString(textArray, schluesselA, schluesselB);
                double chiQuadratAktuell = mgui.getChiquadratWert(pruefe);
                // The int bound is compared with a double, so a value of exactly 30.0 is still
                // accepted.
                if (chiQuadratAktuell <= PROZENT_CHIQUADRAT_AKZEPTIEREN)
                {
                    loesungen.append("\tmultiplikativ(a): " + alphabetZeichenA + "   additiv(b): " + alphabetZeichenB
                                    + "      Entschlüsselung: q = (c - " + alphabetZeichenB + ") / " + alphabetZeichenA
                                    + " mod " + alphabetlaenge + "\n" + "\tChi-Quadrat-Abweichung: ");
                    // Chi-square value rounded to one decimal place, then at most 200 characters.
                    loesungen.append(Math.rint(chiQuadratAktuell * 10.0) / 10 + "\n");
                    loesungen.append(pruefe.substring(0, Math.min(200, pruefe.length())) + "\n\n");
                    anzahlLoesungen++;
                }
            }
            // Progress counts only the outer loop. With 12 elements, the pass with i = 2 posts (3
            // / 12) * 100 = 25.
            int prozent = (int) (((double) (i + 1) / inversersElementeLaenge) * 100);
            SwingUtilities.invokeLater(new ErhoeheProgressBar(progressbar, prozent));
        }
        if (!this.isInterrupted())
        {
            SwingUtilities.invokeLater(new ErhoeheProgressBar(progressbar, 100));

            StringBuilder loesung = new StringBuilder();
            // With no hits, only the notice is shown and no count is given.
            if (anzahlLoesungen == 0)
                loesung.append("Keine signifikanten Treffer gefunden.");
            else
            {
                loesung.append(loesungen);
                loesung.append("\nAnzahl Lösungen: " + anzahlLoesungen);
            }
            SwingUtilities.invokeLater(new ErgebnisEintragen(area, loesung.toString()));
        }
    }
}
