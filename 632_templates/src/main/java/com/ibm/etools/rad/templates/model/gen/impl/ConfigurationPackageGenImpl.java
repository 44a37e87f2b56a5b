/*
 * Builds the metamodel for a package of five configuration classes at runtime, and creates model
 * instances of those classes through a factory. Construction runs everything through
 * initializePackage in a fixed order. First it creates each class with its own features in
 * numbered slots. Then it copies the features of Configuration into ActionConfiguration and
 * DataSourceConfiguration, gives each feature its type, binds each class to a Java type, and
 * finally links supertypes, default values and the attribute and reference lists. The class
 * fields, the ecore package and factory fields and the per-class flags are state shared across
 * these phases. Feature getters look features up by slot and class index, so those numbers must
 * match the ones used when the features were created.
 */
package com.ibm.etools.rad.templates.model.gen.impl;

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
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.roles.RolesPackage;
import com.ibm.etools.rad.model.visual.VisualPackage;
import com.ibm.etools.rad.templates.model.ConfigurationFactory;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.gen.ConfigurationFactoryGen;
import com.ibm.etools.rad.templates.model.gen.ConfigurationPackageGen;
import com.ibm.etools.rad.templates.model.impl.ConfigurationFactoryImpl;
import com.ibm.etools.rad.templates.model.impl.ConfigurationPackageImpl;

import java.util.List;

/**
 * Abstract base that holds the whole metamodel-building sequence. A concrete subclass supplies the
 * instance that init constructs, and the factory that getFactory creates on demand.
 */
public abstract class ConfigurationPackageGenImpl extends EPackageImpl implements ConfigurationPackageGen, EPackage {
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * Set first thing in initializePackage. Every create method dereferences ePackage and
     * eFactory, so calling a class getter before they are set fails with a NullPointerException.
     */
    private EcorePackage ePackage = null;
    private EcoreFactory eFactory = null;
    /**
     * Each field holds the single EClass built for one metaclass. It is filled lazily by its
     * getter through the matching create method, and the later phases reuse it.
     */
    private EClass classActionConfiguration = null;
    private EClass classConfiguration = null;
    private EClass classDataSourceConfiguration = null;
    private EClass classGenerationConfiguration = null;
    private EClass classProjectConfiguration = null;

    /**
     * Guards for the initLinks methods. The subclass link methods call initLinksConfiguration
     * themselves, so without these flags a class could be appended to the package's metaobject
     * list, and its features to its attribute list, more than once.
     */
    private boolean isInitializedActionConfiguration = false;
    private boolean isInitializedConfiguration = false;
    private boolean isInitializedDataSourceConfiguration = false;
    private boolean isInitializedGenerationConfiguration = false;
    private boolean isInitializedProjectConfiguration = false;

    /**
     * Builds the full metamodel at once. No factory is installed, so getFactory creates a
     * ConfigurationFactoryImpl the first time one is needed.
     */
    protected ConfigurationPackageGenImpl() {
        super("model.xmi");// nsURI
        initializePackage(null);
    }

    /**
     * Builds the full metamodel and installs the given factory as this package's factory instance.
     * Passing null behaves like the no-argument constructor.
     */
    protected ConfigurationPackageGenImpl(ConfigurationFactory factoryImpl) {
        super("model.xmi");// nsURI
        initializePackage(factoryImpl);
    }

    /**
     * Only records the namespace URI. It does not call initializePackage, so no classes or
     * features exist and ePackage and eFactory stay null until a subclass runs the initialization
     * itself.
     */
    protected ConfigurationPackageGenImpl(String namespaceUri) {
        super(namespaceUri);
    }

    /**
     * Runs the whole build. The order matters. Classes and their own features must exist before
     * inherited features can be copied. Features need their types before the classes are bound.
     * The links step, which reads defaults and lists through the feature getters, comes last.
     */
    protected void initializePackage(ConfigurationFactory factoryImpl) {
        // The ecore package must be looked up before createAllClasses, because every create method
        // builds its EClass and features through this package and its factory.
        ePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        eFactory = ePackage.getEcoreFactory();

        // Creates the five EClasses and registers them under indices 0 to 4. These are the same
        // indices that the feature getters, eCreateInstance and the supertype link to index 1 rely
        // on.
        createAllClasses();

        this.setNsName("model");
        this.setNsURI("model.xmi");
        this.refSetUUID("com.ibm.etools.rad.templates.model");
        this.refSetID("model.xmi");
        // Takes this package's own metaobject from the ecore package by a fixed index, after the
        // identifiers above have been set.
        this.refSetMetaObject(ePackage.getEMetaObject(26));
        // A null factory is allowed here. The factory is then created lazily by getFactory rather
        // than installed now.
        if (factoryImpl != null) {
            this.setEFactoryInstance(factoryImpl);
            ((RefBaseObject)factoryImpl).refSetMetaObject(ePackage.getEMetaObject(12));
        }

        // Must follow createAllClasses: it calls the Configuration feature getters, which need
        // classConfiguration and its five features to exist already.
        addAllInheritedFeatures();
        // Gives every feature its type. Some types come from other registered packages, so those
        // packages must be registered by this point.
        initializeAllFeatures();
        initializeAllClasses();
        // Runs last, because it appends to the lists of the features that the previous steps have
        // already set up.
        initializeAllClassLinks();
    }

    /**
     * Each getter call here lazily creates its EClass, and the index passed with it is the class
     * index used in the feature getters' getEFeature calls. For example, ProjectConfiguration
     * registered at 4 is why its getters pass 4 as the second argument.
     */
    private void createAllClasses() {
        // register the meta classes of this package
        this.addEMetaObject(getActionConfiguration(), "ActionConfiguration", 0);
        // Index 1 is the one that initLinksActionConfiguration and
        // initLinksDataSourceConfiguration fetch back as the supertype, so Configuration must keep
        // this index.
        this.addEMetaObject(getConfiguration(), "Configuration", 1);
        this.addEMetaObject(getDataSourceConfiguration(), "DataSourceConfiguration", 2);
        this.addEMetaObject(getGenerationConfiguration(), "GenerationConfiguration", 3);
        this.addEMetaObject(getProjectConfiguration(), "ProjectConfiguration", 4);
    }
    
	/**
	 * Only ActionConfiguration and DataSourceConfiguration receive copied features. The other
	 * three methods return their class unchanged, including Configuration itself.
	 */
	private void addAllInheritedFeatures() {
		addInheritedFeaturesActionConfiguration();
		addInheritedFeaturesConfiguration();
		addInheritedFeaturesDataSourceConfiguration();
		addInheritedFeaturesGenerationConfiguration();
		addInheritedFeaturesProjectConfiguration();
	}
	
