/*
 * Keeps an Eclipse form page in step with a server configuration's port settings: a host alias
 * table, an HTTP transport table, and text fields for several ports and the ORB bootstrap host.
 * User actions never change widgets directly; they run commands through execute(), the
 * configuration fires property change events, and the listener from addChangeListener updates the
 * tables and fields. The shared updating flag stops these paths from feeding each other: while a
 * handler holds it, programmatic text changes and repaint-driven selection updates return early.
 * Per-field errors are stored in validationErrLst, and validatePage adds a cross-field port
 * uniqueness check. Both setErrorMessage and getSaveStatus report the combined result.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.internal.command.AddHostAliasCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddHttpTransportCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditHostAliasCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditHttpTransportCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveHostAliasCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveHttpTransportCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigAdminHostPortCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigDrsClientPortCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigJmsServerDirectPortCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigJmsServerQueuedPortCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigOrbBootstrapHostCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigOrbBootstrapPortCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigSoapConnectorPortCommand;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.ws.ast.st.core.internal.util.FileUtil;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * <p>
 * Server editor page for the port settings of the configuration: host aliases,
 * http transports and the advanced port numbers.
 */
public class ConfigurationPortEditorPage extends ConfigurationBaseEditorPage
{

	/**
	 * Rows follow the order of the configuration's host alias list, so a row index can be passed
	 * straight to config.getHostAliasInfo and to the host alias commands.
	 */
	protected Table hostAliasTable;

	/**
	 * Index of the selected host alias row, or -1 when none; the edit and remove handlers do
	 * nothing while it is negative.
	 */
	protected int hostAliasSelectIndex = -1;

	/**
	 * Enabled only while a host alias row is selected; selectHostAlias and the remove handler keep
	 * it and the edit button in step.
	 */
	protected Button removeHostAliasButton;

	protected Button editHostAliasButton;

	/**
	 * Rows follow the order of the configuration's HTTP transport list, so a row index is also the
	 * index used by config.getHttpTransportInfo and the transport commands.
	 */
	protected Table httpTransportTable;

	/**
	 * Index of the selected transport row, or -1 when none; it gates the edit and remove transport
	 * buttons the same way as the host alias index.
	 */
	protected int httpTransportSelectIndex = -1;

	protected Button removeHttpTransportButton;

	protected Button editHttpTransportButton;
	
	/**
	 * Besides user edits, the "isEnableAdminClient" event turns this field on or off, and a
	 * disabled field is skipped by the port uniqueness check.
	 */
	protected Text adminHostPortText;

	protected Text soapConnectorPortText;

	protected Text drsClientPortText;

	protected Text jmsServerQueuedPortText;

	protected Text jmsServerDirectPortText;

	protected Text orbBootstrapPortText;

	/**
	 * The only non-numeric field; any text is accepted on input, and validatePage reports it when
	 * empty.
	 */
	protected Text orbBootstrapHostText;
	
	/**
	 * Kept in a field so disposePage can detach this same instance from the configuration.
	 */
	protected PropertyChangeListener pageListener;

	/**
	 * Must match the seven index constants below (0 to 6), because validatePage scans exactly this
	 * many slots.
	 */
	private static final int NUM_OF_VALIDATION_FIELDS = 7;

	/**
	 * One slot per editable field: null means its last input was accepted, otherwise it holds the
	 * localized error text. Modify listeners write it and validatePage reads it.
	 */
	protected String[] validationErrLst = new String[NUM_OF_VALIDATION_FIELDS];

	/**
	 * Slot positions in validationErrLst, one per field; validatePage lists stored errors in this
	 * index order.
	 */
	private static final int ADMIN_HOST_PORT_VALIDDATE_INDEX = 0;

	private static final int SOAP_CONNECTOR_PORT_VALIDATE_INDEX = 1;

	private static final int DRS_CLIENT_PORT_VALIDATE_INDEX = 2;

	private static final int JMS_SERVER_QUEUED_PORT_VALIDATE_INDEX = 3;

	private static final int JMS_SERVER_DIRECT_PORT_VALIDATE_INDEX = 4;

	private static final int ORB_BOOTSTRAP_PORT_VALIDDATE_INDEX = 5;

	private static final int ORB_BOOTSTRAP_HOST_VALIDATE_INDEX = 6;

	/**
	 * Add model listener so that the page fields are kept in sync with the
	 * configuration model.
	 */
	protected void addChangeListener()
	{
		// The base class registers its own listening first; this page then adds a listener for its
		// own properties.
		super.addChangeListener();

		// Table events are applied even while updating is true, so rows still appear after this
		// page's own add, edit and remove buttons run commands with the flag held. Field events
		// are dropped while updating, so a value a modify listener just sent to the model is not
		// written back into the field it came from, which would fire that listener again.
		pageListener = new PropertyChangeListener()
		{

			public void propertyChange(PropertyChangeEvent event)
			{

				// For host alias additions the new value is the HostAliasInfo to append as the
				// last row.
				if ("addHostAlias".equals(event.getPropertyName()))
				{

					HostAliasInfo curHostAliasInfo = (HostAliasInfo) event.getNewValue();

					addHostAlias(curHostAliasInfo);

				} else if ("removeHostAlias".equals(event.getPropertyName()))
				{

					// Removal events carry only the row index, in the new value.
					Integer curIndex = (Integer) event.getNewValue();

					removeHostAlias(curIndex.intValue());

				} else if ("editHostAlias".equals(event.getPropertyName()))
				{

					// Edit events carry the row index as the old value and the replacement info as
					// the new value.
					Integer oldIndex = (Integer) event.getOldValue();

					HostAliasInfo curHostAliasInfo = (HostAliasInfo) event.getNewValue();

					editHostAlias(oldIndex.intValue(), curHostAliasInfo);

				} else if ("addHttpTransport".equals(event.getPropertyName()))
				{

					// Transport events follow the same payload layout as the host alias events
					// above.
					HttpTransportInfo curHttpTransportInfo = (HttpTransportInfo) event.getNewValue();

					addHttpTransport(curHttpTransportInfo);

				} else if ("removeHttpTransport".equals(event.getPropertyName()))
				{

					Integer curIndex = (Integer) event.getNewValue();

					removeHttpTransport(curIndex.intValue());

				} else if ("editHttpTransport".equals(event.getPropertyName()))
				{

					Integer oldIndex = (Integer) event.getOldValue();

					HttpTransportInfo curHttpTransportInfo = (HttpTransportInfo) event.getNewValue();

					editHttpTransport(oldIndex.intValue(), curHttpTransportInfo);

				} else {


					// Returning here also skips the setErrorMessage call at the end; the handler
					// that set updating refreshes the message itself.
					if (updating)
						return;

					// The setText calls below fire the fields' modify listeners; with updating
					// held they return at once, so values coming from the model are not sent back
					// as commands.
					updating = true;

					if ("setOrbBootstrapPort".equals(event.getPropertyName()))
					{

						orbBootstrapPortText.setText(((Integer) event.getNewValue()).toString());


					} else if ("setOrbBootstrapHost".equals(event.getPropertyName()))
					{

						orbBootstrapHostText.setText((String) event.getNewValue());

					} else if ("setSoapConnectorPort".equals(event.getPropertyName()))
					{

						soapConnectorPortText.setText(((Integer) event.getNewValue()).toString());

					} else if ("setAdminHostPort".equals(event.getPropertyName()))
					{

						Integer curAdminPort = (Integer) event.getNewValue();

						// A null admin port is shown as an empty field rather than as text.
						adminHostPortText.setText((curAdminPort == null) ? "" : curAdminPort.toString());

					} 
					else if ("isEnableAdminClient".equals(event.getPropertyName()))
					{
						// Disabling the admin field also removes it from the uniqueness check in
						// checkPortNumber(List, Text), because that check skips disabled fields.
						adminHostPortText.setEnabled(((Boolean) event.getNewValue()).booleanValue());
					} 
					else if ("setDrsClientPort".equals(event.getPropertyName()))
					{

						drsClientPortText.setText(((Integer) event.getNewValue()).toString());

					} else if ("setJmsServerQueuedPort".equals(event.getPropertyName()))
					{

						jmsServerQueuedPortText.setText(((Integer) event.getNewValue()).toString());

					} else if ("setJmsServerDirectPort".equals(event.getPropertyName()))
					{

						jmsServerDirectPortText.setText(((Integer) event.getNewValue()).toString());

					}

					// Cleared only on this path; the early return above leaves the flag as the
					// outer handler set it.
					updating = false;

				}

				// Runs after every table event and every unblocked field event, so the page's
				// error line follows each model change.
				setErrorMessage(getValidationErrMsg());
			}
		};

		// Registered on config here and removed again in disposePage.
		config.addPropertyChangeListener(pageListener);
	}

