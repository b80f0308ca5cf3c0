package de.welvelia.krypto.frames;

/**
 * Immutable pair of two characters.
 */
class Kombination {
	private char char1;
	private char char2;
	
	/**
	 * @param eins
	 * @param zwei
	 */
	public Kombination(char eins, char zwei) {
		char1 = eins;
		char2 = zwei;
	}
	
	/**
	 * @return char1
	 */
	public char getCharEins(){
		return char1;
	}
	
	/**
	 * @return char2
	 */
	public char getCharZwei() {
		return char2;
	}
	
	/**
	 * @return die interpretation als String
	 */
	public String toString(){
		return "Kombination - " + char1 + " und " + char2;
	}
}
