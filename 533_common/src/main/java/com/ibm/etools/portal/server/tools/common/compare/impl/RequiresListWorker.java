/*
 * Pairs required-dependency entries by unique name and compares their versions, forwarding each
 * outcome to the difference handler.
 */
package com.ibm.etools.portal.server.tools.common.compare.impl;

import com.ibm.etools.portal.internal.model.topology.Requires;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker;

import org.eclipse.emf.ecore.EObject;

public class RequiresListWorker extends Comparator implements IEListCompareWorker {
	
	public RequiresListWorker(IDifferenceHandler actionObject){
		super(actionObject);
	}
	
	public boolean matchObjects(EObject object1, EObject object2){ 
		Requires ref = (Requires)object1;
		Requires test = (Requires)object2;
		
		// A reference named "undefined" never matches anything, not even another "undefined"
		// entry. The reference name must be non-null because equals is called on it; a null test
		// name simply fails to match.
		if(ref.getUniqueName().equals("undefined")){return false;}
		return ( ref.getUniqueName().equals(test.getUniqueName()));
	}
	
	
	public boolean compareObjects(EObject object1, EObject object2){
		Requires ref = (Requires)object1;
		Requires test = (Requires)object2;

		// Once paired by name, a pair is equal only when the version strings are equal; the
		// reference version must be non-null.
		return ( ref.getVersion().equals(test.getVersion()));
		
	}

	/**
	 * Each found method casts to Requires and forwards to the corresponding handler callback.
	 */
	public void foundAbsent(EObject obj){
		actioner.absentRequires((Requires)obj);
	}
	
	public void foundAdded(	EObject obj){
		actioner.addedRequires((Requires)obj);
	}
	
	public void foundMatched(EObject object1, EObject object2){
		actioner.matchedRequires((Requires)object1,(Requires)object2);
	}
	
	public void foundChanged(EObject object1, EObject object2){
		actioner.changedRequires((Requires)object1,(Requires) object2);
	}
}
