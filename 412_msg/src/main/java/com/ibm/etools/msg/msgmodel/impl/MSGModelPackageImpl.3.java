package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind;
import com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind;
import com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind;
import com.ibm.etools.msg.msgmodel.MRCWFSignAndOrientationKind;
import com.ibm.etools.msg.msgmodel.MRCompressionTechniqueKind;
import com.ibm.etools.msg.msgmodel.MRConstraintKind;
import com.ibm.etools.msg.msgmodel.MRDataElementSeprationKind;
import com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind;
import com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MRMessageModeKind;
import com.ibm.etools.msg.msgmodel.MRMessageSetStateKind;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind;
import com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyKind;
import com.ibm.etools.msg.msgmodel.MRRenderKind;
import com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.msg.msgmodel.MRTrimStringKind;
import com.ibm.etools.msg.msgmodel.MRXMLEncodingKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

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

	static Class class$com$ibm$etools$msg$msgmodel$MRCWFIntegerRep;

	static Class class$com$ibm$etools$msg$msgmodel$MRCWFStringRep;

	static Class class$com$ibm$etools$msg$msgmodel$MRCWFBinaryRep;

	static Class class$com$ibm$etools$msg$msgmodel$MRCWFFloatRep;

	static Class class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep;

	static Class class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("msgmodel");
		setNsPrefix("MSGModel");
		setNsURI("http://www.ibm.com/msgmodel/2003/MSGModel");

		// Obtain other dependent packages
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl) EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi");
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel");
		XSDPackageImpl theXSDPackage = (XSDPackageImpl) EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD");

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

		// Initialize classes and features; the instance classes are loaded lazily and cached
		initEClass(mrcwfIntegerRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFIntegerRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFIntegerRep = class$("com.ibm.etools.msg.msgmodel.MRCWFIntegerRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFIntegerRep, "MRCWFIntegerRep", false, false, true);

		initEClass(mrcwfStringRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFStringRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFStringRep = class$("com.ibm.etools.msg.msgmodel.MRCWFStringRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFStringRep, "MRCWFStringRep", false, false, true);
		initEAttribute(getMRCWFStringRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", "NullPadFill", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFStringRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFStringRep = class$("com.ibm.etools.msg.msgmodel.MRCWFStringRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFStringRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRCWFStringRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", "", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFStringRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFStringRep = class$("com.ibm.etools.msg.msgmodel.MRCWFStringRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFStringRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRCWFStringRep_MrLengthEncoding(), theTypeDescriptorPackage.getLengthEncodingValue(), "mrLengthEncoding", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFStringRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFStringRep = class$("com.ibm.etools.msg.msgmodel.MRCWFStringRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFStringRep, false, false, true, true, false, true, false, true);

		initEClass(mrcwfBinaryRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFBinaryRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFBinaryRep = class$("com.ibm.etools.msg.msgmodel.MRCWFBinaryRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFBinaryRep, "MRCWFBinaryRep", false, false, true);

		initEClass(mrcwfFloatRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFFloatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFFloatRep = class$("com.ibm.etools.msg.msgmodel.MRCWFFloatRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFFloatRep, "MRCWFFloatRep", false, false, true);

		initEClass(mrxmlMessageSetRepEClass, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, "MRXMLMessageSetRep", false, false, true);
		initEAttribute(getMRXMLMessageSetRep_StandaloneDocument(), this.getMRStandaloneDocumentKind(), "standaloneDocument", "Null", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_SuppressDOCTYPE(), ecorePackage.getEBoolean(), "suppressDOCTYPE", "false", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_DoctypeSystemID(), ecorePackage.getEString(), "doctypeSystemID", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_DoctypePublicID(), ecorePackage.getEString(), "doctypePublicID", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_DoctypeText(), ecorePackage.getEString(), "doctypeText", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_RootTagName(), ecorePackage.getEString(), "rootTagName", "MRM", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_MessageHeaderWrapper_deprecated(), ecorePackage.getEString(), "messageHeaderWrapper_deprecated", "HEADER", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_MessageBodyTagWrapper_deprecated(), ecorePackage.getEString(), "messageBodyTagWrapper_deprecated", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_EnableVersioningSupport(), ecorePackage.getEBoolean(), "enableVersioningSupport", "false", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_BooleanTrueValue(), ecorePackage.getEString(), "booleanTrueValue", "1", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_BooleanFalseValue(), ecorePackage.getEString(), "booleanFalseValue", "0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_EncodingNullNumeric(), this.getMRNullNumericEncodingKind(), "encodingNullNumeric", "NullEmpty", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_EncodingNullNumericVal(), ecorePackage.getEString(), "encodingNullNumericVal", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_EncodingNullNonNumeric(), this.getMRNullNumericEncodingKind(), "encodingNullNonNumeric", "NullEmpty", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_EncodingNullNonNumericVal(), ecorePackage.getEString(), "encodingNullNonNumericVal", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_SuppressXMLDeclaration(), ecorePackage.getEBoolean(), "suppressXMLDeclaration", "false", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_SuppressTimestampComment(), ecorePackage.getEBoolean(), "suppressTimestampComment", "true", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_OutputNamespaceDeclaration(), this.getMROutputNamespaceDeclarationKind(), "outputNamespaceDeclaration", "atStartOfDocument", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_OutputPolicyForXsiTypeAttribute(), this.getMROutputPolicyForXsiTypeAttributeKind(), "outputPolicyForXsiTypeAttribute", "WhenPresent", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_XmlVersion(), ecorePackage.getEString(), "xmlVersion", "1.0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageSetRep_XmlEncoding(), this.getMRXMLEncodingKind(), "xmlEncoding", "Null", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, false, false, true, false, true);
		initEReference(getMRXMLMessageSetRep_MsetNSPreference(), this.getMRNamespacePreference(), null, "msetNSPreference", null, 0, -1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep, false, false, true, true, false, false, true, false, true);

		initEClass(mrcwfMessageSetRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, "MRCWFMessageSetRep", false, false, true);
		initEAttribute(getMRCWFMessageSetRep_DefaultCCSID(), ecorePackage.getEIntegerObject(), "defaultCCSID", "500", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_ByteOrder(), this.getMRCWFByteOrderKind(), "byteOrder", "BigEndian", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_PackedDecimalByteOrder(), this.getMRCWFByteOrderKind(), "packedDecimalByteOrder", "BigEndian", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_FloatFormat(), this.getMRCWFFloatFormatKind(), "floatFormat", "S390", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_ByteAlignment_deprecated(), this.getMRCWFByteAlignmentKind(), "byteAlignment_deprecated", "Byte", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_ByteAlignmentPad(), ecorePackage.getEString(), "byteAlignmentPad", "0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_BooleanTrueValue(), ecorePackage.getEString(), "booleanTrueValue", "00000001", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_BooleanFalseValue(), ecorePackage.getEString(), "booleanFalseValue", "00000000", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_FirstWeekOfYear_deprecated(), ecorePackage.getEIntegerObject(), "firstWeekOfYear_deprecated", "4", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_BooleanNullValue(), ecorePackage.getEString(), "booleanNullValue", "00000000", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_PackedDecimalPositiveCode(), ecorePackage.getEString(), "packedDecimalPositiveCode", "C", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_PadCharForString(), ecorePackage.getEString(), "padCharForString", "NUL", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_PadCharForExternalDecimal(), ecorePackage.getEString(), "padCharForExternalDecimal", "0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFMessageSetRep_PadCharForDatetime(), ecorePackage.getEString(), "padCharForDatetime", "NUL", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep, false, false, true, false, false, true, false, true);

		initEClass(mrtdsMessageSetRepEClass, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, "MRTDSMessageSetRep", false, false, true);
		initEAttribute(getMRTDSMessageSetRep_MessagingStandard(), this.getMRMessagingStandardKind(), "messagingStandard", "Unknown", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_GroupIndicator(), ecorePackage.getEString(), "groupIndicator", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_GroupTerminator(), ecorePackage.getEString(), "groupTerminator", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_TagDataSeparator(), ecorePackage.getEString(), "tagDataSeparator", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_ContinuationChar_Deprecated(), ecorePackage.getEString(), "continuationChar_Deprecated", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_DecimalPoint(), ecorePackage.getEString(), "decimalPoint", ".", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_EscapeCharacter(), ecorePackage.getEString(), "escapeCharacter", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_ReservedChars(), ecorePackage.getEString(), "reservedChars", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_CountBlanks_Deprecated(), ecorePackage.getEBoolean(), "countBlanks_Deprecated", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_OutputCompressionTechnique(), this.getMRCompressionTechniqueKind(), "outputCompressionTechnique", "None", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_InputCompressionTechnique(), this.getMRCompressionTechniqueKind(), "inputCompressionTechnique", "None", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_DefaultCCSID(), ecorePackage.getEIntegerObject(), "defaultCCSID", "367", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_MaxLineLength_Deprecated(), ecorePackage.getEIntegerObject(), "maxLineLength_Deprecated", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_BooleanTrueRepresentation(), ecorePackage.getEString(), "booleanTrueRepresentation", "1", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_BooleanFalseRepresentation(), ecorePackage.getEString(), "booleanFalseRepresentation", "0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_BooleanNullRepresentation(), ecorePackage.getEString(), "booleanNullRepresentation", "0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_TagLength(), ecorePackage.getEIntegerObject(), "tagLength", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_Delimiter(), ecorePackage.getEString(), "delimiter", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_TrimFixLengthString(), this.getMRTrimStringKind(), "trimFixLengthString", "NoTrim", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_SuppressAbsentElementDelimiters(), this.getMRSuppressAbsentElementDelimitersKind(), "suppressAbsentElementDelimiters", "EndOfType", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_StrictNumericChecking(), ecorePackage.getEBoolean(), "strictNumericChecking", "false", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_PadCharForString(), ecorePackage.getEString(), "padCharForString", " ", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_PadCharForExternalDecimal(), ecorePackage.getEString(), "padCharForExternalDecimal", "0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRTDSMessageSetRep_PadCharForDatetime(), ecorePackage.getEString(), "padCharForDatetime", "0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageSetRep, false, false, true, false, false, true, false, true);

		initEClass(mrcwfStructureRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFStructureRep = class$("com.ibm.etools.msg.msgmodel.MRCWFStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFStructureRep, "MRCWFStructureRep", false, false, true);

		initEClass(mrtdsStructureRepEClass, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, "MRTDSStructureRep", false, false, true);
		initEAttribute(getMRTDSStructureRep_Delimiter(), ecorePackage.getEString(), "delimiter", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSStructureRep_GroupIndicator(), ecorePackage.getEString(), "groupIndicator", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSStructureRep_GroupTerminator(), ecorePackage.getEString(), "groupTerminator", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSStructureRep_TagDataSeparator(), ecorePackage.getEString(), "tagDataSeparator", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSStructureRep_DataElementSeparation(), this.getMRTDSDataElementSeparationKind(), "dataElementSeparation", "FixedLength", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSStructureRep_TagLength(), ecorePackage.getEIntegerObject(), "tagLength", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSStructureRep_LengthOfEncodedLength(), ecorePackage.getEIntegerObject(), "lengthOfEncodedLength", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRTDSStructureRep_ExtraCharsInEncodedLength(), ecorePackage.getEIntegerObject(), "extraCharsInEncodedLength", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRTDSStructureRep_SuppressAbsentElementDelimiters(), this.getMRSuppressAbsentElementDelimitersKind(), "suppressAbsentElementDelimiters", "EndOfType", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSStructureRep_ObserveElementLength(), ecorePackage.getEBoolean(), "observeElementLength", "false", 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep = class$("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSStructureRep, false, false, true, true, false, true, false, true);

		initEClass(mrxmlStructureRepEClass, class$com$ibm$etools$msg$msgmodel$MRXMLStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLStructureRep = class$("com.ibm.etools.msg.msgmodel.MRXMLStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLStructureRep, "MRXMLStructureRep", false, false, true);

		initEClass(mrcwfElementRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFElementRep = class$("com.ibm.etools.msg.msgmodel.MRCWFElementRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFElementRep, "MRCWFElementRep", false, false, true);

		initEClass(mrxmlMessageRepEClass, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, "MRXMLMessageRep", false, false, true);
		initEAttribute(getMRXMLMessageRep_DoctypeSystemID(), ecorePackage.getEString(), "doctypeSystemID", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_DoctypePublicID(), ecorePackage.getEString(), "doctypePublicID", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_DoctypeText(), ecorePackage.getEString(), "doctypeText", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_RootTagName(), ecorePackage.getEString(), "rootTagName", "MRM", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_XmlName(), ecorePackage.getEString(), "xmlName", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_MessageBodyTagWrapper_Decprcated(), ecorePackage.getEString(), "messageBodyTagWrapper_Decprcated", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_Render(), this.getMRRenderKind(), "render", "XMLElement", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_IdAttrName(), ecorePackage.getEString(), "idAttrName", "id", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_IdAttrValue(), ecorePackage.getEString(), "idAttrValue", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_IdAttrNameNSURI(), ecorePackage.getEString(), "idAttrNameNSURI", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_OutputNamespaceDeclaration(), this.getMROutputNamespaceDeclarationKind(), "outputNamespaceDeclaration", "asRequired", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLMessageRep_OutputPolicyForXsiTypeAttribute(), this.getMROutputPolicyForXsiTypeAttributeKind(), "outputPolicyForXsiTypeAttribute", "WhenPresent", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, true, false, true, false, true);
		initEReference(getMRXMLMessageRep_MsgNSPreference(), this.getMRNamespacePreference(), null, "msgNSPreference", null, 0, -1, class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep = class$("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLMessageRep, false, false, true, true, false, false, true, false, true);

		initEClass(mrtdsMessageRepEClass, class$com$ibm$etools$msg$msgmodel$MRTDSMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageRep, "MRTDSMessageRep", false, false, true);
		initEAttribute(getMRTDSMessageRep_MessageKey(), ecorePackage.getEString(), "messageKey", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSMessageRep = class$("com.ibm.etools.msg.msgmodel.MRTDSMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSMessageRep, false, false, true, false, false, true, false, true);

		initEClass(mrcwfInclusionRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep, "MRCWFInclusionRep", false, false, true);
		initEAttribute(getMRCWFInclusionRep_ByteAlignment(), this.getMRCWFByteAlignmentKind(), "byteAlignment", "Byte", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRCWFInclusionRep_SkipCountLeading(), ecorePackage.getEIntegerObject(), "skipCountLeading", "0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFInclusionRep_RepeatCount(), ecorePackage.getEIntegerObject(), "repeatCount", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRCWFInclusionRep_RepeatRef_deprecated(), ecorePackage.getEString(), "repeatRef_deprecated", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFInclusionRep_SkipCountTrailing(), ecorePackage.getEIntegerObject(), "skipCountTrailing", "0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep, false, false, true, true, false, true, false, true);
		initEReference(getMRCWFInclusionRep_MRCWFBaseRep(), this.getMRCWFBaseRep(), null, "MRCWFBaseRep", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep, false, false, true, true, false, false, true, false, true);
		initEReference(getMRCWFInclusionRep_RepeatRef(), theXSDPackage.getXSDElementDeclaration(), null, "repeatRef", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep, false, false, true, false, true, true, true, false, true);
		initEReference(getMRCWFInclusionRep_LengthReference(), theXSDPackage.getXSDFeature(), null, "lengthReference", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFInclusionRep, false, false, true, false, true, true, true, false, true);

		initEClass(mrxmlElementRepEClass, class$com$ibm$etools$msg$msgmodel$MRXMLElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLElementRep = class$("com.ibm.etools.msg.msgmodel.MRXMLElementRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLElementRep, "MRXMLElementRep", false, false, true);

		initEClass(mrtdsElementRepEClass, class$com$ibm$etools$msg$msgmodel$MRTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSElementRep, "MRTDSElementRep", false, false, true);

		initEClass(mrxmlInclusionRepEClass, class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep, "MRXMLInclusionRep", false, false, true);
		initEAttribute(getMRXMLInclusionRep_XmlName(), ecorePackage.getEString(), "xmlName", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLInclusionRep_Render(), this.getMRRenderKind(), "render", "XMLElement", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLInclusionRep_IdAttrName(), ecorePackage.getEString(), "idAttrName", "id", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLInclusionRep_IdAttrValue(), ecorePackage.getEString(), "idAttrValue", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLInclusionRep_ValueAttrName(), ecorePackage.getEString(), "valueAttrName", "val", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLInclusionRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLInclusionRep_Encoding(), this.getMREncodingKind(), "encoding", "CDataHex", 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRXMLInclusionRep_IdAttrNameNSURI(), ecorePackage.getEString(), "idAttrNameNSURI", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRXMLInclusionRep_ValueAttrNameNSURI(), ecorePackage.getEString(), "valueAttrNameNSURI", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLInclusionRep, false, false, true, false, false, true, false, true);

		initEClass(mrtdsInclusionRepEClass, class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep, "MRTDSInclusionRep", false, false, true);
		initEAttribute(getMRTDSInclusionRep_RepeatingElementDelimiter(), ecorePackage.getEString(), "repeatingElementDelimiter", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRTDSInclusionRep_DataPattern(), ecorePackage.getEString(), "dataPattern", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep, false, false, true, false, false, true, false, true);
		initEReference(getMRTDSInclusionRep_LengthReference(), theXSDPackage.getXSDFeature(), null, "lengthReference", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSInclusionRep, false, false, true, false, true, false, true, false, true);

		initEClass(mrcwfSimpleRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFSimpleRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFSimpleRep = class$("com.ibm.etools.msg.msgmodel.MRCWFSimpleRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFSimpleRep, "MRCWFSimpleRep", false, false, true);
		initEReference(getMRCWFSimpleRep_MRCWFSimpleTD(), this.getMRCWFSimpleTD(), null, "MRCWFSimpleTD", null, 1, 1, class$com$ibm$etools$msg$msgmodel$MRCWFSimpleRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFSimpleRep = class$("com.ibm.etools.msg.msgmodel.MRCWFSimpleRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFSimpleRep, false, false, true, true, false, false, true, false, true);

		initEClass(mrcwfSimpleTDEClass, class$com$ibm$etools$msg$msgmodel$MRCWFSimpleTD == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFSimpleTD = class$("com.ibm.etools.msg.msgmodel.MRCWFSimpleTD")) : class$com$ibm$etools$msg$msgmodel$MRCWFSimpleTD, "MRCWFSimpleTD", true, false, true);

		initEClass(mrcwfDateTimeRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFDateTimeRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFDateTimeRep = class$("com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFDateTimeRep, "MRCWFDateTimeRep", false, false, true);
		initEAttribute(getMRCWFDateTimeRep_Format(), ecorePackage.getEString(), "format", "", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFDateTimeRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFDateTimeRep = class$("com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFDateTimeRep, false, false, true, true, false, true, false, true);
		initEReference(getMRCWFDateTimeRep_MRCWFSimpleTD(), this.getMRCWFSimpleTD(), null, "MRCWFSimpleTD", null, 1, 1, class$com$ibm$etools$msg$msgmodel$MRCWFDateTimeRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFDateTimeRep = class$("com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFDateTimeRep, false, false, true, true, false, true, true, false, true);

		initEClass(mrcwfMessageRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFMessageRep = class$("com.ibm.etools.msg.msgmodel.MRCWFMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFMessageRep, "MRCWFMessageRep", false, false, true);

		initEClass(mrcwfExternalDecimalRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep = class$("com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep, "MRCWFExternalDecimalRep", false, false, true);
		initEAttribute(getMRCWFExternalDecimalRep_LengthUnits(), this.getMRLengthUnitsKind(), "lengthUnits", "Bytes", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep = class$("com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFExternalDecimalRep_PaddingCharacter(), ecorePackage.getEString(), "paddingCharacter", "48", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep = class$("com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRCWFExternalDecimalRep_StringJustification(), theTypeDescriptorPackage.getStringJustificationKind(), "stringJustification", "rightJustify", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep = class$("com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFExternalDecimalRep, false, false, true, true, false, true, false, true);

		initEClass(mrcwfPackedDecimalRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFPackedDecimalRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFPackedDecimalRep = class$("com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFPackedDecimalRep, "MRCWFPackedDecimalRep", false, false, true);

		initEClass(mrcwfAggregateRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFAggregateRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFAggregateRep = class$("com.ibm.etools.msg.msgmodel.MRCWFAggregateRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFAggregateRep, "MRCWFAggregateRep", false, false, true);

		initEClass(mrcwfBaseRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFBaseRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFBaseRep = class$("com.ibm.etools.msg.msgmodel.MRCWFBaseRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFBaseRep, "MRCWFBaseRep", true, false, true);

		initEClass(mrcwfBaseNumberRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFBaseNumberRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFBaseNumberRep = class$("com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFBaseNumberRep, "MRCWFBaseNumberRep", true, false, true);
		initEAttribute(getMRCWFBaseNumberRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", "NullLogicalValue", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFBaseNumberRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFBaseNumberRep = class$("com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFBaseNumberRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRCWFBaseNumberRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", "0", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFBaseNumberRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFBaseNumberRep = class$("com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFBaseNumberRep, false, false, true, false, false, true, false, true);

		initEClass(mrcwfNumberRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFNumberRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFNumberRep = class$("com.ibm.etools.msg.msgmodel.MRCWFNumberRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFNumberRep, "MRCWFNumberRep", true, false, true);

		initEClass(mrLangMessageRepEClass, class$com$ibm$etools$msg$msgmodel$MRLangMessageRep == null ? (class$com$ibm$etools$msg$msgmodel$MRLangMessageRep = class$("com.ibm.etools.msg.msgmodel.MRLangMessageRep")) : class$com$ibm$etools$msg$msgmodel$MRLangMessageRep, "MRLangMessageRep", false, false, true);

		initEClass(mrLangStructureRepEClass, class$com$ibm$etools$msg$msgmodel$MRLangStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRLangStructureRep = class$("com.ibm.etools.msg.msgmodel.MRLangStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRLangStructureRep, "MRLangStructureRep", false, false, true);
		initEAttribute(getMRLangStructureRep_FileName(), ecorePackage.getEString(), "fileName", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRLangStructureRep == null ? (class$com$ibm$etools$msg$msgmodel$MRLangStructureRep = class$("com.ibm.etools.msg.msgmodel.MRLangStructureRep")) : class$com$ibm$etools$msg$msgmodel$MRLangStructureRep, false, false, true, false, false, true, false, true);

		initEClass(mrLangElementRepEClass, class$com$ibm$etools$msg$msgmodel$MRLangElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRLangElementRep = class$("com.ibm.etools.msg.msgmodel.MRLangElementRep")) : class$com$ibm$etools$msg$msgmodel$MRLangElementRep, "MRLangElementRep", false, false, true);

		initEClass(mrLangInclusionRepEClass, class$com$ibm$etools$msg$msgmodel$MRLangInclusionRep == null ? (class$com$ibm$etools$msg$msgmodel$MRLangInclusionRep = class$("com.ibm.etools.msg.msgmodel.MRLangInclusionRep")) : class$com$ibm$etools$msg$msgmodel$MRLangInclusionRep, "MRLangInclusionRep", false, false, true);

		initEClass(mrLangAttributeRepEClass, class$com$ibm$etools$msg$msgmodel$MRLangAttributeRep == null ? (class$com$ibm$etools$msg$msgmodel$MRLangAttributeRep = class$("com.ibm.etools.msg.msgmodel.MRLangAttributeRep")) : class$com$ibm$etools$msg$msgmodel$MRLangAttributeRep, "MRLangAttributeRep", false, false, true);

		initEClass(mrcwfAttributeRepEClass, class$com$ibm$etools$msg$msgmodel$MRCWFAttributeRep == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFAttributeRep = class$("com.ibm.etools.msg.msgmodel.MRCWFAttributeRep")) : class$com$ibm$etools$msg$msgmodel$MRCWFAttributeRep, "MRCWFAttributeRep", false, false, true);

		initEClass(mrxmlAttributeRepEClass, class$com$ibm$etools$msg$msgmodel$MRXMLAttributeRep == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLAttributeRep = class$("com.ibm.etools.msg.msgmodel.MRXMLAttributeRep")) : class$com$ibm$etools$msg$msgmodel$MRXMLAttributeRep, "MRXMLAttributeRep", false, false, true);

		initEClass(mrtdsAttributeRepEClass, class$com$ibm$etools$msg$msgmodel$MRTDSAttributeRep == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSAttributeRep = class$("com.ibm.etools.msg.msgmodel.MRTDSAttributeRep")) : class$com$ibm$etools$msg$msgmodel$MRTDSAttributeRep, "MRTDSAttributeRep", false, false, true);

		initEClass(mrNamespacePreferenceEClass, class$com$ibm$etools$msg$msgmodel$MRNamespacePreference == null ? (class$com$ibm$etools$msg$msgmodel$MRNamespacePreference = class$("com.ibm.etools.msg.msgmodel.MRNamespacePreference")) : class$com$ibm$etools$msg$msgmodel$MRNamespacePreference, "MRNamespacePreference", false, false, true);
		initEAttribute(getMRNamespacePreference_NsURI(), ecorePackage.getEString(), "nsURI", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRNamespacePreference == null ? (class$com$ibm$etools$msg$msgmodel$MRNamespacePreference = class$("com.ibm.etools.msg.msgmodel.MRNamespacePreference")) : class$com$ibm$etools$msg$msgmodel$MRNamespacePreference, false, false, true, true, false, true, false, true);
		initEAttribute(getMRNamespacePreference_Location(), ecorePackage.getEString(), "location", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRNamespacePreference == null ? (class$com$ibm$etools$msg$msgmodel$MRNamespacePreference = class$("com.ibm.etools.msg.msgmodel.MRNamespacePreference")) : class$com$ibm$etools$msg$msgmodel$MRNamespacePreference, false, false, true, true, false, true, false, true);
		initEAttribute(getMRNamespacePreference_Prefix(), ecorePackage.getEString(), "prefix", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRNamespacePreference == null ? (class$com$ibm$etools$msg$msgmodel$MRNamespacePreference = class$("com.ibm.etools.msg.msgmodel.MRNamespacePreference")) : class$com$ibm$etools$msg$msgmodel$MRNamespacePreference, false, false, true, true, false, true, false, true);

		initEClass(mrBaseTDSElementRepEClass, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, "MRBaseTDSElementRep", false, false, true);
		initEAttribute(getMRBaseTDSElementRep_Tag(), ecorePackage.getEString(), "tag", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_VirtualDecimalPoint(), ecorePackage.getEIntegerObject(), "virtualDecimalPoint", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_Length(), ecorePackage.getEIntegerObject(), "length", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_PaddingCharacter(), ecorePackage.getEString(), "paddingCharacter", "48", 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_Precision(), ecorePackage.getEIntegerObject(), "precision", "-1", 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_PositiveSign(), ecorePackage.getEString(), "positiveSign", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_NegativeSign(), ecorePackage.getEString(), "negativeSign", "-", 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_Justification(), this.getMRStringJustificationKind(), "justification", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_SignOrientation(), theTypeDescriptorPackage.getSignFormatValue(), "signOrientation", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_InterpretElementValue(), this.getMRTDSInterpretElementValueKind(), "interpretElementValue", "None", 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_DataPattern(), ecorePackage.getEString(), "dataPattern", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRBaseTDSElementRep_Render(), this.getMRTDSRenderKind(), "render", "Characters", 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseTDSElementRep, false, false, true, true, false, true, false, true);

		initEClass(mrBaseXMLElementRepEClass, class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep, "MRBaseXMLElementRep", false, false, true);
		initEAttribute(getMRBaseXMLElementRep_XmlName(), ecorePackage.getEString(), "xmlName", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseXMLElementRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRBaseXMLElementRep_Encoding(), this.getMREncodingKind(), "encoding", "CDataHex", 0, 1, class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep == null ? (class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep = class$("com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep")) : class$com$ibm$etools$msg$msgmodel$MRBaseXMLElementRep, false, false, true, false, false, true, false, true);

		initEClass(mrcwfLengthInfoEClass, class$com$ibm$etools$msg$msgmodel$MRCWFLengthInfo == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFLengthInfo = class$("com.ibm.etools.msg.msgmodel.MRCWFLengthInfo")) : class$com$ibm$etools$msg$msgmodel$MRCWFLengthInfo, "MRCWFLengthInfo", true, false, true);
		initEAttribute(getMRCWFLengthInfo_LengthUnits(), this.getMRLengthUnitsKind(), "lengthUnits", "Bytes", 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFLengthInfo == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFLengthInfo = class$("com.ibm.etools.msg.msgmodel.MRCWFLengthInfo")) : class$com$ibm$etools$msg$msgmodel$MRCWFLengthInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCWFLengthInfo_LengthReference_deprecated(), ecorePackage.getEString(), "lengthReference_deprecated", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRCWFLengthInfo == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFLengthInfo = class$("com.ibm.etools.msg.msgmodel.MRCWFLengthInfo")) : class$com$ibm$etools$msg$msgmodel$MRCWFLengthInfo, false, false, true, false, false, true, false, true);

		initEClass(mrMessageSetWireFormatRepEClass, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, "MRMessageSetWireFormatRep", true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_FormatIdentifier_deprecated(), ecorePackage.getEString(), "formatIdentifier_deprecated", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_DefaultDateTimeFormat(), ecorePackage.getEString(), "defaultDateTimeFormat", "yyyy-MM-dd'T'HH:mm:ssZZZ", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_CenturyWindow(), ecorePackage.getEIntegerObject(), "centuryWindow", "53", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_DaysInFirstWeekOfTheYear(), this.getMRDaysInFirstWeekKind(), "daysInFirstWeekOfTheYear", "UseBrokerLocale", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_FirstDayOfWeek(), this.getMRDayOfTheWeekKind(), "firstDayOfWeek", "UseBrokerLocale", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_TimeZoneID(), ecorePackage.getEString(), "timeZoneID", "UseBrokerLocale", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, true, false, true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_AllowLenientDateTimes(), ecorePackage.getEBoolean(), "allowLenientDateTimes", "true", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_EnableDST(), ecorePackage.getEBoolean(), "enableDST", "false", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat(), ecorePackage.getEBoolean(), "useMessageSetDefaultDateTimeFormat", "false", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_OutputPolicyForMissingElements(), this.getMROutputPolicyKind(), "outputPolicyForMissingElements", "UseDefaultValue", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSetWireFormatRep_UseInputUTCFormatOnOutput(), ecorePackage.getEBooleanObject(), "useInputUTCFormatOnOutput", "false", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep = class$("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetWireFormatRep, false, false, true, false, false, true, false, true);

		initEClass(mrmsgLogicalModelExtensionEClass, class$com$ibm$etools$msg$msgmodel$MRMSGLogicalModelExtension == null ? (class$com$ibm$etools$msg$msgmodel$MRMSGLogicalModelExtension = class$("com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension")) : class$com$ibm$etools$msg$msgmodel$MRMSGLogicalModelExtension, "MRMSGLogicalModelExtension", false, false, true);
		initEAttribute(getMRMSGLogicalModelExtension_InterpretValueAs(), this.getMRInterpretValueAsKind(), "interpretValueAs", "None", 0, 1, class$com$ibm$etools$msg$msgmodel$MRMSGLogicalModelExtension == null ? (class$com$ibm$etools$msg$msgmodel$MRMSGLogicalModelExtension = class$("com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension")) : class$com$ibm$etools$msg$msgmodel$MRMSGLogicalModelExtension, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMSGLogicalModelExtension_MessageAlias(), ecorePackage.getEString(), "messageAlias", null, 0, 1, class$com$ibm$etools$msg$msgmodel$MRMSGLogicalModelExtension == null ? (class$com$ibm$etools$msg$msgmodel$MRMSGLogicalModelExtension = class$("com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension")) : class$com$ibm$etools$msg$msgmodel$MRMSGLogicalModelExtension, false, false, true, false, false, true, false, true);

		// Initialize enums and add enum literals
		initEEnum(mrcwfByteAlignmentKindEEnum, class$com$ibm$etools$msg$msgmodel$MRCWFByteAlignmentKind == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFByteAlignmentKind = class$("com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind")) : class$com$ibm$etools$msg$msgmodel$MRCWFByteAlignmentKind, "MRCWFByteAlignmentKind");
		addEEnumLiteral(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.BYTE_LITERAL);
		addEEnumLiteral(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.HALF_WORD_LITERAL);
		addEEnumLiteral(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.WORD_LITERAL);
		addEEnumLiteral(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.DOUBLE_WORD_LITERAL);
		addEEnumLiteral(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.QUAD_WORD_LITERAL);

		initEEnum(mrMessageModeKindEEnum, class$com$ibm$etools$msg$msgmodel$MRMessageModeKind == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageModeKind = class$("com.ibm.etools.msg.msgmodel.MRMessageModeKind")) : class$com$ibm$etools$msg$msgmodel$MRMessageModeKind, "MRMessageModeKind");
		addEEnumLiteral(mrMessageModeKindEEnum, MRMessageModeKind.NONE_LITERAL);
		addEEnumLiteral(mrMessageModeKindEEnum, MRMessageModeKind.REQUEST_LITERAL);
		addEEnumLiteral(mrMessageModeKindEEnum, MRMessageModeKind.RESPONSE_LITERAL);

		initEEnum(mrMessageSetStateKindEEnum, class$com$ibm$etools$msg$msgmodel$MRMessageSetStateKind == null ? (class$com$ibm$etools$msg$msgmodel$MRMessageSetStateKind = class$("com.ibm.etools.msg.msgmodel.MRMessageSetStateKind")) : class$com$ibm$etools$msg$msgmodel$MRMessageSetStateKind, "MRMessageSetStateKind");
		addEEnumLiteral(mrMessageSetStateKindEEnum, MRMessageSetStateKind.NORMAL_LITERAL);

		initEEnum(mrStringJustificationKindEEnum, class$com$ibm$etools$msg$msgmodel$MRStringJustificationKind == null ? (class$com$ibm$etools$msg$msgmodel$MRStringJustificationKind = class$("com.ibm.etools.msg.msgmodel.MRStringJustificationKind")) : class$com$ibm$etools$msg$msgmodel$MRStringJustificationKind, "MRStringJustificationKind");
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.LEFT_JUSTIFY_LITERAL);
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.RIGHT_JUSTIFY_LITERAL);
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.CENTER_JUSTIFY_LITERAL);
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.NOT_APPLICABLE_LITERAL);

		initEEnum(mrLengthUnitsKindEEnum, class$com$ibm$etools$msg$msgmodel$MRLengthUnitsKind == null ? (class$com$ibm$etools$msg$msgmodel$MRLengthUnitsKind = class$("com.ibm.etools.msg.msgmodel.MRLengthUnitsKind")) : class$com$ibm$etools$msg$msgmodel$MRLengthUnitsKind, "MRLengthUnitsKind");
		addEEnumLiteral(mrLengthUnitsKindEEnum, MRLengthUnitsKind.BYTES_LITERAL);
		addEEnumLiteral(mrLengthUnitsKindEEnum, MRLengthUnitsKind.CHARACTERS_LITERAL);
		addEEnumLiteral(mrLengthUnitsKindEEnum, MRLengthUnitsKind.CHARACTER_UNITS_LITERAL);
		addEEnumLiteral(mrLengthUnitsKindEEnum, MRLengthUnitsKind.END_OF_BIT_STREAM_LITERAL);

		initEEnum(mrDataElementSeprationKindEEnum, class$com$ibm$etools$msg$msgmodel$MRDataElementSeprationKind == null ? (class$com$ibm$etools$msg$msgmodel$MRDataElementSeprationKind = class$("com.ibm.etools.msg.msgmodel.MRDataElementSeprationKind")) : class$com$ibm$etools$msg$msgmodel$MRDataElementSeprationKind, "MRDataElementSeprationKind");
		addEEnumLiteral(mrDataElementSeprationKindEEnum, MRDataElementSeprationKind.TAG_LITERAL);
		addEEnumLiteral(mrDataElementSeprationKindEEnum, MRDataElementSeprationKind.ALL_ELEMENTS_DELIMITED_LITERAL);
		addEEnumLiteral(mrDataElementSeprationKindEEnum, MRDataElementSeprationKind.VAR_ELEMENTS_DELIMITED_LITERAL);
		addEEnumLiteral(mrDataElementSeprationKindEEnum, MRDataElementSeprationKind.USE_LENGTH_LITERAL);

		initEEnum(mrcwfByteOrderKindEEnum, class$com$ibm$etools$msg$msgmodel$MRCWFByteOrderKind == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFByteOrderKind = class$("com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind")) : class$com$ibm$etools$msg$msgmodel$MRCWFByteOrderKind, "MRCWFByteOrderKind");
		addEEnumLiteral(mrcwfByteOrderKindEEnum, MRCWFByteOrderKind.BIG_ENDIAN_LITERAL);
		addEEnumLiteral(mrcwfByteOrderKindEEnum, MRCWFByteOrderKind.LITTLE_ENDIAN_LITERAL);

		initEEnum(mrcwfFloatFormatKindEEnum, class$com$ibm$etools$msg$msgmodel$MRCWFFloatFormatKind == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFFloatFormatKind = class$("com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind")) : class$com$ibm$etools$msg$msgmodel$MRCWFFloatFormatKind, "MRCWFFloatFormatKind");
		addEEnumLiteral(mrcwfFloatFormatKindEEnum, MRCWFFloatFormatKind.IEEE_LITERAL);
		addEEnumLiteral(mrcwfFloatFormatKindEEnum, MRCWFFloatFormatKind.S390_LITERAL);
		addEEnumLiteral(mrcwfFloatFormatKindEEnum, MRCWFFloatFormatKind.REVERSE_IEEE_LITERAL);

		initEEnum(mrDayOfTheWeekKindEEnum, class$com$ibm$etools$msg$msgmodel$MRDayOfTheWeekKind == null ? (class$com$ibm$etools$msg$msgmodel$MRDayOfTheWeekKind = class$("com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind")) : class$com$ibm$etools$msg$msgmodel$MRDayOfTheWeekKind, "MRDayOfTheWeekKind");
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.MONDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.TUESDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.WEDNESDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.THURSDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.FRIDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.SATURDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.SUNDAY_LITERAL);
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.USE_BROKER_LOCALE_LITERAL);

		initEEnum(mrNullNumericEncodingKindEEnum, class$com$ibm$etools$msg$msgmodel$MRNullNumericEncodingKind == null ? (class$com$ibm$etools$msg$msgmodel$MRNullNumericEncodingKind = class$("com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind")) : class$com$ibm$etools$msg$msgmodel$MRNullNumericEncodingKind, "MRNullNumericEncodingKind");
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_EMPTY_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_ATTRIBUTE_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_VALUE_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_ELEMENT_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_VALUE_ATTRIBUTE_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.UNDEFINED_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.SCHEMA_NULL_LITERAL);

		initEEnum(mrStandaloneDocumentKindEEnum, class$com$ibm$etools$msg$msgmodel$MRStandaloneDocumentKind == null ? (class$com$ibm$etools$msg$msgmodel$MRStandaloneDocumentKind = class$("com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind")) : class$com$ibm$etools$msg$msgmodel$MRStandaloneDocumentKind, "MRStandaloneDocumentKind");
		addEEnumLiteral(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.NULL_LITERAL);
		addEEnumLiteral(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.YES_LITERAL);
		addEEnumLiteral(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.NO_LITERAL);

		initEEnum(mrRenderKindEEnum, class$com$ibm$etools$msg$msgmodel$MRRenderKind == null ? (class$com$ibm$etools$msg$msgmodel$MRRenderKind = class$("com.ibm.etools.msg.msgmodel.MRRenderKind")) : class$com$ibm$etools$msg$msgmodel$MRRenderKind, "MRRenderKind");
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ATTRIBUTE_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_ATTR_ID_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_ATTR_VAL_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_ATTR_ID_VAL_LITERAL);

		initEEnum(mrEncodingKindEEnum, class$com$ibm$etools$msg$msgmodel$MREncodingKind == null ? (class$com$ibm$etools$msg$msgmodel$MREncodingKind = class$("com.ibm.etools.msg.msgmodel.MREncodingKind")) : class$com$ibm$etools$msg$msgmodel$MREncodingKind, "MREncodingKind");
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.HEX_LITERAL);
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.BASE64_LITERAL);
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.UNDEFINED_LITERAL);
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.CDATA_HEX_LITERAL);

		initEEnum(mrMessagingStandardKindEEnum, class$com$ibm$etools$msg$msgmodel$MRMessagingStandardKind == null ? (class$com$ibm$etools$msg$msgmodel$MRMessagingStandardKind = class$("com.ibm.etools.msg.msgmodel.MRMessagingStandardKind")) : class$com$ibm$etools$msg$msgmodel$MRMessagingStandardKind, "MRMessagingStandardKind");
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.UNKNOWN_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.SWIFT_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.ACORD_AL3_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.EDIFACT_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.X12_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.TLOG_LITERAL);
		addEEnumLiteral(mrMessagingStandardKindEEnum, MRMessagingStandardKind.HL7_LITERAL);

		initEEnum(mrcwfSignAndOrientationKindEEnum, class$com$ibm$etools$msg$msgmodel$MRCWFSignAndOrientationKind == null ? (class$com$ibm$etools$msg$msgmodel$MRCWFSignAndOrientationKind = class$("com.ibm.etools.msg.msgmodel.MRCWFSignAndOrientationKind")) : class$com$ibm$etools$msg$msgmodel$MRCWFSignAndOrientationKind, "MRCWFSignAndOrientationKind");
		addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.UNSIGNED_LITERAL);
		addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.INCLUDED_LEADING_LITERAL);
		addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.INCLUDED_TRAILING_LITERAL);
		addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.SEPARATE_LEADING_LITERAL);
		addEEnumLiteral(mrcwfSignAndOrientationKindEEnum, MRCWFSignAndOrientationKind.SEPARATE_TRAILING_LITERAL);

		initEEnum(mrConstraintKindEEnum, class$com$ibm$etools$msg$msgmodel$MRConstraintKind == null ? (class$com$ibm$etools$msg$msgmodel$MRConstraintKind = class$("com.ibm.etools.msg.msgmodel.MRConstraintKind")) : class$com$ibm$etools$msg$msgmodel$MRConstraintKind, "MRConstraintKind");
		addEEnumLiteral(mrConstraintKindEEnum, MRConstraintKind.DEFAULT_LITERAL);
		addEEnumLiteral(mrConstraintKindEEnum, MRConstraintKind.FIXED_LITERAL);

		initEEnum(mrEncodingNullKindEEnum, class$com$ibm$etools$msg$msgmodel$MREncodingNullKind == null ? (class$com$ibm$etools$msg$msgmodel$MREncodingNullKind = class$("com.ibm.etools.msg.msgmodel.MREncodingNullKind")) : class$com$ibm$etools$msg$msgmodel$MREncodingNullKind, "MREncodingNullKind");
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_PAD_FILL_LITERAL);
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL);
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL);
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_LITERAL_FILL_LITERAL);

		initEEnum(mrTrimStringKindEEnum, class$com$ibm$etools$msg$msgmodel$MRTrimStringKind == null ? (class$com$ibm$etools$msg$msgmodel$MRTrimStringKind = class$("com.ibm.etools.msg.msgmodel.MRTrimStringKind")) : class$com$ibm$etools$msg$msgmodel$MRTrimStringKind, "MRTrimStringKind");
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.NO_TRIM_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.LEADING_WHITE_SPACES_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.TRAILING_WHITE_SPACES_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.TRIM_BOTH_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.TRIM_PADDING_CHARS_LITERAL);

		initEEnum(mrtdsInterpretElementValueKindEEnum, class$com$ibm$etools$msg$msgmodel$MRTDSInterpretElementValueKind == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSInterpretElementValueKind = class$("com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind")) : class$com$ibm$etools$msg$msgmodel$MRTDSInterpretElementValueKind, "MRTDSInterpretElementValueKind");
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.NONE_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.EDIFACT_SERVICE_STRING_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.X12_SERVICE_STRING_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.MESSAGE_KEY_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.EDIFACT_SYNTAX_LEVEL_IDENTIFIER_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.HL7_SERVICE_STRING_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.HL7_FIELD_SEPARATOR_LITERAL);

		initEEnum(mrtdsDataElementSeparationKindEEnum, class$com$ibm$etools$msg$msgmodel$MRTDSDataElementSeparationKind == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSDataElementSeparationKind = class$("com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind")) : class$com$ibm$etools$msg$msgmodel$MRTDSDataElementSeparationKind, "MRTDSDataElementSeparationKind");
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.TAGGED_DELIMITED_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.TAGGED_FIXED_LENGTH_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.ALL_ELEMENTS_DELIMITED_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.VARIABLE_LENGTH_ELEMENTS_DELIMITED_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.FIXED_LENGTH_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.FIXED_LENGTH_AL3_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.UNDEFINED_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.TAGGED_ENCODED_LENGTH_LITERAL);
		addEEnumLiteral(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.USE_DATA_PATTERN_LITERAL);

		initEEnum(mrCompressionTechniqueKindEEnum, class$com$ibm$etools$msg$msgmodel$MRCompressionTechniqueKind == null ? (class$com$ibm$etools$msg$msgmodel$MRCompressionTechniqueKind = class$("com.ibm.etools.msg.msgmodel.MRCompressionTechniqueKind")) : class$com$ibm$etools$msg$msgmodel$MRCompressionTechniqueKind, "MRCompressionTechniqueKind");
		addEEnumLiteral(mrCompressionTechniqueKindEEnum, MRCompressionTechniqueKind.NONE_LITERAL);
		addEEnumLiteral(mrCompressionTechniqueKindEEnum, MRCompressionTechniqueKind.SIMPLE_AL3_CHAR_COMPRESSION_LITERAL);

		initEEnum(mrDaysInFirstWeekKindEEnum, class$com$ibm$etools$msg$msgmodel$MRDaysInFirstWeekKind == null ? (class$com$ibm$etools$msg$msgmodel$MRDaysInFirstWeekKind = class$("com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind")) : class$com$ibm$etools$msg$msgmodel$MRDaysInFirstWeekKind, "MRDaysInFirstWeekKind");
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.USE_BROKER_LOCALE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.ONE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.TWO_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.THREE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.FOUR_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.FIVE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.SIX_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.SEVEN_LITERAL);

		initEEnum(mrOutputNamespaceDeclarationKindEEnum, class$com$ibm$etools$msg$msgmodel$MROutputNamespaceDeclarationKind == null ? (class$com$ibm$etools$msg$msgmodel$MROutputNamespaceDeclarationKind = class$("com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind")) : class$com$ibm$etools$msg$msgmodel$MROutputNamespaceDeclarationKind, "MROutputNamespaceDeclarationKind");
		addEEnumLiteral(mrOutputNamespaceDeclarationKindEEnum, MROutputNamespaceDeclarationKind.AS_REQUIRED_LITERAL);
		addEEnumLiteral(mrOutputNamespaceDeclarationKindEEnum, MROutputNamespaceDeclarationKind.AT_START_OF_DOCUMENT_LITERAL);

		initEEnum(mrSuppressAbsentElementDelimitersKindEEnum, class$com$ibm$etools$msg$msgmodel$MRSuppressAbsentElementDelimitersKind == null ? (class$com$ibm$etools$msg$msgmodel$MRSuppressAbsentElementDelimitersKind = class$("com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind")) : class$com$ibm$etools$msg$msgmodel$MRSuppressAbsentElementDelimitersKind, "MRSuppressAbsentElementDelimitersKind");
		addEEnumLiteral(mrSuppressAbsentElementDelimitersKindEEnum, MRSuppressAbsentElementDelimitersKind.END_OF_TYPE_LITERAL);
		addEEnumLiteral(mrSuppressAbsentElementDelimitersKindEEnum, MRSuppressAbsentElementDelimitersKind.NEVER_LITERAL);

		initEEnum(mrtdsRenderKindEEnum, class$com$ibm$etools$msg$msgmodel$MRTDSRenderKind == null ? (class$com$ibm$etools$msg$msgmodel$MRTDSRenderKind = class$("com.ibm.etools.msg.msgmodel.MRTDSRenderKind")) : class$com$ibm$etools$msg$msgmodel$MRTDSRenderKind, "MRTDSRenderKind");
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.CHARACTERS_LITERAL);
		addEEnumLiteral(mrtdsRenderKindEEnum, MRTDSRenderKind.MESSAGING_STANDARD_ALTERNATE_LITERAL);

		initEEnum(mrOutputPolicyKindEEnum, class$com$ibm$etools$msg$msgmodel$MROutputPolicyKind == null ? (class$com$ibm$etools$msg$msgmodel$MROutputPolicyKind = class$("com.ibm.etools.msg.msgmodel.MROutputPolicyKind")) : class$com$ibm$etools$msg$msgmodel$MROutputPolicyKind, "MROutputPolicyKind");
		addEEnumLiteral(mrOutputPolicyKindEEnum, MROutputPolicyKind.USE_DEFAULT_VALUE_LITERAL);
		addEEnumLiteral(mrOutputPolicyKindEEnum, MROutputPolicyKind.USE_NULL_VALUE_LITERAL);

		initEEnum(mrInterpretValueAsKindEEnum, class$com$ibm$etools$msg$msgmodel$MRInterpretValueAsKind == null ? (class$com$ibm$etools$msg$msgmodel$MRInterpretValueAsKind = class$("com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind")) : class$com$ibm$etools$msg$msgmodel$MRInterpretValueAsKind, "MRInterpretValueAsKind");
		addEEnumLiteral(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.NONE_LITERAL);
		addEEnumLiteral(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.MESSAGE_SET_IDENTITY_LITERAL);
		addEEnumLiteral(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.MESSAGE_IDENTITY_LITERAL);

		initEEnum(mrOutputPolicyForXsiTypeAttributeKindEEnum, class$com$ibm$etools$msg$msgmodel$MROutputPolicyForXsiTypeAttributeKind == null ? (class$com$ibm$etools$msg$msgmodel$MROutputPolicyForXsiTypeAttributeKind = class$("com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind")) : class$com$ibm$etools$msg$msgmodel$MROutputPolicyForXsiTypeAttributeKind, "MROutputPolicyForXsiTypeAttributeKind");
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.NEVER_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.WHEN_PRESENT_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.ALWAYS_SIMPLE_ELEMENTS_ONLY_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.ALWAYS_ELEMENTS_ONLY_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.FOLLOW_SOAP_ENCODING_RULES_LITERAL);

		initEEnum(mrxmlEncodingKindEEnum, class$com$ibm$etools$msg$msgmodel$MRXMLEncodingKind == null ? (class$com$ibm$etools$msg$msgmodel$MRXMLEncodingKind = class$("com.ibm.etools.msg.msgmodel.MRXMLEncodingKind")) : class$com$ibm$etools$msg$msgmodel$MRXMLEncodingKind, "MRXMLEncodingKind");
		addEEnumLiteral(mrxmlEncodingKindEEnum, MRXMLEncodingKind.NULL_LITERAL);
		addEEnumLiteral(mrxmlEncodingKindEEnum, MRXMLEncodingKind.AS_DOCUMENT_TEXT_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/msgmodel/2003/MSGModel");
	}

	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

} //MSGModelPackageImpl
