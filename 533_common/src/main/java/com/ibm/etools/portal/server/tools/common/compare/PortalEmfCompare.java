/*
 * Compares a reference and a test portal topology model section by section and reports each
 * difference to an IDifferenceHandler. run first checks that the handler and both models are
 * present, then calls compareIbmPortalTopology. That method checks the version, app ID, title,
 * about page, PAA ref, requires list, application tree, layout tree and navigation elements in
 * that order, asking the handler's continueProcessing before each section after the version. Lists
 * go to the inherited compareELists with a worker for each element type, and the two trees are
 * walked by compareApplicationTree and compareLayoutTree. A false overall result ends in one
 * changedIbmPortalTopology report.
 */
package com.ibm.etools.portal.server.tools.common.compare;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.server.tools.common.compare.impl.ApplicationElementListWorker;
import com.ibm.etools.portal.server.tools.common.compare.impl.ApplicationTreeListWorker;
import com.ibm.etools.portal.server.tools.common.compare.impl.LayoutElementListWorker;
import com.ibm.etools.portal.server.tools.common.compare.impl.LayoutTreeListWorker;
import com.ibm.etools.portal.server.tools.common.compare.impl.NavigationElementListWorker;
import com.ibm.etools.portal.server.tools.common.compare.impl.RequiresListWorker;

import org.eclipse.emf.common.util.EList;

/**
 * This class compares two different Portal PAA topology models based on EMF model elements.
 *
 */
public class PortalEmfCompare extends Comparator {

	/**
	 * Baseline model; compareModel is the model tested against it. Both are set only in the
	 * constructor and null-checked in run.
	 */
	private IbmPortalTopology referenceModel;
	private IbmPortalTopology compareModel;



	/**
     * Default constructor for a PAA to PAA compare.
     *
     * @param reference IbmPortalTopology
     * @param compare IbmPortalTopology
     * @param actionObject IDifferenceHandler
     */
    public PortalEmfCompare( IbmPortalTopology reference, IbmPortalTopology compare, IDifferenceHandler actionObject) {
        // The superclass keeps the handler as actioner, which every report and every
        // continueProcessing check in this class goes through.
        super(actionObject);
        this.referenceModel = reference;
        this.compareModel = compare;
    }

	/**
     * @throws CompareException
     */
    public void run() throws CompareException {
    	// The handler is checked first because every later step reports through it. Each missing
    	// input raises a CompareException with its own message.
    	if ( actioner == null )
    		throw new CompareException( Messages._UI_PortalEmfCompare_1 );
    	if ( referenceModel == null )
    		throw new CompareException( Messages._UI_PortalEmfCompare_0 );
    	if ( compareModel == null )
    		throw new CompareException( Messages._UI_PortalEmfCompare_2 );

		// Only the overall mismatch is reported here; the sections report their own differences
		// while they run.
		if ( !compareIbmPortalTopology(referenceModel, compareModel))
			actioner.changedIbmPortalTopology(referenceModel, compareModel);
    }

