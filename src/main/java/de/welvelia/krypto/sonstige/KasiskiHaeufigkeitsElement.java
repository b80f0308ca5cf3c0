package de.welvelia.krypto.sonstige;

@SuppressWarnings("serial")
public class KasiskiHaeufigkeitsElement extends HaeufigkeitsElement implements
		Comparable {

	private int[] abstaende;

	public KasiskiHaeufigkeitsElement(String zeichenfolge, int anzahl,
			int[] abstand) {
		super(zeichenfolge, anzahl);
		// The distance array is stored by reference without copying.
		abstaende = abstand;
	}

	/**
	 * setter methode zum setzen des Abstands
	 * 
	 * @param wert
	 *            zu setzende Wert
	 */
	public void setAbstaende(int[] wert) {
		abstaende = wert;
	}

	/**
	 * @return the abstand
	 */
	public int[] getAbstaende() {
		return abstaende;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object) Methode zum
	 * vergleichen von zweier HaeufigkeitsElement anhand ihrer anzahlien
	 */
	@Override
	public int compareTo(Object o) {
		// The distances are ignored; ordering is by count only, with the same descending rule as
		// the superclass.
		HaeufigkeitsElement aktuell = (HaeufigkeitsElement) o;

		if (getAnzahl() < aktuell.getAnzahl()) {
			return (1);
		}
		if (getAnzahl() == aktuell.getAnzahl()) {
			return (0);
		}
		return (-1);
	}
}
