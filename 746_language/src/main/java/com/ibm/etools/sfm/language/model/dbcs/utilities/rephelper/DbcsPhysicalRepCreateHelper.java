/*
 * Looks up and creates DBCS physical reps for the messages, structures and inclusions of a message
 * collection. Each lookup is passed to the base physical-rep helper along with the DBCS class to
 * match. The get methods return the match or null. The helper getters always wrap the result in a
 * helper, which makes a new rep when nothing matched. The createMR methods build unattached reps
 * without message-set defaults.
 */
package com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper;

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
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsStructureRep;

public class DbcsPhysicalRepCreateHelper extends MRBasePhysicalRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
	"AIMCSFM00 " + //$NON-NLS-1$
	"5724T07 " + //$NON-NLS-1$
	"(C) Copyright Example Corp. 2005, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - " + //$NON-NLS-1$
	"Use, duplication or disclosure restricted " + //$NON-NLS-1$
	"by GSA ADP Schedule Contract with Example Corp." + //$NON-NLS-1$
	""; //$NON-NLS-1$

	public DbcsPhysicalRepCreateHelper(MRMsgCollection mrMsgCollection) {
		super(mrMsgCollection);
	}

	/**
	 * Returns null if either argument is null. Otherwise the base helper picks, from the include's
	 * inclusion reps, the DbcsDesc that belongs to projectRep.
	 */
	public DbcsDesc getDbcsDesc(MRBaseInclude baseLocal, MRMessageSetRep projectRep) {
		if ((baseLocal == null) || (projectRep == null))
			return null;

		MRInclusionRep inclusionRep = super.getMRInclusionRep(baseLocal.getMRInclusionRep(), DbcsDesc.class, projectRep);
		return (inclusionRep != null) ? (DbcsDesc) inclusionRep : null;
	}

	/**
	 * Unlike getDbcsDesc, a null projectRep does not stop the call. A null include skips the
	 * lookup, so the helper creates a new DbcsDesc and takes defaults from projectRep when
	 * projectRep is non-null.
	 */
	public DbcsDescHelper getDbcsDescHelper(MRBaseInclude mrBaseInclude, MRMessageSetRep projectRep) {

		MRInclusionRep inclusionRep = null;
		if (mrBaseInclude != null)
			inclusionRep = super.getMRInclusionRep(mrBaseInclude.getMRInclusionRep(), DbcsDesc.class, projectRep);
		return new DbcsDescHelper((DbcsDesc) inclusionRep, projectRep);
	}

	public DbcsStructureRep getDbcsStructureRep(MRBaseStructure baseLocal, MRMessageSetRep projectRep) {
		if ((baseLocal == null) || (projectRep == null))
			return null;

		MRStructureRep inclusionRep = super.getMRStructureRep(baseLocal.getMRStructureRep(), DbcsStructureRep.class, projectRep);
		return (inclusionRep != null) ? (DbcsStructureRep) inclusionRep : null;
	}

	/**
	 * Same pattern for structures: a failed or skipped lookup leaves a null rep, so the helper
	 * builds a new DbcsStructureRep.
	 */
	public DbcsStructureRepHelper getDbcsStructureRepHelper(MRBaseStructure baseStructure, MRMessageSetRep projectRep) {

		MRStructureRep structureRep = null;
		if (baseStructure != null)
			structureRep = super.getMRStructureRep(baseStructure.getMRStructureRep(), DbcsStructureRep.class, projectRep);
		return new DbcsStructureRepHelper(DbcsStructureRep.class, (DbcsStructureRep) structureRep, projectRep);
	}

	/**
	 * Each call yields a new DbcsMessageRep through the helper's null-input path; it has no
	 * message-set defaults because no set rep is given.
	 */
	public MRMessageRep createMRMessageRep(Class mrClass) {
		DbcsMSGRepHelper helper = new DbcsMSGRepHelper((DbcsMessageRep) null, (DbcsMessageSetRep) null);
		return (MRMessageRep) helper.getMessageRep();

	}

	public MRInclusionRep createMRInclusionRep(Class mrClass) {
		DbcsDescHelper helper = new DbcsDescHelper((DbcsDesc) null, (DbcsMessageSetRep) null);
		return (MRInclusionRep) helper.getDbcsDesc();
	}

	/**
	 * Of the three factory methods, only this one passes mrClass on to its helper.
	 */
	public MRStructureRep createMRStructureRep(Class mrClass) {
		DbcsStructureRepHelper helper = new DbcsStructureRepHelper(mrClass, (DbcsStructureRep) null, (DbcsMessageSetRep) null);
		return (MRStructureRep) helper.getStructureRep();
	}


	/**
	 * Only a null message returns early; projectRep goes to the base lookup as given, even when it
	 * is null.
	 */
	public DbcsMessageRep getDbcsMessageRep(MRMessage message, DbcsMessageSetRep projectRep) {
		if (message == null)
			return null;
		MRMessageRep messageRep = super.getMRMessageRep(message.getMRMessageRep(), DbcsMessageRep.class, projectRep);
		return (messageRep != null) ? (DbcsMessageRep) messageRep : null;
	}

	public DbcsMSGRepHelper getDbcsMessageRepHelper(MRMessage message, DbcsMessageSetRep projectRep) {

		MRMessageRep messageRep = null;
		if (message != null)
			messageRep = super.getMRMessageRep(message.getMRMessageRep(), DbcsMessageRep.class, projectRep);
		return new DbcsMSGRepHelper((DbcsMessageRep) messageRep, projectRep);
	}

	public DbcsMSGSetRepHelper getDbcsMessageSetRepHelper(MRMessageSet msgSet) {
		return new DbcsMSGSetRepHelper(msgSet);
	}

	/**
	 * A new helper is built on each call. Its cached field is never set, so the answer comes from
	 * the search by name and then by class.
	 */
	public DbcsMessageSetRep getDbcsMessageSetRep(MRMessageSet msgSet) {
		DbcsMSGSetRepHelper helper = new DbcsMSGSetRepHelper(msgSet);
		return helper.getDbcsMSGSetRep();
	}
}
