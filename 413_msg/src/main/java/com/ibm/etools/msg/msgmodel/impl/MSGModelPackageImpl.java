package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;
import com.ibm.etools.msg.msgvalidation.impl.MSGValidationPackageImpl;
import com.ibm.etools.tdlang.TDLangPackage;
import com.ibm.etools.tdlang.impl.TDLangPackageImpl;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * EMF package implementation of the message model: holds the meta objects
 * for the model's classes and enumerations.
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
	 * Creates an instance of the model <b>Package</b> for the package's
	 * namespace URI.
	 * <p>Note: the package is to be obtained via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * </p>
	 * @see #init()
	 */
	private MSGModelPackageImpl() {
		super("http://www.ibm.com/msgmodel/2003/MSGModel", MSGModelFactory.eINSTANCE);
	}

	private static boolean isInited = false;
	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for the packages upon which it depends, or returns the
	 * registered package if this one has already been initialized.
	 * <p>The packages are initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * </p>
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static MSGModelPackage init() {
		if (isInited) return (MSGModelPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel");

		// Obtain or create and register package
		MSGModelPackageImpl theMSGModelPackage = (MSGModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel") instanceof MSGModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel") : new MSGModelPackageImpl());

		isInited = true;

		// Obtain the dependent packages
		EcorePackageImpl theEcorePackage = (EcorePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") : EcorePackage.eINSTANCE);
		XSDPackageImpl theXSDPackage = (XSDPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") : XSDPackage.eINSTANCE);
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi") instanceof TypeDescriptorPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi") : TypeDescriptorPackage.eINSTANCE);
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("TDLang.xmi") instanceof TDLangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("TDLang.xmi") : TDLangPackage.eINSTANCE);
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel") : MSGCoreModelPackage.eINSTANCE);
		MSGValidationPackageImpl theMSGValidationPackage = (MSGValidationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation") instanceof MSGValidationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation") : MSGValidationPackage.eINSTANCE);

		// Create package meta-data objects
		theMSGModelPackage.createPackageContents();
		theEcorePackage.createPackageContents();
		theXSDPackage.createPackageContents();
		theTypeDescriptorPackage.createPackageContents();
		theTDLangPackage.createPackageContents();
		theMSGCoreModelPackage.createPackageContents();
		theMSGValidationPackage.createPackageContents();

		// Initialize created meta-data
		theMSGModelPackage.initializePackageContents();
		theEcorePackage.initializePackageContents();
		theXSDPackage.initializePackageContents();
		theTypeDescriptorPackage.initializePackageContents();
		theTDLangPackage.initializePackageContents();
		theMSGCoreModelPackage.initializePackageContents();
		theMSGValidationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMSGModelPackage.freeze();

		return theMSGModelPackage;
	}

	/**
	 * Returns the meta object for class '<em>MRCWF Integer Rep</em>'.
	 * @return the meta object for class '<em>MRCWF Integer Rep</em>'.
	 */
	@Override
	public EClass getMRCWFIntegerRep() {
		return mrcwfIntegerRepEClass;
	}

	/**
	 * Returns the meta object for class '<em>MRCWF String Rep</em>'.
	 * @return the meta object for class '<em>MRCWF String Rep</em>'.
	 */
	@Override
	public EClass getMRCWFStringRep() {
		return mrcwfStringRepEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null</em>'.
	 * @see #getMRCWFStringRep()
	 */
	@Override
	public EAttribute getMRCWFStringRep_EncodingNull() {
		return (EAttribute)mrcwfStringRepEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null Value</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null Value</em>'.
	 * @see #getMRCWFStringRep()
	 */
	@Override
	public EAttribute getMRCWFStringRep_EncodingNullValue() {
		return (EAttribute)mrcwfStringRepEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '<em>Mr Length Encoding</em>'.
	 * @return the meta object for the attribute '<em>Mr Length Encoding</em>'.
	 * @see #getMRCWFStringRep()
	 */
	@Override
	public EAttribute getMRCWFStringRep_MrLengthEncoding() {
		return (EAttribute)mrcwfStringRepEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '<em>MRCWF Binary Rep</em>'.
	 * @return the meta object for class '<em>MRCWF Binary Rep</em>'.
	 */
	@Override
	public EClass getMRCWFBinaryRep() {
		return mrcwfBinaryRepEClass;
	}

	/**
	 * Returns the meta object for class '<em>MRCWF Float Rep</em>'.
	 * @return the meta object for class '<em>MRCWF Float Rep</em>'.
	 */
	@Override
	public EClass getMRCWFFloatRep() {
		return mrcwfFloatRepEClass;
	}

	/**
	 * Returns the meta object for class '<em>MRXML Message Set Rep</em>'.
	 * @return the meta object for class '<em>MRXML Message Set Rep</em>'.
	 */
	@Override
	public EClass getMRXMLMessageSetRep() {
		return mrxmlMessageSetRepEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Standalone Document</em>'.
	 * @return the meta object for the attribute '<em>Standalone Document</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_StandaloneDocument() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Suppress DOCTYPE</em>'.
	 * @return the meta object for the attribute '<em>Suppress DOCTYPE</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_SuppressDOCTYPE() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '<em>Doctype System ID</em>'.
	 * @return the meta object for the attribute '<em>Doctype System ID</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_DoctypeSystemID() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '<em>Doctype Public ID</em>'.
	 * @return the meta object for the attribute '<em>Doctype Public ID</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_DoctypePublicID() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '<em>Doctype Text</em>'.
	 * @return the meta object for the attribute '<em>Doctype Text</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_DoctypeText() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '<em>Root Tag Name</em>'.
	 * @return the meta object for the attribute '<em>Root Tag Name</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_RootTagName() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '<em>Message Header Wrapper deprecated</em>'.
	 * @return the meta object for the attribute '<em>Message Header Wrapper deprecated</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_MessageHeaderWrapper_deprecated() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '<em>Message Body Tag Wrapper deprecated</em>'.
	 * @return the meta object for the attribute '<em>Message Body Tag Wrapper deprecated</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_MessageBodyTagWrapper_deprecated() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '<em>Enable Versioning Support</em>'.
	 * @return the meta object for the attribute '<em>Enable Versioning Support</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_EnableVersioningSupport() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '<em>Boolean True Value</em>'.
	 * @return the meta object for the attribute '<em>Boolean True Value</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_BooleanTrueValue() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '<em>Boolean False Value</em>'.
	 * @return the meta object for the attribute '<em>Boolean False Value</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_BooleanFalseValue() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null Numeric</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null Numeric</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_EncodingNullNumeric() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null Numeric Val</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null Numeric Val</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_EncodingNullNumericVal() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null Non Numeric</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null Non Numeric</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_EncodingNullNonNumeric() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null Non Numeric Val</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null Non Numeric Val</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_EncodingNullNonNumericVal() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the attribute '<em>Suppress XML Declaration</em>'.
	 * @return the meta object for the attribute '<em>Suppress XML Declaration</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_SuppressXMLDeclaration() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the attribute '<em>Suppress Timestamp Comment</em>'.
	 * @return the meta object for the attribute '<em>Suppress Timestamp Comment</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_SuppressTimestampComment() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the attribute '<em>Output Namespace Declaration</em>'.
	 * @return the meta object for the attribute '<em>Output Namespace Declaration</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_OutputNamespaceDeclaration() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the attribute '<em>Output Policy For Xsi Type Attribute</em>'.
	 * @return the meta object for the attribute '<em>Output Policy For Xsi Type Attribute</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_OutputPolicyForXsiTypeAttribute() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the attribute '<em>Xml Version</em>'.
	 * @return the meta object for the attribute '<em>Xml Version</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_XmlVersion() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the attribute '<em>Xml Encoding</em>'.
	 * @return the meta object for the attribute '<em>Xml Encoding</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_XmlEncoding() {
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the reference '<em>Mset NS Preference</em>'.
	 * @return the meta object for the reference '<em>Mset NS Preference</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EReference getMRXMLMessageSetRep_MsetNSPreference() {
		return (EReference)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for class '<em>MRCWF Message Set Rep</em>'.
	 * @return the meta object for class '<em>MRCWF Message Set Rep</em>'.
	 */
	@Override
	public EClass getMRCWFMessageSetRep() {
		return mrcwfMessageSetRepEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Default CCSID</em>'.
	 * @return the meta object for the attribute '<em>Default CCSID</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_DefaultCCSID() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Byte Order</em>'.
	 * @return the meta object for the attribute '<em>Byte Order</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_ByteOrder() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '<em>Packed Decimal Byte Order</em>'.
	 * @return the meta object for the attribute '<em>Packed Decimal Byte Order</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_PackedDecimalByteOrder() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '<em>Float Format</em>'.
	 * @return the meta object for the attribute '<em>Float Format</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_FloatFormat() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '<em>Byte Alignment deprecated</em>'.
	 * @return the meta object for the attribute '<em>Byte Alignment deprecated</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_ByteAlignment_deprecated() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '<em>Byte Alignment Pad</em>'.
	 * @return the meta object for the attribute '<em>Byte Alignment Pad</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_ByteAlignmentPad() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '<em>Boolean True Value</em>'.
	 * @return the meta object for the attribute '<em>Boolean True Value</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_BooleanTrueValue() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '<em>Boolean False Value</em>'.
	 * @return the meta object for the attribute '<em>Boolean False Value</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_BooleanFalseValue() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '<em>First Week Of Year deprecated</em>'.
	 * @return the meta object for the attribute '<em>First Week Of Year deprecated</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_FirstWeekOfYear_deprecated() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '<em>Boolean Null Value</em>'.
	 * @return the meta object for the attribute '<em>Boolean Null Value</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_BooleanNullValue() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '<em>Packed Decimal Positive Code</em>'.
	 * @return the meta object for the attribute '<em>Packed Decimal Positive Code</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_PackedDecimalPositiveCode() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '<em>Pad Char For String</em>'.
	 * @return the meta object for the attribute '<em>Pad Char For String</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_PadCharForString() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '<em>Pad Char For External Decimal</em>'.
	 * @return the meta object for the attribute '<em>Pad Char For External Decimal</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_PadCharForExternalDecimal() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '<em>Pad Char For Datetime</em>'.
	 * @return the meta object for the attribute '<em>Pad Char For Datetime</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_PadCharForDatetime() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '<em>Truncate Fixed Length Strings</em>'.
	 * @return the meta object for the attribute '<em>Truncate Fixed Length Strings</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_TruncateFixedLengthStrings() {
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for class '<em>MRTDS Message Set Rep</em>'.
	 * @return the meta object for class '<em>MRTDS Message Set Rep</em>'.
	 */
	@Override
	public EClass getMRTDSMessageSetRep() {
		return mrtdsMessageSetRepEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Messaging Standard</em>'.
	 * @return the meta object for the attribute '<em>Messaging Standard</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_MessagingStandard() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Group Indicator</em>'.
	 * @return the meta object for the attribute '<em>Group Indicator</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_GroupIndicator() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '<em>Group Terminator</em>'.
	 * @return the meta object for the attribute '<em>Group Terminator</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_GroupTerminator() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '<em>Tag Data Separator</em>'.
	 * @return the meta object for the attribute '<em>Tag Data Separator</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_TagDataSeparator() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '<em>Continuation Char Deprecated</em>'.
	 * @return the meta object for the attribute '<em>Continuation Char Deprecated</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_ContinuationChar_Deprecated() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '<em>Decimal Point</em>'.
	 * @return the meta object for the attribute '<em>Decimal Point</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_DecimalPoint() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '<em>Escape Character</em>'.
	 * @return the meta object for the attribute '<em>Escape Character</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_EscapeCharacter() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '<em>Reserved Chars</em>'.
	 * @return the meta object for the attribute '<em>Reserved Chars</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_ReservedChars() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '<em>Count Blanks Deprecated</em>'.
	 * @return the meta object for the attribute '<em>Count Blanks Deprecated</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_CountBlanks_Deprecated() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '<em>Output Compression Technique</em>'.
	 * @return the meta object for the attribute '<em>Output Compression Technique</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_OutputCompressionTechnique() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '<em>Input Compression Technique</em>'.
	 * @return the meta object for the attribute '<em>Input Compression Technique</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_InputCompressionTechnique() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '<em>Default CCSID</em>'.
	 * @return the meta object for the attribute '<em>Default CCSID</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_DefaultCCSID() {
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(11);
	}

}
