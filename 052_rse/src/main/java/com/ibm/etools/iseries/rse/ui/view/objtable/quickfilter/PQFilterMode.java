package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewWorkWithAction;
import com.ibm.etools.iseries.rse.ui.view.liblist.ConnectionControl;
import com.ibm.etools.iseries.rse.ui.view.liblist.IConnectionControlCallback;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.PQFTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter.PQFilterControl.QFViewMode;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.IObjectTableViewInput;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInputFactory;
import com.ibm.etools.iseries.subsystems.qsys.IQSYSFilterTypes;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The Filter tab of the quick filters in library mode: the connection, the mode (libraries,
 * objects or members to list), the name of what to list and the field to save the list as a filter.
 * The name is entered as in the table view's Work With dialogs (ISeriesTableViewWorkWithAction):
 * a library name here, LIB/OBJ for objects, LIB/FILE(MBR) for members.
 */
public class PQFilterMode implements IObjectTableConstants
{
	protected final PQFilterControl filterControl;
	private ConnectionControl connectionControl;
	private Combo cbMode;
	private Text txtName;
	private PQFSave qfSave;
	/** The name entry and connection, kept while the fields are rebuilt. */
	private String name;
	private String connectionName;

	public PQFilterMode(PQFilterControl filterControl)
	{
		this.filterControl = filterControl;
	}

	/** The mode of this Filter tab. */
	protected QFViewMode getViewMode()
	{
		return QFViewMode.LIBRARY;
	}

	/** What the name field names, as the Work With dialogs take it. */
	protected int getWorkWith()
	{
		return TABLE_VIEW_WORK_WITH_LIB;
	}

	protected String getNameLabel()
	{
		return IBMiUIResources.ACTION_NFS_WWDIALOG_LIB_LABEL;
	}

	protected String getNameTooltip()
	{
		return IBMiUIResources.ACTION_NFS_WWDIALOG_LIB_TOOLTIP;
	}

	/** The name field's entry for the given library and file; null to keep the entry. */
	protected String nameFor(String libName, String fileName)
	{
		return libName;
	}

	/**
	 * The name field's entry for the filter string of a table view input: the library (or the
	 * libraries' name, for a list of *LIB objects in QSYS).
	 */
	protected String nameFromFilterString(String filterString)
	{
		ISeriesObjectFilterString ofs = new ISeriesObjectFilterString(filterString);
		if ("*LIB".equals(ofs.getObjectType()) || ofs.getLibrary() == null) //$NON-NLS-1$
			return ofs.getObject();
		return ofs.getLibrary();
	}

	/** The filter type a saved list gets, and the label and tooltip of the save button. */
	protected String getSaveFilterType()
	{
		return IQSYSFilterTypes.FILTERTYPE_LIBRARY;
	}

	protected String getSaveLabel()
	{
		return IBMiUIResources.ACTION_NEW_FILTER_LIB_LABEL;
	}

	protected String getSaveTooltip()
	{
		return IBMiUIResources.ACTION_NEW_FILTER_LIB_TOOLTIP;
	}

