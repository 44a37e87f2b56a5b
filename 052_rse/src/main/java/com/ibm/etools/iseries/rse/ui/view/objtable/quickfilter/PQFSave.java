package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.view.objtable.PQFTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.IObjectTableViewInput;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.util.Vector;

import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The Save field of the quick filter's Filter tab: saves what the table view lists as a new filter
 * (named in the field) in the default filter pool of the connection's object subsystem.
 */
public class PQFSave
{
	private final PQFilterMode mode;
	private Text txtSave;

	public PQFSave(PQFilterMode mode)
	{
		this.mode = mode;
	}

	/** Adds the save button and the filter name field to the Filter tab (a two-column grid). */
	public void createControls(Composite composite)
	{
		Button saveButton = new Button(composite, SWT.PUSH);
		saveButton.setText(mode.getSaveLabel());
		saveButton.setToolTipText(mode.getSaveTooltip());
		txtSave = SystemWidgetHelpers.createTextField(composite, null);
		txtSave.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Listener save = new Listener()
		{
			public void handleEvent(Event event)
			{
				save();
			}
		};
		saveButton.addListener(SWT.Selection, save);
		txtSave.addListener(SWT.DefaultSelection, save);
	}

	public Text getTxtSave()
	{
		return txtSave;
	}

	/** Creates the filter; the field is cleared once it is made, and a failure is shown on the status line. */
	private void save()
	{
		String filterName = txtSave.getText().trim();
		PQFTableView tableView = mode.filterControl.getTableView(false);
		if (filterName.length() == 0 || tableView == null || !(tableView.getViewer().getInput() instanceof IObjectTableViewInput))
			return;
		IObjectTableViewInput input = (IObjectTableViewInput) tableView.getViewer().getInput();
		QSYSObjectSubSystem subsystem = input.getIBMiConnection() == null ? null : input.getObjectSubSystem();
		ISystemFilterPool pool = subsystem == null ? null : subsystem.getSubSystemConfiguration().getDefaultSystemFilterPool(subsystem);
		if (pool == null || pool.getSystemFilterPoolManager() == null)
			return;
		Vector<String> strings = new Vector<String>();
		strings.add(input.getSaveFilterString());
		try
		{
			pool.getSystemFilterPoolManager().createSystemFilter(pool, filterName, strings, mode.getSaveFilterType());
			txtSave.setText(""); //$NON-NLS-1$
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("quick filter save " + filterName, e); //$NON-NLS-1$
			mode.filterControl.setStatusLineMessage(e.getMessage(), false);
		}
	}
}
