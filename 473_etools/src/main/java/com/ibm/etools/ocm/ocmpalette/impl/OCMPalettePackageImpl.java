/*
 * Builds the metamodel for three palette entry classes, FunctionCreationEntry,
 * AnnotatedCreationEntry and ConnectionCreationEntry, on top of the Ecore and palette metamodels.
 * Construction runs initializePackage, which creates each EClass with its own features,
 * initialises the packages it depends on, copies inherited palette features into each class, and
 * then types the features, sets each metaclass and Java class, and links supers, attributes and
 * references. The static init entry point builds at most one package, and only when RefRegister
 * finds none under "OCMPalette.xmi". Feature accessors look features up by slot and class index,
 * so those numbers must agree with the order used by the create and addInheritedFeatures methods.
 * Instances come from eCreateInstance through a factory that is made on first use.
 */
package com.ibm.etools.ocm.ocmpalette.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EFactory;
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
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.gef.emf.palette.PalettePackage;
import com.ibm.etools.gef.emf.palette.impl.PalettePackageImpl;
import com.ibm.etools.gef.emf.utility.impl.UtilityPackageImpl;
import com.ibm.etools.ocm.ocmdecorators.impl.OCMDecoratorsPackageImpl;
import com.ibm.etools.ocm.ocmpalette.OCMPaletteFactory;
import com.ibm.etools.ocm.ocmpalette.OCMPalettePackage;

import java.util.List;

/**
 * This class represents the Ecore mapping of the EPackage.
 */
public class OCMPalettePackageImpl extends EPackageImpl implements OCMPalettePackage, EPackage {
   public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

   /**
    * Ecore metamodel package fetched in initializePackage; it must be set before createAllClasses
    * runs, because every create method builds its EClass and features through
    * ePackage.eCreateInstance.
    */
   private EcorePackage ePackage = null;
   private EcoreFactory eFactory = null;

   /**
    * The three metaclasses stay null until a getter or create method first builds them, after
    * which the same object is returned on every call.
    */
   private EClass classFunctionCreationEntry = null;
   private EClass classAnnotatedCreationEntry = null;
   private EClass classConnectionCreationEntry = null;

   /**
    * Shared by all instances and set by init before it constructs anything, so a second or nested
    * call to init returns at once; it is never reset, so a later call does nothing even if that
    * first construction threw.
    */
   private static boolean isPackageInitialized = false;

   /**
    * Per-instance guards for the initLinks methods: once a flag is set, a repeated call returns
    * the class without adding its supers, meta object entry or features to the lists a second
    * time.
    */
   private boolean isInitializedFunctionCreationEntry = false;

   private boolean isInitializedAnnotatedCreationEntry = false;

   private boolean isInitializedConnectionCreationEntry = false;

   /**
    * Java types for the three metaclasses, loaded through loadClass on the first initClass call;
    * the fields are static, so later instances reuse them.
    */
   static Class functionCreationEntryClass = null;

   static Class annotatedCreationEntryClass = null;

   static Class connectionCreationEntryClass = null;

   /**
    * The constructor. It will call initializePackage.
    */
   public OCMPalettePackageImpl() {
      // to specify the id
      super("OCMPalette.xmi");
      // initialize the class info.
      initializePackage(null);
   }

   /**
    * Constructor. It will call initializePackage.
    */
   public OCMPalettePackageImpl(OCMPaletteFactory factoryInstance) {
      // to specify the id
      super("OCMPalette.xmi");
      // initialize the class info.
      initializePackage(factoryInstance);
   }

   /**
    * for subclass
    */
   protected OCMPalettePackageImpl(String id) {
      // Only passes the id on; initializePackage is not called, so ePackage stays null and no
      // metaclasses are created here.
      super(id);
   }

