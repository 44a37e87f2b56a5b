/*
 * Holds one value object of the model: an element value, a valid value or a length, according to
 * its kind, with up to two value strings and a reference to its simple type. The parser fills
 * these from SAX attributes, and addToModel registers the object with the model. MRPValueMember
 * resolves its references to these objects and treats an equal value and value2 as an enumeration
 * and differing ones as a min/max inclusive range.
 */
package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPException;

import org.xml.sax.Attributes;

public class MRPValue extends MRPObject {
	/**
	 * The copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	// MRPValue properties
	private MRPReference fmTypeRef = null;
	/**
	 * Both stay empty unless a value attribute is read, because setValue and setValue2 ignore an
	 * absent attribute.
	 */
	private String fmValue = ""; //$NON-NLS-1$
	private String fmValue2 = ""; //$NON-NLS-1$

	// ---------- //
	// Constructors
	// ---------- //
	/**
	 * MRPValue - Construct
	 * 
	 * @param aModel
	 * @param theMRPValueKind
	 */
	public MRPValue(MRPModel aModel, String theMRPValueKind) {
		super(aModel);
		setMrpObjectKind(theMRPValueKind);
		// Every kind other than MRValue and MRValidValue is printed as Length.
		if (theMRPValueKind.equals("MRValue")) //$NON-NLS-1$
			setPrintObjectKind("Element Value"); //$NON-NLS-1$
		else if (theMRPValueKind.equals("MRValidValue")) //$NON-NLS-1$
			setPrintObjectKind("Element Valid Value"); //$NON-NLS-1$
		else
			setPrintObjectKind("Length"); //$NON-NLS-1$

		// Until setTypeRef replaces it from attributes, the type reference has an empty UUID, the
		// label INTEGER and the object kind MRSimple.
		fmTypeRef = new MRPReference("", "INTEGER", "MRSimple"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	// ------------- //
	// Public Methods
	// ------------- //
	public MRPReference getTypeRef() {
		return fmTypeRef;
	}

	public String getValue() {
		return fmValue;
	}

	public String getValue2() {
		return fmValue2;
	}

	public void setTypeRef(Attributes aTypeRefAttrs) {
		fmTypeRef = new MRPReference(aTypeRefAttrs, "MRSimple"); //$NON-NLS-1$
	}

	public void setValue(Attributes anAttrs) {
		String aValue = anAttrs.getValue("value"); //$NON-NLS-1$
		if (aValue != null)
			fmValue = aValue;
	}

	public void setValue2(Attributes anAttrs) {
		String aValue = anAttrs.getValue("value"); //$NON-NLS-1$
		if (aValue != null)
			fmValue2 = aValue;
	}

	public void addToModel() {
		if (!isDescoped()) {
			fMRPModel.addValue(this);
		}
	}

	public void validateAndFixup() throws MRPException {
		super.validateAndFixup();
		MRPReference aTypeRef = getTypeRef();
		// Reports error 156 with this value's label and aborts with MRPException.
		if (aTypeRef == null) {
			fMRPModel.getReport().addError(156, new String[] { getLabel() });
			throw new MRPException();
		}
	}
}
