/*
 * Lazily builds and caches the two feature meta objects of the persistable referencing-object meta
 * class, keyed by id. lookup(int) returns a cached descriptor when there is one. On a miss, id 1
 * yields an attribute object and id 2 a reference object, each made by the ecore package's factory
 * and paired with its feature name. The new descriptor is registered before initInstance runs on
 * the object, and the implementation classes are kept in static fields of the outer meta class.
 */
package com.ibm.etools.systems.references.meta.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

final class MetaSystemPersistableReferencingObjectImpl$1 extends InstantiatorArrayImpl {
	
	MetaSystemPersistableReferencingObjectImpl$1(int size) {
		super(size);
	}
	
	public InstantiatorDescriptor lookup(int id){
		InstantiatorDescriptor desc = getDescriptor(id);
		if(desc==null){
			RefObject obj = null;
			Collection names = new ArrayList();
			InstantiatorCollection f = (InstantiatorCollection) RefRegister.getPackage("ecore.xmi").getFactory(); //$NON-NLS-1$
			// Any id other than 1 or 2 skips both cases and still gets a cached descriptor with a
			// null object and no names.
			switch (id) {
				case 1: {
					Class c = MetaSystemPersistableReferencingObjectImpl.eAttributeImplClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl"); //$NON-NLS-1$
						}
						catch (ClassNotFoundException cnf) {
							throw new NoClassDefFoundError(cnf.getMessage());
						}
						MetaSystemPersistableReferencingObjectImpl.eAttributeImplClass = c;
					}
					obj = f.getInstance(c);
					names.add("referencedObjectName"); //$NON-NLS-1$
					break;
				}
				case 2: {
					Class c = MetaSystemPersistableReferencingObjectImpl.eReferenceImplClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.emf.ecore.impl.EReferenceImpl"); //$NON-NLS-1$
						}
						catch (ClassNotFoundException cnf) {
							throw new NoClassDefFoundError(cnf.getMessage());
						}
						MetaSystemPersistableReferencingObjectImpl.eReferenceImplClass = c;
					}
					obj = f.getInstance(c);
					names.add("parentReferenceManager"); //$NON-NLS-1$
					break;
				}
			}
			desc = new InstantiatorDescriptorImpl(id,obj,names);
			addDescriptor(desc);
			if(obj!=null)
				obj.initInstance();
		}
		return desc;
	}
}
