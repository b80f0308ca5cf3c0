/*
 * These tests check the ciphers and the Kasiski test over the uppercase alphabet (n = 26):
 * additive, affine, Vigenère and Beaufort, modular inverses, and the choice of the likely key
 * length. Throughout, a character outside the alphabet yields an empty result, while spaces pass
 * unchanged.
 */
package de.welvelia.krypto.sonstige;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;

/**
 * Regeln der Chiffren und des Kasiski-Tests ueber dem Grossbuchstaben-Alphabet (n = 26).
 */
public class KryptoverfahrenTest
{
	private Kryptoverfahren verfahren = new Kryptoverfahren(new Alphabet(true, false, false));

	@Test
	public void additiveChiffre()
	{
		// Shift 3: H (7) becomes K (10), and the space stays in place.
		assertEquals("KDOOR ZHOW", verfahren.additivChiffrierenString("HALLO WELT", 3));
		assertEquals("HALLO WELT", verfahren.additivDechiffrierenChiffreString("KDOOR ZHOW", 3));
		// Wraps around: X is 23, and 23 + 3 = 26 mod 26 = 0, which is A.
		assertEquals("ABC", verfahren.additivChiffrierenString("XYZ", 3));
		assertEquals("XYZ", verfahren.additivDechiffrierenChiffreString("ABC", 3));
		// ein Schluessel ab der Alphabetlaenge zaehlt modulo n, wie beim Chiffrieren
		assertEquals("XYZ", verfahren.additivDechiffrierenChiffreString("ABC", 29));
		// ein Zeichen ausserhalb des Alphabets ergibt einen leeren Text
		assertEquals("", verfahren.additivChiffrierenString("HALLO, WELT", 3));
		assertEquals("", verfahren.additivDechiffrierenChiffreString("hallo", 3));
	}

	@Test
	public void affineChiffre()
	{
		// E(x) = 3x + 5 mod 26: H = 7 gives 26 mod 26 = 0 (A), and A = 0 gives 5 (F).
		assertEquals("AFMMV TRMK", verfahren.affineChiffrenString("HALLO WELT", 3, 5));
		assertEquals("HALLO WELT", verfahren.affinDechiffrierenString("AFMMV TRMK".toCharArray(), 3, 5));
		assertEquals("", verfahren.affinDechiffrierenString("AFMMV-TRMK".toCharArray(), 3, 5));
		assertEquals("", verfahren.affineChiffrenString("Hallo", 3, 5));
	}

	@Test
	public void inverseModuloAlphabetlaenge()
	{
		// 3 * 9 = 27 ≡ 1 and 25 * 25 = 625 ≡ 1 mod 26; mod 10, 3 * 7 = 21 ≡ 1.
		assertEquals(9, verfahren.inverse(3, 26, 12));
		assertEquals(25, verfahren.inverse(25, 26, 12));
		assertEquals(1, verfahren.inverse(1, 26, 12));
		assertEquals(7, verfahren.inverse(3, 10, 4));
	}

	@Test
	public void invertierbareMultiplikativeSchluessel()
	{
		// The indices coprime to 26 are 1, 3, 5, 7, 9, 11, 15, 17, 19, 21, 23 and 25, that is B
		// through Z without N.
		assertEquals("BDFHJLPRTVXZ", verfahren.getMultInversKonformString());
		// With n = 36, the indices coprime to 36 are those divisible by neither 2 nor 3; 29, 31
		// and 35 fall on the digits 3, 5 and 9.
		assertEquals("BFHLNRTXZ359", new Kryptoverfahren(new Alphabet(true, false, true)).getMultInversKonformString());
	}

