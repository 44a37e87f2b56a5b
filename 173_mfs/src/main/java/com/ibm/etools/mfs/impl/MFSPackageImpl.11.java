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
 * Builds the MFS enumerations in stages: create makes each enum and its literals, initClass names
 * it and ties it to its Ecore meta-class, initLinks fills its literal list and registers it with
 * this package, and the initLiteral methods set each literal's value and name.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage
{
	/**
	 * Every create method uses ePackage and eFactory without a null check, so both must be
	 * assigned before any create method runs.
	 */
	private EcorePackage ePackage = null;

	private EcoreFactory eFactory = null;

	/**
	 * Each enum is built once and cached in its field; the create methods check for null and
	 * return the cached instance on later calls.
	 */
	private EEnum classMfsCompression = null;

	private EEnum classMfsConditionOperator = null;

	private EEnum classMfsConditionType = null;

	private EEnum classMfsControlFunction = null;

	private EEnum classMfsDetectability = null;

	private EEnum classMfsFormatType = null;

	/**
	 * These flags make each initLinks body run only once; nothing in this class ever clears them.
	 */
	private boolean isInitializedMfsCompression = false;

	private boolean isInitializedMfsConditionOperator = false;

	private boolean isInitializedMfsConditionType = false;

	private boolean isInitializedMfsControlFunction = false;

	private boolean isInitializedMfsDetectability = false;

	private boolean isInitializedMfsFormatType = false;

	/**
	 * Expects classMfsCompression to be assigned before this runs; otherwise initEnum receives
	 * null.
	 */
	protected EEnum initClassMFSCompression()
	{
		// Fetches the package registered under "ecore.xmi"; if some other kind of package is
		// registered there, the cast throws ClassCastException.
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initEnum(classMfsCompression,
			(EClass)iep.getEMetaObject(9),
			"MFSCompression",
			"com.ibm.etools.mfs");
		return classMfsCompression;
	}

	protected EEnum initLinksMFSCompression()
	{
		if (isInitializedMfsCompression)
			return classMfsCompression;
		// The flag is set before any literal is added, so a repeated call returns early. Without
		// the flag, every literal would be appended again and the enum would appear twice in
		// getEMetaObjects.
		isInitializedMfsCompression = true;
		List eLiterals = classMfsCompression.getELiterals();
		// Add order sets each literal's list position: fixed, short, all at 0, 1, 2. This must
		// match the values passed in the initLiteral methods below.
		eLiterals.add(getMFSCompression_Fixed());
		eLiterals.add(getMFSCompression_Short());
		eLiterals.add(getMFSCompression_All());
		((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsCompression);
		return classMfsCompression;
	}

	private EEnumLiteral initLiteralMFSCompressionFixed()
	{
		// The value 0 and the name "fixed" must agree with this literal's position in
		// getELiterals.
		EEnumLiteral eLiteral = getMFSCompression_Fixed();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 0, "fixed", "MFSCompression", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSCompressionShort()
	{
		EEnumLiteral eLiteral = getMFSCompression_Short();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 1, "short", "MFSCompression", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSCompressionAll()
	{
		EEnumLiteral eLiteral = getMFSCompression_All();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 2, "all", "MFSCompression", "com.ibm.etools.mfs");
		return eLiteral;
	}

	protected EEnum createMFSConditionOperator()
	{
		if (classMfsConditionOperator != null)
			return classMfsConditionOperator;

		// Uses the same index 9 that the initClass methods pass to getEMetaObject, so the new enum
		// and its meta-class match.
		classMfsConditionOperator = (EEnum)((EPackage)ePackage).eCreateInstance(9);
		// Each literal gets its own new object. The names and values given to addEFeature must
		// match those in the initLiteral methods; for example, "lessThan" is 4 in both places.
		EEnumLiteral eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsConditionOperator).addEFeature(eliteral, "equal", 0);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsConditionOperator).addEFeature(eliteral, "notEqual", 1);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsConditionOperator).addEFeature(eliteral, "greaterThan", 2);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsConditionOperator).addEFeature(eliteral, "greaterThanOrEqual", 3);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsConditionOperator).addEFeature(eliteral, "lessThan", 4);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsConditionOperator).addEFeature(eliteral, "lessThanOrEqual", 5);

		return classMfsConditionOperator;
	}

	/**
	 * Adds nothing. It returns the cached enum, or null if createMFSConditionOperator has not run
	 * yet.
	 */
	protected EEnum addInheritedFeaturesMFSConditionOperator()
	{
		if (classMfsConditionOperator != null)
			return classMfsConditionOperator;

		return classMfsConditionOperator;
	}

	/**
	 * Must run after createMFSConditionOperator; otherwise initEnum receives a null enum.
	 */
	protected EEnum initClassMFSConditionOperator()
	{
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initEnum(
			classMfsConditionOperator,
			(EClass)iep.getEMetaObject(9),
			"MFSConditionOperator",
			"com.ibm.etools.mfs");
		return classMfsConditionOperator;
	}

	protected EEnum initLinksMFSConditionOperator()
	{
		if (isInitializedMfsConditionOperator)
			return classMfsConditionOperator;
		isInitializedMfsConditionOperator = true;
		// The six adds follow the values 0 to 5 from the initLiteral methods. Reordering them
		// would break the link between list position and value.
		List eLiterals = classMfsConditionOperator.getELiterals();
		eLiterals.add(getMFSConditionOperator_Equal());
		eLiterals.add(getMFSConditionOperator_NotEqual());
		eLiterals.add(getMFSConditionOperator_GreaterThan());
		eLiterals.add(getMFSConditionOperator_GreaterThanOrEqual());
		eLiterals.add(getMFSConditionOperator_LessThan());
		eLiterals.add(getMFSConditionOperator_LessThanOrEqual());
		((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsConditionOperator);
		return classMfsConditionOperator;
	}

	private EEnumLiteral initLiteralMFSConditionOperatorEqual()
	{
		EEnumLiteral eLiteral = getMFSConditionOperator_Equal();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 0, "equal", "MFSConditionOperator", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSConditionOperatorNotEqual()
	{
		EEnumLiteral eLiteral = getMFSConditionOperator_NotEqual();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 1, "notEqual", "MFSConditionOperator", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSConditionOperatorGreaterThan()
	{
		EEnumLiteral eLiteral = getMFSConditionOperator_GreaterThan();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 2, "greaterThan", "MFSConditionOperator", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSConditionOperatorGreaterThanOrEqual()
	{
		EEnumLiteral eLiteral = getMFSConditionOperator_GreaterThanOrEqual();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 3, "greaterThanOrEqual", "MFSConditionOperator", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSConditionOperatorLessThan()
	{
		EEnumLiteral eLiteral = getMFSConditionOperator_LessThan();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 4, "lessThan", "MFSConditionOperator", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSConditionOperatorLessThanOrEqual()
	{
		EEnumLiteral eLiteral = getMFSConditionOperator_LessThanOrEqual();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 5, "lessThanOrEqual", "MFSConditionOperator", "com.ibm.etools.mfs");
		return eLiteral;
	}

	protected EEnum createMFSConditionType()
	{
		if (classMfsConditionType != null)
			return classMfsConditionType;

		// This enum has only two literals, data at 0 and length at 1.
		classMfsConditionType = (EEnum)((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsConditionType).addEFeature(eliteral, "data", 0);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsConditionType).addEFeature(eliteral, "length", 1);

		return classMfsConditionType;
	}

	protected EEnum addInheritedFeaturesMFSConditionType()
	{
		if (classMfsConditionType != null)
			return classMfsConditionType;

		return classMfsConditionType;
	}

	/**
	 * Must run after createMFSConditionType, for the same reason as the other initClass methods.
	 */
	protected EEnum initClassMFSConditionType()
	{
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initEnum(classMfsConditionType,
			(EClass)iep.getEMetaObject(9),
			"MFSConditionType",
			"com.ibm.etools.mfs");
		return classMfsConditionType;
	}

	protected EEnum initLinksMFSConditionType()
	{
		if (isInitializedMfsConditionType)
			return classMfsConditionType;
		isInitializedMfsConditionType = true;
		// Data and length are added in value order, 0 then 1.
		List eLiterals = classMfsConditionType.getELiterals();
		eLiterals.add(getMFSConditionType_Data());
		eLiterals.add(getMFSConditionType_Length());
		((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsConditionType);
		return classMfsConditionType;
	}

	private EEnumLiteral initLiteralMFSConditionTypeData()
	{
		EEnumLiteral eLiteral = getMFSConditionType_Data();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 0, "data", "MFSConditionType", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSConditionTypeLength()
	{
		EEnumLiteral eLiteral = getMFSConditionType_Length();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 1, "length", "MFSConditionType", "com.ibm.etools.mfs");
		return eLiteral;
	}

	protected EEnum createMFSControlFunction()
	{
		if (classMfsControlFunction != null)
			return classMfsControlFunction;

		// The seven control functions are numbered 0 to 6 in the order they are declared.
		// endMultiplePhysicalPageInput is last, at 6.
		classMfsControlFunction = (EEnum)((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsControlFunction).addEFeature(eliteral, "noFunction", 0);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsControlFunction).addEFeature(eliteral, "nextPhysicalPage", 1);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsControlFunction).addEFeature(eliteral, "nextMessage", 2);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsControlFunction).addEFeature(eliteral, "nextMessageProtected", 3);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsControlFunction).addEFeature(eliteral, "nextLogicalPage", 4);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsControlFunction).addEFeature(eliteral, "logicalPageRequest", 5);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsControlFunction).addEFeature(
			eliteral,
			"endMultiplePhysicalPageInput",
			6);

		return classMfsControlFunction;
	}

	protected EEnum addInheritedFeaturesMFSControlFunction()
	{
		if (classMfsControlFunction != null)
			return classMfsControlFunction;

		return classMfsControlFunction;
	}

	/**
	 * Must run after createMFSControlFunction; otherwise initEnum receives null.
	 */
	protected EEnum initClassMFSControlFunction()
	{
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initEnum(
			classMfsControlFunction,
			(EClass)iep.getEMetaObject(9),
			"MFSControlFunction",
			"com.ibm.etools.mfs");
		return classMfsControlFunction;
	}

	protected EEnum initLinksMFSControlFunction()
	{
		if (isInitializedMfsControlFunction)
			return classMfsControlFunction;
		isInitializedMfsControlFunction = true;
		// The add order from noFunction to endMultiplePhysicalPageInput matches the values 0
		// through 6 used in the initLiteral methods.
		List eLiterals = classMfsControlFunction.getELiterals();
		eLiterals.add(getMFSControlFunction_NoFunction());
		eLiterals.add(getMFSControlFunction_NextPhysicalPage());
		eLiterals.add(getMFSControlFunction_NextMessage());
		eLiterals.add(getMFSControlFunction_NextMessageProtected());
		eLiterals.add(getMFSControlFunction_NextLogicalPage());
		eLiterals.add(getMFSControlFunction_LogicalPageRequest());
		eLiterals.add(getMFSControlFunction_EndMultiplePhysicalPageInput());
		((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsControlFunction);
		return classMfsControlFunction;
	}

	private EEnumLiteral initLiteralMFSControlFunctionNoFunction()
	{
		EEnumLiteral eLiteral = getMFSControlFunction_NoFunction();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 0, "noFunction", "MFSControlFunction", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSControlFunctionNextPhysicalPage()
	{
		EEnumLiteral eLiteral = getMFSControlFunction_NextPhysicalPage();
		((EPackageImpl)this).initEnumLiteral(
			eLiteral,
			1,
			"nextPhysicalPage",
			"MFSControlFunction",
			"com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSControlFunctionNextMessage()
	{
		EEnumLiteral eLiteral = getMFSControlFunction_NextMessage();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 2, "nextMessage", "MFSControlFunction", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSControlFunctionNextMessageProtected()
	{
		EEnumLiteral eLiteral = getMFSControlFunction_NextMessageProtected();
		((EPackageImpl)this).initEnumLiteral(
			eLiteral,
			3,
			"nextMessageProtected",
			"MFSControlFunction",
			"com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSControlFunctionNextLogicalPage()
	{
		EEnumLiteral eLiteral = getMFSControlFunction_NextLogicalPage();
		((EPackageImpl)this).initEnumLiteral(
			eLiteral,
			4,
			"nextLogicalPage",
			"MFSControlFunction",
			"com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSControlFunctionLogicalPageRequest()
	{
		EEnumLiteral eLiteral = getMFSControlFunction_LogicalPageRequest();
		((EPackageImpl)this).initEnumLiteral(
			eLiteral,
			5,
			"logicalPageRequest",
			"MFSControlFunction",
			"com.ibm.etools.mfs");
		return eLiteral;
	}

	/**
	 * Value 6 must stay the highest, matching the last add in initLinksMFSControlFunction.
	 */
	private EEnumLiteral initLiteralMFSControlFunctionEndMultiplePhysicalPageInput()
	{
		EEnumLiteral eLiteral = getMFSControlFunction_EndMultiplePhysicalPageInput();
		((EPackageImpl)this).initEnumLiteral(
			eLiteral,
			6,
			"endMultiplePhysicalPageInput",
			"MFSControlFunction",
			"com.ibm.etools.mfs");
		return eLiteral;
	}

	protected EEnum createMFSDetectability()
	{
		if (classMfsDetectability != null)
			return classMfsDetectability;

		// Literals are deferred at 0, immediate at 1 and nondetectable at 2. The initLiteral
		// methods must use these same values.
		classMfsDetectability = (EEnum)((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsDetectability).addEFeature(eliteral, "deferred", 0);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsDetectability).addEFeature(eliteral, "immediate", 1);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsDetectability).addEFeature(eliteral, "nondetectable", 2);

		return classMfsDetectability;
	}

	protected EEnum addInheritedFeaturesMFSDetectability()
	{
		if (classMfsDetectability != null)
			return classMfsDetectability;

		return classMfsDetectability;
	}

	/**
	 * Must run after createMFSDetectability; otherwise initEnum receives null.
	 */
	protected EEnum initClassMFSDetectability()
	{
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initEnum(classMfsDetectability,
			(EClass)iep.getEMetaObject(9),
			"MFSDetectability",
			"com.ibm.etools.mfs");
		return classMfsDetectability;
	}

	protected EEnum initLinksMFSDetectability()
	{
		if (isInitializedMfsDetectability)
			return classMfsDetectability;
		isInitializedMfsDetectability = true;
		// The add order deferred, immediate, nondetectable gives list positions 0, 1, 2, matching
		// the literal values.
		List eLiterals = classMfsDetectability.getELiterals();
		eLiterals.add(getMFSDetectability_Deferred());
		eLiterals.add(getMFSDetectability_Immediate());
		eLiterals.add(getMFSDetectability_Nondetectable());
		((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsDetectability);
		return classMfsDetectability;
	}

	private EEnumLiteral initLiteralMFSDetectabilityDeferred()
	{
		EEnumLiteral eLiteral = getMFSDetectability_Deferred();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 0, "deferred", "MFSDetectability", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSDetectabilityImmediate()
	{
		EEnumLiteral eLiteral = getMFSDetectability_Immediate();
		((EPackageImpl)this).initEnumLiteral(eLiteral, 1, "immediate", "MFSDetectability", "com.ibm.etools.mfs");
		return eLiteral;
	}

	private EEnumLiteral initLiteralMFSDetectabilityNondetectable()
	{
		EEnumLiteral eLiteral = getMFSDetectability_Nondetectable();
		((EPackageImpl)this).initEnumLiteral(
			eLiteral,
			2,
			"nondetectable",
			"MFSDetectability",
			"com.ibm.etools.mfs");
		return eLiteral;
	}

	protected EEnum createMFSFormatType()
	{
		if (classMfsFormatType != null)
			return classMfsFormatType;

		// Literals are input at 0, output at 1 and inout at 2.
		classMfsFormatType = (EEnum)((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsFormatType).addEFeature(eliteral, "input", 0);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsFormatType).addEFeature(eliteral, "output", 1);
		eliteral = eFactory.createEEnumLiteral();
		((InternalEClassifier)classMfsFormatType).addEFeature(eliteral, "inout", 2);

		return classMfsFormatType;
	}

	protected EEnum addInheritedFeaturesMFSFormatType()
	{
		if (classMfsFormatType != null)
			return classMfsFormatType;

		return classMfsFormatType;
	}

	/**
	 * Must run after createMFSFormatType; otherwise initEnum receives null.
	 */
	protected EEnum initClassMFSFormatType()
	{
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initEnum(classMfsFormatType, (EClass)iep.getEMetaObject(9), "MFSFormatType", "com.ibm.etools.mfs");
		return classMfsFormatType;
	}

	protected EEnum initLinksMFSFormatType()
	{
		if (isInitializedMfsFormatType)
			return classMfsFormatType;
		isInitializedMfsFormatType = true;
		// The add order input, output, inout gives positions 0, 1, 2, matching the values given in
		// createMFSFormatType.
		List eLiterals = classMfsFormatType.getELiterals();
		eLiterals.add(getMFSFormatType_Input());
		eLiterals.add(getMFSFormatType_Output());
		eLiterals.add(getMFSFormatType_Inout());
		((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsFormatType);
		return classMfsFormatType;
	}
}
