/*
 * Describes the system model package. It sets the package's namespace name, URI and ids, links the
 * package to the Ecore meta objects and to a ModelFactory, and answers meta-object lookups for the
 * four model classes. Lookups by name, object or class constant all go to one lazily created
 * ModelMetaObjectCollection, and the meta accessors read descriptors 1 to 4 from it. The static
 * init runs its body at most once, building a ModelPackageImpl with a factory when nothing is
 * registered under "model.xmi". The extent, resource and factory are each made on first request
 * when the superclass has none.
 */
package com.ibm.etools.systems.model.gen.impl;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EPackageGen;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.systems.model.ModelFactory;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.gen.ModelPackageGen;
import com.ibm.etools.systems.model.impl.ModelFactoryImpl;
import com.ibm.etools.systems.model.impl.ModelPackageImpl;
import com.ibm.etools.systems.model.meta.MetaSystemConnection;
import com.ibm.etools.systems.model.meta.MetaSystemConnectionPool;
import com.ibm.etools.systems.model.meta.MetaSystemProfile;
import com.ibm.etools.systems.model.meta.MetaSystemProfileManager;
import com.ibm.etools.systems.model.meta.impl.ModelMetaObjectCollection;

import java.util.List;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <li>each class,
 * <li>each feature of each class,
 * <li>each enum,
 * <li>and each data type
 * 
 */
