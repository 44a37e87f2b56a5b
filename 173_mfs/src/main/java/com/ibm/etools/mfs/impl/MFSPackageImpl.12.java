package com.ibm.etools.mfs.impl;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSPackage;

import java.util.List;

/**
 * Builds the MFS enum types in three passes per enum. A create method makes the EEnum and its
 * literals. An initClass method names it and ties it to its meta class. An initLinks method fills
 * the literal list and registers the enum. The later passes read the field set by create, so
 * create must run first for every enum.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage {
	/**
	 * Both factories must be assigned before any create method runs, since every create method
	 * uses them without a null check.
	 */
	private EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;

	/* Enums */
	private EEnum classMfsHighlighting = null;
	private EEnum classMfsIntensity = null;
	private EEnum classMfsJustification = null;

	private EEnum classMfsLineFormat = null;
	private EEnum classMfsMessageType = null;
	private EEnum classMfsSystemLiteral = null;
	/**
	 * One flag per enum guards its initLinks method, so the literals and the meta object entry are
	 * added only once per package instance.
	 */
	private boolean isInitializedMfsHighlighting = false;

	private boolean isInitializedMfsIntensity = false;

	private boolean isInitializedMfsJustification = false;

	private boolean isInitializedMfsLineFormat = false;

	private boolean isInitializedMfsMessageType = false;
	/**
	 * Creates the enum lazily, once; later calls return the same instance, so repeated calls never
	 * duplicate literals. The number given with each literal is its value and must match the
	 * matching initLiteral method, for example blink is 1 in both places.
	 */
	protected EEnum createMFSHighlighting() {
		if (classMfsHighlighting != null)
			return classMfsHighlighting;
		classMfsHighlighting =
			(EEnum) ePackage.eCreateInstance(9);
		// One variable is reused; each literal is handed to addEFeature before the next one is
		// made.
		EEnumLiteral temp = null;
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsHighlighting).addEFeature(temp, "default", 0);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsHighlighting).addEFeature(temp, "blink", 1);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsHighlighting).addEFeature(temp, "reverse", 2);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsHighlighting).addEFeature(temp, "underline", 3);
		return classMfsHighlighting;
	}
	/**
	 * Both paths return the field as it stands, which is null if createMFSHighlighting has not run
	 * yet.
	 */
	protected EEnum addInheritedFeaturesMFSHighlighting() {
		if (classMfsHighlighting != null)
			return classMfsHighlighting;

		return classMfsHighlighting;
	}
	/**
	 * This method has no guard of its own. It must follow createMFSHighlighting, because it passes
	 * the field to initEnum unchecked. Calling it again repeats the initEnum call.
	 */
	protected EEnum initClassMFSHighlighting() {
		InternalEPackage ePk = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// The index 9 matches the one given to eCreateInstance when the enum was made.
		initEnum(
			classMfsHighlighting,
			(EClass) ePk.getEMetaObject(9),
			"MFSHighlighting",
			"com.ibm.etools.mfs");
		return classMfsHighlighting;
	}
	/**
	 * The flag is set before any literal is added, so a re-entrant call during the adds returns
	 * early instead of adding the literals twice.
	 */
	protected EEnum initLinksMFSHighlighting() {
		if (isInitializedMfsHighlighting)
			return classMfsHighlighting;
		isInitializedMfsHighlighting = true;

		// Literals are added in value order, so each literal's list position equals its value:
		// default 0, blink 1, reverse 2, underline 3.
		List eLiterals = classMfsHighlighting.getELiterals();
		eLiterals.add(getMFSHighlighting_Default());
		eLiterals.add(getMFSHighlighting_Blink());
		eLiterals.add(getMFSHighlighting_Reverse());
		eLiterals.add(getMFSHighlighting_Underline());
		// Registers the enum among this package's meta objects; the flag above keeps it from being
		// registered twice.
		getEMetaObjects().add(classMfsHighlighting);

		return classMfsHighlighting;
	}
	/**
	 * MFSFormatType is numbered input 0, output 1, inout 2.
	 */
	private EEnumLiteral initLiteralMFSFormatTypeInput() {
		EEnumLiteral temp = getMFSFormatType_Input();
		initEnumLiteral(temp, 0, "input", "MFSFormatType", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSFormatTypeOutput() {
		EEnumLiteral temp = getMFSFormatType_Output();
		initEnumLiteral(temp, 1, "output", "MFSFormatType", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSFormatTypeInout() {
		EEnumLiteral temp = getMFSFormatType_Inout();
		initEnumLiteral(temp, 2, "inout", "MFSFormatType", "com.ibm.etools.mfs");
		return temp;
	}
	/**
	 * Each initLiteral method sets value, name, enum name and package on the literal that the
	 * getter returns. The value and name must agree with those given in createMFSHighlighting.
	 */
	private EEnumLiteral initLiteralMFSHighlightingDefault() {
		EEnumLiteral temp = getMFSHighlighting_Default();
		initEnumLiteral(temp, 0, "default", "MFSHighlighting", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSHighlightingBlink() {
		EEnumLiteral temp = getMFSHighlighting_Blink();
		initEnumLiteral(temp, 1, "blink", "MFSHighlighting", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSHighlightingReverse() {
		EEnumLiteral temp = getMFSHighlighting_Reverse();
		initEnumLiteral(temp, 2, "reverse", "MFSHighlighting", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSHighlightingUnderline() {
		EEnumLiteral temp = getMFSHighlighting_Underline();
		initEnumLiteral(temp, 3, "underline", "MFSHighlighting", "com.ibm.etools.mfs");
		return temp;
	}
	/**
	 * Follows the same pattern as createMFSHighlighting, with normal 0, high 1 and nondisplayable
	 * 2.
	 */
	protected EEnum createMFSIntensity() {
		if (classMfsIntensity != null)
			return classMfsIntensity;
		classMfsIntensity =
			(EEnum) ePackage.eCreateInstance(9);
		EEnumLiteral temp = null;
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsIntensity).addEFeature(temp, "normal", 0);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsIntensity).addEFeature(temp, "high", 1);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsIntensity).addEFeature(temp, "nondisplayable", 2);
		return classMfsIntensity;
	}
	protected EEnum addInheritedFeaturesMFSIntensity() {
		if (classMfsIntensity != null)
			return classMfsIntensity;

		return classMfsIntensity;
	}
	protected EEnum initClassMFSIntensity() {
		InternalEPackage ePk = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initEnum(
			classMfsIntensity,
			(EClass) ePk.getEMetaObject(9),
			"MFSIntensity",
			"com.ibm.etools.mfs");
		return classMfsIntensity;
	}
	/**
	 * Uses the same once-only guard and value-ordered adds as initLinksMFSHighlighting.
	 */
	protected EEnum initLinksMFSIntensity() {
		if (isInitializedMfsIntensity)
			return classMfsIntensity;
		isInitializedMfsIntensity = true;

		List eLiterals = classMfsIntensity.getELiterals();
		eLiterals.add(getMFSIntensity_Normal());
		eLiterals.add(getMFSIntensity_High());
		eLiterals.add(getMFSIntensity_Nondisplayable());
		getEMetaObjects().add(classMfsIntensity);

		return classMfsIntensity;
	}
	private EEnumLiteral initLiteralMFSIntensityNormal() {
		EEnumLiteral temp = getMFSIntensity_Normal();
		initEnumLiteral(temp, 0, "normal", "MFSIntensity", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSIntensityHigh() {
		EEnumLiteral temp = getMFSIntensity_High();
		initEnumLiteral(temp, 1, "high", "MFSIntensity", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSIntensityNondisplayable() {
		EEnumLiteral temp = getMFSIntensity_Nondisplayable();
		initEnumLiteral(temp, 2, "nondisplayable", "MFSIntensity", "com.ibm.etools.mfs");
		return temp;
	}
	/**
	 * Justification has two values, left 0 and right 1, kept in step with the initLiteral methods
	 * below.
	 */
	protected EEnum createMFSJustification() {
		if (classMfsJustification != null)
			return classMfsJustification;
		classMfsJustification =
			(EEnum) ePackage.eCreateInstance(9);
		EEnumLiteral temp = null;
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsJustification).addEFeature(temp, "left", 0);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsJustification).addEFeature(temp, "right", 1);
		return classMfsJustification;
	}
	protected EEnum addInheritedFeaturesMFSJustification() {
		if (classMfsJustification != null)
			return classMfsJustification;

		return classMfsJustification;
	}
	protected EEnum initClassMFSJustification() {
		InternalEPackage ePk = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initEnum(
			classMfsJustification,
			(EClass) ePk.getEMetaObject(9),
			"MFSJustification",
			"com.ibm.etools.mfs");
		return classMfsJustification;
	}
	protected EEnum initLinksMFSJustification() {
		if (isInitializedMfsJustification)
			return classMfsJustification;
		isInitializedMfsJustification = true;

		List eLiterals = classMfsJustification.getELiterals();
		eLiterals.add(getMFSJustification_Left());
		eLiterals.add(getMFSJustification_Right());
		getEMetaObjects().add(classMfsJustification);

		return classMfsJustification;
	}
	private EEnumLiteral initLiteralMFSJustificationLeft() {
		EEnumLiteral temp = getMFSJustification_Left();
		initEnumLiteral(temp, 0, "left", "MFSJustification", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSJustificationRight() {
		EEnumLiteral temp = getMFSJustification_Right();
		initEnumLiteral(temp, 1, "right", "MFSJustification", "com.ibm.etools.mfs");
		return temp;
	}
	/**
	 * Line formats are numbered defined 0, space 1, float 2; the initLiteral methods repeat these
	 * numbers.
	 */
	protected EEnum createMFSLineFormat() {
		if (classMfsLineFormat != null)
			return classMfsLineFormat;
		classMfsLineFormat =
			(EEnum) ePackage.eCreateInstance(9);
		EEnumLiteral temp = null;
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsLineFormat).addEFeature(temp, "defined", 0);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsLineFormat).addEFeature(temp, "space", 1);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsLineFormat).addEFeature(temp, "float", 2);
		return classMfsLineFormat;
	}
	protected EEnum addInheritedFeaturesMFSLineFormat() {
		if (classMfsLineFormat != null)
			return classMfsLineFormat;

		return classMfsLineFormat;
	}
	protected EEnum initClassMFSLineFormat() {
		InternalEPackage ePk = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initEnum(
			classMfsLineFormat,
			(EClass) ePk.getEMetaObject(9),
			"MFSLineFormat",
			"com.ibm.etools.mfs");
		return classMfsLineFormat;
	}
	protected EEnum initLinksMFSLineFormat() {
		if (isInitializedMfsLineFormat)
			return classMfsLineFormat;
		isInitializedMfsLineFormat = true;

		List eLiterals = classMfsLineFormat.getELiterals();
		eLiterals.add(getMFSLineFormat_Defined());
		eLiterals.add(getMFSLineFormat_Space());
		eLiterals.add(getMFSLineFormat_Float());
		getEMetaObjects().add(classMfsLineFormat);

		return classMfsLineFormat;
	}
	private EEnumLiteral initLiteralMFSLineFormatDefined() {
		EEnumLiteral temp = getMFSLineFormat_Defined();
		initEnumLiteral(temp, 0, "defined", "MFSLineFormat", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSLineFormatSpace() {
		EEnumLiteral temp = getMFSLineFormat_Space();
		initEnumLiteral(temp, 1, "space", "MFSLineFormat", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSLineFormatFloat() {
		EEnumLiteral temp = getMFSLineFormat_Float();
		initEnumLiteral(temp, 2, "float", "MFSLineFormat", "com.ibm.etools.mfs");
		return temp;
	}
	/**
	 * Message types are numbered input 0 and output 1, kept in step with
	 * initLiteralMFSMessageTypeInput and initLiteralMFSMessageTypeOutput.
	 */
	protected EEnum createMFSMessageType() {
		if (classMfsMessageType != null)
			return classMfsMessageType;
		classMfsMessageType =
			(EEnum) ePackage.eCreateInstance(9);
		EEnumLiteral temp = null;
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsMessageType).addEFeature(temp, "input", 0);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsMessageType).addEFeature(temp, "output", 1);
		return classMfsMessageType;
	}
	protected EEnum addInheritedFeaturesMFSMessageType() {
		if (classMfsMessageType != null)
			return classMfsMessageType;

		return classMfsMessageType;
	}
	protected EEnum initClassMFSMessageType() {
		InternalEPackage ePk = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initEnum(
			classMfsMessageType,
			(EClass) ePk.getEMetaObject(9),
			"MFSMessageType",
			"com.ibm.etools.mfs");
		return classMfsMessageType;
	}
	protected EEnum initLinksMFSMessageType() {
		if (isInitializedMfsMessageType)
			return classMfsMessageType;
		isInitializedMfsMessageType = true;

		List eLiterals = classMfsMessageType.getELiterals();
		eLiterals.add(getMFSMessageType_Input());
		eLiterals.add(getMFSMessageType_Output());
		getEMetaObjects().add(classMfsMessageType);

		return classMfsMessageType;
	}
	private EEnumLiteral initLiteralMFSMessageTypeInput() {
		EEnumLiteral temp = getMFSMessageType_Input();
		initEnumLiteral(temp, 0, "input", "MFSMessageType", "com.ibm.etools.mfs");
		return temp;
	}
	private EEnumLiteral initLiteralMFSMessageTypeOutput() {
		EEnumLiteral temp = getMFSMessageType_Output();
		initEnumLiteral(temp, 1, "output", "MFSMessageType", "com.ibm.etools.mfs");
		return temp;
	}
	/**
	 * There are 25 literals, valued 0 through 24 in declaration order. Inserting one in the middle
	 * shifts every later value, so any numeric value already in use would then name a different
	 * literal.
	 */
	protected EEnum createMFSSystemLiteral() {
		if (classMfsSystemLiteral != null)
			return classMfsSystemLiteral;
		classMfsSystemLiteral =
			(EEnum) ePackage.eCreateInstance(9);
		EEnumLiteral temp = null;
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "lpageno", 0);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "ltmsg", 1);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "ltname", 2);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "ltseq", 3);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "time", 4);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "date1", 5);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "yyddd", 6);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "date2", 7);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "mmddyy", 8);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "date3", 9);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "ddmmyy", 10);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "date4", 11);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "yymmdd", 12);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "date1y4", 13);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "yyyyddd", 14);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "datejul", 15);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "date2y4", 16);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "mmddyyyy", 17);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "dateusa", 18);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "date3y4", 19);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "ddmmyyyy", 20);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "dateeur", 21);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "date4y4", 22);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "yyyymmdd", 23);
		temp = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsSystemLiteral).addEFeature(temp, "dateiso", 24);
		return classMfsSystemLiteral;
	}
	protected EEnum addInheritedFeaturesMFSSystemLiteral() {
		if (classMfsSystemLiteral != null)
			return classMfsSystemLiteral;

		return classMfsSystemLiteral;
	}
	/**
	 * Like the other initClass methods, this one needs createMFSSystemLiteral to have run first,
	 * or initEnum receives a null enum.
	 */
	protected EEnum initClassMFSSystemLiteral() {
		InternalEPackage ePk = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initEnum(
			classMfsSystemLiteral,
			(EClass) ePk.getEMetaObject(9),
			"MFSSystemLiteral",
			"com.ibm.etools.mfs");
		return classMfsSystemLiteral;
	}
}
