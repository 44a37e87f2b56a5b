package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.common.util.EList;

/**
 * Model interface for a message set. Most attributes follow an unsettable pattern: isSet reports
 * whether a value was explicitly given, and unset returns the attribute to its not-set state,
 * which is distinct from setting a default value.
 */
public interface MRMessageSet extends MRBase {
    String copyright = "(c) Copyright Example Corp. - All Rights Reserved.";

    /**
     * Returns the value of the '<em><b>Type Prefix</b></em>' attribute.
     * @return the value of the '<em>Type Prefix</em>' attribute.
     * @see #isSetMessageTypePrefix()
     * @see #unsetMessageTypePrefix()
     * @see #setMessageTypePrefix(String)
     */
    String getMessageTypePrefix();

	/**
     * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#getMessageTypePrefix <em>Message Type Prefix</em>}' attribute.
     * @param value the new value of the '<em>Message Type Prefix</em>' attribute.
     * @see #isSetMessageTypePrefix()
     * @see #unsetMessageTypePrefix()
     * @see #getMessageTypePrefix()
     */
	void setMessageTypePrefix(String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#getMessageTypePrefix <em>Message Type Prefix</em>}' attribute.
     * @see #isSetMessageTypePrefix()
     * @see #getMessageTypePrefix()
     * @see #setMessageTypePrefix(String)
     */
	void unsetMessageTypePrefix();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#getMessageTypePrefix <em>Message Type Prefix</em>}' attribute is set.
     * @return whether the value of the '<em>Message Type Prefix</em>' attribute is set.
     * @see #unsetMessageTypePrefix()
     * @see #getMessageTypePrefix()
     * @see #setMessageTypePrefix(String)
     */
	boolean isSetMessageTypePrefix();

	/**
     * Returns the value of the '<em><b>Parser Domain</b></em>' attribute.
     * @return the value of the '<em>Parser Domain</em>' attribute.
     * @see #isSetParserDomain()
     * @see #unsetParserDomain()
     * @see #setParserDomain(String)
     */
	String getParserDomain();

	/**
     * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#getParserDomain <em>Parser Domain</em>}' attribute.
     * @param value the new value of the '<em>Parser Domain</em>' attribute.
     * @see #isSetParserDomain()
     * @see #unsetParserDomain()
     * @see #getParserDomain()
     */
	void setParserDomain(String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#getParserDomain <em>Parser Domain</em>}' attribute.
     * @see #isSetParserDomain()
     * @see #getParserDomain()
     * @see #setParserDomain(String)
     */
	void unsetParserDomain();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#getParserDomain <em>Parser Domain</em>}' attribute is set.
     * @return whether the value of the '<em>Parser Domain</em>' attribute is set.
     * @see #unsetParserDomain()
     * @see #getParserDomain()
     * @see #setParserDomain(String)
     */
	boolean isSetParserDomain();

	/**
     * Returns the value of the '<em><b>Namespaces Enabled</b></em>' attribute.
     * @return the value of the '<em>Namespaces Enabled</em>' attribute.
     * @see #isSetNamespacesEnabled()
     * @see #unsetNamespacesEnabled()
     * @see #setNamespacesEnabled(boolean)
     */
	boolean isNamespacesEnabled();

	/**
     * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#isNamespacesEnabled <em>Namespaces Enabled</em>}' attribute.
     * @param value the new value of the '<em>Namespaces Enabled</em>' attribute.
     * @see #isSetNamespacesEnabled()
     * @see #unsetNamespacesEnabled()
     * @see #isNamespacesEnabled()
     */
	void setNamespacesEnabled(boolean value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#isNamespacesEnabled <em>Namespaces Enabled</em>}' attribute.
     * @see #isSetNamespacesEnabled()
     * @see #isNamespacesEnabled()
     * @see #setNamespacesEnabled(boolean)
     */
	void unsetNamespacesEnabled();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#isNamespacesEnabled <em>Namespaces Enabled</em>}' attribute is set.
     * @return whether the value of the '<em>Namespaces Enabled</em>' attribute is set.
     * @see #unsetNamespacesEnabled()
     * @see #isNamespacesEnabled()
     * @see #setNamespacesEnabled(boolean)
     */
	boolean isSetNamespacesEnabled();

	/**
     * Returns the value of the '<em><b>Length Facet As Max Length</b></em>' attribute.
     * @return the value of the '<em>Length Facet As Max Length</em>' attribute.
     * @see #isSetLengthFacetAsMaxLength()
     * @see #unsetLengthFacetAsMaxLength()
     * @see #setLengthFacetAsMaxLength(boolean)
     */
	boolean isLengthFacetAsMaxLength();

	/**
     * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#isLengthFacetAsMaxLength <em>Length Facet As Max Length</em>}' attribute.
     * @param value the new value of the '<em>Length Facet As Max Length</em>' attribute.
     * @see #isSetLengthFacetAsMaxLength()
     * @see #unsetLengthFacetAsMaxLength()
     * @see #isLengthFacetAsMaxLength()
     */
	void setLengthFacetAsMaxLength(boolean value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#isLengthFacetAsMaxLength <em>Length Facet As Max Length</em>}' attribute.
     * @see #isSetLengthFacetAsMaxLength()
     * @see #isLengthFacetAsMaxLength()
     * @see #setLengthFacetAsMaxLength(boolean)
     */
	void unsetLengthFacetAsMaxLength();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#isLengthFacetAsMaxLength <em>Length Facet As Max Length</em>}' attribute is set.
     * @return whether the value of the '<em>Length Facet As Max Length</em>' attribute is set.
     * @see #unsetLengthFacetAsMaxLength()
     * @see #isLengthFacetAsMaxLength()
     * @see #setLengthFacetAsMaxLength(boolean)
     */
	boolean isSetLengthFacetAsMaxLength();

	/**
     * Returns the value of the '<em><b>MR Message Set Rep</b></em>' list.
     * @return the value of the '<em>MR Message Set Rep</em>' list.
     */
	EList getMRMessageSetRep();

	/**
     * Returns the value of the '<em><b>MR Msg Collection</b></em>' list.
     * @return the value of the '<em>MR Msg Collection</em>' list.
     */
	EList getMRMsgCollection();

	/**
     * Returns the value of the '<em><b>Default Rep</b></em>' reference.
     * @return the value of the '<em>Default Rep</em>' reference.
     * @see #setDefaultRep(MRMessageSetWireFormatRep)
     */
	MRMessageSetWireFormatRep getDefaultRep();

	/**
     * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#getDefaultRep <em>Default Rep</em>}' reference.
     * @param value the new value of the '<em>Default Rep</em>' reference.
     * @see #getDefaultRep()
     */
	void setDefaultRep(MRMessageSetWireFormatRep value);

	/**
     * Returns the value of the '<em><b>MR Message Category</b></em>' list.
     * @return the value of the '<em>MR Message Category</em>' list.
     */
	EList getMRMessageCategory();

	/**
     * Returns the value of the '<em><b>MR Message Set ID</b></em>' list.
     * @return the value of the '<em>MR Message Set ID</em>' list.
     */
	EList getMRMessageSetID();

	/**
	 * Returns the value of the '<em><b>baseMessageSetId</b></em>' reference.
	 * @return the value of the '<em>baseMessageSetId</em>' reference.
	 */
	public MRMessageSetID getBaseMessageSetId();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#getBaseMessageSetId <em>BaseMessageSetId</em>}' reference.
	 * @param value the new value of the '<em>BaseMessageSetId</em>' reference.
	 * @see #getBaseMessageSetId()
	 */
	public void setBaseMessageSetId(MRMessageSetID value);

	/**
	 * Returns the value of the '<em><b>currentMessageSetId</b></em>' reference.
	 * @return the value of the '<em>currentMessageSetId</em>' reference.
	 */
	public MRMessageSetID getCurrentMessageSetId();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#getCurrentMessageSetId <em>CurrentMessageSetId</em>}' reference.
	 * @param value the new value of the '<em>CurrentMessageSetId</em>' reference.
	 * @see #getCurrentMessageSetId()
	 */
	public void setCurrentMessageSetId(MRMessageSetID value);

	/**
     * Returns the value of the '<em><b>MR Message Set Auxiliary Info</b></em>' reference.
     * @return the value of the '<em>MR Message Set Auxiliary Info</em>' reference.
     * @see #setMRMessageSetAuxiliaryInfo(MRMessageSetAuxiliaryInfo)
     */
	MRMessageSetAuxiliaryInfo getMRMessageSetAuxiliaryInfo();

	/**
     * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMessageSet#getMRMessageSetAuxiliaryInfo <em>MR Message Set Auxiliary Info</em>}' reference.
     * @param value the new value of the '<em>MR Message Set Auxiliary Info</em>' reference.
     * @see #getMRMessageSetAuxiliaryInfo()
     */
	void setMRMessageSetAuxiliaryInfo(MRMessageSetAuxiliaryInfo value);

} // MRMessageSet
