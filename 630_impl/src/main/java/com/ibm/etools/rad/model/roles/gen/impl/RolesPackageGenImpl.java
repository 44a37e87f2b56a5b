package com.ibm.etools.rad.model.roles.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EFactory;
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
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.rad.model.core.gen.impl.ModelPackageGenImpl;
import com.ibm.etools.rad.model.roles.RolesFactory;
import com.ibm.etools.rad.model.roles.RolesPackage;
import com.ibm.etools.rad.model.roles.gen.RolesFactoryGen;
import com.ibm.etools.rad.model.roles.gen.RolesPackageGen;
import com.ibm.etools.rad.model.roles.impl.RolesFactoryImpl;
import com.ibm.etools.rad.model.roles.impl.RolesPackageImpl;

import java.util.List;

/**
 * @generated
 */
public abstract class RolesPackageGenImpl extends EPackageImpl implements RolesPackageGen, EPackage {

    /** @generated */
    public static final String copyright = "(c) Copyright Sample Vendor 2002.";

    /**
     * RolesPackageGenImpl constructor
     * 
     * @generated
     */
    protected RolesPackageGenImpl() {
        super("roles.xmi");
        initializePackage(null);
    }

    /**
     * @generated
     */
    protected RolesPackageGenImpl(RolesFactory f) {
        super("roles.xmi");
        initializePackage(f);
    }

    /**
     * @generated
     */
    protected RolesPackageGenImpl(String uri) {
        super(uri);
    }

    /**
     * Instantiates all of the EMetaObjects, sets up the package and its factory, adds inherited features to
     * the classes, and initializes features, classes and links.
     * 
     * @generated
     */
    protected void initializePackage(RolesFactory f) {
        // Linkage to references package namespace "ecore.xmi"
        ePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        eFactory = ePackage.getEcoreFactory();

        // Create all classes
        createAllClasses();

        // initialize the EPackage
        setNsName("roles");
        setNsURI("roles.xmi");
        this.refSetUUID("com.ibm.etools.rad.model.roles");
        this.refSetID("roles.xmi");
        this.refSetMetaObject(((InternalEPackage) ePackage).getEMetaObject(26));

        // EFactory setup
        if (f != null) {
            this.setEFactoryInstance(f);
            ((RefBaseObject) f).refSetMetaObject(((InternalEPackage) ePackage).getEMetaObject(12));
        }

        ModelPackageGenImpl.init();

        // Add all inherited features to the classes
        addAllInheritedFeatures();

        // Initialize features
        initializeAllFeatures();

        // initialize classes
        initializeAllClasses();

        // initialize links
        initializeAllClassLinks();
    }

    /**
     * This method creates whole set of EMetaObject instances. Hence, be sure that this method will finish
     * completely before EMetaObjects will be initialized.
     * 
     * @generated
     */
    private void createAllClasses() {
        // public instances
        addEMetaObject(getRoleStore(), "RoleStore", 0);
        addEMetaObject(getRole(), "Role", 1);

    }

    /**
     * Add all inherited features to the classes within this package.
     * 
     * @generated
     */
    private void addAllInheritedFeatures() {
        // call all addInheritedFeaturesXXX() methods
        addInheritedFeaturesRoleStore();
        addInheritedFeaturesRole();
    }

    /**
     * Calling all these methods initialize the package features for EMetaObjects. Hence, be sure that this
     * method will finish completely before classes will be initialized.
     * 
     * @generated
     */
    private void initializeAllFeatures() {
        // call all initFeatureXXX() methods
        initFeatureRoleStoreRole();
        initFeatureRoleName();
        initFeatureRoleDescription();
    }

    /**
     * This method initializes the classes that are declared within this model package.
     * 
     * @generated
     */
    protected void initializeAllClasses() {
        // call all initClassXXX() methods
        initClassRoleStore();
        initClassRole();
    }

    /**
     * This method initializes the links of the classes that are declared within this model package.
     * 
     * @generated
     */
    protected void initializeAllClassLinks() {
        // call all initLinksXXX() methods
        initLinksRoleStore();
        initLinksRole();
    }

