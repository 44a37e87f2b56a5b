package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Represents members of a message category.
 * 
 * 
 */
public interface MRMessageCategoryMember extends MRBase {

	/**
	 * This type extends MRBase, not MRBaseModelElement, so it has no change history or
	 * model-element auxiliary info. The role name, WSDL role and documentation role can each be
	 * unset. The MRMessage association has no unset method.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link String}
	 * object representing the
	 * role name for the category member.
	 */
	String getRoleName();

	/**
	 * @see #getRoleName()
	 */
	void setRoleName(String newRoleName);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetRoleName();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetRoleName();

	/**
	 * Gets the value of the {@link com.ibm.etools.msg.msgmodel.MRWSDLRoleKind}
	 * object representing the
	 * kind of WSDL role that represents the category member.
	 */
	MRWSDLRoleKind getWsdlRole();

	/**
	 * @see #getWsdlRole()
	 */
	void setWsdlRole(MRWSDLRoleKind newWsdlRole);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetWsdlRole();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetWsdlRole();

	/**
	 * Gets the value of the {@link String}
	 * object representing the
	 * documentation role of the category member.
	 */
	String getDocRole();

	/**
	 * @see #getDocRole()
	 */
	void setDocRole(String newDocRole);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetDocRole();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetDocRole();

	/**
	 * Gets the value of the {@link com.ibm.etools.msg.msgmodel.MRMessage}
	 * object associated with MR_MessageCategoryMember.
	 */
	MRMessage getMRMessage();

	/**
	 * Changes the value of MR_MessageCategoryMember's
	 * MR_Message association
	 * to the specified {@link com.ibm.etools.msg.msgmodel.MRMessage}
	 * object.
	 */
	void setMRMessage(MRMessage newMRMessage);

}
