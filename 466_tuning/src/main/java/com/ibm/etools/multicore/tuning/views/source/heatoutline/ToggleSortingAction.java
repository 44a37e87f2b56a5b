/*
 * Toolbar toggle that switches the tree between the comparator it was given and no comparator, and
 * stores the choice under the sortScopeOutline preference. The constructor only copies the
 * preference into the checked state, so the owner must call updateSorting once to apply it to the
 * viewer.
 */
package com.ibm.etools.multicore.tuning.views.source.heatoutline;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * The action that toggles sorting elements in the viewer.
 *
 */
public class ToggleSortingAction extends Action {

	private TreeViewer treeViewer;
	private ViewerComparator comparator;

	public ToggleSortingAction(TreeViewer treeViewer, ViewerComparator comparator) {
		super(Messages.NL_ToggleSortingAction_title);
		setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/sortbyname_tsk.gif"));
		this.treeViewer = treeViewer;
		this.comparator = comparator;

		setChecked(isSortingEnabled());
	}

	@Override
	public void run() {
		boolean checked = isChecked();
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setValue("com.ibm.etools.multicore.tuning.views.source.preferences.sortScopeOutline", checked);
		updateSorting();
	}

	/**
	 * This reads the shared preference, which can differ from this instance's checked state if
	 * another page's action changed it after construction.
	 */
	public static boolean isSortingEnabled() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		return store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.sortScopeOutline");
	}

	/**
	 * Sets the right sorting state (enabled or not) on the viewer.
	 */
	public void updateSorting() {
		// This uses the checked state rather than the preference; a null comparator shows elements
		// in the content provider's order.
		treeViewer.setComparator(isChecked() ? comparator : null);
	}
}
