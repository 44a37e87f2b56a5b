package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSMessageField;
import com.ibm.etools.mfs.MFSOutlining;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPageFormat;
import com.ibm.etools.mfs.MFSPassword;
import com.ibm.etools.mfs.MFSPen;
import com.ibm.etools.tdlang.TDLangPackage;

import java.util.List;

/**
 * Builds the MFS metamodel in phases. Create methods make each class with its own features,
 * addInheritedFeatures methods append features from supertypes, initClass methods name and bind
 * each class, initLinks methods attach supertypes and register features, and initFeature methods
 * set feature types.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage {
	/**
	 * Must be assigned before any create or initFeature method runs. Those methods dereference it
	 * and throw NullPointerException while it is still null.
	 */
	private EcorePackage ePackage = null;

	private EClass classMfsMessageField = null;

	private EClass classMfsOutlining = null;

	private EClass classMfsPageFormat = null;

	private EClass classMfsPassword = null;

	private EClass classMfsPen = null;

	private EClass classMfsPhysicalPage = null;

	private boolean isInitializedMfsMessageField = false;

	private boolean isInitializedMfsOutlining = false;

	private boolean isInitializedMfsPageFormat = false;

	private boolean isInitializedMfsPassword = false;

	private boolean isInitializedMfsPen = false;

/**
 * Expects classMfsMessageField to have been created already; the field is null until then.
 */
protected EClass initClassMFSMessageField() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	this.initClass(classMfsMessageField, (EClass)iep.getEMetaObject(2),
		MFSMessageField.class, "MFSMessageField", "com.ibm.etools.mfs");

	return classMfsMessageField;
}

/**
 * Links the class to its supertypes and registers its features; runs only once.
 */
protected EClass initLinksMFSMessageField() {
	// The flag is set before any linking work. A re-entrant call made while supertypes are being
	// linked therefore returns the class as is, instead of adding it to getEMetaObjects and
	// re-adding its features.
	if (isInitializedMfsMessageField) {
		return classMfsMessageField;
	}

	else
		isInitializedMfsMessageField = true;

	// The TDLang supertype is added first, so it stays at index 0 of getESuper and the supertype
	// from this package follows at index 1.
	InternalEPackage iep = (TDLangPackage)RefRegister.getPackage("TDLang.xmi");
	((List) ((EGeneralizableElement) classMfsMessageField).getESuper()).add(iep.getEMetaObject(3));
	// The supertype from this package is linked before it is added as a supertype, so its own
	// supertypes and features are already in place when MFSMessageField refers to it.
	this.initLinksMFSStatement();
	((List) ((EGeneralizableElement) classMfsMessageField).getESuper()).add(this.getEMetaObject(24));
	((List) this.getEMetaObjects()).add(classMfsMessageField);

	List eAttributes = ((EDataStructure) classMfsMessageField).getEAttributes();
	eAttributes.add(getMFSMessageField_Attributes());
	eAttributes.add(getMFSMessageField_Exit());
	eAttributes.add(getMFSMessageField_ExtendedAttributes());
	eAttributes.add(getMFSMessageField_Fill());
	eAttributes.add(getMFSMessageField_FirstByte());
	eAttributes.add(getMFSMessageField_Justify());
	eAttributes.add(getMFSMessageField_Length());
	eAttributes.add(getMFSMessageField_Literal());
	eAttributes.add(getMFSMessageField_SystemControlArea());
	eAttributes.add(getMFSMessageField_SystemLiteral());

	((List) ((EStructure) classMfsMessageField).getEReferences()).add(getMFSMessageField_DeviceFields());

	return classMfsMessageField;
}

/**
 * Attribute types are looked up by meta-object index in ePackage. Features using the same index
 * share one type, for example attributes, systemControlArea and the four outlining edges.
 */
private EAttribute initFeatureMFSMessageFieldAttributes() {
	EAttribute mfsMessageField_Attributes = getMFSMessageField_Attributes();

	this.initStructuralFeature(
		mfsMessageField_Attributes,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),
		"attributes",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsMessageField_Attributes;
}

