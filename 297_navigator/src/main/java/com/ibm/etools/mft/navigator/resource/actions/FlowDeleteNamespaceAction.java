/*
 * Deletes flow namespaces selected in the navigator, extending DeleteResourceAction. Each
 * namespace becomes a NamespaceDeletionElement that holds the namespace's adaptable child
 * resources and its folders. The overrides of getSelectedResources and getSelectedNonResources
 * move objects of exact class FlowNamespace from the non-resource list into the resource list.
 * confirmDeleteNonProjects builds the confirmation text and names the virtual folder when
 * categories are shown. isEnabled adds a per-element check on leaf state and child count to the
 * inherited enablement.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NamespaceDeletionElement;
import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

/**
 * This action has the same result as
 * {@linkplain com.ibm.etools.mft.navigator.resource.actions.DeleteResourceAction DeleteResourceAction},
 * but accepts {@linkplain com.ibm.etools.mft.navigator.resource.element.FlowNamespace FlowNamespace}
 * objects.
 */
public class FlowDeleteNamespaceAction extends DeleteResourceAction {
        /**
         * A copyright statement.
         */
        public static final String copyright =
        	"Licensed Material - Property of IBM " + //$NON-NLS-1$ 
        	"5724-E11, 5724-E26 " + //$NON-NLS-1$
        	"(c)Copyright IBM Corp. 2002, 2012 " + //$NON-NLS-1$
        	"- All Rights Reserved. " + //$NON-NLS-1$
        	"US Government Users Restricted Rights - " + //$NON-NLS-1$
        	"Use,duplication or disclosure restricted " + //$NON-NLS-1$
        	"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
        
        /**
         * Constructor.
         *
         * @param shell the parent Shell used in the error message box.
         */
        public FlowDeleteNamespaceAction(Shell shell) {
                super(shell);
        }

        /*
         * (non-Javadoc)
         * @see com.ibm.etools.mft.navigator.resource.actions.ResourceBaseProgressAction#getActionObjects()
         */
        protected List getActionObjects() {
                // Selections that are not FlowNamespace are dropped here, so a mixed selection
                // yields deletion elements only for its namespaces, one per namespace.
                IStructuredSelection selection = getStructuredSelection();
                List delList = new ArrayList();
                Iterator selIter = selection.iterator();
                while (selIter.hasNext()) {
                        Object nextSel = selIter.next();
                        if (nextSel instanceof FlowNamespace) {
                                NamespaceDeletionElement ndElem = new NamespaceDeletionElement();
                                ndElem.addAllNamespaceFiles(getDeleteableResources((FlowNamespace)nextSel));
                                ndElem.addNamespaceFolders((FlowNamespace)nextSel);
                                delList.add(ndElem);
                        }
                }
                return delList;
        }

        /**Get the deletable resources of a {@linkplain FlowNamespace FlowNamespace}.
         * 
         * @param folderElem FlowNamespace
         * @return a List of children
         */
        private List getDeleteableResources(FlowNamespace folderElem) {
                // Children that are not IAdaptable, or whose adapter returns no IResource, are
                // left out of the returned list.
                Object[] objChildren = folderElem.getChildren();
                List childResources = new ArrayList(objChildren.length);
                for (int i=0; i!=objChildren.length; i++) {
                        if (objChildren[i] instanceof IAdaptable) {
                                IAdaptable next = (IAdaptable)objChildren[i];
                                IResource nextRes = (IResource) next.getAdapter(IResource.class);
                                if (nextRes!=null) childResources.add(nextRes);
                        }
                }
                return childResources;
        }

