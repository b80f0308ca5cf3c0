/*
 * These tests split a text round-robin into a number of sequences while skipping blanks, then
 * interleave such sequences back into one text.
 */
package de.welvelia.krypto.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Aufteilen eines Texts in Teilfolgen und ihr Zusammenfuegen.
 */
public class ModelGUITest
{
	private ModelGUI modelGUI = new ModelGUI();

	@Test
	public void textInBloeckeUeberspringtLeerzeichen()
	{
		// Trace: without the space and newline the letters are ABCDEFG; with 3 blocks they go
		// A,D,G to block 0, B,E to block 1 and C,F to block 2.
		StringBuilder[] bloecke = modelGUI.ermittleTextInBloecke("AB CD\nEFG", 3);

		assertEquals(3, bloecke.length);
		assertEquals("ADG", bloecke[0].toString());
		assertEquals("BE", bloecke[1].toString());
		assertEquals("CF", bloecke[2].toString());
	}

	@Test
	public void bloeckeWerdenReihumZusammengefuegt()
	{
		StringBuilder[] bloecke = { new StringBuilder("ADG"), new StringBuilder("BE"), new StringBuilder("CF") };
		// Joining takes one character from each block in turn, so uneven lengths still give
		// ABCDEFG, and a single empty block gives "".
		assertEquals("ABCDEFG", modelGUI.Bloecke2Text(bloecke));
		assertEquals("", modelGUI.Bloecke2Text(new StringBuilder[] { new StringBuilder() }));
	}
}
