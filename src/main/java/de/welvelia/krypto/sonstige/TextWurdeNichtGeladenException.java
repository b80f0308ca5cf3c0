package de.welvelia.krypto.sonstige;

/**
 * Exception, die auftritt, falls ein Text nicht geladen wurde.
 */
public class TextWurdeNichtGeladenException extends Exception
{
	public TextWurdeNichtGeladenException()
	{
		super();
	}

	public TextWurdeNichtGeladenException(String message)
	{
		super(message);
	}

	public TextWurdeNichtGeladenException(Throwable cause)
	{
		super(cause);
	}

	public TextWurdeNichtGeladenException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
