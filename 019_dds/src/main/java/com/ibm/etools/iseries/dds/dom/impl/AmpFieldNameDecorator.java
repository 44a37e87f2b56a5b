package com.ibm.etools.iseries.dds.dom.impl;

/**
 * Decorator that adds or removes the '&' prefix of field names.
 */
public class AmpFieldNameDecorator implements Decorator
{
	/**
	 * Copyright
	 */
	public static final String copyright = " (c) Copyright Acme Widgets 2003";

	/**
	 * New one of these.
	 */
	protected AmpFieldNameDecorator()
	{
		super();
	}
	

	/**
	 * Adds decoration to produce the decorated equivalent string.
	 * For example,  abc returns &abc.
	 *  @return the resulting decorated string
	 *  @param in the input undecorated string 
	 */
	public String decorate(String in)
	{
		// Already-prefixed names are returned as given, so decorating twice still yields a single
		// '&'.
		if (in.startsWith("&"))
		{
			return in;
		}
		return "&" + in;
	}
	
	/**
	 * Removes decoration to produce the undecorated equivalent string.
	 * For example,  &abc returns abc.
	 *  @return the resulting undecorated string
	 *  @param in the input decorated string 
	 */
	public String undecorate(String in)
	{
		if (!in.startsWith("&"))
		{
			return in;
		}
		// A lone "&" undecorates to an empty name.
		if (in.equals("&"))
		{
			return ""; //degenerate case
		}
		return in.substring(1, in.length());
	}
	
}
