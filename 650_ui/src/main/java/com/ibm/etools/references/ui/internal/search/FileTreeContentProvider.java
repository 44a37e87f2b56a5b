/*
 * Supplies a JFace viewer with the elements of a reference search result, either as a flat list or
 * as a tree that nests each matched link under its container resource and that resource's
 * ancestors up to the project. A parent-to-children map built by initialize backs getChildren.
 * Incremental insert and remove calls from elementsChanged keep that map current and push add,
 * update and refresh calls to the viewer. The provider also listens to the search result, pruning
 * the map on removed matches, and to the reference manager, forwarding removed links and resets
 * into the search result.
 */
package com.ibm.etools.references.ui.internal.search;

import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.SearchResultEvent;
import org.eclipse.search.ui.text.Match;
import org.eclipse.search.ui.text.MatchEvent;
import org.eclipse.search.ui.text.RemoveAllEvent;

public class FileTreeContentProvider implements ITreeContentProvider, ISearchResultListener, IReferenceListener {

	private final Object[] EMPTY_ARR= new Object[0];
	/**
	 * Placeholder shown when an update brings no elements and the map is empty; it has no parent,
	 * so insert hangs it directly under the result, and it is removed once a link with matches is
	 * shown.
	 */
	public static final Object EMPTY_INDICATOR = new Object();
	
	private ReferenceSearchResult fResult;
	private final ColumnViewer fTreeViewer;
	/**
	 * Maps each parent, with the search result as the root key, to the set of its children;
	 * created anew by initialize, so it is null until a ReferenceSearchResult input arrives.
	 */
	private Map<Object, Set<Object>> fChildrenMap;
	private final boolean treeMode;

	/**
	 * Registers with the reference manager at once, and only dispose undoes that registration;
	 * treeMode chooses between the nested tree and the flat result list.
	 */
	FileTreeContentProvider(ColumnViewer viewer, boolean treeMode) {
		this.fTreeViewer = viewer;
		this.treeMode  = treeMode;
		
		ReferenceManager.getReferenceManager().addReferenceListener(this);
	}

	/**
	 * In tree mode the roots are the map's children of the input, cut to getElementLimit entries
	 * when a limit is set; in flat mode every element of the result is returned, whatever
	 * inputElement is.
	 */
	public Object[] getElements(Object inputElement) {
		if (this.treeMode) {
			Object[] children= getChildren(inputElement);
			int elementLimit = getElementLimit();
			if (elementLimit != -1 && elementLimit < children.length) {
				
				Object[] limitedChildren= new Object[elementLimit];
				System.arraycopy(children, 0, limitedChildren, 0, elementLimit);
				
				return limitedChildren;
			}
			return children;
		}
		return fResult.getElements();
	}	
	
	/**
	 * Returns -1, which getElements treats as no limit, so the root list is not truncated.
	 */
	private int getElementLimit() {
		return -1;
	}

	public void dispose() {
		if (fResult != null)
			fResult.removeListener(this);
		
		ReferenceManager.getReferenceManager().removeReferenceListener(this);
	}

	public void inputChanged(Viewer newViewer, Object oldInput, Object newInput) {
		if (newInput instanceof ReferenceSearchResult)
			initialize((ReferenceSearchResult) newInput);
	}

	/**
	 * Moves the listener registration to the new result and rebuilds the map from scratch by
	 * inserting the link of every match of every element, without touching the viewer; each match
	 * is cast to ReferenceSearchMatch.
	 */
	private synchronized void initialize(ReferenceSearchResult result) {
		if (fResult != null) {
			fResult.removeListener(this);
		}
		fResult= result;
		fResult.addListener(this);
		
		final boolean showLineMatches= true;
		fChildrenMap= new HashMap<Object, Set<Object>>();
		if (result != null) {
			Object[] elements= result.getElements();
			for (int i= 0; i < elements.length; i++) {
				if (showLineMatches) {
					Match[] matches= result.getMatches(elements[i]);
					for (int j= 0; j < matches.length; j++) {
						insert(((ReferenceSearchMatch) matches[j]).getILink(), false);
					}
				} else {
					insert(elements[i], false);
				}
			}
		}
	}

