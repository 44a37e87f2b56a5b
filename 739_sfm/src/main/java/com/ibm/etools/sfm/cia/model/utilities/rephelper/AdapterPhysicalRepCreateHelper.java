package com.ibm.etools.sfm.cia.model.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterInclusionRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep;

/**
 *This class provides utility function to set and get physical representations for CICS Adapter Model Interface
 */
public class AdapterPhysicalRepCreateHelper extends MRBasePhysicalRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
			"5724-E11 5724-E26 " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2002, 2005" + //$NON-NLS-1$
			" All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * @param mrMsgCol
	 */
	public AdapterPhysicalRepCreateHelper(MRMsgCollection mrMsgCol) {
		super(mrMsgCol);
	}

	/**
	 * @param included
	 * @param messageSetRep
	 * @return AdapterInclusionRep
	 */
	public AdapterInclusionRep getCICSAdapterInclusionRep(
			MRBaseInclude included,
			MRMessageSetRep messageSetRep
	) {
		MRInclusionRep inclusionRep = null;

		/*
		 *	Return null if we weren't given the necessary ingredients
		 *	to go forward.
		*/
		if ((included == null) || (messageSetRep == null)) {
			return null;
		}

		/*
		 *	Get the physical representation from super class that handles
		 *	the generic case.
		 */
		inclusionRep = (MRInclusionRep) super.getMRInclusionRep(included.getMRInclusionRep(), AdapterInclusionRep.class, messageSetRep);

		if (inclusionRep != null) {
			return (AdapterInclusionRep) inclusionRep;
		} else {
			return null;
		}

	}

	/**
	 * @param included
	 * @param messageSetRep
	 * @return AdapterInclusionRepHelper
	 */
	public AdapterInclusionRepHelper getCICSAdapterInclusionRepHelper(
			MRBaseInclude included,
			MRMessageSetRep messageSetRep
	) {
		MRInclusionRep inclusionRep = null;

		// Without an include the helper creates a new rep
		if (included != null) {
			/*
			 *	Get the physical representation from super class that handles
			 *	the generic case.
			 */
			inclusionRep = (MRInclusionRep) super.getMRInclusionRep(included.getMRInclusionRep(), AdapterInclusionRep.class, messageSetRep);
		}

		return (new AdapterInclusionRepHelper((AdapterInclusionRep) inclusionRep, messageSetRep));
	}

	/**
	 * @param structure
	 * @param messageSetRep
	 * @return AdapterTypeRep
	 */
	public AdapterTypeRep getCICSAdapterStructureRep(MRBaseStructure structure, MRMessageSetRep messageSetRep) {

		MRStructureRep structureRep = null;

		/*
		 *	Return null if we weren't given the necessary ingredients
		 *	to go forward.
		 */
		if ((structure == null) || (messageSetRep == null)) {
			return null;
		}

		/*
		 *	Get the physical representation from super class that handles
		 *	the generic case.
		 */
		structureRep = (MRStructureRep) super.getMRStructureRep(structure.getMRStructureRep(), AdapterTypeRep.class, messageSetRep);

		if (structureRep != null) {
			return (AdapterTypeRep) structureRep;
		} else {
			return null;
		}
	}

	/**
	 * @param structure MRBaseStructure
	 * @param messageSetRep MRMessageSetRep
	 * @return AdapterStructureRepHelper
	 */
	public AdapterStructureRepHelper getCICSAdapterStructureRepHelper(MRBaseStructure structure, MRMessageSetRep messageSetRep) {
		MRStructureRep structureRep = null;

		// Without a structure the helper creates a new rep
		if (structure != null) {

			/*
			 *	Get the physical representation from super class that handles
			 *	the generic case.
			 */
			structureRep = (MRStructureRep) super.getMRStructureRep(structure.getMRStructureRep(), AdapterTypeRep.class, messageSetRep);
		}

		// aClass is not used by the helper's constructor; only the rep and message set rep matter.
		return (new AdapterStructureRepHelper(AdapterTypeRep.class, (AdapterTypeRep) structureRep, messageSetRep));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper#createMRMessageRep(java.lang.Class)
	 */
	/**
	 * @param repClass
	 * @return MRMessageRep
	 */
	public MRMessageRep createMRMessageRep(Class repClass) {

		MRMessageRep messageRep = null;

		// repClass is ignored; this always creates a new AdapterMessageRep without message set
		// defaults.
		messageRep = ((new AdapterMSGRepHelper((AdapterMessageRep) null, (AdapterMessageSetRep) null)).getMessageRep());

		return messageRep;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper#createMRInclusionRep(java.lang.Class)
	 */
	/**
	 * @param repClass
	 * @return MRInclusionRep
	 */
	public MRInclusionRep createMRInclusionRep(Class repClass) {

		MRInclusionRep inclusionRep = null;

		// The null is cast to AdapterMessageSetRep only to pick the two-argument constructor; a
		// new rep without defaults results.
		inclusionRep = ((new AdapterInclusionRepHelper((AdapterInclusionRep) null, (AdapterMessageSetRep) null)).getInclusionRep());

		return inclusionRep;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper#createMRStructureRep(java.lang.Class)
	 */
	/**
	 * @param repClass
	 * @return MRStructureRep
	 */
	public MRStructureRep createMRStructureRep(Class repClass) {

		MRStructureRep siblingRep = null;

		// Passing null for both reps forces creation of a new AdapterTypeRep without defaults.
		siblingRep = ((new AdapterStructureRepHelper(repClass, null, null)).getStructureRep());

		return siblingRep;
	}

	/**
	 * @param mrMessage
	 * @param mrMessageSetRep
	 * @return AdapterMessageRep
	 */
	public AdapterMessageRep getCICSAdapterMessageRep(
			MRMessage mrMessage,
			AdapterMessageSetRep mrMessageSetRep
	) {
		MRMessageRep messageRep = null;

		/*
		 *	Return null if we weren't given the necessary ingredients
		 *	to go forward.
		 */
		if (mrMessage == null) {
			return null;
		}

		/*
		 *	Get the physical representation from super class that handles
		 *	the generic case.
		 */
		messageRep = (MRMessageRep) super.getMRMessageRep(mrMessage.getMRMessageRep(), AdapterMessageRep.class, mrMessageSetRep);

		if (messageRep != null) {
			return (AdapterMessageRep) messageRep;
		} else {
			return null;
		}
	}

	/**
	 * @param mrMessage
	 * @param mrMessageSetRep
	 * @return AdapterMSGRepHelper
	 */
	public AdapterMSGRepHelper getCICSAdapterMessageRepHelper(
			MRMessage mrMessage,
			AdapterMessageSetRep mrMessageSetRep
	) {
		MRMessageRep messageRep = null;

		// With no message, the helper creates a new rep, taking defaults from mrMessageSetRep if
		// given.
		if (mrMessage != null) {
			messageRep = (MRMessageRep) super.getMRMessageRep(mrMessage.getMRMessageRep(), AdapterMessageRep.class, mrMessageSetRep);
		}

		return (new AdapterMSGRepHelper((AdapterMessageRep) messageRep, mrMessageSetRep));
	}

	/**
	 * @param mrMessageSet MRMessageSet
	 * @return AdapterMSGSetRepHelper
	 */
	public AdapterMSGSetRepHelper getCICSAdapterMessageSetRepHelper(MRMessageSet mrMessageSet) {
		return (new AdapterMSGSetRepHelper(mrMessageSet));
	}

	/**
	 * @param mrMessageSet
	 * @return AdapterMessageSetRep
	 */
	public AdapterMessageSetRep getCICSAdapterMessageSetRep(MRMessageSet mrMessageSet) {
		// A new helper per call, so no lookup result is cached between calls.
		AdapterMSGSetRepHelper msgsrhelper = new AdapterMSGSetRepHelper(mrMessageSet);
		return msgsrhelper.getCICSAdapterMSGSetRep();
	}

}