    // ////////////////////////////////////////////////////////////////////////
    // RefPackage interface methods //
    // ////////////////////////////////////////////////////////////////////////
    /**
     * @generated
     */
    public Extent refExtent() {
        Extent e = super.refExtent();
        if (e == null) {
            e = new ExtentAutoKeyImpl();
            ResourceFactoryRegister.getFactory("roles.xmi").makeResource("roles.xmi", e);
            ((List) e).add(this);
        }
        return e;
    }

    /**
     * @generated
     */
    public Resource refResource() {
        Resource r = super.refResource();
        if (r == null) {
            r = refExtent().getResource();
        }
        return r;
    }

    /**
     * @generated
     */
    public RefFactory getFactory() {
        EFactory f = this.getEFactoryInstance();
        if (f != null) {
            return f;
        } else {
            f = new RolesFactoryImpl();
            this.setEFactoryInstance(f);
            return f;
        }
    }

    /**
     * @generated
     */
    protected static boolean isPackageInitialized() {
        return RolesPackageGenImpl.isPackageInitialized;
    }

    /**
     * @generated
     */
    protected static void markPackageInitialized() {
        RolesPackageGenImpl.isPackageInitialized = true;
    }

    /**
     * Creates and registers this package, with a factory, if it is not registered yet.
     * 
     * @generated
     */
    public static void init() {
        if (isPackageInitialized()) {
            return;
        }
        RolesPackage p = null;
        markPackageInitialized();
        try {
            p = (RolesPackage) RefRegister.getPackage("roles.xmi");
        } catch (PackageNotRegisteredException e) {
            EPackage ep = new RolesPackageImpl();

            if (ep.getEFactoryInstance() == null) {
                ep.setEFactoryInstance(new RolesFactoryImpl());
            }
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // RefClasss public/"selector" access methods //
    // ////////////////////////////////////////////////////////////////////////
    /**
     * @generated
     */
    public EClass getRoleStore() {
        if (classRoleStore == null) {
            classRoleStore = createRoleStore();
        }
        return this.classRoleStore;
    }

    /**
     * @generated
     */
    public EReference getRoleStore_Role() {
        return (EReference) getRoleStore().getEFeature(0, 0, "roles.xmi");
    }

    /**
     * @generated
     */
    public EClass getRole() {
        if (classRole == null) {
            classRole = createRole();
        }
        return this.classRole;
    }

    /**
     * @generated
     */
    public EAttribute getRole_Name() {
        return (EAttribute) getRole().getEFeature(0, 1, "roles.xmi");
    }

    /**
     * @generated
     */
    public EAttribute getRole_Description() {
        return (EAttribute) getRole().getEFeature(1, 1, "roles.xmi");
    }

    /**
     * @generated
     */
    public RolesFactory getRolesFactory() {
        return (RolesFactory) getFactory();
    }

    // ////////////////////////////////////////////////////////////////////////
    // RefClass instance variables, factory //
    // ////////////////////////////////////////////////////////////////////////
    /**
     * @generated
     */
    private EcorePackage ePackage = null;
    /**
     * @generated
     */
    private EcoreFactory eFactory = null;
    /**
     * @generated
     */
    private EClass classRoleStore = null;
    /**
     * @generated
     */
    private EClass classRole = null;

    // ////////////////////////////////////////////////////////////////////////
    // RefClass createClasses //
    // ////////////////////////////////////////////////////////////////////////
    /**
     * @generated
     */
    private static boolean isPackageInitialized = false;

    /**
     * @generated
     */
    private boolean isInitializedRoleStore = false;
    /**
     * @generated
     */
    static Class eClassImplClass;
    /**
     * @generated
     */
    static Class roleStoreClass;

    /**
     * @generated
     */
    protected EClass createRoleStore() {
        if (classRoleStore != null) {
            return classRoleStore;
        }
        // create from Ecore metadata
        classRoleStore = (EClass) ((InstantiatorCollection) eFactory)
                .getInstance(eClassImplClass == null ? (eClassImplClass = classForName("com.ibm.etools.emf.ecore.impl.EClassImpl")) : eClassImplClass);

        // create all EEReference members
        EReference eref0 = (EReference) this.ePackage.eCreateInstance(29);
        ((InternalEClassifier) classRoleStore).addEFeature(eref0, "Role", 0);

        return classRoleStore;
    }

    /**
     * @generated
     */
    protected EClass addInheritedFeaturesRoleStore() {
        return classRoleStore;
    }

    /**
     * @generated
     */
    protected EClass initClassRoleStore() {
        // constructor init
        InternalEPackage p = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi");
        this.initClass(classRoleStore, (EClass) p.getEMetaObject(2), roleStoreClass == null ? (roleStoreClass = classForName("com.ibm.etools.rad.model.roles.RoleStore")) : roleStoreClass, "RoleStore",
                "com.ibm.etools.rad.model.roles");
        return classRoleStore;
    }

    /**
     * @generated
     */
    protected EClass initLinksRoleStore() {
        if (isInitializedRoleStore) {
            return classRoleStore;
        }
        isInitializedRoleStore = true;
        ((List) this.getEMetaObjects()).add(classRoleStore);
        ((List) ((EStructure) classRoleStore).getEReferences()).add(getRoleStore_Role());

        return classRoleStore;
    }

    /**
     * @generated
     */
    private EReference initFeatureRoleStoreRole() {
        EReference myEReference = getRoleStore_Role();
        this.initStructuralFeature(myEReference, getRole(), "Role", "RoleStore", "com.ibm.etools.rad.model.roles", true, false, false, true);
        this.initReference(myEReference, null, true, true);
        return myEReference;
    }

    /**
     * @generated
     */
    private boolean isInitializedRole = false;
    /**
     * @generated
     */
    static Class roleClass;

    /**
     * @generated
     */
    protected EClass createRole() {
        if (classRole != null) {
            return classRole;
        }
        // create from Ecore metadata
        classRole = (EClass) ((InstantiatorCollection) eFactory)
                .getInstance(eClassImplClass == null ? (eClassImplClass = classForName("com.ibm.etools.emf.ecore.impl.EClassImpl")) : eClassImplClass);

        // create all compositions for the EAttribute members
        EAttribute eattr0 = (EAttribute) this.ePackage.eCreateInstance(0);
        ((InternalEClassifier) classRole).addEFeature(eattr0, "name", 0);

        EAttribute eattr1 = (EAttribute) this.ePackage.eCreateInstance(0);
        ((InternalEClassifier) classRole).addEFeature(eattr1, "description", 1);

        return classRole;
    }

    /**
     * @generated
     */
    protected EClass addInheritedFeaturesRole() {
        return classRole;
    }

    /**
     * @generated
     */
    protected EClass initClassRole() {
        // constructor init
        InternalEPackage p = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi");
        this.initClass(classRole, (EClass) p.getEMetaObject(2), roleClass == null ? (roleClass = classForName("com.ibm.etools.rad.model.roles.Role")) : roleClass, "Role",
                "com.ibm.etools.rad.model.roles");
        return classRole;
    }

    /**
     * @generated
     */
    protected EClass initLinksRole() {
        if (isInitializedRole) {
            return classRole;
        }
        isInitializedRole = true;
        ((List) this.getEMetaObjects()).add(classRole);
        List myAttr = ((EDataStructure) classRole).getEAttributes();
        myAttr.add(getRole_Name());
        myAttr.add(getRole_Description());
        ((EStructure) classRole).getEReferences();

        return classRole;
    }

    /**
     * @generated
     */
    private EAttribute initFeatureRoleName() {
        EAttribute myEAttribute = getRole_Name();
        this.initStructuralFeature(myEAttribute, (EClassifier) ((InternalEPackage) this.ePackage).getEMetaObject(48), "name", "Role", "com.ibm.etools.rad.model.roles", false, false, false, true);
        return myEAttribute;
    }

    /**
     * @generated
     */
    private EAttribute initFeatureRoleDescription() {
        EAttribute myEAttribute = getRole_Description();
        this.initStructuralFeature(myEAttribute, (EClassifier) ((InternalEPackage) this.ePackage).getEMetaObject(48), "description", "Role", "com.ibm.etools.rad.model.roles", false, false, false, true);
        return myEAttribute;
    }

    /**
     * @generated
     */
    public RefObject eCreateInstance(int eclassID) {
        switch (eclassID) {
            case 0:
                return ((RolesFactoryGen) this.getRolesFactory()).createRoleStore();
            case 1:
                return ((RolesFactoryGen) this.getRolesFactory()).createRole();
        }
        return null;
    }

    /**
     * Loads a class by name, rethrowing a ClassNotFoundException as a NoClassDefFoundError.
     * 
     * @param className
     *            The class to load.
     * @return The loaded Class.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
