/*
 * Lets the user add, edit and delete host/port pairs for a project in a table, tracking each
 * change as an action on an entry until OK commits it. The constructor reads every host ID from
 * the project properties into originalHostPortEntries and counts how often each host is used.
 * createDialogArea then copies those entries into the working list hostPortEntries and fills the
 * table from it. The add, edit and delete callbacks mark working entries with action strings, and
 * OK makes the working list the committed one. updateProjectHostPort later writes those actions
 * into a descriptor, and each selection change decides whether delete stays enabled.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.as400ad.webfacing.common.WFAppProperties;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.wizard.common.ITableChanged;
import com.ibm.etools.webfacing.wizard.common.ITableDialogButtons;
import com.ibm.etools.webfacing.wizard.common.TableStyleInfo;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

public class HostSelectionDialog extends Dialog implements ITableDialogButtons
{

	static public final String copyRight = new String(
			"\u00a9 Copyright Example Vendor 2007 all rights reserved"); //$NON-NLS-1$

	public static final int HOST_TABLE_COLUMN = 0;
	public static final int PORT_TABLE_COLUMN = 1;

	private static final int HOST_NAME_COLUMN_WIDTH = 140;
	private static final int HOST_PORT_COLUMN_WIDTH = 120;

	private TableWithButtons tableWithButtons = null;
	private ProjectPropertiesWebDescriptor projectProp = null;
	private WFPreferencePage owner = null;
	/**
	 * Selection captured when OK is pressed, so getDialogValues can return it after the table
	 * widgets are gone.
	 */
	private String[] returnValues = new String[2];
	private boolean tableInitialized = false;

	/**
	 * Host/port pair to highlight when the page is filled; both slots hold null until
	 * setInitialSelection copies in a two-element array.
	 */
	private String[] initialSelection = new String[2];
	/**
	 * Highest numeric suffix seen on a host ID. Each add increments it to name the new ID: IDs
	 * ending in 1 and 3 leave it at 3, so the next add gets suffix 4.
	 */
	private int lastUsedHostNum = 0;

	private boolean hostPortUpdated = false;

	/**
	 * Working copy that the table buttons edit; populatePage rebuilds it and close sets it to
	 * null.
	 */
	private Vector hostPortEntries = null;

	/**
	 * Committed entries, one per host ID with a non-empty name, possibly null where the host or
	 * port could not be read. Pressing OK makes this field refer to the working list.
	 */
	private Vector originalHostPortEntries = new Vector();

	private boolean isHATSEnabled;

	/**
	 * Action markers stored on entries. An empty action means the entry is unchanged, and
	 * updateProjectHostPort skips it.
	 */
	public static final String ADD_HOST_PORT = "ADD_HOST_PORT";
	public static final String CHANGE_HOST_PORT = "CHANGE_HOST_PORT";
	public static final String DELETE_HOST_PORT = "DELETE_HOST_PORT";

	public HostSelectionDialog(Shell parentShell,
			ProjectPropertiesWebDescriptor projectProperties,
			WFPreferencePage pageOwner, boolean isHATSEnabled)
	{
		super(parentShell);
		projectProp = projectProperties;
		owner = pageOwner;
		this.isHATSEnabled = isHATSEnabled;

		// Entries are built before any widgets exist, so the find methods and getLastUsedHostNum
		// have data even before the dialog opens.
		initializeHostPortTableEntries();

	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		shell.setText(WFPropResourceBundle.HOST_SELECTION);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent)
	{

		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		gridLayout.horizontalSpacing = 5;

		composite.setLayout(gridLayout);

		Label label = new Label(composite, SWT.WRAP);

		if (isHATSEnabled)
		{
			label.setText(WFPropResourceBundle.HOST_SELECTION_DESP + " "
					+ WFPropResourceBundle.HOST_SELECTION_DESP_HATSENABLED);
		}
		else
		{
			label.setText(WFPropResourceBundle.HOST_SELECTION_DESP);
		}

		GridData gd = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 2;
		gd.widthHint = convertHorizontalDLUsToPixels(300);
		label.setLayoutData(gd);
		label.setFont(parent.getFont());

		Vector titles = new Vector();
		titles.addElement(WFPropResourceBundle.HOST_NAME_COL_HEAD);
		titles.addElement(WFPropResourceBundle.HOST_PORT_COL_HEAD);

		Vector titleWidth = new Vector();
		titleWidth.addElement(new Integer(HOST_NAME_COLUMN_WIDTH));
		titleWidth.addElement(new Integer(HOST_PORT_COLUMN_WIDTH));

		// button flags understood by TableWithButtons
		int buttons = 28;
		// Any selection change rechecks whether the chosen row may be deleted.
		SelectionAdapter selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				int detail = event.detail;
				Widget widget = event.widget;
				tableEntrySelected();
			}
		};

		TableStyleInfo tableStyleInfo = new TableStyleInfo(titles, titleWidth,
				12, buttons, 0, 264);

		// After the table's content changes, the delete check is repeated only when a row is still
		// selected.
		ITableChanged tableChangedListener = new ITableChanged()
		{
			public void tableChanged(int count)
			{
				int selected = tableWithButtons.getTable().getSelectionIndex();
				if (selected > -1)
				{
					tableEntrySelected();
				}
			}
		};

		// The table must exist before populatePage, which fills it and selects rows in it.
		tableWithButtons = new TableWithButtons(composite, selectionListener,
				tableStyleInfo, tableChangedListener, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		tableWithButtons.setLayoutData(gd);

		populatePage();

		WFHelp.setHelp(composite, WebFacingPlugin.HELPPREFIX + "host0000");

		return composite;

	}

	public String[] getValues()
	{
		String rv[] = { "", "" };

		// The placeholder array is replaced by whatever the table reports as selected.
		rv = tableWithButtons.getSelectedValues();

		return rv;
	}

	protected void setInitialSelection(String[] values)
	{
		// Arrays of any other length are ignored, and the previous selection is kept.
		if (values.length == 2)
		{
			initialSelection[0] = values[0];
			initialSelection[1] = values[1];
		}
	}

	public int getLastUsedHostNum()
	{
		return this.lastUsedHostNum;
	}

	private void populatePage()
	{
		String[] entry =
		{ "", "" };
		HostPortEntry hostPortEntry = null;
		// Each committed entry is cloned, so edits touch only the copies and Cancel leaves
		// originalHostPortEntries as it was.
		hostPortEntries = new Vector();

		for (int i = 0; i < originalHostPortEntries.size(); i++)
		{
			hostPortEntries.addElement(((HostPortEntry) originalHostPortEntries
					.elementAt(i)).clone());
		}
		tableWithButtons.removeAll();
		for (int i = 0; i < hostPortEntries.size(); i++)
		{
			hostPortEntry = (HostPortEntry) hostPortEntries.elementAt(i);
			// Deleted entries stay in the list so they can be written out later, but they are not
			// shown as rows.
			if (!hostPortEntry.getAction().equals(DELETE_HOST_PORT))
			{
				entry[HOST_TABLE_COLUMN] = hostPortEntry.getUpdatedHost();
				entry[PORT_TABLE_COLUMN] = hostPortEntry.getUpdatedPort();
				tableWithButtons.add(entry);
			}
		}
		// highlight the item that was selected
		if (initialSelection != null && initialSelection.length > 0)
		{
			// entryExists gives the row index of the initial pair; that row is selected and then
			// run through the delete check.
			int i = tableWithButtons
					.entryExists(initialSelection);
			tableWithButtons.getTable().select(i);
			tableEntrySelected();
		}

		// With fewer than two rows, delete is disabled so at least one host remains.
		if (tableWithButtons.getTable().getItemCount() < 2)
		{
			tableWithButtons.enableDelete(false);
		}

	}

	/**
	 * Verifies a host name is current in the host port table
	 * 
	 * @return HostPortEntry object if found else return null
	 */
	public HostPortEntry findMatchingCurrentHostEntry(String hostname)
	{
		// Linear search of the committed entries by current host name, where the first match wins.
		// hostname must not be null, because equals is called on it.
		HostPortEntry hostPort = null;
		boolean found = false;

		if (originalHostPortEntries != null
				&& originalHostPortEntries.size() > 0)
		{
			for (int i = 0; (i < originalHostPortEntries.size()) && !found; i++)
			{
				hostPort = (HostPortEntry) originalHostPortEntries.elementAt(i);
				if (hostname.equals(hostPort.getUpdatedHost()))
				{
					found = true;
				}
			}
		}

		if (!found)
		{
			hostPort = null;
		}

		return hostPort;
	}

	/**
	 * Looks up a host name among the original host names in the host port
	 * table
	 * 
	 * @return HostPortEntry object if found else return null
	 */
	public HostPortEntry findMatchingOriginalHostEntry(String hostname)
	{
		// Same search, but keyed on the host name as first read from the properties, so it still
		// finds an entry whose host was later changed.
		HostPortEntry hostPort = null;
		boolean found = false;

		if (originalHostPortEntries != null
				&& originalHostPortEntries.size() > 0)
		{
			for (int i = 0; (i < originalHostPortEntries.size()) && !found; i++)
			{
				hostPort = (HostPortEntry) originalHostPortEntries.elementAt(i);
				if (hostname.equals(hostPort.getOriginalHost()))
				{
					found = true;
				}
			}
		}

		if (!found)
		{
			hostPort = null;
		}

		return hostPort;
	}

	// builds the host/port entries from the project properties, counting
	// how often each host is in use
	private void initializeHostPortTableEntries()
	{

		// This guard makes the scan run only once per dialog instance.
		if (tableInitialized)
		{
			return;
		}

		Enumeration e = projectProp.getAllHostIDs();
		HostPortEntry hostPortEntry = null;
		String[] ss =
		{ "", "" };

		String hostID = "";
		String id = "";

		while (e.hasMoreElements())
		{

			hostID = (String) e.nextElement();
			// The text after WFHOST in the ID must parse as an integer, or Integer.parseInt throws
			// NumberFormatException.
			id = hostID.substring(hostID.indexOf(WFAppProperties.WFHOST)
					+ WFAppProperties.WFHOST.length());
			if (Integer.parseInt(id) > lastUsedHostNum)
			{
				lastUsedHostNum = Integer.parseInt(id);
			}

			String key = "";
			String clHost = "";
			int count = 0;

			Vector clKeys = projectProp.getCLKeys();

			// Each CL key naming this host ID adds one use, and CL keys with no host count against
			// the default host. For example, a default host with two such CL keys ends with a
			// count of 3 after the extra increment below.
			for (int i = 0; (i < clKeys.size()); i++)
			{
				key = (String) clKeys.elementAt(i);
				clHost = projectProp.getCLHostID(key);
				if (clHost != null && clHost.length() > 0)
				{
					if (clHost.equals(hostID))
					{
						count++;
					}
				}
				else
				// this is default host
				{
					if (projectProp.getDefaultHost().equals(hostID))
					{
						count++;
					}
				}
			}

			// Being the default host counts as one use in itself.
			if (projectProp.getDefaultHost().equals(hostID))
			{
				count++;
			}

			hostPortEntry = null;
			if (hostID.length() > 0)
			{
				String originalHost = "";
				String originalPort = "";

				originalHost = projectProp.getHostName(hostID);
				originalPort = projectProp.getPortName(hostID);

				// If either the host or the port is missing, hostPortEntry stays null.
				if (originalHost != null && originalPort != null)
				{
					hostPortEntry = new HostPortEntry(hostID, originalHost,
							originalPort, originalHost, originalPort, "", count);
				}

				// we add an entry even if we cannot retrieve host from
				// properties, this way we can
				// delete it if it is no longer used.
				originalHostPortEntries.addElement(hostPortEntry);
			}
		}

		tableInitialized = true;

	}

	public void showAddDialogButton()
	{
		String[] values;
		String hostId;

		AddHostPortDialog dialog = new AddHostPortDialog(getShell(),
				tableWithButtons);
		int rc = dialog.open();

		if (rc == Window.OK)
		{
			values = dialog.getDialogValues();
			if (values != null && values.length > 0)
			{
				tableWithButtons.add(values);
				lastUsedHostNum++;
				// The new ID continues numbering from the highest suffix found. Its use count is
				// 0, so it can be deleted again.
				hostId = WFAppProperties.WFHOST
						+ String.valueOf(this.getLastUsedHostNum());
				HostPortEntry entry = new HostPortEntry(hostId, values[0],
						values[1], values[0], values[1], ADD_HOST_PORT, 0);
				hostPortEntries.addElement(entry);
			}
		}
	}

	public void showEditDialogButton()
	{
		String[] values;

		int index = tableWithButtons.getTable().getSelectionIndex();
		// Values of the row before editing; its old host name is what locates the working entry
		// afterwards.
		String[] beforeValues = tableWithButtons.getTableRowValues(index);

		projectProp.getHostID(beforeValues[0]);
		EditHostPortDialog dialog = new EditHostPortDialog(getShell(),
				tableWithButtons);
		int rc = dialog.open();

		if (rc == Window.OK)
		{
			values = dialog.getDialogValues();
			if (values != null && values.length > 0)
			{
				tableWithButtons.modify(values);

				HostPortEntry hostPort = null;
				boolean found = false;

				// The first working entry whose current host matches the old name gets the new
				// values and is marked as changed, even if it was added in this session.
				// updateProjectHostPort writes ADD and CHANGE entries the same way.
				for (int i = 0; (i < hostPortEntries.size()) && !found; i++)
				{
					hostPort = (HostPortEntry) hostPortEntries.elementAt(i);
					if (beforeValues[HOST_TABLE_COLUMN].equals(hostPort
							.getUpdatedHost()))
					{

						found = true;
						hostPort.setUpdatedHost(values[HOST_TABLE_COLUMN]);
						hostPort.setUpdatedPort(values[PORT_TABLE_COLUMN]);
						hostPort.setAction(CHANGE_HOST_PORT);
					}


				}

			}
		}
	}

	public void deleteTableEntry(Vector deletedValues)
	{
		String[] delValue;
		if (deletedValues != null && deletedValues.size() > 0)
		{
			boolean found = false;
			HostPortEntry hostPort;
			// Each deleted row is matched to the first working entry with that host. The entry's
			// host and port are cleared and it is marked for deletion, but it stays in the list so
			// its host ID can be blanked later.
			for (int index = 0; index < deletedValues.size(); index++)
			{
				delValue = (String[]) deletedValues.elementAt(index);
				found = false;
				for (int i = 0; (i < hostPortEntries.size()) && !found; i++)
				{
					hostPort = (HostPortEntry) hostPortEntries.elementAt(i);
					if (delValue[HOST_TABLE_COLUMN].equals(hostPort
							.getUpdatedHost()))
					{
						found = true;
						hostPort.setUpdatedHost("");
						hostPort.setUpdatedPort("");
						hostPort.setAction(DELETE_HOST_PORT);
					}
				}
			}
		}
		return;
	}

	/**
	 * @see Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId)
	{
		if (buttonId == IDialogConstants.OK_ID)
		{
			// get the value and save it
			returnValues = tableWithButtons.getSelectedValues();
			// The working list becomes the committed one by reference. close clears only the
			// hostPortEntries field, so the list survives for updateProjectHostPort.
			originalHostPortEntries = hostPortEntries;
		}
		super.buttonPressed(buttonId);
	}

	public String[] getDialogValues()
	{
		return returnValues;
	}

	protected void updateProjectHostPort(
			ProjectPropertiesWebDescriptor updProjectProp)
	{

		// The flag is set on every call, even when no entry carries an action.
		hostPortUpdated = true;
		HostPortEntry hostPort = null;
		String hostId = "";

		if (originalHostPortEntries != null
				&& originalHostPortEntries.size() > 0)
		{
			for (int i = 0; (i < originalHostPortEntries.size()); i++)
			{
				hostPort = (HostPortEntry) originalHostPortEntries.elementAt(i);
				hostId = hostPort.getOriginalHostId();
				// For changes and adds, the host ID property maps the new host name to the ID, and
				// host and port are stored under that ID. Deletions blank host and port under the
				// ID, and unchanged entries are skipped.
				if (hostPort.getAction().equals(CHANGE_HOST_PORT))
				{
					updProjectProp.getHostIDProperty().setProperty(
							hostPort.getUpdatedHost(), hostId);
					updProjectProp.setHostName(hostId, hostPort
							.getUpdatedHost());
					updProjectProp.setPortName(hostId, hostPort
							.getUpdatedPort());
				}
				else
				{
					if (hostPort.getAction().equals(ADD_HOST_PORT))
					{
						updProjectProp.getHostIDProperty().setProperty(
								hostPort.getUpdatedHost(), hostId);
						updProjectProp.setHostName(hostId, hostPort
								.getUpdatedHost());
						updProjectProp.setPortName(hostId, hostPort
								.getUpdatedPort());
					}
					else
					{
						if (hostPort.getAction().equals(DELETE_HOST_PORT))
						{
							updProjectProp.setHostName(hostId, "");
							updProjectProp.setPortName(hostId, "");
						}
					}
				}
			}
		}
		return;
	}

	protected boolean hostPortUpdated()
	{
		return hostPortUpdated;
	}

	private void tableEntrySelected()
	{
		// Recomputes whether delete is allowed for the selected row from the working list. A
		// selected host that is not in the list leaves delete enabled.
		String[] selectedValues = this.getValues();

		// keep delete enabled until we know otherwise
		tableWithButtons.enableDelete(true);

		// count the number of host/port entries we will have
		// to keep at least one host/port set active.
		int numActualHostEntries = 0;
		for (int i = 0; i < hostPortEntries.size(); i++)
		{
			HostPortEntry hostPort = (HostPortEntry) hostPortEntries
					.elementAt(i);
			if (hostPort.getAction().compareTo(DELETE_HOST_PORT) != 0)
			{
				numActualHostEntries++;
			}
		}

		boolean found = false;
		for (int i = 0; (i < hostPortEntries.size()) && !found; i++)
		{
			HostPortEntry hostPort = (HostPortEntry) hostPortEntries
					.elementAt(i);
			String hostName = hostPort.getUpdatedHost();
			if (hostName.equals(selectedValues[HOST_TABLE_COLUMN]))
			{
				found = true;

				// The delete button will be disabled if the selected entry
				// 1. is in use, or
				// 2. is the last remaining host entry and there are no
				// CL entries.

				if ((hostPort.getUseCount() > 0)
						|| (((numActualHostEntries == 1) && (projectProp
								.getCLKeys().size() == 0)) && (hostPort
								.getUseCount() == 0)))
				{
					tableWithButtons.enableDelete(false);
				}
			}
		}
	}

	@Override
	public boolean close()
	{
		// Drops the working copy; the committed entries stay available after the dialog closes.
		hostPortEntries = null;
		return super.close();
	}
}
