package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * MR_BaseModelElementAuxiliaryInfo object.
 * 
 * 
 */
public interface MRBaseModelElementAuxiliaryInfo extends EObject {

	/**
	 * isDescoped returns a primitive boolean and cannot report "absent", so isSetDescoped is the
	 * only way to tell an unset value from false. getId_deprecated returns an Integer and may
	 * return null. The two MRMessageSetID associations record which message set created this
	 * object and which one last changed it.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Gets the value of the {@link com.ibm.etools.msg.msgmodel.MRObjectStatusKind}
	 * object representing the
	 * status of the object.
	 */
	MRObjectStatusKind getStatus();

	/**
	 * @see #getStatus()
	 */
	void setStatus(MRObjectStatusKind newStatus);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetStatus();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetStatus();

	/**
	 * Gets the boolean value indicating whether the object is descoped.  
	 * True indicates that the object is descoped.
	 */
	boolean isDescoped();

	/**
	 * @see #isDescoped()
	 */
	void setDescoped(boolean newDescoped);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetDescoped();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetDescoped();

	/**
	 * Deprecated attribute.
	 * Gets the value of the {@link java.lang.Integer} 
	 * object representing the
	 * unique id for this object.
	 */
	Integer getId_deprecated();

	/**
	 * @see #getId_deprecated()
	 */
	void setId_deprecated(Integer newId_deprecated);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetId_deprecated();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetId_deprecated();

	/**
	 * Gets the value of the {@link com.ibm.etools.msg.msgmodel.MRMessageSetID}
	 * object associated with MR_BaseModelElementAuxiliaryInfo.
	 */
	MRMessageSetID getCreationMessageSetId();

	/**
	 * Changes the value of MR_BaseModelElementAuxiliaryInfo's
	 * creationMessageSetId association
	 * to the specified {@link com.ibm.etools.msg.msgmodel.MRMessageSetID}
	 * object.
	 */
	void setCreationMessageSetId(MRMessageSetID newCreationMessageSetId);

	/**
	 * Gets the value of the {@link com.ibm.etools.msg.msgmodel.MRMessageSetID}
	 * object associated with MR_BaseModelElementAuxiliaryInfo.
	 */
	MRMessageSetID getLastModifiedMessageSetId();

	/**
	 * Changes the value of MR_BaseModelElementAuxiliaryInfo's
	 * lastModifiedMessageSetId association
	 * to the specified {@link com.ibm.etools.msg.msgmodel.MRMessageSetID}
	 * object.
	 */
	void setLastModifiedMessageSetId(MRMessageSetID newLastModifiedMessageSetId);

}
