package com.ibm.etools.struts.jspeditor.vct.dialog;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels of the select action dialog: module names (the default module as "/") and action
 * paths.
 */
public class ActionLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof ActionContentProvider.Module) {
			String n = ((ActionContentProvider.Module) element).getName();
			return n.length() == 0 ? "/" : n; //$NON-NLS-1$
		}
		if (element instanceof ActionDialogElement)
			return ((ActionDialogElement) element).getMappingPath();
		return super.getText(element);
	}
}
