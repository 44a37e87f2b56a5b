package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.msg.msgmodel.impl.MSGModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage
 * 
 */
public interface MSGModelFactory extends EFactory{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 */
	MSGModelFactory eINSTANCE = MSGModelFactoryImpl
			.init();

	/**
	 * Returns a new object of class '<em>MR CWF Integer Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Integer Rep</em>'.
	 * 
	 */
	MRCWFIntegerRep createMRCWFIntegerRep();

	/**
	 * Returns a new object of class '<em>MR CWF String Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF String Rep</em>'.
	 * 
	 */
	MRCWFStringRep createMRCWFStringRep();

	/**
	 * Returns a new object of class '<em>MR CWF Binary Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Binary Rep</em>'.
	 * 
	 */
	MRCWFBinaryRep createMRCWFBinaryRep();

	/**
	 * Returns a new object of class '<em>MR CWF Float Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Float Rep</em>'.
	 * 
	 */
	MRCWFFloatRep createMRCWFFloatRep();

	/**
	 * Returns a new object of class '<em>MRXML Message Set Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRXML Message Set Rep</em>'.
	 * @msg-obsolete XML "wire-format based" rendering of messages, level 1 and level 2 are deprecated
	 * and have been replaced by XML schema based rendering, level 3.
	 * 
	 */
	MRXMLMessageSetRep createMRXMLMessageSetRep();

	/**
	 * Returns a new object of class '<em>MR CWF Message Set Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Message Set Rep</em>'.
	 * @msg-obsolete CWF "wire-format based" rendering of messages, level 1 is deprecated
	 * and replaced by XML schema based rendering, level 3.
	 * 
	 */
	MRCWFMessageSetRep createMRCWFMessageSetRep();

	/**
	 * Returns a new object of class '<em>MRTDS Message Set Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRTDS Message Set Rep</em>'.
	 * @msg-obsolete TDS "wire-format based" rendering of messages, level 1 is deprecated, and is 
	 * replaced with the XML schema-based rendering of messages, level 3.
	 * 
	 */
	MRTDSMessageSetRep createMRTDSMessageSetRep();

	/**
	 * Returns a new object of class '<em>MR CWF Structure Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Structure Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * CWF, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRCWFStructureRep createMRCWFStructureRep();

	/**
	 * Returns a new object of class '<em>MRTDS Structure Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRTDS Structure Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * TDS, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRTDSStructureRep createMRTDSStructureRep();

	/**
	 * Returns a new object of class '<em>MRXML Structure Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRXML Structure Rep</em>'.
	 * @msg-obsolete This logical representation supports XML-based encoding on the physical wire-format.
	 * Generation is being replaced by wrapping the model in XSD schemas, where each element is given a xsd:appinfo 
	 * tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRXMLStructureRep createMRXMLStructureRep();

	/**
	 * Returns a new object of class '<em>MR CWF Element Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Element Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * CWF, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRCWFElementRep createMRCWFElementRep();

	/**
	 * Returns a new object of class '<em>MRXML Message Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRXML Message Rep</em>'.
	 * @msg-obsolete This logical representation supports XML-based encoding on the physical wire-format.
	 * Generation is being replaced by wrapping the model in XSD schemas, where each element is given a xsd:appinfo 
	 * tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRXMLMessageRep createMRXMLMessageRep();

	/**
	 * Returns a new object of class '<em>MRTDS Message Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRTDS Message Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * TDS, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRTDSMessageRep createMRTDSMessageRep();

	/**
	 * Returns a new object of class '<em>MR CWF Inclusion Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Inclusion Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * CWF, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRCWFInclusionRep createMRCWFInclusionRep();

	/**
	 * Returns a new object of class '<em>MRXML Element Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRXML Element Rep</em>'.
	 * @msg-obsolete This logical representation supports XML-based encoding on the physical wire-format.
	 * Generation is being replaced by wrapping the model in XSD schemas, where each element is given a xsd:appinfo 
	 * tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRXMLElementRep createMRXMLElementRep();

	/**
	 * Returns a new object of class '<em>MRTDS Element Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRTDS Element Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * TDS, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRTDSElementRep createMRTDSElementRep();

	/**
	 * Returns a new object of class '<em>MRXML Inclusion Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRXML Inclusion Rep</em>'.
	 * @msg-obsolete This logical representation supports XML-based encoding on the physical wire-format.
	 * Generation is being replaced by wrapping the model in XSD schemas, where each element is given a xsd:appinfo 
	 * tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRXMLInclusionRep createMRXMLInclusionRep();

	/**
	 * Returns a new object of class '<em>MRTDS Inclusion Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRTDS Inclusion Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * TDS, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRTDSInclusionRep createMRTDSInclusionRep();

	/**
	 * Returns a new object of class '<em>MR CWF Simple Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Simple Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * CWF, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRCWFSimpleRep createMRCWFSimpleRep();

	/**
	 * Returns a new object of class '<em>MR CWF Date Time Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Date Time Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * CWF, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRCWFDateTimeRep createMRCWFDateTimeRep();

	/**
	 * Returns a new object of class '<em>MR CWF Message Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Message Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * CWF, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRCWFMessageRep createMRCWFMessageRep();

	/**
	 * Returns a new object of class '<em>MR CWF External Decimal Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF External Decimal Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * CWF, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRCWFExternalDecimalRep createMRCWFExternalDecimalRep();

	/**
	 * Returns a new object of class '<em>MR CWF Packed Decimal Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Packed Decimal Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * CWF, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRCWFPackedDecimalRep createMRCWFPackedDecimalRep();

	/**
	 * Returns a new object of class '<em>MR CWF Aggregate Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Aggregate Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * CWF, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRCWFAggregateRep createMRCWFAggregateRep();

	/**
	 * Returns a new object of class '<em>MR Lang Message Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR Lang Message Rep</em>'.
	 * @msg-obsolete This model object supports the language-based logical representation of Messages, which is 
	 * now deprecated.
	 * 
	 */
	MRLangMessageRep createMRLangMessageRep();

