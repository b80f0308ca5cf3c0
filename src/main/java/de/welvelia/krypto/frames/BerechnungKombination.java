/*
 * Searches for affine-cipher keys in a background thread. It assumes that pairs of the letters e,
 * n, r, i, s are the plaintext behind pairs of the first three characters in mgui's frequency
 * list. It solves each assumption for the multiplicative key a and the additive key b, then
 * decrypts the whole text with each candidate. Candidates whose chi-square score from mgui passes
 * a fixed bound are collected into a report. Progress and the report reach Swing only through
 * SwingUtilities.invokeLater with ErhoeheProgressBar and ErgebnisEintragen, and interrupting the
 * thread ends the pair loop and suppresses the report.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.HaeufigkeitsElement;
import de.welvelia.krypto.sonstige.Kryptoverfahren;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

class BerechnungKombination extends Thread
{
    private ModelGUI mgui;
    private JTextArea area;
    private String text;
    private JProgressBar progressbar;

    /**
     * Inclusive upper bound on mgui.getChiquadratWert for a decryption to be reported; it is
     * compared with the raw score.
     */
    private final int PROZENT_CHIQUADRAT_AKZEPTIEREN = 30;

    public BerechnungKombination(ModelGUI mgui, JTextArea area, String text, JProgressBar progressbar)
    {
        this.mgui = mgui;
        this.area = area;
        this.text = text;
        this.progressbar = progressbar;
    }

    @Override
    public void run()
    {
        String alphabetString = mgui.getAlphabetAlleZeichen();
        int alphabetlaenge = alphabetString.length();
        char[] alphabetArray = alphabetString.toCharArray();
        char[] textArray = this.text.toCharArray();
        Kryptoverfahren kryptoverfahren = mgui.getKryptoverfahren();
        // Characters whose alphabet number may serve as a divisor; only differences found in this
        // string are inverted below, and its length is passed to inverse.
        String inversersElemente = kryptoverfahren.getMultInversKonformString();
        int inversersElementeLaenge = inversersElemente.length();
        char[] deutscheSprache = { 'e', 'n', 'r', 'i', 's' };
        // Without a lowercase e in the alphabet the same five letters are used in uppercase, so
        // the pairs match the alphabet's case.
        if (alphabetString.indexOf("e") < 0)
        {
            char[] tempWerte = { 'E', 'N', 'R', 'I', 'S' };
            deutscheSprache = tempWerte;
        }
        List<HaeufigkeitsElement> textHaeufigkeiten = mgui.getHaeufigkeitDerZeichen();

        // Collects each unordered pair of the five letters once. First come the four neighbours
        // such as (e,n) and (i,s), then the nested loops add the other six, such as (e,s). Pairs
        // already present in either order and pairs of equal letters are skipped, giving 10 pairs
        // in all.
        Vector zweiAusN = new Vector();
        for (int i = 1; i < deutscheSprache.length; i++)
        {
            Kombination kombination = new Kombination(deutscheSprache[i - 1], deutscheSprache[i]);
            zweiAusN.addElement(kombination);
        }
        for (int indexA = 0; indexA < deutscheSprache.length; indexA++)
        {
            for (int indexB = deutscheSprache.length - 1; indexB >= 0; indexB--)
            {
                boolean enthalten = pruefeObKombinationEnthalten(zweiAusN, deutscheSprache[indexA],
                                deutscheSprache[indexB]);
                if (!enthalten && (deutscheSprache[indexA] != deutscheSprache[indexB]))
                {
                    Kombination kombination = new Kombination(deutscheSprache[indexA], deutscheSprache[indexB]);
                    zweiAusN.addElement(kombination);
                }
            }
        }
        List haeufigkeitQuellzeichen = new ArrayList();
        StringBuilder loesungen1 = new StringBuilder();
        StringBuilder loesungen2 = new StringBuilder();
        String pruefe = "";
        int anzahlLoesungen = 0;
        // The first three entries of the frequency list become the ciphertext candidates, and only
        // the first character of each is used; with fewer than three entries Iterator.next throws
        // NoSuchElementException.
        Iterator<HaeufigkeitsElement> itZeichen = textHaeufigkeiten.iterator();
        String zeichenfolge1 = itZeichen.next().getZeichenfolge();
        String zeichenfolge2 = itZeichen.next().getZeichenfolge();
        String zeichenfolge3 = itZeichen.next().getZeichenfolge();
        haeufigkeitQuellzeichen.add(zeichenfolge1);
        haeufigkeitQuellzeichen.add(zeichenfolge2);
        haeufigkeitQuellzeichen.add(zeichenfolge3);
        ErhoeheProgressBar erhoeheProgress = null;
        // The interrupt check runs once per pair, so a stop request takes effect only after the
        // current pair's work finishes.
        for (int i = 0; i < zweiAusN.size() && !this.isInterrupted(); i++)
        {
            if (i > 0)
            {
                // Share of pairs already done, posted to the event thread; with 10 pairs, i = 1
                // gives 10 and i = 9 gives 90, and 100 follows only after the loop.
                int prozent = (int) (((double) i / zweiAusN.size()) * 100);
                erhoeheProgress = new ErhoeheProgressBar(progressbar, prozent);
                SwingUtilities.invokeLater(erhoeheProgress);
            }
            // Each of the three ciphertext characters in turn is taken as the image of the pair's
            // first letter, and each of the other two as the image of its second letter.
            for (int j = 0; j < haeufigkeitQuellzeichen.size(); j++)
            {
                Kombination k = (Kombination) zweiAusN.elementAt(i);
                // Zeichendifferenzen ermitteln
                int zweiAusNZWEI = kryptoverfahren.differenzFromChar(k.getCharZwei());
                int zweiAusNEINS = kryptoverfahren.differenzFromChar(k.getCharEins());

                List haeufigkeitMoeglichkeiten = new ArrayList();
                haeufigkeitMoeglichkeiten.add(zeichenfolge1);
                haeufigkeitMoeglichkeiten.add(zeichenfolge2);
                haeufigkeitMoeglichkeiten.add(zeichenfolge3);
                haeufigkeitMoeglichkeiten.remove("" + haeufigkeitQuellzeichen.get(j));
                // This is p1 - p2; its absolute value only selects the character for the
                // invertibility test, which gives the same answer for d and -d modulo n.
                int differenzKlartextzeichen = zweiAusNEINS - zweiAusNZWEI;
                int klartextZeichenDifferenzFuerInverse = differenzKlartextzeichen;
                if (klartextZeichenDifferenzFuerInverse < 0)
                    klartextZeichenDifferenzFuerInverse = zweiAusNZWEI - zweiAusNEINS;

                // K a, b
                // n0, n1 = (c1 - c2) * (q1 - q2)^-1
                char differenzZeichen = alphabetArray[klartextZeichenDifferenzFuerInverse];
                if (inversersElemente.indexOf("" + differenzZeichen) >= 0)
                {
                    if (differenzKlartextzeichen != 0)
                    {
                        // a) Zeichen, die an Position 0 und 1 stehen
                        char schluessel2 = ((String) haeufigkeitMoeglichkeiten.get(0)).charAt(0);
                        char schluessel3 = ((String) haeufigkeitMoeglichkeiten.get(1)).charAt(0);

                        // b) Zeichen, die am Haeufigsten im Chiffretext ist
                        char schluessel1 = ((String) haeufigkeitQuellzeichen.get(j)).charAt(0);
                        // Hole Zahlen der Zeichen
                        int schluesselzahl2 = kryptoverfahren.differenzFromChar(schluessel2);
                        int schluesselzahl3 = kryptoverfahren.differenzFromChar(schluessel3);
                        int schluesselzahl1 = kryptoverfahren.differenzFromChar(schluessel1);

                        // From c1 = a*p1 + b and c2 = a*p2 + b follows a = (c1 - c2) * (p1 -
                        // p2)^-1 mod n, giving one candidate a for each choice of c2.
                        int differenzSchluessel1 = schluesselzahl1 - schluesselzahl2;
                        int differenzSchluessel2 = schluesselzahl1 - schluesselzahl3;

                        int inverseDifferenzKlartextZeichen = kryptoverfahren.inverse(differenzKlartextzeichen,
                                        alphabetlaenge, inversersElementeLaenge);
                        // Java's % keeps the dividend's sign, so the added n and the loop move a
                        // into 0..n-1 before it indexes alphabetArray.
                        int dechiffrierta1 = (differenzSchluessel1 * inverseDifferenzKlartextZeichen + alphabetlaenge)
                                        % alphabetlaenge;
                        while (dechiffrierta1 < 0)
                            dechiffrierta1 += alphabetlaenge;
                        int dechiffrierta2 = (differenzSchluessel2 * inverseDifferenzKlartextZeichen + alphabetlaenge)
                                        % alphabetlaenge;
                        while (dechiffrierta2 < 0)
                            dechiffrierta2 += alphabetlaenge;
                        // Computes b = c1 - a*p1 mod n, with the added n*a*p1 offsetting the
                        // subtraction; for n = 26, p1 = 4, a = 3, c1 = 5 this is (312 + 5 - 12) %
                        // 26 = 305 % 26 = 19.
                        int dechiffriertb1 = (alphabetlaenge * (zweiAusNEINS * (dechiffrierta1)) + schluesselzahl1
                                        - (zweiAusNEINS * (dechiffrierta1))) % alphabetlaenge;
                        int dechiffriertb2 = (alphabetlaenge * (zweiAusNEINS * (dechiffrierta2)) + schluesselzahl1
                                        - (zweiAusNEINS * (dechiffrierta2))) % alphabetlaenge;

                        //Und in Zeichen umrechnen
                        char alphabetZeichenA1 = alphabetArray[dechiffrierta1];
                        char alphabetZeichenB1 = alphabetArray[dechiffriertb1];

                        char alphabetZeichenA2 = alphabetArray[dechiffrierta2];
                        char alphabetZeichenB2 = alphabetArray[dechiffriertb2];

                        //Chi-Quadrat Test bzw. signifikante Loesung
                        double chiQuadratAktuell = 0.0;
                        // Decrypts the whole text with the first candidate; if it passes, the key,
                        // the decryption rule, the rounded score and the first 200 characters are
                        // appended.
                        pruefe = kryptoverfahren.affinDechiffrierenString(textArray, dechiffrierta1, dechiffriertb1);
                        chiQuadratAktuell = mgui.getChiquadratWert(pruefe);
                        if (chiQuadratAktuell <= PROZENT_CHIQUADRAT_AKZEPTIEREN)
                        {
                            loesungen1
                                            .append("\tmultiplikativ(a): "
                                                            + alphabetZeichenA1 + "   additiv(b): " + alphabetZeichenB1
                                                            + "      Entschlüsselung: q = (c - "
                                                            + alphabetZeichenB1 + ") / " + alphabetZeichenA1
                                                            + " mod " + alphabetlaenge + "\n"
                                                            + "\tChi-Quadrat-Abweichung: ");
                            // Rounds to one decimal: 23.46 gives rint(234.6) / 10 = 23.5.
                            loesungen1.append(Math.rint(chiQuadratAktuell * 10.0) / 10 + "\n");
                            loesungen1.append(get200ZeichenVonText(pruefe) + "\n\n");
                            anzahlLoesungen++;
                        }
                        // Candidates using the third ciphertext character go to a separate buffer,
                        // so the report lists all first candidates before all second ones.
                        pruefe = kryptoverfahren.affinDechiffrierenString(textArray, dechiffrierta2, dechiffriertb2);
                        chiQuadratAktuell = mgui.getChiquadratWert(pruefe);
                        if (chiQuadratAktuell <= PROZENT_CHIQUADRAT_AKZEPTIEREN)
                        {
                            loesungen2
                                            .append("\tmultiplikativ(a): "
                                                            + alphabetZeichenA2 + "   additiv(b): " + alphabetZeichenB2
                                                            + "      Entschlüsselung: q = (c - "
                                                            + alphabetZeichenB2 + ") / " + alphabetZeichenA2
                                                            + " mod " + alphabetlaenge + "\n"
                                                            + "\tChi-Quadrat-Abweichung: ");
                            loesungen2.append(Math.rint(chiQuadratAktuell * 10.0) / 10 + "\n");
                            loesungen2.append(get200ZeichenVonText(pruefe) + "\n\n");
                            anzahlLoesungen++;
                        }
                    }
                }
            }
        }
        // After an interruption neither 100 percent nor a report is posted, leaving the progress
        // bar and text area as they were.
        if (!this.isInterrupted())
        {
            erhoeheProgress = new ErhoeheProgressBar(progressbar, 100);
            SwingUtilities.invokeLater(erhoeheProgress);

            StringBuilder loesung = new StringBuilder();
            if (loesungen1.length() == 0 && loesungen2.length() == 0)
                loesung.append("Keine signifikanten Treffer gefunden.");
            else
            {
                loesung.append(loesungen1);
                loesung.append("\n");
                loesung.append(loesungen2);
                loesung.append("\nAnzahl Lösungen: " + anzahlLoesungen);
            }
            ErgebnisEintragen ergebnisEintragen = new ErgebnisEintragen(area, loesung.toString());
            SwingUtilities.invokeLater(ergebnisEintragen);
        }
    }

    /**
     * Shorter text comes back whole.
     */
    private String get200ZeichenVonText(final String text)
    {
        int laenge = text.length();
        if (laenge > 200)
            laenge = 200;
        return text.substring(0, laenge);
    }

    /**
     * Linear search matching the pair in either order, so (n,e) counts as present once (e,n) is.
     */
    private boolean pruefeObKombinationEnthalten(Vector komb, char char1, char char2)
    {
        for (int i = 0; i < komb.size(); i++)
        {
            Kombination k = (Kombination) komb.elementAt(i);
            if (k.getCharEins() == char1 && k.getCharZwei() == char2 || k.getCharEins() == char2
                            && k.getCharZwei() == char1)
                return true;
        }
        return false;
    }
}
