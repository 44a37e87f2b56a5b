/*
 * Pairs and compares parameter entries for the other list workers, which create one per parameter
 * list; results go to the difference handler supplied by the caller.
 */
package com.ibm.etools.portal.server.tools.common.compare.impl;

import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker;

import org.eclipse.emf.ecore.EObject;

public class ParameterListWorker extends Comparator implements IEListCompareWorker {
	public ParameterListWorker(IDifferenceHandler actionObject){
		super(actionObject);
	}
	
	
	// Parameters are matched by name only
	public boolean matchObjects(EObject object1, EObject object2){
		Parameter p1 = (Parameter)object1;
		Parameter p2 = (Parameter)object2;
		// p1's name must be non-null, because equals is called on it.
		if(p1.getName().equals(p2.getName())) return true;
		return false;
	}
	
	
	/**
	 * Value comparison is delegated to compareParameters inherited from Comparator; name agreement
	 * is already settled by matchObjects.
	 */
	public boolean compareObjects(EObject object1, EObject object2){
		Parameter p1 = (Parameter)object1;
		Parameter p2 = (Parameter)object2;
		return	 ( compareParameters(p1,p2));
	}

	
	/**
	 * Each found method casts to Parameter and forwards to the matching handler callback.
	 */
	public void foundAbsent(EObject obj){
		actioner.absentParameter((Parameter) obj);
	}
	
	public void foundAdded(	EObject obj){
		actioner.addedParameter((Parameter)obj);
	}
	
	public void foundMatched(EObject object1, EObject object2){
		actioner.matchedParameter((Parameter)object1,(Parameter)object2);
	}
	
	public void foundChanged(EObject object1, EObject object2){
		actioner.changedParameter((Parameter)object1, (Parameter)object2);
	}
}
