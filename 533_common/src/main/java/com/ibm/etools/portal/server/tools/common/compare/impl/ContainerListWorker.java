/*
 * Decides whether two portal topology containers are the same container and, once paired, whether
 * their contents differ, reporting each outcome to the difference handler given to the
 * constructor. matchObjects pairs containers by identity parameters. compareObjects walks type,
 * title, description, parameters and the nested containers and windows. Nested lists go to new
 * ParameterListWorker, ContainerListWorker and WindowListWorker instances built on the same
 * handler, so a whole container subtree reports into one place.
 */
package com.ibm.etools.portal.server.tools.common.compare.impl;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class ContainerListWorker extends Comparator implements IEListCompareWorker {
	
	public ContainerListWorker(IDifferenceHandler actionObject){
		super(actionObject);
	}
	
	
	/**
	 * Tries three identity keys in priority order and stops at the first that agrees: the OID
	 * parameter, then the unique-name parameter, then the derivation-container parameter. A key
	 * counts only when both sides carry it, so a value missing on one side never produces a match.
	 */
	public boolean matchObjects(EObject object1, EObject object2){
		Container ref = (Container)object1;
		Container test = (Container)object2;
		String refStr,testStr;
		boolean retValue0 = false, retValue1 = false, retValue2 = false;  
		
		// 10 First Oid
		refStr = getOIDParameterValue(ref.getParameter());
	    testStr = getOIDParameterValue(test.getParameter());
		if(refStr!=null && testStr !=null && refStr.equals(testStr) ) retValue0 = true;
		
		if(retValue0 )  return true;
		
		// 20 Then uniqueName
		refStr = getUniqueNameParameterValue(ref.getParameter());
	    testStr = getUniqueNameParameterValue(test.getParameter());
		// A reference unique name of "undefined" is excluded, so two containers both named
		// "undefined" do not pair on this key.
		if(refStr!=null && testStr !=null && !refStr.equals("undefined") && refStr.equals(testStr) ) retValue1 = true;
		
		if(retValue1 ) return true;
		
		// 30 Then derivation container
		refStr=(String) ModelUtil.getParameter(ref.getParameter(), "derivation-container");
	    testStr=(String) ModelUtil.getParameter(test.getParameter(), "derivation-container");
		// Both values must equal "true". For example, two containers with no OID or unique name
		// but derivation-container "true" on each are matched, while "false" on both is not.
		if(refStr!=null && testStr !=null && refStr.equals(testStr) && "true".equals(refStr) ) retValue2 = true;
		
		if(retValue2) return true;

		return false;
	}
	/**
	 * Every check follows the same rule: when the handler is not verbose, the first difference
	 * returns false at once. When it is verbose, the result is recorded and the remaining checks,
	 * including the nested list comparisons, still run.
	 */
	public boolean compareObjects(EObject obj1, EObject obj2){
		boolean retValue = true;
		Container ref = (Container)obj1;
		Container test = (Container)obj2;

		// 10 Type Optional
		ContainerType refType =	ref.getType();
		ContainerType testType = test.getType();
		
		// Exactly one side having a type counts as a difference; both absent counts as equal.
		if( ( refType ==null) ^ (testType==null)){
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		// Types are compared by their string form, not by identity.
		if ( refType !=null && testType !=null && ( !refType.toString().equals(testType.toString()))) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		// 20 Title Optional 
		Title testTitle = ref.getTitle();
		Title refTitle = test.getTitle();
		if (!compareTitleElements(refTitle, testTitle,true)) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		// 30 Description (Optional)
		Description refDescription= ref.getDescription();
		Description testDescription = test.getDescription();
		
		if (!compareDescriptionElements(refDescription, testDescription)) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		//4 Parameters ( opt)
		EList refParamsList = ref.getParameter();
		EList compParamsList = test.getParameter();
		if (!compareELists(refParamsList,compParamsList,
				new ParameterListWorker(actioner))) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		EList refContainers = ref.getContainer();
		EList refWindows = ref.getWindow();
		EList testContainers = test.getContainer();
		EList testWindows = test.getWindow();
		
		// A container holding nested containers never equals one holding windows. For example, ref
		// with 2 child containers and test with 1 window is a difference before the child lists
		// are compared.
		if((refContainers.size()>0 && testWindows.size()>0 ) || (refWindows.size()>0 && testContainers.size()>0)){
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		//5 Nested IContainer
		if (!compareELists(refContainers, testContainers,
				new ContainerListWorker(actioner))) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		//5 Nested IWindow
		if (!compareELists(refWindows, testWindows,
				new WindowListWorker(actioner))) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		return retValue;
	}											

	/**
	 * Each found method casts to Container and forwards to the handler callback of the same kind.
	 */
	public void foundAbsent(EObject obj){
		actioner.absentContainer((Container)obj);
	}
	
	public void foundAdded(	EObject obj){
		actioner.addedContainer((Container)obj);
	}
	
	public void foundMatched(EObject object1, EObject object2){
		actioner.matchedContainer((Container)object1,(Container)object2);
	}
	public void foundChanged(EObject object1, EObject object2){
		actioner.changedContainer((Container)object1,(Container)object2);
	}
}
