/*
 * Supplies descriptors for the SystemReferencedObject meta class, which defines no features of its
 * own. On a miss, lookup(int) registers and returns a descriptor holding the id, a null meta
 * object and an empty name list; later lookups of that id return the same cached descriptor.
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

final class MetaSystemReferencedObjectImpl$1 extends InstantiatorArrayImpl {
	
	MetaSystemReferencedObjectImpl$1(int size) {
		super(size);
	}
	
	public InstantiatorDescriptor lookup(int id){
		InstantiatorDescriptor desc = getDescriptor(id);
		if(desc==null){
			RefObject obj = null;
			Collection names = new ArrayList();
			InstantiatorCollection f = (InstantiatorCollection) RefRegister.getPackage("ecore.xmi").getFactory(); //$NON-NLS-1$
			desc = new InstantiatorDescriptorImpl(id,obj,names);
			addDescriptor(desc);
			if(obj!=null)
				obj.initInstance();
		}
		return desc;
	}
}
