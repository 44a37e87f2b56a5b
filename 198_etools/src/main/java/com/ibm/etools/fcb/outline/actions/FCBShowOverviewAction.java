/*
 * Toggles the outline page between overview mode and tree view mode, and keeps a set of dependent
 * actions enabled only in their matching mode. The checked state is read from the plugin
 * preferences at construction and applied at once through run. It is written back to the
 * preferences after every toggle. Each run also calls update on every registered dependent action,
 * so their enablement follows the new checked state.
 */
package com.ibm.etools.fcb.outline.actions;

import com.ibm.etools.fcb.outline.FCBContentOutlinePage;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.action.Action;

/**
 * Action to switch the outline between tree view and overview mode
 */
public class FCBShowOverviewAction extends Action {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private static final String ACTION_LABEL = FCBPlugin
			.getString("ShowOverviewAction.label");

	private static final String ACTION_TOOLTIP = FCBPlugin
			.getString("ShowOverviewAction.tooltip");

	/**
	 * The class name and "checked" are joined with no separator.
	 */
	private static final String PROPERTY_IS_CHECKED = FCBShowOverviewAction.class
			.getName()
			+ "checked";

	private FCBContentOutlinePage outlinePage;

	/**
	 * Holds FCBSlaveAction instances. It is a HashSet, so registering an action twice keeps one
	 * entry, and the update order is unspecified.
	 */
	private Set slaveActions;

	public FCBShowOverviewAction(FCBContentOutlinePage page) {
		super();
		outlinePage = page;
		slaveActions = new HashSet();
		init();
	}

	protected void init() {
		setText(ACTION_LABEL);
		setToolTipText(ACTION_TOOLTIP);

		setImageDescriptor(FCBUtils
				.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/show_overview.gif"));
		setDisabledImageDescriptor(FCBUtils
				.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/dlcl16/show_overview.gif"));

		setEnabled(true);
		setChecked(FCBPlugin.getDefault().getPluginPreferences().getBoolean(
				PROPERTY_IS_CHECKED));

		// run applies the restored mode to the outline at once. It relies on outlinePage, which
		// the constructor assigns before calling init.
		run();
	}

	/**
	 * @see IAction#run()
	 */
	public void run() {
		if (isChecked())
			outlinePage.showOverviewMode();
		else
			outlinePage.showTreeviewMode();
		updateSlaveActions();

		FCBPlugin.getDefault().getPluginPreferences().setValue(
				PROPERTY_IS_CHECKED, isChecked());
	}

	public void registerTreeviewModeAction(FCBSlaveAction slaveAction) {
		// Passing false means the slave is enabled only while this action is unchecked, which is
		// tree view mode.
		slaveAction.setEnablementCondition(this, false);
		slaveActions.add(slaveAction);
		slaveAction.update();
	}

	public void registerOverviewModeAction(FCBSlaveAction slaveAction) {
		slaveAction.setEnablementCondition(this, true);
		slaveActions.add(slaveAction);
		slaveAction.update();
	}

	protected void updateSlaveActions() {
		Iterator it = slaveActions.iterator();
		while (it.hasNext())
			((FCBSlaveAction) it.next()).update();
	}
}
