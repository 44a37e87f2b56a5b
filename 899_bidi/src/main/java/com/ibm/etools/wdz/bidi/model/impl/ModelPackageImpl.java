/*
 * Builds an EMF Ecore metamodel of five classes, four enums and three data types, each kept in a
 * private field, and hands it out through the ModelPackage getters. init() is the entry point: on
 * its first call it takes the instance already in EPackage.Registry or constructs one, fills it in
 * two passes, then freezes it. createPackageContents allocates each classifier and its features
 * under numeric IDs, and initializePackageContents then gives them names, supertypes, types,
 * multiplicities, operations, enum literals and the Java classes they map to. The feature getters
 * fetch features by list position, so they depend on the order in which the first pass creates
 * them. Java classes are looked up by name once and cached in static fields.
 */
package com.ibm.etools.wdz.bidi.model.impl;

import com.ibm.etools.wdz.bidi.model.LamAlef;
import com.ibm.etools.wdz.bidi.model.ModelFactory;
import com.ibm.etools.wdz.bidi.model.ModelPackage;
import com.ibm.etools.wdz.bidi.model.Seen;
import com.ibm.etools.wdz.bidi.model.Tashkeel;
import com.ibm.etools.wdz.bidi.model.YehHamza;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Instances come only through init(), because the constructor is private; callers reach the built
 * metamodel through the ModelPackage getters.
 */
