/*
 * Toggle action that shows or hides launch configurations in the explorer tree by adding or
 * removing a shared viewer filter, and stores the choice in the plugin preference store so the
 * constructor can restore it when a view is created.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.actions;

import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelTreeContentProvider;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;

public class ToggleShowLaunchConfigsAction extends Action {

  private PerformanceExplorerView view;

  public ToggleShowLaunchConfigsAction(PerformanceExplorerView view) {
    super(Messages.NL_PerformanceExplorerView_filterLaunchConfig);

    this.view = view;
    IPreferenceStore store = Activator.getDefault().getPreferenceStore();
    boolean show = store.getBoolean("com.ibm.etools.multicore.tuning.model.ui.showLaunchConfigs"); //$NON-NLS-1$
    // The checked state mirrors the preference, and the filter is added only when hiding, so the
    // tree and the action start out consistent.
    setChecked(show);
    if (!show) {
      final TreeViewer treeViewer = view.getTreeViewer();
      treeViewer.addFilter(TuningModelTreeContentProvider.launchConfigurationFilter);
    }
  }

  public void run() {
    TreeViewer treeViewer = view.getTreeViewer();
    IPreferenceStore store = Activator.getDefault().getPreferenceStore();
    // Saved before the filter change and set back afterwards with reveal true, so the selected
    // elements stay selected and scrolled into view after the tree refreshes.
    ISelection selection = treeViewer.getSelection();
    // When triggered from a menu or toolbar, JFace flips the checked state before calling run, so
    // isChecked() gives the new choice: checked means show, so the filter is removed and true is
    // stored.
    if (isChecked()) {
      treeViewer.removeFilter(TuningModelTreeContentProvider.launchConfigurationFilter);
      store.setValue("com.ibm.etools.multicore.tuning.model.ui.showLaunchConfigs", true); //$NON-NLS-1$
    } else {
      treeViewer.addFilter(TuningModelTreeContentProvider.launchConfigurationFilter);
      store.setValue("com.ibm.etools.multicore.tuning.model.ui.showLaunchConfigs", false); //$NON-NLS-1$
    }
    treeViewer.setSelection(selection, true);
    treeViewer.reveal(selection);
  }

}
