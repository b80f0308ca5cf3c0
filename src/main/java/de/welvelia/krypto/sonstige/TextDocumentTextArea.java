package de.welvelia.krypto.sonstige;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Document that only accepts characters from the allowed set when input is short, such as typing.
 */
public class TextDocumentTextArea extends DefaultStyledDocument
{
	private String erlaubt = "";
	
	public TextDocumentTextArea(String pErlaubt)
	{
		erlaubt = pErlaubt;
	}
	
	public void insertString(int offs, String str, AttributeSet atr) throws BadLocationException
	{
		// kurze Eingaben werden zeichenweise von hinten an derselben Stelle
		// eingefügt, damit die Reihenfolge erhalten bleibt; nicht erlaubte
		// Zeichen lösen einen Piepton aus
		if (str.length()<10)
		{
			char[] strA = str.toCharArray();
			
			for(int i = strA.length-1; i>-1;i--)
			{
				char aktuell = strA[i];
				
				if (erlaubt.indexOf(aktuell)>-1)
					super.insertString(offs,""+aktuell,atr);
				else
					Toolkit.getDefaultToolkit().beep();
			}
		}
		else
			super.insertString(offs, str, atr);
	
	}
	
}
