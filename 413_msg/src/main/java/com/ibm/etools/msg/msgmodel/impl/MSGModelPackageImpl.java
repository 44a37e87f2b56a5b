/*
 * Builds and hands out the Ecore metadata of the message-model package: 43 classes and 30
 * enumerations with their features, supertypes, defaults and literals. init() obtains or creates
 * the package, gathers six packages it depends on, runs createPackageContents on all seven before
 * initializePackageContents on all seven, and then freezes this package. createPackageContents
 * puts bare meta objects into private fields and into each class's own feature list;
 * initializePackageContents then names, types and links them. Every feature getter reads a fixed
 * position in its owning class's own feature list, so those positions must follow creation order.
 * Boolean guards stop init() and both phases from repeating their work.
 */
package com.ibm.etools.msg.msgmodel.impl;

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
import com.ibm.etools.msg.msgmodel.RepeatRefMixin;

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
	/**
	 * These meta-object fields stay null until createPackageContents assigns them. Calling a class
	 * getter earlier therefore yields null, and calling a feature getter earlier throws
	 * NullPointerException when it dereferences the field. The EClass fields receive classifier
	 * IDs 0 to 42 in the order the creation method lists them, starting with this one at 0.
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
	/**
	 * Initialized as abstract. It is a supertype of the string, binary, date-time and base-number
	 * reps, and it is also the type of the required MRCWFSimpleTD containment references on the
	 * simple and date-time reps.
	 */
	private EClass mrcwfSimpleTDEClass = null;
	private EClass mrcwfDateTimeRepEClass = null;
	private EClass mrcwfMessageRepEClass = null;
	private EClass mrcwfExternalDecimalRepEClass = null;
	private EClass mrcwfPackedDecimalRepEClass = null;
	private EClass mrcwfAggregateRepEClass = null;
	/**
	 * Abstract. It extends the core model's MRBaseModelElement, is the second supertype of the
	 * simple and aggregate reps, and is the type of the inclusion rep's single MRCWFBaseRep
	 * containment.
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
	/**
	 * Element type of the two many-valued containment lists msetNSPreference and msgNSPreference.
	 * It holds three string attributes, nsURI, location and prefix, at feature positions 0 to 2.
	 */
	private EClass mrNamespacePreferenceEClass = null;
	private EClass mrBaseTDSElementRepEClass = null;
	private EClass mrBaseXMLElementRepEClass = null;
	private EClass mrcwfLengthInfoEClass = null;
	/**
	 * Abstract common supertype of the XML, CWF and TDS message-set reps, itself extending the
	 * core model's MRMessageSetRep. Its own attributes take IDs 10 to 20, and the three subclasses
	 * number their own attributes from 21.
	 */
	private EClass mrMessageSetWireFormatRepEClass = null;
	private EClass mrmsgLogicalModelExtensionEClass = null;
	/**
	 * Abstract class with a single repeatRef reference to an XSD feature. It is added as the
	 * second supertype of the TDS structure rep and the TDS inclusion rep.
	 */
	private EClass repeatRefMixinEClass = null;
	/**
	 * The enumeration fields get classifier IDs 43 to 72, continuing right after the last class ID
	 * 42, in the order createPackageContents lists them. Their literals are added only later, in
	 * initializePackageContents.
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
		// The superclass constructor receives the namespace URI and the factory. EPackageImpl
		// registers the new package in the global package registry under that URI, which is how
		// init() can later fetch it by URI. getEFactoryInstance() returns this factory afterwards.
		super("http://www.ibm.com/msgmodel/2003/MSGModel", MSGModelFactory.eINSTANCE);
	}

	/**
	 * Static, so every instance shares it and it outlives the first call. Once it is true, init()
	 * builds nothing more and answers from the global registry.
	 */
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
		// Repeat or re-entrant calls take this branch and return whatever the registry holds under
		// the package URI, cast to the interface. The instance built by the first call stays the
		// one returned as long as nobody replaces that registry entry.
		if (isInited) return (MSGModelPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel");

		// Obtain or create and register package
		MSGModelPackageImpl theMSGModelPackage = (MSGModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel") instanceof MSGModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel") : new MSGModelPackageImpl());

		// This is set before the dependent packages are touched. Reading their eINSTANCE fields
		// can run their own init code, and if that code calls back into this init() it must return
		// early instead of creating a second package.
		isInited = true;

		// Obtain the dependent packages
		EcorePackageImpl theEcorePackage = (EcorePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") : EcorePackage.eINSTANCE);
		// Each dependency is taken from the registry when an instance of its implementation class
		// is already there, and otherwise from the package interface's eINSTANCE field. Both
		// results are cast to the implementation class because the two-phase methods called below
		// belong to the implementation.
		XSDPackageImpl theXSDPackage = (XSDPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") : XSDPackage.eINSTANCE);
		// TypeDescriptor here and TDLang on the next line are keyed by the strings
		// TypeDescriptor.xmi and TDLang.xmi rather than http URIs. initializePackageContents looks
		// TypeDescriptor up with the same key, so the two strings must stay identical.
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi") instanceof TypeDescriptorPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi") : TypeDescriptorPackage.eINSTANCE);
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("TDLang.xmi") instanceof TDLangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("TDLang.xmi") : TDLangPackage.eINSTANCE);
		// The core message model supplies most of the supertypes used here, such as
		// MRStructureRep, MRElementRep, MRMessageRep, MRInclusionRep and MRAttributeRep.
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel") : MSGCoreModelPackage.eINSTANCE);
		// Like the others, MSGValidation goes through both phases here, so all seven packages have
		// their meta objects created before any of them is initialized.
		MSGValidationPackageImpl theMSGValidationPackage = (MSGValidationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation") instanceof MSGValidationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation") : MSGValidationPackage.eINSTANCE);

		// Create package meta-data objects
		theMSGModelPackage.createPackageContents();
		// The creation methods of the dependencies are guarded like this package's own. Calling
		// them on a package that another init() has already built does nothing.
		theEcorePackage.createPackageContents();
		theXSDPackage.createPackageContents();
		theTypeDescriptorPackage.createPackageContents();
		theTDLangPackage.createPackageContents();
		theMSGCoreModelPackage.createPackageContents();
		theMSGValidationPackage.createPackageContents();

		// Initialize created meta-data
		theMSGModelPackage.initializePackageContents();
		// Initialization starts only after every package has finished its creation phase. This
		// package's initializePackageContents asks the TypeDescriptor, core model and XSD packages
		// for classifiers such as IntegerTD, MRStructureRep and XSDFeature, and those exist only
		// once each package has run createPackageContents.
		theEcorePackage.initializePackageContents();
		theXSDPackage.initializePackageContents();
		theTypeDescriptorPackage.initializePackageContents();
		theTDLangPackage.initializePackageContents();
		theMSGCoreModelPackage.initializePackageContents();
		theMSGValidationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMSGModelPackage.freeze();

		// Returns the frozen instance. Later callers reach the same object through the isInited
		// branch and the registry, not through a field.
		return theMSGModelPackage;
	}

	/**
	 * Returns the meta object for class '<em>MRCWF Integer Rep</em>'.
	 * @return the meta object for class '<em>MRCWF Integer Rep</em>'.
	 */
	@Override
	public EClass getMRCWFIntegerRep() {
		// Classifier ID 0. The class has no features of its own; all of them come from IntegerTD
		// and MRCWFNumberRep.
		return mrcwfIntegerRepEClass;
	}

	/**
	 * Returns the meta object for class '<em>MRCWF String Rep</em>'.
	 * @return the meta object for class '<em>MRCWF String Rep</em>'.
	 */
	@Override
	public EClass getMRCWFStringRep() {
		// Classifier ID 1. Its own feature list holds three attributes, with IDs 15, 16 and 17, at
		// positions 0 to 2.
		return mrcwfStringRepEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null</em>'.
	 * @see #getMRCWFStringRep()
	 */
	@Override
	public EAttribute getMRCWFStringRep_EncodingNull() {
		// Position 0 of this class's own feature list, which excludes inherited features, holds
		// the first attribute created for it, the one with feature ID 15. Local index 0 and ID 15
		// therefore name the same encodingNull attribute, and reordering those creation calls
		// would change what this returns.
		return (EAttribute)mrcwfStringRepEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null Value</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null Value</em>'.
	 * @see #getMRCWFStringRep()
	 */
	@Override
	public EAttribute getMRCWFStringRep_EncodingNullValue() {
		// Position 1 maps to feature ID 16. The cast holds only as long as that slot was made by
		// createEAttribute.
		return (EAttribute)mrcwfStringRepEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '<em>Mr Length Encoding</em>'.
	 * @return the meta object for the attribute '<em>Mr Length Encoding</em>'.
	 * @see #getMRCWFStringRep()
	 */
	@Override
	public EAttribute getMRCWFStringRep_MrLengthEncoding() {
		// Position 2 maps to feature ID 17. Its type is the TypeDescriptor package's
		// LengthEncodingValue rather than one of this package's enums.
		return (EAttribute)mrcwfStringRepEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '<em>MRCWF Binary Rep</em>'.
	 * @return the meta object for class '<em>MRCWF Binary Rep</em>'.
	 */
	@Override
	public EClass getMRCWFBinaryRep() {
		// Class with no attributes of its own. All of its features come from its three supertypes:
		// BinaryTD, MRCWFLengthInfo and MRCWFSimpleTD.
		return mrcwfBinaryRepEClass;
	}

	/**
	 * Returns the meta object for class '<em>MRCWF Float Rep</em>'.
	 * @return the meta object for class '<em>MRCWF Float Rep</em>'.
	 */
	@Override
	public EClass getMRCWFFloatRep() {
		// No features of its own; the class is built from FloatTD and the abstract
		// MRCWFBaseNumberRep.
		return mrcwfFloatRepEClass;
	}

	/**
	 * Returns the meta object for class '<em>MRXML Message Set Rep</em>'.
	 * @return the meta object for class '<em>MRXML Message Set Rep</em>'.
	 */
	@Override
	public EClass getMRXMLMessageSetRep() {
		// Its own list holds 21 attributes at positions 0 to 20 (feature IDs 21 to 41), followed
		// by one reference at position 21 (ID 42). Each getter below adds 21 to its position to
		// get the ID.
		return mrxmlMessageSetRepEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Standalone Document</em>'.
	 * @return the meta object for the attribute '<em>Standalone Document</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_StandaloneDocument() {
		// Position 0, ID 21. Typed by MRStandaloneDocumentKind with default literal Null and,
		// unlike its neighbour at position 1, not unsettable.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Suppress DOCTYPE</em>'.
	 * @return the meta object for the attribute '<em>Suppress DOCTYPE</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_SuppressDOCTYPE() {
		// Position 1, ID 22; an unsettable boolean with default false.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '<em>Doctype System ID</em>'.
	 * @return the meta object for the attribute '<em>Doctype System ID</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_DoctypeSystemID() {
		// Position 2, ID 23. Together with positions 3 and 4 it carries the doctype strings, none
		// of which has a default.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '<em>Doctype Public ID</em>'.
	 * @return the meta object for the attribute '<em>Doctype Public ID</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_DoctypePublicID() {
		// Position 3, ID 24; an unsettable string.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '<em>Doctype Text</em>'.
	 * @return the meta object for the attribute '<em>Doctype Text</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_DoctypeText() {
		// Position 4, ID 25. It is the only one of the three doctype attributes that is not
		// unsettable.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '<em>Root Tag Name</em>'.
	 * @return the meta object for the attribute '<em>Root Tag Name</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_RootTagName() {
		// Position 5, ID 26; string default MRM.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '<em>Message Header Wrapper deprecated</em>'.
	 * @return the meta object for the attribute '<em>Message Header Wrapper deprecated</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_MessageHeaderWrapper_deprecated() {
		// Position 6, ID 27. The deprecated header-wrapper attribute keeps its slot; removing it
		// would shift every later position in this class and break the getters that follow.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '<em>Message Body Tag Wrapper deprecated</em>'.
	 * @return the meta object for the attribute '<em>Message Body Tag Wrapper deprecated</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_MessageBodyTagWrapper_deprecated() {
		// Position 7, ID 28; deprecated, no default.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '<em>Enable Versioning Support</em>'.
	 * @return the meta object for the attribute '<em>Enable Versioning Support</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_EnableVersioningSupport() {
		// Position 8, ID 29; an unsettable boolean defaulting to false.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '<em>Boolean True Value</em>'.
	 * @return the meta object for the attribute '<em>Boolean True Value</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_BooleanTrueValue() {
		// Position 9, ID 30; string default 1.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '<em>Boolean False Value</em>'.
	 * @return the meta object for the attribute '<em>Boolean False Value</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_BooleanFalseValue() {
		// Position 10, ID 31. String default 0, paired with booleanTrueValue at position 9.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null Numeric</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null Numeric</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_EncodingNullNumeric() {
		// Positions 11 and 12 (IDs 32 and 33) pair an MRNullNumericEncodingKind attribute, default
		// NullEmpty, with a string value attribute that has no default. Positions 13 and 14 repeat
		// the pattern for non-numeric values.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null Numeric Val</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null Numeric Val</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_EncodingNullNumericVal() {
		// Position 12, ID 33.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null Non Numeric</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null Non Numeric</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_EncodingNullNonNumeric() {
		// Position 13, ID 34; typed by the same MRNullNumericEncodingKind enum as position 11.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '<em>Encoding Null Non Numeric Val</em>'.
	 * @return the meta object for the attribute '<em>Encoding Null Non Numeric Val</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_EncodingNullNonNumericVal() {
		// Position 14, ID 35.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the attribute '<em>Suppress XML Declaration</em>'.
	 * @return the meta object for the attribute '<em>Suppress XML Declaration</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_SuppressXMLDeclaration() {
		// Position 15, ID 36; boolean default false.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the attribute '<em>Suppress Timestamp Comment</em>'.
	 * @return the meta object for the attribute '<em>Suppress Timestamp Comment</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_SuppressTimestampComment() {
		// Position 16, ID 37; boolean default true, unlike the other suppress flags in this class.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the attribute '<em>Output Namespace Declaration</em>'.
	 * @return the meta object for the attribute '<em>Output Namespace Declaration</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_OutputNamespaceDeclaration() {
		// Position 17, ID 38; MROutputNamespaceDeclarationKind with default atStartOfDocument.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the attribute '<em>Output Policy For Xsi Type Attribute</em>'.
	 * @return the meta object for the attribute '<em>Output Policy For Xsi Type Attribute</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_OutputPolicyForXsiTypeAttribute() {
		// Position 18, ID 39. Default WhenPresent, which is also the default of the same-named
		// attribute on the XML message rep.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the attribute '<em>Xml Version</em>'.
	 * @return the meta object for the attribute '<em>Xml Version</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_XmlVersion() {
		// Position 19, ID 40; string default 1.0.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the attribute '<em>Xml Encoding</em>'.
	 * @return the meta object for the attribute '<em>Xml Encoding</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EAttribute getMRXMLMessageSetRep_XmlEncoding() {
		// Position 20, ID 41, the last attribute. Typed MRXMLEncodingKind with default Null.
		return (EAttribute)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the reference '<em>Mset NS Preference</em>'.
	 * @return the meta object for the reference '<em>Mset NS Preference</em>'.
	 * @see #getMRXMLMessageSetRep()
	 */
	@Override
	public EReference getMRXMLMessageSetRep_MsetNSPreference() {
		// Position 21, ID 42, the only reference in this class and the reason for the EReference
		// cast. It is a containment list of MRNamespacePreference objects with no upper bound.
		return (EReference)mrxmlMessageSetRepEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for class '<em>MRCWF Message Set Rep</em>'.
	 * @return the meta object for class '<em>MRCWF Message Set Rep</em>'.
	 */
	@Override
	public EClass getMRCWFMessageSetRep() {
		// Its own list holds 15 attributes at positions 0 to 14, with IDs 21 to 35. The IDs start
		// again at 21 in each message-set rep because feature IDs are counted per class, so
		// MRXMLMessageSetRep and this class both use 21 for different attributes.
		return mrcwfMessageSetRepEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Default CCSID</em>'.
	 * @return the meta object for the attribute '<em>Default CCSID</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_DefaultCCSID() {
		// Position 0, ID 21. An Integer object attribute whose default literal 500 is turned into
		// the value 500 by the EIntegerObject data type; the TDS message set uses 367 instead.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Byte Order</em>'.
	 * @return the meta object for the attribute '<em>Byte Order</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_ByteOrder() {
		// Positions 1 and 2 are both typed MRCWFByteOrderKind with default BigEndian. Keep their
		// order, since the getters fix byteOrder at 1 and packedDecimalByteOrder at 2.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '<em>Packed Decimal Byte Order</em>'.
	 * @return the meta object for the attribute '<em>Packed Decimal Byte Order</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_PackedDecimalByteOrder() {
		// Position 2, ID 23.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '<em>Float Format</em>'.
	 * @return the meta object for the attribute '<em>Float Format</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_FloatFormat() {
		// Position 3, ID 24; MRCWFFloatFormatKind default S390.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '<em>Byte Alignment deprecated</em>'.
	 * @return the meta object for the attribute '<em>Byte Alignment deprecated</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_ByteAlignment_deprecated() {
		// Position 4, ID 25. The deprecated byte alignment setting, default literal Byte; the live
		// alignment setting sits on MRCWFInclusionRep.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '<em>Byte Alignment Pad</em>'.
	 * @return the meta object for the attribute '<em>Byte Alignment Pad</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_ByteAlignmentPad() {
		// Position 5, ID 26; string default 0.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '<em>Boolean True Value</em>'.
	 * @return the meta object for the attribute '<em>Boolean True Value</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_BooleanTrueValue() {
		// Position 6, ID 27; string default 00000001, kept as text.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '<em>Boolean False Value</em>'.
	 * @return the meta object for the attribute '<em>Boolean False Value</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_BooleanFalseValue() {
		// Position 7, ID 28; string default 00000000.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '<em>First Week Of Year deprecated</em>'.
	 * @return the meta object for the attribute '<em>First Week Of Year deprecated</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_FirstWeekOfYear_deprecated() {
		// Position 8, ID 29; an Integer object with default 4.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '<em>Boolean Null Value</em>'.
	 * @return the meta object for the attribute '<em>Boolean Null Value</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_BooleanNullValue() {
		// Position 9, ID 30; string default 00000000, the same text as booleanFalseValue.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '<em>Packed Decimal Positive Code</em>'.
	 * @return the meta object for the attribute '<em>Packed Decimal Positive Code</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_PackedDecimalPositiveCode() {
		// Position 10, ID 31; string default C.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '<em>Pad Char For String</em>'.
	 * @return the meta object for the attribute '<em>Pad Char For String</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_PadCharForString() {
		// Position 11, ID 32; string default NUL, kept as text.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '<em>Pad Char For External Decimal</em>'.
	 * @return the meta object for the attribute '<em>Pad Char For External Decimal</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_PadCharForExternalDecimal() {
		// Position 12, ID 33; string default 0.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '<em>Pad Char For Datetime</em>'.
	 * @return the meta object for the attribute '<em>Pad Char For Datetime</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_PadCharForDatetime() {
		// Position 13, ID 34; string default NUL.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '<em>Truncate Fixed Length Strings</em>'.
	 * @return the meta object for the attribute '<em>Truncate Fixed Length Strings</em>'.
	 * @see #getMRCWFMessageSetRep()
	 */
	@Override
	public EAttribute getMRCWFMessageSetRep_TruncateFixedLengthStrings() {
		// Position 14, ID 35, the last one. This class has no references.
		return (EAttribute)mrcwfMessageSetRepEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for class '<em>MRTDS Message Set Rep</em>'.
	 * @return the meta object for class '<em>MRTDS Message Set Rep</em>'.
	 */
	@Override
	public EClass getMRTDSMessageSetRep() {
		// 35 attributes at positions 0 to 34, IDs 21 to 55, the longest own feature list in this
		// package. Several names repeat attributes of MRCWFMessageSetRep at other positions:
		// byteOrder, for example, is 1 there and 27 here.
		return mrtdsMessageSetRepEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Messaging Standard</em>'.
	 * @return the meta object for the attribute '<em>Messaging Standard</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_MessagingStandard() {
		// Position 0, ID 21. Unsettable, with default literal Unknown of MRMessagingStandardKind.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Group Indicator</em>'.
	 * @return the meta object for the attribute '<em>Group Indicator</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_GroupIndicator() {
		// Position 1, ID 22; an unsettable string without default.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '<em>Group Terminator</em>'.
	 * @return the meta object for the attribute '<em>Group Terminator</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_GroupTerminator() {
		// Position 2, ID 23.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '<em>Tag Data Separator</em>'.
	 * @return the meta object for the attribute '<em>Tag Data Separator</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_TagDataSeparator() {
		// Position 3, ID 24.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '<em>Continuation Char Deprecated</em>'.
	 * @return the meta object for the attribute '<em>Continuation Char Deprecated</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_ContinuationChar_Deprecated() {
		// Position 4, ID 25. Deprecated and not unsettable, unlike the unsettable attributes at
		// positions 0 to 3.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '<em>Decimal Point</em>'.
	 * @return the meta object for the attribute '<em>Decimal Point</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_DecimalPoint() {
		// Position 5, ID 26; string default a single dot.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '<em>Escape Character</em>'.
	 * @return the meta object for the attribute '<em>Escape Character</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_EscapeCharacter() {
		// Position 6, ID 27.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '<em>Reserved Chars</em>'.
	 * @return the meta object for the attribute '<em>Reserved Chars</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_ReservedChars() {
		// Position 7, ID 28.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '<em>Count Blanks Deprecated</em>'.
	 * @return the meta object for the attribute '<em>Count Blanks Deprecated</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_CountBlanks_Deprecated() {
		// Position 8, ID 29; a deprecated boolean that is not unsettable.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '<em>Output Compression Technique</em>'.
	 * @return the meta object for the attribute '<em>Output Compression Technique</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_OutputCompressionTechnique() {
		// Position 9, ID 30; MRCompressionTechniqueKind with default None.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '<em>Input Compression Technique</em>'.
	 * @return the meta object for the attribute '<em>Input Compression Technique</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_InputCompressionTechnique() {
		// Position 10, ID 31; same type and default as position 9.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '<em>Default CCSID</em>'.
	 * @return the meta object for the attribute '<em>Default CCSID</em>'.
	 * @see #getMRTDSMessageSetRep()
	 */
	@Override
	public EAttribute getMRTDSMessageSetRep_DefaultCCSID() {
		// Position 11, ID 32. Default literal 367, so a fresh TDS message set reports 367 where a
		// CWF one reports 500.
		return (EAttribute)mrtdsMessageSetRepEClass.getEStructuralFeatures().get(11);
	}

  
  @Override
  public EAttribute getMRTDSMessageSetRep_MaxLineLength_Deprecated() {
	    // From position 12 on the positions keep following creation order up to 34. Position 12 is
	    // ID 33; in general the ID is the position plus 21.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(12);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanTrueRepresentation() {
	    // Positions 13 to 15 hold unsettable string representations with defaults 1, 0 and 0. The
	    // value attributes at positions 30 to 32 are separate strings with defaults 00000001,
	    // 00000000 and 00000000.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(13);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanFalseRepresentation() {
	    // Position 14, ID 35.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(14);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanNullRepresentation() {
	    // Position 15, ID 36.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(15);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_TagLength() {
	    // Position 16, ID 37. An Integer with no default; an attribute of the same name sits on
	    // MRTDSStructureRep at position 5.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(16);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_Delimiter() {
	    // Position 17, ID 38; an unsettable string.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(17);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_TrimFixLengthString() {
	    // Position 18, ID 39; MRTrimStringKind with default NoTrim.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(18);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_SuppressAbsentElementDelimiters() {
	    // Position 19, ID 40. Default EndOfType and not unsettable here, while the structure-level
	    // attribute of the same name is unsettable.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(19);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_StrictNumericChecking() {
	    // Position 20, ID 41; boolean default false.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(20);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_PadCharForString() {
	    // Position 21, ID 42. The default is a single space, not the NUL text used by the CWF
	    // message set.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(21);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_PadCharForExternalDecimal() {
	    // Position 22, ID 43; string default 0.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(22);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_PadCharForDatetime() {
	    // Position 23, ID 44. Default 0, whereas the CWF message set's counterpart defaults to
	    // NUL.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(23);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_DeriveDefaultLengthFromLogicalType() {
	    // Position 24, ID 45; an unsettable boolean, default false.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(24);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_QuoteCharacter() {
	    // Position 25, ID 46; a string with no default.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(25);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_TruncateFixedLengthStrings() {
	    // Position 26, ID 47.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(26);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_ByteOrder() {
	    // Position 27, ID 48. This attribute and the two after it reuse the CWF enums
	    // MRCWFByteOrderKind and MRCWFFloatFormatKind.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(27);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_PackedDecimalByteOrder() {
	    // Position 28, ID 49.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(28);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_FloatFormat() {
	    // Position 29, ID 50; default S390.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(29);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanTrueValue() {
	    // Position 30, ID 51.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(30);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanFalseValue() {
	    // Position 31, ID 52.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(31);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanNullValue() {
	    // Position 32, ID 53.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(32);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_PackedDecimalPositiveCode() {
	    // Position 33, ID 54; string default C.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(33);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_DeriveDefaultSignFromLogicalType() {
	    // Position 34, ID 55, the last attribute. The class has no references.
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(34);
	  }


  @Override
  public EClass getMRCWFStructureRep() {
    // Classifier ID 7. It inherits everything from the core model's MRStructureRep and adds no
    // features.
    return this.mrcwfStructureRepEClass;
  }

  @Override
  public EClass getMRTDSStructureRep() {
	    // Ten attributes at positions 0 to 9, with IDs 13 to 22. Its supertypes are MRStructureRep
	    // and RepeatRefMixin, in that order.
	    return this.mrtdsStructureRepEClass;
	  }

	  @Override
	  public EAttribute getMRTDSStructureRep_Delimiter() {
		    // Position 0, ID 13. An unsettable string with no default, as are positions 1 to 3.
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(0);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_GroupIndicator() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(1);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_GroupTerminator() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(2);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_TagDataSeparator() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(3);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_DataElementSeparation() {
		    // Position 4, ID 17; MRTDSDataElementSeparationKind with default FixedLength.
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(4);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_TagLength() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(5);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_LengthOfEncodedLength() {
		    // Positions 6 and 7 are Integer attributes without defaults. They are the only two in
		    // this class that are not unsettable.
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(6);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_ExtraCharsInEncodedLength() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(7);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_SuppressAbsentElementDelimiters() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(8);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_ObserveElementLength() {
		    // Position 9, ID 22, the last; boolean default false.
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(9);
		  }


	  @Override
	  public EClass getMRXMLStructureRep() {
	    // Classifier ID 9; it adds no features to MRStructureRep.
	    return this.mrxmlStructureRepEClass;
	  }

	  @Override
	  public EClass getMRCWFElementRep() {
	    // Classifier ID 10. It extends MRElementRep only, without the base XML or TDS element rep
	    // that the XML and TDS element reps add first.
	    return this.mrcwfElementRepEClass;
	  }

  @Override
  public EClass getMRXMLMessageRep() {
	    // Twelve attributes at positions 0 to 11 (IDs 12 to 23) and one reference at 12 (ID 24).
	    return this.mrxmlMessageRepEClass;
	  }

	  @Override
	  public EAttribute getMRXMLMessageRep_DoctypeSystemID() {
		    // Positions 0 to 3 mirror the doctype and root-tag attributes of MRXMLMessageSetRep.
		    // Here they sit at 0 to 3 instead of 2 to 5, so the two classes' getters cannot share
		    // indexes.
		    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(0);
		  }

  @Override
  public EAttribute getMRXMLMessageRep_DoctypePublicID() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getMRXMLMessageRep_DoctypeText() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getMRXMLMessageRep_RootTagName() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getMRXMLMessageRep_XmlName() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EAttribute getMRXMLMessageRep_MessageBodyTagWrapper_Decprcated() {
    // Position 5, ID 17. The attribute name passed to initEAttribute uses the same spelling as
    // this getter.
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getMRXMLMessageRep_Render() {
    // Position 6, ID 18; MRRenderKind with default XMLElement, not unsettable.
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(6);
  }


  @Override
  public EAttribute getMRXMLMessageRep_IdAttrName() {
    // Positions 7 to 9 (IDs 19 to 21) are idAttrName with default id, idAttrValue, and
    // idAttrNameNSURI.
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(7);
  }
  
  @Override
  public EAttribute getMRXMLMessageRep_IdAttrValue() {
	    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(8);
	  }
  
  @Override
  public EAttribute getMRXMLMessageRep_IdAttrNameNSURI(){
	  return(EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(9);
  }

  @Override
  public EAttribute getMRXMLMessageRep_OutputNamespaceDeclaration(){
    // Position 10, ID 22. Default asRequired, whereas the message-set attribute of the same name
    // defaults to atStartOfDocument.
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(10);
  }
  
  @Override
  public EAttribute getMRXMLMessageRep_OutputPolicyForXsiTypeAttribute()
  {
      return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(11);
  }
  
  @Override
  public EReference getMRXMLMessageRep_MsgNSPreference()
  {
      // Position 12, ID 24. The message-level counterpart of msetNSPreference, also an unbounded
      // containment list of MRNamespacePreference.
      return (EReference)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(12);
  }
    
  @Override
  public EClass getMRTDSMessageRep() {
	    // One attribute, at position 0 with ID 12.
	    return this.mrtdsMessageRepEClass;
	  }

  @Override
  public EAttribute getMRTDSMessageRep_MessageKey() {
	    // Position 0, ID 12; string messageKey, not unsettable.
	    return (EAttribute)this.mrtdsMessageRepEClass.getEStructuralFeatures().get(0);
	  }


  @Override
  public EClass getMRCWFInclusionRep() {
	    // Six attributes at positions 0 to 5 (IDs 12 to 17), followed by three references at 6 to
	    // 8 (IDs 18 to 20). The getters switch from EAttribute to EReference casts at position 6.
	    return this.mrcwfInclusionRepEClass;
	  }

	  @Override
	  public EAttribute getMRCWFInclusionRep_ByteAlignment() {
		    // Position 0, ID 12; MRCWFByteAlignmentKind with default Byte.
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(0);
		  }

	  @Override
	  public EAttribute getMRCWFInclusionRep_SkipCountLeading() {
		    // Position 1, ID 13. An Integer object defaulting to 0 that is not unsettable, while
		    // skipCountTrailing at position 4 is.
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(1);
		  }


	  @Override
	  public EAttribute getMRCWFInclusionRep_RepeatCount() {
		    // Position 2, ID 14; an unsettable Integer with no default.
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(2);
		  }

	  @Override
	  public EAttribute getMRCWFInclusionRep_RepeatRef_deprecated() {
		    // Position 3, ID 15. The deprecated string form of repeatRef; position 7 holds the
		    // reference to an XSD element declaration.
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(3);
		  }

	  @Override
	  public EAttribute getMRCWFInclusionRep_SkipCountTrailing() {
		    // Position 4, ID 16; Integer default 0.
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(4);
		  }

	  @Override
	  public EAttribute getMRCWFInclusionRep_InclusiveLengthReference() {
		    // Position 5, ID 17; boolean default false.
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(5);
		  }

	  @Override
	  public EReference getMRCWFInclusionRep_MRCWFBaseRep() {
		    // Position 6, ID 18. Containment of one optional MRCWFBaseRep, so the contained rep is
		    // owned by this inclusion rep.
		    return (EReference)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(6);
		  }

	  @Override
	  public EReference getMRCWFInclusionRep_RepeatRef() {
		    // Position 7, ID 19; a non-containment, proxy-resolving, unsettable reference to an
		    // XSDElementDeclaration.
		    return (EReference)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(7);
		  }

	  @Override
	  public EReference getMRCWFInclusionRep_LengthReference() {
		    // Position 8, ID 20; a non-containment reference to an XSDFeature that resolves
		    // proxies.
		    return (EReference)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(8);
		  }


	  @Override
	  public EClass getMRXMLElementRep() {
	    // Classifier ID 14, with no features of its own. Its attributes come from
	    // MRBaseXMLElementRep, added as first supertype ahead of MRElementRep.
	    return this.mrxmlElementRepEClass;
	  }

	
	
	  @Override
	  public EClass getMRTDSElementRep() {
		    // Classifier ID 15. Like the XML element rep, it takes all features from its
		    // supertypes, here MRBaseTDSElementRep followed by MRElementRep.
		    return this.mrtdsElementRepEClass;
		  }

	
	
	  @Override
	  public EClass getMRXMLInclusionRep() {
	    // Nine attributes at positions 0 to 8, IDs 12 to 20, and no references.
	    return this.mrxmlInclusionRepEClass;
	  }


	  @Override
	  public EAttribute getMRXMLInclusionRep_XmlName() {
	    // Position 0, ID 12. All nine getters of this class cast to EAttribute.
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(0);
	  }

  @Override
  public EAttribute getMRXMLInclusionRep_Render() {
	    // Position 1, ID 13. MRRenderKind with default XMLElement, unsettable here unlike on the
	    // XML message rep.
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getMRXMLInclusionRep_IdAttrName() {
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(2);
  }
  
  @Override
  public EAttribute getMRXMLInclusionRep_IdAttrValue() {
	    // Position 3, ID 15. idAttrValue has no default, unlike idAttrName at position 2, which
	    // defaults to id.
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(3);
}

  @Override
  public EAttribute getMRXMLInclusionRep_ValueAttrName() {
	    // Position 4, ID 16; default val.
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(4);
}

  @Override
  public EAttribute getMRXMLInclusionRep_Format() {
    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getMRXMLInclusionRep_Encoding() {
    // Position 6, ID 18. MREncodingKind with default CDataHex, the same default as the encoding
    // attribute of MRBaseXMLElementRep.
    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EAttribute getMRXMLInclusionRep_IdAttrNameNSURI() {
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(7);
  }
  
  @Override
  public EAttribute getMRXMLInclusionRep_ValueAttrNameNSURI() {
	  // Position 8, ID 20, the last in the class.
	  return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(8);
  }


	  @Override
	  public EClass getMRTDSInclusionRep() {
		    // Three attributes at positions 0 to 2 (IDs 13 to 15) and one reference at 3 (ID 16).
		    // The IDs start one higher than MRXMLInclusionRep's 12, matching the one extra
		    // feature, repeatRef, that this class inherits from its second supertype
		    // RepeatRefMixin.
		    return this.mrtdsInclusionRepEClass;
		  }

	
		  @Override
		  public EAttribute getMRTDSInclusionRep_RepeatingElementDelimiter() {
			    return (EAttribute)this.mrtdsInclusionRepEClass.getEStructuralFeatures().get(0);
			  }

		  @Override
		  public EAttribute getMRTDSInclusionRep_DataPattern() {
			    // Position 1, ID 14; a string that is not unsettable.
			    return (EAttribute)this.mrtdsInclusionRepEClass.getEStructuralFeatures().get(1);
			  }

		  @Override
		  public EAttribute getMRTDSInclusionRep_InclusiveLengthReference() {
			    return (EAttribute)this.mrtdsInclusionRepEClass.getEStructuralFeatures().get(2);
			  }
		  
		  @Override
		  public EReference getMRTDSInclusionRep_LengthReference() {
			    // Position 3, ID 16. Unlike the CWF inclusion rep's lengthReference, this one is
			    // not unsettable.
			    return (EReference)this.mrtdsInclusionRepEClass.getEStructuralFeatures().get(3);
			  }

		  @Override
		  public EClass getMRCWFSimpleRep() {
		    // Classifier ID 18; one reference, at position 0 with ID 20.
		    return this.mrcwfSimpleRepEClass;
		  }

	  @Override
	  public EReference getMRCWFSimpleRep_MRCWFSimpleTD() {
	    // Position 0, ID 20. A required single containment of an MRCWFSimpleTD, with lower bound
	    // 1.
	    return (EReference)this.mrcwfSimpleRepEClass.getEStructuralFeatures().get(0);
	  }

	  @Override
	  public EClass getMRCWFSimpleTD() {
	    // Abstract, with no features of its own.
	    return this.mrcwfSimpleTDEClass;
	  }

	  @Override
	  public EClass getMRCWFDateTimeRep() {
	    // One attribute at position 0 and one reference at position 1, with IDs 0 and 1.
	    return this.mrcwfDateTimeRepEClass;
	  }

	  @Override
	  public EAttribute getMRCWFDateTimeRep_Format() {
	    return (EAttribute)this.mrcwfDateTimeRepEClass.getEStructuralFeatures().get(0);
	  }

	  
	  @Override
	  public EReference getMRCWFDateTimeRep_MRCWFSimpleTD() {
		    // Position 1, ID 1. A required containment like the simple rep's reference of the same
		    // name, but unsettable.
		    return (EReference)this.mrcwfDateTimeRepEClass.getEStructuralFeatures().get(1);
		  }

	  @Override
	  public EClass getMRCWFMessageRep() {
	    return this.mrcwfMessageRepEClass;
	  }

	
  @Override
  public EClass getMRCWFExternalDecimalRep() {
    // Three attributes at positions 0 to 2, with IDs 16 to 18.
    return this.mrcwfExternalDecimalRepEClass;
  }

  @Override
  public EAttribute getMRCWFExternalDecimalRep_LengthUnits() {
	    // Position 0, ID 16; MRLengthUnitsKind with default Bytes, not unsettable.
	    return (EAttribute)this.mrcwfExternalDecimalRepEClass.getEStructuralFeatures().get(0);
	  }

  @Override
  public EAttribute getMRCWFExternalDecimalRep_PaddingCharacter() {
	    // Position 1, ID 17. String default 48, which EString keeps as that text.
	    return (EAttribute)this.mrcwfExternalDecimalRepEClass.getEStructuralFeatures().get(1);
	  }

  @Override
  public EAttribute getMRCWFExternalDecimalRep_StringJustification() {
	    // Position 2, ID 18. Typed by TypeDescriptor's StringJustificationKind with default
	    // rightJustify, not by this package's MRStringJustificationKind.
	    return (EAttribute)this.mrcwfExternalDecimalRepEClass.getEStructuralFeatures().get(2);
	  }
  
  @Override
  public EClass getMRCWFPackedDecimalRep() {
    // Classifier ID 23; no own features, built from PackedDecimalTD and MRCWFNumberRep.
    return this.mrcwfPackedDecimalRepEClass;
  }


	  @Override
	  public EClass getMRCWFAggregateRep() {
	    // Classifier ID 24; no own features, built from AggregateInstanceTD and MRCWFBaseRep.
	    return this.mrcwfAggregateRepEClass;
	  }

	
	  @Override
	  public EClass getMRCWFBaseRep() {
	    // Abstract, with no features of its own.
	    return this.mrcwfBaseRepEClass;
	  }
	
	
	
	  @Override
	  public EClass getMRCWFBaseNumberRep() {
	    // Abstract, with two attributes at positions 0 and 1 (IDs 0 and 1). MRCWFFloatRep inherits
	    // them directly; the integer, external decimal and packed decimal reps inherit them
	    // through MRCWFNumberRep.
	    return this.mrcwfBaseNumberRepEClass;
	  }

	  @Override
	  public EAttribute getMRCWFBaseNumberRep_EncodingNull() {
		    // Position 0. Default NullLogicalValue, whereas MRCWFStringRep's attribute of the same
		    // name defaults to NullPadFill.
		    return (EAttribute)this.mrcwfBaseNumberRepEClass.getEStructuralFeatures().get(0);
		  }

	  @Override
	  public EAttribute getMRCWFBaseNumberRep_EncodingNullValue() {
		    // Position 1; string default 0, not unsettable.
		    return (EAttribute)this.mrcwfBaseNumberRepEClass.getEStructuralFeatures().get(1);
		  }

	  @Override
	  public EClass getMRCWFNumberRep() {
	    // Abstract; it adds nothing to MRCWFBaseNumberRep.
	    return this.mrcwfNumberRepEClass;
	  }
	  
	  @Override
	  public EClass getMRLangMessageRep() {
	    return this.mrLangMessageRepEClass;
	  }

	  @Override
	  public EClass getMRLangStructureRep() {
	    // Classifier ID 29; one attribute, at position 0 with ID 12.
	    return this.mrLangStructureRepEClass;
	  }

	  @Override
	  public EAttribute getMRLangStructureRep_FileName() {
	    // Position 0, ID 12, the only feature of this class; a string that is not unsettable.
	    return (EAttribute)this.mrLangStructureRepEClass.getEStructuralFeatures().get(0);
	  }

	  @Override
	  public EClass getMRLangElementRep() {
	    // The Lang element, inclusion and attribute reps have no own features and each extend one
	    // core model rep.
	    return this.mrLangElementRepEClass;
	  }

	  @Override
	  public EClass getMRLangInclusionRep() {
	    return this.mrLangInclusionRepEClass;
	  }

	  @Override
	  public EClass getMRLangAttributeRep() {
	    return this.mrLangAttributeRepEClass;
	  }
	  
	  
	  @Override
	  public EClass getMRCWFAttributeRep() {
	    return this.mrcwfAttributeRepEClass;
	  }

	  @Override
	  public EClass getMRXMLAttributeRep() {
	    // Extends MRBaseXMLElementRep first and MRAttributeRep second, so it carries the same
	    // three XML attributes as MRXMLElementRep.
	    return this.mrxmlAttributeRepEClass;
	  }
	  
	  @Override
	  public EClass getMRTDSAttributeRep() {
	    // Extends MRBaseTDSElementRep first and MRAttributeRep second, sharing the 18 TDS
	    // attributes with MRTDSElementRep.
	    return this.mrtdsAttributeRepEClass;
	  }
	  
	  @Override
	  public EClass getMRNamespacePreference()
	  {
	      // Classifier ID 36. Its three attributes are read by the getter below and by the two
	      // getters near the end of the class.
	      return this.mrNamespacePreferenceEClass;
	  }
	  
	  @Override
	  public EAttribute getMRNamespacePreference_NsURI()
	  {
	      // Position 0, nsURI; location and prefix follow at positions 1 and 2.
	      return (EAttribute)this.mrNamespacePreferenceEClass.getEStructuralFeatures().get(0);
	  }

	/**
	 * Guards only createPackageContents. It is per instance, unlike the static isInited.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no effect on any invocation but its
	 * first.
	 */
	public void createPackageContents() {
		// A second call returns at once, which lets init() call creation on packages that other
		// init() calls have already built.
		if (isCreated)
			return;
		// Set before any object is created, so if creation fails partway the guard stays set and a
		// retry does not rebuild.
		isCreated = true;

		// Create classes and their features
		mrcwfIntegerRepEClass = createEClass(0);

		// createEClass makes a bare EClass with the given classifier ID and adds it to this
		// package's classifiers. Its name, supertypes and instance class stay unset until
		// initializePackageContents.
		mrcwfStringRepEClass = createEClass(1);
		// Each createEAttribute call appends a bare attribute with the given feature ID to the
		// class's own feature list. The order of the calls fixes the positions the getters read,
		// here 0, 1 and 2 for IDs 15, 16 and 17.
		createEAttribute(mrcwfStringRepEClass, 15);
		createEAttribute(mrcwfStringRepEClass, 16);
		createEAttribute(mrcwfStringRepEClass, 17);

		mrcwfBinaryRepEClass = createEClass(2);

		mrcwfFloatRepEClass = createEClass(3);

		// 22 features: 21 attributes with IDs 21 to 41, then one reference with ID 42. The
		// reference must stay last because its getter reads position 21 and casts to EReference.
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

		// The IDs 21 to 35 repeat those just used for the XML rep. They are per-class feature IDs,
		// so the overlap is expected.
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
		createEAttribute(mrcwfMessageSetRepEClass, 35);

		// 35 attributes with IDs 21 to 55, read by getters at positions 0 to 34.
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
		createEAttribute(mrtdsMessageSetRepEClass, 46);
		createEAttribute(mrtdsMessageSetRepEClass, 47);
		createEAttribute(mrtdsMessageSetRepEClass, 48);
		createEAttribute(mrtdsMessageSetRepEClass, 49);
		createEAttribute(mrtdsMessageSetRepEClass, 50);
		createEAttribute(mrtdsMessageSetRepEClass, 51);
		createEAttribute(mrtdsMessageSetRepEClass, 52);
		createEAttribute(mrtdsMessageSetRepEClass, 53);
		createEAttribute(mrtdsMessageSetRepEClass, 54);
		createEAttribute(mrtdsMessageSetRepEClass, 55);

		// Classes that add no features of their own still need their classifier ID, here 7.
		mrcwfStructureRepEClass = createEClass(7);

		// IDs 13 to 22 for ten attributes, read at positions 0 to 9.
		mrtdsStructureRepEClass = createEClass(8);
		createEAttribute(mrtdsStructureRepEClass, 13);
		createEAttribute(mrtdsStructureRepEClass, 14);
		createEAttribute(mrtdsStructureRepEClass, 15);
		createEAttribute(mrtdsStructureRepEClass, 16);
		createEAttribute(mrtdsStructureRepEClass, 17);
		createEAttribute(mrtdsStructureRepEClass, 18);
		createEAttribute(mrtdsStructureRepEClass, 19);
		createEAttribute(mrtdsStructureRepEClass, 20);
		createEAttribute(mrtdsStructureRepEClass, 21);
		createEAttribute(mrtdsStructureRepEClass, 22);

		mrxmlStructureRepEClass = createEClass(9);

		mrcwfElementRepEClass = createEClass(10);

		// Twelve attributes with IDs 12 to 23, then the reference with ID 24.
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

		// Attributes 12 to 17, then references 18 to 20. Getters 6 to 8 expect these references in
		// this order: base rep, repeatRef, lengthReference.
		mrcwfInclusionRepEClass = createEClass(13);
		createEAttribute(mrcwfInclusionRepEClass, 12);
		createEAttribute(mrcwfInclusionRepEClass, 13);
		createEAttribute(mrcwfInclusionRepEClass, 14);
		createEAttribute(mrcwfInclusionRepEClass, 15);
		createEAttribute(mrcwfInclusionRepEClass, 16);
		createEAttribute(mrcwfInclusionRepEClass, 17);
		createEReference(mrcwfInclusionRepEClass, 18);
		createEReference(mrcwfInclusionRepEClass, 19);
		createEReference(mrcwfInclusionRepEClass, 20);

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

		// Three attributes with IDs 13 to 15, then a reference with ID 16.
		mrtdsInclusionRepEClass = createEClass(17);
		createEAttribute(mrtdsInclusionRepEClass, 13);
		createEAttribute(mrtdsInclusionRepEClass, 14);
		createEAttribute(mrtdsInclusionRepEClass, 15);
		createEReference(mrtdsInclusionRepEClass, 16);

		mrcwfSimpleRepEClass = createEClass(18);
		// A single reference with ID 20 and no attributes.
		createEReference(mrcwfSimpleRepEClass, 20);

		mrcwfSimpleTDEClass = createEClass(19);

		mrcwfDateTimeRepEClass = createEClass(20);
		// IDs 0 and 1: the attribute first, then the reference, matching the getters' positions 0
		// and 1.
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
		// IDs 0 and 1 for encodingNull and encodingNullValue.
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

		// Three attributes with IDs 0 to 2, for nsURI, location and prefix in that order.
		mrNamespacePreferenceEClass = createEClass(36);
		createEAttribute(mrNamespacePreferenceEClass, 0);
		createEAttribute(mrNamespacePreferenceEClass, 1);
		createEAttribute(mrNamespacePreferenceEClass, 2);

		// 18 attributes with IDs 12 to 29, read at positions 0 to 17 by the getters near the end
		// of the class.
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
		createEAttribute(mrBaseTDSElementRepEClass, 27);
		createEAttribute(mrBaseTDSElementRepEClass, 28);
		createEAttribute(mrBaseTDSElementRepEClass, 29);

		mrBaseXMLElementRepEClass = createEClass(38);
		createEAttribute(mrBaseXMLElementRepEClass, 12);
		createEAttribute(mrBaseXMLElementRepEClass, 13);
		createEAttribute(mrBaseXMLElementRepEClass, 14);

		mrcwfLengthInfoEClass = createEClass(39);
		createEAttribute(mrcwfLengthInfoEClass, 0);
		createEAttribute(mrcwfLengthInfoEClass, 1);

		// Eleven attributes with IDs 10 to 20, read at positions 0 to 10.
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

		// The last class, ID 42, with one reference.
		repeatRefMixinEClass = createEClass(42);
		createEReference(repeatRefMixinEClass, 0);

		// Create enums
		mrcwfByteAlignmentKindEEnum = createEEnum(43);
		// Enum IDs run from 43 to 72, after the class IDs. Each createEEnum only allocates the
		// enum; its literals come in the initialization phase.
		mrMessageModeKindEEnum = createEEnum(44);
		mrMessageSetStateKindEEnum = createEEnum(45);
		mrStringJustificationKindEEnum = createEEnum(46);
		mrLengthUnitsKindEEnum = createEEnum(47);
		mrDataElementSeprationKindEEnum = createEEnum(48);
		mrcwfByteOrderKindEEnum = createEEnum(49);
		mrcwfFloatFormatKindEEnum = createEEnum(50);
		mrDayOfTheWeekKindEEnum = createEEnum(51);
		mrNullNumericEncodingKindEEnum = createEEnum(52);
		mrStandaloneDocumentKindEEnum = createEEnum(53);
		mrRenderKindEEnum = createEEnum(54);
		mrEncodingKindEEnum = createEEnum(55);
		mrMessagingStandardKindEEnum = createEEnum(56);
		mrcwfSignAndOrientationKindEEnum = createEEnum(57);
		mrConstraintKindEEnum = createEEnum(58);
		mrEncodingNullKindEEnum = createEEnum(59);
		mrTrimStringKindEEnum = createEEnum(60);
		mrtdsInterpretElementValueKindEEnum = createEEnum(61);
		mrtdsDataElementSeparationKindEEnum = createEEnum(62);
		mrCompressionTechniqueKindEEnum = createEEnum(63);
		mrDaysInFirstWeekKindEEnum = createEEnum(64);
		mrOutputNamespaceDeclarationKindEEnum = createEEnum(65);
		mrSuppressAbsentElementDelimitersKindEEnum = createEEnum(66);
		mrtdsRenderKindEEnum = createEEnum(67);
		mrOutputPolicyKindEEnum = createEEnum(68);
		mrInterpretValueAsKindEEnum = createEEnum(69);
		mrOutputPolicyForXsiTypeAttributeKindEEnum = createEEnum(70);
		mrxmlEncodingKindEEnum = createEEnum(71);
		// The last enum, ID 72, making 30 enums alongside the 43 classes.
		mrSignFormatValueEEnum = createEEnum(72);
	}

	/**
	 * Guards initializePackageContents separately from creation, so each phase runs at most once
	 * per instance.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the package's supertypes, classes, features and enumerations.
	 * Does nothing if this has already been done.
	 */
	public void initializePackageContents() {
		// Returns at once on later calls. init() relies on this when it initializes dependency
		// packages that may already be set up.
		if (isInitialized) return;
		isInitialized = true;

		// Set package name, prefix and URI
		setName("msgmodel");
		// The prefix MSGModel and the URI below identify the package when models are serialized.
		// The URI must equal the one passed to the constructor and to createResource.
		setNsPrefix("MSGModel");
		setNsURI("http://www.ibm.com/msgmodel/2003/MSGModel");

		// Obtain the packages this one depends on
		TypeDescriptorPackage typeDescriptorPackage = (TypeDescriptorPackage)EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi");
		// The registry returns null for an unregistered key, and the first use of such a null
		// package below would throw NullPointerException. init() avoids this by creating the
		// dependency packages before this method runs.
		MSGCoreModelPackage msgCoreModelPackage = (MSGCoreModelPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel");
		XSDPackage xsdPackage = (XSDPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD");

		// Add supertypes to classes
		mrcwfIntegerRepEClass.getESuperTypes().add(typeDescriptorPackage.getIntegerTD());
		// Supertypes are added in order. EMF builds a class's full feature list from its
		// supertypes in that order followed by its own features, so swapping these two would
		// change the feature IDs EMF computes for this class.
		mrcwfIntegerRepEClass.getESuperTypes().add(this.getMRCWFNumberRep());
		// MRCWFStringRep gets three supertypes: StringTD, then the abstract MRCWFLengthInfo, then
		// the abstract MRCWFSimpleTD.
		mrcwfStringRepEClass.getESuperTypes().add(typeDescriptorPackage.getStringTD());
		mrcwfStringRepEClass.getESuperTypes().add(this.getMRCWFLengthInfo());
		mrcwfStringRepEClass.getESuperTypes().add(this.getMRCWFSimpleTD());
		mrcwfBinaryRepEClass.getESuperTypes().add(typeDescriptorPackage.getBinaryTD());
		mrcwfBinaryRepEClass.getESuperTypes().add(this.getMRCWFLengthInfo());
		mrcwfBinaryRepEClass.getESuperTypes().add(this.getMRCWFSimpleTD());
		mrcwfFloatRepEClass.getESuperTypes().add(typeDescriptorPackage.getFloatTD());
		mrcwfFloatRepEClass.getESuperTypes().add(this.getMRCWFBaseNumberRep());
		// All three message-set reps extend the abstract MRMessageSetWireFormatRep, which in turn
		// extends the core model's MRMessageSetRep.
		mrxmlMessageSetRepEClass.getESuperTypes().add(this.getMRMessageSetWireFormatRep());
		mrcwfMessageSetRepEClass.getESuperTypes().add(this.getMRMessageSetWireFormatRep());
		mrtdsMessageSetRepEClass.getESuperTypes().add(this.getMRMessageSetWireFormatRep());
		mrcwfStructureRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRStructureRep());
		mrtdsStructureRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRStructureRep());
		// Adding RepeatRefMixin second gives the TDS structure rep the repeatRef reference; the
		// TDS inclusion rep gets it the same way below.
		mrtdsStructureRepEClass.getESuperTypes().add(this.getRepeatRefMixin());
		mrxmlStructureRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRStructureRep());
		mrcwfElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRElementRep());
		mrxmlMessageRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRMessageRep());
		mrtdsMessageRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRMessageRep());
		mrcwfInclusionRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRInclusionRep());
		// The XML element rep lists its base XML rep before MRElementRep. The TDS element rep and
		// both the XML and TDS attribute reps follow the same order.
		mrxmlElementRepEClass.getESuperTypes().add(this.getMRBaseXMLElementRep());
		mrxmlElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRElementRep());
		mrtdsElementRepEClass.getESuperTypes().add(this.getMRBaseTDSElementRep());
		mrtdsElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRElementRep());
		mrxmlInclusionRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRInclusionRep());
		mrtdsInclusionRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRInclusionRep());
		mrtdsInclusionRepEClass.getESuperTypes().add(this.getRepeatRefMixin());
		// getSimpleInstanceTD and the other TypeDescriptor calls read classifiers that exist only
		// after that package's createPackageContents has run.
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
		// This completes the numeric chain: MRCWFBaseNumberRep extends MRCWFSimpleTD,
		// MRCWFNumberRep extends it, and the integer, external decimal and packed decimal reps
		// extend MRCWFNumberRep, so each inherits encodingNull and encodingNullValue.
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
		// The two base element reps extend the core MRBaseRep rather than MRElementRep. Both
		// element reps and attribute reps then add them as first supertype.
		mrBaseTDSElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRBaseRep());
		mrBaseXMLElementRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRBaseRep());
		mrMessageSetWireFormatRepEClass.getESuperTypes().add(msgCoreModelPackage.getMRMessageSetRep());
		// The logical model extension is the only class here built on the core model's
		// MRBaseLogicalModelextension.
		mrmsgLogicalModelExtensionEClass.getESuperTypes().add(msgCoreModelPackage.getMRBaseLogicalModelextension());

		// Initialize classes and features
		initEClass(mrcwfIntegerRepEClass, MRCWFIntegerRep.class, "MRCWFIntegerRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		// initEClass sets the Java interface, name and flags on a class created earlier. The first
		// boolean makes it abstract, the second an interface, and the third marks the instance
		// class as generated.
		initEClass(mrcwfStringRepEClass, MRCWFStringRep.class, "MRCWFStringRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the feature are type, name, default literal, lower and upper bound,
		// owning Java interface, and the flags transient, volatile, changeable, unsettable, ID,
		// unique, derived and ordered. Here bounds 0 and 1 give an optional single value, and the
		// default literal NullPadFill names a literal of MREncodingNullKind.
		initEAttribute(getMRCWFStringRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", "NullPadFill", 0, 1, MRCWFStringRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFStringRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", "", 0, 1, MRCWFStringRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFStringRep_MrLengthEncoding(), typeDescriptorPackage.getLengthEncodingValue(), "mrLengthEncoding", null, 0, 1, MRCWFStringRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfBinaryRepEClass, MRCWFBinaryRep.class, "MRCWFBinaryRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfFloatRepEClass, MRCWFFloatRep.class, "MRCWFFloatRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrxmlMessageSetRepEClass, MRXMLMessageSetRep.class, "MRXMLMessageSetRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// standaloneDocument is passed !IS_UNSETTABLE, so it has no separate unset state and
		// counts as set only when its value differs from the default Null.
		initEAttribute(getMRXMLMessageSetRep_StandaloneDocument(), this.getMRStandaloneDocumentKind(), "standaloneDocument", "Null", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// suppressDOCTYPE, by contrast, is unsettable: it can be explicitly unset, and it tracks
		// whether it was set even while holding its default false.
		initEAttribute(getMRXMLMessageSetRep_SuppressDOCTYPE(), ecorePackage.getEBoolean(), "suppressDOCTYPE", "false", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_DoctypeSystemID(), ecorePackage.getEString(), "doctypeSystemID", null, 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_DoctypePublicID(), ecorePackage.getEString(), "doctypePublicID", null, 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_DoctypeText(), ecorePackage.getEString(), "doctypeText", null, 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// rootTagName defaults to MRM; MRXMLMessageRep's rootTagName uses the same default.
		initEAttribute(getMRXMLMessageSetRep_RootTagName(), ecorePackage.getEString(), "rootTagName", "MRM", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_MessageHeaderWrapper_deprecated(), ecorePackage.getEString(), "messageHeaderWrapper_deprecated", "HEADER", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_MessageBodyTagWrapper_deprecated(), ecorePackage.getEString(), "messageBodyTagWrapper_deprecated", null, 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageSetRep_EnableVersioningSupport(), ecorePackage.getEBoolean(), "enableVersioningSupport", "false", 0, 1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// booleanTrueValue and booleanFalseValue are EString, so their defaults 1 and 0 stay
		// strings, not numbers.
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
		// A reference's arguments are feature, type, opposite (null here, so there is no back
		// reference), name, default, bounds, owning interface, and the flags transient, volatile,
		// changeable, containment, resolve proxies, unsettable, unique, derived and ordered. Upper
		// bound -1 makes an unbounded list, and containment gives each preference this rep as its
		// single container.
		initEReference(getMRXMLMessageSetRep_MsetNSPreference(), this.getMRNamespacePreference(), null, "msetNSPreference", null, 0, -1, MRXMLMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfMessageSetRepEClass, MRCWFMessageSetRep.class, "MRCWFMessageSetRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// EIntegerObject maps to java.lang.Integer, so the attribute can hold null; the literal
		// 500 becomes Integer 500.
		initEAttribute(getMRCWFMessageSetRep_DefaultCCSID(), ecorePackage.getEIntegerObject(), "defaultCCSID", "500", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_ByteOrder(), this.getMRCWFByteOrderKind(), "byteOrder", "BigEndian", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_PackedDecimalByteOrder(), this.getMRCWFByteOrderKind(), "packedDecimalByteOrder", "BigEndian", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// floatFormat defaults to S390 of MRCWFFloatFormatKind, and the TDS message set uses the
		// same default.
		initEAttribute(getMRCWFMessageSetRep_FloatFormat(), this.getMRCWFFloatFormatKind(), "floatFormat", "S390", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_ByteAlignment_deprecated(), this.getMRCWFByteAlignmentKind(), "byteAlignment_deprecated", "Byte", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_ByteAlignmentPad(), ecorePackage.getEString(), "byteAlignmentPad", "0", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The three boolean value attributes default to the strings 00000001, 00000000 and
		// 00000000, kept as text. None of the 15 attributes of this class is unsettable.
		initEAttribute(getMRCWFMessageSetRep_BooleanTrueValue(), ecorePackage.getEString(), "booleanTrueValue", "00000001", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_BooleanFalseValue(), ecorePackage.getEString(), "booleanFalseValue", "00000000", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_FirstWeekOfYear_deprecated(), ecorePackage.getEIntegerObject(), "firstWeekOfYear_deprecated", "4", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_BooleanNullValue(), ecorePackage.getEString(), "booleanNullValue", "00000000", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_PackedDecimalPositiveCode(), ecorePackage.getEString(), "packedDecimalPositiveCode", "C", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// padCharForString and padCharForDatetime default to the text NUL, and
		// padCharForExternalDecimal to 0.
		initEAttribute(getMRCWFMessageSetRep_PadCharForString(), ecorePackage.getEString(), "padCharForString", "NUL", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_PadCharForExternalDecimal(), ecorePackage.getEString(), "padCharForExternalDecimal", "0", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_PadCharForDatetime(), ecorePackage.getEString(), "padCharForDatetime", "NUL", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFMessageSetRep_TruncateFixedLengthStrings(), ecorePackage.getEBoolean(), "truncateFixedLengthStrings", "false", 0, 1, MRCWFMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrtdsMessageSetRepEClass, MRTDSMessageSetRep.class, "MRTDSMessageSetRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// 18 of this class's 35 attributes are unsettable, while none of the CWF message set's 15
		// are.
		initEAttribute(getMRTDSMessageSetRep_MessagingStandard(), this.getMRMessagingStandardKind(), "messagingStandard", "Unknown", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_GroupIndicator(), ecorePackage.getEString(), "groupIndicator", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_GroupTerminator(), ecorePackage.getEString(), "groupTerminator", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_TagDataSeparator(), ecorePackage.getEString(), "tagDataSeparator", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_ContinuationChar_Deprecated(), ecorePackage.getEString(), "continuationChar_Deprecated", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_DecimalPoint(), ecorePackage.getEString(), "decimalPoint", ".", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_EscapeCharacter(), ecorePackage.getEString(), "escapeCharacter", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_ReservedChars(), ecorePackage.getEString(), "reservedChars", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// countBlanks_Deprecated is a boolean with a null default literal and is not unsettable.
		initEAttribute(getMRTDSMessageSetRep_CountBlanks_Deprecated(), ecorePackage.getEBoolean(), "countBlanks_Deprecated", null, 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_OutputCompressionTechnique(), this.getMRCompressionTechniqueKind(), "outputCompressionTechnique", "None", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRTDSMessageSetRep_InputCompressionTechnique(), this.getMRCompressionTechniqueKind(), "inputCompressionTechnique", "None", 0, 1, MRTDSMessageSetRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default 367, stored as an Integer object.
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
		// The string pad default here is a single space.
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
		// dataElementSeparation defaults to FixedLength of MRTDSDataElementSeparationKind.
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
		// render defaults to XMLElement of MRRenderKind and is not unsettable here, while the
		// inclusion rep's render is.
		initEAttribute(getMRXMLMessageRep_Render(), this.getMRRenderKind(), "render", "XMLElement", 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_IdAttrName(), ecorePackage.getEString(), "idAttrName", "id", 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_IdAttrValue(), ecorePackage.getEString(), "idAttrValue", null, 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_IdAttrNameNSURI(), ecorePackage.getEString(), "idAttrNameNSURI", null, 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_OutputNamespaceDeclaration(), this.getMROutputNamespaceDeclarationKind(), "outputNamespaceDeclaration", "asRequired", 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRXMLMessageRep_OutputPolicyForXsiTypeAttribute(), this.getMROutputPolicyForXsiTypeAttributeKind(), "outputPolicyForXsiTypeAttribute", "WhenPresent", 0, 1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same shape as msetNSPreference: an unbounded containment list of MRNamespacePreference
		// with no opposite.
		initEReference(getMRXMLMessageRep_MsgNSPreference(), this.getMRNamespacePreference(), null, "msgNSPreference", null, 0, -1, MRXMLMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrtdsMessageRepEClass, MRTDSMessageRep.class, "MRTDSMessageRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRTDSMessageRep_MessageKey(), ecorePackage.getEString(), "messageKey", null, 0, 1, MRTDSMessageRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfInclusionRepEClass, MRCWFInclusionRep.class, "MRCWFInclusionRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// byteAlignment defaults to Byte, the same default as the deprecated message-set
		// attribute.
		initEAttribute(getMRCWFInclusionRep_ByteAlignment(), this.getMRCWFByteAlignmentKind(), "byteAlignment", "Byte", 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFInclusionRep_SkipCountLeading(), ecorePackage.getEIntegerObject(), "skipCountLeading", "0", 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFInclusionRep_RepeatCount(), ecorePackage.getEIntegerObject(), "repeatCount", null, 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFInclusionRep_RepeatRef_deprecated(), ecorePackage.getEString(), "repeatRef_deprecated", null, 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFInclusionRep_SkipCountTrailing(), ecorePackage.getEIntegerObject(), "skipCountTrailing", "0", 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFInclusionRep_InclusiveLengthReference(), ecorePackage.getEBoolean(), "inclusiveLengthReference", "false", 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Containment of at most one MRCWFBaseRep. Since that class is abstract, the value has to
		// be an instance of a concrete subclass such as the simple or aggregate rep.
		initEReference(getMRCWFInclusionRep_MRCWFBaseRep(), this.getMRCWFBaseRep(), null, "MRCWFBaseRep", null, 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the XSD package's XSDElementDeclaration. Because it is not containment and
		// resolves proxies, the referenced declaration can live in another resource and is loaded
		// on access.
		initEReference(getMRCWFInclusionRep_RepeatRef(), xsdPackage.getXSDElementDeclaration(), null, "repeatRef", null, 0, 1, MRCWFInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// lengthReference targets the broader XSDFeature type.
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
		// Same target type as the CWF lengthReference, but passed !IS_UNSETTABLE.
		initEReference(getMRTDSInclusionRep_LengthReference(), xsdPackage.getXSDFeature(), null, "lengthReference", null, 0, 1, MRTDSInclusionRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfSimpleRepEClass, MRCWFSimpleRep.class, "MRCWFSimpleRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 1 makes the contained MRCWFSimpleTD required; as that class is abstract, the
		// value is an instance of one of its concrete subclasses.
		initEReference(getMRCWFSimpleRep_MRCWFSimpleTD(), this.getMRCWFSimpleTD(), null, "MRCWFSimpleTD", null, 1, 1, MRCWFSimpleRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// IS_ABSTRACT here. MRCWFBaseRep, MRCWFBaseNumberRep, MRCWFNumberRep, MRCWFLengthInfo,
		// MRMessageSetWireFormatRep and RepeatRefMixin are the other six abstract classes.
		initEClass(mrcwfSimpleTDEClass, MRCWFSimpleTD.class, "MRCWFSimpleTD", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfDateTimeRepEClass, MRCWFDateTimeRep.class, "MRCWFDateTimeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRCWFDateTimeRep_Format(), ecorePackage.getEString(), "format", "", 0, 1, MRCWFDateTimeRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike the simple rep's reference of the same name, this one is unsettable.
		initEReference(getMRCWFDateTimeRep_MRCWFSimpleTD(), this.getMRCWFSimpleTD(), null, "MRCWFSimpleTD", null, 1, 1, MRCWFDateTimeRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfMessageRepEClass, MRCWFMessageRep.class, "MRCWFMessageRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfExternalDecimalRepEClass, MRCWFExternalDecimalRep.class, "MRCWFExternalDecimalRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRCWFExternalDecimalRep_LengthUnits(), this.getMRLengthUnitsKind(), "lengthUnits", "Bytes", 0, 1, MRCWFExternalDecimalRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// paddingCharacter is an EString whose default 48 is taken as text; MRBaseTDSElementRep
		// uses the same default.
		initEAttribute(getMRCWFExternalDecimalRep_PaddingCharacter(), ecorePackage.getEString(), "paddingCharacter", "48", 0, 1, MRCWFExternalDecimalRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFExternalDecimalRep_StringJustification(), typeDescriptorPackage.getStringJustificationKind(), "stringJustification", "rightJustify", 0, 1, MRCWFExternalDecimalRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfPackedDecimalRepEClass, MRCWFPackedDecimalRep.class, "MRCWFPackedDecimalRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfAggregateRepEClass, MRCWFAggregateRep.class, "MRCWFAggregateRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfBaseRepEClass, MRCWFBaseRep.class, "MRCWFBaseRep", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfBaseNumberRepEClass, MRCWFBaseNumberRep.class, "MRCWFBaseNumberRep", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// encodingNull defaults to NullLogicalValue for numbers, whereas strings default to
		// NullPadFill.
		initEAttribute(getMRCWFBaseNumberRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", "NullLogicalValue", 0, 1, MRCWFBaseNumberRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default 0, as text.
		initEAttribute(getMRCWFBaseNumberRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", "0", 0, 1, MRCWFBaseNumberRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfNumberRepEClass, MRCWFNumberRep.class, "MRCWFNumberRep", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrLangMessageRepEClass, MRLangMessageRep.class, "MRLangMessageRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrLangStructureRepEClass, MRLangStructureRep.class, "MRLangStructureRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// fileName is a string with no default and is not unsettable.
		initEAttribute(getMRLangStructureRep_FileName(), ecorePackage.getEString(), "fileName", null, 0, 1, MRLangStructureRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrLangElementRepEClass, MRLangElementRep.class, "MRLangElementRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrLangInclusionRepEClass, MRLangInclusionRep.class, "MRLangInclusionRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrLangAttributeRepEClass, MRLangAttributeRep.class, "MRLangAttributeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrcwfAttributeRepEClass, MRCWFAttributeRep.class, "MRCWFAttributeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrxmlAttributeRepEClass, MRXMLAttributeRep.class, "MRXMLAttributeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrtdsAttributeRepEClass, MRTDSAttributeRep.class, "MRTDSAttributeRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrNamespacePreferenceEClass, MRNamespacePreference.class, "MRNamespacePreference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The three namespace preference attributes are unsettable strings with no defaults.
		initEAttribute(getMRNamespacePreference_NsURI(), ecorePackage.getEString(), "nsURI", null, 0, 1, MRNamespacePreference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRNamespacePreference_Location(), ecorePackage.getEString(), "location", null, 0, 1, MRNamespacePreference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRNamespacePreference_Prefix(), ecorePackage.getEString(), "prefix", null, 0, 1, MRNamespacePreference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrBaseTDSElementRepEClass, MRBaseTDSElementRep.class, "MRBaseTDSElementRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// initEAttribute names whatever attribute the getter returns. If a getter's position were
		// wrong, names and types would land on the wrong slot: getMRBaseTDSElementRep_Tag returns
		// position 0, which therefore becomes tag.
		initEAttribute(getMRBaseTDSElementRep_Tag(), ecorePackage.getEString(), "tag", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_VirtualDecimalPoint(), ecorePackage.getEIntegerObject(), "virtualDecimalPoint", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_Length(), ecorePackage.getEIntegerObject(), "length", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_PaddingCharacter(), ecorePackage.getEString(), "paddingCharacter", "48", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// precision defaults to -1, as an Integer object.
		initEAttribute(getMRBaseTDSElementRep_Precision(), ecorePackage.getEIntegerObject(), "precision", "-1", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_PositiveSign(), ecorePackage.getEString(), "positiveSign", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// negativeSign defaults to a minus sign, while positiveSign above has no default; neither
		// is unsettable.
		initEAttribute(getMRBaseTDSElementRep_NegativeSign(), ecorePackage.getEString(), "negativeSign", "-", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// justification uses this package's MRStringJustificationKind, while externalDecimalSign
		// at the end uses a TypeDescriptor enum.
		initEAttribute(getMRBaseTDSElementRep_Justification(), this.getMRStringJustificationKind(), "justification", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// signOrientation is typed MRSignFormatValue, the last enum created.
		initEAttribute(getMRBaseTDSElementRep_SignOrientation(), this.getMRSignFormatValue(), "signOrientation", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_EncodingNull(), this.getMREncodingNullKind(), "encodingNull", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_EncodingNullValue(), ecorePackage.getEString(), "encodingNullValue", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// interpretElementValue defaults to None of MRTDSInterpretElementValueKind and is not
		// unsettable.
		initEAttribute(getMRBaseTDSElementRep_InterpretElementValue(), this.getMRTDSInterpretElementValueKind(), "interpretElementValue", "None", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_DataPattern(), ecorePackage.getEString(), "dataPattern", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// render uses MRTDSRenderKind with default Characters, and lengthUnits on the next line
		// defaults to Characters of MRLengthUnitsKind.
		initEAttribute(getMRBaseTDSElementRep_Render(), this.getMRTDSRenderKind(), "render", "Characters", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_LengthUnits(), this.getMRLengthUnitsKind(), "lengthUnits", "Characters", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// signed is an EBoolean defaulting to true.
		initEAttribute(getMRBaseTDSElementRep_Signed(), ecorePackage.getEBoolean(), "signed", "true", 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseTDSElementRep_ExternalDecimalSign(), typeDescriptorPackage.getExternalDecimalSignValue(), "externalDecimalSign", null, 0, 1, MRBaseTDSElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrBaseXMLElementRepEClass, MRBaseXMLElementRep.class, "MRBaseXMLElementRep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRBaseXMLElementRep_XmlName(), ecorePackage.getEString(), "xmlName", null, 0, 1, MRBaseXMLElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRBaseXMLElementRep_Format(), ecorePackage.getEString(), "format", null, 0, 1, MRBaseXMLElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// encoding defaults to CDataHex.
		initEAttribute(getMRBaseXMLElementRep_Encoding(), this.getMREncodingKind(), "encoding", "CDataHex", 0, 1, MRBaseXMLElementRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrcwfLengthInfoEClass, MRCWFLengthInfo.class, "MRCWFLengthInfo", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// lengthUnits defaults to Bytes here, while MRBaseTDSElementRep's lengthUnits defaults to
		// Characters.
		initEAttribute(getMRCWFLengthInfo_LengthUnits(), this.getMRLengthUnitsKind(), "lengthUnits", "Bytes", 0, 1, MRCWFLengthInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRCWFLengthInfo_LengthReference_deprecated(), ecorePackage.getEString(), "lengthReference_deprecated", null, 0, 1, MRCWFLengthInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrMessageSetWireFormatRepEClass, MRMessageSetWireFormatRep.class, "MRMessageSetWireFormatRep", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRMessageSetWireFormatRep_FormatIdentifier_deprecated(), ecorePackage.getEString(), "formatIdentifier_deprecated", null, 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_DefaultDateTimeFormat(), ecorePackage.getEString(), "defaultDateTimeFormat", "yyyy-MM-dd'T'HH:mm:ssZZZ", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// centuryWindow defaults to 53, as an Integer object.
		initEAttribute(getMRMessageSetWireFormatRep_CenturyWindow(), ecorePackage.getEIntegerObject(), "centuryWindow", "53", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both week settings default to UseBrokerLocale; timeZoneID on a later line is a plain
		// string with the same default text.
		initEAttribute(getMRMessageSetWireFormatRep_DaysInFirstWeekOfTheYear(), this.getMRDaysInFirstWeekKind(), "daysInFirstWeekOfTheYear", "UseBrokerLocale", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_FirstDayOfWeek(), this.getMRDayOfTheWeekKind(), "firstDayOfWeek", "UseBrokerLocale", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_TimeZoneID(), ecorePackage.getEString(), "timeZoneID", "UseBrokerLocale", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_AllowLenientDateTimes(), ecorePackage.getEBoolean(), "allowLenientDateTimes", "true", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_EnableDST(), ecorePackage.getEBoolean(), "enableDST", "false", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat(), ecorePackage.getEBoolean(), "useMessageSetDefaultDateTimeFormat", "false", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMessageSetWireFormatRep_OutputPolicyForMissingElements(), this.getMROutputPolicyKind(), "outputPolicyForMissingElements", "UseDefaultValue", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// EBooleanObject maps to java.lang.Boolean, so unlike the EBoolean attributes above this
		// one can hold null; its default literal is false.
		initEAttribute(getMRMessageSetWireFormatRep_UseInputUTCFormatOnOutput(), ecorePackage.getEBooleanObject(), "useInputUTCFormatOnOutput", "false", 0, 1, MRMessageSetWireFormatRep.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrmsgLogicalModelExtensionEClass, MRMSGLogicalModelExtension.class, "MRMSGLogicalModelExtension", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// interpretValueAs defaults to None of MRInterpretValueAsKind.
		initEAttribute(getMRMSGLogicalModelExtension_InterpretValueAs(), this.getMRInterpretValueAsKind(), "interpretValueAs", "None", 0, 1, MRMSGLogicalModelExtension.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRMSGLogicalModelExtension_MessageAlias(), ecorePackage.getEString(), "messageAlias", null, 0, 1, MRMSGLogicalModelExtension.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(repeatRefMixinEClass, RepeatRefMixin.class, "RepeatRefMixin", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// repeatRef is an optional, non-containment, proxy-resolving reference to an XSDFeature.
		// Both classes that mix in RepeatRefMixin inherit it.
		initEReference(getRepeatRefMixin_RepeatRef(), xsdPackage.getXSDFeature(), null, "repeatRef", null, 0, 1, RepeatRefMixin.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(mrcwfByteAlignmentKindEEnum, MRCWFByteAlignmentKind.class, "MRCWFByteAlignmentKind");
		// initEEnum binds the EEnum to its Java enum class and name, and each addEEnumLiteral
		// appends one literal, so the order of these calls is the order of the enum's literal
		// list. These five literals type byteAlignment_deprecated and byteAlignment.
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
		// A single literal.
		addEEnumLiteral(mrMessageSetStateKindEEnum, MRMessageSetStateKind.NORMAL_LITERAL);

		initEEnum(mrStringJustificationKindEEnum, MRStringJustificationKind.class, "MRStringJustificationKind");
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.LEFT_JUSTIFY_LITERAL);
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.RIGHT_JUSTIFY_LITERAL);
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.CENTER_JUSTIFY_LITERAL);
		addEEnumLiteral(mrStringJustificationKindEEnum, MRStringJustificationKind.NOT_APPLICABLE_LITERAL);

		initEEnum(mrLengthUnitsKindEEnum, MRLengthUnitsKind.class, "MRLengthUnitsKind");
		// Four literals; this enum types lengthUnits on the external decimal rep,
		// MRBaseTDSElementRep and MRCWFLengthInfo.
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
		// Two literals; this enum types the byte-order attributes of both the CWF and the TDS
		// message sets.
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
		// Seven weekday literals plus a broker-locale one, eight in all; this enum types
		// firstDayOfWeek.
		addEEnumLiteral(mrDayOfTheWeekKindEEnum, MRDayOfTheWeekKind.USE_BROKER_LOCALE_LITERAL);

		initEEnum(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.class, "MRNullNumericEncodingKind");
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_EMPTY_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_ATTRIBUTE_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_VALUE_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_ELEMENT_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.NULL_VALUE_ATTRIBUTE_LITERAL);
		// Seven literals; this enum types both XML null encoding attributes, whose defaults are
		// NullEmpty.
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.UNDEFINED_LITERAL);
		addEEnumLiteral(mrNullNumericEncodingKindEEnum, MRNullNumericEncodingKind.SCHEMA_NULL_LITERAL);

		initEEnum(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.class, "MRStandaloneDocumentKind");
		// Three literals; this enum types standaloneDocument.
		addEEnumLiteral(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.NULL_LITERAL);
		addEEnumLiteral(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.YES_LITERAL);
		addEEnumLiteral(mrStandaloneDocumentKindEEnum, MRStandaloneDocumentKind.NO_LITERAL);

		initEEnum(mrRenderKindEEnum, MRRenderKind.class, "MRRenderKind");
		// Five literals; this enum types render on the XML message rep and the XML inclusion rep.
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ATTRIBUTE_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_ATTR_ID_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_ATTR_VAL_LITERAL);
		addEEnumLiteral(mrRenderKindEEnum, MRRenderKind.XML_ELEMENT_ATTR_ID_VAL_LITERAL);

		initEEnum(mrEncodingKindEEnum, MREncodingKind.class, "MREncodingKind");
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.HEX_LITERAL);
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.BASE64_LITERAL);
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.UNDEFINED_LITERAL);
		// Four literals; this enum types encoding on the XML inclusion rep and
		// MRBaseXMLElementRep, each defaulting to CDataHex.
		addEEnumLiteral(mrEncodingKindEEnum, MREncodingKind.CDATA_HEX_LITERAL);

		initEEnum(mrMessagingStandardKindEEnum, MRMessagingStandardKind.class, "MRMessagingStandardKind");
		// Nine literals; this enum types messagingStandard, default Unknown.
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
		// Four literals; this enum types encodingNull on the string rep, the base number rep and
		// the base TDS element rep.
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_PAD_FILL_LITERAL);
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL);
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_LITERAL_VALUE_LITERAL);
		addEEnumLiteral(mrEncodingNullKindEEnum, MREncodingNullKind.NULL_LITERAL_FILL_LITERAL);

		initEEnum(mrTrimStringKindEEnum, MRTrimStringKind.class, "MRTrimStringKind");
		// Five literals; this enum types trimFixLengthString, default NoTrim.
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.NO_TRIM_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.LEADING_WHITE_SPACES_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.TRAILING_WHITE_SPACES_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.TRIM_BOTH_LITERAL);
		addEEnumLiteral(mrTrimStringKindEEnum, MRTrimStringKind.TRIM_PADDING_CHARS_LITERAL);

		initEEnum(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.class, "MRTDSInterpretElementValueKind");
		// Seven literals; this enum types interpretElementValue, default None.
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.NONE_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.EDIFACT_SERVICE_STRING_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.X12_SERVICE_STRING_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.MESSAGE_KEY_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.EDIFACT_SYNTAX_LEVEL_IDENTIFIER_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.HL7_SERVICE_STRING_LITERAL);
		addEEnumLiteral(mrtdsInterpretElementValueKindEEnum, MRTDSInterpretElementValueKind.HL7_FIELD_SEPARATOR_LITERAL);

		initEEnum(mrtdsDataElementSeparationKindEEnum, MRTDSDataElementSeparationKind.class, "MRTDSDataElementSeparationKind");
		// Nine literals; this enum types dataElementSeparation, default FixedLength.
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
		// Two literals; this enum types both compression attributes, each defaulting to None.
		addEEnumLiteral(mrCompressionTechniqueKindEEnum, MRCompressionTechniqueKind.NONE_LITERAL);
		addEEnumLiteral(mrCompressionTechniqueKindEEnum, MRCompressionTechniqueKind.SIMPLE_AL3_CHAR_COMPRESSION_LITERAL);

		initEEnum(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.class, "MRDaysInFirstWeekKind");
		// Eight literals; this enum types daysInFirstWeekOfTheYear.
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.USE_BROKER_LOCALE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.ONE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.TWO_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.THREE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.FOUR_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.FIVE_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.SIX_LITERAL);
		addEEnumLiteral(mrDaysInFirstWeekKindEEnum, MRDaysInFirstWeekKind.SEVEN_LITERAL);

		initEEnum(mrOutputNamespaceDeclarationKindEEnum, MROutputNamespaceDeclarationKind.class, "MROutputNamespaceDeclarationKind");
		// Two literals. The message rep and the message set each default to a different one.
		addEEnumLiteral(mrOutputNamespaceDeclarationKindEEnum, MROutputNamespaceDeclarationKind.AS_REQUIRED_LITERAL);
		addEEnumLiteral(mrOutputNamespaceDeclarationKindEEnum, MROutputNamespaceDeclarationKind.AT_START_OF_DOCUMENT_LITERAL);

		initEEnum(mrSuppressAbsentElementDelimitersKindEEnum, MRSuppressAbsentElementDelimitersKind.class, "MRSuppressAbsentElementDelimitersKind");
		// Two literals; this enum types suppressAbsentElementDelimiters on the TDS message set and
		// the TDS structure rep, both defaulting to EndOfType.
		addEEnumLiteral(mrSuppressAbsentElementDelimitersKindEEnum, MRSuppressAbsentElementDelimitersKind.END_OF_TYPE_LITERAL);
		addEEnumLiteral(mrSuppressAbsentElementDelimitersKindEEnum, MRSuppressAbsentElementDelimitersKind.NEVER_LITERAL);

		initEEnum(mrtdsRenderKindEEnum, MRTDSRenderKind.class, "MRTDSRenderKind");
		// Twelve literals; this enum types render on MRBaseTDSElementRep, default Characters.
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
		// Two literals; this enum types outputPolicyForMissingElements.
		addEEnumLiteral(mrOutputPolicyKindEEnum, MROutputPolicyKind.USE_DEFAULT_VALUE_LITERAL);
		addEEnumLiteral(mrOutputPolicyKindEEnum, MROutputPolicyKind.USE_NULL_VALUE_LITERAL);

		initEEnum(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.class, "MRInterpretValueAsKind");
		// Three literals; this enum types interpretValueAs.
		addEEnumLiteral(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.NONE_LITERAL);
		addEEnumLiteral(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.MESSAGE_SET_IDENTITY_LITERAL);
		addEEnumLiteral(mrInterpretValueAsKindEEnum, MRInterpretValueAsKind.MESSAGE_IDENTITY_LITERAL);

		initEEnum(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.class, "MROutputPolicyForXsiTypeAttributeKind");
		// Five literals; WhenPresent is the default on both the message set and the message rep.
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.NEVER_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.WHEN_PRESENT_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.ALWAYS_SIMPLE_ELEMENTS_ONLY_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.ALWAYS_ELEMENTS_ONLY_LITERAL);
		addEEnumLiteral(mrOutputPolicyForXsiTypeAttributeKindEEnum, MROutputPolicyForXsiTypeAttributeKind.FOLLOW_SOAP_ENCODING_RULES_LITERAL);

		initEEnum(mrxmlEncodingKindEEnum, MRXMLEncodingKind.class, "MRXMLEncodingKind");
		// Two literals; this enum types xmlEncoding, default Null.
		addEEnumLiteral(mrxmlEncodingKindEEnum, MRXMLEncodingKind.NULL_LITERAL);
		addEEnumLiteral(mrxmlEncodingKindEEnum, MRXMLEncodingKind.AS_DOCUMENT_TEXT_LITERAL);

		initEEnum(mrSignFormatValueEEnum, MRSignFormatValue.class, "MRSignFormatValue");
		// Six literals; this enum types signOrientation, which has no default literal.
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.LEADING_LITERAL);
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.LEADING_SEPARATE_LITERAL);
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.TRAILING_LITERAL);
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.TRAILING_SEPARATE_LITERAL);
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.LEADING_OVERPUNCHED_LITERAL);
		// After this last literal the method creates a resource for the package under its
		// namespace URI, so references to its classifiers can be serialized against that URI.
		addEEnumLiteral(mrSignFormatValueEEnum, MRSignFormatValue.TRAILING_OVERPUNCHED_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/msgmodel/2003/MSGModel");
	}

	static Class class$com$ibm$etools$msg$msgmodel$MRCWFIntegerRep;

	static Class class$com$ibm$etools$msg$msgmodel$MRCWFStringRep;

	static Class class$com$ibm$etools$msg$msgmodel$MRCWFBinaryRep;

	static Class class$com$ibm$etools$msg$msgmodel$MRCWFFloatRep;

	static Class class$com$ibm$etools$msg$msgmodel$MRXMLMessageSetRep;

	static Class class$com$ibm$etools$msg$msgmodel$MRCWFMessageSetRep;

	/**
	 * Loads a class by fully qualified name through Class.forName and turns the checked
	 * ClassNotFoundException into a NoClassDefFoundError with the same message, so callers need no
	 * try block.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException exception) {
			// NoClassDefFoundError is an Error, so it propagates without being declared.
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRCWFByteAlignmentKind()
	 */
	public EEnum getMRCWFByteAlignmentKind() {
		// Classifier ID 43, the first enum; null before createPackageContents.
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
		// Types byteOrder and packedDecimalByteOrder on both the CWF and the TDS message-set reps.
		return mrcwfByteOrderKindEEnum;
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRCWFFloatFormatKind()
	 */
	public EEnum getMRCWFFloatFormatKind() {
		// Types floatFormat on both message-set reps, default S390 in each.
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
		// Types both encodingNullNumeric and encodingNullNonNumeric of the XML message set.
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
		// Types encodingNull on three classes: the string rep, the base number rep and the base
		// TDS element rep.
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
		// Used by the TDS message set and the TDS structure rep.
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
		// The factory comes from the constructor's second argument, MSGModelFactory.eINSTANCE. The
		// cast relies on the package still holding that factory.
		return (MSGModelFactory) getEFactoryInstance();
	}


	// Accessors of the package interface that the merged pieces did not hold (written for the build;
	// feature indexes follow the interface's order of each class's features).
	public EAttribute getMRNamespacePreference_Location() {
		// Position 1, the location attribute created with ID 1; initializePackageContents calls
		// this getter to name it location.
		return (EAttribute) mrNamespacePreferenceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRNamespacePreference_Prefix() {
		// Position 2, ID 2, prefix.
		return (EAttribute) mrNamespacePreferenceEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMRBaseTDSElementRep() {
		// Classifier ID 37; its 18 attributes sit at positions 0 to 17, with IDs 12 to 29.
		return mrBaseTDSElementRepEClass;
	}

	public EAttribute getMRBaseTDSElementRep_Tag() {
		// Position 0, ID 12, so each ID here is the position plus 12.
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRBaseTDSElementRep_VirtualDecimalPoint() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRBaseTDSElementRep_Length() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRBaseTDSElementRep_PaddingCharacter() {
		// Position 3, ID 15; paddingCharacter.
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMRBaseTDSElementRep_Precision() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getMRBaseTDSElementRep_Format() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getMRBaseTDSElementRep_PositiveSign() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getMRBaseTDSElementRep_NegativeSign() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getMRBaseTDSElementRep_Justification() {
		// Position 8, ID 20; justification.
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getMRBaseTDSElementRep_SignOrientation() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getMRBaseTDSElementRep_EncodingNull() {
		// Position 10, ID 22.
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getMRBaseTDSElementRep_EncodingNullValue() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getMRBaseTDSElementRep_InterpretElementValue() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getMRBaseTDSElementRep_DataPattern() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getMRBaseTDSElementRep_Render() {
		// Position 14, ID 26; render.
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getMRBaseTDSElementRep_LengthUnits() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getMRBaseTDSElementRep_Signed() {
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getMRBaseTDSElementRep_ExternalDecimalSign() {
		// Position 17, ID 29, the last attribute, typed by TypeDescriptor's
		// ExternalDecimalSignValue.
		return (EAttribute) mrBaseTDSElementRepEClass.getEStructuralFeatures().get(17);
	}

	public EClass getMRBaseXMLElementRep() {
		// Classifier ID 38; three attributes at positions 0 to 2, with IDs 12 to 14.
		return mrBaseXMLElementRepEClass;
	}

	public EAttribute getMRBaseXMLElementRep_XmlName() {
		return (EAttribute) mrBaseXMLElementRepEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRBaseXMLElementRep_Format() {
		return (EAttribute) mrBaseXMLElementRepEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRBaseXMLElementRep_Encoding() {
		// Position 2, ID 14; encoding.
		return (EAttribute) mrBaseXMLElementRepEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMRCWFLengthInfo() {
		// Abstract, classifier ID 39; two attributes with IDs 0 and 1.
		return mrcwfLengthInfoEClass;
	}

	public EAttribute getMRCWFLengthInfo_LengthUnits() {
		return (EAttribute) mrcwfLengthInfoEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRCWFLengthInfo_LengthReference_deprecated() {
		// Position 1; the deprecated string attribute.
		return (EAttribute) mrcwfLengthInfoEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMRMessageSetWireFormatRep() {
		// Abstract, classifier ID 40; eleven attributes at positions 0 to 10, IDs 10 to 20, so
		// each ID is the position plus 10.
		return mrMessageSetWireFormatRepEClass;
	}

	public EAttribute getMRMessageSetWireFormatRep_FormatIdentifier_deprecated() {
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRMessageSetWireFormatRep_DefaultDateTimeFormat() {
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRMessageSetWireFormatRep_CenturyWindow() {
		// Position 2, ID 12; centuryWindow.
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRMessageSetWireFormatRep_DaysInFirstWeekOfTheYear() {
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMRMessageSetWireFormatRep_FirstDayOfWeek() {
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getMRMessageSetWireFormatRep_TimeZoneID() {
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getMRMessageSetWireFormatRep_AllowLenientDateTimes() {
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getMRMessageSetWireFormatRep_EnableDST() {
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat() {
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getMRMessageSetWireFormatRep_OutputPolicyForMissingElements() {
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getMRMessageSetWireFormatRep_UseInputUTCFormatOnOutput() {
		// Position 10, ID 20, the last attribute.
		return (EAttribute) mrMessageSetWireFormatRepEClass.getEStructuralFeatures().get(10);
	}

	public EClass getMRMSGLogicalModelExtension() {
		// Classifier ID 41.
		return mrmsgLogicalModelExtensionEClass;
	}

	public EAttribute getMRMSGLogicalModelExtension_InterpretValueAs() {
		return (EAttribute) mrmsgLogicalModelExtensionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRMSGLogicalModelExtension_MessageAlias() {
		return (EAttribute) mrmsgLogicalModelExtensionEClass.getEStructuralFeatures().get(1);
	}

	public EClass getRepeatRefMixin() {
		// Abstract, classifier ID 42, the last class.
		return repeatRefMixinEClass;
	}

	public EReference getRepeatRefMixin_RepeatRef() {
		// Position 0 of a class with one feature, which is a reference, hence the EReference cast.
		return (EReference) repeatRefMixinEClass.getEStructuralFeatures().get(0);
	}

	public EEnum getMRSignFormatValue() {
		// Classifier ID 72, the last enum; it types MRBaseTDSElementRep's signOrientation.
		return mrSignFormatValueEEnum;
	}
}
