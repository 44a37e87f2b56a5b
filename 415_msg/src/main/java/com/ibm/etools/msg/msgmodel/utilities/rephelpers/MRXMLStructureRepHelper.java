/*
 * Wraps the XML rep of a structure together with its parent message set rep. When no rep is given,
 * the constructor creates one and seeds it through setMessageSetDefaults if the parent is known,
 * and getMRXMLStructureRep then returns that created rep.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLStructureRep;

public class MRXMLStructureRepHelper 
  extends MRStructureRepHelper 
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	protected MRXMLStructureRep  fMRXMLStructureRep;

	protected MRXMLMessageSetRep fMRXMLMessageSetRep;

	/**
	 * The parent is stored whether or not a rep was supplied, and may be null.
	 */
	public MRXMLStructureRepHelper(MRXMLStructureRep xmlStructureRep, MRXMLMessageSetRep parentMRXMLMessageSetRep)
	{
		fMRXMLStructureRep = xmlStructureRep;
		if (fMRXMLStructureRep == null)
		{
			fMRXMLStructureRep = getMSGModelFactory().createMRXMLStructureRep();
			if (parentMRXMLMessageSetRep != null)
			{
				fMRXMLStructureRep.setMessageSetDefaults(parentMRXMLMessageSetRep);
			}
		}
		fMRXMLMessageSetRep = parentMRXMLMessageSetRep;
	}

	/**
	 * Passes a null parent, so if the rep is also null the created rep is not seeded with message
	 * set defaults.
	 */
	public MRXMLStructureRepHelper(MRXMLStructureRep xmlStructureRep)
	{
		this(xmlStructureRep, null);
	}

	/**
	 * Always creates a new rep, seeded from the parent when the parent is non-null.
	 */
	public MRXMLStructureRepHelper(MRXMLMessageSetRep parentMRXMLMessageSetRep)
	{
		this(null, parentMRXMLMessageSetRep);
	}

	public MRXMLStructureRep getMRXMLStructureRep()
	{
		return fMRXMLStructureRep;
	}
}
