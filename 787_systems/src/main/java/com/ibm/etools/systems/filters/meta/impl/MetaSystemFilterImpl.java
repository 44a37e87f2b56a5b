/*
 * Describes the SystemFilter type as an Ecore metaclass (an EClass with eleven attributes and
 * three references) whose features are built lazily and found by numeric id, by name or by
 * metadata object. initInstance names the class, binds it to the SystemFilter interface, makes the
 * SystemReferencedObject metaclass its supertype and fills its attribute and reference lists. It
 * fills those lists by calling each meta accessor, which gets its feature object from the
 * metaObjects table and then sets the feature's ids, name, type and multiplicity once. The
 * metaObjects table creates an EAttributeImpl or EReferenceImpl the first time an id from 1 to 14
 * is looked up and caches the descriptor. The filters.xmi, references.xmi and ecore.xmi packages
 * are fetched by name from RefRegister wherever they are needed.
 */
package com.ibm.etools.systems.filters.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcoreFactoryGen;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.ref.RefReference;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.systems.filters.FiltersFactory;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.FiltersFactoryGen;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.meta.MetaSystemFilter;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.meta.impl.MetaSystemReferencedObjectImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The InstantiatorCollection methods are forwarded to the metaObjects table, so the ids 1 to 14
 * used by the meta accessors are the same ids that table assigns. InternalXMI11 is satisfied by
 * getXMI11Name.
 */
