/*
 * Describes the SystemFilterPoolManager metaclass to the reflective model layer: its name,
 * identifiers, instance class, owning package, four attributes and one containment reference. Each
 * feature is built lazily. A metaX method asks the metaObjects table for a fixed id from 1 to 5.
 * The table creates and caches a bare attribute or reference object on first request, and the
 * metaX method then fills in that feature's properties once. initInstance pulls all five features
 * in, in a fixed order, and wires them into the class's attribute and reference lists. The
 * reflective setters are rejected, so the metadata cannot be changed through them.
 */
package com.ibm.etools.systems.filters.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EMultiplicityGen;
import com.ibm.etools.emf.ecore.gen.ENamedElementGen;
import com.ibm.etools.emf.ecore.gen.EReferenceGen;
import com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen;
import com.ibm.etools.emf.ecore.gen.EcoreFactoryGen;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.systems.filters.FiltersFactory;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.FiltersFactoryGen;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MetaSystemFilterPoolManagerImpl extends EClassImpl
                                        implements MetaSystemFilterPoolManager, EClass, InstantiatorCollection, InternalXMI11	{

	/**
	 * Returns the id of the descriptor that lookup(Object) finds for the given feature object, so
	 * a caller can turn a feature into its table number, for example 5 for the pools reference.
	 */
	public int lookupFeature(RefObject feature) {
		return lookup(feature).getId();
	}

	public RefObject initInstance() {

			initInstanceDelegates();
		refSetID("SystemFilterPoolManager");
		setName("SystemFilterPoolManager");
		
		FiltersPackage pkg =  (FiltersPackage )RefRegister.getPackage("filters.xmi");
		
		EcorePackage metaPkg =  (EcorePackage )RefRegister.getPackage("ecore.xmi");
		// The metaobject of this class is Ecore's EClass metaclass, so reflective queries on it
		// describe it as an EClass.
		refSetMetaObject( ( (EcorePackageGen) metaPkg ).metaEClass() );
		
		// The Class object is resolved once and kept in a static field shared by every instance. A
		// missing class is rethrown as NoClassDefFoundError, an Error that callers do not have to
		// catch.
		Class c =  systemFilterPoolManagerClass;
		if (c == null)
		{
			try 
			{
				c = Class.forName("com.ibm.etools.systems.filters.SystemFilterPoolManager");
			}
			catch (ClassNotFoundException e) 
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			
			systemFilterPoolManagerClass = c;
		}
		
		setInstanceClass(c);		     
		refSetUUID("com.ibm.etools.systems.filters/SystemFilterPoolManager");
		setEPackage(pkg);
	
				// Each metaX call below may create its feature on first use through lookup(id).
				// The order of the add calls fixes the attribute order in the list: name,
				// supportsNestedFilters, stringsCaseSensitive, supportsDuplicateFilterStrings. If
				// the list is null, no attributes are attached.
				List localAttribs =getEAttributes() ;
		if (localAttribs != null)
		{
			localAttribs.add(metaName());
			localAttribs.add(metaSupportsNestedFilters());
			localAttribs.add(metaStringsCaseSensitive());
			localAttribs.add(metaSupportsDuplicateFilterStrings());
		}
	
				List localRefs =getEReferences() ;
		if (localRefs != null)
		{
			// pools is the only reference, table id 5. It must be attached here so the class
			// exposes its containment of filter pools.
			localRefs.add(metaPools());
		}
	
		// Returns this same object, now configured, so the caller can use the result directly.
		return this;
	}



	/**
	 * Fetches the bare attribute that the table created for id 1 and configures it only on the
	 * first call. The initialized flag is set before the other properties, so later or nested
	 * calls return the same object without configuring it again.
	 */
	public EAttribute metaName()  {	
		EAttribute feature = (EAttribute) (lookup(1).getMetaData());
		
		if (! ((EStructuralFeatureGen) feature).isFeatureInitialized())
		{

		((EStructuralFeatureGen) feature).setFeatureInitialized(true);

		((RefBaseObject) feature).refSetID("SystemFilterPoolManager.name");
		((ENamedElementGen) feature).setName("name");
		((RefBaseObject) feature).refSetUUID("com.ibm.etools.systems.filters/SystemFilterPoolManager/name");
		((RefStructuralFeature) feature).refSetIsTransient(false);
		((RefStructuralFeature) feature).refSetIsVolatile(false);
		((RefStructuralFeature) feature).refSetIsChangeable(true);
			

		// The Ecore package and its factory are looked up again on every first-time configuration
		// instead of being cached, so they must already be registered under this key.
		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");
		EcoreFactory factory = (EcoreFactory) ((RefPackage)ePackage).getFactory();

		// The attribute's multiplicity is given only an ID; its bounds stay at whatever the
		// factory's default is, unlike the pools reference, which sets them explicitly.
		EMultiplicity multiplicity = (EMultiplicity)((EcoreFactoryGen)factory).createEMultiplicity();
		((RefBaseObject) multiplicity).refSetID("SystemFilterPoolManager.name.multiplicity");
		((EStructuralFeatureGen)feature).setEMultiplicity(multiplicity);
			
			
			((RefStructuralFeature) feature).
			refSetType(((EcorePackageGen)ePackage).metaEString());
		}	
		return feature;
	}


	public EAttribute metaSupportsNestedFilters()  {	
		// Same pattern as metaName, for table id 2, but typed as an Ecore boolean rather than a
		// string.
		EAttribute feature = (EAttribute) (lookup(2).getMetaData());
		
		if (! ((EStructuralFeatureGen) feature).isFeatureInitialized())
		{

		((EStructuralFeatureGen) feature).setFeatureInitialized(true);

		((RefBaseObject) feature).refSetID("SystemFilterPoolManager.supportsNestedFilters");
		((ENamedElementGen) feature).setName("supportsNestedFilters");
		((RefBaseObject) feature).refSetUUID("com.ibm.etools.systems.filters/SystemFilterPoolManager/supportsNestedFilters");
		((RefStructuralFeature) feature).refSetIsTransient(false);
		((RefStructuralFeature) feature).refSetIsVolatile(false);
		((RefStructuralFeature) feature).refSetIsChangeable(true);
			

		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");
		EcoreFactory factory = (EcoreFactory) ((RefPackage)ePackage).getFactory();

		EMultiplicity multiplicity = (EMultiplicity)((EcoreFactoryGen)factory).createEMultiplicity();
		((RefBaseObject) multiplicity).refSetID("SystemFilterPoolManager.supportsNestedFilters.multiplicity");
		((EStructuralFeatureGen)feature).setEMultiplicity(multiplicity);
			
			
			((RefStructuralFeature) feature).
			refSetType(((EcorePackageGen)ePackage).metaEBoolean());
		}	
		return feature;
	}


	public EAttribute metaStringsCaseSensitive()  {	
		// Table id 3, a boolean attribute configured once, in the same way as
		// metaSupportsNestedFilters.
		EAttribute feature = (EAttribute) (lookup(3).getMetaData());
		
		if (! ((EStructuralFeatureGen) feature).isFeatureInitialized())
		{

		((EStructuralFeatureGen) feature).setFeatureInitialized(true);

		((RefBaseObject) feature).refSetID("SystemFilterPoolManager.stringsCaseSensitive");
		((ENamedElementGen) feature).setName("stringsCaseSensitive");
		((RefBaseObject) feature).refSetUUID("com.ibm.etools.systems.filters/SystemFilterPoolManager/stringsCaseSensitive");
		((RefStructuralFeature) feature).refSetIsTransient(false);
		((RefStructuralFeature) feature).refSetIsVolatile(false);
		((RefStructuralFeature) feature).refSetIsChangeable(true);
			

		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");
		EcoreFactory factory = (EcoreFactory) ((RefPackage)ePackage).getFactory();

		EMultiplicity multiplicity = (EMultiplicity)((EcoreFactoryGen)factory).createEMultiplicity();
		((RefBaseObject) multiplicity).refSetID("SystemFilterPoolManager.stringsCaseSensitive.multiplicity");
		((EStructuralFeatureGen)feature).setEMultiplicity(multiplicity);
			
			
			((RefStructuralFeature) feature).
			refSetType(((EcorePackageGen)ePackage).metaEBoolean());
		}	
		return feature;
	}


	public EAttribute metaSupportsDuplicateFilterStrings()  {	
		// Table id 4, a boolean attribute configured once, in the same way as the other flag
		// attributes.
		EAttribute feature = (EAttribute) (lookup(4).getMetaData());
		
		if (! ((EStructuralFeatureGen) feature).isFeatureInitialized())
		{

		((EStructuralFeatureGen) feature).setFeatureInitialized(true);

		((RefBaseObject) feature).refSetID("SystemFilterPoolManager.supportsDuplicateFilterStrings");
		((ENamedElementGen) feature).setName("supportsDuplicateFilterStrings");
		((RefBaseObject) feature).refSetUUID("com.ibm.etools.systems.filters/SystemFilterPoolManager/supportsDuplicateFilterStrings");
		((RefStructuralFeature) feature).refSetIsTransient(false);
		((RefStructuralFeature) feature).refSetIsVolatile(false);
		((RefStructuralFeature) feature).refSetIsChangeable(true);
			

		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");
		EcoreFactory factory = (EcoreFactory) ((RefPackage)ePackage).getFactory();

		EMultiplicity multiplicity = (EMultiplicity)((EcoreFactoryGen)factory).createEMultiplicity();
		((RefBaseObject) multiplicity).refSetID("SystemFilterPoolManager.supportsDuplicateFilterStrings.multiplicity");
		((EStructuralFeatureGen)feature).setEMultiplicity(multiplicity);
			
			
			((RefStructuralFeature) feature).
			refSetType(((EcorePackageGen)ePackage).metaEBoolean());
		}	
		return feature;
	}


	/**
	 * Table id 5. Unlike the attributes, this feature is marked navigable, gets explicit
	 * multiplicity bounds and is marked composite, so the manager contains its pools.
	 */
	public EReference metaPools()  {	
		EReference feature = (EReference) (lookup(5).getMetaData());
		
		if (! ((EStructuralFeatureGen) feature).isFeatureInitialized())
		{

		((EStructuralFeatureGen) feature).setFeatureInitialized(true);

		((RefBaseObject) feature).refSetID("SystemFilterPoolManager.pools");
		((ENamedElementGen) feature).setName("pools");
		((RefBaseObject) feature).refSetUUID("com.ibm.etools.systems.filters/SystemFilterPoolManager/pools");
		((RefStructuralFeature) feature).refSetIsTransient(false);
		((RefStructuralFeature) feature).refSetIsVolatile(false);
		((RefStructuralFeature) feature).refSetIsChangeable(true);
		((EReferenceGen)feature).setIsNavigable(true);	

		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");
		EcoreFactory factory = (EcoreFactory) ((RefPackage)ePackage).getFactory();

		// Lower bound 0 lets the list be empty, and upper bound -1 with unordered, unique settings
		// describes a list of distinct pools without a significant order.
		EMultiplicity multiplicity = (EMultiplicity)((EcoreFactoryGen)factory).createEMultiplicity();
		((RefBaseObject) multiplicity).refSetID("SystemFilterPoolManager.pools.multiplicity");

		((EMultiplicityGen)multiplicity).setLower(0);	
		((EMultiplicityGen)multiplicity).setUpper(-1);	
		((EMultiplicityGen)multiplicity).setIsOrdered(false);
		((EMultiplicityGen)multiplicity).setIsUnique(true);
		((EStructuralFeatureGen)feature).setEMultiplicity(multiplicity);
			
		((EReferenceGen)feature).setIsComposite(true);	
		
		// The element type is the SystemFilterPool metaclass from the filters package, so that
		// package must already be registered under its key when this runs.
		FiltersPackage pkg =  (FiltersPackage )RefRegister.getPackage("filters.xmi");
((RefStructuralFeature) feature).refSetType(((FiltersPackageGen)pkg).metaSystemFilterPool());
		}	
		return feature;
	}



	/**
	 * Metadata cannot be changed through the reflective setter; every call throws.
	 */
	public void refSetValue(RefObject feature, Object newValue) {
    	throw new UnsupportedOperationException();
	}

	/**
	 * Unsetting is rejected in the same way as setting.
	 */
	public void refUnsetValue(RefObject feature) {
    	throw new UnsupportedOperationException();
	}

	/**
	 * Resolves a feature by name, first among this class's own five features and then through
	 * Ecore's EModelElement metaclass. For example, "pools" returns the id 5 reference, while a
	 * name not among the five falls through to the inherited lookup.
	 */
	public RefObject metaObject(String name) {
		RefObject feature = (RefObject)lookup(name).getMetaData();
		
		if (feature != null)  {
			return feature;
		}
		EcorePackage ecorePkg = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");
		feature = ((RefBaseObject)((EcorePackageGen)ecorePkg).metaEModelElement()).metaObject(name);
		if (feature != null) {
			return feature;
		}
    	// Reached only when neither this class nor EModelElement knows the name.
    	return null;
	}

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	
	/**
	 * Table of this class's feature metadata, sized for five entries and keyed by ids 1 to 5. A
	 * descriptor is built only on the first lookup of its id and is then returned from the cache.
	 */
	private InstantiatorCollection metaObjects = 
		new InstantiatorArrayImpl(5) {
			public InstantiatorDescriptor lookup(int id) {
				// A null result means this id has not been built yet, so a new descriptor is
				// created below.
				InstantiatorDescriptor desc = getDescriptor(id);
				if (desc == null) {
					RefObject obj = null;
					Collection names = new ArrayList();
					
			        // Ecore's package factory serves as the instantiator that produces the bare
			        // EAttributeImpl and EReferenceImpl objects.
			        InstantiatorCollection factory = (InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();
					
					switch(id) {
						// Ids 1 to 4 each produce an attribute object and record its feature name,
						// so a later lookup by that name also reaches this descriptor.
						case 1:
						{
Class c =  eAttributeImplClass;
if (c == null)
{
	try 
	{
		c = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl");
	}
	catch (ClassNotFoundException e) 
	{
		throw new NoClassDefFoundError(e.getMessage());
	}
	
	eAttributeImplClass = c;
}

					obj = (RefObject) factory.getInstance(c);
			names.add("name");
						break;
						}
						case 2:
						{
Class c =  eAttributeImplClass;
if (c == null)
{
	try 
	{
		c = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl");
	}
	catch (ClassNotFoundException e) 
	{
		throw new NoClassDefFoundError(e.getMessage());
	}
	
	eAttributeImplClass = c;
}

					obj = (RefObject) factory.getInstance(c);
			names.add("supportsNestedFilters");
						break;
						}
						case 3:
						{
Class c =  eAttributeImplClass;
if (c == null)
{
	try 
	{
		c = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl");
	}
	catch (ClassNotFoundException e) 
	{
		throw new NoClassDefFoundError(e.getMessage());
	}
	
	eAttributeImplClass = c;
}

					obj = (RefObject) factory.getInstance(c);
			names.add("stringsCaseSensitive");
						break;
						}
						case 4:
						{
Class c =  eAttributeImplClass;
if (c == null)
{
	try 
	{
		c = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl");
	}
	catch (ClassNotFoundException e) 
	{
		throw new NoClassDefFoundError(e.getMessage());
	}
	
	eAttributeImplClass = c;
}

					obj = (RefObject) factory.getInstance(c);
			names.add("supportsDuplicateFilterStrings");
						break;
						}
						// Id 5 is the only case that produces a reference object instead of an
						// attribute.
						case 5:
						{
Class c =  eReferenceImplClass;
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
	
	eReferenceImplClass = c;
}

					obj = (RefObject) factory.getInstance(c);
			names.add("pools");
						break;
						}
						// Any other id, for example 7, still yields a cached descriptor, but with
						// a null object and no names.
						default:
						break;
					}
					// The descriptor is added before obj.initInstance runs, so a lookup of the
					// same id during that initialization finds it instead of building a second
					// object.
					desc = new InstantiatorDescriptorImpl(id, obj, names);
					addDescriptor(desc);
					
					if (obj != null) {
						obj.initInstance();
					}
				}
				return desc;
			}
		};
		
		
		
	/**
	 * Lazily filled Class caches, shared by all instances and by the switch cases above.
	 */
	static Class eAttributeImplClass;
	
	static Class eReferenceImplClass;
	
	static Class systemFilterPoolManagerClass;
	
	/**
	 * The InstantiatorCollection methods all delegate to the metaObjects table, so the metaX
	 * methods and outside callers see the same cached descriptors.
	 */
	public InstantiatorDescriptor lookup(int id) {
		return metaObjects.lookup(id);
	}
	public InstantiatorDescriptor lookup(Object metaData) {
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
	 * Creates a model object of this class through the filters package's own factory, not through
	 * the instance class.
	 */
	public RefObject eCreateInstance() {
	   FiltersPackage filtersPackage =  (FiltersPackage )RefRegister.getPackage("filters.xmi");
	   FiltersFactory filtersFactory = ( (FiltersPackageGen) filtersPackage ).getFiltersFactory();
	   return ((FiltersFactoryGen) filtersFactory).createSystemFilterPoolManager();		
	}

	
	/**
	 * Element name used for this class in XMI 1.1 form.
	 */
	public String getXMI11Name() {
		return "SystemFilterPoolManager";		
	}
	
}