   /**
    * Initializes the package.
    */
   protected void initializePackage(OCMPaletteFactory factoryInstance) {
      // initialize meta references and factory
      ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
      eFactory = ePackage.getEcoreFactory();
      // create classes
      createAllClasses();
      // initialize the EPackage.
      setNsName("OCMPalette");
      // Namespace URI and id match the name given to the superclass constructor and the key that
      // init looks up in RefRegister.
      setNsURI("OCMPalette.xmi");
      refSetUUID("com.ibm.etools.ocm.ocmpalette");
      refSetID("OCMPalette.xmi");
      refSetMetaObject(((InternalEPackage) ePackage).getEMetaObject(26));
      // A null factoryInstance leaves the factory unset here; getFactory, or init, then attaches
      // an OCMPaletteFactoryImpl when one is needed.
      if (factoryInstance != null) {
         setEFactoryInstance(factoryInstance);
         ((RefBaseObject) factoryInstance).refSetMetaObject(((InternalEPackage) ePackage).getEMetaObject(12));
      }
      // initialize supers
      EcorePackageImpl.init();
      // These package inits, together with EcorePackageImpl.init above, must run before inherited
      // features are copied, because the addInheritedFeatures methods read palette features
      // through RefRegister.getPackage("palette.xmi") and the feature types come from the ecore
      // and palette packages.
      PalettePackageImpl.init();
      UtilityPackageImpl.init();
      OCMDecoratorsPackageImpl.init();
      // initialize inheritances
      addAllInheritedFeatures();
      // Order matters: features are typed first, then each class gets its metaclass and Java type,
      // then supers and features are linked; all three steps find features by the slots filled
      // during creation and inheritance.
      initializeAllFeatures();
      initializeAllClasses();
      initializeAllClassLinks();
   }

   /**
    * Create the metaobjects.
    */
   private void createAllClasses() {
      // The third argument is each class's index in this package; the same numbers appear as the
      // class index in the getEFeature lookups and as the classifier ids in eCreateInstance.
      addEMetaObject(this.getFunctionCreationEntry(), "FunctionCreationEntry", 0);
      addEMetaObject(this.getAnnotatedCreationEntry(), "AnnotatedCreationEntry", 1);
      addEMetaObject(this.getConnectionCreationEntry(), "ConnectionCreationEntry", 2);

   }

   /**
    * Add the inherited features.
    */
   private void addAllInheritedFeatures() {

      // Inherited features are appended after each class's own features, so their slot numbers
      // continue on from the own ones.
      addInheritedFeaturesFunctionCreationEntry();
      addInheritedFeaturesAnnotatedCreationEntry();
      addInheritedFeaturesConnectionCreationEntry();

   }

   /**
    * Initialize each feature.
    */
   private void initializeAllFeatures() {

      // FunctionCreationEntry

      initFeatureFunctionCreationEntryInvokes();
      // AnnotatedCreationEntry

      initFeatureAnnotatedCreationEntryAnnotationName();
      initFeatureAnnotatedCreationEntryObjectCreationEntry();
      initFeatureAnnotatedCreationEntryAnnotationClass();

   }

   /**
    * Initialize the contents of each metaobject.
    */
   protected void initializeAllClasses() {
      // Needs the classes made by createAllClasses; each call also loads the matching Java type by
      // name, which throws NoClassDefFoundError if it is absent.
      initClassFunctionCreationEntry();
      initClassAnnotatedCreationEntry();
      initClassConnectionCreationEntry();

   }

   /**
    * Add links between each metaobject.
    */
   protected void initializeAllClassLinks() {

      // Each initLinks method is guarded by its own flag, so running this again on the same
      // instance adds nothing.
      initLinksFunctionCreationEntry();
      initLinksAnnotatedCreationEntry();
      initLinksConnectionCreationEntry();

   }

   /**
    * Create the extent for top level refObject in this package.
    */
   public Extent refExtent() {
      // When the superclass has no extent, a new auto-keyed extent is made, the resource factory
      // registered for "OCMPalette.xmi" builds a resource around it, and this package is added to
      // it before it is returned.
      Extent extent = super.refExtent();
      if (extent == null) {
         extent = new ExtentAutoKeyImpl();
         ResourceFactoryRegister.getFactory("OCMPalette.xmi").makeResource("OCMPalette.xmi", extent);
         extent.add(this);
      }
      return extent;
   }

