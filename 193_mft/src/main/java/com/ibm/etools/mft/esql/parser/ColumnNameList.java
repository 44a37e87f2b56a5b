/*
 * A comma-separated list of column identifiers that can be turned into ESQL and written to or read
 * from a binary stream. Entries live in the inherited vec. toString and both forms of translate
 * skip null entries, and log rather than throw on entries of the wrong type. save writes the
 * parent's data, then a count, then each Identifier. The stream constructor lets the parent read
 * its own part, then load reads the count and that many Identifiers, so save and load must stay in
 * step.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ColumnNameList extends ExpressionList {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public ColumnNameList(int s, int e)
	{
		super(s,e);
	}

	public ColumnNameList(Identifier ExpIn) {
		// With a null identifier the token span defaults to 0 to 0, and the null is still added as
		// an element.
		super(ExpIn != null ? ExpIn.getTokenStart(): 0, ExpIn != null ? ExpIn.getTokenEnd(): 0);
		addElement(ExpIn);
	}

	/**
	 * Constructor for ColumnNameList.
	 * @param stream
	 */
	public ColumnNameList(DataInputStream stream) throws IOException {
		super(stream);
		load(stream);
	}

	public static final Class entryData[] = {Identifier.class};

	public Class[] getEntryData()
	{
		return entryData;
	}

	public final Expression getIdentifier(int x) {
		return (Expression)elementAt(x);
    }

	public String toString()
	{
		String result = "";
		if (vec == null) return result;
		for (int i=0; i<vec.size(); i++) {
			try
			{
				SyntaxNode s = (SyntaxNode)vec.elementAt(i);
				// Example: elements a and b give "a, b". The separator goes before every non-null
				// element after index 0.
				if (i != 0 && s!= null) result += ", ";
				if (s != null) result += s.toString();
			}
			catch (ClassCastException e)
			{
				EsqlUtil.logError(e);
			}
		}
		return result;
	}

	public String translate()
	{
		String result = "";
		if (vec == null) return result;
		for (int i=0; i<vec.size(); i++) {
			try
			{
				SyntaxNode s = (SyntaxNode)vec.elementAt(i);
				if (i != 0 && s!= null)
					result += ", " + s.translate();
				else if (s != null)
					result += s.translate();
			}
			catch (ClassCastException e)
			{
				EsqlUtil.logError(e);
			}
		}
		return result;
	}

	/**
	 * With insertContent true, every entry must be an Identifier; an entry of another type is
	 * logged and skipped. With false, this delegates to the plain translate.
	 */
	public String translate(boolean insertContent)
	{
		if (!insertContent) return translate();
		String result = "";
		if (vec == null) return result;
		for (int i=0; i<vec.size(); i++) {
			try
			{
				Identifier s = (Identifier)vec.elementAt(i);
				if (i != 0 && s!= null)
					result += ", ";
				if (s != null)
					result += s.translate(insertContent);
			}
			catch (ClassCastException e)
			{
				EsqlUtil.logError(e);
			}
		}
		return result;
	}


	/**
	 * @see com.ibm.etools.mft.esql.parser.ExpressionList#load(DataInputStream)
	 */
	public void load(DataInputStream stream) throws IOException {
		int c = stream.readInt();
		// Replaces any existing entries. The count read first decides how many Identifier records
		// are read from the stream.
		vec = new Vector(c);
		for(int i=0;i<c;i++){
			Identifier childId = new Identifier(stream);
			vec.add(childId);
		}
	}

	/**
	 * @see com.ibm.etools.mft.esql.parser.ExpressionList#save(DataOutputStream)
	 */
	public void save(DataOutputStream stream) throws IOException {
		super.save(stream);
		if (vec != null){
			// A null vec is saved as a count of 0, so it loads back as an empty vector rather than
			// null.
			stream.writeInt(vec.size());
			Enumeration ve = vec.elements();
			while(ve.hasMoreElements()){
				((Identifier)ve.nextElement()).save(stream);
			}
		}else stream.writeInt(0);
	}

}