public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage,
        InstantiatorCollection {
    
    
   /**
    * Constructor for use by subclasses.
    * No factory is set; getFactory() creates one on demand.
    */
    protected ModelPackageGenImpl() {
        // Both constructors without a URI fix it to "model.xmi" and run initializePackage. With a
        // null factory, none is set here and getFactory supplies one later.
        super("model.xmi");
        initializePackage((ModelFactory)null);
    }
   /**
    * Constructor which sets the specified factory.
    * @param factory ModelFactory to set.
    */
    protected ModelPackageGenImpl(ModelFactory factory) {
        super("model.xmi");
        initializePackage(factory);
    }

   /**
    * Constructor for use by subclasses.
    * @param uri String to use.
    */
    protected ModelPackageGenImpl(String uri) {
      // Unlike the other constructors, this one skips initializePackage, so the namespace, ids and
      // meta object stay unset until a subclass calls it.
      super(uri);
    }
   /**
    * Init method for use by subclasses.
    * @param factory ModelFactory to set, may be null.
    */
    protected void initializePackage(ModelFactory factory)
    {
        setNsName("model");
        setNsURI("model.xmi");
        refSetUUID("com.ibm.etools.systems.model");
        refSetID("model.xmi");

        EcorePackage ePkg = null;
        // The Ecore package is expected to be registered already. No PackageNotRegisteredException
        // is caught here, unlike in the factory constructor.
        ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        refSetMetaObject( ((EcorePackageGen)ePkg).metaEPackage() );
        // A supplied factory is attached to the package and given the Ecore EFactory meta object.
        // A null factory leaves both steps to getFactory.
        if (factory != null) {
            setEFactory(factory);
            ((RefBaseObject)factory).refSetMetaObject(((EcorePackageGen)ePkg).metaEFactory());
        }

   }

   public Extent refExtent() {
      Extent ext = super.refExtent();
      // When there is no inherited extent, a new auto-key extent is created and wrapped in a
      // resource from the factory registered for "model.xmi". This package is then added to the
      // extent as its content.
      if (ext == null) {
         ext = new ExtentAutoKeyImpl();
         ResourceFactoryRegister.getFactory("model.xmi").makeResource("model.xmi", ext);
         ((List) ext).add(this);
      }
      return ext;
   }

   public Resource refResource() {
      Resource res = super.refResource();
      // Falls back to the extent's resource, and refExtent may build both the extent and the
      // resource on the spot.
      if (res == null) {
         Extent ext = refExtent();
         res = ext.getResource();
      }
      return res;
   }

   /** 
    * Obtain the associated factory.
    */
    public RefFactory getFactory() {
        RefFactory existingFactory = this.getEFactory();
        // An existing EFactory is kept. Otherwise a ModelFactoryImpl is created and stored, so
        // later calls return that same one.
        if (existingFactory != null) return existingFactory;

        ModelFactory factory = new ModelFactoryImpl();
        setEFactory(factory);
        return factory;
    }

   /**
    * Flag that indicates if this classes has been initialized.
    */
   private static boolean isPackageInitialized = false;

   /**
    * Answer true if this classes has been initialized.
    * @return boolean
    */
   protected static boolean isPackageInitialized() {
      return isPackageInitialized;
   }

   /**
    * Flag that this classes has been initialized.
    */
   protected static void markPackageInitialized() {
      isPackageInitialized = true;
   }

  /**
   * Initializes the package.
   * Called internally.
   */
  public static void init() {
     // The flag is set before the registry lookup, so any call to init made while the package is
     // being built below returns at once.
     if (isPackageInitialized()) return;
     ModelPackage pkg = null;
     markPackageInitialized();
           // check to see if the package has been registered
           try {
              // A registered package is left as it is; only a failed lookup leads to building a
              // new one.
              pkg = (ModelPackage) RefRegister.getPackage("model.xmi");
           }
        // It has not been registered so lets do it
        catch (PackageNotRegisteredException e) {
           pkg = new ModelPackageImpl();
           // A factory is attached only if the new package does not already have one.
           if (((EPackageGen)pkg).getEFactory() == null)
         {
        ((EPackageGen)pkg).setEFactory(new ModelFactoryImpl());
        }
        }
         
     }

  private boolean isEMetaObjectListInitialized = false;
  
  public EList getEMetaObjects()
  {
    if (!isEMetaObjectListInitialized )
    {
      // The flag is set first, so any call made during the accessors returns the inherited list
      // without repeating them. Each accessor resolves its descriptor's meta data before the
      // inherited list is read.
      isEMetaObjectListInitialized = true;
      metaSystemConnection();
      metaSystemConnectionPool();
      metaSystemProfile();
      metaSystemProfileManager();
    }
    EList listToReturn = super.getEMetaObjects();
    return listToReturn;
  }

  public MetaSystemConnection metaSystemConnection() {
       // The constants follow the numbering of the factory's create switch: 1 for connection, 2
       // for connection pool, 3 for profile and 4 for profile manager.
       return (MetaSystemConnection) (RefObject) lookup(1).getMetaData();
  }

  public MetaSystemConnectionPool metaSystemConnectionPool() {
       return (MetaSystemConnectionPool) (RefObject) lookup(2).getMetaData();
  }

  public MetaSystemProfile metaSystemProfile() {
       return (MetaSystemProfile) (RefObject) lookup(3).getMetaData();
  }

  public MetaSystemProfileManager metaSystemProfileManager() {
       return (MetaSystemProfileManager) (RefObject) lookup(4).getMetaData();
  }



  public ModelFactory getModelFactory() {
    return (ModelFactory) getFactory();
  }

    public RefObject metaObject(String metaName) {

        String className;
        String attribName;

        // The text after the last dot names a feature. For example, "SystemProfile.name" splits
        // into class "SystemProfile" and feature "name", and "a.b.c" splits into "a.b" and "c". A
        // name with no dot is taken whole as a class.
        int pos = metaName.lastIndexOf(".");
        if(pos < 0)
        {
           className = metaName;
           attribName = null;
        }
        else
        {
           className = metaName.substring(0, pos);
           attribName = metaName.substring(pos + 1);
        }

        RefObject metaClass = (RefObject) lookup(className).getMetaData();

        if(metaClass!=null)
        {
           // A bare class name returns the meta class itself. Otherwise the meta class is asked
           // for the feature by name.
           return (attribName == null)?metaClass:((RefBaseObject)metaClass).metaObject(attribName);
        }
        // When the descriptor carries no meta data, the full dotted name goes to the inherited
        // lookup.
        return super.metaObject(metaName);
    }

   private InstantiatorCollection metaObjectCollection;

   /**
    * Created on first use and shared by every lookup, getSize, addDescriptor and getInstance call
    * on this package. It is a collection separate from the factory's instance collection.
    */
   private InstantiatorCollection getMetaObjectCollection(){
      if(this.metaObjectCollection == null)
         this.metaObjectCollection = new ModelMetaObjectCollection();

      return this.metaObjectCollection;
   }

   public InstantiatorDescriptor lookup(Object metaObject){
      return getMetaObjectCollection().lookup(metaObject);
   }

   public InstantiatorDescriptor lookup(String metaObjectName){
      return getMetaObjectCollection().lookup(metaObjectName);
   }

   public InstantiatorDescriptor lookup(int classConstant){
      InstantiatorDescriptor idesc = getMetaObjectCollection().lookup(classConstant);
      return idesc;
   }

   public int getSize(){
      return getMetaObjectCollection().getSize();
   }

   public void addDescriptor(InstantiatorDescriptor instantiatorDescriptor){
      getMetaObjectCollection().addDescriptor(instantiatorDescriptor);
   }

   public RefObject getInstance(Class instanceClass){
      return getMetaObjectCollection().getInstance(instanceClass);
   }
      public static final String copyright = "(c) Copyright Sample Vendor 2002.";

}
