/*
 * Finds references to one element by building a trial rename refactoring and reading back the
 * changes it would make, without performing them. run clears the shared result, drives LTK
 * condition checking and change creation, flattens each top-level CompositeChange into leaf
 * WIDChangeElements through the content provider, and adds each leaf as a match. The result object
 * is created once by getSearchResult and reused on every rerun. The static helpers flatten a root
 * change either fully or, in the secondary variant, skipping primary categories at the first
 * level.
 */
package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.RenameArguments;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElement;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElementContentProvider;
import com.ibm.etools.mft.refactor.ui.change.WIDPrimaryChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDRootChangeElement;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.Refactoring;
import com.ibm.wbit.refactor.elementlevel.IElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CheckConditionsOperation;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.CreateChangeOperation;
import org.eclipse.osgi.util.NLS;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;

public class MBElementReferencesSearchQuery implements ISearchQuery {
	  /**
	   * Created lazily and shared across runs; run fills it through getSearchResult, so the view
	   * and the query see the same object.
	   */
	  MBElementReferenceSearchResult searchResult;
	  IElement argumentElement;
	  
	  public MBElementReferencesSearchQuery (IElement ele) {
		  
		  super();
		  argumentElement = ele;
	  }
	  
	  public boolean canRerun() {
		  return true;
	  }
	  public boolean canRunInBackground() {
		  return true;
	  }
	  public String getLabel() {
		  String fullyQualifiedElementName = getQueryArgumentElementName();
		  return NLS.bind(RefactorUIPluginMessages.MB_ELEMENT_REFERENCES_SEARCH_RESULT_PAGE_QUERY_IN_PROGRESS_TITLE, fullyQualifiedElementName );
	  }
	  
	  /**
	   * Only the local name is returned despite the variable's name; it is an empty string when
	   * the element or its QName is null.
	   */
	  public String getQueryArgumentElementName () {
		  
		  String fullyQualifiedElementName = "";
		  if (argumentElement != null) {
			  QName elementName = argumentElement.getElementName();
			  if (elementName != null) {
				  fullyQualifiedElementName = elementName.getLocalName();
			  }
		  }
		  
		  return fullyQualifiedElementName;
	  }
	   
	  public ISearchResult getSearchResult() {
		  if (searchResult == null){
			  searchResult = new MBElementReferenceSearchResult(this);
		  }
		  return searchResult;
	  }
	  public IStatus run(IProgressMonitor monitor)
	      throws OperationCanceledException {
		  IStatus retVal = Status.OK_STATUS;
		  // Cast is valid because getSearchResult only ever creates an
		  // MBElementReferenceSearchResult.
		  MBElementReferenceSearchResult searchResult = (MBElementReferenceSearchResult) getSearchResult();
		  
		  // Clear the results 
		  searchResult.clearAllMatches();
		  // With no argument element, run returns OK with an empty result.
		  if (argumentElement != null) {
			  // A trial rename is used to collect the references to the element
			  RenameArguments rArgs = new RenameArguments (argumentElement);
			  // The new name only lets the refactoring compute its changes; nothing in run
			  // performs the resulting Change.
			  rArgs.setNewLocalName("temptest");
			  Refactoring refPart = new Refactoring (rArgs);
			  // CreateChangeOperation first runs the wrapped final-conditions check and then
			  // creates the change, so running cco before reading refPart.getChanges drives the
			  // whole computation.
			  CheckConditionsOperation conditionOperation = new CheckConditionsOperation(refPart, CheckConditionsOperation.FINAL_CONDITIONS);
			  CreateChangeOperation cco = new CreateChangeOperation (conditionOperation, CheckConditionsOperation.FINAL_CONDITIONS);
			  try {
				cco.run(monitor);
			} catch (CoreException e) {
				
			}
			  // The content provider walks the change tree the way the refactoring UI shows it, so
			  // leaves here match that view's structure.
			  WIDChangeElementContentProvider contentProvider = new WIDChangeElementContentProvider (new ChangeArguments[]{rArgs},refPart);
			
			  Change[] changes = refPart.getChanges(rArgs);

			  // Flatten the List
			  ArrayList<WIDChangeElement> leafChangeElements = new ArrayList<WIDChangeElement>();			  

			  // Only CompositeChange entries are walked; a top-level change of any other type adds
			  // no match.
			  for (int i = 0; i < changes.length; i++) {	
				  if (changes[i] instanceof CompositeChange) {
					  CompositeChange cc = (CompositeChange) changes[i];
					  WIDRootChangeElement rc = new WIDRootChangeElement(null, cc);
					  getFlattendedChildren(leafChangeElements,rc, contentProvider);
					  
				  }
			  }
			  
			  // Convert the WIDChangeElements to the simpler MBElementReferenceSearchMatches 
			  for (int i = 0; i < leafChangeElements.size(); i++) {
				  // Each addMatch fires listener events, so the view updates one match at a time.
				  searchResult.addMatch(leafChangeElements.get(i));
			  }

		  }
		 
		  return retVal;
	  }
	