	/**
	 * Add the given host alias to the list component and highlighted it
	 * 
	 * @param curHostAliasInfo - The host alias to be added.
	 */
	public void addHostAlias(HostAliasInfo curHostAliasInfo)
	{
		// A null info adds nothing and leaves the selection unchanged.
		if (curHostAliasInfo == null)
			return;

		String hostName = curHostAliasInfo.getHostName();

		String portStr = curHostAliasInfo.getPortStr();

		// The local variable shadows the field. The new row goes at the end, so its index is the
		// row count before insertion: with 2 rows the new alias becomes row 2 and is selected.
		int hostAliasSelectIndex = hostAliasTable.getItemCount();

		TableItem item = new TableItem(hostAliasTable, SWT.NONE, hostAliasSelectIndex);

		String[] s = { hostName, portStr };

		item.setText(s);

		// Storing the index lets edit and remove act on the new row without a click.
		this.hostAliasSelectIndex = hostAliasSelectIndex;

		hostAliasTable.select(hostAliasSelectIndex);
	}

	/**
	 * Add the new http transport into the table and highlighted it
	 * 
	 * @param curHttpTransportInfo - The http transport information object.
	 */
	public void addHttpTransport(HttpTransportInfo curHttpTransportInfo)
	{

		// A null info is ignored like in addHostAlias.
		if (curHttpTransportInfo == null)
			return;

		String hostName = curHttpTransportInfo.getHostName();

		int port = curHttpTransportInfo.getPort();

		boolean isSslEnabled = curHttpTransportInfo.isSslEnabled();


		// The row is appended, so its index equals the row count before the insertion.
		int httpTransportSelectIndex = httpTransportTable.getItemCount();

		TableItem item = new TableItem(httpTransportTable, SWT.NONE, httpTransportSelectIndex);

		// Three cell values, one per column created in createServerArea: host, port and SSL flag.
		String[] s = { hostName, String.valueOf(port), String.valueOf(isSslEnabled) };

		item.setText(s);

		this.httpTransportSelectIndex = httpTransportSelectIndex;

		httpTransportTable.select(httpTransportSelectIndex);
	}

	/**
	 * Verify whether the given port is unique or not.
	 * 
	 * @param portNumLst - The list of port number within the page. 
	 * @param curPortNumInt - The port number to check.
	 */
	public boolean checkPortNumber(List portNumLst, int curPortNumInt)
	{

		// With a null list nothing is compared or recorded, and the port counts as unique.
		boolean result = true;

		if (portNumLst != null)
		{

			try {

				Integer curPortNumInteger = new Integer(curPortNumInt);

				// The list holds every port seen so far in this validation pass. A first sighting
				// is recorded so later calls detect repeats: with [9080] in the list, 9080 returns
				// false and the list is unchanged, while 9081 returns true and is added.
				result = !portNumLst.contains(curPortNumInteger);

				if (result)
				{

					portNumLst.add(curPortNumInteger);

				}

			} catch (NumberFormatException e)
			{

				result = false;

			}

		}

		return result;

	}

	/**
	 * Verify whether the given port is unique or not.
	 * 
	 * @param portNumLst - The list of port number within the page. 
	 * @param textField - The text field with the actual port number.
	 */
	public boolean checkPortNumber(List portNumLst, Text textField)
	{

		boolean result = true;

		// A null or disabled field counts as unique and adds nothing to the list, so it cannot
		// collide with other ports.
		if (portNumLst != null && textField != null && textField.getEnabled())
		{

			try {

				String curPortNumStr = textField.getText();

				// Empty or non-numeric text makes parseInt throw, and the field then counts as not
				// unique, which adds to the shared failure result in validatePage.
				int curPortNumInt = Integer.parseInt(curPortNumStr);

				result = checkPortNumber(portNumLst, curPortNumInt);

			} catch (NumberFormatException e)
			{

				result = false;

			}

		}

		return result;

	}

	/**
	 * Replace the table entry at the given index and highlight it.
	 * 
	 * @param curIndex - The index of the entry to replace.
	 * @param curHostAliasInfo - The new host alias information.
	 */
	public void editHostAlias(int curIndex, HostAliasInfo curHostAliasInfo)
	{
		if (curHostAliasInfo == null)
			return;

		// An index outside the table leaves the table untouched.
		if (curIndex >= 0 && curIndex < hostAliasTable.getItemCount())
		{

			// Removing and re-inserting at the same index keeps the other rows in place: with 3
			// rows, editing index 1 replaces only the middle row and selects it.
			hostAliasTable.remove(curIndex);

			String curHostName = curHostAliasInfo.getHostName();

			String curPortStr = curHostAliasInfo.getPortStr();

			TableItem item = new TableItem(hostAliasTable, SWT.NONE, curIndex);

			String[] s = { curHostName, curPortStr };

			item.setText(s);

			this.hostAliasSelectIndex = curIndex;

			hostAliasTable.select(hostAliasSelectIndex);

		}

	}

