/*
 * Looks up the CWF inclusion representation of a message collection's include and wraps it in an
 * MRCWFInclusionRepHelper. The lookup goes through the inherited getMRInclusionRep, filtered to
 * MRCWFInclusionRep and the given CWF message set. Each instance also builds its own simple and
 * aggregate instance type descriptors from the type-descriptor factory.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;

public class MRCWFPhysicalRepHelper extends MRMsgCollectionPhysicalRepHelper {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Field initializers run in the order they are written, so the factory must be declared before
	 * the two descriptors created from it.
	 */
	protected TypeDescriptorFactory typeDescFactory = EMFUtil.getTypeDescriptorFactory();
	protected SimpleInstanceTD simpleTD = typeDescFactory.createSimpleInstanceTD();
	protected AggregateInstanceTD aggrTD = typeDescFactory.createAggregateInstanceTD();


	/**
	 * Constructor for MRCWFPhysicalRepHelper.
	 */
	public MRCWFPhysicalRepHelper(MRMsgCollection mrMsgCollection) {
		super(mrMsgCollection);
	}

	/**
	 * Returns null for a null include or when no matching CWF representation is found.
	 */
	public MRCWFInclusionRep getMRCWFInclusionRep(MRBaseInclude include,MRCWFMessageSetRep messageSetRep) {
		if (include == null) {
			return null;
		}
		// The class argument limits the search to CWF inclusion representations that belong to
		// this message set.
		MRInclusionRep incRep = super.getMRInclusionRep(include.getMRInclusionRep(),MRCWFInclusionRep.class,messageSetRep);
		return incRep != null ? (MRCWFInclusionRep)incRep:null;
	}
	
	/**
	 * Unlike getMRCWFInclusionRep, this always returns a helper. A null include or a failed lookup
	 * wraps a null representation.
	 */
	public MRCWFInclusionRepHelper getMRCWFInclusionRepHelper(MRBaseInclude include,MRCWFMessageSetRep messageSetRep) {
		MRInclusionRep incRep = null;
		if (include != null) {
			 incRep = super.getMRInclusionRep(include.getMRInclusionRep(),MRCWFInclusionRep.class,messageSetRep);
		}
		return new MRCWFInclusionRepHelper((MRCWFInclusionRep)incRep, messageSetRep);
	}
}
