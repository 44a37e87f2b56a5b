/*
 * Builds the metamodel for the MFS model: 26 classes and 14 enumerations, each cached in its own
 * field and numbered 0 to 39 in the order createAllClasses registers them. Construction runs in a
 * fixed order. It fetches the ecore package and factory, creates every classifier with its own
 * features, and appends the shared label and comments features to the MFSStatement subclasses. It
 * then types each feature, binds each classifier to its name, and links supertypes, feature lists
 * and literal lists. Accessors find a feature by its own slot and its classifier's number, so both
 * numberings must agree with the create methods.
 */
package com.ibm.etools.mfs.impl;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSFactory;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import java.util.List;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.mfs.MFSAttributes;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.mfs.MFSLogicalPageCondition;
import com.ibm.etools.mfs.MFSMessage;
import com.ibm.etools.tdlang.TDLangPackage;
import com.ibm.etools.mfs.MFSMessageField;
import com.ibm.etools.mfs.MFSOutlining;
import com.ibm.etools.mfs.MFSPageFormat;
import com.ibm.etools.mfs.MFSPassword;
import com.ibm.etools.mfs.MFSPen;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Implements both MFSPackage and EPackage. All per-classifier state is held in instance fields
 * declared further down, except isPackageInitialized, which is static and therefore shared by
 * every instance in the same class loader.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage {
    public static final String copyright = "(c) Copyright Example Vendor 2003.";
    /**
     * Ecore package taken from the registry at the start of initializePackage. Every create method
     * builds its meta-objects through this field: eCreateInstance(2) is cast to EClass, (0) to
     * EAttribute, (29) to EReference and (9) to EEnum. It must therefore be set before
     * createAllClasses runs, or the first create call fails on a null field.
     */
    private EcorePackage ePackage = null;
    /**
     * Ecore factory taken from ePackage during initializePackage. In this class it is used only by
     * the enumeration create methods, which call createEEnumLiteral once for each literal they
     * add.
     */
    private EcoreFactory eFactory = null;
    /**
     * Passes the package URI to the superclass and runs the full setup with a null factory. The
     * factory branch in initializePackage is therefore skipped, and getFactory or init() supplies
     * an MFSFactoryImpl the first time one is needed.
     */
    public MFSPackageImpl() {
        super("MFS.xmi");
        initializePackage(null);
    }
/**
 * Create the meta-objects for the package and intialize them
 */
    public MFSPackageImpl(MFSFactory factory) {
        // Runs the same setup as the no-argument constructor, but the factory passed here is
        // installed as the package's EFactory instance and given a meta-object inside
        // initializePackage before any feature is typed.
        super("MFS.xmi");
        initializePackage(factory);
    }
/**
 * Creates the package without initializing its meta-objects.
 */
    protected MFSPackageImpl(String arg) {
        // Only passes the URI on. ePackage and eFactory stay null and every classifier field stays
        // empty, so the create methods, which dereference ePackage, cannot run until a subclass
        // sets that field itself or calls initializePackage.
        super(arg);
    }
/**
 * Initialize the package meta-objects
 */
    protected void initializePackage(MFSFactory factory) {
        // Has to come first. Every create method reached from createAllClasses calls
        // ePackage.eCreateInstance, and the enumeration creators also need eFactory, which is read
        // from ePackage on the next line.
        ePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        eFactory = ePackage.getEcoreFactory();
        // Builds all 40 classifiers together with their own features. From then on the lazy
        // getters find populated fields, so the later typing and linking steps reuse these objects
        // rather than creating new ones.
        createAllClasses();
        setNsName("MFS");
        setNsURI("MFS.xmi");
        // The identity values written to the package itself reuse the same MFS.xmi string that
        // serves as namespace URI, superclass argument, registry key in init() and the third
        // argument of every getEFeature call.
        refSetUUID("com.ibm.etools.mfs");
        refSetID("MFS.xmi");
        // Index 26 is looked up in the ecore package's own table, not in the 0 to 39 numbering
        // this class uses, where 26 would be MFSColor. The same holds for index 12 used for the
        // factory below.
        refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(26));
        // Reached only through the constructor that takes a factory. With the no-argument
        // constructor the factory stays unset here and is created later by getFactory or init(),
        // without this meta-object call.
        if( factory!=null) {
            setEFactoryInstance(factory);
            ((RefBaseObject)factory).refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(12));
        }
        // Must follow createAllClasses. The subclasses' inherited label and comments come from
        // getMFSStatement_Label and getMFSStatement_Comments, which read slots 0 and 1 of the
        // MFSStatement class created in that step.
        addAllInheritedFeatures();
        // Names and types every feature and gives every enumeration literal its value. Each call
        // fetches its type through a lazy getter, so it relies only on the classifiers created
        // above, not on the class or link steps that follow.
        initializeAllFeatures();
        initializeAllClasses();
        // Linking comes last. Each initLinks method adds its classifier to getEMetaObjects and
        // fills the attribute, reference or literal lists with the already typed features. Every
        // MFSStatement subclass first forces initLinksMFSStatement to run.
        initializeAllClassLinks();
    }
/**
 * Create all structure classes and link them with their meta-data
 */
    private void createAllClasses() {
        // create structure classes
        addEMetaObject(getMFSAttributes(),"MFSAttributes",0);
        // The third argument is the classifier's number. The same number reappears as the second
        // argument of getEFeature in that classifier's accessors; for example MFSCursor is 1, so
        // getMFSCursor_Position asks for (0, 1). eCreateInstance also switches on these numbers
        // for 0 to 25.
        addEMetaObject(getMFSCursor ( ),"MFSCursor",1);
        addEMetaObject(getMFSDevice ( ),"MFSDevice",2);
        addEMetaObject(getMFSDeviceField ( ),"MFSDeviceField",3);
        addEMetaObject(getMFSDevicePage ( ),"MFSDevicePage",4);
        addEMetaObject(getMFSDivision ( ),"MFSDivision",5);
        addEMetaObject(getMFSExit ( ),"MFSExit",6);
        addEMetaObject(getMFSExtendedAttributes ( ),"MFSExtendedAttributes",7);
        addEMetaObject(getMFSFeatures ( ),"MFSFeatures",8);
        addEMetaObject(getMFSFormat ( ),"MFSFormat",9);
        addEMetaObject(getMFSFunctionKey ( ),"MFSFunctionKey",10);
        addEMetaObject(getMFSFunctionKeyList ( ),"MFSFunctionKeyList",11);
        addEMetaObject(getMFSIfCondition ( ),"MFSIfCondition",12);
        addEMetaObject(getMFSLogicalPage ( ),"MFSLogicalPage",13);
        addEMetaObject(getMFSLogicalPageCondition ( ),"MFSLogicalPageCondition",14);
        addEMetaObject(getMFSMessage ( ),"MFSMessage",15);
        addEMetaObject(getMFSMessageField ( ),"MFSMessageField",16);
        addEMetaObject(getMFSOutlining ( ),"MFSOutlining",17);
        addEMetaObject(getMFSPageFormat ( ),"MFSPageFormat",18);
        addEMetaObject(getMFSPassword ( ),"MFSPassword",19);
        addEMetaObject(getMFSPen ( ),"MFSPen",20);
        addEMetaObject(getMFSPhysicalPage ( ),"MFSPhysicalPage",21);
        addEMetaObject(getMFSPosition ( ),"MFSPosition",22);
        addEMetaObject(getMFSSegment ( ),"MFSSegment",23);
        // MFSStatement is number 24. The twelve classes that extend it name it through
        // getEMetaObject(24) when they are linked, and eCreateInstance handles case 24 without
        // going through the factory.
        addEMetaObject(getMFSStatement ( ),"MFSStatement",24);
        addEMetaObject(getMFSTable ( ),"MFSTable",25);
        // Numbers 26 to 39 are enumerations. Their getters return EEnum, their members are
        // literals made by eFactory, and eCreateInstance has no case for them, so it returns null
        // for these numbers.
        addEMetaObject(getMFSColor ( ),"MFSColor",26);
        addEMetaObject(getMFSCompression ( ),"MFSCompression",27);
        addEMetaObject(getMFSConditionOperator ( ),"MFSConditionOperator",28);
        addEMetaObject(getMFSConditionType ( ),"MFSConditionType",29);
        addEMetaObject(getMFSControlFunction ( ),"MFSControlFunction",30);
        addEMetaObject(getMFSDetectability ( ),"MFSDetectability",31);
        addEMetaObject(getMFSFormatType ( ),"MFSFormatType",32);
        addEMetaObject(getMFSHighlighting ( ),"MFSHighlighting",33);
        addEMetaObject(getMFSIntensity ( ),"MFSIntensity",34);
        addEMetaObject(getMFSJustification ( ),"MFSJustification",35);
        addEMetaObject(getMFSLineFormat ( ),"MFSLineFormat",36);
        addEMetaObject(getMFSMessageType ( ),"MFSMessageType",37);
        addEMetaObject(getMFSSystemLiteral ( ),"MFSSystemLiteral",38);
        addEMetaObject(getMFSValidation ( ),"MFSValidation",39);
    }