    /**
     * One call per feature of the five classes, each setting that feature's name, owning class
     * name, package and type. The calls that type references through other packages look those
     * packages up by namespace URI at this point.
     */
    private void initializeAllFeatures() {
        initFeatureActionConfigurationIsModifiable();
        initFeatureConfigurationHasRoles();
        initFeatureConfigurationIsExtensible();
        initFeatureConfigurationDescription();
        initFeatureConfigurationRole();
        initFeatureConfigurationRADBase();
        initFeatureDataSourceConfigurationCanBeMapped();
        initFeatureDataSourceConfigurationLimitToIsomorphic();
        initFeatureGenerationConfigurationIsTargetPlatformConfigurable();
        initFeatureGenerationConfigurationTargetPlatformID();
        initFeatureGenerationConfigurationTargetPlatformName();
        initFeatureProjectConfigurationIsStylesheetConfigurable();
        initFeatureProjectConfigurationIsRoleConfigurable();
        initFeatureProjectConfigurationStylesheets();
        initFeatureProjectConfigurationIsLogoConfigurable();
        initFeatureProjectConfigurationConfiguration();
        initFeatureProjectConfigurationRADProject();
        initFeatureProjectConfigurationConfigurableCaptionParameters();
        initFeatureProjectConfigurationDefaultStylesheet();
        initFeatureProjectConfigurationDefaultLogo();
        initFeatureProjectConfigurationGenerationConfiguration();
        initFeatureProjectConfigurationActiveRoles();
    }

    /**
     * Binds each EClass to the ecore metaclass and to its Java type, which is loaded lazily by
     * name and cached in a static field.
     */
    protected void initializeAllClasses() {
        initClassActionConfiguration();
        initClassConfiguration();
        initClassDataSourceConfiguration();
        initClassGenerationConfiguration();
        initClassProjectConfiguration();
    }
    
    /**
     * Order trace: initLinksActionConfiguration runs initLinksConfiguration first, so the
     * metaobject list receives Configuration, then ActionConfiguration, then
     * DataSourceConfiguration, GenerationConfiguration and ProjectConfiguration. The direct
     * initLinksConfiguration call here finds its flag set and returns at once.
     */
    protected void initializeAllClassLinks() {
        initLinksActionConfiguration();
        initLinksConfiguration();
        initLinksDataSourceConfiguration();
        initLinksGenerationConfiguration();
        initLinksProjectConfiguration();
    }

    /**
     * If the package is not in an extent yet, it creates an auto-keyed extent, makes a resource
     * for it through the factory registered under "model.xmi", and adds this package to the
     * extent.
     */
    public Extent refExtent() {
        Extent result = super.refExtent();
        if (result == null) {
            result = new ExtentAutoKeyImpl();
            // Requires a resource factory registered under "model.xmi". The created resource is
            // tied to the new extent, which refResource later reads.
            ResourceFactoryRegister.getFactory("model.xmi").makeResource("model.xmi", result);
            ((java.util.List)result).add(this);
        }
        return result;
    }

    /**
     * Falls back to the extent's resource when none is attached directly. That call creates the
     * extent and its resource through refExtent if neither exists yet.
     */
    public Resource refResource() {
        Resource resource = super.refResource();
        return resource == null ? this.refExtent().getResource() : resource;
    }

    /**
     * Returns the installed factory instance or creates a ConfigurationFactoryImpl. The new
     * factory is stored on the package, so later calls return that same instance.
     */
    public RefFactory getFactory() {
        EFactory factoryInstance = this.getEFactoryInstance();
        if (factoryInstance != null) {
            return factoryInstance;
        }
        else {
            ConfigurationFactoryImpl factoryImpl = new ConfigurationFactoryImpl();
            this.setEFactoryInstance(factoryImpl);
            return factoryImpl;
        }
    }

    /**
     * Static, so it is shared by all instances and records whether init has run in this class
     * loader at all.
     */
    private static boolean isPackageInitialized = false;

    protected static boolean isPackageInitialized() {
        return isPackageInitialized;
    }
    protected static void markPackageInitialized() {
        isPackageInitialized = true;
    }

    /**
     * Makes sure a configuration package exists: it uses the registered one, or builds a new one
     * if the lookup reports none is registered.
     */
    public static void init() {
        if (isPackageInitialized()) return;
        // The flag is set before the lookup, so every later call returns at once, whatever this
        // call's outcome.
        markPackageInitialized();

        ConfigurationPackage cp = null;

        try {
            // Looks up the package by this package's namespace URI. When no package is registered
            // under it, the lookup throws PackageNotRegisteredException instead of returning.
            cp = (ConfigurationPackage)RefRegister.getPackage("model.xmi");
        }
        catch (PackageNotRegisteredException pnre) {
            // Builds a concrete package, which runs the whole initialization through the
            // no-argument constructor chain.
            EPackage ep = (EPackage)(new ConfigurationPackageImpl());

            // That constructor chain installs no factory, so one is set here directly instead of
            // waiting for getFactory to create it.
            if (ep.getEFactoryInstance() == null) {
                ((EPackage)ep).setEFactoryInstance(new ConfigurationFactoryImpl());
            }
        }
    }

    /**
     * Lazily creates the EClass on first call. Later calls return the same instance, and
     * createAllClasses relies on this to register it.
     */
    public com.ibm.etools.emf.ecore.EClass getActionConfiguration() {
        if (classActionConfiguration == null) {
           classActionConfiguration = createActionConfiguration();
        }
        return classActionConfiguration;
    }

