package com.ibm.etools.rad.model.visual.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.ENamespace;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.impl.ModelPackageGenImpl;
import com.ibm.etools.rad.model.visual.VisualFactory;
import com.ibm.etools.rad.model.visual.VisualPackage;
import com.ibm.etools.rad.model.visual.gen.VisualFactoryGen;
import com.ibm.etools.rad.model.visual.gen.VisualPackageGen;
import com.ibm.etools.rad.model.visual.impl.VisualFactoryImpl;
import com.ibm.etools.rad.model.visual.impl.VisualPackageImpl;
import com.ibm.etools.rad.model.visual.impl.VisualPartImpl;

import java.util.List;

public abstract class VisualPackageGenImpl extends EPackageImpl implements VisualPackageGen, EPackage {

public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	private EcorePackage ePackage = null;
    private EcoreFactory eFactory = null;
	private EClass classVisualPart = null;
	private EClass classWebVisualPart = null;
	private EClass classVisualStore = null;
	private EEnum classWebVisualPartType = null;

	private static boolean isPackageInitialized = false;
	private boolean isInitializedVisualPart = false;
	private boolean isInitializedWebVisualPart = false;
	private boolean isInitializedVisualStore = false;
	private boolean isInitializedWebVisualPartType = false;
	static Class eClassImplClass;
	static Class visualPartClass;
	static Class webVisualPartClass;
	static Class visualStoreClass;
	static Class visualPartImplClass;

	/**
	 * VisualPackageImpl constructor 
	 */
	protected VisualPackageGenImpl() {
		super("visual.xmi");
			
		initializePackage(null);
	}
		
	/**
	 * VisualPackageImpl constructor 
	 */
	protected VisualPackageGenImpl(VisualFactory factory) {
		super("visual.xmi");
		
		initializePackage(factory);
	}
  
  /**
   * VisualPackageImpl constructor 
   */
  protected VisualPackageGenImpl(String URI) {
    super(URI);

  }

  /**
   * initializePackage in this class and vertically in super classes.
   * Stages:
   * class generation (local to package, not on inheritance hierarchy)
   * package set properties(prefix,URI) 
   * feature addition (to local classes, link all inherited features)
   * feature initialization  (initializeAllFeatures() links all referenced features)
   * class initialization (initializeAllClasses())
   * class link (initializeAllClassLinks() intra-package, recursive on inheritance hierachy)
   */

  protected void initializePackage(VisualFactory factory) {

    // The ecore package must already be registered under "ecore.xmi"; every later step reads meta
    // objects and feature instances from ePackage and eFactory, so these two fields have to be set
    // before createAllClasses().
    ePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
    eFactory = ePackage.getEcoreFactory();

    // Step 1 - Class generation in the inheritance hierarchy 
    createAllClasses();

 	// Step 2 - Package & Factory setup
    setNsName("visual");
    setNsURI("visual.xmi");
  
 	// Step 3 - Package metaobject  setup
   	((RefBaseObjectImpl) this).refSetUUID("com.ibm.etools.rad.model.visual");
    ((RefBaseObjectImpl)this).refSetID("visual.xmi");
    ((RefBaseObjectImpl)this).refSetMetaObject(((InternalEPackage) ePackage).getEMetaObject(26));
    if (factory != null) {
      setEFactoryInstance(factory);
      ((RefBaseObject) factory).refSetMetaObject(((InternalEPackage) ePackage).getEMetaObject(12));
    }

    // Step 4 - Super package setup
    ModelPackageGenImpl.init(); // add super package

    // Step 5 - Load feature set defined on super classes
    addAllInheritedFeatures();

    // Step 6 - Local feature set definition
    initializeAllFeatures();

    // Step 7 - Local Class setup, not the one inherited from 
    initializeAllClasses();

    // Step 8 - Attach root's EMetaObjectList and other EPackage-specific relationships
    //          Recursive on superclass hierarchy for the contents.
    initializeAllClassLinks();
  }

  /**
   * EClass Generation for the classes of this package.
   */
  private void createAllClasses() {
    // The index given here is the classifier index that the getters pass as the second argument of
    // getEFeature: 0 VisualPart, 1 WebVisualPart, 2 VisualStore, 3 WebVisualPartType. Reordering
    // these lines without changing the getters would make the getters return features of the wrong
    // class.
    addEMetaObject(getVisualPart(),"VisualPart", 0);
	addEMetaObject(getWebVisualPart(),"WebVisualPart", 1);
	addEMetaObject(getVisualStore(),"VisualStore", 2);
	addEMetaObject(getWebVisualPartType(),"WebVisualPartType", 3);
  }