        /**
         * Confirm the delete action with the user.
         * 
         * @return the delete confirmation response
         */
        boolean confirmDeleteNonProjects() {
                IStructuredSelection selection = getStructuredSelection();
                String title;
                String confirmMsg;
                // Example: one namespace "a.b" under a virtual folder "Flows", with categories
                // shown, binds both "a.b" and "Flows" into FlowDeleteNamespaceAction_confirm1. If
                // categories are hidden or the parent is not a virtual folder, the generic
                // single-item message is used with the name. If the single selection is not a
                // NamespaceElement, the generic message gets an empty name.
                if (selection.size() == 1) {
                	Object selObj = selection.getFirstElement();
                    title = NLS.bind(NavigatorPluginMessages.DeleteResourceAction_title1, null);
                    String name = ""; //$NON-NLS-1$
                    if (selObj instanceof NamespaceElement) {
                        name = ((NamespaceElement)selObj).getText();
                        if (VirtualFolderUtils.isHideCategories() == false) {
                            Object parent = ((NamespaceElement)selObj).getParent();
                            if (parent instanceof AbstractVirtualFolder) {
                                String folderText = ((AbstractVirtualFolder)parent).getText();
                                confirmMsg = NLS.bind(NavigatorPluginMessages.FlowDeleteNamespaceAction_confirm1, 
                                                      new Object[] {name, folderText});
                            } else
                                confirmMsg = NLS.bind(NavigatorPluginMessages.DeleteResourceAction_confirm1, new Object[] {name});
                        } else
                            confirmMsg = NLS.bind(NavigatorPluginMessages.DeleteResourceAction_confirm1, new Object[] {name});
                    } else
                        confirmMsg = NLS.bind(NavigatorPluginMessages.DeleteResourceAction_confirm1, new Object[] {name});
                } else {
                        title = NLS.bind(NavigatorPluginMessages.DeleteResourceAction_titleN, null);
                        // For several items only the size is bound; for example, 3 selected
                        // namespaces give a message carrying 3.
                        confirmMsg = NLS.bind(NavigatorPluginMessages.DeleteResourceAction_confirmN, new Object[] {new Integer(selection.size())});
                }
                return MessageDialog.openQuestion(shell, title, confirmMsg);
        }
        
        /**
         * The list starts with the inherited resources. It then adds the adapted resource of each
         * non-resource whose class is exactly FlowNamespace; the getClass comparison does not
         * match subclasses.
         */
        protected List getSelectedResources() {
                List list = new ArrayList(0);
                list.addAll(super.getSelectedResources());
                List nonRes = super.getSelectedNonResources(); // all non-resources
                Iterator iter = nonRes.iterator();
                while (iter.hasNext()) {
                    Object next = iter.next();
                    if (next.getClass() == FlowNamespace.class) list.add(((FlowNamespace) next).getAdaptedResource());
                }
                return list;
        }
        
        /**
         * Removes the same exact-class FlowNamespace objects from a copy of the inherited
         * non-resource list, so those namespaces are reported as resources only.
         */
        protected List getSelectedNonResources() {
                List list = new ArrayList(0);
                list.addAll(super.getSelectedNonResources());
                List nonRes = super.getSelectedNonResources(); // all non-resources
                Iterator iter = nonRes.iterator();
                while (iter.hasNext()) {
                    Object next = iter.next();
                    if (next.getClass() == FlowNamespace.class) list.remove(next);
                }
                return list;
        }

	public boolean isEnabled() {
		Object[] selectedObj = getStructuredSelection().toArray();
		boolean isLeafNode = true;
		boolean isEmptyProject = true; 
		boolean enabled= true; 
		for(int i = 0; i<selectedObj.length ; i++){
			if(selectedObj[i] instanceof FlowNamespace){
				isLeafNode = ((FlowNamespace)selectedObj[i]).isLeaf();
			}
			// isEmptyProject is set true when the element has one or more children. enabled is
			// combined with &= across all elements, so a single failing element disables the
			// action for the whole selection.
			isEmptyProject = ( ((FlowNamespace)selectedObj[i]).getChildren().length>0)? true : false;
			// a non-leaf namespace without children cannot be deleted
			enabled &= (isLeafNode || isEmptyProject)? true: false ;
			
		}
		// The action is enabled only when both the inherited enablement and the per-element check
		// hold.
		if(super.isEnabled() && enabled ) return true;
		else return false;
	}
	
}
