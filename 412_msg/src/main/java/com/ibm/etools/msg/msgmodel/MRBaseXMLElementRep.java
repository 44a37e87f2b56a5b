package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.msg.coremodel.MRBaseRep;

/**
 * A representation of: {@link org.eclipse.xsd.XSDElementDeclaration}, and
 * {@link org.eclipse.xsd.XSDAttributeDeclaration} <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRBaseXMLElementRep()
 * @model interface="true" abstract="true"
 * @generated
 */
public interface MRBaseXMLElementRep extends MRBaseRep {
	/**
	 * Returns the value of the '<em><b>Xml Name</b></em>' attribute. 
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * 
	 * 	This allows the author to control the rules which govern the formation of the  tag names used in the physical message
	 *     payload
	 * 	
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Xml Name</em>' attribute.
	 * @see #setXmlName(String)
	 * @see #unsetXmlName()
	 * @see #isSetXmlName()
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRBaseXMLElementRep_XmlName()
	 * @model unsettable="true"
	 * @generated
	 */
	String getXmlName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep#getXmlName <em>Xml Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Xml Name</em>' attribute.
	 * @see #isSetXmlName()
	 * @see #unsetXmlName()
	 * @see #getXmlName()
	 * @generated
	 */
	void setXmlName(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep#getXmlName <em>Xml Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isSetXmlName()
	 * @see #getXmlName()
	 * @see #setXmlName(String)
	 * @generated
	 */
	void unsetXmlName();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep#getXmlName <em>Xml Name</em>}' attribute is set.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return whether the value of the '<em>Xml Name</em>' attribute is set.
	 * @see #unsetXmlName()
	 * @see #getXmlName()
	 * @see #setXmlName(String)
	 * @generated
	 */
	boolean isSetXmlName();

	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * 
	 * 	This defines the payload size and format of some tag types. This includes numeric and Date/Time data types
	 *     where it is necessary to define field length and the way a Date/Time data type is formatted.
	 * 	
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Format</em>' attribute.
	 * @see #isSetFormat()
	 * @see #setFormat(String)
	 * @see #unsetFormat()
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRBaseXMLElementRep_Format()
	 * @model unsettable="true"
	 * @generated
	 */
	String getFormat();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep#getFormat <em>Format</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Format</em>' attribute.
	 * @see #isSetFormat()
	 * @see #unsetFormat()
	 * @see #getFormat()
	 * @generated
	 */
	void setFormat(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep#getFormat <em>Format</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isSetFormat()
	 * @see #getFormat()
	 * @see #setFormat(String)
	 * @generated
	 */
	void unsetFormat();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep#getFormat <em>Format</em>}' attribute is set.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return whether the value of the '<em>Format</em>' attribute is set.
	 * @see #unsetFormat()
	 * @see #getFormat()
	 * @see #setFormat(String)
	 * @generated
	 */
	boolean isSetFormat();

	/**
	 * Returns the value of the '<em><b>Encoding</b></em>' attribute. The literals are from the enumeration
	 * {@link com.ibm.etools.msg.msgmodel.MREncodingKind}. The default value is
	 * <code>"CDATA Hex Literal"</code>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * 
	 * 	Identifies the way the payload is encoded for transmission. Valid options are:  XML CDATA Literal,     XML CDATA Hex, and Readable payload.
	 * 	
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Encoding</em>' attribute.
	 * @see com.ibm.etools.msg.msgmodel.MREncodingKind
	 * @see #setEncoding(MREncodingKind)
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRBaseXMLElementRep_Encoding()
	 * @model default="CDATA Hex Literal"
	 * @generated
	 */
	MREncodingKind getEncoding();

	/**
	 * Sets the value of the '{@link com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep#getEncoding <em>Encoding</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Encoding</em>' attribute.
	 * @see com.ibm.etools.msg.msgmodel.MREncodingKind
	 * @see #getEncoding()
	 * @generated
	 */
	void setEncoding(MREncodingKind value);

} // MRBaseXMLElementRep