private EAttribute initFeatureMFSMessageFieldExit() {
	EAttribute mfsMessageField_Exit = getMFSMessageField_Exit();

	this.initStructuralFeature(
		mfsMessageField_Exit,
		getMFSExit(),
		"exit",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsMessageField_Exit;
}

private EAttribute initFeatureMFSMessageFieldExtendedAttributes() {
	EAttribute mfsMessageField_ExtendedAttributes = getMFSMessageField_ExtendedAttributes();

	this.initStructuralFeature(
		mfsMessageField_ExtendedAttributes,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(42),
		"extendedAttributes",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsMessageField_ExtendedAttributes;
}

private EAttribute initFeatureMFSMessageFieldFill() {
	EAttribute mfsMessageField_Fill = getMFSMessageField_Fill();

	this.initStructuralFeature(
		mfsMessageField_Fill,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
		"fill",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsMessageField_Fill;
}

private EAttribute initFeatureMFSMessageFieldFirstByte() {
	EAttribute mfsMessageField_FirstByte = getMFSMessageField_FirstByte();

	this.initStructuralFeature(
		mfsMessageField_FirstByte,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(42),
		"firstByte",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsMessageField_FirstByte;
}

private EAttribute initFeatureMFSMessageFieldJustify() {
	EAttribute mfsMessageField_Justify = getMFSMessageField_Justify();

	this.initStructuralFeature(
		mfsMessageField_Justify,
		getMFSJustification(),
		"justify",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsMessageField_Justify;
}

private EAttribute initFeatureMFSMessageFieldLength() {
	EAttribute mfsMessageField_Length = getMFSMessageField_Length();

	this.initStructuralFeature(
		mfsMessageField_Length,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(42),
		"length",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsMessageField_Length;
}

private EAttribute initFeatureMFSMessageFieldLiteral() {
	EAttribute mfsMessageField_Literal = getMFSMessageField_Literal();

	this.initStructuralFeature(
		mfsMessageField_Literal,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
		"literal",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsMessageField_Literal;
}

private EAttribute initFeatureMFSMessageFieldSystemControlArea() {
	EAttribute mfsMessageField_SystemControlArea = getMFSMessageField_SystemControlArea();

	this.initStructuralFeature(
		mfsMessageField_SystemControlArea,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),
		"systemControlArea",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsMessageField_SystemControlArea;
}

private EAttribute initFeatureMFSMessageFieldSystemLiteral() {
	EAttribute mfsMessageField_SystemLiteral = getMFSMessageField_SystemLiteral();

	this.initStructuralFeature(
		mfsMessageField_SystemLiteral,
		getMFSSystemLiteral(),
		"systemLiteral",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsMessageField_SystemLiteral;
}

/**
 * Unlike the attributes, a reference also needs initReference after initStructuralFeature.
 */
private EReference initFeatureMFSMessageFieldDeviceFields() {
	EReference mfsMessageField_DeviceFields = getMFSMessageField_DeviceFields();

	this.initStructuralFeature(
		mfsMessageField_DeviceFields,
		getMFSDeviceField(),
		"deviceFields",
		"MFSMessageField",
		"com.ibm.etools.mfs",
		true,
		false,
		false,
		true);

	this.initReference(mfsMessageField_DeviceFields, null, true, false);

	return mfsMessageField_DeviceFields;
}

/**
 * Creates the class and its own features on first use and returns the cached one afterwards.
 */
protected EClass createMFSOutlining() {
	if (classMfsOutlining != null)
		return classMfsOutlining;

	classMfsOutlining = (EClass) ((EPackage) ePackage).eCreateInstance(2);
	// The third argument is the feature's position in the class, counted from 0 in declaration
	// order.
	EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsOutlining).addEFeature(eAttribute, "left", 0);
	EAttribute eAttribute0 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsOutlining).addEFeature(eAttribute0, "over", 1);
	EAttribute eAttribute1 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsOutlining).addEFeature(eAttribute1, "right", 2);
	EAttribute eAttribute2 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsOutlining).addEFeature(eAttribute2, "under", 3);
	return classMfsOutlining;
}

/**
 * Returns the class unchanged because initLinksMFSOutlining attaches no supertype, so nothing is
 * inherited.
 */
protected EClass addInheritedFeaturesMFSOutlining() {
	return classMfsOutlining;
}

/**
 * Expects createMFSOutlining to have run first. Before that the field is null, and null would be
 * passed to initClass.
 */
protected EClass initClassMFSOutlining() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	this.initClass(classMfsOutlining, (EClass)iep.getEMetaObject(2),
		MFSOutlining.class, "MFSOutlining", "com.ibm.etools.mfs");

	return classMfsOutlining;
}

protected EClass initLinksMFSOutlining() {
	if (isInitializedMfsOutlining) {
		return classMfsOutlining;
	}

	else
		isInitializedMfsOutlining = true;

	((List) this.getEMetaObjects()).add(classMfsOutlining);

	// Attributes are added in the same order as their positions 0 to 3 in createMFSOutlining;
	// change both together.
	List eAttributes = ((EDataStructure) classMfsOutlining).getEAttributes();
	eAttributes.add(getMFSOutlining_Left());
	eAttributes.add(getMFSOutlining_Over());
	eAttributes.add(getMFSOutlining_Right());
	eAttributes.add(getMFSOutlining_Under());

	return classMfsOutlining;
}

private EAttribute initFeatureMFSOutliningLeft() {
	EAttribute mfsOutlining_Left = getMFSOutlining_Left();

	this.initStructuralFeature(
		mfsOutlining_Left,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),
		"left",
		"MFSOutlining",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsOutlining_Left;
}

private EAttribute initFeatureMFSOutliningOver() {
	EAttribute mfsOutlining_Over = getMFSOutlining_Over();

	this.initStructuralFeature(
		mfsOutlining_Over,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),
		"over",
		"MFSOutlining",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsOutlining_Over;
}

private EAttribute initFeatureMFSOutliningRight() {
	EAttribute mfsOutlining_Right = getMFSOutlining_Right();

	this.initStructuralFeature(
		mfsOutlining_Right,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),
		"right",
		"MFSOutlining",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsOutlining_Right;
}

private EAttribute initFeatureMFSOutliningUnder() {
	EAttribute mfsOutlining_Under = getMFSOutlining_Under();

	this.initStructuralFeature(
		mfsOutlining_Under,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(37),
		"under",
		"MFSOutlining",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsOutlining_Under;
}

protected EClass createMFSPageFormat() {
	// Positions follow declaration order, with printLines at 0 and lineFormat at 1.
	// initLinksMFSPageFormat adds the attributes in that same order.
	if (classMfsPageFormat != null)
		return classMfsPageFormat;

	classMfsPageFormat = (EClass) ((EPackage) ePackage).eCreateInstance(2);
	EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsPageFormat).addEFeature(eAttribute, "printLines", 0);
	EAttribute eAttribute0 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsPageFormat).addEFeature(eAttribute0, "lineFormat", 1);
	return classMfsPageFormat;
}

/**
 * No supertype is attached in initLinksMFSPageFormat, so nothing is inherited.
 */
protected EClass addInheritedFeaturesMFSPageFormat() {
	return classMfsPageFormat;
}

protected EClass initClassMFSPageFormat() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	this.initClass(classMfsPageFormat, (EClass)iep.getEMetaObject(2),
		MFSPageFormat.class, "MFSPageFormat", "com.ibm.etools.mfs");

	return classMfsPageFormat;
}

protected EClass initLinksMFSPageFormat() {
	if (isInitializedMfsPageFormat) {
		return classMfsPageFormat;
	}

	else
		isInitializedMfsPageFormat = true;

	((List) this.getEMetaObjects()).add(classMfsPageFormat);

	List eAttributes = ((EDataStructure) classMfsPageFormat).getEAttributes();
	eAttributes.add(getMFSPageFormat_PrintLines());
	eAttributes.add(getMFSPageFormat_LineFormat());

	return classMfsPageFormat;
}

private EAttribute initFeatureMFSPageFormatPrintLines() {
	EAttribute mfsPageFormat_PrintLines = getMFSPageFormat_PrintLines();

	this.initStructuralFeature(
		mfsPageFormat_PrintLines,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(42),
		"printLines",
		"MFSPageFormat",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsPageFormat_PrintLines;
}

private EAttribute initFeatureMFSPageFormatLineFormat() {
	EAttribute mfsPageFormat_LineFormat = getMFSPageFormat_LineFormat();

	this.initStructuralFeature(
		mfsPageFormat_LineFormat,
		getMFSLineFormat(),
		"lineFormat",
		"MFSPageFormat",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsPageFormat_LineFormat;
}

protected EClass createMFSPassword() {
	if (classMfsPassword != null)
		return classMfsPassword;

	classMfsPassword = (EClass) ((EPackage) ePackage).eCreateInstance(2);
	EReference eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
	((InternalEClassifier)classMfsPassword).addEFeature(eReference, "passwordFields", 0);
	return classMfsPassword;
}

/**
 * Adds the features inherited from MFSStatement after the class's own feature.
 */
protected EClass addInheritedFeaturesMFSPassword() {
	// The own feature passwordFields holds position 0, so the inherited ones continue at 1 and 2.
	// Adding an own feature to createMFSPassword would shift both of these by one.
	EAttribute eAttribute = (EAttribute)getMFSStatement_Label();
	((InternalEClassifier)classMfsPassword).addEFeature(eAttribute, "label", 1);
	EAttribute eAttribute0 = (EAttribute)getMFSStatement_Comments();
	((InternalEClassifier)classMfsPassword).addEFeature(eAttribute0, "comments", 2);

	return classMfsPassword;
}

protected EClass initClassMFSPassword() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	this.initClass(classMfsPassword, (EClass)iep.getEMetaObject(2),
		MFSPassword.class, "MFSPassword", "com.ibm.etools.mfs");

	return classMfsPassword;
}

/**
 * MFSPassword declares no attributes of its own. Its label and comments come only through the
 * supertype linked below.
 */
protected EClass initLinksMFSPassword() {
	if (isInitializedMfsPassword) {
		return classMfsPassword;
	}

	else
		isInitializedMfsPassword = true;

	// As in initLinksMFSMessageField, the supertype is linked before it is attached.
	this.initLinksMFSStatement();
	((List) ((EGeneralizableElement) classMfsPassword).getESuper()).add(this.getEMetaObject(24));
	((List) this.getEMetaObjects()).add(classMfsPassword);

	((List) ((EStructure) classMfsPassword).getEReferences()).add(getMFSPassword_PasswordFields());

	return classMfsPassword;
}

private EReference initFeatureMFSPasswordPasswordFields() {
	EReference mfsPassword_PasswordFields = getMFSPassword_PasswordFields();

	this.initStructuralFeature(
		mfsPassword_PasswordFields,
		getMFSMessageField(),
		"passwordFields",
		"MFSPassword",
		"com.ibm.etools.mfs",
		true,
		false,
		false,
		true);

	// Differs from deviceFields only in the last initReference flag.
	this.initReference(mfsPassword_PasswordFields, null, true, true);

	return mfsPassword_PasswordFields;
}

protected EClass createMFSPen() {
	if (classMfsPen != null)
		return classMfsPen;

	classMfsPen = (EClass) ((EPackage) ePackage).eCreateInstance(2);
	EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsPen).addEFeature(eAttribute, "controlFunction", 0);
	EAttribute eAttribute0 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsPen).addEFeature(eAttribute0, "literal", 1);
	return classMfsPen;
}

