/*
 * Turns each selected flow namespace into a NamespaceDeletionElement that holds the resources
 * adapted from the namespace's children, plus its folders, so that the inherited invokeOperation
 * deletes it through that element. The overridden selection accessors move FlowNamespace objects
 * from the non-resource list into the resource list. That lets the inherited canDelete and
 * containsOnlyNonProjects accept a namespace selection. Confirmation names the namespace and, when
 * categories are shown, its virtual folder.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NamespaceDeletionElement;
import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Action for deleting flow namespaces and the files they contain.
 */
public class FlowDeleteNamespaceAction extends DeleteResourceAction {
	
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	// lazies
	static Class resourceClass;
	/**
	 * Lazily filled by getClazz and shared by all instances; resourceClass above is cached the
	 * same way by getDeleteableResources.
	 */
	static Class flowNamespaceClass;

	/**
	 * Creates the delete action.
	 */
	public FlowDeleteNamespaceAction(Shell shell) {
		super(shell);
	}

	
	/**
	 * The <code>FlowDeleteNamespaceAction</code> implementation of this
	 * <code>ResourceBaseProgressAction</code> returns a deletion element for
	 * each selected flow namespace.
	 */
	protected List getActionObjects() {
		IStructuredSelection sSel = getStructuredSelection();
		List deletions = new ArrayList();
		for (Iterator iter = sSel.iterator(); iter.hasNext();) {
			Object element = iter.next();
			// Only FlowNamespace elements produce a deletion element, so other selected objects
			// are left out of the work list.
			if (element instanceof FlowNamespace) { 
				NamespaceDeletionElement partialDelete = new NamespaceDeletionElement();
				partialDelete.addAllNamespaceFiles(
					getDeleteableResources((FlowNamespace) element));
				partialDelete.addNamespaceFolders((FlowNamespace) element);
				deletions.add(partialDelete);
			}
		}
		return deletions;		
	}
	
	private List getDeleteableResources(FlowNamespace namespace){
		Object[] children = namespace.getChildren();
		List actualChildren = new ArrayList(children.length);
		for (int i = 0; i < children.length; i++) {
			// Children that are not IAdaptable, or whose getAdapter returns null, are skipped, so
			// the result can be shorter than the children array.
			if (children[i] instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) children[i];
				IResource r;
				Class ic = resourceClass;
				if (ic == null) {
					try {
						ic =
							Class
								.forName(
									"org.eclipse.core.resources.IResource");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					resourceClass = ic;
				}
				r = (IResource) adaptable.getAdapter(ic);
				if (r != null)
					actualChildren.add(r);
			}
		}
		return actualChildren;
	}

	/**
	 * Returns true if the user really wants to delete the selected elements.
	 */
	/* package */boolean confirmDeleteNonProjects() {
		IStructuredSelection sSel = getStructuredSelection();
		String title;
		String mssg = "";
		// With one element the message names it; name stays empty when the element is not a
		// NamespaceElement.
		if (sSel.size() == 1) {
			Object resource = sSel.getFirstElement();
			title = NavigatorMessages.getString("DeleteResourceAction.title1"); //$NON-NLS-1$
			String name = "";
			if (resource instanceof NamespaceElement){
				name = ((NamespaceElement)resource).getText();
				// The two-argument message, which also names the category folder, is used only
				// when categories are visible and the parent is an AbstractVirtualFolder.
				if (!VirtualFolderUtils.isHideCategories()) {
					Object category = ((NamespaceElement)resource).getParent();
					if (category instanceof AbstractVirtualFolder)
						mssg = NavigatorMessages.format("FlowDeleteNamespaceAction.confirm1",
								new Object[] { name, ((AbstractVirtualFolder)category).getText() });
					else 
						mssg = NavigatorMessages.format("DeleteResourceAction.confirm1",
								new Object[] { name });					
				} else
					mssg = NavigatorMessages.format("DeleteResourceAction.confirm1",
							new Object[] { name });

			} else 
					mssg = NavigatorMessages.format("DeleteResourceAction.confirm1",
						new Object[] { name });

		} else {
			title = NavigatorMessages.getString("DeleteResourceAction.titleN"); //$NON-NLS-1$
			mssg = NavigatorMessages.format("DeleteResourceAction.confirmN",//$NON-NLS-1$
					new Object[] { new Integer(sSel.size()) });
		}
		return MessageDialog.openQuestion(shell, title, mssg);
	}

	/**
	 * Returns the selected resources, including the resources adapted from
	 * selected flow namespaces.
	 */
	protected List getSelectedResources() {
		Iterator i;
		List resources = new ArrayList(0);
		// Start from the base resources, then add the resource adapted from each namespace found
		// among the base non-resources.
		resources.addAll(super.getSelectedResources());
		List nonRes = super.getSelectedNonResources();
		i = nonRes.iterator();
		for (; i.hasNext();) {
			Object o = i.next();
			Class cl = o.getClass();
			// The match is on the exact class, so an instance of a FlowNamespace subclass is not
			// added here.
			if (cl == getClazz("com.ibm.etools.mft.navigator.resource.element.FlowNamespace")) {
				resources.add(((FlowNamespace) o).getAdaptedResource());
			}
		}
		return resources;
	}
	
    protected List getSelectedNonResources() {
        java.util.List nonResources = new java.util.ArrayList(0);
        nonResources.addAll(super.getSelectedNonResources());
        java.util.List nonResourcesOriginal = super.getSelectedNonResources();
        Iterator iterator2 = nonResourcesOriginal.iterator();
        while (iterator2.hasNext()) {
            Object obj = iterator2.next();
            Class cl = obj.getClass();
            // Removing exact FlowNamespace objects mirrors getSelectedResources, so a namespace
            // counts as a resource and not as a non-resource.
            if (cl == getClazz("com.ibm.etools.mft.navigator.resource.element.FlowNamespace")) {
            	nonResources.remove(obj);
            }
        }
        return nonResources;
    }
    

    private Class getClazz(String className){
    	// The first class loaded is stored in flowNamespaceClass and returned on every later call.
    	Class clz = flowNamespaceClass;
		if (clz == null) {
			try {
				 clz = java.lang.Class.forName(className);
			} catch (java.lang.ClassNotFoundException ex) {
				throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}
			flowNamespaceClass = clz;
		}
		return clz;    	
		
    }

	public boolean isEnabled() {
		Object nSelection[] = getStructuredSelection().toArray();
		boolean enable = true;
		// keeps the last leaf state seen across the selection
		boolean leaf = true;
		// Each element must be a leaf or have at least one child; for example, a non-leaf
		// namespace with zero children makes enable false for the whole selection.
		for (int i = 0; i < nSelection.length; i++) {
			if (nSelection[i]instanceof FlowNamespace)
				leaf = ((FlowNamespace)nSelection[i]).isLeaf();

			int children = ((FlowNamespace)nSelection[i]).getChildren().length;		
			enable = enable && (leaf || children > 0);
		}
		// Both the superclass's enablement and this selection check must hold.
		if (super.isEnabled() && enable)
			return true;
		return false;
	}	
}