   /**
   * Attach all inherited features. 
   */
   private void addAllInheritedFeatures() {
	 // Runs after every class has been created, because WebVisualPart copies the feature objects
	 // that createVisualPart put on VisualPart.
	 addInheritedFeaturesVisualPart();
	 addInheritedFeaturesWebVisualPart();
	 addInheritedFeaturesVisualStore();
	 addInheritedFeaturesWebVisualPartType();
   }

   /**
   * Initialize all of the locally defined features of each 
   * class of this package. Do not initialize inherited features.
   */
   private void initializeAllFeatures() {
	 // Features are typed here, before initializeAllClassLinks adds default values and puts them
	 // into the attribute and reference lists.
	 initFeatureVisualPartRelativePath();
	 initFeatureVisualPartAbsolutePath();
	 initFeatureVisualPartName();
	 initFeatureVisualPartRADBase();
	 initFeatureWebVisualPartPartType();
	 initFeatureVisualStoreVisualPart();
	 initLiteralWebVisualPartTypeSTYLESHEET();
	 initLiteralWebVisualPartTypeLOGO();
   }
   
   /**
   * Initialize all the local classes in this package
   */
   protected void initializeAllClasses() {
	 initClassVisualPart();
	 initClassWebVisualPart();
	 initClassVisualStore();
 	 initClassWebVisualPartType();
   }  

   /**
   * Link the classes of this package into the package meta object list.
   */
   protected void initializeAllClassLinks() {
 	initLinksVisualPart();
 	initLinksWebVisualPart();
 	initLinksVisualStore();
 	initLinksWebVisualPartType();
   }
   
   /**
   * Return the default extent of the package.
   */
  public Extent refExtent() {
    // When no extent exists yet, a new one is created, a resource is made for it under
    // "visual.xmi", and this package is added to it. Later calls find the extent through
    // super.refExtent() only if that resource step records it.
    Extent extent = super.refExtent();

    if (extent == null) {
      extent = new ExtentAutoKeyImpl();
      ResourceFactoryRegister.getFactory("visual.xmi").makeResource("visual.xmi", extent);
      ((List) extent).add(this);
    }
    return extent;
  }

  /**
   * Return the default resource of the package, if the package is 
   * actively managed by a resource.
   */
  public Resource refResource() {
    Resource resource = super.refResource();

    // Without a resource of its own, the package falls back to the resource of its default extent,
    // which refExtent() may create on this call.
    if (resource == null)
      resource = refExtent().getResource();

    return resource;
  }

  /**
   * Return the related factory, creating it when none is set.
   */

  public RefFactory getFactory() {
    // The factory is created lazily and kept, so every later call returns the same instance.
    EFactory eFactory = getEFactoryInstance();
    if(eFactory != null)
      return eFactory;
        
    eFactory = new VisualFactoryImpl();
    setEFactoryInstance(eFactory);
    return eFactory;
  }      
       
  /*
   * Internal support
   */
  protected static boolean isPackageInitialized() {
    return isPackageInitialized;
  }

  protected static void markPackageInitialized() {
    // Set before the registry lookup, so a nested init() call made while this package is being
    // built returns at once instead of recursing; it stays set even if construction fails, so a
    // second call never retries.
    isPackageInitialized = true;
  }
  


public static void init() {
  if (isPackageInitialized())
    return; 
      
  Object eP = null;
 
  markPackageInitialized();
  
  // A registered "visual.xmi" package means another instance already exists and nothing more is
  // done; only a PackageNotRegisteredException leads to building a new VisualPackageImpl, whose
  // constructor runs initializePackage(null).
  try {
    VisualPackage rP = (VisualPackage) RefRegister.getPackage("visual.xmi");
  } catch (PackageNotRegisteredException e) {
    // not registered yet: create the package and its factory
    eP = new VisualPackageImpl();
    // The no-argument constructor passes a null factory, so no factory is set there; this branch
    // attaches a VisualFactoryImpl so getFactory() finds one instead of building another.
    if (((VisualPackage)eP).getEFactoryInstance() == null)
        ((VisualPackage)eP).setEFactoryInstance(new VisualFactoryImpl());
  }
}
 
