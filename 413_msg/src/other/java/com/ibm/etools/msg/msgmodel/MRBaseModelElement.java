package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Base model element.
 *  
 * 
 */
public interface MRBaseModelElement extends MRBase {

	/**
	 * This is the common parent of most model types. Change history and auxiliary info are
	 * single-valued associations, with setters but no unset methods. Clearing them therefore means
	 * passing null, if the implementation accepts it.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link MRHistory}
	 * object associated with MR_BaseModelElement.
	 */
	MRHistory getChangeHistory();

	/**
	 * Changes the value of MR_BaseModelElement's
	 * changeHistory association
	 * to the specified {@link MRHistory}
	 * object.
	 */
	void setChangeHistory(MRHistory newChangeHistory);

	/**
	 * Gets the value of the {@link com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo}
	 * object associated with MR_BaseModelElement.
	 */
	MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo();

	/**
	 * Changes the value of MR_BaseModelElement's
	 * MR_BaseModelElement_AuxiliaryInfo association
	 * to the specified {@link com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo}
	 * object.
	 */
	void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo);

}
