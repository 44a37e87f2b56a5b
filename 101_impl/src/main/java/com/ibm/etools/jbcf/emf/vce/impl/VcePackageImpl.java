/*
 * Defines the "vce" metamodel package: it builds ten model classes, gives them their references
 * and attributes, and links them into a class hierarchy. It can also build instances of those
 * classes by index. The public constructors do the whole build in initializePackage in a fixed
 * order. First the ten EClass objects and their feature slots are created, then features copied
 * from other packages are added, then the features are typed. Then each class is tied to its Java
 * interface, and last the supertypes and feature lists are wired up. The static init() registers
 * one package instance. The lazy getters, the create methods and the link flags all share the
 * class fields, so each class object is created and linked only once per instance.
 */
package com.ibm.etools.jbcf.emf.vce.impl;

import com.ibm.etools.cdm.CDMPackage;
import com.ibm.etools.cdm.impl.CDMPackageImpl;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EFeature;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ecore.impl.EcorePackageImpl;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.java.instantiation.InstantiationPackage;
import com.ibm.etools.java.instantiation.impl.InstantiationPackageImpl;
import com.ibm.etools.jbcf.emf.vce.VceFactory;
import com.ibm.etools.jbcf.emf.vce.VcePackage;

import java.util.List;

/**
 * Acts as the InstantiatorCollection for its own classes: eCreateInstance turns the indices
 * assigned in createAllClasses back into new model objects.
 */
