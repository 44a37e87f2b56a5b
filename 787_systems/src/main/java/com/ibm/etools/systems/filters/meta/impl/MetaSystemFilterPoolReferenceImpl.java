/*
 * Defines the SystemFilterPoolReference metaclass. initInstance fills in its ID, name, Ecore
 * metaobject, Java instance class, UUID, supertype and owning package, and eCreateInstance asks
 * the filters factory for new model objects. The two features inherited from
 * SystemPersistableReferencingObject are answered by that parent metaclass, which is fetched
 * lazily from the references package and cached. Lookups by id, name or metadata go to a private
 * descriptor collection, and metaObject(name) checks that collection before the parent. The
 * packages registered as filters.xmi, ecore.xmi and references.xmi must be reachable through
 * RefRegister before initInstance or the delegating accessors run.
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
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolReference;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.meta.impl.MetaSystemPersistableReferencingObjectImpl;

public class MetaSystemFilterPoolReferenceImpl extends EClassImpl implements MetaSystemFilterPoolReference, EClass, InstantiatorCollection, InternalXMI11
{
    public final static String copyright = "(c) Copyright IBM Corporation 2001.";
    
	/*
	 * Delegates to the metaobject of parent interface SystemPersistableReferencingObject
	 */
	private MetaSystemPersistableReferencingObjectImpl SystemPersistableReferencingObjectDelegate=null;
	/**
	 * Fetches the parent metaclass from the package registered as references.xmi on the first call
	 * and keeps it in the field above, so every later delegated accessor uses that same object;
	 * the cast requires the package to hand back this implementation type.
	 */
	protected MetaSystemPersistableReferencingObjectImpl getMetaSystemPersistableReferencingObjectDelegate()
	{
		if(SystemPersistableReferencingObjectDelegate == null)
		{
			ReferencesPackage pkg = (ReferencesPackage) RefRegister.getPackage("references.xmi");
			SystemPersistableReferencingObjectDelegate = (MetaSystemPersistableReferencingObjectImpl) ((ReferencesPackageGen)pkg).metaSystemPersistableReferencingObject();
		}
		return SystemPersistableReferencingObjectDelegate;
	}

	/**
	 * Goes through lookup(Object), so it returns the id of the local descriptor whose metadata is
	 * the given feature.
	 */
	public int lookupFeature(RefObject feature)
	{
		return lookup(feature).getId();
	}
	

	public RefObject initInstance() {
		initInstanceDelegates();

		refSetID("SystemFilterPoolReference");
		setName("SystemFilterPoolReference");
		
		FiltersPackage pkg = (FiltersPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("filters.xmi");
		EcorePackage metaPkg = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");	


		// This object describes a class, so its own metaobject is Ecore's EClass.
		refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());
                    
		// The interface is resolved by name at most once per loaded class; after that the static
		// field answers every later initInstance call.
		Class clazz = filterPoolReferenceClass;
        
        if (clazz==null) 
         {
			try {
					clazz = Class
							.forName("com.ibm.etools.systems.filters.SystemFilterPoolReference");
			} catch (ClassNotFoundException e) {
					// Turns the checked ClassNotFoundException into an unchecked error that keeps
					// the lookup message, so initInstance declares no exception.
					throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
                filterPoolReferenceClass = clazz;
         }

		setInstanceClass(clazz);
		
			refSetUUID("com.ibm.etools.systems.filters/SystemFilterPoolReference");
		
			// add super interfaces
			ReferencesPackage pkgSystemPersistableReferencingObject = (ReferencesPackage) RefRegister.getPackage("references.xmi");
						
			((java.util.List)getSuper()).add(((ReferencesPackageGen)pkgSystemPersistableReferencingObject).metaSystemPersistableReferencingObject());

		// Attached to the filters package last, after the supertype link to the references
		// package's metaclass is in place.
		setEPackage(pkg);

		return this;
		
	}
	

	  
	  /**
	   * Inherited attribute, answered by the parent metaclass from the cached delegate.
	   */
	  public EAttribute metaReferencedObjectName()
	  {
		return getMetaSystemPersistableReferencingObjectDelegate().metaReferencedObjectName();
	  }
	  
	  public EReference metaParentReferenceManager()
	  {
		return getMetaSystemPersistableReferencingObjectDelegate().metaParentReferenceManager();
	  }
	  
	 
	  /**
	   * Reflective changes to this metaclass are refused: both set and unset always throw
	   * UnsupportedOperationException.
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
	 * Searches by name in two steps, this class's descriptors and then the parent metaclass, and
	 * returns null only when both miss.
	 */
	public com.ibm.etools.emf.ref.RefObject metaObject(String name) {
		// Find the meta object among this class's own descriptors
		RefObject result = (RefObject) lookup(name).getMetaData();
		if(result != null)
			return result;

		// Find the meta object from the parent delegate
		result = getMetaSystemPersistableReferencingObjectDelegate().metaObject(name);
		if(result != null)
			return result;

		return null;
	}	
	
	
	/**
	 * Starts empty. When lookup(int) finds no descriptor for an id it builds one with that id,
	 * null metadata and an empty name list and adds it, so asking for id 3 twice returns the same
	 * descriptor the second time instead of a new one.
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
	 * Static, so one value is shared by every instance; null until the first initInstance resolves
	 * the interface.
	 */
	static Class filterPoolReferenceClass = null;

	/**
	 * All InstantiatorCollection methods here forward to metaObjects, so ids, names, metadata and
	 * size come from that single collection.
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
     * Creates a model object of this type, not a metaclass, through the factory of the filters.xmi
     * package.
     */
    public RefObject eCreateInstance()
    {
        FiltersPackage filtersPackage = (FiltersPackage) RefRegister.getPackage("filters.xmi");
        FiltersFactory factory = ((FiltersPackageGen)filtersPackage).getFiltersFactory();
       
       return  ((FiltersFactoryGen) factory).createSystemFilterPoolReference();
    }
    /**
     * Same string that initInstance sets as ID and name.
     */
    public String getXMI11Name() {
       return "SystemFilterPoolReference";
     }
	

}
