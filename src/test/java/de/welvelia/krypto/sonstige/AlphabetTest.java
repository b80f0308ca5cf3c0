/*
 * These tests cover the alphabet's groups in their fixed order (uppercase, lowercase, digits), its
 * text filter with and without whitespace, and the character filter of the text field's document.
 */
package de.welvelia.krypto.sonstige;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Zeichengruppen des Alphabets, sein Textfilter und der Filter des Textfelds.
 */
public class AlphabetTest
{
	@Test
	public void gruppenInFesterReihenfolge()
	{
		assertEquals("abcdefghijklmnopqrstuvwxyz0123456789", new Alphabet(false, true, true).getAlphabetString());
		// 26 uppercase plus 26 lowercase plus 10 digits gives 62.
		assertEquals(62, new Alphabet(true, true, true).getAlphabetLaenge());
		assertEquals("", new Alphabet(false, false, false).getAlphabetString());
	}

	@Test
	public void filterBehaeltNurAlphabetzeichen()
	{
		Alphabet alphabet = new Alphabet(true, false, true);
		String text = "Hallo Welt 42!\r\nÄRGER\tX";

		// With true, spaces and "\n" stay but "\r" and "\t" go; lowercase letters and Ä are
		// outside the alphabet and are dropped too. With false, every whitespace character goes as
		// well.
		assertEquals("H W 42\nRGERX", alphabet.getAlphabetKonformerText(text, true));
		assertEquals("HW42RGERX", alphabet.getAlphabetKonformerText(text, false));
	}

	@Test
	public void textfeldFiltertKurzeEingaben() throws Exception
	{
		TextDocumentTextArea dokument = new TextDocumentTextArea("AB \n");
		dokument.insertString(0, "ABCA B", null);
		// The document allows only "AB \n", so inserting "ABCA B" loses only the C.
		assertEquals("ABA B", dokument.getText(0, dokument.getLength()));

		// ab zehn Zeichen (Einfuegen) wird der Text unveraendert uebernommen
		dokument.insertString(dokument.getLength(), "xyzXYZ1234", null);
		assertEquals("ABA BxyzXYZ1234", dokument.getText(0, dokument.getLength()));
	}
}