	/**
	 * Walks upward from child via getParent, adding each child to its parent's set. If a child is
	 * already present, every ancestor above it is already linked, so the walk stops after
	 * refreshing that parent. Otherwise it reaches a node with no parent and hangs it under
	 * fResult. For a link in /p/a/f.txt this adds link to f.txt, f.txt to a, a to p and p to the
	 * result, each followed by a viewer add when refreshViewer is set.
	 */
	private void insert(Object child, boolean refreshViewer) {
		Object parent= getParent(child);
		while (parent != null) {
			if (insertChild(parent, child)) {
				if (refreshViewer)
					((AbstractTreeViewer)fTreeViewer).add(parent, child);
			} else {
				if (refreshViewer)
					fTreeViewer.refresh(parent);
				return;
			}
			child= parent;
			parent= getParent(child);
		}
		if (insertChild(fResult, child))
			if (refreshViewer)
			((AbstractTreeViewer)fTreeViewer).add(fResult, child);
	}

	/**
	 * Creates the child set on first use and returns true only if the child was not already in it,
	 * which insert uses to detect an existing path.
	 */
	private boolean insertChild(Object parent, Object child) {
		Set<Object> children= fChildrenMap.get(parent);
		if (children == null) {
			children= new HashSet<Object>();
			fChildrenMap.put(parent, children);
		}
		return children.add(child);
	}

	private boolean hasChild(Object parent, Object child) {
		Set<Object> children= fChildrenMap.get(parent);
		if (children != null && children.contains(child))
			return true;
		return false;
	}
	
	/**
	 * Prunes element only when it has neither children nor matches of its own; otherwise it stays
	 * and the viewer just refreshes it. A pruned element leaves the map and its parent's set, and
	 * then the parent is checked the same way. Emptied folders therefore disappear up the chain
	 * until a node that still has content, or the top level under fResult, is reached.
	 */
	private void remove(Object element, boolean refreshViewer) {
		if (hasChildren(element)) {
			if (refreshViewer) {
				fTreeViewer.refresh(element);
			}
		} else if (hasMatches(element)) {
			if (refreshViewer) {
				fTreeViewer.refresh(element);
			}			
		}else {
			fChildrenMap.remove(element);
			Object parent= getParent(element);
			if (parent != null) {
				removeFromSiblings(element, parent);
				remove(parent, refreshViewer);
			} else {
				removeFromSiblings(element, fResult);
				if (refreshViewer) {
					fTreeViewer.refresh();
				}
			}
		}
	}

	/**
	 * Counts only the matches recorded directly for element in the search result.
	 */
	private boolean hasMatches(Object element) {
		
		if( fResult.getMatchCount(element) > 0) {
			return true;
		}
		return false;
	}

	private void removeFromSiblings(Object element, Object parent) {
		Set<Object> siblings= fChildrenMap.get(parent);
		if (siblings != null) 
			siblings.remove(element);
	}

	public Object[] getChildren(Object parentElement) {
		Set<Object> children= fChildrenMap.get(parentElement);
		if (children == null)
			return EMPTY_ARR;
		return children.toArray();
	}

	public boolean hasChildren(Object element) {
		if (getChildren(element).length > 0)
			return true;
		return false;
	}

