/*
 * Defines the runtime metadata for an EMF message model: one field per modelled class and per
 * enumeration, plus accessors that hand out those classes and their features. The static init
 * method is the only way to get an instance, since the constructor is private. It takes the
 * package from the global EPackage registry or builds one, then gathers six dependent packages.
 * All seven have their contents created first and initialized second, and only this package is
 * then frozen. Each feature accessor reads a fixed position in its class's own feature list, so
 * those positions must match the order in which the features were added to that class.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgvalidation.impl.MSGValidationPackageImpl;
import com.ibm.etools.tdlang.impl.TDLangPackageImpl;
import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage.Registry;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

public class MSGModelPackageImpl extends EPackageImpl implements MSGModelPackage {

	/**
	 * Handle for one modelled class; every EClass and EEnum field here starts as null, and each
	 * getter returns the field as it stands, so it yields null until something assigns it.
	 */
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

	/**
	 * Holds only the class handle; no accessor here reads features from it, and the same is true
	 * of several other classes such as the integer, binary and float representations.
	 */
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

	/**
	 * Enumeration handles are kept the same way as the class handles above, one field each, all
	 * starting as null.
	 */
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

	/**
	 * Static, so it is shared by the whole class loader rather than by one package object; it is
	 * set to true before the dependent packages are looked up. That means a nested call to init
	 * made while those packages load takes the early-return branch and gets whatever the registry
	 * holds under the namespace URI, instead of building a second instance.
	 */
	private static boolean isInited = false;

	private boolean isCreated = false;

	private boolean isInitialized = false;

	/**
	 * Private, so code outside this class cannot construct an instance directly and must go
	 * through init; the namespace URI and the factory singleton are passed to the EPackageImpl
	 * constructor.
	 */
	private MSGModelPackageImpl() {
		super("http://www.ibm.com/msgmodel/2003/MSGModel", MSGModelFactory.eINSTANCE);
	}

	/**
	 * Returns the package singleton. On the first call it also creates and initializes this
	 * package together with the six packages it depends on; on later calls it only looks the
	 * package up in the registry.
	 */
	public static MSGModelPackage init() {
		// After the first call, the method returns the registry entry as is; the cast fails with
		// ClassCastException if something other than an MSGModelPackage was put under this URI.
		if (isInited)
			return (MSGModelPackage) Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel");
		// Reuses the registry entry only when it is already this implementation type; any other
		// entry, or none, leads to a fresh instance.
		MSGModelPackageImpl msgModelPackage = (MSGModelPackageImpl) (Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel") instanceof MSGModelPackageImpl
						? Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel")
						: new MSGModelPackageImpl());
		isInited = true;
		// Obtain the dependent packages, then create and initialize all of them together
		MSGCoreModelPackageImpl msgCorePackage = (MSGCoreModelPackageImpl) (Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl
						? Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel")
						: MSGCoreModelPackageImpl.eINSTANCE);
		XSDPackageImpl xsdPackage = (XSDPackageImpl) (Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl
						? Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD")
						: XSDPackageImpl.eINSTANCE);
		TypeDescriptorPackageImpl typeDescriptorPackage = (TypeDescriptorPackageImpl) (Registry.INSTANCE
				.getEPackage("TypeDescriptor.xmi") instanceof TypeDescriptorPackageImpl
						? Registry.INSTANCE.getEPackage("TypeDescriptor.xmi")
						: TypeDescriptorPackageImpl.eINSTANCE);
		EcorePackageImpl ecorePackage = (EcorePackageImpl) (Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2002/Ecore") instanceof EcorePackageImpl
						? Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore")
						: EcorePackageImpl.eINSTANCE);
		MSGValidationPackageImpl msgValidationPackage = (MSGValidationPackageImpl) (Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation") instanceof MSGValidationPackageImpl
						? Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation")
						: MSGValidationPackageImpl.eINSTANCE);
		TDLangPackageImpl tdLangPackage = (TDLangPackageImpl) (Registry.INSTANCE
				.getEPackage("TDLang.xmi") instanceof TDLangPackageImpl
						? Registry.INSTANCE.getEPackage("TDLang.xmi")
						: TDLangPackageImpl.eINSTANCE);
		// Every package has its contents created before any is initialized, so when initialization
		// links classifiers across packages, the classes it refers to in the other packages
		// already exist. Merging the two loops per package would let an early package reach for
		// classes that have not been made yet.
		msgModelPackage.createPackageContents();
		msgCorePackage.createPackageContents();
		xsdPackage.createPackageContents();
		typeDescriptorPackage.createPackageContents();
		ecorePackage.createPackageContents();
		msgValidationPackage.createPackageContents();
		tdLangPackage.createPackageContents();
		msgModelPackage.initializePackageContents();
		msgCorePackage.initializePackageContents();
		xsdPackage.initializePackageContents();
		typeDescriptorPackage.initializePackageContents();
		ecorePackage.initializePackageContents();
		msgValidationPackage.initializePackageContents();
		tdLangPackage.initializePackageContents();
		// Only this package is frozen here; the six dependent packages are created and initialized
		// but not frozen by this method.
		msgModelPackage.freeze();
		return msgModelPackage;
	}

	/**
	 * Returns the class handle with no further work; it throws nothing and returns null if the
	 * field has not been set.
	 */
	public EClass getMRCWFIntegerRep() {
		return mrcwfIntegerRepEClass;
	}

	public EClass getMRCWFStringRep() {
		return mrcwfStringRepEClass;
	}

	/**
	 * getEStructuralFeatures lists only the features declared on this class itself, not inherited
	 * ones, so index 0 is the first feature this class declares. A null class field gives
	 * NullPointerException, a shorter list gives IndexOutOfBoundsException, and a reference at
	 * that position gives ClassCastException.
	 */
	public EAttribute getMRCWFStringRep_EncodingNull() {
		return (EAttribute) mrcwfStringRepEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRCWFStringRep_EncodingNullValue() {
		return (EAttribute) mrcwfStringRepEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRCWFStringRep_MrLengthEncoding() {
		return (EAttribute) mrcwfStringRepEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMRCWFBinaryRep() {
		return mrcwfBinaryRepEClass;
	}

	public EClass getMRCWFFloatRep() {
		return mrcwfFloatRepEClass;
	}

	public EClass getMRXMLMessageSetRep() {
		return mrxmlMessageSetRepEClass;
	}

	/**
	 * The XML message set class has 22 positions read here, 0 through 21; 21 of them are
	 * attributes and the last is a reference.
	 */
	public EAttribute getMRXMLMessageSetRep_StandaloneDocument() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRXMLMessageSetRep_SuppressDOCTYPE() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRXMLMessageSetRep_DoctypeSystemID() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRXMLMessageSetRep_DoctypePublicID() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMRXMLMessageSetRep_DoctypeText() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getMRXMLMessageSetRep_RootTagName() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getMRXMLMessageSetRep_MessageHeaderWrapper_deprecated() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getMRXMLMessageSetRep_MessageBodyTagWrapper_deprecated() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getMRXMLMessageSetRep_EnableVersioningSupport() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getMRXMLMessageSetRep_BooleanTrueValue() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getMRXMLMessageSetRep_BooleanFalseValue() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getMRXMLMessageSetRep_EncodingNullNumeric() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getMRXMLMessageSetRep_EncodingNullNumericVal() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getMRXMLMessageSetRep_EncodingNullNonNumeric() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getMRXMLMessageSetRep_EncodingNullNonNumericVal() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getMRXMLMessageSetRep_SuppressXMLDeclaration() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getMRXMLMessageSetRep_SuppressTimestampComment() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getMRXMLMessageSetRep_OutputNamespaceDeclaration() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getMRXMLMessageSetRep_OutputPolicyForXsiTypeAttribute() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getMRXMLMessageSetRep_XmlVersion() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Positions shift whenever a feature is inserted ahead of them. For example, if a new feature
	 * were added at position 5 of this class, the attribute now at 19 (XmlVersion) would move to
	 * 20, and this accessor would silently return it instead of XmlEncoding.
	 */
	public EAttribute getMRXMLMessageSetRep_XmlEncoding() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Position 21 is cast to EReference rather than EAttribute, so the feature stored there must
	 * be a reference; it is the last position this class's accessors read.
	 */
	public EReference getMRXMLMessageSetRep_MsetNSPreference() {
		return (EReference) mrxmlMessageSetRepEClass.getEStructuralFeatures().get(21);
	}

	public EClass getMRCWFMessageSetRep() {
		return mrcwfMessageSetRepEClass;
	}

	/**
	 * The CWF message set class has its own list, so its index 0 is unrelated to index 0 of the
	 * XML class above; accessors for this class read positions 0 through 13.
	 */
	public EAttribute getMRCWFMessageSetRep_DefaultCCSID() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRCWFMessageSetRep_ByteOrder() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRCWFMessageSetRep_PackedDecimalByteOrder() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRCWFMessageSetRep_FloatFormat() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMRCWFMessageSetRep_ByteAlignment_deprecated() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getMRCWFMessageSetRep_ByteAlignmentPad() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * The same-named boolean accessors read different positions in different classes: index 6
	 * here, index 9 in the XML message set class, and the TDS class uses other names at 13 to 15.
	 * Each index counts only within its own class.
	 */
	public EAttribute getMRCWFMessageSetRep_BooleanTrueValue() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getMRCWFMessageSetRep_BooleanFalseValue() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getMRCWFMessageSetRep_FirstWeekOfYear_deprecated() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getMRCWFMessageSetRep_BooleanNullValue() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getMRCWFMessageSetRep_PackedDecimalPositiveCode() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getMRCWFMessageSetRep_PadCharForString() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getMRCWFMessageSetRep_PadCharForExternalDecimal() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getMRCWFMessageSetRep_PadCharForDatetime() {
		return (EAttribute) mrcwfMessageSetRepEClass.getEStructuralFeatures().get(13);
	}

	public EClass getMRTDSMessageSetRep() {
		return mrtdsMessageSetRepEClass;
	}

	/**
	 * The TDS message set class is indexed from 0 again; its accessors read positions 0 through
	 * 21, all as attributes.
	 */
	public EAttribute getMRTDSMessageSetRep_MessagingStandard() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRTDSMessageSetRep_GroupIndicator() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRTDSMessageSetRep_GroupTerminator() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRTDSMessageSetRep_TagDataSeparator() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMRTDSMessageSetRep_ContinuationChar_Deprecated() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getMRTDSMessageSetRep_DecimalPoint() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getMRTDSMessageSetRep_EscapeCharacter() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getMRTDSMessageSetRep_ReservedChars() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getMRTDSMessageSetRep_CountBlanks_Deprecated() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getMRTDSMessageSetRep_OutputCompressionTechnique() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getMRTDSMessageSetRep_InputCompressionTechnique() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * DefaultCCSID sits at index 11 in this class but at index 0 in the CWF message set class.
	 * Changing one class's feature order leaves the other accessor correct and breaks only this
	 * class's accessors.
	 */
	public EAttribute getMRTDSMessageSetRep_DefaultCCSID() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getMRTDSMessageSetRep_MaxLineLength_Deprecated() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getMRTDSMessageSetRep_BooleanTrueRepresentation() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getMRTDSMessageSetRep_BooleanFalseRepresentation() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getMRTDSMessageSetRep_BooleanNullRepresentation() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getMRTDSMessageSetRep_TagLength() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getMRTDSMessageSetRep_Delimiter() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getMRTDSMessageSetRep_TrimFixLengthString() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getMRTDSMessageSetRep_SuppressAbsentElementDelimiters() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getMRTDSMessageSetRep_StrictNumericChecking() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * PadCharForString is read at index 21 here and at index 11 in the CWF class. The highest TDS
	 * position is 21, so the TDS class must declare at least 22 features for this call to succeed.
	 */
	public EAttribute getMRTDSMessageSetRep_PadCharForString() {
		return (EAttribute) mrtdsMessageSetRepEClass.getEStructuralFeatures().get(21);
	}
}
