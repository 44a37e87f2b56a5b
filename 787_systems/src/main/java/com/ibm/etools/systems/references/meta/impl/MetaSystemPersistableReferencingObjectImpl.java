/*
 * Describes the SystemPersistableReferencingObject meta class: its ids, name, instance class,
 * supertype, owning package and two features. initInstance sets this metadata and adds the
 * attribute from metaReferencedObjectName and the reference from metaParentReferenceManager. Each
 * of those takes its object from the metaObjects collection (ids 1 and 2) and configures it only
 * on the first call. metaObject answers names from that collection first, then from the
 * SystemReferencingObject meta class, which initInstance also adds as supertype. Reflective
 * setters throw, and new instances come from the references factory.
 */
package com.ibm.etools.systems.references.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.ENamedElementGen;
import com.ibm.etools.emf.ecore.gen.EReferenceGen;
import com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen;
import com.ibm.etools.emf.ecore.gen.EcoreFactoryGen;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.gen.impl.EClassGenImpl;
import com.ibm.etools.emf.ecore.gen.impl.EInterfaceGenImpl;
import com.ibm.etools.emf.ecore.gen.impl.ENamespaceGenImpl;
import com.ibm.etools.emf.ecore.gen.impl.ETypeGenImpl;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.ref.RefReference;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.systems.references.ReferencesFactory;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.gen.ReferencesFactoryGen;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.meta.MetaSystemPersistableReferencingObject;

import java.util.List;

public class MetaSystemPersistableReferencingObjectImpl extends EClassImpl implements MetaSystemPersistableReferencingObject, EClass, InstantiatorCollection, InternalXMI11 {

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

/**
 * Supertype meta class used as the fallback in metaObject; it stays null until the getter below
 * first runs and is then reused.
 */
private com.ibm.etools.systems.references.meta.impl.MetaSystemReferencingObjectImpl	SystemReferencingObjectDelegate = null;
protected MetaSystemReferencingObjectImpl getMetaSystemReferencingObjectDelegate()
{
	if (SystemReferencingObjectDelegate == null)
	{
	// The delegate is read from the registered references package, so that package must be
	// registered before the first name lookup falls through to it.
	ReferencesPackage pkg = (ReferencesPackage)RefRegister.getPackage("references.xmi"); //$NON-NLS-1$
	SystemReferencingObjectDelegate = (MetaSystemReferencingObjectImpl) ((ReferencesPackageGen)pkg).metaSystemReferencingObject();
	}
	return SystemReferencingObjectDelegate;
}

	/**
	 * Maps a feature object to its descriptor id; the features built here carry 1 for
	 * referencedObjectName and 2 for parentReferenceManager.
	 */
	public int lookupFeature(com.ibm.etools.emf.ref.RefObject feature) {
		return lookup(feature).getId();
	}

	/**
	 * Reads both the references and ecore packages from RefRegister, so both must be registered
	 * first; setting ecore's EClass as meta object makes this object an instance of EClass.
	 */
	public RefObject initInstance() {

		((EClassGenImpl)this).initInstanceDelegates();

		((RefBaseObjectImpl)this).refSetID("SystemPersistableReferencingObject"); //$NON-NLS-1$
		
		((ENamespaceGenImpl)this).setName("SystemPersistableReferencingObject"); //$NON-NLS-1$
			
		ReferencesPackage pkg = (ReferencesPackage)RefRegister.getPackage("references.xmi"); //$NON-NLS-1$		
		EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		((RefBaseObjectImpl)this).refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());
		Class c = systemPersistableReferencingObjectClass;
		