	/**
	 * Replace the table entry at the given index and highlight it.
	 * 
	 * @param curIndex - The index of the entry to replace.
	 * @param curHttpTransportInfo - The new http transport information.
	 */
	public void editHttpTransport(int curIndex, HttpTransportInfo curHttpTransportInfo)
	{

		if (curHttpTransportInfo == null)
			return;

		// Same bounds rule as editHostAlias: out-of-range indices change nothing.
		if (curIndex >= 0 && curIndex < httpTransportTable.getItemCount())
		{

			httpTransportTable.remove(curIndex);

			String curHostName = curHttpTransportInfo.getHostName();

			int curPort = curHttpTransportInfo.getPort();

			boolean curIsSslEnabled = curHttpTransportInfo.isSslEnabled();

			boolean curIsExternal = curHttpTransportInfo.isExternal();

			TableItem item = new TableItem(httpTransportTable, SWT.NONE, curIndex);

			// Four cell values are built here, including the external flag.
			String[] s = { curHostName, String.valueOf(curPort), String.valueOf(curIsSslEnabled),
					String.valueOf(curIsExternal) };

			item.setText(s);

			this.httpTransportSelectIndex = curIndex;

			httpTransportTable.select(httpTransportSelectIndex);

		}

	}

	/**
	 * Joins all current validation errors into one string, or returns null when validatePage finds
	 * none.
	 */
	protected String getValidationErrMsg()
	{

		List errMsgLst = validatePage();

		String errMsg = null;

		if (errMsgLst.size() > 0)
		{

			// The platform line separator goes between messages but not before the first: ["A",
			// "B"] becomes "A", separator, "B".
			String lineSeparator = System.getProperty("line.separator");

			StringBuffer errMsgBuf = new StringBuffer();

			Iterator errMsgIter = errMsgLst.iterator();

			boolean isSkipLineSeparator = true;

			while (errMsgIter.hasNext())
			{

				String curErrMsg = (String) errMsgIter.next();

				if (isSkipLineSeparator)
				{

					isSkipLineSeparator = false;

				} else {

					errMsgBuf.append(lineSeparator);

				}

				errMsgBuf.append(curErrMsg);

			}

			errMsg = errMsgBuf.toString();

		}

		return errMsg;

	}

	/**
	 * @return -- Returns one error IStatus per validation error of this editor
	 * 			page, or null if no error messages are found.
	 */
	public IStatus[] getSaveStatus()
	{

		// Turns the same error list used for the page's error line into statuses for the save
		// check.
		List errMsgLst = validatePage();

		IStatus[] resultStatus = null;

		if (errMsgLst.size() > 0)
		{

			resultStatus = new IStatus[errMsgLst.size()];

			int index = 0;

			String curErrMsg = null;

			for (Iterator errMsgIter = errMsgLst.iterator(); errMsgIter.hasNext();)
			{

				curErrMsg = (String) errMsgIter.next();

				// Each message becomes an ERROR status with this plug-in's id, code 0 and no
				// exception, kept in list order.
				resultStatus[index++] = new Status(IStatus.ERROR,
						"com.ibm.etools.websphere.tools.v51", 0, curErrMsg, null);

			}

			return resultStatus;

		}

		// Null, not an empty array, when there are no errors.
		return resultStatus;

	}

	/**
	 * Shows a boxed integer from the model in a text field, or blanks and disables the field when
	 * there is no usable value.
	 */
	private void initIntegerField(Text textField, Integer inputInt, boolean isPositiveOnly,
			boolean isForceDisabled)
	{
		if (textField == null)
			return;

		// Null, or a negative value when isPositiveOnly is set, gives an empty, disabled field;
		// zero passes this test. For example -1 gives a blank, disabled field, and 0 shows "0".
		if ((inputInt == null) || (isPositiveOnly && (inputInt.intValue() < 0)))
		{
			textField.setText("");
			textField.setEnabled(false);
		} else {
			textField.setText(inputInt.toString());
			// With a value present, isForceDisabled can still keep the field read-only.
			textField.setEnabled((isForceDisabled) ? false : true);
		}


	}

	/**
	 * Same rules for a primitive int, where only the sign test can blank the field.
	 */
	private void initIntegerField(Text textField, int inputInt, boolean isPositiveOnly,
			boolean isForceDisabled)
	{
		if (textField == null)
			return;

		if (isPositiveOnly && (inputInt < 0))
		{
			textField.setText("");
			textField.setEnabled(false);
		} else {
			textField.setText(new StringBuffer(String.valueOf(inputInt)).toString());
			textField.setEnabled((isForceDisabled) ? false : true);
		}
	}

	/**
	 * A null string blanks and disables the field; any other string, even empty, is shown and
	 * enabled unless forced off.
	 */
	private void initTextField(Text textField, String curText, boolean isForceDisabled)
	{
		if (textField == null)
			return;

		if (curText == null)
		{
			textField.setText("");
			textField.setEnabled(false);
		} else {
			textField.setText(curText);
			textField.setEnabled((isForceDisabled) ? false : true);
		}

	}

	/**
	 * Reports true unconditionally; the base class decides what a scoped page means.
	 */
	protected boolean isScoped()
	{
		return true;
	}
	
	/**
	 * Remove the host alias from the host alias table.
	 */ 
	public void removeHostAlias(int hostAliasSelectIndex)
	{

		// Only removes the row; the index comes from a model removal event. The selection is then
		// cleared so edit and remove stay inert until the user selects again.
		hostAliasTable.remove(hostAliasSelectIndex);

		this.hostAliasSelectIndex = -1;

	}
	
	/**
	 * Remove the http transport from the table and clear the selection.
	 */
	public void removeHttpTransport(int httpTransportSelectIndex)
	{

		// Same as removeHostAlias for the transport table.
		httpTransportTable.remove(httpTransportSelectIndex);

		this.httpTransportSelectIndex = -1;

	}

	/*
	 * 1) Check the selection and identify the index of the current selection
	 * 2) Enable/disable the remove, edit button based on whether there is a valid
	 * 	selection
	 */
	/**
	 * Select the index and active the button based on validation.
	 */
	protected void selectHostAlias()
	{

		try {

			// getSelectionIndex returns -1 when nothing is selected, which disables both buttons
			// below.
			hostAliasSelectIndex = hostAliasTable.getSelectionIndex();

			if (hostAliasSelectIndex > -1)
			{
				removeHostAliasButton.setEnabled(true);

				editHostAliasButton.setEnabled(true);

			} else {
				removeHostAliasButton.setEnabled(false);

				editHostAliasButton.setEnabled(false);

			}

		} catch (Exception e)
		{
			// Any failure while reading the selection is treated as no selection, with both
			// buttons disabled.
			hostAliasSelectIndex = -1;
			removeHostAliasButton.setEnabled(false);
			editHostAliasButton.setEnabled(false);

		}
	}