   /**
    * Falls back to the resource of refExtent, which creates an extent and resource when the
    * package has none yet.
    */
   public Resource refResource() {
      Resource resource = super.refResource();
      if (resource == null)
         resource = refExtent().getResource();
      return resource;
   }

   /**
    * Return the factory.
    */
   public RefFactory getFactory() {
      // Creates and stores an OCMPaletteFactoryImpl only when no factory instance is set, so later
      // calls return that same factory.
      EFactory eFactory = getEFactoryInstance();
      if (eFactory != null)
         return eFactory;
      OCMPaletteFactoryImpl factory = new OCMPaletteFactoryImpl();
      setEFactoryInstance(factory);
      return factory;
   }

   /**
    * Returns true when the package is initialized.
    */
   protected static boolean isPackageInitialized() {
      return isPackageInitialized;
   }

   /**
    * Set the flag to mark the package is initialized.
    */
   protected static void markPackageInitialized() {
      isPackageInitialized = true;
   }

   /**
    * Create this metaobject package. and initialize the contents of the
    * metaobjects.
    */
   public static void init() {
      // get the package, test first whether this package is already
      // initialized.
      // If not, create the package itself.
      if (isPackageInitialized())
         return;
      // The flag is set before the registry lookup and construction, so any call to init made
      // during that construction returns at once instead of building a second package.
      Object packageInstance = null;
      // mark as already initialized
      markPackageInitialized();
      // initialize the package
      try {
         // Only the exception matters here: if a package is already registered under
         // "OCMPalette.xmi", nothing is built.
         OCMPalettePackage ocmpp = (OCMPalettePackage) RefRegister.getPackage("OCMPalette.xmi");
      }
      catch (PackageNotRegisteredException e) {
         // The no-argument constructor leaves the factory unset, so one is attached here right
         // after construction.
         EPackage ep = new OCMPalettePackageImpl();
         // create factory instance if it is null.
         if (ep.getEFactoryInstance() == null)
            ep.setEFactoryInstance(new OCMPaletteFactoryImpl());
      }
   }

   /**
    * Return the metaobject "FunctionCreationEntry".
    */
   public EClass getFunctionCreationEntry() {
      // Delegates to createFunctionCreationEntry, which checks the field as well; both paths store
      // the class, so it is built once per instance.
      if (classFunctionCreationEntry == null)
         classFunctionCreationEntry = createFunctionCreationEntry();
      return classFunctionCreationEntry;
   }

   /**
    * Return the metaobject "AnnotatedCreationEntry".
    */
   public EClass getAnnotatedCreationEntry() {
      if (classAnnotatedCreationEntry == null)
         classAnnotatedCreationEntry = createAnnotatedCreationEntry();
      return classAnnotatedCreationEntry;
   }

   /**
    * Return the metaobject "ConnectionCreationEntry".
    */
   public EClass getConnectionCreationEntry() {
      if (classConnectionCreationEntry == null)
         classConnectionCreationEntry = createConnectionCreationEntry();
      return classConnectionCreationEntry;
   }

	public EReference getFunctionCreationEntry_Invokes() {
		// The first argument is the feature slot given to addEFeature (invokes is slot 0) and the
		// second is the class index from createAllClasses (0 for FunctionCreationEntry); the cast
		// assumes that slot holds an EReference.
		return (EReference) getFunctionCreationEntry().getEFeature(0, 0, "OCMPalette.xmi"); //$NON-NLS-1$
	}

   public EAttribute getAnnotatedCreationEntry_AnnotationName() {
      // AnnotatedCreationEntry has class index 1; annotationName, objectCreationEntry and
      // annotationClass sit in slots 0, 1 and 2 as set in createAnnotatedCreationEntry, so the
      // slot numbers here and there must change together.
      return (EAttribute) getAnnotatedCreationEntry().getEFeature(0, 1, "OCMPalette.xmi"); //$NON-NLS-1$
   }

