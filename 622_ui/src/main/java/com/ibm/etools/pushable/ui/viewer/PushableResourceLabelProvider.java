/*
 * Gives text, images and foreground colors for local pushable resources in a table or tree. Column
 * 0 shows the underlying workspace resource through a workbench label provider; its image
 * decoration adds the Team error overlay when the resource adapts to an invalid
 * LocalPushableResource. Column 1 shows the provider label for the resource's id, and column 2
 * shows its name. The single-column getText and getImage use column 0.
 */
package com.ibm.etools.pushable.ui.viewer;

import com.ibm.etools.pushable.internal.PushableProviderManager;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.modelPackage;
import com.ibm.etools.pushable.ui.internal.LocalMappingProblemOverlayImage;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.team.internal.ui.TeamUIPlugin;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Pushable Resource label provider
 *
 */
public class PushableResourceLabelProvider implements ITableLabelProvider, ILabelProvider, ITableColorProvider {

	/**
	 * The copyright.
	 */
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

	/**
	 * Owned by this provider and released in dispose.
	 */
	WorkbenchLabelProvider provider = new WorkbenchLabelProvider() {
		@Override
		protected ImageDescriptor decorateImage(ImageDescriptor input, Object element) {
			// The element here is the IResource that getColumnImage passed in, so it is adapted
			// back to its LocalPushableResource to check validity.
			if (element instanceof IAdaptable) {
				LocalPushableResource res = (LocalPushableResource)((IAdaptable)element).getAdapter(LocalPushableResource.class);
				if (!res.isValid()) {
					// If the overlay image cannot be found, the plain image is kept.
					ImageDescriptor overlay = TeamUIPlugin.getImageDescriptor("ovr/error_co.gif"); //$NON-NLS-1$
		            if (overlay != null) {
		                return new LocalMappingProblemOverlayImage(input, overlay);
		            }
				}
			}
			// Valid resources and non-adaptable elements keep the undecorated image.
			return input;
		}		
	};
	
	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex == 0) {
			if (element instanceof LocalPushableResource) {
				IResource resource = ((LocalPushableResource)element).getResource();
				return provider.getImage(resource);
			}
		} else if (columnIndex == 1) {
			if (element instanceof LocalPushableResource) {
				// Column 1 is text-only.
				return null;			
			}
		}
		return null;
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof LocalPushableResource) {
			LocalPushableResource lpr = (LocalPushableResource)element;
			if (columnIndex == 0) {
				return provider.getText(lpr.getResource());				
			} else if (columnIndex == 1) {
			    // Without an id the cell falls through to null and stays blank.
			    if (lpr.getId() != null)
			    	return PushableProviderManager.getLabel(lpr.getId());
			} else if (columnIndex == 2) {
				return lpr.getName();
			}
		}
		return null;
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		return getColumnImage(element, 0);
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		return getColumnText(element, 0);
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		// Disposing the wrapped provider releases the images it created.
		provider.dispose();
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Matches the property against names of model features that feed these labels; the content
		// provider's viewer.update passes such feature names, so a change to one of them redraws
		// the row.
		if (element instanceof LocalPushableResource &&
			modelPackage.eINSTANCE.getLocalPushableProject_Host().getName().equals(property) ||
			modelPackage.eINSTANCE.getLocalPushableResource_Id().getName().equals(property) ||
			modelPackage.eINSTANCE.getLocalPushableResource_Valid().getName().equals(property) ||
			modelPackage.eINSTANCE.getLocalPushableResource_Mapped().getName().equals(property) ||
			modelPackage.eINSTANCE.getLocalPushableResource_Name().getName().equals(property))
				return true;
		return false;
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	public Color getBackground(Object element, int columnIndex) {
		// The default background is always used.
		return null;
	}

	public Color getForeground(Object element, int columnIndex) {
		if (element instanceof LocalPushableResource) {
			LocalPushableResource lpr = (LocalPushableResource)element;
			// Dark green marks a resource with neither id nor name set explicitly that can fall
			// back to a default.
			if (!lpr.isSetId() && !lpr.isSetName() && lpr.isDefaultAvailable())
				return Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GREEN);
		}
		return null;
	}

}
