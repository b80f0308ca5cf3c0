package de.welvelia.krypto.sonstige;

import java.io.Serializable;

/**
 * Klasse die ein Alphabet darstellt. Alphabet sind Strings die eine beliebige
 * Zeichenfolge enthalten, die bei Verschlüsselungsverfahren verwendet wird.
 * 
 */
public class Alphabet implements Serializable {

	/**
	 * These bounds are ASCII code points compared directly against chars, so only the plain
	 * letters A to Z qualify; umlauts and other non-ASCII letters are always dropped by the
	 * filter.
	 */
	public final int ERSTES_ZEICHEN_GROSSBUCHSTABEN = 65;

	public final int ERSTES_ZEICHEN_KLEINBUCHSTABEN = 97;

	public final int ERSTES_ZEICHEN_ZIFFERN = 48;

	public final int LETZTES_ZEICHEN_GROSSBUCHSTABEN = 90;

	public final int LETZTES_ZEICHEN_KLEINBUCHSTABEN = 122;

	public final int LETZTES_ZEICHEN_ZIFFERN = 57;

	public final String ZEICHEN_GROSSBUCHSTABEN = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public final String ZEICHEN_KLEINBUCHSTABEN = "abcdefghijklmnopqrstuvwxyz";

	public final String ZEICHEN_ZIFFERN = "0123456789";

	/**
	 * Only a space and a line feed count here; a carriage return or tab is dropped even when
	 * spaces and line breaks are allowed.
	 */
	public final String IGNORIERTE_ZEICHEN = " \n";

	/**
	 * Legt fest, welche Zeichengruppen das Alphabet enthaelt.
	 */
	private boolean benutzeGrosseBuchstaben, benutzeKleinBuchstaben,
			benutzeZiffern;

	/**
	 * Zeichenkette in dem die zur Verfügung stehenden Zeichen des Alphabets
	 * gespeichert werden.
	 */
	private String zeichenKette;

	private int alphabetlaenge;

	public Alphabet(boolean benutzeGross, boolean benutzeKlein,
			boolean benutzeZif) {
		this.benutzeGrosseBuchstaben = benutzeGross;
		this.benutzeKleinBuchstaben = benutzeKlein;
		this.benutzeZiffern = benutzeZif;
		// The groups are concatenated in a fixed order (upper case, lower case, digits), so a
		// character's position in the alphabet string depends on which groups are enabled.
		zeichenKette = "";
		if (benutzeGrosseBuchstaben) {
			zeichenKette = zeichenKette + ZEICHEN_GROSSBUCHSTABEN;
		}
		if (benutzeKleinBuchstaben) {
			zeichenKette = zeichenKette + ZEICHEN_KLEINBUCHSTABEN;
		}
		if (benutzeZiffern) {
			zeichenKette = zeichenKette + ZEICHEN_ZIFFERN;
		}
		// Cached once because the flags never change after construction; with all three flags
		// false the alphabet is empty and the length is 0.
		alphabetlaenge = zeichenKette.length();
	}

	/**
	 * Gibt nicht veraenderbaren String zurueck in dem die zur Verfuegung
	 * stehenden Zeichen des Alphabets gespeichert wurden
	 * 
	 * @return
	 */
	public String getAlphabetString() {
		return zeichenKette;
	}

	public String getTextInGrossbuchstaben(String text) {
		return text.toUpperCase();
	}

	/**
	 * Gibt einen String in dem alle dem Alphabet entsprechen Zeichen von String
	 * t zurueck
	 * 
	 * @param text
	 * @return
	 */
	public String getAlphabetKonformerText(String text,
			boolean isAllowedSpaceAndReturn) {
		StringBuilder gefilterterText = new StringBuilder();
		char[] textChars = text.toCharArray();
		int laenge = textChars.length;
		boolean zeichenHinzugefuegt;

		// Input order is kept and each character is appended at most once, because the three
		// ranges do not overlap.
		for (int i = 0; i < laenge; i++) {
			// aktuelles Zeichen wertet sich als Alphabetzeichen aus
			zeichenHinzugefuegt = false;

			if ((benutzeGrosseBuchstaben)
					&& (textChars[i] >= ERSTES_ZEICHEN_GROSSBUCHSTABEN)
					&& (textChars[i] <= LETZTES_ZEICHEN_GROSSBUCHSTABEN)) {
				gefilterterText.append(textChars[i]);
				zeichenHinzugefuegt = true;
			}
			if ((benutzeKleinBuchstaben)
					&& (textChars[i] >= ERSTES_ZEICHEN_KLEINBUCHSTABEN)
					&& (textChars[i] <= LETZTES_ZEICHEN_KLEINBUCHSTABEN)) {
				gefilterterText.append(textChars[i]);
				zeichenHinzugefuegt = true;
			}
			if (((benutzeZiffern) && (textChars[i] >= ERSTES_ZEICHEN_ZIFFERN))
					&& (textChars[i] <= LETZTES_ZEICHEN_ZIFFERN)) {
				gefilterterText.append(textChars[i]);
				zeichenHinzugefuegt = true;
			}
			// The zeichenHinzugefuegt check keeps a character from being appended twice, although
			// no ignored character falls inside an alphabet range.
			if (isAllowedSpaceAndReturn
					&& !zeichenHinzugefuegt
					&& (IGNORIERTE_ZEICHEN.indexOf(textChars[i] + "") >= 0)) {
				gefilterterText.append(textChars[i]);
				zeichenHinzugefuegt = true;
			}
		}

		return gefilterterText.toString();
	}

	/**
	 * Prueft ob das Alphabet das Grossbuchstaben benutzt
	 * 
	 * @return
	 */
	public boolean isUsingGrossBuchstaben() {
		return benutzeGrosseBuchstaben;
	}

	/**
	 * Prueft ob das Alphabet Kleinbuchstaben benutzt
	 * 
	 * @return
	 */

	public boolean isUsingKleinBuchstaben() {
		return benutzeKleinBuchstaben;
	}

	/**
	 * Prueft ob das Alphabet Ziffern benutzt
	 * 
	 * @return
	 */
	public boolean isUsingZiffern() {
		return benutzeZiffern;
	}

	/**
	 * Gibt die Laenge des Alphabets zurueck
	 * 
	 * @return
	 */
	public int getAlphabetLaenge() {
		return alphabetlaenge;
	}
}
