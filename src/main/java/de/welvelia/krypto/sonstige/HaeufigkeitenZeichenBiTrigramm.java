package de.welvelia.krypto.sonstige;

import java.util.List;

/**
 * Holds the three result lists of one analysis, each sorted by descending count. The lists are
 * stored by reference, so changes by callers are visible here.
 */
public class HaeufigkeitenZeichenBiTrigramm {

	private List<HaeufigkeitsElement> anzahlTrigramme, anzahlZeichen,
			anzahlBigramme;

	public HaeufigkeitenZeichenBiTrigramm(
			List<HaeufigkeitsElement> zaehlerListZeichen,
			List<HaeufigkeitsElement> zaehlerListBigramme,
			List<HaeufigkeitsElement> zaehlerListTrigramme) {

		this.anzahlTrigramme = zaehlerListTrigramme;
		this.anzahlZeichen = zaehlerListZeichen;
		this.anzahlBigramme = zaehlerListBigramme;
	}

	/**
	 * @return the anzahlbigramme
	 */
	public List<HaeufigkeitsElement> getAnzahlBigramme() {
		return anzahlBigramme;
	}

	/**
	 * @param anzahlBigramme
	 *            the anzahlbigramme to set
	 */
	public void setAnzahlBigramme(List<HaeufigkeitsElement> anzahlBigramme) {
		this.anzahlBigramme = anzahlBigramme;
	}

	/**
	 * @return the anzahltrigramme
	 */
	public List<HaeufigkeitsElement> getAnzahlTrigramme() {
		return anzahlTrigramme;
	}

	/**
	 * @param anzahlTrigramme
	 *            the anzahltrigramme to set
	 */
	public void setAnzahlTrigramme(List<HaeufigkeitsElement> anzahlTrigramme) {
		this.anzahlTrigramme = anzahlTrigramme;
	}

	/**
	 * @return the anzahlzeichen
	 */
	public List<HaeufigkeitsElement> getAnzahlZeichen() {
		return anzahlZeichen;
	}

	/**
	 * @param anzahlZeichen
	 *            the anzahlzeichen to set
	 */
	public void setAnzahlZeichen(List<HaeufigkeitsElement> anzahlZeichen) {
		this.anzahlZeichen = anzahlZeichen;
	}
}