	/**
	 * Compare two IbmPortalTopology models by walking each of the data elements
	 * reporting differences in the processing feedback.
	 * 
	 * @param ref - reference model
     * @param test - model to be compared / test model
     * @return true if all elements match else false.
	 * @throws CompareException
	 */
	private boolean compareIbmPortalTopology(IbmPortalTopology ref, IbmPortalTopology test) throws CompareException {
    	// Starts true and is only ever lowered. Sections do not return early, so the handler can
    	// see every difference rather than only the first.
    	boolean returnValue = true;

    	// Three cases. If both versions are present they are compared with equals. If both are
    	// null they count as a match. If exactly one is null it is reported with the null passed
    	// through; for example, ref "1.0" and test null gives differentPAAVersion("1.0", null) and
    	// a false result.
    	if ( referenceModel.getVersion() != null && compareModel.getVersion() != null) {
    		if (!referenceModel.getVersion().equals(compareModel.getVersion())) {
    			actioner.differentPAAVersion( referenceModel.getVersion(), compareModel.getVersion());
    			returnValue = false;
    		}
    	} else if ( referenceModel.getVersion() == null && compareModel.getVersion() == null) {
    		// Matched
    	} else if ( (referenceModel.getVersion() == null && compareModel.getVersion() != null) ||
    	     	    (referenceModel.getVersion() != null && compareModel.getVersion() == null)) {
			actioner.differentPAAVersion( referenceModel.getVersion(), compareModel.getVersion());
			returnValue = false;
    	}

        // If the handler answers false here or at any later check, the remaining sections are
        // skipped, and the result reflects only the sections already run.
        if (actioner.continueProcessing()) {
    	
        	// Same three-way null handling as the version: both null matches, and one null is
        	// reported as differentAppID.
        	if ( referenceModel.getAppID() != null && compareModel.getAppID() != null) {
        		if (!referenceModel.getAppID().equals(compareModel.getAppID())) {
        			actioner.differentAppID( referenceModel.getAppID(), compareModel.getAppID());
        			returnValue = false;
        		}
        	} else if ( referenceModel.getAppID() == null && compareModel.getAppID() == null) {
        		// Matched
        	} else if ( (referenceModel.getAppID() == null && compareModel.getAppID() != null) ||
        	     	    (referenceModel.getAppID() != null && compareModel.getAppID() == null)) {
    			actioner.differentAppID( referenceModel.getAppID(), compareModel.getAppID());
    			returnValue = false;
        	}
        }

         if (actioner.continueProcessing()) {

			Title testTitle = compareModel.getTitle();
			Title refTitle = referenceModel.getTitle();
			// Title reporting is left to the inherited helper; its result only lowers returnValue
			// here.
			if ( !compareTitleElements(refTitle, testTitle, true) )
				returnValue = false;
    	}

        if (actioner.continueProcessing()) {

    		String refAboutPage = referenceModel.getAboutPage();
    		String testAboutPage = compareModel.getAboutPage();
    		
    		// When both pages are present, matchedAboutPage is reported before equality is
    		// checked, so a differing page produces both a matched and a changed call. A page only
    		// in the reference gives absent, a page only in the test gives added, and both null
    		// reports nothing.
    		if ( (refAboutPage != null) && (testAboutPage != null) ) {
    			actioner.matchedAboutPage();
    			if (!refAboutPage.equals(testAboutPage)) {
        			actioner.changedAboutPage();
        			returnValue = false;
    			}
    		} else if ( (refAboutPage != null) && (testAboutPage == null) ) {
    			actioner.absentAboutPage();
    			returnValue = false;
    		} else if ( (refAboutPage == null) && (testAboutPage != null) ) {
    			actioner.addedAboutPage();
    			returnValue = false;
    		}
        }
    	   	
    	if (actioner.continueProcessing()) {

        	// Same three-way null handling as the version and app ID, reported through
        	// differentPAARef.
        	if ( referenceModel.getPAARef() != null && compareModel.getPAARef() != null) {
        		if (!referenceModel.getPAARef().equals(compareModel.getPAARef())) {
        			actioner.differentPAARef( referenceModel.getPAARef(), compareModel.getPAARef());
        			returnValue = false;
        		}
        	} else if ( referenceModel.getPAARef() == null && compareModel.getPAARef() == null) {
        		// Matched
        	} else if ( (referenceModel.getPAARef() == null && compareModel.getPAARef() != null) ||
        	     	    (referenceModel.getPAARef() != null && compareModel.getPAARef() == null)) {
    			actioner.differentPAARef( referenceModel.getPAARef(), compareModel.getPAARef());
    			returnValue = false;
        	}
    	}
    	
    	if (actioner.continueProcessing()) {
    	
    		EList refRequires = referenceModel.getRequires();
    		EList testRequires = compareModel.getRequires();
			// RequiresListWorker supplies the per-element matching, content comparison and
			// reporting that compareELists is given for this list.
			if (!compareELists(refRequires, testRequires, new RequiresListWorker(actioner)))
    			returnValue = false;    		
    	}
  	

    	if (actioner.continueProcessing()) {
    	
    		ApplicationTree appTree = compareModel.getApplicationTree();
    		ApplicationTree refAppTree = referenceModel.getApplicationTree();

    		// compareApplicationTree throws CompareException when either tree is null. A model
    		// without an application tree therefore aborts the whole run instead of being reported
    		// as a difference.
    		if (! (compareApplicationTree( refAppTree, appTree )) ) {
    			// The tree-level change is reported by this caller, in addition to anything the
    			// nested walk reported.
    			actioner.changedApplicationTree(refAppTree, appTree);
    			returnValue = false;
    		}
    	}

    	if (actioner.continueProcessing()) {
    	
    		LayoutTree refLayoutTree = referenceModel.getLayoutTree();
    		LayoutTree testLayoutTree = compareModel.getLayoutTree();

    		// Like the application tree, a null layout tree on either side throws rather than
    		// being reported.
    		if (! (compareLayoutTree( refLayoutTree, testLayoutTree )) ) {
    			actioner.changedLayoutTree(refLayoutTree, testLayoutTree);
    			returnValue = false;
    		}
    	}
    	
    	if (actioner.continueProcessing()) {

    		EList refNavigationElements = referenceModel.getNavigationElement();
    		EList testNavigationElements = compareModel.getNavigationElement();

			// Navigation elements are the last section; NavigationElementListWorker handles their
			// matching and reporting.
			if (!compareELists(refNavigationElements, testNavigationElements, new NavigationElementListWorker(actioner)))
    			returnValue = false;
    		   		
    	}
   		   	
    	return returnValue;
    }

