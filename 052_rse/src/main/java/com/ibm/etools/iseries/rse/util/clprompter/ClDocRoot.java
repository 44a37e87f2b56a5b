package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * All the positional information which is chained off the AS/400 command
 * Root of all document trees
 * 
 * <!ELEMENT AS400Cmd ( Cmd+ , PgmOpts? )>
 * <!ATTLIST AS400Cmd >
 */

class ClDocRoot extends ClDocNode
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

	ClDocRoot()
	{
	}

	/**
	 * Gets no node type, so its tag name stays empty.
	 */
	ClDocRoot(ClAttributeList attrs)
	{
		super(attrs);  // get the m_attributes
		setName("AS400Cmd");
	}

}
