/*
 * Compares layout elements of a layout tree. matchObjects decides which reference and test
 * elements are the same element, and compareObjects then checks their attributes and nested
 * containers. Results are reported through the handler given to the constructor, and nested
 * parameter and container lists are handed to ParameterListWorker and ContainerListWorker on that
 * same handler.
 */
package com.ibm.etools.portal.server.tools.common.compare.impl;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class LayoutElementListWorker extends Comparator implements IEListCompareWorker {
	
	
	public LayoutElementListWorker(IDifferenceHandler actionObject){
		super(actionObject);
	}

	/**
	 * Matches on equal OID parameters first. Failing that, both unique-name parameters must be
	 * present and equal, and the reference name must not be "undefined". There is no third key, so
	 * two elements lacking both parameters never match.
	 */
	public boolean matchObjects(EObject object1, EObject object2){
		LayoutElement ref = (LayoutElement)object1;
		LayoutElement test = (LayoutElement)object2;
		String refStr,testStr;
		
		// 10 First oid
		refStr = getOIDParameterValue(ref.getParameter());
	    testStr = getOIDParameterValue(test.getParameter());
		if(refStr!=null && testStr !=null && refStr.equals(testStr) ) return true;
		
		// 20 Then uniqueName
		refStr = getUniqueNameParameterValue(ref.getParameter());
	    testStr = getUniqueNameParameterValue(test.getParameter());
		if(refStr==null || testStr ==null || refStr.equals("undefined") || (!refStr.equals(testStr)) ) return false;

		return true;
	}
	/**
	 * Uses the early-exit pattern: without verbose mode the first difference returns false;
	 * otherwise all checks run and the combined result is returned.
	 */
	public boolean compareObjects(EObject obj1, EObject obj2){
		boolean retValue = true;
		LayoutElement ref = (LayoutElement)obj1;
		LayoutElement test = (LayoutElement)obj2;

	// 10 parent-tree Optional 
		if( ref.getParentTree()!=null && test.getParentTree()!=null) {
			if ( !( ref.getParentTree().equals(test.getParentTree()))){
				if (!actioner.isVerbose()) return false;
				retValue= false; 
			}
		}
		else if((ref.getParentTree()!=null && test.getParentTree()==null) || (ref.getParentTree()==null && test.getParentTree()!=null) )  {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
// 20 keyword Optional 
		if( ref.getKeyword()!=null && test.getKeyword()!=null) {
			if ( !( ref.getKeyword().equals(test.getKeyword()))){
				if (!actioner.isVerbose()) return false;
				retValue= false; 
			}
		}
		else if((ref.getKeyword()!=null && test.getKeyword()==null) || (ref.getKeyword()==null && test.getKeyword()!=null) )  {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		// 30 Title Optional 
		Title refTitle = ref.getTitle();
		Title testTitle = test.getTitle();
		if (!compareTitleElements(refTitle, testTitle, true)) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		// 40 Description (Optional)
		Description refDescription= ref.getDescription();
		Description testDescription = test.getDescription();
		if (!compareDescriptionElements(refDescription, testDescription)) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		//50 Parameters ( opt)
		EList refParamsList = ref.getParameter();
		EList compParamsList = test.getParameter();
		if (!compareELists(refParamsList,compParamsList,
				new ParameterListWorker(actioner))) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}

		//60 IContainer (mul)
		EList refContainers = ref.getContainer();
		EList testContainers = test.getContainer();
		if (!compareELists(refContainers, testContainers,
				new ContainerListWorker(actioner))) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		// Only nested containers are compared here; those containers compare their own windows and
		// child containers in turn.
		return retValue;
	}
	

	/**
	 * Each found method casts to LayoutElement and forwards to the corresponding handler callback.
	 */
	public void foundAbsent(EObject obj){
		actioner.absentLayoutElement((LayoutElement) obj);
	}
	
	public void foundAdded(	EObject obj){
		actioner.addedLayoutElement((LayoutElement) obj);
	}
	
	public void foundMatched(EObject object1, EObject object2){
		actioner.matchedLayoutElement((LayoutElement) object1,(LayoutElement) object2);
	}
	
	public void foundChanged(EObject object1, EObject object2){
		actioner.changedLayoutElement((LayoutElement) object1,(LayoutElement) object2);
	}

}
