package com.ibm.etools.msg.importer.wsdl.pages;

import java.util.Map;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the namespace prefixes table (written for its caller GenWSDLNsPrefixes). Each
 * row is a Map.Entry of the import options' supplemental namespaces, keyed by namespace URI with
 * the prefix as value: column 0 (the prefix column, the one GenWSDLNsPrefixes edits through the
 * entry's value) shows the prefix, column 1 (the namespace column) the namespace URI.
 */
public class NsPrefixesLabelProvider implements ITableLabelProvider {

	/** No column images are provided. */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/** The prefix in column 0, the namespace URI in column 1; empty for anything else. */
	public String getColumnText(Object element, int columnIndex) {
		if (!(element instanceof Map.Entry)) {
			return ""; //$NON-NLS-1$
		}
		Map.Entry row = (Map.Entry) element;
		Object text = null;
		if (columnIndex == 0) {
			text = row.getValue();
		} else if (columnIndex == 1) {
			text = row.getKey();
		}
		return text == null ? "" : text.toString(); //$NON-NLS-1$
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
