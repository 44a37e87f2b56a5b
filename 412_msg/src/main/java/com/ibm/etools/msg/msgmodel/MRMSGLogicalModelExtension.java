package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>MRMSG Logical Model Extension</b></em>'. <!--
 * end-user-doc -->
 * 
 * <p> The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension#getInterpretValueAs <em>Interpret Value As</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension#getMessageAlias <em>Message Alias</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMSGLogicalModelExtension()
 * @model kind="class"
 * @generated
 */
public interface MRMSGLogicalModelExtension extends MRBaseLogicalModelextension {

	/**
	 * Returns the value of the '<em><b>Interpret Value As</b></em>' attribute. The literals are from the enumeration
	 * {@link com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Interpret Value As</em>' attribute.
	 * @see com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind
	 * @see #setInterpretValueAs(MRInterpretValueAsKind)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMSGLogicalModelExtension_InterpretValueAs()
	 * @model annotation="Documentation kind='short'"
	 * @generated
	 */
	MRInterpretValueAsKind getInterpretValueAs();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension#getInterpretValueAs <em>Interpret Value As</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Interpret Value As</em>' attribute.
	 * @see com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind
	 * @see #getInterpretValueAs()
	 * @generated
	 */
	void setInterpretValueAs(MRInterpretValueAsKind value);

	/**
	 * Returns the value of the '<em><b>Message Alias</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '<em>Message Alias</em>' attribute.
	 * @see #setMessageAlias(String)
	 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMSGLogicalModelExtension_MessageAlias()
	 * @model
	 * @generated
	 */
	String getMessageAlias();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension#getMessageAlias <em>Message Alias</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Message Alias</em>' attribute.
	 * @see #getMessageAlias()
	 * @generated
	 */
	void setMessageAlias(String value);

} // MRMSGLogicalModelExtension
