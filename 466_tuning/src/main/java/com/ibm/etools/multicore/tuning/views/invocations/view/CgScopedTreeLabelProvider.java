/*
 * Gives each tree element its text and icon. The text is the node's name, passed through a styled
 * string. The icon depends on what kind of profile data the node holds, looked through any query
 * result item wrapper. The listener and dispose methods are empty.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;

import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;

/**
 * Provides the label and image for each node in the tree.
 */
public class CgScopedTreeLabelProvider extends LabelProvider implements DelegatingStyledCellLabelProvider.IStyledLabelProvider {

	public void addListener(ILabelProviderListener listener) {}

	public void removeListener(ILabelProviderListener listener) {}

	public void dispose() {}

	/**
	 * Returning false tells the viewer that no property change needs a label refresh.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}
	
	public Image getImage(Object element) {
		if (element instanceof IProfileTreeNode) {
			// Query result items are unwrapped, so the icon shows the category, process or thread
			// they carry.
			Object model = ((IProfileTreeNode)element).getProfileData();
			if (model instanceof IProfileQueryResultItem) {
				model = ((IProfileQueryResultItem)model).getProfileData();
			}
		
			if (model != null) {
				
				// Category, process and thread data each map to an icon path loaded through
				// Activator; other data and elements that aren't nodes get no image.
				if (model instanceof ICategory){
					return Activator.getImage("icons/obj16/hotspotfilter_obj.gif"); //$NON-NLS-1$
				} else if (model instanceof IProcessModel) {
					return Activator.getImage("icons/obj16/process_obj.gif"); //$NON-NLS-1$
				} else if (model instanceof IThreadModel) {
					return Activator.getImage("icons/obj16/thread_obj.gif"); //$NON-NLS-1$
				}
			}
		}
		
		return null;
	}		
	
	public String getText(Object element) {
		// The plain text is taken from the styled text, so both forms always match.
		return getStyledText(element).getString();
	}
	
	public StyledString getStyledText(Object element) {
		if (element instanceof IProfileTreeNode) {
			return new StyledString(((IProfileTreeNode)element).getName());
		}		
		// Elements that aren't tree nodes fall back to their toString text.
		return new StyledString(element.toString());
	}
}
