package com.ibm.etools.siteedit.site.pageicon;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.viewers.ILabelProviderListener;

/**
 * IPageIconContentFigureProvider.NULL_PROVIDER: the provider of a content that shows nothing on any page icon.
 * It is for no element, makes no figure and asks for no update.
 */
class NullPageIconFigureProvider implements IPageIconContentFigureProvider {

	public boolean isElementFor(Object element) {
		return false;
	}

	public IFigure createFigure(Object element) {
		return null;
	}

	public Object prepareForUpdateFigure(Object element) {
		return NO_MORE_UPDATE;
	}

	public void updateFigure(Object element, Object preparedData, IFigure toBeUpdated) {
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void dispose() {
	}
}
