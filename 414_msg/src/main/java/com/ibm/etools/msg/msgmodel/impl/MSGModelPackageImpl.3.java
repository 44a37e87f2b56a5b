package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class MSGModelPackageImpl extends EPackageImpl implements MSGModelPackage {
private EClass mrcwfIntegerRepEClass = null;
private EClass mrcwfStringRepEClass = null;
private EClass mrcwfBinaryRepEClass = null;
private EClass mrcwfFloatRepEClass = null;
private EClass mrxmlMessageSetRepEClass = null;
private EClass mrcwfMessageSetRepEClass = null;
private EClass mrtdsMessageSetRepEClass = null;
private EClass mrcwfStructureRepEClass = null;
private EClass mrtdsStructureRepEClass = null;
private EClass mrxmlStructureRepEClass = null;
private EClass mrcwfElementRepEClass = null;
private EClass mrxmlMessageRepEClass = null;
private EClass mrtdsMessageRepEClass = null;
private EClass mrcwfInclusionRepEClass = null;
private EClass mrxmlElementRepEClass = null;
private EClass mrtdsElementRepEClass = null;
private EClass mrxmlInclusionRepEClass = null;
private EClass mrtdsInclusionRepEClass = null;
private EClass mrcwfSimpleRepEClass = null;
private EClass mrcwfSimpleTDEClass = null;
private EClass mrcwfDateTimeRepEClass = null;
private EClass mrcwfMessageRepEClass = null;
private EClass mrcwfExternalDecimalRepEClass = null;
private EClass mrcwfPackedDecimalRepEClass = null;
private EClass mrcwfAggregateRepEClass = null;
private EClass mrcwfBaseRepEClass = null;
private EClass mrcwfBaseNumberRepEClass = null;
private EClass mrcwfNumberRepEClass = null;
private EClass mrLangMessageRepEClass = null;
private EClass mrLangStructureRepEClass = null;
private EClass mrLangElementRepEClass = null;
private EClass mrLangInclusionRepEClass = null;
private EClass mrLangAttributeRepEClass = null;
private EClass mrcwfAttributeRepEClass = null;
private EClass mrxmlAttributeRepEClass = null;
private EClass mrtdsAttributeRepEClass = null;
private EClass mrNamespacePreferenceEClass = null;
private EClass mrBaseTDSElementRepEClass = null;
private EClass mrBaseXMLElementRepEClass = null;
private EClass mrcwfLengthInfoEClass = null;
private EClass mrMessageSetWireFormatRepEClass = null;
private EClass mrmsgLogicalModelExtensionEClass = null;
private EEnum mrcwfByteAlignmentKindEEnum = null;
private EEnum mrMessageModeKindEEnum = null;
private EEnum mrMessageSetStateKindEEnum = null;
private EEnum mrStringJustificationKindEEnum = null;
private EEnum mrLengthUnitsKindEEnum = null;
private EEnum mrDataElementSeprationKindEEnum = null;
private EEnum mrcwfByteOrderKindEEnum = null;
private EEnum mrcwfFloatFormatKindEEnum = null;
private EEnum mrDayOfTheWeekKindEEnum = null;
private EEnum mrNullNumericEncodingKindEEnum = null;
private EEnum mrStandaloneDocumentKindEEnum = null;
private EEnum mrRenderKindEEnum = null;
private EEnum mrEncodingKindEEnum = null;
private EEnum mrMessagingStandardKindEEnum = null;
private EEnum mrcwfSignAndOrientationKindEEnum = null;
private EEnum mrConstraintKindEEnum = null;
private EEnum mrEncodingNullKindEEnum = null;
private EEnum mrTrimStringKindEEnum = null;
private EEnum mrtdsInterpretElementValueKindEEnum = null;
private EEnum mrtdsDataElementSeparationKindEEnum = null;
private EEnum mrCompressionTechniqueKindEEnum = null;
private EEnum mrDaysInFirstWeekKindEEnum = null;
private EEnum mrOutputNamespaceDeclarationKindEEnum = null;
private EEnum mrSuppressAbsentElementDelimitersKindEEnum = null;
private EEnum mrtdsRenderKindEEnum = null;
private EEnum mrOutputPolicyKindEEnum = null;
private EEnum mrInterpretValueAsKindEEnum = null;
private EEnum mrOutputPolicyForXsiTypeAttributeKindEEnum = null;
private EEnum mrxmlEncodingKindEEnum = null;
private boolean isInitialized = false;

/**
 * Complete the initialization of the package and its meta-model.  This
 * method is guarded to have no affect on any invocation but its first.
 */
public void initializePackageContents() {
	if (isInitialized) return;
	isInitialized = true;

	setName("msgmodel");
	setNsPrefix("MSGModel");
	setNsURI("http://www.ibm.com/msgmodel/2003/MSGModel");

	// Obtain other dependent packages
	TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl)EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi");
	MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel");
	XSDPackageImpl theXMLSchemaPackage = (XSDPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD");

	// Add supertypes to classes
	mrcwfIntegerRepEClass.getESuperTypes().add(theTypeDescriptorPackage.getIntegerTD());
	mrcwfIntegerRepEClass.getESuperTypes().add(this.getMRCWFNumberRep());
	mrcwfStringRepEClass.getESuperTypes().add(theTypeDescriptorPackage.getStringTD());
	mrcwfStringRepEClass.getESuperTypes().add(this.getMRCWFLengthInfo());
	mrcwfStringRepEClass.getESuperTypes().add(this.getMRCWFSimpleTD());
	mrcwfBinaryRepEClass.getESuperTypes().add(theTypeDescriptorPackage.getBinaryTD());
	mrcwfBinaryRepEClass.getESuperTypes().add(this.getMRCWFLengthInfo());
	mrcwfBinaryRepEClass.getESuperTypes().add(this.getMRCWFSimpleTD());
	mrcwfFloatRepEClass.getESuperTypes().add(theTypeDescriptorPackage.getFloatTD());
	mrcwfFloatRepEClass.getESuperTypes().add(this.getMRCWFBaseNumberRep());
	mrxmlMessageSetRepEClass.getESuperTypes().add(this.getMRMessageSetWireFormatRep());
	mrcwfMessageSetRepEClass.getESuperTypes().add(this.getMRMessageSetWireFormatRep());
	mrtdsMessageSetRepEClass.getESuperTypes().add(this.getMRMessageSetWireFormatRep());
	mrcwfStructureRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRStructureRep());
	mrtdsStructureRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRStructureRep());
	mrxmlStructureRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRStructureRep());
	mrcwfElementRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRElementRep());
	mrxmlMessageRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageRep());
	mrtdsMessageRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageRep());
	mrcwfInclusionRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRInclusionRep());
	mrxmlElementRepEClass.getESuperTypes().add(this.getMRBaseXMLElementRep());
	mrxmlElementRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRElementRep());
	mrtdsElementRepEClass.getESuperTypes().add(this.getMRBaseTDSElementRep());
	mrtdsElementRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRElementRep());
	mrxmlInclusionRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRInclusionRep());
	mrtdsInclusionRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRInclusionRep());
	mrcwfSimpleRepEClass.getESuperTypes().add(theTypeDescriptorPackage.getSimpleInstanceTD());
	mrcwfSimpleRepEClass.getESuperTypes().add(this.getMRCWFBaseRep());
	mrcwfDateTimeRepEClass.getESuperTypes().add(this.getMRCWFSimpleTD());
	mrcwfMessageRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageRep());
	mrcwfExternalDecimalRepEClass.getESuperTypes().add(theTypeDescriptorPackage.getExternalDecimalTD());
	mrcwfExternalDecimalRepEClass.getESuperTypes().add(this.getMRCWFNumberRep());
	mrcwfPackedDecimalRepEClass.getESuperTypes().add(theTypeDescriptorPackage.getPackedDecimalTD());
	mrcwfPackedDecimalRepEClass.getESuperTypes().add(this.getMRCWFNumberRep());
	mrcwfAggregateRepEClass.getESuperTypes().add(theTypeDescriptorPackage.getAggregateInstanceTD());
	mrcwfAggregateRepEClass.getESuperTypes().add(this.getMRCWFBaseRep());
	mrcwfBaseRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRBaseModelElement());
	mrcwfBaseNumberRepEClass.getESuperTypes().add(this.getMRCWFSimpleTD());
	mrcwfNumberRepEClass.getESuperTypes().add(this.getMRCWFBaseNumberRep());
	mrLangMessageRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageRep());
	mrLangStructureRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRStructureRep());
	mrLangElementRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRElementRep());
	mrLangInclusionRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRInclusionRep());
	mrLangAttributeRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRAttributeRep());
	mrcwfAttributeRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRAttributeRep());
	mrxmlAttributeRepEClass.getESuperTypes().add(this.getMRBaseXMLElementRep());
	mrxmlAttributeRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRAttributeRep());
	mrtdsAttributeRepEClass.getESuperTypes().add(this.getMRBaseTDSElementRep());
	mrtdsAttributeRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRAttributeRep());
	mrBaseTDSElementRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRBaseRep());
	mrBaseXMLElementRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRBaseRep());
	mrMessageSetWireFormatRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageSetRep());
	mrmsgLogicalModelExtensionEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRBaseLogicalModelextension());

	// Initialize classes and features
	initEClass(mrcwfIntegerRepEClass, com.ibm.etools.msg.msgmodel.MRCWFIntegerRep.class, "MRCWFIntegerRep", false, false, true);

	initEClass(mrcwfStringRepEClass, com.ibm.etools.msg.msgmodel.MRCWFStringRep.class, "MRCWFStringRep", false, false, true);
	initEAttribute(getMRCWFStringRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", "NullPadFill", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFStringRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRCWFStringRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", "", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFStringRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRCWFStringRep_MrLengthEncoding(), theTypeDescriptorPackage.getLengthEncodingValue(), "mrLengthEncoding", null, 0, 1, com.ibm.etools.msg.msgmodel.MRCWFStringRep.class, false, false, true, true, false, true, false, true);

	initEClass(mrcwfBinaryRepEClass, com.ibm.etools.msg.msgmodel.MRCWFBinaryRep.class, "MRCWFBinaryRep", false, false, true);

	initEClass(mrcwfFloatRepEClass, com.ibm.etools.msg.msgmodel.MRCWFFloatRep.class, "MRCWFFloatRep", false, false, true);

	initEClass(mrxmlMessageSetRepEClass, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, "MRXMLMessageSetRep", false, false, true);
	initEAttribute(getMRXMLMessageSetRep_StandaloneDocument(), this.getMRStandaloneDocumentKind(), "standaloneDocument", "Null", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_SuppressDOCTYPE(), ecorePackage.getEBoolean(), "suppressDOCTYPE", "false", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_DoctypeSystemID(), ecorePackage.getEString(), "doctypeSystemID", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_DoctypePublicID(), ecorePackage.getEString(), "doctypePublicID", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_DoctypeText(), ecorePackage.getEString(), "doctypeText", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_RootTagName(), ecorePackage.getEString(), "rootTagName", "MRM", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_MessageHeaderWrapper_deprecated(), ecorePackage.getEString(), "messageHeaderWrapper_deprecated", "HEADER", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_MessageBodyTagWrapper_deprecated(), ecorePackage.getEString(), "messageBodyTagWrapper_deprecated", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_EnableVersioningSupport(), ecorePackage.getEBoolean(), "enableVersioningSupport", "false", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_BooleanTrueValue(), ecorePackage.getEString(), "booleanTrueValue", "1", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_BooleanFalseValue(), ecorePackage.getEString(), "booleanFalseValue", "0", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_EncodingNullNumeric(), this.getMRNullNumericEncodingKind(), "encodingNullNumeric", "NullEmpty", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_EncodingNullNumericVal(), ecorePackage.getEString(), "encodingNullNumericVal", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_EncodingNullNonNumeric(), this.getMRNullNumericEncodingKind(), "encodingNullNonNumeric", "NullEmpty", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_EncodingNullNonNumericVal(), ecorePackage.getEString(), "encodingNullNonNumericVal", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_SuppressXMLDeclaration(), ecorePackage.getEBoolean(), "suppressXMLDeclaration", "false", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_SuppressTimestampComment(), ecorePackage.getEBoolean(), "suppressTimestampComment", "true", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_OutputNamespaceDeclaration(), this.getMROutputNamespaceDeclarationKind(), "outputNamespaceDeclaration", "atStartOfDocument", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_OutputPolicyForXsiTypeAttribute(), this.getMROutputPolicyForXsiTypeAttributeKind(), "outputPolicyForXsiTypeAttribute", "WhenPresent", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_XmlVersion(), ecorePackage.getEString(), "xmlVersion", "1.0", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageSetRep_XmlEncoding(), this.getMRXMLEncodingKind(), "xmlEncoding", "Null", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEReference(getMRXMLMessageSetRep_MsetNSPreference(), this.getMRNamespacePreference(), null, "msetNSPreference", null, 0, -1, com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep.class, false, false, true, true, false, false, true, false, true);

	initEClass(mrcwfMessageSetRepEClass, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, "MRCWFMessageSetRep", false, false, true);
	initEAttribute(getMRCWFMessageSetRep_DefaultCCSID(), ecorePackage.getEIntegerObject(), "defaultCCSID", "500", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_ByteOrder(), this.getMRCWFByteOrderKind(), "byteOrder", "BigEndian", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_PackedDecimalByteOrder(), this.getMRCWFByteOrderKind(), "packedDecimalByteOrder", "BigEndian", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_FloatFormat(), this.getMRCWFFloatFormatKind(), "floatFormat", "S390", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_ByteAlignment_deprecated(), this.getMRCWFByteAlignmentKind(), "byteAlignment_deprecated", "Byte", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_ByteAlignmentPad(), ecorePackage.getEString(), "byteAlignmentPad", "0", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_BooleanTrueValue(), ecorePackage.getEString(), "booleanTrueValue", "00000001", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_BooleanFalseValue(), ecorePackage.getEString(), "booleanFalseValue", "00000000", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_FirstWeekOfYear_deprecated(), ecorePackage.getEIntegerObject(), "firstWeekOfYear_deprecated", "4", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_BooleanNullValue(), ecorePackage.getEString(), "booleanNullValue", "00000000", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_PackedDecimalPositiveCode(), ecorePackage.getEString(), "packedDecimalPositiveCode", "C", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_PadCharForString(), ecorePackage.getEString(), "padCharForString", "NUL", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_PadCharForExternalDecimal(), ecorePackage.getEString(), "padCharForExternalDecimal", "0", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFMessageSetRep_PadCharForDatetime(), ecorePackage.getEString(), "padCharForDatetime", "NUL", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep.class, false, false, true, false, false, true, false, true);

	initEClass(mrtdsMessageSetRepEClass, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, "MRTDSMessageSetRep", false, false, true);
	initEAttribute(getMRTDSMessageSetRep_MessagingStandard(), this.getMRMessagingStandardKind(), "messagingStandard", "Unknown", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_GroupIndicator(), ecorePackage.getEString(), "groupIndicator", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_GroupTerminator(), ecorePackage.getEString(), "groupTerminator", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_TagDataSeparator(), ecorePackage.getEString(), "tagDataSeparator", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_ContinuationChar_Deprecated(), ecorePackage.getEString(), "continuationChar_Deprecated", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_DecimalPoint(), ecorePackage.getEString(), "decimalPoint", ".", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_EscapeCharacter(), ecorePackage.getEString(), "escapeCharacter", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_ReservedChars(), ecorePackage.getEString(), "reservedChars", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_CountBlanks_Deprecated(), ecorePackage.getEBoolean(), "countBlanks_Deprecated", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_OutputCompressionTechnique(), this.getMRCompressionTechniqueKind(), "outputCompressionTechnique", "None", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_InputCompressionTechnique(), this.getMRCompressionTechniqueKind(), "inputCompressionTechnique", "None", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_DefaultCCSID(), ecorePackage.getEIntegerObject(), "defaultCCSID", "367", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_MaxLineLength_Deprecated(), ecorePackage.getEIntegerObject(), "maxLineLength_Deprecated", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_BooleanTrueRepresentation(), ecorePackage.getEString(), "booleanTrueRepresentation", "1", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_BooleanFalseRepresentation(), ecorePackage.getEString(), "booleanFalseRepresentation", "0", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_BooleanNullRepresentation(), ecorePackage.getEString(), "booleanNullRepresentation", "0", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_TagLength(), ecorePackage.getEIntegerObject(), "tagLength", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_Delimiter(), ecorePackage.getEString(), "delimiter", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_TrimFixLengthString(), this.getMRTrimStringKind(), "trimFixLengthString", "NoTrim", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_SuppressAbsentElementDelimiters(), this.getMRSuppressAbsentElementDelimitersKind(), "suppressAbsentElementDelimiters", "EndOfType", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_StrictNumericChecking(), ecorePackage.getEBoolean(), "strictNumericChecking", "false", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_PadCharForString(), ecorePackage.getEString(), "padCharForString", " ", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_PadCharForExternalDecimal(), ecorePackage.getEString(), "padCharForExternalDecimal", "0", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_PadCharForDatetime(), ecorePackage.getEString(), "padCharForDatetime", "0", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRTDSMessageSetRep_DeriveDefaultLengthFromLogicalType(), ecorePackage.getEBoolean(), "deriveDefaultLengthFromLogicalType", "false", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep.class, false, false, true, true, false, true, false, true);

	initEClass(mrcwfStructureRepEClass, com.ibm.etools.msg.msgmodel.MRCWFStructureRep.class, "MRCWFStructureRep", false, false, true);

	initEClass(mrtdsStructureRepEClass, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, "MRTDSStructureRep", false, false, true);
	initEAttribute(getMRTDSStructureRep_Delimiter(), ecorePackage.getEString(), "delimiter", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSStructureRep_GroupIndicator(), ecorePackage.getEString(), "groupIndicator", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSStructureRep_GroupTerminator(), ecorePackage.getEString(), "groupTerminator", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSStructureRep_TagDataSeparator(), ecorePackage.getEString(), "tagDataSeparator", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSStructureRep_DataElementSeparation(), this.getMRTDSDataElementSeparationKind(), "dataElementSeparation", "FixedLength", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSStructureRep_TagLength(), ecorePackage.getEIntegerObject(), "tagLength", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSStructureRep_LengthOfEncodedLength(), ecorePackage.getEIntegerObject(), "lengthOfEncodedLength", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRTDSStructureRep_ExtraCharsInEncodedLength(), ecorePackage.getEIntegerObject(), "extraCharsInEncodedLength", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRTDSStructureRep_SuppressAbsentElementDelimiters(), this.getMRSuppressAbsentElementDelimitersKind(), "suppressAbsentElementDelimiters", "EndOfType", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSStructureRep_ObserveElementLength(), ecorePackage.getEBoolean(), "observeElementLength", "false", 0, 1, com.ibm.etools.msg.msgmodel.MRTDSStructureRep.class, false, false, true, true, false, true, false, true);

	initEClass(mrxmlStructureRepEClass, com.ibm.etools.msg.msgmodel.MRXMLStructureRep.class, "MRXMLStructureRep", false, false, true);

	initEClass(mrcwfElementRepEClass, com.ibm.etools.msg.msgmodel.MRCWFElementRep.class, "MRCWFElementRep", false, false, true);

	initEClass(mrxmlMessageRepEClass, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, "MRXMLMessageRep", false, false, true);
	initEAttribute(getMRXMLMessageRep_DoctypeSystemID(), ecorePackage.getEString(), "doctypeSystemID", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_DoctypePublicID(), ecorePackage.getEString(), "doctypePublicID", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_DoctypeText(), ecorePackage.getEString(), "doctypeText", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_RootTagName(), ecorePackage.getEString(), "rootTagName", "MRM", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_XmlName(), ecorePackage.getEString(), "xmlName", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_MessageBodyTagWrapper_Decprcated(), ecorePackage.getEString(), "messageBodyTagWrapper_Decprcated", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_Render(), this.getMRRenderKind(), "render", "XMLElement", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_IdAttrName(), ecorePackage.getEString(), "idAttrName", "id", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_IdAttrValue(), ecorePackage.getEString(), "idAttrValue", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_IdAttrNameNSURI(), ecorePackage.getEString(), "idAttrNameNSURI", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_OutputNamespaceDeclaration(), this.getMROutputNamespaceDeclarationKind(), "outputNamespaceDeclaration", "asRequired", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLMessageRep_OutputPolicyForXsiTypeAttribute(), this.getMROutputPolicyForXsiTypeAttributeKind(), "outputPolicyForXsiTypeAttribute", "WhenPresent", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, true, false, true, false, true);
	initEReference(getMRXMLMessageRep_MsgNSPreference(), this.getMRNamespacePreference(), null, "msgNSPreference", null, 0, -1, com.ibm.etools.msg.msgmodel.MRXMLMessageRep.class, false, false, true, true, false, false, true, false, true);

	initEClass(mrtdsMessageRepEClass, com.ibm.etools.msg.msgmodel.MRTDSMessageRep.class, "MRTDSMessageRep", false, false, true);
	initEAttribute(getMRTDSMessageRep_MessageKey(), ecorePackage.getEString(), "messageKey", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSMessageRep.class, false, false, true, false, false, true, false, true);

	initEClass(mrcwfInclusionRepEClass, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class, "MRCWFInclusionRep", false, false, true);
	initEAttribute(getMRCWFInclusionRep_ByteAlignment(), this.getMRCWFByteAlignmentKind(), "byteAlignment", "Byte", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRCWFInclusionRep_SkipCountLeading(), ecorePackage.getEIntegerObject(), "skipCountLeading", "0", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFInclusionRep_RepeatCount(), ecorePackage.getEIntegerObject(), "repeatCount", null, 0, 1, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRCWFInclusionRep_RepeatRef_deprecated(), ecorePackage.getEString(), "repeatRef_deprecated", null, 0, 1, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFInclusionRep_SkipCountTrailing(), ecorePackage.getEIntegerObject(), "skipCountTrailing", "0", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class, false, false, true, true, false, true, false, true);
	initEReference(getMRCWFInclusionRep_MRCWFBaseRep(), this.getMRCWFBaseRep(), null, "MRCWFBaseRep", null, 0, 1, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class, false, false, true, true, false, false, true, false, true);
	initEReference(getMRCWFInclusionRep_RepeatRef(), theXMLSchemaPackage.getXSDElementDeclaration(), null, "repeatRef", null, 0, 1, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class, false, false, true, false, true, true, true, false, true);
	initEReference(getMRCWFInclusionRep_LengthReference(), theXMLSchemaPackage.getXSDFeature(), null, "lengthReference", null, 0, 1, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class, false, false, true, false, true, true, true, false, true);

	initEClass(mrxmlElementRepEClass, com.ibm.etools.msg.msgmodel.MRXMLElementRep.class, "MRXMLElementRep", false, false, true);

	initEClass(mrtdsElementRepEClass, com.ibm.etools.msg.msgmodel.MRTDSElementRep.class, "MRTDSElementRep", false, false, true);

	initEClass(mrxmlInclusionRepEClass, com.ibm.etools.msg.msgmodel.MRXMLInclusionRep.class, "MRXMLInclusionRep", false, false, true);
	initEAttribute(getMRXMLInclusionRep_XmlName(), ecorePackage.getEString(), "xmlName", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLInclusionRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLInclusionRep_Render(), this.getMRRenderKind(), "render", "XMLElement", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLInclusionRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLInclusionRep_IdAttrName(), ecorePackage.getEString(), "idAttrName", "id", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLInclusionRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLInclusionRep_IdAttrValue(), ecorePackage.getEString(), "idAttrValue", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLInclusionRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLInclusionRep_ValueAttrName(), ecorePackage.getEString(), "valueAttrName", "val", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLInclusionRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLInclusionRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLInclusionRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLInclusionRep_Encoding(), this.getMREncodingKind(), "encoding", "CDataHex", 0, 1, com.ibm.etools.msg.msgmodel.MRXMLInclusionRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRXMLInclusionRep_IdAttrNameNSURI(), ecorePackage.getEString(), "idAttrNameNSURI", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLInclusionRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRXMLInclusionRep_ValueAttrNameNSURI(), ecorePackage.getEString(), "valueAttrNameNSURI", null, 0, 1, com.ibm.etools.msg.msgmodel.MRXMLInclusionRep.class, false, false, true, false, false, true, false, true);

	initEClass(mrtdsInclusionRepEClass, com.ibm.etools.msg.msgmodel.MRTDSInclusionRep.class, "MRTDSInclusionRep", false, false, true);
	initEAttribute(getMRTDSInclusionRep_RepeatingElementDelimiter(), ecorePackage.getEString(), "repeatingElementDelimiter", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSInclusionRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRTDSInclusionRep_DataPattern(), ecorePackage.getEString(), "dataPattern", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSInclusionRep.class, false, false, true, false, false, true, false, true);
	initEReference(getMRTDSInclusionRep_LengthReference(), theXMLSchemaPackage.getXSDFeature(), null, "lengthReference", null, 0, 1, com.ibm.etools.msg.msgmodel.MRTDSInclusionRep.class, false, false, true, false, true, false, true, false, true);

	initEClass(mrcwfSimpleRepEClass, com.ibm.etools.msg.msgmodel.MRCWFSimpleRep.class, "MRCWFSimpleRep", false, false, true);
	initEReference(getMRCWFSimpleRep_MRCWFSimpleTD(), this.getMRCWFSimpleTD(), null, "MRCWFSimpleTD", null, 1, 1, com.ibm.etools.msg.msgmodel.MRCWFSimpleRep.class, false, false, true, true, false, false, true, false, true);

	initEClass(mrcwfSimpleTDEClass, com.ibm.etools.msg.msgmodel.MRCWFSimpleTD.class, "MRCWFSimpleTD", true, false, true);

	initEClass(mrcwfDateTimeRepEClass, com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep.class, "MRCWFDateTimeRep", false, false, true);
	initEAttribute(getMRCWFDateTimeRep_Format(), ecorePackage.getEString(), "format", "", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep.class, false, false, true, true, false, true, false, true);
	initEReference(getMRCWFDateTimeRep_MRCWFSimpleTD(), this.getMRCWFSimpleTD(), null, "MRCWFSimpleTD", null, 1, 1, com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep.class, false, false, true, true, false, true, true, false, true);

	initEClass(mrcwfMessageRepEClass, com.ibm.etools.msg.msgmodel.MRCWFMessageRep.class, "MRCWFMessageRep", false, false, true);

	initEClass(mrcwfExternalDecimalRepEClass, com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep.class, "MRCWFExternalDecimalRep", false, false, true);
	initEAttribute(getMRCWFExternalDecimalRep_LengthUnits(), this.getMRLengthUnitsKind(), "lengthUnits", "Bytes", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFExternalDecimalRep_PaddingCharacter(), ecorePackage.getEString(), "paddingCharacter", "48", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRCWFExternalDecimalRep_StringJustification(), theTypeDescriptorPackage.getStringJustificationKind(), "stringJustification", "rightJustify", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep.class, false, false, true, true, false, true, false, true);

	initEClass(mrcwfPackedDecimalRepEClass, com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep.class, "MRCWFPackedDecimalRep", false, false, true);

	initEClass(mrcwfAggregateRepEClass, com.ibm.etools.msg.msgmodel.MRCWFAggregateRep.class, "MRCWFAggregateRep", false, false, true);

	initEClass(mrcwfBaseRepEClass, com.ibm.etools.msg.msgmodel.MRCWFBaseRep.class, "MRCWFBaseRep", true, false, true);

	initEClass(mrcwfBaseNumberRepEClass, com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep.class, "MRCWFBaseNumberRep", true, false, true);
	initEAttribute(getMRCWFBaseNumberRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", "NullLogicalValue", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRCWFBaseNumberRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", "0", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep.class, false, false, true, false, false, true, false, true);

	initEClass(mrcwfNumberRepEClass, com.ibm.etools.msg.msgmodel.MRCWFNumberRep.class, "MRCWFNumberRep", true, false, true);

	initEClass(mrLangMessageRepEClass, com.ibm.etools.msg.msgmodel.MRLangMessageRep.class, "MRLangMessageRep", false, false, true);

	initEClass(mrLangStructureRepEClass, com.ibm.etools.msg.msgmodel.MRLangStructureRep.class, "MRLangStructureRep", false, false, true);
	initEAttribute(getMRLangStructureRep_FileName(), ecorePackage.getEString(), "fileName", null, 0, 1, com.ibm.etools.msg.msgmodel.MRLangStructureRep.class, false, false, true, false, false, true, false, true);

	initEClass(mrLangElementRepEClass, com.ibm.etools.msg.msgmodel.MRLangElementRep.class, "MRLangElementRep", false, false, true);

	initEClass(mrLangInclusionRepEClass, com.ibm.etools.msg.msgmodel.MRLangInclusionRep.class, "MRLangInclusionRep", false, false, true);

	initEClass(mrLangAttributeRepEClass, com.ibm.etools.msg.msgmodel.MRLangAttributeRep.class, "MRLangAttributeRep", false, false, true);

	initEClass(mrcwfAttributeRepEClass, com.ibm.etools.msg.msgmodel.MRCWFAttributeRep.class, "MRCWFAttributeRep", false, false, true);

	initEClass(mrxmlAttributeRepEClass, com.ibm.etools.msg.msgmodel.MRXMLAttributeRep.class, "MRXMLAttributeRep", false, false, true);

	initEClass(mrtdsAttributeRepEClass, com.ibm.etools.msg.msgmodel.MRTDSAttributeRep.class, "MRTDSAttributeRep", false, false, true);

	initEClass(mrNamespacePreferenceEClass, com.ibm.etools.msg.msgmodel.MRNamespacePreference.class, "MRNamespacePreference", false, false, true);
	initEAttribute(getMRNamespacePreference_NsURI(), ecorePackage.getEString(), "nsURI", null, 0, 1, com.ibm.etools.msg.msgmodel.MRNamespacePreference.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRNamespacePreference_Location(), ecorePackage.getEString(), "location", null, 0, 1, com.ibm.etools.msg.msgmodel.MRNamespacePreference.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRNamespacePreference_Prefix(), ecorePackage.getEString(), "prefix", null, 0, 1, com.ibm.etools.msg.msgmodel.MRNamespacePreference.class, false, false, true, true, false, true, false, true);

	initEClass(mrBaseTDSElementRepEClass, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, "MRBaseTDSElementRep", false, false, true);
	initEAttribute(getMRBaseTDSElementRep_Tag(), ecorePackage.getEString(), "tag", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_VirtualDecimalPoint(), ecorePackage.getEIntegerObject(), "virtualDecimalPoint", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_Length(), ecorePackage.getEIntegerObject(), "length", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_PaddingCharacter(), ecorePackage.getEString(), "paddingCharacter", "48", 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_Precision(), ecorePackage.getEIntegerObject(), "precision", "-1", 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_PositiveSign(), ecorePackage.getEString(), "positiveSign", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_NegativeSign(), ecorePackage.getEString(), "negativeSign", "-", 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_Justification(), this.getMRStringJustificationKind(), "justification", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_SignOrientation(), theTypeDescriptorPackage.getSignFormatValue(), "signOrientation", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_InterpretElementValue(), this.getMRTDSInterpretElementValueKind(), "interpretElementValue", "None", 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_DataPattern(), ecorePackage.getEString(), "dataPattern", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRBaseTDSElementRep_Render(), this.getMRTDSRenderKind(), "render", "Characters", 0, 1, com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep.class, false, false, true, true, false, true, false, true);

	initEClass(mrBaseXMLElementRepEClass, com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep.class, "MRBaseXMLElementRep", false, false, true);
	initEAttribute(getMRBaseXMLElementRep_XmlName(), ecorePackage.getEString(), "xmlName", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseXMLElementRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRBaseXMLElementRep_Encoding(), this.getMREncodingKind(), "encoding", "CDataHex", 0, 1, com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep.class, false, false, true, true, false, true, false, true);

	initEClass(mrcwfLengthInfoEClass, com.ibm.etools.msg.msgmodel.MRCWFLengthInfo.class, "MRCWFLengthInfo", true, false, true);
	initEAttribute(getMRCWFLengthInfo_LengthUnits(), this.getMRLengthUnitsKind(), "lengthUnits", "Bytes", 0, 1, com.ibm.etools.msg.msgmodel.MRCWFLengthInfo.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRCWFLengthInfo_LengthReference_deprecated(), ecorePackage.getEString(), "lengthReference_deprecated", null, 0, 1, com.ibm.etools.msg.msgmodel.MRCWFLengthInfo.class, false, false, true, false, false, true, false, true);

	initEClass(mrMessageSetWireFormatRepEClass, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, "MRMessageSetWireFormatRep", true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_FormatIdentifier_deprecated(), ecorePackage.getEString(), "formatIdentifier_deprecated", null, 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_DefaultDateTimeFormat(), ecorePackage.getEString(), "defaultDateTimeFormat", "yyyy-MM-dd'T'HH:mm:ssZZZ", 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_CenturyWindow(), ecorePackage.getEIntegerObject(), "centuryWindow", "53", 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_DaysInFirstWeekOfTheYear(), this.getMRDaysInFirstWeekKind(), "daysInFirstWeekOfTheYear", "UseBrokerLocale", 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_FirstDayOfWeek(), this.getMRDayOfTheWeekKind(), "firstDayOfWeek", "UseBrokerLocale", 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_TimeZoneID(), ecorePackage.getEString(), "timeZoneID", "UseBrokerLocale", 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_AllowLenientDateTimes(), ecorePackage.getEBoolean(), "allowLenientDateTimes", "true", 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, true, false, true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_EnableDST(), ecorePackage.getEBoolean(), "enableDST", "false", 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat(), ecorePackage.getEBoolean(), "useMessageSetDefaultDateTimeFormat", "false", 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_OutputPolicyForMissingElements(), this.getMROutputPolicyKind(), "outputPolicyForMissingElements", "UseDefaultValue", 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRMessageSetWireFormatRep_UseInputUTCFormatOnOutput(), ecorePackage.getEBooleanObject(), "useInputUTCFormatOnOutput", "false", 0, 1, com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep.class, false, false, true, false, false, true, false, true);

	initEClass(mrmsgLogicalModelExtensionEClass, com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension.class, "MRMSGLogicalModelExtension", false, false, true);
	initEAttribute(getMRMSGLogicalModelExtension_InterpretValueAs(), this.getMRInterpretValueAsKind(), "interpretValueAs", "None", 0, 1, com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension.class, false, false, true, false, false, true, false, true);
	initEAttribute(getMRMSGLogicalModelExtension_MessageAlias(), ecorePackage.getEString(), "messageAlias", null, 0, 1, com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension.class, false, false, true, false, false, true, false, true);

	// Initialize enums and add enum literals
	initEEnum(mrcwfByteAlignmentKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind.class, "MRCWFByteAlignmentKind");
	addEEnumLiteral(mrcwfByteAlignmentKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind.BYTE_LITERAL);
	addEEnumLiteral(mrcwfByteAlignmentKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind.HALF_WORD_LITERAL);
	addEEnumLiteral(mrcwfByteAlignmentKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind.WORD_LITERAL);
	addEEnumLiteral(mrcwfByteAlignmentKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind.DOUBLE_WORD_LITERAL);
	addEEnumLiteral(mrcwfByteAlignmentKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind.QUAD_WORD_LITERAL);

	initEEnum(mrMessageModeKindEEnum, com.ibm.etools.msg.msgmodel.MRMessageModeKind.class, "MRMessageModeKind");
	addEEnumLiteral(mrMessageModeKindEEnum, com.ibm.etools.msg.msgmodel.MRMessageModeKind.NONE_LITERAL);
	addEEnumLiteral(mrMessageModeKindEEnum, com.ibm.etools.msg.msgmodel.MRMessageModeKind.REQUEST_LITERAL);
	addEEnumLiteral(mrMessageModeKindEEnum, com.ibm.etools.msg.msgmodel.MRMessageModeKind.RESPONSE_LITERAL);

	initEEnum(mrMessageSetStateKindEEnum, com.ibm.etools.msg.msgmodel.MRMessageSetStateKind.class, "MRMessageSetStateKind");
	addEEnumLiteral(mrMessageSetStateKindEEnum, com.ibm.etools.msg.msgmodel.MRMessageSetStateKind.NORMAL_LITERAL);

	initEEnum(mrStringJustificationKindEEnum, com.ibm.etools.msg.msgmodel.MRStringJustificationKind.class, "MRStringJustificationKind");
	addEEnumLiteral(mrStringJustificationKindEEnum, com.ibm.etools.msg.msgmodel.MRStringJustificationKind.LEFT_JUSTIFY_LITERAL);
	addEEnumLiteral(mrStringJustificationKindEEnum, com.ibm.etools.msg.msgmodel.MRStringJustificationKind.RIGHT_JUSTIFY_LITERAL);
	addEEnumLiteral(mrStringJustificationKindEEnum, com.ibm.etools.msg.msgmodel.MRStringJustificationKind.CENTER_JUSTIFY_LITERAL);
	addEEnumLiteral(mrStringJustificationKindEEnum, com.ibm.etools.msg.msgmodel.MRStringJustificationKind.NOT_APPLICABLE_LITERAL);

	initEEnum(mrLengthUnitsKindEEnum, com.ibm.etools.msg.msgmodel.MRLengthUnitsKind.class, "MRLengthUnitsKind");
	addEEnumLiteral(mrLengthUnitsKindEEnum, com.ibm.etools.msg.msgmodel.MRLengthUnitsKind.BYTES_LITERAL);
	addEEnumLiteral(mrLengthUnitsKindEEnum, com.ibm.etools.msg.msgmodel.MRLengthUnitsKind.CHARACTERS_LITERAL);
	addEEnumLiteral(mrLengthUnitsKindEEnum, com.ibm.etools.msg.msgmodel.MRLengthUnitsKind.CHARACTER_UNITS_LITERAL);
	addEEnumLiteral(mrLengthUnitsKindEEnum, com.ibm.etools.msg.msgmodel.MRLengthUnitsKind.END_OF_BIT_STREAM_LITERAL);

	initEEnum(mrDataElementSeprationKindEEnum, com.ibm.etools.msg.msgmodel.MRDataElementSeprationKind.class, "MRDataElementSeprationKind");
	addEEnumLiteral(mrDataElementSeprationKindEEnum, com.ibm.etools.msg.msgmodel.MRDataElementSeprationKind.TAG_LITERAL);
	addEEnumLiteral(mrDataElementSeprationKindEEnum, com.ibm.etools.msg.msgmodel.MRDataElementSeprationKind.ALL_ELEMENTS_DELIMITED_LITERAL);
	addEEnumLiteral(mrDataElementSeprationKindEEnum, com.ibm.etools.msg.msgmodel.MRDataElementSeprationKind.VAR_ELEMENTS_DELIMITED_LITERAL);
	addEEnumLiteral(mrDataElementSeprationKindEEnum, com.ibm.etools.msg.msgmodel.MRDataElementSeprationKind.USE_LENGTH_LITERAL);

	initEEnum(mrcwfByteOrderKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind.class, "MRCWFByteOrderKind");
	addEEnumLiteral(mrcwfByteOrderKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind.BIG_ENDIAN_LITERAL);
	addEEnumLiteral(mrcwfByteOrderKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind.LITTLE_ENDIAN_LITERAL);

	initEEnum(mrcwfFloatFormatKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind.class, "MRCWFFloatFormatKind");
	addEEnumLiteral(mrcwfFloatFormatKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind.IEEE_LITERAL);
	addEEnumLiteral(mrcwfFloatFormatKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind.S390_LITERAL);
	addEEnumLiteral(mrcwfFloatFormatKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind.REVERSE_IEEE_LITERAL);

	initEEnum(mrDayOfTheWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind.class, "MRDayOfTheWeekKind");
	addEEnumLiteral(mrDayOfTheWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind.MONDAY_LITERAL);
	addEEnumLiteral(mrDayOfTheWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind.TUESDAY_LITERAL);
	addEEnumLiteral(mrDayOfTheWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind.WEDNESDAY_LITERAL);
	addEEnumLiteral(mrDayOfTheWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind.THURSDAY_LITERAL);
	addEEnumLiteral(mrDayOfTheWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind.FRIDAY_LITERAL);
	addEEnumLiteral(mrDayOfTheWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind.SATURDAY_LITERAL);
	addEEnumLiteral(mrDayOfTheWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind.SUNDAY_LITERAL);
	addEEnumLiteral(mrDayOfTheWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind.USE_BROKER_LOCALE_LITERAL);

	initEEnum(mrNullNumericEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind.class, "MRNullNumericEncodingKind");
	addEEnumLiteral(mrNullNumericEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind.NULL_EMPTY_LITERAL);
	addEEnumLiteral(mrNullNumericEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind.NULL_ATTRIBUTE_LITERAL);
	addEEnumLiteral(mrNullNumericEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind.NULL_VALUE_LITERAL);
	addEEnumLiteral(mrNullNumericEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind.NULL_ELEMENT_LITERAL);
	addEEnumLiteral(mrNullNumericEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind.NULL_VALUE_ATTRIBUTE_LITERAL);
	addEEnumLiteral(mrNullNumericEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind.UNDEFINED_LITERAL);
	addEEnumLiteral(mrNullNumericEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind.SCHEMA_NULL_LITERAL);

	initEEnum(mrStandaloneDocumentKindEEnum, com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind.class, "MRStandaloneDocumentKind");
	addEEnumLiteral(mrStandaloneDocumentKindEEnum, com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind.NULL_LITERAL);
	addEEnumLiteral(mrStandaloneDocumentKindEEnum, com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind.YES_LITERAL);
	addEEnumLiteral(mrStandaloneDocumentKindEEnum, com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind.NO_LITERAL);

	initEEnum(mrRenderKindEEnum, com.ibm.etools.msg.msgmodel.MRRenderKind.class, "MRRenderKind");
	addEEnumLiteral(mrRenderKindEEnum, com.ibm.etools.msg.msgmodel.MRRenderKind.XML_ELEMENT_LITERAL);
	addEEnumLiteral(mrRenderKindEEnum, com.ibm.etools.msg.msgmodel.MRRenderKind.XML_ATTRIBUTE_LITERAL);
	addEEnumLiteral(mrRenderKindEEnum, com.ibm.etools.msg.msgmodel.MRRenderKind.XML_ELEMENT_ATTR_ID_LITERAL);
	addEEnumLiteral(mrRenderKindEEnum, com.ibm.etools.msg.msgmodel.MRRenderKind.XML_ELEMENT_ATTR_VAL_LITERAL);
	addEEnumLiteral(mrRenderKindEEnum, com.ibm.etools.msg.msgmodel.MRRenderKind.XML_ELEMENT_ATTR_ID_VAL_LITERAL);

	initEEnum(mrEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MREncodingKind.class, "MREncodingKind");
	addEEnumLiteral(mrEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MREncodingKind.HEX_LITERAL);
	addEEnumLiteral(mrEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MREncodingKind.BASE64_LITERAL);
	addEEnumLiteral(mrEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MREncodingKind.UNDEFINED_LITERAL);
	addEEnumLiteral(mrEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MREncodingKind.CDATA_HEX_LITERAL);

	initEEnum(mrMessagingStandardKindEEnum, com.ibm.etools.msg.msgmodel.MRMessagingStandardKind.class, "MRMessagingStandardKind");
	addEEnumLiteral(mrMessagingStandardKindEEnum, com.ibm.etools.msg.msgmodel.MRMessagingStandardKind.UNKNOWN_LITERAL);
	addEEnumLiteral(mrMessagingStandardKindEEnum, com.ibm.etools.msg.msgmodel.MRMessagingStandardKind.SWIFT_LITERAL);
	addEEnumLiteral(mrMessagingStandardKindEEnum, com.ibm.etools.msg.msgmodel.MRMessagingStandardKind.ACORD_AL3_LITERAL);
	addEEnumLiteral(mrMessagingStandardKindEEnum, com.ibm.etools.msg.msgmodel.MRMessagingStandardKind.EDIFACT_LITERAL);
	addEEnumLiteral(mrMessagingStandardKindEEnum, com.ibm.etools.msg.msgmodel.MRMessagingStandardKind.X12_LITERAL);
	addEEnumLiteral(mrMessagingStandardKindEEnum, com.ibm.etools.msg.msgmodel.MRMessagingStandardKind.TLOG_LITERAL);
	addEEnumLiteral(mrMessagingStandardKindEEnum, com.ibm.etools.msg.msgmodel.MRMessagingStandardKind.HL7_LITERAL);

	initEEnum(mrcwfSignAndOrientationKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFSignAndOrientationKind.class, "MRCWFSignAndOrientationKind");
	addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFSignAndOrientationKind.UNSIGNED_LITERAL);
	addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFSignAndOrientationKind.INCLUDED_LEADING_LITERAL);
	addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFSignAndOrientationKind.INCLUDED_TRAILING_LITERAL);
	addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFSignAndOrientationKind.SEPARATE_LEADING_LITERAL);
	addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, com.ibm.etools.msg.msgmodel.MRCWFSignAndOrientationKind.SEPARATE_TRAILING_LITERAL);

	initEEnum(mrConstraintKindEEnum, com.ibm.etools.msg.msgmodel.MRConstraintKind.class, "MRConstraintKind");
	addEEnumLiteral(mrConstraintKindEEnum, com.ibm.etools.msg.msgmodel.MRConstraintKind.DEFAULT_LITERAL);
	addEEnumLiteral(mrConstraintKindEEnum, com.ibm.etools.msg.msgmodel.MRConstraintKind.FIXED_LITERAL);

	initEEnum(mrEncodingNullKindEEnum, com.ibm.etools.msg.msgmodel.MREncodingNullKind.class, "MREncodingNullKind");
	addEEnumLiteral(mrEncodingNullKindEEnum, com.ibm.etools.msg.msgmodel.MREncodingNullKind.NULL_PAD_FILL_LITERAL);
	addEEnumLiteral(mrEncodingNullKindEEnum, com.ibm.etools.msg.msgmodel.MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL);
	addEEnumLiteral(mrEncodingNullKindEEnum, com.ibm.etools.msg.msgmodel.MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL);
	addEEnumLiteral(mrEncodingNullKindEEnum, com.ibm.etools.msg.msgmodel.MREncodingNullKind.NULL_LITERAL_FILL_LITERAL);

	initEEnum(mrTrimStringKindEEnum, com.ibm.etools.msg.msgmodel.MRTrimStringKind.class, "MRTrimStringKind");
	addEEnumLiteral(mrTrimStringKindEEnum, com.ibm.etools.msg.msgmodel.MRTrimStringKind.NO_TRIM_LITERAL);
	addEEnumLiteral(mrTrimStringKindEEnum, com.ibm.etools.msg.msgmodel.MRTrimStringKind.LEADING_WHITE_SPACES_LITERAL);
	addEEnumLiteral(mrTrimStringKindEEnum, com.ibm.etools.msg.msgmodel.MRTrimStringKind.TRAILING_WHITE_SPACES_LITERAL);
	addEEnumLiteral(mrTrimStringKindEEnum, com.ibm.etools.msg.msgmodel.MRTrimStringKind.TRIM_BOTH_LITERAL);
	addEEnumLiteral(mrTrimStringKindEEnum, com.ibm.etools.msg.msgmodel.MRTrimStringKind.TRIM_PADDING_CHARS_LITERAL);

	initEEnum(mrtdsInterpretElementValueKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind.class, "MRTDSInterpretElementValueKind");
	addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind.NONE_LITERAL);
	addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind.EDIFACT_SERVICE_STRING_LITERAL);
	addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind.X12_SERVICE_STRING_LITERAL);
	addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind.MESSAGE_KEY_LITERAL);
	addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind.EDIFACT_SYNTAX_LEVEL_IDENTIFIER_LITERAL);
	addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind.HL7_SERVICE_STRING_LITERAL);
	addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind.HL7_FIELD_SEPARATOR_LITERAL);

	initEEnum(mrtdsDataElementSeparationKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind.class, "MRTDSDataElementSeparationKind");
	addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind.TAGGED_DELIMITED_LITERAL);
	addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind.TAGGED_FIXED_LENGTH_LITERAL);
	addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind.ALL_ELEMENTS_DELIMITED_LITERAL);
	addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind.VARIABLE_LENGTH_ELEMENTS_DELIMITED_LITERAL);
	addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind.FIXED_LENGTH_LITERAL);
	addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind.FIXED_LENGTH_AL3_LITERAL);
	addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind.UNDEFINED_LITERAL);
	addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind.TAGGED_ENCODED_LENGTH_LITERAL);
	addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind.USE_DATA_PATTERN_LITERAL);

	initEEnum(mrCompressionTechniqueKindEEnum, com.ibm.etools.msg.msgmodel.MRCompressionTechniqueKind.class, "MRCompressionTechniqueKind");
	addEEnumLiteral(mrCompressionTechniqueKindEEnum, com.ibm.etools.msg.msgmodel.MRCompressionTechniqueKind.NONE_LITERAL);
	addEEnumLiteral(mrCompressionTechniqueKindEEnum, com.ibm.etools.msg.msgmodel.MRCompressionTechniqueKind.SIMPLE_AL3_CHAR_COMPRESSION_LITERAL);

	initEEnum(mrDaysInFirstWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind.class, "MRDaysInFirstWeekKind");
	addEEnumLiteral(mrDaysInFirstWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind.USE_BROKER_LOCALE_LITERAL);
	addEEnumLiteral(mrDaysInFirstWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind.ONE_LITERAL);
	addEEnumLiteral(mrDaysInFirstWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind.TWO_LITERAL);
	addEEnumLiteral(mrDaysInFirstWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind.THREE_LITERAL);
	addEEnumLiteral(mrDaysInFirstWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind.FOUR_LITERAL);
	addEEnumLiteral(mrDaysInFirstWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind.FIVE_LITERAL);
	addEEnumLiteral(mrDaysInFirstWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind.SIX_LITERAL);
	addEEnumLiteral(mrDaysInFirstWeekKindEEnum, com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind.SEVEN_LITERAL);

	initEEnum(mrOutputNamespaceDeclarationKindEEnum, com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind.class, "MROutputNamespaceDeclarationKind");
	addEEnumLiteral(mrOutputNamespaceDeclarationKindEEnum, com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind.AS_REQUIRED_LITERAL);
	addEEnumLiteral(mrOutputNamespaceDeclarationKindEEnum, com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind.AT_START_OF_DOCUMENT_LITERAL);

	initEEnum(mrSuppressAbsentElementDelimitersKindEEnum, com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind.class, "MRSuppressAbsentElementDelimitersKind");
	addEEnumLiteral(mrSuppressAbsentElementDelimitersKindEEnum, com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind.END_OF_TYPE_LITERAL);
	addEEnumLiteral(mrSuppressAbsentElementDelimitersKindEEnum, com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind.NEVER_LITERAL);

	initEEnum(mrtdsRenderKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSRenderKind.class, "MRTDSRenderKind");
	addEEnumLiteral(mrtdsRenderKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSRenderKind.CHARACTERS_LITERAL);
	addEEnumLiteral(mrtdsRenderKindEEnum, com.ibm.etools.msg.msgmodel.MRTDSRenderKind.MESSAGING_STANDARD_ALTERNATE_LITERAL);

	initEEnum(mrOutputPolicyKindEEnum, com.ibm.etools.msg.msgmodel.MROutputPolicyKind.class, "MROutputPolicyKind");
	addEEnumLiteral(mrOutputPolicyKindEEnum, com.ibm.etools.msg.msgmodel.MROutputPolicyKind.USE_DEFAULT_VALUE_LITERAL);
	addEEnumLiteral(mrOutputPolicyKindEEnum, com.ibm.etools.msg.msgmodel.MROutputPolicyKind.USE_NULL_VALUE_LITERAL);

	initEEnum(mrInterpretValueAsKindEEnum, com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind.class, "MRInterpretValueAsKind");
	addEEnumLiteral(mrInterpretValueAsKindEEnum, com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind.NONE_LITERAL);
	addEEnumLiteral(mrInterpretValueAsKindEEnum, com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind.MESSAGE_SET_IDENTITY_LITERAL);
	addEEnumLiteral(mrInterpretValueAsKindEEnum, com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind.MESSAGE_IDENTITY_LITERAL);

	initEEnum(mrOutputPolicyForXsiTypeAttributeKindEEnum, com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind.class, "MROutputPolicyForXsiTypeAttributeKind");
	addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind.NEVER_LITERAL);
	addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind.WHEN_PRESENT_LITERAL);
	addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind.ALWAYS_SIMPLE_ELEMENTS_ONLY_LITERAL);
	addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind.ALWAYS_ELEMENTS_ONLY_LITERAL);
	addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind.FOLLOW_SOAP_ENCODING_RULES_LITERAL);

	initEEnum(mrxmlEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRXMLEncodingKind.class, "MRXMLEncodingKind");
	addEEnumLiteral(mrxmlEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRXMLEncodingKind.NULL_LITERAL);
	addEEnumLiteral(mrxmlEncodingKindEEnum, com.ibm.etools.msg.msgmodel.MRXMLEncodingKind.AS_DOCUMENT_TEXT_LITERAL);

	// Create resource
	createResource("http://www.ibm.com/msgmodel/2003/MSGModel");
}

} //MSGModelPackageImpl