    /**
     * Features are fetched by slot, then class index, then namespace URI. Here slot 0 is where
     * createActionConfiguration registered isModifiable, and class index 0 is where
     * createAllClasses registered ActionConfiguration.
     */
    public com.ibm.etools.emf.ecore.EAttribute getActionConfiguration_IsModifiable() {
        return (com.ibm.etools.emf.ecore.EAttribute)getActionConfiguration().getEFeature(0, 0, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EClass getConfiguration() {
        if (classConfiguration == null) {
           classConfiguration = createConfiguration();
        }
        return classConfiguration;
    }

    public com.ibm.etools.emf.ecore.EAttribute getConfiguration_HasRoles() {
        // Configuration uses class index 1, and its five features fill slots 0 to 4: three
        // attributes, then the Role and RADBase references.
        return (com.ibm.etools.emf.ecore.EAttribute)getConfiguration().getEFeature(0, 1, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EAttribute getConfiguration_IsExtensible() {
        return (com.ibm.etools.emf.ecore.EAttribute)getConfiguration().getEFeature(1, 1, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EAttribute getConfiguration_Description() {
        return (com.ibm.etools.emf.ecore.EAttribute)getConfiguration().getEFeature(2, 1, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EReference getConfiguration_Role() {
        return (com.ibm.etools.emf.ecore.EReference)getConfiguration().getEFeature(3, 1, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EReference getConfiguration_RADBase() {
        // The last Configuration slot. The subclasses copy it to their own slots after their own
        // features.
        return (com.ibm.etools.emf.ecore.EReference)getConfiguration().getEFeature(4, 1, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EClass getDataSourceConfiguration() {
        if (classDataSourceConfiguration == null) {
           classDataSourceConfiguration = createDataSourceConfiguration();
        }
        return classDataSourceConfiguration;
    }

    public com.ibm.etools.emf.ecore.EAttribute getDataSourceConfiguration_CanBeMapped() {
        // DataSourceConfiguration uses class index 2. Its own attributes are slots 0 and 1, and
        // the copied Configuration features start at slot 2.
        return (com.ibm.etools.emf.ecore.EAttribute)getDataSourceConfiguration().getEFeature(0, 2, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EAttribute getDataSourceConfiguration_LimitToIsomorphic() {
        return (com.ibm.etools.emf.ecore.EAttribute)getDataSourceConfiguration().getEFeature(1, 2, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EClass getGenerationConfiguration() {
        if (classGenerationConfiguration == null) {
           classGenerationConfiguration = createGenerationConfiguration();
        }
        return classGenerationConfiguration;
    }

    public com.ibm.etools.emf.ecore.EAttribute getGenerationConfiguration_IsTargetPlatformConfigurable() {
        // GenerationConfiguration uses class index 3 and has only the three own attribute slots 0
        // to 2.
        return (com.ibm.etools.emf.ecore.EAttribute)getGenerationConfiguration().getEFeature(0, 3, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EAttribute getGenerationConfiguration_TargetPlatformID() {
        return (com.ibm.etools.emf.ecore.EAttribute)getGenerationConfiguration().getEFeature(1, 3, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EAttribute getGenerationConfiguration_TargetPlatformName() {
        return (com.ibm.etools.emf.ecore.EAttribute)getGenerationConfiguration().getEFeature(2, 3, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EClass getProjectConfiguration() {
        if (classProjectConfiguration == null) {
           classProjectConfiguration = createProjectConfiguration();
        }
        return classProjectConfiguration;
    }

    public com.ibm.etools.emf.ecore.EAttribute getProjectConfiguration_IsStylesheetConfigurable() {
        // ProjectConfiguration uses class index 4. Attributes take slots 0 to 3 and references
        // take 4 to 10.
        return (com.ibm.etools.emf.ecore.EAttribute)getProjectConfiguration().getEFeature(0, 4, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EAttribute getProjectConfiguration_IsRoleConfigurable() {
        return (com.ibm.etools.emf.ecore.EAttribute)getProjectConfiguration().getEFeature(1, 4, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EAttribute getProjectConfiguration_Stylesheets() {
        return (com.ibm.etools.emf.ecore.EAttribute)getProjectConfiguration().getEFeature(2, 4, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EAttribute getProjectConfiguration_IsLogoConfigurable() {
        return (com.ibm.etools.emf.ecore.EAttribute)getProjectConfiguration().getEFeature(3, 4, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_Configuration() {
        // Slot 4 follows the four attribute slots, matching the order in
        // createProjectConfiguration.
        return (com.ibm.etools.emf.ecore.EReference)getProjectConfiguration().getEFeature(4, 4, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_RADProject() {
        return (com.ibm.etools.emf.ecore.EReference)getProjectConfiguration().getEFeature(5, 4, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_ConfigurableCaptionParameters() {
        return (com.ibm.etools.emf.ecore.EReference)getProjectConfiguration().getEFeature(6, 4, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_DefaultStylesheet() {
        return (com.ibm.etools.emf.ecore.EReference)getProjectConfiguration().getEFeature(7, 4, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_DefaultLogo() {
        return (com.ibm.etools.emf.ecore.EReference)getProjectConfiguration().getEFeature(8, 4, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_GenerationConfiguration() {
        return (com.ibm.etools.emf.ecore.EReference)getProjectConfiguration().getEFeature(9, 4, "model.xmi");
    }

    public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_ActiveRoles() {
        // Slot 10 is the last of the seven references registered in createProjectConfiguration.
        return (com.ibm.etools.emf.ecore.EReference)getProjectConfiguration().getEFeature(10, 4, "model.xmi");
    }

    /**
     * The cast holds whenever the factory was created by getFactory or passed to the constructor
     * as a ConfigurationFactory. Any other EFactory set on the package would fail it with a
     * ClassCastException.
     */
    public ConfigurationFactory getConfigurationFactory() {
        return (ConfigurationFactory)getFactory();
    }

    /**
     * Static caches of loaded Java classes, shared by all instances and filled on first use
     * through loadClass. eClassImplClass is shared by all five create methods.
     */
    static java.lang.Class eClassImplClass;
    static java.lang.Class actionConfigurationClass;
    static java.lang.Class configurationClass;
    static java.lang.Class dataSourceConfigurationClass;
    static java.lang.Class generationConfigurationClass;
    static java.lang.Class projectConfigurationClass;
    
    /**
     * Creates the EClass through the ecore factory's instantiator, then creates its single own
     * attribute in slot 0. The copied Configuration features go into slots 1 to 5 later.
     */
    protected EClass createActionConfiguration() {
        if (classActionConfiguration != null) {
            return classActionConfiguration;
        }
        else {
            // Loads the ecore EClass implementation type on first use and caches it in the static
            // field. The ecore factory must act as an InstantiatorCollection, or this cast fails.
            classActionConfiguration = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")) : eClassImplClass);
            
            // create attributes
            com.ibm.etools.emf.ecore.EAttribute attr_IsModifiable = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classActionConfiguration).addEFeature(attr_IsModifiable, "isModifiable", 0);
            
            // The features added here are reachable only by slot through getEFeature, so any slot
            // change must also be made in the matching getter.
            return classActionConfiguration;
        }
    }

	/**
	 * Copies the five Configuration features into this class after its own feature. The slot is
	 * the own-feature count plus the index in Configuration, so with one own feature, hasRoles at
	 * 0 goes to slot 1. It must run after createConfiguration, because the getters used here read
	 * Configuration's slots.
	 */
	protected EClass addInheritedFeaturesActionConfiguration() {
		// features inherited from Configuration
		EAttribute inherated_HasRoles = getConfiguration_HasRoles();
		((InternalEClassifier)classActionConfiguration).addEFeature(inherated_HasRoles, 
			"hasRoles", 1);
		EAttribute inherated_IsExtensible = getConfiguration_IsExtensible();
		((InternalEClassifier)classActionConfiguration).addEFeature(inherated_IsExtensible, 
			"isExtensible", 2);
		EAttribute inherated_Description = getConfiguration_Description();
		((InternalEClassifier)classActionConfiguration).addEFeature(inherated_Description, 
			"description", 3);
		EReference inherated_Role = getConfiguration_Role();
		((InternalEClassifier)classActionConfiguration).addEFeature(inherated_Role, 
			"Role", 4);
		// RADBase sits at index 4 in Configuration, plus one own feature, so it lands in slot 5.
		EReference inherated_RADBase = getConfiguration_RADBase();
		((InternalEClassifier)classActionConfiguration).addEFeature(inherated_RADBase, 
			"RADBase", 5);
		
		return classActionConfiguration;		
	}
    
    /**
     * Binds the EClass to the ecore metaclass fetched by a fixed index and to the
     * ActionConfiguration Java type, loaded once and then cached.
     */
    protected EClass initClassActionConfiguration() {
        EcorePackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        this.initClass(classActionConfiguration, // owner
                        (EClass)iep.getEMetaObject(2),// meta class
                        actionConfigurationClass == null? (actionConfigurationClass = loadClass("com.ibm.etools.rad.templates.model.ActionConfiguration")) :actionConfigurationClass, // java class
                        "ActionConfiguration", // name
                        "com.ibm.etools.rad.templates.model"); // package
        return classActionConfiguration;
    }

    /**
     * Links this class into the package: it makes Configuration its supertype, adds the class to
     * the metaobject list, sets the default of isModifiable and adds that attribute. The flag
     * makes any repeat call return the class unchanged.
     */
    protected EClass initLinksActionConfiguration() {
    	if (isInitializedActionConfiguration) return classActionConfiguration;
		isInitializedActionConfiguration = true;
				
		// Configuration is linked first, so it precedes this subclass in the metaobject list and
		// its own lists are complete before the supertype is recorded.
		initLinksConfiguration();
		
        // set super class (subclass is a Configuration)
        List esuper = (List)((EGeneralizableElement)classActionConfiguration).getESuper();
        // Index 1 is where createAllClasses registered Configuration.
        esuper.add(this.getEMetaObject(1));
		
        // add to ePackageImpl
        List metaObjects = (List)this.getEMetaObjects();
        // This comes after the initLinksConfiguration call, so in the shared metaobject list
        // Configuration is placed ahead of ActionConfiguration.
        metaObjects.add(classActionConfiguration);

        // add attributes
        List attributes = ((EDataStructure)classActionConfiguration).getEAttributes();
        
        // init features
        ((RefStructuralFeature)getActionConfiguration_IsModifiable()).refAddDefaultValue(new Boolean(false));
        // The default is attached to the feature before the feature is added to the attribute
        // list. Only the own attribute is added here; the copied Configuration attributes are not
        // repeated in this list.
        attributes.add(getActionConfiguration_IsModifiable());
        
        return classActionConfiguration;
    }
    
    /**
     * Sets the attribute's type, name, owning class name and package. The collection flag is
     * false, so the attribute holds a single value.
     */
    private com.ibm.etools.emf.ecore.EAttribute initFeatureActionConfigurationIsModifiable() {
        com.ibm.etools.emf.ecore.EAttribute feature = getActionConfiguration_IsModifiable();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(37),// type
                        "isModifiable", // name
                        "ActionConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
}

    /**
     * Creates Configuration with three attributes in slots 0 to 2 and two references in slots 3
     * and 4. The subclass copy methods read exactly these five slots.
     */
    protected EClass createConfiguration() {
        if (classConfiguration != null) {
            return classConfiguration;
        }
        else {
            classConfiguration = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")) : eClassImplClass);
            
            // create attributes
            com.ibm.etools.emf.ecore.EAttribute attr_HasRoles = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classConfiguration).addEFeature(attr_HasRoles, "hasRoles", 0);
            com.ibm.etools.emf.ecore.EAttribute attr_IsExtensible = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classConfiguration).addEFeature(attr_IsExtensible, "isExtensible", 1);
            com.ibm.etools.emf.ecore.EAttribute attr_Description = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classConfiguration).addEFeature(attr_Description, "description", 2);
            
            // create references
            com.ibm.etools.emf.ecore.EReference ref_Role = (com.ibm.etools.emf.ecore.EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classConfiguration).addEFeature(ref_Role, "Role", 3);
            // Attributes and references go through the same slot sequence, so a new attribute
            // added here would shift both reference slots and the getters reading them.
            com.ibm.etools.emf.ecore.EReference ref_RADBase = (com.ibm.etools.emf.ecore.EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classConfiguration).addEFeature(ref_RADBase, "RADBase", 4);
            
            return classConfiguration;
        }
    }
    
	/**
	 * Configuration is the root of this package's hierarchy here, so nothing is copied into it.
	 */
	protected EClass addInheritedFeaturesConfiguration() {
		// no inherited features
		return classConfiguration;
	}
    
    /**
     * Same binding as the other classes, using the Configuration Java type.
     */
    protected EClass initClassConfiguration() {
        EcorePackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        this.initClass(classConfiguration, // owner
                        (EClass)iep.getEMetaObject(2),// meta class
                        configurationClass == null? (configurationClass = loadClass("com.ibm.etools.rad.templates.model.Configuration")) :configurationClass, // java class
                        "Configuration", // name
                        "com.ibm.etools.rad.templates.model"); // package
        return classConfiguration;
    }

    /**
     * Adds Configuration to the metaobject list and fills its attribute and reference lists. It
     * has no supertype link. Both subclass link methods call this, so the flag keeps that work to
     * one run.
     */
    protected EClass initLinksConfiguration() {
    	if (isInitializedConfiguration) return classConfiguration;
		isInitializedConfiguration = true;

        // add to ePackageImpl
        List metaObjects = (List)this.getEMetaObjects();
        metaObjects.add(classConfiguration);

        // add attributes
        List attributes = ((EDataStructure)classConfiguration).getEAttributes();

        // init features
        ((RefStructuralFeature)getConfiguration_HasRoles()).refAddDefaultValue(new Boolean(true));
        // hasRoles is the one attribute in this file whose default is true. All other Boolean
        // defaults are false.
        attributes.add(getConfiguration_HasRoles());
        ((RefStructuralFeature)getConfiguration_IsExtensible()).refAddDefaultValue(new Boolean(false));
        attributes.add(getConfiguration_IsExtensible());
        // description gets no default value, unlike the two Boolean attributes before it.
        attributes.add(getConfiguration_Description());
  
        // add references
        List references = ((EStructure)classConfiguration).getEReferences();
        // References go to the reference list, separately from the attribute list above.
        references.add(getConfiguration_Role());
        references.add(getConfiguration_RADBase());
        
        return classConfiguration;
    }
    
    /**
     * Single-valued attribute of Configuration. The same typed feature object is also reachable
     * from the two subclasses through their copied slots.
     */
    private com.ibm.etools.emf.ecore.EAttribute initFeatureConfigurationHasRoles() {
        com.ibm.etools.emf.ecore.EAttribute feature = getConfiguration_HasRoles();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(37),// type
                        "hasRoles", // name
                        "Configuration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
    }
    private com.ibm.etools.emf.ecore.EAttribute initFeatureConfigurationIsExtensible() {
        com.ibm.etools.emf.ecore.EAttribute feature = getConfiguration_IsExtensible();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(37),// type
                        "isExtensible", // name
                        "Configuration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
    }
    /**
     * Typed from the ecore package by a different index than the Boolean-defaulted attributes, and
     * given no default in initLinksConfiguration.
     */
    private com.ibm.etools.emf.ecore.EAttribute initFeatureConfigurationDescription() {
        com.ibm.etools.emf.ecore.EAttribute feature = getConfiguration_Description();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(48),// type
                        "description", // name
                        "Configuration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
    }
    /**
     * A multi-valued reference whose element type is the Role class from the package registered as
     * "roles.xmi". That package must be registered before this runs.
     */
    private com.ibm.etools.emf.ecore.EReference initFeatureConfigurationRole() {
        com.ibm.etools.emf.ecore.EReference feature = getConfiguration_Role();
        this.initStructuralFeature(feature,                // owner
                        ((RolesPackage)RefRegister.getPackage("roles.xmi")).getRole(),// type
                        "Role", // name
                        "Configuration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        true,  // collection
                        false,
                        false,
                        true);
		// Called with the same arguments as the other references to classes outside this package.
		// The last argument is true only for the two ProjectConfiguration references whose type is
		// a class of this package.
		this.initReference(feature, null, true, false);
        return feature;
    }
    /**
     * Single-valued reference to the RADBase class of the package registered as "core.xmi".
     */
    private com.ibm.etools.emf.ecore.EReference initFeatureConfigurationRADBase() {
        com.ibm.etools.emf.ecore.EReference feature = getConfiguration_RADBase();
        this.initStructuralFeature(feature,                // owner
                        ((ModelPackage)RefRegister.getPackage("core.xmi")).getRADBase(),// type
                        "RADBase", // name
                        "Configuration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
		this.initReference(feature, null, true, false);
        return feature;
    }
    /**
     * Creates the EClass with two own attributes in slots 0 and 1. The copied Configuration
     * features take slots 2 to 6.
     */
    protected com.ibm.etools.emf.ecore.EClass createDataSourceConfiguration() {
        if (classDataSourceConfiguration != null) {
            return classDataSourceConfiguration;
        }
        else {
            classDataSourceConfiguration = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")) : eClassImplClass);
            
            // create attributes
            com.ibm.etools.emf.ecore.EAttribute attr_CanBeMapped = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classDataSourceConfiguration).addEFeature(attr_CanBeMapped, "canBeMapped", 0);
            com.ibm.etools.emf.ecore.EAttribute attr_LimitToIsomorphic = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classDataSourceConfiguration).addEFeature(attr_LimitToIsomorphic, "limitToIsomorphic", 1);
            
            return classDataSourceConfiguration;
        }
    }

	/**
	 * Same copy as for ActionConfiguration, but offset by this class's two own attributes. For
	 * example, hasRoles at Configuration index 0 goes to slot 2.
	 */
	protected EClass addInheritedFeaturesDataSourceConfiguration() {
		// features inherited from Configuration
		EAttribute inherated_HasRoles = getConfiguration_HasRoles();
		((InternalEClassifier)classDataSourceConfiguration).addEFeature(inherated_HasRoles, 
			"hasRoles", 2);
		EAttribute inherated_IsExtensible = getConfiguration_IsExtensible();
		((InternalEClassifier)classDataSourceConfiguration).addEFeature(inherated_IsExtensible, 
			"isExtensible", 3);
		EAttribute inherated_Description = getConfiguration_Description();
		((InternalEClassifier)classDataSourceConfiguration).addEFeature(inherated_Description, 
			"description", 4);
		EReference inherated_Role = getConfiguration_Role();
		((InternalEClassifier)classDataSourceConfiguration).addEFeature(inherated_Role, 
			"Role", 5);
		// RADBase at Configuration index 4, plus two own features, gives slot 6.
		EReference inherated_RADBase = getConfiguration_RADBase();
		((InternalEClassifier)classDataSourceConfiguration).addEFeature(inherated_RADBase, 
			"RADBase", 6);
		
		return classDataSourceConfiguration;		
	}
    
    /**
     * Binds the EClass to the DataSourceConfiguration Java type, loaded once and cached in its
     * static field.
     */
    protected com.ibm.etools.emf.ecore.EClass initClassDataSourceConfiguration() {
        EcorePackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        this.initClass(classDataSourceConfiguration, // owner
                        (EClass)iep.getEMetaObject(2),// meta class
                        dataSourceConfigurationClass == null? (dataSourceConfigurationClass = loadClass("com.ibm.etools.rad.templates.model.DataSourceConfiguration")) :dataSourceConfigurationClass, // java class
                        "DataSourceConfiguration", // name
                        "com.ibm.etools.rad.templates.model"); // package
        return classDataSourceConfiguration;
    }
    
    /**
     * Mirrors initLinksActionConfiguration: it links Configuration first, sets the supertype, then
     * adds the class and its two own attributes with their false defaults.
     */
    protected com.ibm.etools.emf.ecore.EClass initLinksDataSourceConfiguration() {
    	if (isInitializedDataSourceConfiguration) return classDataSourceConfiguration;
		isInitializedDataSourceConfiguration = true;
				
		// Usually a no-op when reached through initializeAllClassLinks, because the
		// ActionConfiguration link has already run it. It still matters if this method is called
		// first.
		initLinksConfiguration();
		
        // set super class (subclass is a Configuration)
        List esuper = (List)((EGeneralizableElement)classDataSourceConfiguration).getESuper();
        // Index 1 again resolves to Configuration as registered in createAllClasses.
        esuper.add(this.getEMetaObject(1));

        // add to ePackageImpl
        List metaObjects = (List)this.getEMetaObjects();
        metaObjects.add(classDataSourceConfiguration);

        // add attributes
        List attributes = ((EDataStructure)classDataSourceConfiguration).getEAttributes();
        
        // init features
        ((RefStructuralFeature)getDataSourceConfiguration_CanBeMapped()).refAddDefaultValue(new Boolean(false));
        // Each default is set before its attribute is added, matching the order used in the other
        // link methods.
        attributes.add(getDataSourceConfiguration_CanBeMapped());
        ((RefStructuralFeature)getDataSourceConfiguration_LimitToIsomorphic()).refAddDefaultValue(new Boolean(false));
        attributes.add(getDataSourceConfiguration_LimitToIsomorphic());

        return classDataSourceConfiguration;
    }
    
    /**
     * Single-valued attribute owned by DataSourceConfiguration, typed like the other
     * Boolean-defaulted attributes.
     */
    private com.ibm.etools.emf.ecore.EAttribute initFeatureDataSourceConfigurationCanBeMapped() {
        com.ibm.etools.emf.ecore.EAttribute feature = getDataSourceConfiguration_CanBeMapped();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(37),// type
                        "canBeMapped", // name
                        "DataSourceConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
}

    /**
     * Same settings as canBeMapped apart from the name.
     */
    private com.ibm.etools.emf.ecore.EAttribute initFeatureDataSourceConfigurationLimitToIsomorphic() {
        com.ibm.etools.emf.ecore.EAttribute feature = getDataSourceConfiguration_LimitToIsomorphic();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(37),// type
                        "limitToIsomorphic", // name
                        "DataSourceConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
    }

    /**
     * Creates GenerationConfiguration with three own attributes in slots 0 to 2. It has no
     * references and no copied features.
     */
    protected com.ibm.etools.emf.ecore.EClass createGenerationConfiguration() {
        if (classGenerationConfiguration != null) {
            return classGenerationConfiguration;
        }
        else {
            classGenerationConfiguration = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")) : eClassImplClass);
            
            // create attributes
            com.ibm.etools.emf.ecore.EAttribute attr_IsTargetPlatformConfigurable = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classGenerationConfiguration).addEFeature(attr_IsTargetPlatformConfigurable, "isTargetPlatformConfigurable", 0);
            com.ibm.etools.emf.ecore.EAttribute attr_TargetPlatformID = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classGenerationConfiguration).addEFeature(attr_TargetPlatformID, "targetPlatformID", 1);
            com.ibm.etools.emf.ecore.EAttribute attr_TargetPlatformName = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classGenerationConfiguration).addEFeature(attr_TargetPlatformName, "targetPlatformName", 2);
            
            return classGenerationConfiguration;
        }
    }

	/**
	 * GenerationConfiguration is not linked to Configuration as a supertype anywhere here, so
	 * nothing is copied.
	 */
	protected EClass addInheritedFeaturesGenerationConfiguration() {
		// no inherited features
		return classGenerationConfiguration;
	}
    
    /**
     * Binds the EClass to the GenerationConfiguration Java type.
     */
    protected com.ibm.etools.emf.ecore.EClass initClassGenerationConfiguration() {
        EcorePackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        this.initClass(classGenerationConfiguration, // owner
                        (EClass)iep.getEMetaObject(2),// meta class
                        generationConfigurationClass == null? (generationConfigurationClass = loadClass("com.ibm.etools.rad.templates.model.GenerationConfiguration")) :generationConfigurationClass, // java class
                        "GenerationConfiguration", // name
                        "com.ibm.etools.rad.templates.model"); // package
        return classGenerationConfiguration;
    }
    
    /**
     * Adds the class to the metaobject list and its three attributes with their defaults. There is
     * no supertype link and no reference.
     */
    protected com.ibm.etools.emf.ecore.EClass initLinksGenerationConfiguration() {
    	if (isInitializedGenerationConfiguration) return classGenerationConfiguration;
		isInitializedGenerationConfiguration = true;

        // add to ePackageImpl
        List metaObjects = (List)this.getEMetaObjects();
        // Runs after Configuration, ActionConfiguration and DataSourceConfiguration have been
        // added, so this class is fourth in the list.
        metaObjects.add(classGenerationConfiguration);

        // add attributes
        List attributes = ((EDataStructure)classGenerationConfiguration).getEAttributes();
        
        // init features
        ((RefStructuralFeature)getGenerationConfiguration_IsTargetPlatformConfigurable()).refAddDefaultValue(new Boolean(false));
        // The Boolean attribute defaults to false, like the others in this package except
        // hasRoles.
        attributes.add(getGenerationConfiguration_IsTargetPlatformConfigurable());
        ((RefStructuralFeature)getGenerationConfiguration_TargetPlatformID()).refAddDefaultValue("\"\"");
        attributes.add(getGenerationConfiguration_TargetPlatformID());
        ((RefStructuralFeature)getGenerationConfiguration_TargetPlatformName()).refAddDefaultValue("\"\"");
        attributes.add(getGenerationConfiguration_TargetPlatformName());

        // no references to add
        ((EStructure)classGenerationConfiguration).getEReferences();
       return classGenerationConfiguration;
    }
    
    /**
     * Single-valued attribute owned by GenerationConfiguration.
     */
    private com.ibm.etools.emf.ecore.EAttribute initFeatureGenerationConfigurationIsTargetPlatformConfigurable() {
        com.ibm.etools.emf.ecore.EAttribute feature = getGenerationConfiguration_IsTargetPlatformConfigurable();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(37),// type
                        "isTargetPlatformConfigurable", // name
                        "GenerationConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
}

    /**
     * Typed from the ecore package by the same index used for description and stylesheets.
     */
    private com.ibm.etools.emf.ecore.EAttribute initFeatureGenerationConfigurationTargetPlatformID() {
        com.ibm.etools.emf.ecore.EAttribute feature = getGenerationConfiguration_TargetPlatformID();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(48),// type
                        "targetPlatformID", // name
                        "GenerationConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
}

    /**
     * Same settings as targetPlatformID apart from the name.
     */
    private com.ibm.etools.emf.ecore.EAttribute initFeatureGenerationConfigurationTargetPlatformName() {
        com.ibm.etools.emf.ecore.EAttribute feature = getGenerationConfiguration_TargetPlatformName();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(48),// type
                        "targetPlatformName", // name
                        "GenerationConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
}

    /**
     * Creates ProjectConfiguration with four attributes in slots 0 to 3, then seven references in
     * slots 4 to 10, in the order that the getters and initLinksProjectConfiguration follow.
     */
    protected com.ibm.etools.emf.ecore.EClass createProjectConfiguration() {
        if (classProjectConfiguration != null) {
            return classProjectConfiguration;
        }
        else {
            classProjectConfiguration = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")) : eClassImplClass);
            
            // create attributes
            com.ibm.etools.emf.ecore.EAttribute attr_IsStylesheetConfigurable = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(attr_IsStylesheetConfigurable, "isStylesheetConfigurable", 0);
            com.ibm.etools.emf.ecore.EAttribute attr_IsRoleConfigurable = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(attr_IsRoleConfigurable, "isRoleConfigurable", 1);
            com.ibm.etools.emf.ecore.EAttribute attr_Stylesheets = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(attr_Stylesheets, "stylesheets", 2);
            com.ibm.etools.emf.ecore.EAttribute attr_IsLogoConfigurable = (com.ibm.etools.emf.ecore.EAttribute)((EPackage)ePackage).eCreateInstance(0);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(attr_IsLogoConfigurable, "isLogoConfigurable", 3);
            
            // create references
            com.ibm.etools.emf.ecore.EReference ref_Configuration = (com.ibm.etools.emf.ecore.EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(ref_Configuration, "Configuration", 4);
            // Each reference is created through the ecore package by the same index used for the
            // Configuration references, and is cast to EReference.
            com.ibm.etools.emf.ecore.EReference ref_RADProject = (com.ibm.etools.emf.ecore.EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(ref_RADProject, "RADProject", 5);
            com.ibm.etools.emf.ecore.EReference ref_ConfigurableCaptionParameters = (com.ibm.etools.emf.ecore.EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(ref_ConfigurableCaptionParameters, "configurableCaptionParameters", 6);
            com.ibm.etools.emf.ecore.EReference ref_DefaultStylesheet = (com.ibm.etools.emf.ecore.EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(ref_DefaultStylesheet, "defaultStylesheet", 7);
            com.ibm.etools.emf.ecore.EReference ref_DefaultLogo = (com.ibm.etools.emf.ecore.EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(ref_DefaultLogo, "defaultLogo", 8);
            com.ibm.etools.emf.ecore.EReference ref_GenerationConfiguration = (com.ibm.etools.emf.ecore.EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(ref_GenerationConfiguration, "GenerationConfiguration", 9);
            // Slot 10 is the highest slot used by any class in this package.
            com.ibm.etools.emf.ecore.EReference ref_ActiveRoles = (com.ibm.etools.emf.ecore.EReference)((EPackage)ePackage).eCreateInstance(29);
            ((InternalEClassifier)classProjectConfiguration).addEFeature(ref_ActiveRoles, "ActiveRoles", 10);
            
            return classProjectConfiguration;
        }
    }

	/**
	 * ProjectConfiguration has no supertype in this package, so nothing is copied.
	 */
	protected EClass addInheritedFeaturesProjectConfiguration() {
		// no inherited features
		return classProjectConfiguration;
	}
    
    /**
     * Binds the EClass to the ProjectConfiguration Java type.
     */
    protected com.ibm.etools.emf.ecore.EClass initClassProjectConfiguration() {
        EcorePackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        this.initClass(classProjectConfiguration, // owner
                        (EClass)iep.getEMetaObject(2),// meta class
                        projectConfigurationClass == null? (projectConfigurationClass = loadClass("com.ibm.etools.rad.templates.model.ProjectConfiguration")) :projectConfigurationClass, // java class
                        "ProjectConfiguration", // name
                        "com.ibm.etools.rad.templates.model"); // package
        return classProjectConfiguration;
    }
    
    /**
     * Adds the class last to the metaobject list, then its four attributes and seven references.
     * There is no supertype link.
     */
    protected com.ibm.etools.emf.ecore.EClass initLinksProjectConfiguration() {
    	if (isInitializedProjectConfiguration) return classProjectConfiguration;
		isInitializedProjectConfiguration = true;

        // add to ePackageImpl
        List metaObjects = (List)this.getEMetaObjects();
        // Reached last through initializeAllClassLinks, so this class ends the metaobject list.
        metaObjects.add(classProjectConfiguration);

        // add attributes
        List attributes = ((EDataStructure)classProjectConfiguration).getEAttributes();
        
        // init features
        ((RefStructuralFeature)getProjectConfiguration_IsStylesheetConfigurable()).refAddDefaultValue(new Boolean(false));
        attributes.add(getProjectConfiguration_IsStylesheetConfigurable());
        ((RefStructuralFeature)getProjectConfiguration_IsRoleConfigurable()).refAddDefaultValue(new Boolean(false));
        attributes.add(getProjectConfiguration_IsRoleConfigurable());
        // stylesheets is multi-valued and gets no default, unlike the three Boolean attributes
        // around it.
        attributes.add(getProjectConfiguration_Stylesheets());
        ((RefStructuralFeature)getProjectConfiguration_IsLogoConfigurable()).refAddDefaultValue(new Boolean(false));
        attributes.add(getProjectConfiguration_IsLogoConfigurable());

        // add references
        List references = ((EStructure)classProjectConfiguration).getEReferences();
        // The seven references are added in slot order, 4 through 10.
        references.add(getProjectConfiguration_Configuration());
        references.add(getProjectConfiguration_RADProject());
        references.add(getProjectConfiguration_ConfigurableCaptionParameters());
        references.add(getProjectConfiguration_DefaultStylesheet());
        references.add(getProjectConfiguration_DefaultLogo());
        references.add(getProjectConfiguration_GenerationConfiguration());
        references.add(getProjectConfiguration_ActiveRoles());
        
        return classProjectConfiguration;
    }
    
    /**
     * Single-valued attribute of ProjectConfiguration.
     */
    private com.ibm.etools.emf.ecore.EAttribute initFeatureProjectConfigurationIsStylesheetConfigurable() {
        com.ibm.etools.emf.ecore.EAttribute feature = getProjectConfiguration_IsStylesheetConfigurable();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(37),// type
                        "isStylesheetConfigurable", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
}

    private com.ibm.etools.emf.ecore.EAttribute initFeatureProjectConfigurationIsRoleConfigurable() {
        com.ibm.etools.emf.ecore.EAttribute feature = getProjectConfiguration_IsRoleConfigurable();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(37),// type
                        "isRoleConfigurable", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
}

    /**
     * The only attribute here whose collection flag is true, so each instance can hold several
     * values for it.
     */
    private com.ibm.etools.emf.ecore.EAttribute initFeatureProjectConfigurationStylesheets() {
        com.ibm.etools.emf.ecore.EAttribute feature = getProjectConfiguration_Stylesheets();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(48),// type
                        "stylesheets", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        true,  // collection
                        false,
                        false,
                        true);
        return feature;
}

    private com.ibm.etools.emf.ecore.EAttribute initFeatureProjectConfigurationIsLogoConfigurable() {
        com.ibm.etools.emf.ecore.EAttribute feature = getProjectConfiguration_IsLogoConfigurable();
        this.initStructuralFeature(feature,                // owner
                        (EClassifier)ePackage.getEMetaObject(37),// type
                        "isLogoConfigurable", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
        return feature;
}

    /**
     * Multi-valued reference typed by this package's own Configuration class, which therefore must
     * already exist. createAllClasses guarantees that before this runs.
     */
    private com.ibm.etools.emf.ecore.EReference initFeatureProjectConfigurationConfiguration() {
        com.ibm.etools.emf.ecore.EReference feature = getProjectConfiguration_Configuration();
        this.initStructuralFeature(feature,                // owner
                        this.getConfiguration(),// type
                        "Configuration", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        true,  // collection
                        false,
                        false,
                        true);
		// Unlike the references to classes in other packages, this call passes true as its last
		// argument.
		this.initReference(feature, null, true, true);
        return feature;
    }
    /**
     * Single-valued reference to the RADProject class of the package registered as "core.xmi".
     */
    private com.ibm.etools.emf.ecore.EReference initFeatureProjectConfigurationRADProject() {
        com.ibm.etools.emf.ecore.EReference feature = getProjectConfiguration_RADProject();
        this.initStructuralFeature(feature,                // owner
                        ((ModelPackage)RefRegister.getPackage("core.xmi")).getRADProject(),// type
                        "RADProject", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
		this.initReference(feature, null, true, false);
        return feature;
    }
    /**
     * Multi-valued reference to the CaptionParameter class of the "core.xmi" package.
     */
    private com.ibm.etools.emf.ecore.EReference initFeatureProjectConfigurationConfigurableCaptionParameters() {
        com.ibm.etools.emf.ecore.EReference feature = getProjectConfiguration_ConfigurableCaptionParameters();
        this.initStructuralFeature(feature,                // owner
                        ((ModelPackage)RefRegister.getPackage("core.xmi")).getCaptionParameter(),// type
                        "configurableCaptionParameters", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        true,  // collection
                        false,
                        false,
                        true);
		this.initReference(feature, null, true, false);
        return feature;
    }
    /**
     * Single-valued reference to the WebVisualPart class of the package registered as
     * "visual.xmi". defaultLogo uses the same type.
     */
    private com.ibm.etools.emf.ecore.EReference initFeatureProjectConfigurationDefaultStylesheet() {
        com.ibm.etools.emf.ecore.EReference feature = getProjectConfiguration_DefaultStylesheet();
        this.initStructuralFeature(feature,                // owner
                        ((VisualPackage)RefRegister.getPackage("visual.xmi")).getWebVisualPart(),// type
                        "defaultStylesheet", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
		this.initReference(feature, null, true, false);
        return feature;
    }
    /**
     * Same settings as defaultStylesheet apart from the name.
     */
    private com.ibm.etools.emf.ecore.EReference initFeatureProjectConfigurationDefaultLogo() {
        com.ibm.etools.emf.ecore.EReference feature = getProjectConfiguration_DefaultLogo();
        this.initStructuralFeature(feature,                // owner
                        ((VisualPackage)RefRegister.getPackage("visual.xmi")).getWebVisualPart(),// type
                        "defaultLogo", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
		this.initReference(feature, null, true, false);
        return feature;
    }
    /**
     * Single-valued reference typed by this package's own GenerationConfiguration class.
     */
    private com.ibm.etools.emf.ecore.EReference initFeatureProjectConfigurationGenerationConfiguration() {
        com.ibm.etools.emf.ecore.EReference feature = getProjectConfiguration_GenerationConfiguration();
        this.initStructuralFeature(feature,                // owner
                        this.getGenerationConfiguration(),// type
                        "GenerationConfiguration", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        false,  // collection
                        false,
                        false,
                        true);
		// Last argument true, the same as for the other reference to a class of this package.
		this.initReference(feature, null, true, true);
        return feature;
    }
    /**
     * Multi-valued reference to Role from the "roles.xmi" package, the same type as
     * Configuration's Role reference.
     */
    private com.ibm.etools.emf.ecore.EReference initFeatureProjectConfigurationActiveRoles() {
        com.ibm.etools.emf.ecore.EReference feature = getProjectConfiguration_ActiveRoles();
        this.initStructuralFeature(feature,                // owner
                        ((RolesPackage)RefRegister.getPackage("roles.xmi")).getRole(),// type
                        "ActiveRoles", // name
                        "ProjectConfiguration",  // class type of feature
                        "com.ibm.etools.rad.templates.model", // package
                        true,  // collection
                        false,
                        false,
                        true);
		this.initReference(feature, null, true, false);
        return feature;
    }

    /**
     * Return a new instance of the Java class that implements the meta class with the given index
     */
    public RefObject eCreateInstance(int metaClassIndex) {
        // The index is the one used in createAllClasses, for example 4 for ProjectConfiguration.
        // Each case goes through getConfigurationFactory, so a factory is created here if none
        // exists yet.
        switch (metaClassIndex) {
            case 0:
                return ((ConfigurationFactoryGen)getConfigurationFactory()).createActionConfiguration();
            case 1:
                return ((ConfigurationFactoryGen)getConfigurationFactory()).createConfiguration();
            case 2:
                return ((ConfigurationFactoryGen)getConfigurationFactory()).createDataSourceConfiguration();
            case 3:
                return ((ConfigurationFactoryGen)getConfigurationFactory()).createGenerationConfiguration();
            case 4:
                return ((ConfigurationFactoryGen)getConfigurationFactory()).createProjectConfiguration();
        }
        // Any index outside 0 to 4 yields null rather than an exception.
        return null;
    }

    /*
     * Loads (using reflection) the class object defined by className. 
     * @param className The name of the class to load. Cannot be null.
     * @return The class loaded.
     */
    static Class loadClass(
        String className) {
            
        // Uses the caller's class loader through Class.forName. Initialization runs once, and the
        // result is cached by the callers in static fields.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error, which is unchecked, so none of the init and create methods
            // that load classes need a throws clause. The original message is kept, but the cause
            // is not attached.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