    /**
     * Getter for the EClass that corresponds to VisualPart
     */
    public EClass getVisualPart() {
        if (classVisualPart == null)
            classVisualPart = createVisualPart();
        return classVisualPart;
    } /* getVisualPart() */

    /**
     * Getter for the VisualPart EAttribute RelativePath
     */
    public EAttribute getVisualPart_RelativePath() {
   		// The first argument is the feature slot inside the class and the second is the classifier
   		// index from createAllClasses; slots 0 to 3 of VisualPart match the order used in
   		// createVisualPart.
   		EAttribute eAttribute = (EAttribute) ((EClassifier) getVisualPart()).getEFeature(0, 0, "visual.xmi");
		return eAttribute;
    }

    /**
     * Getter for the VisualPart EAttribute AbsolutePath
     */
    public EAttribute getVisualPart_AbsolutePath() {
   		EAttribute eAttribute = (EAttribute) ((EClassifier) getVisualPart()).getEFeature(1, 0, "visual.xmi");
		return eAttribute;
    }
 
    /**
     * Getter for the VisualPart EAttribute Name
     */
    public EAttribute getVisualPart_Name() {
   		EAttribute eAttribute = (EAttribute) ((EClassifier) getVisualPart()).getEFeature(2, 0, "visual.xmi");
		return eAttribute;
    }

    /**
     * Getter for the VisualPart EReference RADBase
     */
    public EReference getVisualPart_RADBase() {
   		EReference eReference = (EReference) ((EClassifier) getVisualPart()).getEFeature(3, 0, "visual.xmi");  
   		return eReference;
    }
    
    /**
     * Getter for the EClass that corresponds to WebVisualPart
     */
    public EClass getWebVisualPart() {
        if (classWebVisualPart == null)
            classWebVisualPart = createWebVisualPart();
        return classWebVisualPart;
    } /* getWebVisualPart() */

    /**
     * Getter for the WebVisualPart EAttribute PartType
     */
    public EAttribute getWebVisualPart_PartType() {
   		// WebVisualPart keeps its own partType in slot 0; slots 1 to 4 hold the features copied
   		// from VisualPart in addInheritedFeaturesWebVisualPart.
   		EAttribute eAttribute = (EAttribute) ((EClassifier) getWebVisualPart()).getEFeature(0, 1, "visual.xmi");
		return eAttribute;
    }

    /**
     * Getter for the EClass that corresponds to VisualStore
     */
    public EClass getVisualStore() {
        if (classVisualStore == null)
            classVisualStore = createVisualStore();
        return classVisualStore;
    } /* getVisualStore() */

    /**
     * Getter for the VisualStore EReference VisualPart
     */
    public EReference getVisualStore_VisualPart() {
   		EReference eReference = (EReference) ((EClassifier) getVisualStore()).getEFeature(0, 2, "visual.xmi");  
   		return eReference;
    }
    
    /**
     * Getter for the EEnum that corresponds to WebVisualPartType
     */
    public EEnum getWebVisualPartType() {
        if (classWebVisualPartType == null)
            classWebVisualPartType = createWebVisualPartType();
        return classWebVisualPartType;
    } /* getWebVisualPartType() */

    /**
     * Getter for the literal WebVisualPartType EEnumLiteral STYLESHEET
     */
    public EEnumLiteral getWebVisualPartType_STYLESHEET() {
   		EEnumLiteral eEnumLiteral = (EEnumLiteral) ((EClassifier) getWebVisualPartType()).getEFeature(0, 3, "visual.xmi");
		return eEnumLiteral;
    }
 
    /**
     * Getter for the literal WebVisualPartType EEnumLiteral LOGO
     */
    public EEnumLiteral getWebVisualPartType_LOGO() {
   		EEnumLiteral eEnumLiteral = (EEnumLiteral) ((EClassifier) getWebVisualPartType()).getEFeature(1, 3, "visual.xmi");
		return eEnumLiteral;
    }
 
    public VisualFactory getVisualFactory(){
        return (VisualFactory) getFactory();
    }
    
