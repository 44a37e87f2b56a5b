/*
 * Backs the feature collection of the SystemReferencingObject meta class, which declares no
 * features of its own. A lookup(int) miss builds a descriptor with the given id, a null meta
 * object and no names, registers it, and returns it; repeated lookups of that id then return the
 * cached descriptor.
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

final class MetaSystemReferencingObjectImpl$1 extends InstantiatorArrayImpl {
	
	MetaSystemReferencingObjectImpl$1(int size) {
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
