/*
 * Holds a hex-digit literal node as text, reports its single property through reflection, and
 * echoes the text unchanged on translation.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class 
BLOB extends Expression
{
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected String hexits;

	public
	BLOB(String xmiid,String hexits,int s,int e)
	{
		super(xmiid,s,e);
		this.hexits = hexits;
	}

	public String 
	getHexits()
	{
		return hexits;
	}

	private static Method[] properties = null;
	public Method[] 
	getPropertyGetters()
	{
	  	// Lazily fills the class-wide cache; if the lookup throws, the error is logged and the
	  	// already allocated array is returned with a null slot.
	  	if(properties == null)
		{
			try
			{
				properties = new Method[1];
				properties[0] = BLOB.class.getMethod("getHexits",null);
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

		// Without hexits the result is empty.
		if(hexits != null)
		{
			info = hexits.toString(); 
		}

		return info;
	}
}