	/**
	 * Returns a new object of class '<em>MR Lang Structure Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR Lang Structure Rep</em>'.
	 * @msg-obsolete This model object supports the language-based logical representation of Messages, which is 
	 * now deprecated.
	 * 
	 */
	MRLangStructureRep createMRLangStructureRep();

	/**
	 * Returns a new object of class '<em>MR Lang Element Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR Lang Element Rep</em>'.
	 * @msg-obsolete This model object supports the language-based logical representation of Messages, which is 
	 * now deprecated.
	 * 
	 */
	MRLangElementRep createMRLangElementRep();

	/**
	 * Returns a new object of class '<em>MR Lang Inclusion Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR Lang Inclusion Rep</em>'.
	 * @msg-obsolete This model object supports the language-based logical representation of Messages, which is 
	 * now deprecated.
	 * 
	 */
	MRLangInclusionRep createMRLangInclusionRep();

	/**
	 * Returns a new object of class '<em>MR Lang Attribute Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR Lang Attribute Rep</em>'.
	 * @msg-obsolete This model object supports the language-based logical representation of Messages, which is 
	 * now deprecated.
	 * 
	 */
	MRLangAttributeRep createMRLangAttributeRep();

	/**
	 * Returns a new object of class '<em>MR CWF Attribute Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR CWF Attribute Rep</em>'.
	 * @msg-obsolete This model object supports fixed-length encoding on the physical wire-format, based on CWF, which 
	 * is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element is given 
	 * a xsd:appinfo tag specifying the exact physical rendering of the element.
	 *
	 */
	MRCWFAttributeRep createMRCWFAttributeRep();

	/**
	 * Returns a new object of class '<em>MRXML Attribute Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRXML Attribute Rep</em>'.
	 * @msg-obsolete This model object supports XML-based encoding on the physical wire-format.
	 * Generation is being replaced by wrapping the model in XSD schemas, where each element is given a xsd:appinfo 
	 * tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRXMLAttributeRep createMRXMLAttributeRep();

	/**
	 * Returns a new object of class '<em>MRTDS Attribute Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MRTDS Attribute Rep</em>'.
	 * @msg-obsolete This model object supports fixed-length encoding on the physical wire-format, based on TDS, which is 
	 * deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element is given a xsd:appinfo 
	 * tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRTDSAttributeRep createMRTDSAttributeRep();

	/**
	 * Returns a new object of class '<em>MR Namespace Preference</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR Namespace Preference</em>'.
	 * @generated
	 */
	MRNamespacePreference createMRNamespacePreference();

	/**
	 * Returns a new object of class '<em>MR Base TDS Element Rep</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>MR Base TDS Element Rep</em>'.
	 * @msg-obsolete This logical representation supports fixed-length encoding on the physical wire-format, based on 
	 * TDS, which is deprecated.  Generation is being replaced by wrapping the model in XSD schemas, where each element
	 * is given a xsd:appinfo tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRBaseTDSElementRep createMRBaseTDSElementRep();

	/**
	 * Returns a new object of class '<em>MR Base XML Element Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR Base XML Element Rep</em>'.
	 * @msg-obsolete This logical representation supports XML-based encoding on the physical wire-format.
	 * Generation is being replaced by wrapping the model in XSD schemas, where each element is given a xsd:appinfo 
	 * tag specifying the exact physical rendering of the element.
	 * 
	 */
	MRBaseXMLElementRep createMRBaseXMLElementRep();

	/**
	 * Returns a new object of class '<em>MR MSG Logical Model Extension</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>MR MSG Logical Model Extension</em>'.
	 * @generated
	 */
	MRMSGLogicalModelExtension createMRMSGLogicalModelExtension();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * 
	 */
	MSGModelPackage getMSGModelPackage();

} // MSGModelFactory