	/**
	 * Applies updates incrementally in tree mode and refreshes the whole viewer otherwise. Each
	 * link that is not internal and not a non-built-in end point is handled in one of three ways:
	 * added, updated in place when its container already lists it, or removed when it has no
	 * matches left. Showing any link first removes the placeholder.
	 */
	public synchronized void elementsChanged(Object[] updatedElements) {
		if (treeMode) {
			if( updatedElements.length == 0 && fChildrenMap.isEmpty() ) {
				insert(EMPTY_INDICATOR, true);
			}
			for (int i= 0; i < updatedElements.length; i++) {
				if (updatedElements[i] instanceof ILink) {
					ILink lineElement= (ILink) updatedElements[i];
					
					// internal links are never shown
					if (lineElement.getSpecializedType().isInternal()) {
						continue;
					}
					
					// End point links are skipped unless the reference manager reports them as
					// built in.
					if( !ReferenceManager.getReferenceManager().isBuiltIn(lineElement)
						&& lineElement.isEndPoint() ) {
						continue;
					}
					
					if (hasMatches(lineElement)) {
						// A link without a container has no resource path, so it is inserted
						// straight under the result.
						if ( lineElement.getContainer() == null ) {
							remove(EMPTY_INDICATOR, true);
							insert(lineElement, true);
							continue;
						}
						final IResource outerObject = lineElement.getContainer().getResource();
						// Already in the tree, so only the labels of the link and its resource are
						// updated, not the structure.
						if (hasChild(outerObject, lineElement)) {
							fTreeViewer.update(new Object[]{lineElement, outerObject} , null);
							remove(EMPTY_INDICATOR, true);
						} else {
							remove(EMPTY_INDICATOR, true);
							insert(lineElement, true);
						}
					} else {
						remove(lineElement, true);
					}
					
				}
			}
		} else {
			fTreeViewer.refresh();
		}		
	}
	
	/**
	 * Rebuilds the map from the current result and redraws the whole viewer.
	 */
	public void clear() {
		initialize(fResult);
		fTreeViewer.refresh();
	}

	/**
	 * Projects, links without a container and any other object, such as EMPTY_INDICATOR, return
	 * null; insert places these as roots under fResult.
	 */
	public Object getParent(Object element) {
		if (element instanceof IProject)
			return null;
		if (element instanceof IResource)
			return ((IResource) element).getParent();
		if( element instanceof ILink ) {
			LinkNode<IResource> container = ((ILink) element).getContainer();
			if( container != null ) {
				return container.getResource();
			}
			return null;
		}
		return null;
	}

	/**
	 * On removed matches in tree mode, only the link is taken out of its parent's set, and its
	 * ancestors stay in the map; a remove-all event empties the whole map.
	 */
	public void searchResultChanged(SearchResultEvent e) {
		if (e instanceof MatchEvent) {
			MatchEvent match= (MatchEvent)e;
			if (match.getKind() == MatchEvent.REMOVED) {
				Match[] matches= match.getMatches();
				
				if (treeMode) {
					for (Match m : matches) {
						Object removedObject= m.getElement();
						Object parent= getParent(removedObject);
						removeFromSiblings(removedObject, parent);
					}
				}
			}
		} else if (e instanceof RemoveAllEvent) {
			fChildrenMap.clear();
		}	
	}
	
	/**
	 * Collects the matches of every removed link in the batch and removes them from the result in
	 * one call after the loop; a reset clears every match from the result as soon as it is seen.
	 */
	public void handleReferenceEvents( List<ReferenceEvent> events ) {
		if (fResult != null) {
			// Forward removed links and resets to the search result.
			List<Match> matches = new ArrayList<Match>();
			for (ReferenceEvent referenceEvent : events) {
				if (referenceEvent.getKind() == ReferenceEvent.Kind.REMOVE
						&& referenceEvent.getOriginalElement()
								.getElementType() == IReferenceElement.ElementType.LINK) {
					matches.addAll(Arrays.asList(fResult
							.getMatches(referenceEvent.getOriginalElement())));
				} else if (referenceEvent.getKind() == ReferenceEvent.Kind.RESET ) {
					fResult.removeAll();
				}
			}
			fResult.removeMatches(matches.toArray(new Match[matches.size()]));

		}
	}

}
