/*
 * Defines the SystemFilterPoolReferenceManager metaclass in the same way as its sibling
 * metaclasses. initInstance records its ID, name, Ecore metaobject, Java instance class, UUID,
 * supertype and package, and eCreateInstance gets new model objects from the filters factory. The
 * inherited name and referencing-object-list features are answered by the
 * SystemPersistableReferenceManager metaclass, found lazily in the references package and cached.
 * Descriptor lookups go to a private collection, and metaObject(name) falls back to the parent
 * metaclass when that collection has no answer. RefRegister must already hold the filters.xmi,
 * ecore.xmi and references.xmi packages when these methods run.
 */
package com.ibm.etools.systems.filters.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.systems.filters.FiltersFactory;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.FiltersFactoryGen;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolReferenceManager;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.meta.impl.MetaSystemPersistableReferenceManagerImpl;

public class MetaSystemFilterPoolReferenceManagerImpl extends EClassImpl implements MetaSystemFilterPoolReferenceManager, EClass, InstantiatorCollection, InternalXMI11
{
    public final static String copyright = "(c) Copyright IBM Corporation 2001.";
    
	/*
	 * Delegates to the metaobject of parent interface SystemPersistableReferenceManager
	 */
	private MetaSystemPersistableReferenceManagerImpl SystemPersistableReferenceManagerDelegate=null;
	/**
	 * On first use reads the parent metaclass from the references.xmi package and caches it; later
	 * calls return the cached object without touching the registry again.
	 */
	protected MetaSystemPersistableReferenceManagerImpl getMetaSystemPersistableReferenceManagerDelegate()
	{
		if(SystemPersistableReferenceManagerDelegate == null)
		{
			ReferencesPackage pkg = (ReferencesPackage) RefRegister.getPackage("references.xmi");
			SystemPersistableReferenceManagerDelegate = (MetaSystemPersistableReferenceManagerImpl) ((ReferencesPackageGen)pkg).metaSystemPersistableReferenceManager();
		}
		return SystemPersistableReferenceManagerDelegate;
	}

	/**
	 * Returns the id of the local descriptor whose metadata equals the given feature, found
	 * through lookup(Object).
	 */
	public int lookupFeature(RefObject feature)
	{
		return lookup(feature).getId();
	}
	

	public RefObject initInstance() {
		initInstanceDelegates();

		refSetID("SystemFilterPoolReferenceManager");
		setName("SystemFilterPoolReferenceManager");
		
		FiltersPackage pkg = (FiltersPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("filters.xmi");
		EcorePackage metaPkg = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");	


		// Its metaobject is Ecore's EClass because this object is itself a class description.
		refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());
                    
		// Class.forName runs only while the static cache is null; once set, every later
		// initInstance reuses the cached interface.
		Class clazz = filterPoolReferenceManagerClass;
        
        if (clazz==null) 
         {
			try {
					clazz = Class
							.forName("com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager");
			} catch (ClassNotFoundException e) {
					// Rethrown as an unchecked error carrying the original message, since
					// initInstance declares no checked exception.
					throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
                filterPoolReferenceManagerClass = clazz;
         }

		setInstanceClass(clazz);
		
			refSetUUID("com.ibm.etools.systems.filters/SystemFilterPoolReferenceManager");
		
			// add super interfaces
			ReferencesPackage pkgSystemPersistableReferenceManager = (ReferencesPackage) RefRegister.getPackage("references.xmi");
						
			((java.util.List)getSuper()).add(((ReferencesPackageGen)pkgSystemPersistableReferenceManager).metaSystemPersistableReferenceManager());

		// The package is set only after the parent metaclass has been added to the supertype list.
		setEPackage(pkg);

		return this;
		
	}
	

	  
	  /**
	   * Inherited name attribute, supplied by the parent metaclass.
	   */
	  public EAttribute metaName()
	  {
		return getMetaSystemPersistableReferenceManagerDelegate().metaName();
	  }
	  
	  /**
	   * Inherited reference, also supplied by the parent metaclass.
	   */
	  public EReference metaReferencingObjectList()
	  {
		return getMetaSystemPersistableReferenceManagerDelegate().metaReferencingObjectList();
	  }
	  
	 
	  /**
	   * Reflective setting is not supported on this metaclass; each call throws
	   * UnsupportedOperationException, and unset below behaves the same.
	   */
	  public void refSetValue(RefObject feature, Object newValue)
	  {
	    throw new UnsupportedOperationException();
	  }

	  public void refUnsetValue(RefObject feature)
	  {
	    throw new UnsupportedOperationException();
	  }
	  

	/**
	 * Looks the name up among this class's descriptors, then in the parent metaclass, and gives
	 * null when neither has it.
	 */
	public com.ibm.etools.emf.ref.RefObject metaObject(String name) {
		// Find the meta object among this class's own descriptors
		RefObject result = (RefObject) lookup(name).getMetaData();
		if(result != null)
			return result;

		// Find the meta object from the parent delegate
		result = getMetaSystemPersistableReferenceManagerDelegate().metaObject(name);
		if(result != null)
			return result;

		return null;
	}	
	
	
	/**
	 * Empty at first. A lookup by an unknown id, for example 7, builds a descriptor for id 7 with
	 * null metadata and no names, stores it, and returns that stored descriptor on every later
	 * lookup of 7.
	 */
	private InstantiatorCollection metaObjects = new InstantiatorArrayImpl(0) {
		public InstantiatorDescriptor lookup(int id) {
			InstantiatorDescriptor desc = getDescriptor(id);
			if (desc == null) {
				RefObject obj = null;

				java.util.Collection names = new java.util.ArrayList();
				InstantiatorCollection factory = (InstantiatorCollection) RefRegister.getPackage("ecore.xmi").getFactory();

				desc = new InstantiatorDescriptorImpl(id, obj, names);
				addDescriptor(desc);
				if (obj!=null)
		  		obj.initInstance();				
			}
			return desc;
		}
	};
	/**
	 * One cached Class object for the whole class, filled by the first initInstance.
	 */
	static Class filterPoolReferenceManagerClass = null;

	/**
	 * The collection methods below pass straight through to metaObjects, which holds every
	 * descriptor of this metaclass.
	 */
	public InstantiatorDescriptor lookup(int id) {
		return metaObjects.lookup(id);
	}

	public InstantiatorDescriptor lookup(Object metaData){
		return metaObjects.lookup(metaData);
	}	

	public InstantiatorDescriptor lookup(String name) {
		return metaObjects.lookup(name);
	}

	public int getSize() {
		return metaObjects.getSize();
	}
	

	public void addDescriptor(InstantiatorDescriptor descriptor) {
		metaObjects.addDescriptor(descriptor);
	}


    /**
     * Returns a new SystemFilterPoolReferenceManager model object made by the factory of the
     * filters.xmi package.
     */
    public RefObject eCreateInstance()
    {
        FiltersPackage filtersPackage = (FiltersPackage) RefRegister.getPackage("filters.xmi");
        FiltersFactory factory = ((FiltersPackageGen)filtersPackage).getFiltersFactory();
       
       return  ((FiltersFactoryGen) factory).createSystemFilterPoolReferenceManager();
    }
    /**
     * Returns the string initInstance also uses as this metaclass's ID and name.
     */
    public String getXMI11Name() {
       return "SystemFilterPoolReferenceManager";
     }
	
}