public class ModelPackageImpl 
	extends EPackageImpl
	implements ModelPackage {

	public static final String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";
	/**
	 * Metamodel fields
	 */
	private EClass bidiConversionOptionsEClass = null;
	/**
	 * Each classifier field stays null until createPackageContents runs, so a getter called before
	 * then returns null, and a feature getter throws NullPointerException when it reads the
	 * feature list of a null class.
	 */
	private EClass bidiConversionFileEClass = null;
	private EClass bidiConversionSpecEClass = null;
	private EClass bidiConversionEClass = null;
	private EClass arabicOptionsEClass = null;
	private EEnum lamAlefEEnum = null;
	private EEnum seenEEnum = null;
	private EEnum tashkeelEEnum = null;
	private EEnum yehHamzaEEnum = null;
	private EDataType bctFileEDataType = null;
	private EDataType bidiFlagsEDataType = null;
	private EDataType arabicOptionSetEDataType = null;
	/**
	 * Constructor
	 *
	 */
	private ModelPackageImpl() {
		// The superclass receives the namespace URI and the factory singleton; getModelFactory
		// later returns that same factory, cast back to ModelFactory.
		super("http:///com/ibm/etools/wdz/bidi/model.ecore", ModelFactory.eINSTANCE);
	}
	/**
	 * Initialization
	 *
	 */
	private static boolean isInited = false;
	/**
	 * Returns a package whose contents are complete and frozen; callers should go through here
	 * rather than build one themselves.
	 */
	public static ModelPackage init() {
		// After the first call, no rebuilding happens: the package stored in the registry under
		// the namespace URI is looked up and cast.
		if (isInited) return (ModelPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/wdz/bidi/model.ecore");

		// Obtain or create and register package
		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/wdz/bidi/model.ecore") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/wdz/bidi/model.ecore") : new ModelPackageImpl());

		// The flag is raised before the two build passes, so a nested call to init() made while
		// the contents are being built returns the registered package instead of starting another
		// build.
		isInited = true;

		// Create package meta-data objects
		theModelPackage.createPackageContents();

		// Initialize created meta-data
		theModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModelPackage.freeze();

		// An instance found in the registry goes through the same two passes, and their own
		// isCreated and isInitialized guards keep either pass from running twice on one object.
		return theModelPackage;
	}
	/**
	 * FEATURE: getBidiConversionOptions
	 * 
	 */
	public EClass getBidiConversionOptions() {
		return bidiConversionOptionsEClass;
	}
	
	/**
	 * FEATURE: getBidiConversionFile
	 * 
	 */
	public EClass getBidiConversionFile() {
		return bidiConversionFileEClass;
	}
	public EAttribute getBidiConversionFile_OptionsFile() {
		// Feature lists hold only a class's own features, not inherited ones, so index 0 is
		// optionsFile, the single feature that createPackageContents creates for this class.
		return (EAttribute)bidiConversionFileEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * FEATURE: getBidiConversionSpec
	 * 
	 */
	public EClass getBidiConversionSpec() {
		return bidiConversionSpecEClass;
	}
	public EAttribute getBidiConversionSpec_SourceCodePage() {
		// Indexes 0 to 5 are the six attributes, in the order they are created; if that order
		// changed, these getters would return the wrong feature or fail their casts.
		return (EAttribute)bidiConversionSpecEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getBidiConversionSpec_DestinationCodePage() {
		return (EAttribute)bidiConversionSpecEClass.getEStructuralFeatures().get(1);
	}
	public EAttribute getBidiConversionSpec_SourceFlagSet() {
		return (EAttribute)bidiConversionSpecEClass.getEStructuralFeatures().get(2);
	}
	public EAttribute getBidiConversionSpec_DestinationFlagSet() {
		return (EAttribute)bidiConversionSpecEClass.getEStructuralFeatures().get(3);
	}
	public EAttribute getBidiConversionSpec_RoundTrip() {
		return (EAttribute)bidiConversionSpecEClass.getEStructuralFeatures().get(4);
	}
	public EAttribute getBidiConversionSpec_WordBreak() {
		return (EAttribute)bidiConversionSpecEClass.getEStructuralFeatures().get(5);
	}
	public EReference getBidiConversionSpec_ArabicOptions() {
		// Index 6 holds the only reference, which is created last; reading it as an EAttribute
		// would raise ClassCastException.
		return (EReference)bidiConversionSpecEClass.getEStructuralFeatures().get(6);
	}
	
	/**
	 * FEATURE: getBidiConversion
	 * 
	 */
	public EClass getBidiConversion() {
		return bidiConversionEClass;
	}
	
	/**
	 * FEATURE: getArabicOptions
	 * 
	 */
	public EClass getArabicOptions() {
		return arabicOptionsEClass;
	}
	public EAttribute getArabicOptions_SeenMode() {
		// Indexes 0 to 3 follow creation order: seenMode, lamAlefMode, tashkeelMode, yehHamzaMode.
		return (EAttribute)arabicOptionsEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getArabicOptions_LamAlefMode() {
		return (EAttribute)arabicOptionsEClass.getEStructuralFeatures().get(1);
	}
	public EAttribute getArabicOptions_TashkeelMode() {
		return (EAttribute)arabicOptionsEClass.getEStructuralFeatures().get(2);
	}
	public EAttribute getArabicOptions_YehHamzaMode() {
		return (EAttribute)arabicOptionsEClass.getEStructuralFeatures().get(3);
	}
	
	/**
	 * ENUM: getLamAlef
	 * 
	 */
	public EEnum getLamAlef() {
		return lamAlefEEnum;
	}
	
	/**
	 * ENUM: getSeen
	 * 
	 */
	public EEnum getSeen() {
		return seenEEnum;
	}
	
	/**
	 * ENUM: getTashkeel
	 * 
	 */
	public EEnum getTashkeel() {
		return tashkeelEEnum;
	}
	
	/**
	 * ENUM: getYehHamza
	 * 
	 */
	public EEnum getYehHamza() {
		return yehHamzaEEnum;
	}
	
	/**
	 * DATATYPE: getBCTFile
	 * 
	 */
	public EDataType getBCTFile() {
		return bctFileEDataType;
	}
	
	/**
	 * DATATYPE: getBidiFlags
	 * 
	 */
	public EDataType getBidiFlags() {
		return bidiFlagsEDataType;
	}
	
	/**
	 * DATATYPE: getArabicOptionSet
	 * 
	 */
	public EDataType getArabicOptionSet() {
		return arabicOptionSetEDataType;
	}
	
	public ModelFactory getModelFactory() {
		// The factory passed to the superclass constructor is returned here with its concrete
		// interface type.
		return (ModelFactory)getEFactoryInstance();
	}

	/**
	 * Create model contents.
	 *
	 */
	private boolean isCreated = false;
	/**
	 * The first of the two build passes, and it must run before initializePackageContents, which
	 * reads every field that this method fills.
	 */
	public void createPackageContents() {
		// Guards on a per-instance flag, so repeated calls do nothing and the features are never
		// created twice.
		if (isCreated) return;
		isCreated = true;

		// Create metamodel classes
		bidiConversionOptionsEClass = createEClass(0);
		
		// Classifier IDs run in one sequence from 0 to 11 across classes, enums and data types;
		// the second argument of createEAttribute is the feature's position inside its class.
		bidiConversionFileEClass = createEClass(1);
		createEAttribute(bidiConversionFileEClass, 0);
		
		bidiConversionSpecEClass = createEClass(2);
		createEAttribute(bidiConversionSpecEClass, 0);
		createEAttribute(bidiConversionSpecEClass, 1);
		createEAttribute(bidiConversionSpecEClass, 2);
		createEAttribute(bidiConversionSpecEClass, 3);
		createEAttribute(bidiConversionSpecEClass, 4);
		createEAttribute(bidiConversionSpecEClass, 5);
		// The reference is created after all six attributes, so it lands at position 6, the index
		// getBidiConversionSpec_ArabicOptions reads.
		createEReference(bidiConversionSpecEClass, 6);
		
		bidiConversionEClass = createEClass(3);
		
		arabicOptionsEClass = createEClass(4);
		createEAttribute(arabicOptionsEClass, 0);
		createEAttribute(arabicOptionsEClass, 1);
		createEAttribute(arabicOptionsEClass, 2);
		createEAttribute(arabicOptionsEClass, 3);

		// Create enums
		lamAlefEEnum = createEEnum(5);
		// Enum IDs 5 to 8 continue straight after the five classes.
		seenEEnum = createEEnum(6);
		tashkeelEEnum = createEEnum(7);
		yehHamzaEEnum = createEEnum(8);
			
		// Create datatypes
		bctFileEDataType = createEDataType(9);
		// Data type IDs 9 to 11 close the sequence.
		bidiFlagsEDataType = createEDataType(10);
		arabicOptionSetEDataType = createEDataType(11);

	}

	/**
	 * Complete model initialization and hookup.
	 *
	 */
	private boolean isInitialized = false;
	/**
	 * Fills in the objects made by createPackageContents; called first on a fresh instance, it
	 * would hit a null field at the supertype hookup.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Package initialization and classifier hookup
		setName("model");
		// Names and the namespace URI are set here rather than in the first pass.
		setNsPrefix("com.ibm.etools.wdz.bidi.model");
		setNsURI("http:///com/ibm/etools/wdz/bidi/model.ecore");

		// Build model
		
		// Hook up class inheritance
		bidiConversionFileEClass.getESuperTypes().add(getBidiConversion());
		// Both the file and the spec class extend BidiConversion, which in turn extends
		// BidiConversionOptions, so each inherits along two levels.
		bidiConversionSpecEClass.getESuperTypes().add(getBidiConversion());
		bidiConversionEClass.getESuperTypes().add(getBidiConversionOptions());

		// BidiConversionOptions		
		initEClass(bidiConversionOptionsEClass, (iBidiOptionsClass == null) ?
			iBidiOptionsClass = loadClass("com.ibm.ftt.bidi.extensions.IBidiOptions")
			: 
			iBidiOptionsClass,
			"BidiConversionOptions",
			true, true, false);
			
		// BidiConversionFile		
		initEClass(bidiConversionFileEClass, (bidiConversionFileClass == null) ?
			bidiConversionFileClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversionFile")
			: 
			bidiConversionFileClass,
			"BidiConversionFile",
			false, false, true);
		{
			EAttribute attribute = getBidiConversionFile_OptionsFile();
			EDataType eDataType = getBCTFile();
			// The optionsFile attribute has no default and allows 0..1 values; of its eight flags,
			// only changeable, unique and ordered are true.
			initEAttribute(attribute, eDataType, "optionsFile", null, 0, 1, (bidiConversionFileClass == null) ?
			bidiConversionFileClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversionFile")
			: 
			bidiConversionFileClass,
			false, false, true, false, false, true, false, true);
		}
			
		// BidiConversionSpec		
		initEClass(bidiConversionSpecEClass, (bidiConversionSpecClass == null) ?
			bidiConversionSpecClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversionSpec")
			: 
			bidiConversionSpecClass,
			"BidiConversionSpec",
			false, false, true);
		{
			EAttribute attribute = getBidiConversionSpec_SourceCodePage();
			EDataType eDataType = ecorePackage.getEString();
			// In EMF's argument order the second flag is isVolatile, and it is true for all six
			// spec attributes but false for the attributes of the file and ArabicOptions classes.
			initEAttribute(attribute, eDataType, "sourceCodePage", null, 0, 1, (bidiConversionSpecClass == null) ?
			bidiConversionSpecClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversionSpec")
			: 
			bidiConversionSpecClass,
			false, true, true, false, false, true, false, true);
		}
		{
			EAttribute attribute = getBidiConversionSpec_DestinationCodePage();
			EDataType eDataType = ecorePackage.getEString();
			initEAttribute(attribute, eDataType, "destinationCodePage", null, 0, 1, (bidiConversionSpecClass == null) ?
			bidiConversionSpecClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversionSpec")
			: 
			bidiConversionSpecClass,
			false, true, true, false, false, true, false, true);
		}
		{
			EAttribute attribute = getBidiConversionSpec_SourceFlagSet();
			// Both flag-set attributes are typed by the BidiFlags data type, which is bound
			// further down to a Java class loaded by name.
			EDataType eDataType = getBidiFlags();
			initEAttribute(attribute, eDataType, "sourceFlagSet", null, 0, 1, (bidiConversionSpecClass == null) ?
			bidiConversionSpecClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversionSpec")
			: 
			bidiConversionSpecClass,
			false, true, true, false, false, true, false, true);
		}
		{
			EAttribute attribute = getBidiConversionSpec_DestinationFlagSet();
			EDataType eDataType = getBidiFlags();
			initEAttribute(attribute, eDataType, "destinationFlagSet", null, 0, 1, (bidiConversionSpecClass == null) ?
			bidiConversionSpecClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversionSpec")
			: 
			bidiConversionSpecClass,
			false, true, true, false, false, true, false, true);
		}
		{
			EAttribute attribute = getBidiConversionSpec_RoundTrip();
			EDataType eDataType = ecorePackage.getEBoolean();
			initEAttribute(attribute, eDataType, "roundTrip", null, 0, 1, (bidiConversionSpecClass == null) ?
			bidiConversionSpecClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversionSpec")
			: 
			bidiConversionSpecClass,
			false, true, true, false, false, true, false, true);
		}
		{
			EAttribute attribute = getBidiConversionSpec_WordBreak();
			EDataType eDataType = ecorePackage.getEBoolean();
			initEAttribute(attribute, eDataType, "wordBreak", null, 0, 1, (bidiConversionSpecClass == null) ?
			bidiConversionSpecClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversionSpec")
			: 
			bidiConversionSpecClass,
			false, true, true, false, false, true, false, true);
		}
		{
			EReference reference = getBidiConversionSpec_ArabicOptions();
			EClass eClass = getArabicOptions();
			// Exactly one ArabicOptions value is required (bounds 1..1), with no opposite end; the
			// fourth flag marks it as a containment, so the spec owns that object.
			initEReference(reference, eClass, null, "arabicOptions", null, 1, 1, (bidiConversionSpecClass == null) ?
			bidiConversionSpecClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversionSpec")
			: 
			bidiConversionSpecClass,
			false, false, true, true, false, false, true, false, true);
		}
			
		{
			// A null return type makes the operation void; its one parameter takes the BCTFile
			// type with bounds 0..1.
			EOperation operation = addEOperation(bidiConversionSpecEClass, null, "loadFromFile");
			addEParameter(operation, getBCTFile(), "optionsFile", 0, 1);
		}
			
		// BidiConversion		
		initEClass(bidiConversionEClass, (bidiConversionClass == null) ?
			bidiConversionClass = loadClass("com.ibm.etools.wdz.bidi.model.BidiConversion")
			: 
			bidiConversionClass,
			"BidiConversion",
			true, false, true);
			
		// ArabicOptions		
		initEClass(arabicOptionsEClass, (arabicOptionsClass == null) ?
			arabicOptionsClass = loadClass("com.ibm.etools.wdz.bidi.model.ArabicOptions")
			: 
			arabicOptionsClass,
			"ArabicOptions",
			false, false, true);
		{
			EAttribute attribute = getArabicOptions_SeenMode();
			EEnum eDataType = getSeen();
			initEAttribute(attribute, eDataType, "seenMode", null, 0, 1, (arabicOptionsClass == null) ?
			arabicOptionsClass = loadClass("com.ibm.etools.wdz.bidi.model.ArabicOptions")
			: 
			arabicOptionsClass,
			false, false, true, false, false, true, false, true);
		}
		{
			EAttribute attribute = getArabicOptions_LamAlefMode();
			EEnum eDataType = getLamAlef();
			initEAttribute(attribute, eDataType, "lamAlefMode", null, 0, 1, (arabicOptionsClass == null) ?
			arabicOptionsClass = loadClass("com.ibm.etools.wdz.bidi.model.ArabicOptions")
			: 
			arabicOptionsClass,
			false, false, true, false, false, true, false, true);
		}
		{
			EAttribute attribute = getArabicOptions_TashkeelMode();
			EEnum eDataType = getTashkeel();
			initEAttribute(attribute, eDataType, "tashkeelMode", null, 0, 1, (arabicOptionsClass == null) ?
			arabicOptionsClass = loadClass("com.ibm.etools.wdz.bidi.model.ArabicOptions")
			: 
			arabicOptionsClass,
			false, false, true, false, false, true, false, true);
		}
		{
			EAttribute attribute = getArabicOptions_YehHamzaMode();
			EEnum eDataType = getYehHamza();
			initEAttribute(attribute, eDataType, "yehHamzaMode", null, 0, 1, (arabicOptionsClass == null) ?
			arabicOptionsClass = loadClass("com.ibm.etools.wdz.bidi.model.ArabicOptions")
			: 
			arabicOptionsClass,
			false, false, true, false, false, true, false, true);
		}
			
		// This operation takes no parameters and returns one ArabicOptionSet value at most (bounds
		// 0..1).
		addEOperation(arabicOptionsEClass, getArabicOptionSet(), "getArabicOptionSet", 0, 1);
			
		{
			// Pairs with getArabicOptionSet: a void operation whose input has the same data type.
			EOperation operation = addEOperation(arabicOptionsEClass, null, "loadArabicOptionSet");
			addEParameter(operation, getArabicOptionSet(), "optionSet", 0, 1);
		}
			
		// Initialize enums and add enum literals
		initEEnum(lamAlefEEnum, (lamAlefClass == null) ?
			lamAlefClass = loadClass("com.ibm.etools.wdz.bidi.model.LamAlef")
			: 
			lamAlefClass,
			"LamAlef");
		// Literals enter each enum in the order of these calls, so LamAlef ends up with four, in
		// the order AUTO, NEAR, ATBEGIN, ATEND.
		addEEnumLiteral(lamAlefEEnum, LamAlef.AUTO_LITERAL);
		addEEnumLiteral(lamAlefEEnum, LamAlef.NEAR_LITERAL);
		addEEnumLiteral(lamAlefEEnum, LamAlef.ATBEGIN_LITERAL);
		addEEnumLiteral(lamAlefEEnum, LamAlef.ATEND_LITERAL);
		initEEnum(seenEEnum, (seenClass == null) ?
			seenClass = loadClass("com.ibm.etools.wdz.bidi.model.Seen")
			: 
			seenClass,
			"Seen");
		// Seen has two literals, AUTO and NEAR.
		addEEnumLiteral(seenEEnum, Seen.AUTO_LITERAL);
		addEEnumLiteral(seenEEnum, Seen.NEAR_LITERAL);
		initEEnum(tashkeelEEnum, (tashkeelClass == null) ?
			tashkeelClass = loadClass("com.ibm.etools.wdz.bidi.model.Tashkeel")
			: 
			tashkeelClass,
			"Tashkeel");
		// Tashkeel has four literals, and KEEP comes second.
		addEEnumLiteral(tashkeelEEnum, Tashkeel.AUTO_LITERAL);
		addEEnumLiteral(tashkeelEEnum, Tashkeel.KEEP_LITERAL);
		addEEnumLiteral(tashkeelEEnum, Tashkeel.ATBEGIN_LITERAL);
		addEEnumLiteral(tashkeelEEnum, Tashkeel.ATEND_LITERAL);
		initEEnum(yehHamzaEEnum, (yehHamzaClass == null) ?
			yehHamzaClass = loadClass("com.ibm.etools.wdz.bidi.model.YehHamza")
			: 
			yehHamzaClass,
			"YehHamza");
		// YehHamza has two literals, AUTO and TWO_CELL_NEAR.
		addEEnumLiteral(yehHamzaEEnum, YehHamza.AUTO_LITERAL);
		addEEnumLiteral(yehHamzaEEnum, YehHamza.TWO_CELL_NEAR_LITERAL);

		// Initialize datatypes
		initEDataType(bctFileEDataType, (fileClass == null) ?
			fileClass = loadClass("java.io.File")
			: 
			fileClass,
			"BCTFile", true, false);
		// The first boolean, isSerializable, is true for BCTFile (bound to java.io.File) and for
		// BidiFlags.
		initEDataType(bidiFlagsEDataType, (bidiFlagSetClass == null) ?
			bidiFlagSetClass = loadClass("com.ibm.editors.utils.BidiFlagSet")
			: 
			bidiFlagSetClass,
			"BidiFlags", true, false);
		// ArabicOptionSet is the one data type whose serializable flag is false.
		initEDataType(arabicOptionSetEDataType, (arabicOptionSetClass == null) ?
			arabicOptionSetClass = loadClass("com.ibm.editors.utils.ArabicOptionSet")
			: 
			arabicOptionSetClass,
			"ArabicOptionSet", false, false);

		// Create resource
		createResource("http:///com/ibm/etools/wdz/bidi/model.ecore");
	}

	/**
	 * Loads a class by name, reporting a missing class as NoClassDefFoundError.
	 */
	private static Class loadClass(String className) {
		try {
			// Uses Class.forName with its single-argument form, so the class is resolved through
			// the loader that loaded this class.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error, so the init chain needs no throws clause;
			// the message is carried over.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Each cache field stays null until its class is first needed in initializePackageContents;
	 * the conditional assignments there fill it then, so later uses of the same class skip the
	 * lookup.
	 */
	static Class iBidiOptionsClass; 
	static Class bidiConversionFileClass;
	static Class bidiConversionSpecClass;
	static Class bidiConversionClass;
	static Class arabicOptionsClass;
	static Class lamAlefClass;
	static Class seenClass;
	static Class tashkeelClass;
	static Class yehHamzaClass;
	static Class fileClass;
	static Class bidiFlagSetClass;
	static Class arabicOptionSetClass;
} //ModelPackageImpl
