/*
 * Builds and serves the reflective metaclass that describes SubSystemFactory objects and their two
 * list features. initInstance gives this metaclass its id, name, UUID, Ecore meta object, instance
 * interface and owning package, then registers both references. Each reference accessor fetches a
 * reference object through lookup, which the private two-slot collection creates on first request,
 * and fills in its settings only once. eCreateInstance makes new model objects through the
 * subsystems factory.
 */
package com.ibm.etools.systems.subsystems.meta.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.subsystems.SubsystemsFactory;
import com.ibm.etools.systems.subsystems.SubsystemsPackage;
import com.ibm.etools.systems.subsystems.meta.MetaSubSystemFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
* Meta class implementation 
* 
*/
public class MetaSubSystemFactoryImpl extends EClassImpl
	implements MetaSubSystemFactory, EClass, InstantiatorCollection, InternalXMI11
{

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
	

	@Override
	public int lookupFeature(RefObject feature)
	{
		// Maps a feature object back to its slot number, 1 for subSystemList or 2 for
		// filterPoolManagerList, through the descriptor that the shared collection holds for it.
		return lookup(feature).getId();
	}
    
    @Override
	public RefObject initInstance()
	{
		initInstanceDelegates();
		/**
		* set the id
		*/
		refSetID("SubSystemFactory"); //$NON-NLS-1$
		setName("SubSystemFactory"); //$NON-NLS-1$
		/**
		* set the meta object 
		*/
		SubsystemsPackage pkg = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi"); //$NON-NLS-1$
		EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		// The meta object is Ecore's EClass metaclass, so this object is itself described as an
		// EClass.
		refSetMetaObject(metaPkg.metaEClass());
		/**
		* set the instance class
		*/
		Class c = subSystemFactoryClass;
		if (c == null)
		{
			try
			{
				c = Class.forName("com.ibm.etools.systems.subsystems.SubSystemFactory");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			subSystemFactoryClass = c;
		}
		setInstanceClass(c);
		/**
		* set the UUID
		*/
		refSetUUID("com.ibm.etools.systems.subsystems/SubSystemFactory"); //$NON-NLS-1$
		setEPackage(pkg);
		/**
		* ereference composite
		*/
		List localRefs = this.getEReferences();
		if (localRefs != null)
		{
			localRefs.add(metaSubSystemList());
			localRefs.add(metaFilterPoolManagerList());
		}
		/**
		* return this
		*/
		return this;
	}
    
    public EReference metaSubSystemList() {
    	/**
		* is feature initialized ?
		*/
    	EReference sf = (EReference)lookup(1).getMetaData();
    	// The flag keeps the settings from being rebuilt on later calls. It is set before the
    	// rest, so a nested call made during setup returns the partly configured reference instead
    	// of starting over.
    	if (!sf.isFeatureInitialized())
    	{
			sf.setFeatureInitialized(true);
			sf.refSetID("SubSystemFactory.subSystemList");
			sf.setName("subSystemList");
			sf.refSetUUID("com.ibm.etools.systems.subsystems/SubSystemFactory/subSystemList");
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			sf.setIsNavigable(true);
			EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
			EMultiplicity eMult = eFct.createEMultiplicity();
			eMult.refSetID("SubSystemFactory.subSystemList.multiplicity");
			eMult.setLower(0);
			// Lower 0 with upper -1 makes this an optional list that can hold any number of
			// entries, with no order and no duplicates.
			eMult.setUpper(-1);
			eMult.setIsOrdered(false);
			eMult.setIsUnique(true);
			sf.setEMultiplicity(eMult);
			// The reference is a containment: the factory owns the SubSystem objects that it
			// lists.
			sf.setIsComposite(true);
			SubsystemsPackage pkg = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi"); //$NON-NLS-1$
			sf.refSetType(pkg.metaSubSystem());
    	}
		/**
		* return the result
		*/
    	return sf;
    }
    
    public EReference metaFilterPoolManagerList() {
    	/**
		* is feature initialized ?
		*/
    	EReference sf = (EReference)lookup(2).getMetaData();
    	if (!sf.isFeatureInitialized())
    	{
			sf.setFeatureInitialized(true);
			sf.refSetID("SubSystemFactory.filterPoolManagerList");
			sf.setName("filterPoolManagerList");
			sf.refSetUUID("com.ibm.etools.systems.subsystems/SubSystemFactory/filterPoolManagerList");
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			sf.setIsNavigable(true);
			EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
			EMultiplicity eMult = eFct.createEMultiplicity();
			eMult.refSetID("SubSystemFactory.filterPoolManagerList.multiplicity");
			eMult.setLower(0);
			eMult.setUpper(-1);
			eMult.setIsOrdered(false);
			eMult.setIsUnique(true);
			sf.setEMultiplicity(eMult);
			sf.setIsComposite(true);
			FiltersPackage pkg = (FiltersPackage)RefRegister.getPackage("filters.xmi"); //$NON-NLS-1$
			// The element type comes from the filters package, so this reference points outside
			// the subsystems package.
			sf.refSetType(pkg.metaSystemFilterPoolManager());
    	}
		/**
		* return the result
		*/
    	return sf;
    }
    
	public void refSetValue(RefObject feature, Object newValue)
	{
		// Reflective writes to the metaclass are refused, and every call throws.
		throw new UnsupportedOperationException();
	}

	public void refUnsetValue(RefObject feature)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Features declared here are found by name first. Otherwise the search falls back to Ecore's
	 * EModelElement metaclass for inherited ones, and null is returned if neither has the name.
	 */
	public RefObject metaObject(String name)
	{
		RefObject sf = (RefObject)lookup(name).getMetaData();
		if (sf != null) return sf;
		EcorePackage ecorePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		sf = ((RefBaseObject)ecorePkg.metaEModelElement()).metaObject(name);
		if (sf != null) return sf;
		return null;
	}
	
	/**
	 * Holds two descriptors that are made on demand. For example, the first lookup(1) finds no
	 * descriptor, asks the Ecore factory for an EReferenceImpl, names it "subSystemList", stores
	 * the descriptor and initializes the object, and later calls get the stored one. Any id other
	 * than 1 or 2 stores a descriptor with a null object and no names.
	 */
	private InstantiatorCollection metaObjects = new InstantiatorArrayImpl(2)
	{
		public InstantiatorDescriptor lookup(int id)
		{
			InstantiatorDescriptor desc = getDescriptor(id);
			if (desc == null)
			{
				RefObject obj = null;
				Collection names = new ArrayList();
				InstantiatorCollection f = (InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();
				switch (id)
				{
					case 1:
					{
						Class c = eReferenceClass;
						if (c == null)
						{
							try
							{
								c = Class.forName("com.ibm.etools.emf.ecore.impl.EReferenceImpl");
							}
							catch (ClassNotFoundException e)
							{
								throw new NoClassDefFoundError(e.getMessage());
							}
							eReferenceClass = c;
						}
						obj = f.getInstance(c);
						names.add("subSystemList");
						break;
					}
					case 2:
					{
						Class c = eReferenceClass;
						if (c == null)
						{
							try
							{
								c = Class.forName("com.ibm.etools.emf.ecore.impl.EReferenceImpl");
							}
							catch (ClassNotFoundException e)
							{
								throw new NoClassDefFoundError(e.getMessage());
							}
							eReferenceClass = c;
						}
						obj = f.getInstance(c);
						names.add("filterPoolManagerList");
						break;
					}
				}
				desc = new InstantiatorDescriptorImpl(id, obj, names);
				// The descriptor is stored before obj.initInstance() runs, so a nested lookup of
				// the same id during initialization finds it and does not create a second one.
				addDescriptor(desc);
				if (obj != null)
				{
					obj.initInstance();
				}
			}
			return desc;
		}
	};
	
	/**
	 * Cache shared by both switch cases and by every instance of this class.
	 */
	static Class eReferenceClass;
	
	/**
	 * Each collection method here passes straight through to metaObjects, so lookups from outside
	 * see the same lazily built descriptors.
	 */
	public InstantiatorDescriptor lookup(int id)
	{
		return metaObjects.lookup(id);
	}
	
	public 	InstantiatorDescriptor lookup(Object metaData)
	{
		return metaObjects.lookup(metaData);
	}
	
	public InstantiatorDescriptor lookup(String name)
	{
		return metaObjects.lookup(name);
	}
	
	public int getSize()
	{
		return metaObjects.getSize();
	}
	
	public void addDescriptor(InstantiatorDescriptor c)
	{
		metaObjects.addDescriptor(c);
	}
	/**
	 * The subsystems factory is used through its InstantiatorCollection side. It supplies a
	 * SubSystemFactoryImpl object, and each call returns the result of that object's initInstance.
	 */
	public RefObject eCreateInstance()
	{
		SubsystemsPackage p = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi");
		SubsystemsFactory f = p.getSubsystemsFactory();
		InstantiatorCollection collection = (InstantiatorCollection)f;
				
		Class c = subSystemFactoryImplClass;
		if (c == null)
		{
			try
			{
				c = Class.forName("com.ibm.etools.systems.subsystems.impl.SubSystemFactoryImpl");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			subSystemFactoryImplClass = c;
		}
		return collection.getInstance(c).initInstance();
	}
	/**
	 * Lazily filled caches: the first holds the interface set as the instance class, and the
	 * second holds the implementation class that eCreateInstance builds.
	 */
	static Class subSystemFactoryClass;
	static Class subSystemFactoryImplClass;

	/**
	* no-arg constructor
	*/
	public MetaSubSystemFactoryImpl()
	{
		super();
	}

	/**
	 * Matches the id and name set in initInstance.
	 */
	public String getXMI11Name()
	{
		return "SubSystemFactory"; //$NON-NLS-1$
	}
}
