/*
 * A list of column-name identifiers that can be built from a token span or a single identifier and
 * saved to or restored from a binary stream. save writes the superclass data, the element count
 * and then each identifier; the stream constructor reads them back in that same order through the
 * superclass and load.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class 
ColumnNameList extends ExpressionList
{
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final Class[] entryData =
	{
		Identifier.class
	};

	public
	ColumnNameList(int s,int e)
	{
		super(s,e);
	}

	public
	ColumnNameList(Identifier id)
	{
		// The list takes the identifier's token span as its own and starts with it as the sole
		// element.
		super(id.getTokenStart(),id.getTokenEnd());
		addElement(id);
	}

	public
	ColumnNameList(DataInputStream istr) throws IOException
	{
		super(istr);
		load(istr);
	}
	
	public Class[] getEntryData() 
	{
		return entryData;
	};
	
	public final Expression getIdentifier(int index)
	{
		return (Expression)elementAt(index);
	}

	public void  
	load(DataInputStream istr) throws IOException
	{
	  	int vecSize = istr.readInt();
	
		// Replaces any existing contents; the count read first sizes the new vector.
		vec = new Vector(vecSize);
	
		for(int cnt=0;cnt<vecSize;++cnt)
		{
		  	// Each entry is read as an Identifier, so save must write only Identifiers in that
		  	// form.
		  	Identifier identifier = new Identifier(istr);
			vec.add(identifier);
		}
	}
	
	public void  
	save(DataOutputStream ostr) throws IOException
	{
	  	super.save(ostr);

	  	int vecSize = vec.size();

		ostr.writeInt(vecSize);

		Enumeration enumer = vec.elements();
	
		while(enumer.hasMoreElements())
		{
		  	// The cast throws ClassCastException if any element is not an Identifier.
		  	Identifier identifier = (Identifier)enumer.nextElement();
		
			identifier.save(ostr);
		}
	}
}
