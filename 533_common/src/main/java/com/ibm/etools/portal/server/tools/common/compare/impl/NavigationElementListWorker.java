/*
 * Compares navigation elements, the nodes of the navigation hierarchy. matchObjects pairs elements
 * by what they reference, either their first navigation content or a layout element, through
 * compareReferences. compareObjects then checks title, description, parameters, that same
 * reference and the parent tree. It finishes with the nested navigation elements, recursing
 * through a new NavigationElementListWorker on the same handler.
 */
package com.ibm.etools.portal.server.tools.common.compare.impl;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class NavigationElementListWorker extends Comparator implements IEListCompareWorker {

	
	public NavigationElementListWorker(IDifferenceHandler actionObject){
		super(actionObject);
	}
	
	public boolean matchObjects(EObject object1, EObject object2){
		return compareReferences(object1, object2);
	}
	
	/**
	 * Uses the verbose early-exit pattern. Title and description differences also call
	 * changedNavigationElement directly, before the early return, so they are reported even when
	 * the method stops at the first difference.
	 */
	public boolean compareObjects(EObject object1, EObject object2){
		boolean retValue = true;
		NavigationElement ref = (NavigationElement)object1;
		NavigationElement test = (NavigationElement)object2;

		// 20 Title Optional 
		Title refTitle = ref.getTitle();
		Title testTitle = test.getTitle();
		if (!compareTitleElements(refTitle, testTitle, false)) {
			actioner.changedNavigationElement(ref,test);
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		// 30 Description (Optional)
		Description refDescription= ref.getDescription();
		Description testDescription = test.getDescription();
		if (!compareDescriptionElements(refDescription, testDescription)) {
			actioner.changedNavigationElement(ref,test);
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		//40 Parameters ( opt)
		EList refParamsList = ref.getParameter();
		EList compParamsList = test.getParameter();
		if (!compareELists(refParamsList,compParamsList,
				new ParameterListWorker(actioner)))  {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		// 50 Referenced navigation content or layout element
		if (!compareReferences(object1, object2)) {
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
// 60 parent-tree
		String refParentTree = ref.getParentTree();
		String testParentTree = test.getParentTree();
		// Exactly one parent tree present is a difference; when both are present, the strings are
		// compared.
		if(	(refParentTree==null) ^ (testParentTree==null) ){
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		if( refParentTree!=null && testParentTree!=null && !refParentTree.equals(testParentTree)){
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		
		// 70 Nested navigation elements
		EList innerRefNavigationElements = ref.getNavigationElement();
		EList innerTestNavigationElements = test.getNavigationElement();

		if	(!compareELists(innerRefNavigationElements,
				innerTestNavigationElements,
				new NavigationElementListWorker(actioner))){
			if (!actioner.isVerbose()) return false;
			retValue= false; 
		}
		return retValue;
	}

	/**
	 * Each found method casts to NavigationElement and forwards to the handler callback of the
	 * same kind.
	 */
	public void foundAbsent(EObject obj){
		actioner.absentNavigationElement((NavigationElement)obj);
	}
	
	public void foundAdded(	EObject obj){
		actioner.addedNavigationElement((NavigationElement)obj);
	}
	
	public void foundMatched(EObject object1, EObject object2){
		actioner.matchedNavigationElement((NavigationElement)object1,(NavigationElement) object2);
	}
	
	public void foundChanged(EObject object1, EObject object2){
		actioner.changedNavigationElement((NavigationElement)object1,(NavigationElement) object2);
	}
	
	
	/**
	 * Navigation content is checked first, using only the first entry of each list. When both
	 * lists are non-empty and both first entries are non-null, the result of
	 * NavigationContentListWorker.compareObjects is returned directly. Otherwise the layout
	 * element references are resolved through ModelUtil and matched with LayoutElementListWorker.
	 */
	private boolean compareReferences(EObject object1, EObject object2){ 
		NavigationElement ref = (NavigationElement)object1;
		NavigationElement test = (NavigationElement)object2;
		String refLayoutElRef, testLayoutElRef;
		
		// 10 nav-content
		EList refNavContList = ref.getNavigationContent();
		EList testNavContList = test.getNavigationContent();
		
		// Exactly one list being null means the references differ.
		if((refNavContList==null) ^ (testNavContList==null)) return false;
		if(refNavContList !=null && testNavContList!=null 
				&& refNavContList.size()> 0 && testNavContList.size()  > 0){
			EObject refNavContent = (EObject)refNavContList.get(0);
			EObject testNavContent = (EObject)testNavContList.get(0);
		
			if( (refNavContent==null) ^ (testNavContent==null)){return false;}

			if( (refNavContent!=null)  &&  (testNavContent!=null)  ){
				return (new NavigationContentListWorker(actioner)).
				compareObjects(refNavContent,testNavContent);
			}
		}
		
		// 20 layout element
		refLayoutElRef = ref.getLayoutElementRef();
		testLayoutElRef = test.getLayoutElementRef();

		LayoutElement refLayoutEl = ModelUtil.getLayoutElement(ref,refLayoutElRef ); 
		LayoutElement testLayoutEl = ModelUtil.getLayoutElement(test, testLayoutElRef); 

		// Exactly one reference resolving to an element is a mismatch. When both raw references
		// are present, the resolved elements are matched; any other case, such as both references
		// missing, returns false.
		if((refLayoutEl==null) ^ (testLayoutEl==null)) return false ;
		if((refLayoutElRef!=null) && (testLayoutElRef!=null)  ){
			return (new LayoutElementListWorker(actioner)).matchObjects(refLayoutEl,testLayoutEl);
		}
		return false;
	}
	
}