   public EAttribute getAnnotatedCreationEntry_ObjectCreationEntry() {
      return (EAttribute) getAnnotatedCreationEntry().getEFeature(1, 1, "OCMPalette.xmi"); //$NON-NLS-1$
   }

   public EReference getAnnotatedCreationEntry_AnnotationClass() {
      return (EReference) getAnnotatedCreationEntry().getEFeature(2, 1, "OCMPalette.xmi"); //$NON-NLS-1$
   }

   public OCMPaletteFactory getOCMPaletteFactory() {
      // The cast assumes that any factory set on this package implements OCMPaletteFactory; a
      // factory of another type raises ClassCastException here.
      return (OCMPaletteFactory) getFactory();
   }

   /**
    * Create the metaobject "FunctionCreationEntry".
    */
   protected EClass createFunctionCreationEntry() {
      if (classFunctionCreationEntry != null)
         return classFunctionCreationEntry;
      // All three metaclasses are made from the same Ecore index; invokes takes slot 0, so the
      // inherited features start at slot 1.
      classFunctionCreationEntry = (EClass) ePackage.eCreateInstance(2);
      EReference reference0 = (EReference) ePackage.eCreateInstance(29);
      ((InternalEClassifier) classFunctionCreationEntry).addEFeature(reference0, "invokes", 0);
      return classFunctionCreationEntry;
   }

   /**
    * Create and add the inherited features into this metaobject.
    */
   protected EClass addInheritedFeaturesFunctionCreationEntry() {
      // creationClass comes from the palette creation tool entry and the five others from the
      // palette entry, filling slots 1 to 6 after invokes.
      PalettePackage pp = (PalettePackage) RefRegister.getPackage("palette.xmi");
      EReference reference0 = ((PalettePackage) RefRegister.getPackage("palette.xmi")).getMOFCreationToolEntry_CreationClass();
      ((InternalEClassifier) classFunctionCreationEntry).addEFeature(reference0, "creationClass", 1);
      EAttribute attribute0 = pp.getEntry_Icon16Name();
      ((InternalEClassifier) classFunctionCreationEntry).addEFeature(attribute0, "icon16Name", 2);
      EAttribute attribute1 = pp.getEntry_Icon32Name();
      ((InternalEClassifier) classFunctionCreationEntry).addEFeature(attribute1, "icon32Name", 3);
      EAttribute attribute2 = pp.getEntry_EntryLabel();
      ((InternalEClassifier) classFunctionCreationEntry).addEFeature(attribute2, "entryLabel", 4);
      EAttribute attribute3 = pp.getEntry_EntryShortDescription();
      ((InternalEClassifier) classFunctionCreationEntry).addEFeature(attribute3, "entryShortDescription", 5);
      EAttribute attribute4 = pp.getEntry_IsDefaultEntry();
      ((InternalEClassifier) classFunctionCreationEntry).addEFeature(attribute4, "isDefaultEntry", 6);
      return classFunctionCreationEntry;
   }

   /**
    * Initialize the metaobject "FunctionCreationEntry".
    */
   protected EClass initClassFunctionCreationEntry() {
      EcorePackage ep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
      // The metaclass is Ecore meta object 2, the same index used to create the class, and the
      // Java type is loaded once and then cached in the static field.
      initClass(
         classFunctionCreationEntry,
         (EClass) ep.getEMetaObject(2),
         (functionCreationEntryClass != null) ? functionCreationEntryClass : (functionCreationEntryClass = loadClass("com.ibm.etools.ocm.ocmpalette.FunctionCreationEntry")),
         "FunctionCreationEntry",
         "com.ibm.etools.ocm.ocmpalette");
      return classFunctionCreationEntry;
   }

