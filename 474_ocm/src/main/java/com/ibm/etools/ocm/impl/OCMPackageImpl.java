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

public class OCMPackageImpl extends com.ibm.etools.emf.ecore.impl.EPackageImpl implements OCMPackage, EPackage {
	public static final String copyright ="(c) Copyright IBM Corporation 2002.";


	// The EPackage containing ecore.xmi
	private EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;
	
	// Place holders for the EClasses in package OCM.xmi 

	private EClass classComposition = null;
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
	private ViewPoint classViewPoint = null;
	private ViewRectangle classViewRectangle = null;
	private ViewDimension classViewDimension = null;
	/**
	 * This flag is static, so it is shared by every instance. Once set, init() never builds the
	 * package again within the class loader.
	 */
	private static boolean isPackageInitialized = false;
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
 * The public constructors build the whole metamodel immediately under the URI OCM.xmi.
 */
public OCMPackageImpl() { 
	super("OCM.xmi");
	initializePackage(null);
}
/**
 * This is the same as the default constructor, but it attaches the given factory and sets that
 * factory's meta object.
 */
public OCMPackageImpl(OCMFactory factory) {
	super("OCM.xmi");
	initializePackage(factory);
}
/**
 * This constructor skips initializePackage entirely. A subclass using it must build its own
 * contents.
 */
protected OCMPackageImpl(String packageUri) {
	super(packageUri);
}
/**
 * Runs the full metamodel build. The steps must stay in this order: classes are created and
 * numbered first, then package identity is set, then the factory is attached, then features,
 * classes and links are filled in, each stage relying on the one before it.
 */
protected void initializePackage(OCMFactory factory) {
	// The ecore.xmi package must already be resolvable from RefRegister. Everything below depends
	// on its factory and meta objects.
	this.ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
	eFactory = ePackage.getEcoreFactory();

	// This must come first, because every later step looks classes up through the getters and the
	// positions assigned there.
	createAllClasses();

	setNsName("OCM");
	setNsURI("OCM.xmi");
	refSetUUID("com.ibm.etools.ocm");
	refSetID("OCM.xmi");
	// The package's own meta object is taken by index from the Ecore package. The index is fixed
	// and is not derived here.
	refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(26));

	// A null factory, as passed by the no-argument constructor, leaves the factory unset.
	// getFactory() and init() supply one later.
	if (factory != null) {
	  setEFactoryInstance(factory);
	  ((RefBaseObject)factory).refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(12));
	}
	// Ecore's own initialization runs before any features are built, since the feature and class
	// setup below uses Ecore types.
	EcorePackageImpl.init();

	// Inherited features are added before local ones, so each class's feature list holds inherited
	// entries ahead of its own.
	addAllInheritedFeatures();
	initializeAllFeatures();
	initializeAllClasses();
	initializeAllClassLinks();
}

/**
 * Create all of the EClasses within this Package.
 */
private void createAllClasses()	{ 
	 // The number passed with each class is its fixed position in the package. Reordering or
	 // inserting entries shifts every later index and breaks any lookup by position. The classes
	 // run 0 to 36, 37 in all.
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
	 addEMetaObject(getViewPoint(), "ViewPoint", 34);
	 addEMetaObject(getViewRectangle(), "ViewRectangle", 35);
	 addEMetaObject(getViewDimension(), "ViewDimension", 36);
}
/**
 * Create all of the inherited Features for each EClass within this Package.
 */
private void addAllInheritedFeatures() {
	 // This list stops at ControlLink. ViewPoint, ViewRectangle and ViewDimension get no
	 // inherited-feature or feature step, although they are created, initialized and linked like
	 // the others.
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
	 // This runs after all features exist, so a class can refer to features of other classes.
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
	 // Links come last because they connect classes and features that must already be fully set
	 // up.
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
 * The extent is created lazily when none exists. It is a new auto-keyed extent with an OCM.xmi
 * resource made through the registered resource factory, and this package is added to it as a
 * member. Later calls return the extent from super.refExtent() once it has been set.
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
 * When no resource is attached directly, this falls back to the resource of the extent. Calling it
 * may therefore create the extent as a side effect.
 */
public Resource refResource(){
	Resource r = super.refResource();
	if (r == null ){
		r = refExtent().getResource();
	}
	return r;
}
/**
 * If no factory is set, an OCMFactoryImpl is created and stored, so repeated calls return the same
 * instance.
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
protected static void markPackageInitialized(){
	isPackageInitialized = true;
}
/**
 * Initializes the package
 */
public static void init() {
	if (isPackageInitialized())
		return;
	OCMPackage ocmp = null;
	// The flag is set before the registry lookup and before construction. Any nested init() call
	// triggered while the package is being built therefore returns at once instead of recursing.
	markPackageInitialized();

	// A package already registered under OCM.xmi is left as it is. Only a missing registration
	// leads to building a new instance.
	try {
		ocmp = (OCMPackage) RefRegister.getPackage("OCM.xmi");
	}
	catch (PackageNotRegisteredException e) {
		EPackage ep =  new OCMPackageImpl(); 
		// The no-argument constructor passes a null factory, so a default OCMFactoryImpl is
		// attached here when none is set.
		if (ep.getEFactoryInstance() == null) {
			ep.setEFactoryInstance(new OCMFactoryImpl());
		}
	}
}
/**
 * Return the EClass
 */
public EClass getComposition() {
	// The class is created once on first access and cached. createAllClasses relies on this so
	// that each getter returns the same EClass every time.
	if(classComposition != null)
		return classComposition;
	EClass myClass = createComposition();
	classComposition = myClass;
	return myClass;
}
public EReference getComposition_Annotations() {
	// Feature index 1 of Composition, matching the second call in initializeAllFeatures. The third
	// argument is the package URI, which scopes the lookup.
	return (EReference)((EClassifier) getComposition()).getEFeature(1, 0, "OCM.xmi");
}
public EReference getComposition_Behaviors() {
	// Index 5 refers to Behaviors, the sixth Composition feature initialized.
	return (EReference)((EClassifier) getComposition()).getEFeature(5, 0, "OCM.xmi");
}
public EReference getComposition_Components() {
	// Index 0 refers to Components, the first Composition feature initialized.
	return (EReference)((EClassifier) getComposition()).getEFeature(0, 0, "OCM.xmi");
}
public EReference getComposition_Connections() {
	// Index 4 refers to Connections.
	return (EReference)((EClassifier) getComposition()).getEFeature(4, 0, "OCM.xmi");
}
public EReference getComposition_Nodes() {
	// Index 2 refers to Nodes.
	return (EReference)((EClassifier) getComposition()).getEFeature(2, 0, "OCM.xmi");
}
public EReference getComposition_Views() {
	// Index 3 refers to Views.
	return (EReference)((EClassifier) getComposition()).getEFeature(3, 0, "OCM.xmi");
}
}