    /**
     * Create the EClass VisualPart
     */
    protected EClass createVisualPart() {
        // Guards against a getter and createAllClasses both creating the class; the first instance
        // is kept so that the features already attached to it stay valid.
        if (classVisualPart != null)
            return classVisualPart; // never overwrite existing instance

			//  Instantiate EClass from the ecore factory    
			classVisualPart = (EClass)((InstantiatorCollection)eFactory).getInstance(
               (eClassImplClass == null
                       ? ((eClassImplClass=classForName("com.ibm.etools.emf.ecore.impl.EClassImpl")))
                       : eClassImplClass));

            // EFeatures instantiated from the ecore package
             EAttribute relativePath = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
            ((InternalEClassifier) classVisualPart).addEFeature(relativePath,"relativePath", 0);
            EAttribute absolutePath = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
            ((InternalEClassifier) classVisualPart).addEFeature(absolutePath,"absolutePath", 1);
            EAttribute name = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
            ((InternalEClassifier) classVisualPart).addEFeature(name,"name", 2);
            // Ecore instance 29 is used for references and 0 for attributes, matching the
            // EReference and EAttribute casts.
            EReference rADBase = (EReference) ((EPackage) ePackage).eCreateInstance(29);
            ((InternalEClassifier) classVisualPart).addEFeature(rADBase,"RADBase", 3);
            
        return classVisualPart;
    } /* createVisualPart() */

    /**
     * Return the EClass VisualPart; it has no inherited features.
     */
    protected EClass addInheritedFeaturesVisualPart() {
         return classVisualPart;
    } /* addInherited FeaturesVisualPart() */
        
    /**
     * Initialize the local EClass VisualPart.
     */
    protected EClass initClassVisualPart() {
		InternalEPackage iep = (InternalEPackage) RefRegister.getPackage("ecore.xmi");
        initClass(classVisualPart, 
			      (EClass) iep.getEMetaObject(2),
			      visualPartClass == null
			        ? (visualPartClass=classForName("com.ibm.etools.rad.model.visual.VisualPart")) : visualPartClass, 
			      "VisualPart", 
			      "com.ibm.etools.rad.model.visual");
                   
    	return classVisualPart;
    } /* initClassVisualPart() */

    /**
     * Link the local EClass VisualPart into the package.
     */
    protected EClass initLinksVisualPart() {
        List eMetaObjects;
        List eAttributes;

        // The flag makes linking run once even though initLinksWebVisualPart also calls this
        // method; a second pass would add VisualPart to the meta object and attribute lists again.
        if (isInitializedVisualPart) 
            return classVisualPart;
        
		isInitializedVisualPart = true;

        eMetaObjects = (List) getEMetaObjects();
        eMetaObjects.add(classVisualPart);

        // EAttribute 
    	eAttributes = ((EDataStructure) classVisualPart).getEAttributes();
        ((RefStructuralFeature)getVisualPart_RelativePath()).refAddDefaultValue("\""+""+"\"");
        eAttributes.add(getVisualPart_RelativePath());
        ((RefStructuralFeature)getVisualPart_AbsolutePath()).refAddDefaultValue("\""+""+"\"");
        eAttributes.add(getVisualPart_AbsolutePath());
        ((RefStructuralFeature)getVisualPart_Name()).refAddDefaultValue("\""+""+"\"");
        eAttributes.add(getVisualPart_Name());        
        // EReference 
        List eReferences = (List) ((EStructure) classVisualPart).getEReferences(); 
        eReferences.add(getVisualPart_RADBase());

        return classVisualPart;
    } /* initLinksVisualPart() */
  
