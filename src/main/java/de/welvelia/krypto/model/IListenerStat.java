package de.welvelia.krypto.model;

/**
 * Listener for changes of the text held by ModelGUI.
 */
public interface IListenerStat
{
	//Wird vom Model aufgerufen 
	public void update();
}
