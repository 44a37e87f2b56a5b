/*
 * Describes the SystemReferencingObject meta class, the supertype that the persistable
 * referencing-object meta class adds in its initInstance and consults in its metaObject fallback.
 * initInstance sets ids, name, ecore EClass meta object, instance class and owning package, with
 * no features of its own. Name lookups try the local collection, then ecore's EModelElement meta
 * class. Reflective setters throw, and instances come from the references factory.
 */
package com.ibm.etools.systems.references.meta.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.gen.impl.EClassGenImpl;
import com.ibm.etools.emf.ecore.gen.impl.ENamespaceGenImpl;
import com.ibm.etools.emf.ecore.gen.impl.ETypeGenImpl;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.systems.references.ReferencesFactory;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.gen.ReferencesFactoryGen;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.meta.MetaSystemReferencingObject;

public class MetaSystemReferencingObjectImpl extends EClassImpl implements MetaSystemReferencingObject, EClass, InstantiatorCollection, InternalXMI11 {

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	public int lookupFeature(com.ibm.etools.emf.ref.RefObject feature) {
		return lookup(feature).getId();
	}

	/**
	 * Reads the references and ecore packages from RefRegister, so both must be registered before
	 * this runs.
	 */
	public RefObject initInstance() {

		((EClassGenImpl)this).initInstanceDelegates();

		((RefBaseObjectImpl)this).refSetID("SystemReferencingObject"); //$NON-NLS-1$
		
		((ENamespaceGenImpl)this).setName("SystemReferencingObject"); //$NON-NLS-1$
			
		ReferencesPackage pkg = (ReferencesPackage)RefRegister.getPackage("references.xmi"); //$NON-NLS-1$		
		EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		((RefBaseObjectImpl)this).refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());
		Class c = systemReferencingObjectClass;
		
		// Class.forName runs only while the static cache is empty; on ClassNotFoundException the
		// error is rethrown as NoClassDefFoundError and the cache stays unset.
		if (c == null)
		{
			try {
				c = Class.forName("com.ibm.etools.systems.references.SystemReferencingObject"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnf) {
				throw new NoClassDefFoundError(cnf.getMessage());
			}
			systemReferencingObjectClass = c;
		}
		((ETypeGenImpl)this).setInstanceClass(c);
			
		((RefBaseObjectImpl)this).refSetUUID("com.ibm.etools.systems.references/SystemReferencingObject"); //$NON-NLS-1$
		((ETypeGenImpl)this).setEPackage(pkg);
		
		return this;
	}

		/**
		 * The meta class is read-only through reflection: writes and unsets throw
		 * UnsupportedOperationException.
		 */
		public void refSetValue(RefObject feature, Object newValue) {
			throw new UnsupportedOperationException();
		}

		public void refUnsetValue(RefObject feature) {
			throw new UnsupportedOperationException();
		}

	/**
	 * Resolution order is own features, then ecore's EModelElement meta class, then null. The
	 * persistable referencing-object meta class reaches this method through its delegate when its
	 * own features do not match.
	 */
	public RefObject metaObject(String name){

		RefObject sf = (RefObject)lookup(name).getMetaData();
		if(sf!=null)
			return sf;

		EcorePackage ecorePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		sf = ((RefBaseObject)((EcorePackageGen)ecorePkg).metaEModelElement()).metaObject(name);
		if(sf!=null)
			return sf;

		return null;
	}
	
	/**
	 * Size 0 because this class declares no features; the companion lookup still creates
	 * descriptors for requested ids.
	 */
	private com.ibm.etools.emf.ref.InstantiatorCollection metaObjects = 
			new MetaSystemReferencingObjectImpl$1(0);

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
	
	static Class systemReferencingObjectClass;
	
	/**
	 * New objects come from the registered references package's factory.
	 */
	public RefObject eCreateInstance(){
			ReferencesPackage p = (ReferencesPackage)RefRegister.getPackage("references.xmi"); //$NON-NLS-1$	
			ReferencesFactory f = (ReferencesFactory)((ReferencesPackageGen)p).getReferencesFactory();
			return ((ReferencesFactoryGen)f).createSystemReferencingObject();
	}

    /**
     * Equals the ID and name set in initInstance.
     */
    public String getXMI11Name() {
        return "SystemReferencingObject"; //$NON-NLS-1$
    }
}
