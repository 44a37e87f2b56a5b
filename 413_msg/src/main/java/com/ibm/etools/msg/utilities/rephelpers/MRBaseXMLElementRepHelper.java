/*
 * Supplies the XML name and the date-time format for an element. A value set explicitly on the
 * stored MRBaseXMLElementRep wins; otherwise the name comes from the XSD component's resolved
 * declaration, and the format comes from the type and the XML message set rep. The message set rep
 * is fixed at construction, while subclasses assign the element rep later through the protected
 * setter. Until that happens, both lookups use only their fallbacks.
 */
package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRElementRepHelper;

import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDNamedComponentImpl;

public abstract class MRBaseXMLElementRepHelper extends MRElementRepHelper {

	public static final String copyright =
"Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 " +
"(c)Copyright Acme Systems 2002, 2004 - All Rights Reserved. US Government Users " +
"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Acme Systems.";

	/**
	 * The message set rep given to the constructor, used only for the format fallback; it may be
	 * null if the caller passed null.
	 */
	protected MRXMLMessageSetRep fMRXMLMessageSetRep;
	/**
	 * Starts as null and is filled in by subclasses; both getters check it for null before use.
	 */
	protected MRBaseXMLElementRep fMRBaseXMLElementRep;


	public MRBaseXMLElementRepHelper(MRXMLMessageSetRep aMRXMLMessageSetRep) {
		super();
		fMRXMLMessageSetRep = aMRXMLMessageSetRep;
	}


	protected void setMRBaseXMLElementRep(MRBaseXMLElementRep aMRBaseXMLElementRep) {
		fMRBaseXMLElementRep = aMRBaseXMLElementRep;
	}

	public MRBaseXMLElementRep getMRBaseXMLElementRep() {
		return fMRBaseXMLElementRep;
	}


	public String getXmlName(XSDNamedComponent component) {
		String xmlName = null;

		// isSetXmlName tells an explicit name apart from an unset one. If no name is set and the
		// component is not an XSDNamedComponentImpl (null included), the method returns null.
		if ((fMRBaseXMLElementRep != null) && (fMRBaseXMLElementRep.isSetXmlName()))
			xmlName = fMRBaseXMLElementRep.getXmlName();
		else if (component instanceof XSDNamedComponentImpl)
			xmlName = ((XSDNamedComponentImpl)component).getResolvedNamedComponent().getName();
		return xmlName;
	}
	
	
	public String getFormat(XSDSimpleTypeDefinition typeDef) {
		String dateTimeFormat = null;

		// An explicit format on the element rep overrides anything derived; otherwise the
		// inherited getDateTimeFormat works from the simple type and the message set rep.
		if ((fMRBaseXMLElementRep != null) && (fMRBaseXMLElementRep.isSetFormat()))
			dateTimeFormat = fMRBaseXMLElementRep.getFormat();
		else
			dateTimeFormat = getDateTimeFormat(typeDef, fMRXMLMessageSetRep);

		return dateTimeFormat;
	}

}
