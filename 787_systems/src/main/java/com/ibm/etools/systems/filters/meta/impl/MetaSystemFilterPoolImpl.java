/*
 * Defines the metadata for the SystemFilterPool model class on the reflective ecore layer.
 * initInstance names the class and sets its instance class, UUID and package. It also adds a
 * supertype from the references package, seven attributes and one containment reference. Each
 * feature is built lazily: a metaX accessor asks the metaObjects table for descriptor id 1 to 8,
 * which on first request creates a blank EAttributeImpl or EReferenceImpl through the ecore
 * factory, and the accessor then fills in that feature's identifiers, flags, multiplicity and type
 * once. Name lookups check the local descriptors first and then the persistable referenced object
 * metaclass, so inherited features are found too; creating real pool objects is handed to the
 * filters factory.
 */
package com.ibm.etools.systems.filters.meta.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class MetaSystemFilterPoolImpl extends com.ibm.etools.emf.ecore.impl.EClassImpl implements com.ibm.etools.systems.filters.meta.MetaSystemFilterPool, com.ibm.etools.emf.ecore.EClass, com.ibm.etools.emf.ref.InstantiatorCollection, com.ibm.etools.emf.ref.InternalXMI11 {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	//////////////////////////////////////////////////////////// Instance Delegate ///////////////////////////////////////////////////////////////////
	
	private  com.ibm.etools.systems.references.meta.impl.MetaSystemPersistableReferencedObjectImpl  SystemPersistableReferencedObjectDelegate;
	/**
	 * Returns the supertype's metaclass, fetched from the registered references package on the
	 * first call and kept in SystemPersistableReferencedObjectDelegate afterwards; metaObject
	 * falls back to it when a feature name is not one of this class's own.
	 */
	protected com.ibm.etools.systems.references.meta.impl.MetaSystemPersistableReferencedObjectImpl getMetaSystemPersistableReferencedObjectDelegate(){
		if (SystemPersistableReferencedObjectDelegate ==null) {
			com.ibm.etools.systems.references.ReferencesPackage pkg =  (com.ibm.etools.systems.references.ReferencesPackage)RefRegister.getPackage("references.xmi");
 	       	SystemPersistableReferencedObjectDelegate = (com.ibm.etools.systems.references.meta.impl.MetaSystemPersistableReferencedObjectImpl) ((com.ibm.etools.systems.references.gen.ReferencesPackageGen)pkg).metaSystemPersistableReferencedObject();	       	
		}
		return SystemPersistableReferencedObjectDelegate;
	}
 	////////////////////////////////////////////////////  Structural Features ///////////////////////////////////////////////////////////////////

	public int lookupFeature(RefObject feature) {
		// Maps a feature object back to its numeric descriptor id as assigned in the metaObjects
		// switch, e.g. passing the result of metaFilters() yields 8 and metaName() yields 1.
		final InstantiatorDescriptor descriptor = lookup(feature);
		return descriptor.getId();
	}
	
	/**
	 * Builds this metaclass in place and returns it; initInstanceDelegates runs first, ahead of
	 * every setter below that works through the generated base classes.
	 */
	public com.ibm.etools.emf.ref.RefObject initInstance() {
	
		// initiate the to delegate interface
		((com.ibm.etools.emf.ecore.gen.impl.EClassGenImpl)this).initInstanceDelegates();
				
		//set meta data
		refSetID("SystemFilterPool");	
		 ((com.ibm.etools.emf.ecore.gen.impl.ENamespaceGenImpl)this).setName("SystemFilterPool");
		
		 // The filters package is fetched here but only used further down by setEPackage.
		 com.ibm.etools.systems.filters.FiltersPackage pkg = (com.ibm.etools.systems.filters.FiltersPackage)RefRegister.getPackage("filters.xmi");
		 com.ibm.etools.emf.ecore.EcorePackage metaPkg = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi");
		 // The meta object of this metaclass is the ecore EClass, so reflective code sees
		 // SystemFilterPool as a class definition rather than as a plain object.
		 refSetMetaObject(((com.ibm.etools.emf.ecore.gen.EcorePackageGen)metaPkg).metaEClass());
		 
		 //set instance class name
		Class clazz = systemFilterPoolClass;
		// Class.forName runs only while the static systemFilterPoolClass is still null; a missing
		// class is rethrown as NoClassDefFoundError, an unchecked Error, so initInstance declares
		// no checked exception.
		if (clazz == null) {
			try {
				clazz = Class.forName("com.ibm.etools.systems.filters.SystemFilterPool"); //$NON-NLS-1$ 
			}
			catch (ClassNotFoundException ex){
				throw new NoClassDefFoundError(ex.getMessage());
			}
			systemFilterPoolClass = clazz; 
		} 
		((com.ibm.etools.emf.ecore.gen.impl.ETypeGenImpl)this).setInstanceClass(clazz);	
		 
		 // The features below build their UUIDs by appending "/featureName" to this class UUID.
		 refSetUUID("com.ibm.etools.systems.filters/SystemFilterPool");
		 ////////////////////////////////////////////////////////////////////////////////////////////////////////////
		 //				Adding super instances	
		 ////////////////////////////////////////////////////////////////////////////////////////////////////////////
		com.ibm.etools.systems.references.ReferencesPackage pkgSystemPersistableReferencedObject =  (com.ibm.etools.systems.references.ReferencesPackage)RefRegister.getPackage("references.xmi");
		((java.util.List)((com.ibm.etools.emf.ecore.gen.impl.EInterfaceGenImpl)this).getSuper()).add(((com.ibm.etools.systems.references.gen.ReferencesPackageGen)pkgSystemPersistableReferencedObject).metaSystemPersistableReferencedObject());	
		((com.ibm.etools.emf.ecore.gen.impl.ETypeGenImpl)this).setEPackage(pkg);
		
		////////////////////////////////////////////////////////////////////////////////////////////////////////////
		 //				Adding (local) attributes to the (local) containment list 
		 ///////////////////////////////////////////////////////////////////////////////////////////////////////////
		 java.util.List localAttribs = ((com.ibm.etools.emf.ecore.gen.impl.EClassGenImpl)this).getEAttributes();				
		 
		// Each metaX call here creates and configures its feature on first use; the add order
		// name, type, supportsNestedFilters, deletable, default, stringsCaseSensitive,
		// supportsDuplicateFilterStrings matches descriptor ids 1 to 7. If getEAttributes returns
		// null, no attribute is registered in the list.
		if (localAttribs != null) {
				
			localAttribs.add(metaName());
			
			localAttribs.add(metaType());
			
			localAttribs.add(metaSupportsNestedFilters());
			
			localAttribs.add(metaDeletable());
			
			localAttribs.add(metaDefault());
			
			localAttribs.add(metaStringsCaseSensitive());
			
			localAttribs.add(metaSupportsDuplicateFilterStrings());
			
		}
		
		
		////////////////////////////////////////////////////////////////////////////////////////////////////////////
		 //				Adding (local) containments to the local containment list 
		 ////////////////////////////////////////////////////////////////////////////////////////////////////////////	
		 
	
		 java.util.List localRefs = ((com.ibm.etools.emf.ecore.gen.impl.EClassGenImpl)this).getEReferences();
		 	 
		// filters is the only reference, with descriptor id 8; like the attributes it is skipped
		// when getEReferences returns null.
		if (localRefs != null) {
		
			localRefs.add(metaFilters());
			
		}
	    
		return this;
	}
	 
	/**
	* initialize EAttribute 
	**/
	public com.ibm.etools.emf.ecore.EAttribute metaName() {
			
		// lookup(1) creates and stores the bare attribute on the first call, so later calls reach
		// the descriptor kept by addDescriptor; the initialized flag below decides whether its
		// properties still need filling in.
		com.ibm.etools.emf.ecore.EAttribute feature = (com.ibm.etools.emf.ecore.EAttribute) lookup(1).getMetaData();
		// The flag is set before the other setters, so a re-entrant call to metaName during setup
		// returns the partly built feature instead of repeating the work; a second ordinary call
		// skips straight to the return.
		if (!((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).isFeatureInitialized()) {
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setFeatureInitialized(true);
			feature.refSetID("SystemFilterPool.name"); //$NON-NLS-1$ 
			((com.ibm.etools.emf.ecore.gen.ENamedElementGen)feature).setName("name"); //$NON-NLS-1$ 
			feature.refSetUUID("com.ibm.etools.systems.filters/SystemFilterPool/name"); //$NON-NLS-1$ 
			// Not transient, not volatile and changeable: name is an ordinary persisted, editable
			// attribute.
			feature.refSetIsTransient(false);
			feature.refSetIsVolatile(false);
			feature.refSetIsChangeable(true);
			
			com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
			com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)((com.ibm.etools.emf.ref.RefPackage)ePkg).getFactory();
			// Each feature gets its own multiplicity object, with an ID derived from the feature
			// ID; unlike metaFilters, no bounds are set here, so whatever defaults the created
			// EMultiplicity carries apply.
			com.ibm.etools.emf.ecore.EMultiplicity eMult = ((com.ibm.etools.emf.ecore.gen.EcoreFactoryGen)eFct).createEMultiplicity();
			eMult.refSetID("SystemFilterPool.name.multiplicity"); //$NON-NLS-1$
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setEMultiplicity(eMult);
	   		
			// name is typed as an ecore string.
			feature.refSetType(((com.ibm.etools.emf.ecore.gen.EcorePackageGen)ePkg).metaEString());
		} 
	
		return feature;		

	}
	
	/**
	* initialize EAttribute 
	**/
	public com.ibm.etools.emf.ecore.EAttribute metaType() {
			
		// Same pattern as metaName but with descriptor id 2 and the identifiers for type; it is
		// also a string attribute.
		com.ibm.etools.emf.ecore.EAttribute feature = (com.ibm.etools.emf.ecore.EAttribute) lookup(2).getMetaData();
		if (!((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).isFeatureInitialized()) {
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setFeatureInitialized(true);
			feature.refSetID("SystemFilterPool.type"); //$NON-NLS-1$ 
			((com.ibm.etools.emf.ecore.gen.ENamedElementGen)feature).setName("type"); //$NON-NLS-1$ 
			feature.refSetUUID("com.ibm.etools.systems.filters/SystemFilterPool/type"); //$NON-NLS-1$ 
			feature.refSetIsTransient(false);
			feature.refSetIsVolatile(false);
			feature.refSetIsChangeable(true);
			
			com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
			com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)((com.ibm.etools.emf.ref.RefPackage)ePkg).getFactory();
			com.ibm.etools.emf.ecore.EMultiplicity eMult = ((com.ibm.etools.emf.ecore.gen.EcoreFactoryGen)eFct).createEMultiplicity();
			eMult.refSetID("SystemFilterPool.type.multiplicity"); //$NON-NLS-1$
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setEMultiplicity(eMult);
	   		
			feature.refSetType(((com.ibm.etools.emf.ecore.gen.EcorePackageGen)ePkg).metaEString());
		} 
	
		return feature;		

	}
	
	/**
	* initialize EAttribute 
	**/
	public com.ibm.etools.emf.ecore.EAttribute metaSupportsNestedFilters() {
			
		// Descriptor id 3; from here through supportsDuplicateFilterStrings the attributes differ
		// from name and type only in their identifiers and in being typed EBoolean.
		com.ibm.etools.emf.ecore.EAttribute feature = (com.ibm.etools.emf.ecore.EAttribute) lookup(3).getMetaData();
		if (!((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).isFeatureInitialized()) {
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setFeatureInitialized(true);
			feature.refSetID("SystemFilterPool.supportsNestedFilters"); //$NON-NLS-1$ 
			((com.ibm.etools.emf.ecore.gen.ENamedElementGen)feature).setName("supportsNestedFilters"); //$NON-NLS-1$ 
			feature.refSetUUID("com.ibm.etools.systems.filters/SystemFilterPool/supportsNestedFilters"); //$NON-NLS-1$ 
			feature.refSetIsTransient(false);
			feature.refSetIsVolatile(false);
			feature.refSetIsChangeable(true);
			
			com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
			com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)((com.ibm.etools.emf.ref.RefPackage)ePkg).getFactory();
			com.ibm.etools.emf.ecore.EMultiplicity eMult = ((com.ibm.etools.emf.ecore.gen.EcoreFactoryGen)eFct).createEMultiplicity();
			eMult.refSetID("SystemFilterPool.supportsNestedFilters.multiplicity"); //$NON-NLS-1$
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setEMultiplicity(eMult);
	   		
			// EBoolean here, not EString as for name and type.
			feature.refSetType(((com.ibm.etools.emf.ecore.gen.EcorePackageGen)ePkg).metaEBoolean());
		} 
	
		return feature;		

	}
	
	/**
	* initialize EAttribute 
	**/
	public com.ibm.etools.emf.ecore.EAttribute metaDeletable() {
			
		// Descriptor id 4, whose bare attribute comes from case 4 of the metaObjects switch.
		com.ibm.etools.emf.ecore.EAttribute feature = (com.ibm.etools.emf.ecore.EAttribute) lookup(4).getMetaData();
		if (!((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).isFeatureInitialized()) {
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setFeatureInitialized(true);
			feature.refSetID("SystemFilterPool.deletable"); //$NON-NLS-1$ 
			((com.ibm.etools.emf.ecore.gen.ENamedElementGen)feature).setName("deletable"); //$NON-NLS-1$ 
			feature.refSetUUID("com.ibm.etools.systems.filters/SystemFilterPool/deletable"); //$NON-NLS-1$ 
			feature.refSetIsTransient(false);
			feature.refSetIsVolatile(false);
			feature.refSetIsChangeable(true);
			
			com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
			com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)((com.ibm.etools.emf.ref.RefPackage)ePkg).getFactory();
			com.ibm.etools.emf.ecore.EMultiplicity eMult = ((com.ibm.etools.emf.ecore.gen.EcoreFactoryGen)eFct).createEMultiplicity();
			eMult.refSetID("SystemFilterPool.deletable.multiplicity"); //$NON-NLS-1$
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setEMultiplicity(eMult);
	   		
			feature.refSetType(((com.ibm.etools.emf.ecore.gen.EcorePackageGen)ePkg).metaEBoolean());
		} 
	
		return feature;		

	}
	
	/**
	* initialize EAttribute 
	**/
	public com.ibm.etools.emf.ecore.EAttribute metaDefault() {
			
		// Descriptor id 5. Traced: the first metaDefault() call misses the cache, case 5 reuses or
		// loads EAttributeImpl, creates the instance with names ["default"], stores descriptor 5
		// and runs its initInstance; back here the flag is false, so the ID becomes
		// "SystemFilterPool.default" and the type EBoolean.
		com.ibm.etools.emf.ecore.EAttribute feature = (com.ibm.etools.emf.ecore.EAttribute) lookup(5).getMetaData();
		if (!((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).isFeatureInitialized()) {
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setFeatureInitialized(true);
			feature.refSetID("SystemFilterPool.default"); //$NON-NLS-1$ 
			((com.ibm.etools.emf.ecore.gen.ENamedElementGen)feature).setName("default"); //$NON-NLS-1$ 
			feature.refSetUUID("com.ibm.etools.systems.filters/SystemFilterPool/default"); //$NON-NLS-1$ 
			feature.refSetIsTransient(false);
			feature.refSetIsVolatile(false);
			feature.refSetIsChangeable(true);
			
			com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
			com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)((com.ibm.etools.emf.ref.RefPackage)ePkg).getFactory();
			com.ibm.etools.emf.ecore.EMultiplicity eMult = ((com.ibm.etools.emf.ecore.gen.EcoreFactoryGen)eFct).createEMultiplicity();
			eMult.refSetID("SystemFilterPool.default.multiplicity"); //$NON-NLS-1$
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setEMultiplicity(eMult);
	   		
			feature.refSetType(((com.ibm.etools.emf.ecore.gen.EcorePackageGen)ePkg).metaEBoolean());
		} 
	
		return feature;		

	}
	
	/**
	* initialize EAttribute 
	**/
	public com.ibm.etools.emf.ecore.EAttribute metaStringsCaseSensitive() {
			
		// Descriptor id 6.
		com.ibm.etools.emf.ecore.EAttribute feature = (com.ibm.etools.emf.ecore.EAttribute) lookup(6).getMetaData();
		if (!((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).isFeatureInitialized()) {
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setFeatureInitialized(true);
			feature.refSetID("SystemFilterPool.stringsCaseSensitive"); //$NON-NLS-1$ 
			((com.ibm.etools.emf.ecore.gen.ENamedElementGen)feature).setName("stringsCaseSensitive"); //$NON-NLS-1$ 
			feature.refSetUUID("com.ibm.etools.systems.filters/SystemFilterPool/stringsCaseSensitive"); //$NON-NLS-1$ 
			feature.refSetIsTransient(false);
			feature.refSetIsVolatile(false);
			feature.refSetIsChangeable(true);
			
			com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
			com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)((com.ibm.etools.emf.ref.RefPackage)ePkg).getFactory();
			com.ibm.etools.emf.ecore.EMultiplicity eMult = ((com.ibm.etools.emf.ecore.gen.EcoreFactoryGen)eFct).createEMultiplicity();
			eMult.refSetID("SystemFilterPool.stringsCaseSensitive.multiplicity"); //$NON-NLS-1$
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setEMultiplicity(eMult);
	   		
			feature.refSetType(((com.ibm.etools.emf.ecore.gen.EcorePackageGen)ePkg).metaEBoolean());
		} 
	
		return feature;		

	}
	
	/**
	* initialize EAttribute 
	**/
	public com.ibm.etools.emf.ecore.EAttribute metaSupportsDuplicateFilterStrings() {
			
		// Descriptor id 7, the last of the seven attributes.
		com.ibm.etools.emf.ecore.EAttribute feature = (com.ibm.etools.emf.ecore.EAttribute) lookup(7).getMetaData();
		if (!((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).isFeatureInitialized()) {
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setFeatureInitialized(true);
			feature.refSetID("SystemFilterPool.supportsDuplicateFilterStrings"); //$NON-NLS-1$ 
			((com.ibm.etools.emf.ecore.gen.ENamedElementGen)feature).setName("supportsDuplicateFilterStrings"); //$NON-NLS-1$ 
			feature.refSetUUID("com.ibm.etools.systems.filters/SystemFilterPool/supportsDuplicateFilterStrings"); //$NON-NLS-1$ 
			feature.refSetIsTransient(false);
			feature.refSetIsVolatile(false);
			feature.refSetIsChangeable(true);
			
			com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
			com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)((com.ibm.etools.emf.ref.RefPackage)ePkg).getFactory();
			com.ibm.etools.emf.ecore.EMultiplicity eMult = ((com.ibm.etools.emf.ecore.gen.EcoreFactoryGen)eFct).createEMultiplicity();
			eMult.refSetID("SystemFilterPool.supportsDuplicateFilterStrings.multiplicity"); //$NON-NLS-1$
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setEMultiplicity(eMult);
	   		
			feature.refSetType(((com.ibm.etools.emf.ecore.gen.EcorePackageGen)ePkg).metaEBoolean());
		} 
	
		return feature;		

	}
	
	/**
	* initialize EReference 
	**/
	public com.ibm.etools.emf.ecore.EReference metaFilters() {
		
		// Descriptor id 8, the only feature whose bare object is an EReferenceImpl (case 8 uses
		// referenceImplClass, not attributeImplClass).
		com.ibm.etools.emf.ecore.EReference feature = (com.ibm.etools.emf.ecore.EReference) lookup(8).getMetaData();
		if (!((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).isFeatureInitialized()) {
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setFeatureInitialized(true);
			feature.refSetID("SystemFilterPool.filters"); //$NON-NLS-1$ 
			((com.ibm.etools.emf.ecore.gen.ENamedElementGen)feature).setName("filters"); //$NON-NLS-1$
			feature.refSetUUID("com.ibm.etools.systems.filters/SystemFilterPool/filters"); //$NON-NLS-1$ 
			feature.refSetIsTransient(false);
			feature.refSetIsVolatile(false);
			feature.refSetIsChangeable(true);
			((com.ibm.etools.emf.ecore.gen.EReferenceGen)feature).setIsNavigable(true);
				
			com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
			com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)((com.ibm.etools.emf.ref.RefPackage)ePkg).getFactory();
	    	com.ibm.etools.emf.ecore.EMultiplicity eMult = ((com.ibm.etools.emf.ecore.gen.EcoreFactoryGen)eFct).createEMultiplicity();
	    	// Bounds 0 to -1, unordered and unique: a pool may hold any number of filters, none
	    	// twice, in no fixed order, with -1 as the unbounded upper limit; the composite flag
	    	// set next makes the pool the container of its filters.
	    	eMult.refSetID("SystemFilterPool.filters.multiplicity"); //$NON-NLS-1$ 
	   		((com.ibm.etools.emf.ecore.gen.EMultiplicityGen)eMult).setLower( 0);
			((com.ibm.etools.emf.ecore.gen.EMultiplicityGen)eMult).setUpper(-1);
			((com.ibm.etools.emf.ecore.gen.EMultiplicityGen)eMult).setIsOrdered(false);
			((com.ibm.etools.emf.ecore.gen.EMultiplicityGen)eMult).setIsUnique(true);
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen)feature).setEMultiplicity(eMult);
			((com.ibm.etools.emf.ecore.gen.EReferenceGen)feature).setIsComposite(true);
			
			// The element type is the SystemFilter metaclass from the filters package, the same
			// package initInstance attaches this class to.
			com.ibm.etools.systems.filters.FiltersPackage pkg = (com.ibm.etools.systems.filters.FiltersPackage)RefRegister.getPackage("filters.xmi"); //$NON-NLS-1$
			feature.refSetType(((com.ibm.etools.systems.filters.gen.FiltersPackageGen)pkg).metaSystemFilter());
		}
	
	    return feature; 	
	}
	
	/**
	 * Reflective writes to this metaclass object are refused with UnsupportedOperationException;
	 * its properties are set through the generated setters used in initInstance and the metaX
	 * accessors.
	 */
	public void refSetValue(com.ibm.etools.emf.ref.RefObject feature, Object newValue) {
		throw new java.lang.UnsupportedOperationException(); 
	}
	
	/**
	 * Unsetting is refused the same way as setting.
	 */
	public void refUnsetValue(com.ibm.etools.emf.ref.RefObject feature) {
		throw new java.lang.UnsupportedOperationException();
	}	  
	
	/**
	 * Resolves a feature name first among this class's own descriptors, then through the supertype
	 * metaclass, and returns null when neither knows it; because the local lookup comes first, a
	 * local feature wins over an inherited one with the same name.
	 */
	public com.ibm.etools.emf.ref.RefObject metaObject(String name) {	
		
		RefObject result = (RefObject)lookup(name).getMetaData(); 
		if (result != null) {
			return result;
		}
		
		
		// Supertype fallback, which also loads the delegate on first use.
		result = getMetaSystemPersistableReferencedObjectDelegate().metaObject(name);
		if (result != null) {
			return result;
		}
		
		return null;	
	
	}
	
	/**
	 * Descriptor table for feature ids 1 to 8; a miss in getDescriptor triggers creation in the
	 * lookup(int) override below.
	 */
	private com.ibm.etools.emf.ref.InstantiatorCollection metaObjects = new com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl(9) {	
		// On the first request for an id, picks the implementation class, has the ecore factory
		// instantiate it, records the feature name, stores the descriptor and only then
		// initializes the instance.
		public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(int id) {
			InstantiatorDescriptor desc = getDescriptor(id);
			if (desc == null) {
					
				RefObject instance = null;
				Collection names = new ArrayList();
				// The ecore package's factory is used as an InstantiatorCollection;
				// getInstance(clazz) builds the blank feature object.
				InstantiatorCollection factory = (InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();
				 // An id outside 1 to 8 matches no case: instance stays null and names stays
				 // empty, and that empty descriptor is still stored and returned.
				 switch (id) {
				 	
				 	
					case 1 : {
					
						// The class object is kept in the static attributeImplClass, shared by
						// cases 1 to 7 and by every instance of this metaclass; a loading failure
						// becomes NoClassDefFoundError.
						Class clazz = attributeImplClass;
						if (clazz == null) {
							try {
								clazz = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError(ex.getMessage());
							}
							attributeImplClass = clazz;
						} 	
						instance = factory.getInstance(clazz);	    		
						// The name recorded with the descriptor; keep it equal to the name that
						// metaName sets on the feature.
						names.add("name"); //$NON-NLS-1$ 
						break;
					}
					
					
					case 2 : {
					
						Class clazz = attributeImplClass;
						if (clazz == null) {
							try {
								clazz = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError(ex.getMessage());
							}
							attributeImplClass = clazz;
						} 	
						instance = factory.getInstance(clazz);	    		
						names.add("type"); //$NON-NLS-1$ 
						break;
					}
					
					
					case 3 : {
					
						Class clazz = attributeImplClass;
						if (clazz == null) {
							try {
								clazz = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError(ex.getMessage());
							}
							attributeImplClass = clazz;
						} 	
						instance = factory.getInstance(clazz);	    		
						names.add("supportsNestedFilters"); //$NON-NLS-1$ 
						break;
					}
					
					
					case 4 : {
					
						Class clazz = attributeImplClass;
						if (clazz == null) {
							try {
								clazz = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError(ex.getMessage());
							}
							attributeImplClass = clazz;
						} 	
						instance = factory.getInstance(clazz);	    		
						names.add("deletable"); //$NON-NLS-1$ 
						break;
					}
					
					
					case 5 : {
					
						Class clazz = attributeImplClass;
						if (clazz == null) {
							try {
								clazz = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError(ex.getMessage());
							}
							attributeImplClass = clazz;
						} 	
						instance = factory.getInstance(clazz);	    		
						names.add("default"); //$NON-NLS-1$ 
						break;
					}
					
					
					case 6 : {
					
						Class clazz = attributeImplClass;
						if (clazz == null) {
							try {
								clazz = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError(ex.getMessage());
							}
							attributeImplClass = clazz;
						} 	
						instance = factory.getInstance(clazz);	    		
						names.add("stringsCaseSensitive"); //$NON-NLS-1$ 
						break;
					}
					
					
					case 7 : {
					
						Class clazz = attributeImplClass;
						if (clazz == null) {
							try {
								clazz = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError(ex.getMessage());
							}
							attributeImplClass = clazz;
						} 	
						instance = factory.getInstance(clazz);	    		
						names.add("supportsDuplicateFilterStrings"); //$NON-NLS-1$ 
						break;
					}
					
					
					case 8 : {
					
						// The only case using EReferenceImpl, whose class object is kept
						// separately in referenceImplClass.
						Class clazz = referenceImplClass;
						if (clazz == null) {
							try {
								clazz = Class.forName("com.ibm.etools.emf.ecore.impl.EReferenceImpl"); //$NON-NLS-1$
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError(ex.getMessage());
							}
							referenceImplClass = clazz;
						} 	
						instance = factory.getInstance(clazz);	    		
						names.add("filters"); //$NON-NLS-1$ 
						break;
					}
					
					
				}
				// The descriptor pairs id, instance and names, e.g. for id 8: 8, the new
				// EReferenceImpl and ["filters"].
				desc = new InstantiatorDescriptorImpl(id, instance, names);
				// Stored before initInstance, so a lookup of the same id made while the instance
				// initializes finds this descriptor instead of creating a second one.
				addDescriptor(desc);
				// Skipped for unknown ids, where no instance was made.
				if (instance != null) {
					instance.initInstance();
				}
			}
			return desc;	
		}
				
		// Reports the eight feature ids, 1 to 8.
		public int getSize() {
			return 8;	
		}
		
	}; 
	
	/**
	 * Lazily loaded class objects, static so every MetaSystemFilterPoolImpl reuses the first
	 * successful Class.forName result.
	 */
	static Class attributeImplClass;
	static Class referenceImplClass;
	static Class systemFilterPoolClass;
	
	//////////////////////////////////////  Instance factory delegation ///////////////////////////////////////////////////////
	
	public InstantiatorDescriptor lookup(int id){
		// lookup, getSize and addDescriptor fulfil InstantiatorCollection by forwarding to
		// metaObjects, so lookup(int) here triggers its lazy creation.
		return metaObjects.lookup(id);
	}
	
	public InstantiatorDescriptor lookup(Object metaData){
		// Reverse lookup from a feature object, used by lookupFeature.
		return metaObjects.lookup(metaData);
	}
	
	public InstantiatorDescriptor lookup(String name) {
		// Name lookup, used by metaObject before it falls back to the supertype.
		return metaObjects.lookup(name);
	}
	
	public int getSize() {
		// Forwards to metaObjects, which answers 8.
		return metaObjects.getSize();
	}
	
	public void addDescriptor(InstantiatorDescriptor descriptor) {
		// Adds directly to the descriptor table shared with the lookups above.
		metaObjects.addDescriptor(descriptor);
	}
	
	/////////////////////////////////Object Factory for the SystemFilterPool/////////////////////////////////////
	
	/**
	* Creates an instance of SystemFilterPool.
	**/	
	public com.ibm.etools.emf.ref.RefObject eCreateInstance() {
		// Builds a SystemFilterPool model object, not a metaclass, through the filters package's
		// factory.
		com.ibm.etools.systems.filters.FiltersPackage pkg = (com.ibm.etools.systems.filters.FiltersPackage)RefRegister.getPackage("filters.xmi"); //$NON-NLS-1$
		com.ibm.etools.systems.filters.FiltersFactory factory = ((com.ibm.etools.systems.filters.gen.FiltersPackageGen)pkg).getFiltersFactory();
		return ((com.ibm.etools.systems.filters.gen.FiltersFactoryGen)factory).createSystemFilterPool();	
	}
	
	/**
	 * Element name for XMI 1.1 serialization, the same string initInstance uses as this class's ID
	 * and name.
	 */
	public String getXMI11Name() { return "SystemFilterPool";}
}
