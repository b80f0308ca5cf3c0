/*
 * These tests check the frequency analysis over alphabets: counts of letters, bigrams and trigrams
 * sorted by count, the index of coincidence, and the chi-square deviation from German letter
 * frequencies. The deviation is also checked for lowercase alphabets and for repeated calls with
 * different texts.
 */
package de.welvelia.krypto.sonstige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * Zaehlung und Reihenfolge der Haeufigkeiten, Koinzidenzindex und Chi-Quadrat-Abweichung.
 */
public class HaeufigkeitenTest
{
	private Haeufigkeiten gross = new Haeufigkeiten(new Alphabet(true, false, false));

	/**
	 * Returns -1 when the string is missing from the list, which tells an absent entry apart from
	 * a count of 0.
	 */
	private static int anzahl(List<HaeufigkeitsElement> liste, String zeichenfolge)
	{
		for (HaeufigkeitsElement element : liste)
		{
			if (element.getZeichenfolge().equals(zeichenfolge))
				return element.getAnzahl();
		}
		return -1;
	}

	@Test
	public void zeichenBigrammeUndTrigrammeNachHaeufigkeit()
	{
		HaeufigkeitenZeichenBiTrigramm h = gross.getHaeufigkeitenZeichenBiTrigramm("DIE EINE ENDE", false);

		List<HaeufigkeitsElement> zeichen = h.getAnzahlZeichen();
		// All 26 letters are listed, unused ones with 0; E leads with 5 (DIE 1, EINE 2, ENDE 2).
		assertEquals(26, zeichen.size());
		assertEquals("E", zeichen.get(0).getZeichenfolge());
		assertEquals(5, zeichen.get(0).getAnzahl());
		for (int i = 1; i < zeichen.size(); i++)
			assertTrue(zeichen.get(i - 1).getAnzahl() >= zeichen.get(i).getAnzahl());
		assertEquals(2, anzahl(zeichen, "D"));
		assertEquals(0, anzahl(zeichen, "Z"));

		// The bigram list has 30 entries, although the text has only eight distinct bigrams: DI,
		// IE, EI, IN, NE, EN, ND, DE.
		assertEquals(30, h.getAnzahlBigramme().size());
		assertEquals(1, anzahl(h.getAnzahlBigramme(), "EI"));
		assertEquals(1, anzahl(h.getAnzahlBigramme(), "ND"));
		assertEquals(1, anzahl(h.getAnzahlTrigramme(), "DIE"));
		assertEquals(1, anzahl(h.getAnzahlTrigramme(), "EIN"));
		assertEquals(1, anzahl(h.getAnzahlTrigramme(), "END"));
		assertEquals(1, anzahl(h.getAnzahlTrigramme(), "NDE"));
		assertEquals(0, anzahl(h.getAnzahlTrigramme(), "SCH"));
	}

	@Test
	public void nurZeichenUndGrossschreibungDerBigramme()
	{
		// With true only single characters are counted, so the bigram EI stays at 0.
		assertEquals(0, anzahl(gross.getHaeufigkeitenZeichenBiTrigramm("DIE EINE", true).getAnzahlBigramme(), "EI"));

		HaeufigkeitenZeichenBiTrigramm klein = new Haeufigkeiten(new Alphabet(false, true, false))
				.getHaeufigkeitenZeichenBiTrigramm("ein Ende", false);
		// With a lowercase alphabet, letters are counted as lowercase, but bigrams are listed in
		// uppercase.
		assertEquals(2, anzahl(klein.getAnzahlZeichen(), "e"));
		assertEquals(-1, anzahl(klein.getAnzahlZeichen(), "E"));
		assertEquals(1, anzahl(klein.getAnzahlBigramme(), "EN"));
		assertEquals(1, anzahl(klein.getAnzahlBigramme(), "EI"));
	}

	@Test
	public void koinzidenzindex()
	{
		String text = "AAB C";
		// In "AAB C" the letters are A twice, B and C once each, N = 4: the sum of n(n-1) is 2 and
		// N(N-1) is 12, giving 2/12.
		assertEquals(2.0 / 12, gross.getKoinzidenzindex(text, gross.getHaeufigkeitenZeichenBiTrigramm(text, true)), 1e-12);
		// weniger als zwei Zeichen des Alphabets: 0.0 statt Division durch 0
		assertEquals(0.0, gross.getKoinzidenzindex("A", gross.getHaeufigkeitenZeichenBiTrigramm("A", true)), 0.0);
		// "a " holds no uppercase letter, so the index is 0.0 as well.
		assertEquals(0.0, gross.getKoinzidenzindex("a ", gross.getHaeufigkeitenZeichenBiTrigramm("a ", true)), 0.0);
	}

	@Test
	public void chiQuadratGegenDeutscheHaeufigkeiten()
	{
		String text = "DAS IST EIN TEST";
		double erwartet = 0;
		for (int i = 0; i < 26; i++)
		{
			char buchstabe = (char) ('A' + i);
			long anzahl = text.chars().filter(c -> c == buchstabe).count();
			// The share in percent divides by the full text length, including spaces (16 here),
			// and the German probability is scaled to percent as well.
			double abweichung = 100.0 * anzahl / text.length() - 100 * gross.PBUCHSTABENDEUTSCHESPRACHE[i];
			// Squared deviations are averaged over the 26 letters.
			erwartet += abweichung * abweichung / 26;
		}
		assertEquals(erwartet, gross.chiquadratWert(text), 1e-3);
		assertEquals(0.181, gross.getPBuchstabe('E'), 0.0);
	}

	@Test
	public void chiQuadratMitKleinbuchstabenWieMitGrossbuchstaben()
	{
		Haeufigkeiten klein = new Haeufigkeiten(new Alphabet(false, true, false));
		String text = "der schatz liegt unter der alten eiche am see";

		// A lowercase alphabet gives the same value as the uppercase one on the uppercased text,
		// and a text of only q deviates more than German prose.
		assertEquals(gross.chiquadratWert(text.toUpperCase()), klein.chiquadratWert(text), 1e-9);
		assertTrue(klein.chiquadratWert(text) < klein.chiquadratWert("qqqqqqqqqqqqqqqqqqqq"));
	}

	@Test
	public void chiQuadratMerktSichNurDenLetztenText()
	{
		double e = gross.chiquadratWert("EEEE");
		double n = gross.chiquadratWert("NNNN");

		// E and N values must differ clearly, so each call computes the value for its own text
		// rather than returning the previous result.
		assertNotEquals(e, n, 1.0);
		assertEquals(e, gross.chiquadratWert("EEEE"), 0.0);
		assertEquals(n, gross.chiquadratWert("NNNN"), 0.0);
	}
}
