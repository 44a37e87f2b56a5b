/*
 * Wraps a workspace folder as a tree node whose children depend on the global hide-categories
 * setting. When categories are hidden it lists the folder's own workbench children; otherwise
 * VirtualFolderUtils builds the children, filtered by the stored virtual-folder type. The icon and
 * label come from the folder's workbench adapter, cached at construction, and getAdapter answers
 * only resource, folder and property-source requests.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.properties.BaseElementPropertySource;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

public class FlowFolder extends AbstractTreeElement {

    public static final String copyright =
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected IFolder folder;
    protected Object parent;
    protected int vftype;
    protected IWorkbenchAdapter adapter;

    /**
     * The two-argument form stores -1 as the virtual-folder type.
     */
    public FlowFolder(IFolder folder, Object parent) {
        this(folder, parent, -1);
    }    

    public FlowFolder(IFolder folder, Object parent, int type) {
        this.folder = folder;
        this.parent = parent;
        this.vftype = type;
        adapter = (IWorkbenchAdapter) folder.getAdapter(IWorkbenchAdapter.class);
    }

    /**
     * Any type other than the three listed returns null immediately. IPropertySource builds a new
     * property source on each call, using the folder and a localized type label, while IResource
     * and IFolder both return the folder itself.
     */
    public Object getAdapter(Class adapter) {

        if (adapter != IResource.class
            && adapter != IFolder.class
            && adapter != IPropertySource.class)
            return null;

        if (adapter == IPropertySource.class) {
            return new BaseElementPropertySource(
                this.folder,
                NavigatorMessages.getString("Properties.VALUE_TYPE_MFLOW_FOLD"));
        } else {
            return folder;
        }
    }

    public Object[] getChildren() {
        // The setting is read on every call, so toggling it changes the next listing without
        // rebuilding this element.
        if (VirtualFolderUtils.isHideCategories()) {
            // If the folder has no workbench adapter, an empty array is returned.
            if (adapter != null)
                return adapter.getChildren(folder);
            else
                return new Object[0];
        } else {
            return VirtualFolderUtils.getFlowFolderChildren(folder, this, vftype);
        }
    }

    public ImageDescriptor getImageDescriptor() {
        if (adapter != null)
            return adapter.getImageDescriptor(folder);
        else
            return null;
    }

    public Object getParent() {
        return parent;
    }
    public String getText() {
        if (adapter != null)
            return adapter.getLabel(folder);
        else
            return null;
    }
    
    /**
     * Returns the type given to the constructor, or -1 when the two-argument form was used.
     */
    public int getVFType() {
    	return vftype;
    }
    
}
