package com.ibm.etools.systems.pushtoclient.ui.forms;

import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The configuration tree's label provider with the decorator's overlays on its images, also for
 * its columns: the first column's image is decorated, the texts come from the provider.
 */
public class DecoratingPushToClientCheckboxTreeLabelProvider extends DecoratingLabelProvider implements ITableLabelProvider {

	public DecoratingPushToClientCheckboxTreeLabelProvider(ILabelProvider provider, ILabelDecorator decorator) {
		super(provider, decorator);
	}

	/** The decorated image, or the plain one where the decorator has no overlay for the element. */
	public Image getImage(Object element) {
		Image decorated = super.getImage(element);
		return decorated != null ? decorated : getLabelProvider().getImage(element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return columnIndex == 0 ? getImage(element) : null;
	}

	public String getColumnText(Object element, int columnIndex) {
		ILabelProvider provider = getLabelProvider();
		if (provider instanceof ITableLabelProvider) {
			return ((ITableLabelProvider) provider).getColumnText(element, columnIndex);
		}
		return columnIndex == 0 ? provider.getText(element) : null;
	}
}