		// The instance class is loaded by name once and stored in the static field, so later calls
		// skip Class.forName; a missing class becomes NoClassDefFoundError and leaves the field
		// null.
		if (c == null)
		{
			try {
				c = Class.forName("com.ibm.etools.systems.references.SystemPersistableReferencingObject"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnf) {
				throw new NoClassDefFoundError(cnf.getMessage());
			}
			systemPersistableReferencingObjectClass = c;
		}
		((ETypeGenImpl)this).setInstanceClass(c);
			
		((RefBaseObjectImpl)this).refSetUUID("com.ibm.etools.systems.references/SystemPersistableReferencingObject"); //$NON-NLS-1$ 
			
			ReferencesPackage pkgSystemReferencingObject = (ReferencesPackage)RefRegister.getPackage("references.xmi"); //$NON-NLS-1$		
				((List)((EInterfaceGenImpl)this).getSuper()).add(((ReferencesPackageGen)pkgSystemReferencingObject).metaSystemReferencingObject());
			((ETypeGenImpl)this).setEPackage(pkg);
			// Each feature list gets its feature only if the getter returns a list; calling the
			// meta accessor here also creates and configures the feature on first use.
			List localAttribs = ((EClassGenImpl)this).getEAttributes();
			if (localAttribs != null)
			{
				localAttribs.add(metaReferencedObjectName());
			}
			
			List localRefs = ((EClassGenImpl)this).getEReferences();
			if (localRefs != null)
			{
				localRefs.add(metaParentReferenceManager());
			}
		
		return this;
	}

