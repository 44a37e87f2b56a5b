/*
 * Works out the effective values of an XML element representation: the XML name, the format and
 * the encoding. Each value set on the representation wins. When the name or format is unset, it
 * falls back to the schema component's resolved name or to the XML message set's date/time
 * defaults.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDNamedComponentImpl;

public abstract class MRBaseXMLElementRepHelper extends MRElementRepHelper {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected MRXMLMessageSetRep fMRXMLMessageSetRep = null;
	protected MRBaseXMLElementRep fMRBaseXMLElementRep = null;

	public MRBaseXMLElementRepHelper(MRXMLMessageSetRep messageSetRep) {
		fMRXMLMessageSetRep = messageSetRep;
	}

	protected void setMRBaseXMLElementRep(MRBaseXMLElementRep rep) {
		fMRBaseXMLElementRep = rep;
	}

	public MRBaseXMLElementRep getMRBaseXMLElementRep() {
		return fMRBaseXMLElementRep;
	}

	/**
	 * Returns the XML name set on the element. Otherwise it returns the name of the component the
	 * schema component resolves to, or null if it is not an XSDNamedComponentImpl.
	 */
	public String getXmlName(XSDNamedComponent contentComp) {
		if (fMRBaseXMLElementRep != null && fMRBaseXMLElementRep.isSetXmlName()) {
			return fMRBaseXMLElementRep.getXmlName();
		}
		else if (contentComp instanceof XSDNamedComponentImpl) {
			// Resolving follows a reference to its target, so an element reference reports the
			// referenced declaration's name.
			XSDNamedComponent resolvedContentComp =
				((XSDNamedComponentImpl)contentComp).getResolvedNamedComponent();
			return resolvedContentComp.getName();
		}
		return null;
	}

	/**
	 * A format set on the element wins. Otherwise the pattern comes from getDateTimeFormat, using
	 * the XML message set's defaults.
	 */
	public String getFormat(XSDSimpleTypeDefinition simpleType) {
		if (fMRBaseXMLElementRep != null && fMRBaseXMLElementRep.isSetFormat()) {
			return fMRBaseXMLElementRep.getFormat();
		}
		else return getDateTimeFormat(simpleType, fMRXMLMessageSetRep);
	}

	/** The encoding of the element's representation (its default when not set); null without one. */
	public String getStringEncoding(XSDSimpleTypeDefinition simpleType) {
		return fMRBaseXMLElementRep == null ? null : fMRBaseXMLElementRep.getEncoding().getName();
	}
}
