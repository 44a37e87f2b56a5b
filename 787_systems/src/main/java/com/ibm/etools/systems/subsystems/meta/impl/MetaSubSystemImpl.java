/*
 * Builds and serves the reflective metadata for the SubSystem model class: its name, identifiers,
 * instance class, owning package, and six features (five attributes and one containment
 * reference). Feature metadata is created lazily. The first lookup of an id from 1 to 6 in
 * metaObjects creates an empty Ecore attribute or reference, and the matching metaXxx method fills
 * in its name, IDs, flags, multiplicity and type on first call. initInstance wires up the class
 * and pulls in all six features, while eCreateInstance makes new SubSystem objects through the
 * subsystems factory.
 */
package com.ibm.etools.systems.subsystems.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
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
import com.ibm.etools.systems.subsystems.meta.MetaSubSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MetaSubSystemImpl extends EClassImpl implements MetaSubSystem, EClass, InstantiatorCollection, InternalXMI11 
{
public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

/**
 * Maps a feature metadata object back to its numeric id (1 to 6 for the features created here)
 * through the descriptor lookup.
 */
public  int lookupFeature(RefObject feature)
{
	return lookup(feature).getId();
}

public  RefObject initInstance()
{
	// Inherited delegate state is initialized before any IDs, names or features are set on this
	// class.
	super.initInstanceDelegates();
	refSetID("SubSystem"); //$NON-NLS-1$
	setName("SubSystem"); //$NON-NLS-1$
	// Both packages are fetched from the registry by their XMI names; pkg becomes this class's
	// owning package further down.
	SubsystemsPackage pkg = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi"); //$NON-NLS-1$
	EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
	// The meta-object of this class is Ecore's EClass metaclass, so SubSystem is itself described
	// as an Ecore class.
	refSetMetaObject(metaPkg.metaEClass());
	// The SubSystem interface is resolved by name once and cached in the static subSystemClass; a
	// missing class is rethrown as NoClassDefFoundError rather than a checked exception.
	Class instanceClass = subSystemClass;
	if (instanceClass == null)
	{
		try
		{
			instanceClass = Class.forName("com.ibm.etools.systems.subsystems.SubSystem"); //$NON-NLS-1$
		}
		catch (ClassNotFoundException classNotFoundException)
		{
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
		subSystemClass = instanceClass;
	}
	setInstanceClass(instanceClass);
	refSetUUID("com.ibm.etools.systems.subsystems/SubSystem"); //$NON-NLS-1$
	setEPackage(pkg);
	// Calling metaName() through metaHidden() in this order creates and fills feature ids 1 to 5
	// as a side effect, so afterwards the attribute list holds name, userId, port, factoryId and
	// hidden in that order.
	List localAttribs = getEAttributes();
	if (localAttribs != null)
	{
		localAttribs.add(metaName());
		localAttribs.add(metaUserId());
		localAttribs.add(metaPort());
		localAttribs.add(metaFactoryId());
		localAttribs.add(metaHidden());
	}
	// Only the filterPoolReferenceManager reference, id 6, is added here.
	List localRefs = getEReferences();
	if (localRefs != null)
	{
		localRefs.add(metaFilterPoolReferenceManager());
	}
	return this;
}

    public EAttribute metaName() {
        // lookup(1) creates an empty EAttributeImpl the first time, and the flag check then
        // decides whether this call still has to fill it in. For example, the first call sets ID
        // "SubSystem.name" and type EString, and every later call returns that same object
        // unchanged.
        EAttribute feature = (EAttribute)lookup(1).getMetaData();
        if (feature.isFeatureInitialized())
          return feature;
        else {
          // The flag is set before the fields are filled, so any call back into this method during
          // setup returns the same feature instead of starting setup again.
          feature.setFeatureInitialized(true);
      feature.refSetID("SubSystem.name");
          feature.setName("name");
      feature.refSetUUID("com.ibm.etools.systems.subsystems/SubSystem/name");
          feature.refSetIsTransient(false);
          feature.refSetIsVolatile(false);
          feature.refSetIsChangeable(true);
          EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
      // Each feature gets its own new multiplicity object, identified by the feature ID plus
      // ".multiplicity"; no bounds are set on it here.
      EMultiplicity eMult = eFct.createEMultiplicity();
      eMult.refSetID("SubSystem.name.multiplicity");
      feature.setEMultiplicity(eMult);
      feature.refSetType(ePkg.metaEString());
      return feature;
    }
    }
    
    public EAttribute metaUserId() {
        EAttribute feature = (EAttribute)lookup(2).getMetaData();
        if (feature.isFeatureInitialized())
          return feature;
        else {
          feature.setFeatureInitialized(true);
      feature.refSetID("SubSystem.userId");
          feature.setName("userId");
      feature.refSetUUID("com.ibm.etools.systems.subsystems/SubSystem/userId");
          feature.refSetIsTransient(false);
          feature.refSetIsVolatile(false);
          feature.refSetIsChangeable(true);
          EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
      EMultiplicity eMult = eFct.createEMultiplicity();
      eMult.refSetID("SubSystem.userId.multiplicity");
      feature.setEMultiplicity(eMult);
      feature.refSetType(ePkg.metaEString());
      return feature;
    }
    }
    
    public EAttribute metaPort() {
        // Same lazy pattern as metaName, with id 3; port is the only attribute typed as EInt.
        EAttribute feature = (EAttribute)lookup(3).getMetaData();
        if (feature.isFeatureInitialized())
          return feature;
        else {
          feature.setFeatureInitialized(true);
      feature.refSetID("SubSystem.port");
          feature.setName("port");
      feature.refSetUUID("com.ibm.etools.systems.subsystems/SubSystem/port");
          feature.refSetIsTransient(false);
          feature.refSetIsVolatile(false);
          feature.refSetIsChangeable(true);
          EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
      EMultiplicity eMult = eFct.createEMultiplicity();
      eMult.refSetID("SubSystem.port.multiplicity");
      feature.setEMultiplicity(eMult);
      feature.refSetType(ePkg.metaEInt());
      return feature;
    }
    }
    
    public EAttribute metaFactoryId() {
        EAttribute feature = (EAttribute)lookup(4).getMetaData();
        if (feature.isFeatureInitialized())
          return feature;
        else {
          feature.setFeatureInitialized(true);
      feature.refSetID("SubSystem.factoryId");
          feature.setName("factoryId");
      feature.refSetUUID("com.ibm.etools.systems.subsystems/SubSystem/factoryId");
          feature.refSetIsTransient(false);
          feature.refSetIsVolatile(false);
          feature.refSetIsChangeable(true);
          EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
      EMultiplicity eMult = eFct.createEMultiplicity();
      eMult.refSetID("SubSystem.factoryId.multiplicity");
      feature.setEMultiplicity(eMult);
      feature.refSetType(ePkg.metaEString());
      return feature;
    }
    }
    
    public EAttribute metaHidden() {
        // Same lazy pattern with id 5; hidden is the only attribute typed as EBoolean.
        EAttribute feature = (EAttribute)lookup(5).getMetaData();
        if (feature.isFeatureInitialized())
          return feature;
        else {
          feature.setFeatureInitialized(true);
      feature.refSetID("SubSystem.hidden");
          feature.setName("hidden");
      feature.refSetUUID("com.ibm.etools.systems.subsystems/SubSystem/hidden");
          feature.refSetIsTransient(false);
          feature.refSetIsVolatile(false);
          feature.refSetIsChangeable(true);
          EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
      EMultiplicity eMult = eFct.createEMultiplicity();
      eMult.refSetID("SubSystem.hidden.multiplicity");
      feature.setEMultiplicity(eMult);
      feature.refSetType(ePkg.metaEBoolean());
      return feature;
    }
    }
    
    public EReference metaFilterPoolReferenceManager() {
        // Id 6 is built as an EReferenceImpl rather than an attribute, so the cast to EReference
        // matches the object lookup(6) creates.
        EReference feature = (EReference)lookup(6).getMetaData();
        if (feature.isFeatureInitialized())
          return feature;
        else {
          feature.setFeatureInitialized(true);
      feature.refSetID("SubSystem.filterPoolReferenceManager");
          feature.setName("filterPoolReferenceManager");
      feature.refSetUUID("com.ibm.etools.systems.subsystems/SubSystem/filterPoolReferenceManager");
          feature.refSetIsTransient(false);
          feature.refSetIsVolatile(false);
          feature.refSetIsChangeable(true);
          // Unlike the attributes, this reference is marked navigable and, below, composite, so
          // the filter pool reference manager is contained by the subsystem.
          feature.setIsNavigable(true);
          EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
      EMultiplicity eMult = eFct.createEMultiplicity();
      eMult.refSetID("SubSystem.filterPoolReferenceManager.multiplicity");
      feature.setEMultiplicity(eMult);
      feature.setIsComposite(true);
      // The target type comes from the filters package, fetched from the registry under
      // "filters.xmi".
      FiltersPackage pkg = (FiltersPackage)RefRegister.getPackage("filters.xmi");
      feature.refSetType(pkg.metaSystemFilterPoolReferenceManager());  // no inverse
      return feature;
    }
    }
    
	/**
	 * Reflective setting and unsetting are refused on this metaclass; its features are built only
	 * through the metaXxx methods.
	 */
	public void refSetValue(RefObject feature, Object newValue)
	{
		throw new UnsupportedOperationException();
	}

	public void refUnsetValue(RefObject feature)
	{
		throw new UnsupportedOperationException();
	}

public  RefObject metaObject(String name)
{
	// Features declared here are matched by name first; if none gives metadata, the name is
	// resolved against Ecore's model element metaclass so that inherited metadata names are still
	// answered.
	RefObject result = (RefObject)lookup(name).getMetaData();
	if (result != null)
	{
		return result;
	}
	EcorePackage ecorePkg =(EcorePackage) RefRegister.getPackage("ecore.xmi"); 
	result = ((RefBaseObject)ecorePkg.metaEModelElement()).metaObject(name);
	if (result != null) 
	return result;
	return null;
}

    // Creates the metadata of features 1 to 6 on first lookup.
    private InstantiatorCollection metaObjects = new InstantiatorArrayImpl(7) {
	
	// Returns the stored descriptor for id, or builds one. Ids 1 to 5 get a fresh EAttributeImpl
	// and id 6 an EReferenceImpl, each made by the Ecore factory and paired with its feature name.
	// Any other id falls through the switch and is stored with null metadata and an empty name
	// list.
	public InstantiatorDescriptor lookup(int id) {
	InstantiatorDescriptor desc = getDescriptor(id);
	if (desc==null) {
	  RefObject metaData = null;
	  Collection names = new ArrayList();
	  // The Ecore package's factory also serves as an instantiator collection that creates
	  // instances from an implementation class.
	  InstantiatorCollection factory = (InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();
		Class implClass;
	  switch(id) {
	    case 1:
	      // The EAttributeImpl class is resolved once and shared through the static
	      // eAttributeImplClass by cases 1 to 5 and by all instances.
	      implClass = eAttributeImplClass;
			if (implClass == null)
			{
				try
				{
					implClass = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException classNotFoundException)
				{
					throw new NoClassDefFoundError(classNotFoundException.getMessage());
				}
				eAttributeImplClass = implClass;
			}
			metaData = factory.getInstance(implClass);
	      names.add("name");
	      break;
	    case 2:
	      implClass = eAttributeImplClass;
			if (implClass == null)
			{
				try
				{
					implClass = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException classNotFoundException)
				{
					throw new NoClassDefFoundError(classNotFoundException.getMessage());
				}
				eAttributeImplClass = implClass;
			}
			metaData = factory.getInstance(implClass);
	      names.add("userId");
	      break;
	    case 3:
	      implClass = eAttributeImplClass;
			if (implClass == null)
			{
				try
				{
					implClass = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException classNotFoundException)
				{
					throw new NoClassDefFoundError(classNotFoundException.getMessage());
				}
				eAttributeImplClass = implClass;
			}
			metaData = factory.getInstance(implClass);
	      names.add("port");
	      break;
	    case 4:
	      implClass = eAttributeImplClass;
			if (implClass == null)
			{
				try
				{
					implClass = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException classNotFoundException)
				{
					throw new NoClassDefFoundError(classNotFoundException.getMessage());
				}
				eAttributeImplClass = implClass;
			}
			metaData = factory.getInstance(implClass);
	      names.add("factoryId");
	      break;
	    case 5:
	      implClass = eAttributeImplClass;
			if (implClass == null)
			{
				try
				{
					implClass = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException classNotFoundException)
				{
					throw new NoClassDefFoundError(classNotFoundException.getMessage());
				}
				eAttributeImplClass = implClass;
			}
			metaData = factory.getInstance(implClass);
	      names.add("hidden");
	      break;
	    case 6:
	      implClass = eReferenceImplClass;
			if (implClass == null)
			{
				try
				{
					implClass = Class.forName("com.ibm.etools.emf.ecore.impl.EReferenceImpl"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException classNotFoundException)
				{
					throw new NoClassDefFoundError(classNotFoundException.getMessage());
				}
				eReferenceImplClass = implClass;
			}
			metaData = factory.getInstance(implClass);
	      names.add("filterPoolReferenceManager");
	      break;
	}
	// The descriptor is registered before metaData.initInstance() runs, so a lookup of the same id
	// during that initialization finds this descriptor rather than creating a second object.
	desc = new InstantiatorDescriptorImpl(id, metaData, names);
	          addDescriptor(desc);
	  if (metaData != null) metaData.initInstance();
	}
	return desc;
	}
	
	// Reports the six features this class declares, ids 1 to 6.
	public int getSize() {
	return 6;
	}
    };

/**
 * Static caches of resolved classes, each filled on first use by the lookup cases, initInstance or
 * eCreateInstance and shared by every instance.
 */
static Class eAttributeImplClass;
static Class eReferenceImplClass;
			

static Class subSystemClass;

static Class subSystemImplClass;

	/**
	 * The lookup, size and descriptor methods all delegate to metaObjects, so lookup(int) here
	 * triggers the lazy creation in the anonymous collection.
	 */
	public InstantiatorDescriptor lookup(int id)
	{
		return metaObjects.lookup(id);
	}

	public InstantiatorDescriptor lookup(Object metaData)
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

	public void addDescriptor(InstantiatorDescriptor descriptor)
	{
		metaObjects.addDescriptor(descriptor);
	}
/**
 * Creates a new SubSystem object. The subsystems factory, used as an instantiator collection,
 * makes an instance of SubSystemImpl, which is resolved by name and cached in subSystemImplClass,
 * and the result of that instance's initInstance() is returned.
 */
public  RefObject eCreateInstance()
{
	SubsystemsPackage pkg = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi"); //$NON-NLS-1$
	SubsystemsFactory factory = pkg.getSubsystemsFactory();
	InstantiatorCollection collection = (InstantiatorCollection) factory; 
	Class implClass = subSystemImplClass;
	if (implClass == null)
	{
		try
		{
			implClass = Class.forName("com.ibm.etools.systems.subsystems.impl.SubSystemImpl"); //$NON-NLS-1$
		}
		catch (ClassNotFoundException classNotFoundException)
		{
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
		subSystemImplClass = implClass;
	}
	return collection.getInstance(implClass).initInstance();
}
	/**
	 * Name used for this class in XMI 1.1 serialization, the same string set as ID and name in
	 * initInstance.
	 */
	public  String getXMI11Name() 
	{
		return "SubSystem";//$NON-NLS-1$
	}
}
