package com.ibm.etools.portlet.cooperative.dialogs.ext;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * An action provider whose actions the chooser shows as a flat list (input, content and label
 * providers); the list counterpart of ActionTreeProvider.
 */
public interface ActionListProvider extends ActionProvider {
	Object getInput();

	IStructuredContentProvider getContentProvider();

	ILabelProvider getLabelProvider();
}
