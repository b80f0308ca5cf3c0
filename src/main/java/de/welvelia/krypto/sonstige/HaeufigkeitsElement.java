package de.welvelia.krypto.sonstige;

/**
 * Ordered by descending count. compareTo returns 0 for equal counts even when the sequences
 * differ, so the order is not consistent with equals.
 */
@SuppressWarnings("serial")
public class HaeufigkeitsElement implements Comparable {

	private int anzahl;

	private String zeichenfolge;

	public HaeufigkeitsElement(String zeichenfolge, int anzahl) {
		this.anzahl = anzahl;
		this.zeichenfolge = zeichenfolge;
	}

	/**
	 * @return the anzahl
	 */
	public int getAnzahl() {
		return anzahl;
	}

	/**
	 * @return the zeichenfolge
	 */
	public String getZeichenfolge() {
		return zeichenfolge;
	}

	/**
	 * setter methode zum setzen der anzahl dieses Elements
	 * 
	 * @param wert
	 *            zu setzende Wert
	 */
	public void setAnzahl(int wert) {
		anzahl = wert;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object) Methode zum
	 * vergleichen von zweier HaeufigkeitsElement anhand ihrer anzahlien
	 */
	@Override
	public int compareTo(Object o) {
		// Only other HaeufigkeitsElement instances can be compared; anything else throws
		// ClassCastException.
		HaeufigkeitsElement aktuell = (HaeufigkeitsElement) o;
		int aktuellAnzahl = aktuell.getAnzahl();
		int dieseAnzahl = getAnzahl();

		// Reversed order: a smaller count sorts after a larger one, so Collections.sort places the
		// most frequent element first.
		if (dieseAnzahl < aktuellAnzahl) {
			return (1);
		}
		if (dieseAnzahl == aktuellAnzahl) {
			return (0);
		}
		return (-1); // dieseAnzahl>aktuellAnzahl
	}

	/**
	 * Zaehlt ein vorkommen des Zeichens hoch
	 */
	public void increment() {
		anzahl++;
	}
}
