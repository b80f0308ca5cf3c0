package de.welvelia.krypto.sonstige;

/**
 * Zählerobjekt, bei dem der Zählwert erhöht oder erniedrigt werden kann und abgerufen werden kann
 *
 */
public class Zaehler
{
	int wert = 0;
	
	public void increment()
	{
		wert++;
	}
	
	public void decrement()
	{
		wert--;
	}
	
	public void set(int wert)
	{
		this.wert = wert;
	}
	
	public int get()
	{
		return wert;
	}
}
