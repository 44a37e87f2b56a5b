package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Character literal node that can also be read from and written to a data stream.
 */
public class 
CHAR extends com.ibm.etools.mft.esql.parser.Expression
{
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected String val;

	public
	CHAR(String xmiid, String val, int s, int e)
	{
		super(xmiid,s,e);
		this.val = val;
	}
	
	/**
	 * The superclass reads its own fields first, then load reads val, matching the order save
	 * writes them.
	 */
	public 
	CHAR(DataInputStream istr) throws IOException
	{
		super(istr);
	  	load(istr);
	}

	private static Method[] properties = null;
	public Method[] 
	getPropertyGetters()
	{
	  	if(properties == null)
		{
			try
			{
				properties = new Method[1];
				properties[0] = CHAR.class.getMethod("getVal",null);
			}
			catch(Exception exc)
			{
			  EsqlUtil.logError(exc);
			}
	   	}
	   	return properties;
	}
	
	public String getVal(){return val;}

	public String 
	translate()
	{
		String info = "";
		
		if(val != null)
		{
			info = val.toString();
			// Only the first quote is doubled: "it's" becomes 'it''s', but "a'b'c" becomes
			// 'a''b'c'.
			int i = info.indexOf("'");
			if (i != -1)
			{
				// double the first quote found in the value
				info = new StringBuilder().append(info.substring(0, i)).append("'").append(info.substring(i)).toString();
			}
		}	

		// A null val still produces the quoted empty literal ''.
		return new StringBuilder().append("'").append(info).append("'").toString();		
	}

	public void load(DataInputStream istr) throws IOException
	{
	  	val = istr.readUTF();
	}

	/**
	 * writeUTF throws NullPointerException when val is null.
	 */
	public void save(DataOutputStream ostr) throws IOException
	{
	  	super.save(ostr);
	
	 	ostr.writeUTF(val);
	}
}
