/*
 * Supplies the callbacks for comparing lists of application trees. Trees are matched by unique
 * name, and a matched pair is compared by title, description, nested trees and application
 * elements. Results are forwarded to the difference handler as application tree events. Nested
 * trees get a new worker of this class, so the walk descends to any depth.
 */
package com.ibm.etools.portal.server.tools.common.compare.impl;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This compare worker walks EMF Application Tree lists indentifying the items to be matched and
 * finally compared if found in both reference and test models.
 * 
 *
 */
public class ApplicationTreeListWorker extends Comparator implements IEListCompareWorker {

	/**
	 * Constructor
	 * 
	 * @param actionObject
	 */
	public ApplicationTreeListWorker( IDifferenceHandler actionObject) {
        super(actionObject);
	}

    @Override
    public boolean matchObjects( EObject refObject, EObject testObject ) {
		ApplicationTree refTree = (ApplicationTree) refObject;
		ApplicationTree testTree = (ApplicationTree) testObject;

		// Requires a non-null reference unique name. A reference named "undefined" never matches,
		// and a null test name simply fails the equals check.
		if ( refTree.getUniqueName().equals("undefined") ) {
			return false;
		}
		
		return refTree.getUniqueName().equals(testTree.getUniqueName());
	}
    
    @Override
    public boolean compareObjects( EObject refObject, EObject testObject ) {
       	// Same pattern as the element worker: return false at the first difference unless the
       	// handler is verbose, in which case record false and continue.
       	boolean retValue = true;
		ApplicationTree refTree = (ApplicationTree) refObject;
		ApplicationTree testTree = (ApplicationTree) testObject;
			
		Title testTitle = refTree.getTitle();
		Title refTitle = testTree.getTitle();
		if (!compareTitleElements(refTitle, testTitle, true) ) {
			if ( !actioner.isVerbose() ) {
				return false;
			} else {
				retValue = false;
			}
			
		}

		Description refDescription = refTree.getDescription();
		Description testDescription = testTree.getDescription();
    	if (!compareDescriptionElements(refDescription, testDescription) ) {
			if ( !actioner.isVerbose() ) {
				return false;
			} else {
				retValue = false;
			}
			
		}


		EList refAppTree = refTree.getApplicationTree();
		EList testAppTree = testTree.getApplicationTree();
		// A new worker for the nested level makes this call recursive through compareELists, one
		// level per nesting of trees.
		if ( !compareELists(refAppTree, testAppTree, new ApplicationTreeListWorker(actioner) ) ) {
			if ( !actioner.isVerbose() ) {
				return false;
			} else {
				retValue = false;
			}			
		}

		EList refAppElements = refTree.getApplicationElement();
		EList testAppElements = testTree.getApplicationElement();
		// Elements directly inside the tree are judged by ApplicationElementListWorker's identity
		// and content rules.
		if ( !compareELists(refAppElements, testAppElements, new ApplicationElementListWorker(actioner) ) ) {
			if ( !actioner.isVerbose() ) {
				return false;
			} else {
				retValue = false;
			}			
		}

		return retValue;
	}


	@Override
	public void foundAbsent(EObject obj) {
		// The cast assumes the list held ApplicationTrees; each callback forwards its result as an
		// application tree event.
		ApplicationTree appTree = (ApplicationTree)obj;
		actioner.absentApplicationTree(appTree);

	}

	@Override
	public void foundAdded(EObject obj) {
		actioner.addedApplicationTree( (ApplicationTree)obj );

	}

    /**
     * @see com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker#foundMatched(EObject, EObject)
     */
    @Override
	public void foundMatched( EObject refObject, EObject testObject ) {
		actioner.matchedApplicationTree( (ApplicationTree)refObject, (ApplicationTree)testObject );

	}



	@Override
	public void foundChanged(EObject refObject, EObject testObject) {
		actioner.changedApplicationTree((ApplicationTree)refObject, (ApplicationTree)testObject);		
	}


}