	/** Adds the fields of this mode to the Filter tab (a two-column grid). */
	public void createPartControlFilterFlds(Composite composite)
	{
		connectionControl = new ConnectionControl(composite, 10, true, new IConnectionControlCallback()
		{
			public void applyEntryChange()
			{
				filterControl.setTableInputTargetFromQuickFilters();
			}

			public void connectionEntryChanged(String newConnectionName)
			{
				connectionName = newConnectionName;
			}

			public void validationResult(String result)
			{
				filterControl.setStatusLineMessage(result, false);
			}

			public void connectionCreated(IHost host)
			{
				connectionName = host.getAliasName();
				filterControl.setTableInputTargetNewConnection(IBMiConnection.getConnection(host.getSystemProfileName(), host.getAliasName()));
			}
		});
		if (connectionName != null)
			connectionControl.setConnectionEntry(connectionName, false);

		SystemWidgetHelpers.createLabel(composite, ""); //$NON-NLS-1$
		cbMode = SystemWidgetHelpers.createReadonlyCombo(composite, null);
		cbMode.setItems(new String[] { IBMiUIResources.ACTION_NFS_WWDIALOG_LIB_LABEL, IBMiUIResources.ACTION_NFS_WWDIALOG_OBJ_LABEL,
				IBMiUIResources.ACTION_NFS_WWDIALOG_SRCMBR_LABEL });
		cbMode.select(getViewMode().getId());
		cbMode.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				final QFViewMode mode = QFViewMode.values()[cbMode.getSelectionIndex()];
				// the fields are rebuilt for the new mode, after this event is done with the combo
				cbMode.getDisplay().asyncExec(new Runnable()
				{
					public void run()
					{
						filterControl.switchFilterViewMode(mode, null, false);
					}
				});
			}
		});

		SystemWidgetHelpers.createLabel(composite, SystemWidgetHelpers.appendColon(getNameLabel()));
		txtName = SystemWidgetHelpers.createTextField(composite, null);
		txtName.setToolTipText(getNameTooltip());
		txtName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (name != null)
			txtName.setText(name);
		txtName.addListener(SWT.Modify, new Listener()
		{
			public void handleEvent(Event event)
			{
				name = txtName.getText();
			}
		});
		txtName.addListener(SWT.DefaultSelection, new Listener()
		{
			public void handleEvent(Event event)
			{
				filterControl.setTableInputTargetFromQuickFilters();
			}
		});

		qfSave = new PQFSave(this);
		qfSave.createControls(composite);
	}

	/** Shows in the fields what the table view input lists (nothing changes for no input). */
	public void updateQuickfiltersFromTableInput(Object input)
	{
		if (!(input instanceof IObjectTableViewInput))
			return;
		IObjectTableViewInput viewInput = (IObjectTableViewInput) input;
		if (viewInput.getIBMiConnection() != null)
		{
			connectionName = viewInput.getIBMiConnection().getConnectionName();
			if (connectionControl != null)
				connectionControl.setConnectionEntry(connectionName, false);
		}
		String saveFilterString = viewInput.getSaveFilterString();
		if (saveFilterString == null || saveFilterString.length() == 0)
			return;
		name = nameFromFilterString(saveFilterString);
		if (txtName != null && !txtName.isDisposed())
			txtName.setText(name == null ? "" : name); //$NON-NLS-1$
	}

	/** The connection named in the connection field; null when it names none. */
	public IBMiConnection getQuickFilterConnection()
	{
		String entry = connectionControl != null ? connectionControl.getConnectionEntry() : connectionName;
		if (entry == null || entry.length() == 0)
			return null;
		return IBMiConnection.getConnection(entry);
	}

	/** When the connection field asks for a new connection, prompts for it; true if it did. */
	public boolean checkNewConnectionWanted()
	{
		if (connectionControl != null && connectionControl.isRequestNewConnection())
		{
			connectionControl.promptNewIbmiConnection();
			return true;
		}
		return false;
	}

	/** The error message for the fields, or null when they name a list on a connection. */
	public String validateFilters()
	{
		if (getQuickFilterConnection() == null)
			return IBMiUIResources.RESID_NFS_QUICKFILTER_CONNECTION_TOOLTIP;
		if (getWorkWithFilter() == null)
			return getNameTooltip();
		return null;
	}

	/** The filter string and view type of the name entry; null if the entry does not fit the mode. */
	private Object[] getWorkWithFilter()
	{
		String entry = txtName != null && !txtName.isDisposed() ? txtName.getText() : name;
		if (entry == null || entry.trim().length() == 0)
			return null;
		return ISeriesTableViewWorkWithAction.filterFor(getWorkWith(), entry);
	}

	/** The table view input of the fields; null when they do not name a list or no table view is open. */
	public IObjectTableViewInput getFilterInputTarget()
	{
		Object[] filter = getWorkWithFilter();
		PQFTableView tableView = filterControl.getTableView(true);
		if (filter == null || tableView == null)
			return null;
		return OTVInputFactory.createObjectTableViewInput(tableView, filter[0], getTableViewType(), getQuickFilterConnection(), false);
	}

	/** The table view type of the list the fields name. */
	public int getTableViewType()
	{
		Object[] filter = getWorkWithFilter();
		return filter == null ? TABLE_VIEW_OBJ : ((Integer) filter[1]).intValue();
	}

	public PQFSave getQfSave()
	{
		return qfSave;
	}

	public Combo getCbMode()
	{
		return cbMode;
	}

	public ConnectionControl getConnectionControl()
	{
		return connectionControl;
	}

	/**
	 * Fills the name field for the library and file of a newly chosen connection; a null library
	 * keeps the name entered before.
	 */
	public void primeNewConnection(String libName, String fileName)
	{
		if (connectionControl != null)
			connectionName = connectionControl.getConnectionEntry();
		if (libName == null || libName.trim().length() == 0)
			return;
		String newName = nameFor(libName.trim(), fileName == null || fileName.trim().length() == 0 ? null : fileName.trim());
		if (newName == null)
			return;
		name = newName;
		if (txtName != null && !txtName.isDisposed())
			txtName.setText(name);
	}
}
