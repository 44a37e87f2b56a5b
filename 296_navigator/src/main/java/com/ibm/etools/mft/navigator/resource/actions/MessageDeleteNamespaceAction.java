/*
 * Deletes message namespaces in the navigator on top of DeleteResourceAction. getActionObjects
 * wraps each selected MessageNamespace in a NamespaceDeletionElement holding the namespace's
 * resource children and folders, so the base action deletes those. getSelectedResources and
 * getSelectedNonResources move exact MessageNamespace items from the non-resource list into the
 * resource list through their adapted resource. confirmDeleteNonProjects builds the confirmation
 * text, and isEnabled adds a check that runs over each selected element.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NamespaceDeletionElement;
import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

public class MessageDeleteNamespaceAction extends DeleteResourceAction
{
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. " +
	  "US Government Users Restricted Rights - Use," +
	  "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; 

	public MessageDeleteNamespaceAction(Shell shell)
	{
		super(shell);
	}

	/**
	 * Selections that are not MessageNamespace are dropped, so a mixed selection yields deletion
	 * elements only for its namespaces.
	 */
	protected List getActionObjects()
	{
		IStructuredSelection selection = getStructuredSelection();
		List list = new ArrayList();
		Iterator iter=selection.iterator();
		while(iter.hasNext()) {
            Object obj = iter.next();
            if (obj instanceof MessageNamespace) {
    			NamespaceDeletionElement element = new NamespaceDeletionElement();
    			element.addAllNamespaceFiles(getDeleteableResources((MessageNamespace) obj));
    			element.addNamespaceFolders((MessageNamespace) obj);
    			list.add(element);
            }
		}
		
		return list;
	}

	/**
	 * Collects the IResource adapter of each adaptable child. Children that are not adaptable, or
	 * that have no resource adapter, are skipped, so the list can be shorter than the child count.
	 */
	private List getDeleteableResources(MessageNamespace msgNamespace) {
	    IResource resource;
		Object[] children = msgNamespace.getChildren();
		List list = new ArrayList(children.length);
		for (int i = 0; i < children.length; i++) {
	        if (children[i] instanceof IAdaptable) {
	            IAdaptable ad = (IAdaptable) children[i];
	            // The IResource class is looked up by name once and then cached in the static
	            // resourceClass.
	            Class target = resourceClass;
	            if (target == null) {
					try {
						target = Class.forName("org.eclipse.core.resources.IResource");
					} catch (java.lang.ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					resourceClass = target;
	            }
	        	resource = (IResource) ad.getAdapter(target);
	        	if (resource != null) {
	        		list.add(resource);
	        	}
	        }
		}
		return list;
	}


    /**
     * Answers whether the operation should continue after asking the user to
     * confirm the delete operation.
     * 
     * @return true if the user confirmed the delete
     */
    boolean confirmDeleteNonProjects() {
        String title;
        String message;
        String text;
        
        IStructuredSelection seln= getStructuredSelection();
        // With one item the dialog names it; with several it gives only the count, so three items
        // produce the plural title and the number 3.
        if (seln.size() == 1) {
        	Object obj = seln.getFirstElement();
            title= NavigatorMessages.getString("DeleteResourceAction.title1"); //$NON-NLS-1$
            String entryName = ""; //$NON-NLS-1$
            // An item that is not a NamespaceElement falls back to the generic single-item message
            // with an empty name.
            if (obj instanceof NamespaceElement) {
                entryName = ((NamespaceElement) obj).getText();
                // When categories are shown and the namespace sits in a virtual folder, the
                // message also names that folder; otherwise only the namespace is named.
                if(!VirtualFolderUtils.isHideCategories()) {
                    Object parentObj = ((NamespaceElement) obj).getParent();
                    if (parentObj instanceof AbstractVirtualFolder) {
                        text = NavigatorMessages.format("MessageDeleteNamespaceAction.confirm1", new Object[] { entryName, ((AbstractVirtualFolder) parentObj).getText() }); //$NON-NLS-1$
                    }
                    else {
                        text = NavigatorMessages.format("DeleteResourceAction.confirm1", new Object[] { entryName }); //$NON-NLS-1$
                    }
                }
                else {
                    text = NavigatorMessages.format("DeleteResourceAction.confirm1", new Object[] { entryName }); //$NON-NLS-1$
                }
            }
            else {
                text = NavigatorMessages.format("DeleteResourceAction.confirm1", new Object[] { entryName }); //$NON-NLS-1$
            }
            message = text;
        }
        else {
            title= NavigatorMessages.getString("DeleteResourceAction.titleN"); //$NON-NLS-1$
            message= NavigatorMessages.format("DeleteResourceAction.confirmN", new Object[] { new Integer(seln.size()) });	 //$NON-NLS-1$
        }
        // openQuestion returns true only when the user answers yes, and false ends the delete.
        return MessageDialog.openQuestion(shell, title, message);
    }
    
    /**
     * Starts from the base resource list and adds the adapted resource of each non-resource item
     * whose class is exactly MessageNamespace; subclasses are not matched.
     */
    protected List getSelectedResources() {
		List superList = super.getSelectedResources();
		List list = new ArrayList(0);
		list.addAll(superList);    	 
		Iterator iter = super.getSelectedNonResources().iterator();
        Object obj;
        while(iter.hasNext())  {
            obj = iter.next();
            Class target = messageNamespaceClass;
			Class selClass = obj.getClass();
            if (target == null) {
				try {
					target = Class.forName("com.ibm.etools.mft.navigator.resource.element.MessageNamespace");
				} catch (java.lang.ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
                messageNamespaceClass = target;
            }
            if (selClass == target) {
            	list.add(((MessageNamespace) obj).getAdaptedResource());
            }
		}
		return list;
    }
    
	/**
	 * Class objects filled in lazily on first use by the methods here and shared by every
	 * instance.
	 */
	static Class resourceClass;
    static Class messageNamespaceClass;
    
    /**
     * Counterpart of getSelectedResources: removes the exact MessageNamespace items from the base
     * non-resource list, so each namespace appears only on the resource side.
     */
    protected List getSelectedNonResources() {
        List resultList = new ArrayList(0);
        resultList.addAll(super.getSelectedNonResources());
        Iterator iter = super.getSelectedNonResources().iterator();
        Object obj;
        while(iter.hasNext())  {
            obj = iter.next();
            Class target = messageNamespaceClass;
			Class selClass = obj.getClass();
            if (target == null) {
				try {
					target = Class.forName("com.ibm.etools.mft.navigator.resource.element.MessageNamespace");
				} catch (java.lang.ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
                messageNamespaceClass = target;
            }
            if (selClass == target) {
            	resultList.remove(obj);
            }
		}
		return resultList;
    }

	
    
    /**
     * For each element, leaf is its isLeaf value and somethingExists is whether it has children,
     * and isChecked stays true only while every element meets one of the two. A non-leaf namespace
     * with no children therefore disables the action, and an empty selection leaves only
     * super.isEnabled.
     */
    public boolean isEnabled() {
	    Object[] elements = getStructuredSelection().toArray();
	    boolean leaf = true;
	    boolean isChecked = true;
	    boolean somethingExists=true;
	    for (int i = 0; i < elements.length; i++) {
			if( elements[i] instanceof MessageNamespace){
			    leaf = ((MessageNamespace) elements[i]).isLeaf();
			}
			somethingExists = ((MessageNamespace) elements[i]).getChildren().length>0?true:false;
			isChecked = isChecked & (leaf || somethingExists);
		}
		return super.isEnabled() && isChecked;
    }

}
