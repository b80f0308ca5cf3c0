package de.welvelia.krypto.sonstige;

/**
 * Objekt, das zwei Zeichen enthält: das Zeichen von und das Zeichen nach, in
 * das es substituiert wird.
 * */
public class SubstitutionsElement
{
	private char von;
	private char nach;

	public SubstitutionsElement(char von, char nach)
	{
		this.von = von;
		this.nach = nach;
	}

	public char getCharVon()
	{
		return von;
	}

	public char getCharNach()
	{
		return nach;
	}
 
	public String toString()
	{
		return new StringBuilder().append(von).append("  ->  ").append(nach).toString();
	}
	
}