public class MetaSystemFilterImpl
       extends EClassImpl
       implements MetaSystemFilter, EClass, InstantiatorCollection, InternalXMI11
{
	public final static String copyright = "(c) Copyright Sample Vendor 2001.";
    /**
     * Caches the supertype's metaclass, taken from the references package on first use. metaObject
     * falls back to it for feature names this class does not declare.
     */
    private MetaSystemReferencedObjectImpl SystemReferencedObjectDelegate = null;
    /**
     * Fetches the supertype metaclass only once, so later calls skip the registry lookup and the
     * casts.
     */
    protected MetaSystemReferencedObjectImpl getMetaSystemReferencedObjectDelegate()
    {
    	if (SystemReferencedObjectDelegate == null)
    	{
    		ReferencesPackage pkg = (ReferencesPackage) RefRegister.getPackage("references.xmi");
    		SystemReferencedObjectDelegate = (MetaSystemReferencedObjectImpl)((ReferencesPackageGen) pkg).metaSystemReferencedObject();
    	}
    	return SystemReferencedObjectDelegate;
    }

    /**
     * Maps a feature's metadata object back to its numeric id through the descriptor table. For
     * example, the object returned by metaPromptable() yields 7.
     */
    public int lookupFeature(RefObject feature)
    {
 		return lookup(feature).getId();
    }

    /**
     * Builds this metaclass in a fixed order. It runs delegate setup, then sets the identity, the
     * Ecore meta object, the Java instance class, the UUID, the supertype and the owning package,
     * and last it adds the features. It returns this object so that the call can be chained.
     */
    public RefObject initInstance()
    {
    	// Runs before anything else so that delegate state exists before the supertype and feature
    	// lists are touched.
    	initInstanceDelegates();

		refSetID("SystemFilter");
		setName("SystemFilter");

		FiltersPackage pkg = (FiltersPackage) RefRegister.getPackage("filters.xmi");			
		EcorePackage metaPkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");			
		// Makes this object an instance of Ecore's EClass metaclass. Reflective code reading its
		// meta object therefore sees a class definition.
		refSetMetaObject(((EcorePackageGen) metaPkg).metaEClass());   
		{
			// The SystemFilter interface is resolved once per JVM and kept in a static field, so
			// every later initInstance reuses it.
			Class c = systemFilterClass;
			if (c == null)
			{
				
				try
				{
					c = Class.forName("com.ibm.etools.systems.filters.SystemFilter");
				}
				catch (ClassNotFoundException e)
				{
					// A missing interface is rethrown as an Error carrying the same message, so
					// the method signature declares no checked exception.
					throw new NoClassDefFoundError(e.getMessage());
		    
				}
		    	systemFilterClass = c;
			}
			setInstanceClass(c);
		}
		refSetUUID("com.ibm.etools.systems.filters/SystemFilter");
		ReferencesPackage pkgSystemReferencedObject  =(ReferencesPackage) RefRegister.getPackage("references.xmi");			
		// Registering the SystemReferencedObject metaclass as the supertype means that its
		// features are inherited. metaObject reaches them through the delegate.
		getSuper().add(((ReferencesPackageGen) pkgSystemReferencedObject).metaSystemReferencedObject());
		setEPackage(pkg);

		// The order of these adds sets the order of the attribute list, from name first to
		// nonChangable last, matching ids 1 to 11. Each call also creates and initializes its
		// feature. If the list is null, no attribute is built here.
		List localAttribs = getEAttributes();
		if (localAttribs != null) {
			localAttribs.add(metaName());
			localAttribs.add(metaType());
			localAttribs.add(metaSupportsNestedFilters());
			localAttribs.add(metaRelativeOrder());
			localAttribs.add(metaDefault());
			localAttribs.add(metaStringsCaseSensitive());
			localAttribs.add(metaPromptable());
			localAttribs.add(metaSupportsDuplicateFilterStrings());

			localAttribs.add(metaNonDeletable());
			localAttribs.add(metaNonRenamable());
			localAttribs.add(metaNonChangable());
		}
		// The references go in id order: parentFilter (12), nestedFilters (13) and strings (14).
		// If the list is null, they are left to be built on their own first access.
		List localRefs = getEReferences();
		if (localRefs != null) {		   
			localRefs.add(metaParentFilter());
			localRefs.add(metaNestedFilters());
			localRefs.add(metaStrings());
		}
		
		return this;
	}

    /**
     * Returns attribute id 1. It is created by the metaObjects table if needed and configured only
     * on the first call. Every later call returns the same object unchanged.
     */
    public EAttribute metaName()
 	{
    	EAttribute sf = (EAttribute) lookup(1).getMetaData();
        // The flag is set before the work is done. A re-entrant call on the same feature during
        // setup therefore returns the object at once instead of configuring it again.
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.name");

			sf.setName("name");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/name");
			
			// The attribute is persisted (not transient), is held as a stored value (not volatile)
			// and is writable.
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			// No bounds are set on this multiplicity, so the attribute keeps whatever defaults
			// createEMultiplicity gives. The two many-valued references below set their bounds
			// explicitly.
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.name.multiplicity");
    		sf.setEMultiplicity(eMult);					
			// name is a single string-typed attribute.
			sf.refSetType(((EcorePackageGen) ePkg).metaEString());
					
		}
		return sf;
	}
    /**
     * Id 2, a string attribute configured in the same way as name.
     */
    public EAttribute metaType()
 	{
    	EAttribute sf = (EAttribute) lookup(2).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.type");

			sf.setName("type");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/type");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.type.multiplicity");
    		sf.setEMultiplicity(eMult);					
			sf.refSetType(((EcorePackageGen) ePkg).metaEString());
					
		}
		return sf;
	}
    /**
     * Id 3, a boolean flag. It is set up like name except for its EBoolean type.
     */
    public EAttribute metaSupportsNestedFilters()
 	{
    	EAttribute sf = (EAttribute) lookup(3).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.supportsNestedFilters");

			sf.setName("supportsNestedFilters");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/supportsNestedFilters");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.supportsNestedFilters.multiplicity");
    		sf.setEMultiplicity(eMult);					
			sf.refSetType(((EcorePackageGen) ePkg).metaEBoolean());
					
		}
		return sf;
	}
    /**
     * Id 4. It is the only integer-typed feature of the class.
     */
    public EAttribute metaRelativeOrder()
 	{
    	EAttribute sf = (EAttribute) lookup(4).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.relativeOrder");

			sf.setName("relativeOrder");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/relativeOrder");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.relativeOrder.multiplicity");
    		sf.setEMultiplicity(eMult);					
			// EInt gives relativeOrder a numeric type, unlike the boolean flags around it.
			sf.refSetType(((EcorePackageGen) ePkg).metaEInt());
					
		}
		return sf;
	}
    /**
     * Id 5, a boolean attribute. Its feature name is default, as given to setName below.
     */
    public EAttribute metaDefault()
 	{
    	EAttribute sf = (EAttribute) lookup(5).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.default");

			sf.setName("default");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/default");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.default.multiplicity");
    		sf.setEMultiplicity(eMult);					
			sf.refSetType(((EcorePackageGen) ePkg).metaEBoolean());
					
		}
		return sf;
	}
    /**
     * Id 6, a boolean attribute.
     */
    public EAttribute metaStringsCaseSensitive()
 	{
    	EAttribute sf = (EAttribute) lookup(6).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.stringsCaseSensitive");

			sf.setName("stringsCaseSensitive");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/stringsCaseSensitive");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.stringsCaseSensitive.multiplicity");
    		sf.setEMultiplicity(eMult);					
			sf.refSetType(((EcorePackageGen) ePkg).metaEBoolean());
					
		}
		return sf;
	}
    /**
     * Id 7, a boolean attribute.
     */
    public EAttribute metaPromptable()
 	{
    	EAttribute sf = (EAttribute) lookup(7).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.promptable");

			sf.setName("promptable");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/promptable");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.promptable.multiplicity");
    		sf.setEMultiplicity(eMult);					
			sf.refSetType(((EcorePackageGen) ePkg).metaEBoolean());
					
		}
		return sf;
	}
    /**
     * Id 8, a boolean attribute.
     */
    public EAttribute metaSupportsDuplicateFilterStrings()
 	{
    	EAttribute sf = (EAttribute) lookup(8).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.supportsDuplicateFilterStrings");

			sf.setName("supportsDuplicateFilterStrings");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/supportsDuplicateFilterStrings");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.supportsDuplicateFilterStrings.multiplicity");
    		sf.setEMultiplicity(eMult);					
			sf.refSetType(((EcorePackageGen) ePkg).metaEBoolean());
					
		}
		return sf;
	}
    /**
     * Id 9, a boolean attribute. Ids 9 to 11 are added after the other attributes in initInstance.
     */
    public EAttribute metaNonDeletable()
 	{
    	EAttribute sf = (EAttribute) lookup(9).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.nonDeletable");

			sf.setName("nonDeletable");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/nonDeletable");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.nonDeletable.multiplicity");
    		sf.setEMultiplicity(eMult);					
			sf.refSetType(((EcorePackageGen) ePkg).metaEBoolean());
					
		}
		return sf;
	}

    /**
     * Id 10, a boolean attribute.
     */
    public EAttribute metaNonRenamable()
 	{
    	EAttribute sf = (EAttribute) lookup(10).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.nonRenamable");

			sf.setName("nonRenamable");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/nonRenamable");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.nonRenamable.multiplicity");
    		sf.setEMultiplicity(eMult);					
			sf.refSetType(((EcorePackageGen) ePkg).metaEBoolean());
					
		}
		return sf;
	}

    /**
     * Id 11, the last attribute id. Ids above it are references.
     */
    public EAttribute metaNonChangable()
 	{
    	EAttribute sf = (EAttribute) lookup(11).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.nonChangable");

			sf.setName("nonChangable");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/nonChangable");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.nonChangable.multiplicity");
    		sf.setEMultiplicity(eMult);					
			sf.refSetType(((EcorePackageGen) ePkg).metaEBoolean());
					
		}
		return sf;
	}

    /**
     * Returns reference id 12, which points from a filter to the filter that contains it. Its type
     * is the SystemFilter metaclass and its other end is nestedFilters. No bounds are set on its
     * multiplicity, and it is not composite, so it holds no ownership.
     */
    public EReference metaParentFilter()
 	{
    	EReference sf = (EReference) lookup(12).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			// Setting the flag here is what ends the mutual recursion. Setting the other end calls
			// metaNestedFilters, whose own setup calls metaParentFilter again, and that second
			// call sees the flag and returns at once.
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.parentFilter");

			sf.setName("parentFilter");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/parentFilter");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			sf.setIsNavigable(true);			
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.parentFilter.multiplicity");
    		sf.setEMultiplicity(eMult);					
			sf.setIsComposite(false);			

			FiltersPackage pkg = (FiltersPackage) RefRegister.getPackage("filters.xmi");	
			sf.refSetType(((FiltersPackageGen) pkg).metaSystemFilter());
		
			// Links this reference to nestedFilters as its opposite, so the two describe one
			// association seen from either side.
			FiltersPackage inversePkg = (FiltersPackage) RefRegister.getPackage("filters.xmi");	
			((RefReference) sf).refSetOtherEnd((RefReference)((FiltersPackageGen) inversePkg).metaSystemFilter().metaNestedFilters());
									
		}
		return sf;
	}
    /**
     * Returns reference id 13, the filters held inside a filter. It allows from zero to any number
     * of entries, it is unordered and unique, and it is composite. Its other end is parentFilter.
     */
    public EReference metaNestedFilters()
 	{
    	EReference sf = (EReference) lookup(13).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.nestedFilters");

			sf.setName("nestedFilters");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/nestedFilters");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			sf.setIsNavigable(true);			
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.nestedFilters.multiplicity");
			// A lower bound of 0 allows a filter with no nested filters. An upper bound of -1 is
			// used for an unlimited count.
			eMult.setLower(0);
			eMult.setUpper(-1);
			// The multiplicity is unordered and unique, so the same nested filter is not listed
			// twice.
			eMult.setIsOrdered(false);
			eMult.setIsUnique(true);			
    		sf.setEMultiplicity(eMult);					
			// Composite means that a filter owns its nested filters, unlike the parentFilter side.
			sf.setIsComposite(true);			

			FiltersPackage pkg = (FiltersPackage) RefRegister.getPackage("filters.xmi");	
			sf.refSetType(((FiltersPackageGen) pkg).metaSystemFilter());
		
			// Completes the inverse pairing from this side. That inner call may re-enter
			// metaNestedFilters, which then returns at once because its flag is already set.
			FiltersPackage inversePkg = (FiltersPackage) RefRegister.getPackage("filters.xmi");	
			((RefReference) sf).refSetOtherEnd((RefReference)((FiltersPackageGen) inversePkg).metaSystemFilter().metaParentFilter());
									
		}
		return sf;
	}
    /**
     * Returns reference id 14, the filter's SystemFilterString entries. It has the same
     * zero-to-many, unordered, unique and composite multiplicity as nestedFilters. No other end is
     * set, so it is navigable from the filter only.
     */
    public EReference metaStrings()
 	{
    	EReference sf = (EReference) lookup(14).getMetaData();
        if (sf.isFeatureInitialized() == false)
		{
			sf.setFeatureInitialized(true);
			
    		((RefBaseObject) sf).refSetID("SystemFilter.strings");

			sf.setName("strings");
			
   		((RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.filters/SystemFilter/strings");
			
			sf.refSetIsTransient(false);
			sf.refSetIsVolatile(false);
			sf.refSetIsChangeable(true);
			sf.setIsNavigable(true);			
			EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage) ePkg).getFactory();
			EMultiplicity eMult = ((EcoreFactoryGen) eFct).createEMultiplicity();			
    		((RefBaseObject) eMult).refSetID("SystemFilter.strings.multiplicity");
			eMult.setLower(0);
			eMult.setUpper(-1);
			eMult.setIsOrdered(false);
			eMult.setIsUnique(true);			
    		sf.setEMultiplicity(eMult);					
			sf.setIsComposite(true);			

			FiltersPackage pkg = (FiltersPackage) RefRegister.getPackage("filters.xmi");	
			// The target type is the filter string metaclass, not SystemFilter.
			sf.refSetType(((FiltersPackageGen) pkg).metaSystemFilterString());
		
									
		}
		return sf;
	}

	/**
	 * Generic reflective writes are rejected. Changes to this metaclass have to go through its
	 * specific setters.
	 */
	public void refSetValue(RefObject feature,Object newValue)
	{
		throw new UnsupportedOperationException();
	}


	/**
	 * Reflective unsets are rejected for the same reason as refSetValue.
	 */
	public void refUnsetValue(RefObject feature)
	{
		throw new UnsupportedOperationException();
	}
    /**
     * Resolves a feature by its name, searching this class's own features first and then the
     * supertype's features through the delegate. It returns null when neither of them has the
     * name.
     */
    public RefObject metaObject(String name)
    {
		RefObject sf = (RefObject) lookup(name).getMetaData();
		if (sf != null) return sf;

		sf = getMetaSystemReferencedObjectDelegate().metaObject(name);
		if (sf != null) return sf;

		return null;
    }

    // Creates each feature's metadata object on first lookup by id.
    private InstantiatorCollection metaObjects =
        new InstantiatorArrayImpl(15)
    {
        // Returns the cached descriptor for an id. On a miss it instantiates the matching Ecore
        // feature class through the ecore.xmi factory and records the feature name for name
        // lookups. It then registers the descriptor and initializes the new object.
        public InstantiatorDescriptor lookup(int id)
        {
            // Once a descriptor exists, the same object is returned on every later lookup, so each
            // id maps to one feature object.
            InstantiatorDescriptor desc = getDescriptor(id);
            if (desc == null)
            {
				RefObject obj = null;
	            // Holds the feature name that lookup(String) matches against. For example, id 7
	            // records promptable.
	            Collection names = new ArrayList();
								// The ecore.xmi package factory creates the EAttributeImpl and
								// EReferenceImpl objects through its getInstance method.
								InstantiatorCollection factory = (InstantiatorCollection) RefRegister.getPackage("ecore.xmi").getFactory();
    	         		switch (id)
    	        		{
				// Ids 1 to 11 are attributes, and each is created as an EAttributeImpl. The
				// implementation class is loaded once and then shared through a static field.
				case 1:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("name");
	    	        break;
				}
				case 2:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("type");
	    	        break;
				}
				case 3:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("supportsNestedFilters");
		        break;
				}
				case 4:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("relativeOrder");
    	        break;
				}
				case 5:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("default");
    	        break;
				}
				case 6:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("stringsCaseSensitive");
    	        break;
				}
				case 7:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("promptable");
    	        break;
				}
				case 8:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("supportsDuplicateFilterStrings");
    	        break;
				}
				case 9:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("nonDeletable");
    	        break;
				}
				case 10:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("nonRenamable");
				break;
				}
				case 11:
				{
					Class c = eAttributeImplClass;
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
					obj = factory.getInstance(c);
					names.add("nonChangable");
				break;
				}
				// Ids 12 to 14 are references, and each is created as an EReferenceImpl.
				case 12:
				{
					Class c = eReferenceImplClass;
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
					obj = factory.getInstance(c);
					names.add("parentFilter");
    	        break;
				}
				case 13:
				{
					Class c = eReferenceImplClass;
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
					obj = factory.getInstance(c);
					names.add("nestedFilters");
    	        break;
				}
				case 14:
				{
					Class c = eReferenceImplClass;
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
					obj = factory.getInstance(c);
					names.add("strings");
				break;
				}
			}
                // The descriptor is registered before initInstance runs, so a lookup of the same
                // id during that call finds it and does not create a second object. An id outside
                // 1 to 14 leaves obj null and names empty, and a descriptor is still recorded for
                // it.
                desc = new InstantiatorDescriptorImpl(id,obj,names);
                addDescriptor(desc);
		    if (obj != null)
			    {
			    	obj.initInstance();
			    }
            }
            return desc;                
        }
        // Reports the fourteen feature ids, from 1 to 14, that this table can build.
        public int getSize()
        {
            return 14;
        }
    };

