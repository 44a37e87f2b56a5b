package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.FilterData;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A filter editor of the conditions page (basic or custom). The page hands it the actions that
 * switch between the editors; its conditions menu shows them.
 */
public abstract class AbstractFilterControl {
	private IContributionManager fContributionManager;
	private MenuManager fFilterMenuManager;

	public void setContributionManager(IContributionManager manager) {
		fContributionManager = manager;
	}

	public IContributionManager getContributionManager() {
		return fContributionManager;
	}

	/** The conditions menu: the page's actions. */
	protected MenuManager getFilterMenuManager() {
		if (fFilterMenuManager == null) {
			fFilterMenuManager = new MenuManager();
			if (fContributionManager != null) {
				IContributionItem[] items = fContributionManager.getItems();
				for (int i = 0; i < items.length; i++) {
					fFilterMenuManager.add(items[i]);
				}
			}
		}
		return fFilterMenuManager;
	}

	public abstract void createControl(Composite parent);

	public abstract Control getControl();

	/** Shows the filter of a table (none when the data is null). */
	public abstract void updateControl(FilterData filterData);

	/** Tells the page data that the filter changed. */
	public abstract void updateMetadata();

	public abstract void updateFilterWidgetStates();
}
