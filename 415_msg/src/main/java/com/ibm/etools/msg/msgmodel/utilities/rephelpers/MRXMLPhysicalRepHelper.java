package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRElementRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.msgmodel.MRXMLAttributeRep;
import com.ibm.etools.msg.msgmodel.MRXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLStructureRep;

/**
 * Typed access to the XML physical representations held in a message collection, each looked up by
 * its representation class.
 */
public class MRXMLPhysicalRepHelper extends MRMsgCollectionPhysicalRepHelper
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	public MRXMLPhysicalRepHelper(MRMsgCollection mrMsgCollection)
	{
		super(mrMsgCollection);
	}

	/**
	 * Returns null both for a null element and when no XML representation of that class is found.
	 */
	public MRXMLElementRep getMRXMLElementRep(MRBaseElement baseElement,
			MRXMLMessageSetRep parentMRMessageSetRepForSchema)
	{
		/*
		 * Returns the element representation for the given element. The returned
		 * object includes all physical representational information for the
		 * element described by the
		 * <code>baseElement</code>
		 */
		if (baseElement == null)
			return null;

		MRElementRep mrElementRep = super.getMRElementRep(baseElement
				.getMRElementRep(), MRXMLElementRep.class,
				parentMRMessageSetRepForSchema);
		if (mrElementRep != null)
		{
			return (MRXMLElementRep) mrElementRep;
		}
		return null;
	}

	/**
	 * Unlike getMRXMLElementRep, never returns null: a missing element or representation yields a
	 * helper around a newly created representation carrying the message set defaults.
	 */
	public MRXMLElementRepHelper getMRXMLElementRepHelper(
			MRBaseElement baseElement,
			MRXMLMessageSetRep parentMRMessageSetRepForSchema)
	{
		/*
		 * Returns a helper wrapping the element representation for the given
		 * element described by the
		 * <code>baseElement</code>
		 */
		MRElementRep mrElementRep = null;
		if (baseElement != null)
		{
			mrElementRep = super.getMRElementRep(baseElement
					.getMRElementRep(), MRXMLElementRep.class,
					parentMRMessageSetRepForSchema);
		}
		// The cast is unchecked here; it relies on the lookup having been asked for
		// MRXMLElementRep.class.
		return new MRXMLElementRepHelper((MRXMLElementRep) mrElementRep,
				parentMRMessageSetRepForSchema);
	}

	/**
	 * Never returns null; a missing attribute or representation gives a helper with a default
	 * representation.
	 */
	public MRXMLAttributeRepHelper getMRXMLAttributeRepHelper(
			MRBaseAttribute baseAttribute,
			MRXMLMessageSetRep parentMRMessageSetRepForSchema)
	{
		/*
		 * Returns a helper wrapping the attribute representation for the given
		 * attribute described by the
		 * <code>baseAttribute</code>
		 */
		MRAttributeRep attrRep = null;
		if (baseAttribute != null)
		{
			attrRep = super.getMRAttributeRep(baseAttribute
					.getMRAttributeRep(), MRXMLAttributeRep.class,
					parentMRMessageSetRepForSchema);
		}
		return new MRXMLAttributeRepHelper((MRXMLAttributeRep) attrRep,
				parentMRMessageSetRepForSchema);
	}

	public MRXMLMessageRep getMRXMLMessageRep(
			MRMessage baseMessage,
			MRXMLMessageSetRep parentMRMessageSetRepForSchema)
	{
		/*
		 * Returns the message representation for the given message . The
		 * returned object includes all physical representational information
		 * for the message described by the
		 * <code>baseMessage</code>
		 */
		if (baseMessage == null)
			return null;

		MRMessageRep mrMessageRep = super.getMRMessageRep(baseMessage
				.getMRMessageRep(), MRXMLMessageRep.class,
				parentMRMessageSetRepForSchema);
		if (mrMessageRep != null)
		{
			return (MRXMLMessageRep) mrMessageRep;
		}
		return null;
	}

	/**
	 * Never returns null; a missing message or representation gives a helper with a default
	 * representation.
	 */
	public MRXMLMessageRepHelper getMRXMLMessageRepHelper(
			MRMessage baseMessage,
			MRXMLMessageSetRep parentMRMessageSetRepForSchema)
	{
		/*
		 * Returns a helper wrapping the message representation for the given
		 * message described by the
		 * <code>baseMessage</code>
		 */
		MRMessageRep mrMessageRep = null;
		if (baseMessage != null)
		{
			mrMessageRep = super.getMRMessageRep(baseMessage
					.getMRMessageRep(), MRXMLMessageRep.class,
					parentMRMessageSetRepForSchema);
		}
		return new MRXMLMessageRepHelper((MRXMLMessageRep) mrMessageRep,
				parentMRMessageSetRepForSchema);
	}

	public MRXMLStructureRep getMRXMLStructureRep(MRBaseStructure baseStructure,MRXMLMessageSetRep parentMRMessageSetRepForSchema)
	{
		/*
		 * Returns the structure representation for the given structure . The
		 * returned object includes all physical representational information
		 * for the structure described by the
		 * <code>baseStructure</code>
		 */
		if( baseStructure == null)
			return null;
		MRStructureRep mrStructureRep = super.getMRStructureRep(baseStructure.getMRStructureRep(), MRXMLStructureRep.class, parentMRMessageSetRepForSchema);
		if (mrStructureRep != null)
		{
			return (MRXMLStructureRep)mrStructureRep;
		}
		return null;
	}

	/**
	 * Never returns null; a missing include or representation gives a helper with a default
	 * representation.
	 */
	public MRXMLInclusionRepHelper getMRXMLInclusionRepHelper(
			MRBaseInclude baseInclude, MRXMLMessageSetRep parentMRMessageSetRepForSchema)
	{
		/*
		 * Returns a helper wrapping the inclusion representation for the given
		 * inclusion described by the
		 * <code>baseInclude</code>
		 */
		MRInclusionRep mrInclusionRep = null;
		if (baseInclude != null)
		{
			mrInclusionRep = super.getMRInclusionRep(baseInclude.getMRInclusionRep(), MRXMLInclusionRep.class, parentMRMessageSetRepForSchema);
		}
		return new MRXMLInclusionRepHelper((MRXMLInclusionRep) mrInclusionRep, parentMRMessageSetRepForSchema);
	}

	
	/**
	 * Returns null both for a null include and when no XML inclusion representation is found.
	 */
	public MRXMLInclusionRep getMRXMLInclusionRep(MRBaseInclude baseInclude, MRXMLMessageSetRep parentMRMessageSetRepForSchema)
	{
		/*
		 * Returns the inclusion representation for the given inclusion . The
		 * returned object includes all physical representational information
		 * for the inclusion described by the
		 * <code>baseInclude</code>
		 */
		if( baseInclude == null)
			return null;
		MRInclusionRep mrInclusionRep = super.getMRInclusionRep(baseInclude.getMRInclusionRep(), MRXMLInclusionRep.class, parentMRMessageSetRepForSchema);
		if (mrInclusionRep != null)
		{
			return (MRXMLInclusionRep)mrInclusionRep;
		}
		return null;
	}

}
