/*
 * Holds a bit-string literal node as its raw text, exposes that text to reflective property
 * walkers through one getter, and translates back to the same text unchanged.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class 
BIT extends Expression
{
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected String bits;

	public
	BIT(String xmiid,String bits,int s,int e)
	{
		super(xmiid,s,e);
		this.bits = bits;
	}

	public String 
	getBits()
	{
		return bits;
	}

	private static Method[] properties = null;
	public Method[] 
	getPropertyGetters()
	{
	  	// The cache is built once and shared by all instances; getMethod with a null parameter
	  	// list looks up the no-argument getter.
	  	if(properties == null)
		{
			try
			{
				properties = new Method[1];
				properties[0] = BIT.class.getMethod("getBits",null);
			}
			catch(Exception exc)
			{
			  EsqlMigrationUtil.logError(exc);
			}
	   	}
	   	return properties;
	}
	
	public String 
	translate() 
	{
		String info = "";

		// A null bits value translates to the empty string instead of failing.
		if(bits != null)
		{
			info = bits.toString(); 
		}

		return info;
	}	
}