	  /** 
	   * Flattens the secondary changes under the root into a list of leaf elements
	   */
	  public static List<WIDChangeElement> getSecondaryLeafChildren (WIDRootChangeElement root, WIDChangeElementContentProvider contentProvider) {
			
		  
		 ArrayList<WIDChangeElement> leafChildren = new ArrayList<WIDChangeElement>(); 
	  	 getFlattendedSecondaryChildren(leafChildren, root, contentProvider);
	  	 return leafChildren;
	    }
	    
	  	/**
	  	 * Children that have children of their own are skipped when they are
	  	 * WIDPrimaryChangeCategory, and other such children are walked with getFlattendedChildren.
	  	 * The primary-category filter therefore applies only at this first level, and deeper nodes
	  	 * are flattened fully. Children with no children of their own are added as leaves in any
	  	 * case.
	  	 */
	  	private static void getFlattendedSecondaryChildren(List<WIDChangeElement> leafChildren, WIDChangeElement element, WIDChangeElementContentProvider contentProvider) {
	  		// Add the leaf elements, descend into the ones that have children
	  		Object[] files = contentProvider.getChildren(element);

	  		for (int i = 0; files != null && i < files.length; i++) {

		  		if (files[i] instanceof WIDChangeElement) {
			        WIDChangeElement fileWidElement = (WIDChangeElement)files[i];
	  		        if (contentProvider.hasChildren(fileWidElement)) {
	  	  				// Is this A secondary change catagory?  Ignore if primary
		  		        if (!(fileWidElement instanceof WIDPrimaryChangeCategory)) {
		  		        	getFlattendedChildren(leafChildren, fileWidElement, contentProvider);
		  		        }

	  	  			} else {
			  	  				leafChildren.add(fileWidElement);
		  	  		}  	  				
	  		  }  // if is a WidChangeElement
	  		} 
		}

	  
	    
	
	  /** 
	   * Flattens all changes under the root into a list of leaf elements
	   */
	  public static List<WIDChangeElement> getAllLeafChildren (WIDRootChangeElement root, WIDChangeElementContentProvider contentProvider) {
			
		  
		 ArrayList<WIDChangeElement> leafChildren = new ArrayList<WIDChangeElement>(); 
	  	 getFlattendedChildren(leafChildren, root, contentProvider);
	  	 return leafChildren;
	    }
	    
	  	/**
	  	 * Depth-first and in provider order: a child with children is replaced by its descendants'
	  	 * leaves, and non-WIDChangeElement children and null child arrays are skipped.
	  	 */
	  	private static void getFlattendedChildren(List<WIDChangeElement> leafChildren, WIDChangeElement element, WIDChangeElementContentProvider contentProvider) {
	  		// Add the leaf elements, descend into the ones that have children
	  		Object[] files = contentProvider.getChildren(element);

	  		for (int i = 0; files != null && i < files.length; i++) {

		  		if (files[i] instanceof WIDChangeElement) {
			        WIDChangeElement fileWidElement = (WIDChangeElement)files[i];
	  		        if (contentProvider.hasChildren(fileWidElement)) {
		  				getFlattendedChildren(leafChildren, fileWidElement, contentProvider);

	  	  			} else {
			  	  				leafChildren.add(fileWidElement);
		  	  		}  	  				
	  		  }  // if is a WidChangeElement
	  		} 
		}
}