	/**
	 * Select the current index and active the corresponding button.
	 */
	protected void selectHttpTransport()
	{

		try {

			// Mirrors selectHostAlias for the transport table and its two buttons.
			httpTransportSelectIndex = httpTransportTable.getSelectionIndex();

			if (httpTransportSelectIndex > -1)
			{
				removeHttpTransportButton.setEnabled(true);

				editHttpTransportButton.setEnabled(true);

			} else {
				removeHttpTransportButton.setEnabled(false);

				editHttpTransportButton.setEnabled(false);
			}

		} catch (Exception e)
		{
			// Same fallback as for host aliases: no selection, buttons off.
			httpTransportSelectIndex = -1;
			removeHttpTransportButton.setEnabled(false);
			editHttpTransportButton.setEnabled(false);
		}
	}

	/* 
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus()
	{

	}

	/**
	 * A page validation method.
	 * 
	 * @return List - The valid error message.
	 */
	public List validatePage()
	{

		// Starts with the per-field errors stored by the modify listeners, in slot order.
		List errMsgLst = new ArrayList();

		for (int i = 0; i < NUM_OF_VALIDATION_FIELDS; i++)
		{

			if (validationErrLst[i] != null)
				errMsgLst.add(validationErrLst[i]);

		}

		// One list shared by every check below, so any port used twice across fields and
		// transports is caught.
		List portNumLst = new ArrayList();

		// Uses &= rather than && so every field is still checked and recorded after an earlier
		// failure.
		boolean result = checkPortNumber(portNumLst, orbBootstrapPortText);

		result &= checkPortNumber(portNumLst, soapConnectorPortText);

		result &= checkPortNumber(portNumLst, adminHostPortText);

		result &= checkPortNumber(portNumLst, drsClientPortText);

		result &= checkPortNumber(portNumLst, jmsServerQueuedPortText);

		result &= checkPortNumber(portNumLst, jmsServerDirectPortText);

		// The admin port is read from the configuration, not from the text field, for the
		// transport comparison below.
		Integer adminPortNumInt = config.getAdminHostPort();

		Vector httpPortLst = config.getHttpTransportLst();

		if (httpPortLst != null)
		{

			Iterator httpPortIter = httpPortLst.iterator();

			while (httpPortIter.hasNext())
			{

				HttpTransportInfo curHttpTransportInfo = (HttpTransportInfo) httpPortIter.next();

				int curHttpPort = curHttpTransportInfo.getPort();

				// checkPortNumber runs first, so the transport port is recorded even when the
				// exception applies. A transport port equal to the admin port is allowed: with
				// admin 9060 already recorded, a transport on 9060 fails the uniqueness test but
				// matches adminPortNumInt, so result stays true.
				result &= checkPortNumber(portNumLst, curHttpPort) || new Integer(curHttpPort).equals(adminPortNumInt);

			}

		}

		if (!result)
		{

			// One message covers any number of duplicate or unparsable ports.
			errMsgLst.add(WebSphereUIPlugin.getResourceStr("L-PortsNotUnique")); //$NON-NLS-1$

		}

		// A null or empty ORB bootstrap host is reported here, since its modify listener accepts
		// any text.
		if (orbBootstrapHostText != null
				&& (orbBootstrapHostText.getText() == null || orbBootstrapHostText
						.getText().length() <= 0))
		{

			errMsgLst.add(WebSphereUIPlugin
					.getResourceStr("L-OrbBootstrapHostEmpty")); //$NON-NLS-1$

		}

		return errMsgLst;
	}

	/**
	 * Create the those port editor field within the cell composite.
	 */
	protected void createCellArea(Composite parentPage)
	{

		// The cell-level composite comes from the base class together with its description text.
		Composite composite = createCellComposite(parentPage, null,
				WebSpherePluginV51.getResourceStr("L-PortCellDescription"));

		// Lets the form toolkit draw borders around the flat widgets in this composite.
		toolkit.paintBordersFor(composite);

		// The same help system instance is used to attach context help to each control below.
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();

		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.cepo0000");

		Label hostAliasLabel = toolkit.createLabel(composite, WebSphereUIPlugin
				.getResourceStr("L-HostAliasList")); //$NON-NLS-1$

		// The label spans three grid columns, giving a full row above the table and its buttons.
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);

		data.horizontalSpan = 3;

		hostAliasLabel.setLayoutData(data);

		// Create Table object
		hostAliasTable = toolkit.createTable(composite, SWT.FULL_SELECTION | SWT.V_SCROLL);

		hostAliasTable.setHeaderVisible(true);

		hostAliasTable.setLinesVisible(true);

		TableColumn col = new TableColumn(hostAliasTable, SWT.NONE);

		col.setText(WebSphereUIPlugin.getResourceStr("L-HostNameTableColumn")); //$NON-NLS-1$

		TableLayout tLayout = new TableLayout();

		// Two columns with equal weight 1, minimum widths 100 and 60, both resizable.
		ColumnWeightData cLayout = new ColumnWeightData(1, 100, true);

		tLayout.addColumnData(cLayout);

		col = new TableColumn(hostAliasTable, SWT.NONE);

		col.setText(WebSphereUIPlugin.getResourceStr("L-PortTableColumn")); //$NON-NLS-1$

		cLayout = new ColumnWeightData(1, 60, true);

		tLayout.addColumnData(cLayout);

