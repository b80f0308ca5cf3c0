package de.welvelia.krypto.sonstige;

import java.util.HashMap;

/**
 * Klasse zum implementieren der Compare methode eines Comparables. 
 * Beim Vergleich gelten alle Instanzen als gleich.
 * 
 *
 */
@SuppressWarnings("serial")
public class HashMapWithCompare extends HashMap implements Comparable {
	/**
	 * Every instance compares as equal, so sorting keeps insertion order, and a sorted set or map
	 * would keep only one of them.
	 */
	@Override
	public int compareTo(Object o)
	{	return 0;	}
}
