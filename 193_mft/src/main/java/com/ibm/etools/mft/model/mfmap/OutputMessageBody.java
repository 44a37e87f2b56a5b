package com.ibm.etools.mft.model.mfmap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Output Message Body</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.OutputMessageBody#getMessageSetID <em>Message Set ID</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.OutputMessageBody#getWireFormat <em>Wire Format</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getOutputMessageBody()
 * @model
 * @generated
 */
public interface OutputMessageBody extends OutputMessageResource {

	String getMessageSetID();

	void setMessageSetID(String value);

	void unsetMessageSetID();

	boolean isSetMessageSetID();

	String getWireFormat();

	void setWireFormat(String value);

	void unsetWireFormat();

	boolean isSetWireFormat();

	OutputMessageBody shallowClone();

} // OutputMessageBody
