/*
 * A node in the reference-search results tree, built around exactly one of three things: a
 * workspace resource, a search match or an editor location. Children are linked through setParent,
 * which registers the child with its parent and merges siblings that share a display name into one
 * node with an occurrence count. The text, the image and the file to open are derived from
 * whichever of the three is set, and opening walks up the parents to find the file and then
 * scrolls an ILocationEditor to this node's location.
 */
package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.etools.mft.refactor.ui.RefactorUIPlugin;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.util.ui.editors.ILocationEditor;
import com.ibm.wbit.refactor.util.IEditorLocation;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class MBElementReferencesSearchPageTreeItem {

	private IResource resource;
	private MBElementReferenceSearchMatch match;
	private IEditorLocation location;
	private MBElementReferencesSearchPageTreeItem parent;
	private String locationDisplay;
	private ArrayList<MBElementReferencesSearchPageTreeItem> children;
	/**
	 * Number of sibling entries merged into this node; it starts at 1 and is shown in the label
	 * only when it is greater than 1.
	 */
	private int occurs;
	
	public MBElementReferencesSearchPageTreeItem (IResource res) {
		
		super ();
		children = new ArrayList<MBElementReferencesSearchPageTreeItem> ();
		
		occurs = 1;  // Start out with 1 occurance 
		resource = res;
	}
	
	public MBElementReferencesSearchPageTreeItem (MBElementReferenceSearchMatch sMatch) {
		
		super ();
		children = new ArrayList<MBElementReferencesSearchPageTreeItem> ();
	
		occurs = 1;  // Start out with 1 occurance 
		match = sMatch;
	}

	
	public MBElementReferencesSearchPageTreeItem (IEditorLocation iLocation) {
		
		super ();
		children = new ArrayList<MBElementReferencesSearchPageTreeItem> ();	

		occurs = 1;  // Start out with 1 occurance 
		location = iLocation;
	}

	
	public IResource getResource () {
	
		return this.resource;
	}
	
	/**
	 * Sets the back link and, through addChild, possibly adds this node to the parent's children.
	 * If a duplicate is found, the parent keeps the existing sibling rather than this node, yet
	 * this node still points to the parent.
	 */
	public void setParent (MBElementReferencesSearchPageTreeItem parentItem) {
		
		parent = parentItem; 
		if (parent != null) {parent.addChild(this); }
	}

	public ArrayList<MBElementReferencesSearchPageTreeItem> getChildren () {
		
		return children;
	}

	public boolean hasChildren () {
		boolean retVal = false; 
		
		if (children != null && !children.isEmpty()) {
			retVal = true;
		}
		
		return retVal;
	}
	
	/**
	 * A new child whose display name equals an existing child's is dropped, and the existing
	 * child's count is raised instead. For example, two locations both named "Compute1" give a
	 * single child with occurs 2. Resource nodes have a null display name, so they are never
	 * merged with one another.
	 */
	private void addChild (MBElementReferencesSearchPageTreeItem child) {
		
		if (child != null) {
			boolean duplicateFound = false; 
			for (int i = 0; i < children.size(); i++) { 
			
				MBElementReferencesSearchPageTreeItem currentChild = children.get(i);
				
				String currentChildDispName = currentChild.getLocationDisplayName();
				String proposedChildDispName = child.getLocationDisplayName();
				if (currentChildDispName != null && currentChildDispName.equals(proposedChildDispName)){
					duplicateFound = true;
					currentChild.incrementOccurances();
					break;
				}
			}
			if (!duplicateFound) {
				children.add(child);	
			}
		}
	}
	
	/**
	 * The location's own name takes precedence; a match's composite name is used only when there
	 * is no location or its name is null.
	 */
	public String getLocationDisplayName () {
		
		String locDisplay = null;
		if (location != null && location.getLocationDisplayName() != null) {
			locDisplay = location.getLocationDisplayName();
		} else if (match != null){
			locDisplay = match.getMatchCompsoiteDisplayName();
		}
		return locDisplay;		
	}
	
	public MBElementReferencesSearchPageTreeItem getParent () {
		
		return parent; 
	}
			
	/**
	 * Resource nodes show the resource name. Other nodes show the display name with an occurrence
	 * suffix, for example occurs 3 binds "3".
	 */
	public String getText () {
		
		String text = "";
		if (resource != null) {
			text = resource.getName();
		} else {
			
			// Display Location String 
			text = getLocationDisplayName();
			if (occurs > 1) {
				text += " " + NLS.bind(RefactorUIPluginMessages.MB_ELEMENT_REFERENCES_SEARCH_RESULT_PAGE_FILE_OCCURANCES, "" + occurs);
			}
		}
		
		return text;
	}
	
	/**
	 * May return null when the resource does not adapt to IWorkbenchAdapter; every non-resource
	 * node gets the same fixed icon.
	 */
	public ImageDescriptor getImageDescriptor () {

		ImageDescriptor iDis = null;
		
		
		if (resource != null) {
			IWorkbenchAdapter wa = getWorkbenchAdapter (resource);
			if (wa != null) {	
				iDis = wa.getImageDescriptor(resource);
			}
		} else {
			iDis = RefactorUIPlugin.getImageDescriptor("icons/obj16/show_all_ref.gif");
		}
		
		return iDis;
	}
	
	
	private IWorkbenchAdapter getWorkbenchAdapter (Object element) {
		if (!(element instanceof IAdaptable)){
			return null;
		}
		IAdaptable adaptable= (IAdaptable)element;
		return (IWorkbenchAdapter) adaptable.getAdapter(IWorkbenchAdapter.class);
	}

	public void incrementOccurances () {
		occurs++;
	}
	
	/**
	 * Starts from this node itself, so a file node returns its own file; the result is null when
	 * no ancestor holds an IFile.
	 */
	public IFile getParentFile () {

		IFile parentFile = null;
		MBElementReferencesSearchPageTreeItem parent  = this; 
		
		// loop to to top to find the parent file
		while (parent != null) {
			if (parent.getResource() instanceof IFile) {
				parentFile = (IFile) parent.getResource();
				break;
			}
			parent = parent.getParent();
		}
		
		return parentFile;
	}
	
	public IEditorLocation getLocation () {
		
		return location;
	}

	
/**
 * The editor can scroll only when it implements ILocationEditor and this node has a location whose
 * editor location is not null; otherwise the file simply opens.
 */
public void openInEditor (IWorkbenchPage page) {

		
		IFile parentFile = getParentFile();
		
		try {

			IEditorPart part = IDE.openEditor(page, parentFile, true);
			
			if (part instanceof ILocationEditor) {
				// Scroll the opened editor to the location of the current item 
				IEditorLocation location = getLocation();
				
				if (location != null && location.getEditorLocation() != null) {
					Object locObj = location.getEditorLocation();
					((ILocationEditor) part).gotoLocation(locObj);			
				}
			}

		} catch (PartInitException e) {

		}
	}	

	
}