	@Test
	public void vignereChiffre()
	{
		// Key KEY: H + K = 7 + 10 = 17 (R), L + Y = 11 + 24 = 35 mod 26 = 9 (J); the space does
		// not advance the key, so W gets Y.
		assertEquals("REJVS UOPR", verfahren.vignereChiffrierenString("HALLO WELT", "KEY", ""));
		assertEquals("HALLO WELT", verfahren.vignereDechiffrierenString("REJVS UOPR", "KEY", ""));
		assertEquals("FEFVU UWPD", verfahren.vignereChiffrierenString("HALLO WELT", "KEY", "DB"));
		assertEquals("HALLO WELT", verfahren.vignereDechiffrierenString("FEFVU UWPD", "KEY", "DB"));
		assertEquals("", verfahren.vignereChiffrierenString("HALLO WELt", "KEY", ""));
		// ein Schluesselzeichen ausserhalb des Alphabets ergibt ebenfalls einen leeren Text
		assertEquals("", verfahren.vignereChiffrierenString("HALLO", "KEy", ""));
		assertEquals("", verfahren.vignereDechiffrierenString("HALLO", "KEy", ""));
	}

	@Test
	public void beaufortChiffreIstSelbstinvers()
	{
		// Each output is key minus plaintext: K - H = 10 - 7 = 3 (D) and Y - L = 24 - 11 = 13 (N).
		assertEquals("DENZQ CGTF", verfahren.beaufortChiffreString(true, "HALLO WELT", "KEY"));
		assertEquals("HALLO WELT", verfahren.beaufortChiffreString(false, "DENZQ CGTF", "KEY"));
		// Applying the same direction twice restores the plaintext, and both flag values decrypt.
		assertEquals("HALLO WELT", verfahren.beaufortChiffreString(true, "DENZQ CGTF", "KEY"));
		assertEquals("", verfahren.beaufortChiffreString(true, "HALLO 1", "KEY"));
		Kryptoverfahren klein = new Kryptoverfahren(new Alphabet(false, true, false));
		assertEquals("denzq cgtf", klein.beaufortChiffreString(true, "hallo welt", "key"));
		assertEquals("hallo welt", klein.beaufortChiffreString(false, "denzq cgtf", "key"));
	}

	@Test
	public void kasiskiAbstaendeTeilerUndSchluessellaenge()
	{
		// The lowercase "abc" does not count, and distances are measured on the text without the
		// characters outside the alphabet: ABCQRSABCTUVABC has ABC at 0, 6 and 12, so the
		// distances are 6 and 6, and likewise for AB and BC.
		KasiskiHaeufigkeitsElement[] elemente = verfahren.kasiskiTest("ABC QRS abc ABC TUV ABC");
		Arrays.sort(elemente, Comparator.comparing(HaeufigkeitsElement::getZeichenfolge));

		assertEquals(3, elemente.length);
		assertEquals("AB", elemente[0].getZeichenfolge());
		assertEquals("ABC", elemente[1].getZeichenfolge());
		assertEquals("BC", elemente[2].getZeichenfolge());
		for (KasiskiHaeufigkeitsElement element : elemente)
			assertArrayEquals(new int[] { 6, 6 }, element.getAbstaende());

		int[] teiler = verfahren.ermittleTeilerVonKasiski(elemente);
		assertEquals(21, teiler.length);
		// The 3 repeats with 2 distances each give 6 distances, all divisible by 2, 3 and 6, so
		// exactly those entries hold 6.
		assertArrayEquals(new int[] { 0, 0, 6, 6, 0, 0, 6, 0 }, Arrays.copyOf(teiler, 8));
		// With 2, 3 and 6 tied at 6, the largest divisor is chosen.
		assertEquals(6, verfahren.wahrscheinlicherTeilerVonKasiski(teiler));
	}

	@Test
	public void kasiskiOhneTeilerUeberDerSchwelle()
	{
		int[] teiler = new int[21];
		teiler[2] = 8;
		teiler[3] = 5;
		teiler[4] = 4;
		// A larger divisor wins only if its count comes close enough to the highest: 5 or 4
		// against 8 keeps 2, a tie at 8 gives 3, and 7 against 8 is enough for 5.
		assertEquals(2, verfahren.wahrscheinlicherTeilerVonKasiski(teiler));
		teiler[3] = 8;
		assertEquals(3, verfahren.wahrscheinlicherTeilerVonKasiski(teiler));
		teiler[5] = 7;
		assertEquals(5, verfahren.wahrscheinlicherTeilerVonKasiski(teiler));
	}
}
