/*
 * Wraps an XML element rep in the XML element-rep helper base class. When no rep is supplied, it
 * creates one from the model factory and applies message set defaults if a message set rep is
 * given.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.MRXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import org.eclipse.xsd.XSDTypeDefinition;

public class MRXMLElementRepHelper extends MRBaseXMLElementRepHelper {

	public MRXMLElementRepHelper(MRXMLElementRep mrXMLElementRep, MRXMLMessageSetRep messageSetRep, XSDTypeDefinition xsdType) {
		super(messageSetRep);

		// A null rep is replaced by a factory-made one, so the stored rep is never null after
		// construction.
		if (mrXMLElementRep == null) {
			mrXMLElementRep = getMSGModelFactory().createMRXMLElementRep();
			if (messageSetRep != null)
				mrXMLElementRep.setMessageSetDefaults(messageSetRep);
		}
		// This must run after the null check, because the accessor below casts whatever is stored
		// here.
		setMRBaseXMLElementRep(mrXMLElementRep);

	}
	/**
	 * Creates a default instance of MRXMLElementRepHelper
	 * @param mrXMLElementRep com.ibm.etools.msg.msgmodel.MRXMLElementRep
	 */
	public MRXMLElementRepHelper(MRXMLElementRep mrXMLElementRep, MRXMLMessageSetRep messageSetRep) {
		this(mrXMLElementRep, messageSetRep, null);
	}
	/**
	 * 
	 * @param mrXMLElementRep com.ibm.etools.msg.msgmodel.MRXMLElementRep
	 */
	public MRXMLElementRepHelper(MRXMLElementRep mrXMLElementRep) {
		this(mrXMLElementRep, null);
	}
	/**
	 * Creates a helper for a default instance of MRXMLElementRep.
	 * @param xmlMessageSetRep MRXMLMessageSetRep extension.
	 */
	public MRXMLElementRepHelper(MRXMLMessageSetRep xmlMessageSetRep) {
		// The null rep routes through the main constructor, which creates a default element rep.
		this(null, xmlMessageSetRep);
	}
	/**
	 * getMRXMLElementRep
	 */
	public MRXMLElementRep getMRXMLElementRep() {
		// Reads the inherited field directly and casts it back to the element rep type that the
		// constructor stored.
		return (MRXMLElementRep) fMRBaseXMLElementRep;
	}

}
