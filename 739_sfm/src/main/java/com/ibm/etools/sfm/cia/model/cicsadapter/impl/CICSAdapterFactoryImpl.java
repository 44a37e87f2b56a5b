/*
 * Creates the four adapter model objects from their EClass by switching on the classifier ID,
 * which the package assigns from 0 to 3 in creation order. Any other ID throws
 * IllegalArgumentException naming the class. The typed create methods return the concrete
 * implementations, and the two package getters return either the package this factory is attached
 * to or the static singleton.
 */
package com.ibm.etools.sfm.cia.model.cicsadapter.impl;

import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterInclusionRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterFactory;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class CICSAdapterFactoryImpl extends EFactoryImpl implements CICSAdapterFactory {
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createAdapterTypeRep();
			case 1: return createAdapterMessageSetRep();
			case 2: return createAdapterMessageRep();
			case 3: return createAdapterInclusionRep();
			default:
				// An EClass that is not one of the four lands here, so the error is raised at once
				// rather than a null being returned.
				throw new IllegalArgumentException(new StringBuffer("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
		}
	}
	
	public AdapterTypeRep createAdapterTypeRep(){
		AdapterTypeRep adapterTypeRep = new AdapterTypeRepImpl();
		return adapterTypeRep;
	}
	
	public AdapterMessageSetRep createAdapterMessageSetRep(){
		AdapterMessageSetRep adapterMessageSetRep = new AdapterMessageSetRepImpl();
		return adapterMessageSetRep;
	}
	
	public AdapterMessageRep createAdapterMessageRep(){
		AdapterMessageRep adapterMessageRep = new AdapterMessageRepImpl();
		return adapterMessageRep;
	}
	
	public AdapterInclusionRep createAdapterInclusionRep(){
		AdapterInclusionRep adapterInclusionRep = new AdapterInclusionRepImpl();
		return adapterInclusionRep;
	}
	
	public CICSAdapterPackage getCICSAdapterPackage() {
		// The cast assumes this factory was attached to a CICSAdapterPackage.
		return (CICSAdapterPackage)getEPackage();
	}

	public static CICSAdapterPackage getPackage() {
		return CICSAdapterPackage.eINSTANCE;
	}
}
