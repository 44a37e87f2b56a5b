/*
 * Defines the EMF metamodel package for message models: it holds one EClass or EEnum handle per
 * model type, and getters hand those handles and their attributes to the rest of the program. The
 * static init method is the entry point. It reuses the registered package or constructs one, then
 * builds it together with the Ecore, validation, core model, XSD, type descriptor and language
 * packages in two passes, creating each package's contents before initializing any of them. It
 * then freezes this package. The classifier fields start null, so the getters return usable
 * objects only after init has run.
 */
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
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * Extends EMF's EPackageImpl, so the classifier lists, freezing and registry handling come from
 * that base class; the getters here only read handles and feature lists it manages.
 */
public class MSGModelPackageImpl extends EPackageImpl implements
		MSGModelPackage {
	/**
	 * Handle for the MRCWFIntegerRep class; like every EClass and EEnum field below, it is null
	 * when the object is constructed and is returned as is by its getter.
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

	/**
	 * Static, so it is shared across every call in the same class loader: once the first init call
	 * sets it, later calls skip all construction and simply look the package up in the global
	 * registry.
	 */
	private static boolean isInited = false;

	private boolean isCreated = false;

	private boolean isInitialized = false;

	/**
	 * Creates an instance of the model <b>Package</b> for the message model
	 * namespace URI.
	 * <p>
	 * Note: the package should be obtained via the static factory method
	 * {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists.
	 * 
	 * @see #init()
	 */
	private MSGModelPackageImpl() {
		// The namespace URI passed here is the key EPackageImpl registers the package under, and
		// init looks it up with the identical literal. Changing one without the others would make
		// repeat init calls return null or construct a second instance.
		super("http://www.ibm.com/msgmodel/2003/MSGModel", MSGModelFactory.eINSTANCE);
	}

	/**
	 * Returns the registered package if it was already initialized; otherwise
	 * obtains or creates this package and its interdependent packages, creates
	 * and initializes their contents and freezes this package.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static MSGModelPackage init() {
		// Short-circuit for every call after the first; the result is whatever the registry holds
		// for the namespace URI, which is this package because the constructor registered it.
		if (isInited)
			return (MSGModelPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel");

		// Obtain or create package
		MSGModelPackageImpl theMSGModelPackage = (MSGModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel") instanceof MSGModelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel")
				: new MSGModelPackageImpl());

		// Set before any dependent package is touched, so a re-entrant call to init made while
		// those packages load returns the registered instance instead of constructing another.
		isInited = true;

		// Obtain interdependencies
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2002/Ecore") instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2002/Ecore")
				: EcorePackage.eINSTANCE);
		// Each dependency follows the same pattern: use the registered object if it is already the
		// concrete Impl class, otherwise fall back to the interface's eINSTANCE, casting either
		// way. If the registry holds some other implementation for the key, the fallback is taken.
		// The type descriptor and language packages are keyed by file-style names rather than
		// URIs.
		MSGValidationPackageImpl theMSGValidationPackage = (MSGValidationPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation") instanceof MSGValidationPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation")
				: MSGValidationPackage.eINSTANCE);
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel")
				: MSGCoreModelPackage.eINSTANCE);
		XSDPackageImpl theXSDPackage = (XSDPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/xsd/2002/XSD")
				: XSDPackage.eINSTANCE);
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("TypeDescriptor.xmi") instanceof TypeDescriptorPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("TypeDescriptor.xmi")
				: TypeDescriptorPackage.eINSTANCE);
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("TDLang.xmi") instanceof TDLangPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("TDLang.xmi")
				: TDLangPackage.eINSTANCE);

		// Create package meta-data objects
		theMSGModelPackage.createPackageContents();
		// All packages are created before any is initialized, because initialization wires
		// supertypes and typed features across packages and needs every referenced classifier to
		// exist already; initializing first would meet classifiers that are not yet built.
		theEcorePackage.createPackageContents();
		theMSGValidationPackage.createPackageContents();
		theMSGCoreModelPackage.createPackageContents();
		theXSDPackage.createPackageContents();
		theTypeDescriptorPackage.createPackageContents();
		theTDLangPackage.createPackageContents();

		// Initialize created meta-data
		theMSGModelPackage.initializePackageContents();
		// Second pass, in the same package order as the first; thanks to the isInited guard, this
		// method runs each pass at most once.
		theEcorePackage.initializePackageContents();
		theMSGValidationPackage.initializePackageContents();
		theMSGCoreModelPackage.initializePackageContents();
		theXSDPackage.initializePackageContents();
		theTypeDescriptorPackage.initializePackageContents();
		theTDLangPackage.initializePackageContents();

		// Fix loaded packages
		theMSGModelPackage.freeze();

		// Only this package is frozen here; the dependency packages are left as they are.
		return theMSGModelPackage;
	}

	/**
	 * Returns the stored handle, so before init has created the contents this is null.
	 */
	public EClass getMRCWFIntegerRep() {
		return mrcwfIntegerRepEClass;
	}

	public EClass getMRCWFStringRep() {
		return mrcwfStringRepEClass;
	}

	/**
	 * Features are read by position from the class's own feature list, which excludes inherited
	 * features. Index 0 must therefore be the first attribute declared on MRCWFStringRep, and the
	 * getters for indices 0 to 2 must stay in step with the declaration order. Before the contents
	 * exist, the class field is null and this call throws NullPointerException; a non-attribute at
	 * that position would throw ClassCastException.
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
	 * Ten positional getters, indices 0 through 9, cover the XML message set attributes. Inserting
	 * a new attribute at position 3, for example, would shift DoctypePublicID to 4 and make every
	 * later getter return the wrong attribute unless its index were raised too.
	 */
	public EAttribute getMRXMLMessageSetRep_StandaloneDocument() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getMRXMLMessageSetRep_SuppressDOCTYPE() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getMRXMLMessageSetRep_DoctypeSystemID() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getMRXMLMessageSetRep_DoctypePublicID() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getMRXMLMessageSetRep_DoctypeText() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getMRXMLMessageSetRep_RootTagName() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures()
				.get(5);
	}

	/**
	 * The deprecated attributes still occupy positions 6 and 7, so removing them from the class
	 * would move EnableVersioningSupport and BooleanTrueValue down to 6 and 7 and break these
	 * indices.
	 */
	public EAttribute getMRXMLMessageSetRep_MessageHeaderWrapper_deprecated() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures()
				.get(6);
	}

	public EAttribute getMRXMLMessageSetRep_MessageBodyTagWrapper_deprecated() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures()
				.get(7);
	}

	public EAttribute getMRXMLMessageSetRep_EnableVersioningSupport() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures()
				.get(8);
	}

	/**
	 * Highest index in use for this class; a feature list with fewer than ten local features makes
	 * this call throw IndexOutOfBoundsException rather than return null.
	 */
	public EAttribute getMRXMLMessageSetRep_BooleanTrueValue() {
		return (EAttribute) mrxmlMessageSetRepEClass.getEStructuralFeatures()
				.get(9);
	}

}
