/*
 * Holds a three-valued ESQL boolean literal as an int and prints it back as a keyword. The node's
 * only property is its value, exposed through getVal, which getPropertyGetters finds by
 * reflection.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * Three-valued boolean literal; val is expected to be TRUE, FALSE or UNKNOWN.
 */
public class 
BOOL extends Expression
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public static final int TRUE = 1;
	public static final int FALSE = 0;
	public static final int UNKNOWN = -1;  	

  	protected int val;

	public
	BOOL(String xmiid,int val,int s,int e)
	{
		super(xmiid,s,e);
		this.val = val;
	}

	/** A value without an xmi id. */
	BOOL(int val, int s, int e) {
		this(null, val, s, e);
	}

	private static Method[] properties = null;
	public Method[] 
	getPropertyGetters()
	{
     		// The array is built on the first call and shared by every BOOL; if the lookup throws,
     		// the error is logged and the slot stays null.
     		if(properties == null)
   	  	{
      			try
      			{
				properties = new Method[1];
				properties[0] = BOOL.class.getMethod("getVal",null);
	   		}
	   		catch(Exception exc)
	   		{
	      			EsqlUtil.logError(exc);
	   		}
     		}
     		return properties;
	}

	/**
	 * Kept public because getPropertyGetters finds it by name through reflection.
	 */
	public int getVal(){return this.val;}
	public String 
	translate() 
	{
	
		String info = "";
		
		if (val == TRUE)
		{
			info = "TRUE"; 
		}
		else if (val == FALSE)
		{
			info = "FALSE"; 
		}
		else
		{
			// Any value other than 1 or 0 lands here, so both -1 and, say, 5 print UNKNOWN.
			info = "UNKNOWN";			
		}

		return info ;
	}
}
