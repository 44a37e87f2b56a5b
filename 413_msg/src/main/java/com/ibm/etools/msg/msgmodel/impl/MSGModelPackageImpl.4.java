package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MRCWFAttributeRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFBinaryRep;
import com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind;
import com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind;
import com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep;
import com.ibm.etools.msg.msgmodel.MRCWFElementRep;
import com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind;
import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRCWFMessageRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSignAndOrientationKind;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MRCWFStringRep;
import com.ibm.etools.msg.msgmodel.MRCWFStructureRep;
import com.ibm.etools.msg.msgmodel.MRCompressionTechniqueKind;
import com.ibm.etools.msg.msgmodel.MRConstraintKind;
import com.ibm.etools.msg.msgmodel.MRDataElementSeprationKind;
import com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind;
import com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRLangAttributeRep;
import com.ibm.etools.msg.msgmodel.MRLangElementRep;
import com.ibm.etools.msg.msgmodel.MRLangInclusionRep;
import com.ibm.etools.msg.msgmodel.MRLangMessageRep;
import com.ibm.etools.msg.msgmodel.MRLangStructureRep;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MRMessageModeKind;
import com.ibm.etools.msg.msgmodel.MRMessageSetStateKind;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind;
import com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyKind;
import com.ibm.etools.msg.msgmodel.MRRenderKind;
import com.ibm.etools.msg.msgmodel.MRSignFormatValue;
import com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSAttributeRep;
import com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind;
import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.MRTrimStringKind;
import com.ibm.etools.msg.msgmodel.MRXMLAttributeRep;
import com.ibm.etools.msg.msgmodel.MRXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLEncodingKind;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.RepeatRefMixin;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.XSDPackage;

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
	private EClass repeatRefMixinEClass = null;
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
	private EEnum mrSignFormatValueEEnum = null;

	/**
	 * This flag ensures that the package contents are initialized only once.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the package's supertypes, classes, features and enumerations.
	 * Does nothing if this has already been done.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Set package name, prefix and URI
		setName("msgmodel");
		setNsPrefix("MSGModel");
		setNsURI("http://www.ibm.com/msgmodel/2003/MSGModel");

		// Obtain the packages this one depends on
		TypeDescriptorPackage typeDescriptorPackage = (TypeDescriptorPackage)EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi");
		MSGCoreModelPackage msgCoreModelPackage = (MSGCoreModelPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel");
		XSDPackage xsdPackage = (XSDPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD");

		// Add supertypes to classes
		mrcwfIntegerRepEClass.getESuperTypes().add(typeDescriptorPackage.getIntegerTD());
		mrcwfIntegerRepEClass.getESuperTypes().add(this.getMRCWFNumberRep());
		mrcwfStringRepEClass.getESuperTypes().add(typeDescriptorPackage.getStringTD());
		mrcwfStringRepEClass.getESuperTypes().add(this.getMRCWFLengthInfo());
		mrcwfStringRepEClass.getESuperTypes().add(this.getMRCWFSimpleTD());
		mrcwfBinaryRepEClass.getESuperTypes().add(typeDescriptorPackage.getBinaryTD());
		mrcwfBinaryRepEClass.getESuperTypes().add(this.getMRCWFLengthInfo());
		mrcwfBinaryRepEClass.getESuperTypes().add(this.getMRCWFSimpleTD());
		mrcwfFloatRepEClass.getESuperTypes().add(typeDescriptorPackage.getFloatTD());
		mrcwfFloatRepEClass.getESuperTypes().add(this.getMRCWFBaseNumberRep());
		mrxmlMessageSetRepEClass.getESuperTypes().add(this.getMRMessageSetWireFormatRep());
		mrcwfMessageSetRepEClass.getESuperTypes().add(this.getMRMessageSetWireFormatRep());
		mrtdsMessageSetRepEClass.getESuperTypes().add(this.getMRMessageSetWireFormatRep());
		mrcwfStructureRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRStructureRep());
		mrtdsStructureRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRStructureRep());
		mrtdsStructureRepEClass.getESuperTypes().add(this.getRepeatRefMixin());
		mrxmlStructureRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRStructureRep());
		mrcwfElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRElementRep());
		mrxmlMessageRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRMessageRep());
		mrtdsMessageRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRMessageRep());
		mrcwfInclusionRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRInclusionRep());
		mrxmlElementRepEClass.getESuperTypes().add(this.getMRBaseXMLElementRep());
		mrxmlElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRElementRep());
		mrtdsElementRepEClass.getESuperTypes().add(this.getMRBaseTDSElementRep());
		mrtdsElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRElementRep());
		mrxmlInclusionRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRInclusionRep());
		mrtdsInclusionRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRInclusionRep());
		mrtdsInclusionRepEClass.getESuperTypes().add(this.getRepeatRefMixin());
		mrcwfSimpleRepEClass.getESuperTypes().add(typeDescriptorPackage.getSimpleInstanceTD());
		mrcwfSimpleRepEClass.getESuperTypes().add(this.getMRCWFBaseRep());
		mrcwfDateTimeRepEClass.getESuperTypes().add(this.getMRCWFSimpleTD());
		mrcwfMessageRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRMessageRep());
		mrcwfExternalDecimalRepEClass.getESuperTypes().add(typeDescriptorPackage.getExternalDecimalTD());
		mrcwfExternalDecimalRepEClass.getESuperTypes().add(this.getMRCWFNumberRep());
		mrcwfPackedDecimalRepEClass.getESuperTypes().add(typeDescriptorPackage.getPackedDecimalTD());
		mrcwfPackedDecimalRepEClass.getESuperTypes().add(this.getMRCWFNumberRep());
		mrcwfAggregateRepEClass.getESuperTypes().add(typeDescriptorPackage.getAggregateInstanceTD());
		mrcwfAggregateRepEClass.getESuperTypes().add(this.getMRCWFBaseRep());
		mrcwfBaseRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRBaseModelElement());
		mrcwfBaseNumberRepEClass.getESuperTypes().add(this.getMRCWFSimpleTD());
		mrcwfNumberRepEClass.getESuperTypes().add(this.getMRCWFBaseNumberRep());
		mrLangMessageRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRMessageRep());
		mrLangStructureRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRStructureRep());
		mrLangElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRElementRep());
		mrLangInclusionRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRInclusionRep());
		mrLangAttributeRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRAttributeRep());
		mrcwfAttributeRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRAttributeRep());
		mrxmlAttributeRepEClass.getESuperTypes().add(this.getMRBaseXMLElementRep());
		mrxmlAttributeRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRAttributeRep());
		mrtdsAttributeRepEClass.getESuperTypes().add(this.getMRBaseTDSElementRep());
		mrtdsAttributeRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRAttributeRep());
		mrBaseTDSElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRBaseRep());
		mrBaseXMLElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRBaseRep());
		mrMessageSetWireFormatRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRMessageSetRep());
		mrmsgLogicalModelExtensionEClass.getESuperTypes().add(msgCoreModelPackage.getMRBaseLogicalModelextension());

		// Initialize classes and features
		initEClass(mrcwfIntegerRepEClass, MRCWFIntegerRep.class, "MRCWFIntegerRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(mrcwfStringRepEClass, MRCWFStringRep.class, "MRCWFStringRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRCWFStringRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", "NullPadFill", 0, 1, MRCWFStringRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFStringRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", "", 0, 1, MRCWFStringRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFStringRep_MrLengthEncoding(), typeDescriptorPackage.getLengthEncodingValue(), "mrLengthEncoding", null, 0, 1, MRCWFStringRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfBinaryRepEClass, MRCWFBinaryRep.class, "MRCWFBinaryRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfFloatRepEClass, MRCWFFloatRep.class, "MRCWFFloatRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrxmlMessageSetRepEClass, MRXMLMessageSetRep.class, "MRXMLMessageSetRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRXMLMessageSetRep_StandaloneDocument(), this.getMRStandaloneDocumentKind(), "standaloneDocument", "Null", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_SuppressDOCTYPE(), ecorePackage.getEBoolean(), "suppressDOCTYPE", "false", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_DoctypeSystemID(), ecorePackage.getEString(), "doctypeSystemID", null, 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_DoctypePublicID(), ecorePackage.getEString(), "doctypePublicID", null, 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_DoctypeText(), ecorePackage.getEString(), "doctypeText", null, 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_RootTagName(), ecorePackage.getEString(), "rootTagName", "MRM", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_MessageHeaderWrapper_deprecated(), ecorePackage.getEString(), "messageHeaderWrapper_deprecated", "HEADER", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_MessageBodyTagWrapper_deprecated(), ecorePackage.getEString(), "messageBodyTagWrapper_deprecated", null, 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_EnableVersioningSupport(), ecorePackage.getEBoolean(), "enableVersioningSupport", "false", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_BooleanTrueValue(), ecorePackage.getEString(), "booleanTrueValue", "1", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_BooleanFalseValue(), ecorePackage.getEString(), "booleanFalseValue", "0", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_EncodingNullNumeric(), this.getMRNullNumericEncodingKind(), "encodingNullNumeric", "NullEmpty", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_EncodingNullNumericVal(), ecorePackage.getEString(), "encodingNullNumericVal", null, 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_EncodingNullNonNumeric(), this.getMRNullNumericEncodingKind(), "encodingNullNonNumeric", "NullEmpty", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_EncodingNullNonNumericVal(), ecorePackage.getEString(), "encodingNullNonNumericVal", null, 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_SuppressXMLDeclaration(), ecorePackage.getEBoolean(), "suppressXMLDeclaration", "false", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_SuppressTimestampComment(), ecorePackage.getEBoolean(), "suppressTimestampComment", "true", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_OutputNamespaceDeclaration(), this.getMROutputNamespaceDeclarationKind(), "outputNamespaceDeclaration", "atStartOfDocument", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_OutputPolicyForXsiTypeAttribute(), this.getMROutputPolicyForXsiTypeAttributeKind(), "outputPolicyForXsiTypeAttribute", "WhenPresent", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_XmlVersion(), ecorePackage.getEString(), "xmlVersion", "1.0", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_XmlEncoding(), this.getMRXMLEncodingKind(), "xmlEncoding", "Null", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRXMLMessageSetRep_MsetNSPreference(), this.getMRNamespacePreference(), null, "msetNSPreference", null, 0, -1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfMessageSetRepEClass, MRCWFMessageSetRep.class, "MRCWFMessageSetRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRCWFMessageSetRep_DefaultCCSID(), ecorePackage.getEIntegerObject(), "defaultCCSID", "500", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_ByteOrder(), this.getMRCWFByteOrderKind(), "byteOrder", "BigEndian", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_PackedDecimalByteOrder(), this.getMRCWFByteOrderKind(), "packedDecimalByteOrder", "BigEndian", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_FloatFormat(), this.getMRCWFFloatFormatKind(), "floatFormat", "S390", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_ByteAlignment_deprecated(), this.getMRCWFByteAlignmentKind(), "byteAlignment_deprecated", "Byte", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_ByteAlignmentPad(), ecorePackage.getEString(), "byteAlignmentPad", "0", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_BooleanTrueValue(), ecorePackage.getEString(), "booleanTrueValue", "00000001", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_BooleanFalseValue(), ecorePackage.getEString(), "booleanFalseValue", "00000000", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_FirstWeekOfYear_deprecated(), ecorePackage.getEIntegerObject(), "firstWeekOfYear_deprecated", "4", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_BooleanNullValue(), ecorePackage.getEString(), "booleanNullValue", "00000000", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_PackedDecimalPositiveCode(), ecorePackage.getEString(), "packedDecimalPositiveCode", "C", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_PadCharForString(), ecorePackage.getEString(), "padCharForString", "NUL", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_PadCharForExternalDecimal(), ecorePackage.getEString(), "padCharForExternalDecimal", "0", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_PadCharForDatetime(), ecorePackage.getEString(), "padCharForDatetime", "NUL", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_TruncateFixedLengthStrings(), ecorePackage.getEBoolean(), "truncateFixedLengthStrings", "false", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrtdsMessageSetRepEClass, MRTDSMessageSetRep.class, "MRTDSMessageSetRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRTDSMessageSetRep_MessagingStandard(), this.getMRMessagingStandardKind(), "messagingStandard", "Unknown", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_GroupIndicator(), ecorePackage.getEString(), "groupIndicator", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_GroupTerminator(), ecorePackage.getEString(), "groupTerminator", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_TagDataSeparator(), ecorePackage.getEString(), "tagDataSeparator", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_ContinuationChar_Deprecated(), ecorePackage.getEString(), "continuationChar_Deprecated", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_DecimalPoint(), ecorePackage.getEString(), "decimalPoint", ".", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_EscapeCharacter(), ecorePackage.getEString(), "escapeCharacter", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_ReservedChars(), ecorePackage.getEString(), "reservedChars", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_CountBlanks_Deprecated(), ecorePackage.getEBoolean(), "countBlanks_Deprecated", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_OutputCompressionTechnique(), this.getMRCompressionTechniqueKind(), "outputCompressionTechnique", "None", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_InputCompressionTechnique(), this.getMRCompressionTechniqueKind(), "inputCompressionTechnique", "None", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_DefaultCCSID(), ecorePackage.getEIntegerObject(), "defaultCCSID", "367", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_MaxLineLength_Deprecated(), ecorePackage.getEIntegerObject(), "maxLineLength_Deprecated", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_BooleanTrueRepresentation(), ecorePackage.getEString(), "booleanTrueRepresentation", "1", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_BooleanFalseRepresentation(), ecorePackage.getEString(), "booleanFalseRepresentation", "0", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_BooleanNullRepresentation(), ecorePackage.getEString(), "booleanNullRepresentation", "0", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_TagLength(), ecorePackage.getEIntegerObject(), "tagLength", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_Delimiter(), ecorePackage.getEString(), "delimiter", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_TrimFixLengthString(), this.getMRTrimStringKind(), "trimFixLengthString", "NoTrim", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_SuppressAbsentElementDelimiters(), this.getMRSuppressAbsentElementDelimitersKind(), "suppressAbsentElementDelimiters", "EndOfType", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_StrictNumericChecking(), ecorePackage.getEBoolean(), "strictNumericChecking", "false", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_PadCharForString(), ecorePackage.getEString(), "padCharForString", " ", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_PadCharForExternalDecimal(), ecorePackage.getEString(), "padCharForExternalDecimal", "0", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_PadCharForDatetime(), ecorePackage.getEString(), "padCharForDatetime", "0", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_DeriveDefaultLengthFromLogicalType(), ecorePackage.getEBoolean(), "deriveDefaultLengthFromLogicalType", "false", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_QuoteCharacter(), ecorePackage.getEString(), "quoteCharacter", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_TruncateFixedLengthStrings(), ecorePackage.getEBoolean(), "truncateFixedLengthStrings", "false", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_ByteOrder(), this.getMRCWFByteOrderKind(), "byteOrder", "BigEndian", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_PackedDecimalByteOrder(), this.getMRCWFByteOrderKind(), "packedDecimalByteOrder", "BigEndian", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_FloatFormat(), this.getMRCWFFloatFormatKind(), "floatFormat", "S390", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_BooleanTrueValue(), ecorePackage.getEString(), "booleanTrueValue", "00000001", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_BooleanFalseValue(), ecorePackage.getEString(), "booleanFalseValue", "00000000", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_BooleanNullValue(), ecorePackage.getEString(), "booleanNullValue", "00000000", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_PackedDecimalPositiveCode(), ecorePackage.getEString(), "packedDecimalPositiveCode", "C", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_DeriveDefaultSignFromLogicalType(), ecorePackage.getEBoolean(), "deriveDefaultSignFromLogicalType", "false", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfStructureRepEClass, MRCWFStructureRep.class, "MRCWFStructureRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrtdsStructureRepEClass, MRTDSStructureRep.class, "MRTDSStructureRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRTDSStructureRep_Delimiter(), ecorePackage.getEString(), "delimiter", null, 0, 1, MRTDSStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSStructureRep_GroupIndicator(), ecorePackage.getEString(), "groupIndicator", null, 0, 1, MRTDSStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSStructureRep_GroupTerminator(), ecorePackage.getEString(), "groupTerminator", null, 0, 1, MRTDSStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSStructureRep_TagDataSeparator(), ecorePackage.getEString(), "tagDataSeparator", null, 0, 1, MRTDSStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSStructureRep_DataElementSeparation(), this.getMRTDSDataElementSeparationKind(), "dataElementSeparation", "FixedLength", 0, 1, MRTDSStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSStructureRep_TagLength(), ecorePackage.getEIntegerObject(), "tagLength", null, 0, 1, MRTDSStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSStructureRep_LengthOfEncodedLength(), ecorePackage.getEIntegerObject(), "lengthOfEncodedLength", null, 0, 1, MRTDSStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSStructureRep_ExtraCharsInEncodedLength(), ecorePackage.getEIntegerObject(), "extraCharsInEncodedLength", null, 0, 1, MRTDSStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSStructureRep_SuppressAbsentElementDelimiters(), this.getMRSuppressAbsentElementDelimitersKind(), "suppressAbsentElementDelimiters", "EndOfType", 0, 1, MRTDSStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSStructureRep_ObserveElementLength(), ecorePackage.getEBoolean(), "observeElementLength", "false", 0, 1, MRTDSStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrxmlStructureRepEClass, MRXMLStructureRep.class, "MRXMLStructureRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfElementRepEClass, MRCWFElementRep.class, "MRCWFElementRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrxmlMessageRepEClass, MRXMLMessageRep.class, "MRXMLMessageRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRXMLMessageRep_DoctypeSystemID(), ecorePackage.getEString(), "doctypeSystemID", null, 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_DoctypePublicID(), ecorePackage.getEString(), "doctypePublicID", null, 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_DoctypeText(), ecorePackage.getEString(), "doctypeText", null, 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_RootTagName(), ecorePackage.getEString(), "rootTagName", "MRM", 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_XmlName(), ecorePackage.getEString(), "xmlName", null, 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_MessageBodyTagWrapper_Decprcated(), ecorePackage.getEString(), "messageBodyTagWrapper_Decprcated", null, 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_Render(), this.getMRRenderKind(), "render", "XMLElement", 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_IdAttrName(), ecorePackage.getEString(), "idAttrName", "id", 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_IdAttrValue(), ecorePackage.getEString(), "idAttrValue", null, 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_IdAttrNameNSURI(), ecorePackage.getEString(), "idAttrNameNSURI", null, 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_OutputNamespaceDeclaration(), this.getMROutputNamespaceDeclarationKind(), "outputNamespaceDeclaration", "asRequired", 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_OutputPolicyForXsiTypeAttribute(), this.getMROutputPolicyForXsiTypeAttributeKind(), "outputPolicyForXsiTypeAttribute", "WhenPresent", 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRXMLMessageRep_MsgNSPreference(), this.getMRNamespacePreference(), null, "msgNSPreference", null, 0, -1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrtdsMessageRepEClass, MRTDSMessageRep.class, "MRTDSMessageRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRTDSMessageRep_MessageKey(), ecorePackage.getEString(), "messageKey", null, 0, 1, MRTDSMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfInclusionRepEClass, MRCWFInclusionRep.class, "MRCWFInclusionRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRCWFInclusionRep_ByteAlignment(), this.getMRCWFByteAlignmentKind(), "byteAlignment", "Byte", 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFInclusionRep_SkipCountLeading(), ecorePackage.getEIntegerObject(), "skipCountLeading", "0", 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFInclusionRep_RepeatCount(), ecorePackage.getEIntegerObject(), "repeatCount", null, 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFInclusionRep_RepeatRef_deprecated(), ecorePackage.getEString(), "repeatRef_deprecated", null, 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFInclusionRep_SkipCountTrailing(), ecorePackage.getEIntegerObject(), "skipCountTrailing", "0", 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFInclusionRep_InclusiveLengthReference(), ecorePackage.getEBoolean(), "inclusiveLengthReference", "false", 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRCWFInclusionRep_MRCWFBaseRep(), this.getMRCWFBaseRep(), null, "MRCWFBaseRep", null, 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRCWFInclusionRep_RepeatRef(), xsdPackage.getXSDElementDeclaration(), null, "repeatRef", null, 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRCWFInclusionRep_LengthReference(), xsdPackage.getXSDFeature(), null, "lengthReference", null, 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrxmlElementRepEClass, MRXMLElementRep.class, "MRXMLElementRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrtdsElementRepEClass, MRTDSElementRep.class, "MRTDSElementRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrxmlInclusionRepEClass, MRXMLInclusionRep.class, "MRXMLInclusionRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRXMLInclusionRep_XmlName(), ecorePackage.getEString(), "xmlName", null, 0, 1, MRXMLInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLInclusionRep_Render(), this.getMRRenderKind(), "render", "XMLElement", 0, 1, MRXMLInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLInclusionRep_IdAttrName(), ecorePackage.getEString(), "idAttrName", "id", 0, 1, MRXMLInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLInclusionRep_IdAttrValue(), ecorePackage.getEString(), "idAttrValue", null, 0, 1, MRXMLInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLInclusionRep_ValueAttrName(), ecorePackage.getEString(), "valueAttrName", "val", 0, 1, MRXMLInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLInclusionRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, MRXMLInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLInclusionRep_Encoding(), this.getMREncodingKind(), "encoding", "CDataHex", 0, 1, MRXMLInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLInclusionRep_IdAttrNameNSURI(), ecorePackage.getEString(), "idAttrNameNSURI", null, 0, 1, MRXMLInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLInclusionRep_ValueAttrNameNSURI(), ecorePackage.getEString(), "valueAttrNameNSURI", null, 0, 1, MRXMLInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrtdsInclusionRepEClass, MRTDSInclusionRep.class, "MRTDSInclusionRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRTDSInclusionRep_RepeatingElementDelimiter(), ecorePackage.getEString(), "repeatingElementDelimiter", null, 0, 1, MRTDSInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSInclusionRep_DataPattern(), ecorePackage.getEString(), "dataPattern", null, 0, 1, MRTDSInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSInclusionRep_InclusiveLengthReference(), ecorePackage.getEBoolean(), "inclusiveLengthReference", "false", 0, 1, MRTDSInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRTDSInclusionRep_LengthReference(), xsdPackage.getXSDFeature(), null, "lengthReference", null, 0, 1, MRTDSInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfSimpleRepEClass, MRCWFSimpleRep.class, "MRCWFSimpleRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMRCWFSimpleRep_MRCWFSimpleTD(), this.getMRCWFSimpleTD(), null, "MRCWFSimpleTD", null, 1, 1, MRCWFSimpleRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfSimpleTDEClass, MRCWFSimpleTD.class, "MRCWFSimpleTD", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfDateTimeRepEClass, MRCWFDateTimeRep.class, "MRCWFDateTimeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRCWFDateTimeRep_Format(), ecorePackage.getEString(), "format", "", 0, 1, MRCWFDateTimeRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRCWFDateTimeRep_MRCWFSimpleTD(), this.getMRCWFSimpleTD(), null, "MRCWFSimpleTD", null, 1, 1, MRCWFDateTimeRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfMessageRepEClass, MRCWFMessageRep.class, "MRCWFMessageRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfExternalDecimalRepEClass, MRCWFExternalDecimalRep.class, "MRCWFExternalDecimalRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRCWFExternalDecimalRep_LengthUnits(), this.getMRLengthUnitsKind(), "lengthUnits", "Bytes", 0, 1, MRCWFExternalDecimalRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFExternalDecimalRep_PaddingCharacter(), ecorePackage.getEString(), "paddingCharacter", "48", 0, 1, MRCWFExternalDecimalRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFExternalDecimalRep_StringJustification(), typeDescriptorPackage.getStringJustificationKind(), "stringJustification", "rightJustify", 0, 1, MRCWFExternalDecimalRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfPackedDecimalRepEClass, MRCWFPackedDecimalRep.class, "MRCWFPackedDecimalRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfAggregateRepEClass, MRCWFAggregateRep.class, "MRCWFAggregateRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfBaseRepEClass, MRCWFBaseRep.class, "MRCWFBaseRep", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfBaseNumberRepEClass, MRCWFBaseNumberRep.class, "MRCWFBaseNumberRep", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRCWFBaseNumberRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", "NullLogicalValue", 0, 1, MRCWFBaseNumberRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFBaseNumberRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", "0", 0, 1, MRCWFBaseNumberRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfNumberRepEClass, MRCWFNumberRep.class, "MRCWFNumberRep", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrLangMessageRepEClass, MRLangMessageRep.class, "MRLangMessageRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrLangStructureRepEClass, MRLangStructureRep.class, "MRLangStructureRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRLangStructureRep_FileName(), ecorePackage.getEString(), "fileName", null, 0, 1, MRLangStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrLangElementRepEClass, MRLangElementRep.class, "MRLangElementRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrLangInclusionRepEClass, MRLangInclusionRep.class, "MRLangInclusionRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrLangAttributeRepEClass, MRLangAttributeRep.class, "MRLangAttributeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfAttributeRepEClass, MRCWFAttributeRep.class, "MRCWFAttributeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrxmlAttributeRepEClass, MRXMLAttributeRep.class, "MRXMLAttributeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrtdsAttributeRepEClass, MRTDSAttributeRep.class, "MRTDSAttributeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrNamespacePreferenceEClass, MRNamespacePreference.class, "MRNamespacePreference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRNamespacePreference_NsURI(), ecorePackage.getEString(), "nsURI", null, 0, 1, MRNamespacePreference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRNamespacePreference_Location(), ecorePackage.getEString(), "location", null, 0, 1, MRNamespacePreference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRNamespacePreference_Prefix(), ecorePackage.getEString(), "prefix", null, 0, 1, MRNamespacePreference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrBaseTDSElementRepEClass, MRBaseTDSElementRep.class, "MRBaseTDSElementRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRBaseTDSElementRep_Tag(), ecorePackage.getEString(), "tag", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_VirtualDecimalPoint(), ecorePackage.getEIntegerObject(), "virtualDecimalPoint", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_Length(), ecorePackage.getEIntegerObject(), "length", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_PaddingCharacter(), ecorePackage.getEString(), "paddingCharacter", "48", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_Precision(), ecorePackage.getEIntegerObject(), "precision", "-1", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_PositiveSign(), ecorePackage.getEString(), "positiveSign", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_NegativeSign(), ecorePackage.getEString(), "negativeSign", "-", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_Justification(), this.getMRStringJustificationKind(), "justification", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_SignOrientation(), this.getMRSignFormatValue(), "signOrientation", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_InterpretElementValue(), this.getMRTDSInterpretElementValueKind(), "interpretElementValue", "None", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_DataPattern(), ecorePackage.getEString(), "dataPattern", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_Render(), this.getMRTDSRenderKind(), "render", "Characters", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_LengthUnits(), this.getMRLengthUnitsKind(), "lengthUnits", "Characters", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_Signed(), ecorePackage.getEBoolean(), "signed", "true", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_ExternalDecimalSign(), typeDescriptorPackage.getExternalDecimalSignValue(), "externalDecimalSign", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrBaseXMLElementRepEClass, MRBaseXMLElementRep.class, "MRBaseXMLElementRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRBaseXMLElementRep_XmlName(), ecorePackage.getEString(), "xmlName", null, 0, 1, MRBaseXMLElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseXMLElementRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, MRBaseXMLElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseXMLElementRep_Encoding(), this.getMREncodingKind(), "encoding", "CDataHex", 0, 1, MRBaseXMLElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfLengthInfoEClass, MRCWFLengthInfo.class, "MRCWFLengthInfo", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRCWFLengthInfo_LengthUnits(), this.getMRLengthUnitsKind(), "lengthUnits", "Bytes", 0, 1, MRCWFLengthInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFLengthInfo_LengthReference_deprecated(), ecorePackage.getEString(), "lengthReference_deprecated", null, 0, 1, MRCWFLengthInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrMessageSetWireFormatRepEClass, MRMessageSetWireFormatRep.class, "MRMessageSetWireFormatRep", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRMessageSetWireFormatRep_FormatIdentifier_deprecated(), ecorePackage.getEString(), "formatIdentifier_deprecated", null, 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_DefaultDateTimeFormat(), ecorePackage.getEString(), "defaultDateTimeFormat", "yyyy-MM-dd'T'HH:mm:ssZZZ", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_CenturyWindow(), ecorePackage.getEIntegerObject(), "centuryWindow", "53", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_DaysInFirstWeekOfTheYear(), this.getMRDaysInFirstWeekKind(), "daysInFirstWeekOfTheYear", "UseBrokerLocale", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_FirstDayOfWeek(), this.getMRDayOfTheWeekKind(), "firstDayOfWeek", "UseBrokerLocale", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_TimeZoneID(), ecorePackage.getEString(), "timeZoneID", "UseBrokerLocale", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_AllowLenientDateTimes(), ecorePackage.getEBoolean(), "allowLenientDateTimes", "true", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_EnableDST(), ecorePackage.getEBoolean(), "enableDST", "false", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat(), ecorePackage.getEBoolean(), "useMessageSetDefaultDateTimeFormat", "false", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_OutputPolicyForMissingElements(), this.getMROutputPolicyKind(), "outputPolicyForMissingElements", "UseDefaultValue", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_UseInputUTCFormatOnOutput(), ecorePackage.getEBooleanObject(), "useInputUTCFormatOnOutput", "false", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrmsgLogicalModelExtensionEClass, MRMSGLogicalModelExtension.class, "MRMSGLogicalModelExtension", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRMSGLogicalModelExtension_InterpretValueAs(), this.getMRInterpretValueAsKind(), "interpretValueAs", "None", 0, 1, MRMSGLogicalModelExtension.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMSGLogicalModelExtension_MessageAlias(), ecorePackage.getEString(), "messageAlias", null, 0, 1, MRMSGLogicalModelExtension.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(repeatRefMixinEClass, RepeatRefMixin.class, "RepeatRefMixin", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRepeatRefMixin_RepeatRef(), xsdPackage.getXSDFeature(), null, "repeatRef", null, 0, 1, RepeatRefMixin.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.class, "MRCWFByteAlignmentKind");
		addEEnumLiteral(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.BYTE_LITERAL);
		addEEnumLiteral(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.HALF_WORD_LITERAL);
		addEEnumLiteral(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.WORD_LITERAL);
		addEEnumLiteral(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.DOUBLE_WORD_LITERAL);
		addEEnumLiteral(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.QUAD_WORD_LITERAL);

		initEEnum(mrMessageModeKindEEnum, MRMessageModeKind.class, "MRMessageModeKind");
		addEEnumLiteral(mrMessageModeKindEEnum, MRMessageModeKind.NONE_LITERAL);
		addEEnumLiteral(mrMessageModeKindEEnum, MRMessageModeKind.REQUEST_LITERAL);
		addEEnumLiteral(mrMessageModeKindEEnum, MRMessageModeKind.RESPONSE_LITERAL);

		initEEnum(mrMessageSetStateKindEEnum, MRMessageSetStateKind.class, "MRMessageSetStateKind");
		addEEnumLiteral(mrMessageSetStateKindEEnum, MRMessageSetStateKind.NORMAL_LITERAL);

		initEEnum(mrStringJustificationKindEEnum, MRStringJustificationKind.class, "MRStringJustificationKind");
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.LEFT_JUSTIFY_LITERAL);
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.RIGHT_JUSTIFY_LITERAL);
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.CENTER_JUSTIFY_LITERAL);
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.NOT_APPLICABLE_LITERAL);

		initEEnum(mrLengthUnitsKindEEnum, MRLengthUnitsKind.class, "MRLengthUnitsKind");
		addEEnumLiteral(mrLengthUnitsKindEEnum, MRLengthUnitsKind.BYTES_LITERAL);
		addEEnumLiteral(mrLengthUnitsKindEEnum, MRLengthUnitsKind.CHARACTERS_LITERAL);
		addEEnumLiteral(mrLengthUnitsKindEEnum, MRLengthUnitsKind.CHARACTER_UNITS_LITERAL);
		addEEnumLiteral(mrLengthUnitsKindEEnum, MRLengthUnitsKind.END_OF_BIT_STREAM_LITERAL);

		initEEnum(mrDataElementSeprationKindEEnum, MRDataElementSeprationKind.class, "MRDataElementSeprationKind");
		addEEnumLiteral(mrDataElementSeprationKindEEnum, MRDataElementSeprationKind.TAG_LITERAL);
		addEEnumLiteral(mrDataElementSeprationKindEEnum, MRDataElementSeprationKind.ALL_ELEMENTS_DELIMITED_LITERAL);
		addEEnumLiteral(mrDataElementSeprationKindEEnum, MRDataElementSeprationKind.VAR_ELEMENTS_DELIMITED_LITERAL);
		addEEnumLiteral(mrDataElementSeprationKindEEnum, MRDataElementSeprationKind.USE_LENGTH_LITERAL);

		initEEnum(mrcwfByteOrderKindEEnum, MRCWFByteOrderKind.class, "MRCWFByteOrderKind");
		addEEnumLiteral(mrcwfByteOrderKindEEnum, MRCWFByteOrderKind.BIG_ENDIAN_LITERAL);
		addEEnumLiteral(mrcwfByteOrderKindEEnum, MRCWFByteOrderKind.LITTLE_ENDIAN_LITERAL);

		initEEnum(mrcwfFloatFormatKindEEnum, MRCWFFloatFormatKind.class, "MRCWFFloatFormatKind");
		addEEnumLiteral(mrcwfFloatFormatKindEEnum, MRCWFFloatFormatKind.IEEE_LITERAL);
		addEEnumLiteral(mrcwfFloatFormatKindEEnum, MRCWFFloatFormatKind.S390_LITERAL);
		addEEnumLiteral(mrcwfFloatFormatKindEEnum, MRCWFFloatFormatKind.REVERSE_IEEE_LITERAL);

		initEEnum(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.class, "MRDayOfTheWeekKind");
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.MONDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.TUESDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.WEDNESDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.THURSDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.FRIDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.SATURDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.SUNDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.USE_BROKER_LOCALE_LITERAL);

		initEEnum(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.class, "MRNullNumericEncodingKind");
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_EMPTY_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_ATTRIBUTE_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_VALUE_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_ELEMENT_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_VALUE_ATTRIBUTE_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.UNDEFINED_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.SCHEMA_NULL_LITERAL);

		initEEnum(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.class, "MRStandaloneDocumentKind");
		addEEnumLiteral(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.NULL_LITERAL);
		addEEnumLiteral(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.YES_LITERAL);
		addEEnumLiteral(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.NO_LITERAL);

		initEEnum(mrRenderKindEEnum, MRRenderKind.class, "MRRenderKind");
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ATTRIBUTE_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_ATTR_ID_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_ATTR_VAL_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_ATTR_ID_VAL_LITERAL);

		initEEnum(mrEncodingKindEEnum, MREncodingKind.class, "MREncodingKind");
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.HEX_LITERAL);
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.BASE64_LITERAL);
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.UNDEFINED_LITERAL);
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.CDATA_HEX_LITERAL);

		initEEnum(mrMessagingStandardKindEEnum, MRMessagingStandardKind.class, "MRMessagingStandardKind");
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.UNKNOWN_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.SWIFT_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.ACORD_AL3_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.EDIFACT_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.X12_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.TLOG_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.HL7_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.CSV_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.USER_DEFINED_MIXED_LITERAL);

		initEEnum(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.class, "MRCWFSignAndOrientationKind");
		addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.UNSIGNED_LITERAL);
		addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.INCLUDED_LEADING_LITERAL);
		addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.INCLUDED_TRAILING_LITERAL);
		addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.SEPARATE_LEADING_LITERAL);
		addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.SEPARATE_TRAILING_LITERAL);

		initEEnum(mrConstraintKindEEnum, MRConstraintKind.class, "MRConstraintKind");
		addEEnumLiteral(mrConstraintKindEEnum, MRConstraintKind.DEFAULT_LITERAL);
		addEEnumLiteral(mrConstraintKindEEnum, MRConstraintKind.FIXED_LITERAL);

		initEEnum(mrEncodingNullKindEEnum, MREncodingNullKind.class, "MREncodingNullKind");
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_PAD_FILL_LITERAL);
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL);
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL);
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_LITERAL_FILL_LITERAL);

		initEEnum(mrTrimStringKindEEnum, MRTrimStringKind.class, "MRTrimStringKind");
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.NO_TRIM_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.LEADING_WHITE_SPACES_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.TRAILING_WHITE_SPACES_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.TRIM_BOTH_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.TRIM_PADDING_CHARS_LITERAL);

		initEEnum(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.class, "MRTDSInterpretElementValueKind");
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.NONE_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.EDIFACT_SERVICE_STRING_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.X12_SERVICE_STRING_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.MESSAGE_KEY_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.EDIFACT_SYNTAX_LEVEL_IDENTIFIER_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.HL7_SERVICE_STRING_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.HL7_FIELD_SEPARATOR_LITERAL);

		initEEnum(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.class, "MRTDSDataElementSeparationKind");
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.TAGGED_DELIMITED_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.TAGGED_FIXED_LENGTH_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.ALL_ELEMENTS_DELIMITED_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.VARIABLE_LENGTH_ELEMENTS_DELIMITED_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.FIXED_LENGTH_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.FIXED_LENGTH_AL3_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.UNDEFINED_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.TAGGED_ENCODED_LENGTH_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.USE_DATA_PATTERN_LITERAL);

		initEEnum(mrCompressionTechniqueKindEEnum, MRCompressionTechniqueKind.class, "MRCompressionTechniqueKind");
		addEEnumLiteral(mrCompressionTechniqueKindEEnum, MRCompressionTechniqueKind.NONE_LITERAL);
		addEEnumLiteral(mrCompressionTechniqueKindEEnum, MRCompressionTechniqueKind.SIMPLE_AL3_CHAR_COMPRESSION_LITERAL);

		initEEnum(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.class, "MRDaysInFirstWeekKind");
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.USE_BROKER_LOCALE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.ONE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.TWO_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.THREE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.FOUR_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.FIVE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.SIX_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.SEVEN_LITERAL);

		initEEnum(mrOutputNamespaceDeclarationKindEEnum, MROutputNamespaceDeclarationKind.class, "MROutputNamespaceDeclarationKind");
		addEEnumLiteral(mrOutputNamespaceDeclarationKindEEnum, MROutputNamespaceDeclarationKind.AS_REQUIRED_LITERAL);
		addEEnumLiteral(mrOutputNamespaceDeclarationKindEEnum, MROutputNamespaceDeclarationKind.AT_START_OF_DOCUMENT_LITERAL);

		initEEnum(mrSuppressAbsentElementDelimitersKindEEnum, MRSuppressAbsentElementDelimitersKind.class, "MRSuppressAbsentElementDelimitersKind");
		addEEnumLiteral(mrSuppressAbsentElementDelimitersKindEEnum, MRSuppressAbsentElementDelimitersKind.END_OF_TYPE_LITERAL);
		addEEnumLiteral(mrSuppressAbsentElementDelimitersKindEEnum, MRSuppressAbsentElementDelimitersKind.NEVER_LITERAL);

		initEEnum(mrtdsRenderKindEEnum, MRTDSRenderKind.class, "MRTDSRenderKind");
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.CHARACTERS_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.MESSAGING_STANDARD_ALTERNATE_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.LENGTH_ENCODED_STRING1_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.LENGTH_ENCODED_STRING2_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.NULL_TERMINATED_STRING_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.INTEGER_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.PACKED_DECIMAL_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.EXTERNAL_DECIMAL_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.FLOAT_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.TIME_SECONDS_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.TIME_MILLI_SECONDS_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.BINARY_LITERAL);

		initEEnum(mrOutputPolicyKindEEnum, MROutputPolicyKind.class, "MROutputPolicyKind");
		addEEnumLiteral(mrOutputPolicyKindEEnum, MROutputPolicyKind.USE_DEFAULT_VALUE_LITERAL);
		addEEnumLiteral(mrOutputPolicyKindEEnum, MROutputPolicyKind.USE_NULL_VALUE_LITERAL);

		initEEnum(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.class, "MRInterpretValueAsKind");
		addEEnumLiteral(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.NONE_LITERAL);
		addEEnumLiteral(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.MESSAGE_SET_IDENTITY_LITERAL);
		addEEnumLiteral(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.MESSAGE_IDENTITY_LITERAL);

		initEEnum(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.class, "MROutputPolicyForXsiTypeAttributeKind");
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.NEVER_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.WHEN_PRESENT_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.ALWAYS_SIMPLE_ELEMENTS_ONLY_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.ALWAYS_ELEMENTS_ONLY_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.FOLLOW_SOAP_ENCODING_RULES_LITERAL);

		initEEnum(mrxmlEncodingKindEEnum, MRXMLEncodingKind.class, "MRXMLEncodingKind");
		addEEnumLiteral(mrxmlEncodingKindEEnum, MRXMLEncodingKind.NULL_LITERAL);
		addEEnumLiteral(mrxmlEncodingKindEEnum, MRXMLEncodingKind.AS_DOCUMENT_TEXT_LITERAL);

		initEEnum(mrSignFormatValueEEnum, MRSignFormatValue.class, "MRSignFormatValue");
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.LEADING_LITERAL);
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.LEADING_SEPARATE_LITERAL);
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.TRAILING_LITERAL);
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.TRAILING_SEPARATE_LITERAL);
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.LEADING_OVERPUNCHED_LITERAL);
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.TRAILING_OVERPUNCHED_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/msgmodel/2003/MSGModel");
	}

}
