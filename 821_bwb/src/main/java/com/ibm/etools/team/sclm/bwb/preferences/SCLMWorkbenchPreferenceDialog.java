package com.ibm.etools.team.sclm.bwb.preferences;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.dialogs.WorkbenchPreferenceDialog;

/**
 * The workbench preferences, opened on one SCLM page and, after showOnly, limited to the pages
 * of the ids given (the SCLM file extension pages, for example).
 */
public class SCLMWorkbenchPreferenceDialog extends WorkbenchPreferenceDialog {

	public SCLMWorkbenchPreferenceDialog(Shell parentShell, PreferenceManager manager) {
		super(parentShell, manager);
	}

	/** Shows only the pages of these ids in the page tree (call after create()). */
	public void showOnly(String[] ids) {
		final List<String> shown = Arrays.asList(ids);
		getTreeViewer().addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				return element instanceof IPreferenceNode && shown.contains(((IPreferenceNode) element).getId());
			}
		});
		getTreeViewer().expandAll();
	}

	/** The node of the id, anywhere in the page tree; null if none. */
	public IPreferenceNode findNodeMatching(String id) {
		return super.findNodeMatching(id);
	}
}