    /**
     * The EAttribute Relative Path 
     */
    private EAttribute initFeatureVisualPartRelativePath() {  
        EAttribute eAttribute; 
        eAttribute = getVisualPart_RelativePath();
       initStructuralFeature(eAttribute,
            	(EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
            	"relativePath", 
				"VisualPart",  
				"com.ibm.etools.rad.model.visual",
            	false,false,false,true);
        return eAttribute;
    }
   
    /**
     * The EAttribute Absolute Path 
     */
    private EAttribute initFeatureVisualPartAbsolutePath() {  
        EAttribute eAttribute; 
        eAttribute = getVisualPart_AbsolutePath();
       initStructuralFeature(eAttribute,
            	(EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
            	"absolutePath", 
				"VisualPart",  
				"com.ibm.etools.rad.model.visual",
            	false,false,false,true);
        return eAttribute;
    }
 
    /**
     * The EAttribute Name 
     */
    private EAttribute initFeatureVisualPartName() {  
        EAttribute eAttribute; 
        eAttribute = getVisualPart_Name();
       initStructuralFeature(eAttribute,
            	(EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
            	"name", 
				"VisualPart",  
				"com.ibm.etools.rad.model.visual",
            	false,false,false,true);
        return eAttribute;
    }
 
    /**
     * The EReference RADBase 
     */
    private EReference initFeatureVisualPartRADBase() {  
        EReference eReference; 
        eReference = getVisualPart_RADBase();
        initStructuralFeature(eReference,
            	(((ModelPackage)RefRegister.getPackage("core.xmi")).getRADBase()),
            	"RADBase", 
				"VisualPart",  
				"com.ibm.etools.rad.model.visual",
            	false,false, false,true);
        // Same settings as VisualStore's reference except for the last flag, which is false here
        // and true there.
        initReference(eReference,null,true,false);
        return eReference;
    }
  		 
    /**
     * Create the EClass WebVisualPart
     */
    protected EClass createWebVisualPart() {
        if (classWebVisualPart != null)
            return classWebVisualPart; // never overwrite existing instance

			//  Instantiate EClass from the ecore factory    
			classWebVisualPart = (EClass)((InstantiatorCollection)eFactory).getInstance(
               (eClassImplClass == null
                       ? ((eClassImplClass=classForName("com.ibm.etools.emf.ecore.impl.EClassImpl")))
                       : eClassImplClass));

            // EFeatures instantiated from the ecore package
            EAttribute partType = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
            ((InternalEClassifier) classWebVisualPart).addEFeature(partType,"partType", 0);
            
        return classWebVisualPart;
    } /* createWebVisualPart() */

    /**
     * Add the features inherited from VisualPart to the EClass WebVisualPart.
     */
    protected EClass addInheritedFeaturesWebVisualPart() {
        // Add EAttributes of the superclass hierarchy 

        EAttribute relativePath = getVisualPart_RelativePath();// inherited attribute from 0 -> n
        ((InternalEClassifier) classWebVisualPart).addEFeature(relativePath,"relativePath", 1);

        EAttribute absolutePath = getVisualPart_AbsolutePath();// inherited attribute from 0 -> n
        ((InternalEClassifier) classWebVisualPart).addEFeature(absolutePath,"absolutePath", 2);

        EAttribute name = getVisualPart_Name();// inherited attribute from 0 -> n
        ((InternalEClassifier) classWebVisualPart).addEFeature(name,"name", 3);
 
        // Add EReferences of the superclass hierarchy 

        EReference rADBase = getVisualPart_RADBase();// inherited reference from 0 -> n
        ((InternalEClassifier) classWebVisualPart).addEFeature(rADBase,"RADBase", 4);

         return classWebVisualPart;
    } /* addInherited FeaturesWebVisualPart() */
        
    /**
     * Initialize the local EClass WebVisualPart.
     */
    protected EClass initClassWebVisualPart() {
		InternalEPackage iep = (InternalEPackage) RefRegister.getPackage("ecore.xmi");
        initClass(classWebVisualPart, 
			      (EClass) iep.getEMetaObject(2),
			      webVisualPartClass == null
			        ? (webVisualPartClass=classForName("com.ibm.etools.rad.model.visual.WebVisualPart")) : webVisualPartClass, 
			      "WebVisualPart", 
			      "com.ibm.etools.rad.model.visual");
    
    	return classWebVisualPart;
    } /* initClassWebVisualPart() */

    /**
     * Link the local EClass WebVisualPart and its superclass into the package.
     */
    protected EClass initLinksWebVisualPart() {
        List eMetaObjects;
        List eAttributes;
        List superTypes;

        if (isInitializedWebVisualPart) 
            return classWebVisualPart;
        
		isInitializedWebVisualPart = true;

		// Link in the superclass hierarchy 
		initLinksVisualPart();

    	superTypes = (List) ((EGeneralizableElement) classWebVisualPart).getESuper();
    	// Meta object 0 is VisualPart, the first classifier registered in createAllClasses.
    	superTypes.add(getEMetaObject(0));
	
        eMetaObjects = (List) getEMetaObjects();
        eMetaObjects.add(classWebVisualPart);

        // EAttribute 
    	eAttributes = ((EDataStructure) classWebVisualPart).getEAttributes();
        ((RefStructuralFeature)getWebVisualPart_PartType()).refAddDefaultValue(((ENamespace)
        	getWebVisualPartType()).getENamedElement("STYLESHEET"));
        eAttributes.add(getWebVisualPart_PartType());        

		return classWebVisualPart;
    } /* initLinksWebVisualPart() */
  
    /**
     * The EAttribute PartType 
     */
    private EAttribute initFeatureWebVisualPartPartType() {  
        EAttribute eAttribute; 
        eAttribute = getWebVisualPart_PartType();
       initStructuralFeature(eAttribute,
            	getWebVisualPartType(),
            	"partType", 
				"WebVisualPart",  
				"com.ibm.etools.rad.model.visual",
            	false,false, false,true);
        return eAttribute;
    }
 
    /**
     * Create the EClass VisualStore
     */
    protected EClass createVisualStore() {
        if (classVisualStore != null)
            return classVisualStore; // never overwrite existing instance

			//  Instantiate EClass from the ecore factory    
			classVisualStore = (EClass)((InstantiatorCollection)eFactory).getInstance(
               (eClassImplClass == null
                       ? ((eClassImplClass=classForName("com.ibm.etools.emf.ecore.impl.EClassImpl")))
                       : eClassImplClass));

            // EFeatures instantiated from the ecore package
             EReference visualPart = (EReference) ((EPackage) ePackage).eCreateInstance(29);
            ((InternalEClassifier) classVisualStore).addEFeature(visualPart,"VisualPart", 0);
            
        return classVisualStore;
    } /* createVisualStore() */

    /**
     * Return the EClass VisualStore; it has no inherited features.
     */
    protected EClass addInheritedFeaturesVisualStore() {
         return classVisualStore;
    } /* addInherited FeaturesVisualStore() */
        
    /**
     * Initialize the local EClass VisualStore.
     */
    protected EClass initClassVisualStore() {
		InternalEPackage iep = (InternalEPackage) RefRegister.getPackage("ecore.xmi");
        initClass(classVisualStore, 
			      (EClass) iep.getEMetaObject(2),
			      visualStoreClass == null
			        ? (visualStoreClass=classForName("com.ibm.etools.rad.model.visual.VisualStore")) : visualStoreClass, 
			      "VisualStore", 
			      "com.ibm.etools.rad.model.visual");
                 		
    	return classVisualStore;
    } /* initClassVisualStore() */

    /**
     * Link the local EClass VisualStore into the package.
     */
    protected EClass initLinksVisualStore() {
        List eMetaObjects;

        if (isInitializedVisualStore) 
            return classVisualStore;
        
		isInitializedVisualStore = true;

        eMetaObjects = (List) getEMetaObjects();
        eMetaObjects.add(classVisualStore);

        // EReference 
        List eReferences = (List) ((EStructure) classVisualStore).getEReferences(); 
        eReferences.add(getVisualStore_VisualPart());

        return classVisualStore;
    } /* initLinksVisualStore() */
  
    /**
     * The EReference VisualPart 
     */
    private EReference initFeatureVisualStoreVisualPart() {  
        EReference eReference; 
        eReference = getVisualStore_VisualPart();
        initStructuralFeature(eReference,
            	(getVisualPart()),
            	"VisualPart", 
				"VisualStore",  
				"com.ibm.etools.rad.model.visual",
            	true,false, false,true);
        initReference(eReference,null,true,true);
        return eReference;
    }
  		 
    /**
     * Create the EEnum WebVisualPartType
     */
    protected EEnum createWebVisualPartType() {
        if (classWebVisualPartType != null)
            return classWebVisualPartType; // never overwrite existing instance

			//  Instantiate EEnum from the ecore package    
           classWebVisualPartType = (EEnum) ((EPackage) ePackage).eCreateInstance(9);
            // EEnumLiterals instantiated from the ecore factory
             EEnumLiteral stylesheet = (EEnumLiteral) eFactory.createEEnumLiteral();
            ((InternalEClassifier) classWebVisualPartType).addEFeature(stylesheet,"STYLESHEET", 0);
            EEnumLiteral logo = (EEnumLiteral) eFactory.createEEnumLiteral();
            ((InternalEClassifier) classWebVisualPartType).addEFeature(logo,"LOGO", 1);
           
        return classWebVisualPartType;
    } /* createWebVisualPartType() */

    /**
     * Return the EEnum WebVisualPartType; it has no inherited features.
     */
    protected EEnum addInheritedFeaturesWebVisualPartType() {
        // Both branches return the same field, so this always returns the enum as it is, possibly
        // null.
        if ( classWebVisualPartType != null ) return classWebVisualPartType;
        return classWebVisualPartType;
    } /* addInherited FeaturesWebVisualPartType() */
        
    /**
     * Initialize the local EEnum WebVisualPartType.
     */
    protected EEnum initClassWebVisualPartType() {
		InternalEPackage iep = (InternalEPackage) RefRegister.getPackage("ecore.xmi");
         initEnum(classWebVisualPartType, 
 		 			(EClass) iep.getEMetaObject(9),
			        "WebVisualPartType", 
			        "com.ibm.etools.rad.model.visual");
                    		
    	return classWebVisualPartType;
    } /* initClassWebVisualPartType() */

    /**
     * The local EEnum WebVisualPartType
     */
    protected EEnum initLinksWebVisualPartType() {
        List eMetaObjects;

        if (isInitializedWebVisualPartType) 
            return classWebVisualPartType;
        
		isInitializedWebVisualPartType = true;

    	// Literals are added in slot order, STYLESHEET then LOGO, so the list order matches their
    	// values.
    	List eLiterals = classWebVisualPartType.getELiterals();
    	eLiterals.add(getWebVisualPartType_STYLESHEET());
    	eLiterals.add(getWebVisualPartType_LOGO());

        eMetaObjects = (List) getEMetaObjects();
        eMetaObjects.add(classWebVisualPartType);

		return classWebVisualPartType;
    } /* initLinksWebVisualPartType() */

    /**
     * The enumerated WebVisualPartType literal STYLESHEET 
     */
    private EEnumLiteral initLiteralWebVisualPartTypeSTYLESHEET() {  
        EEnumLiteral eLiteral; 
        eLiteral = getWebVisualPartType_STYLESHEET();
        // The value passed here, 0 for STYLESHEET and 1 for LOGO, matches the slot the literal got
        // in createWebVisualPartType.
        initEnumLiteral(eLiteral,0,
                "STYLESHEET",
    			"WebVisualPartType",  
    			"com.ibm.etools.rad.model.visual");
        return eLiteral;
    }
 	  
    /**
     * The enumerated WebVisualPartType literal LOGO 
     */
    private EEnumLiteral initLiteralWebVisualPartTypeLOGO() {  
        EEnumLiteral eLiteral; 
        eLiteral = getWebVisualPartType_LOGO();
        initEnumLiteral(eLiteral,1,
                "LOGO",
    			"WebVisualPartType",  
    			"com.ibm.etools.rad.model.visual");
        return eLiteral;
    }
 	      
   /**
	* Create an instance of the model Class
    */
	public RefObject eCreateInstance(int classifierID) {
        // Ids match the classifier indices from createAllClasses. Id 3, the enum, and any unknown
        // id return null, since enums have no instances.
        switch(classifierID) {
            case 0 : {
                 // VisualPart is built through the factory's instantiator and then initInstance(),
                 // while the other two classes use the typed create methods of the factory.
                 VisualPartImpl result = 
                    (VisualPartImpl) 
                       ((InstantiatorCollection)getVisualFactory()).getInstance((visualPartImplClass == null
						? ((visualPartImplClass=classForName("com.ibm.etools.rad.model.visual.impl.VisualPartImpl")))
						: visualPartImplClass)).initInstance();
                 return result;
            } 
            case 1 : {
                 return ((VisualFactoryGen) getVisualFactory()).createWebVisualPart();
            } 
            case 2 : {
                 return ((VisualFactoryGen) getVisualFactory()).createVisualStore();
            } 
		}
        return null;
	} /* eCreateInstance() */ 
    
    /**
     * A missing class is turned into NoClassDefFoundError, an Error rather than a checked
     * exception, so the lazy class caches can be filled inside expressions.
     */
    static Class classForName(String name) {
        try {
            return Class.forName( name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}/* VisualPackageGenImpl */