		// The table takes two grid columns and the button column takes the third; the height hint
		// keeps it a few rows tall.
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);

		data.heightHint = 70;

		data.horizontalSpan = 2;

		hostAliasTable.setLayoutData(data);

		hostAliasTable.setLayout(tLayout);

		// There is no selection listener; selection state is re-read whenever the table repaints,
		// which follows a click. That keeps the edit and remove buttons and hostAliasSelectIndex
		// current.
		hostAliasTable.addListener(SWT.Paint, new Listener()
		{
			public void handleEvent(Event e)
			{

				// Repaints during an update, such as rows being added by the model listener, do
				// not touch the selection state.
				if (updating)
					return;

				updating = true;

				selectHostAlias();

				updating = false;
			}
		});

		whs.setHelp(hostAliasTable, "com.ibm.etools.websphere.tools.v51.cepo0001");

		Composite buttonComp = toolkit.createComposite(composite);

		GridLayout layout = new GridLayout();

		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5; 
		buttonComp.setLayout(layout);

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);

		buttonComp.setLayoutData(data);

		toolkit.paintBordersFor(buttonComp);

		Button addButton = toolkit.createButton(buttonComp, WebSphereUIPlugin
				.getResourceStr("L-Add"), SWT.PUSH);

		data = new GridData(GridData.FILL_HORIZONTAL);

		data.widthHint = 80;

		addButton.setLayoutData(data);

		addButton.addSelectionListener(new SelectionAdapter()
		{

			public void widgetSelected(SelectionEvent e)
			{
				if (updating)
					return;

				updating = true;

				// A new alias is entered in a dialog; only an OK return code changes anything.
				HostAliasDialog dialog = new HostAliasDialog(buttonComp.getShell());

				dialog.open();

				if (dialog.getReturnCode() == Window.OK)
				{

					// Only the model is changed here; the resulting "addHostAlias" event adds and
					// selects the row, because table events are not blocked by updating.
					execute(new AddHostAliasCommand(config, dialog.getHostAliasInfo()));

				}

				// The error line is refreshed here because the model listener skips it only for
				// field events.
				setErrorMessage(getValidationErrMsg());

				updating = false;
			}

		});

		whs.setHelp(addButton, "com.ibm.etools.websphere.tools.v51.cepo0002");

		editHostAliasButton = toolkit.createButton(buttonComp, WebSphereUIPlugin
				.getResourceStr("L-Edit"), SWT.PUSH); //$NON-NLS-1$

		editHostAliasButton.setEnabled(false);

		data = new GridData(GridData.FILL_HORIZONTAL);

		editHostAliasButton.setLayoutData(data);

		editHostAliasButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// Nothing happens without a selected row.
				if (updating || hostAliasSelectIndex < 0)
					return;

				updating = true;

				// Looks up the entry by row index, which relies on the rows matching the
				// configuration's list order.
				HostAliasInfo curHostAliasInfo = config.getHostAliasInfo(hostAliasSelectIndex);

				if (curHostAliasInfo != null)
				{

					// The dialog opens filled with the current values of the selected entry.
					HostAliasDialog dialog = new HostAliasDialog(buttonComp.getShell(), curHostAliasInfo);

					dialog.open();

					if (dialog.getReturnCode() == Window.OK)
					{

						// The model's "editHostAlias" event then replaces the row in place.
						execute(new EditHostAliasCommand(config, hostAliasSelectIndex, dialog
								.getHostAliasInfo()));

					}

				} else if (Logger.isLog())
				{

					// Reached only when logging is on and no entry exists at the selected index;
					// the dialog is not shown.
					Logger.println(1, this, "createPartControl()",
							"Error: cannot find the http transport info");

				}

				setErrorMessage(getValidationErrMsg());

				updating = false;

			}
		});

		whs.setHelp(editHostAliasButton, "com.ibm.etools.websphere.tools.v51.cepo0004");

		removeHostAliasButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Remove"),
				SWT.PUSH); //$NON-NLS-1$

		removeHostAliasButton.setEnabled(false);

		data = new GridData(GridData.FILL_HORIZONTAL);

		removeHostAliasButton.setLayoutData(data);

		removeHostAliasButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				if (updating || hostAliasSelectIndex < 0)
					return;

				updating = true;

				// The model's "removeHostAlias" event removes the row.
				execute(new RemoveHostAliasCommand(config, hostAliasSelectIndex));

				// The selected row no longer exists, so the selection is cleared and both buttons
				// are disabled until a new click.
				hostAliasSelectIndex = -1;

				editHostAliasButton.setEnabled(false);

				removeHostAliasButton.setEnabled(false);

				setErrorMessage(getValidationErrMsg());

				updating = false;

			}
		});

		whs.setHelp(removeHostAliasButton, "com.ibm.etools.websphere.tools.v51.cepo0003");

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);

		data.horizontalSpan = 3;

		// An empty label spanning three columns adds a blank row before the port fields.
		Label emptyLineLabel = toolkit.createLabel(composite, "");

		emptyLineLabel.setLayoutData(data);

		// A two-column grid holds a label and text field pair for the admin host port.
		Composite advancedPortComposite = toolkit.createComposite(composite);

		layout = new GridLayout();

		layout.numColumns = 2;
		layout.marginHeight = 2;
		layout.marginWidth = 2;
		layout.verticalSpacing = 6;
		layout.horizontalSpacing = 5; 
		advancedPortComposite.setLayout(layout);

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);

		data.horizontalSpan = 2;

		advancedPortComposite.setLayoutData(data);

		toolkit.paintBordersFor(advancedPortComposite);

		toolkit
				.createLabel(
						advancedPortComposite,
						new StringBuffer(String.valueOf(WebSphereUIPlugin
								.getResourceStr("L-AdminHostPort"))).append(":").toString()); //$NON-NLS-1$ //$NON-NLS-2$

		adminHostPortText = toolkit.createText(advancedPortComposite, ""); //$NON-NLS-1$

		data = new GridData(GridData.FILL_HORIZONTAL);

		adminHostPortText.setLayoutData(data);

		// The value reaches the model only when it is a positive integer; otherwise the slot holds
		// the error and the model keeps its previous value.
		adminHostPortText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{

				if (updating)
					return;

				updating = true;

				try {

					// Empty or non-numeric text throws NumberFormatException here.
					Integer portNum = new Integer(adminHostPortText.getText());

					// Zero and negative values are sent down the same error path as unparsable
					// text: "0" and "abc" both produce the invalid-port message.
					if (portNum.intValue() <= 0)
					{

						throw new NumberFormatException();

					}

					// While updating is held, the model's "setAdminHostPort" event returns early
					// and does not rewrite this field.
					execute(new SetConfigAdminHostPortCommand(config, portNum));

					validationErrLst[ADMIN_HOST_PORT_VALIDDATE_INDEX] = null;

				} catch (NumberFormatException e1)
				{

					// The error text names the field by its label with the "&" token removed, and
					// the invalid text stays in the field for the user to correct.
					String fieldName = WebSphereUIPlugin.getResourceStr("L-AdminHostPort"); //$NON-NLS-1$

					fieldName = FileUtil.removeToken(fieldName, "&");

					validationErrLst[ADMIN_HOST_PORT_VALIDDATE_INDEX] = WebSphereUIPlugin.getResourceStr(
							"L-GeneralInvalidPort", fieldName); //$NON-NLS-1$

				}

				// Refreshed after every keystroke, so the error line clears as soon as the text
				// becomes valid.
				setErrorMessage(getValidationErrMsg());

				updating = false;
			}
		});

		whs.setHelp(adminHostPortText, "com.ibm.etools.websphere.tools.v51.cepo0015");

	}

	/**
	 * Nothing is placed in the node area of this page.
	 */
	protected void createNodeArea(Composite parentPage)
	{


	}

	/**
	 * Create all those port editor fields within the server composite object.
	 */
	protected void createServerArea(Composite parentPage)
	{

		// The server-level composite comes from the base class and holds the transport table and
		// the advanced port fields.
		Composite composite = createServerComposite(parentPage, null, WebSpherePluginV51
				.getResourceStr("L-PortServerDescription")); //$NON-NLS-1$

		toolkit.paintBordersFor(composite);

		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();

		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.cewe0000");

		Label httpTransportLabel = toolkit.createLabel(composite, WebSphereUIPlugin
				.getResourceStr("L-HttpTransportList")); //$NON-NLS-1$

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);

		data.horizontalSpan = 3;

		httpTransportLabel.setLayoutData(data);

		// Create Table object

		httpTransportTable = toolkit.createTable(composite, SWT.FULL_SELECTION | SWT.V_SCROLL);

		httpTransportTable.setHeaderVisible(true);

		httpTransportTable.setLinesVisible(true);

		// Three columns, each with weight 10, share the width equally above minimum widths of 100,
		// 60 and 60.
		TableLayout tLayout = new TableLayout();

		TableColumn col = new TableColumn(httpTransportTable, SWT.NONE);

		col.setText(WebSphereUIPlugin.getResourceStr("L-HostNameTableColumn")); //$NON-NLS-1$

		ColumnWeightData cLayout = new ColumnWeightData(10, 100, true);

		tLayout.addColumnData(cLayout);

		col = new TableColumn(httpTransportTable, SWT.NONE);

		col.setText(WebSphereUIPlugin.getResourceStr("L-PortTableColumn")); //$NON-NLS-1$

		cLayout = new ColumnWeightData(10, 60, true);

		tLayout.addColumnData(cLayout);

		col = new TableColumn(httpTransportTable, SWT.NONE);

		col.setText(WebSphereUIPlugin.getResourceStr("L-SslEnabledTableColumn")); //$NON-NLS-1$

		cLayout = new ColumnWeightData(10, 60, true);

		tLayout.addColumnData(cLayout);

		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);

		data.heightHint = 70;

		// Spans two grid columns, leaving the third for the button column, as in the host alias
		// area.
		data.horizontalSpan = 2;

		httpTransportTable.setLayoutData(data);

		httpTransportTable.setLayout(tLayout);

		// As with the host alias table, repainting re-reads the selection and updates the edit and
		// remove transport buttons.
		httpTransportTable.addListener(SWT.Paint, new Listener()
		{

			public void handleEvent(Event e)
			{

				if (updating)
					return;

				updating = true;

				selectHttpTransport();

				updating = false;

			}

		});

		whs.setHelp(httpTransportTable, "com.ibm.etools.websphere.tools.v51.cepo0005");

		Composite buttonComp = toolkit.createComposite(composite);

		GridLayout layout = new GridLayout();

		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5; 
		buttonComp.setLayout(layout);

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);

		buttonComp.setLayoutData(data);

		Button addButton = toolkit.createButton(buttonComp, WebSphereUIPlugin
				.getResourceStr("L-Add2"), SWT.PUSH);

		data = new GridData(GridData.FILL_HORIZONTAL);

		data.widthHint = 80;

		addButton.setLayoutData(data);

		addButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{

				if (updating)
					return;

				updating = true;

				// A new transport is entered in a dialog; the row is added by the model's
				// "addHttpTransport" event after the command runs.
				HttpTransportDialog dialog = new HttpTransportDialog(buttonComp.getShell());

				dialog.open();

				if (dialog.getReturnCode() == Window.OK)
				{

					execute(new AddHttpTransportCommand(config, dialog.getHttpTransportInfo()));

				}

				setErrorMessage(getValidationErrMsg());

				updating = false;

			}
		});

		whs.setHelp(addButton, "com.ibm.etools.websphere.tools.v51.cepo0006");

		editHttpTransportButton = toolkit.createButton(buttonComp, WebSphereUIPlugin
				.getResourceStr("L-Edit2"), SWT.PUSH);

		editHttpTransportButton.setEnabled(false);

		data = new GridData(GridData.FILL_HORIZONTAL);

		editHttpTransportButton.setLayoutData(data);

		editHttpTransportButton.addSelectionListener(new SelectionAdapter()
		{

			public void widgetSelected(SelectionEvent e)
			{

				// Requires a selected transport row.
				if (updating || httpTransportSelectIndex < 0)
					return;

				updating = true;

				// The dialog opens filled with the configuration's entry at the selected index.
				HttpTransportInfo curHttpTransportInfo = config
						.getHttpTransportInfo(httpTransportSelectIndex);

				if (curHttpTransportInfo != null)
				{

					HttpTransportDialog dialog = new HttpTransportDialog(buttonComp.getShell(),
							curHttpTransportInfo);

					dialog.open();

					if (dialog.getReturnCode() == Window.OK)
					{

						execute(new EditHttpTransportCommand(config, httpTransportSelectIndex, dialog
								.getHttpTransportInfo()));

					}

				} else if (Logger.isLog())
				{

					// Reached only when logging is on and no transport exists at that index.
					Logger.println(1, this, "createPartControl()",
							"Error: cannot find the http transport info");

				}

				setErrorMessage(getValidationErrMsg());

				updating = false;

			}

		});

		whs.setHelp(editHttpTransportButton, "com.ibm.etools.websphere.tools.v51.cepo0008");

		removeHttpTransportButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Remove"),
				SWT.PUSH);

		removeHttpTransportButton.setEnabled(false);

		data = new GridData(GridData.FILL_HORIZONTAL);

		removeHttpTransportButton.setLayoutData(data);

		removeHttpTransportButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				if (updating || httpTransportSelectIndex < 0)
					return;

				updating = true;

				// The row itself is removed by the model's "removeHttpTransport" event.
				execute(new RemoveHttpTransportCommand(config, httpTransportSelectIndex));

				// Clears the selection and disables both buttons because the selected row is gone.
				httpTransportSelectIndex = -1;

				editHttpTransportButton.setEnabled(false);

				removeHttpTransportButton.setEnabled(false);

				setErrorMessage(getValidationErrMsg());

				updating = false;

			}
		});

		whs.setHelp(removeHttpTransportButton, "com.ibm.etools.websphere.tools.v51.cepo0007");

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);

		data.horizontalSpan = 3;

		// Blank spacer row before the advanced port section.
		toolkit.createLabel(composite, "").setLayoutData(data);
		
		// create advanced port setting section
		
		Label advancedLabel = toolkit.createLabel(composite,
				WebSphereUIPlugin.getResourceStr("L-AdvancedPortNumGroup")); //$NON-NLS-1$

		// The section heading spans all three grid columns.
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		advancedLabel.setLayoutData(data);


		Composite advancedPortComposite = toolkit.createComposite(composite);

		layout = new GridLayout();

		layout.numColumns = 2;
		layout.marginHeight = 2;
		layout.marginWidth = 2;
		layout.verticalSpacing = 6;
		layout.horizontalSpacing = 5; 
		advancedPortComposite.setLayout(layout);

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);

		data.horizontalSpan = 2;

		// Indents the advanced fields under their heading.
		data.horizontalIndent = 20;

		advancedPortComposite.setLayoutData(data);

		toolkit.paintBordersFor(advancedPortComposite);

		toolkit
				.createLabel(
						advancedPortComposite,
						new StringBuffer(String.valueOf(WebSpherePluginV51
								.getResourceStr("L-SoapConnectorPort"))).append(":").toString()); //$NON-NLS-1$ //$NON-NLS-2$

		soapConnectorPortText = toolkit.createText(advancedPortComposite, ""); //$NON-NLS-1$

		data = new GridData(GridData.FILL_HORIZONTAL);

		soapConnectorPortText.setLayoutData(data);

		// Same rules as the admin port listener: only a positive integer reaches the model, and
		// anything else stores the invalid-port message in its slot.
		soapConnectorPortText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{

				if (updating)
					return;

				updating = true;

				try {

					// Throws NumberFormatException for empty or non-numeric text, which is caught
					// below.
					int portNum = Integer.parseInt(soapConnectorPortText.getText());

					if (portNum <= 0)
					{

						throw new NumberFormatException();

					}

					execute(new SetConfigSoapConnectorPortCommand(config, portNum));

					validationErrLst[SOAP_CONNECTOR_PORT_VALIDATE_INDEX] = null;

				} catch (NumberFormatException e1)
				{

					String fieldName = WebSpherePluginV51.getResourceStr("L-SoapConnectorPort"); //$NON-NLS-1$

					fieldName = FileUtil.removeToken(fieldName, "&");

					validationErrLst[SOAP_CONNECTOR_PORT_VALIDATE_INDEX] = WebSphereUIPlugin.getResourceStr(
							"L-GeneralInvalidPort", fieldName); //$NON-NLS-1$

				}

				setErrorMessage(getValidationErrMsg());

				updating = false;

			}
		});

		whs.setHelp(soapConnectorPortText, "com.ibm.etools.websphere.tools.v51.cepo0010");
		
		toolkit
				.createLabel(advancedPortComposite,
						new StringBuffer(String.valueOf(WebSpherePluginV51.getResourceStr("L-DrsClientPort"))) //$NON-NLS-1$
								.append(":").toString()); //$NON-NLS-1$

		drsClientPortText = toolkit.createText(advancedPortComposite, ""); //$NON-NLS-1$

		data = new GridData(GridData.FILL_HORIZONTAL);

		drsClientPortText.setLayoutData(data);

		// Same positive-integer rule and error handling as the other port fields, using its own
		// slot.
		drsClientPortText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{

				if (updating)
					return;

				updating = true;

				try {

					int portNum = Integer.parseInt(drsClientPortText.getText());

					if (portNum <= 0)
					{

						throw new NumberFormatException();

					}

					execute(new SetConfigDrsClientPortCommand(config, portNum));

					validationErrLst[DRS_CLIENT_PORT_VALIDATE_INDEX] = null;

				} catch (NumberFormatException e1)
				{

					String fieldName = WebSpherePluginV51.getResourceStr("L-DrsClientPort"); //$NON-NLS-1$

					fieldName = FileUtil.removeToken(fieldName, "&");

					validationErrLst[DRS_CLIENT_PORT_VALIDATE_INDEX] = WebSphereUIPlugin.getResourceStr(
							"L-GeneralInvalidPort", fieldName); //$NON-NLS-1$

				}

				setErrorMessage(getValidationErrMsg());

				updating = false;

			}
		});

		whs.setHelp(drsClientPortText, "com.ibm.etools.websphere.tools.v51.cepo0011");

		toolkit
				.createLabel(
						advancedPortComposite,
						new StringBuffer(String.valueOf(WebSpherePluginV51
								.getResourceStr("L-JmsServerQueuedPort"))).append(":").toString()); //$NON-NLS-1$ //$NON-NLS-2$

		jmsServerQueuedPortText = toolkit.createText(advancedPortComposite, ""); //$NON-NLS-1$

		data = new GridData(GridData.FILL_HORIZONTAL);

		jmsServerQueuedPortText.setLayoutData(data);

		// Same positive-integer rule, writing errors to the queued-port slot.
		jmsServerQueuedPortText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{

				if (updating)
					return;

				updating = true;

				try {

					int portNum = Integer.parseInt(jmsServerQueuedPortText.getText());

					if (portNum <= 0)
					{

						throw new NumberFormatException();

					}

					execute(new SetConfigJmsServerQueuedPortCommand(config, portNum));

					validationErrLst[JMS_SERVER_QUEUED_PORT_VALIDATE_INDEX] = null;

				} catch (NumberFormatException e1)
				{

					String fieldName = WebSpherePluginV51.getResourceStr("L-JmsServerQueuedPort"); //$NON-NLS-1$

					fieldName = FileUtil.removeToken(fieldName, "&");

					validationErrLst[JMS_SERVER_QUEUED_PORT_VALIDATE_INDEX] = WebSphereUIPlugin.getResourceStr(
							"L-GeneralInvalidPort", fieldName); //$NON-NLS-1$

				}

				setErrorMessage(getValidationErrMsg());

				updating = false;

			}
		});

		whs.setHelp(jmsServerQueuedPortText, "com.ibm.etools.websphere.tools.v51.cepo0012");

		toolkit
				.createLabel(
						advancedPortComposite,
						new StringBuffer(String.valueOf(WebSpherePluginV51
								.getResourceStr("L-JmsServerDirectPort"))).append(":").toString()); //$NON-NLS-1$ //$NON-NLS-2$

		jmsServerDirectPortText = toolkit.createText(advancedPortComposite, ""); //$NON-NLS-1$

		data = new GridData(GridData.FILL_HORIZONTAL);

		jmsServerDirectPortText.setLayoutData(data);

		// Same positive-integer rule, writing errors to the direct-port slot.
		jmsServerDirectPortText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{

				if (updating)
					return;

				updating = true;

				try {

					int portNum = Integer.parseInt(jmsServerDirectPortText.getText());

					if (portNum <= 0)
					{

						throw new NumberFormatException();

					}

					execute(new SetConfigJmsServerDirectPortCommand(config, portNum));

					validationErrLst[JMS_SERVER_DIRECT_PORT_VALIDATE_INDEX] = null;

				} catch (NumberFormatException e1)
				{

					String fieldName = WebSpherePluginV51.getResourceStr("L-JmsServerDirectPort"); //$NON-NLS-1$

					fieldName = FileUtil.removeToken(fieldName, "&");

					validationErrLst[JMS_SERVER_DIRECT_PORT_VALIDATE_INDEX] = WebSphereUIPlugin.getResourceStr(
							"L-GeneralInvalidPort", fieldName); //$NON-NLS-1$

				}

				setErrorMessage(getValidationErrMsg());

				updating = false;

			}
		});

		whs.setHelp(jmsServerDirectPortText, "com.ibm.etools.websphere.tools.v51.cepo0013");

		// The ORB bootstrap port and host sit together in a group with their own two-column grid.
		Group orbBootstrapGroup = createGroup(advancedPortComposite, WebSphereUIPlugin
				.getResourceStr("L-OrbBootstrapSettings")); //$NON-NLS-1$

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);

		data.horizontalSpan = 2;

		orbBootstrapGroup.setLayoutData(data);

		layout = new GridLayout();

		layout.numColumns = 2;

		orbBootstrapGroup.setLayout(layout);

		// The port label reuses the table column title followed by a colon.
		Label orbBootstrapPortLabel = toolkit.createLabel(orbBootstrapGroup,
				new StringBuffer(String.valueOf(WebSphereUIPlugin.getResourceStr("L-PortTableColumn"))) //$NON-NLS-1$
						.append(":").toString()); //$NON-NLS-1$

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);

		orbBootstrapPortLabel.setLayoutData(data);

		orbBootstrapPortText = toolkit.createText(orbBootstrapGroup, ""); //$NON-NLS-1$

		data = new GridData(GridData.FILL_HORIZONTAL);

		orbBootstrapPortText.setLayoutData(data);

		// Same positive-integer rule as the other port fields.
		orbBootstrapPortText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{

				if (updating)
					return;

				updating = true;

				try {

					Integer portNum = new Integer(orbBootstrapPortText.getText());

					if (portNum.intValue() <= 0)
					{

						throw new NumberFormatException();

					}

					execute(new SetConfigOrbBootstrapPortCommand(config, portNum));

					validationErrLst[ORB_BOOTSTRAP_PORT_VALIDDATE_INDEX] = null;

				} catch (NumberFormatException e1)
				{

					// The error text uses the ORB bootstrap port label rather than the group's
					// short "Port" label, so the message names the field fully.
					String fieldName = WebSphereUIPlugin.getResourceStr("L-OrbBootstrapPort"); //$NON-NLS-1$

					fieldName = FileUtil.removeToken(fieldName, "&");

					validationErrLst[ORB_BOOTSTRAP_PORT_VALIDDATE_INDEX] = WebSphereUIPlugin.getResourceStr(
							"L-GeneralInvalidPort", fieldName); //$NON-NLS-1$

				}

				setErrorMessage(getValidationErrMsg());

				updating = false;
			}
		});

		whs.setHelp(orbBootstrapPortText, "com.ibm.etools.websphere.tools.v51.cepo0014");

		Label orbBootstrapHostLabel = toolkit.createLabel(orbBootstrapGroup,
				new StringBuffer(String.valueOf(WebSphereUIPlugin.getResourceStr("L-HostNameTableColumn"))) //$NON-NLS-1$
						.append(":").toString()); //$NON-NLS-1$

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);

		orbBootstrapHostLabel.setLayoutData(data);

		orbBootstrapHostText = toolkit.createText(orbBootstrapGroup, ""); //$NON-NLS-1$

		data = new GridData(GridData.FILL_HORIZONTAL);

		orbBootstrapHostText.setLayoutData(data);

		orbBootstrapHostText.addModifyListener(new ModifyListener()
		{
			// Any text, even empty, is sent to the model and the slot is cleared; validatePage
			// reports an empty host instead.
			public void modifyText(ModifyEvent e)
			{

				if (updating)
					return;

				updating = true;

				execute(new SetConfigOrbBootstrapHostCommand(config, orbBootstrapHostText.getText()));

				validationErrLst[ORB_BOOTSTRAP_HOST_VALIDATE_INDEX] = null;

				setErrorMessage(getValidationErrMsg());

				updating = false;
			}
		});

		whs.setHelp(orbBootstrapHostText, "com.ibm.etools.websphere.tools.v51.cepo0016");

	}

	protected String getPageTitle()
	{

		// Title shown for this page in the editor.
		return WebSphereUIPlugin.getResourceStr("L-PortPageTitle"); //$NON-NLS-1$

	}

	/**
	 * Dispose of the components defined on this page.
	 */
	protected void disposePage()
	{

		// Detaching the listener stops model events from reaching this page after disposal.
		if (config != null)
		{

			config.removePropertyChangeListener(pageListener);

		}

		hostAliasTable.dispose();
	}

	protected void resetPageFields()
	{

		// Held for the whole rebuild so the setText calls below do not trigger modify listeners to
		// send commands back to the model.
		updating = true;

		// Both tables are cleared and rebuilt in list order, keeping row indices aligned with the
		// configuration.
		hostAliasTable.removeAll();

		Vector hostAliasLst = config.getHostAliasLst();

		Iterator hostAliasIter = hostAliasLst.iterator();

		HostAliasInfo curHostAliasInfo = null;

		while (hostAliasIter.hasNext())
		{

			curHostAliasInfo = (HostAliasInfo) hostAliasIter.next();

			TableItem item = new TableItem(hostAliasTable, SWT.NONE);

			String[] s = {curHostAliasInfo.getHostName(), curHostAliasInfo.getPortStr() };

			item.setText(s);

		}

		httpTransportTable.removeAll();

		Vector httpTransportLst = config.getHttpTransportLst();

		Iterator httpTransportIter = httpTransportLst.iterator();

		HttpTransportInfo curHttpTransportInfo = null;

		while (httpTransportIter.hasNext())
		{

			curHttpTransportInfo = (HttpTransportInfo) httpTransportIter.next();

			TableItem item = new TableItem(httpTransportTable, SWT.NONE);

			// Four cell values per transport row, including the external flag.
			String[] s = { curHttpTransportInfo.getHostName(), String.valueOf(curHttpTransportInfo.getPort()),
					String.valueOf(curHttpTransportInfo.isSslEnabled()),
					String.valueOf(curHttpTransportInfo.isExternal()) };

			item.setText(s);

		}

		// Field values come from the underlying configuration model, not from config directly.
		WASConfigurationModel configModel = config.getConfigModel();

		// Each port field is blanked and disabled when the model has no value or a negative one,
		// and enabled otherwise.
		initIntegerField(soapConnectorPortText, configModel.getSoapConnectorPort(), true, false);

		initIntegerField(adminHostPortText, configModel.getAdminHostPort(), true, false);

		initIntegerField(drsClientPortText, configModel.getDrsClientPort(), true, false);

		initIntegerField(jmsServerQueuedPortText, configModel.getJmsServerQueuedPort(), true, false);

		initIntegerField(jmsServerDirectPortText, configModel.getJmsServerDirectPort(), true, false);

		initIntegerField(orbBootstrapPortText, configModel.getOrbBootstrapPort(), true, false);

		// A null host blanks and disables the host field.
		initTextField(orbBootstrapHostText, configModel.getOrbBootstrapHost(), false);

		// Cleared only after every field is filled, so none of the programmatic changes above
		// reached the model.
		updating = false;

	}
}
