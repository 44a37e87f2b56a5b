/*
 * Supplies a JFace tree viewer with a preview of refactoring changes, building each node's
 * children only when the viewer first asks for them. The root element gets one argument category
 * per ChangeArguments entry. Each category holds primary changes, which are the changes returned
 * for those arguments with top-level composites opened one level, and secondary changes, which are
 * the leaf changes nested below those. Within each, changes are grouped by changing file or
 * changing logical element. Any other composite change node shows its children with synthetic
 * composites flattened away, and built children are stored on the parent through setChildren so
 * each default element is built once. coveredBy is a separate check of a group's text edits
 * against a region.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.IChange;
import com.ibm.wbit.refactor.Refactoring;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.filelevel.FileLevelChangeArguments;
import com.ibm.wbit.refactor.filelevel.project.ProjectRenameArguments;
import com.ibm.wbit.refactor.filelevel.project.ProjectRenameElementMoveArguments;
import com.ibm.wbit.refactor.filelevel.project.ProjectRenameFileMoveArguments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.TextEditChangeGroup;
import org.eclipse.text.edits.TextEdit;

/**
 * Content provider for the WID refactor preview tree viewer.
 */
public class WIDChangeElementContentProvider implements ITreeContentProvider {
    public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) " + //$NON-LS-1$
			"Copyright Example Vendor 2005, 2011 - All Rights Reserved. " + //$NON-LS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
					+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$
	
	/**
	 * Shared zero-length result for elements that get no children; it is never written to, so one
	 * instance serves every call.
	 */
	private static final WIDChangeElement[] EMPTY_CHILDREN= new WIDChangeElement[0];
	
	/**
	 * Read only when the root's children are built: one top-level node per entry, in array order.
	 */
	protected ChangeArguments[] fChangeArguments;
	protected Refactoring fRefactoring;

	public WIDChangeElementContentProvider(ChangeArguments[] arguments, Refactoring refactoring){
		fChangeArguments = arguments;
		fRefactoring = refactoring;
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * Any object passed must be a WIDChangeElement or the cast throws ClassCastException. A null
	 * from getChildren means nothing has been built yet; createChildren then builds the children
	 * and, for default change elements, stores them, so later calls reuse the same array.
	 */
	public Object[] getChildren(Object parentElement) {
		WIDChangeElement element= (WIDChangeElement)parentElement;
		WIDChangeElement[] children= element.getChildren();
		if (children == null){
			children = createChildren(element);
		}
		return children;
	}
	
	public Object getParent(Object element) {
		WIDChangeElement changeElement= (WIDChangeElement)element;
		return changeElement.getParent();
	}

	public boolean hasChildren(Object element) {
		// Because this calls getChildren, asking whether a node can expand already builds that
		// node's children.
		Object[] children= getChildren(element);
		if (children != null && children.length > 0){
			return true;
		}
		return false; 
	}

	public void dispose() {
	}

	public Object[] getElements(Object inputElement) {
		// The viewer input is treated as a tree element itself, so its children become the visible
		// top-level nodes.
		return getChildren(inputElement);
	}
	
	
    /**
     * Sorts the given changes into file and element categories under the given parent.
     */
	private void createCategorizedChildren(WIDBaseChangeCategory parent, Set changes){
	    
		// Leaves placed directly under the parent; a HashSet, so their order is not fixed.
		Set elementChildren = new HashSet();
		// Maps each changing file or indexed element to its single category, so all changes on the
		// same key share one node; categoryToChildren collects each category's leaves until the
		// loop ends.
		Map fileToCategoryMap = new HashMap();
		Map elementToCategoryMap = new HashMap();
		Map categoryToChildren = new HashMap();
		
		Iterator iter = changes.iterator();
		while (iter.hasNext()){
			// Each entry must be an IChange that is also a Change, since it is cast to Change when
			// wrapped.
			IChange change = (IChange) iter.next();
           
           
			// Project rename move changes are not shown
			if ((Object) change.getChangeArguments() instanceof ProjectRenameFileMoveArguments ||
			        change.getChangeArguments() instanceof ProjectRenameElementMoveArguments){
               
				//Ignore this level of change;
			}
			// Project rename has to be treated specially as well
			else if (change.getChangeArguments() instanceof ProjectRenameArguments){
                      			    
                // Project rename is tested before the file-level branch and becomes a leaf
                // directly under the parent.
                WIDDefaultChangeElement de = new WIDDefaultChangeElement(parent, (Change) change);
                // No children allowed
                de.setChildren(new WIDChangeElement[0]);
                elementChildren.add(de);
			}
			
			// Bucket any file level change arguments together for this filename
           else if (change.getChangeArguments() instanceof FileLevelChangeArguments){
              // Grouping relies on IFile equality: three changes on the same file give one
              // WIDFileChangeCategory with three leaves.
              IFile changingFile = ((FileLevelChangeArguments)change.getChangeArguments()).getChangingFile();
              // Keyed by the file itself
              WIDFileChangeCategory key = (WIDFileChangeCategory) fileToCategoryMap.get(changingFile);
              if (key == null){
                  key = new WIDFileChangeCategory(parent, changingFile);
                  fileToCategoryMap.put(changingFile, key);
                  categoryToChildren.put(key, new ArrayList());
              }
              WIDDefaultChangeElement de = new WIDDefaultChangeElement(key, (Change) change);
              // No children allowed
              de.setChildren(new WIDChangeElement[0]);
              ((ArrayList)categoryToChildren.get(key)).add(de);
           }
           
           // Bucket any logical element change arguments together for this qualified name
           else if (change.getChangeArguments() instanceof ElementLevelChangeArguments){
              // The key is the corresponding indexed element, not the changing element itself, so
              // changes that resolve to the same indexed element share one category.
              IElement changingElement = ((ElementLevelChangeArguments)change.getChangeArguments()).
              	getChangingElement().getCorrespondingIndexedElement();
              LogicalElementChangeCategory key = (LogicalElementChangeCategory) elementToCategoryMap.get(changingElement);
              if (key == null){
                  key = new LogicalElementChangeCategory(parent, changingElement);
                  elementToCategoryMap.put(changingElement, key);
                  categoryToChildren.put(key, new ArrayList());
              }
              WIDDefaultChangeElement de = new WIDDefaultChangeElement(key, (Change) change);
              // No children allowed
              de.setChildren(new WIDChangeElement[0]);
              ((ArrayList)categoryToChildren.get(key)).add(de);
           }

           else{
				// Changes with any other kind of arguments become plain leaves under the parent.
				WIDDefaultChangeElement de = new WIDDefaultChangeElement(parent, (Change) change);
                // No children allowed
                de.setChildren(new WIDChangeElement[0]);
				elementChildren.add(de);
			}
		}
		// Categories receive their leaf arrays only after every change has been seen, because a
		// category's list can grow until the last change is sorted.
		for (Iterator iterator = categoryToChildren.keySet().iterator(); iterator.hasNext();) {
           Object key = iterator.next();
           if (key instanceof WIDBaseChangeCategory){
               ArrayList children = (ArrayList) categoryToChildren.get(key);
               ((WIDBaseChangeCategory)key).setChildren((WIDChangeElement[]) children.toArray(new WIDChangeElement[children.size()]));
           }
		}
       // Final order is uncategorized leaves, then file categories, then element categories;
       // within each group the order follows hash iteration and can differ between runs.
       ArrayList allChildren = new ArrayList();
       allChildren.addAll(elementChildren);
       allChildren.addAll(fileToCategoryMap.values());
       allChildren.addAll(elementToCategoryMap.values());
       parent.setChildren((WIDChangeElement[]) allChildren.toArray(new WIDChangeElement[allChildren.size()]));
	}

	/**
	 * @param parent
	 * @return WIDChangeElement[]
	 */
	private WIDChangeElement[] createChildren(WIDChangeElement parent) {
		// Anything that is not a WIDDefaultChangeElement gets this array without it being stored,
		// so it is recomputed on each request.
		WIDChangeElement[] children= EMPTY_CHILDREN;
		if (!(parent instanceof WIDDefaultChangeElement)) {
			return children;
		}


		WIDDefaultChangeElement cde= (WIDDefaultChangeElement) parent;

		Change change= cde.getChange();

		// The root's own change is not used; its children come from fChangeArguments instead.
		if (parent instanceof WIDRootChangeElement){
			List topLevelChanges = new ArrayList();
			// One top-level child per change arguments entry
			for (int index = 0; index < fChangeArguments.length; index++) {
				topLevelChanges.add(createTopLevelChild(cde, fChangeArguments[index], fRefactoring.getChanges(fChangeArguments[index])));
				// Reassigned on every pass, so after the loop it holds all entries; with no
				// arguments it stays EMPTY_CHILDREN.
				children = (WIDChangeElement[]) topLevelChanges.toArray(new WIDChangeElement[topLevelChanges.size()]);
			}
		}
		else if (change instanceof CompositeChange) {
			List childrenList = new ArrayList();
			// Flatten only synthetic composite children
			getFlattendedChildren(childrenList, cde, (CompositeChange)change);

			// A change that is neither root nor composite keeps the empty array, which is still
			// stored so it is not rebuilt.
			children= (WIDChangeElement[]) childrenList.toArray(new WIDChangeElement[childrenList.size()]);
		}

		cde.setChildren(children);
		return children;
	}


   /**
    * Builds the argument category with its primary and secondary change categories.
    */
   protected WIDChangeElement createTopLevelChild(WIDDefaultChangeElement element, ChangeArguments arguments, Change[] changes) {
      // One outer node per arguments entry; the primary and secondary categories become its
      // children only if they end up non-empty.
      WIDArgumentChangeCategory outerChangeCategory = new WIDArgumentChangeCategory(element, arguments);
      // Categorize the flat list of layered changes for display.
      WIDPrimaryChangeCategory primaryChangesCategory = new WIDPrimaryChangeCategory(outerChangeCategory); 
      WIDSecondaryChangeCategory secondaryChangesCategory = new WIDSecondaryChangeCategory(outerChangeCategory);
      // Sets drop a change that is added more than once.
      Set primaryChanges = new HashSet();
      Set secondaryChanges = new HashSet();
      if (changes != null){
          for (int index = 0; index < changes.length; index++) {
              Change change = changes[index];
              // Composites are opened exactly one level here; anything nested deeper is reached
              // through the secondary pass.
              if (change instanceof CompositeChange){
                  // The direct children of a composite change are the primary changes
                  Change[] innerChanges = ((CompositeChange)change).getChildren();
                  for (int i = 0; i < innerChanges.length; i++) {
                      Change innerChange = innerChanges[i];
                      primaryChanges.add(innerChange);
                  }
              }
              else{
                  primaryChanges.add(change);
              }
          }
      }
      // Now collect all the unique secondary changes.
      Iterator itr = primaryChanges.iterator();
      // Example: changes [C] where C holds A and composite B, and B holds D, gives primary {A, B}
      // and secondary {D}; B itself stays primary.
      while (itr.hasNext()) {
          Change change = (Change) itr.next();
          if (change instanceof CompositeChange){
              getFlattendedChildren(secondaryChanges, (CompositeChange)change); 
          }
      }
      // Each call stores the built children on its category, which the checks below then read.
      createCategorizedChildren(primaryChangesCategory, primaryChanges);
      createCategorizedChildren(secondaryChangesCategory, secondaryChanges);
      
	  ArrayList finalChildrenList = new ArrayList();
      WIDChangeElement[] primaryChildren = primaryChangesCategory.getChildren();
      if (primaryChildren != null && primaryChildren.length != 0){
          finalChildrenList.add(primaryChangesCategory);
      }
      WIDChangeElement[] secondaryChildren = secondaryChangesCategory.getChildren();
      if (secondaryChildren != null && secondaryChildren.length != 0){
          finalChildrenList.add(secondaryChangesCategory);
      }
      
      // A placeholder keeps the argument node from appearing empty when both categories have
      // nothing.
      if (finalChildrenList.size() == 0){
          finalChildrenList.add(new WIDNoChangePresentChange(outerChangeCategory));
      }
      
      outerChangeCategory.setChildren((WIDChangeElement[]) finalChildrenList.toArray(new WIDChangeElement[finalChildrenList.size()]));
      return outerChangeCategory;
   }
   /**
    * Iterate over the changes in this compositechange, and recurse on any synthetic compositechanges
    */
   private void getFlattendedChildren(List childrenList2, WIDDefaultChangeElement cde, CompositeChange change) {
       // Non-synthetic composites stay single nodes that expand later through createChildren,
       // while synthetic ones are dissolved; every new element gets cde as parent at any depth.
       Change[] children = change.getChildren();
		for (int i= 0; i < children.length; i++) {
			Change child= children[i];
			if (child instanceof CompositeChange && ((CompositeChange)child).isSynthetic()){
			    getFlattendedChildren(childrenList2, cde, (CompositeChange)child);
	       	}
			else{
				childrenList2.add(new WIDDefaultChangeElement(cde, child));
			}
		}
   }
   

   /**
    * Unlike the list variant, this recurses into every composite, synthetic or not, and keeps only
    * non-composite leaves, so the set gathers every leaf at any depth once.
    */
   private void getFlattendedChildren(Set childrenList2, CompositeChange change) {
       Change[] children = change.getChildren();
		for (int i= 0; i < children.length; i++) {
			Change child= children[i];
			if (child instanceof CompositeChange){
			    getFlattendedChildren(childrenList2, (CompositeChange)child);
	       	}
			else{
				childrenList2.add(child);
			}
		}
   }
	
	/*
	 * Returns whether all edits of the group lie within the given region.
	 */
	public boolean coveredBy(TextEditChangeGroup group, IRegion region) {
		int length= region.getLength();
		
		// A zero-length region covers nothing, even an empty group.
		if (length == 0)
			return false;
		
		int offset= region.getOffset();
		// Inclusive end: offset 10 and length 5 give 14.
		int hiddenEnd= offset + length - 1;
		
		TextEdit[] children= group.getTextEdits();
		for (int i= 0; i < children.length; i++) {
			TextEdit child= children[i];
			// Not allowed for deleted elements
			if (child.isDeleted()) {
				// A single deleted edit makes the whole group count as not covered.
				return false;
			}
			int childOffset= child.getOffset();
			int childLength= child.getLength();		
			// For a zero-length edit this end falls before its offset, so insertions are checked
			// in their own branch.
			int childEnd= childOffset + childLength - 1;					
			if (childLength == 0) {
				// An insertion must lie strictly after the region start and no later than
				// hiddenEnd: with region 10..14, an insert at 10 fails, at 14 passes, and at 15
				// fails.
				if (offset >= childOffset || childOffset > hiddenEnd) {
					return false;
				}
			} else {
				// A non-empty edit must fit wholly inside: offset 12 with length 3 ends at 14 and
				// passes, while length 4 ends at 15 and fails.
				if (offset > childOffset || childEnd > hiddenEnd) {
					return false;
				}
			}
		}
		// Reached when no edit failed, including a group with no edits.
		return true;
	}

}