	/**
	 * Returns the id 1 attribute. The initialized flag is set before the configuration steps, so
	 * they run once, and a nested call made during them returns the object as it is.
	 */
	public EAttribute metaReferencedObjectName(){
		EAttribute sf = (EAttribute)lookup(1).getMetaData();
		if(!((EStructuralFeatureGen)sf).isFeatureInitialized()) {
			((EStructuralFeatureGen)sf).setFeatureInitialized(true);
			((RefBaseObject)sf).refSetID("SystemPersistableReferencingObject.referencedObjectName"); //$NON-NLS-1$
			((ENamedElementGen)sf).setName("referencedObjectName"); //$NON-NLS-1$

			((RefBaseObject)sf).refSetUUID("com.ibm.etools.systems.references/SystemPersistableReferencingObject/referencedObjectName"); //$NON-NLS-1$

			((RefStructuralFeature)sf).refSetIsTransient(false);
			
			((RefStructuralFeature)sf).refSetIsVolatile(false);
			
			((RefStructuralFeature)sf).refSetIsChangeable(true);
			// A new multiplicity object is created and attached each time this branch runs, which
			// the flag limits to once.
			EcorePackage ePkg = (EcorePackage ) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage)ePkg).getFactory();
			EMultiplicity eMult= (EMultiplicity) ((EcoreFactoryGen) eFct).createEMultiplicity();
			((RefBaseObject)eMult).refSetID("SystemPersistableReferencingObject.referencedObjectName.multiplicity");
			((EStructuralFeatureGen)sf).setEMultiplicity(eMult);

			
				((RefStructuralFeature)sf).refSetType(((EcorePackageGen) ePkg).metaEString());
			
			


		}
		return (EAttribute)sf;
	}

	/**
	 * Same once-only pattern for the id 2 reference, which is navigable, non-composite and typed
	 * as SystemPersistableReferenceManager.
	 */
	public EReference metaParentReferenceManager(){
		EReference sf = (EReference)lookup(2).getMetaData();
		if(!((EStructuralFeatureGen)sf).isFeatureInitialized()) {
			((EStructuralFeatureGen)sf).setFeatureInitialized(true);
			((RefBaseObject)sf).refSetID("SystemPersistableReferencingObject.parentReferenceManager"); //$NON-NLS-1$
			((ENamedElementGen)sf).setName("parentReferenceManager"); //$NON-NLS-1$

			((RefBaseObject)sf).refSetUUID("com.ibm.etools.systems.references/SystemPersistableReferencingObject/parentReferenceManager"); //$NON-NLS-1$

			((RefStructuralFeature)sf).refSetIsTransient(false);
			
			((RefStructuralFeature)sf).refSetIsVolatile(false);
			
			((RefStructuralFeature)sf).refSetIsChangeable(true);
			
			((EReferenceGen)sf).setIsNavigable(true);
			
			EcorePackage ePkg = (EcorePackage ) RefRegister.getPackage("ecore.xmi");
			EcoreFactory eFct = (EcoreFactory) ((RefPackage)ePkg).getFactory();
			EMultiplicity eMult= (EMultiplicity) ((EcoreFactoryGen) eFct).createEMultiplicity();
			((RefBaseObject)eMult).refSetID("SystemPersistableReferencingObject.parentReferenceManager.multiplicity");
			((EStructuralFeatureGen)sf).setEMultiplicity(eMult);

			((EReferenceGen)sf).setIsComposite(false);
			
				ReferencesPackage pkg = (ReferencesPackage)RefRegister.getPackage("references.xmi"); //$NON-NLS-1$	
				((RefStructuralFeature)sf).refSetType(((ReferencesPackageGen)pkg).metaSystemPersistableReferenceManager());
			

				// Sets referencingObjectList of the manager's meta class as this reference's other
				// end, so the two features describe one link seen from both sides.
				ReferencesPackage inversePkg = (ReferencesPackage)RefRegister.getPackage("references.xmi"); //$NON-NLS-1$			
				((RefReference)sf).refSetOtherEnd((RefReference)((ReferencesPackageGen)inversePkg).metaSystemPersistableReferenceManager().metaReferencingObjectList());

		}
		return (EReference)sf;
	}



		/**
		 * The meta class rejects reflective writes: this method and refUnsetValue throw
		 * UnsupportedOperationException for every feature.
		 */
		public void refSetValue(RefObject feature, Object newValue) {
			throw new UnsupportedOperationException();
		}

		public void refUnsetValue(RefObject feature) {
			throw new UnsupportedOperationException();
		}

	/**
	 * Looks up the name among this class's own features first, then asks the supertype's meta
	 * class; returns null when neither knows it.
	 */
	public RefObject metaObject(String name){

		RefObject sf = (RefObject)lookup(name).getMetaData();
		if(sf!=null)
			return sf;

		sf = getMetaSystemReferencingObjectDelegate().metaObject(name);
		if(sf!=null)
			return sf;

		return null;
	}


	// creates the feature meta objects lazily by id
	private com.ibm.etools.emf.ref.InstantiatorCollection metaObjects =						new MetaSystemPersistableReferencingObjectImpl$1(2);

	/**
	 * Package-private caches of the feature implementation classes, written by the companion
	 * collection's lookup the first time each id is built.
	 */
	static Class eAttributeImplClass;
	static Class eReferenceImplClass;
	
	/**
	 * These InstantiatorCollection methods all forward to metaObjects, so callers can treat this
	 * meta class as its own feature collection.
	 */
	public InstantiatorDescriptor lookup(int id){
		return metaObjects.lookup(id);
	}

	public InstantiatorDescriptor lookup(Object o){
		return metaObjects.lookup(o);
	}
	public InstantiatorDescriptor lookup(String id){
		return metaObjects.lookup(id);
	}

	public int getSize(){
		return metaObjects.getSize();
	}

	public void addDescriptor(InstantiatorDescriptor c){
		metaObjects.addDescriptor(c);
	}

	static Class systemPersistableReferencingObjectClass;
	
	/**
	 * Creates instances through the registered references package's factory rather than from the
	 * instance class set in initInstance.
	 */
	public RefObject eCreateInstance(){
			ReferencesPackage p = (ReferencesPackage)RefRegister.getPackage("references.xmi"); //$NON-NLS-1$		
			ReferencesFactory f = (ReferencesFactory)((ReferencesPackageGen)p).getReferencesFactory();
			return ((ReferencesFactoryGen)f).createSystemPersistableReferencingObject();
	}

    /**
     * Same string as the ID and name set in initInstance.
     */
    public String getXMI11Name() {
        return "SystemPersistableReferencingObject"; //$NON-NLS-1$
    }

}