public class
VcePackageImpl

        extends EPackageImpl

        implements VcePackage, EPackage, InstantiatorCollection {

    public static final String copyright="(c) Copyright Example Co. 2002.";

    /**
     * Set from the "ecore.xmi" package at the start of initializePackage; every create method
     * calls ePackage.eCreateInstance, so it must be non-null before createAllClasses runs.
     */
    private EcorePackage ePackage = null;
    private EcoreFactory eFactory =  null;

    /**
     * Each field starts null and is filled once by its create method, which the matching getter
     * calls. Later calls return the same EClass, so the getters and the link code all see one
     * object per class.
     */
    private EClass classBeanSubclassComposition = null;
    private EClass classMethod = null;
    private EClass classBeanJavaConstant = null;
    private EClass classBeanConstant = null;
    private EClass classBeanIntConstant = null;
    private EClass classBeanBooleanConstant = null;
    private EClass classEvent = null;
    private EClass classBooleanConstant = null;
    private EClass classEventToMethodConnection = null;
    private EClass classParameterConnection = null;

    /**
     * Static, so it is shared by every instance in the JVM. Once init() sets it, later init()
     * calls do nothing, even if the registered package is later replaced.
     */
    private static boolean isPackageInitialized = false;
    /**
     * One flag per class, per instance. Each initLinks method sets its flag on entry, so
     * supertypes and feature lists are added once even when one initLinks method calls another.
     */
    private boolean isInitializedBeanSubclassComposition = false;
    private boolean isInitializedMethod = false;
    private boolean isInitializedBeanJavaConstant = false;
    private boolean isInitializedBeanConstant = false;
    private boolean isInitializedBeanIntConstant = false;
    private boolean isInitializedBeanBooleanConstant = false;
    private boolean isInitializedEvent = false;
    private boolean isInitializedBooleanConstant = false;
    private boolean isInitializedEventToMethodConnection = false;
    private boolean isInitializedParameterConnection = false;

    /**
     * Builds the full metamodel with no user factory; getFactory creates a VceFactoryImpl later if
     * none has been set.
     */
    public
    VcePackageImpl() {
        super("vce.xmi");
        initializePackage(null);
    }

    /**
     * Builds the full metamodel and installs the given factory as this package's factory instance.
     */
    public
    VcePackageImpl(VceFactory factory) {
        super("vce.xmi");
        initializePackage(factory);
    }

    /**
     * Only stores the URI and skips initializePackage. No classes are created up front; the fields
     * stay null until a getter or create method runs, and nothing is linked unless the initialize
     * methods are called.
     */
    protected
    VcePackageImpl(String uri) {
        super(uri);
    }

    /**
     * Runs the build in a set order, because each later step reads what the earlier ones made. The
     * create methods need ePackage. The inherited-feature step and the getters need the classes
     * and their feature slots. The links need typed features. Pass null to leave the factory
     * unset.
     */
    protected void
    initializePackage(VceFactory factory) {

        // Looked up first because createAllClasses, and every create method it reaches, builds its
        // objects through this package.
        this.ePackage= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        this.eFactory= ePackage.getEcoreFactory();
        // Feature slots are numbered in the order they are added here. Local features come first
        // from the create methods; inherited ones follow in addAllInheritedFeatures, which is why
        // BeanSubclassComposition's diagrams and annotations get slots 2 and 3.
        createAllClasses();
        setNsName("vce");
        setNsURI("vce.xmi");
        this.refSetUUID("com.ibm.etools.jbcf.emf.vce");
        this.refSetID("vce.xmi");
        // The meta-object index comes from the Ecore package's own table and is used as it stands.
        this.refSetMetaObject(((InternalEPackage) ePackage).getEMetaObject(26));

        // Only a supplied factory gets its meta-object set here; a factory made later by
        // getFactory or init() does not pass through this step.
        if (factory!=null) {
            // user supplied factory:
            //
            setEFactoryInstance(factory);
            ((RefBaseObject) factory).refSetMetaObject(((InternalEPackage) ePackage).getEMetaObject(12));
        }

    // setup inter-package class references

        CDMPackageImpl.init();
        // These run before addAllInheritedFeatures and initializeAllFeatures, which fetch the
        // "cdm.xmi", "ecore.xmi" and "instantiation.xmi" packages through RefRegister.getPackage.
        EcorePackageImpl.init();
        InstantiationPackageImpl.init();

    // inherited features first, then features, classes and class links
    //
        addAllInheritedFeatures();
        // The features must exist and be typed before the links step adds them to each class's
        // reference and attribute lists through the same getters.
        initializeAllFeatures();
        initializeAllClasses();
        // Linking last means every class named as a supertype has already been created and
        // initialized.
        initializeAllClassLinks();
    }

    /**
     * The number passed with each class is its index in this package. getEMetaObject(2) in the
     * link methods, the second argument of every getEFeature call, and the cases of
     * eCreateInstance all rely on these numbers, so changing one means changing all of them. Each
     * getter here also triggers the matching create method.
     */
    private void
    createAllClasses() {
        addEMetaObject(getBeanSubclassComposition(), "BeanSubclassComposition", 0);
        addEMetaObject(getBeanJavaConstant(), "BeanJavaConstant", 1);
        addEMetaObject(getBeanConstant(), "BeanConstant", 2);
        addEMetaObject(getBeanIntConstant(), "BeanIntConstant", 3);
        addEMetaObject(getBeanBooleanConstant(), "BeanBooleanConstant", 4);
        addEMetaObject(getMethod(), "Method", 5);
        addEMetaObject(getEvent(), "Event", 6);
        addEMetaObject(getBooleanConstant(), "BooleanConstant", 7);
        addEMetaObject(getEventToMethodConnection(), "EventToMethodConnection", 8);
        addEMetaObject(getParameterConnection(), "ParameterConnection", 9);
    }
    /**
     * Only BeanSubclassComposition gains features here, copied from the CDM package; the other
     * nine methods return their class unchanged.
     */
    private void
    addAllInheritedFeatures() {
        addInheritedFeaturesBeanSubclassComposition();
        addInheritedFeaturesBeanJavaConstant();
        addInheritedFeaturesBeanConstant();
        addInheritedFeaturesBeanIntConstant();
        addInheritedFeaturesBeanBooleanConstant();
        addInheritedFeaturesMethod();
        addInheritedFeaturesEvent();
        addInheritedFeaturesBooleanConstant();
        addInheritedFeaturesEventToMethodConnection();
        addInheritedFeaturesParameterConnection();
    }
    /**
     * Only the seven local features are typed here; the two features copied from the CDM package
     * keep the setup they already have.
     */
    private void
    initializeAllFeatures() {
        initFeatureBeanSubclassCompositionThisPart();
        initFeatureBeanSubclassCompositionComponents();
        initFeatureBeanJavaConstantBean();
        initFeatureMethodMethod();
        initFeatureEventEventName();
        initFeatureEventToMethodConnectionPassEventData();
        initFeatureParameterConnectionParameterName();
    }
    /**
     * Ties each EClass to its Java interface and name; this reads the class fields directly, so
     * createAllClasses must already have run.
     */
    protected void
    initializeAllClasses() {
        initClassBeanSubclassComposition();
        initClassBeanJavaConstant();
        initClassBeanConstant();
        initClassBeanIntConstant();
        initClassBeanBooleanConstant();
        initClassMethod();
        initClassEvent();
        initClassBooleanConstant();
        initClassEventToMethodConnection();
        initClassParameterConnection();
    }
    /**
     * Order matters for the shared meta-object list. initLinksBeanJavaConstant links BeanConstant
     * first, so when initLinksBeanConstant is reached next it returns at once. The list then holds
     * BeanSubclassComposition, BeanConstant, BeanJavaConstant, BeanIntConstant and so on.
     */
    protected void
    initializeAllClassLinks() {
        initLinksBeanSubclassComposition();
        initLinksBeanJavaConstant();
        initLinksBeanConstant();
        initLinksBeanIntConstant();
        initLinksBeanBooleanConstant();
        initLinksMethod();
        initLinksEvent();
        initLinksBooleanConstant();
        initLinksEventToMethodConnection();
        initLinksParameterConnection();
    }
    /**
     * When the inherited lookup finds no extent, a fresh auto-key extent is built. A resource is
     * made for it through the factory registered under "vce.xmi", and the package is added to it,
     * so a caller never gets null back.
     */
    public Extent
    refExtent() {
        Extent ext = super.refExtent();
        if (ext==null) {
            ext= new ExtentAutoKeyImpl();
            // auto resource creation
            //
            ResourceFactoryRegister.getFactory("vce.xmi").makeResource("vce.xmi", ext);
            ((List) ext).add(this);
        }
        return ext;
    }
    /**
     * Falls back to the resource of refExtent(), which creates an extent and resource if needed,
     * so a package with no resource still reports one.
     */
    public Resource
    refResource() {
        Resource res = super.refResource();
        if (res==null) {
            res= refExtent().getResource();
        }
        return res;
    }
    /**
     * Lazily creates a VceFactoryImpl and keeps it as the factory instance, so later calls, and
     * getVceFactory, return the same factory.
     */
    public RefFactory
    getFactory() {
        RefFactory existingFactory= this.getEFactoryInstance();
        if (existingFactory!=null) {
            return existingFactory;
        }
        VceFactory factory= new VceFactoryImpl();
        setEFactoryInstance(factory);
        return factory;
    }

    protected static boolean
    isPackageInitialized() {
        return isPackageInitialized;
    }

    protected static void
    markPackageInitialized() {
        isPackageInitialized= true;
    }

    /**
     * Registers at most one package per JVM. The flag is set before the lookup, so a second call,
     * including one made while the first is still building the package, returns at once. If
     * "vce.xmi" is already registered, that package is used as it is.
     */
    public static void
    init() {

        if (isPackageInitialized())
            return;

        markPackageInitialized();

        VcePackage p= null;
        try {
            p= (VcePackage) RefRegister.getPackage("vce.xmi");
        }
        catch (PackageNotRegisteredException e) {
            // The no-argument constructor runs the full build but sets no factory, so one is
            // installed just below.
            p= new VcePackageImpl();

            if (((EPackage) p).getEFactoryInstance()==null) {
                ((EPackage) p).setEFactoryInstance(new VceFactoryImpl());
            }
        }
    }

    /**
     * Each class getter follows this lazy pattern. The create method also checks the field, so
     * calling either one first gives the same object.
     */
    public EClass
    getBeanSubclassComposition() {
        if (classBeanSubclassComposition==null) {
            classBeanSubclassComposition= createBeanSubclassComposition();
        }
        return classBeanSubclassComposition;
    }
    /**
     * The arguments are the feature slot (0, the slot given in createBeanSubclassComposition) and
     * the class index (0, from createAllClasses). The same pairing holds for every feature getter
     * below.
     */
    public EReference
    getBeanSubclassComposition_ThisPart() {
        return (EReference) ((EClassifier) getBeanSubclassComposition()).getEFeature(0, 0, "vce.xmi");
    }
    public EReference
    getBeanSubclassComposition_Components() {
        // Slot 1 is the "components" reference added second in createBeanSubclassComposition.
        return (EReference) ((EClassifier) getBeanSubclassComposition()).getEFeature(1, 0, "vce.xmi");
    }
    public EClass
    getMethod() {
        if (classMethod==null) {
            classMethod= createMethod();
        }
        return classMethod;
    }
    public EReference
    getMethod_Method() {
        // Class index 5 is Method in createAllClasses; slot 0 is its only feature, "method".
        return (EReference) ((EClassifier) getMethod()).getEFeature(0, 5, "vce.xmi");
    }
    public EClass
    getBeanJavaConstant() {
        if (classBeanJavaConstant==null) {
            classBeanJavaConstant= createBeanJavaConstant();
        }
        return classBeanJavaConstant;
    }
    public EReference
    getBeanJavaConstant_Bean() {
        // Class index 1 is BeanJavaConstant; slot 0 is its "bean" reference.
        return (EReference) ((EClassifier) getBeanJavaConstant()).getEFeature(0, 1, "vce.xmi");
    }
    public EClass
    getBeanConstant() {
        if (classBeanConstant==null) {
            classBeanConstant= createBeanConstant();
        }
        return classBeanConstant;
    }
    public EClass
    getBeanIntConstant() {
        if (classBeanIntConstant==null) {
            classBeanIntConstant= createBeanIntConstant();
        }
        return classBeanIntConstant;
    }
    public EClass
    getBeanBooleanConstant() {
        if (classBeanBooleanConstant==null) {
            classBeanBooleanConstant= createBeanBooleanConstant();
        }
        return classBeanBooleanConstant;
    }
    public EClass
    getEvent() {
        if (classEvent==null) {
            classEvent= createEvent();
        }
        return classEvent;
    }
    public EAttribute
    getEvent_EventName() {
        // Class index 6 is Event; slot 0 is the "eventName" attribute created in createEvent.
        return (EAttribute) ((EClassifier) getEvent()).getEFeature(0, 6, "vce.xmi");
    }
    public EClass
    getBooleanConstant() {
        if (classBooleanConstant==null) {
            classBooleanConstant= createBooleanConstant();
        }
        return classBooleanConstant;
    }
    public EClass
    getEventToMethodConnection() {
        if (classEventToMethodConnection==null) {
            classEventToMethodConnection= createEventToMethodConnection();
        }
        return classEventToMethodConnection;
    }
    public EAttribute
    getEventToMethodConnection_PassEventData() {
        // Class index 8 is EventToMethodConnection; slot 0 is "passEventData".
        return (EAttribute) ((EClassifier) getEventToMethodConnection()).getEFeature(0, 8, "vce.xmi");
    }
    public EClass
    getParameterConnection() {
        if (classParameterConnection==null) {
            classParameterConnection= createParameterConnection();
        }
        return classParameterConnection;
    }
    public EAttribute
    getParameterConnection_ParameterName() {
        // Class index 9 is ParameterConnection; slot 0 is "parameterName".
        return (EAttribute) ((EClassifier) getParameterConnection()).getEFeature(0, 9, "vce.xmi");
    }
    /**
     * Casts the result of getFactory. Both the created and the user-supplied factories are
     * VceFactory here, so eCreateInstance can call the typed create methods.
     */
    public VceFactory
    getVceFactory() {
        return (VceFactory) getFactory();
    }
    /**
     * Creates the class and its two reference slots in order, thisPart at 0 and components at 1. A
     * second call returns the existing class without adding duplicate features.
     */
    protected EClass
    createBeanSubclassComposition() {
        if (classBeanSubclassComposition!=null) {
            return classBeanSubclassComposition;
        }
        // The class object and the references below are made through the Ecore package by
        // meta-object index; the result is cast to the expected type.
        classBeanSubclassComposition= (EClass) ePackage.eCreateInstance(2);
        EFeature feature;
        feature= (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classBeanSubclassComposition).addEFeature(feature, "thisPart", 0);
        feature= (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classBeanSubclassComposition).addEFeature(feature, "components", 1);
        return classBeanSubclassComposition;
    }
    /**
     * Copies two features from the CDM package into this class after its own, at slots 2 and 3. It
     * reads the class field directly, so createBeanSubclassComposition must have run first.
     */
    protected EClass
    addInheritedFeaturesBeanSubclassComposition() {
        CDMPackage DiagramDataPkg = (CDMPackage) RefRegister.getPackage("cdm.xmi");
        EFeature feature;
        feature= DiagramDataPkg.getDiagramData_Diagrams();
        ((InternalEClassifier) classBeanSubclassComposition).addEFeature(feature, "diagrams", 2);
        feature= DiagramDataPkg.getDiagramData_Annotations();
        ((InternalEClassifier) classBeanSubclassComposition).addEFeature(feature, "annotations", 3);
        return classBeanSubclassComposition;
    }
    /**
     * Fetches the Ecore meta-class and passes it to initClass with the Java interface and the
     * class and package names. The same shape repeats for every class below.
     */
    protected EClass
    initClassBeanSubclassComposition() {
        EcorePackage metaPkg;
        EClass classCDMBeanSubclassComposition;
        EClass classMetaCDMBeanSubclassComposition;
        metaPkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        classCDMBeanSubclassComposition= classBeanSubclassComposition;
        classMetaCDMBeanSubclassComposition= (EClass) ((InternalEPackage) metaPkg).getEMetaObject(2);
        initClass(classCDMBeanSubclassComposition, classMetaCDMBeanSubclassComposition, getBeanSubclassCompositionClass(), "BeanSubclassComposition", "com.ibm.etools.jbcf.emf.vce");
        return classBeanSubclassComposition;
    }
    /**
     * Makes the CDM package's class at index 0 the supertype, registers the class in this
     * package's meta-object list, and adds both local references to its reference list. The flag
     * stops a second call from adding them twice.
     */
    protected EClass
    initLinksBeanSubclassComposition() {
        EClass classCDMBeanSubclassComposition;
        CDMPackage pkgDiagramData;
        if (isInitializedBeanSubclassComposition!=false)
            return this.classBeanSubclassComposition;
        isInitializedBeanSubclassComposition=true;
        classCDMBeanSubclassComposition= classBeanSubclassComposition;
        pkgDiagramData= (CDMPackage) RefRegister.getPackage("cdm.xmi");
        ((List) ((EGeneralizableElement) classCDMBeanSubclassComposition).getESuper()).add(((InternalEPackage) pkgDiagramData).getEMetaObject(0));
        ((List) getEMetaObjects()).add(classCDMBeanSubclassComposition);
        List refs;
        refs= ((EStructure) classCDMBeanSubclassComposition).getEReferences();
        refs.add(getBeanSubclassComposition_ThisPart());
        refs.add(getBeanSubclassComposition_Components());
        return classBeanSubclassComposition;
    }
    /**
     * Types thisPart with the Java-object-instance class from the instantiation package. The
     * boolean arguments are passed to initStructuralFeature and initReference as they stand.
     */
    private EReference
    initFeatureBeanSubclassCompositionThisPart() {
        EReference sf= getBeanSubclassComposition_ThisPart();
        InstantiationPackage pkg= (InstantiationPackage) RefRegister.getPackage("instantiation.xmi");
        initStructuralFeature(sf, (EClassifier) pkg.getEJavaObjectInstance(), "thisPart", "BeanSubclassComposition", "com.ibm.etools.jbcf.emf.vce", false, false, false, true);
        this.initReference(sf, null, true, true);
        return sf;
    }
    /**
     * Types components with the Ecore RefObject class. Its first boolean for initStructuralFeature
     * is true, unlike the other references in this package.
     */
    private EReference
    initFeatureBeanSubclassCompositionComponents() {
        EReference sf= getBeanSubclassComposition_Components();
        EcorePackage pkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initStructuralFeature(sf, (EClassifier) pkg.getERefObject(), "components", "BeanSubclassComposition", "com.ibm.etools.jbcf.emf.vce", true, false, false, true);
        this.initReference(sf, null, true, true);
        return sf;
    }
    /**
     * Creates the Method class with one reference slot, "method", at 0; repeat calls return the
     * existing class.
     */
    protected EClass
    createMethod() {
        if (classMethod!=null) {
            return classMethod;
        }
        classMethod= (EClass) ePackage.eCreateInstance(2);
        EFeature feature;
        feature= (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classMethod).addEFeature(feature, "method", 0);
        return classMethod;
    }
    /**
     * Method takes no features from other packages, so the class is returned as is.
     */
    protected EClass
    addInheritedFeaturesMethod() {
        return classMethod;
    }
    protected EClass
    initClassMethod() {
        EcorePackage metaPkg;
        EClass classCDMMethod;
        EClass classMetaCDMMethod;
        metaPkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        classCDMMethod= classMethod;
        classMetaCDMMethod= (EClass) ((InternalEPackage) metaPkg).getEMetaObject(2);
        initClass(classCDMMethod, classMetaCDMMethod, getMethodClass(), "Method", "com.ibm.etools.jbcf.emf.vce");
        return classMethod;
    }
    /**
     * Method has no supertype; it is only registered in the meta-object list and given its one
     * reference.
     */
    protected EClass
    initLinksMethod() {
        EClass classCDMMethod;
        if (isInitializedMethod!=false)
            return this.classMethod;
        isInitializedMethod=true;
        classCDMMethod= classMethod;
        ((List) getEMetaObjects()).add(classCDMMethod);
        List refs;
        refs= ((EStructure) classCDMMethod).getEReferences();
        refs.add(getMethod_Method());
        return classMethod;
    }
    /**
     * Types the method reference with Ecore's behavioral-feature class. Its last initReference
     * flag is false, where the other three references pass true.
     */
    private EReference
    initFeatureMethodMethod() {
        EReference sf= getMethod_Method();
        EcorePackage pkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        initStructuralFeature(sf, (EClassifier) pkg.getEBehavioralFeature(), "method", "Method", "com.ibm.etools.jbcf.emf.vce", false, false, false, true);
        this.initReference(sf, null, true, false);
        return sf;
    }
    /**
     * Creates BeanJavaConstant with a single "bean" reference at slot 0.
     */
    protected EClass
    createBeanJavaConstant() {
        if (classBeanJavaConstant!=null) {
            return classBeanJavaConstant;
        }
        classBeanJavaConstant= (EClass) ePackage.eCreateInstance(2);
        EFeature feature;
        feature= (EReference) ePackage.eCreateInstance(29);
        ((InternalEClassifier) classBeanJavaConstant).addEFeature(feature, "bean", 0);
        return classBeanJavaConstant;
    }
    protected EClass
    addInheritedFeaturesBeanJavaConstant() {
        return classBeanJavaConstant;
    }
    protected EClass
    initClassBeanJavaConstant() {
        EcorePackage metaPkg;
        EClass classCDMBeanJavaConstant;
        EClass classMetaCDMBeanJavaConstant;
        metaPkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        classCDMBeanJavaConstant= classBeanJavaConstant;
        classMetaCDMBeanJavaConstant= (EClass) ((InternalEPackage) metaPkg).getEMetaObject(2);
        initClass(classCDMBeanJavaConstant, classMetaCDMBeanJavaConstant, getBeanJavaConstantClass(), "BeanJavaConstant", "com.ibm.etools.jbcf.emf.vce");
        return classBeanJavaConstant;
    }
    /**
     * Links BeanConstant before using it: getEMetaObject(2) below is the class registered at index
     * 2 in createAllClasses, BeanConstant, which becomes this class's supertype. The class is then
     * registered and given its bean reference.
     */
    protected EClass
    initLinksBeanJavaConstant() {
        EClass classCDMBeanJavaConstant;
        if (isInitializedBeanJavaConstant!=false)
            return this.classBeanJavaConstant;
        isInitializedBeanJavaConstant=true;
        initLinksBeanConstant();
        classCDMBeanJavaConstant= classBeanJavaConstant;
        ((List) ((EGeneralizableElement) classCDMBeanJavaConstant).getESuper()).add(getEMetaObject(2));
        ((List) getEMetaObjects()).add(classCDMBeanJavaConstant);
        List refs;
        refs= ((EStructure) classCDMBeanJavaConstant).getEReferences();
        refs.add(getBeanJavaConstant_Bean());
        return classBeanJavaConstant;
    }
    private EReference
    initFeatureBeanJavaConstantBean() {
        // Same typing as thisPart: the Java-object-instance class from the instantiation package.
        EReference sf= getBeanJavaConstant_Bean();
        InstantiationPackage pkg= (InstantiationPackage) RefRegister.getPackage("instantiation.xmi");
        initStructuralFeature(sf, (EClassifier) pkg.getEJavaObjectInstance(), "bean", "BeanJavaConstant", "com.ibm.etools.jbcf.emf.vce", false, false, false, true);
        this.initReference(sf, null, true, true);
        return sf;
    }
    /**
     * BeanConstant has no features of its own; it only serves as the supertype of the Java, int
     * and boolean constant classes.
     */
    protected EClass
    createBeanConstant() {
        if (classBeanConstant!=null) {
            return classBeanConstant;
        }
        classBeanConstant= (EClass) ePackage.eCreateInstance(2);
        return classBeanConstant;
    }
    protected EClass
    addInheritedFeaturesBeanConstant() {
        return classBeanConstant;
    }
    protected EClass
    initClassBeanConstant() {
        EcorePackage metaPkg;
        EClass classCDMBeanConstant;
        EClass classMetaCDMBeanConstant;
        metaPkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        classCDMBeanConstant= classBeanConstant;
        classMetaCDMBeanConstant= (EClass) ((InternalEPackage) metaPkg).getEMetaObject(2);
        initClass(classCDMBeanConstant, classMetaCDMBeanConstant, getBeanConstantClass(), "BeanConstant", "com.ibm.etools.jbcf.emf.vce");
        return classBeanConstant;
    }
    /**
     * Only registers BeanConstant in the meta-object list. Three other link methods call this
     * first, and the flag lets that happen without adding it more than once.
     */
    protected EClass
    initLinksBeanConstant() {
        EClass classCDMBeanConstant;
        if (isInitializedBeanConstant!=false)
            return this.classBeanConstant;
        isInitializedBeanConstant=true;
        classCDMBeanConstant= classBeanConstant;
        ((List) getEMetaObjects()).add(classCDMBeanConstant);
        return classBeanConstant;
    }
    /**
     * BeanIntConstant is created with no features; it gets everything it has from its supertype.
     */
    protected EClass
    createBeanIntConstant() {
        if (classBeanIntConstant!=null) {
            return classBeanIntConstant;
        }
        classBeanIntConstant= (EClass) ePackage.eCreateInstance(2);
        return classBeanIntConstant;
    }
    protected EClass
    addInheritedFeaturesBeanIntConstant() {
        return classBeanIntConstant;
    }
    protected EClass
    initClassBeanIntConstant() {
        EcorePackage metaPkg;
        EClass classCDMBeanIntConstant;
        EClass classMetaCDMBeanIntConstant;
        metaPkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        classCDMBeanIntConstant= classBeanIntConstant;
        classMetaCDMBeanIntConstant= (EClass) ((InternalEPackage) metaPkg).getEMetaObject(2);
        initClass(classCDMBeanIntConstant, classMetaCDMBeanIntConstant, getBeanIntConstantClass(), "BeanIntConstant", "com.ibm.etools.jbcf.emf.vce");
        return classBeanIntConstant;
    }
    /**
     * Same as BeanJavaConstant but with no references: it links BeanConstant first, then takes
     * meta-object 2 (BeanConstant) as supertype and registers itself.
     */
    protected EClass
    initLinksBeanIntConstant() {
        EClass classCDMBeanIntConstant;
        if (isInitializedBeanIntConstant!=false)
            return this.classBeanIntConstant;
        isInitializedBeanIntConstant=true;
        initLinksBeanConstant();
        classCDMBeanIntConstant= classBeanIntConstant;
        ((List) ((EGeneralizableElement) classCDMBeanIntConstant).getESuper()).add(getEMetaObject(2));
        ((List) getEMetaObjects()).add(classCDMBeanIntConstant);
        return classBeanIntConstant;
    }
    /**
     * BeanBooleanConstant, like BeanIntConstant, has no features of its own.
     */
    protected EClass
    createBeanBooleanConstant() {
        if (classBeanBooleanConstant!=null) {
            return classBeanBooleanConstant;
        }
        classBeanBooleanConstant= (EClass) ePackage.eCreateInstance(2);
        return classBeanBooleanConstant;
    }
    protected EClass
    addInheritedFeaturesBeanBooleanConstant() {
        return classBeanBooleanConstant;
    }
    protected EClass
    initClassBeanBooleanConstant() {
        EcorePackage metaPkg;
        EClass classCDMBeanBooleanConstant;
        EClass classMetaCDMBeanBooleanConstant;
        metaPkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        classCDMBeanBooleanConstant= classBeanBooleanConstant;
        classMetaCDMBeanBooleanConstant= (EClass) ((InternalEPackage) metaPkg).getEMetaObject(2);
        initClass(classCDMBeanBooleanConstant, classMetaCDMBeanBooleanConstant, getBeanBooleanConstantClass(), "BeanBooleanConstant", "com.ibm.etools.jbcf.emf.vce");
        return classBeanBooleanConstant;
    }
    /**
     * Makes BeanConstant the supertype after making sure it is linked, then registers the class.
     */
    protected EClass
    initLinksBeanBooleanConstant() {
        EClass classCDMBeanBooleanConstant;
        if (isInitializedBeanBooleanConstant!=false)
            return this.classBeanBooleanConstant;
        isInitializedBeanBooleanConstant=true;
        initLinksBeanConstant();
        classCDMBeanBooleanConstant= classBeanBooleanConstant;
        ((List) ((EGeneralizableElement) classCDMBeanBooleanConstant).getESuper()).add(getEMetaObject(2));
        ((List) getEMetaObjects()).add(classCDMBeanBooleanConstant);
        return classBeanBooleanConstant;
    }
    /**
     * Event holds one attribute rather than a reference, so its slot is created with a different
     * Ecore meta-object index than the references above.
     */
    protected EClass
    createEvent() {
        if (classEvent!=null) {
            return classEvent;
        }
        classEvent= (EClass) ePackage.eCreateInstance(2);
        EFeature feature;
        feature= (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classEvent).addEFeature(feature, "eventName", 0);
        return classEvent;
    }
    protected EClass
    addInheritedFeaturesEvent() {
        return classEvent;
    }
    protected EClass
    initClassEvent() {
        EcorePackage metaPkg;
        EClass classCDMEvent;
        EClass classMetaCDMEvent;
        metaPkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        classCDMEvent= classEvent;
        classMetaCDMEvent= (EClass) ((InternalEPackage) metaPkg).getEMetaObject(2);
        initClass(classCDMEvent, classMetaCDMEvent, getEventClass(), "Event", "com.ibm.etools.jbcf.emf.vce");
        return classEvent;
    }
    /**
     * Attributes go into the class's attribute list, not its reference list, so only Event's
     * eventName is added here.
     */
    protected EClass
    initLinksEvent() {
        EClass classCDMEvent;
        if (isInitializedEvent!=false)
            return this.classEvent;
        isInitializedEvent=true;
        classCDMEvent= classEvent;
        ((List) getEMetaObjects()).add(classCDMEvent);
        List attribs;
        attribs= ((EDataStructure) classCDMEvent).getEAttributes();
        attribs.add(getEvent_EventName());
        return classEvent;
    }
    private EAttribute
    initFeatureEventEventName() {
        EAttribute sf= getEvent_EventName();
        // eventName is typed with an Ecore meta-object that parameterName also uses, so both
        // attributes share one type.
        initStructuralFeature(sf, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "eventName", "Event", "com.ibm.etools.jbcf.emf.vce", false, false, false, true);
        return sf;
    }
    /**
     * BooleanConstant is created with no features and, unlike BeanBooleanConstant, is given no
     * supertype when linked.
     */
    protected EClass
    createBooleanConstant() {
        if (classBooleanConstant!=null) {
            return classBooleanConstant;
        }
        classBooleanConstant= (EClass) ePackage.eCreateInstance(2);
        return classBooleanConstant;
    }
    protected EClass
    addInheritedFeaturesBooleanConstant() {
        return classBooleanConstant;
    }
    protected EClass
    initClassBooleanConstant() {
        EcorePackage metaPkg;
        EClass classCDMBooleanConstant;
        EClass classMetaCDMBooleanConstant;
        metaPkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        classCDMBooleanConstant= classBooleanConstant;
        classMetaCDMBooleanConstant= (EClass) ((InternalEPackage) metaPkg).getEMetaObject(2);
        initClass(classCDMBooleanConstant, classMetaCDMBooleanConstant, getBooleanConstantClass(), "BooleanConstant", "com.ibm.etools.jbcf.emf.vce");
        return classBooleanConstant;
    }
    /**
     * Only registers the class; there are no features or supertype to add.
     */
    protected EClass
    initLinksBooleanConstant() {
        EClass classCDMBooleanConstant;
        if (isInitializedBooleanConstant!=false)
            return this.classBooleanConstant;
        isInitializedBooleanConstant=true;
        classCDMBooleanConstant= classBooleanConstant;
        ((List) getEMetaObjects()).add(classCDMBooleanConstant);
        return classBooleanConstant;
    }
    /**
     * Creates EventToMethodConnection with one attribute slot, passEventData, at 0.
     */
    protected EClass
    createEventToMethodConnection() {
        if (classEventToMethodConnection!=null) {
            return classEventToMethodConnection;
        }
        classEventToMethodConnection= (EClass) ePackage.eCreateInstance(2);
        EFeature feature;
        feature= (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classEventToMethodConnection).addEFeature(feature, "passEventData", 0);
        return classEventToMethodConnection;
    }
    protected EClass
    addInheritedFeaturesEventToMethodConnection() {
        return classEventToMethodConnection;
    }
    protected EClass
    initClassEventToMethodConnection() {
        EcorePackage metaPkg;
        EClass classCDMEventToMethodConnection;
        EClass classMetaCDMEventToMethodConnection;
        metaPkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        classCDMEventToMethodConnection= classEventToMethodConnection;
        classMetaCDMEventToMethodConnection= (EClass) ((InternalEPackage) metaPkg).getEMetaObject(2);
        initClass(classCDMEventToMethodConnection, classMetaCDMEventToMethodConnection, getEventToMethodConnectionClass(), "EventToMethodConnection", "com.ibm.etools.jbcf.emf.vce");
        return classEventToMethodConnection;
    }
    /**
     * Registers the class and adds passEventData to its attribute list once.
     */
    protected EClass
    initLinksEventToMethodConnection() {
        EClass classCDMEventToMethodConnection;
        if (isInitializedEventToMethodConnection!=false)
            return this.classEventToMethodConnection;
        isInitializedEventToMethodConnection=true;
        classCDMEventToMethodConnection= classEventToMethodConnection;
        ((List) getEMetaObjects()).add(classCDMEventToMethodConnection);
        List attribs;
        attribs= ((EDataStructure) classCDMEventToMethodConnection).getEAttributes();
        attribs.add(getEventToMethodConnection_PassEventData());
        return classEventToMethodConnection;
    }
    private EAttribute
    initFeatureEventToMethodConnectionPassEventData() {
        EAttribute sf= getEventToMethodConnection_PassEventData();
        // passEventData uses a different Ecore type from the two name attributes in this package.
        initStructuralFeature(sf, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(37), "passEventData", "EventToMethodConnection", "com.ibm.etools.jbcf.emf.vce", false, false, false, true);
        return sf;
    }
    /**
     * Creates ParameterConnection with one attribute slot, parameterName, at 0.
     */
    protected EClass
    createParameterConnection() {
        if (classParameterConnection!=null) {
            return classParameterConnection;
        }
        classParameterConnection= (EClass) ePackage.eCreateInstance(2);
        EFeature feature;
        feature= (EAttribute) ePackage.eCreateInstance(0);
        ((InternalEClassifier) classParameterConnection).addEFeature(feature, "parameterName", 0);
        return classParameterConnection;
    }
    protected EClass
    addInheritedFeaturesParameterConnection() {
        return classParameterConnection;
    }
    protected EClass
    initClassParameterConnection() {
        EcorePackage metaPkg;
        EClass classCDMParameterConnection;
        EClass classMetaCDMParameterConnection;
        metaPkg= (EcorePackage) RefRegister.getPackage("ecore.xmi");
        classCDMParameterConnection= classParameterConnection;
        classMetaCDMParameterConnection= (EClass) ((InternalEPackage) metaPkg).getEMetaObject(2);
        initClass(classCDMParameterConnection, classMetaCDMParameterConnection, getParameterConnectionClass(), "ParameterConnection", "com.ibm.etools.jbcf.emf.vce");
        return classParameterConnection;
    }
    /**
     * Registers the class and adds parameterName to its attribute list, guarded by its flag.
     */
    protected EClass
    initLinksParameterConnection() {
        EClass classCDMParameterConnection;
        if (isInitializedParameterConnection!=false)
            return this.classParameterConnection;
        isInitializedParameterConnection=true;
        classCDMParameterConnection= classParameterConnection;
        ((List) getEMetaObjects()).add(classCDMParameterConnection);
        List attribs;
        attribs= ((EDataStructure) classCDMParameterConnection).getEAttributes();
        attribs.add(getParameterConnection_ParameterName());
        return classParameterConnection;
    }
    private EAttribute
    initFeatureParameterConnectionParameterName() {
        EAttribute sf= getParameterConnection_ParameterName();
        // Same Ecore type as Event's eventName.
        initStructuralFeature(sf, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "parameterName", "ParameterConnection", "com.ibm.etools.jbcf.emf.vce", false, false, false, true);
        return sf;
    }
    /**
     * Maps each class index from createAllClasses to a new instance. Every case but one goes
     * through getVceFactory, which creates a factory first if none is set.
     */
    public RefObject
    eCreateInstance(int metaObjectID) {
        switch (metaObjectID) {
            case 0:
                return getVceFactory().createBeanSubclassComposition();
            case 1:
                return getVceFactory().createBeanJavaConstant();
            case 2:
                // BeanConstant is built directly from its implementation class and initInstance
                // rather than through the factory.
                return new BeanConstantImpl().initInstance();
            case 3:
                return getVceFactory().createBeanIntConstant();
            case 4:
                return getVceFactory().createBeanBooleanConstant();
            case 5:
                return getVceFactory().createMethod();
            case 6:
                return getVceFactory().createEvent();
            case 7:
                return getVceFactory().createBooleanConstant();
            case 8:
                return getVceFactory().createEventToMethodConnection();
            case 9:
                return getVceFactory().createParameterConnection();
            // Any index outside 0 to 9 falls through and yields null instead of an exception.
            default:
                break;
        }
        return null;
    }
    // lazily resolved model interface classes
    private static Class beanSubclassCompositionClass;
    private static Class methodClass;
    private static Class beanJavaConstantClass;
    private static Class beanConstantClass;
    private static Class beanIntConstantClass;
    private static Class beanBooleanConstantClass;
    private static Class eventClass;
    private static Class booleanConstantClass;
    private static Class eventToMethodConnectionClass;
    private static Class parameterConnectionClass;
    /**
     * Loads the interface by name on first use and caches it in the static field. A missing class
     * becomes NoClassDefFoundError, an unchecked error, so callers such as
     * initClassBeanSubclassComposition need no try block. Every class getter below works the same
     * way.
     */
    private static Class
    getBeanSubclassCompositionClass() {
        Class aClass= beanSubclassCompositionClass;
        if (aClass==null) {
            try {
                aClass= Class.forName("com.ibm.etools.jbcf.emf.vce.BeanSubclassComposition");
            }
            catch (ClassNotFoundException e) {
                // The message of the ClassNotFoundException is kept, but the exception itself is
                // not attached as a cause.
                throw new NoClassDefFoundError(e.getMessage());
            }
            beanSubclassCompositionClass= aClass;
        }
        return aClass;
    }
    private static Class
    getMethodClass() {
        Class aClass= methodClass;
        if (aClass==null) {
            try {
                aClass= Class.forName("com.ibm.etools.jbcf.emf.vce.Method");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            methodClass= aClass;
        }
        return aClass;
    }
    private static Class
    getBeanJavaConstantClass() {
        Class aClass= beanJavaConstantClass;
        if (aClass==null) {
            try {
                aClass= Class.forName("com.ibm.etools.jbcf.emf.vce.BeanJavaConstant");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            beanJavaConstantClass= aClass;
        }
        return aClass;
    }
    /**
     * Resolved when initClassBeanConstant runs, even though BeanConstant instances are made
     * without the factory.
     */
    private static Class
    getBeanConstantClass() {
        Class aClass= beanConstantClass;
        if (aClass==null) {
            try {
                aClass= Class.forName("com.ibm.etools.jbcf.emf.vce.BeanConstant");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            beanConstantClass= aClass;
        }
        return aClass;
    }
    private static Class
    getBeanIntConstantClass() {
        Class aClass= beanIntConstantClass;
        if (aClass==null) {
            try {
                aClass= Class.forName("com.ibm.etools.jbcf.emf.vce.BeanIntConstant");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            beanIntConstantClass= aClass;
        }
        return aClass;
    }
    private static Class
    getBeanBooleanConstantClass() {
        Class aClass= beanBooleanConstantClass;
        if (aClass==null) {
            try {
                aClass= Class.forName("com.ibm.etools.jbcf.emf.vce.BeanBooleanConstant");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            beanBooleanConstantClass= aClass;
        }
        return aClass;
    }
    private static Class
    getEventClass() {
        Class aClass= eventClass;
        if (aClass==null) {
            try {
                aClass= Class.forName("com.ibm.etools.jbcf.emf.vce.Event");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            eventClass= aClass;
        }
        return aClass;
    }
    private static Class
    getBooleanConstantClass() {
        Class aClass= booleanConstantClass;
        if (aClass==null) {
            try {
                aClass= Class.forName("com.ibm.etools.jbcf.emf.vce.BooleanConstant");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            booleanConstantClass= aClass;
        }
        return aClass;
    }
    private static Class
    getEventToMethodConnectionClass() {
        Class aClass= eventToMethodConnectionClass;
        if (aClass==null) {
            try {
                aClass= Class.forName("com.ibm.etools.jbcf.emf.vce.EventToMethodConnection");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            eventToMethodConnectionClass= aClass;
        }
        return aClass;
    }
    /**
     * The last of the ten lookups; each is used once per package build by its initClass method,
     * and later builds reuse the cached Class.
     */
    private static Class
    getParameterConnectionClass() {
        Class aClass= parameterConnectionClass;
        if (aClass==null) {
            try {
                aClass= Class.forName("com.ibm.etools.jbcf.emf.vce.ParameterConnection");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            parameterConnectionClass= aClass;
        }
        return aClass;
    }
}
