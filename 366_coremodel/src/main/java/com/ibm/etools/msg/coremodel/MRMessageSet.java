package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.common.util.EList;

/**
 * The default rep is a plain reference, while the rep list, IDs and auxiliary info are
 * containment. The current and base message set IDs are contained separately from the ID list.
 */
public interface MRMessageSet extends MRBase {

	/**
	 * Returns the value of the 'Message Type Prefix' attribute
	 */
	String getMessageTypePrefix();

	/**
	 * Sets the value of the '<em>Message Type Prefix</em>' attribute
	 */
	void setMessageTypePrefix(String value);

	/**
	 * Returns the value of the 'Parser Domain' attribute
	 */
	String getParserDomain();

	/**
	 * Sets the value of the '<em>Parser Domain</em>' attribute
	 */
	void setParserDomain(String value);

	/**
	 * Returns the value of the 'Namespaces Enabled' attribute
	 */
	boolean isNamespacesEnabled();

	/**
	 * Sets the value of the '<em>Namespaces Enabled</em>' attribute
	 */
	void setNamespacesEnabled(boolean value);

	/**
	 * Returns the value of the 'Length Facet As Max Length' attribute
	 */
	boolean isLengthFacetAsMaxLength();

	/**
	 * Sets the value of the '<em>Length Facet As Max Length</em>' attribute
	 */
	void setLengthFacetAsMaxLength(boolean value);

	/**
	 * Returns the value of the 'Mset Version No' attribute
	 */
	String getMsetVersionNo();

	/**
	 * Sets the value of the '<em>Mset Version No</em>' attribute
	 */
	void setMsetVersionNo(String value);

	/**
	 * Returns the value of the 'Message Set Alias' attribute
	 */
	String getMessageSetAlias();

	/**
	 * Sets the value of the '<em>Message Set Alias</em>' attribute
	 */
	void setMessageSetAlias(String value);

	/**
	 * Returns the value of the 'Default Rep' reference
	 */
	MRMessageSetRep getDefaultRep();

	/**
	 * Sets the value of the '<em>Default Rep</em>' reference
	 */
	void setDefaultRep(MRMessageSetRep value);

	/**
	 * Returns the value of the 'MR Message Set Rep' containment reference list
	 */
	EList getMRMessageSetRep();

	/**
	 * Returns the value of the 'MR Msg Collection' containment reference list
	 */
	EList getMRMsgCollection();

	/**
	 * Returns the value of the 'MR Message Category' containment reference list
	 */
	EList getMRMessageCategory();

	/**
	 * Returns the value of the 'MR Message Set ID' containment reference list
	 */
	EList getMRMessageSetID();

	/**
	 * Returns the value of the 'MR Message Set Auxiliary Info' containment reference
	 */
	MRMessageSetAuxiliaryInfo getMRMessageSetAuxiliaryInfo();

	/**
	 * Sets the value of the '<em>MR Message Set Auxiliary Info</em>' containment reference
	 */
	void setMRMessageSetAuxiliaryInfo(MRMessageSetAuxiliaryInfo value);

	/**
	 * Returns the value of the 'Current Message Set Id' containment reference
	 */
	MRMessageSetID getCurrentMessageSetId();

	/**
	 * Sets the value of the '<em>Current Message Set Id</em>' containment reference
	 */
	void setCurrentMessageSetId(MRMessageSetID value);

	/**
	 * Returns the value of the 'Base Message Set Id' containment reference
	 */
	MRMessageSetID getBaseMessageSetId();

	/**
	 * Sets the value of the '<em>Base Message Set Id</em>' containment reference
	 */
	void setBaseMessageSetId(MRMessageSetID value);

	/**
	 * Returns the value of the 'Other Supported Domains' list
	 */
	EList getOtherSupportedDomains();

} // MRMessageSet
