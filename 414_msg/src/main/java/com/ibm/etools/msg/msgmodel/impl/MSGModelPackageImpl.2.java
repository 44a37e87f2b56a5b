package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.impl.EPackageImpl;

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

	private boolean isCreated = false;

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRCWFByteAlignmentKind()
	 */
	public EEnum getMRCWFByteAlignmentKind() {
		return mrcwfByteAlignmentKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRMessageModeKind()
	 */
	public EEnum getMRMessageModeKind() {
		return mrMessageModeKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRMessageSetStateKind()
	 */
	public EEnum getMRMessageSetStateKind() {
		return mrMessageSetStateKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRStringJustificationKind()
	 */
	public EEnum getMRStringJustificationKind() {
		return mrStringJustificationKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRLengthUnitsKind()
	 */
	public EEnum getMRLengthUnitsKind() {
		return mrLengthUnitsKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRDataElementSeprationKind()
	 */
	public EEnum getMRDataElementSeprationKind() {
		return mrDataElementSeprationKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRCWFByteOrderKind()
	 */
	public EEnum getMRCWFByteOrderKind() {
		return mrcwfByteOrderKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRCWFFloatFormatKind()
	 */
	public EEnum getMRCWFFloatFormatKind() {
		return mrcwfFloatFormatKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRDayOfTheWeekKind()
	 */
	public EEnum getMRDayOfTheWeekKind() {
		return mrDayOfTheWeekKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRNullNumericEncodingKind()
	 */
	public EEnum getMRNullNumericEncodingKind() {
		return mrNullNumericEncodingKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRStandaloneDocumentKind()
	 */
	public EEnum getMRStandaloneDocumentKind() {
		return mrStandaloneDocumentKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRRenderKind()
	 */
	public EEnum getMRRenderKind() {
		return mrRenderKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMREncodingKind()
	 */
	public EEnum getMREncodingKind() {
		return mrEncodingKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRMessagingStandardKind()
	 */
	public EEnum getMRMessagingStandardKind() {
		return mrMessagingStandardKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRCWFSignAndOrientationKind()
	 */
	public EEnum getMRCWFSignAndOrientationKind() {
		return mrcwfSignAndOrientationKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRConstraintKind()
	 */
	public EEnum getMRConstraintKind() {
		return mrConstraintKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMREncodingNullKind()
	 */
	public EEnum getMREncodingNullKind() {
		return mrEncodingNullKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRTrimStringKind()
	 */
	public EEnum getMRTrimStringKind() {
		return mrTrimStringKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRTDSInterpretElementValueKind()
	 */
	public EEnum getMRTDSInterpretElementValueKind() {
		return mrtdsInterpretElementValueKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRTDSDataElementSeparationKind()
	 */
	public EEnum getMRTDSDataElementSeparationKind() {
		return mrtdsDataElementSeparationKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRCompressionTechniqueKind()
	 */
	public EEnum getMRCompressionTechniqueKind() {
		return mrCompressionTechniqueKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRDaysInFirstWeekKind()
	 */
	public EEnum getMRDaysInFirstWeekKind() {
		return mrDaysInFirstWeekKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMROutputNamespaceDeclarationKind()
	 */
	public EEnum getMROutputNamespaceDeclarationKind() {
		return mrOutputNamespaceDeclarationKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRSuppressAbsentElementDelimitersKind()
	 */
	public EEnum getMRSuppressAbsentElementDelimitersKind() {
		return mrSuppressAbsentElementDelimitersKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRTDSRenderKind()
	 */
	public EEnum getMRTDSRenderKind() {
		return mrtdsRenderKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMROutputPolicyKind()
	 */
	public EEnum getMROutputPolicyKind() {
		return mrOutputPolicyKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRInterpretValueAsKind()
	 */
	public EEnum getMRInterpretValueAsKind() {
		return mrInterpretValueAsKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMROutputPolicyForXsiTypeAttributeKind()
	 */
	public EEnum getMROutputPolicyForXsiTypeAttributeKind() {
		return mrOutputPolicyForXsiTypeAttributeKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRXMLEncodingKind()
	 */
	public EEnum getMRXMLEncodingKind() {
		return mrxmlEncodingKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMSGModelFactory()
	 */
	public MSGModelFactory getMSGModelFactory() {
		return (MSGModelFactory) getEFactoryInstance();
	}

	/**
	 * Complete the initialization of the package and its meta model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		//	Create classes and their features (arguments are class and feature ids)
		mrcwfIntegerRepEClass = createEClass(0);

		mrcwfStringRepEClass = createEClass(1);
		createEAttribute(mrcwfStringRepEClass, 15);
		createEAttribute(mrcwfStringRepEClass, 16);
		createEAttribute(mrcwfStringRepEClass, 17);

		mrcwfBinaryRepEClass = createEClass(2);

		mrcwfFloatRepEClass = createEClass(3);

		mrxmlMessageSetRepEClass = createEClass(4);
		createEAttribute(mrxmlMessageSetRepEClass, 21);
		createEAttribute(mrxmlMessageSetRepEClass, 22);
		createEAttribute(mrxmlMessageSetRepEClass, 23);
		createEAttribute(mrxmlMessageSetRepEClass, 24);
		createEAttribute(mrxmlMessageSetRepEClass, 25);
		createEAttribute(mrxmlMessageSetRepEClass, 26);
		createEAttribute(mrxmlMessageSetRepEClass, 27);
		createEAttribute(mrxmlMessageSetRepEClass, 28);
		createEAttribute(mrxmlMessageSetRepEClass, 29);
		createEAttribute(mrxmlMessageSetRepEClass, 30);
		createEAttribute(mrxmlMessageSetRepEClass, 31);
		createEAttribute(mrxmlMessageSetRepEClass, 32);
		createEAttribute(mrxmlMessageSetRepEClass, 33);
		createEAttribute(mrxmlMessageSetRepEClass, 34);
		createEAttribute(mrxmlMessageSetRepEClass, 35);
		createEAttribute(mrxmlMessageSetRepEClass, 36);
		createEAttribute(mrxmlMessageSetRepEClass, 37);
		createEAttribute(mrxmlMessageSetRepEClass, 38);
		createEAttribute(mrxmlMessageSetRepEClass, 39);
		createEAttribute(mrxmlMessageSetRepEClass, 40);
		createEAttribute(mrxmlMessageSetRepEClass, 41);
		createEReference(mrxmlMessageSetRepEClass, 42);

		mrcwfMessageSetRepEClass = createEClass(5);
		createEAttribute(mrcwfMessageSetRepEClass, 21);
		createEAttribute(mrcwfMessageSetRepEClass, 22);
		createEAttribute(mrcwfMessageSetRepEClass, 23);
		createEAttribute(mrcwfMessageSetRepEClass, 24);
		createEAttribute(mrcwfMessageSetRepEClass, 25);
		createEAttribute(mrcwfMessageSetRepEClass, 26);
		createEAttribute(mrcwfMessageSetRepEClass, 27);
		createEAttribute(mrcwfMessageSetRepEClass, 28);
		createEAttribute(mrcwfMessageSetRepEClass, 29);
		createEAttribute(mrcwfMessageSetRepEClass, 30);
		createEAttribute(mrcwfMessageSetRepEClass, 31);
		createEAttribute(mrcwfMessageSetRepEClass, 32);
		createEAttribute(mrcwfMessageSetRepEClass, 33);
		createEAttribute(mrcwfMessageSetRepEClass, 34);

		mrtdsMessageSetRepEClass = createEClass(6);
		createEAttribute(mrtdsMessageSetRepEClass, 21);
		createEAttribute(mrtdsMessageSetRepEClass, 22);
		createEAttribute(mrtdsMessageSetRepEClass, 23);
		createEAttribute(mrtdsMessageSetRepEClass, 24);
		createEAttribute(mrtdsMessageSetRepEClass, 25);
		createEAttribute(mrtdsMessageSetRepEClass, 26);
		createEAttribute(mrtdsMessageSetRepEClass, 27);
		createEAttribute(mrtdsMessageSetRepEClass, 28);
		createEAttribute(mrtdsMessageSetRepEClass, 29);
		createEAttribute(mrtdsMessageSetRepEClass, 30);
		createEAttribute(mrtdsMessageSetRepEClass, 31);
		createEAttribute(mrtdsMessageSetRepEClass, 32);
		createEAttribute(mrtdsMessageSetRepEClass, 33);
		createEAttribute(mrtdsMessageSetRepEClass, 34);
		createEAttribute(mrtdsMessageSetRepEClass, 35);
		createEAttribute(mrtdsMessageSetRepEClass, 36);
		createEAttribute(mrtdsMessageSetRepEClass, 37);
		createEAttribute(mrtdsMessageSetRepEClass, 38);
		createEAttribute(mrtdsMessageSetRepEClass, 39);
		createEAttribute(mrtdsMessageSetRepEClass, 40);
		createEAttribute(mrtdsMessageSetRepEClass, 41);
		createEAttribute(mrtdsMessageSetRepEClass, 42);
		createEAttribute(mrtdsMessageSetRepEClass, 43);
		createEAttribute(mrtdsMessageSetRepEClass, 44);
		createEAttribute(mrtdsMessageSetRepEClass, 45);

		mrcwfStructureRepEClass = createEClass(7);

		mrtdsStructureRepEClass = createEClass(8);
		createEAttribute(mrtdsStructureRepEClass, 12);
		createEAttribute(mrtdsStructureRepEClass, 13);
		createEAttribute(mrtdsStructureRepEClass, 14);
		createEAttribute(mrtdsStructureRepEClass, 15);
		createEAttribute(mrtdsStructureRepEClass, 16);
		createEAttribute(mrtdsStructureRepEClass, 17);
		createEAttribute(mrtdsStructureRepEClass, 18);
		createEAttribute(mrtdsStructureRepEClass, 19);
		createEAttribute(mrtdsStructureRepEClass, 20);
		createEAttribute(mrtdsStructureRepEClass, 21);

		mrxmlStructureRepEClass = createEClass(9);

		mrcwfElementRepEClass = createEClass(10);

		mrxmlMessageRepEClass = createEClass(11);
		createEAttribute(mrxmlMessageRepEClass, 12);
		createEAttribute(mrxmlMessageRepEClass, 13);
		createEAttribute(mrxmlMessageRepEClass, 14);
		createEAttribute(mrxmlMessageRepEClass, 15);
		createEAttribute(mrxmlMessageRepEClass, 16);
		createEAttribute(mrxmlMessageRepEClass, 17);
		createEAttribute(mrxmlMessageRepEClass, 18);
		createEAttribute(mrxmlMessageRepEClass, 19);
		createEAttribute(mrxmlMessageRepEClass, 20);
		createEAttribute(mrxmlMessageRepEClass, 21);
		createEAttribute(mrxmlMessageRepEClass, 22);
		createEAttribute(mrxmlMessageRepEClass, 23);
		createEReference(mrxmlMessageRepEClass, 24);

		mrtdsMessageRepEClass = createEClass(12);
		createEAttribute(mrtdsMessageRepEClass, 12);

		mrcwfInclusionRepEClass = createEClass(13);
		createEAttribute(mrcwfInclusionRepEClass, 12);
		createEAttribute(mrcwfInclusionRepEClass, 13);
		createEAttribute(mrcwfInclusionRepEClass, 14);
		createEAttribute(mrcwfInclusionRepEClass, 15);
		createEAttribute(mrcwfInclusionRepEClass, 16);
		createEReference(mrcwfInclusionRepEClass, 17);
		createEReference(mrcwfInclusionRepEClass, 18);
		createEReference(mrcwfInclusionRepEClass, 19);

		mrxmlElementRepEClass = createEClass(14);

		mrtdsElementRepEClass = createEClass(15);

		mrxmlInclusionRepEClass = createEClass(16);
		createEAttribute(mrxmlInclusionRepEClass, 12);
		createEAttribute(mrxmlInclusionRepEClass, 13);
		createEAttribute(mrxmlInclusionRepEClass, 14);
		createEAttribute(mrxmlInclusionRepEClass, 15);
		createEAttribute(mrxmlInclusionRepEClass, 16);
		createEAttribute(mrxmlInclusionRepEClass, 17);
		createEAttribute(mrxmlInclusionRepEClass, 18);
		createEAttribute(mrxmlInclusionRepEClass, 19);
		createEAttribute(mrxmlInclusionRepEClass, 20);

		mrtdsInclusionRepEClass = createEClass(17);
		createEAttribute(mrtdsInclusionRepEClass, 12);
		createEAttribute(mrtdsInclusionRepEClass, 13);
		createEReference(mrtdsInclusionRepEClass, 14);

		mrcwfSimpleRepEClass = createEClass(18);
		createEReference(mrcwfSimpleRepEClass, 20);

		mrcwfSimpleTDEClass = createEClass(19);

		mrcwfDateTimeRepEClass = createEClass(20);
		createEAttribute(mrcwfDateTimeRepEClass, 0);
		createEReference(mrcwfDateTimeRepEClass, 1);

		mrcwfMessageRepEClass = createEClass(21);

		mrcwfExternalDecimalRepEClass = createEClass(22);
		createEAttribute(mrcwfExternalDecimalRepEClass, 16);
		createEAttribute(mrcwfExternalDecimalRepEClass, 17);
		createEAttribute(mrcwfExternalDecimalRepEClass, 18);

		mrcwfPackedDecimalRepEClass = createEClass(23);

		mrcwfAggregateRepEClass = createEClass(24);

		mrcwfBaseRepEClass = createEClass(25);

		mrcwfBaseNumberRepEClass = createEClass(26);
		createEAttribute(mrcwfBaseNumberRepEClass, 0);
		createEAttribute(mrcwfBaseNumberRepEClass, 1);

		mrcwfNumberRepEClass = createEClass(27);

		mrLangMessageRepEClass = createEClass(28);

		mrLangStructureRepEClass = createEClass(29);
		createEAttribute(mrLangStructureRepEClass, 12);

		mrLangElementRepEClass = createEClass(30);

		mrLangInclusionRepEClass = createEClass(31);

		mrLangAttributeRepEClass = createEClass(32);

		mrcwfAttributeRepEClass = createEClass(33);

		mrxmlAttributeRepEClass = createEClass(34);

		mrtdsAttributeRepEClass = createEClass(35);

		mrNamespacePreferenceEClass = createEClass(36);
		createEAttribute(mrNamespacePreferenceEClass, 0);
		createEAttribute(mrNamespacePreferenceEClass, 1);
		createEAttribute(mrNamespacePreferenceEClass, 2);

		mrBaseTDSElementRepEClass = createEClass(37);
		createEAttribute(mrBaseTDSElementRepEClass, 12);
		createEAttribute(mrBaseTDSElementRepEClass, 13);
		createEAttribute(mrBaseTDSElementRepEClass, 14);
		createEAttribute(mrBaseTDSElementRepEClass, 15);
		createEAttribute(mrBaseTDSElementRepEClass, 16);
		createEAttribute(mrBaseTDSElementRepEClass, 17);
		createEAttribute(mrBaseTDSElementRepEClass, 18);
		createEAttribute(mrBaseTDSElementRepEClass, 19);
		createEAttribute(mrBaseTDSElementRepEClass, 20);
		createEAttribute(mrBaseTDSElementRepEClass, 21);
		createEAttribute(mrBaseTDSElementRepEClass, 22);
		createEAttribute(mrBaseTDSElementRepEClass, 23);
		createEAttribute(mrBaseTDSElementRepEClass, 24);
		createEAttribute(mrBaseTDSElementRepEClass, 25);
		createEAttribute(mrBaseTDSElementRepEClass, 26);

		mrBaseXMLElementRepEClass = createEClass(38);
		createEAttribute(mrBaseXMLElementRepEClass, 12);
		createEAttribute(mrBaseXMLElementRepEClass, 13);
		createEAttribute(mrBaseXMLElementRepEClass, 14);

		mrcwfLengthInfoEClass = createEClass(39);
		createEAttribute(mrcwfLengthInfoEClass, 0);
		createEAttribute(mrcwfLengthInfoEClass, 1);

		mrMessageSetWireFormatRepEClass = createEClass(40);
		createEAttribute(mrMessageSetWireFormatRepEClass, 10);
		createEAttribute(mrMessageSetWireFormatRepEClass, 11);
		createEAttribute(mrMessageSetWireFormatRepEClass, 12);
		createEAttribute(mrMessageSetWireFormatRepEClass, 13);
		createEAttribute(mrMessageSetWireFormatRepEClass, 14);
		createEAttribute(mrMessageSetWireFormatRepEClass, 15);
		createEAttribute(mrMessageSetWireFormatRepEClass, 16);
		createEAttribute(mrMessageSetWireFormatRepEClass, 17);
		createEAttribute(mrMessageSetWireFormatRepEClass, 18);
		createEAttribute(mrMessageSetWireFormatRepEClass, 19);
		createEAttribute(mrMessageSetWireFormatRepEClass, 20);

		mrmsgLogicalModelExtensionEClass = createEClass(41);
		createEAttribute(mrmsgLogicalModelExtensionEClass, 0);
		createEAttribute(mrmsgLogicalModelExtensionEClass, 1);

		//	Create enums
		mrcwfByteAlignmentKindEEnum = createEEnum(42);

		mrMessageModeKindEEnum = createEEnum(43);

		mrMessageSetStateKindEEnum = createEEnum(44);

		mrStringJustificationKindEEnum = createEEnum(45);

		mrLengthUnitsKindEEnum = createEEnum(46);

		mrDataElementSeprationKindEEnum = createEEnum(47);

		mrcwfByteOrderKindEEnum = createEEnum(48);

		mrcwfFloatFormatKindEEnum = createEEnum(49);

		mrDayOfTheWeekKindEEnum = createEEnum(50);

		mrNullNumericEncodingKindEEnum = createEEnum(51);

		mrStandaloneDocumentKindEEnum = createEEnum(52);

		mrRenderKindEEnum = createEEnum(53);

		mrEncodingKindEEnum = createEEnum(54);

		mrMessagingStandardKindEEnum = createEEnum(55);

		mrcwfSignAndOrientationKindEEnum = createEEnum(56);

		mrConstraintKindEEnum = createEEnum(57);

		mrEncodingNullKindEEnum = createEEnum(58);

		mrTrimStringKindEEnum = createEEnum(59);

		mrtdsInterpretElementValueKindEEnum = createEEnum(60);

		mrtdsDataElementSeparationKindEEnum = createEEnum(61);

		mrCompressionTechniqueKindEEnum = createEEnum(62);

		mrDaysInFirstWeekKindEEnum = createEEnum(63);

		mrOutputNamespaceDeclarationKindEEnum = createEEnum(64);

		mrSuppressAbsentElementDelimitersKindEEnum = createEEnum(65);

		mrtdsRenderKindEEnum = createEEnum(66);

		mrOutputPolicyKindEEnum = createEEnum(67);

		mrInterpretValueAsKindEEnum = createEEnum(68);

		mrOutputPolicyForXsiTypeAttributeKindEEnum = createEEnum(69);

		mrxmlEncodingKindEEnum = createEEnum(70);
	}

}
