/*
 * Supplies breadcrumb labels and icons by asking each BaseBreadcrumbObject for its own text and
 * image, so the display logic lives in the subclasses. Listeners are ignored, and isLabelProperty
 * always returns false, so no property change triggers a relabel.
 */
package com.ibm.etools.mft.integration.perspective.internal.bc;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * The breadcrumb label provider.
 *
 */
public class BreadcrumbLabelProvider implements ILabelProvider {

	@Override
	public void dispose() {
		
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

	@Override
	public Image getImage(Object element) {
		if( element instanceof BaseBreadcrumbObject ){
			return ((BaseBreadcrumbObject)element).getImage();
		}
		return null;
	}

	@Override
	public String getText(Object element) {
		if( element instanceof BaseBreadcrumbObject ){
			return ((BaseBreadcrumbObject)element).getText();
		}
		// Non-breadcrumb elements get an empty label rather than null, while getImage returns null
		// for them.
		return "";
	}

}
