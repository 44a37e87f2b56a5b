package com.ibm.etools.msg.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.msgmodel.MRXMLAttributeRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Wraps an XML attribute rep, keeping it in the base element slot of its superclass.
 */
public class MRXMLAttributeRepHelper extends MRBaseXMLElementRepHelper {


	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	
	/**
	 * Either rep may be null. If no attribute rep is given, a new one is
	 * created and, when a message set rep is given, initialised with its defaults.
	 */
	public MRXMLAttributeRepHelper(MRXMLAttributeRep mrXMLAttributeRep, MRXMLMessageSetRep xMLMessageSetRep, XSDTypeDefinition typeDefinition) {
		// The message set rep must reach the superclass before the attribute rep is stored.
		// typeDefinition is accepted but not used here.
		super(xMLMessageSetRep);
		if (mrXMLAttributeRep == null) {
			mrXMLAttributeRep = getMSGModelFactory().createMRXMLAttributeRep();
			if (xMLMessageSetRep != null)
				((MRBaseRep) mrXMLAttributeRep).setMessageSetDefaults(xMLMessageSetRep);
		}
		// From this point on the stored rep is never null.
		setMRBaseXMLElementRep(mrXMLAttributeRep);
	}

	public MRXMLAttributeRepHelper(MRXMLAttributeRep mrXMLAttributeRep, MRXMLMessageSetRep xMLMessageSetRep) {
		this(mrXMLAttributeRep, xMLMessageSetRep, null);
	}

	public MRXMLAttributeRepHelper(MRXMLAttributeRep mrXMLAttributeRep) {
		this(mrXMLAttributeRep, null);
	}

	public MRXMLAttributeRepHelper(MRXMLMessageSetRep xMLMessageSetRep) {
		this(null, xMLMessageSetRep);
	}

	public MRXMLAttributeRep getMRXMLAttributeRep() {
		// The cast holds because every constructor stores an MRXMLAttributeRep.
		return (MRXMLAttributeRep) getMRBaseXMLElementRep();
	}
		
}