/**
 * These static Class fields are shared by all instances and filled lazily by initInstance and by
 * the table above. The lookup methods that follow simply forward to metaObjects.
 */
static Class eAttributeImplClass = null;static Class eReferenceImplClass = null;static Class systemFilterClass = null;    public InstantiatorDescriptor lookup(int id)
    {
        return metaObjects.lookup(id);
    }
    /**
     * Finds the descriptor that holds a given feature object. lookupFeature uses this method to
     * recover the feature's id.
     */
    public InstantiatorDescriptor lookup(Object metaData)
    {
        return metaObjects.lookup(metaData);
    }
    /**
     * Finds a descriptor by the feature name recorded in its names list. metaObject relies on this
     * method for its local search.
     */
    public InstantiatorDescriptor lookup(String name)
    {
        return metaObjects.lookup(name);
    }
    public int getSize()
    {
        return metaObjects.getSize();
    }
    /**
     * Adds a descriptor directly to the shared table, alongside those created on demand by lookup.
     */
    public void addDescriptor(InstantiatorDescriptor descriptor)
    {
        metaObjects.addDescriptor(descriptor);
    }

    /**
     * Creates a new SystemFilter instance, as opposed to metadata, through the filters package's
     * factory.
     */
    public RefObject eCreateInstance()
    {
    	FiltersPackage filtersPackage = (FiltersPackage) RefRegister.getPackage("filters.xmi");    	
    	FiltersFactory filtersFactory = ((FiltersPackageGen) filtersPackage).getFiltersFactory();
    	return ((FiltersFactoryGen) filtersFactory).createSystemFilter();
    }

   	/**
   	 * Supplies the element name used for this class in XMI 1.1 form.
   	 */
   	public String getXMI11Name()
   	{
	    return "SystemFilter";
   	}

}
