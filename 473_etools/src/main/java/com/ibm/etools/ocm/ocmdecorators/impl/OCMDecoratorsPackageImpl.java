package com.ibm.etools.ocm.ocmdecorators.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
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
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.gef.emf.palette.impl.PalettePackageImpl;
import com.ibm.etools.gef.emf.utility.UtilityPackage;
import com.ibm.etools.gef.emf.utility.impl.UtilityPackageImpl;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsFactory;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsPackage;
import com.ibm.etools.ocm.ocmpalette.impl.OCMPalettePackageImpl;

import java.util.List;

public  class OCMDecoratorsPackageImpl 
    extends
    EPackageImpl
   implements
    OCMDecoratorsPackage,
    EPackage {

    

    public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
	   
    // package meta package is referenced from
    private EcorePackage ePackage = null;
    private EcoreFactory eFactory = null;

    // class field instance pointers, classes, and interfaces
    private EClass classClassDecorator = null;    

    // private variables 
    private static boolean isPackageInitialized = false;
    private boolean isInitializedClassDecorator = false;

	/**
	 * The constructor for a package.
	 */
    public OCMDecoratorsPackageImpl() {
        super("OCMDecorators.xmi");
        // The public constructors build the whole metamodel right away, while the protected URI
        // constructor leaves it unbuilt for subclasses.
        initializePackage(null);
    }
    
	/**
	 * Creates the package with the given OCMDecorators factory.
	 * 
	 * @param factory
	 *            that is to be used to create the package
	 */
    public OCMDecoratorsPackageImpl(OCMDecoratorsFactory factory) {
        super("OCMDecorators.xmi");
        initializePackage(factory);
    }
	    
    /**
     * Constructor taking the package URI, without initializing the package.
     * 
     * @param packageUriString
     */
    protected OCMDecoratorsPackageImpl(String packageUriString) {
        super(packageUriString);        
    }
    
    /**
     * The OCMDecorators factory and base structure is initialized here.
     * 
     * @param factory to be initialized
     */
    protected void initializePackage(OCMDecoratorsFactory factory) {
        // create referenced meta packages        
        ePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        eFactory = ePackage.getEcoreFactory();
        
        // Classes must exist before the package identity, metaobject and features are set up,
        // because every later step reads classClassDecorator and assumes it is non-null.
        createAllClasses();
             
        // initialize package parent information
        setNsName("OCMDecorators"); //$NON-NLS-1$
        setNsURI("OCMDecorators.xmi"); //$NON-NLS-1$
        refSetUUID("com.ibm.etools.ocm.ocmdecorators"); //$NON-NLS-1$
        refSetID("OCMDecorators.xmi"); //$NON-NLS-1$     
        refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(26));
        
        // configure factory with default factory instance
        if (factory != null) {
            // The supplied factory is attached only when one is given; a null factory leaves the
            // slot empty for getFactory or init to fill later.
            setEFactoryInstance(factory);
            ((RefBaseObject)factory).refSetMetaObject(
                ((InternalEPackage)ePackage).getEMetaObject(12));
        }
        
        // initialize referenced meta packages.
        // this is necessary because we are extending them 
        // and we will be using their metaobjects when creating
        // the features for this package.

        EcorePackageImpl.init();        
		PalettePackageImpl.init();
		UtilityPackageImpl.init();
		OCMPalettePackageImpl.init();
        
        // add all the inherited features into the parents
        // know this is possible given the inheritance add order requirements
        addAllInheritedFeatures();

        // initialize all the features
        initializeAllFeatures();
        
        // initialize all the classes
        initializeAllClasses();
        
        // initialize all the links between classes
        initializeAllClassLinks();
    }
    
    /**
     * All the classes are created here.
     */
    private void createAllClasses() {
        addEMetaObject(getClassDecorator(),
                       "ClassDecorator",0);
    }
    
    /**
     * All the inherited features are added into the parents here.
     */
    private void addAllInheritedFeatures() {
        addInheritedFeaturesClassDecorator();
    }
    
    /**
     * Initialize all features, class by class.
     */
    private void initializeAllFeatures() {
    	
    	// class -> ClassDecorator
		initFeatureClassDecoratorDisplayNameString();
		initFeatureClassDecoratorShortDescriptionString();
		initFeatureClassDecoratorExpert();
		initFeatureClassDecoratorHidden();
		initFeatureClassDecoratorCustomizerClassname();
		initFeatureClassDecoratorTreeViewClassname();
		initFeatureClassDecoratorGraphViewClassname();
		initFeatureClassDecoratorDefaultPalette();
		initFeatureClassDecoratorDefaultNodeClassname();
		initFeatureClassDecoratorGraphicColor16x16();
		initFeatureClassDecoratorGraphicColor32x32();


    }

    /**
     * Initialize all classes, class by class.
     */
    protected void initializeAllClasses() {
        initClassClassDecorator();
        
    }
    
    /**
     *Initialize all the links between all the classes here.
     */
    protected void initializeAllClassLinks() {       
        //  class -> ClassDecorator
		initLinksClassDecorator();
		
    }
    
    /**
     * Returns the containing extent if the object has a parent.  Otherwise the extent is created.
     * 
     * @return the extent
     */
    public Extent refExtent() {
        Extent extent = super.refExtent();
        if (extent == null) {
            extent = new ExtentAutoKeyImpl();
            // A package that has no parent gets a fresh auto-keyed extent, and a resource for the
            // same URI is made over it before the package is added, so refResource can later read
            // the resource back from this extent.
            ResourceFactoryRegister.getFactory("OCMDecorators.xmi").makeResource("OCMDecorators.xmi", extent);//$NON-NLS-1$ //$NON-NLS-2$
            ((List) extent).add(this);
        }
        return extent;
    }
    
    /**
     * Returns the containing resource if the object has a resource.  Otherwise it is taken from the extent.
     * 
     * @return the resource
     */
    public Resource refResource() {
        Resource resource = super.refResource();
        if (resource == null) {
            // This falls back to the extent, which refExtent creates on demand, so a package
            // without a resource still reports the one tied to its own extent.
            resource = refExtent().getResource();
        }
        return resource;
    }    
    
    /**
     * @see com.ibm.etools.emf.ecore.EPackage#getFactory()
     */
    public RefFactory getFactory() {
        // The factory is created lazily on first use and then cached through setEFactoryInstance,
        // so later calls return the same instance.
        EFactory eFactory = getEFactoryInstance();
        if (eFactory != null) return eFactory;
        eFactory = new OCMDecoratorsFactoryImpl(); 
        setEFactoryInstance(eFactory);
        return eFactory; 
    }
    
    /**
     * Returns whether the package has been initialized: needed because one package can be inited from
     *  alot of places.
     */  
    protected static boolean isPackageInitialized() {
        // The flag is static and shared by every instance, so once any path has started init, all
        // later calls to init() do nothing.
        return isPackageInitialized;    
    }
    
    /**
     * Method to mark the package as initialized: needed because one package can be inited from
     *  alot of places.
     */  
    protected static void markPackageInitialized() {
         isPackageInitialized=true;     
    }
    
    /**
     * Initialize all meta packages, classes, features, etc. This needs to be called by the factory to create
     * the initial model.
     */
    public static void init()  {
        // prevent extra init from occuring
    	if(isPackageInitialized()){
            return;    		
    	}
    	
    	// initialize package as well as needed package hierarchy
    	OCMDecoratorsPackage pkg = null;
        
        // mark package as being initialized
        markPackageInitialized();  
        
        try {                 
			pkg = (OCMDecoratorsPackage)
				(RefRegister.getPackage("OCMDecorators.xmi")); //$NON-NLS-1$
	    }	         
		catch (PackageNotRegisteredException pnre1) {
		    
			// The constructor registers nothing on its own here; it runs initializePackage with a
			// null factory, so a factory is attached afterwards only when none was set during
			// construction.
			EPackage newPackage = new OCMDecoratorsPackageImpl();
			// With a null factory passed to the constructor, initializePackage skips
			// setEFactoryInstance, so this branch normally supplies the factory.
			if (newPackage.getEFactoryInstance() == null) {
			    newPackage.setEFactoryInstance(
					new OCMDecoratorsFactoryImpl());
	        }	
        }    
    }
       
    // getters -------------------------------------

    /**
     *  Returns the meta object for class {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator <em>ClassDecorator</em>}.
     */
    public EClass getClassDecorator() {
		if (classClassDecorator == null) {
			classClassDecorator = createClassDecorator();
		}
		return classClassDecorator;
    }    

    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDisplayNameString <em>m_DisplayNameString</em>}.
     */
    public EAttribute getClassDecorator_DisplayNameString() {
        // Feature getters look up by the slot index given in createClassDecorator, so the first
        // argument here must match the third argument of the addEFeature call for the same name;
        // displayNameString is slot 0 and graphicColor32x32 is slot 10.
        return (EAttribute)getClassDecorator().getEFeature(0, 0, "OCMDecorators.xmi");		 
    }
    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getShortDescriptionString <em>m_ShortDescriptionString</em>}.
     */
    public EAttribute getClassDecorator_ShortDescriptionString() {
        return (EAttribute)getClassDecorator().getEFeature(1, 0, "OCMDecorators.xmi");		 
    }
    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getExpert <em>m_Expert</em>}.
     */
    public EAttribute getClassDecorator_Expert() {
        return (EAttribute)getClassDecorator().getEFeature(2, 0, "OCMDecorators.xmi");		 
    }
    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getHidden <em>m_Hidden</em>}.
     */
    public EAttribute getClassDecorator_Hidden() {
        return (EAttribute)getClassDecorator().getEFeature(3, 0, "OCMDecorators.xmi");		 
    }
    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getCustomizerClassname <em>m_CustomizerClassname</em>}.
     */
    public EAttribute getClassDecorator_CustomizerClassname() {
        return (EAttribute)getClassDecorator().getEFeature(4, 0, "OCMDecorators.xmi");		 
    }
    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getTreeViewClassname <em>m_TreeViewClassname</em>}.
     */
    public EAttribute getClassDecorator_TreeViewClassname() {
        return (EAttribute)getClassDecorator().getEFeature(5, 0, "OCMDecorators.xmi");		 
    }
    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphViewClassname <em>m_GraphViewClassname</em>}.
     */
    public EAttribute getClassDecorator_GraphViewClassname() {
        return (EAttribute)getClassDecorator().getEFeature(6, 0, "OCMDecorators.xmi");		 
    }
    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDefaultPalette <em>m_DefaultPalette</em>}.
     */
    public EAttribute getClassDecorator_DefaultPalette() {
        return (EAttribute)getClassDecorator().getEFeature(7, 0, "OCMDecorators.xmi");		 
    }
    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDefaultNodeClassname <em>m_DefaultNodeClassname</em>}.
     */
    public EAttribute getClassDecorator_DefaultNodeClassname() {
        return (EAttribute)getClassDecorator().getEFeature(8, 0, "OCMDecorators.xmi");		 
    }
    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphicColor16x16 <em>m_GraphicColor16x16</em>}.
     */
    public EAttribute getClassDecorator_GraphicColor16x16() {
        return (EAttribute)getClassDecorator().getEFeature(9, 0, "OCMDecorators.xmi");		 
    }
    /**
     * Returns the meta feature for feature {@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphicColor32x32 <em>m_GraphicColor32x32</em>}.
     */
    public EAttribute getClassDecorator_GraphicColor32x32() {
        return (EAttribute)getClassDecorator().getEFeature(10, 0, "OCMDecorators.xmi");		 
    }

    public OCMDecoratorsFactory getOCMDecoratorsFactory()
    {
        // The cast holds only if getFactory returns the OCMDecorators factory, which is the case
        // when getFactory creates the factory itself.
        return (OCMDecoratorsFactory) this.getFactory();
    }
    
    // internal metamodel create methods -----------------------

    protected EClass createClassDecorator() {	
    	
    	// The guard makes this safe to call from getClassDecorator and from createAllClasses
    	// without building the class and its attributes twice.
    	if (classClassDecorator != null) {
    		return classClassDecorator;
    	}
    
		classClassDecorator = 
			(EClass) ePackage.eCreateInstance(2);
		
		// Each attribute gets a fixed slot index that the getters and initFeature methods rely on;
		// the order of these calls and their numbers must stay in step with getEFeature in the
		// getters.
		EAttribute m_DisplayNameString = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_DisplayNameString, 
			"displayNameString", 0); //$NON-NLS-1$
		EAttribute m_ShortDescriptionString = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_ShortDescriptionString, 
			"shortDescriptionString", 1); //$NON-NLS-1$
		EAttribute m_Expert = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_Expert, 
			"expert", 2); //$NON-NLS-1$
		EAttribute m_Hidden = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_Hidden, 
			"hidden", 3); //$NON-NLS-1$
		EAttribute m_CustomizerClassname = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_CustomizerClassname, 
			"customizerClassname", 4); //$NON-NLS-1$
		EAttribute m_TreeViewClassname = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_TreeViewClassname, 
			"treeViewClassname", 5); //$NON-NLS-1$
		EAttribute m_GraphViewClassname = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_GraphViewClassname, 
			"graphViewClassname", 6); //$NON-NLS-1$
		EAttribute m_DefaultPalette = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_DefaultPalette, 
			"defaultPalette", 7); //$NON-NLS-1$
		EAttribute m_DefaultNodeClassname = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_DefaultNodeClassname, 
			"defaultNodeClassname", 8); //$NON-NLS-1$
		EAttribute m_GraphicColor16x16 = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_GraphicColor16x16, 
			"graphicColor16x16", 9); //$NON-NLS-1$
		EAttribute m_GraphicColor32x32 = 
			(EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classClassDecorator).addEFeature(
			m_GraphicColor32x32, 
			"graphicColor32x32", 10); //$NON-NLS-1$

        return classClassDecorator;           
    }
    
    /**
     * This reads classClassDecorator directly without a null check, so it must run only after
     * createAllClasses.
     */
    protected EClass addInheritedFeaturesClassDecorator() {
		// super feature: EDecorator.EDecorates				
		EReference f_eDecorates =
			((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEDecorator_EDecorates();
        ((InternalEClassifier) classClassDecorator).addEFeature(f_eDecorates, "eDecorates", 11);        
 
		EcorePackage epk = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		// super feature: EObject.EID				
		EAttribute f_eid = epk.getEObject_EID();
        ((InternalEClassifier) classClassDecorator).addEFeature(f_eid, "eID", 12);       
		// super feature: EObject.eObjectContainer				
		EReference f_eObjectContainer = epk.getEObject_EObjectContainer();
        ((InternalEClassifier) classClassDecorator).addEFeature(f_eObjectContainer, "eObjectContainer", 13);    
		// super feature: EObject.eObjectContains				
		EReference f_eObjectContains = epk.getEObject_EObjectContains();
        ((InternalEClassifier) classClassDecorator).addEFeature(f_eObjectContains, "eObjectContains", 14);    
		// super feature: EObject.eMetaObj				
		EReference f_eMetaObj = epk.getEObject_EMetaObj();
        ((InternalEClassifier) classClassDecorator).addEFeature(f_eMetaObj, "eMetaObj", 15);             
        return classClassDecorator;
    }
  
    // internal metamodel create links methods -----------------------

    //  util method to init classes. a bit brute force

    //  class ClassDecorator
    protected EClass initClassClassDecorator() {
        EcorePackage epk = (EcorePackage) RefRegister.getPackage("ecore.xmi");		
        // The Java class is loaded once and cached in the static field; if it cannot be found,
        // classForName throws NoClassDefFoundError instead of returning null.
        initClass(classClassDecorator, 
				  (EClass) epk.getEMetaObject(2),  
				  classDecoratorClass != null ? classDecoratorClass : (classDecoratorClass = classForName("com.ibm.etools.ocm.ocmdecorators.ClassDecorator")), "ClassDecorator",  //$NON-NLS-1$ //$NON-NLS-2$
      			  "com.ibm.etools.ocm.ocmdecorators");
        return classClassDecorator;
    } 
    
    protected EClass initLinksClassDecorator() {

        // makes sure relationships are not added twice
        if (isInitializedClassDecorator) {           
            return classClassDecorator;
        }
        isInitializedClassDecorator = true;

        EcorePackage epk = (EcorePackage) RefRegister.getPackage("ecore.xmi");
      
        // super
        List eSuperClasses = (List) ((EGeneralizableElement) classClassDecorator).getESuper();
        eSuperClasses.add(epk.getEMetaObject(8));
        
        // all meta objects defined in package
        List eMetaObjects = (List) getEMetaObjects();
        eMetaObjects.add(classClassDecorator);
		
        // all attributes and references defined in class
		List classFeatures = ((EDataStructure)classClassDecorator).getEAttributes();
		// Attributes are added in slot order 0 to 10, which keeps the class's attribute list in
		// the same order as the feature indices.
		classFeatures.add((EAttribute)getClassDecorator_DisplayNameString());
		classFeatures.add((EAttribute)getClassDecorator_ShortDescriptionString());
		classFeatures.add((EAttribute)getClassDecorator_Expert());
		classFeatures.add((EAttribute)getClassDecorator_Hidden());
		classFeatures.add((EAttribute)getClassDecorator_CustomizerClassname());
		classFeatures.add((EAttribute)getClassDecorator_TreeViewClassname());
		classFeatures.add((EAttribute)getClassDecorator_GraphViewClassname());
		classFeatures.add((EAttribute)getClassDecorator_DefaultPalette());
		classFeatures.add((EAttribute)getClassDecorator_DefaultNodeClassname());
		classFeatures.add((EAttribute)getClassDecorator_GraphicColor16x16());
		classFeatures.add((EAttribute)getClassDecorator_GraphicColor32x32());

		return classClassDecorator;	
    }         
    
    // features create links methods -----------------------
    
	// class -> ClassDecorator
	//	 feature -> displayNameString
	private EAttribute initFeatureClassDecoratorDisplayNameString() {
		EAttribute f =  getClassDecorator_DisplayNameString();
		initStructuralFeature(
			f, 
			((UtilityPackage) RefRegister.getPackage("utility.xmi")).getAbstractString(), 
			"displayNameString", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}

	//	 feature -> shortDescriptionString
	private EAttribute initFeatureClassDecoratorShortDescriptionString() {
		EAttribute f =  getClassDecorator_ShortDescriptionString();
		initStructuralFeature(
			f, 
			((UtilityPackage) RefRegister.getPackage("utility.xmi")).getAbstractString(), 
			"shortDescriptionString", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}


	//	 feature -> expert
	private EAttribute initFeatureClassDecoratorExpert() {
		EAttribute f =  getClassDecorator_Expert();
		initStructuralFeature(
			f, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37), 
			"expert", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}

	//	 feature -> hidden
	private EAttribute initFeatureClassDecoratorHidden() {
		EAttribute f =  getClassDecorator_Hidden();
		initStructuralFeature(
			f, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(37), 
			"hidden", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}

	//	 feature -> customizerClassname
	private EAttribute initFeatureClassDecoratorCustomizerClassname() {
		EAttribute f =  getClassDecorator_CustomizerClassname();
		initStructuralFeature(
			f, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), 
			"customizerClassname", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}

	//	 feature -> treeViewClassname
	private EAttribute initFeatureClassDecoratorTreeViewClassname() {
		EAttribute f =  getClassDecorator_TreeViewClassname();
		initStructuralFeature(
			f, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), 
			"treeViewClassname", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}

	//	 feature -> graphViewClassname
	private EAttribute initFeatureClassDecoratorGraphViewClassname() {
		EAttribute f =  getClassDecorator_GraphViewClassname();
		initStructuralFeature(
			f, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), 
			"graphViewClassname", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}

	//	 feature -> defaultPalette
	private EAttribute initFeatureClassDecoratorDefaultPalette() {
		EAttribute f =  getClassDecorator_DefaultPalette();
		initStructuralFeature(
			f, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), 
			"defaultPalette", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}

	//	 feature -> defaultNodeClassname
	private EAttribute initFeatureClassDecoratorDefaultNodeClassname() {
		EAttribute f =  getClassDecorator_DefaultNodeClassname();
		initStructuralFeature(
			f, 
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48), 
			"defaultNodeClassname", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}

	//	 feature -> graphicColor16x16
	private EAttribute initFeatureClassDecoratorGraphicColor16x16() {
		EAttribute f =  getClassDecorator_GraphicColor16x16();
		initStructuralFeature(
			f, 
			((UtilityPackage) RefRegister.getPackage("utility.xmi")).getGraphic(), 
			"graphicColor16x16", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}

	//	 feature -> graphicColor32x32
	private EAttribute initFeatureClassDecoratorGraphicColor32x32() {
		EAttribute f =  getClassDecorator_GraphicColor32x32();
		initStructuralFeature(
			f, 
			((UtilityPackage) RefRegister.getPackage("utility.xmi")).getGraphic(), 
			"graphicColor32x32", "ClassDecorator", "com.ibm.etools.ocm.ocmdecorators", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			false, false, false, true);
		return f;
	}

    // util method to create java instances
     
    public RefObject eCreateInstance(int eClassID) {
        // Only ID 0, the ClassDecorator slot given in createAllClasses, has a Java type here; any
        // other ID returns null rather than throwing.
        switch (eClassID){
            case 0:
            {
                return getOCMDecoratorsFactory().createClassDecorator();
            }            
            default:
                return null;
        }
    } 

    /* 
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
   static Class classForName(String className) {
      try { 
         return Class.forName(className);
      } catch (ClassNotFoundException x) {
         // The checked exception becomes an error, so callers such as initClassClassDecorator do
         // not need a throws clause, but a missing class stops initialization.
         throw new NoClassDefFoundError(x.getMessage());
      } 
   }
    
   // classes
   static Class classDecoratorClass;
   
}
