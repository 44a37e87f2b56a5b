/*
 * Builds a six-column multi-select table, wraps it in FldTableViewer and uses one
 * FldTableViewProvider as both content and label provider, publishing the viewer as the site's
 * selection provider. The toolbar Refresh action drops any comparator before refreshing.
 * updateTitle writes the input's absolute name into the content description.
 */
package com.ibm.etools.iseries.rse.ui.view.fldtable;

import org.eclipse.jface.action.Action;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.part.ViewPart;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

/** The field table view: the fields of the file (or record format) it was given, one row each. */
public class FldTableView extends ViewPart
{
	public static final String ID = "com.ibm.etools.iseries.rse.ui.FldTableView"; //$NON-NLS-1$

	private FldTableViewer viewer;
	private FldTableViewProvider provider;

	public void createPartControl(Composite parent)
	{
		Table table = new Table(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// The order of the headings fixes the column indexes the provider answers for, and the
		// drag adapter reads index 0 as the field name.
		String[] headings = { IBMiUIResources.RESID_PP_FLDPROPERTY_NAME_ROOT_LABEL, IBMiUIResources.RESID_PP_FLDPROPERTY_RECORD_ROOT_LABEL,
				IBMiUIResources.RESID_PP_FLDPROPERTY_TYPE_ROOT_LABEL, IBMiUIResources.RESID_PP_FLDPROPERTY_LENGTH_ROOT_LABEL,
				IBMiUIResources.RESID_PP_FLDPROPERTY_TEXT_ROOT_LABEL, IBMiUIResources.RESID_PP_FLDPROPERTY_ALIAS_ROOT_LABEL };
		for (String h : headings)
		{
			TableColumn c = new TableColumn(table, SWT.LEFT);
			// A missing resource string becomes an empty heading, since SWT rejects null column
			// text.
			c.setText(h == null ? "" : h); //$NON-NLS-1$
			c.setWidth(100);
		}
		viewer = new FldTableViewer(table);
		provider = new FldTableViewProvider();
		provider.setShell(parent.getShell());
		viewer.setContentProvider(provider);
		viewer.setLabelProvider(provider);
		getSite().setSelectionProvider(viewer);
		getViewSite().getActionBars().getToolBarManager().add(new Action("Refresh") { //$NON-NLS-1$
			public void run()
			{
				// Clearing the comparator first returns the rows to the provider's order.
				clearSorter();
				viewer.refresh();
			}
		});
	}

	public FldTableViewer getViewer()
	{
		return viewer;
	}

	/** Titles the view after its input (the file's absolute name). */
	public void updateTitle(Object input, boolean showName)
	{
		ISystemViewElementAdapter adapter = SystemAdapterHelpers.getViewAdapter(input);
		// An input without a view adapter falls back to its toString text.
		String name = adapter != null ? adapter.getAbsoluteName(input) : String.valueOf(input);
		// The description is empty when showName is false or no name is available.
		setContentDescription(showName && name != null ? name : ""); //$NON-NLS-1$
	}

	public void clearSorter()
	{
		viewer.setComparator(null);
	}

	public void setFocus()
	{
		viewer.getControl().setFocus();
	}
}
