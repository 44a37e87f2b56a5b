/*
 * Holds a routine's name, schema, argument list, return type and source token range, and turns
 * them into display and matching strings. getSignature builds the full readable form that equals
 * and toString use. getUDRSignature builds the shorter key of name, delimiter and argument count,
 * which compare and compareWithArgCount check case-insensitively. load and save read and write a
 * binary record in the same field order; the return type is not part of that record.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class RoutineInfo
{
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
                                         + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government " //$NON-NLS-1$
                                         + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA " //$NON-NLS-1$
                                         + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// source positions in a text file
	protected int tokenStart = 0;
	protected int tokenEnd = 0;

	protected String   name;
	protected String   schema;
	/**
	 * Elements can be ParamDecl objects, type-name Strings or nulls, as load and save show.
	 */
	protected Vector   argTypes;                                             // a vector of declares or type names
	protected String 	returnType;
	
	/**
	 * Compares full signatures without regard to case, so schema and return type must match as
	 * well as the name and arguments.
	 */
	public boolean equals(Object o)
	{
		if( o instanceof RoutineInfo) {
			RoutineInfo ri = (RoutineInfo)o; 
			if( ri.getSignature().equalsIgnoreCase( getSignature())) {
				return true;
			}
		}
		return false;
	}		

	public RoutineInfo( String name, String schema, Vector argType, String returnType) {
		this.name       = name;
		this.schema     = schema;
		this.argTypes   = argType;
		this.returnType = returnType;
	}

	/**
	 * The stream holds no return type, so an info read here keeps returnType null and isFunction
	 * returns false.
	 */
	public RoutineInfo(DataInputStream inStream) throws IOException {
		load( inStream);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getSignature();
	}

	public String getSignature() {
		return getSignature( true);
	}
	/**
	 * For example, name "f", args "INT" and "CHAR", return type "INTEGER" and schema "s" give
	 * "f(INT, CHAR) - INTEGER : s"; the opening parenthesis is added only after a non-empty name.
	 */
	public String getSignature( boolean useSchema)
	{
		String retVal = "";
		if( name != null) {
			retVal = name;
		}
		if( !retVal.equals("")) {
			retVal += "(";
		}
		retVal += getArgumentsSignature();
		if( !retVal.equals("")) {
			retVal += ")";
		}
		if( returnType != null) {
			retVal += " - " + returnType;
		}
		if( useSchema && schema != null) {
			retVal += " : " + schema;
		}
		return retVal;
	}
	public String getArgumentsSignature()
	{
		String retVal = "";
		if (argTypes == null) {
			return retVal;
		}
		// Null elements are skipped without adding a separator, so ["INT", null, "CHAR"] gives
		// "INT, CHAR".
		for (int i=0; i<argTypes.size(); i++)
		{
			String s = null;
			Object o = argTypes.elementAt(i);
			if (o != null) {
				if (! retVal.equals("")) {
					retVal += ", ";
				}
				if (o instanceof ParamDecl)
				{
					ParamDecl dc = (ParamDecl)o;
					retVal += dc.getIdString();
				}
				else if(o instanceof String)
				{
					retVal += (String)o;
				}
			}
		}
		return retVal;
	}
	
	public boolean isFunction() {
		// An empty return type counts the same as none.
		return (returnType != null && !returnType.equals(""));
	}

	public Vector getArgTypes() {
		return argTypes;
	}

	public void setArgTypes(Vector vector) {
		argTypes = vector;
	}

	public String getName() {
		return this.name;
	}

	public void setName( String name) {
		this.name = name;
	}

	public String getReturnType() {
		return this.returnType;
	}

	public void setReturnType( String returnType) {
		this.returnType = returnType;
	}

	public String getSchema() {
		return this.schema;
	}

	public void setSchema( String schema) {
		this.schema = schema;
	}

	public boolean compare(UDRCall udrCall) {
		boolean retVal = false;;
		// A null call always matches; otherwise the name-and-count keys are compared, and on
		// failure the comparison is retried after delimiters are removed from the call's name
		// only.
		if( udrCall == null) {
			retVal = true;
		} else {		
			String udrSignature = getUDRSignature();
			String s = udrCall.getUDRSignature();
			if( s.equalsIgnoreCase( udrSignature)) {
				retVal = true;
			} else {
				s = getNonDelimitedRoutineSignature(s);
				if( s.equalsIgnoreCase( udrSignature)) {
					retVal = true;
				}
			}	
		}
		return retVal;
	}

	public static String getNonDelimitedRoutineSignature(String udrSignature) {
		// The split happens at the last delimiter, so the name part may itself contain the
		// delimiter; with no delimiter the input is returned unchanged.
		int index = udrSignature.lastIndexOf(RoutineSignature.SIGNATURE_DELIMITER);
		if (index != -1) {
			String funcName = udrSignature.substring(0, index);
			String args = udrSignature.substring(index);
			if (EsqlUtil.isDelimitedIdentifier(funcName)) {
				String tempName = EsqlUtil.removeDelimiters(funcName);
				// The argument suffix keeps its leading delimiter, so the result matches the form
				// getUDRSignature builds.
				udrSignature = tempName + args;
			}
		}
		return udrSignature;
	}

	/**
	 * Only the name and argument count are compared, without regard to case; argument types do not
	 * matter, and a null argument gives false.
	 */
	public boolean compareWithArgCount(RoutineInfo routineInfo) {
		if( routineInfo == null) {
			return false;
		}
		String udrSignature = getUDRSignature();
		String s = routineInfo.getUDRSignature();
		if( s.equalsIgnoreCase( udrSignature)) {
			return true;
		} else {
			return false;
		}
	}
	
	protected String getUDRSignature() {
		String retVal = "";
		// For example, name "calc" with two arguments gives "calc", the delimiter, then "2"; a
		// null name becomes the text "null" by string concatenation.
		retVal = name + RoutineSignature.SIGNATURE_DELIMITER;
		if( argTypes != null)
		{
			retVal += argTypes.size();
		}
		else
		{
			retVal += 0;
		}
		return retVal;
	}

	public Routine getRoutine( String xmiid) {
		// The returned Routine carries only the token range, with no signature, so its translate
		// yields "".
		return new Routine( xmiid, tokenStart, tokenEnd);
	}

	public void setTokenEnd(int tokenEnd) {
		this.tokenEnd = tokenEnd;
	}
	public void setTokenStart(int tokenStart) {
		this.tokenStart = tokenStart;
	}
	/**
	 * @return Returns the tokenStart.
	 */
	public int getTokenStart() {
		return tokenStart;
	}
	public void load( DataInputStream inStream) throws IOException {
		name = inStream.readUTF();
		setTokenStart( inStream.readInt());
		setTokenEnd( inStream.readInt());
		schema = inStream.readUTF();
		// A count of zero leaves argTypes as it was, which is null for an info built from a
		// stream.
		int count = inStream.readInt();
		if( count > 0) {
			Vector vArgs = new Vector();
			for( int i = 0; i < count; i++) {
				// Each element starts with a presence flag and, if present, a flag choosing
				// between a UTF type name and a ParamDecl record, mirroring save.
				boolean notNull = inStream.readBoolean();
				if( !notNull) {
					vArgs.add( null);
				} else {
					boolean isDcl = inStream.readBoolean();
					if( !isDcl) {
						String s = inStream.readUTF();
						vArgs.add( s);
					} else {
						ParamDecl dcl = new ParamDecl( inStream);
						vArgs.add( dcl);
					}
				}
			}
			setArgTypes( vArgs);
		}
	}
	public void save( DataOutputStream outStream) throws IOException {
		// writeUTF rejects null, so name and schema must both be set before saving.
		outStream.writeUTF(getName());
		outStream.writeInt(tokenStart);
		outStream.writeInt(tokenEnd);
		outStream.writeUTF(getSchema());
		Vector argTypes = getArgTypes();
		if( argTypes != null)
		{
			outStream.writeInt( argTypes.size());
			for( Enumeration e = argTypes.elements(); e.hasMoreElements();)
			{
				Object o = e.nextElement();
				if( o == null)
				{
					outStream.writeBoolean( false); // null
					continue;
				}
				outStream.writeBoolean( true); // not null
				// Any element that is neither null nor a String is cast to ParamDecl and saved
				// through its own save.
				if( o instanceof String) // tbd - qualified types
				{
					outStream.writeBoolean( false); // type name
					outStream.writeUTF((String)o);
					continue;
				}
				outStream.writeBoolean( true); // declare
				( (ParamDecl)o).save( outStream);
			}
		}
		else
		{
			// A null argument list is written as count zero, which load reads back as a null list.
			outStream.writeInt( 0);
		}
	}
}
