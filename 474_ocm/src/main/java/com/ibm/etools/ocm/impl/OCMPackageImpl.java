/*
 * Builds the in-memory metamodel of the OCM package at runtime: one meta-class object per modelled
 * type, with its attributes, references, supertypes and Java interface, all made through the Ecore
 * package registered under "ecore.xmi". The work runs in a fixed order inside initializePackage.
 * createAllClasses makes each class with its own features in numbered slots and registers it under
 * a class index. addAllInheritedFeatures copies ancestor features into the following slots, and
 * initializeAllFeatures gives each feature its type, flags and opposite. Last,
 * initializeAllClasses binds names and interfaces, and initializeAllClassLinks adds supertypes and
 * package membership. Feature getters read features back by (slot, class index), so those numbers
 * must match the create methods, and per-class flags keep each link step to a single run.
 */
package com.ibm.etools.ocm.impl;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EcorePackageImpl;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.ocm.OCMFactory;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.ViewDimension;
import com.ibm.etools.ocm.ViewPoint;
import com.ibm.etools.ocm.ViewRectangle;

import java.util.List;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.ControlLink;
import com.ibm.etools.ocm.DataLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;
import com.ibm.etools.ocm.model.Dimension;
import com.ibm.etools.ocm.model.Point;
import com.ibm.etools.ocm.model.Rectangle;

/**
 * Each class object lives in its own field and is made at most once: the getter, the create method
 * and createAllClasses all check the same field for null. Whichever runs first builds the object,
 * and later calls return it unchanged.
 */
public class OCMPackageImpl extends com.ibm.etools.emf.ecore.impl.EPackageImpl implements OCMPackage, EPackage {
	public static final String copyright ="(c) Copyright IBM Corporation 2002.";


	// The EPackage containing ecore.xmi
	private EcorePackage ePackage = null;
	/**
	 * Set once in initializePackage from the Ecore package. The create methods below build their
	 * meta objects through ePackage.eCreateInstance, not through this factory.
	 */
	private EcoreFactory eFactory = null;
	
	// Place holders for the EClasses in package OCM.xmi 

	private EClass classComposition = null;
	/**
	 * One field per modelled class. Each starts null and is filled the first time its getter or
	 * create method runs, which during construction is inside createAllClasses. Nothing shown here
	 * resets these fields, so one package instance keeps the same class objects for its whole
	 * life.
	 */
	private EClass classAnnotation = null;
	private EClass classVisualInfo = null;
	private EClass classKeyedValueHolder = null;
	private EClass classKeyedValue = null;
	private EClass classKeyedString = null;
	private EClass classKeyedLocation = null;
	private EClass classConnectionBendPointsVisualInfo = null;
	private EClass classConnectionVisualInfo = null;
	private EClass classKeyedConstraint = null;
	private EClass classKeyedSize = null;
	private EClass classView = null;
	private EClass classOcmAbstractString = null;
	private EClass classOcmTranslatableString = null;
	private EClass classOcmConstantString = null;
	private EClass classNode = null;
	private EClass classFunction = null;
	private EClass classCommand = null;
	private EClass classPromotedOperation = null;
	private EClass classBehavior = null;
	private EClass classOperationBehavior = null;
	private EClass classPromotedStructuralFeature = null;
	private EClass classStructuralFeature = null;
	private EClass classOperationSource = null;
	private EClass classSource = null;
	private EClass classOperationSink = null;
	private EClass classSink = null;
	private EClass classTerminal = null;
	private EClass classParameterTerminal = null;
	private EClass classTerminalToNodeLink = null;
	private EClass classTerminalToTerminalLink = null;
	private EClass classDataLink = null;
	private EClass classConnection = null;
	private EClass classControlLink = null;
	/**
	 * Unlike the EClass fields above, these three hold objects built with new ViewPointImpl,
	 * ViewRectangleImpl and ViewDimensionImpl rather than through ePackage. They serve as the
	 * types of KeyedLocation.value and ConnectionBendPointsVisualInfo.bendPoints (ViewPoint),
	 * KeyedConstraint.value (ViewRectangle) and KeyedSize.value (ViewDimension).
	 */
	private ViewPoint classViewPoint = null;
	private ViewRectangle classViewRectangle = null;
	private ViewDimension classViewDimension = null;
	/**
	 * Static, so it is shared by every instance in the class loader. init() sets it before looking
	 * the package up, which makes only the first init() call do any work. The constructors neither
	 * read nor set it.
	 */
	private static boolean isPackageInitialized = false;
	/**
	 * Guards for the initLinks methods. Each flag is set on first entry, before any supertype is
	 * linked, so a subclass's initLinks can call its parent's initLinks safely. When
	 * initializeAllClassLinks later calls the parent directly, the call returns at once instead of
	 * adding the class to the package list and its features a second time. ViewPoint,
	 * ViewRectangle and ViewDimension have no such flag.
	 */
	private boolean isInitializedComposition = false;
	private boolean isInitializedAnnotation = false;
	private boolean isInitializedVisualInfo = false;
	private boolean isInitializedKeyedValueHolder = false;
	private boolean isInitializedKeyedValue = false;
	private boolean isInitializedKeyedString = false;
	private boolean isInitializedKeyedLocation = false;
	private boolean isInitializedConnectionBendPointsVisualInfo = false;
	private boolean isInitializedConnectionVisualInfo = false;
	private boolean isInitializedKeyedConstraint = false;
	private boolean isInitializedKeyedSize = false;
	private boolean isInitializedView = false;
	private boolean isInitializedOcmAbstractString = false;
	private boolean isInitializedOcmTranslatableString = false;
	private boolean isInitializedOcmConstantString = false;
	private boolean isInitializedNode = false;
	private boolean isInitializedFunction = false;
	private boolean isInitializedCommand = false;
	private boolean isInitializedPromotedOperation = false;
	private boolean isInitializedBehavior = false;
	private boolean isInitializedOperationBehavior = false;
	private boolean isInitializedPromotedStructuralFeature = false;
	private boolean isInitializedStructuralFeature = false;
	private boolean isInitializedOperationSource = false;
	private boolean isInitializedSource = false;
	private boolean isInitializedOperationSink = false;
	private boolean isInitializedSink = false;
	private boolean isInitializedTerminal = false;
	private boolean isInitializedParameterTerminal = false;
	private boolean isInitializedTerminalToNodeLink = false;
	private boolean isInitializedTerminalToTerminalLink = false;
	private boolean isInitializedDataLink = false;
	private boolean isInitializedConnection = false;
	private boolean isInitializedControlLink = false;
/**
 * Builds a complete package with no factory attached. getFactory creates and stores an
 * OCMFactoryImpl the first time a factory is asked for.
 */
public OCMPackageImpl() { 
	super("OCM.xmi");
	initializePackage(null);
}
/**
 * Same construction as the no-argument form, but initializePackage attaches the given factory and
 * gives it a meta object from the Ecore package. getFactory then returns this factory instead of
 * making a new one.
 */
public OCMPackageImpl(OCMFactory factory) {
	super("OCM.xmi");
	initializePackage(factory);
}
/**
 * Only passes the URI to the superclass; no class objects are built. ePackage stays null until
 * initializePackage runs, and every create method dereferences ePackage, so a subclass using this
 * constructor must call initializePackage before any getter is used.
 */
protected OCMPackageImpl(String packageUri) {
	super(packageUri);
}
protected void initializePackage(OCMFactory factory) {
	// The Ecore package must be in the register before anything else happens here, because every
	// create method makes its EClass, EAttribute and EReference objects through
	// ePackage.eCreateInstance.
	this.ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
	eFactory = ePackage.getEcoreFactory();

	// Makes every class object and its own features first, because all later steps fetch features
	// by slot number and need every slot present.
	createAllClasses();

	// "OCM.xmi" is also the URI that every feature getter passes to getEFeature and the key that
	// init() looks up in RefRegister. The namespace URI, ID and constructor URI therefore have to
	// stay the same string.
	setNsName("OCM");
	setNsURI("OCM.xmi");
	refSetUUID("com.ibm.etools.ocm");
	refSetID("OCM.xmi");
	// The package gets its meta object from the Ecore package by fixed index; the factory below
	// gets one the same way. Both depend on Ecore's numbering, not on the class indices of this
	// package.
	refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(26));

	// With a null factory nothing is attached here, and getFactory supplies one on demand.
	if (factory != null) {
	  setEFactoryInstance(factory);
	  ((RefBaseObject)factory).refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(12));
	}
	// Placed after the class objects exist and before the steps that read Ecore features such as
	// getEModelElement_IsDeprecated, getERefObject and getEOperation.
	EcorePackageImpl.init();

	// Inherited features go after a class's own features. A create method fills slots 0 to n-1,
	// and addInheritedFeatures continues from n. For example, Function owns invokes at slot 0 and
	// takes Node's six references at slots 1 to 6.
	addAllInheritedFeatures();
	// Types each declared feature, sets its name, owning class and flags, and for references sets
	// the opposite. A subclass's inherited slot holds the very same feature object as the parent's
	// slot, so initializing a feature once covers every class that inherits it.
	initializeAllFeatures();
	// Binds each class object to its name, Java interface, meta-class and package name.
	initializeAllClasses();
	// Runs last. It adds supertypes and appends each class to the package's meta-object list, and
	// both need every class object from the earlier steps.
	initializeAllClassLinks();
}

/**
 * Create all of the EClasses within this Package.
 */
private void createAllClasses()	{ 
	 // The third argument is the class index. The same number is the second argument of every
	 // getEFeature(slot, index, ...) call, the argument to this.getEMetaObject when a subclass
	 // names its parent, and the case number in eCreateInstance. For example, Node is 15, so
	 // getNode_Composition calls getEFeature(2, 15, ...) and initLinksFunction adds
	 // getEMetaObject(15) as Function's supertype. Changing an index means changing all of these
	 // places.
	 addEMetaObject(getComposition(), "Composition", 0);
	 addEMetaObject(getAnnotation(), "Annotation", 1);
	 addEMetaObject(getVisualInfo(), "VisualInfo", 2);
	 addEMetaObject(getKeyedValueHolder(), "KeyedValueHolder", 3);
	 addEMetaObject(getKeyedValue(), "KeyedValue", 4);
	 addEMetaObject(getKeyedString(), "KeyedString", 5);
	 addEMetaObject(getKeyedLocation(), "KeyedLocation", 6);
	 addEMetaObject(getConnectionBendPointsVisualInfo(), "ConnectionBendPointsVisualInfo", 7);
	 addEMetaObject(getConnectionVisualInfo(), "ConnectionVisualInfo", 8);
	 addEMetaObject(getKeyedConstraint(), "KeyedConstraint", 9);
	 addEMetaObject(getKeyedSize(), "KeyedSize", 10);
	 addEMetaObject(getView(), "View", 11);
	 addEMetaObject(getOCMAbstractString(), "OCMAbstractString", 12);
	 addEMetaObject(getOCMTranslatableString(), "OCMTranslatableString", 13);
	 addEMetaObject(getOCMConstantString(), "OCMConstantString", 14);
	 addEMetaObject(getNode(), "Node", 15);
	 addEMetaObject(getFunction(), "Function", 16);
	 addEMetaObject(getCommand(), "Command", 17);
	 addEMetaObject(getPromotedOperation(), "PromotedOperation", 18);
	 addEMetaObject(getBehavior(), "Behavior", 19);
	 addEMetaObject(getOperationBehavior(), "OperationBehavior", 20);
	 addEMetaObject(getPromotedStructuralFeature(), "PromotedStructuralFeature", 21);
	 addEMetaObject(getStructuralFeature(), "StructuralFeature", 22);
	 addEMetaObject(getOperationSource(), "OperationSource", 23);
	 addEMetaObject(getSource(), "Source", 24);
	 addEMetaObject(getOperationSink(), "OperationSink", 25);
	 addEMetaObject(getSink(), "Sink", 26);
	 addEMetaObject(getTerminal(), "Terminal", 27);
	 addEMetaObject(getParameterTerminal(), "ParameterTerminal", 28);
	 addEMetaObject(getTerminalToNodeLink(), "TerminalToNodeLink", 29);
	 addEMetaObject(getTerminalToTerminalLink(), "TerminalToTerminalLink", 30);
	 addEMetaObject(getDataLink(), "DataLink", 31);
	 addEMetaObject(getConnection(), "Connection", 32);
	 addEMetaObject(getControlLink(), "ControlLink", 33);
	 // The three view types get indices 34 to 36. They have no case in eCreateInstance, no
	 // inherited features and no initFeature step; they only receive initClass and a package list
	 // entry.
	 addEMetaObject(getViewPoint(), "ViewPoint", 34);
	 addEMetaObject(getViewRectangle(), "ViewRectangle", 35);
	 addEMetaObject(getViewDimension(), "ViewDimension", 36);
}
/**
 * Create all of the inherited Features for each EClass within this Package.
 */
private void addAllInheritedFeatures() {
	 // No ancestor ordering is needed here. Each method reads ancestor features through getters
	 // that return the shared feature objects already made in createAllClasses, so a class may run
	 // before its parent. Composition, KeyedValueHolder, KeyedValue, View, the OCM string classes,
	 // Behavior, StructuralFeature and Connection add nothing and just return their class.
	 addInheritedFeaturesComposition();
	 addInheritedFeaturesAnnotation();
	 addInheritedFeaturesVisualInfo();
	 addInheritedFeaturesKeyedValueHolder();
	 addInheritedFeaturesKeyedValue();
	 addInheritedFeaturesKeyedString();
	 addInheritedFeaturesKeyedLocation();
	 addInheritedFeaturesConnectionBendPointsVisualInfo();
	 addInheritedFeaturesConnectionVisualInfo();
	 addInheritedFeaturesKeyedConstraint();
	 addInheritedFeaturesKeyedSize();
	 addInheritedFeaturesView();
	 addInheritedFeaturesOCMAbstractString();
	 addInheritedFeaturesOCMTranslatableString();
	 addInheritedFeaturesOCMConstantString();
	 addInheritedFeaturesNode();
	 addInheritedFeaturesFunction();
	 addInheritedFeaturesCommand();
	 addInheritedFeaturesPromotedOperation();
	 addInheritedFeaturesBehavior();
	 addInheritedFeaturesOperationBehavior();
	 addInheritedFeaturesPromotedStructuralFeature();
	 addInheritedFeaturesStructuralFeature();
	 addInheritedFeaturesOperationSource();
	 addInheritedFeaturesSource();
	 addInheritedFeaturesOperationSink();
	 addInheritedFeaturesSink();
	 addInheritedFeaturesTerminal();
	 addInheritedFeaturesParameterTerminal();
	 addInheritedFeaturesTerminalToNodeLink();
	 addInheritedFeaturesTerminalToTerminalLink();
	 addInheritedFeaturesDataLink();
	 addInheritedFeaturesConnection();
	 addInheritedFeaturesControlLink();
}
/**
 * Initialize all the features for each EClass.
 */
private void initializeAllFeatures() {
	// Initialize EClass Composition
	 initFeatureCompositionComponents();
	 // Only features a class declares itself are initialized here, once each, in slot order within
	 // each class; inherited slots share these objects and need no separate step.
	 // ConnectionVisualInfo, OCMAbstractString, Behavior, StructuralFeature, Source, Sink,
	 // ParameterTerminal, DataLink, ControlLink and the three view types declare no features, so
	 // they have no calls here.
	 initFeatureCompositionAnnotations();
	 initFeatureCompositionNodes();
	 initFeatureCompositionViews();
	 initFeatureCompositionConnections();
	 initFeatureCompositionBehaviors();
	 initFeatureCompositionStructuralFeatures();
	// Initialize EClass Annotation
	 initFeatureAnnotationNameInComposition();
	 initFeatureAnnotationAnnotates();
	 initFeatureAnnotationComposition();
	 initFeatureAnnotationVisualInfo();
	// Initialize EClass VisualInfo
	 initFeatureVisualInfoView();
	// Initialize EClass KeyedValueHolder
	 initFeatureKeyedValueHolderKeyedValues();
	// Initialize EClass KeyedValue
	 initFeatureKeyedValueKey();
	// Initialize EClass KeyedString
	 initFeatureKeyedStringValue();
	// Initialize EClass KeyedLocation
	 initFeatureKeyedLocationValue();
	// Initialize EClass ConnectionBendPointsVisualInfo
	 initFeatureConnectionBendPointsVisualInfoBendPoints();
	// Initialize EClass KeyedConstraint
	 initFeatureKeyedConstraintValue();
	// Initialize EClass KeyedSize
	 initFeatureKeyedSizeValue();
	// Initialize EClass View
	 initFeatureViewName();
	 initFeatureViewPaletteURI();
	 initFeatureViewVisualInfos();
	// Initialize EClass OCMTranslatableString
	 initFeatureOCMTranslatableStringKey();
	 initFeatureOCMTranslatableStringBundleName();
	 initFeatureOCMTranslatableStringBundleURL();
	// Initialize EClass OCMConstantString
	 initFeatureOCMConstantStringString();
	// Initialize EClass Node
	 initFeatureNodeInbound();
	 initFeatureNodeOutbound();
	 initFeatureNodeComposition();
	 initFeatureNodeInTerminals();
	 initFeatureNodeOutTerminals();
	 initFeatureNodeFaultTerminals();
	// Initialize EClass Function
	 initFeatureFunctionInvokes();
	// Initialize EClass Command
	 initFeatureCommandPerformedBy();
	// Initialize EClass PromotedOperation
	 initFeaturePromotedOperationInvokes();
	 initFeaturePromotedOperationPerformedBy();
	// Initialize EClass OperationBehavior
	 initFeatureOperationBehaviorSource();
	 initFeatureOperationBehaviorSinks();
	// Initialize EClass PromotedStructuralFeature
	 initFeaturePromotedStructuralFeatureFeature();
	 initFeaturePromotedStructuralFeaturePerformedBy();
	// Initialize EClass OperationSource
	 initFeatureOperationSourceOutputParameters();
	 initFeatureOperationSourceBehavior();
	// Initialize EClass OperationSink
	 initFeatureOperationSinkInputParameters();
	 initFeatureOperationSinkBehavior();
	// Initialize EClass Terminal
	 initFeatureTerminalName();
	 initFeatureTerminalType();
	// Initialize EClass TerminalToNodeLink
	 initFeatureTerminalToNodeLinkSourceTerminalName();
	 initFeatureTerminalToNodeLinkSourceTerminal();
	// Initialize EClass TerminalToTerminalLink
	 initFeatureTerminalToTerminalLinkTargetTerminalName();
	 initFeatureTerminalToTerminalLinkTargetTerminal();
	// Initialize EClass Connection
	 initFeatureConnectionTargetNode();
	 initFeatureConnectionSourceNode();
	 initFeatureConnectionComposition();
}
/**
 * Initialize all EClasses within this Package.
 */
protected void initializeAllClasses() {
	 // Every class, including the three view types, gets initClass here in index order. Each
	 // initClass only uses objects that already exist, so the calls do not depend on one another.
	 initClassComposition();
	 initClassAnnotation();
	 initClassVisualInfo();
	 initClassKeyedValueHolder();
	 initClassKeyedValue();
	 initClassKeyedString();
	 initClassKeyedLocation();
	 initClassConnectionBendPointsVisualInfo();
	 initClassConnectionVisualInfo();
	 initClassKeyedConstraint();
	 initClassKeyedSize();
	 initClassView();
	 initClassOCMAbstractString();
	 initClassOCMTranslatableString();
	 initClassOCMConstantString();
	 initClassNode();
	 initClassFunction();
	 initClassCommand();
	 initClassPromotedOperation();
	 initClassBehavior();
	 initClassOperationBehavior();
	 initClassPromotedStructuralFeature();
	 initClassStructuralFeature();
	 initClassOperationSource();
	 initClassSource();
	 initClassOperationSink();
	 initClassSink();
	 initClassTerminal();
	 initClassParameterTerminal();
	 initClassTerminalToNodeLink();
	 initClassTerminalToTerminalLink();
	 initClassDataLink();
	 initClassConnection();
	 initClassControlLink();
	 initClassViewPoint();
	 initClassViewRectangle();
	 initClassViewDimension();
}
/**
 * Initialize all of the EClass Links within this Package.
 */
