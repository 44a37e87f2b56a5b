package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter.PQFilterControl;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The QuickFilters view: the Object Table view's quick filter and quick subset tabs in a view of
 * their own, driving the Object Table view.
 */
public class QuickFilterView extends ViewPart
{
	private PQFilterControl filterControl;

	public void createPartControl(Composite parent)
	{
		filterControl = new PQFilterControl(null, this);
		filterControl.createFilterControl(parent);
		filterControl.filterViewPrime();
	}

	public PQFilterControl getFilterControl()
	{
		return filterControl;
	}

	public void setFocus()
	{
		filterControl.setFocusQuickFilterMode();
	}

	/** Shows the message (null clears it) on this view's status line. */
	public void setStatusLineMessage(String message)
	{
		getViewSite().getActionBars().getStatusLineManager().setErrorMessage(message);
	}
}
