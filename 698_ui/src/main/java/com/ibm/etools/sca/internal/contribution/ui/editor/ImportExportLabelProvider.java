/*
 * Gives labels and images to tree items by handing each wrapper to the label provider of the
 * extension registered under its class name. It keeps no listeners and owns no resources, so its
 * listener and dispose methods do nothing.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;

import java.util.Map;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ImportExportLabelProvider implements ILabelProvider {
	private Map<String, ContributionEditorExtension> extensions;

	public ImportExportLabelProvider() {
		extensions = ContributionEditorExtensionRegistry.INSTANCE.getExtensions();
	}

	/**
	 * Only wrappers that have a registered extension reach this method, because the content
	 * provider filters out all others.
	 */
	public Image getImage(Object element) {
		ImportExportWrapper wrapper = (ImportExportWrapper)element;
		ContributionEditorExtension extension = extensions.get(wrapper.getClassName());
		return extension.getLabelProvider().getImage(wrapper);
	}

	public String getText(Object element) {
		ImportExportWrapper wrapper = (ImportExportWrapper)element;
		ContributionEditorExtension extension = extensions.get(wrapper.getClassName());
		return extension.getLabelProvider().getText(wrapper);
	}

	/**
	 * Returning false means no property change makes the viewer update an item's label; the label
	 * changes only after a refresh.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void addListener(ILabelProviderListener listener) {
		
	}

	public void removeListener(ILabelProviderListener listener) {
		
	}

	public void dispose() {
		
	}

}