   /**
    * Add links between the metaobject "FunctionCreationEntry" and other
    * metaobjects.
    */
   protected EClass initLinksFunctionCreationEntry() {
      if (isInitializedFunctionCreationEntry)
         return classFunctionCreationEntry;
      isInitializedFunctionCreationEntry = true;
      // add super classes
      InternalEPackage ip = (PalettePackage) RefRegister.getPackage("palette.xmi");
      ((List) ((EGeneralizableElement) classFunctionCreationEntry).getESuper()).add(ip.getEMetaObject(1));
      // Supers are palette meta objects 1 and 2, in that order; in this package the classes that
      // take meta object 1 as a super are the same ones that receive the inherited creationClass
      // feature.
      ip = (PalettePackage) RefRegister.getPackage("palette.xmi");
      ((List) ((EGeneralizableElement) classFunctionCreationEntry).getESuper()).add(ip.getEMetaObject(2));
      // add the classes
      ((List) getEMetaObjects()).add(classFunctionCreationEntry);
      // add references
      ((List) ((EStructure) classFunctionCreationEntry).getEReferences()).add(getFunctionCreationEntry_Invokes());
      return classFunctionCreationEntry;
   }

   /**
    * Initialize the feature "FunctionCreationEntryInvokes".
    */
   private EReference initFeatureFunctionCreationEntryInvokes() {
      // Types invokes with Ecore's EOperation metaclass, so the reference points at operations.
      EReference reference = getFunctionCreationEntry_Invokes();
      initStructuralFeature(
         reference,
         ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEOperation(),
         "invokes",
         "FunctionCreationEntry",
         "com.ibm.etools.ocm.ocmpalette",
         false,
         false,
         false,
         true);
      initReference(reference, null, true, false);
      return reference;
   }

   /**
    * Create the metaobject "AnnotatedCreationEntry".
    */
   protected EClass createAnnotatedCreationEntry() {
      if (classAnnotatedCreationEntry != null)
         return classAnnotatedCreationEntry;
      // Own features fill slots 0 to 2: two attributes made from Ecore index 0 and one reference
      // from index 29, the same index used for invokes.
      classAnnotatedCreationEntry = (EClass) ePackage.eCreateInstance(2);
      EAttribute attribute0 = (EAttribute) ePackage.eCreateInstance(0);
      ((InternalEClassifier) classAnnotatedCreationEntry).addEFeature(attribute0, "annotationName", 0);
      attribute0 = (EAttribute) ePackage.eCreateInstance(0);
      ((InternalEClassifier) classAnnotatedCreationEntry).addEFeature(attribute0, "objectCreationEntry", 1);
      EReference reference0 = (EReference) ePackage.eCreateInstance(29);
      ((InternalEClassifier) classAnnotatedCreationEntry).addEFeature(reference0, "annotationClass", 2);
      return classAnnotatedCreationEntry;
   }

   /**
    * Create and add the inherited features into this metaobject.
    */
   protected EClass addInheritedFeaturesAnnotatedCreationEntry() {
      // Only the five entry features are copied, starting at slot 3 after the three own features;
      // unlike the other two classes, this one gets no creationClass slot.
      PalettePackage pp = (PalettePackage) RefRegister.getPackage("palette.xmi");
      EAttribute attribute0 = pp.getEntry_Icon16Name();
      ((InternalEClassifier) classAnnotatedCreationEntry).addEFeature(attribute0, "icon16Name", 3);
      attribute0 = pp.getEntry_Icon32Name();
      ((InternalEClassifier) classAnnotatedCreationEntry).addEFeature(attribute0, "icon32Name", 4);
      attribute0 = pp.getEntry_EntryLabel();
      ((InternalEClassifier) classAnnotatedCreationEntry).addEFeature(attribute0, "entryLabel", 5);
      attribute0 = pp.getEntry_EntryShortDescription();
      ((InternalEClassifier) classAnnotatedCreationEntry).addEFeature(attribute0, "entryShortDescription", 6);
      attribute0 = pp.getEntry_IsDefaultEntry();
      ((InternalEClassifier) classAnnotatedCreationEntry).addEFeature(attribute0, "isDefaultEntry", 7);
      return classAnnotatedCreationEntry;
   }