	/**
	 * Compare two Application Trees by walking each of the data elements
	 * reporting differences in the processing feedback.
	 * 
	 * @param ref -  EMF element tree from reference model
     * @param test - EMF element tree to be compared from test model
     * @return true if all elements below this ApplicationTree match else false.
	 * @throws CompareException
	 */
	private boolean compareApplicationTree(ApplicationTree ref, ApplicationTree test) throws CompareException {
    	// Starts true and is lowered by the unique name, title, description and nested-list checks
    	// below.
    	boolean returnValue = true;

		// A null tree on either side is an error, not a difference. Otherwise
		// matchedApplicationTree is reported before any detail is checked.
		if ( ref == null || test == null ) {
			throw new CompareException( Messages._UI_PortalEmfCompare_3 );
		} else {
			actioner.matchedApplicationTree(ref, test);
		}

	 	// A unique-name difference lowers the result, but nothing is reported for it here; the
	 	// caller then reports changedApplicationTree for the whole tree.
	 	if ( ref.getUniqueName() != null && test.getUniqueName() != null) {
        	if (!ref.getUniqueName().equals(test.getUniqueName())) {
        		returnValue = false;
        	}
        } else if ( ref.getUniqueName() == null && test.getUniqueName() == null) {
        		// Matched
        } else if ( ref.getUniqueName() == null && test.getUniqueName() != null) {
       		returnValue = false;
        } else if ( ref.getUniqueName() != null && test.getUniqueName() == null) {
       		returnValue = false;
   		}

	 	
	 	if (actioner.continueProcessing()) {


			Title testTitle = ref.getTitle();
			Title refTitle = test.getTitle();
	 		
	 		if (!compareTitleElements(refTitle, testTitle, true))
				returnValue = false;
	 	}

	 	if (actioner.continueProcessing()) {

			Description refDescription = ref.getDescription();
			Description testDescription = test.getDescription();

			if (!compareDescriptionElements(refDescription, testDescription))
	    			returnValue = false;
	   	}

	 	if (actioner.continueProcessing()) {

			// Nested trees go to ApplicationTreeListWorker, whose compareObjects creates further
			// workers for their own nested trees. Depth is therefore handled there, not by
			// recursion in this method.
			EList innerRefAppTreeList = ref.getApplicationTree();
			EList innerAppTreeList = test.getApplicationTree();

			if (!compareELists(innerRefAppTreeList, innerAppTreeList, new ApplicationTreeListWorker(actioner)))
    			returnValue = false;
	   	}

		if (actioner.continueProcessing()) {

			EList refAppElementList = ref.getApplicationElement();

			EList testAppElementList = test.getApplicationElement();

			// Application elements directly under this tree are matched and compared by
			// ApplicationElementListWorker.
			if (!compareELists(refAppElementList, testAppElementList, new ApplicationElementListWorker(actioner)))
    			returnValue = false;
	   	}

		return returnValue;
    }
    
    /**
	 * Compare two Layout Trees by walking each of the data elements
	 * reporting differences in the processing feedback.
	 * 
	 * @param ref - EMF Element
     * @param test - EMF Element to be compared
     * @return true if all elements below this Layout Trees match else false.
	 * @throws CompareException
	 */
	private boolean compareLayoutTree(LayoutTree ref, LayoutTree test) throws CompareException {
    	boolean returnValue = true;

		// Same shape as compareApplicationTree, but there is no unique-name check. A null tree
		// throws with its own message.
		if ( ref == null || test == null ) {
			throw new CompareException( Messages._UI_PortalEmfCompare_4 );
		} else {
			actioner.matchedLayoutTree(ref, test);
		}

	 	if (actioner.continueProcessing()) {

			Title testTitle = ref.getTitle();
			Title refTitle = test.getTitle();
	 		
	 		if (!compareTitleElements(refTitle, testTitle, true))
				returnValue = false;
	 	}

	 	if (actioner.continueProcessing()) {

			Description refDescription = ref.getDescription();
			Description testDescription = test.getDescription();

	    	if (!compareDescriptionElements(refDescription, testDescription))
	    			returnValue = false;
	   	}

	 	if (actioner.continueProcessing()) {

	 		EList subRefLayoutTree = ref.getLayoutTree();
	 		EList subTestLayoutTree = test.getLayoutTree();

	 		// LayoutTreeListWorker handles nested layout trees at any depth, as the application
	 		// tree worker does.
	 		if (!compareELists(subRefLayoutTree, subTestLayoutTree, new LayoutTreeListWorker(actioner)))
	    			returnValue = false;
	 	}


		if (actioner.continueProcessing()) {

			EList refLayoutElements = ref.getLayoutElement();
			EList testLayoutElements = test.getLayoutElement();

			// Layout elements are the last section; their identity and content rules live in
			// LayoutElementListWorker.
			if ( !compareELists(refLayoutElements, testLayoutElements, new LayoutElementListWorker(actioner)) )
				returnValue = false;

		} 

		return returnValue;

	}
}
