package de.welvelia.krypto.sonstige;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Haeufigkeiten {
	/**
	 * konstante die alle Buchstaben enthaelt
	 */
	public final String[] BUCHSTABEN = { "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };

	/**
	 * Bigramme, diese bilden die 30 häufigsten bigramme in der deutschen sprache
	 */
	public final String[] BIGRAMME = { "EN", "ER", "CH", "ND", "EI", "DE", "IN",
			"ES", "TE", "IE", "UN", "GE", "ST", "IC", "HE", "NE", "SE", "NG",
			"RE", "AU", "DI", "BE", "SS", "NS", "AN", "SI", "UE", "DA", "AS",
			"NI" };

	/**
	 * Trigramme, diese bilden die 30 häufigsten Trigramme in der deutschen
	 * sprache
	 */
	public final String[] TRIGRAMME = { "EIN", "ICH", "NDE", "DIE", "UND",
			"DER", "CHE", "END", "GEN", "SCH", "CHT", "DEN", "INE", "NGE",
			"NUN", "UNG", "DAS", "HEN", "IND", "ENW", "ENS", "IES", "STE",
			"TEN", "ERE", "LIC", "ACH", "NDI", "SSE", "AUS" };

	/**
	 * wahrscheinlichkeiten für buchstaben deutscher sprache
	 */
	public final double[] PBUCHSTABENDEUTSCHESPRACHE = { 0.054, 0.0189, 0.0315,
			0.0517, 0.1810, 0.0160, 0.0315, 0.0514, 0.0752, 0.0019, 0.0113,
			0.0345, 0.0251, 0.1042, 0.0224, 0.0059, 0.0001, 0.0808, 0.0635,
			0.0557, 0.0410, 0.0087, 0.0167, 0.0001, 0.0002, 0.0167 };

	/**
	 * durschnitt von koinzidennz index
	 */
	public final double[] ABSTANDKOINZIDENZ = { 0, 0.076, 0.057, 0.051, 0.048,
			0.046, 0.042, 0.038 };

	/**
	 * Alphabet, das bei der Analyse beachtet wird
	 */
	private Alphabet alphabet;

	/**
	 * Single-entry cache for chiquadratWert, keyed by the exact text of the last call.
	 */
	private double chiquadratAlterWert = 0;

	private String chiquadratAlterText = "";

	/**
	 * Konstruktor, dieser bekommt ein Alphabet übergeben, fuer das dann die
	 * Analyse. durchgeführt werden kann
	 * 
	 * @param alphabet
	 */
	public Haeufigkeiten(Alphabet alphabet) {
		this.alphabet = alphabet;
	}

	/**
	 * Computes sum n(n-1) / (N(N-1)) over the character counts, where N is the length of the
	 * filtered text. Example: counts 2 and 1 with N=3 give (2+0)/(3*2) = 0.333. With N of 0 or 1
	 * the divisor would be zero, so 0.0 is returned instead.
	 */
	public double getKoinzidenzindex(String text,
			HaeufigkeitenZeichenBiTrigramm haeufZeiBiTrigramme) {
		List<HaeufigkeitsElement> haeufigkeitZeichen;
		String textGefiltert;
		// The counts come from the caller's object; they should have been computed with the same
		// alphabet over the same text, otherwise the ratio is meaningless.
		haeufigkeitZeichen = haeufZeiBiTrigramme.getAnzahlZeichen();
		textGefiltert = alphabet.getAlphabetKonformerText(text, false);
		Iterator<HaeufigkeitsElement> itZeichen;
		BigDecimal laenge = new BigDecimal(textGefiltert.length() + "");
		BigDecimal wertBig = new BigDecimal("0.0000");
		itZeichen = haeufigkeitZeichen.iterator();
		BigDecimal multBig;
		BigDecimal multBig2;
		HaeufigkeitsElement haeufElem;

		while (itZeichen.hasNext()) {
			haeufElem = itZeichen.next();
			multBig = new BigDecimal(haeufElem.getAnzahl() + "");
			multBig2 = new BigDecimal((haeufElem.getAnzahl() - 1) + "");
			multBig = multBig.multiply(multBig2);
			wertBig = wertBig.add(multBig);
		}

		// weniger als zwei Zeichen: Nenner waere 0
		if (textGefiltert.length() < 2) {
			return (0.0);
		}

		wertBig = wertBig
				.divide(
						laenge.multiply(laenge.subtract(new BigDecimal("1"))),
						18, BigDecimal.ROUND_UP);
		return (wertBig.doubleValue());
	}

	/**
	 * Methode, diese liefert ein char-Array das alle Buchstaben enthälte die im
	 * Alphabet vorhanden sind zurück
	 * 
	 * @return
	 */
	private char[] getAlphabetArray() {
		return (alphabet.getAlphabetString().toCharArray());
	}

	/**
	 * Mit dieser Methode kann überprüft werden wie sich die Zeichen eines
	 * Strings verhalten, diese Methode zählt die einzelnen Zeichen, alle in der
	 * deutschen Sprache gängigen Bigramme und alle in der deutschen Sprache
	 * gängigen Trigramme in ihrem Auftreten
	 * 
	 * 
	 * @param text
	 *            zu untersuchende Text
	 * @param onlycharacters
	 *            wenn true, werden nur die einzelnen Zeichen gezaehlt
	 * 
	 * @return gibt die sortierten Haueffigkeitselemente in mehreren sortierten
	 *         HaeufigkeitsElemnt-Listen zurück
	 */
	public HaeufigkeitenZeichenBiTrigramm getHaeufigkeitenZeichenBiTrigramm(
			String text, boolean onlycharacters) {

		// One counter per alphabet character is created in advance, so characters with zero
		// occurrences still appear in the result list.
		char[] alphabetArray = getAlphabetArray(); // hole Array mit Buchstaben
													// des Alphabets
		int laengeAlphabet = alphabetArray.length; // ermittle Laenge des
													// Alphabets
		List<HaeufigkeitsElement> zaehlerListZeichen, zaehlerListBigramme, zaehlerListTrigramme;

		
		Map<String, Zaehler> anzahlTrigramme;
		Map<String, Zaehler> anzahlZeichen;
		Map<String, Zaehler> anzahlBigramme;

		anzahlTrigramme = new Hashtable<String, Zaehler>();
		anzahlZeichen = new Hashtable<String, Zaehler>();
		anzahlBigramme = new Hashtable<String, Zaehler>();

		int textLength = text.length();
		int trigramLength = TRIGRAMME.length;
		int bigramLength = BIGRAMME.length;

		for (int i = 0; i < laengeAlphabet; i++) {
			anzahlZeichen.put(alphabetArray[i] + "", new Zaehler());
		}

		for (int indexBigramm = 0; indexBigramm < bigramLength; indexBigramm++) {
			anzahlBigramme.put(BIGRAMME[indexBigramm], new Zaehler());
		}

		for (int indexTrigramm = 0; indexTrigramm < trigramLength; indexTrigramm++) {
			anzahlTrigramme.put(TRIGRAMME[indexTrigramm], new Zaehler());
		}

		int t;

		Zaehler zaehlerBigramm;
		String textTeilBigramme;

		Zaehler zaehlerTrigramm;
		String textTeilTrigramme;

		// Characters are counted case-sensitively on the original text, while bigrams and trigrams
		// are matched on the upper-cased text, because the reference tables are upper case only.
		String upperText = text.toUpperCase();

		// Every position starts a window; the bigram and trigram windows are only taken while two
		// or three characters remain, so a text shorter than the window counts nothing.
		for (t = 0; t < textLength; t++) {
			// Beginn Buchstabenanalyse
			Zaehler zaehlerZeichen = anzahlZeichen
					.get(text.charAt(t) + "");
			if (zaehlerZeichen != null) {
				zaehlerZeichen.increment();
			}
			// Ende Buchstabenanalyse

			if ((textLength > 1) && (t < textLength - 1)&&(!onlycharacters)) {
				/*
				 * Beginn Bigramm analyse
				 */
				textTeilBigramme = upperText.substring(t, t + 2);

				// Only the fixed table entries have counters; any other substring finds no entry
				// and is ignored. Overlapping hits count separately.
				zaehlerBigramm = anzahlBigramme.get(textTeilBigramme);
				if (zaehlerBigramm != null) {
					zaehlerBigramm.increment();
				}
				/*
				 * Ende Bigramm analyse
				 */
			}
			if ((textLength > 2) && (t < textLength - 2)&&(!onlycharacters)) {
				/*
				 * Beginn Trigramm analyse
				 */
				textTeilTrigramme = upperText.substring(t, t + 3);
				zaehlerTrigramm = anzahlTrigramme
						.get(textTeilTrigramme);
				if (zaehlerTrigramm != null) {
					zaehlerTrigramm.increment();
				}
				/*
				 * Ende Trigramm analyse
				 */
			}
		}

		String headZeichen;
		int wert;

		/*
		 * beginn zaehlerListe fuellen
		 */
		zaehlerListZeichen = new ArrayList<HaeufigkeitsElement>();

		Iterator<String> itZeichen = anzahlZeichen.keySet().iterator();

		while (itZeichen.hasNext()) {
			headZeichen = itZeichen.next();
			wert = anzahlZeichen.get(headZeichen).get();
			zaehlerListZeichen.add(new HaeufigkeitsElement(headZeichen, wert));
		}
		/*
		 * Ende zaehlerListe fuellen
		 */

		/*
		 * beginn zaehlerListe fuellen
		 */
		zaehlerListBigramme = new ArrayList<HaeufigkeitsElement>();

		Iterator<String> itBigramme = anzahlBigramme.keySet().iterator();

		while (itBigramme.hasNext()) {
			headZeichen = itBigramme.next();
			wert = anzahlBigramme.get(headZeichen).get();
			zaehlerListBigramme.add(new HaeufigkeitsElement(headZeichen, wert));
		}
		/*
		 * Ende zaehlerListe fuellen
		 */

		zaehlerListTrigramme = new ArrayList<HaeufigkeitsElement>();

		Iterator<String> itTrigramme = anzahlTrigramme.keySet().iterator();

		while (itTrigramme.hasNext()) {
			headZeichen = itTrigramme.next();
			wert = anzahlTrigramme.get(headZeichen).get();
			zaehlerListTrigramme
					.add(new HaeufigkeitsElement(headZeichen, wert));
		}

		// The sort is descending by count (see HaeufigkeitsElement.compareTo). Elements with equal
		// counts keep Hashtable iteration order, which is not alphabetical.
		Collections.sort(zaehlerListZeichen);
		Collections.sort(zaehlerListBigramme);
		Collections.sort(zaehlerListTrigramme);

		return (new HaeufigkeitenZeichenBiTrigramm(zaehlerListZeichen,
				zaehlerListBigramme, zaehlerListTrigramme));
	}

	/**
	 * zum testen
	 * 
	 * @param feld
	 */
	public void ausgabeIntArray(int[] feld) {
		System.out.print("\n Alphabet: " + alphabet.getAlphabetString()
				+ "\n Anzahl:   ");
		for (int i = 0; i < feld.length; i++) {
			System.out.print("" + feld[i] + ",");
		}
		System.out.print("\n");
	}

	/**
	 * zum testen
	 * 
	 * @param feld
	 */
	public void ausgabeHaeufigkeitElementArray(HaeufigkeitsElement[] feld) {
		System.out.print("\n HaeufigkeitsElement und Anzahl ausgeben: ");
		for (int i = 0; i < feld.length; i++) {
			System.out.print(feld[i].getZeichenfolge() + "  "
					+ feld[i].getAnzahl() + " \n");
		}
		System.out.print("\n");
	}

	/**
	 * ermittelt mit Hilfe einer statischen deutschen tabelle die
	 * wahrscheinlichkeit mit der der uebergebene buchstabe in der deutschen
	 * sprache vorkommt
	 * 
	 * @param elem
	 * @return
	 */
	public double getPBuchstabe(char elem) {
		double prop = 0;
		// Expects an upper-case A to Z; any other char gives index -1 and
		// ArrayIndexOutOfBoundsException.
		int stelle = alphabet.ZEICHEN_GROSSBUCHSTABEN.indexOf(elem + "");
		prop = PBUCHSTABENDEUTSCHESPRACHE[stelle];
		return (prop);
	}

	public double chiquadratWert(String text) {
		// An empty text is never served from the cache, because the initial cached text is also
		// empty.
		if (text.equals(chiquadratAlterText) && (text.length() > 0)) {
			return (chiquadratAlterWert);
		}
		return (chiquadratWertHilfs(text));
	}

	/**
	 * methode um mit hilfe des chiquadrat test überprüfen zu können wie gut ein
	 * text mit der deutschen Sprache übereinstimmt
	 * 
	 * Je geringer der erhaltene Wert desto größter die Übereinstimmung mit der
	 * deutschen Sprache.
	 * 
	 * @param text
	 *            Text uere den der chiquadrat test durchgeführt werden soll
	 * @return wert, der angibt wie gut der text mit der deutschen sprache
	 *         übereinstimmt
	 */
	private double chiquadratWertHilfs(String text) {
		double gesamt;
		gesamt = 0;
		String buchstabenAlphabet = "";
		if (alphabet.isUsingGrossBuchstaben()) {
			buchstabenAlphabet = buchstabenAlphabet
					+ alphabet.ZEICHEN_GROSSBUCHSTABEN;
		}
		if (alphabet.isUsingKleinBuchstaben()) {
			buchstabenAlphabet = buchstabenAlphabet
					+ alphabet.ZEICHEN_KLEINBUCHSTABEN;
		}
		int laenge = buchstabenAlphabet.length();
		// The text is upper-cased before counting; with a lower-case-only alphabet it is
		// lower-cased instead, so that its counters for a to z are filled.
		String textGross = alphabet.isUsingGrossBuchstaben() ? text.toUpperCase() : text.toLowerCase();
		int anzahlTextZeichen = textGross.length();

		try // Beginn try
		{
			List<HaeufigkeitsElement> hElem;

			Iterator<HaeufigkeitsElement> itZeichen;

			String head1;
			int count;

			HaeufigkeitenZeichenBiTrigramm haeufZBT = getHaeufigkeitenZeichenBiTrigramm(
					textGross, true);

			HaeufigkeitsElement haeufElem;

			hElem = haeufZBT.getAnzahlZeichen();

			itZeichen = hElem.iterator();

			double prozentDeutscheSprache;

			double abweichung;

			while (itZeichen.hasNext()) { // Beginn while itZeichen
				haeufElem = itZeichen.next();
				head1 = haeufElem.getZeichenfolge();
				count = haeufElem.getAnzahl();

				if (buchstabenAlphabet.indexOf(head1) >= 0) {
					// berechne den prozentualen Anteil von diesem Zeichen
					float prozentVonZeichen = ((float) count / (float) anzahlTextZeichen) * 100f;

					String aktuellesZeichen = head1.toUpperCase();
					// hole die prozentzahl von diesem Zeichen laut deutscher
					// sprache
					prozentDeutscheSprache = getPBuchstabe(aktuellesZeichen
							.charAt(0)) * 100;

					abweichung = (prozentVonZeichen - prozentDeutscheSprache) * (prozentVonZeichen - prozentDeutscheSprache);

					// The divisor is the letter count of the alphabet (26 or 52); with neither
					// letter group enabled no term is added, so the sum stays 0.
					abweichung = abweichung / laenge;

					gesamt = gesamt + abweichung;
				}
			} // Ende while itZeichen
		} // Ende try
		catch (Exception e) {
			System.out.println("Fehler: " + e);
		}

		chiquadratAlterWert = gesamt;
		chiquadratAlterText = text;

		return (gesamt);
	}
}
