/*
 * Resolves the effective XML settings of a message by preferring values explicitly set on the
 * wrapped message rep. These settings are the DOCTYPE IDs and text, the xsi:type and namespace
 * declaration output policies, the root tag name, the XML name and the ID attribute value.
 * DOCTYPE, policy and root tag settings fall back to the parent message set rep, or to null when
 * there is no parent. The XML name and ID attribute value fall back to the message's own name. The
 * constructors create a rep when none is given.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

public class MRXMLMessageRepHelper extends MRMessageRepHelper
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Either the caller's message rep or one created by the constructor.
	 */
	protected MRXMLMessageRep fMRXMLMessageRep;

	protected MRXMLMessageSetRep fMRXMLMessageSetRep;

	/**
	 * @param xmlMessageRep
	 *            may be null.
	 */
	public MRXMLMessageRepHelper(MRXMLMessageRep xmlMessageRep, MRXMLMessageSetRep parentMRXMLMessageSetRep)
	{
		fMRXMLMessageRep = xmlMessageRep;
		// A missing rep is replaced with a factory-created one, seeded through
		// setMessageSetDefaults when the parent is known.
		if (fMRXMLMessageRep == null)
		{
			fMRXMLMessageRep = getMSGModelFactory().createMRXMLMessageRep();
			if (parentMRXMLMessageSetRep != null)
			{
				fMRXMLMessageRep.setMessageSetDefaults(parentMRXMLMessageSetRep);
			}
		}
		// The parent is kept whether or not a rep was supplied, because the DOCTYPE, policy and
		// root tag getters fall back to it.
		fMRXMLMessageSetRep = parentMRXMLMessageSetRep;
	}

	/**
	 * @param xmlMessageRep
	 *            may be null.
	 */
	public MRXMLMessageRepHelper(MRXMLMessageRep xmlMessageRep)
	{
		this(xmlMessageRep, null);
	}

	/**
	 * @param parentMRXMLMessageSetRep
	 *            may be null.
	 */
	public MRXMLMessageRepHelper(MRXMLMessageSetRep parentMRXMLMessageSetRep)
	{
		this(null, parentMRXMLMessageSetRep);
	}
	
	public String getDoctypeSystemID()
	{
		if (fMRXMLMessageRep != null && fMRXMLMessageRep.isSetDoctypeSystemID())
		{
			return fMRXMLMessageRep.getDoctypeSystemID();
		}
		// A value unset on the message with no parent gives null rather than an empty string.
		return fMRXMLMessageSetRep == null ? null : fMRXMLMessageSetRep.getDoctypeSystemID();
	}

	public String getDoctypePublicID()
	{
		if (fMRXMLMessageRep != null && fMRXMLMessageRep.isSetDoctypePublicID())
		{
			return fMRXMLMessageRep.getDoctypePublicID();
		}
		return fMRXMLMessageSetRep == null ? null : fMRXMLMessageSetRep.getDoctypePublicID();
	}

	public String getOutputPolicyForXsiTypeAttribute()
	{
		if (fMRXMLMessageRep != null && fMRXMLMessageRep.isSetOutputPolicyForXsiTypeAttribute())
		{
			// Enum-valued settings are returned as their literal names, both from the message rep
			// and from the message set rep.
			return fMRXMLMessageRep.getOutputPolicyForXsiTypeAttribute().getName();
		}
		return fMRXMLMessageSetRep == null ? null : fMRXMLMessageSetRep.getOutputPolicyForXsiTypeAttribute().getName();
	}

	public String getOutputNamespaceDeclaration()
	{
		if (fMRXMLMessageRep != null && fMRXMLMessageRep.isSetOutputNamespaceDeclaration())
		{
			return fMRXMLMessageRep.getOutputNamespaceDeclaration().getName();
		}
		return fMRXMLMessageSetRep == null ? null : fMRXMLMessageSetRep.getOutputNamespaceDeclaration().getName();
	}

	public String getDoctypeText()
	{
		if (fMRXMLMessageRep != null && fMRXMLMessageRep.isSetDoctypeText())
		{
			return fMRXMLMessageRep.getDoctypeText();
		}
		return fMRXMLMessageSetRep == null ? null : fMRXMLMessageSetRep.getDoctypeText();	
	}

	public String getRootTagName()
	{
		if (fMRXMLMessageRep != null && fMRXMLMessageRep.isSetRootTagName())
		{
			return fMRXMLMessageRep.getRootTagName();
		}
		return fMRXMLMessageSetRep == null ? null : fMRXMLMessageSetRep.getRootTagName();
	}

	public MRXMLMessageRep getMRXMLMessageRep()
	{
		return fMRXMLMessageRep;
	}

	public String getXmlName(MRMessage realMessage)
	{
		// The name is looked up before the check, so it is computed even when an explicit XML name
		// is returned.
		String messageName = MRMessageHelper.getInstance().getMRMessageName(realMessage);

		if (fMRXMLMessageRep != null && fMRXMLMessageRep.isSetXmlName())
		{
			return fMRXMLMessageRep.getXmlName();
		}
		// Default XML name is the message's name from MRMessageHelper, so a message named Order
		// with no XML name set yields Order.
		return messageName;
	}

	public String getIdAttrValue(MRMessage realMessage)
	{
		String messageName = MRMessageHelper.getInstance().getMRMessageName(realMessage);

		if (fMRXMLMessageRep != null && fMRXMLMessageRep.isSetIdAttrValue())
		{
			return fMRXMLMessageRep.getIdAttrValue();
		}
		// Same default as getXmlName: the message's own name.
		return messageName;
	}

	
}