/**
 * No supertype is attached in initLinksMFSPen, so nothing is inherited.
 */
protected EClass addInheritedFeaturesMFSPen() {
	return classMfsPen;
}

protected EClass initClassMFSPen() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	this.initClass(classMfsPen, (EClass)iep.getEMetaObject(2),
		MFSPen.class, "MFSPen", "com.ibm.etools.mfs");

	return classMfsPen;
}

protected EClass initLinksMFSPen() {
	if (isInitializedMfsPen) {
		return classMfsPen;
	}

	else
		isInitializedMfsPen = true;

	((List) this.getEMetaObjects()).add(classMfsPen);

	List eAttributes = ((EDataStructure) classMfsPen).getEAttributes();
	eAttributes.add(getMFSPen_ControlFunction());
	eAttributes.add(getMFSPen_Literal());

	return classMfsPen;
}

private EAttribute initFeatureMFSPenControlFunction() {
	EAttribute mfsPen_ControlFunction = getMFSPen_ControlFunction();

	this.initStructuralFeature(
		mfsPen_ControlFunction,
		getMFSControlFunction(),
		"controlFunction",
		"MFSPen",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsPen_ControlFunction;
}

private EAttribute initFeatureMFSPenLiteral() {
	EAttribute mfsPen_Literal = getMFSPen_Literal();

	this.initStructuralFeature(
		mfsPen_Literal,
		(EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
		"literal",
		"MFSPen",
		"com.ibm.etools.mfs",
		false,
		false,
		false,
		true);

	return mfsPen_Literal;
}

protected EClass createMFSPhysicalPage() {
	// The cursor attribute takes position 0 and the deviceFields reference position 1. Attributes
	// and references share one position sequence.
	if (classMfsPhysicalPage != null)
		return classMfsPhysicalPage;

	classMfsPhysicalPage = (EClass) ((EPackage) ePackage).eCreateInstance(2);
	EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsPhysicalPage).addEFeature(eAttribute, "cursor", 0);
	EReference eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
	((InternalEClassifier)classMfsPhysicalPage).addEFeature(eReference, "deviceFields", 1);
	return classMfsPhysicalPage;
}

protected EClass addInheritedFeaturesMFSPhysicalPage() {
	return classMfsPhysicalPage;
}
}