protected void initializeAllClassLinks() {
	 // Walks the classes in index order, but a subclass's initLinks first calls its parent's, so a
	 // parent always enters the package list before its children. For example, Annotation (index
	 // 1) runs initLinksKeyedValueHolder (index 3) first, and the later direct call for index 3
	 // returns on its flag.
	 initLinksComposition();
	 initLinksAnnotation();
	 initLinksVisualInfo();
	 initLinksKeyedValueHolder();
	 initLinksKeyedValue();
	 initLinksKeyedString();
	 initLinksKeyedLocation();
	 initLinksConnectionBendPointsVisualInfo();
	 initLinksConnectionVisualInfo();
	 initLinksKeyedConstraint();
	 initLinksKeyedSize();
	 initLinksView();
	 initLinksOCMAbstractString();
	 initLinksOCMTranslatableString();
	 initLinksOCMConstantString();
	 initLinksNode();
	 initLinksFunction();
	 initLinksCommand();
	 initLinksPromotedOperation();
	 initLinksBehavior();
	 initLinksOperationBehavior();
	 initLinksPromotedStructuralFeature();
	 initLinksStructuralFeature();
	 initLinksOperationSource();
	 initLinksSource();
	 initLinksOperationSink();
	 initLinksSink();
	 initLinksTerminal();
	 initLinksParameterTerminal();
	 initLinksTerminalToNodeLink();
	 initLinksTerminalToTerminalLink();
	 initLinksDataLink();
	 initLinksConnection();
	 initLinksControlLink();
	 initLinksViewPoint();
	 initLinksViewRectangle();
	 initLinksViewDimension();
}
/**
 * Creates an extent when the superclass reports none. It makes a new ExtentAutoKeyImpl, has the
 * resource factory registered for "OCM.xmi" make a resource for it, and adds this package as its
 * content. The add casts the extent to List, so the extent implementation must also be a List.
 */
public Extent refExtent() {
	Extent e = super.refExtent();
	if(e == null) {
		e = new ExtentAutoKeyImpl();
		ResourceFactoryRegister.getFactory("OCM.xmi").makeResource("OCM.xmi", e);
		((List) e).add(this);
	}
	return e;
}
/**
 * Falls back to the extent's resource. On a package with no resource, this goes through refExtent,
 * which may create both the extent and its resource.
 */
public Resource refResource(){
	Resource r = super.refResource();
	if (r == null ){
		r = refExtent().getResource();
	}
	return r;
}
/**
 * Attaches an OCMFactoryImpl when no factory is set, so a package built with the no-argument
 * constructor still returns a factory. The new factory is stored on the package, so later calls
 * return the same instance. A factory set elsewhere must also implement RefFactory for the cast to
 * succeed.
 */
public RefFactory getFactory() {
	EFactory factoryInstance = ((EPackage) this).getEFactoryInstance();
	if (factoryInstance != null) 
		return (RefFactory) factoryInstance;
	else {
		factoryInstance = new OCMFactoryImpl();
		((EPackage) this).setEFactoryInstance(factoryInstance);
		return (RefFactory) factoryInstance;
	}
}
protected static boolean isPackageInitialized(){
	return isPackageInitialized;
}
/**
 * init() calls this before its registry lookup, not after. A call that re-enters init() while the
 * package is still being built therefore returns immediately.
 */
protected static void markPackageInitialized(){
	isPackageInitialized = true;
}
/**
 * Initializes the package
 */
public static void init() {
	// Only the first call in a class loader does anything. It sets the flag, then asks RefRegister
	// for "OCM.xmi". Only a PackageNotRegisteredException leads to building a new package here.
	// Because the flag is already set, a build that throws is not tried again by later calls.
	if (isPackageInitialized())
		return;
	OCMPackage ocmp = null;
	markPackageInitialized();

	try {
		ocmp = (OCMPackage) RefRegister.getPackage("OCM.xmi");
	}
	catch (PackageNotRegisteredException e) {
		// The no-argument constructor passes a null factory to initializePackage, which attaches
		// nothing in that case. The check below then supplies an OCMFactoryImpl.
		EPackage ep =  new OCMPackageImpl(); 
		if (ep.getEFactoryInstance() == null) {
			ep.setEFactoryInstance(new OCMFactoryImpl());
		}
	}
}
/**
 * Return the EClass
 */
public EClass getComposition() {
	// Same lazy pattern as the other class getters. createComposition also checks the field, so
	// assigning its result here stores what it returned. createAllClasses calls this first, so
	// after construction it returns the existing object.
	if(classComposition != null)
		return classComposition;
	EClass myClass = createComposition();
	classComposition = myClass;
	return myClass;
}
/**
 * Feature getters read a feature by (slot, class index) from the "OCM.xmi" package. Here that is
 * slot 1 of class 0, which createComposition filled with "annotations". The getters are not
 * written in slot order; it is the slot number that must match the create method.
 */
