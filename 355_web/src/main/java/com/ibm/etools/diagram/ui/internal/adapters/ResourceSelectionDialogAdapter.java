/*
 * The diagram UI framework (com.ibm.etools.diagram.ui) is in no part; the web, Struts and Faces diagrams name this adapter.
 * Only the members its callers use are written here.
 */
package com.ibm.etools.diagram.ui.internal.adapters;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Adapter of a new diagram node that lets the user pick what the node stands for (e.g. an existing action); the
 * configurator of the node's diagram kind attaches it.
 */
public abstract class ResourceSelectionDialogAdapter {
	/** The dialog to pick from, given the creation parameters; null when there is nothing to pick. */
	public abstract SelectionDialog getDialog(Shell shell, Map context);

	/**
	 * The text a picked result is stored under in the new node: a resource's workspace path,
	 * otherwise the result's string form; null for no result.
	 */
	public String getStringForResult(Object value) {
		if (value instanceof IResource) {
			return ((IResource) value).getFullPath().toString();
		}
		return value == null ? null : value.toString();
	}
}
