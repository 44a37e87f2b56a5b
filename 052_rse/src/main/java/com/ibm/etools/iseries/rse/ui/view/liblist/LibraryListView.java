package com.ibm.etools.iseries.rse.ui.view.liblist;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The library list view (com.ibm.etools.iseries.rse.ui.LibraryListView, the id the table view
 * perspectives open): a LibraryListControl on the view's site, whose toolbar gets its refresh action.
 */
public class LibraryListView extends ViewPart
{
	private LibraryListControl _llcontrol;

	public void createPartControl(Composite parent)
	{
		_llcontrol = new LibraryListControl(parent, getViewSite());
	}

	public void setFocus()
	{
		if (_llcontrol != null)
			_llcontrol.setFocus();
	}

	public void dispose()
	{
		if (_llcontrol != null)
		{
			_llcontrol.dispose();
			_llcontrol = null;
		}
		super.dispose();
	}
}
