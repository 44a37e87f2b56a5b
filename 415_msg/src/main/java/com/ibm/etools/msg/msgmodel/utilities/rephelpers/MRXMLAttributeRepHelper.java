/*
 * Wraps an XML attribute rep in the XML element-rep helper base class. When no rep is supplied, it
 * builds a default one from the model factory, seeded from the message set rep if one is given.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.MRXMLAttributeRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import org.eclipse.xsd.XSDTypeDefinition;

public class MRXMLAttributeRepHelper extends MRBaseXMLElementRepHelper {

	public MRXMLAttributeRepHelper(MRXMLAttributeRep xmlAttributeRep, MRXMLMessageSetRep xmlMessageSetRep, XSDTypeDefinition xsdType) {
		super(xmlMessageSetRep);

		// A null rep is replaced by a new one. Message set defaults are applied only when a
		// message set rep exists; otherwise the new rep keeps the factory values.
		if (xmlAttributeRep == null) {
			xmlAttributeRep = getMSGModelFactory().createMRXMLAttributeRep();
			if (xmlMessageSetRep != null)
				xmlAttributeRep.setMessageSetDefaults(xmlMessageSetRep);
		}
		// The rep is stored through the base class setter, and getMRXMLAttributeRep reads it back
		// and casts it.
		setMRBaseXMLElementRep(xmlAttributeRep);
	}
	/**
	 * Creates a default instance of MRXMLAttributeRepHelper
	 * @param mrXMLAttributeRep com.ibm.etools.msg.msgmodel.MRXMLAttributeRep
	 */
	public MRXMLAttributeRepHelper(MRXMLAttributeRep mrXMLAttributeRep, MRXMLMessageSetRep messageSetRep) {
		this(mrXMLAttributeRep, messageSetRep, null);
	}
	/**
	 * 
	 * @param mrXMLAttributeRep com.ibm.etools.msg.msgmodel.MRXMLAttributeRep
	 */
	public MRXMLAttributeRepHelper(MRXMLAttributeRep mrXMLAttributeRep) {
		this(mrXMLAttributeRep, null);
	}
	/**
	 * Creates a helper for a default instance of MRXMLAttributeRep.
	 * @param xmlMessageSetRep MRXMLMessageSetRep extension.
	 */
	public MRXMLAttributeRepHelper(MRXMLMessageSetRep xmlMessageSetRep) {
		// Passing null as the rep makes the main constructor create a default attribute rep.
		this(null, xmlMessageSetRep);
	}
	/**
	 * getMRXMLAttributeRep
	 */
	public MRXMLAttributeRep getMRXMLAttributeRep() {
		return (MRXMLAttributeRep) getMRBaseXMLElementRep();
	}
}