   /**
    * Initialize the metaobject "AnnotatedCreationEntry".
    */
   protected EClass initClassAnnotatedCreationEntry() {
      EcorePackage ep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
      initClass(
         classAnnotatedCreationEntry,
         (EClass) ep.getEMetaObject(2),
         (annotatedCreationEntryClass != null) ? annotatedCreationEntryClass : (annotatedCreationEntryClass = loadClass("com.ibm.etools.ocm.ocmpalette.AnnotatedCreationEntry")),
         "AnnotatedCreationEntry",
         "com.ibm.etools.ocm.ocmpalette");
      return classAnnotatedCreationEntry;
   }

   /**
    * Add links between the metaobject "AnnotatedCreationEntry" and other
    * metaobjects.
    */
   protected EClass initLinksAnnotatedCreationEntry() {
      // Only palette meta object 2 is added as a super here, matching the absence of
      // creationClass.
      if (isInitializedAnnotatedCreationEntry)
         return classAnnotatedCreationEntry;
      isInitializedAnnotatedCreationEntry = true;
      // add super classes
      InternalEPackage ip = (PalettePackage) RefRegister.getPackage("palette.xmi");
      ((List) ((EGeneralizableElement) classAnnotatedCreationEntry).getESuper()).add(ip.getEMetaObject(2));
      // add the classes
      ((List) getEMetaObjects()).add(classAnnotatedCreationEntry);
      // add attribute
      List attributes = ((EDataStructure) classAnnotatedCreationEntry).getEAttributes();
      // Attributes are listed in slot order, before the reference is added.
      attributes.add(getAnnotatedCreationEntry_AnnotationName());
      attributes.add(getAnnotatedCreationEntry_ObjectCreationEntry());
      // add references
      ((List) ((EStructure) classAnnotatedCreationEntry).getEReferences()).add(getAnnotatedCreationEntry_AnnotationClass());
      return classAnnotatedCreationEntry;
   }

