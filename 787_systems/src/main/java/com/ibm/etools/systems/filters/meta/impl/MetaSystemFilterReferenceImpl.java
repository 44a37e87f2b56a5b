/*
 * Defines the SystemFilterReference metaclass, whose only supertype is SystemReferencingObject.
 * initInstance gives it an ID, name, Ecore metaobject, Java instance class, UUID, supertype and
 * package, and eCreateInstance obtains new model objects from the filters factory. Unlike its
 * sibling metaclasses it defines no feature accessors; the parent metaclass, fetched lazily from
 * the references package, is consulted only by metaObject(name) after the local descriptors.
 * RefRegister must already hold the filters.xmi, ecore.xmi and references.xmi packages when these
 * methods run.
 */
package com.ibm.etools.systems.filters.meta.impl;

import com.ibm.etools.emf.ecore.EClass;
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
import com.ibm.etools.systems.filters.meta.MetaSystemFilterReference;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.meta.impl.MetaSystemReferencingObjectImpl;

public class MetaSystemFilterReferenceImpl extends EClassImpl implements MetaSystemFilterReference, EClass, InstantiatorCollection, InternalXMI11
{
    public final static String copyright = "(c) Copyright IBM Corporation 2001.";
    
	/*
	 * Delegates to the metaobject of parent interface SystemReferencingObject
	 */
	private MetaSystemReferencingObjectImpl SystemReferencingObjectDelegate=null;
	/**
	 * Reads the SystemReferencingObject metaclass from the references.xmi package the first time
	 * it is needed and caches it for later calls.
	 */
	protected MetaSystemReferencingObjectImpl getMetaSystemReferencingObjectDelegate()
	{
		if(SystemReferencingObjectDelegate == null)
		{
			ReferencesPackage pkg = (ReferencesPackage) RefRegister.getPackage("references.xmi");
			SystemReferencingObjectDelegate = (MetaSystemReferencingObjectImpl) ((ReferencesPackageGen)pkg).metaSystemReferencingObject();
		}
		return SystemReferencingObjectDelegate;
	}

	/**
	 * Returns the id of the descriptor that lookup(Object) finds for the given feature.
	 */
	public int lookupFeature(RefObject feature)
	{
		return lookup(feature).getId();
	}
	

	public RefObject initInstance() {
		initInstanceDelegates();

		refSetID("SystemFilterReference");
		setName("SystemFilterReference");
		
		FiltersPackage pkg = (FiltersPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("filters.xmi");
		EcorePackage metaPkg = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");	


		// Uses Ecore's EClass as metaobject, since this object describes a class.
		refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());
                    
		// Reuses the static cached interface when set; otherwise resolves it by name once and
		// stores it for later calls.
		Class clazz = filterReferenceClass;
        
        if (clazz==null) 
         {
			try {
					clazz = Class
							.forName("com.ibm.etools.systems.filters.SystemFilterReference");
			} catch (ClassNotFoundException e) {
					// Converts the checked lookup failure into an unchecked error that keeps the
					// message.
					throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
                filterReferenceClass = clazz;
         }

		setInstanceClass(clazz);
		
			refSetUUID("com.ibm.etools.systems.filters/SystemFilterReference");
		
			// add super interfaces
			ReferencesPackage pkgSystemReferencingObject = (ReferencesPackage) RefRegister.getPackage("references.xmi");
						
			((java.util.List)getSuper()).add(((ReferencesPackageGen)pkgSystemReferencingObject).metaSystemReferencingObject());

		// The owning package is set once the supertype has been added.
		setEPackage(pkg);

		return this;
		
	}
	

	 
	  /**
	   * Reflective set always throws UnsupportedOperationException, and unset below does the same.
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
	 * Checks the local descriptors by name, then the parent metaclass; null is returned only when
	 * both lookups fail.
	 */
	public com.ibm.etools.emf.ref.RefObject metaObject(String name) {
		// Find the meta object among this class's own descriptors
		RefObject result = (RefObject) lookup(name).getMetaData();
		if(result != null)
			return result;

		// Find the meta object from the parent delegate
		result = getMetaSystemReferencingObjectDelegate().metaObject(name);
		if(result != null)
			return result;

		return null;
	}	
	
	
	/**
	 * Starts empty. lookup(int) adds a descriptor with null metadata and an empty name list for
	 * any id it lacks, so repeated lookups of one id return the same stored descriptor.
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
	 * Shared by all instances and null until the first initInstance resolves it.
	 */
	static Class filterReferenceClass = null;

	/**
	 * Each collection method here forwards to metaObjects, so it is the only source of this
	 * metaclass's descriptors and size.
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
     * Produces a new SystemFilterReference model object through the filters.xmi package's factory.
     */
    public RefObject eCreateInstance()
    {
        FiltersPackage filtersPackage = (FiltersPackage) RefRegister.getPackage("filters.xmi");
        FiltersFactory factory = ((FiltersPackageGen)filtersPackage).getFiltersFactory();
       
       return  ((FiltersFactoryGen) factory).createSystemFilterReference();
    }
    /**
     * Returns the same string that initInstance sets as the ID and name.
     */
    public String getXMI11Name() {
       return "SystemFilterReference";
     }
	
}
