package com.ibm.etools.iseries.dds.dom.impl;

/**
 * Decorator that handles simple decoration that is quoted.
 */
public abstract class AbstractQuotedDecorator implements Decorator
{
	/**
	 * Copyright
	 */
	public static final String copyright = " (c) Copyright Acme Widgets 2003";

	/**
	 * New one of these.
	 */
	protected AbstractQuotedDecorator()
	{
		super();
	}
	
	/**
	 * Gets the new begining quoted char or string.
	 * @return the new begining quoted char or string
	 */
	public String getBeginQuote()
	{
		// These defaults return null; a subclass supplies the actual quote strings.
		return null;
	}

	/**
	 * Gets the new end quoted char or string.
	 * @return the new end quoted char or string
	 */
	public String getEndQuote()
	{
		return null;
	}
	
	/**
	 * Adds decoration to produce the decorated equivalent string.
	 * For example, abc returns "abc".
	 *  @return the resulting decorated string
	 *  @param in the input undecorated string 
	 */
	public String decorate(String in)
	{
		String beginQuote = getBeginQuote();
		// The body is escaped before the quotes are added, so unescapeEmbeddedQuotes has to
		// reverse it.
		return beginQuote + escapeEmbeddedQuotes(in) + getEndQuote();
	}
	
	/**
	 * Removes decoration to produce the undecorated equivalent string.
	 * For example,name='abc' returns abc.
	 *  @return the resulting undecorated string
	 *  @param in the input decorated string 
	 */
	public String undecorate(String in)
	{
		String beginQuote = getBeginQuote();
		// Input without the begin quote is treated as undecorated and returned as given.
		if (!in.startsWith(beginQuote))
		{
			return in;
		}
		if (in.length() == beginQuote.length())
		{
			return ""; //degenerate case
		}
		// Without an end quote only the begin quote is stripped.
		if (!in.endsWith(getEndQuote()))
		{
			return unescapeEmbeddedQuotes(in.substring(beginQuote.length(), in.length()));
		}
		// Exactly one trailing character is removed as the end quote.
		return unescapeEmbeddedQuotes(in.substring(beginQuote.length(), in.length() - 1));
	}
	
	/**
	 * Unescapes any escaped sequences embedded in the input string.  For example
	 * if strings are quoted using single quotes then duplicate single quotes become single quotes.
	 * @param in Non-null value to look for occurrences of escaped sequences
	 * @return The unescaped value. Cannot be null.
	 */
	public String unescapeEmbeddedQuotes(String in)
	{
		// No escaping by default, so the value is returned unchanged.
		return in;
	}

	/**
	 * Escapes any sequences embedded in the input string that may need escaping.  For example
	 * if strings are quoted using single quotes then escapes contained use duplicate single quotes.
	 * @param in Non-null value to look for occurrences of possible escaped sequences
	 * @return The escaped value. Cannot be null.
	 */
	public String escapeEmbeddedQuotes(String in)
	{
		// No escaping by default, so the value is returned unchanged.
		return in;
	}

}
