/*
 * Describes the SystemReferencedObject meta class, which has no supertype set and no features of
 * its own. initInstance fills in its ids, name, ecore EClass meta object, instance class and
 * owning package. metaObject answers names from its empty feature collection and otherwise from
 * ecore's EModelElement meta class. Reflective setters throw, and new instances come from the
 * references factory.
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
import com.ibm.etools.systems.references.meta.MetaSystemReferencedObject;

public class MetaSystemReferencedObjectImpl extends EClassImpl implements MetaSystemReferencedObject, EClass, InstantiatorCollection, InternalXMI11 {

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	public int lookupFeature(com.ibm.etools.emf.ref.RefObject feature) {
		return lookup(feature).getId();
	}

	/**
	 * Needs the references and ecore packages registered in RefRegister before it runs; unlike the
	 * persistable class, it adds no supertype and no feature lists.
	 */
	public RefObject initInstance() {

		((EClassGenImpl)this).initInstanceDelegates();
		
		((RefBaseObjectImpl)this).refSetID("SystemReferencedObject");
		
		((ENamespaceGenImpl)this).setName("SystemReferencedObject");
			
		ReferencesPackage pkg = (ReferencesPackage)RefRegister.getPackage("references.xmi"); //$NON-NLS-1$	
		EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		((RefBaseObjectImpl)this).refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());
		
		Class c = systemReferencedObjectClass;
		
		// Loads the instance class by name once and caches it in the static field; a missing class
		// is rethrown as NoClassDefFoundError and the field stays null.
		if (c == null)
		{
			try {
				c = Class.forName("com.ibm.etools.systems.references.SystemReferencedObject"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnf) {
				throw new NoClassDefFoundError(cnf.getMessage());
			}
			systemReferencedObjectClass = c;
		}
		((ETypeGenImpl)this).setInstanceClass(c);
		
		((RefBaseObjectImpl)this).refSetUUID("com.ibm.etools.systems.references/SystemReferencedObject"); //$NON-NLS-1$ 
		((ETypeGenImpl)this).setEPackage(pkg);
		
		return this;
	}

		/**
		 * Reflective writes are rejected for any feature, here and in refUnsetValue.
		 */
		public void refSetValue(RefObject feature, Object newValue) {
			throw new UnsupportedOperationException();
		}

		public void refUnsetValue(RefObject feature) {
			throw new UnsupportedOperationException();
		}

	public RefObject metaObject(String name){

		RefObject sf = (RefObject)lookup(name).getMetaData();
		if(sf!=null)
			return sf;

		// With no local match, the name is resolved against ecore's EModelElement meta class; null
		// comes back when that also fails.
		EcorePackage ecorePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		sf = ((RefBaseObject)((EcorePackageGen)ecorePkg).metaEModelElement()).metaObject(name);
		if(sf!=null)
			return sf;

		return null;
	}


	/**
	 * Created with size 0, matching the absence of local features; descriptors are still made on
	 * demand by the companion class's lookup.
	 */
	private com.ibm.etools.emf.ref.InstantiatorCollection metaObjects =						new MetaSystemReferencedObjectImpl$1(0);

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

	static Class systemReferencedObjectClass;
	
	/**
	 * Delegates creation to the factory of the registered references package.
	 */
	public RefObject eCreateInstance(){
			ReferencesPackage p = (ReferencesPackage)RefRegister.getPackage("references.xmi"); //$NON-NLS-1$		
			ReferencesFactory f = (ReferencesFactory)((ReferencesPackageGen)p).getReferencesFactory();
			return ((ReferencesFactoryGen)f).createSystemReferencedObject();
	}

    /**
     * Matches the ID and name set in initInstance.
     */
    public String getXMI11Name() {
        return "SystemReferencedObject"; //$NON-NLS-1$
    }
}
