/*
 * A placeholder comparison tab that shows only a localized message label in place of comparison
 * data. createControl builds a plain composite holding that label, and getControl hands it out
 * afterwards. Every other tab operation is an empty body, so input, column changes, tooltips and
 * warning refreshes have no effect, and getViewerFilter yields null.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeColumn;

public class HotspotsComparisonWithoutDataTab implements IHotspotsComparisonTab {
	
	/**
	 * Set only by createControl, so it stays null until that has run.
	 */
	private Control _control;
    public static final String copyright = "(c) Copyright Example Software 2011."; //$NON-NLS-1$

	public HotspotsComparisonWithoutDataTab() {
	}

	public void createControl(Composite parent) {

		Composite noDataComposite = new Composite(parent, SWT.NONE);
		noDataComposite.setLayout(new GridLayout());
		// The composite fills horizontally and sizes its height to the single label inside its
		// one-column grid.
		noDataComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label label = new Label(noDataComposite, SWT.NONE);
		label.setText(Messages.NL_Compare_Hotspots_Filter_Valid_In_One_Activity);
		// Keeps the composite so that getControl can return it to the tab folder.
		_control = noDataComposite;
	}

	public void updateWarningMessageBar() {
	}

	public void setColumnVisibility(int index, boolean visibility) {
	}

	public void showColumn(TreeColumn treeColumn) {
	}

	public void hideColumn(TreeColumn treeColumn) {
	}

	public void setInput(CompositeDelta compositeDelta) {
	}

	public Control getControl() {
		// Returns null if called before createControl.
		return _control;
	}

	/**
	 * Nothing is released here, because the composite and label are SWT children and are disposed
	 * along with their parent.
	 */
	public void dispose() {
	}

	public void associateTabItem(CTabItem _headTabItem) {
	}

	public void updateTabHeadToooltip(String baseActivityName, String secondActivityName) {
	}

	/**
	 * Returns null, since this tab has no tree whose rows could be filtered.
	 */
	@Override
	public ComparisonFunctionsViewerFilter getViewerFilter() {
		return null;
	}
}