/**
 * Add all inherited features 
 */
    private void addAllInheritedFeatures() {
        // add all inherited features for MFSAttributes
        addInheritedFeaturesMFSAttributes();
        // add all inherited features for MFSCursor
        addInheritedFeaturesMFSCursor();
        // add all inherited features for MFSDevice
        addInheritedFeaturesMFSDevice();
        // add all inherited features for MFSDeviceField
        addInheritedFeaturesMFSDeviceField();
        // add all inherited features for MFSDevicePage
        addInheritedFeaturesMFSDevicePage();
        // add all inherited features for MFSDivision
        addInheritedFeaturesMFSDivision();
        // add all inherited features for MFSExit
        addInheritedFeaturesMFSExit();
        // add all inherited features for MFSExtendedAttributes
        addInheritedFeaturesMFSExtendedAttributes();
        // add all inherited features for MFSFeatures
        addInheritedFeaturesMFSFeatures();
        // add all inherited features for MFSFormat
        addInheritedFeaturesMFSFormat();
        // add all inherited features for MFSFunctionKey
        addInheritedFeaturesMFSFunctionKey();
        // add all inherited features for MFSFunctionKeyList
        addInheritedFeaturesMFSFunctionKeyList();
        // add all inherited features for MFSIfCondition
        addInheritedFeaturesMFSIfCondition();
        // add all inherited features for MFSLogicalPage
        addInheritedFeaturesMFSLogicalPage();
        // add all inherited features for MFSLogicalPageCondition
        addInheritedFeaturesMFSLogicalPageCondition();
        // add all inherited features for MFSMessage
        addInheritedFeaturesMFSMessage();
        // add all inherited features for MFSMessageField
        addInheritedFeaturesMFSMessageField();
        // add all inherited features for MFSOutlining
        addInheritedFeaturesMFSOutlining();
        // add all inherited features for MFSPageFormat
        addInheritedFeaturesMFSPageFormat();
        // add all inherited features for MFSPassword
        addInheritedFeaturesMFSPassword();
        // add all inherited features for MFSPen
        addInheritedFeaturesMFSPen();
        // add all inherited features for MFSPhysicalPage
        addInheritedFeaturesMFSPhysicalPage();
        // add all inherited features for MFSPosition
        addInheritedFeaturesMFSPosition();
        // add all inherited features for MFSSegment
        addInheritedFeaturesMFSSegment();
        // add all inherited features for MFSStatement
        addInheritedFeaturesMFSStatement();
        // add all inherited features for MFSTable
        addInheritedFeaturesMFSTable();
        // add all inherited features for MFSColor
        addInheritedFeaturesMFSColor();
        // add all inherited features for MFSCompression
        addInheritedFeaturesMFSCompression();
        // add all inherited features for MFSConditionOperator
        addInheritedFeaturesMFSConditionOperator();
        // add all inherited features for MFSConditionType
        addInheritedFeaturesMFSConditionType();
        // add all inherited features for MFSControlFunction
        addInheritedFeaturesMFSControlFunction();
        // add all inherited features for MFSDetectability
        addInheritedFeaturesMFSDetectability();
        // add all inherited features for MFSFormatType
        addInheritedFeaturesMFSFormatType();
        // add all inherited features for MFSHighlighting
        addInheritedFeaturesMFSHighlighting();
        // add all inherited features for MFSIntensity
        addInheritedFeaturesMFSIntensity();
        // add all inherited features for MFSJustification
        addInheritedFeaturesMFSJustification();
        // add all inherited features for MFSLineFormat
        addInheritedFeaturesMFSLineFormat();
        // add all inherited features for MFSMessageType
        addInheritedFeaturesMFSMessageType();
        // add all inherited features for MFSSystemLiteral
        addInheritedFeaturesMFSSystemLiteral();
        // add all inherited features for MFSValidation
        addInheritedFeaturesMFSValidation();
    }
    /**
     * Cached classes for numbers 0 to 25. Each field is null until its getter or create method
     * first runs; after that the same EClass is returned for the life of the package, because
     * every create method returns early when its field is already set.
     */
    private EClass classMfsAttributes = null;
    private EClass classMfsCursor = null;
    private EClass classMfsDevice = null;
    private EClass classMfsDeviceField = null;
    private EClass classMfsDevicePage = null;
    private EClass classMfsDivision = null;
    private EClass classMfsExit = null;
    private EClass classMfsExtendedAttributes = null;
    private EClass classMfsFeatures = null;
    private EClass classMfsFormat = null;
    private EClass classMfsFunctionKey = null;
    private EClass classMfsFunctionKeyList = null;
    private EClass classMfsIfCondition = null;
    private EClass classMfsLogicalPage = null;
    private EClass classMfsLogicalPageCondition = null;
    private EClass classMfsMessage = null;
    private EClass classMfsMessageField = null;
    private EClass classMfsOutlining = null;
    private EClass classMfsPageFormat = null;
    private EClass classMfsPassword = null;
    private EClass classMfsPen = null;
    private EClass classMfsPhysicalPage = null;
    private EClass classMfsPosition = null;
    private EClass classMfsSegment = null;
    private EClass classMfsStatement = null;
    private EClass classMfsTable = null;
    /**
     * Cached enumerations for numbers 26 to 39. They are filled the same lazy way as the classes
     * above, but typed EEnum, and their members are literals rather than attributes or references.
     */
    private EEnum classMfsColor = null;
    private EEnum classMfsCompression = null;
    private EEnum classMfsConditionOperator = null;
    private EEnum classMfsConditionType = null;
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
    /**
     * Static flag read and set by init(). Once it is true in a class loader, every later init()
     * call returns at once, whichever instance or thread calls it.
     */
    private static boolean isPackageInitialized = false;
    /**
     * One-shot guards for the initLinks methods. MFSStatement's link method is called from each of
     * its twelve subclasses as well as from its own place in initializeAllClassLinks. These flags
     * make every call after the first return without adding the classifier or its features to a
     * list a second time.
     */
    private boolean isInitializedMfsAttributes = false;
    private boolean isInitializedMfsCursor = false;
    private boolean isInitializedMfsDevice = false;
    private boolean isInitializedMfsDeviceField = false;
    private boolean isInitializedMfsDevicePage = false;
    private boolean isInitializedMfsDivision = false;
    private boolean isInitializedMfsExit = false;
    private boolean isInitializedMfsExtendedAttributes = false;
    private boolean isInitializedMfsFeatures = false;
    private boolean isInitializedMfsFormat = false;
    private boolean isInitializedMfsFunctionKey = false;
    private boolean isInitializedMfsFunctionKeyList = false;
    private boolean isInitializedMfsIfCondition = false;
    private boolean isInitializedMfsLogicalPage = false;
    private boolean isInitializedMfsLogicalPageCondition = false;
    private boolean isInitializedMfsMessage = false;
    private boolean isInitializedMfsMessageField = false;
    private boolean isInitializedMfsOutlining = false;
    private boolean isInitializedMfsPageFormat = false;
    private boolean isInitializedMfsPassword = false;
    private boolean isInitializedMfsPen = false;
    private boolean isInitializedMfsPhysicalPage = false;
    private boolean isInitializedMfsPosition = false;
    private boolean isInitializedMfsSegment = false;
    private boolean isInitializedMfsStatement = false;
    private boolean isInitializedMfsTable = false;
    private boolean isInitializedMfsColor = false;
    private boolean isInitializedMfsCompression = false;
    private boolean isInitializedMfsConditionOperator = false;
    private boolean isInitializedMfsConditionType = false;
    private boolean isInitializedMfsControlFunction = false;
    private boolean isInitializedMfsDetectability = false;
    private boolean isInitializedMfsFormatType = false;
    private boolean isInitializedMfsHighlighting = false;
    private boolean isInitializedMfsIntensity = false;
    private boolean isInitializedMfsJustification = false;
    private boolean isInitializedMfsLineFormat = false;
    private boolean isInitializedMfsMessageType = false;
    private boolean isInitializedMfsSystemLiteral = false;
    private boolean isInitializedMfsValidation = false;

	// ---- members added by MFSPackageImpl.2.java ----


	private void initializeAllFeatures() {
		// Types the features class by class and then the enumeration literals. Each call only
		// reads classifiers through getters and writes to the one feature it owns, so the calls do
		// not depend on each other's order. They do need createAllClasses to have run, because the
		// feature accessors read slots filled there.
		initFeatureMFSAttributesAttributeBytes();
		initFeatureMFSAttributesDetectable();
		initFeatureMFSAttributesIntensity();
		initFeatureMFSAttributesModified();
		initFeatureMFSAttributesNumeric();
		initFeatureMFSAttributesProtected();
		initFeatureMFSAttributesStrip();
		initFeatureMFSCursorPosition();
		initFeatureMFSCursorDeviceField();
		initFeatureMFSDeviceDefaultSystemControlArea();
		initFeatureMFSDeviceFeatures();
		initFeatureMFSDeviceFunctionKeyList();
		initFeatureMFSDevicePageFormat();
		initFeatureMFSDeviceSubstitution();
		initFeatureMFSDeviceType();
		initFeatureMFSDeviceWidth();
		initFeatureMFSDeviceSystemMessage();
		initFeatureMFSDevicePen();
		initFeatureMFSDeviceDivisions();
		initFeatureMFSDeviceCard();
		initFeatureMFSDeviceFieldAttributes();
		initFeatureMFSDeviceFieldExtendedAttributes();
		initFeatureMFSDeviceFieldLength();
		initFeatureMFSDeviceFieldPassword();
		initFeatureMFSDeviceFieldPen();
		initFeatureMFSDeviceFieldPosition();
		initFeatureMFSDeviceFieldValue();
		initFeatureMFSDeviceFieldOperatorControlTable();
		initFeatureMFSDevicePageFill();
		initFeatureMFSDevicePageMultiplePhysicalPageInput();
		initFeatureMFSDevicePagePhysicalPages();
		initFeatureMFSDivisionType();
		initFeatureMFSDivisionCompression();
		initFeatureMFSDivisionDevicePages();
		initFeatureMFSExitNumber();
		initFeatureMFSExitVector();
		initFeatureMFSExtendedAttributesColor();
		initFeatureMFSExtendedAttributesExtendedGraphicCharacterSet();
		initFeatureMFSExtendedAttributesHighlighting();
		initFeatureMFSExtendedAttributesMixed();
		initFeatureMFSExtendedAttributesOutlining();
		initFeatureMFSExtendedAttributesProgrammedSymbol();
		initFeatureMFSExtendedAttributesValidation();
		initFeatureMFSFeaturesCard();
		initFeatureMFSFeaturesDataEntryKeyboard();
		initFeatureMFSFeaturesFunctionKeys();
		initFeatureMFSFeaturesGroup();
		initFeatureMFSFeaturesIgnore();
		initFeatureMFSFeaturesLineLength();
		initFeatureMFSFeaturesPen();
		initFeatureMFSFormatDevices();
		initFeatureMFSFunctionKeyControlFunction();
		initFeatureMFSFunctionKeyLiteral();
		initFeatureMFSFunctionKeyListDeviceField();
		initFeatureMFSFunctionKeyListFunctionKeys();
		initFeatureMFSIfConditionAction();
		initFeatureMFSIfConditionOperator();
		initFeatureMFSIfConditionType();
		initFeatureMFSIfConditionValue();
		initFeatureMFSIfConditionNextCondition();
		initFeatureMFSLogicalPageCondition();
		initFeatureMFSLogicalPagePromptValue();
		initFeatureMFSLogicalPagePassword();
		initFeatureMFSLogicalPagePrompt();
		initFeatureMFSLogicalPageDevicePages();
		initFeatureMFSLogicalPageSegments();
		initFeatureMFSLogicalPageNextMessage();
		initFeatureMFSLogicalPageConditionOffset();
		initFeatureMFSLogicalPageConditionOperator();
		initFeatureMFSLogicalPageConditionValue();
		initFeatureMFSLogicalPageConditionMessageField();
		initFeatureMFSMessageFill();
		initFeatureMFSMessageIgnore();
		initFeatureMFSMessageOption();
		initFeatureMFSMessagePaging();
		initFeatureMFSMessageType();
		initFeatureMFSMessageLogicalPages();
		initFeatureMFSMessageFormat();
		initFeatureMFSMessageNextMessage();
		initFeatureMFSMessageFieldAttributes();
		initFeatureMFSMessageFieldExit();
		initFeatureMFSMessageFieldExtendedAttributes();
		initFeatureMFSMessageFieldFill();
		initFeatureMFSMessageFieldFirstByte();
		initFeatureMFSMessageFieldJustify();
		initFeatureMFSMessageFieldLength();
		initFeatureMFSMessageFieldLiteral();
		initFeatureMFSMessageFieldSystemControlArea();
		initFeatureMFSMessageFieldSystemLiteral();
		initFeatureMFSMessageFieldDeviceFields();
		initFeatureMFSOutliningLeft();
		initFeatureMFSOutliningOver();
		initFeatureMFSOutliningRight();
		initFeatureMFSOutliningUnder();
		initFeatureMFSPageFormatPrintLines();
		initFeatureMFSPageFormatLineFormat();
		initFeatureMFSPasswordPasswordFields();
		initFeatureMFSPenControlFunction();
		initFeatureMFSPenLiteral();
		initFeatureMFSPhysicalPageCursor();
		initFeatureMFSPhysicalPageDeviceFields();
		initFeatureMFSPositionRow();
		initFeatureMFSPositionColumn();
		initFeatureMFSSegmentExit();
		initFeatureMFSSegmentGraphic();
		initFeatureMFSSegmentMessageFields();
		initFeatureMFSStatementLabel();
		initFeatureMFSStatementComments();
		initFeatureMFSTableConditions();
		// From here on each enumeration literal gets its integer value and name. In every case the
		// value passed equals the slot the literal was added under in its enumeration's create
		// method; for example blue is slot 0 and value 0, neutral slot 7 and value 7.
		initLiteralMFSColorBlue();
		initLiteralMFSColorRed();
		initLiteralMFSColorGreen();
		initLiteralMFSColorPink();
		initLiteralMFSColorTurquoise();
		initLiteralMFSColorYellow();
		initLiteralMFSColorDefault();
		initLiteralMFSColorNeutral();
		initLiteralMFSCompressionFixed();
		initLiteralMFSCompressionShort();
		initLiteralMFSCompressionAll();
		initLiteralMFSConditionOperatorEqual();
		initLiteralMFSConditionOperatorNotEqual();
		initLiteralMFSConditionOperatorGreaterThan();
		initLiteralMFSConditionOperatorGreaterThanOrEqual();
		initLiteralMFSConditionOperatorLessThan();
		initLiteralMFSConditionOperatorLessThanOrEqual();
		initLiteralMFSConditionTypeData();
		initLiteralMFSConditionTypeLength();
		initLiteralMFSControlFunctionNoFunction();
		initLiteralMFSControlFunctionNextPhysicalPage();
		initLiteralMFSControlFunctionNextMessage();
		initLiteralMFSControlFunctionNextMessageProtected();
		initLiteralMFSControlFunctionNextLogicalPage();
		initLiteralMFSControlFunctionLogicalPageRequest();
		initLiteralMFSControlFunctionEndMultiplePhysicalPageInput();
		initLiteralMFSDetectabilityDeferred();
		initLiteralMFSDetectabilityImmediate();
		initLiteralMFSDetectabilityNondetectable();
		initLiteralMFSFormatTypeInput();
		initLiteralMFSFormatTypeOutput();
		initLiteralMFSFormatTypeInout();
		initLiteralMFSHighlightingDefault();
		initLiteralMFSHighlightingBlink();
		initLiteralMFSHighlightingReverse();
		initLiteralMFSHighlightingUnderline();
		initLiteralMFSIntensityNormal();
		initLiteralMFSIntensityHigh();
		initLiteralMFSIntensityNondisplayable();
		initLiteralMFSJustificationLeft();
		initLiteralMFSJustificationRight();
		initLiteralMFSLineFormatDefined();
		initLiteralMFSLineFormatSpace();
		initLiteralMFSLineFormatFloat();
		initLiteralMFSMessageTypeInput();
		initLiteralMFSMessageTypeOutput();
		// The twenty-five MFSSystemLiteral literals receive values 0 to 24 in this call order,
		// from lpageno at 0 through date1 at 5 to dateiso at 24, matching their slots in
		// createMFSSystemLiteral.
		initLiteralMFSSystemLiteralLpageno();
		initLiteralMFSSystemLiteralLtmsg();
		initLiteralMFSSystemLiteralLtname();
		initLiteralMFSSystemLiteralLtseq();
		initLiteralMFSSystemLiteralTime();
		initLiteralMFSSystemLiteralDate1();
		initLiteralMFSSystemLiteralYyddd();
		initLiteralMFSSystemLiteralDate2();
		initLiteralMFSSystemLiteralMmddyy();
		initLiteralMFSSystemLiteralDate3();
		initLiteralMFSSystemLiteralDdmmyy();
		initLiteralMFSSystemLiteralDate4();
		initLiteralMFSSystemLiteralYymmdd();
		initLiteralMFSSystemLiteralDate1y4();
		initLiteralMFSSystemLiteralYyyyddd();
		initLiteralMFSSystemLiteralDatejul();
		initLiteralMFSSystemLiteralDate2y4();
		initLiteralMFSSystemLiteralMmddyyyy();
		initLiteralMFSSystemLiteralDateusa();
		initLiteralMFSSystemLiteralDate3y4();
		initLiteralMFSSystemLiteralDdmmyyyy();
		initLiteralMFSSystemLiteralDateeur();
		initLiteralMFSSystemLiteralDate4y4();
		initLiteralMFSSystemLiteralYyyymmdd();
		initLiteralMFSSystemLiteralDateiso();
		initLiteralMFSValidationDefault();
		initLiteralMFSValidationFill();
		initLiteralMFSValidationField();
		initLiteralMFSValidationBoth();
	}

	/**
	 * Binds each classifier to its name and package. Classes also get their Java interface and the
	 * ecore meta-object at index 2; enumerations get index 9 through initEnum. Supertypes and
	 * feature lists are left for initializeAllClassLinks.
	 */
	protected void initializeAllClasses() {
		initClassMFSAttributes();
		initClassMFSCursor();
		initClassMFSDevice();
		initClassMFSDeviceField();
		initClassMFSDevicePage();
		initClassMFSDivision();
		initClassMFSExit();
		initClassMFSExtendedAttributes();
		initClassMFSFeatures();
		initClassMFSFormat();
		initClassMFSFunctionKey();
		initClassMFSFunctionKeyList();
		initClassMFSIfCondition();
		initClassMFSLogicalPage();
		initClassMFSLogicalPageCondition();
		initClassMFSMessage();
		initClassMFSMessageField();
		initClassMFSOutlining();
		initClassMFSPageFormat();
		initClassMFSPassword();
		initClassMFSPen();
		initClassMFSPhysicalPage();
		initClassMFSPosition();
		initClassMFSSegment();
		initClassMFSStatement();
		initClassMFSTable();
		initClassMFSColor();
		initClassMFSCompression();
		initClassMFSConditionOperator();
		initClassMFSConditionType();
		initClassMFSControlFunction();
		initClassMFSDetectability();
		initClassMFSFormatType();
		initClassMFSHighlighting();
		initClassMFSIntensity();
		initClassMFSJustification();
		initClassMFSLineFormat();
		initClassMFSMessageType();
		initClassMFSSystemLiteral();
		initClassMFSValidation();
	}

	/**
	 * Worked order: initLinksMFSAttributes and initLinksMFSCursor register first.
	 * initLinksMFSDevice then calls initLinksMFSStatement, so MFSStatement enters getEMetaObjects
	 * third, ahead of MFSDevice, although its own slot here is 24th. When the loop reaches
	 * initLinksMFSStatement, its flag is already set and it returns at once.
	 */
	protected void initializeAllClassLinks() {
		initLinksMFSAttributes();
		initLinksMFSCursor();
		initLinksMFSDevice();
		initLinksMFSDeviceField();
		initLinksMFSDevicePage();
		initLinksMFSDivision();
		initLinksMFSExit();
		initLinksMFSExtendedAttributes();
		initLinksMFSFeatures();
		initLinksMFSFormat();
		initLinksMFSFunctionKey();
		initLinksMFSFunctionKeyList();
		initLinksMFSIfCondition();
		initLinksMFSLogicalPage();
		initLinksMFSLogicalPageCondition();
		initLinksMFSMessage();
		initLinksMFSMessageField();
		initLinksMFSOutlining();
		initLinksMFSPageFormat();
		initLinksMFSPassword();
		initLinksMFSPen();
		initLinksMFSPhysicalPage();
		initLinksMFSPosition();
		initLinksMFSSegment();
		initLinksMFSStatement();
		initLinksMFSTable();
		initLinksMFSColor();
		initLinksMFSCompression();
		initLinksMFSConditionOperator();
		initLinksMFSConditionType();
		initLinksMFSControlFunction();
		initLinksMFSDetectability();
		initLinksMFSFormatType();
		initLinksMFSHighlighting();
		initLinksMFSIntensity();
		initLinksMFSJustification();
		initLinksMFSLineFormat();
		initLinksMFSMessageType();
		initLinksMFSSystemLiteral();
		initLinksMFSValidation();
	}

	/**
	 * Builds an extent only when the superclass reports none. A new ExtentAutoKeyImpl is handed to
	 * the resource factory registered for MFS.xmi, which makes a resource for it, and the package
	 * then adds itself to that extent as a list element.
	 */
	public Extent refExtent() {
		Extent extent = super.refExtent();
		if (extent == null) {
			extent = new ExtentAutoKeyImpl();
			ResourceFactoryRegister.getFactory("MFS.xmi").makeResource("MFS.xmi", extent);
			((List)extent).add(this);
		}
		return extent;
	}

	/**
	 * Prefers the superclass's resource. When there is none, it asks refExtent, which may create
	 * both the extent and its resource on the way, and returns the resource attached to that
	 * extent.
	 */
	public Resource refResource() {
		Resource resource = super.refResource();
		if (resource == null) {
			resource = refExtent().getResource();
		}
		return resource;
	}

	/**
	 * Creates the factory lazily. If neither the factory-taking constructor nor init() set one, a
	 * new MFSFactoryImpl is made and stored, so later calls, getMFSFactory and eCreateInstance all
	 * see that same object.
	 */
	public RefFactory getFactory() {
		EFactory eFactoryInstance = getEFactoryInstance();
		if (eFactoryInstance != null)
			return eFactoryInstance;
		else {
			eFactoryInstance = new MFSFactoryImpl();
			setEFactoryInstance(eFactoryInstance);
			return eFactoryInstance;
		}
	}
	/**
	 * Specifies whether the Package Initialization Method has been invoked .
	 */
	protected static boolean isPackageInitialized() {
		return isPackageInitialized;
	}
	/**
	 * Marks the end of the Package Initialization Method.
	 */
	protected static void markPackageInitialized() {
		isPackageInitialized = true;
	}
	/**
	 * This call will ensure that the static portion of your class is initialized properly.
	 */
	public static void init() {
		// The body runs at most once per class loader. The flag is set before the registry lookup,
		// so if a package is built here and that fails, a later init() call still returns
		// immediately without trying again.
		if (isPackageInitialized()) {
			return;
		}

		markPackageInitialized();
		try {
			// The registry lookup is the test. If a package is already registered under MFS.xmi,
			// the method ends without building anything; only a PackageNotRegisteredException
			// leads to constructing a new package.
			MFSPackage mfsp = (MFSPackage) RefRegister.getPackage("MFS.xmi");
		} catch (PackageNotRegisteredException e) {
			// Register this Package MFS.xmi and its corresponding EFactory
			EPackage ep = new MFSPackageImpl();
			// Set up the EFactory
			if (ep.getEFactoryInstance() == null) {
				// The no-argument constructor leaves the factory unset, so this step gives the
				// newly built package an MFSFactoryImpl unless something else installed one during
				// construction.
				ep.setEFactoryInstance(new MFSFactoryImpl());
			}
		}
	}

	/**
	 * Lazy accessor shared by all MFSAttributes feature accessors. It creates the class on first
	 * call, so a feature can be requested before createAllClasses runs, provided ePackage is
	 * already set.
	 */
	public EClass getMFSAttributes() {
		if (classMfsAttributes == null)
			classMfsAttributes = createMFSAttributes();
		return classMfsAttributes;
	}

	/**
	 * Attribute Bytes of the field
	 */
	public EAttribute getMFSAttributes_AttributeBytes() {
		// The pair (0, 0) selects feature slot 0, attributeBytes as added in createMFSAttributes,
		// of classifier 0 as registered in createAllClasses. The cast holds because that slot was
		// filled with an attribute instance.
		return (EAttribute)getMFSAttributes().getEFeature(0, 0, "MFS.xmi");
	}

	/**
	 * Attribute detectability State of an Attribute Byte
	 */
	public EAttribute getMFSAttributes_Detectable() {
		return (EAttribute)getMFSAttributes().getEFeature(1, 0, "MFS.xmi");
	}

	/**
	 * Attribute intensity State of an Attribute Byte
	 */
	public EAttribute getMFSAttributes_Intensity() {
		return (EAttribute)getMFSAttributes().getEFeature(2, 0, "MFS.xmi");
	}

	/**
	 * Attribute Modified State of an Attribute Byte
	 */
	public EAttribute getMFSAttributes_Modified() {
		return (EAttribute)getMFSAttributes().getEFeature(3, 0, "MFS.xmi");
	}

	/**
	 * Attribute numeric State of an Attribute Byte
	 */
	public EAttribute getMFSAttributes_Numeric() {
		return (EAttribute)getMFSAttributes().getEFeature(4, 0, "MFS.xmi");
	}

	/**
	 * Attribute protected State of an Attribute Byte
	 */
	public EAttribute getMFSAttributes_Protected() {
		return (EAttribute)getMFSAttributes().getEFeature(5, 0, "MFS.xmi");
	}

	/**
	 * Strip states of the field
	 */
	public EAttribute getMFSAttributes_Strip() {
		// Slot 6 is the last MFSAttributes feature. The class adds nothing inherited, so no slot
		// beyond 6 exists for classifier 0.
		return (EAttribute)getMFSAttributes().getEFeature(6, 0, "MFS.xmi");
	}

	public EClass getMFSCursor() {
		if (classMfsCursor == null)
			classMfsCursor = createMFSCursor();
		return classMfsCursor;
	}

	/**
	 * Specific position of the field
	 */
	public EAttribute getMFSCursor_Position() {
		// Classifier 1. Slot 0 is the position attribute and slot 1 the deviceField reference, in
		// the order createMFSCursor adds them, which is why the cast changes from EAttribute here
		// to EReference in the next accessor.
		return (EAttribute)getMFSCursor().getEFeature(0, 1, "MFS.xmi");
	}

	/**
	 * Name of the field that the cursor is associated with.
	 */
	public EReference getMFSCursor_DeviceField() {
		return (EReference)getMFSCursor().getEFeature(1, 1, "MFS.xmi");
	}

	public EClass getMFSDevice() {
		if (classMfsDevice == null)
			classMfsDevice = createMFSDevice();
		return classMfsDevice;
	}

	/**
	 * Default System Control Area
	 */
	public EAttribute getMFSDevice_DefaultSystemControlArea() {
		// MFSDevice is classifier 2. Its own attributes occupy slots 0 to 6 and its references 7
		// to 10. The inherited label and comments are appended at 11 and 12 and are reached
		// through the MFSStatement accessors, not through accessors named for MFSDevice.
		return (EAttribute)getMFSDevice().getEFeature(0, 2, "MFS.xmi");
	}

	/**
	 * Features
	 */
	public EAttribute getMFSDevice_Features() {
		return (EAttribute)getMFSDevice().getEFeature(1, 2, "MFS.xmi");
	}

	/**
	 * Number of the function key list
	 */
	public EAttribute getMFSDevice_FunctionKeyList() {
		return (EAttribute)getMFSDevice().getEFeature(2, 2, "MFS.xmi");
	}

	/**
	 * Name of the page format
	 */
	public EAttribute getMFSDevice_PageFormat() {
		return (EAttribute)getMFSDevice().getEFeature(3, 2, "MFS.xmi");
	}

	/**
	 * Substitution sequence
	 */
	public EAttribute getMFSDevice_Substitution() {
		return (EAttribute)getMFSDevice().getEFeature(4, 2, "MFS.xmi");
	}

	/**
	 * Device Type
	 */
	public EAttribute getMFSDevice_Type() {
		return (EAttribute)getMFSDevice().getEFeature(5, 2, "MFS.xmi");
	}

	/**
	 * Device width
	 */
	public EAttribute getMFSDevice_Width() {
		return (EAttribute)getMFSDevice().getEFeature(6, 2, "MFS.xmi");
	}

	/**
	 * The list of system messages
	 */
	public EReference getMFSDevice_SystemMessage() {
		// Slot 7 is the first MFSDevice reference, which is why the casts switch to EReference
		// from here through slot 10.
		return (EReference)getMFSDevice().getEFeature(7, 2, "MFS.xmi");
	}

	/**
	 * The Pen descriptor
	 */
	public EReference getMFSDevice_Pen() {
		return (EReference)getMFSDevice().getEFeature(8, 2, "MFS.xmi");
	}

	/**
	 * The list of divisions for the current device
	 */
	public EReference getMFSDevice_Divisions() {
		return (EReference)getMFSDevice().getEFeature(9, 2, "MFS.xmi");
	}

	/**
	 * Card Containment
	 */
	public EReference getMFSDevice_Card() {
		return (EReference)getMFSDevice().getEFeature(10, 2, "MFS.xmi");
	}

	public EClass getMFSDeviceField() {
		if (classMfsDeviceField == null)
			classMfsDeviceField = createMFSDeviceField();
		return classMfsDeviceField;
	}

	/**
	 * Field Attributes
	 */
	public EAttribute getMFSDeviceField_Attributes() {
		// Classifier 3. Attributes take slots 0 to 6, the operatorControlTable reference slot 7,
		// and the inherited label and comments slots 8 and 9.
		return (EAttribute)getMFSDeviceField().getEFeature(0, 3, "MFS.xmi");
	}

	/**
	 * Extended attributes of the device field
	 */
	public EAttribute getMFSDeviceField_ExtendedAttributes() {
		return (EAttribute)getMFSDeviceField().getEFeature(1, 3, "MFS.xmi");
	}

	/**
	 * Length of the field
	 */
	public EAttribute getMFSDeviceField_Length() {
		return (EAttribute)getMFSDeviceField().getEFeature(2, 3, "MFS.xmi");
	}

	/**
	 * Bypass password indicator
	 */
	public EAttribute getMFSDeviceField_Password() {
		return (EAttribute)getMFSDeviceField().getEFeature(3, 3, "MFS.xmi");
	}

	/**
	 * Bypass light pen indicator
	 */
	public EAttribute getMFSDeviceField_Pen() {
		return (EAttribute)getMFSDeviceField().getEFeature(4, 3, "MFS.xmi");
	}

	/**
	 * Starting position of the field in terms of row/column.
	 */
	public EAttribute getMFSDeviceField_Position() {
		return (EAttribute)getMFSDeviceField().getEFeature(5, 3, "MFS.xmi");
	}

	/**
	 * Initial contents of the field
	 */
	public EAttribute getMFSDeviceField_Value() {
		return (EAttribute)getMFSDeviceField().getEFeature(6, 3, "MFS.xmi");
	}

	/**
	 * Operator control table/operator control options
	 */
	public EReference getMFSDeviceField_OperatorControlTable() {
		return (EReference)getMFSDeviceField().getEFeature(7, 3, "MFS.xmi");
	}

	public EClass getMFSDevicePage() {
		if (classMfsDevicePage == null)
			classMfsDevicePage = createMFSDevicePage();
		return classMfsDevicePage;
	}

	/**
	 * Character to fill unused fields.
	 */
	public EAttribute getMFSDevicePage_Fill() {
		// Classifier 4. Two attributes at 0 and 1 and the physicalPages reference at 2; label and
		// comments follow at 3 and 4.
		return (EAttribute)getMFSDevicePage().getEFeature(0, 4, "MFS.xmi");
	}

	/**
	 * Specifies multiple page input from the device
	 */
	public EAttribute getMFSDevicePage_MultiplePhysicalPageInput() {
		return (EAttribute)getMFSDevicePage().getEFeature(1, 4, "MFS.xmi");
	}

	/**
	 * Physical Page Containment
	 */
	public EReference getMFSDevicePage_PhysicalPages() {
		return (EReference)getMFSDevicePage().getEFeature(2, 4, "MFS.xmi");
	}

	public EClass getMFSDivision() {
		if (classMfsDivision == null)
			classMfsDivision = createMFSDivision();
		return classMfsDivision;
	}

	/**
	 * Type of division
	 */
	public EAttribute getMFSDivision_Type() {
		// Classifier 5. Type and compression are attributes at 0 and 1, devicePages a reference at
		// 2, with label and comments appended at 3 and 4.
		return (EAttribute)getMFSDivision().getEFeature(0, 5, "MFS.xmi");
	}

	/**
	 * The compression option for the all attributes in this division of the device
	 */
	public EAttribute getMFSDivision_Compression() {
		return (EAttribute)getMFSDivision().getEFeature(1, 5, "MFS.xmi");
	}

	/**
	 * Device Pages
	 */
	public EReference getMFSDivision_DevicePages() {
		return (EReference)getMFSDivision().getEFeature(2, 5, "MFS.xmi");
	}

	public EClass getMFSExit() {
		if (classMfsExit == null)
			classMfsExit = createMFSExit();
		return classMfsExit;
	}

	/**
	 * Number associated with the exit.
	 */
	public EAttribute getMFSExit_Number() {
		// Classifier 6. Only two attribute slots exist, because MFSExit has no references and no
		// supertype.
		return (EAttribute)getMFSExit().getEFeature(0, 6, "MFS.xmi");
	}

	/**
	 * Vector address of the exit.
	 */
	public EAttribute getMFSExit_Vector() {
		return (EAttribute)getMFSExit().getEFeature(1, 6, "MFS.xmi");
	}

	// ---- members added by MFSPackageImpl.3.java ----


// *******************************************************************
// ACCESSOR METHODS
// *******************************************************************

/** 
 * Accessor method for class MFSExtendedAttributes
 */
public EClass getMFSExtendedAttributes() {
	if (classMfsExtendedAttributes == null) {
		classMfsExtendedAttributes = createMFSExtendedAttributes();
	}
	return classMfsExtendedAttributes;
}
/** 
 * Accessor method for attribute Color in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_Color () {
	// Classifier 7. Its seven attributes in slots 0 to 6 are all the features it has: no
	// references and no inherited slots.
	return (EAttribute)getMFSExtendedAttributes().getEFeature(0,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute ExtendedGraphicCharacterSet in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_ExtendedGraphicCharacterSet () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(1,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Highlighting in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_Highlighting () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(2,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Mixed in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_Mixed () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(3,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Outlining in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_Outlining () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(4,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute ProgrammedSymbol in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_ProgrammedSymbol () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(5,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Validation in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_Validation () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(6,7, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSFeatures
 */
public EClass getMFSFeatures() {
	if (classMfsFeatures == null) {
		classMfsFeatures = createMFSFeatures();
	}
	return classMfsFeatures;
}
/** 
 * Accessor method for attribute Card in class MFSFeatures
 */
