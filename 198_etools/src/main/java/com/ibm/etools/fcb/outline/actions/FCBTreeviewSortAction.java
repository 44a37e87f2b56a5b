/*
 * Turns sorting of the tree viewer on or off and persists that choice. As a slave action, its
 * enablement is later governed by whatever master it is registered with. The checked state is read
 * from the plugin preferences at construction, applied through run, and saved back after each
 * toggle.
 */
package com.ibm.etools.fcb.outline.actions;

import com.ibm.etools.fcb.outline.FCBTreeViewer;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

/**
 * This class is implementing the sorting action in the tree view
 */
public class FCBTreeviewSortAction extends FCBSlaveAction {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private static final String ACTION_LABEL = FCBPlugin
			.getString("actl0055");

	private static final String ACTION_TOOLTIP = FCBPlugin
			.getString("actt0055");

	/**
	 * Unlike the overview action's key, this one puts a dot between the class name and "checked".
	 */
	private static final String PROPERTY_IS_CHECKED = FCBTreeviewSortAction.class
			.getName()
			+ "." + "checked";
	private FCBTreeViewer treeViewer;

	public FCBTreeviewSortAction(FCBTreeViewer viewer) {
		super();
		treeViewer = viewer;
		init();
	}

	protected void init() {
		setText(ACTION_LABEL);
		setToolTipText(ACTION_TOOLTIP);

		setImageDescriptor(FCBUtils
				.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/alphab_sort_co.gif"));
		setHoverImageDescriptor(FCBUtils
				.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/alphab_sort_co.gif"));
		setDisabledImageDescriptor(FCBUtils
				.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/dlcl16/alphab_sort_co.gif"));

		// This holds only until a master registers this action, because the master's update call
		// then recalculates enablement.
		setEnabled(true);
		setChecked(FCBPlugin.getDefault().getPluginPreferences().getBoolean(
				PROPERTY_IS_CHECKED));

		// run pushes the restored state to the viewer immediately, so treeViewer must be assigned
		// before init runs.
		run();
	}

	/**
	 * @see IAction#run()
	 */
	public void run() {
		treeViewer.setSorted(isChecked());

		FCBPlugin.getDefault().getPluginPreferences().setValue(
				PROPERTY_IS_CHECKED, isChecked());
	}
}
