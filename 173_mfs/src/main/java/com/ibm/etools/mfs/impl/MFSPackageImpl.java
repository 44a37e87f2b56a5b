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

/**
 * Metadata package for MFS with forty meta-objects: twenty-six classes and fourteen enumerations.
 * Both public constructors build them all at once; only the protected String constructor leaves
 * them unbuilt.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage {
    public static final String copyright = "(c) Copyright Example Vendor 2003.";
    /**
     * Set only by initializePackage; they stay null after the protected String constructor.
     */
    private EcorePackage ePackage = null;
    private EcoreFactory eFactory = null;
    public MFSPackageImpl() {
        // Java runs the field initializers below only after super(...) returns. Anything the
        // superclass constructor stored in these fields would be reset to null, so all setup
        // happens here in the constructor body.
        super("MFS.xmi");
        initializePackage(null);
    }
/**
 * Create the meta-objects for the package and intialize them
 */
    public MFSPackageImpl(MFSFactory factory) {
        // This is the same string as in the no-argument constructor and in setNsURI and refSetID
        // below, so change them together.
        super("MFS.xmi");
        initializePackage(factory);
    }
/**
 * Creates the package without initializing its meta-objects.
 */
    protected MFSPackageImpl(String arg) {
        // Leaves every meta-object field null and every isInitialized flag false until
        // initializePackage is called.
        super(arg);
    }
/**
 * Initialize the package meta-objects
 */
    protected void initializePackage(MFSFactory factory) {
        // The Ecore package must already be registered under "ecore.xmi" before this runs. If
        // getPackage returns null, the next line throws NullPointerException.
        ePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        eFactory = ePackage.getEcoreFactory();
        // Must run before the later passes, which work on the meta-objects registered here.
        createAllClasses();
        setNsName("MFS");
        setNsURI("MFS.xmi");
        refSetUUID("com.ibm.etools.mfs");
        refSetID("MFS.xmi");
        // Looks up an Ecore meta-object by a fixed index. The cast throws ClassCastException
        // unless the registered Ecore package implements InternalEPackage.
        refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(26));
        // A null factory, as passed by the no-argument constructor, leaves the package without a
        // factory instance and leaves the factory's meta-object unset.
        if( factory!=null) {
            setEFactoryInstance(factory);
            ((RefBaseObject)factory).refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(12));
        }
        // Keep this order: inherited features, then features, then classes, and finally class
        // links. All four passes run after createAllClasses has registered the forty meta-objects.
        addAllInheritedFeatures();
        initializeAllFeatures();
        initializeAllClasses();
        initializeAllClassLinks();
    }
/**
 * Create all structure classes and link them with their meta-data
 */
    private void createAllClasses() {
        // create structure classes
        addEMetaObject(getMFSAttributes(),"MFSAttributes",0);
        // The indices run from 0 to 39 with no gaps, in the same order as the fields below. Each
        // name string is its getter's name without "get".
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
        addEMetaObject(getMFSStatement ( ),"MFSStatement",24);
        addEMetaObject(getMFSTable ( ),"MFSTable",25);
        // From index 26 on, the meta-objects are enumerations held in EEnum fields. Indices 0 to
        // 25 are classes held in EClass fields.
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
     * All null when the instance is first created.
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
     * Static, so one flag is shared by every instance loaded by the same class loader, unlike the
     * per-instance flags below.
     */
    private static boolean isPackageInitialized = false;
    /**
     * One flag per meta-object, all false right after construction.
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
}