public EAttribute getMFSFeatures_Card () {
	// Classifier 8. Seven attributes at 0 to 6, again with no references and no supertype.
	return (EAttribute)getMFSFeatures().getEFeature(0,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute DataEntryKeyboard in class MFSFeatures
 */
public EAttribute getMFSFeatures_DataEntryKeyboard () {
	return (EAttribute)getMFSFeatures().getEFeature(1,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute FunctionKeys in class MFSFeatures
 */
public EAttribute getMFSFeatures_FunctionKeys () {
	return (EAttribute)getMFSFeatures().getEFeature(2,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Group in class MFSFeatures
 */
public EAttribute getMFSFeatures_Group () {
	return (EAttribute)getMFSFeatures().getEFeature(3,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Ignore in class MFSFeatures
 */
public EAttribute getMFSFeatures_Ignore () {
	return (EAttribute)getMFSFeatures().getEFeature(4,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute LineLength in class MFSFeatures
 */
public EAttribute getMFSFeatures_LineLength () {
	return (EAttribute)getMFSFeatures().getEFeature(5,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Pen in class MFSFeatures
 */
public EAttribute getMFSFeatures_Pen () {
	return (EAttribute)getMFSFeatures().getEFeature(6,8, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSFormat
 */
public EClass getMFSFormat() {
	if (classMfsFormat == null) {
		classMfsFormat = createMFSFormat();
	}
	return classMfsFormat;
}
/** 
 * Accessor method for reference Devices in class MFSFormat
 */
public EReference getMFSFormat_Devices () {
	// Classifier 9. Its single own feature, the devices reference, is slot 0; the inherited label
	// and comments sit at 1 and 2.
	return (EReference)getMFSFormat().getEFeature(0,9, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSFunctionKey
 */
public EClass getMFSFunctionKey() {
	if (classMfsFunctionKey == null) {
		classMfsFunctionKey = createMFSFunctionKey();
	}
	return classMfsFunctionKey;
}
/** 
 * Accessor method for attribute ControlFunction in class MFSFunctionKey
 */
public EAttribute getMFSFunctionKey_ControlFunction () {
	// Classifier 10. Two attributes, controlFunction at 0 and literal at 1, and nothing else.
	return (EAttribute)getMFSFunctionKey().getEFeature(0,10, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Literal in class MFSFunctionKey
 */
public EAttribute getMFSFunctionKey_Literal () {
	return (EAttribute)getMFSFunctionKey().getEFeature(1,10, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSFunctionKeyList
 */
public EClass getMFSFunctionKeyList() {
	if (classMfsFunctionKeyList == null) {
		classMfsFunctionKeyList = createMFSFunctionKeyList();
	}
	return classMfsFunctionKeyList;
}
/**
 * Accessor method for reference deviceField in class MFSFunctionKeyList
 */
public EReference getMFSFunctionKeyList_DeviceField () {
	// Classifier 11. Both features are references, so both accessors cast to EReference.
	return (EReference)getMFSFunctionKeyList().getEFeature(0,11, "MFS.xmi"); 
}
/**
 * Accessor method for reference functionKeys in class MFSFunctionKeyList
 */
public EReference getMFSFunctionKeyList_FunctionKeys () {
	return (EReference)getMFSFunctionKeyList().getEFeature(1,11, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSIfCondition
 */
public EClass getMFSIfCondition() {
	if (classMfsIfCondition == null) {
		classMfsIfCondition = createMFSIfCondition();
	}
	return classMfsIfCondition;
}
/** 
 * Accessor method for attribute Action in class MFSIfCondition
 */
public EAttribute getMFSIfCondition_Action () {
	// Classifier 12. Four attributes at 0 to 3, the nextCondition reference at 4, inherited label
	// and comments at 5 and 6.
	return (EAttribute)getMFSIfCondition().getEFeature(0,12, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Operator in class MFSIfCondition
 */
public EAttribute getMFSIfCondition_Operator () {
	return (EAttribute)getMFSIfCondition().getEFeature(1,12, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Type in class MFSIfCondition
 */
public EAttribute getMFSIfCondition_Type () {
	return (EAttribute)getMFSIfCondition().getEFeature(2,12, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Value in class MFSIfCondition
 */
public EAttribute getMFSIfCondition_Value () {
	return (EAttribute)getMFSIfCondition().getEFeature(3,12, "MFS.xmi"); 
}
/**
 * Accessor method for reference nextCondition in class MFSIfCondition
 */
public EReference getMFSIfCondition_NextCondition () {
	return (EReference)getMFSIfCondition().getEFeature(4,12, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSLogicalPage
 */
public EClass getMFSLogicalPage() {
	if (classMfsLogicalPage == null) {
		classMfsLogicalPage = createMFSLogicalPage();
	}
	return classMfsLogicalPage;
}
/** 
 * Accessor method for attribute Condition in class MFSLogicalPage
 */
public EAttribute getMFSLogicalPage_Condition () {
	// Classifier 13. Two attributes at 0 and 1 and five references at 2 to 6; label and comments
	// follow at 7 and 8.
	return (EAttribute)getMFSLogicalPage().getEFeature(0,13, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute PromptValue in class MFSLogicalPage
 */
public EAttribute getMFSLogicalPage_PromptValue () {
	return (EAttribute)getMFSLogicalPage().getEFeature(1,13, "MFS.xmi"); 
}
/**
 * Accessor method for reference password in class MFSLogicalPage
 */
public EReference getMFSLogicalPage_Password () {
	return (EReference)getMFSLogicalPage().getEFeature(2,13, "MFS.xmi"); 
}
/**
 * Accessor method for reference prompt in class MFSLogicalPage
 */
public EReference getMFSLogicalPage_Prompt () {
	return (EReference)getMFSLogicalPage().getEFeature(3,13, "MFS.xmi"); 
}
/**
 * Accessor method for reference devicePages in class MFSLogicalPage
 */
public EReference getMFSLogicalPage_DevicePages () {
	return (EReference)getMFSLogicalPage().getEFeature(4,13, "MFS.xmi"); 
}
/**
 * Accessor method for reference segments in class MFSLogicalPage
 */
public EReference getMFSLogicalPage_Segments () {
	return (EReference)getMFSLogicalPage().getEFeature(5,13, "MFS.xmi"); 
}
/**
 * Accessor method for reference nextMessage in class MFSLogicalPage
 */
public EReference getMFSLogicalPage_NextMessage () {
	return (EReference)getMFSLogicalPage().getEFeature(6,13, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSLogicalPageCondition
 */
public EClass getMFSLogicalPageCondition() {
	if (classMfsLogicalPageCondition == null) {
		classMfsLogicalPageCondition = createMFSLogicalPageCondition();
	}
	return classMfsLogicalPageCondition;
}
/** 
 * Accessor method for attribute Offset in class MFSLogicalPageCondition
 */
public EAttribute getMFSLogicalPageCondition_Offset () {
	// Classifier 14. Three attributes at 0 to 2 and one reference at 3, with nothing inherited.
	return (EAttribute)getMFSLogicalPageCondition().getEFeature(0,14, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Operator in class MFSLogicalPageCondition
 */
public EAttribute getMFSLogicalPageCondition_Operator () {
	return (EAttribute)getMFSLogicalPageCondition().getEFeature(1,14, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Value in class MFSLogicalPageCondition
 */
public EAttribute getMFSLogicalPageCondition_Value () {
	return (EAttribute)getMFSLogicalPageCondition().getEFeature(2,14, "MFS.xmi"); 
}
/**
 * Accessor method for reference messageField in class MFSLogicalPageCondition
 */
public EReference getMFSLogicalPageCondition_MessageField () {
	return (EReference)getMFSLogicalPageCondition().getEFeature(3,14, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSMessage
 */
public EClass getMFSMessage() {
	if (classMfsMessage == null) {
		classMfsMessage = createMFSMessage();
	}
	return classMfsMessage;
}
/** 
 * Accessor method for attribute Fill in class MFSMessage
 */
public EAttribute getMFSMessage_Fill () {
	// Classifier 15. Five attributes at 0 to 4 and three references at 5 to 7; label and comments
	// are appended at 8 and 9.
	return (EAttribute)getMFSMessage().getEFeature(0,15, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Ignore in class MFSMessage
 */
public EAttribute getMFSMessage_Ignore () {
	return (EAttribute)getMFSMessage().getEFeature(1,15, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Option in class MFSMessage
 */
public EAttribute getMFSMessage_Option () {
	return (EAttribute)getMFSMessage().getEFeature(2,15, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Paging in class MFSMessage
 */
public EAttribute getMFSMessage_Paging () {
	return (EAttribute)getMFSMessage().getEFeature(3,15, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Type in class MFSMessage
 */
public EAttribute getMFSMessage_Type () {
	return (EAttribute)getMFSMessage().getEFeature(4,15, "MFS.xmi"); 
}
/**
 * Accessor method for reference logicalPages in class MFSMessage
 */
public EReference getMFSMessage_LogicalPages () {
	return (EReference)getMFSMessage().getEFeature(5,15, "MFS.xmi"); 
}
/**
 * Accessor method for reference format in class MFSMessage
 */
public EReference getMFSMessage_Format () {
	return (EReference)getMFSMessage().getEFeature(6,15, "MFS.xmi"); 
}
/**
 * Accessor method for reference nextMessage in class MFSMessage
 */
public EReference getMFSMessage_NextMessage () {
	return (EReference)getMFSMessage().getEFeature(7,15, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSMessageField
 */
public EClass getMFSMessageField() {
	if (classMfsMessageField == null) {
		classMfsMessageField = createMFSMessageField();
	}
	return classMfsMessageField;
}
/** 
 * Accessor method for attribute Attributes in class MFSMessageField
 */
public EAttribute getMFSMessageField_Attributes () {
	// Classifier 16. Ten attributes at 0 to 9 and the deviceFields reference at 10. Slots 11 to 13
	// hold features taken from the TDLang package, and 14 and 15 hold the MFSStatement label and
	// comments.
	return (EAttribute)getMFSMessageField().getEFeature(0,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Exit in class MFSMessageField
 */
public EAttribute getMFSMessageField_Exit () {
	return (EAttribute)getMFSMessageField().getEFeature(1,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute ExtendedAttributes in class MFSMessageField
 */
public EAttribute getMFSMessageField_ExtendedAttributes () {
	return (EAttribute)getMFSMessageField().getEFeature(2,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Fill in class MFSMessageField
 */
public EAttribute getMFSMessageField_Fill () {
	return (EAttribute)getMFSMessageField().getEFeature(3,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute FirstByte in class MFSMessageField
 */
public EAttribute getMFSMessageField_FirstByte () {
	return (EAttribute)getMFSMessageField().getEFeature(4,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Justify in class MFSMessageField
 */
public EAttribute getMFSMessageField_Justify () {
	return (EAttribute)getMFSMessageField().getEFeature(5,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Length in class MFSMessageField
 */
public EAttribute getMFSMessageField_Length () {
	return (EAttribute)getMFSMessageField().getEFeature(6,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Literal in class MFSMessageField
 */
public EAttribute getMFSMessageField_Literal () {
	return (EAttribute)getMFSMessageField().getEFeature(7,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute SystemControlArea in class MFSMessageField
 */
public EAttribute getMFSMessageField_SystemControlArea () {
	return (EAttribute)getMFSMessageField().getEFeature(8,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute SystemLiteral in class MFSMessageField
 */
public EAttribute getMFSMessageField_SystemLiteral () {
	return (EAttribute)getMFSMessageField().getEFeature(9,16, "MFS.xmi"); 
}
/**
 * Accessor method for reference deviceFields in class MFSMessageField
 */
public EReference getMFSMessageField_DeviceFields () {
	return (EReference)getMFSMessageField().getEFeature(10,16, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSOutlining
 */
public EClass getMFSOutlining() {
	if (classMfsOutlining == null) {
		classMfsOutlining = createMFSOutlining();
	}
	return classMfsOutlining;
}
/** 
 * Accessor method for attribute Left in class MFSOutlining
 */
public EAttribute getMFSOutlining_Left () {
	// Classifier 17. Four attributes at 0 to 3 and nothing inherited.
	return (EAttribute)getMFSOutlining().getEFeature(0,17, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Over in class MFSOutlining
 */
public EAttribute getMFSOutlining_Over () {
	return (EAttribute)getMFSOutlining().getEFeature(1,17, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Right in class MFSOutlining
 */
public EAttribute getMFSOutlining_Right () {
	return (EAttribute)getMFSOutlining().getEFeature(2,17, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Under in class MFSOutlining
 */
public EAttribute getMFSOutlining_Under () {
	return (EAttribute)getMFSOutlining().getEFeature(3,17, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSPageFormat
 */
public EClass getMFSPageFormat() {
	if (classMfsPageFormat == null) {
		classMfsPageFormat = createMFSPageFormat();
	}
	return classMfsPageFormat;
}
/** 
 * Accessor method for attribute PrintLines in class MFSPageFormat
 */
public EAttribute getMFSPageFormat_PrintLines () {
	// Classifier 18. printLines at 0 and lineFormat at 1, both attributes.
	return (EAttribute)getMFSPageFormat().getEFeature(0,18, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute LineFormat in class MFSPageFormat
 */
public EAttribute getMFSPageFormat_LineFormat () {
	return (EAttribute)getMFSPageFormat().getEFeature(1,18, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSPassword
 */
public EClass getMFSPassword() {
	if (classMfsPassword == null) {
		classMfsPassword = createMFSPassword();
	}
	return classMfsPassword;
}
/**
 * Accessor method for reference PasswordFields in class MFSPassword
 */
public EReference getMFSPassword_PasswordFields () {
	// Classifier 19. Its single own feature is the passwordFields reference at slot 0; label and
	// comments follow at 1 and 2.
	return (EReference)getMFSPassword().getEFeature(0,19, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSPen
 */
public EClass getMFSPen() {
	if (classMfsPen == null) {
		classMfsPen = createMFSPen();
	}
	return classMfsPen;
}
/** 
 * Accessor method for attribute ControlFunction in class MFSPen
 */
public EAttribute getMFSPen_ControlFunction () {
	// Classifier 20. Two attributes and nothing inherited.
	return (EAttribute)getMFSPen().getEFeature(0,20, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Literal in class MFSPen
 */
public EAttribute getMFSPen_Literal () {
	return (EAttribute)getMFSPen().getEFeature(1,20, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSPhysicalPage
 */
public EClass getMFSPhysicalPage() {
	if (classMfsPhysicalPage == null) {
		classMfsPhysicalPage = createMFSPhysicalPage();
	}
	return classMfsPhysicalPage;
}
/** 
 * Accessor method for attribute Cursor in class MFSPhysicalPage
 */
public EAttribute getMFSPhysicalPage_Cursor () {
	// Classifier 21. The cursor attribute is slot 0 and the deviceFields reference slot 1.
	return (EAttribute)getMFSPhysicalPage().getEFeature(0,21, "MFS.xmi"); 
}
/**
 * Accessor method for reference DeviceFields in class MFSPhysicalPage
 */
public EReference getMFSPhysicalPage_DeviceFields () {
	return (EReference)getMFSPhysicalPage().getEFeature(1,21, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSPosition
 */
public EClass getMFSPosition() {
	if (classMfsPosition == null) {
		classMfsPosition = createMFSPosition();
	}
	return classMfsPosition;
}
/** 
 * Accessor method for attribute Row in class MFSPosition
 */
public EAttribute getMFSPosition_Row () {
	// Classifier 22. Row at 0 and column at 1, both attributes.
	return (EAttribute)getMFSPosition().getEFeature(0,22, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Column in class MFSPosition
 */
public EAttribute getMFSPosition_Column () {
	return (EAttribute)getMFSPosition().getEFeature(1,22, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSSegment
 */
public EClass getMFSSegment() {
	if (classMfsSegment == null) {
		classMfsSegment = createMFSSegment();
	}
	return classMfsSegment;
}
/** 
 * Accessor method for attribute Exit in class MFSSegment
 */
public EAttribute getMFSSegment_Exit () {
	// Classifier 23. Two attributes at 0 and 1, the messageFields reference at 2, inherited label
	// and comments at 3 and 4.
	return (EAttribute)getMFSSegment().getEFeature(0,23, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Graphic in class MFSSegment
 */
public EAttribute getMFSSegment_Graphic () {
	return (EAttribute)getMFSSegment().getEFeature(1,23, "MFS.xmi"); 
}
/**
 * Accessor method for reference MessageFields in class MFSSegment
 */
public EReference getMFSSegment_MessageFields () {
	return (EReference)getMFSSegment().getEFeature(2,23, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSStatement
 */
public EClass getMFSStatement() {
	if (classMfsStatement == null) {
		classMfsStatement = createMFSStatement();
	}
	return classMfsStatement;
}
/** 
 * Accessor method for attribute Label in class MFSStatement
 */
public EAttribute getMFSStatement_Label () {
	// These two features are the shared ones. Each subclass's addInheritedFeatures method adds
	// these very objects to the subclass, so one EAttribute for label and one for comments serve
	// all twelve subclasses.
	return (EAttribute)getMFSStatement().getEFeature(0,24, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Comments in class MFSStatement
 */
public EAttribute getMFSStatement_Comments () {
	return (EAttribute)getMFSStatement().getEFeature(1,24, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSTable
 */
public EClass getMFSTable() {
	if (classMfsTable == null) {
		classMfsTable = createMFSTable();
	}
	return classMfsTable;
}
/**
 * Accessor method for reference conditions in class MFSTable
 */
public EReference getMFSTable_Conditions () {
	// Classifier 25. Its own reference sits at slot 0 and the inherited label and comments at 1
	// and 2.
	return (EReference)getMFSTable().getEFeature(0,25, "MFS.xmi"); 
}

/** 
 * Accessor method for EEnum MFSColor
 */
public EEnum getMFSColor() {
	// Enumeration getters follow the same lazy pattern but return EEnum. Their literal accessors
	// also go through getEFeature, passing the literal's slot first and the enumeration's number
	// second.
	if (classMfsColor == null) {
		classMfsColor = createMFSColor();
	}
	return classMfsColor;
}
/** 
 * Accessor method for enumeration literal Blue in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Blue () {
	// Slot 0 of classifier 26. initLiteralMFSColorBlue later gives this literal the value 0 as
	// well.
	return (EEnumLiteral)getMFSColor().getEFeature(0,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Red in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Red () {
	return (EEnumLiteral)getMFSColor().getEFeature(1,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Green in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Green () {
	return (EEnumLiteral)getMFSColor().getEFeature(2,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Pink in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Pink () {
	return (EEnumLiteral)getMFSColor().getEFeature(3,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Turquoise in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Turquoise () {
	return (EEnumLiteral)getMFSColor().getEFeature(4,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Yellow in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Yellow () {
	return (EEnumLiteral)getMFSColor().getEFeature(5,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Default in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Default () {
	return (EEnumLiteral)getMFSColor().getEFeature(6,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Neutral in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Neutral () {
	return (EEnumLiteral)getMFSColor().getEFeature(7,26, "MFS.xmi"); 
}
/** 
 * Accessor method for EEnum MFSCompression
 */
public EEnum getMFSCompression() {
	if (classMfsCompression == null) {
		classMfsCompression = createMFSCompression();
	}
	return classMfsCompression;
}
/** 
 * Accessor method for enumeration literal Fixed in EEnum MFSCompression
 */
public EEnumLiteral getMFSCompression_Fixed () {
	// Classifier 27 holds three literals: fixed, short and all at slots 0 to 2.
	return (EEnumLiteral)getMFSCompression().getEFeature(0,27, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Short in EEnum MFSCompression
 */
public EEnumLiteral getMFSCompression_Short () {
	return (EEnumLiteral)getMFSCompression().getEFeature(1,27, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal All in EEnum MFSCompression
 */
public EEnumLiteral getMFSCompression_All () {
	return (EEnumLiteral)getMFSCompression().getEFeature(2,27, "MFS.xmi"); 
}
/** 
 * Accessor method for EEnum MFSConditionOperator
 */
public EEnum getMFSConditionOperator() {
	if (classMfsConditionOperator == null) {
		classMfsConditionOperator = createMFSConditionOperator();
	}
	return classMfsConditionOperator;
}
/** 
 * Accessor method for enumeration literal Equal in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_Equal () {
	// Classifier 28 holds six comparison literals at slots 0 to 5, in the same order
	// initializeAllFeatures gives them values.
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(0,28, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal NotEqual in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_NotEqual () {
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(1,28, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal GreaterThan in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_GreaterThan () {
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(2,28, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal GreaterThanOrEqual in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_GreaterThanOrEqual () {
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(3,28, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal LessThan in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_LessThan () {
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(4,28, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal LessThanOrEqual in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_LessThanOrEqual () {
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(5,28, "MFS.xmi"); 
}
/** 
 * Accessor method for EEnum MFSConditionType
 */
public EEnum getMFSConditionType() {
	if (classMfsConditionType == null) {
		classMfsConditionType = createMFSConditionType();
	}
	return classMfsConditionType;
}

	// ---- members added by MFSPackageImpl.4.java ----


	public EEnumLiteral getMFSConditionType_Data() {
		// Classifier 29 holds just two literals, data at slot 0 and length at slot 1.
		return (EEnumLiteral) ((EClassifier) getMFSConditionType()).getEFeature(0,
				29, "MFS.xmi");
	}

	public EEnumLiteral getMFSConditionType_Length() {
		return (EEnumLiteral) ((EClassifier) getMFSConditionType()).getEFeature(1,
				29, "MFS.xmi");
	}

	public EEnum getMFSControlFunction() {
		if (classMfsControlFunction == null)
			classMfsControlFunction = createMFSControlFunction();


		return classMfsControlFunction;
	}

	public EEnumLiteral getMFSControlFunction_NoFunction() {
		// Classifier 30 holds seven literals at slots 0 to 6. The enumeration is used as the type
		// of MFSFunctionKey.controlFunction, MFSPen.controlFunction and MFSIfCondition.action.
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
		if (classMfsDetectability == null)
			classMfsDetectability = createMFSDetectability();


		return classMfsDetectability;
	}

	public EEnumLiteral getMFSDetectability_Deferred() {
		// Classifier 31. It types the detectable attribute of MFSAttributes.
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
		// Classifier 32. It types the type attribute of MFSDivision.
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
		// Classifier 33, four literals, used for the highlighting attribute of
		// MFSExtendedAttributes.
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
		// Classifier 34, three literals, used for the intensity attribute of MFSAttributes.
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
		// Classifier 35, two literals, used for the justify attribute of MFSMessageField.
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
		// Classifier 36, three literals, used for the lineFormat attribute of MFSPageFormat.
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
		// Classifier 37 in this package's numbering. This is unrelated to the ecore meta-object 37
		// that several attributes below use as their type, which is looked up in the ecore package
		// instead.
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

	public EEnumLiteral getMFSSystemLiteral_Lpageno() {
		// Classifier 38 has the most literals of any enumeration here: twenty-five, at slots 0 to
		// 24.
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
		// The last literal, slot 24 of classifier 38; initLiteralMFSSystemLiteralDateiso assigns
		// it value 24.
		return (EEnumLiteral) ((EClassifier) getMFSSystemLiteral()).getEFeature(24,
				38, "MFS.xmi");
	}

	public EEnum getMFSValidation() {
		if (classMfsValidation == null)
			classMfsValidation = createMFSValidation();


		return classMfsValidation;
	}

	public EEnumLiteral getMFSValidation_Default() {
		// Classifier 39, four literals, used for the validation attribute of
		// MFSExtendedAttributes.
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
		// Goes through getFactory, so calling it also creates and stores the default
		// MFSFactoryImpl when no factory was set.
		return (MFSFactory) getFactory();
	}

	protected EClass createMFSAttributes() {
		// The early return keeps the lazy getter and createAllClasses from building two classes.
		// Attributes are empty ecore instances at this point; their names in the meta-data and
		// their types are filled in later by the initFeature methods.
		if (classMfsAttributes != null)
			return classMfsAttributes;
		classMfsAttributes = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute attributeBytes = (EAttribute) ((EPackage) ePackage)
				.eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(attributeBytes,
				"attributeBytes", 0);
		EAttribute detectable = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(detectable, "detectable", 1);
		EAttribute intensity = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(intensity, "intensity", 2);
		EAttribute modified = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(modified, "modified", 3);
		EAttribute numeric = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(numeric, "numeric", 4);
		// The local variable has a different name because protected is a Java keyword; the feature
		// is still added under the name protected.
		EAttribute protectedFeature = (EAttribute) ((EPackage) ePackage)
				.eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(protectedFeature, "protected", 5);
		EAttribute strip = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsAttributes).addEFeature(strip, "strip", 6);
		return classMfsAttributes;
	}

	protected EClass addInheritedFeaturesMFSAttributes() {
		// Nothing to add. MFSAttributes is given no supertype in initLinksMFSAttributes, so its
		// slots end at 6.
		return classMfsAttributes;
	}

	protected EClass initClassMFSAttributes() {
		// Looked up again under ecore.xmi, the same registry key initializePackage used for the
		// field. The ecore meta-object at index 2 is then passed as the metaclass for this class.
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classMfsAttributes, (EClass) iep.getEMetaObject(2),
				MFSAttributes.class, "MFSAttributes", "com.ibm.etools.mfs");
		return classMfsAttributes;
	}

	protected EClass initLinksMFSAttributes() {
		// Guard against a second run; the flag is set before any list is touched.
		if (isInitializedMfsAttributes)
			return classMfsAttributes;
		isInitializedMfsAttributes = true;
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classMfsAttributes);
		// Attributes are added in slot order 0 to 6, so the order of this list matches the
		// getEFeature indices used by the accessors.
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
		// Typed with the ecore meta-object at index 37, the type also given to modified, numeric,
		// protected and strip. The four flags, as labelled in initFeatureMFSDevicePageFill, are
		// isMany, isRequired, isDerived and isChangeable: single-valued, optional, not derived and
		// changeable.
		EAttribute mfsAttributes_AttributeBytes = getMFSAttributes_AttributeBytes();
		((EPackageImpl) this).initStructuralFeature(mfsAttributes_AttributeBytes,
				(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37),
				"attributeBytes", "MFSAttributes", "com.ibm.etools.mfs", false, false, false, true);

		return mfsAttributes_AttributeBytes;
	}

	private EAttribute initFeatureMFSAttributesDetectable() {
		// Typed with this package's MFSDetectability enumeration. getMFSDetectability returns the
		// EEnum already built by createAllClasses, so no new classifier is made here.
		EAttribute mfsAttributes_Detectable = getMFSAttributes_Detectable();
		((EPackageImpl) this).initStructuralFeature(mfsAttributes_Detectable,
				getMFSDetectability(), "detectable", "MFSAttributes", "com.ibm.etools.mfs", false,
				false, false, true);

		return mfsAttributes_Detectable;
	}

	private EAttribute initFeatureMFSAttributesIntensity() {
		// Typed with the MFSIntensity enumeration, in the same way detectable uses
		// MFSDetectability.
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
		// Same ecore type 37 and flags as the other four MFSAttributes flags; only the name
		// differs.
		EAttribute mfsAttributes_Strip = getMFSAttributes_Strip();
		((EPackageImpl) this).initStructuralFeature(mfsAttributes_Strip,
				(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37),
				"strip", "MFSAttributes", "com.ibm.etools.mfs", false, false, false, true);

		return mfsAttributes_Strip;
	}
	
	
	/**
	 * Position is created as an attribute even though it is typed with the MFSPosition class
	 * later, while deviceField is created as a reference from ecore instance 29.
	 */
	protected EClass createMFSCursor() {
		if (classMfsCursor != null)
			return classMfsCursor;
		classMfsCursor = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute position = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classMfsCursor).addEFeature(position, "position", 0);
		EReference deviceField = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classMfsCursor).addEFeature(deviceField, "deviceField", 1);
		return classMfsCursor;
	}

	// ---- members added by MFSPackageImpl.5.java ----

	
	protected EClass addInheritedFeaturesMFSCursor()
	{
		// MFSCursor has no supertype, so no label or comments slots follow its two features.
		return classMfsCursor;
	}	
	
	protected EClass initClassMFSCursor()
	{
		
		// This local variable hides the ePackage field for the rest of the method. It comes from
		// the same ecore.xmi registry entry, and its meta-object at index 2 is the metaclass
		// passed to initClass.
		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");
	
		initClass(
			classMfsCursor,
			(EClass)ePackage.getEMetaObject(2),		// CLASS=2
			com.ibm.etools.mfs.MFSCursor.class,
			"MFSCursor", 
			"com.ibm.etools.mfs");
		return classMfsCursor;
	}
	
	protected EClass initLinksMFSCursor()
	{
		// No supertype is set for MFSCursor, unlike the MFSStatement subclasses. The class still
		// joins getEMetaObjects before its attribute and reference are listed.
		if(isInitializedMfsCursor)
		{	return classMfsCursor;}
		isInitializedMfsCursor = true;
		getEMetaObjects().add(classMfsCursor);
		// device cursor attributes
		((EDataStructure) classMfsCursor).getEAttributes().add(getMFSCursor_Position());
		//device cursor references
		((EStructure) classMfsCursor).getEReferences().add(getMFSCursor_DeviceField());
	
		return classMfsCursor;
	}
	
	private EAttribute 
		initFeatureMFSCursorPosition()
	{
		// An attribute typed with an MFS class rather than an ecore type: the MFSPosition EClass.
		// The same type is given to MFSDeviceField.position.
		EAttribute attrMfsCursor_Position = getMFSCursor_Position();
		initStructuralFeature(
			attrMfsCursor_Position,
			getMFSPosition(),
			"position",
			"MFSCursor",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsCursor_Position;
	}
	
	private EReference 
		initFeatureMFSCursorDeviceField()
	{
		// Single-valued link from a cursor to one device field.
		EReference refMfsCursor_DeviceField = getMFSCursor_DeviceField();
		initStructuralFeature(
			refMfsCursor_DeviceField,
			getMFSDeviceField(),
			"deviceField",
			"MFSCursor",
			"com.ibm.etools.mfs",
			false, false, false, true);
		// Every reference gets an initReference call after its structural setup. The arguments, as
		// labelled in initFeatureMFSDevicePagePhysicalPages, are container, ordered and unique;
		// here there is no container and the last flag is false.
		initReference(refMfsCursor_DeviceField, null, true ,false);
		return refMfsCursor_DeviceField;
	}
	
	/**
	 * Seven attributes first, then four references, so attribute slots are 0 to 6 and reference
	 * slots 7 to 10. addInheritedFeaturesMFSDevice continues numbering at 11.
	 */
	protected EClass createMFSDevice()
	{
		if(classMfsDevice != null)
		{	return classMfsDevice;}
		// instance ids of the ecore package: 2 = EClass, 0 = EAttribute, 29 = EReference
		classMfsDevice = (EClass) ePackage.eCreateInstance(2);
		//attributes
		EAttribute attrMfsDevice_DefaultSystemControlArea = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_DefaultSystemControlArea, "defaultSystemControlArea", 0);
		EAttribute attrMfsDevice_Features = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_Features, "features", 1);
		EAttribute attrMfsDevice_FunctionKeyList = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_FunctionKeyList, "functionKeyList", 2);
		EAttribute attrMfsDevice_PageFormat = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_PageFormat, "pageFormat", 3);
		EAttribute attrMfsDevice_Substitution = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_Substitution, "substitution", 4);
		EAttribute attrMfsDevice_Type = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_Type, "type", 5);
		EAttribute attrMfsDevice_Width = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_Width, "width", 6);
		//references
		EReference refMfsDevice_SystemMessage = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDevice).addEFeature(refMfsDevice_SystemMessage, "systemMessage", 7);
		EReference refMfsDevice_Pen = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDevice).addEFeature(refMfsDevice_Pen, "pen", 8);
		EReference refMfsDevice_Divisions = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDevice).addEFeature(refMfsDevice_Divisions, "divisions", 9);
		EReference refMfsDevice_Card = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDevice).addEFeature(refMfsDevice_Card, "card", 10);
		
		return classMfsDevice;
	}
	
	/**
	 * Appends the MFSStatement label and comments objects at slots 11 and 12, directly after
	 * MFSDevice's own range. Because both come from slots 0 and 1 of classifier 24, the very same
	 * two attributes are placed into every other subclass as well.
	 */
	protected EClass addInheritedFeaturesMFSDevice()
	{
		//init attributes label,comments
		((InternalEClassifier) classMfsDevice).addEFeature(getMFSStatement_Label(), "label", 11);
		((InternalEClassifier) classMfsDevice).addEFeature(getMFSStatement_Comments(), "comments", 12);
		return classMfsDevice;
	}
	
	protected EClass initClassMFSDevice()
	{
		// Another local that hides the ePackage field, fetched under the same registry key.
		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");	

		initClass(
			classMfsDevice,
			(EClass)ePackage.getEMetaObject(2),		// CLASS=2
			com.ibm.etools.mfs.MFSDevice.class,
			"MFSDevice", 
			"com.ibm.etools.mfs");			
		return classMfsDevice;
	}

	
	protected EClass initLinksMFSDevice()
	{
		// The guard comes first, then initLinksMFSStatement. That order means MFSStatement is
		// linked and listed in getEMetaObjects before MFSDevice names it as a supertype through
		// getEMetaObject(24).
		if(isInitializedMfsDevice)
		{	return classMfsDevice;}
		isInitializedMfsDevice = true;
		//this extends MFSStatement
		initLinksMFSStatement();
		((EGeneralizableElement) classMfsDevice).getESuper().add(
			getEMetaObject(24));
		
		getEMetaObjects().add(classMfsDevice);
		// get attributes
		List deviceAttrs = ((EDataStructure) classMfsDevice).getEAttributes();
		
		// Attributes are listed in slot order 0 to 6; the inherited label and comments are not
		// added to this list, only to the slots.
		deviceAttrs.add(getMFSDevice_DefaultSystemControlArea());
		deviceAttrs.add(getMFSDevice_Features());
		deviceAttrs.add(getMFSDevice_FunctionKeyList());
		deviceAttrs.add(getMFSDevice_PageFormat());
		deviceAttrs.add(getMFSDevice_Substitution());
		deviceAttrs.add(getMFSDevice_Type());
		deviceAttrs.add(getMFSDevice_Width());
		//and the same for references
		List deviceRefs = ((EStructure) classMfsDevice).getEReferences();
		// References in slot order 7 to 10, matching createMFSDevice.
		deviceRefs.add(getMFSDevice_SystemMessage());
		deviceRefs.add(getMFSDevice_Pen());
		deviceRefs.add(getMFSDevice_Divisions());
		deviceRefs.add(getMFSDevice_Card());
		
		return classMfsDevice;
	}
	
	//attribute inits below
	private EAttribute 
		initFeatureMFSDeviceDefaultSystemControlArea()
	{
		// Typed with the ecore meta-object at index 48. The same type is used by substitution,
		// type, value, fill, literal, promptValue and the MFSStatement label and comments.
		EAttribute attrMfsDevice_DefaultSystemControlArea = getMFSDevice_DefaultSystemControlArea();
		initStructuralFeature(
			attrMfsDevice_DefaultSystemControlArea,
			(EClassifier)ePackage.getEMetaObject(48),
			"defaultSystemControlArea",
			"MFSDevice",
			"com.ibm.etools.mfs",false,false,false,true);
		return attrMfsDevice_DefaultSystemControlArea;
	}
	
	private EAttribute
		initFeatureMFSDeviceFeatures()
	{
		EAttribute attrMfsDevice_Features = getMFSDevice_Features();
		// Another attribute whose type is an MFS class, MFSFeatures, as pageFormat and
		// functionKeyList below use MFSPageFormat and MFSFunctionKeyList.
		initStructuralFeature(
			attrMfsDevice_Features,											// get type MFSFeatures
			getMFSFeatures(),
			"features",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
		return attrMfsDevice_Features;
	}
	
	private EAttribute
		initFeatureMFSDeviceFunctionKeyList()
		{
		EAttribute attrMfsDevice_FunctionKeyList = getMFSDevice_FunctionKeyList();
		initStructuralFeature(
			attrMfsDevice_FunctionKeyList,								// get type MFSFunctionKeyList
			getMFSFunctionKeyList(),
			"functionKeyList",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
		
		return attrMfsDevice_FunctionKeyList;
		}
	
	private EAttribute
		initFeatureMFSDevicePageFormat()
	{
		EAttribute attrMfsDevice_PageFormat = getMFSDevice_PageFormat();
		initStructuralFeature(
			attrMfsDevice_PageFormat,										// get type MFSPageFormat
			getMFSPageFormat(),
			"pageFormat",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDevice_PageFormat;
	}
	
	private EAttribute 
		initFeatureMFSDeviceSubstitution()
	{
		EAttribute attrMfsDevice_Substitution = getMFSDevice_Substitution();
		initStructuralFeature(
			attrMfsDevice_Substitution,
			(EClassifier)ePackage.getEMetaObject(48),
			"substitution",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
		return attrMfsDevice_Substitution;
	}
	
	private EAttribute
		initFeatureMFSDeviceType()
	{
		EAttribute attrMfsDevice_Type = getMFSDevice_Type();
		initStructuralFeature(
			attrMfsDevice_Type,
			(EClassifier)ePackage.getEMetaObject(48),
			"type",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDevice_Type;
	}
	
	private EAttribute
		initFeatureMFSDeviceWidth()
	{
		EAttribute attrMfsDevice_Width = getMFSDevice_Width();
		// Typed with the ecore meta-object at index 42, shared with length, number, vector, group,
		// lineLength, offset, option, firstByte, printLines, row and column.
		initStructuralFeature(
			attrMfsDevice_Width,
			(EClassifier)ePackage.getEMetaObject(42),
			"width",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDevice_Width;
	}
	
	//references init
	private EReference
		initFeatureMFSDeviceSystemMessage()
	{
		EReference refMfsDevice_SystemMessage = getMFSDevice_SystemMessage();
		// The first flag, isMany, is true: a device can hold several system-message device fields.
		// initReference below passes false as its last flag, while divisions passes true.
		initStructuralFeature(
			refMfsDevice_SystemMessage,
			getMFSDeviceField(),
			"systemMessage",
			"MFSDevice",
			"com.ibm.etools.mfs",
			true, false, false, true);
		initReference(refMfsDevice_SystemMessage, null, true, false);
		return refMfsDevice_SystemMessage;
	}
	
	private EReference
		initFeatureMFSDevicePen()
	{		
		// Single-valued link from a device to one device field, set up with the same flags as
		// card.
		EReference refMfsDevice_Pen = getMFSDevice_Pen();
		initStructuralFeature(
			refMfsDevice_Pen,
			getMFSDeviceField(),
			"pen",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
		initReference(refMfsDevice_Pen, null, true, false);
		return refMfsDevice_Pen;
	}
	
	private EReference
		initFeatureMFSDeviceDivisions()
	{
		// Multi-valued, with the last initReference flag true. The same combination is used for
		// physicalPages, MFSDivision.devicePages, devices, functionKeys, segments, logicalPages,
		// passwordFields, messageFields and conditions.
		EReference refMfsDevice_Divisions = getMFSDevice_Divisions();
		initStructuralFeature(
			refMfsDevice_Divisions,
			getMFSDivision(),
			"divisions",
			"MFSDevice",
			"com.ibm.etools.mfs",
			true, false, false, true);
		initReference(refMfsDevice_Divisions, null,true,true);
		return refMfsDevice_Divisions;
	}
	private EReference 												//refer from Device class to DeviceField -"Card"
		initFeatureMFSDeviceCard()
	{
		// The card reference points at a single MFSDeviceField, with isMany false and the last
		// initReference flag false.
		EReference refMfsDevice_Card = getMFSDevice_Card();
		initStructuralFeature(
			refMfsDevice_Card,
			getMFSDeviceField(),
			"card",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
		initReference(refMfsDevice_Card, null,true,false);
		return refMfsDevice_Card;
	}
	
	protected EClass createMFSDeviceField()
	{
		if(classMfsDeviceField != null)
		{	return classMfsDeviceField;}
		// Seven attributes at 0 to 6 and one reference at 7. The inherited label and comments are
		// appended at 8 and 9 by the next method.
		classMfsDeviceField =
			(EClass) ePackage.eCreateInstance(2);
		//attributes
		EAttribute attrMfsDeviceField_Attributes = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Attributes, "attributes", 0);
		EAttribute attrMfsDeviceField_ExtendedAttributes = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_ExtendedAttributes, "extendedAttributes", 1);
		EAttribute attrMfsDeviceField_Length = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Length, "length", 2);
		EAttribute attrMfsDeviceField_Password = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Password, "password", 3);
		EAttribute attrMfsDeviceField_Pen = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Pen, "pen", 4);
		EAttribute attrMfsDeviceField_Position = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Position, "position", 5);
		EAttribute attrMfsDeviceField_Value = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Value, "value", 6);
		//link
		EReference refMfsDeviceField_OperatorControlTable = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDeviceField).addEFeature(refMfsDeviceField_OperatorControlTable, "operatorControlTable", 7);
		return classMfsDeviceField;
	}
	
	/**
	 * Continues numbering at 8, right after operatorControlTable, using the same two MFSStatement
	 * attribute objects as MFSDevice.
	 */
	protected EClass addInheritedFeaturesMFSDeviceField()
	{
		//init attributes label,comments
		((InternalEClassifier) classMfsDeviceField).addEFeature(getMFSStatement_Label(), "label", 8);
		((InternalEClassifier) classMfsDeviceField).addEFeature(getMFSStatement_Comments(), "comments", 9);
		return classMfsDeviceField;
	}
	
	protected EClass initClassMFSDeviceField()
	{
		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");	

		initClass(
			classMfsDeviceField,
			(EClass)ePackage.getEMetaObject(2),		// CLASS=2
			com.ibm.etools.mfs.MFSDeviceField.class,
			"MFSDeviceField", 
			"com.ibm.etools.mfs");			
		return classMfsDeviceField;
	}
	
	protected EClass initLinksMFSDeviceField()
	{
	// Guard, then linking MFSStatement before naming it as supertype, in the same order as
	// initLinksMFSDevice.
	if(isInitializedMfsDeviceField)
	{	return classMfsDeviceField;}
		isInitializedMfsDeviceField = true;
		initLinksMFSStatement();
		//this extends MFSStatement
		((EGeneralizableElement) classMfsDeviceField).getESuper().add(
			getEMetaObject(24));
		getEMetaObjects().add(classMfsDeviceField);
		
		List deviceFldAtrrs = ((EDataStructure) classMfsDeviceField).getEAttributes();
		deviceFldAtrrs.add(getMFSDeviceField_Attributes());
		deviceFldAtrrs.add(getMFSDeviceField_ExtendedAttributes());
		deviceFldAtrrs.add(getMFSDeviceField_Length());
		deviceFldAtrrs.add(getMFSDeviceField_Password());
		deviceFldAtrrs.add(getMFSDeviceField_Pen());
		deviceFldAtrrs.add(getMFSDeviceField_Position());
		deviceFldAtrrs.add(getMFSDeviceField_Value());
		//and the same for references
		((EStructure) classMfsDeviceField).getEReferences().add(getMFSDeviceField_OperatorControlTable());
		return classMfsDeviceField;
	}
	
	//MFSAttributes inits below - for MFSDeviceField
	private EAttribute initFeatureMFSDeviceFieldAttributes()
	{
		// Typed with the MFSAttributes class, so a device field's attributes value is itself an
		// MFSAttributes structure.
		EAttribute attrMfsDeviceField_Attributes = getMFSDeviceField_Attributes();
		initStructuralFeature(
			attrMfsDeviceField_Attributes,
			getMFSAttributes(),
			"attributes",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDeviceField_Attributes;
	}
	
	private EAttribute initFeatureMFSDeviceFieldExtendedAttributes()
	{
		// Typed with the MFSExtendedAttributes class, built by createAllClasses at number 7.
		EAttribute attrMfsDeviceField_ExtendedAttributes = getMFSDeviceField_ExtendedAttributes();
		initStructuralFeature(
			attrMfsDeviceField_ExtendedAttributes,
			getMFSExtendedAttributes(),
			"extendedAttributes",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDeviceField_ExtendedAttributes;
	}
	
	private EAttribute initFeatureMFSDeviceFieldLength()
	{
		EAttribute attrMfsDeviceField_Length = getMFSDeviceField_Length();
		initStructuralFeature(
			attrMfsDeviceField_Length,
			(EClassifier)ePackage.getEMetaObject(42),
			"length",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDeviceField_Length;
	}
	
	private EAttribute initFeatureMFSDeviceFieldPassword()
	{
		// Typed with ecore type 37, the same type as the MFSAttributes flags and MFSFeatures.card.
		EAttribute attrMfsDeviceField_Password = getMFSDeviceField_Password();
		initStructuralFeature(
			attrMfsDeviceField_Password,
			(EClassifier)ePackage.getEMetaObject(37),
			"password",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
		return attrMfsDeviceField_Password;
	}
	
	private EAttribute initFeatureMFSDeviceFieldPen()
	{
		// Typed with the MFSPen class, whereas MFSDevice.pen is a reference to a device field.
		EAttribute attrMfsDeviceField_Pen = getMFSDeviceField_Pen();
		initStructuralFeature(
			attrMfsDeviceField_Pen,
			getMFSPen(),
			"pen",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
		return attrMfsDeviceField_Pen;
	}
	
	private EAttribute initFeatureMFSDeviceFieldPosition()
	{
		EAttribute attrMfsDeviceField_Position = getMFSDeviceField_Position();
		initStructuralFeature(
			attrMfsDeviceField_Position,
			getMFSPosition(),
			"position",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDeviceField_Position;
	}
	
	private EAttribute initFeatureMFSDeviceFieldValue()
	{
		// Typed with ecore type 48, like the other text-valued features listed at
		// initFeatureMFSDeviceDefaultSystemControlArea.
		EAttribute attrMfsDeviceField_Value = getMFSDeviceField_Value();
		initStructuralFeature(
			attrMfsDeviceField_Value,
			(EClassifier)ePackage.getEMetaObject(48),
			"value",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDeviceField_Value;
	}
	
	//for MFSDeviceField, MFSTable
	private EReference initFeatureMFSDeviceFieldOperatorControlTable()
	{		
		// Single-valued reference to an MFSTable, with no container and the last initReference
		// flag false.
		EReference refMfsDeviceField_OperatorControlTable = getMFSDeviceField_OperatorControlTable();
		initStructuralFeature(
			refMfsDeviceField_OperatorControlTable,
			getMFSTable(),
			"operatorControlTable",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
		initReference(refMfsDeviceField_OperatorControlTable, null,true,false);
		return refMfsDeviceField_OperatorControlTable;
	}
	
	protected EClass 
		createMFSDevicePage()
	{
		// Two attributes at 0 and 1 and the physicalPages reference at 2. The comment lines inside
		// the method mark where references start.
		if(classMfsDevicePage != null)
		{	return classMfsDevicePage;}
		classMfsDevicePage =
			(EClass) ePackage.eCreateInstance(2);
		//attributes
		EAttribute attrMfsDevicePage_Fill = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevicePage).addEFeature(attrMfsDevicePage_Fill, "fill", 0);
		EAttribute attrMfsDevicePage_MultiplePhysicalPageInput = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevicePage).addEFeature(attrMfsDevicePage_MultiplePhysicalPageInput, "multiplePhysicalPageInput", 1);
		
		//links
		EReference refMfsDevicePage_PhysicalPages = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDevicePage).addEFeature(refMfsDevicePage_PhysicalPages, "physicalPages", 2);
		return classMfsDevicePage;
	}
	
	/**
	 * Appends label at 3 and comments at 4, directly after the physicalPages slot.
	 */
	protected EClass addInheritedFeaturesMFSDevicePage()
	{
		//init attributes label,comments
		((InternalEClassifier) classMfsDevicePage).addEFeature(getMFSStatement_Label(), "label", 3);
		((InternalEClassifier) classMfsDevicePage).addEFeature(getMFSStatement_Comments(), "comments", 4);
		return classMfsDevicePage;
	}

	// ---- members added by MFSPackageImpl.6.java ----

	//***
	//*** Cached instance classes, loaded lazily through class$
	//***
	static Class class$com$ibm$etools$mfs$MFSDevicePage;

	/**
	 * Static caches for Class objects. Each is filled the first time its initClass method runs, by
	 * loading the named interface through class$, and is reused afterwards by every package
	 * instance.
	 */
	static Class class$com$ibm$etools$mfs$MFSDivision;

	static Class class$com$ibm$etools$mfs$MFSExit;

	static Class class$com$ibm$etools$mfs$MFSExtendedAttributes;

	static Class class$com$ibm$etools$mfs$MFSFeatures;

	
	//Class Initialization
	protected EClass initClassMFSDevicePage() {
		// The instance class comes from the cache field, or is loaded by name through class$ when
		// the field is still null. A missing class surfaces as a NoClassDefFoundError from class$.
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		initClass(classMfsDevicePage,
			     (EClass) iep.getEMetaObject(2),
			     (class$com$ibm$etools$mfs$MFSDevicePage == null
			       ? (class$com$ibm$etools$mfs$MFSDevicePage = class$("com.ibm.etools.mfs.MFSDevicePage"))
			       : class$com$ibm$etools$mfs$MFSDevicePage),
			     "MFSDevicePage",
			     "com.ibm.etools.mfs"
		);
		return classMfsDevicePage;
	}
	
	//Link initialization
	protected EClass initLinksMFSDevicePage() {
		// Guard, then MFSStatement linking, then supertype, then registration, the order used by
		// every MFSStatement subclass.
		if (isInitializedMfsDevicePage) return classMfsDevicePage;
		isInitializedMfsDevicePage = true;
		initLinksMFSStatement();

		EClass ec = classMfsDevicePage;
		// The supertype list receives MFSStatement by its number, 24, via this package's
		// getEMetaObject.
		List lst = (List) ((EGeneralizableElement) ec).getESuper();
		lst.add(getEMetaObject(24));
 		lst = (List) getEMetaObjects();
		lst.add(classMfsDevicePage);

		//Create Attributes
		EDataStructure eds = (EDataStructure) classMfsDevicePage;
		lst = eds.getEAttributes();
		lst.add(getMFSDevicePage_Fill());
		lst.add(getMFSDevicePage_MultiplePhysicalPageInput());

		//Create References
		EStructure es = (EStructure) eds;
		// The same classifier object is cast to EStructure to reach its reference list; eds and es
		// are two views of classMfsDevicePage.
		lst = (List) es.getEReferences();
		lst.add(getMFSDevicePage_PhysicalPages());
		return classMfsDevicePage;
	}
	
	//Initialization of attribute "fill"
	private EAttribute initFeatureMFSDevicePageFill() {
		//Attribute Initialization
		EAttribute ea = getMFSDevicePage_Fill();

		// The inline labels here name the four flags that every initStructuralFeature call in this
		// class passes in the same order.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48),
			"fill",
			"MFSDevicePage",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "multiplePhysicalPageInput"
	private EAttribute initFeatureMFSDevicePageMultiplePhysicalPageInput() {
		//Attribute Initialization
		EAttribute ea = getMFSDevicePage_MultiplePhysicalPageInput();

		// Typed with ecore type 37, the same type as the MFSFeatures flags.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37),
			"multiplePhysicalPageInput",
			"MFSDevicePage",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of reference "physicalPages"
	private EReference initFeatureMFSDevicePagePhysicalPages() {
		//Reference Initialization
		EReference er = getMFSDevicePage_PhysicalPages();
		// Multi-valued list of MFSPhysicalPage objects. The initReference call that follows passes
		// true as its last flag.
		initStructuralFeature(er,
			getMFSPhysicalPage(),
			"physicalPages",
			"MFSDevicePage",
			"com.ibm.etools.mfs",
			true, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		initReference(er, null /*container*/, true /*ordered*/, true /*unique*/);	
		return er;
	}

	//Create a class
	protected EClass createMFSDivision() {
		//Return the class if it was already created
		if (classMfsDivision != null) return classMfsDivision;

		//Creating a class
		classMfsDivision = (EClass)((EPackage)ePackage).eCreateInstance(2);

		//Create Attributes
		EAttribute ea;
		// One local is reused for both attributes; each addEFeature call receives the object from
		// its own eCreateInstance call, under slots 0 and 1.
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsDivision).addEFeature(ea, "type",0);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsDivision).addEFeature(ea, "compression",1);

		//Create References
		EReference er = (EReference)((EPackage)ePackage).eCreateInstance(29);
		((InternalEClassifier)classMfsDivision).addEFeature(er, "devicePages",2);
		
		return classMfsDivision;
	}

	//Creating inherited Attributes
	protected EClass addInheritedFeaturesMFSDivision() {
		// Appends label at 3 and comments at 4, after the devicePages reference at 2.
		EAttribute ea;
		ea = getMFSStatement_Label();
		((InternalEClassifier)classMfsDivision).addEFeature(ea, "label",3);
		ea = getMFSStatement_Comments();
		((InternalEClassifier)classMfsDivision).addEFeature(ea, "comments",4);
		return classMfsDivision;
	}

	//Class Initialization
	protected EClass initClassMFSDivision() {
		// Uses the cached Class field for MFSDivision, loaded through class$ on first use.
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		initClass(classMfsDivision,
			     (EClass) iep.getEMetaObject(2),
			     (class$com$ibm$etools$mfs$MFSDivision == null
			       ? (class$com$ibm$etools$mfs$MFSDivision = class$("com.ibm.etools.mfs.MFSDivision"))
			       : class$com$ibm$etools$mfs$MFSDivision),
			     "MFSDivision",
			     "com.ibm.etools.mfs"
		);
		return classMfsDivision;
	}
	
	//Link initialization
	protected EClass initLinksMFSDivision() {
		// Same linking order as the other MFSStatement subclasses: guard, statement links,
		// supertype, registration, attributes, references.
		if (isInitializedMfsDivision) return classMfsDivision;
		isInitializedMfsDivision = true;
		initLinksMFSStatement();

		EClass ec = classMfsDivision;
		List lst = (List) ((EGeneralizableElement) ec).getESuper();
		lst.add(getEMetaObject(24));
 		lst = (List) getEMetaObjects();
		lst.add(classMfsDivision);

		//Create Attributes
		EDataStructure eds = (EDataStructure) classMfsDivision;
		lst = eds.getEAttributes();
		lst.add(getMFSDivision_Type());
		lst.add(getMFSDivision_Compression());

		//Create References
		EStructure es = (EStructure) eds;
		lst = (List) es.getEReferences();
		lst.add(getMFSDivision_DevicePages());
		return classMfsDivision;
	}
	
	//Initialization of attribute "type"
	private EAttribute initFeatureMFSDivisionType() {
		//Attribute Initialization
		EAttribute ea = getMFSDivision_Type();

		// The division type is typed with the MFSFormatType enumeration, number 32.
		initStructuralFeature(ea, 
			getMFSFormatType(),
			"type",
			"MFSDivision",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "compression"
	private EAttribute initFeatureMFSDivisionCompression() {
		//Attribute Initialization
		EAttribute ea = getMFSDivision_Compression();

		// Typed with the MFSCompression enumeration, number 27.
		initStructuralFeature(ea, 
			getMFSCompression(),
			"compression",
			"MFSDivision",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of reference "devicePages"
	private EReference initFeatureMFSDivisionDevicePages() {
		//Reference Initialization
		EReference er = getMFSDivision_DevicePages();
		// Multi-valued list of device pages with the last initReference flag true.
		// MFSLogicalPage.devicePages uses the same element type but passes false.
		initStructuralFeature(er,
			getMFSDevicePage(),
			"devicePages",
			"MFSDivision",
			"com.ibm.etools.mfs",
			true, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		initReference(er, null /*container*/, true /*ordered*/, true /*unique*/);	
		return er;
	}

	//Create a class
	protected EClass createMFSExit() {
		//Return the class if it was already created
		if (classMfsExit != null) return classMfsExit;

		//Creating a class
		classMfsExit = (EClass)((EPackage)ePackage).eCreateInstance(2);

		//Create Attributes
		EAttribute ea;
		// Two attributes only: number at slot 0 and vector at slot 1.
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExit).addEFeature(ea, "number",0);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExit).addEFeature(ea, "vector",1);

		return classMfsExit;
	}

	//Creating inherited Attributes
	protected EClass addInheritedFeaturesMFSExit() {
		// MFSExit has no supertype, so nothing is appended after slot 1.
		return classMfsExit;
	}

	//Class Initialization
	protected EClass initClassMFSExit() {
		// Uses the cached Class field for MFSExit, filled by class$ when still null.
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		initClass(classMfsExit,
			     (EClass) iep.getEMetaObject(2),
			     (class$com$ibm$etools$mfs$MFSExit == null
			       ? (class$com$ibm$etools$mfs$MFSExit = class$("com.ibm.etools.mfs.MFSExit"))
			       : class$com$ibm$etools$mfs$MFSExit),
			     "MFSExit",
			     "com.ibm.etools.mfs"
		);
		return classMfsExit;
	}
	
	//Link initialization
	protected EClass initLinksMFSExit() {
		// No statement linking and no supertype here, and no reference list is touched because
		// MFSExit has no references.
		if (isInitializedMfsExit) return classMfsExit;
		isInitializedMfsExit = true;

 		List lst = (List) getEMetaObjects();
		lst.add(classMfsExit);

		//Create Attributes
		EDataStructure eds = (EDataStructure) classMfsExit;
		lst = eds.getEAttributes();
		lst.add(getMFSExit_Number());
		lst.add(getMFSExit_Vector());
		return classMfsExit;
	}
	
	//Initialization of attribute "number"
	private EAttribute initFeatureMFSExitNumber() {
		//Attribute Initialization
		EAttribute ea = getMFSExit_Number();

		// Both MFSExit attributes use ecore type 42.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(42),
			"number",
			"MFSExit",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "vector"
	private EAttribute initFeatureMFSExitVector() {
		//Attribute Initialization
		EAttribute ea = getMFSExit_Vector();

		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(42),
			"vector",
			"MFSExit",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Create a class
	protected EClass createMFSExtendedAttributes() {
		//Return the class if it was already created
		if (classMfsExtendedAttributes != null) return classMfsExtendedAttributes;

		//Creating a class
		classMfsExtendedAttributes = (EClass)((EPackage)ePackage).eCreateInstance(2);

		//Create Attributes
		EAttribute ea;
		// Seven attributes in slots 0 to 6; three of them are typed with enumerations and one with
		// the MFSOutlining class in the initFeature methods below.
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "color",0);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "extendedGraphicCharacterSet",1);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "highlighting",2);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "mixed",3);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "outlining",4);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "programmedSymbol",5);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsExtendedAttributes).addEFeature(ea, "validation",6);

		return classMfsExtendedAttributes;
	}

	//Creating inherited Attributes
	protected EClass addInheritedFeaturesMFSExtendedAttributes() {
		// No supertype, so no inherited slots follow slot 6.
		return classMfsExtendedAttributes;
	}

	//Class Initialization
	protected EClass initClassMFSExtendedAttributes() {
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		// Uses the cached Class field for MFSExtendedAttributes.
		initClass(classMfsExtendedAttributes,
			     (EClass) iep.getEMetaObject(2),
			     (class$com$ibm$etools$mfs$MFSExtendedAttributes == null
			       ? (class$com$ibm$etools$mfs$MFSExtendedAttributes = class$("com.ibm.etools.mfs.MFSExtendedAttributes"))
			       : class$com$ibm$etools$mfs$MFSExtendedAttributes),
			     "MFSExtendedAttributes",
			     "com.ibm.etools.mfs"
		);
		return classMfsExtendedAttributes;
	}
	
	//Link initialization
	protected EClass initLinksMFSExtendedAttributes() {
		// Links attributes only; the class has no references and no supertype.
		if (isInitializedMfsExtendedAttributes) return classMfsExtendedAttributes;
		isInitializedMfsExtendedAttributes = true;

 		List lst = (List) getEMetaObjects();
		lst.add(classMfsExtendedAttributes);

		//Create Attributes
		EDataStructure eds = (EDataStructure) classMfsExtendedAttributes;
		lst = eds.getEAttributes();
		lst.add(getMFSExtendedAttributes_Color());
		lst.add(getMFSExtendedAttributes_ExtendedGraphicCharacterSet());
		lst.add(getMFSExtendedAttributes_Highlighting());
		lst.add(getMFSExtendedAttributes_Mixed());
		lst.add(getMFSExtendedAttributes_Outlining());
		lst.add(getMFSExtendedAttributes_ProgrammedSymbol());
		lst.add(getMFSExtendedAttributes_Validation());

		return classMfsExtendedAttributes;
	}
	
	//Initialization of attribute "color"
	private EAttribute initFeatureMFSExtendedAttributesColor() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_Color();

		// Typed with the MFSColor enumeration, number 26.
		initStructuralFeature(ea, 
			getMFSColor(),
			"color",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "extendedGraphicCharacterSet"
	private EAttribute initFeatureMFSExtendedAttributesExtendedGraphicCharacterSet() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_ExtendedGraphicCharacterSet();

		// Typed with ecore type 48.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48),
			"extendedGraphicCharacterSet",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "highlighting"
	private EAttribute initFeatureMFSExtendedAttributesHighlighting() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_Highlighting();

		// Typed with the MFSHighlighting enumeration, number 33.
		initStructuralFeature(ea, 
			getMFSHighlighting(),
			"highlighting",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "mixed"
	private EAttribute initFeatureMFSExtendedAttributesMixed() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_Mixed();

		// Typed with ecore type 37.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37),
			"mixed",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "outlining"
	private EAttribute initFeatureMFSExtendedAttributesOutlining() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_Outlining();

		// Typed with the MFSOutlining class, so this attribute holds a structure with four
		// ecore-type-37 fields.
		initStructuralFeature(ea, 
			getMFSOutlining(),
			"outlining",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "programmedSymbol"
	private EAttribute initFeatureMFSExtendedAttributesProgrammedSymbol() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_ProgrammedSymbol();

		// Typed with ecore type 48, like extendedGraphicCharacterSet.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48),
			"programmedSymbol",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Initialization of attribute "validation"
	private EAttribute initFeatureMFSExtendedAttributesValidation() {
		//Attribute Initialization
		EAttribute ea = getMFSExtendedAttributes_Validation();

		// Typed with the MFSValidation enumeration, number 39.
		initStructuralFeature(ea, 
			getMFSValidation(),
			"validation",
			"MFSExtendedAttributes",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	//Create a class
	protected EClass createMFSFeatures() {
		//Return the class if it was already created
		if (classMfsFeatures != null) return classMfsFeatures;

		//Creating a class
		classMfsFeatures = (EClass)((EPackage)ePackage).eCreateInstance(2);

		//Create Attributes
		EAttribute ea;
		// Seven attributes at slots 0 to 6 and nothing else.
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "card",0);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "dataEntryKeyboard",1);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "functionKeys",2);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "group",3);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "ignore",4);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "lineLength",5);
		ea = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
		((InternalEClassifier)classMfsFeatures).addEFeature(ea, "pen",6);

		return classMfsFeatures;
	}

	//Creating inherited Attributes
	protected EClass addInheritedFeaturesMFSFeatures() {
		// No supertype, so nothing is inherited.
		return classMfsFeatures;
	}

	//Class Initialization
	protected EClass initClassMFSFeatures() {
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		// Uses the cached Class field for MFSFeatures.
		initClass(classMfsFeatures,
			     (EClass) iep.getEMetaObject(2),
			     (class$com$ibm$etools$mfs$MFSFeatures == null
			       ? (class$com$ibm$etools$mfs$MFSFeatures = class$("com.ibm.etools.mfs.MFSFeatures"))
			       : class$com$ibm$etools$mfs$MFSFeatures),
			     "MFSFeatures",
			     "com.ibm.etools.mfs"
		);
		return classMfsFeatures;
	}
	
	//Link initialization
	protected EClass initLinksMFSFeatures() {
		// Links the seven attributes in slot order and nothing else.
		if (isInitializedMfsFeatures) return classMfsFeatures;
		isInitializedMfsFeatures = true;

 		List lst = (List) getEMetaObjects();
		lst.add(classMfsFeatures);

		//Create Attributes
		EDataStructure eds = (EDataStructure) classMfsFeatures;
		lst = eds.getEAttributes();
		lst.add(getMFSFeatures_Card());
		lst.add(getMFSFeatures_DataEntryKeyboard());
		lst.add(getMFSFeatures_FunctionKeys());
		lst.add(getMFSFeatures_Group());
		lst.add(getMFSFeatures_Ignore());
		lst.add(getMFSFeatures_LineLength());
		lst.add(getMFSFeatures_Pen());

		return classMfsFeatures;
	}
	
	//Initialization of attribute "card"
	private EAttribute initFeatureMFSFeaturesCard() {
		//Attribute Initialization
		EAttribute ea = getMFSFeatures_Card();

		// Typed with ecore type 37, as are dataEntryKeyboard, functionKeys, ignore and pen below;
		// group and lineLength use type 42 instead.
		initStructuralFeature(ea, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37),
			"card",
			"MFSFeatures",
			"com.ibm.etools.mfs",
			false, //isMany
			false, //isRequired
			false, //isDerived
			true //isChangeable
		);

		return ea;
	}

	// ---- members added by MFSPackageImpl.7.java ----


  
	private EAttribute initFeatureMFSFeaturesDataEntryKeyboard() {
    // Same ecore type and flags as card.
    EAttribute f = getMFSFeatures_DataEntryKeyboard();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37), "dataEntryKeyboard","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}
	
	private EAttribute initFeatureMFSFeaturesFunctionKeys() {
    EAttribute f = getMFSFeatures_FunctionKeys();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37), "functionKeys","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}
	
	private EAttribute initFeatureMFSFeaturesGroup() {
    // Ecore type 42, unlike the neighbouring flags.
    EAttribute f = getMFSFeatures_Group();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(42), "group","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}
	
	private EAttribute initFeatureMFSFeaturesIgnore() {
    EAttribute f = getMFSFeatures_Ignore();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37), "ignore","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}
	
	private EAttribute initFeatureMFSFeaturesLineLength() {
    // Ecore type 42, like group.
    EAttribute f = getMFSFeatures_LineLength();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(42), "lineLength","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}
	
	private EAttribute initFeatureMFSFeaturesPen() {
    // Ecore type 37, like card.
    EAttribute f = getMFSFeatures_Pen();
	  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37), "pen","MFSFeatures", "com.ibm.etools.mfs",false, false, false, true);
		return f;			
	}

	/**
	 * Create all local EFeatures for this class, and add them by index.
	 */
protected EClass createMFSFormat() {
	// A single reference, devices, at slot 0. Inherited label and comments follow at 1 and 2.
	if (classMfsFormat != null) {
		return classMfsFormat;
	}
	classMfsFormat = (EClass) ePackage.eCreateInstance(2);
	EReference eReference = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsFormat).addEFeature(eReference,"devices",0);
	return classMfsFormat;
}

	/**
	 * Add all inherited EFeatures from all superclasses for this class, and add them by index.
	 */
protected EClass addInheritedFeaturesMFSFormat() {	
	{
		// The braces only scope each local; label goes to slot 1 and comments to slot 2.
		EAttribute eAttribute = getMFSStatement_Label();
		((InternalEClassifier)classMfsFormat).addEFeature(eAttribute,"label",1);
	}
	{
		EAttribute eAttribute = getMFSStatement_Comments();
		((InternalEClassifier)classMfsFormat).addEFeature(eAttribute,"comments",2);
	}
	return classMfsFormat;
}

/**
	 * Define the structure of this class (meta class, instance interface, name and package).
	 */
protected EClass initClassMFSFormat() {
		// The cached Class field used here is declared further down in the class, which Java
		// allows for fields.
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classMfsFormat,(EClass) iep.getEMetaObject(2),class$com$ibm$etools$mfs$MFSFormat == null ? (class$com$ibm$etools$mfs$MFSFormat = class$("com.ibm.etools.mfs.MFSFormat")) : class$com$ibm$etools$mfs$MFSFormat,"MFSFormat", "com.ibm.etools.mfs");
	return classMfsFormat;
}

/**
	 * Link this class to its superclass, register it and add its features (runs once).
	 */
protected EClass initLinksMFSFormat() {
	// Same linking order as the other MFSStatement subclasses; MFSFormat has references but no
	// attributes of its own to list.
	if (isInitializedMfsFormat) {
		return classMfsFormat;
	}
	isInitializedMfsFormat = true;
	initLinksMFSStatement();
	((List)((EGeneralizableElement)classMfsFormat).getESuper()).add(((EPackageImpl)this).getEMetaObject(24));
	((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsFormat);

	((List)((EStructure)classMfsFormat).getEReferences()).add(getMFSFormat_Devices());
	return classMfsFormat;
}


private EReference initFeatureMFSFormatDevices() {
    // Multi-valued list of MFSDevice objects with the last initReference flag true.
    EReference f = getMFSFormat_Devices();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSDevice(), "devices","MFSFormat", "com.ibm.etools.mfs",true, false, false, true);
  ((EPackageImpl)this).initReference(f,null,true,true);
    return f;
}



	/**
	 * Create all local EFeatures for this class, and add them by index.
	 */
protected EClass createMFSFunctionKey() {
	// Two attributes at slots 0 and 1 and nothing else.
	if (classMfsFunctionKey != null) {
		return classMfsFunctionKey;
	}
	classMfsFunctionKey = (EClass) ePackage.eCreateInstance(2);
	EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsFunctionKey).addEFeature(eAttribute,"controlFunction",0);
	EAttribute eAttribute1 = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsFunctionKey).addEFeature(eAttribute1,"literal",1);
	return classMfsFunctionKey;
}

	/**
	 * Add all inherited EFeatures from all superclasses for this class, and add them by index.
	 */
protected EClass addInheritedFeaturesMFSFunctionKey() {
	// No supertype, so nothing is appended.
	return classMfsFunctionKey;
}

/**
	 * Define the structure of this class (meta class, instance interface, name and package).
	 */
protected EClass initClassMFSFunctionKey() {
		// Uses the cached Class field for MFSFunctionKey.
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classMfsFunctionKey,(EClass) iep.getEMetaObject(2),class$com$ibm$etools$mfs$MFSFunctionKey == null ? (class$com$ibm$etools$mfs$MFSFunctionKey = class$("com.ibm.etools.mfs.MFSFunctionKey")) : class$com$ibm$etools$mfs$MFSFunctionKey,"MFSFunctionKey", "com.ibm.etools.mfs");
	return classMfsFunctionKey;
}

/**
	 * Register this class and add its features (runs once).
	 */
protected EClass initLinksMFSFunctionKey() {
	// Guard, registration, then the two attributes; MFSFunctionKey gets no supertype.
	if (isInitializedMfsFunctionKey) {
		return classMfsFunctionKey;
	}
	isInitializedMfsFunctionKey = true;
	((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsFunctionKey);

	List attributes = ((EDataStructure)classMfsFunctionKey).getEAttributes();
	attributes.add(getMFSFunctionKey_ControlFunction());
	attributes.add(getMFSFunctionKey_Literal());

	((EStructure)classMfsFunctionKey).getEReferences();
	return classMfsFunctionKey;
}


private EAttribute initFeatureMFSFunctionKeyControlFunction() {
    // Typed with the MFSControlFunction enumeration, number 30.
    EAttribute f = getMFSFunctionKey_ControlFunction();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSControlFunction(), "controlFunction","MFSFunctionKey", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}

  
private EAttribute initFeatureMFSFunctionKeyLiteral() {
    // Typed with ecore type 48.
    EAttribute f = getMFSFunctionKey_Literal();
  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), "literal","MFSFunctionKey", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}


	/**
	 * Create all local EFeatures for this class, and add them by index.
	 */
protected EClass createMFSFunctionKeyList() {
	// Two references and no attributes: deviceField at slot 0 and functionKeys at slot 1.
	if (classMfsFunctionKeyList != null) {
		return classMfsFunctionKeyList;
	}
	classMfsFunctionKeyList = (EClass) ePackage.eCreateInstance(2);
	EReference eReference = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsFunctionKeyList).addEFeature(eReference,"deviceField",0);
	EReference eReference1 = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsFunctionKeyList).addEFeature(eReference1,"functionKeys",1);
	return classMfsFunctionKeyList;
}

	/**
	 * Add all inherited EFeatures from all superclasses for this class, and add them by index.
	 */
protected EClass addInheritedFeaturesMFSFunctionKeyList() {
	// No supertype, so nothing is appended.
	return classMfsFunctionKeyList;
}

/**
	 * Define the structure of this class (meta class, instance interface, name and package).
	 */
protected EClass initClassMFSFunctionKeyList() {
		// Uses the cached Class field for MFSFunctionKeyList.
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classMfsFunctionKeyList,(EClass) iep.getEMetaObject(2),class$com$ibm$etools$mfs$MFSFunctionKeyList == null ? (class$com$ibm$etools$mfs$MFSFunctionKeyList = class$("com.ibm.etools.mfs.MFSFunctionKeyList")) : class$com$ibm$etools$mfs$MFSFunctionKeyList,"MFSFunctionKeyList", "com.ibm.etools.mfs");
	return classMfsFunctionKeyList;
}

/**
	 * Register this class and add its features (runs once).
	 */
protected EClass initLinksMFSFunctionKeyList() {
	// Links only the two references, since the class has no attributes.
	if (isInitializedMfsFunctionKeyList) {
		return classMfsFunctionKeyList;
	}
	isInitializedMfsFunctionKeyList = true;
	((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsFunctionKeyList);

	List references = ((EStructure)classMfsFunctionKeyList).getEReferences();
	references.add(getMFSFunctionKeyList_DeviceField());
	references.add(getMFSFunctionKeyList_FunctionKeys());
	return classMfsFunctionKeyList;
}


private EReference initFeatureMFSFunctionKeyListDeviceField() {
    // Single-valued link to one MFSDeviceField, with the last initReference flag false.
    EReference f = getMFSFunctionKeyList_DeviceField();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSDeviceField(), "deviceField","MFSFunctionKeyList", "com.ibm.etools.mfs",false, false, false, true);
  ((EPackageImpl)this).initReference(f,null,true,false);
    return f;
}

  
private EReference initFeatureMFSFunctionKeyListFunctionKeys() {
    // Multi-valued list of MFSFunctionKey objects with the last initReference flag true.
    EReference f = getMFSFunctionKeyList_FunctionKeys();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSFunctionKey(), "functionKeys","MFSFunctionKeyList", "com.ibm.etools.mfs",true, false, false, true);
  ((EPackageImpl)this).initReference(f,null,true,true);
    return f;
}


	/**
	 * Create all local EFeatures for this class, and add them by index.
	 */
protected EClass createMFSIfCondition() {
	// Four attributes at 0 to 3 and the nextCondition reference at 4; inherited label and comments
	// follow at 5 and 6.
	if (classMfsIfCondition != null) {
		return classMfsIfCondition;
	}
	classMfsIfCondition = (EClass) ePackage.eCreateInstance(2);
	EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute,"action",0);
	EAttribute eAttribute1 = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute1,"operator",1);
	EAttribute eAttribute2 = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute2,"type",2);
	EAttribute eAttribute3 = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute3,"value",3);
	EReference eReference = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsIfCondition).addEFeature(eReference,"nextCondition",4);
	return classMfsIfCondition;
}

	/**
	 * Add all inherited EFeatures from all superclasses for this class, and add them by index.
	 */
protected EClass addInheritedFeaturesMFSIfCondition() {	
	{
		// Appends label at 5 and comments at 6.
		EAttribute eAttribute = getMFSStatement_Label();
		((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute,"label",5);
	}
	{
		EAttribute eAttribute = getMFSStatement_Comments();
		((InternalEClassifier)classMfsIfCondition).addEFeature(eAttribute,"comments",6);
	}
	return classMfsIfCondition;
}

/**
	 * Define the structure of this class (meta class, instance interface, name and package).
	 */
protected EClass initClassMFSIfCondition() {
		// Uses the cached Class field for MFSIfCondition.
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classMfsIfCondition,(EClass) iep.getEMetaObject(2),class$com$ibm$etools$mfs$MFSIfCondition == null ? (class$com$ibm$etools$mfs$MFSIfCondition = class$("com.ibm.etools.mfs.MFSIfCondition")) : class$com$ibm$etools$mfs$MFSIfCondition,"MFSIfCondition", "com.ibm.etools.mfs");
	return classMfsIfCondition;
}

/**
	 * Link this class to its superclass, register it and add its features (runs once).
	 */
protected EClass initLinksMFSIfCondition() {
	// Same linking order as the other MFSStatement subclasses.
	if (isInitializedMfsIfCondition) {
		return classMfsIfCondition;
	}
	isInitializedMfsIfCondition = true;
	initLinksMFSStatement();
	((List)((EGeneralizableElement)classMfsIfCondition).getESuper()).add(((EPackageImpl)this).getEMetaObject(24));
	((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsIfCondition);

	List attributes = ((EDataStructure)classMfsIfCondition).getEAttributes();
	attributes.add(getMFSIfCondition_Action());
	attributes.add(getMFSIfCondition_Operator());
	attributes.add(getMFSIfCondition_Type());
	attributes.add(getMFSIfCondition_Value());

	((List)((EStructure)classMfsIfCondition).getEReferences()).add(getMFSIfCondition_NextCondition());
	return classMfsIfCondition;
}


private EAttribute initFeatureMFSIfConditionAction() {
    // The action is typed with MFSControlFunction, the same enumeration used by
    // MFSFunctionKey.controlFunction.
    EAttribute f = getMFSIfCondition_Action();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSControlFunction(), "action","MFSIfCondition", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}

  
private EAttribute initFeatureMFSIfConditionOperator() {
    // Typed with MFSConditionOperator, shared with MFSLogicalPageCondition.operator.
    EAttribute f = getMFSIfCondition_Operator();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSConditionOperator(), "operator","MFSIfCondition", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}

  
private EAttribute initFeatureMFSIfConditionType() {
    // Typed with the two-literal MFSConditionType enumeration.
    EAttribute f = getMFSIfCondition_Type();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSConditionType(), "type","MFSIfCondition", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}

  
private EAttribute initFeatureMFSIfConditionValue() {
    // Typed with ecore type 48.
    EAttribute f = getMFSIfCondition_Value();
  ((EPackageImpl)this).initStructuralFeature(f,(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), "value","MFSIfCondition", "com.ibm.etools.mfs",false, false, false, true);
    return f;
}

  
private EReference initFeatureMFSIfConditionNextCondition() {
    // The reference type is MFSIfCondition itself, so one condition can refer to another of the
    // same class. getMFSIfCondition returns the class already built, so no new classifier is
    // created.
    EReference f = getMFSIfCondition_NextCondition();
  ((EPackageImpl)this).initStructuralFeature(f,getMFSIfCondition(), "nextCondition","MFSIfCondition", "com.ibm.etools.mfs",false, false, false, true);
  ((EPackageImpl)this).initReference(f,null,true,false);
    return f;
}


	/**
	 * Create all local EFeatures for this class, and add them by index.
	 */
protected EClass createMFSLogicalPage() {
	// Two attributes at 0 and 1, then five references at 2 to 6; inherited label and comments
	// continue at 7 and 8.
	if (classMfsLogicalPage != null) {
		return classMfsLogicalPage;
	}
	classMfsLogicalPage = (EClass) ePackage.eCreateInstance(2);
	EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eAttribute,"condition",0);
	EAttribute eAttribute1 = (EAttribute) ePackage.eCreateInstance(0);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eAttribute1,"promptValue",1);
	EReference eReference = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eReference,"password",2);
	EReference eReference1 = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eReference1,"prompt",3);
	EReference eReference2 = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eReference2,"devicePages",4);
	EReference eReference3 = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eReference3,"segments",5);
	EReference eReference4 = (EReference) ePackage.eCreateInstance(29);
	((InternalEClassifier)classMfsLogicalPage).addEFeature(eReference4,"nextMessage",6);
	return classMfsLogicalPage;
}

	/**
	 * Add all inherited EFeatures from all superclasses for this class, and add them by index.
	 */
protected EClass addInheritedFeaturesMFSLogicalPage() {	
	{
		// Appends label at 7 and comments at 8.
		EAttribute eAttribute = getMFSStatement_Label();
		((InternalEClassifier)classMfsLogicalPage).addEFeature(eAttribute,"label",7);
	}
	{
		EAttribute eAttribute = getMFSStatement_Comments();
		((InternalEClassifier)classMfsLogicalPage).addEFeature(eAttribute,"comments",8);
	}
	return classMfsLogicalPage;
}

/**
	 * Define the structure of this class (meta class, instance interface, name and package).
	 */
protected EClass initClassMFSLogicalPage() {
		// Uses the cached Class field for MFSLogicalPage.
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initClass(classMfsLogicalPage,(EClass) iep.getEMetaObject(2),class$com$ibm$etools$mfs$MFSLogicalPage == null ? (class$com$ibm$etools$mfs$MFSLogicalPage = class$("com.ibm.etools.mfs.MFSLogicalPage")) : class$com$ibm$etools$mfs$MFSLogicalPage,"MFSLogicalPage", "com.ibm.etools.mfs");
	return classMfsLogicalPage;
}
	/**
	 * Cached Class instances for the metaobject interfaces.
	 */
	static Class class$com$ibm$etools$mfs$MFSFormat;

	/**
	 * Cache fields for the Class objects used by the Format, FunctionKey, FunctionKeyList,
	 * IfCondition and LogicalPage initClass methods, declared after the methods that use them.
	 */
	static Class class$com$ibm$etools$mfs$MFSFunctionKey;

	static Class class$com$ibm$etools$mfs$MFSFunctionKeyList;

	static Class class$com$ibm$etools$mfs$MFSIfCondition;

	static Class class$com$ibm$etools$mfs$MFSLogicalPage;

	// ---- members added by MFSPackageImpl.8.java ----


protected
EClass
  initLinksMFSLogicalPage()
{
  // Guard, statement linking, supertype, registration, then two attributes and five references in
  // slot order.
  if (isInitializedMfsLogicalPage)
   {
    return classMfsLogicalPage;
  }
  isInitializedMfsLogicalPage = true;
  initLinksMFSStatement();

  // Set super types
  ((List)((EGeneralizableElement)classMfsLogicalPage).getESuper()).add(getEMetaObject(24));
  ((List)getEMetaObjects()).add(classMfsLogicalPage);

  // Initialize class
  List eAttributes = ((EDataStructure)classMfsLogicalPage).getEAttributes();
  eAttributes.add(getMFSLogicalPage_Condition());
  eAttributes.add(getMFSLogicalPage_PromptValue());

  // Initialize references
  List eReferences = ((EStructure)classMfsLogicalPage).getEReferences();
  eReferences.add(getMFSLogicalPage_Password());
  eReferences.add(getMFSLogicalPage_Prompt());
  eReferences.add(getMFSLogicalPage_DevicePages());
  eReferences.add(getMFSLogicalPage_Segments());
  eReferences.add(getMFSLogicalPage_NextMessage());

  return classMfsLogicalPage;
}

private
EAttribute
  initFeatureMFSLogicalPageCondition()
{
  // Typed with the MFSLogicalPageCondition class, number 14.
  EAttribute eAttribute = getMFSLogicalPage_Condition();
  initStructuralFeature(eAttribute, getMFSLogicalPageCondition(), "condition", "MFSLogicalPage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSLogicalPagePromptValue()
{
  EAttribute eAttribute = getMFSLogicalPage_PromptValue();
  // Typed with ecore type 48.
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(48), "promptValue", "MFSLogicalPage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EReference
  initFeatureMFSLogicalPagePassword()
{
  // Single-valued, yet the last initReference flag is true, the same flag the multi-valued child
  // lists pass.
  EReference eReference = getMFSLogicalPage_Password();
  initStructuralFeature(eReference, getMFSPassword(), "password", "MFSLogicalPage", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, true);
  return eReference;
}

private
EReference
  initFeatureMFSLogicalPagePrompt()
{
  EReference eReference = getMFSLogicalPage_Prompt();
  // Single-valued link to an MFSDeviceField, with the last initReference flag false.
  initStructuralFeature(eReference, getMFSDeviceField(), "prompt", "MFSLogicalPage", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

private
EReference
  initFeatureMFSLogicalPageDevicePages()
{
  EReference eReference = getMFSLogicalPage_DevicePages();
  // Multi-valued, but the last initReference flag is false here, while MFSDivision.devicePages
  // passes true.
  initStructuralFeature(eReference, getMFSDevicePage(), "devicePages", "MFSLogicalPage", "com.ibm.etools.mfs", true, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

private
EReference
  initFeatureMFSLogicalPageSegments()
{
  EReference eReference = getMFSLogicalPage_Segments();
  // Multi-valued list of MFSSegment objects with the last flag true.
  initStructuralFeature(eReference, getMFSSegment(), "segments", "MFSLogicalPage", "com.ibm.etools.mfs", true, false, false, true);
  initReference(eReference, null, true, true);
  return eReference;
}

private
EReference
  initFeatureMFSLogicalPageNextMessage()
{
  EReference eReference = getMFSLogicalPage_NextMessage();
  // Single-valued link to an MFSMessage, with the last flag false.
  initStructuralFeature(eReference, getMFSMessage(), "nextMessage", "MFSLogicalPage", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

protected
EClass
  createMFSLogicalPageCondition()
{
  // Three attributes and one reference, slots 0 to 3, and no supertype.
  if (classMfsLogicalPageCondition != null)
   {
    return classMfsLogicalPageCondition;
  }

  // Add features
  classMfsLogicalPageCondition = (EClass) ePackage.eCreateInstance(2);
  EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsLogicalPageCondition).addEFeature(eAttribute, "offset", 0);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsLogicalPageCondition).addEFeature(eAttribute, "operator", 1);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsLogicalPageCondition).addEFeature(eAttribute, "value", 2);
  EReference eReference = (EReference) ePackage.eCreateInstance(29);
  ((InternalEClassifier) classMfsLogicalPageCondition).addEFeature(eReference, "messageField", 3);
  return classMfsLogicalPageCondition;
}

protected
EClass
  addInheritedFeaturesMFSLogicalPageCondition()
{
  // No inherited features
  return classMfsLogicalPageCondition;
}

protected
EClass
  initClassMFSLogicalPageCondition()
{
  // Binds the class with a Class literal rather than a cached field; the effect on initClass is
  // the same.
  EcorePackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
  initClass(
    classMfsLogicalPageCondition,
    (EClass) ePackage.getEMetaObject(2),
    MFSLogicalPageCondition.class,
    "MFSLogicalPageCondition",
    "com.ibm.etools.mfs"
  );
  return classMfsLogicalPageCondition;
}

protected
EClass
  initLinksMFSLogicalPageCondition()
{
  // Registers and lists features without statement linking or a supertype.
  if (isInitializedMfsLogicalPageCondition)
   {
    return classMfsLogicalPageCondition;
  }
  isInitializedMfsLogicalPageCondition = true;
  ((List)getEMetaObjects()).add(classMfsLogicalPageCondition);

  // Initialize class
  List eAttributes = ((EDataStructure)classMfsLogicalPageCondition).getEAttributes();
  eAttributes.add(getMFSLogicalPageCondition_Offset());
  eAttributes.add(getMFSLogicalPageCondition_Operator());
  eAttributes.add(getMFSLogicalPageCondition_Value());

  // Initialize references
  List eReferences = ((EStructure)classMfsLogicalPageCondition).getEReferences();
  eReferences.add(getMFSLogicalPageCondition_MessageField());

  return classMfsLogicalPageCondition;
}

private
EAttribute
  initFeatureMFSLogicalPageConditionOffset()
{
  // Typed with ecore type 42.
  EAttribute eAttribute = getMFSLogicalPageCondition_Offset();
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(42), "offset", "MFSLogicalPageCondition", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSLogicalPageConditionOperator()
{
  // Typed with MFSConditionOperator, as MFSIfCondition.operator is.
  EAttribute eAttribute = getMFSLogicalPageCondition_Operator();
  initStructuralFeature(eAttribute, getMFSConditionOperator(), "operator", "MFSLogicalPageCondition", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSLogicalPageConditionValue()
{
  // Typed with ecore type 48.
  EAttribute eAttribute = getMFSLogicalPageCondition_Value();
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(48), "value", "MFSLogicalPageCondition", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EReference
  initFeatureMFSLogicalPageConditionMessageField()
{
  // Single-valued link to an MFSMessageField, with the last flag false.
  EReference eReference = getMFSLogicalPageCondition_MessageField();
  initStructuralFeature(eReference, getMFSMessageField(), "messageField", "MFSLogicalPageCondition", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

protected
EClass
  createMFSMessage()
{
  // Five attributes at 0 to 4 and three references at 5 to 7; label and comments are appended at 8
  // and 9.
  if (classMfsMessage != null)
   {
    return classMfsMessage;
  }

  // Add new features
  classMfsMessage = (EClass) ePackage.eCreateInstance(2);
  EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "fill", 0);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "ignore", 1);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "option", 2);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "paging", 3);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "type", 4);
  EReference eReference = (EReference) ePackage.eCreateInstance(29);
  ((InternalEClassifier) classMfsMessage).addEFeature(eReference, "logicalPages", 5);
  eReference = (EReference) ePackage.eCreateInstance(29);
  ((InternalEClassifier) classMfsMessage).addEFeature(eReference, "format", 6);
  eReference = (EReference) ePackage.eCreateInstance(29);
  ((InternalEClassifier) classMfsMessage).addEFeature(eReference, "nextMessage", 7);
  return classMfsMessage;
}

protected
EClass
  addInheritedFeaturesMFSMessage()
{
  // Add inherited features
  EAttribute eAttribute = getMFSStatement_Label();
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "label", 8);
  // Comments is placed at slot 9, after label at 8.
  eAttribute = getMFSStatement_Comments();
  ((InternalEClassifier) classMfsMessage).addEFeature(eAttribute, "comments", 9);

  return classMfsMessage;
}

protected
EClass
  initClassMFSMessage()
{
  // Binds with the MFSMessage Class literal and the ecore meta-object at index 2.
  EcorePackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
  initClass(
    classMfsMessage,
    (EClass) ePackage.getEMetaObject(2),
    MFSMessage.class,
    "MFSMessage",
    "com.ibm.etools.mfs"
  );
  return classMfsMessage;
}

protected
EClass
  initLinksMFSMessage()
{
  // Same linking order as the other MFSStatement subclasses.
  if (isInitializedMfsMessage)
   {
    return classMfsMessage;
  }
  isInitializedMfsMessage = true;
  initLinksMFSStatement();

  // Set super types
  ((List)((EGeneralizableElement)classMfsMessage).getESuper()).add(getEMetaObject(24));
  ((List)getEMetaObjects()).add(classMfsMessage);

  // Initialize class
  List eAttributes = ((EDataStructure)classMfsMessage).getEAttributes();
  eAttributes.add(getMFSMessage_Fill());
  eAttributes.add(getMFSMessage_Ignore());
  eAttributes.add(getMFSMessage_Option());
  eAttributes.add(getMFSMessage_Paging());
  eAttributes.add(getMFSMessage_Type());

  // Initialize references
  List eReferences = ((EStructure)classMfsMessage).getEReferences();
  eReferences.add(getMFSMessage_LogicalPages());
  eReferences.add(getMFSMessage_Format());
  eReferences.add(getMFSMessage_NextMessage());

  return classMfsMessage;
}

private
EAttribute
  initFeatureMFSMessageFill()
{
  EAttribute eAttribute = getMFSMessage_Fill();
  // Typed with ecore type 48.
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(48), "fill", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSMessageIgnore()
{
  EAttribute eAttribute = getMFSMessage_Ignore();
  // Typed with ecore type 37.
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(37), "ignore", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSMessageOption()
{
  EAttribute eAttribute = getMFSMessage_Option();
  // Typed with ecore type 42.
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(42), "option", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSMessagePaging()
{
  EAttribute eAttribute = getMFSMessage_Paging();
  // Typed with ecore type 37.
  initStructuralFeature(eAttribute, (EClassifier) ePackage.getEMetaObject(37), "paging", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EAttribute
  initFeatureMFSMessageType()
{
  EAttribute eAttribute = getMFSMessage_Type();
  // Typed with the MFSMessageType enumeration, number 37 in this package.
  initStructuralFeature(eAttribute, getMFSMessageType(), "type", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  return eAttribute;
}

private
EReference
  initFeatureMFSMessageLogicalPages()
{
  EReference eReference = getMFSMessage_LogicalPages();
  // Multi-valued list of MFSLogicalPage objects with the last flag true.
  initStructuralFeature(eReference, getMFSLogicalPage(), "logicalPages", "MFSMessage", "com.ibm.etools.mfs", true, false, false, true);
  initReference(eReference, null, true, true);
  return eReference;
}

private
EReference
  initFeatureMFSMessageFormat()
{
  EReference eReference = getMFSMessage_Format();
  // Single-valued link to an MFSFormat.
  initStructuralFeature(eReference, getMFSFormat(), "format", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

private
EReference
  initFeatureMFSMessageNextMessage()
{
  EReference eReference = getMFSMessage_NextMessage();
  // Points back to MFSMessage itself, as MFSLogicalPage.nextMessage also does.
  initStructuralFeature(eReference, getMFSMessage(), "nextMessage", "MFSMessage", "com.ibm.etools.mfs", false, false, false, true);
  initReference(eReference, null, true, false);
  return eReference;
}

protected
EClass
  createMFSMessageField()
{
  // Ten attributes at 0 to 9 and the deviceFields reference at 10; the next method adds five
  // inherited slots after these.
  if (classMfsMessageField != null)
   {
    return classMfsMessageField;
  }

  // Add features
  classMfsMessageField = (EClass) ePackage.eCreateInstance(2);
  EAttribute eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "attributes", 0);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "exit", 1);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "extendedAttributes", 2);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "fill", 3);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "firstByte", 4);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "justify", 5);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "length", 6);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "literal", 7);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "systemControlArea", 8);
  eAttribute = (EAttribute) ePackage.eCreateInstance(0);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "systemLiteral", 9);
  EReference eReference = (EReference) ePackage.eCreateInstance(29);
  ((InternalEClassifier) classMfsMessageField).addEFeature(eReference, "deviceFields", 10);
  return classMfsMessageField;
}

protected
EClass
  addInheritedFeaturesMFSMessageField()
{
  // Add inherited features
  TDLangPackage tdlp = (TDLangPackage) RefRegister.getPackage("TDLang.xmi");
  // Looks up the TDLang package under TDLang.xmi. If it is not registered, the lookup throws, as
  // init() shows for MFS.xmi, before any inherited slot is added. Slots 11 to 13 take its
  // features, and label and comments follow at 14 and 15.
  EReference eReference = tdlp.getTDLangElement_TdLangSharedType();
  ((InternalEClassifier) classMfsMessageField).addEFeature(eReference, "tdLangSharedType", 11);
  eReference = tdlp.getTDLangElement_InstanceTDBase();
  ((InternalEClassifier) classMfsMessageField).addEFeature(eReference, "instanceTDBase", 12);
  EAttribute eAttribute = tdlp.getTDLangModelElement_Name();
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "name", 13);
  eAttribute = getMFSStatement_Label();
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "label", 14);
  eAttribute = getMFSStatement_Comments();
  ((InternalEClassifier) classMfsMessageField).addEFeature(eAttribute, "comments", 15);

  return classMfsMessageField;
}

	// ---- members added by MFSPackageImpl.9.java ----


protected EClass initClassMFSMessageField() {
	// Binds with the MFSMessageField Class literal.
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	this.initClass(classMfsMessageField, (EClass)iep.getEMetaObject(2),
		MFSMessageField.class, "MFSMessageField", "com.ibm.etools.mfs");

	return classMfsMessageField;
}

/**
 * Links the class to its supertypes and registers its features; runs only once.
 */
protected EClass initLinksMFSMessageField() {
	// Two supertypes are added: the TDLang meta-object first, then MFSStatement. That order
	// matches the slots, where TDLang features 11 to 13 come before label and comments at 14 and
	// 15.
	if (isInitializedMfsMessageField) {
		return classMfsMessageField;
	}

	else
		isInitializedMfsMessageField = true;

	// Index 3 is read from the TDLang package, not from this one, where 3 would be MFSDeviceField.
	InternalEPackage iep = (TDLangPackage)RefRegister.getPackage("TDLang.xmi");
	((List) ((EGeneralizableElement) classMfsMessageField).getESuper()).add(iep.getEMetaObject(3));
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

private EAttribute initFeatureMFSMessageFieldAttributes() {
	// Typed with ecore type 37, while MFSDeviceField.attributes is typed with the MFSAttributes
	// class.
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
	// Typed with the MFSExit class.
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
	// Typed with ecore type 42, the same type as length and firstByte in this class.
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
	// Typed with ecore type 48.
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
	// Typed with the MFSJustification enumeration.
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
	// Typed with ecore type 37.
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
	// Typed with the twenty-five-literal MFSSystemLiteral enumeration.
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

private EReference initFeatureMFSMessageFieldDeviceFields() {
	// Multi-valued list of device fields with the last flag false, while
	// MFSPhysicalPage.deviceFields passes true.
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
	// Four attributes at slots 0 to 3, with distinct locals but the same creation step for each.
	if (classMfsOutlining != null)
		return classMfsOutlining;

	classMfsOutlining = (EClass) ((EPackage) ePackage).eCreateInstance(2);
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
 * No supertype, so no slots follow slot 3.
 */
protected EClass addInheritedFeaturesMFSOutlining() {
	return classMfsOutlining;
}

protected EClass initClassMFSOutlining() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	// Binds with the MFSOutlining Class literal.
	this.initClass(classMfsOutlining, (EClass)iep.getEMetaObject(2),
		MFSOutlining.class, "MFSOutlining", "com.ibm.etools.mfs");

	return classMfsOutlining;
}

protected EClass initLinksMFSOutlining() {
	// Registers the class and lists its four attributes.
	if (isInitializedMfsOutlining) {
		return classMfsOutlining;
	}

	else
		isInitializedMfsOutlining = true;

	((List) this.getEMetaObjects()).add(classMfsOutlining);

	List eAttributes = ((EDataStructure) classMfsOutlining).getEAttributes();
	eAttributes.add(getMFSOutlining_Left());
	eAttributes.add(getMFSOutlining_Over());
	eAttributes.add(getMFSOutlining_Right());
	eAttributes.add(getMFSOutlining_Under());

	return classMfsOutlining;
}

private EAttribute initFeatureMFSOutliningLeft() {
	// All four outlining attributes use ecore type 37 and identical flags.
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
	if (classMfsPageFormat != null)
		return classMfsPageFormat;

	// Two attributes: printLines at slot 0 and lineFormat at slot 1.
	classMfsPageFormat = (EClass) ((EPackage) ePackage).eCreateInstance(2);
	EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsPageFormat).addEFeature(eAttribute, "printLines", 0);
	EAttribute eAttribute0 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsPageFormat).addEFeature(eAttribute0, "lineFormat", 1);
	return classMfsPageFormat;
}

/**
 * No supertype, so nothing is appended.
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
	// Registers the class and lists both attributes.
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
	// Typed with ecore type 42.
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
	// Typed with the MFSLineFormat enumeration, number 36.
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

	// One reference, passwordFields, at slot 0.
	classMfsPassword = (EClass) ((EPackage) ePackage).eCreateInstance(2);
	EReference eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
	((InternalEClassifier)classMfsPassword).addEFeature(eReference, "passwordFields", 0);
	return classMfsPassword;
}

/**
 * Adds the features inherited from MFSStatement after the class's own feature.
 */
protected EClass addInheritedFeaturesMFSPassword() {
	// Appends label at slot 1 and comments at slot 2.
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

protected EClass initLinksMFSPassword() {
	if (isInitializedMfsPassword) {
		return classMfsPassword;
	}

	else
		isInitializedMfsPassword = true;

	// Statement linking runs before MFSStatement is named as supertype, as in the other
	// subclasses.
	this.initLinksMFSStatement();
	((List) ((EGeneralizableElement) classMfsPassword).getESuper()).add(this.getEMetaObject(24));
	((List) this.getEMetaObjects()).add(classMfsPassword);

	((List) ((EStructure) classMfsPassword).getEReferences()).add(getMFSPassword_PasswordFields());

	return classMfsPassword;
}

private EReference initFeatureMFSPasswordPasswordFields() {
	// Multi-valued list of MFSMessageField objects with the last flag true.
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

	this.initReference(mfsPassword_PasswordFields, null, true, true);

	return mfsPassword_PasswordFields;
}

protected EClass createMFSPen() {
	if (classMfsPen != null)
		return classMfsPen;

	// Two attributes at slots 0 and 1 and no supertype.
	classMfsPen = (EClass) ((EPackage) ePackage).eCreateInstance(2);
	EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsPen).addEFeature(eAttribute, "controlFunction", 0);
	EAttribute eAttribute0 = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsPen).addEFeature(eAttribute0, "literal", 1);
	return classMfsPen;
}

protected EClass addInheritedFeaturesMFSPen() {
	return classMfsPen;
}

protected EClass initClassMFSPen() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	// Binds with the MFSPen Class literal.
	this.initClass(classMfsPen, (EClass)iep.getEMetaObject(2),
		MFSPen.class, "MFSPen", "com.ibm.etools.mfs");

	return classMfsPen;
}

protected EClass initLinksMFSPen() {
	// Registers the class and lists both attributes.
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
	// Typed with MFSControlFunction, the same enumeration MFSFunctionKey uses.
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
	// Typed with ecore type 48.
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
	if (classMfsPhysicalPage != null)
		return classMfsPhysicalPage;

	// Cursor is created as an attribute and typed with the MFSCursor class later; deviceFields is
	// a reference at slot 1.
	classMfsPhysicalPage = (EClass) ((EPackage) ePackage).eCreateInstance(2);
	EAttribute eAttribute = (EAttribute)((EPackage)ePackage).eCreateInstance(0);
	((InternalEClassifier)classMfsPhysicalPage).addEFeature(eAttribute, "cursor", 0);
	EReference eReference = (EReference)((EPackage)ePackage).eCreateInstance(29);
	((InternalEClassifier)classMfsPhysicalPage).addEFeature(eReference, "deviceFields", 1);
	return classMfsPhysicalPage;
}

/**
 * No supertype, so nothing is appended.
 */
protected EClass addInheritedFeaturesMFSPhysicalPage() {
	return classMfsPhysicalPage;
}

	// ---- members added by MFSPackageImpl.10.java ----

	static Class cachedMFSPhysicalPageClass;

	/**
	 * Class caches under a different naming scheme, used by the PhysicalPage, Position, Segment,
	 * Statement and Table initClass methods. They are filled through class$ exactly like the
	 * fields named after class$.
	 */
	static Class cachedMFSPositionClass;

	static Class cachedMFSSegmentClass;

	static Class cachedMFSStatementClass;

	static Class cachedMFSTableClass;


	protected EClass initClassMFSPhysicalPage() {
		// Loads MFSPhysicalPage through the cache field on first use.
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		initClass(
			classMfsPhysicalPage,										// class
			(EClass) ecore.getEMetaObject(2),		// metaClass
			cachedMFSPhysicalPageClass == null ? cachedMFSPhysicalPageClass = class$("com.ibm.etools.mfs.MFSPhysicalPage") : cachedMFSPhysicalPageClass,					// instanceClass
			"MFSPhysicalPage",											// name
			"com.ibm.etools.mfs"										// packageName
		);
		
		return classMfsPhysicalPage;
	}
	
	protected EClass initLinksMFSPhysicalPage() {
		// Make sure we only run this method once.
		if (isInitializedMfsPhysicalPage)
			return classMfsPhysicalPage;
		isInitializedMfsPhysicalPage = true;
		
		// This local is reused for three lists in turn: the package's meta-objects, then the
		// class's attributes, then its references.
		List contents = getEMetaObjects();

		contents.add(classMfsPhysicalPage);
		
		contents = ((EDataStructure) classMfsPhysicalPage).getEAttributes();
		contents.add(getMFSPhysicalPage_Cursor());
		
		contents = ((EStructure) classMfsPhysicalPage).getEReferences();
		contents.add(getMFSPhysicalPage_DeviceFields());

		return classMfsPhysicalPage;
	}
	
    private EAttribute initFeatureMFSPhysicalPageCursor() {
		// Typed with the MFSCursor class, so a physical page holds one cursor structure.
		EAttribute f = getMFSPhysicalPage_Cursor();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) getMFSCursor(),		// type
			"cursor",									// name
			"MFSPhysicalPage",  						// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

    private EReference initFeatureMFSPhysicalPageDeviceFields() {
		// Multi-valued list of device fields; the last initReference flag is true here, unlike
		// MFSMessageField.deviceFields.
		EReference f = getMFSPhysicalPage_DeviceFields();
			initStructuralFeature(
			f,											// feature (EReference)
			(EClassifier) getMFSDeviceField(),			// type
			"deviceFields",									// name
			"MFSPhysicalPage",  							// class name
			"com.ibm.etools.mfs",		// package name
			true,
			false,
			false,
			true
			);
		initReference(f, null, true, true);
		
		return f;
	}

	protected EClass createMFSPosition() {
		if (classMfsPosition != null)
			return classMfsPosition;
		
		// Two attributes, row at 0 and column at 1, created inline without locals.
		EClass eClass = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		classMfsPosition = eClass;

		// Add features in order
		((InternalEClassifier) classMfsPosition).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),		// feature
			"row",			// name 
			0	// index 
		);
		
		((InternalEClassifier) classMfsPosition).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),	// feature
			"column",	// name 
			1	// index 
		);
		
		return classMfsPosition;
	}

	/**
	 * No supertype, so nothing is appended.
	 */
	protected EClass addInheritedFeaturesMFSPosition() {
		return classMfsPosition;
	}

	protected EClass initClassMFSPosition() {
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classMfsPosition,										// class
			(EClass) ecore.getEMetaObject(2),		// metaClass
			cachedMFSPositionClass == null ? cachedMFSPositionClass = class$("com.ibm.etools.mfs.MFSPosition") : cachedMFSPositionClass,					// instanceClass
			"MFSPosition",											// name
			"com.ibm.etools.mfs"										// packageName
		);
		
		return classMfsPosition;
	}
	
	/**
	 * Registers the class and lists row then column.
	 */
	protected EClass initLinksMFSPosition() {
		// Make sure we only run this method once.
		if (isInitializedMfsPosition)
			return classMfsPosition;
		isInitializedMfsPosition = true;
		
		List contents = getEMetaObjects();

		contents.add(classMfsPosition);
		
		contents = ((EDataStructure) classMfsPosition).getEAttributes();
		contents.add(getMFSPosition_Row());
		contents.add(getMFSPosition_Column());

		return classMfsPosition;
	}
	
    private EAttribute initFeatureMFSPositionRow() {
		// Row and column both use ecore type 42.
		EAttribute f = getMFSPosition_Row();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42),		// type
			"row",									// name
			"MFSPosition",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

    private EAttribute initFeatureMFSPositionColumn() {
		EAttribute f = getMFSPosition_Column();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42),		// type
			"column",									// name
			"MFSPosition",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

	protected EClass createMFSSegment() {
		if (classMfsSegment != null)
			return classMfsSegment;
		
		// Two attributes at 0 and 1 and the messageFields reference at 2; inherited label and
		// comments follow at 3 and 4.
		EClass eClass = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		classMfsSegment = eClass;

		// Add features in order
		((InternalEClassifier) classMfsSegment).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),		// feature
			"exit",			// name 
			0	// index 
		);
		
		((InternalEClassifier) classMfsSegment).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),	// feature
			"graphic",	// name 
			1	// index 
		);
		
		((InternalEClassifier) classMfsSegment).addEFeature(
			(EReference) ((EPackage) ePackage).eCreateInstance(29),	// feature
			"messageFields",	// name 
			2	// index 
		);
		
		return classMfsSegment;
	}

	/**
	 * Appends label at 3 and comments at 4.
	 */
	protected EClass addInheritedFeaturesMFSSegment() {
		EAttribute f;
		f = getMFSStatement_Label();
		((InternalEClassifier) classMfsSegment).addEFeature(
			f,											// feature
			"label",									// name
			3						// index
		);
	
		f = getMFSStatement_Comments();
		((InternalEClassifier) classMfsSegment).addEFeature(
			f,											// feature
			"comments",									// name
			4						// index
		);

		return classMfsSegment;
	}

	protected EClass initClassMFSSegment() {
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classMfsSegment,										// class
			(EClass) ecore.getEMetaObject(2),		// metaClass
			cachedMFSSegmentClass == null ? cachedMFSSegmentClass = class$("com.ibm.etools.mfs.MFSSegment") : cachedMFSSegmentClass,					// instanceClass
			"MFSSegment",											// name
			"com.ibm.etools.mfs"										// packageName
		);
		
		return classMfsSegment;
	}
	
	protected EClass initLinksMFSSegment() {
		// Make sure we only run this method once.
		if (isInitializedMfsSegment)
			return classMfsSegment;
		isInitializedMfsSegment = true;
		
		// Statement linking runs before the supertype list receives getEMetaObject(24).
		initLinksMFSStatement();
		
		List contents = ((EGeneralizableElement) classMfsSegment).getESuper();
		contents.add(getEMetaObject(24));

		contents = getEMetaObjects();
		contents.add(classMfsSegment);
		
		contents = ((EDataStructure) classMfsSegment).getEAttributes();
		contents.add(getMFSSegment_Exit());
		contents.add(getMFSSegment_Graphic());
		
		contents = ((EStructure) classMfsSegment).getEReferences();
		contents.add(getMFSSegment_MessageFields());

		return classMfsSegment;
	}
	
    private EAttribute initFeatureMFSSegmentExit() {
		// Typed with the MFSExit class, like MFSMessageField.exit.
		EAttribute f = getMFSSegment_Exit();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) getMFSExit(),		// type
			"exit",									// name
			"MFSSegment",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

    private EAttribute initFeatureMFSSegmentGraphic() {
		// Typed with ecore type 37.
		EAttribute f = getMFSSegment_Graphic();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37),		// type
			"graphic",									// name
			"MFSSegment",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

    private EReference initFeatureMFSSegmentMessageFields() {
		// Multi-valued list of message fields with the last flag true.
		EReference f = getMFSSegment_MessageFields();
			initStructuralFeature(
			f,											// feature (EReference)
			(EClassifier) getMFSMessageField(),			// type
			"messageFields",									// name
			"MFSSegment",  							// class name
			"com.ibm.etools.mfs",		// package name
			true,
			false,
			false,
			true
			);
		initReference(f, null, true, true);
		
		return f;
	}

	protected EClass createMFSStatement() {
		if (classMfsStatement != null)
			return classMfsStatement;
		
		// Creates the two attributes that the twelve subclasses reuse; the addInheritedFeatures
		// methods place these very objects at the end of each subclass's slots.
		EClass eClass = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		classMfsStatement = eClass;

		// Add features in order
		((InternalEClassifier) classMfsStatement).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),		// feature
			"label",			// name 
			0	// index 
		);
		
		((InternalEClassifier) classMfsStatement).addEFeature(
			(EAttribute) ((EPackage) ePackage).eCreateInstance(0),	// feature
			"comments",	// name 
			1	// index 
		);
		
		return classMfsStatement;
	}

	/**
	 * MFSStatement has no supertype of its own, so nothing is appended.
	 */
	protected EClass addInheritedFeaturesMFSStatement() {
		return classMfsStatement;
	}

	protected EClass initClassMFSStatement() {
		// Loads MFSStatement through its cache field on first use.
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classMfsStatement,										// class
			(EClass) ecore.getEMetaObject(2),		// metaClass
			cachedMFSStatementClass == null ? cachedMFSStatementClass = class$("com.ibm.etools.mfs.MFSStatement") : cachedMFSStatementClass,					// instanceClass
			"MFSStatement",											// name
			"com.ibm.etools.mfs"										// packageName
		);
		
		return classMfsStatement;
	}
	
	/**
	 * Usually first reached from a subclass, because MFSDevice comes earlier in
	 * initializeAllClassLinks. The guard below then turns this method's own turn into a no-op.
	 */
	protected EClass initLinksMFSStatement() {
		// Make sure we only run this method once.
		if (isInitializedMfsStatement)
			return classMfsStatement;
		isInitializedMfsStatement = true;
		
		List contents = getEMetaObjects();

		contents.add(classMfsStatement);
		
		contents = ((EDataStructure) classMfsStatement).getEAttributes();
		contents.add(getMFSStatement_Label());
		contents.add(getMFSStatement_Comments());

		return classMfsStatement;
	}
	
    private EAttribute initFeatureMFSStatementLabel() {
		// Label and comments both use ecore type 48 and identical flags.
		EAttribute f = getMFSStatement_Label();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),		// type
			"label",									// name
			"MFSStatement",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

    private EAttribute initFeatureMFSStatementComments() {
		EAttribute f = getMFSStatement_Comments();
			initStructuralFeature(
			f,											// feature (EAttribute)
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),		// type
			"comments",									// name
			"MFSStatement",  							// class name
			"com.ibm.etools.mfs",		// package name
			false,
			false,
			false,
			true
			);
		
		return f;
	}

	protected EClass createMFSTable() {
		if (classMfsTable != null)
			return classMfsTable;
		
		// One reference, conditions, at slot 0; inherited label and comments follow at 1 and 2.
		EClass eClass = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		classMfsTable = eClass;

		// Add features in order
		((InternalEClassifier) classMfsTable).addEFeature(
			(EReference) ((EPackage) ePackage).eCreateInstance(29),	// feature
			"conditions",	// name 
			0	// index 
		);
		
		return classMfsTable;
	}

	/**
	 * Appends label at 1 and comments at 2.
	 */
	protected EClass addInheritedFeaturesMFSTable() {
		EAttribute f;
		f = getMFSStatement_Label();
		((InternalEClassifier) classMfsTable).addEFeature(
			f,											// feature
			"label",									// name
			1						// index
		);
	
		f = getMFSStatement_Comments();
		((InternalEClassifier) classMfsTable).addEFeature(
			f,											// feature
			"comments",									// name
			2						// index
		);

		return classMfsTable;
	}

	protected EClass initClassMFSTable() {
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classMfsTable,										// class
			(EClass) ecore.getEMetaObject(2),		// metaClass
			cachedMFSTableClass == null ? cachedMFSTableClass = class$("com.ibm.etools.mfs.MFSTable") : cachedMFSTableClass,					// instanceClass
			"MFSTable",											// name
			"com.ibm.etools.mfs"										// packageName
		);
		
		return classMfsTable;
	}
	
	/**
	 * Statement linking, supertype, registration, then the single reference; MFSTable has no
	 * attributes of its own to list.
	 */
	protected EClass initLinksMFSTable() {
		// Make sure we only run this method once.
		if (isInitializedMfsTable)
			return classMfsTable;
		isInitializedMfsTable = true;
		
		initLinksMFSStatement();
		
		List contents = ((EGeneralizableElement) classMfsTable).getESuper();
		contents.add(getEMetaObject(24));

		contents = getEMetaObjects();
		contents.add(classMfsTable);
		
		contents = ((EStructure) classMfsTable).getEReferences();
		contents.add(getMFSTable_Conditions());

		return classMfsTable;
	}
	
    private EReference initFeatureMFSTableConditions() {
		// Multi-valued list of MFSIfCondition objects with the last flag true.
		EReference f = getMFSTable_Conditions();
			initStructuralFeature(
			f,											// feature (EReference)
			(EClassifier) getMFSIfCondition(),			// type
			"conditions",									// name
			"MFSTable",  							// class name
			"com.ibm.etools.mfs",		// package name
			true,
			false,
			false,
			true
			);
		initReference(f, null, true, true);
		
		return f;
	}

	protected EEnum createMFSColor() {
		if (classMfsColor != null)
			return classMfsColor;
		
		// An enumeration is ecore instance 9 cast to EEnum. Each literal comes from eFactory
		// rather than ePackage, and the slots 0 to 7 used here are the numbers the MFSColor
		// literal accessors pass to getEFeature.
		EEnum eEnum = (EEnum) ((EPackage) ePackage).eCreateInstance(9);
		classMfsColor = eEnum;

		// Add Enum Literals.
		EEnumLiteral eEnumLiteral = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral,
			"blue",
			0
		);
		
		EEnumLiteral eEnumLiteral2 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral2,
			"red",
			1
		);
		
		EEnumLiteral eEnumLiteral3 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral3,
			"green",
			2
		);
		
		EEnumLiteral eEnumLiteral4 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral4,
			"pink",
			3
		);
		
		EEnumLiteral eEnumLiteral5 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral5,
			"turquoise",
			4
		);
		
		EEnumLiteral eEnumLiteral6 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral6,
			"yellow",
			5
		);
		
		EEnumLiteral eEnumLiteral7 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral7,
			"default",
			6
		);
		
		EEnumLiteral eEnumLiteral8 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsColor).addEFeature(
			eEnumLiteral8,
			"neutral",
			7
		);
		
		return classMfsColor;	
	}

	/**
	 * Returns the field whether or not it is set; enumerations have no inherited features.
	 */
	protected EEnum addInheritedFeaturesMFSColor() {
		if (classMfsColor != null)
			return classMfsColor;
		
		return classMfsColor;
	}

	/**
	 * Enumerations are bound with initEnum and the ecore meta-object at index 9, with no Java
	 * interface argument, unlike initClass.
	 */
	protected EEnum initClassMFSColor() {
		InternalEPackage ecore = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		
		initEnum(
			classMfsColor,										// class
			(EClass) ecore.getEMetaObject(9),		// metaClass
			"MFSColor",    									// name
			"com.ibm.etools.mfs" 								// packageName
		);
		
		return classMfsColor;
	}

	/**
	 * Unlike the class link methods, the literals are listed before the enumeration is added to
	 * getEMetaObjects.
	 */
	protected EEnum initLinksMFSColor() {
		if (isInitializedMfsColor)
			return classMfsColor;
		isInitializedMfsColor = true;
		
		// Enum Literals		
		List contents = classMfsColor.getELiterals();
		
		contents.add(getMFSColor_Blue());
		
		contents.add(getMFSColor_Red());
		
		contents.add(getMFSColor_Green());
		
		contents.add(getMFSColor_Pink());
		
		contents.add(getMFSColor_Turquoise());
		
		contents.add(getMFSColor_Yellow());
		
		contents.add(getMFSColor_Default());
		
		contents.add(getMFSColor_Neutral());
		
		// The same local now refers to the package's meta-object list.
		contents = getEMetaObjects();
		contents.add(classMfsColor);
		
		return classMfsColor;
	}
	
    private EEnumLiteral initLiteralMFSColorBlue() {
		// The value 0 matches blue's slot; the other colour literals follow the same rule up to
		// neutral at 7.
		EEnumLiteral enumLiteral = getMFSColor_Blue();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			0,   // value
			"blue",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorRed() {
		EEnumLiteral enumLiteral = getMFSColor_Red();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			1,   // value
			"red",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorGreen() {
		EEnumLiteral enumLiteral = getMFSColor_Green();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			2,   // value
			"green",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorPink() {
		EEnumLiteral enumLiteral = getMFSColor_Pink();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			3,   // value
			"pink",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorTurquoise() {
		EEnumLiteral enumLiteral = getMFSColor_Turquoise();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			4,   // value
			"turquoise",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorYellow() {
		EEnumLiteral enumLiteral = getMFSColor_Yellow();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			5,   // value
			"yellow",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorDefault() {
		EEnumLiteral enumLiteral = getMFSColor_Default();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			6,   // value
			"default",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

    private EEnumLiteral initLiteralMFSColorNeutral() {
		EEnumLiteral enumLiteral = getMFSColor_Neutral();
		initEnumLiteral(
			enumLiteral,   // enumLiteral
			7,   // value
			"neutral",    // name
			"MFSColor",     // enum name
			"com.ibm.etools.mfs"     // package name
		);
		return enumLiteral;
	} 

	protected EEnum createMFSCompression() {
		if (classMfsCompression != null)
			return classMfsCompression;
		
		// Three literals: fixed at slot 0, short at 1 and all at 2.
		EEnum eEnum = (EEnum) ((EPackage) ePackage).eCreateInstance(9);
		classMfsCompression = eEnum;

		// Add Enum Literals.
		EEnumLiteral eEnumLiteral9 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsCompression).addEFeature(
			eEnumLiteral9,
			"fixed",
			0
		);
		
		EEnumLiteral eEnumLiteral10 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsCompression).addEFeature(
			eEnumLiteral10,
			"short",
			1
		);
		
		EEnumLiteral eEnumLiteral11 = eFactory.createEEnumLiteral();
		((InternalEClassifier) classMfsCompression).addEFeature(
			eEnumLiteral11,
			"all",
			2
		);
		
		return classMfsCompression;	
	}

	/**
	 * Returns the field whichever branch is taken.
	 */
	protected EEnum addInheritedFeaturesMFSCompression() {
		if (classMfsCompression != null)
			return classMfsCompression;
		
		return classMfsCompression;
	}

	// ---- members added by MFSPackageImpl.11.java ----


	protected EEnum initClassMFSCompression()
	{
		// Bound with ecore meta-object 9, as the other enumerations are.
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initEnum(classMfsCompression,
			(EClass)iep.getEMetaObject(9),
			"MFSCompression",
			"com.ibm.etools.mfs");
		return classMfsCompression;
	}

	/**
	 * Lists the three literals in slot order, then registers the enumeration.
	 */
	protected EEnum initLinksMFSCompression()
	{
		if (isInitializedMfsCompression)
			return classMfsCompression;
		isInitializedMfsCompression = true;
		List eLiterals = classMfsCompression.getELiterals();
		eLiterals.add(getMFSCompression_Fixed());
		eLiterals.add(getMFSCompression_Short());
		eLiterals.add(getMFSCompression_All());
		((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsCompression);
		return classMfsCompression;
	}

	private EEnumLiteral initLiteralMFSCompressionFixed()
	{
		// Value 0, matching slot 0 of classifier 27.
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

		// One local is reused for six literals, each made by its own createEEnumLiteral call and
		// added at slots 0 to 5.
		classMfsConditionOperator = (EEnum)((EPackage)ePackage).eCreateInstance(9);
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

	protected EEnum addInheritedFeaturesMFSConditionOperator()
	{
		if (classMfsConditionOperator != null)
			return classMfsConditionOperator;

		return classMfsConditionOperator;
	}

	protected EEnum initClassMFSConditionOperator()
	{
		// Bound with ecore meta-object 9 under the name MFSConditionOperator.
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
		// Lists six literals in slot order, then registers the enumeration.
		if (isInitializedMfsConditionOperator)
			return classMfsConditionOperator;
		isInitializedMfsConditionOperator = true;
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
		// Values run 0 to 5 in the order equal, notEqual, greaterThan, greaterThanOrEqual,
		// lessThan, lessThanOrEqual.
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

		// Two literals only: data at 0 and length at 1.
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
		// Lists both literals, then registers the enumeration.
		if (isInitializedMfsConditionType)
			return classMfsConditionType;
		isInitializedMfsConditionType = true;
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

		// Seven literals at slots 0 to 6; noFunction is slot 0.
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
		// Lists seven literals in slot order, then registers the enumeration.
		if (isInitializedMfsControlFunction)
			return classMfsControlFunction;
		isInitializedMfsControlFunction = true;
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
		// Value 0; the later control-function literals take 1 to 6 in slot order.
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

	private EEnumLiteral initLiteralMFSControlFunctionEndMultiplePhysicalPageInput()
	{
		// Value 6, the highest control-function value, matching the last slot.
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

		// Three literals at 0 to 2: deferred, immediate and nondetectable.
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
		// Lists three literals, then registers the enumeration.
		if (isInitializedMfsDetectability)
			return classMfsDetectability;
		isInitializedMfsDetectability = true;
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

		// Three literals at 0 to 2: input, output and inout.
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

	protected EEnum initClassMFSFormatType()
	{
		InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		((EPackageImpl)this).initEnum(classMfsFormatType, (EClass)iep.getEMetaObject(9), "MFSFormatType", "com.ibm.etools.mfs");
		return classMfsFormatType;
	}

	protected EEnum initLinksMFSFormatType()
	{
		// Lists three literals, then registers the enumeration.
		if (isInitializedMfsFormatType)
			return classMfsFormatType;
		isInitializedMfsFormatType = true;
		List eLiterals = classMfsFormatType.getELiterals();
		eLiterals.add(getMFSFormatType_Input());
		eLiterals.add(getMFSFormatType_Output());
		eLiterals.add(getMFSFormatType_Inout());
		((List)((EPackageImpl)this).getEMetaObjects()).add(classMfsFormatType);
		return classMfsFormatType;
	}

	// ---- members added by MFSPackageImpl.12.java ----

	protected EEnum createMFSHighlighting() {
		// Four literals at 0 to 3, built through a single reused local.
		if (classMfsHighlighting != null)
			return classMfsHighlighting;
		classMfsHighlighting =
			(EEnum) ePackage.eCreateInstance(9);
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
	protected EEnum addInheritedFeaturesMFSHighlighting() {
		if (classMfsHighlighting != null)
			return classMfsHighlighting;

		return classMfsHighlighting;
	}
	protected EEnum initClassMFSHighlighting() {
		InternalEPackage ePk = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initEnum(
			classMfsHighlighting,
			(EClass) ePk.getEMetaObject(9),
			"MFSHighlighting",
			"com.ibm.etools.mfs");
		return classMfsHighlighting;
	}
	protected EEnum initLinksMFSHighlighting() {
		// Lists four literals, then registers the enumeration.
		if (isInitializedMfsHighlighting)
			return classMfsHighlighting;
		isInitializedMfsHighlighting = true;

		List eLiterals = classMfsHighlighting.getELiterals();
		eLiterals.add(getMFSHighlighting_Default());
		eLiterals.add(getMFSHighlighting_Blink());
		eLiterals.add(getMFSHighlighting_Reverse());
		eLiterals.add(getMFSHighlighting_Underline());
		getEMetaObjects().add(classMfsHighlighting);

		return classMfsHighlighting;
	}
	/**
	 * initializeAllFeatures calls these methods by name, so their position in the class does not
	 * change the order in which values are assigned.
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
	 * Three literals at 0 to 2.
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
	protected EEnum initLinksMFSIntensity() {
		// Lists three literals, then registers the enumeration.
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
	protected EEnum createMFSJustification() {
		if (classMfsJustification != null)
			return classMfsJustification;
		// Two literals, left at 0 and right at 1.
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
		// Lists two literals, then registers the enumeration.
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
	protected EEnum createMFSLineFormat() {
		if (classMfsLineFormat != null)
			return classMfsLineFormat;
		// Three literals at 0 to 2: defined, space and float.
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
		// Lists three literals, then registers the enumeration.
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
	protected EEnum createMFSMessageType() {
		if (classMfsMessageType != null)
			return classMfsMessageType;
		// Two literals, input at 0 and output at 1.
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
		// Lists two literals, then registers the enumeration.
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
	protected EEnum createMFSSystemLiteral() {
		if (classMfsSystemLiteral != null)
			return classMfsSystemLiteral;
		// Twenty-five literals, slots 0 to 24, built through one reused local; dateiso at 24 is
		// the last.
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
	 * Bound with ecore meta-object 9 under the name MFSSystemLiteral.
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

	// ---- members added by MFSPackageImpl.13.java ----


  protected EEnum initLinksMFSSystemLiteral() {
    // Lists all twenty-five literals in slot order, then registers the enumeration.
    if (isInitializedMfsSystemLiteral)
      return classMfsSystemLiteral;
    isInitializedMfsSystemLiteral = true;

    List eLiterals = classMfsSystemLiteral.getELiterals();
    eLiterals.add(this.getMFSSystemLiteral_Lpageno());
    eLiterals.add(this.getMFSSystemLiteral_Ltmsg());
    eLiterals.add(this.getMFSSystemLiteral_Ltname());
    eLiterals.add(this.getMFSSystemLiteral_Ltseq());
    eLiterals.add(this.getMFSSystemLiteral_Time());
    eLiterals.add(this.getMFSSystemLiteral_Date1());
    eLiterals.add(this.getMFSSystemLiteral_Yyddd());
    eLiterals.add(this.getMFSSystemLiteral_Date2());
    eLiterals.add(this.getMFSSystemLiteral_Mmddyy());
    eLiterals.add(this.getMFSSystemLiteral_Date3());
    eLiterals.add(this.getMFSSystemLiteral_Ddmmyy());
    eLiterals.add(this.getMFSSystemLiteral_Date4());
    eLiterals.add(this.getMFSSystemLiteral_Yymmdd());
    eLiterals.add(this.getMFSSystemLiteral_Date1y4());
    eLiterals.add(this.getMFSSystemLiteral_Yyyyddd());
    eLiterals.add(this.getMFSSystemLiteral_Datejul());
    eLiterals.add(this.getMFSSystemLiteral_Date2y4());
    eLiterals.add(this.getMFSSystemLiteral_Mmddyyyy());
    eLiterals.add(this.getMFSSystemLiteral_Dateusa());
    eLiterals.add(this.getMFSSystemLiteral_Date3y4());
    eLiterals.add(this.getMFSSystemLiteral_Ddmmyyyy());
    eLiterals.add(this.getMFSSystemLiteral_Dateeur());
    eLiterals.add(this.getMFSSystemLiteral_Date4y4());
    eLiterals.add(this.getMFSSystemLiteral_Yyyymmdd());
    eLiterals.add(this.getMFSSystemLiteral_Dateiso());
    
    ((List)getEMetaObjects()).add(classMfsSystemLiteral);

    return classMfsSystemLiteral ;
  } // end initLinksMFSSystemLiteral

  /**
   * Value 0; each later system literal takes its slot number as its value, up to 24.
   */
  private EEnumLiteral initLiteralMFSSystemLiteralLpageno() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Lpageno();
    initEnumLiteral(lit, 0, "lpageno", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralLpageno

  private EEnumLiteral initLiteralMFSSystemLiteralLtmsg() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Ltmsg();
    initEnumLiteral(lit, 1, "ltmsg", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralLtmsg

  private EEnumLiteral initLiteralMFSSystemLiteralLtname() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Ltname();
    initEnumLiteral(lit, 2, "ltname", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralLtname

  private EEnumLiteral initLiteralMFSSystemLiteralLtseq() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Ltseq();
    initEnumLiteral(lit, 3, "ltseq", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralLtseq

  private EEnumLiteral initLiteralMFSSystemLiteralTime() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Time();
    initEnumLiteral(lit, 4, "time", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralTime

  private EEnumLiteral initLiteralMFSSystemLiteralDate1() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date1();
    initEnumLiteral(lit, 5, "date1", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate1

  private EEnumLiteral initLiteralMFSSystemLiteralYyddd() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Yyddd();
    initEnumLiteral(lit, 6, "yyddd", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralYyddd

  private EEnumLiteral initLiteralMFSSystemLiteralDate2() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date2();
    initEnumLiteral(lit, 7, "date2", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate2

  private EEnumLiteral initLiteralMFSSystemLiteralMmddyy() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Mmddyy();
    initEnumLiteral(lit, 8, "mmddyy", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralMmddyy

  private EEnumLiteral initLiteralMFSSystemLiteralDate3() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date3();
    initEnumLiteral(lit, 9, "date3", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate3

  private EEnumLiteral initLiteralMFSSystemLiteralDdmmyy() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Ddmmyy();
    initEnumLiteral(lit, 10, "ddmmyy", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDdmmyy

  private EEnumLiteral initLiteralMFSSystemLiteralDate4() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date4();
    initEnumLiteral(lit, 11, "date4", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate4

  private EEnumLiteral initLiteralMFSSystemLiteralYymmdd() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Yymmdd();
    initEnumLiteral(lit, 12, "yymmdd", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralYymmdd

  private EEnumLiteral initLiteralMFSSystemLiteralDate1y4() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date1y4();
    initEnumLiteral(lit, 13, "date1y4", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate1y4

  private EEnumLiteral initLiteralMFSSystemLiteralYyyyddd() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Yyyyddd();
    initEnumLiteral(lit, 14, "yyyyddd", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralYyyyddd

  private EEnumLiteral initLiteralMFSSystemLiteralDatejul() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Datejul();
    initEnumLiteral(lit, 15, "datejul", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDatejul

  private EEnumLiteral initLiteralMFSSystemLiteralDate2y4() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date2y4();
    initEnumLiteral(lit, 16, "date2y4", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate2y4

  private EEnumLiteral initLiteralMFSSystemLiteralMmddyyyy() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Mmddyyyy();
    initEnumLiteral(lit, 17, "mmddyyyy", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralMmddyyyy

  private EEnumLiteral initLiteralMFSSystemLiteralDateusa() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Dateusa();
    initEnumLiteral(lit, 18, "dateusa", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDateusa

  private EEnumLiteral initLiteralMFSSystemLiteralDate3y4() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date3y4();
    initEnumLiteral(lit, 19, "date3y4", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate3y4

  private EEnumLiteral initLiteralMFSSystemLiteralDdmmyyyy() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Ddmmyyyy();
    initEnumLiteral(lit, 20, "ddmmyyyy", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDdmmyyyy

  private EEnumLiteral initLiteralMFSSystemLiteralDateeur() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Dateeur();
    initEnumLiteral(lit, 21, "dateeur", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDateeur

  private EEnumLiteral initLiteralMFSSystemLiteralDate4y4() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Date4y4();
    initEnumLiteral(lit, 22, "date4y4", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDate4y4

  private EEnumLiteral initLiteralMFSSystemLiteralYyyymmdd() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Yyyymmdd();
    initEnumLiteral(lit, 23, "yyyymmdd", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralYyyymmdd

  private EEnumLiteral initLiteralMFSSystemLiteralDateiso() {
    EEnumLiteral  lit = this.getMFSSystemLiteral_Dateiso();
    initEnumLiteral(lit, 24, "dateiso", "MFSSystemLiteral", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSSystemLiteralDateiso

  protected EEnum createMFSValidation() {
    if(classMfsValidation != null)
      return classMfsValidation;
    // Four literals at 0 to 3: default, fill, field and both.
    classMfsValidation = (EEnum)((EPackage)ePackage).eCreateInstance(9);

    // Creates the literal for DEFAULT

    EEnumLiteral literal_0 = eFactory.createEEnumLiteral();
    ((InternalEClassifier)classMfsValidation).addEFeature(literal_0, "default", 0);

    // Creates the literal for FILL

    EEnumLiteral literal_1 = eFactory.createEEnumLiteral();
    ((InternalEClassifier)classMfsValidation).addEFeature(literal_1, "fill", 1);

    // Creates the literal for FIELD

    EEnumLiteral literal_2 = eFactory.createEEnumLiteral();
    ((InternalEClassifier)classMfsValidation).addEFeature(literal_2, "field", 2);

    // Creates the literal for BOTH

    EEnumLiteral literal_3 = eFactory.createEEnumLiteral();
    ((InternalEClassifier)classMfsValidation).addEFeature(literal_3, "both", 3);

    return classMfsValidation;
  } // createMFSValidation

  protected EEnum addInheritedFeaturesMFSValidation() {
    // Returns the field whichever branch is taken.
    if(this.classMfsValidation != null)
      return classMfsValidation;
    
    return classMfsValidation;
  } // end addInheritedFeaturesMFSValidation

  protected EEnum initClassMFSValidation() {
    InternalEPackage	ecorePkg	= (EcorePackage) RefRegister.getPackage("ecore.xmi") ;

    // Bound with ecore meta-object 9 under the name MFSValidation.
    initEnum( classMfsValidation, (EClass)ecorePkg.getEMetaObject(9),
      "MFSValidation", "com.ibm.etools.mfs");

    return classMfsValidation ;
  } // end initClassMFSValidation

  protected EEnum initLinksMFSValidation() {
    // Lists four literals in slot order, then registers the enumeration.
    if (isInitializedMfsValidation)
      return classMfsValidation;
    isInitializedMfsValidation = true;

    List eLiterals = classMfsValidation.getELiterals();
    eLiterals.add(this.getMFSValidation_Default());
    eLiterals.add(this.getMFSValidation_Fill());
    eLiterals.add(this.getMFSValidation_Field());
    eLiterals.add(this.getMFSValidation_Both());
    
    ((List)getEMetaObjects()).add(classMfsValidation);

    return classMfsValidation ;
  } // initLinksMFSValidation

  private EEnumLiteral initLiteralMFSValidationDefault() {
    // Values run 0 to 3 for default, fill, field and both, matching their slots.
    EEnumLiteral  lit = this.getMFSValidation_Default();
    initEnumLiteral(lit, 0, "default", "MFSValidation", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSValidationDefault
  private EEnumLiteral initLiteralMFSValidationFill() {
    EEnumLiteral  lit = this.getMFSValidation_Fill();
    initEnumLiteral(lit, 1, "fill", "MFSValidation", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSValidationFill
  private EEnumLiteral initLiteralMFSValidationField() {
    EEnumLiteral  lit = this.getMFSValidation_Field();
    initEnumLiteral(lit, 2, "field", "MFSValidation", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSValidationField
  private EEnumLiteral initLiteralMFSValidationBoth() {
    EEnumLiteral  lit = this.getMFSValidation_Both();
    initEnumLiteral(lit, 3, "both", "MFSValidation", "com.ibm.etools.mfs");
    return lit;
  } // initLiteralMFSValidationBoth


  /**
   * Maps the classifier numbers from createAllClasses to new model objects. Numbers 0 to 25 other
   * than 24 go through getMFSFactory, which may create the default factory first. Any other
   * number, including the enumeration numbers 26 to 39, returns null.
   */
  public RefObject eCreateInstance(int classifierID) {
    switch(classifierID) {
      case 0 : return getMFSFactory().createMFSAttributes();
      case 1 : return getMFSFactory().createMFSCursor();
      case 2 : return getMFSFactory().createMFSDevice();
      case 3 : return getMFSFactory().createMFSDeviceField();
      case 4 : return getMFSFactory().createMFSDevicePage();
      case 5 : return getMFSFactory().createMFSDivision();
      case 6 : return getMFSFactory().createMFSExit();
      case 7 : return getMFSFactory().createMFSExtendedAttributes();
      case 8 : return getMFSFactory().createMFSFeatures();
      case 9 : return getMFSFactory().createMFSFormat();
      case 10 : return getMFSFactory().createMFSFunctionKey();
      case 11 : return getMFSFactory().createMFSFunctionKeyList();
      case 12 : return getMFSFactory().createMFSIfCondition();
      case 13 : return getMFSFactory().createMFSLogicalPage();
      case 14 : return getMFSFactory().createMFSLogicalPageCondition();
      case 15 : return getMFSFactory().createMFSMessage();
      case 16 : return getMFSFactory().createMFSMessageField();
      case 17 : return getMFSFactory().createMFSOutlining();
      case 18 : return getMFSFactory().createMFSPageFormat();
      case 19 : return getMFSFactory().createMFSPassword();
      case 20 : return getMFSFactory().createMFSPen();
      case 21 : return getMFSFactory().createMFSPhysicalPage();
      case 22 : return getMFSFactory().createMFSPosition();
      case 23 : return getMFSFactory().createMFSSegment();
      // MFSStatement does not go through the factory: a new MFSStatementImpl is built and the
      // result of its initInstance call is returned.
      case 24 : return new MFSStatementImpl().initInstance();
      case 25 : return getMFSFactory().createMFSTable();
      default : return null;
    }
  }

  /**
   * Loads a class by name with Class.forName. A ClassNotFoundException is turned into a
   * NoClassDefFoundError carrying the same message; that error is unchecked, so the initClass
   * calls that use this helper inline need no try block.
   */
  static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