   /**
    * Initialize the feature "AnnotatedCreationEntryAnnotationName".
    */
   private EAttribute initFeatureAnnotatedCreationEntryAnnotationName() {
      // The type is taken by a fixed index from the Ecore package rather than through a named
      // getter.
      EAttribute attr = getAnnotatedCreationEntry_AnnotationName();
      initStructuralFeature(
         attr,
         (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
         "annotationName",
         "AnnotatedCreationEntry",
         "com.ibm.etools.ocm.ocmpalette",
         false,
         false,
         false,
         true);
      return attr;
   }

   /**
    * Initialize the feature "AnnotatedCreationEntryObjectCreationEntry".
    */
   private EAttribute initFeatureAnnotatedCreationEntryObjectCreationEntry() {
      // The type is the palette package's creation tool entry metaclass.
      EAttribute attr = getAnnotatedCreationEntry_ObjectCreationEntry();
      initStructuralFeature(
         attr,
         ((PalettePackage) RefRegister.getPackage("palette.xmi")).getMOFCreationToolEntry(),
         "objectCreationEntry",
         "AnnotatedCreationEntry",
         "com.ibm.etools.ocm.ocmpalette",
         false,
         false,
         false,
         true);
      return attr;
   }

   /**
    * Initialize the feature "AnnotatedCreationEntryAnnotationClass".
    */
   private EReference initFeatureAnnotatedCreationEntryAnnotationClass() {
      // Typed with Ecore's EClassifier metaclass, so annotationClass refers to a classifier.
      EReference reference = getAnnotatedCreationEntry_AnnotationClass();
      initStructuralFeature(
         reference,
         ((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEClassifier(),
         "annotationClass",
         "AnnotatedCreationEntry",
         "com.ibm.etools.ocm.ocmpalette",
         false,
         false,
         false,
         true);
      initReference(reference, null, true, false);
      return reference;
   }

   /**
    * Create the metaobject "ConnectionCreationEntry".
    */
   protected EClass createConnectionCreationEntry() {
      if (classConnectionCreationEntry != null)
         return classConnectionCreationEntry;
      // This class declares no own features, so its inherited features begin at slot 0.
      classConnectionCreationEntry = (EClass) ePackage.eCreateInstance(2);
      return classConnectionCreationEntry;
   }

   /**
    * Create and add the inherited features into this metaobject.
    */
   protected EClass addInheritedFeaturesConnectionCreationEntry() {
      PalettePackage pp = (PalettePackage) RefRegister.getPackage("palette.xmi");
      EReference reference0 = ((PalettePackage) RefRegister.getPackage("palette.xmi")).getMOFCreationToolEntry_CreationClass();
      ((InternalEClassifier) classConnectionCreationEntry).addEFeature(reference0, "creationClass", 0);
      EAttribute attribute0 = pp.getEntry_Icon16Name();
      ((InternalEClassifier) classConnectionCreationEntry).addEFeature(attribute0, "icon16Name", 1);
      EAttribute attribute1 = pp.getEntry_Icon32Name();
      ((InternalEClassifier) classConnectionCreationEntry).addEFeature(attribute1, "icon32Name", 2);
      EAttribute attribute2 = pp.getEntry_EntryLabel();
      ((InternalEClassifier) classConnectionCreationEntry).addEFeature(attribute2, "entryLabel", 3);
      EAttribute attribute3 = pp.getEntry_EntryShortDescription();
      ((InternalEClassifier) classConnectionCreationEntry).addEFeature(attribute3, "entryShortDescription", 4);
      EAttribute attribute4 = pp.getEntry_IsDefaultEntry();
      ((InternalEClassifier) classConnectionCreationEntry).addEFeature(attribute4, "isDefaultEntry", 5);
      return classConnectionCreationEntry;
   }

   /**
    * Initialize the metaobject "ConnectionCreationEntry".
    */
   protected EClass initClassConnectionCreationEntry() {
      EcorePackage ep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
      initClass(
         classConnectionCreationEntry,
         (EClass) ep.getEMetaObject(2),
         (connectionCreationEntryClass != null) ? connectionCreationEntryClass : (connectionCreationEntryClass = loadClass("com.ibm.etools.ocm.ocmpalette.ConnectionCreationEntry")),
         "ConnectionCreationEntry",
         "com.ibm.etools.ocm.ocmpalette");
      return classConnectionCreationEntry;
   }

   /**
    * Add links between the metaobject "ConnectionCreationEntry" and other
    * metaobjects.
    */
   protected EClass initLinksConnectionCreationEntry() {
      // Links only palette meta object 1 as a super and adds no attributes or references of its
      // own.
      if (isInitializedConnectionCreationEntry)
         return classConnectionCreationEntry;
      isInitializedConnectionCreationEntry = true;
      // add super classes
      InternalEPackage ip = (PalettePackage) RefRegister.getPackage("palette.xmi");
      ((List) ((EGeneralizableElement) classConnectionCreationEntry).getESuper()).add(ip.getEMetaObject(1));
      // add the classes
      ((List) getEMetaObjects()).add(classConnectionCreationEntry);
      // no references, and then return.
      return classConnectionCreationEntry;
   }

   /**
    * Creates an instance of the metaobject with the given id, or null for an unknown id.
    */
   public RefObject eCreateInstance(int classifierID) {
      // Ids follow the indexes from createAllClasses; each case goes through getOCMPaletteFactory,
      // which creates the factory on first use.
      switch (classifierID) {
         case 0 :
            return getOCMPaletteFactory().createFunctionCreationEntry();
         case 1 :
            return getOCMPaletteFactory().createAnnotatedCreationEntry();
         case 2 :
            return getOCMPaletteFactory().createConnectionCreationEntry();
         default :
            return null;
      }
   }

   /**
    * Loads the named class, reporting a missing class as NoClassDefFoundError.
    */
   static Class loadClass(String clsName) {
      // Wraps the checked ClassNotFoundException in an unchecked error, so the call can sit inside
      // the conditional expressions passed to initClass.
      try {
         return Class.forName(clsName);
      }
      catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