public EReference getComposition_Annotations() {
	return (EReference)((EClassifier) getComposition()).getEFeature(1, 0, "OCM.xmi");
}
public EReference getComposition_Behaviors() {
	return (EReference)((EClassifier) getComposition()).getEFeature(5, 0, "OCM.xmi");
}
public EReference getComposition_Components() {
	return (EReference)((EClassifier) getComposition()).getEFeature(0, 0, "OCM.xmi");
}
public EReference getComposition_Connections() {
	return (EReference)((EClassifier) getComposition()).getEFeature(4, 0, "OCM.xmi");
}
public EReference getComposition_Nodes() {
	return (EReference)((EClassifier) getComposition()).getEFeature(2, 0, "OCM.xmi");
}
public EReference getComposition_Views() {
	return (EReference)((EClassifier) getComposition()).getEFeature(3, 0, "OCM.xmi");
}



	/**
	 * Slot 6 of Composition is structuralFeatures, the last own feature added in
	 * createComposition.
	 */
	public EReference getComposition_StructuralFeatures() {
		return (EReference)((EClassifier)getComposition()).getEFeature(6, 0, "OCM.xmi");
	}


	/**
	 * Annotation is index 1, so its feature getters use (slot, 1). Slots 0 to 3 are its own
	 * features; slot 4 is the inherited keyedValues added by addInheritedFeaturesAnnotation, which
	 * has no getter of its own here.
	 */
	public EClass getAnnotation() {
		if (classAnnotation == null)
			classAnnotation = createAnnotation(); 
		return classAnnotation;
		}


	/**
	 * nameInComposition sits in slot 0 as an attribute. initFeatureAnnotationNameInComposition
	 * types it with the OCMAbstractString class rather than an Ecore data type.
	 */
	public EAttribute getAnnotation_NameInComposition() {
		return (EAttribute)((EClassifier)getAnnotation()).getEFeature(0, 1, "OCM.xmi");
	}


	public EReference getAnnotation_Annotates() {
		return (EReference)((EClassifier)getAnnotation()).getEFeature(1, 1, "OCM.xmi");
	}


	/**
	 * Slot 2 is the feature named "Composition" with a capital C, the name given in
	 * createAnnotation. It is the opposite end of Composition.annotations.
	 */
	public EReference getAnnotation_Composition() {
		return (EReference)((EClassifier)getAnnotation()).getEFeature(2, 1, "OCM.xmi");
	}


	public EReference getAnnotation_VisualInfo() {
		return (EReference)((EClassifier)getAnnotation()).getEFeature(3, 1, "OCM.xmi");
	}


	public EClass getVisualInfo() {
		if (classVisualInfo == null)
			classVisualInfo = createVisualInfo(); 
		return classVisualInfo;
		}


	/**
	 * VisualInfo is index 2 with a single own feature, view, at slot 0. Its slot 1 holds the
	 * inherited keyedValues.
	 */
	public EReference getVisualInfo_View() {
		return (EReference)((EClassifier)getVisualInfo()).getEFeature(0, 2, "OCM.xmi");
	}


	public EClass getKeyedValueHolder() {
		if (classKeyedValueHolder == null)
			classKeyedValueHolder = createKeyedValueHolder(); 
		return classKeyedValueHolder;
		}


	/**
	 * The keyedValues reference belongs to index 3. Annotation, VisualInfo, ConnectionVisualInfo
	 * and ConnectionBendPointsVisualInfo add this same object to their own classes under their own
	 * slot numbers.
	 */
	public EReference getKeyedValueHolder_KeyedValues() {
		return (EReference)((EClassifier)getKeyedValueHolder()).getEFeature(0, 3, "OCM.xmi");
	}


	public EClass getKeyedValue() {
		if (classKeyedValue == null)
			classKeyedValue = createKeyedValue(); 
		return classKeyedValue;
		}


	/**
	 * The key attribute of index 4. The same object is reused as slot 1 of KeyedString,
	 * KeyedLocation, KeyedConstraint and KeyedSize, each of which keeps its own value attribute in
	 * slot 0.
	 */
	public EAttribute getKeyedValue_Key() {
		return (EAttribute)((EClassifier)getKeyedValue()).getEFeature(0, 4, "OCM.xmi");
	}


	public EClass getKeyedString() {
		if (classKeyedString == null)
			classKeyedString = createKeyedString(); 
		return classKeyedString;
		}


	/**
	 * KeyedString (index 5) keeps value in slot 0, so this getter does not clash with the
	 * inherited key in slot 1.
	 */
	public EAttribute getKeyedString_Value() {
		return (EAttribute)((EClassifier)getKeyedString()).getEFeature(0, 5, "OCM.xmi");
	}


	public EClass getKeyedLocation() {
		if (classKeyedLocation == null)
			classKeyedLocation = createKeyedLocation(); 
		return classKeyedLocation;
		}


	/**
	 * KeyedLocation is index 6; its value attribute is typed with ViewPoint in
	 * initFeatureKeyedLocationValue.
	 */
	public EAttribute getKeyedLocation_Value() {
		return (EAttribute)((EClassifier)getKeyedLocation()).getEFeature(0, 6, "OCM.xmi");
	}


	public EClass getConnectionBendPointsVisualInfo() {
		if (classConnectionBendPointsVisualInfo == null)
			classConnectionBendPointsVisualInfo = createConnectionBendPointsVisualInfo(); 
		return classConnectionBendPointsVisualInfo;
		}


	/**
	 * ConnectionBendPointsVisualInfo is index 7. bendPoints is its only own feature; slots 1 and 2
	 * hold the inherited view and keyedValues.
	 */
	public EAttribute getConnectionBendPointsVisualInfo_BendPoints() {
		return (EAttribute)((EClassifier)getConnectionBendPointsVisualInfo()).getEFeature(0, 7, "OCM.xmi");
	}


	/**
	 * Index 8 declares no features and so has no feature getter. Its slots 0 and 1 hold the
	 * inherited view and keyedValues.
	 */
	public EClass getConnectionVisualInfo() {
		if (classConnectionVisualInfo == null)
			classConnectionVisualInfo = createConnectionVisualInfo(); 
		return classConnectionVisualInfo;
		}


	public EClass getKeyedConstraint() {
		if (classKeyedConstraint == null)
			classKeyedConstraint = createKeyedConstraint(); 
		return classKeyedConstraint;
		}


	/**
	 * KeyedConstraint is index 9. The value in slot 0 is typed with ViewRectangle, and slot 1
	 * holds the inherited key.
	 */
	public EAttribute getKeyedConstraint_Value() {
		return (EAttribute)((EClassifier)getKeyedConstraint()).getEFeature(0, 9, "OCM.xmi");
	}


	public EClass getKeyedSize() {
		if (classKeyedSize == null)
			classKeyedSize = createKeyedSize(); 
		return classKeyedSize;
		}


	/**
	 * KeyedSize is index 10; the value in slot 0 is typed with ViewDimension.
	 */
	public EAttribute getKeyedSize_Value() {
		return (EAttribute)((EClassifier)getKeyedSize()).getEFeature(0, 10, "OCM.xmi");
	}


	public EClass getView() {
		if (classView == null)
			classView = createView(); 
		return classView;
		}


	/**
	 * View is index 11, with name and paletteURI as attributes in slots 0 and 1.
	 */
	public EAttribute getView_Name() {
		return (EAttribute)((EClassifier)getView()).getEFeature(0, 11, "OCM.xmi");
	}


	public EAttribute getView_PaletteURI() {
		return (EAttribute)((EClassifier)getView()).getEFeature(1, 11, "OCM.xmi");
	}


	/**
	 * Slot 2 of View holds the visualInfos reference, the opposite end of VisualInfo.view.
	 */
	public EReference getView_VisualInfos() {
		return (EReference)((EClassifier)getView()).getEFeature(2, 11, "OCM.xmi");
	}


	/**
	 * Index 12 declares no features. It is the type of Annotation.nameInComposition and the
	 * supertype of both OCM string classes.
	 */
	public EClass getOCMAbstractString() {
		if (classOcmAbstractString == null)
			classOcmAbstractString = createOCMAbstractString(); 
		return classOcmAbstractString;
		}


	public EClass getOCMTranslatableString() {
		if (classOcmTranslatableString == null)
			classOcmTranslatableString = createOCMTranslatableString(); 
		return classOcmTranslatableString;
		}


	/**
	 * OCMTranslatableString is index 13, with key, bundleName and bundleURL in slots 0 to 2. Its
	 * parent has no features, so nothing is inherited.
	 */
	public EAttribute getOCMTranslatableString_Key() {
		return (EAttribute)((EClassifier)getOCMTranslatableString()).getEFeature(0, 13, "OCM.xmi");
	}


	public EAttribute getOCMTranslatableString_BundleName() {
		return (EAttribute)((EClassifier)getOCMTranslatableString()).getEFeature(1, 13, "OCM.xmi");
	}


	public EAttribute getOCMTranslatableString_BundleURL() {
		return (EAttribute)((EClassifier)getOCMTranslatableString()).getEFeature(2, 13, "OCM.xmi");
	}


	public EClass getOCMConstantString() {
		if (classOcmConstantString == null)
			classOcmConstantString = createOCMConstantString(); 
		return classOcmConstantString;
		}


	/**
	 * OCMConstantString is index 14 and holds its single string attribute in slot 0.
	 */
	public EAttribute getOCMConstantString_String() {
		return (EAttribute)((EClassifier)getOCMConstantString()).getEFeature(0, 14, "OCM.xmi");
	}


	public EClass getNode() {
		if (classNode == null)
			classNode = createNode(); 
		return classNode;
		}


	/**
	 * Node is index 15. Its six own references fill slots 0 to 5, and slots 6 to 13 hold Ecore
	 * features added by addInheritedFeaturesNode.
	 */
	public EReference getNode_Inbound() {
		return (EReference)((EClassifier)getNode()).getEFeature(0, 15, "OCM.xmi");
	}


	public EReference getNode_Outbound() {
		return (EReference)((EClassifier)getNode()).getEFeature(1, 15, "OCM.xmi");
	}


	/**
	 * Slot 2 of Node is "Composition", the back end of Composition.nodes.
	 */
	public EReference getNode_Composition() {
		return (EReference)((EClassifier)getNode()).getEFeature(2, 15, "OCM.xmi");
	}


	/**
	 * The three terminal lists fill slots 3 to 5. They are typed with Terminal and have no
	 * opposite.
	 */
	public EReference getNode_InTerminals() {
		return (EReference)((EClassifier)getNode()).getEFeature(3, 15, "OCM.xmi");
	}


	public EReference getNode_OutTerminals() {
		return (EReference)((EClassifier)getNode()).getEFeature(4, 15, "OCM.xmi");
	}


	public EReference getNode_FaultTerminals() {
		return (EReference)((EClassifier)getNode()).getEFeature(5, 15, "OCM.xmi");
	}


	public EClass getFunction() {
		if (classFunction == null)
			classFunction = createFunction(); 
		return classFunction;
		}


	/**
	 * Function is index 16. Its invokes reference in slot 0 is also reused as slot 1 of Command.
	 */
	public EReference getFunction_Invokes() {
		return (EReference)((EClassifier)getFunction()).getEFeature(0, 16, "OCM.xmi");
	}


	public EClass getCommand() {
		if (classCommand == null)
			classCommand = createCommand(); 
		return classCommand;
		}


	/**
	 * Command is index 17 with one own feature, performedBy, in slot 0; everything after it is
	 * inherited.
	 */
	public EReference getCommand_PerformedBy() {
		return (EReference)((EClassifier)getCommand()).getEFeature(0, 17, "OCM.xmi");
	}


	public EClass getPromotedOperation() {
		if (classPromotedOperation == null)
			classPromotedOperation = createPromotedOperation(); 
		return classPromotedOperation;
		}


	/**
	 * PromotedOperation (index 18) has its own invokes object in slot 0. It is separate from
	 * Function's invokes, although both are typed with Ecore's EOperation.
	 */
	public EReference getPromotedOperation_Invokes() {
		return (EReference)((EClassifier)getPromotedOperation()).getEFeature(0, 18, "OCM.xmi");
	}


	public EReference getPromotedOperation_PerformedBy() {
		return (EReference)((EClassifier)getPromotedOperation()).getEFeature(1, 18, "OCM.xmi");
	}


	/**
	 * Behavior (index 19) declares no features. It serves as the type of Composition.behaviors and
	 * as an OCM supertype of PromotedOperation and OperationBehavior.
	 */
	public EClass getBehavior() {
		if (classBehavior == null)
			classBehavior = createBehavior(); 
		return classBehavior;
		}


	public EClass getOperationBehavior() {
		if (classOperationBehavior == null)
			classOperationBehavior = createOperationBehavior(); 
		return classOperationBehavior;
		}


	/**
	 * OperationBehavior is index 20; source is slot 0 and sinks slot 1.
	 */
	public EReference getOperationBehavior_Source() {
		return (EReference)((EClassifier)getOperationBehavior()).getEFeature(0, 20, "OCM.xmi");
	}


	public EReference getOperationBehavior_Sinks() {
		return (EReference)((EClassifier)getOperationBehavior()).getEFeature(1, 20, "OCM.xmi");
	}


	public EClass getPromotedStructuralFeature() {
		if (classPromotedStructuralFeature == null)
			classPromotedStructuralFeature = createPromotedStructuralFeature(); 
		return classPromotedStructuralFeature;
		}


	/**
	 * PromotedStructuralFeature is index 21. feature (slot 0) is typed with Ecore's
	 * EStructuralFeature, and performedBy (slot 1) with RefObject.
	 */
	public EReference getPromotedStructuralFeature_Feature() {
		return (EReference)((EClassifier)getPromotedStructuralFeature()).getEFeature(0, 21, "OCM.xmi");
	}


	public EReference getPromotedStructuralFeature_PerformedBy() {
		return (EReference)((EClassifier)getPromotedStructuralFeature()).getEFeature(1, 21, "OCM.xmi");
	}


	/**
	 * StructuralFeature (index 22) declares no features. It is the type of
	 * Composition.structuralFeatures and a supertype of PromotedStructuralFeature.
	 */
	public EClass getStructuralFeature() {
		if (classStructuralFeature == null)
			classStructuralFeature = createStructuralFeature(); 
		return classStructuralFeature;
		}


	public EClass getOperationSource() {
		if (classOperationSource == null)
			classOperationSource = createOperationSource(); 
		return classOperationSource;
		}


	/**
	 * OperationSource is index 23. outputParameters is slot 0 and behavior slot 1, ahead of the
	 * inherited Node and Ecore features.
	 */
	public EReference getOperationSource_OutputParameters() {
		return (EReference)((EClassifier)getOperationSource()).getEFeature(0, 23, "OCM.xmi");
	}


	public EReference getOperationSource_Behavior() {
		return (EReference)((EClassifier)getOperationSource()).getEFeature(1, 23, "OCM.xmi");
	}


	/**
	 * Source (index 24) declares no features, so its slots 0 to 13 mirror Node's layout exactly.
	 */
	public EClass getSource() {
		if (classSource == null)
			classSource = createSource(); 
		return classSource;
		}


	public EClass getOperationSink() {
		if (classOperationSink == null)
			classOperationSink = createOperationSink(); 
		return classOperationSink;
		}


	/**
	 * OperationSink is index 25 and mirrors OperationSource: inputParameters in slot 0, behavior
	 * in slot 1.
	 */
	public EReference getOperationSink_InputParameters() {
		return (EReference)((EClassifier)getOperationSink()).getEFeature(0, 25, "OCM.xmi");
	}


	public EReference getOperationSink_Behavior() {
		return (EReference)((EClassifier)getOperationSink()).getEFeature(1, 25, "OCM.xmi");
	}


	/**
	 * Sink (index 26), like Source, has no own features and inherits Node's fourteen slots.
	 */
	public EClass getSink() {
		if (classSink == null)
			classSink = createSink(); 
		return classSink;
		}


	public EClass getTerminal() {
		if (classTerminal == null)
			classTerminal = createTerminal(); 
		return classTerminal;
		}


	/**
	 * Terminal is index 27. The name attribute is slot 0 and the type reference slot 1.
	 */
	public EAttribute getTerminal_Name() {
		return (EAttribute)((EClassifier)getTerminal()).getEFeature(0, 27, "OCM.xmi");
	}


	public EReference getTerminal_Type() {
		return (EReference)((EClassifier)getTerminal()).getEFeature(1, 27, "OCM.xmi");
	}


	/**
	 * ParameterTerminal (index 28) declares nothing; its slots 0 and 1 are Terminal's name and
	 * type.
	 */
	public EClass getParameterTerminal() {
		if (classParameterTerminal == null)
			classParameterTerminal = createParameterTerminal(); 
		return classParameterTerminal;
		}


	public EClass getTerminalToNodeLink() {
		if (classTerminalToNodeLink == null)
			classTerminalToNodeLink = createTerminalToNodeLink(); 
		return classTerminalToNodeLink;
		}


	/**
	 * TerminalToNodeLink is index 29, with sourceTerminalName (attribute) in slot 0 and
	 * sourceTerminal (reference) in slot 1.
	 */
	public EAttribute getTerminalToNodeLink_SourceTerminalName() {
		return (EAttribute)((EClassifier)getTerminalToNodeLink()).getEFeature(0, 29, "OCM.xmi");
	}


	public EReference getTerminalToNodeLink_SourceTerminal() {
		return (EReference)((EClassifier)getTerminalToNodeLink()).getEFeature(1, 29, "OCM.xmi");
	}


	public EClass getTerminalToTerminalLink() {
		if (classTerminalToTerminalLink == null)
			classTerminalToTerminalLink = createTerminalToTerminalLink(); 
		return classTerminalToTerminalLink;
		}


	/**
	 * TerminalToTerminalLink is index 30, with targetTerminalName and targetTerminal in slots 0
	 * and 1.
	 */
	public EAttribute getTerminalToTerminalLink_TargetTerminalName() {
		return (EAttribute)((EClassifier)getTerminalToTerminalLink()).getEFeature(0, 30, "OCM.xmi");
	}


	public EReference getTerminalToTerminalLink_TargetTerminal() {
		return (EReference)((EClassifier)getTerminalToTerminalLink()).getEFeature(1, 30, "OCM.xmi");
	}


	/**
	 * DataLink (index 31) declares no features; all seven of its slots come from its ancestors.
	 */
	public EClass getDataLink() {
		if (classDataLink == null)
			classDataLink = createDataLink(); 
		return classDataLink;
		}


	public EClass getConnection() {
		if (classConnection == null)
			classConnection = createConnection(); 
		return classConnection;
		}


	/**
	 * Connection is index 32, with targetNode in slot 0, sourceNode in slot 1 and Composition in
	 * slot 2.
	 */
	public EReference getConnection_TargetNode() {
		return (EReference)((EClassifier)getConnection()).getEFeature(0, 32, "OCM.xmi");
	}


	public EReference getConnection_SourceNode() {
		return (EReference)((EClassifier)getConnection()).getEFeature(1, 32, "OCM.xmi");
	}


	public EReference getConnection_Composition() {
		return (EReference)((EClassifier)getConnection()).getEFeature(2, 32, "OCM.xmi");
	}


	/**
	 * ControlLink (index 33) has no own features; its five slots come from TerminalToNodeLink and
	 * Connection.
	 */
	public EClass getControlLink() {
		if (classControlLink == null)
			classControlLink = createControlLink(); 
		return classControlLink;
		}


	/**
	 * Returns the typed view object, not an EClass. The object is built with new ViewPointImpl,
	 * not through ePackage.
	 */
	public ViewPoint getViewPoint() {
		if (classViewPoint == null)
			classViewPoint = createViewPoint(); 
		return classViewPoint;
		}


	public ViewRectangle getViewRectangle() {
		if (classViewRectangle == null)
			classViewRectangle = createViewRectangle(); 
		return classViewRectangle;
		}


	public ViewDimension getViewDimension() {
		if (classViewDimension == null)
			classViewDimension = createViewDimension(); 
		return classViewDimension;
		}


	/**
	 * Casts what getFactory returns. With no factory attached, the call first creates and stores
	 * an OCMFactoryImpl.
	 */
	public OCMFactory getOCMFactory()
	{
		return (OCMFactory)this.getFactory();
	}


	/**
	 * Own features fill slots 0 to 6 in this order: components, annotations, nodes, views,
	 * connections, behaviors, structuralFeatures. The getters above read these numbers back. Each
	 * slot holds a blank reference until initializeAllFeatures types it.
	 */
	protected EClass createComposition() {
		if (classComposition != null)
			return classComposition;
		classComposition = (EClass)ePackage.eCreateInstance(2);
	    // add "components"
	    EReference reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "components", 0);
	    // add "annotations"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "annotations", 1);
	    // add "nodes"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "nodes", 2);
	    // add "views"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "views", 3);
	    // add "connections"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "connections", 4);
	    // add "behaviors"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "behaviors", 5);
	    // add "structuralFeatures"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "structuralFeatures", 6);
		return classComposition;
	}


	/**
	 * Composition takes no ancestor features, so this only returns the class.
	 */
	protected EClass addInheritedFeaturesComposition() {
		return classComposition;
	}


	/**
	 * Passes the Composition class literal directly instead of resolving the name through class$
	 * as most initClass methods do. Either way, initClass receives the interface's Class object.
	 */
	protected EClass initClassComposition() {
		EcorePackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		initClass(
			classComposition,
			(EClass)iep.getEMetaObject(2),
			Composition.class,
			"Composition",
			"com.ibm.etools.ocm" 
			);	
		return classComposition;
	}

	/**
	 * Composition has no supertype, so it only joins the package list and registers its seven
	 * references in slot order. The flag is set before either list changes, so a repeat call adds
	 * nothing.
	 */
	protected EClass initLinksComposition() {
		if (isInitializedComposition)	return classComposition;
		isInitializedComposition = true;
		getEMetaObjects().add(classComposition);
	    // register all references of Composition
		List references = ((EStructure)classComposition).getEReferences();
		references.add(getComposition_Components());
		references.add(getComposition_Annotations());
		references.add(getComposition_Nodes());
		references.add(getComposition_Views());
		references.add(getComposition_Connections());
		references.add(getComposition_Behaviors());
		references.add(getComposition_StructuralFeatures());
		return classComposition;
	}

	/**
	 * components is typed with Ecore's RefObject meta-class rather than an OCM class, and it has
	 * no opposite. Its flags match those of the other Composition lists.
	 */
	private EReference initFeatureCompositionComponents() {
		EReference reference = getComposition_Components();
		initStructuralFeature(
			reference, 
			((EcorePackage)RefRegister.getPackage("ecore.xmi")).getERefObject(),
			"components",
			"Composition",
			"com.ibm.etools.ocm",
			true, 
			false, 
			false, 
			true
		);
		initReference(reference, null, true, true);
		return reference;
	}

	/**
	 * Paired with Annotation.Composition, and initFeatureAnnotationComposition names this
	 * reference as its opposite in turn. Renaming or retyping either side means changing both.
	 */
	private EReference initFeatureCompositionAnnotations() {
		EReference reference = getComposition_Annotations();
		initStructuralFeature(
			reference, 
			getAnnotation(),
			"annotations",
			"Composition",
			"com.ibm.etools.ocm",
			true, 
			false, 
			false, 
			true
		);
		initReference(reference, getAnnotation_Composition(), true, true);
		return reference;
	}

	/**
	 * Paired with Node.Composition. The last initReference flag is true on this Composition side
	 * and false on Node's back reference.
	 */
	private EReference initFeatureCompositionNodes() {
		EReference reference = getComposition_Nodes();
		initStructuralFeature(
			reference, 
			getNode(),
			"nodes",
			"Composition",
			"com.ibm.etools.ocm",
			true, 
			false, 
			false, 
			true
		);
		initReference(reference, getNode_Composition(), true, true);
		return reference;
	}

	/**
	 * views has no opposite; View declares no reference back to Composition.
	 */
	private EReference initFeatureCompositionViews() {
		EReference reference = getComposition_Views();
		initStructuralFeature(
			reference, 
			getView(),
			"views",
			"Composition",
			"com.ibm.etools.ocm",
			true, 
			false, 
			false, 
			true
		);
		initReference(reference, null, true, true);
		return reference;
	}

	/**
	 * Paired with Connection.Composition, which names this reference back in
	 * initFeatureConnectionComposition.
	 */
	private EReference initFeatureCompositionConnections() {
		EReference reference = getComposition_Connections();
		initStructuralFeature(
			reference, 
			getConnection(),
			"connections",
			"Composition",
			"com.ibm.etools.ocm",
			true, 
			false, 
			false, 
			true
		);
		initReference(reference, getConnection_Composition(), true, true);
		return reference;
	}

	/**
	 * Caches for the interface Class objects. Each initClass method fills its field through class$
	 * on first use and reuses it afterwards. Because the fields are static, package instances
	 * share them.
	 */
	static Class annotationType;

	static Class visualInfoType;

	static Class keyedValueHolderType;

	static Class keyedValueType;

	static Class keyedStringType;

	static Class keyedLocationType;

	static Class connectionBendPointsVisualInfoType;


	/**
	 * Typed with Behavior and without an opposite, so Behavior objects carry no link back to their
	 * Composition.
	 */
	private EReference initFeatureCompositionBehaviors() {

		EReference eReference = getComposition_Behaviors();
		initStructuralFeature(eReference, getBehavior(), "behaviors", "Composition", "com.ibm.etools.ocm", true, false, false, true);

		initReference(eReference, null, true, true);
		return eReference;
	}


	/**
	 * Typed with the StructuralFeature class and without an opposite, following the same pattern
	 * as behaviors.
	 */
	private EReference initFeatureCompositionStructuralFeatures() {

		EReference eReference = getComposition_StructuralFeatures();
		initStructuralFeature(eReference, getStructuralFeature(), "structuralFeatures", "Composition", "com.ibm.etools.ocm", true, false, false, true);

		initReference(eReference, null, true, true);
		return eReference;
	}


	// Ecore meta object ids used below: 2 creates an EClass, 0 an EAttribute, 29 an EReference.
	protected EClass createAnnotation() {
		// Slots: 0 nameInComposition (attribute), 1 annotates, 2 Composition, 3 visualInfo. Slot 4
		// is left for the inherited keyedValues.
		if (classAnnotation != null) {
			return classAnnotation;
		}

		classAnnotation = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classAnnotation).addEFeature(eAttribute, "nameInComposition", 0);

		EReference eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classAnnotation).addEFeature(eReference, "annotates", 1);

		eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classAnnotation).addEFeature(eReference, "Composition", 2);

		eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classAnnotation).addEFeature(eReference, "visualInfo", 3);

		return classAnnotation;
	}


	/**
	 * Puts the keyedValues reference owned by KeyedValueHolder into slot 4 of Annotation. Reading
	 * Annotation's slot 4 therefore returns KeyedValueHolder's feature object.
	 */
	protected EClass addInheritedFeaturesAnnotation() {
		EReference eFeature = getKeyedValueHolder_KeyedValues();
		((InternalEClassifier) classAnnotation).addEFeature(eFeature, "keyedValues", 4);

		return classAnnotation;
	}


	protected EClass initClassAnnotation() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// Resolves the interface by name on the first call and caches it in annotationType. A
		// missing interface shows up as NoClassDefFoundError from class$. The local ePackage comes
		// from the same register lookup as the field it hides.
		initClass(classAnnotation, (EClass) ePackage.getEMetaObject(2), (annotationType == null) ? (annotationType = class$("com.ibm.etools.ocm.Annotation")) : annotationType, "Annotation", "com.ibm.etools.ocm");

		return classAnnotation;
	}


	/**
	 * Links KeyedValueHolder first so it is already in the package list, then records it as
	 * supertype through getEMetaObject(3), the index createAllClasses gave it. Only Annotation's
	 * own four features are listed; the inherited slot 4 is not.
	 */
	protected EClass initLinksAnnotation() {
		if (isInitializedAnnotation) {
			return classAnnotation;
		}
		isInitializedAnnotation = true;

		initLinksKeyedValueHolder();

		((List) ((EGeneralizableElement) classAnnotation).getESuper()).add(getEMetaObject(3));

		((List) getEMetaObjects()).add(classAnnotation);

		// Attributes and references are kept in separate lists. nameInComposition goes to the
		// attribute list even though its type is an OCM class.
		List eFeatures = (List) ((EDataStructure) classAnnotation).getEAttributes();
		eFeatures.add(getAnnotation_NameInComposition());

		eFeatures = ((EStructure) classAnnotation).getEReferences();
		eFeatures.add(getAnnotation_Annotates());
		eFeatures.add(getAnnotation_Composition());
		eFeatures.add(getAnnotation_VisualInfo());

		return classAnnotation;
	}


	/**
	 * As an attribute it gets no initReference call. Its type is the OCMAbstractString class.
	 */
	private EAttribute initFeatureAnnotationNameInComposition() {

		EAttribute eAttribute = getAnnotation_NameInComposition();
		initStructuralFeature(eAttribute, getOCMAbstractString(), "nameInComposition", "Annotation", "com.ibm.etools.ocm", false, false, false, true);

		return eAttribute;
	}


	/**
	 * annotates is typed with RefObject and has no opposite. The last initReference flag is false,
	 * the same as on the back reference Annotation.Composition.
	 */
	private EReference initFeatureAnnotationAnnotates() {

		EReference eReference = getAnnotation_Annotates();
		initStructuralFeature(eReference, ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject(), "annotates", "Annotation", "com.ibm.etools.ocm", false, false, false, true);

		initReference(eReference, null, true, false);
		return eReference;
	}


	/**
	 * The back end of Composition.annotations. The last flag is false here, whereas the
	 * Composition side passes true.
	 */
	private EReference initFeatureAnnotationComposition() {

		EReference eReference = getAnnotation_Composition();
		initStructuralFeature(eReference, getComposition(), "Composition", "Annotation", "com.ibm.etools.ocm", false, false, false, true);

		initReference(eReference, getComposition_Annotations(), true, false);
		return eReference;
	}


	/**
	 * visualInfo is typed with VisualInfo and has no opposite. It passes true for both the first
	 * structural flag and the last reference flag, like the Composition lists.
	 */
	private EReference initFeatureAnnotationVisualInfo() {

		EReference eReference = getAnnotation_VisualInfo();
		initStructuralFeature(eReference, getVisualInfo(), "visualInfo", "Annotation", "com.ibm.etools.ocm", true, false, false, true);

		initReference(eReference, null, true, true);
		return eReference;
	}


	/**
	 * view is the only own feature and fills slot 0; slot 1 receives the inherited keyedValues.
	 */
	protected EClass createVisualInfo() {
		if (classVisualInfo != null) {
			return classVisualInfo;
		}

		classVisualInfo = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EReference eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classVisualInfo).addEFeature(eReference, "view", 0);

		return classVisualInfo;
	}


	/**
	 * Adds KeyedValueHolder's keyedValues object as slot 1, right after view.
	 */
	protected EClass addInheritedFeaturesVisualInfo() {
		EReference eFeature = getKeyedValueHolder_KeyedValues();
		((InternalEClassifier) classVisualInfo).addEFeature(eFeature, "keyedValues", 1);

		return classVisualInfo;
	}


	protected EClass initClassVisualInfo() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classVisualInfo, (EClass) ePackage.getEMetaObject(2), (visualInfoType == null) ? (visualInfoType = class$("com.ibm.etools.ocm.VisualInfo")) : visualInfoType, "VisualInfo", "com.ibm.etools.ocm");

		return classVisualInfo;
	}


	/**
	 * Links KeyedValueHolder first, then records it as supertype (index 3) before registering the
	 * single view reference.
	 */
	protected EClass initLinksVisualInfo() {
		if (isInitializedVisualInfo) {
			return classVisualInfo;
		}
		isInitializedVisualInfo = true;

		initLinksKeyedValueHolder();

		((List) ((EGeneralizableElement) classVisualInfo).getESuper()).add(getEMetaObject(3));

		((List) getEMetaObjects()).add(classVisualInfo);

		List eFeatures = (List) ((EStructure) classVisualInfo).getEReferences();
		eFeatures.add(getVisualInfo_View());

		return classVisualInfo;
	}


	/**
	 * The back end of View.visualInfos. Its second structural flag is true, as on the other single
	 * back references OperationSource.behavior and OperationSink.behavior.
	 */
	private EReference initFeatureVisualInfoView() {

		EReference eReference = getVisualInfo_View();
		initStructuralFeature(eReference, getView(), "view", "VisualInfo", "com.ibm.etools.ocm", false, true, false, true);

		initReference(eReference, getView_VisualInfos(), true, false);
		return eReference;
	}


	/**
	 * One reference, keyedValues, in slot 0. Four classes reuse this object through their
	 * addInheritedFeatures methods.
	 */
	protected EClass createKeyedValueHolder() {
		if (classKeyedValueHolder != null) {
			return classKeyedValueHolder;
		}

		classKeyedValueHolder = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EReference eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classKeyedValueHolder).addEFeature(eReference, "keyedValues", 0);

		return classKeyedValueHolder;
	}


	/**
	 * KeyedValueHolder has no ancestor, so nothing is added.
	 */
	protected EClass addInheritedFeaturesKeyedValueHolder() {
		return classKeyedValueHolder;
	}


	protected EClass initClassKeyedValueHolder() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classKeyedValueHolder, (EClass) ePackage.getEMetaObject(2), (keyedValueHolderType == null) ? (keyedValueHolderType = class$("com.ibm.etools.ocm.KeyedValueHolder")) : keyedValueHolderType, "KeyedValueHolder", "com.ibm.etools.ocm");

		return classKeyedValueHolder;
	}


	/**
	 * No supertype; this is the root of the Annotation and VisualInfo chains, so it only joins the
	 * package list and registers keyedValues.
	 */
	protected EClass initLinksKeyedValueHolder() {
		if (isInitializedKeyedValueHolder) {
			return classKeyedValueHolder;
		}
		isInitializedKeyedValueHolder = true;

		((List) getEMetaObjects()).add(classKeyedValueHolder);

		List eFeatures = (List) ((EStructure) classKeyedValueHolder).getEReferences();
		eFeatures.add(getKeyedValueHolder_KeyedValues());

		return classKeyedValueHolder;
	}


	/**
	 * Typed with KeyedValue and without an opposite. The last reference flag is true, as on the
	 * Composition lists.
	 */
	private EReference initFeatureKeyedValueHolderKeyedValues() {

		EReference eReference = getKeyedValueHolder_KeyedValues();
		initStructuralFeature(eReference, getKeyedValue(), "keyedValues", "KeyedValueHolder", "com.ibm.etools.ocm", true, false, false, true);

		initReference(eReference, null, true, true);
		return eReference;
	}


	/**
	 * key fills slot 0. The four keyed subclasses reuse this object as their slot 1.
	 */
	protected EClass createKeyedValue() {
		if (classKeyedValue != null) {
			return classKeyedValue;
		}

		classKeyedValue = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classKeyedValue).addEFeature(eAttribute, "key", 0);

		return classKeyedValue;
	}


	/**
	 * KeyedValue has no ancestor, so nothing is added.
	 */
	protected EClass addInheritedFeaturesKeyedValue() {
		return classKeyedValue;
	}


	protected EClass initClassKeyedValue() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classKeyedValue, (EClass) ePackage.getEMetaObject(2), (keyedValueType == null) ? (keyedValueType = class$("com.ibm.etools.ocm.KeyedValue")) : keyedValueType, "KeyedValue", "com.ibm.etools.ocm");

		return classKeyedValue;
	}


	/**
	 * No supertype. Only the key attribute is registered, since KeyedValue declares no references.
	 */
	protected EClass initLinksKeyedValue() {
		if (isInitializedKeyedValue) {
			return classKeyedValue;
		}
		isInitializedKeyedValue = true;

		((List) getEMetaObjects()).add(classKeyedValue);

		List eFeatures = (List) ((EDataStructure) classKeyedValue).getEAttributes();
		eFeatures.add(getKeyedValue_Key());

		((EStructure) classKeyedValue).getEReferences();

		return classKeyedValue;
	}


	/**
	 * Typed with Ecore meta object 48. View.name and paletteURI, the OCM string attributes,
	 * Terminal.name and both terminal-name attributes use the same type.
	 */
	private EAttribute initFeatureKeyedValueKey() {

		EAttribute eAttribute = getKeyedValue_Key();
		initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "key", "KeyedValue", "com.ibm.etools.ocm", false, false, false, true);

		return eAttribute;
	}


	/**
	 * value fills slot 0; the inherited key follows at slot 1.
	 */
	protected EClass createKeyedString() {
		if (classKeyedString != null) {
			return classKeyedString;
		}

		classKeyedString = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classKeyedString).addEFeature(eAttribute, "value", 0);

		return classKeyedString;
	}


	/**
	 * The inherited key goes after the own value. So for KeyedString slot 0 is value and slot 1 is
	 * key, whereas KeyedValue itself has key at slot 0.
	 */
	protected EClass addInheritedFeaturesKeyedString() {
		EAttribute eFeature = getKeyedValue_Key();
		((InternalEClassifier) classKeyedString).addEFeature(eFeature, "key", 1);

		return classKeyedString;
	}


	protected EClass initClassKeyedString() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classKeyedString, (EClass) ePackage.getEMetaObject(2), (keyedStringType == null) ? (keyedStringType = class$("com.ibm.etools.ocm.KeyedString")) : keyedStringType, "KeyedString", "com.ibm.etools.ocm");

		return classKeyedString;
	}


	/**
	 * Links KeyedValue first, then records it as supertype through index 4 before registering
	 * value.
	 */
	protected EClass initLinksKeyedString() {
		if (isInitializedKeyedString) {
			return classKeyedString;
		}
		isInitializedKeyedString = true;

		initLinksKeyedValue();

		((List) ((EGeneralizableElement) classKeyedString).getESuper()).add(getEMetaObject(4));

		((List) getEMetaObjects()).add(classKeyedString);

		List eFeatures = (List) ((EDataStructure) classKeyedString).getEAttributes();
		eFeatures.add(getKeyedString_Value());

		return classKeyedString;
	}


	/**
	 * Uses the same Ecore type 48 as KeyedValue.key.
	 */
	private EAttribute initFeatureKeyedStringValue() {

		EAttribute eAttribute = getKeyedString_Value();
		initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "value", "KeyedString", "com.ibm.etools.ocm", false, false, false, true);

		return eAttribute;
	}


	/**
	 * Same layout as KeyedString: value at slot 0, with the inherited key later at slot 1.
	 */
	protected EClass createKeyedLocation() {
		if (classKeyedLocation != null) {
			return classKeyedLocation;
		}

		classKeyedLocation = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classKeyedLocation).addEFeature(eAttribute, "value", 0);

		return classKeyedLocation;
	}


	/**
	 * Adds the shared key object at slot 1.
	 */
	protected EClass addInheritedFeaturesKeyedLocation() {
		EAttribute eFeature = getKeyedValue_Key();
		((InternalEClassifier) classKeyedLocation).addEFeature(eFeature, "key", 1);

		return classKeyedLocation;
	}


	protected EClass initClassKeyedLocation() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classKeyedLocation, (EClass) ePackage.getEMetaObject(2), (keyedLocationType == null) ? (keyedLocationType = class$("com.ibm.etools.ocm.KeyedLocation")) : keyedLocationType, "KeyedLocation", "com.ibm.etools.ocm");

		return classKeyedLocation;
	}


	/**
	 * Supertype is KeyedValue (index 4), linked first.
	 */
	protected EClass initLinksKeyedLocation() {
		if (isInitializedKeyedLocation) {
			return classKeyedLocation;
		}
		isInitializedKeyedLocation = true;

		initLinksKeyedValue();

		((List) ((EGeneralizableElement) classKeyedLocation).getESuper()).add(getEMetaObject(4));

		((List) getEMetaObjects()).add(classKeyedLocation);

		List eFeatures = (List) ((EDataStructure) classKeyedLocation).getEAttributes();
		eFeatures.add(getKeyedLocation_Value());

		return classKeyedLocation;
	}


	/**
	 * value is typed with the ViewPoint object rather than an Ecore data type. It passes false for
	 * the first flag, where bendPoints, of the same type, passes true.
	 */
	private EAttribute initFeatureKeyedLocationValue() {

		EAttribute eAttribute = getKeyedLocation_Value();
		initStructuralFeature(eAttribute, getViewPoint(), "value", "KeyedLocation", "com.ibm.etools.ocm", false, false, false, true);

		return eAttribute;
	}


	/**
	 * bendPoints fills slot 0. Slots 1 and 2 receive the inherited view and keyedValues.
	 */
	protected EClass createConnectionBendPointsVisualInfo() {
		if (classConnectionBendPointsVisualInfo != null) {
			return classConnectionBendPointsVisualInfo;
		}

		classConnectionBendPointsVisualInfo = (EClass) ((EPackage) ePackage).eCreateInstance(2);

		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classConnectionBendPointsVisualInfo).addEFeature(eAttribute, "bendPoints", 0);

		return classConnectionBendPointsVisualInfo;
	}


	/**
	 * Takes features from two levels up, view from VisualInfo and keyedValues from
	 * KeyedValueHolder, because the direct parent ConnectionVisualInfo declares nothing.
	 */
	protected EClass addInheritedFeaturesConnectionBendPointsVisualInfo() {
		EReference eFeature = getVisualInfo_View();
		((InternalEClassifier) classConnectionBendPointsVisualInfo).addEFeature(eFeature, "view", 1);

		eFeature = getKeyedValueHolder_KeyedValues();
		((InternalEClassifier) classConnectionBendPointsVisualInfo).addEFeature(eFeature, "keyedValues", 2);

		return classConnectionBendPointsVisualInfo;
	}


	protected EClass initClassConnectionBendPointsVisualInfo() {
		InternalEPackage ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// Resolves and caches the interface in connectionBendPointsVisualInfoType on first use.
		initClass(classConnectionBendPointsVisualInfo, (EClass) ePackage.getEMetaObject(2), (connectionBendPointsVisualInfoType == null) ? (connectionBendPointsVisualInfoType = class$("com.ibm.etools.ocm.ConnectionBendPointsVisualInfo")) : connectionBendPointsVisualInfoType, "ConnectionBendPointsVisualInfo", "com.ibm.etools.ocm");

		return classConnectionBendPointsVisualInfo;
	}


	/**
	 * Links ConnectionVisualInfo first, which links VisualInfo and then KeyedValueHolder. When
	 * initializeAllClassLinks reaches index 7, ConnectionVisualInfo (index 8) is therefore linked
	 * through this call, and the later direct call for 8 returns on its flag.
	 */
	protected EClass initLinksConnectionBendPointsVisualInfo() {
		if (isInitializedConnectionBendPointsVisualInfo) {
			return classConnectionBendPointsVisualInfo;
		}
		isInitializedConnectionBendPointsVisualInfo = true;

		initLinksConnectionVisualInfo();

		((List) ((EGeneralizableElement) classConnectionBendPointsVisualInfo).getESuper()).add(getEMetaObject(8));

		((List) getEMetaObjects()).add(classConnectionBendPointsVisualInfo);

		List eFeatures = (List) ((EDataStructure) classConnectionBendPointsVisualInfo).getEAttributes();
		eFeatures.add(getConnectionBendPointsVisualInfo_BendPoints());

		return classConnectionBendPointsVisualInfo;
	}


	// Lazily resolved interface classes, looked up through class$
	static Class class$com$ibm$etools$ocm$ConnectionVisualInfo;

	/**
	 * More interface caches filled through class$, each named after the interface it holds.
	 */
	static Class class$com$ibm$etools$ocm$KeyedConstraint;

	static Class class$com$ibm$etools$ocm$KeyedSize;

	static Class class$com$ibm$etools$ocm$View;

	static Class class$com$ibm$etools$ocm$OCMAbstractString;

	static Class class$com$ibm$etools$ocm$OCMTranslatableString;

	static Class class$com$ibm$etools$ocm$OCMConstantString;


	/**
	 * Typed with ViewPoint, with the first structural flag true where KeyedLocation.value passes
	 * false.
	 */
	private EAttribute initFeatureConnectionBendPointsVisualInfoBendPoints() {
		EAttribute result = getConnectionBendPointsVisualInfo_BendPoints();
		initStructuralFeature(result, getViewPoint(), "bendPoints", "ConnectionBendPointsVisualInfo", "com.ibm.etools.ocm", true, false, false, true);
		return result;
	}


	/**
	 * No own features; slots 0 and 1 receive the inherited view and keyedValues.
	 */
	protected EClass createConnectionVisualInfo() {
		if (classConnectionVisualInfo != null)
			return classConnectionVisualInfo;
		classConnectionVisualInfo = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		return classConnectionVisualInfo;
	}


	/**
	 * view goes to slot 0 and keyedValues to slot 1, the same shared objects that
	 * ConnectionBendPointsVisualInfo puts in its slots 1 and 2.
	 */
	protected EClass addInheritedFeaturesConnectionVisualInfo() {
		EReference inherited1 = getVisualInfo_View();
		((InternalEClassifier) classConnectionVisualInfo).addEFeature(inherited1, "view", 0);
		EReference inherited3 = getKeyedValueHolder_KeyedValues();
		((InternalEClassifier) classConnectionVisualInfo).addEFeature(inherited3, "keyedValues", 1);
		return classConnectionVisualInfo;
	}


	protected EClass initClassConnectionVisualInfo() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		this.initClass(classConnectionVisualInfo, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$ConnectionVisualInfo == null) ? (class$com$ibm$etools$ocm$ConnectionVisualInfo = class$("com.ibm.etools.ocm.ConnectionVisualInfo")) : class$com$ibm$etools$ocm$ConnectionVisualInfo), "ConnectionVisualInfo", "com.ibm.etools.ocm");
		return classConnectionVisualInfo;
	}


	/**
	 * Records VisualInfo as supertype through getEMetaObject(2), its index from createAllClasses,
	 * after linking it. There are no own features to register.
	 */
	protected EClass initLinksConnectionVisualInfo() {
		if (isInitializedConnectionVisualInfo)
			return classConnectionVisualInfo;
		isInitializedConnectionVisualInfo = true;
		initLinksVisualInfo();
		((List) ((EGeneralizableElement) classConnectionVisualInfo).getESuper()).add(this.getEMetaObject(2));
		((List) getEMetaObjects()).add(classConnectionVisualInfo);
		return classConnectionVisualInfo;
	}


	/** ****************** Class definition, KeyedConstraint ********************* */
	protected EClass createKeyedConstraint() {
		// value fills slot 0; the inherited key is added later at slot 1.
		if (classKeyedConstraint != null)
			return classKeyedConstraint;
		classKeyedConstraint = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute valueAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classKeyedConstraint).addEFeature(valueAttr, "value", 0);
		return classKeyedConstraint;
	}


	protected EClass addInheritedFeaturesKeyedConstraint() {
		EAttribute inheritedAttr = getKeyedValue_Key();
		((InternalEClassifier) classKeyedConstraint).addEFeature(inheritedAttr, "key", 1);
		return classKeyedConstraint;
	}


	protected EClass initClassKeyedConstraint() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		this.initClass(classKeyedConstraint, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$KeyedConstraint == null) ? (class$com$ibm$etools$ocm$KeyedConstraint = class$("com.ibm.etools.ocm.KeyedConstraint")) : class$com$ibm$etools$ocm$KeyedConstraint), "KeyedConstraint", "com.ibm.etools.ocm");
		return classKeyedConstraint;
	}


	/**
	 * Supertype is KeyedValue (index 4). The value attribute is registered in the same step.
	 */
	protected EClass initLinksKeyedConstraint() {
		if (isInitializedKeyedConstraint)
			return classKeyedConstraint;
		isInitializedKeyedConstraint = true;
		initLinksKeyedValue();
		((List) ((EGeneralizableElement) classKeyedConstraint).getESuper()).add(this.getEMetaObject(4));
		((List) getEMetaObjects()).add(classKeyedConstraint);
		((List) ((EDataStructure) classKeyedConstraint).getEAttributes()).add(getKeyedConstraint_Value());
		return classKeyedConstraint;
	}


	/**
	 * Typed with the ViewRectangle object.
	 */
	private EAttribute initFeatureKeyedConstraintValue() {
		EAttribute result = getKeyedConstraint_Value();
		initStructuralFeature(result, getViewRectangle(), "value", "KeyedConstraint", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}


	/** ****************** Class definition, KeyedSize ********************* */
	protected EClass createKeyedSize() {
		// Same layout as the other keyed classes: value at 0, key at 1.
		if (classKeyedSize != null)
			return classKeyedSize;
		classKeyedSize = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute valueAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classKeyedSize).addEFeature(valueAttr, "value", 0);
		return classKeyedSize;
	}


	protected EClass addInheritedFeaturesKeyedSize() {
		EAttribute inheritedAttr = getKeyedValue_Key();
		((InternalEClassifier) classKeyedSize).addEFeature(inheritedAttr, "key", 1);
		return classKeyedSize;
	}


	protected EClass initClassKeyedSize() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");

		this.initClass(classKeyedSize, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$KeyedSize == null) ? (class$com$ibm$etools$ocm$KeyedSize = class$("com.ibm.etools.ocm.KeyedSize")) : class$com$ibm$etools$ocm$KeyedSize), "KeyedSize", "com.ibm.etools.ocm");
		return classKeyedSize;
	}


	/**
	 * Supertype is KeyedValue (index 4).
	 */
	protected EClass initLinksKeyedSize() {
		if (isInitializedKeyedSize)
			return classKeyedSize;
		isInitializedKeyedSize = true;
		initLinksKeyedValue();
		((List) ((EGeneralizableElement) classKeyedSize).getESuper()).add(this.getEMetaObject(4));
		((List) getEMetaObjects()).add(classKeyedSize);
		((List) ((EDataStructure) classKeyedSize).getEAttributes()).add(getKeyedSize_Value());
		return classKeyedSize;
	}


	/**
	 * Typed with the ViewDimension object.
	 */
	private EAttribute initFeatureKeyedSizeValue() {
		EAttribute result = getKeyedSize_Value();
		initStructuralFeature(result, getViewDimension(), "value", "KeyedSize", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}


	/** ****************** Class definition, View ********************* */

	protected EClass createView() {
		// Slots: 0 name and 1 paletteURI (attributes), 2 visualInfos (reference). View has no
		// ancestors, so no slots follow.
		if (classView != null)
			return classView;
		classView = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute nameAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classView).addEFeature(nameAttribute, "name", 0);
		EAttribute paletteURIAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classView).addEFeature(paletteURIAttribute, "paletteURI", 1);
		EReference visualInfosRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classView).addEFeature(visualInfosRef, "visualInfos", 2);
		return classView;
	}


	protected EClass addInheritedFeaturesView() {
		return classView;
	}


	protected EClass initClassView() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		this.initClass(classView, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$View == null) ? (class$com$ibm$etools$ocm$View = class$("com.ibm.etools.ocm.View")) : class$com$ibm$etools$ocm$View), "View", "com.ibm.etools.ocm");
		return classView;
	}


	/**
	 * No supertype. The two attributes go to the attribute list and visualInfos to the reference
	 * list.
	 */
	protected EClass initLinksView() {
		if (isInitializedView)
			return classView;
		isInitializedView = true;
		((List) this.getEMetaObjects()).add(classView);
		List eAttributes = ((EDataStructure) classView).getEAttributes();
		eAttributes.add(getView_Name());
		eAttributes.add(getView_PaletteURI());
		((List) ((EStructure) classView).getEReferences()).add(getView_VisualInfos());
		return classView;
	}


	/**
	 * Typed with Ecore meta object 48, like the other name-like attributes.
	 */
	private EAttribute initFeatureViewName() {
		EAttribute result = getView_Name();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "name", "View", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}


	/**
	 * Same type as name.
	 */
	private EAttribute initFeatureViewPaletteURI() {
		EAttribute result = getView_PaletteURI();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "paletteURI", "View", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}


	/**
	 * Paired with VisualInfo.view. The first structural flag is true on this side and false on
	 * view.
	 */
	private EReference initFeatureViewVisualInfos() {
		EReference result = getView_VisualInfos();
		initStructuralFeature(result, getVisualInfo(), "visualInfos", "View", "com.ibm.etools.ocm", true, false, false, true);
		initReference(result, getVisualInfo_View(), true, false);
		return result;
	}


	/** ****************** Class definition, OCMAbstractString ********************* */
	protected EClass createOCMAbstractString() {
		// Creates an empty class. Its two subclasses inherit no features from it.
		if (classOcmAbstractString != null)
			return classOcmAbstractString;
		classOcmAbstractString = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		return classOcmAbstractString;
	}


	protected EClass addInheritedFeaturesOCMAbstractString() {
		return classOcmAbstractString;
	}


	protected EClass initClassOCMAbstractString() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		this.initClass(classOcmAbstractString, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$OCMAbstractString == null) ? (class$com$ibm$etools$ocm$OCMAbstractString = class$("com.ibm.etools.ocm.OCMAbstractString")) : class$com$ibm$etools$ocm$OCMAbstractString), "OCMAbstractString", "com.ibm.etools.ocm");
		return classOcmAbstractString;
	}


	/**
	 * No supertype and no features, so it only joins the package list.
	 */
	protected EClass initLinksOCMAbstractString() {
		if (isInitializedOcmAbstractString)
			return classOcmAbstractString;
		isInitializedOcmAbstractString = true;
		((List) getEMetaObjects()).add(classOcmAbstractString);
		return classOcmAbstractString;
	}


	/** ****************** Class definition, OCMTranslatableString ********************* */
	protected EClass createOCMTranslatableString() {
		// Three attributes in slots 0 to 2: key, bundleName, bundleURL.
		if (classOcmTranslatableString != null)
			return classOcmTranslatableString;
		classOcmTranslatableString = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute keyAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classOcmTranslatableString).addEFeature(keyAttr, "key", 0);
		EAttribute BundleNameAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classOcmTranslatableString).addEFeature(BundleNameAttr, "bundleName", 1);
		EAttribute BundleURLAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classOcmTranslatableString).addEFeature(BundleURLAttr, "bundleURL", 2);
		return classOcmTranslatableString;
	}


	protected EClass addInheritedFeaturesOCMTranslatableString() {
		return classOcmTranslatableString;
	}


	protected EClass initClassOCMTranslatableString() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		this.initClass(classOcmTranslatableString, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$OCMTranslatableString == null) ? (class$com$ibm$etools$ocm$OCMTranslatableString = class$("com.ibm.etools.ocm.OCMTranslatableString")) : class$com$ibm$etools$ocm$OCMTranslatableString), "OCMTranslatableString", "com.ibm.etools.ocm");
		return classOcmTranslatableString;
	}


	/**
	 * Links OCMAbstractString first, then records it as supertype through index 12.
	 */
	protected EClass initLinksOCMTranslatableString() {
		if (isInitializedOcmTranslatableString)
			return classOcmTranslatableString;
		isInitializedOcmTranslatableString = true;
		initLinksOCMAbstractString();
		((List) ((EGeneralizableElement) classOcmTranslatableString).getESuper()).add(this.getEMetaObject(12));
		((List) getEMetaObjects()).add(classOcmTranslatableString);
		List eAttributes = ((EDataStructure) classOcmTranslatableString).getEAttributes();
		eAttributes.add(getOCMTranslatableString_Key());
		eAttributes.add(getOCMTranslatableString_BundleName());
		eAttributes.add(getOCMTranslatableString_BundleURL());
		return classOcmTranslatableString;
	}


	/**
	 * Each of the three attributes is typed with Ecore meta object 48.
	 */
	private EAttribute initFeatureOCMTranslatableStringKey() {
		EAttribute result = getOCMTranslatableString_Key();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "key", "OCMTranslatableString", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}


	private EAttribute initFeatureOCMTranslatableStringBundleName() {
		EAttribute result = getOCMTranslatableString_BundleName();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "bundleName", "OCMTranslatableString", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}


	private EAttribute initFeatureOCMTranslatableStringBundleURL() {
		EAttribute result = getOCMTranslatableString_BundleURL();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "bundleURL", "OCMTranslatableString", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}


	/** ****************** Class definition, OCMConstantString ********************* */
	protected EClass createOCMConstantString() {
		// One attribute, string, at slot 0.
		if (classOcmConstantString != null)
			return classOcmConstantString;
		classOcmConstantString = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EAttribute stringAttr = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classOcmConstantString).addEFeature(stringAttr, "string", 0);
		return classOcmConstantString;
	}


	protected EClass addInheritedFeaturesOCMConstantString() {
		return classOcmConstantString;
	}


	protected EClass initClassOCMConstantString() {
		InternalEPackage iep;
		iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		this.initClass(classOcmConstantString, (EClass) iep.getEMetaObject(2), ((class$com$ibm$etools$ocm$OCMConstantString == null) ? (class$com$ibm$etools$ocm$OCMConstantString = class$("com.ibm.etools.ocm.OCMConstantString")) : class$com$ibm$etools$ocm$OCMConstantString), "OCMConstantString", "com.ibm.etools.ocm");
		return classOcmConstantString;
	}


	/**
	 * Supertype is OCMAbstractString (index 12), the same as OCMTranslatableString.
	 */
	protected EClass initLinksOCMConstantString() {
		if (isInitializedOcmConstantString)
			return classOcmConstantString;
		isInitializedOcmConstantString = true;
		initLinksOCMAbstractString();
		((List) ((EGeneralizableElement) classOcmConstantString).getESuper()).add(this.getEMetaObject(12));
		((List) getEMetaObjects()).add(classOcmConstantString);
		List eAttributes = ((EDataStructure) classOcmConstantString).getEAttributes();
		eAttributes.add(getOCMConstantString_String());
		return classOcmConstantString;
	}


	/**
	 * Typed with Ecore meta object 48.
	 */
	private EAttribute initFeatureOCMConstantStringString() {
		EAttribute result = getOCMConstantString_String();
		EClassifier type = (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48);
		initStructuralFeature(result, type, "string", "OCMConstantString", "com.ibm.etools.ocm", false, false, false, true);
		return result;
	}


	/** ****************** Class definition, Node ********************* */

	protected EClass createNode() {
		// Six own references in slots 0 to 5: inbound, outbound, Composition, inTerminals,
		// outTerminals, faultTerminals.
		if (classNode != null)
			return classNode;
		classNode = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EReference inboundRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(inboundRef, "inbound", 0);
		EReference outboundRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(outboundRef, "outbound", 1);
		EReference CompositionRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(CompositionRef, "Composition", 2);
		EReference inTerminalsRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(inTerminalsRef, "inTerminals", 3);
		EReference outTerminalsRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(outTerminalsRef, "outTerminals", 4);
		EReference faultTerminalsRef = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classNode).addEFeature(faultTerminalsRef, "faultTerminals", 5);
		return classNode;
	}


	/**
	 * Node has no OCM parent, so the slots after its six references come from the Ecore package:
	 * four EModelElement features at 6 to 9 and four EObject features at 10 to 13. The two
	 * register lookups below are separate names for the same "ecore.xmi" call.
	 */
	protected EClass addInheritedFeaturesNode()
	{

		EcorePackage ecoreModel = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_IsDeprecated = ecoreModel.getEModelElement_IsDeprecated();
		((InternalEClassifier)classNode).addEFeature(eModelElement_IsDeprecated,"isDeprecated",6);

		EReference eModelElement_EDecorators = ecoreModel.getEModelElement_EDecorators();
		((InternalEClassifier)classNode).addEFeature(eModelElement_EDecorators,"eDecorators",7);

		EReference eModelElement_Constraints = ecoreModel.getEModelElement_Constraints();
		((InternalEClassifier)classNode).addEFeature(eModelElement_Constraints,"constraints",8);

		EReference eModelElement_EContainer = ecoreModel.getEModelElement_EContainer();
		((InternalEClassifier)classNode).addEFeature(eModelElement_EContainer,"eContainer",9);


		EcorePackage ecoreObject = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_EID = ecoreObject.getEObject_EID();
		((InternalEClassifier)classNode).addEFeature(eObject_EID,"eID",10);

		EReference eObject_EObjectContainer = ecoreObject.getEObject_EObjectContainer();
		((InternalEClassifier)classNode).addEFeature(eObject_EObjectContainer,"eObjectContainer",11);

		EReference eObject_EObjectContains = ecoreObject.getEObject_EObjectContains();
		((InternalEClassifier)classNode).addEFeature(eObject_EObjectContains,"eObjectContains",12);

		EReference eObject_EMetaObj = ecoreObject.getEObject_EMetaObj();
		((InternalEClassifier)classNode).addEFeature(eObject_EMetaObj,"eMetaObj",13);


		// Inherited: isDeprecated, eID, eContainer, eObjectContainer, eDecorators, constraints, eObjectContains, eMetaObj
		return classNode;
	}


	protected EClass initClassNode()
	{
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// Resolves the Node interface through class$ on first use and caches it in the static
		// field declared below.
		initClass(	classNode,(EClass) internalPackage.getEMetaObject(2),class$com$ibm$etools$ocm$Node == null ? ( class$com$ibm$etools$ocm$Node = class$("com.ibm.etools.ocm.Node")) : class$com$ibm$etools$ocm$Node,"Node", "com.ibm.etools.ocm");
		return classNode;
	}


	/**
	 * Interface caches for Node, Function, Command, PromotedOperation and Behavior, used by their
	 * initClass methods.
	 */
	static Class class$com$ibm$etools$ocm$Node, class$com$ibm$etools$ocm$Function, class$com$ibm$etools$ocm$Command, class$com$ibm$etools$ocm$PromotedOperation, class$com$ibm$etools$ocm$Behavior;

	protected EClass initLinksNode()
	{
		
		// The supertype comes from the Ecore package, whose getEMetaObject uses Ecore's own
		// numbering. The 19 here is therefore not the OCM Behavior index, even though
		// this.getEMetaObject(19) means Behavior elsewhere.
		if(isInitializedNode)
			return classNode;
		isInitializedNode = true;
			
		// SuperClass initialization if necessary
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((List) ((EGeneralizableElement)classNode).getESuper()).add(internalPackage.getEMetaObject(19));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classNode);
		// References of this class
		List eReferences = ((EStructure)classNode).getEReferences();
		eReferences.add(getNode_Inbound());
		eReferences.add(getNode_Outbound());
		eReferences.add(getNode_Composition());
		eReferences.add(getNode_InTerminals());
		eReferences.add(getNode_OutTerminals());
		eReferences.add(getNode_FaultTerminals());
		return classNode;
	}


	/**
	 * inbound holds Connection objects and pairs with Connection.targetNode. A connection whose
	 * target is node B therefore appears in B's inbound list.
	 */
	private EReference initFeatureNodeInbound()
	{
		EReference feature = getNode_Inbound();
		initStructuralFeature(feature,getConnection(),"inbound","Node","com.ibm.etools.ocm",true,true,false,true);
		initReference(feature,getConnection_TargetNode(),true,false);
		return feature;
	}


	/**
	 * outbound pairs with Connection.sourceNode, so a connection leaving node A appears in A's
	 * outbound list.
	 */
	private EReference initFeatureNodeOutbound()
	{
		EReference feature = getNode_Outbound();
		initStructuralFeature(feature,getConnection(),"outbound","Node","com.ibm.etools.ocm",true,true,false,true);
		initReference(feature,getConnection_SourceNode(),true,false);
		return feature;
	}


	/**
	 * The back end of Composition.nodes. The last reference flag is false here and true on the
	 * Composition side.
	 */
	private EReference initFeatureNodeComposition()
	{
		EReference feature = getNode_Composition();
		initStructuralFeature(feature,getComposition(),"Composition","Node","com.ibm.etools.ocm",false,false,false,true);
		initReference(feature,getComposition_Nodes(),true,false);
		return feature;
	}


	/**
	 * The three terminal lists are the only features in the package initialized with the third
	 * flag true and the fourth false. They are typed with Terminal and have no opposite.
	 */
	private EReference initFeatureNodeInTerminals()
	{
		EReference feature = getNode_InTerminals();
		initStructuralFeature(feature,getTerminal(),"inTerminals","Node","com.ibm.etools.ocm",true,true,true,false);
		initReference(feature,null,true,false);
		return feature;
	}


	/**
	 * Same type and flags as inTerminals.
	 */
	private EReference initFeatureNodeOutTerminals()
	{
		EReference feature = getNode_OutTerminals();
		initStructuralFeature(feature,getTerminal(),"outTerminals","Node","com.ibm.etools.ocm",true,true,true,false);
		initReference(feature,null,true,false);
		return feature;
	}


	/**
	 * Same type and flags as inTerminals.
	 */
	private EReference initFeatureNodeFaultTerminals()
	{
		EReference feature = getNode_FaultTerminals();
		initStructuralFeature(feature,getTerminal(),"faultTerminals","Node","com.ibm.etools.ocm",true,true,true,false);
		initReference(feature,null,true,false);
		return feature;
	}


	protected EClass createFunction()
	{
		if(classFunction != null)
			return classFunction;
		// Meta object 2 is an EClass, 29 an EReference
		classFunction = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		// invokes fills slot 0. Slots 1 to 6 hold Node's references and 7 to 14 the Ecore
		// features.
		EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classFunction).addEFeature(reference,"invokes",0);
		return classFunction;
	}


	/**
	 * Repeats Node's Ecore features itself rather than reading them from Node's slots. Each is
	 * shifted one place because Function has one own feature: isDeprecated is slot 6 in Node and
	 * slot 7 here.
	 */
	protected EClass addInheritedFeaturesFunction()
	{
		// References used by this
		EReference reference = getNode_Inbound();
		((InternalEClassifier)classFunction).addEFeature(reference,"inbound",1);

		EReference reference1 = getNode_Outbound();
		((InternalEClassifier)classFunction).addEFeature(reference1,"outbound",2);

		EReference reference2 = getNode_Composition();
		((InternalEClassifier)classFunction).addEFeature(reference2,"Composition",3);

		EReference reference3 = getNode_InTerminals();
		((InternalEClassifier)classFunction).addEFeature(reference3,"inTerminals",4);

		EReference reference4 = getNode_OutTerminals();
		((InternalEClassifier)classFunction).addEFeature(reference4,"outTerminals",5);

		EReference reference5 = getNode_FaultTerminals();
		((InternalEClassifier)classFunction).addEFeature(reference5,"faultTerminals",6);


		EcorePackage ecoreModel = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_IsDeprecated = ecoreModel.getEModelElement_IsDeprecated();
		((InternalEClassifier)classFunction).addEFeature(eModelElement_IsDeprecated,"isDeprecated",7);

		EReference eModelElement_EDecorators = ecoreModel.getEModelElement_EDecorators();
		((InternalEClassifier)classFunction).addEFeature(eModelElement_EDecorators,"eDecorators",8);

		EReference eModelElement_Constraints = ecoreModel.getEModelElement_Constraints();
		((InternalEClassifier)classFunction).addEFeature(eModelElement_Constraints,"constraints",9);

		EReference eModelElement_EContainer = ecoreModel.getEModelElement_EContainer();
		((InternalEClassifier)classFunction).addEFeature(eModelElement_EContainer,"eContainer",10);


		EcorePackage ecoreObject = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_EID = ecoreObject.getEObject_EID();
		((InternalEClassifier)classFunction).addEFeature(eObject_EID,"eID",11);

		EReference eObject_EObjectContainer = ecoreObject.getEObject_EObjectContainer();
		((InternalEClassifier)classFunction).addEFeature(eObject_EObjectContainer,"eObjectContainer",12);

		EReference eObject_EObjectContains = ecoreObject.getEObject_EObjectContains();
		((InternalEClassifier)classFunction).addEFeature(eObject_EObjectContains,"eObjectContains",13);

		EReference eObject_EMetaObj = ecoreObject.getEObject_EMetaObj();
		((InternalEClassifier)classFunction).addEFeature(eObject_EMetaObj,"eMetaObj",14);

		// Inherited: isDeprecated, inbound, eID, eContainer, outbound, eObjectContainer, Composition, eDecorators, inTerminals, constraints, outTerminals, eObjectContains, faultTerminals, eMetaObj
		return classFunction;
	}


	protected EClass initClassFunction()
	{
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// Resolves the Function interface on first use and caches it.
		initClass(	classFunction,(EClass) internalPackage.getEMetaObject(2),class$com$ibm$etools$ocm$Function == null ? ( class$com$ibm$etools$ocm$Function = class$("com.ibm.etools.ocm.Function")) : class$com$ibm$etools$ocm$Function,"Function", "com.ibm.etools.ocm");
		return classFunction;
	}

	protected EClass initLinksFunction()
	{
		
		// Links Node first, then records it as supertype through getEMetaObject(15) before
		// registering invokes.
		if(isInitializedFunction)
			return classFunction;
		isInitializedFunction = true;
			
		// SuperClass initialization if necessary
		initLinksNode();
		((List) ((EGeneralizableElement)classFunction).getESuper()).add(((EPackageImpl)this).getEMetaObject(15));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classFunction);
		// References of this class
		List eReferences = ((EStructure)classFunction).getEReferences();
		eReferences.add(getFunction_Invokes());
		return classFunction;
	}


	/**
	 * Typed with Ecore's EOperation and without an opposite.
	 */
	private EReference initFeatureFunctionInvokes()
	{
		EReference feature = getFunction_Invokes();
		initStructuralFeature(feature,((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEOperation(),"invokes","Function","com.ibm.etools.ocm",false,false,false,true);
		initReference(feature,null,true,false);
		return feature;
	}


	protected EClass createCommand()
	{
		if(classCommand != null)
			return classCommand;
		classCommand = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		// performedBy fills slot 0; the remaining slots, 1 to 15, are inherited.
		EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classCommand).addEFeature(reference,"performedBy",0);
		return classCommand;
	}


	/**
	 * Command collects features from both ancestors: Function's invokes at 1, Node's six
	 * references at 2 to 7, and Ecore features at 8 to 15. Each inherited feature appears once,
	 * even though initLinksCommand lists both Function and Node as supertypes.
	 */
	protected EClass addInheritedFeaturesCommand()
	{
		// References used by this
		EReference reference = getFunction_Invokes();
		((InternalEClassifier)classCommand).addEFeature(reference,"invokes",1);

		EReference reference1 = getNode_Inbound();
		((InternalEClassifier)classCommand).addEFeature(reference1,"inbound",2);

		EReference reference2 = getNode_Outbound();
		((InternalEClassifier)classCommand).addEFeature(reference2,"outbound",3);

		EReference reference3 = getNode_Composition();
		((InternalEClassifier)classCommand).addEFeature(reference3,"Composition",4);

		EReference reference4 = getNode_InTerminals();
		((InternalEClassifier)classCommand).addEFeature(reference4,"inTerminals",5);

		EReference reference5 = getNode_OutTerminals();
		((InternalEClassifier)classCommand).addEFeature(reference5,"outTerminals",6);

		EReference reference6 = getNode_FaultTerminals();
		((InternalEClassifier)classCommand).addEFeature(reference6,"faultTerminals",7);


		EcorePackage ecoreModel = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_IsDeprecated = ecoreModel.getEModelElement_IsDeprecated();
		((InternalEClassifier)classCommand).addEFeature(eModelElement_IsDeprecated,"isDeprecated",8);

		EReference eModelElement_EDecorators = ecoreModel.getEModelElement_EDecorators();
		((InternalEClassifier)classCommand).addEFeature(eModelElement_EDecorators,"eDecorators",9);

		EReference eModelElement_Constraints = ecoreModel.getEModelElement_Constraints();
		((InternalEClassifier)classCommand).addEFeature(eModelElement_Constraints,"constraints",10);

		EReference eModelElement_EContainer = ecoreModel.getEModelElement_EContainer();
		((InternalEClassifier)classCommand).addEFeature(eModelElement_EContainer,"eContainer",11);


		EcorePackage ecoreObject = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_EID = ecoreObject.getEObject_EID();
		((InternalEClassifier)classCommand).addEFeature(eObject_EID,"eID",12);

		EReference eObject_EObjectContainer = ecoreObject.getEObject_EObjectContainer();
		((InternalEClassifier)classCommand).addEFeature(eObject_EObjectContainer,"eObjectContainer",13);

		EReference eObject_EObjectContains = ecoreObject.getEObject_EObjectContains();
		((InternalEClassifier)classCommand).addEFeature(eObject_EObjectContains,"eObjectContains",14);

		EReference eObject_EMetaObj = ecoreObject.getEObject_EMetaObj();
		((InternalEClassifier)classCommand).addEFeature(eObject_EMetaObj,"eMetaObj",15);

		// Inherited: isDeprecated, inbound, eID, eContainer, outbound, eObjectContainer, Composition, eDecorators, inTerminals, constraints, outTerminals, eObjectContains, faultTerminals, invokes, eMetaObj
		return classCommand;
	}


	protected EClass initClassCommand()
	{
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// Resolves the Command interface on first use and caches it.
		initClass(	classCommand,(EClass) internalPackage.getEMetaObject(2),class$com$ibm$etools$ocm$Command == null ? ( class$com$ibm$etools$ocm$Command = class$("com.ibm.etools.ocm.Command")) : class$com$ibm$etools$ocm$Command,"Command", "com.ibm.etools.ocm");
		return classCommand;
	}

	protected EClass initLinksCommand()
	{
		
		// Records two supertypes in order: Function (16), then Node (15). initLinksFunction has
		// already linked Node, so the following initLinksNode call returns on its flag.
		if(isInitializedCommand)
			return classCommand;
		isInitializedCommand = true;
			
		// SuperClass initialization if necessary
		initLinksFunction();
		((List) ((EGeneralizableElement)classCommand).getESuper()).add(((EPackageImpl)this).getEMetaObject(16));
		initLinksNode();
		((List) ((EGeneralizableElement)classCommand).getESuper()).add(((EPackageImpl)this).getEMetaObject(15));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classCommand);
		// References of this class
		List eReferences = ((EStructure)classCommand).getEReferences();
		eReferences.add(getCommand_PerformedBy());
		return classCommand;
	}


	/**
	 * Typed with RefObject and without an opposite, the same as PromotedOperation.performedBy and
	 * PromotedStructuralFeature.performedBy.
	 */
	private EReference initFeatureCommandPerformedBy()
	{
		EReference feature = getCommand_PerformedBy();
		initStructuralFeature(feature,((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject(),"performedBy","Command","com.ibm.etools.ocm",false,false,false,true);
		initReference(feature,null,true,false);
		return feature;
	}


	protected EClass createPromotedOperation()
	{
		if(classPromotedOperation != null)
			return classPromotedOperation;
		classPromotedOperation = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		// invokes fills slot 0 and performedBy slot 1. Slots 2 and 3 are left for the Ecore name
		// features.
		EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classPromotedOperation).addEFeature(reference,"invokes",0);
		EReference reference1 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classPromotedOperation).addEFeature(reference1,"performedBy",1);
		return classPromotedOperation;
	}


	/**
	 * Only the two ENamedElement features come in, at slots 2 and 3. The OCM parent, Behavior, has
	 * no features to inherit.
	 */
	protected EClass addInheritedFeaturesPromotedOperation()
	{
		EcorePackage ecoreModel = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eNamedElement_Name = ecoreModel.getENamedElement_Name();
		((InternalEClassifier)classPromotedOperation).addEFeature(eNamedElement_Name,"name",2);

		EReference eNamedElement_ENamespaceContainer = ecoreModel.getENamedElement_ENamespaceContainer();
		((InternalEClassifier)classPromotedOperation).addEFeature(eNamedElement_ENamespaceContainer,"eNamespaceContainer",3);


		// Inherited: name, eNamespaceContainer
		return classPromotedOperation;
	}


	protected EClass initClassPromotedOperation()
	{
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// Resolves the PromotedOperation interface on first use and caches it.
		initClass(	classPromotedOperation,(EClass) internalPackage.getEMetaObject(2),class$com$ibm$etools$ocm$PromotedOperation == null ? ( class$com$ibm$etools$ocm$PromotedOperation = class$("com.ibm.etools.ocm.PromotedOperation")) : class$com$ibm$etools$ocm$PromotedOperation,"PromotedOperation", "com.ibm.etools.ocm");
		return classPromotedOperation;
	}

	protected EClass initLinksPromotedOperation()
	{
		
		// Two supertypes, in order: Ecore meta object 21 from the Ecore package, then this
		// package's index 19 (Behavior). The same-looking numbers differ in meaning depending on
		// which package is asked.
		if(isInitializedPromotedOperation)
			return classPromotedOperation;
		isInitializedPromotedOperation = true;
			
		// SuperClass initialization if necessary
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((List) ((EGeneralizableElement)classPromotedOperation).getESuper()).add(internalPackage.getEMetaObject(21));
		initLinksBehavior();
		((List) ((EGeneralizableElement)classPromotedOperation).getESuper()).add(((EPackageImpl)this).getEMetaObject(19));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classPromotedOperation);
		// References of this class
		List eReferences = ((EStructure)classPromotedOperation).getEReferences();
		eReferences.add(getPromotedOperation_Invokes());
		eReferences.add(getPromotedOperation_PerformedBy());
		return classPromotedOperation;
	}


	private EReference initFeaturePromotedOperationInvokes()
	{
		EReference feature = getPromotedOperation_Invokes();
		// Typed with EOperation like Function.invokes, but it is a separate feature object.
		initStructuralFeature(feature,((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEOperation(),"invokes","PromotedOperation","com.ibm.etools.ocm",false,false,false,true);
		initReference(feature,null,true,false);
		return feature;
	}


	private EReference initFeaturePromotedOperationPerformedBy()
	{
		EReference feature = getPromotedOperation_PerformedBy();
		// Typed with RefObject and without an opposite.
		initStructuralFeature(feature,((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject(),"performedBy","PromotedOperation","com.ibm.etools.ocm",false,false,false,true);
		initReference(feature,null,true,false);
		return feature;
	}


	protected EClass createBehavior()
	{
		if(classBehavior != null)
			return classBehavior;
		// Creates an empty class; its subclasses inherit no features from it.
		classBehavior = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		return classBehavior;
	}


	protected EClass addInheritedFeaturesBehavior()
	{
		return classBehavior;
	}


	protected EClass initClassBehavior()
	{
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(	classBehavior,(EClass) internalPackage.getEMetaObject(2),class$com$ibm$etools$ocm$Behavior == null ? ( class$com$ibm$etools$ocm$Behavior = class$("com.ibm.etools.ocm.Behavior")) : class$com$ibm$etools$ocm$Behavior,"Behavior", "com.ibm.etools.ocm");
		return classBehavior;
	}


	/**
	 * No supertype. Behavior only joins the package list, and no references are registered for it.
	 */
	protected EClass initLinksBehavior() {
		if (isInitializedBehavior) {
			return classBehavior;
		}
		isInitializedBehavior = true;

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classBehavior);

		// List Features
		classBehavior.getEReferences();
		return classBehavior;
	}


	protected EClass createOperationBehavior() {
		if (classOperationBehavior != null)
			return classOperationBehavior;
		// source fills slot 0 and sinks slot 1. slots 2 and 3 receive the Ecore name features.
		classOperationBehavior = (EClass) ePackage.eCreateInstance(2);
		EReference ref;
		ref = (EReference) ePackage.eCreateInstance(29);
		classOperationBehavior.addEFeature(ref, "source", 0);
		ref = (EReference) ePackage.eCreateInstance(29);
		classOperationBehavior.addEFeature(ref, "sinks", 1);
		return classOperationBehavior;
	}


	/**
	 * Same two ENamedElement features, at the same slots 2 and 3, as PromotedOperation.
	 */
	protected EClass addInheritedFeaturesOperationBehavior() {
		// from ENamedElement
		EAttribute eAtt;
		EReference ref;
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getENamedElement_Name();
			classOperationBehavior.addEFeature(eAtt, "name", 2);
			ref = ecorePkg.getENamedElement_ENamespaceContainer();
			classOperationBehavior.addEFeature(ref, "eNamespaceContainer", 3);
		}
		return classOperationBehavior;
	}


	/**
	 * Interface cache for OperationBehavior, filled on first initClass.
	 */
	static Class operationBehaviorClass;


	protected EClass initClassOperationBehavior() {

		EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classOperationBehavior, (EClass) ecorePkg.getEMetaObject(2), (operationBehaviorClass == null ? (operationBehaviorClass = class$("com.ibm.etools.ocm.OperationBehavior")) : operationBehaviorClass), "OperationBehavior", "com.ibm.etools.ocm");
		return classOperationBehavior;
	}


	/**
	 * The supertype list is fetched once and kept across the initLinksBehavior call. Ecore meta
	 * object 21 goes in first and Behavior second, the same order as in
	 * initLinksPromotedOperation.
	 */
	protected EClass initLinksOperationBehavior() {
		if (isInitializedOperationBehavior) {
			return classOperationBehavior;
		}
		isInitializedOperationBehavior = true;

		// Set Super Classes
		List eSuper = classOperationBehavior.getESuper();
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eSuper.add(ecorePkg.getEMetaObject(21));
		}
		initLinksBehavior();
		eSuper.add(getEMetaObject(19));

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classOperationBehavior);

		// List Features
		List features = classOperationBehavior.getEReferences();
		features.add(getOperationBehavior_Source());
		features.add(getOperationBehavior_Sinks());
		return classOperationBehavior;
	}


	/**
	 * The single source pairs with OperationSource.behavior. Setting either side is reflected on
	 * the other through the opposite link.
	 */
	private EReference initFeatureOperationBehaviorSource() {
		EReference eRef = getOperationBehavior_Source();
		initStructuralFeature(eRef, getOperationSource(), "source", "OperationBehavior", "com.ibm.etools.ocm", false, false, false, true);
		initReference(eRef, getOperationSource_Behavior(), true, false);
		return eRef;
	}


	/**
	 * sinks is the list side, with the first flag true, and pairs with OperationSink.behavior.
	 */
	private EReference initFeatureOperationBehaviorSinks() {
		EReference eRef = getOperationBehavior_Sinks();
		initStructuralFeature(eRef, getOperationSink(), "sinks", "OperationBehavior", "com.ibm.etools.ocm", true, false, false, true);
		initReference(eRef, getOperationSink_Behavior(), true, false);
		return eRef;
	}


	protected EClass createPromotedStructuralFeature() {
		if (classPromotedStructuralFeature != null)
			return classPromotedStructuralFeature;
		// feature fills slot 0 and performedBy slot 1; the Ecore name features follow at 2 and 3.
		classPromotedStructuralFeature = (EClass) ePackage.eCreateInstance(2);
		EReference ref;
		ref = (EReference) ePackage.eCreateInstance(29);
		classPromotedStructuralFeature.addEFeature(ref, "feature", 0);
		ref = (EReference) ePackage.eCreateInstance(29);
		classPromotedStructuralFeature.addEFeature(ref, "performedBy", 1);
		return classPromotedStructuralFeature;
	}


	/**
	 * Same ENamedElement features as the two other promoted or behavior classes, at slots 2 and 3.
	 */
	protected EClass addInheritedFeaturesPromotedStructuralFeature() {
		// from ENamedElement
		EAttribute eAtt;
		EReference ref;
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getENamedElement_Name();
			classPromotedStructuralFeature.addEFeature(eAtt, "name", 2);
			ref = ecorePkg.getENamedElement_ENamespaceContainer();
			classPromotedStructuralFeature.addEFeature(ref, "eNamespaceContainer", 3);
		}
		return classPromotedStructuralFeature;
	}


	static Class promotedStructuralFeatureClass;


	protected EClass initClassPromotedStructuralFeature() {

		EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classPromotedStructuralFeature, (EClass) ecorePkg.getEMetaObject(2), (promotedStructuralFeatureClass == null ? (promotedStructuralFeatureClass = class$("com.ibm.etools.ocm.PromotedStructuralFeature")) : promotedStructuralFeatureClass), "PromotedStructuralFeature", "com.ibm.etools.ocm");
		return classPromotedStructuralFeature;
	}


	/**
	 * Supertypes in order: Ecore meta object 21, then StructuralFeature (index 22) after linking
	 * it.
	 */
	protected EClass initLinksPromotedStructuralFeature() {
		if (isInitializedPromotedStructuralFeature) {
			return classPromotedStructuralFeature;
		}
		isInitializedPromotedStructuralFeature = true;

		// Set Super Classes
		List eSuper = classPromotedStructuralFeature.getESuper();
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eSuper.add(ecorePkg.getEMetaObject(21));
		}
		initLinksStructuralFeature();
		eSuper.add(getEMetaObject(22));

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classPromotedStructuralFeature);

		// List Features
		List features = classPromotedStructuralFeature.getEReferences();
		features.add(getPromotedStructuralFeature_Feature());
		features.add(getPromotedStructuralFeature_PerformedBy());
		return classPromotedStructuralFeature;
	}


	/**
	 * Typed with Ecore's EStructuralFeature and without an opposite.
	 */
	private EReference initFeaturePromotedStructuralFeatureFeature() {
		EReference eRef = getPromotedStructuralFeature_Feature();
		initStructuralFeature(eRef, ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEStructuralFeature(), "feature", "PromotedStructuralFeature", "com.ibm.etools.ocm", false, false, false, true);
		initReference(eRef, null, true, false);
		return eRef;
	}


	/**
	 * Typed with RefObject and without an opposite.
	 */
	private EReference initFeaturePromotedStructuralFeaturePerformedBy() {
		EReference eRef = getPromotedStructuralFeature_PerformedBy();
		initStructuralFeature(eRef, ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject(), "performedBy", "PromotedStructuralFeature", "com.ibm.etools.ocm", false, false, false, true);
		initReference(eRef, null, true, false);
		return eRef;
	}


	protected EClass createStructuralFeature() {
		if (classStructuralFeature != null)
			return classStructuralFeature;
		// Creates an empty class with no features.
		classStructuralFeature = (EClass) ePackage.eCreateInstance(2);
		return classStructuralFeature;
	}


	protected EClass addInheritedFeaturesStructuralFeature() {
		return classStructuralFeature;
	}


	static Class structuralFeatureClass;


	protected EClass initClassStructuralFeature() {

		EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classStructuralFeature, (EClass) ecorePkg.getEMetaObject(2), (structuralFeatureClass == null ? (structuralFeatureClass = class$("com.ibm.etools.ocm.StructuralFeature")) : structuralFeatureClass), "StructuralFeature", "com.ibm.etools.ocm");
		return classStructuralFeature;
	}


	/**
	 * No supertype and no references; it only joins the package list.
	 */
	protected EClass initLinksStructuralFeature() {
		if (isInitializedStructuralFeature) {
			return classStructuralFeature;
		}
		isInitializedStructuralFeature = true;

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classStructuralFeature);

		// List Features
		classStructuralFeature.getEReferences();
		return classStructuralFeature;
	}


	protected EClass createOperationSource() {
		if (classOperationSource != null)
			return classOperationSource;
		// outputParameters fills slot 0 and behavior slot 1. Slots 2 to 7 hold Node's references
		// and 8 to 15 the Ecore features.
		classOperationSource = (EClass) ePackage.eCreateInstance(2);
		EReference ref;
		ref = (EReference) ePackage.eCreateInstance(29);
		classOperationSource.addEFeature(ref, "outputParameters", 0);
		ref = (EReference) ePackage.eCreateInstance(29);
		classOperationSource.addEFeature(ref, "behavior", 1);
		return classOperationSource;
	}


	/**
	 * Source adds nothing of its own, so Node's references are read directly. Each slot is
	 * Source's slot plus two: inbound is slot 0 in Source and slot 2 here.
	 */
	protected EClass addInheritedFeaturesOperationSource() {
		// from Node
		EReference ref;
		ref = getNode_Inbound();
		classOperationSource.addEFeature(ref, "inbound", 2);
		ref = getNode_Outbound();
		classOperationSource.addEFeature(ref, "outbound", 3);
		ref = getNode_Composition();
		classOperationSource.addEFeature(ref, "Composition", 4);
		ref = getNode_InTerminals();
		classOperationSource.addEFeature(ref, "inTerminals", 5);
		ref = getNode_OutTerminals();
		classOperationSource.addEFeature(ref, "outTerminals", 6);
		ref = getNode_FaultTerminals();
		classOperationSource.addEFeature(ref, "faultTerminals", 7);
		// from EModelElement
		EAttribute eAtt;
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getEModelElement_IsDeprecated();
			classOperationSource.addEFeature(eAtt, "isDeprecated", 8);
			ref = ecorePkg.getEModelElement_EDecorators();
			classOperationSource.addEFeature(ref, "eDecorators", 9);
			ref = ecorePkg.getEModelElement_Constraints();
			classOperationSource.addEFeature(ref, "constraints", 10);
			ref = ecorePkg.getEModelElement_EContainer();
			classOperationSource.addEFeature(ref, "eContainer", 11);
		}
		// from EObject
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getEObject_EID();
			classOperationSource.addEFeature(eAtt, "eID", 12);
			ref = ecorePkg.getEObject_EObjectContainer();
			classOperationSource.addEFeature(ref, "eObjectContainer", 13);
			ref = ecorePkg.getEObject_EObjectContains();
			classOperationSource.addEFeature(ref, "eObjectContains", 14);
			ref = ecorePkg.getEObject_EMetaObj();
			classOperationSource.addEFeature(ref, "eMetaObj", 15);
		}
		return classOperationSource;
	}


	static Class operationSourceClass;


	protected EClass initClassOperationSource() {

		EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classOperationSource, (EClass) ecorePkg.getEMetaObject(2), (operationSourceClass == null ? (operationSourceClass = class$("com.ibm.etools.ocm.OperationSource")) : operationSourceClass), "OperationSource", "com.ibm.etools.ocm");
		return classOperationSource;
	}


	/**
	 * Supertype is Source (index 24). Linking Source first also links Node.
	 */
	protected EClass initLinksOperationSource() {
		if (isInitializedOperationSource) {
			return classOperationSource;
		}
		isInitializedOperationSource = true;

		// Set Super Classes
		initLinksSource();
		List eSuper = classOperationSource.getESuper();
		eSuper.add(getEMetaObject(24));

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classOperationSource);

		// List Features
		List features = classOperationSource.getEReferences();
		features.add(getOperationSource_OutputParameters());
		features.add(getOperationSource_Behavior());
		return classOperationSource;
	}


	/**
	 * Typed with Ecore's EParameter and without an opposite. The last reference flag is true, as
	 * on the Composition lists.
	 */
	private EReference initFeatureOperationSourceOutputParameters() {
		EReference eRef = getOperationSource_OutputParameters();
		initStructuralFeature(eRef, ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEParameter(), "outputParameters", "OperationSource", "com.ibm.etools.ocm", true, false, false, true);
		initReference(eRef, null, true, true);
		return eRef;
	}


	/**
	 * The back end of OperationBehavior.source. The second structural flag is true, as on the
	 * other single back references.
	 */
	private EReference initFeatureOperationSourceBehavior() {
		EReference eRef = getOperationSource_Behavior();
		initStructuralFeature(eRef, getOperationBehavior(), "behavior", "OperationSource", "com.ibm.etools.ocm", false, true, false, true);
		initReference(eRef, getOperationBehavior_Source(), true, false);
		return eRef;
	}


	protected EClass createSource() {
		if (classSource != null)
			return classSource;
		// Creates the class with no own features; all fourteen slots are added later.
		classSource = (EClass) ePackage.eCreateInstance(2);
		return classSource;
	}


	/**
	 * With no own features, slots 0 to 13 match Node's slots 0 to 13 one for one.
	 */
	protected EClass addInheritedFeaturesSource() {
		// from Node
		EReference ref;
		ref = getNode_Inbound();
		classSource.addEFeature(ref, "inbound", 0);
		ref = getNode_Outbound();
		classSource.addEFeature(ref, "outbound", 1);
		ref = getNode_Composition();
		classSource.addEFeature(ref, "Composition", 2);
		ref = getNode_InTerminals();
		classSource.addEFeature(ref, "inTerminals", 3);
		ref = getNode_OutTerminals();
		classSource.addEFeature(ref, "outTerminals", 4);
		ref = getNode_FaultTerminals();
		classSource.addEFeature(ref, "faultTerminals", 5);
		// from EModelElement
		EAttribute eAtt;
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getEModelElement_IsDeprecated();
			classSource.addEFeature(eAtt, "isDeprecated", 6);
			ref = ecorePkg.getEModelElement_EDecorators();
			classSource.addEFeature(ref, "eDecorators", 7);
			ref = ecorePkg.getEModelElement_Constraints();
			classSource.addEFeature(ref, "constraints", 8);
			ref = ecorePkg.getEModelElement_EContainer();
			classSource.addEFeature(ref, "eContainer", 9);
		}
		// from EObject
		{
			EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			eAtt = ecorePkg.getEObject_EID();
			classSource.addEFeature(eAtt, "eID", 10);
			ref = ecorePkg.getEObject_EObjectContainer();
			classSource.addEFeature(ref, "eObjectContainer", 11);
			ref = ecorePkg.getEObject_EObjectContains();
			classSource.addEFeature(ref, "eObjectContains", 12);
			ref = ecorePkg.getEObject_EMetaObj();
			classSource.addEFeature(ref, "eMetaObj", 13);
		}
		return classSource;
	}


	static Class sourceClass;


	protected EClass initClassSource() {

		EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(classSource, (EClass) ecorePkg.getEMetaObject(2), (sourceClass == null ? (sourceClass = class$("com.ibm.etools.ocm.Source")) : sourceClass), "Source", "com.ibm.etools.ocm");
		return classSource;
	}


	/**
	 * Supertype is Node (index 15). Source declares no features to register.
	 */
	protected EClass initLinksSource() {
		if (isInitializedSource) {
			return classSource;
		}
		isInitializedSource = true;

		// Set Super Classes
		initLinksNode();
		List eSuper = classSource.getESuper();
		eSuper.add(getEMetaObject(15));

		// Set Instances List
		List metaObjects = getEMetaObjects();
		metaObjects.add(classSource);
		return classSource;
	}


	protected EClass createOperationSink() {
		if (classOperationSink != null)
			return classOperationSink;
		// inputParameters fills slot 0 and behavior slot 1, mirroring OperationSource.
		classOperationSink = (EClass) ePackage.eCreateInstance(2);
		EReference ref;
		ref = (EReference) ePackage.eCreateInstance(29);
		classOperationSink.addEFeature(ref, "inputParameters", 0);
		ref = (EReference) ePackage.eCreateInstance(29);
		classOperationSink.addEFeature(ref, "behavior", 1);
		return classOperationSink;
	}


	/**
	 * Interface caches for the sink, terminal and terminal-to-node link classes.
	 */
	static Class class$com$ibm$etools$ocm$OperationSink;

	static Class class$com$ibm$etools$ocm$Sink;

	static Class class$com$ibm$etools$ocm$Terminal;

	static Class class$com$ibm$etools$ocm$ParameterTerminal;

	static Class class$com$ibm$etools$ocm$TerminalToNodeLink;


	/**
	 * Same layout as OperationSource: two own features, then Node's references at 2 to 7 and Ecore
	 * features at 8 to 15.
	 */
	protected EClass addInheritedFeaturesOperationSink(){
		
		//Inherited Feature EReference Node.inbound
		EReference eNode_inbound = getNode_Inbound();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_inbound, "inbound", 2);
				
		//Inherited Feature EReference Node.outbound
		EReference eNode_outbound = getNode_Outbound();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_outbound, "outbound", 3);
				
		//Inherited Feature EReference Node.composition
		EReference eNode_Composition = getNode_Composition();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_Composition, "Composition", 4);
				
		//Inherited Feature EReference Node.inTerminals
		EReference eNode_InTerminals = getNode_InTerminals();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_InTerminals, "inTerminals", 5);
				
		//Inherited Feature EReference Node.outTerminals
		EReference eNode_OutTerminals = getNode_OutTerminals();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_OutTerminals, "outTerminals", 6);
				
		//Inherited Feature EReference Node.faultTerminals
		EReference eNode_FaultTerminals = getNode_FaultTerminals();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_FaultTerminals, "faultTerminals", 7);
				
		//Inherited Feature EAttribute EModelElement.isDeprecated
		EcorePackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_isDeprecated = ePackageEcore.getEModelElement_IsDeprecated();
		((InternalEClassifier)classOperationSink).addEFeature(eModelElement_isDeprecated, "isDeprecated", 8);
				
		//Inherited Feature EReference EModelElement.eDecorators
		EReference eModelElement_eDecorators = ePackageEcore.getEModelElement_EDecorators();
		((InternalEClassifier)classOperationSink).addEFeature(eModelElement_eDecorators, "eDecorators", 9);
				
		//Inherited Feature EReference EModelElement.constraints
		EReference eModelElement_constraints = ePackageEcore.getEModelElement_Constraints();
		((InternalEClassifier)classOperationSink).addEFeature(eModelElement_constraints, "constraints", 10);
				
		//Inherited Feature EReference EModelElement.eContainer
		EReference eModelElement_eContainer = ePackageEcore.getEModelElement_EContainer();
		((InternalEClassifier)classOperationSink).addEFeature(eModelElement_eContainer, "eContainer", 11);
				
		//Inherited Feature EAttribute EObject.eID
		EcorePackage ePackageEcore1 = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_eID = ePackageEcore1.getEObject_EID();
		((InternalEClassifier)classOperationSink).addEFeature(eObject_eID, "eID", 12);
				
		//Inherited Feature EReference EObject.eObjectContainer
		EReference eObject_eObjectContainer = ePackageEcore1.getEObject_EObjectContainer();
		((InternalEClassifier)classOperationSink).addEFeature(eObject_eObjectContainer, "eObjectContainer", 13);
				
		//Inherited Feature EReference EObject.eObjectContains
		EReference eObject_eObjectContains = ePackageEcore1.getEObject_EObjectContains();
		((InternalEClassifier)classOperationSink).addEFeature(eObject_eObjectContains, "eObjectContains", 14);
				
		//Inherited Feature EReference EObject.eMetaObj
		EReference eObject_eMetaObj = ePackageEcore1.getEObject_EMetaObj();
		((InternalEClassifier)classOperationSink).addEFeature(eObject_eMetaObj, "eMetaObj", 15);
				
				
		return classOperationSink;
	}


	protected EClass initClassOperationSink(){
		
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		
		// Resolves the OperationSink interface on first use and caches it.
		initClass(
			classOperationSink,
			(EClass) ePackageEcore.getEMetaObject(2),
			(class$com$ibm$etools$ocm$OperationSink == null) ? (class$com$ibm$etools$ocm$OperationSink = class$("com.ibm.etools.ocm.OperationSink")) : class$com$ibm$etools$ocm$OperationSink, //InstanceClass
			"OperationSink",
			"com.ibm.etools.ocm"
		);
		
		return classOperationSink;
	}


	
	protected EClass initLinksOperationSink(){
		
		// Supertype is Sink (index 26). Linking Sink first also links Node.
		if (isInitializedOperationSink) return classOperationSink;
		isInitializedOperationSink = true;
		
		//Super Types Definition 	
		initLinksSink();
		List eSuperConformsTo = (List)((EGeneralizableElement)classOperationSink).getESuper();
		eSuperConformsTo.add(getEMetaObject(26));
		
		//Inclusion into Package
		((List)getEMetaObjects()).add(classOperationSink);

		//Features Definition
		List classFeatures = ((EStructure)classOperationSink).getEReferences();
		classFeatures.add(getOperationSink_InputParameters());
		classFeatures.add(getOperationSink_Behavior());

		return classOperationSink;
	}

	
	
	//Feature EReference OperationSink.inputParameters
	private EReference initFeatureOperationSinkInputParameters(){
		// Mirrors outputParameters: typed with EParameter, no opposite, last flag true.
		EReference eReference = getOperationSink_InputParameters();
		initStructuralFeature(
			eReference, 								//EStructuralFeature
			((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEParameter(),	//EClassifier
			"inputParameters",						//Name
			"OperationSink",						//inClass
			"com.ibm.etools.ocm",					//inPackage
				true,
				false,
				false,
				true
		);
		initReference(
			eReference,			
			null,										//Opposite, if exist
			true,
			true
		);
		return eReference;
	}


	
	//Feature EReference OperationSink.behavior
	private EReference initFeatureOperationSinkBehavior(){
		// The back end of OperationBehavior.sinks. A sink holds one behavior, while the behavior
		// holds many sinks.
		EReference eReference = getOperationSink_Behavior();
		initStructuralFeature(
			eReference, 								//EStructuralFeature
			getOperationBehavior(),					//EClassifier
			"behavior",							//Name
			"OperationSink",						//inClass
			"com.ibm.etools.ocm",					//inPackage
				false,
				true,
				false,
				true
		);
		initReference(
			eReference,			
			getOperationBehavior_Sinks(),			//Opposite, if exist
			true,
			false
		);
		return eReference;
	}


	protected EClass createSink(){
		if (classSink != null) return classSink;
		// Creates the class with no own features, like Source.
		classSink = (EClass)(ePackage).eCreateInstance(2);	

		return classSink;
	}

	
	/**
	 * Slots 0 to 13 mirror Node's, the same layout as Source.
	 */
	protected EClass addInheritedFeaturesSink(){
		
		//Inherited Feature EReference Node.inbound
		EReference eNode_inbound = getNode_Inbound();
		((InternalEClassifier)classSink).addEFeature(eNode_inbound, "inbound", 0);
				
		//Inherited Feature EReference Node.outbound
		EReference eNode_outbound = getNode_Outbound();
		((InternalEClassifier)classSink).addEFeature(eNode_outbound, "outbound", 1);
				
		//Inherited Feature EReference Node.composition
		EReference eNode_Composition = getNode_Composition();
		((InternalEClassifier)classSink).addEFeature(eNode_Composition, "Composition", 2);
				
		//Inherited Feature EReference Node.inTerminals
		EReference eNode_InTerminals = getNode_InTerminals();
		((InternalEClassifier)classSink).addEFeature(eNode_InTerminals, "inTerminals", 3);
				
		//Inherited Feature EReference Node.outTerminals
		EReference eNode_OutTerminals = getNode_OutTerminals();
		((InternalEClassifier)classSink).addEFeature(eNode_OutTerminals, "outTerminals", 4);
				
		//Inherited Feature EReference Node.faultTerminals
		EReference eNode_FaultTerminals = getNode_FaultTerminals();
		((InternalEClassifier)classSink).addEFeature(eNode_FaultTerminals, "faultTerminals", 5);
				
		//Inherited Feature EAttribute EModelElement.isDeprecated
		EcorePackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_isDeprecated = ePackageEcore.getEModelElement_IsDeprecated();
		((InternalEClassifier)classSink).addEFeature(eModelElement_isDeprecated, "isDeprecated", 6);
				
		//Inherited Feature EReference EModelElement.eDecorators
		EReference eModelElement_eDecorators = ePackageEcore.getEModelElement_EDecorators();
		((InternalEClassifier)classSink).addEFeature(eModelElement_eDecorators, "eDecorators", 7);
				
		//Inherited Feature EReference EModelElement.constraints
		EReference eModelElement_constraints = ePackageEcore.getEModelElement_Constraints();
		((InternalEClassifier)classSink).addEFeature(eModelElement_constraints, "constraints", 8);
				
		//Inherited Feature EReference EModelElement.eContainer
		EReference eModelElement_eContainer = ePackageEcore.getEModelElement_EContainer();
		((InternalEClassifier)classSink).addEFeature(eModelElement_eContainer, "eContainer", 9);
				
		//Inherited Feature EAttribute EObject.eID
		EcorePackage ePackageEcore1 = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_eID = ePackageEcore1.getEObject_EID();
		((InternalEClassifier)classSink).addEFeature(eObject_eID, "eID", 10);
				
		//Inherited Feature EReference EObject.eObjectContainer
		EReference eObject_eObjectContainer = ePackageEcore1.getEObject_EObjectContainer();
		((InternalEClassifier)classSink).addEFeature(eObject_eObjectContainer, "eObjectContainer", 11);
				
		//Inherited Feature EReference EObject.eObjectContains
		EReference eObject_eObjectContains = ePackageEcore1.getEObject_EObjectContains();
		((InternalEClassifier)classSink).addEFeature(eObject_eObjectContains, "eObjectContains", 12);
				
		//Inherited Feature EReference EObject.eMetaObj
		EReference eObject_eMetaObj = ePackageEcore1.getEObject_EMetaObj();
		((InternalEClassifier)classSink).addEFeature(eObject_eMetaObj, "eMetaObj", 13);
				
				
		return classSink;
	}

	
	protected EClass initClassSink(){
		
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classSink,
			(EClass) ePackageEcore.getEMetaObject(2),
			(class$com$ibm$etools$ocm$Sink == null) ? (class$com$ibm$etools$ocm$Sink = class$("com.ibm.etools.ocm.Sink")) : class$com$ibm$etools$ocm$Sink, //InstanceClass
			"Sink",
			"com.ibm.etools.ocm"
		);
		
		return classSink;
	}

	
	protected EClass initLinksSink(){
		
		// Supertype is Node (index 15); there are no features to register.
		if (isInitializedSink) return classSink;
		isInitializedSink = true;
		
		//Super Types Definition 	
		initLinksNode();
		List eSuperConformsTo = (List)((EGeneralizableElement)classSink).getESuper();
		eSuperConformsTo.add(getEMetaObject(15));
		//Inclusion into Package
		((List)getEMetaObjects()).add(classSink);
		
		return classSink;
	}


	
	protected EClass createTerminal(){
		if (classTerminal != null) return classTerminal;
		// name (attribute) fills slot 0 and type (reference) slot 1. Slots 2 to 9 hold Ecore
		// features.
		classTerminal = (EClass)(ePackage).eCreateInstance(2);	

		EAttribute attribute = (EAttribute)(ePackage).eCreateInstance(0);
		((InternalEClassifier)classTerminal).addEFeature(attribute, "name", 0);
		EReference eReference = (EReference)(ePackage).eCreateInstance(29);
		((InternalEClassifier)classTerminal).addEFeature(eReference, "type", 1);

		return classTerminal;
	}

	
	/**
	 * Terminal has no OCM parent, so only the EModelElement and EObject features are added. None
	 * of Node's references are included.
	 */
	protected EClass addInheritedFeaturesTerminal(){
		
		
		//Inherited Feature EAttribute EModelElement.isDeprecated
		EcorePackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_isDeprecated = ePackageEcore.getEModelElement_IsDeprecated();
		((InternalEClassifier)classTerminal).addEFeature(eModelElement_isDeprecated, "isDeprecated", 2);
				
		//Inherited Feature EReference EModelElement.eDecorators
		EReference eModelElement_eDecorators = ePackageEcore.getEModelElement_EDecorators();
		((InternalEClassifier)classTerminal).addEFeature(eModelElement_eDecorators, "eDecorators", 3);
				
		//Inherited Feature EReference EModelElement.constraints
		EReference eModelElement_constraints = ePackageEcore.getEModelElement_Constraints();
		((InternalEClassifier)classTerminal).addEFeature(eModelElement_constraints, "constraints", 4);
				
		//Inherited Feature EReference EModelElement.eContainer
		EReference eModelElement_eContainer = ePackageEcore.getEModelElement_EContainer();
		((InternalEClassifier)classTerminal).addEFeature(eModelElement_eContainer, "eContainer", 5);
				
		//Inherited Feature EAttribute EObject.eID
		EcorePackage ePackageEcore1 = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_eID = ePackageEcore1.getEObject_EID();
		((InternalEClassifier)classTerminal).addEFeature(eObject_eID, "eID", 6);
				
		//Inherited Feature EReference EObject.eObjectContainer
		EReference eObject_eObjectContainer = ePackageEcore1.getEObject_EObjectContainer();
		((InternalEClassifier)classTerminal).addEFeature(eObject_eObjectContainer, "eObjectContainer", 7);
				
		//Inherited Feature EReference EObject.eObjectContains
		EReference eObject_eObjectContains = ePackageEcore1.getEObject_EObjectContains();
		((InternalEClassifier)classTerminal).addEFeature(eObject_eObjectContains, "eObjectContains", 8);
				
		//Inherited Feature EReference EObject.eMetaObj
		EReference eObject_eMetaObj = ePackageEcore1.getEObject_EMetaObj();
		((InternalEClassifier)classTerminal).addEFeature(eObject_eMetaObj, "eMetaObj", 9);
				
				
		return classTerminal;
	}

	
	protected EClass initClassTerminal(){
		
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		
		// Resolves the Terminal interface on first use and caches it.
		initClass(
			classTerminal,
			(EClass) ePackageEcore.getEMetaObject(2),
			(class$com$ibm$etools$ocm$Terminal == null) ? (class$com$ibm$etools$ocm$Terminal = class$("com.ibm.etools.ocm.Terminal")) : class$com$ibm$etools$ocm$Terminal, //InstanceClass
			"Terminal",
			"com.ibm.etools.ocm"
		);
		
		return classTerminal;
	}

	
	protected EClass initLinksTerminal(){
		
		// Uses Ecore meta object 19 as supertype, the same Ecore object that initLinksNode uses,
		// not this package's index 19.
		if (isInitializedTerminal) return classTerminal;
		isInitializedTerminal = true;
		
		//Super Types Definition 	
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		List eSuperConformsTo = (List)((EGeneralizableElement)classTerminal).getESuper();
		eSuperConformsTo.add(ePackageEcore.getEMetaObject(19));
		//Inclusion into Package
		((List)getEMetaObjects()).add(classTerminal);

		//Features Definition
		List classFeatures = (List)((EDataStructure)classTerminal).getEAttributes();
		classFeatures.add(getTerminal_Name());
		classFeatures = ((EStructure)classTerminal).getEReferences();
		classFeatures.add(getTerminal_Type());

		return classTerminal;
	}

	
	//Feature EAttribute Terminal.name
	private EAttribute initFeatureTerminalName(){
		// Typed with Ecore meta object 48.
		EAttribute eAttribute = getTerminal_Name();
		initStructuralFeature(
			eAttribute, 								//EStructuralFeature
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48),				//EClassifier
			"name",								//Name
			"Terminal",							//inClass
			"com.ibm.etools.ocm",				//inPackage
				false,
				false,
				false,
				true
		);
		return eAttribute;
	}


	
	//Feature EReference Terminal.type
	private EReference initFeatureTerminalType(){
		// type is typed with Ecore's EClassifier and has no opposite.
		EReference eReference = getTerminal_Type();
		initStructuralFeature(
			eReference, 								//EStructuralFeature
			((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEClassifier(),	//EClassifier
			"type",										//Name
			"Terminal",									//inClass
			"com.ibm.etools.ocm",						//inPackage
				false,
				false,
				false,
				true
		);
		initReference(
			eReference,			
			null,										//Opposite, if exist
			true,
			false
		);
		return eReference;
	}


	protected EClass createParameterTerminal(){
		if (classParameterTerminal != null) return classParameterTerminal;
		// Creates the class with no own features; slots 0 to 9 are added later.
		classParameterTerminal = (EClass)(ePackage).eCreateInstance(2);	

		return classParameterTerminal;
	}

	
	/**
	 * With no own features, slots 0 and 1 are Terminal's name and type, and slots 2 to 9 the Ecore
	 * features, the same as in Terminal.
	 */
	protected EClass addInheritedFeaturesParameterTerminal(){
		
		//Inherited Feature EAttribute Terminal.name
		EAttribute terminal_name = getTerminal_Name();
		((InternalEClassifier)classParameterTerminal).addEFeature(terminal_name, "name", 0);
				
		//Inherited Feature EReference Terminal.type
		EReference terminal_type = getTerminal_Type();
		((InternalEClassifier)classParameterTerminal).addEFeature(terminal_type, "type", 1);
				
		//Inherited Feature EAttribute EModelElement.isDeprecated
		EcorePackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_isDeprecated = ePackageEcore.getEModelElement_IsDeprecated();
		((InternalEClassifier)classParameterTerminal).addEFeature(eModelElement_isDeprecated, "isDeprecated", 2);
				
		//Inherited Feature EReference EModelElement.eDecorators
		EReference eModelElement_eDecorators = ePackageEcore.getEModelElement_EDecorators();
		((InternalEClassifier)classParameterTerminal).addEFeature(eModelElement_eDecorators, "eDecorators", 3);
				
		//Inherited Feature EReference EModelElement.constraints
		EReference eModelElement_constraints = ePackageEcore.getEModelElement_Constraints();
		((InternalEClassifier)classParameterTerminal).addEFeature(eModelElement_constraints, "constraints", 4);
				
		//Inherited Feature EReference EModelElement.eContainer
		EReference eModelElement_eContainer = ePackageEcore.getEModelElement_EContainer();
		((InternalEClassifier)classParameterTerminal).addEFeature(eModelElement_eContainer, "eContainer", 5);
				
		//Inherited Feature EAttribute EObject.eID
		EcorePackage ePackageEcore1 = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_eID = ePackageEcore1.getEObject_EID();
		((InternalEClassifier)classParameterTerminal).addEFeature(eObject_eID, "eID", 6);
				
		//Inherited Feature EReference EObject.eObjectContainer
		EReference eObject_eObjectContainer = ePackageEcore1.getEObject_EObjectContainer();
		((InternalEClassifier)classParameterTerminal).addEFeature(eObject_eObjectContainer, "eObjectContainer", 7);
				
		//Inherited Feature EReference EObject.eObjectContains
		EReference eObject_eObjectContains = ePackageEcore1.getEObject_EObjectContains();
		((InternalEClassifier)classParameterTerminal).addEFeature(eObject_eObjectContains, "eObjectContains", 8);
				
		//Inherited Feature EReference EObject.eMetaObj
		EReference eObject_eMetaObj = ePackageEcore1.getEObject_EMetaObj();
		((InternalEClassifier)classParameterTerminal).addEFeature(eObject_eMetaObj, "eMetaObj", 9);
				
				
		return classParameterTerminal;
	}

	
	protected EClass initClassParameterTerminal(){
		
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		
		// Resolves the ParameterTerminal interface on first use and caches it.
		initClass(
			classParameterTerminal,
			(EClass) ePackageEcore.getEMetaObject(2),
			(class$com$ibm$etools$ocm$ParameterTerminal == null) ? (class$com$ibm$etools$ocm$ParameterTerminal = class$("com.ibm.etools.ocm.ParameterTerminal")) : class$com$ibm$etools$ocm$ParameterTerminal, //InstanceClass
			"ParameterTerminal",
			"com.ibm.etools.ocm"
		);
		
		return classParameterTerminal;
	}

	
	
	protected EClass initLinksParameterTerminal(){
		
		// Supertype is Terminal (index 27), linked first.
		if (isInitializedParameterTerminal) return classParameterTerminal;
		isInitializedParameterTerminal = true;
		
		//Super Types Definition 	
		initLinksTerminal();
		List eSuperConformsTo = (List)((EGeneralizableElement)classParameterTerminal).getESuper();
		eSuperConformsTo.add(getEMetaObject(27));
		//Inclusion into Package
		((List)getEMetaObjects()).add(classParameterTerminal);
		
		return classParameterTerminal;
	}


	
	protected EClass createTerminalToNodeLink(){
		if (classTerminalToNodeLink != null) return classTerminalToNodeLink;
		// sourceTerminalName fills slot 0 and sourceTerminal slot 1. Slots 2 to 4 receive
		// Connection's references.
		classTerminalToNodeLink = (EClass)(ePackage).eCreateInstance(2);	

		EAttribute attribute = (EAttribute)(ePackage).eCreateInstance(0);
		((InternalEClassifier)classTerminalToNodeLink).addEFeature(attribute, "sourceTerminalName", 0);
		EReference eReference = (EReference)(ePackage).eCreateInstance(29);
		((InternalEClassifier)classTerminalToNodeLink).addEFeature(eReference, "sourceTerminal", 1);

		return classTerminalToNodeLink;
	}

	
	/**
	 * Connection has no ancestors, so only its three references follow. None of the link classes
	 * receives EModelElement or EObject features.
	 */
	protected EClass addInheritedFeaturesTerminalToNodeLink(){
		
		//Inherited Feature EReference Connection.targetNode
		EReference eConnection_targetNode = getConnection_TargetNode();
		((InternalEClassifier)classTerminalToNodeLink).addEFeature(eConnection_targetNode, "targetNode", 2);
				
		//Inherited Feature EReference Connection.sourceNode
		EReference eConnection_sourceNode = getConnection_SourceNode();
		((InternalEClassifier)classTerminalToNodeLink).addEFeature(eConnection_sourceNode, "sourceNode", 3);
				
		//Inherited Feature EReference Connection.composition
		EReference eConnection_composition = getConnection_Composition();
		((InternalEClassifier)classTerminalToNodeLink).addEFeature(eConnection_composition, "Composition", 4);
				
				
		return classTerminalToNodeLink;
	}

	
	protected EClass initClassTerminalToNodeLink(){
		
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		
		// Resolves the TerminalToNodeLink interface on first use and caches it.
		initClass(
			classTerminalToNodeLink,
			(EClass) ePackageEcore.getEMetaObject(2),
			(class$com$ibm$etools$ocm$TerminalToNodeLink == null) ? (class$com$ibm$etools$ocm$TerminalToNodeLink = class$("com.ibm.etools.ocm.TerminalToNodeLink")) : class$com$ibm$etools$ocm$TerminalToNodeLink, //InstanceClass
			"TerminalToNodeLink",
			"com.ibm.etools.ocm"
		);
		
		return classTerminalToNodeLink;
	}

	
	protected EClass initLinksTerminalToNodeLink(){
		
		// Supertype is Connection (index 32). TerminalToTerminalLink and ControlLink both build on
		// this link.
		if (isInitializedTerminalToNodeLink) return classTerminalToNodeLink;
		isInitializedTerminalToNodeLink = true;
		
		//Super Types Definition 	
		initLinksConnection();
		List eSuperConformsTo = (List)((EGeneralizableElement)classTerminalToNodeLink).getESuper();
		eSuperConformsTo.add(getEMetaObject(32));
		//Inclusion into Package
		((List)getEMetaObjects()).add(classTerminalToNodeLink);

		//Features Definition
		List classFeatures = (List)((EDataStructure)classTerminalToNodeLink).getEAttributes();
		classFeatures.add(getTerminalToNodeLink_SourceTerminalName());
		classFeatures = ((EStructure)classTerminalToNodeLink).getEReferences();
		classFeatures.add(getTerminalToNodeLink_SourceTerminal());

		return classTerminalToNodeLink;
	}


  /**
   * The terminal name is stored as a plain attribute of Ecore type 48, alongside the
   * sourceTerminal reference.
   */
  private EAttribute initFeatureTerminalToNodeLinkSourceTerminalName() {
    // Init Feature: sourceTerminalName
    EAttribute feature = getTerminalToNodeLink_SourceTerminalName();
    initStructuralFeature(
      feature,
      (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
      "sourceTerminalName",
      "TerminalToNodeLink",
      "com.ibm.etools.ocm",
      false,
      false,
      false,
      true);
    return feature;
  }


  /**
   * Typed with Terminal and without an opposite, so a Terminal keeps no list of links that point
   * to it.
   */
  private EReference initFeatureTerminalToNodeLinkSourceTerminal() {
    // Init Feature: sourceTerminal
    EReference feature = getTerminalToNodeLink_SourceTerminal();
    initStructuralFeature(
      feature,
      getTerminal(),
      "sourceTerminal",
      "TerminalToNodeLink",
      "com.ibm.etools.ocm",
      false,
      true,
      false,
      true);
    initReference(
      feature,
      null,
      true,
      false);
    return feature;
  }


  
  // ==============================================================================================
  // Begin Class TerminalToTerminalLink
  // ==============================================================================================

    protected EClass createTerminalToTerminalLink() {
      // targetTerminalName fills slot 0 and targetTerminal slot 1; inherited features follow from
      // slot 2.
      if (classTerminalToTerminalLink != null)
        return classTerminalToTerminalLink;
      
      classTerminalToTerminalLink = (EClass)ePackage.eCreateInstance(2);
      EAttribute eatt0 = (EAttribute)ePackage.eCreateInstance(0);
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(eatt0,"targetTerminalName",0);
      EReference ref = (EReference)ePackage.eCreateInstance(29);
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(ref,"targetTerminal",1);
      
      return classTerminalToTerminalLink;
    }

    
    /**
     * The parent's own features come first (sourceTerminalName at 2, sourceTerminal at 3), then
     * the grandparent Connection's three references at 4 to 6.
     */
    protected EClass addInheritedFeaturesTerminalToTerminalLink() {
      EAttribute sourceTerminalName = getTerminalToNodeLink_SourceTerminalName();
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(sourceTerminalName,"sourceTerminalName",2);
      
      EReference sourceTerminal = getTerminalToNodeLink_SourceTerminal();
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(sourceTerminal,"sourceTerminal",3);
      
      EReference targetNode = getConnection_TargetNode();
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(targetNode,"targetNode",4);
      
      EReference sourceNode = getConnection_SourceNode();
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(sourceNode,"sourceNode",5);
      
      EReference composition = getConnection_Composition();
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(composition,"Composition",6);
      
      return classTerminalToTerminalLink;
    }

    
    protected EClass initClassTerminalToTerminalLink() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      superClass = (EClass)iep.getEMetaObject(2);
      // Passes the interface as a class literal instead of using a class$ cache.
      initClass(
        classTerminalToTerminalLink,
        (EClass)superClass,
        TerminalToTerminalLink.class,
        "TerminalToTerminalLink",
        "com.ibm.etools.ocm");
      
      return classTerminalToTerminalLink;
    }

    protected EClass initLinksTerminalToTerminalLink() {
      // Supertype is TerminalToNodeLink (index 29). Linking it first also links Connection.
      if (isInitializedTerminalToTerminalLink) return classTerminalToTerminalLink;
      isInitializedTerminalToTerminalLink = true;
      
     // Superclasses 
      initLinksTerminalToNodeLink();
      List eList;
      eList = ((EClass)classTerminalToTerminalLink).getESuper();
      eList.add(getEMetaObject(29));
      ((List)getEMetaObjects()).add(classTerminalToTerminalLink);
      // Features 
      eList = ((EDataStructure)classTerminalToTerminalLink).getEAttributes();
      eList.add(getTerminalToTerminalLink_TargetTerminalName());
      eList = ((EStructure)classTerminalToTerminalLink).getEReferences();
      eList.add(getTerminalToTerminalLink_TargetTerminal());
      
      return classTerminalToTerminalLink;
    }

  
    /**
     * Typed with Ecore meta object 48, mirroring sourceTerminalName.
     */
    private EAttribute initFeatureTerminalToTerminalLinkTargetTerminalName() {
      // Init Feature: targetTerminalName
      EAttribute feature = getTerminalToTerminalLink_TargetTerminalName();
      initStructuralFeature(
        feature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "targetTerminalName",
        "TerminalToTerminalLink",
        "com.ibm.etools.ocm",
        false,
        false,
        false,
        true);
      return feature;
    }

    
    /**
     * Typed with Terminal and without an opposite, mirroring sourceTerminal.
     */
    private EReference initFeatureTerminalToTerminalLinkTargetTerminal() {
      // Init Feature: targetTerminal
      EReference feature = getTerminalToTerminalLink_TargetTerminal();
      initStructuralFeature(
        feature,
        getTerminal(),
        "targetTerminal",
        "TerminalToTerminalLink",
        "com.ibm.etools.ocm",
        false,
        true,
        false,
        true);
      initReference(
        feature,
        null,
        true,
        false);
      return feature;
    }

    
  
  // ==============================================================================================
  // End Class TerminalToTerminalLink
  // ==============================================================================================
    
  // ==============================================================================================
  // Begin Class DataLink
  // ==============================================================================================

    protected EClass createDataLink() {
      // Creates the class with no own features; all seven slots are added later.
      if (classDataLink != null)
        return classDataLink;
      
      classDataLink = (EClass)ePackage.eCreateInstance(2);
      
      return classDataLink;
    }

    
    /**
     * With no own features, the slots start at 0: targetTerminalName and targetTerminal, then
     * TerminalToNodeLink's two features at 2 and 3, then Connection's three references at 4 to 6.
     */
    protected EClass addInheritedFeaturesDataLink() {
      EAttribute targetTerminalName = getTerminalToTerminalLink_TargetTerminalName();
      ((InternalEClassifier)classDataLink).addEFeature(targetTerminalName,"targetTerminalName",0);
      
      EReference targetTerminal = getTerminalToTerminalLink_TargetTerminal();
      ((InternalEClassifier)classDataLink).addEFeature(targetTerminal,"targetTerminal",1);
      
      EAttribute sourceTerminalName = getTerminalToNodeLink_SourceTerminalName();
      ((InternalEClassifier)classDataLink).addEFeature(sourceTerminalName,"sourceTerminalName",2);
      
      EReference sourceTerminal = getTerminalToNodeLink_SourceTerminal();
      ((InternalEClassifier)classDataLink).addEFeature(sourceTerminal,"sourceTerminal",3);
      
      EReference targetNode = getConnection_TargetNode();
      ((InternalEClassifier)classDataLink).addEFeature(targetNode,"targetNode",4);
      
      EReference sourceNode = getConnection_SourceNode();
      ((InternalEClassifier)classDataLink).addEFeature(sourceNode,"sourceNode",5);
      
      EReference composition = getConnection_Composition();
      ((InternalEClassifier)classDataLink).addEFeature(composition,"Composition",6);
      
      return classDataLink;
    }

    
    protected EClass initClassDataLink() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      superClass = (EClass)iep.getEMetaObject(2);
      initClass(
        classDataLink,
        (EClass)superClass,
        DataLink.class,
        "DataLink",
        "com.ibm.etools.ocm");
      
      return classDataLink;
    }

    protected EClass initLinksDataLink() {
      // Supertype is TerminalToTerminalLink (index 30), whose own link step pulls in
      // TerminalToNodeLink and Connection.
      if (isInitializedDataLink) return classDataLink;
      isInitializedDataLink = true;
      
     // Superclasses 
      initLinksTerminalToTerminalLink();
      List eList;
      eList = ((EClass)classDataLink).getESuper();
      eList.add(getEMetaObject(30));
      ((List)getEMetaObjects()).add(classDataLink);
      
      return classDataLink;
    }

  
  // ==============================================================================================
  // End Class DataLink
  // ==============================================================================================
    
  // ==============================================================================================
  // Begin Class Connection
  // ==============================================================================================

    protected EClass createConnection() {
      if (classConnection != null)
        return classConnection;
      
      // Three references: targetNode in slot 0, sourceNode in slot 1, Composition in slot 2.
      classConnection = (EClass)ePackage.eCreateInstance(2);
      EReference ref0 = (EReference)ePackage.eCreateInstance(29);
      ((InternalEClassifier)classConnection).addEFeature(ref0,"targetNode",0);
      EReference ref1 = (EReference)ePackage.eCreateInstance(29);
      ((InternalEClassifier)classConnection).addEFeature(ref1,"sourceNode",1);
      EReference ref2 = (EReference)ePackage.eCreateInstance(29);
      ((InternalEClassifier)classConnection).addEFeature(ref2,"Composition",2);
      
      return classConnection;
    }

    
    /**
     * Connection has no ancestors, so nothing is added.
     */
    protected EClass addInheritedFeaturesConnection() {
      return classConnection;
    }

    
    protected EClass initClassConnection() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      superClass = (EClass)iep.getEMetaObject(2);
      initClass(
        classConnection,
        (EClass)superClass,
        Connection.class,
        "Connection",
        "com.ibm.etools.ocm");
      
      return classConnection;
    }

    protected EClass initLinksConnection() {
      // No supertype. Connection joins the package list and registers its three references in slot
      // order.
      if (isInitializedConnection) return classConnection;
      isInitializedConnection = true;
      
      List eList;
      ((List)getEMetaObjects()).add(classConnection);
      // Features 
      eList = ((EStructure)classConnection).getEReferences();
      eList.add(getConnection_TargetNode());
      eList.add(getConnection_SourceNode());
      eList.add(getConnection_Composition());
      
      return classConnection;
    }

  
    /**
     * Pairs with Node.inbound, so setting a connection's target node also lists the connection in
     * that node's inbound references.
     */
    private EReference initFeatureConnectionTargetNode() {
      // Init Feature: targetNode
      EReference feature = getConnection_TargetNode();
      initStructuralFeature(
        feature,
        getNode(),
        "targetNode",
        "Connection",
        "com.ibm.etools.ocm",
        false,
        false,
        false,
        true);
      initReference(
        feature,
        getNode_Inbound(),
        true,
        false);
      return feature;
    }

    
    /**
     * Pairs with Node.outbound, mirroring targetNode.
     */
    private EReference initFeatureConnectionSourceNode() {
      // Init Feature: sourceNode
      EReference feature = getConnection_SourceNode();
      initStructuralFeature(
        feature,
        getNode(),
        "sourceNode",
        "Connection",
        "com.ibm.etools.ocm",
        false,
        false,
        false,
        true);
      initReference(
        feature,
        getNode_Outbound(),
        true,
        false);
      return feature;
    }

    
    /**
     * The back end of Composition.connections. The last flag is false here and true on the
     * Composition side.
     */
    private EReference initFeatureConnectionComposition() {
      // Init Feature: Composition
      EReference feature = getConnection_Composition();
      initStructuralFeature(
        feature,
        getComposition(),
        "Composition",
        "Connection",
        "com.ibm.etools.ocm",
        false,
        false,
        false,
        true);
      initReference(
        feature,
        getComposition_Connections(),
        true,
        false);
      return feature;
    }

    
  
  // ==============================================================================================
  // End Class Connection
  // ==============================================================================================
    
  // ==============================================================================================
  // Begin Class ControlLink
  // ==============================================================================================

    protected EClass createControlLink() {
      if (classControlLink != null)
        return classControlLink;
      
      // Creates the class with no own features; slots 0 to 4 are added later.
      classControlLink = (EClass)ePackage.eCreateInstance(2);
      
      return classControlLink;
    }

    
    /**
     * The same five features as TerminalToNodeLink, all moved down by two slots:
     * sourceTerminalName is slot 0 here and also slot 0 in the parent, because the parent's own
     * features lead its list.
     */
    protected EClass addInheritedFeaturesControlLink() {
      EAttribute sourceTerminalName = getTerminalToNodeLink_SourceTerminalName();
      ((InternalEClassifier)classControlLink).addEFeature(sourceTerminalName,"sourceTerminalName",0);
      
      EReference sourceTerminal = getTerminalToNodeLink_SourceTerminal();
      ((InternalEClassifier)classControlLink).addEFeature(sourceTerminal,"sourceTerminal",1);
      
      EReference targetNode = getConnection_TargetNode();
      ((InternalEClassifier)classControlLink).addEFeature(targetNode,"targetNode",2);
      
      EReference sourceNode = getConnection_SourceNode();
      ((InternalEClassifier)classControlLink).addEFeature(sourceNode,"sourceNode",3);
      
      EReference composition = getConnection_Composition();
      ((InternalEClassifier)classControlLink).addEFeature(composition,"Composition",4);
      
      return classControlLink;
    }

    
    protected EClass initClassControlLink() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      superClass = (EClass)iep.getEMetaObject(2);
      initClass(
        classControlLink,
        (EClass)superClass,
        ControlLink.class,
        "ControlLink",
        "com.ibm.etools.ocm");
      
      return classControlLink;
    }

    protected EClass initLinksControlLink() {
      // Supertype is TerminalToNodeLink (index 29), the same parent as TerminalToTerminalLink, so
      // ControlLink and TerminalToTerminalLink are siblings.
      if (isInitializedControlLink) return classControlLink;
      isInitializedControlLink = true;
      
     // Superclasses 
      initLinksTerminalToNodeLink();
      List eList;
      eList = ((EClass)classControlLink).getESuper();
      eList.add(getEMetaObject(29));
      ((List)getEMetaObjects()).add(classControlLink);
      
      return classControlLink;
    }

  
  // ==============================================================================================
  // End Class ControlLink
  // ==============================================================================================
    
  // ==============================================================================================
  // Begin Class ViewPoint
  // ==============================================================================================

    protected ViewPoint createViewPoint() {
      if (classViewPoint != null)
        return classViewPoint;
      
      // Built directly as ViewPointImpl, with no features added.
      classViewPoint = new ViewPointImpl();     
      
      return classViewPoint;
    }

    
    protected ViewPoint initClassViewPoint() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      // Uses Ecore meta object 7 as the meta-class instead of the 2 used for the modelled classes,
      // and the model's Point class as the instance class.
      superClass = (EClass)iep.getEMetaObject(7);
      initClass(
        classViewPoint,
        (EClass)superClass,
        Point.class,
        "ViewPoint",
        "com.ibm.etools.ocm");
      
      return classViewPoint;
    }

    /**
     * Has no guard flag and no supertype. Each call appends the object to the package list again;
     * initializeAllClassLinks makes the only call.
     */
    protected ViewPoint initLinksViewPoint() {
      ((List)getEMetaObjects()).add(classViewPoint);
      
      return classViewPoint;
    }

    
  // ==============================================================================================
  // End Class ViewPoint
  // ==============================================================================================
  
  // ==============================================================================================
  // Begin Class ViewRectangle
  // ==============================================================================================

    protected ViewRectangle createViewRectangle() {
      if (classViewRectangle != null)
        return classViewRectangle;
      
      // Built directly as ViewRectangleImpl, with no features added.
      classViewRectangle = new ViewRectangleImpl();     
      
      return classViewRectangle;
    }

    
    protected ViewRectangle initClassViewRectangle() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      // Like ViewPoint: Ecore meta object 7 as the meta-class, with the model's Rectangle class as
      // the instance class.
      superClass = (EClass)iep.getEMetaObject(7);
      initClass(
        classViewRectangle,
        (EClass)superClass,
        Rectangle.class,
        "ViewRectangle",
        "com.ibm.etools.ocm");
      
      return classViewRectangle;
    }

    /**
     * Unguarded, like initLinksViewPoint; each call appends once more.
     */
    protected ViewRectangle initLinksViewRectangle() {
      ((List)getEMetaObjects()).add(classViewRectangle);
      
      return classViewRectangle;
    }

    
  // ==============================================================================================
  // End Class ViewRectangle
  // ==============================================================================================
  
  // ==============================================================================================
  // Begin Class ViewDimension
  // ==============================================================================================

    protected ViewDimension createViewDimension() {
      if (classViewDimension != null)
        return classViewDimension;
      
      // Built directly as ViewDimensionImpl, with no features added.
      classViewDimension = new ViewDimensionImpl();     
      
      return classViewDimension;
    }

    
    protected ViewDimension initClassViewDimension() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      // Like ViewPoint: Ecore meta object 7 as the meta-class, with the model's Dimension class as
      // the instance class.
      superClass = (EClass)iep.getEMetaObject(7);
      initClass(
        classViewDimension,
        (EClass)superClass,
        Dimension.class,
        "ViewDimension",
        "com.ibm.etools.ocm");
      
      return classViewDimension;
    }

    /**
     * Unguarded, like the other two view types.
     */
    protected ViewDimension initLinksViewDimension() {
      ((List)getEMetaObjects()).add(classViewDimension);
      
      return classViewDimension;
    }

    
  // ==============================================================================================
  // End Class ViewDimension
  // ==============================================================================================

 
  public RefObject eCreateInstance(int id) {
    // Case numbers are the class indices from createAllClasses; they are not the Ecore numbers
    // used with ePackage.eCreateInstance, where 29 means an EReference and here means a
    // TerminalToNodeLink. Most cases go through getOCMFactory, which may create the factory. Cases
    // 3, 4, 15, 19, 22, 27, 29 and 30 build the Impl and call initInstance without the factory.
    // Any other id, including 34 to 36 and negative numbers, returns null.
    switch (id) {
      case 0:
        return getOCMFactory().createComposition();
      case 1:
        return getOCMFactory().createAnnotation();
      case 2:
        return getOCMFactory().createVisualInfo();
      case 3:
        return new KeyedValueHolderImpl().initInstance();
      case 4:
        return new KeyedValueImpl().initInstance();
      case 5:
        return getOCMFactory().createKeyedString();
      case 6:
        return getOCMFactory().createKeyedLocation();
      case 7:
        return getOCMFactory().createConnectionBendPointsVisualInfo();
      case 8:
        return getOCMFactory().createConnectionVisualInfo();
      case 9:
        return getOCMFactory().createKeyedConstraint();
      case 10:
        return getOCMFactory().createKeyedSize();
      case 11:
        return getOCMFactory().createView();
      case 12:
        return getOCMFactory().createOCMAbstractString();
      case 13:
        return getOCMFactory().createOCMTranslatableString();
      case 14:
        return getOCMFactory().createOCMConstantString();
      case 15:
        return new NodeImpl().initInstance();
      case 16:
        return getOCMFactory().createFunction();
      case 17:
        return getOCMFactory().createCommand();
      case 18:
        return getOCMFactory().createPromotedOperation();
      case 19:
        return new BehaviorImpl().initInstance();
      case 20:
        return getOCMFactory().createOperationBehavior();
      case 21:
        return getOCMFactory().createPromotedStructuralFeature();
      case 22:
        return new StructuralFeatureImpl().initInstance();
      case 23:
        return getOCMFactory().createOperationSource();
      case 24:
        return getOCMFactory().createSource();
      case 25:
        return getOCMFactory().createOperationSink();
      case 26:
        return getOCMFactory().createSink();
      case 27:
        return new TerminalImpl().initInstance();
      case 28:
        return getOCMFactory().createParameterTerminal();
      case 29:
        return new TerminalToNodeLinkImpl().initInstance();
      case 30:
        return new TerminalToTerminalLinkImpl().initInstance();
      case 31:
        return getOCMFactory().createDataLink();
      case 32:
        return getOCMFactory().createConnection();
      case 33:
        return getOCMFactory().createControlLink();
      default:
        return null;
    }
  }

	/** The class of that name (what javac 1.4 made of a class literal; the file calls it). */
	static Class class$(String className) {
		// Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
		// initClass methods that call this need no throws clause.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Only the message is carried over; the ClassNotFoundException is not attached as a
			// cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
