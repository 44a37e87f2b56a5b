package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ObjTableQuickPanelLayoutSwapAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ObjTableQuickPanelSideSwapAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter.PQFilterControl;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The Object Table view with its Quick Panel: the quick filter and quick subset tabs
 * (PQFilterControl) shown beside or above the table when the table view preference asks for
 * quick filters.
 */
public class PQFTableView extends ObjectTableView
{
	/** The preference holding the Quick Panel layout: "V" for split vertically, otherwise horizontally. */
	private static final String LAYOUT_PREFERENCE = "com.ibm.etools.iseries.rse.ui.preferences.tableview.quickfilter.layout"; //$NON-NLS-1$
	private static final String USE_QUICKFILTER_PREFERENCE = "com.ibm.etools.iseries.rse.ui.preferences.tableview.usequickfilter"; //$NON-NLS-1$
	private static final String QUICKFILTER_VIEW_ID = "com.ibm.etools.iseries.rse.ui.QuickFilterView"; //$NON-NLS-1$

	private SashForm sash;
	private Composite quickPanel;
	private Composite tablePanel;
	private PQFilterControl filterControl;

	public void createPartControl(Composite parent)
	{
		sash = new SashForm(parent, isLayoutVertical() ? SWT.VERTICAL : SWT.HORIZONTAL);
		quickPanel = new Composite(sash, SWT.NONE);
		quickPanel.setLayout(new FillLayout());
		tablePanel = new Composite(sash, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		tablePanel.setLayout(layout);

		super.createPartControl(tablePanel);

		filterControl = new PQFilterControl(this, null);
		filterControl.createFilterControl(quickPanel);
		updateQuickPanelVisibility();
		filterControl.filterViewPrime();
	}

	private static boolean isLayoutVertical()
	{
		return "V".equals(IBMiRSEPlugin.getDefault().getPreferenceStore().getString(LAYOUT_PREFERENCE)); //$NON-NLS-1$
	}

	/** The Quick Panel is shown only while quick filters are in use. */
	private void updateQuickPanelVisibility()
	{
		if (sash != null && !sash.isDisposed())
			sash.setMaximizedControl(useQuickfilters() ? null : tablePanel);
	}

	/** Whether the table view preference asks for the quick filters. */
	public boolean useQuickfilters()
	{
		return IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean(USE_QUICKFILTER_PREFERENCE);
	}

	/** Whether the view's controls are gone (the view was closed). */
	public boolean isDisposed()
	{
		return sash == null || sash.isDisposed();
	}

	/**
	 * Switches the Quick Panel between a vertical and a horizontal split, and remembers the choice
	 * in the layout preference.
	 */
	public void alterQuickPanelLayout()
	{
		IPreferenceStore store = IBMiRSEPlugin.getDefault().getPreferenceStore();
		if (isLayoutVertical())
			store.setToDefault(LAYOUT_PREFERENCE);
		else
			store.setValue(LAYOUT_PREFERENCE, "V"); //$NON-NLS-1$
		if (!isDisposed())
			sash.setOrientation(isLayoutVertical() ? SWT.VERTICAL : SWT.HORIZONTAL);
	}

	/** Moves the Quick Panel to the other side of the table. */
	public void swapQuickPanelSide()
	{
		if (isDisposed())
			return;
		if (sash.getChildren()[0] == quickPanel)
			quickPanel.moveBelow(tablePanel);
		else
			quickPanel.moveAbove(tablePanel);
		sash.layout(true);
	}

	/** Re-reads the preferences (the quick filter toggle ends here too) and shows or hides the Quick Panel. */
	public void setColumnOrderChanged()
	{
		super.setColumnOrderChanged();
		updateQuickPanelVisibility();
		if (filterControl != null && useQuickfilters())
			filterControl.tableInputChanged(getViewer().getInput());
	}

	/**
	 * Shows the input; the view type follows from what the input lists: a library's objects (2), a
	 * file's members (3), or the result of an object (4) or member (5) filter string.
	 */
	public boolean displayNewView(Object inputObj, IBMiConnection connection, boolean addToWorkWithHistory)
	{
		int viewType = 4;
		if (ResourceTypeUtil.isLibrary(inputObj))
			viewType = 2;
		else if (ResourceTypeUtil.isMemberFile(inputObj))
			viewType = 3;
		else if (inputObj instanceof ISeriesMemberFilterString)
			viewType = 5;
		return displayNewView(viewType, inputObj, connection, addToWorkWithHistory);
	}

	/** After the table shows a new input, the quick filters (here and in the QuickFilters view) follow it. */
	public boolean navigateToNewView(int iNewViewType, Object inputObj, IBMiConnection iseriesConnection)
	{
		boolean shown = super.navigateToNewView(iNewViewType, inputObj, iseriesConnection);
		if (shown)
		{
			Object input = getViewer().getInput();
			if (filterControl != null)
				filterControl.tableInputChanged(input);
			QuickFilterView filterView = findQuickFilterView();
			if (filterView != null && !filterView.getFilterControl().getfilterViewDrivingTableInputChange())
				filterView.getFilterControl().tableInputChanged(input);
		}
		return shown;
	}

	private QuickFilterView findQuickFilterView()
	{
		IWorkbenchPage page = getSite() == null ? null : getSite().getPage();
		IViewPart part = page == null ? null : page.findView(QUICKFILTER_VIEW_ID);
		return part instanceof QuickFilterView ? (QuickFilterView) part : null;
	}

	/**
	 * Applies the changed filter to the table; updateQuickSubset also shows the filter's values in
	 * the quick subset fields (when the change was not made there).
	 */
	public void filterChanged(boolean updateQuickSubset)
	{
		filterChanged();
		if (updateQuickSubset && filterControl != null)
			filterControl.tableInputChanged(getViewer().getInput());
	}

	/** Shows the message (null clears it) on the view's status line, and renews the title if asked. */
	public void setStatusLineMessage(String message, boolean updateTitle)
	{
		getViewSite().getActionBars().getStatusLineManager().setErrorMessage(message);
		if (updateTitle)
			updateTitle();
	}

	/** Sets the connection (and the library and file when given) of the quick filter and shows its list. */
	public void primeToNewConnection(IBMiConnection connection, String libName, String fileName)
	{
		filterControl.primeToNewConnection(connection, libName, fileName);
		filterControl.setTableInputTargetFromQuickFilters();
	}

	/** The Quick Panel's layout and side actions join the view menu while the panel is shown. */
	protected void addSubclassActions(IMenuManager menu)
	{
		super.addSubclassActions(menu);
		if (useQuickfilters())
		{
			menu.add(new ObjTableQuickPanelLayoutSwapAction(getShell(), this));
			menu.add(new ObjTableQuickPanelSideSwapAction(getShell(), this));
		}
	}

}
