/*
 * Wraps a TDS attribute rep, creating one with defaults when none is supplied, and returns it as
 * its concrete type. The three shorter constructors all reach the three-argument one, passing null
 * for whatever argument they lack.
 */
package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.msgmodel.MRTDSAttributeRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;

import org.eclipse.xsd.XSDTypeDefinition;

public class MRTDSAttributeRepHelper extends MRBaseTDSElementRepHelper {

	public static final String copyright =
"Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 " +
"(c)Copyright Acme Systems 2002, 2004 - All Rights Reserved. US Government Users " +
"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Acme Systems.";


	public MRTDSAttributeRepHelper(MRTDSAttributeRep aMRTDSAttributeRep, MRTDSMessageSetRep anMRTDSMessageSetRep, XSDTypeDefinition anXSDTypeDefinition) {
		super(anMRTDSMessageSetRep);

		// A rep that is passed in is stored as it is, without defaults. A missing one is created
		// and gets base TDS defaults from the type definition first, then message-set defaults
		// only when a message set rep exists.
		if (aMRTDSAttributeRep == null) {
			aMRTDSAttributeRep = getMSGModelFactory().createMRTDSAttributeRep();
			setMRBaseTDSElementRepDefaults(aMRTDSAttributeRep, anXSDTypeDefinition);
			if (anMRTDSMessageSetRep != null)
				((MRBaseRep)aMRTDSAttributeRep).setMessageSetDefaults(anMRTDSMessageSetRep);
		}
		setMRBaseTDSElementRep(aMRTDSAttributeRep);
	}


	public MRTDSAttributeRepHelper(MRTDSAttributeRep aMRTDSAttributeRep, MRTDSMessageSetRep anMRTDSMessageSetRep) {
		this(aMRTDSAttributeRep, anMRTDSMessageSetRep, null);
	}
	
	
	public MRTDSAttributeRepHelper(MRTDSAttributeRep aMRTDSAttributeRep) {
		// The cast to MRTDSMessageSetRep selects the two-argument constructor rather than the one
		// taking only a message set rep.
		this(aMRTDSAttributeRep, (MRTDSMessageSetRep)null);
	}


	public MRTDSAttributeRepHelper(MRTDSMessageSetRep anMRTDSMessageSetRep) {
		// Passes a null rep, so this constructor always ends up creating and defaulting a new
		// attribute rep.
		this((MRTDSAttributeRep)null, anMRTDSMessageSetRep);
	}


	/**
	 * The constructors store only MRTDSAttributeRep objects, so the cast holds for the rep they
	 * set.
	 */
	public MRTDSAttributeRep getMRTDSAttributeRep() {
		return (MRTDSAttributeRep)getMRBaseTDSElementRep();
	}

}
