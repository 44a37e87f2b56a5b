package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.KeyWord;
import com.ibm.etools.mft.esql.parser.ParamDeclList;
import com.ibm.etools.mft.esql.parser.RoutineSignature;

/**
 * Signature object used in passing the signature of the procedure header. It uses the
 * Identifier's idString attribute to store the name of the routine and has a list of
 * the parameter declarations
 */
public class COBOLRoutineSignature extends RoutineSignature

{
	public final static String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	public COBOLRoutineSignature(String xmiid, int line, int column)
	{
		super(xmiid, line, column);
	}       
	
	public COBOLRoutineSignature(
			String xmiId,
			Identifier ident,
			ParamDeclList argRef,
			KeyWord returnType,
			int line,
			int column)
	{
		super(xmiId, ident, argRef, returnType, line, column);
	}

	/**
	 * Throws a NullPointerException when the routine identifier was never set, for example with
	 * the three-argument constructor.
	 */
	public String getName()
	{
		return getRoutineNameIdentifier().getIdString();
	}
	
	/**
	 * Returns the signiture of the procedure from the function name and the number of 
	 * arguments.
	 * 
	 * @return  Signiture as a string
	 */ 
	public String getSignitureString()
	{
		String sig = "";
		sig = getName() + SIGNATURE_DELIMITER;

		// A null argument list counts as zero arguments, so "f" gives "f" + SIGNATURE_DELIMITER +
		// "0".
		if (getArguments() != null)
		{
			sig += getArguments().size();
		}
		else
		{
			sig += "0";
		}
		
		return sig;

	}

}
