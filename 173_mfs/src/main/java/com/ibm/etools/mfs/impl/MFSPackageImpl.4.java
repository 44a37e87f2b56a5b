package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSAttributes;
import com.ibm.etools.mfs.MFSFactory;
import com.ibm.etools.mfs.MFSPackage;

import java.util.List;

/**
 * Ecore package implementation for the MFS model. Metaclasses and enums are built lazily on first
 * request and cached in the fields below. Enum literals are fetched by position rather than by
 * name.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage {

	/**
	 * Must be set to the Ecore package before any create or initFeature method runs. Every
	 * metaobject here is created through it or looked up in it, so a null value fails with a
	 * NullPointerException.
	 */
	private EcorePackage ePackage = null;

	// Metaclasses
	private EClass classMfsAttributes = null;

	private EClass classMfsCursor = null;

	private EEnum classMfsControlFunction = null;

	private EEnum classMfsDetectability = null;

	private EEnum classMfsFormatType = null;

	private EEnum classMfsHighlighting = null;

	private EEnum classMfsIntensity = null;

	private EEnum classMfsJustification = null;

	private EEnum classMfsLineFormat = null;

	private EEnum classMfsMessageType = null;

	private EEnum classMfsSystemLiteral = null;

	private EEnum classMfsValidation = null;

	public EEnumLiteral getMFSConditionType_Data() {
		// The first argument is the literal's position within its enum. The second is shared by
		// every literal of one enum and differs between enums (29 here, 30 for control function,
		// and so on). Reordering literals in the model shifts these positions, and the accessors
		// then return the wrong literal.
		return (EEnumLiteral) ((EClassifier) getMFSConditionType()).getEFeature(0,
				29, "MFS.xmi");
	}

	public EEnumLiteral getMFSConditionType_Length() {
		return (EEnumLiteral) ((EClassifier) getMFSConditionType()).getEFeature(1,
				29, "MFS.xmi");
	}

	public EEnum getMFSControlFunction() {
		// The enum is created on the first call and kept. Later calls return the same instance, so
		// identity comparisons against it hold.
		if (classMfsControlFunction == null)
			classMfsControlFunction = createMFSControlFunction();


		return classMfsControlFunction;
	}

	public EEnumLiteral getMFSControlFunction_NoFunction() {
		// Positions 0 to 6 must follow the literal order of this enum. All seven accessors pass
		// the same enum number, 30.
		return (EEnumLiteral) ((EClassifier) getMFSControlFunction()).getEFeature(0,
				30, "MFS.xmi");
	}

	public EEnumLiteral getMFSControlFunction_NextPhysicalPage() {
		return (EEnumLiteral) ((EClassifier) getMFSControlFunction()).getEFeature(1,
				30, "MFS.xmi");
	}

	public EEnumLiteral getMFSControlFunction_NextMessage() {
		return (EEnumLiteral) ((EClassifier) getMFSControlFunction()).getEFeature(2,
				30, "MFS.xmi");
	}

	public EEnumLiteral getMFSControlFunction_NextMessageProtected() {
		return (EEnumLiteral) ((EClassifier) getMFSControlFunction()).getEFeature(3,
				30, "MFS.xmi");
	}

	public EEnumLiteral getMFSControlFunction_NextLogicalPage() {
		return (EEnumLiteral) ((EClassifier) getMFSControlFunction()).getEFeature(4,
				30, "MFS.xmi");
	}

	public EEnumLiteral getMFSControlFunction_LogicalPageRequest() {
		return (EEnumLiteral) ((EClassifier) getMFSControlFunction()).getEFeature(5,
				30, "MFS.xmi");
	}

	public EEnumLiteral getMFSControlFunction_EndMultiplePhysicalPageInput() {
		return (EEnumLiteral) ((EClassifier) getMFSControlFunction()).getEFeature(6,
				30, "MFS.xmi");
	}

	public EEnum getMFSDetectability() {
		// The lazy-create pattern here is the same as in getMFSControlFunction.
		if (classMfsDetectability == null)
			classMfsDetectability = createMFSDetectability();


		return classMfsDetectability;
	}

	public EEnumLiteral getMFSDetectability_Deferred() {
		return (EEnumLiteral) ((EClassifier) getMFSDetectability()).getEFeature(0,
				31, "MFS.xmi");
	}

	public EEnumLiteral getMFSDetectability_Immediate() {
		return (EEnumLiteral) ((EClassifier) getMFSDetectability()).getEFeature(1,
				31, "MFS.xmi");
	}

	public EEnumLiteral getMFSDetectability_Nondetectable() {
		return (EEnumLiteral) ((EClassifier) getMFSDetectability()).getEFeature(2,
				31, "MFS.xmi");
	}

	public EEnum getMFSFormatType() {
		if (classMfsFormatType == null)
			classMfsFormatType = createMFSFormatType();


		return classMfsFormatType;
	}

	public EEnumLiteral getMFSFormatType_Input() {
		return (EEnumLiteral) ((EClassifier) getMFSFormatType()).getEFeature(0,
				32, "MFS.xmi");
	}

	public EEnumLiteral getMFSFormatType_Output() {
		return (EEnumLiteral) ((EClassifier) getMFSFormatType()).getEFeature(1,
				32, "MFS.xmi");
	}

	public EEnumLiteral getMFSFormatType_Inout() {
		return (EEnumLiteral) ((EClassifier) getMFSFormatType()).getEFeature(2,
				32, "MFS.xmi");
	}

	public EEnum getMFSHighlighting() {
		if (classMfsHighlighting == null)
			classMfsHighlighting = createMFSHighlighting();


		return classMfsHighlighting;
	}

	public EEnumLiteral getMFSHighlighting_Default() {
		return (EEnumLiteral) ((EClassifier) getMFSHighlighting()).getEFeature(0,
				33, "MFS.xmi");
	}

	public EEnumLiteral getMFSHighlighting_Blink() {
		return (EEnumLiteral) ((EClassifier) getMFSHighlighting()).getEFeature(1,
				33, "MFS.xmi");
	}

	public EEnumLiteral getMFSHighlighting_Reverse() {
		return (EEnumLiteral) ((EClassifier) getMFSHighlighting()).getEFeature(2,
				33, "MFS.xmi");
	}

	public EEnumLiteral getMFSHighlighting_Underline() {
		return (EEnumLiteral) ((EClassifier) getMFSHighlighting()).getEFeature(3,
				33, "MFS.xmi");
	}

	public EEnum getMFSIntensity() {
		if (classMfsIntensity == null)
			classMfsIntensity = createMFSIntensity();


		return classMfsIntensity;
	}

	public EEnumLiteral getMFSIntensity_Normal() {
		return (EEnumLiteral) ((EClassifier) getMFSIntensity()).getEFeature(0,
				34, "MFS.xmi");
	}

	public EEnumLiteral getMFSIntensity_High() {
		return (EEnumLiteral) ((EClassifier) getMFSIntensity()).getEFeature(1,
				34, "MFS.xmi");
	}

	public EEnumLiteral getMFSIntensity_Nondisplayable() {
		return (EEnumLiteral) ((EClassifier) getMFSIntensity()).getEFeature(2,
				34, "MFS.xmi");
	}

	public EEnum getMFSJustification() {
		if (classMfsJustification == null)
			classMfsJustification = createMFSJustification();


		return classMfsJustification;
	}

	public EEnumLiteral getMFSJustification_Left() {
		return (EEnumLiteral) ((EClassifier) getMFSJustification()).getEFeature(0,
				35, "MFS.xmi");
	}

	public EEnumLiteral getMFSJustification_Right() {
		return (EEnumLiteral) ((EClassifier) getMFSJustification()).getEFeature(1,
				35, "MFS.xmi");
	}

	public EEnum getMFSLineFormat() {
		if (classMfsLineFormat == null)
			classMfsLineFormat = createMFSLineFormat();


		return classMfsLineFormat;
	}

	public EEnumLiteral getMFSLineFormat_Defined() {
		return (EEnumLiteral) ((EClassifier) getMFSLineFormat()).getEFeature(0,
				36, "MFS.xmi");
	}

	public EEnumLiteral getMFSLineFormat_Space() {
		return (EEnumLiteral) ((EClassifier) getMFSLineFormat()).getEFeature(1,
				36, "MFS.xmi");
	}

	public EEnumLiteral getMFSLineFormat_Float() {
		return (EEnumLiteral) ((EClassifier) getMFSLineFormat()).getEFeature(2,
				36, "MFS.xmi");
	}

	public EEnum getMFSMessageType() {
		if (classMfsMessageType == null)
			classMfsMessageType = createMFSMessageType();


		return classMfsMessageType;
	}

	public EEnumLiteral getMFSMessageType_Input() {
		return (EEnumLiteral) ((EClassifier) getMFSMessageType()).getEFeature(0,
				37, "MFS.xmi");
	}

	public EEnumLiteral getMFSMessageType_Output() {
		return (EEnumLiteral) ((EClassifier) getMFSMessageType()).getEFeature(1,
				37, "MFS.xmi");
	}

	public EEnum getMFSSystemLiteral() {
		if (classMfsSystemLiteral == null)
			classMfsSystemLiteral = createMFSSystemLiteral();


		return classMfsSystemLiteral;
	}

	/**
	 * This enum has 25 literals, at positions 0 to 24, all looked up with enum number 38.
	 * Inserting a literal shifts every accessor after it.
	 */
	public EEnumLiteral getMFSSystemLiteral_Lpageno() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(0,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Ltmsg() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(1,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Ltname() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(2,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Ltseq() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(3,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Time() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(4,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Date1() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(5,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Yyddd() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(6,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Date2() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(7,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Mmddyy() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(8,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Date3() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(9,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Ddmmyy() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(10,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Date4() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(11,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Yymmdd() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(12,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Date1y4() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(13,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Yyyyddd() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(14,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Datejul() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(15,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Date2y4() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(16,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Mmddyyyy() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(17,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Dateusa() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(18,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Date3y4() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(19,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Ddmmyyyy() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(20,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Dateeur() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(21,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Date4y4() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(22,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Yyyymmdd() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(23,
				38, "MFS.xmi");
	}

	public EEnumLiteral getMFSSystemLiteral_Dateiso() {
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(24,
				38, "MFS.xmi");
	}

	public EEnum getMFSValidation() {
		if (classMfsValidation == null)
			classMfsValidation = createMFSValidation();


		return classMfsValidation;
	}

	public EEnumLiteral getMFSValidation_Default() {
		return (EEnumLiteral) ((EClassifier) getMFSValidation()).getEFeature(0,
				39, "MFS.xmi");
	}

	public EEnumLiteral getMFSValidation_Fill() {
		return (EEnumLiteral) ((EClassifier) getMFSValidation()).getEFeature(1,
				39, "MFS.xmi");
	}

	public EEnumLiteral getMFSValidation_Field() {
		return (EEnumLiteral) ((EClassifier) getMFSValidation()).getEFeature(2,
				39, "MFS.xmi");
	}

	public EEnumLiteral getMFSValidation_Both() {
		return (EEnumLiteral) ((EClassifier) getMFSValidation()).getEFeature(3,
				39, "MFS.xmi");
	}

	/**
	 * Returns the package's factory typed as an MFSFactory.
	 */
	public MFSFactory getMFSFactory() {
		// The cast throws ClassCastException if the factory set on this package is not an
		// MFSFactory.
		return (MFSFactory) getFactory();
	}

	/**
	 * Builds the MFSAttributes metaclass shell and its seven attributes. The early return makes
	 * repeated calls hand back the same instance, so the attributes are never created twice.
	 */
	protected EClass createMFSAttributes() {
		if (classMfsAttributes != null)
			return classMfsAttributes;
		// Instance id 2 must yield an EClass, and id 0 below an EAttribute, or the casts fail.
		classMfsAttributes = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute attributeBytes = (EAttribute) ((EPackage) ePackage)
				.eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(attributeBytes,
				"attributeBytes", 0);
		// The third argument of addEFeature is the feature's position, 0 to 6 in this class. Keep
		// it in step with the order in which initLinksMFSAttributes adds the attributes.
		EAttribute detectable = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(detectable, "detectable", 1);
		EAttribute intensity = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(intensity, "intensity", 2);
		EAttribute modified = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(modified, "modified", 3);
		EAttribute numeric = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(numeric, "numeric", 4);
		// The Java variable cannot be named protected because that is a keyword, but the model
		// feature is still called "protected".
		EAttribute protectedFeature = (EAttribute) ((EPackage) ePackage)
				.eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(protectedFeature, "protected", 5);
		EAttribute strip = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(strip, "strip", 6);
		return classMfsAttributes;
	}

	/**
	 * MFSAttributes receives no inherited features, so the class is returned unchanged.
	 */
	protected EClass addInheritedFeaturesMFSAttributes() {
		return classMfsAttributes;
	}

	/**
	 * Relies on createMFSAttributes having run already. Otherwise a null class is passed to
	 * initClass.
	 */
	protected EClass initClassMFSAttributes() {
		// The Ecore package is fetched from the registry under "ecore.xmi" rather than taken from
		// the ePackage field.
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classMfsAttributes, (EClass) iep.getEMetaObject(2),
				MFSAttributes.class, "MFSAttributes", "com.ibm.etools.mfs");
		return classMfsAttributes;
	}

	/**
	 * This guard keeps a second call from adding the class to the metaobject list again and from
	 * duplicating the attribute entries.
	 */
	protected EClass initLinksMFSAttributes() {
		if (isInitializedMfsAttributes)
			return classMfsAttributes;
		// The flag is set before the list is modified, so a re-entrant call during the adds also
		// returns early.
		isInitializedMfsAttributes = true;
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classMfsAttributes);
		// The adds run in the same order as the positions given in createMFSAttributes, from 0 to
		// 6.
		List eAttributes = ((EDataStructure) classMfsAttributes).getEAttributes();
		eAttributes.add(getMFSAttributes_AttributeBytes());
		eAttributes.add(getMFSAttributes_Detectable());
		eAttributes.add(getMFSAttributes_Intensity());
		eAttributes.add(getMFSAttributes_Modified());
		eAttributes.add(getMFSAttributes_Numeric());
		eAttributes.add(getMFSAttributes_Protected());
		eAttributes.add(getMFSAttributes_Strip());

		return classMfsAttributes;
	}

	private EAttribute initFeatureMFSAttributesAttributeBytes() {
		// Metaobject 37 is looked up in the Ecore package, not in this one. It is the type shared
		// by attributeBytes, modified, numeric, protected and strip. It is unrelated to the enum
		// number 37 used for the message type literals.
		EAttribute mfsAttributes_AttributeBytes = getMFSAttributes_AttributeBytes();
		((EPackageImpl) this).initStructuralFeature(mfsAttributes_AttributeBytes,
				(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37),
				"attributeBytes", "MFSAttributes", "com.ibm.etools.mfs", false, false, false, true);

		return mfsAttributes_AttributeBytes;
	}

	private EAttribute initFeatureMFSAttributesDetectable() {
		// Unlike most attributes here, detectable is typed by this package's own Detectability
		// enum. Calling getMFSDetectability creates that enum if it does not exist yet.
		EAttribute mfsAttributes_Detectable = getMFSAttributes_Detectable();
		((EPackageImpl) this).initStructuralFeature(mfsAttributes_Detectable,
				getMFSDetectability(), "detectable", "MFSAttributes", "com.ibm.etools.mfs", false,
				false, false, true);

		return mfsAttributes_Detectable;
	}

	private EAttribute initFeatureMFSAttributesIntensity() {
		// Typed by the Intensity enum, which is created on demand in the same way as
		// Detectability.
		EAttribute mfsAttributes_Intensity = getMFSAttributes_Intensity();
		((EPackageImpl) this).initStructuralFeature(mfsAttributes_Intensity, getMFSIntensity(),
				"intensity", "MFSAttributes", "com.ibm.etools.mfs", false, false, false, true);

		return mfsAttributes_Intensity;
	}

	private EAttribute initFeatureMFSAttributesModified() {
		EAttribute mfsAttributes_Modified = getMFSAttributes_Modified();
		((EPackageImpl) this).initStructuralFeature(mfsAttributes_Modified,
				(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37),
				"modified", "MFSAttributes", "com.ibm.etools.mfs", false, false, false, true);

		return mfsAttributes_Modified;
	}

	private EAttribute initFeatureMFSAttributesNumeric() {
		EAttribute mfsAttributes_Numeric = getMFSAttributes_Numeric();
		((EPackageImpl) this).initStructuralFeature(mfsAttributes_Numeric,
				(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37),
				"numeric", "MFSAttributes", "com.ibm.etools.mfs", false, false, false, true);

		return mfsAttributes_Numeric;
	}

	private EAttribute initFeatureMFSAttributesProtected() {
		EAttribute mfsAttributes_Protected = getMFSAttributes_Protected();
		((EPackageImpl) this).initStructuralFeature(mfsAttributes_Protected,
				(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37),
				"protected", "MFSAttributes", "com.ibm.etools.mfs", false, false, false, true);

		return mfsAttributes_Protected;
	}

	private EAttribute initFeatureMFSAttributesStrip() {
		EAttribute mfsAttributes_Strip = getMFSAttributes_Strip();
		((EPackageImpl) this).initStructuralFeature(mfsAttributes_Strip,
				(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37),
				"strip", "MFSAttributes", "com.ibm.etools.mfs", false, false, false, true);

		return mfsAttributes_Strip;
	}

	/**
	 * This field is declared after the methods that use it, but it is still false when
	 * construction finishes. Java runs field initializers before any instance method can be
	 * called.
	 */
	private boolean isInitializedMfsAttributes = false;
	
	
	/**
	 * This follows the same create-once pattern as createMFSAttributes. The class has one
	 * attribute at position 0 and one reference at position 1.
	 */
	protected EClass createMFSCursor() {
		if (classMfsCursor != null)
			return classMfsCursor;
		classMfsCursor = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute position = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsCursor).addEFeature(position, "position", 0);
		// Instance id 29 must yield an EReference, or the cast fails.
		EReference deviceField = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classMfsCursor).addEFeature(deviceField, "deviceField", 1);
		return classMfsCursor;
	}

}
