// Stand-in for outside code: org.eclipse.jst.ws.internal.ui.common.DialogResourceBrowser of Eclipse Web Tools (JST web services UI).
package org.eclipse.jst.ws.internal.ui.common;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/** A dialog that browses the resources under a root (the workspace root when null) through a filter. */
public class DialogResourceBrowser extends ElementTreeSelectionDialog {

	public DialogResourceBrowser(Shell parent, IResource root, ViewerFilter filter) {
		super(parent, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		setInput(root != null ? root : ResourcesPlugin.getWorkspace().getRoot());
		if (filter != null) {
			addFilter(filter);
		}
		setAllowMultiple(false);
	}

	/** The first selected resource, or null. */
	public IResource getFirstSelection() {
		Object first = getFirstResult();
		return first instanceof IResource ? (IResource) first : null;
	}

	/** The selected resources. */
	public IResource[] getSelection() {
		Object[] result = getResult();
		if (result == null) {
			return new IResource[0];
		}
		IResource[] resources = new IResource[result.length];
		for (int i = 0; i < result.length; i++) {
			resources[i] = (IResource) result[i];
		}
		return resources;
	}
}
