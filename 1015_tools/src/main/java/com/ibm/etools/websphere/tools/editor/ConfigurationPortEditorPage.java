/*
 * Editor page that shows and edits a server configuration's host aliases, HTTP transports and six
 * service port numbers, and checks those ports for clashes. User actions never change the tables
 * or the configuration directly. Buttons and text fields build command objects and hand them to
 * the command manager, and the property listener registered on the configuration redraws tables
 * and fields when it reports a change. The shared updating flag keeps these two paths from feeding
 * each other, and each table's row order is expected to match the order of the configuration's
 * list. setConfiguration must run after createPartControl, because it fills widgets that only
 * exist once the controls are built.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.command.AddHostAliasCommand;
import com.ibm.etools.websphere.tools.command.AddHttpTransportCommand;
import com.ibm.etools.websphere.tools.command.EditHostAliasCommand;
import com.ibm.etools.websphere.tools.command.EditHttpTransportCommand;
import com.ibm.etools.websphere.tools.command.RemoveHostAliasCommand;
import com.ibm.etools.websphere.tools.command.RemoveHttpTransportCommand;
import com.ibm.etools.websphere.tools.command.SetConfigAdminHostPortCommand;
import com.ibm.etools.websphere.tools.command.SetConfigLsdPortCommand;
import com.ibm.etools.websphere.tools.command.SetConfigNamingServicePortCommand;
import com.ibm.etools.websphere.tools.command.SetConfigOltPortCommand;
import com.ibm.etools.websphere.tools.command.SetConfigOrbBootstrapPortCommand;
import com.ibm.etools.websphere.tools.command.SetConfigTraceServicePortCommand;
import com.ibm.etools.websphere.tools.model.IConfigurationEditorPage;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

public class ConfigurationPortEditorPage extends EditorPart implements IConfigurationEditorPage, IValidationEditorPage {

	public static final String copyright =
		"(c) Copyright Example Software Ltd. 2001.";
	/**
	 * The configuration being edited. It stays null until setConfiguration, and every handler
	 * reads from it and sends commands against it.
	 */
	protected ServerConfiguration config;
	/**
	 * May be null. Every handler tests it before executing a command, so without one user edits go
	 * nowhere, while parse errors are still recorded for validation.
	 */
	protected ICommandManager commandManager;
	protected Table hostAliasTable;
	/**
	 * Row index of the selected host alias, or -1 for none. The Edit and Remove handlers refuse to
	 * act below zero and pass the value to the configuration as a list position.
	 */
	protected int hostAliasSelectIndex = -1;
	protected Button removeHostAliasButton, editHostAliasButton;
	protected Table httpTransportTable;
	/**
	 * Row index of the selected HTTP transport, with the same -1 convention and use as the host
	 * alias index.
	 */
	protected int httpTransportSelectIndex = -1;
	protected Button removeHttpTransportButton, editHttpTransportButton;
	//advanced port numbers
	protected Text oltPortText;
	protected Text lsdPortText;
	protected Text traceServicePortText;
	protected Text namingServicePortText;
	protected Text orbBootstrapPortText;
	protected Text adminHostPortText;
	/**
	 * Number of port text fields whose parse errors are tracked. It must cover the six index
	 * constants below, 0 through 5.
	 */
	private static final int NUM_OF_VALIDATION_FIELDS = 6;
	/**
	 * Reentrancy guard shared by every listener on the page. A handler sets it before it executes
	 * a command or writes a widget, and clears it afterwards. A text modification or property
	 * event triggered by that work then returns early instead of issuing another command or
	 * rewriting the field being typed in.
	 */
	protected boolean updating;
	/**
	 * Kept so that dispose can unregister the same instance from the configuration.
	 */
	protected PropertyChangeListener listener;

	/**
	 * One slot per port field. A slot is null when that field's last text parsed, otherwise it
	 * holds the message that validatePage prints. Only the modify listeners set the slots, so a
	 * field not edited since loading stays null.
	 */
	private String[] validationErrLst =
		new String[NUM_OF_VALIDATION_FIELDS];
	private static final int OLT_PORT_VALIDDATE_INDEX = 0;
	private static final int LSD_PORT_VALIDDATE_INDEX = 1;
	private static final int TRACE_SERVICE_PORT_VALIDDATE_INDEX = 2;
	private static final int NAMING_SERVICE_PORT_VALIDDATE_INDEX = 3;
	private static final int ORB_BOOTSTRAP_PORT_VALIDDATE_INDEX = 4;
	private static final int ADMIN_HOST_PORT_VALIDDATE_INDEX = 5;

	protected ConfigurationPortEditorPage() {
	}

	/**
	 * Builds the single listener that mirrors configuration changes into the page and registers
	 * it. setConfiguration calls it after initialize has filled the widgets.
	 */
	protected void addChangeListener() {
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// For add and edit events the row index travels in the old value and the info in
				// the new value; for remove events the index is the new value. These branches come
				// before the updating test, so a table still changes when the event arrives while
				// a button handler holds the flag during its command.
				if ("addHostAlias".equals(e.getPropertyName())){
					Integer i = (Integer) e.getOldValue();
					HostAliasInfo info = (HostAliasInfo) e.getNewValue();
					addHostAlias(info);
				} else if ("removeHostAlias".equals(e.getPropertyName())){
					Integer i = (Integer) e.getNewValue();
					removeHostAlias(i.intValue());
				} else if ("editHostAlias".equals(e.getPropertyName())){
					Integer i = (Integer) e.getOldValue();
					HostAliasInfo info = (HostAliasInfo) e.getNewValue();
					editHostAlias(i.intValue(), info);
				}else if ("addHttpTransport".equals(e.getPropertyName())) {
				Integer i = (Integer) e.getOldValue();
				HttpTransportInfo info = (HttpTransportInfo) e.getNewValue();
				addHttpTransport(info);
				} else if ("removeHttpTransport".equals(e.getPropertyName())) {
					Integer i = (Integer) e.getNewValue();
					removeHttpTransport(i.intValue());
				} else if ("editHttpTransport".equals(e.getPropertyName())){
					Integer i = (Integer) e.getOldValue();
					HttpTransportInfo info = (HttpTransportInfo) e.getNewValue();
					editHttpTransport(i.intValue(), info);
				// Bypass updating the remaining fields if it is already updating
				} else if (updating) {
					return;
				} else {
					// Holding the flag stops the setText calls below from triggering the field's
					// modify listener, which would otherwise send the same value back as a new
					// command.
					updating = true;
					if ("setOltPort".equals(e.getPropertyName())) {
						oltPortText.setText(((Integer) e.getNewValue()).toString());
					} else if ("setLsdPort".equals(e.getPropertyName())) {
						lsdPortText.setText(((Integer) e.getNewValue()).toString());
					} else if ("setTraceServicePort".equals(e.getPropertyName())) {
						traceServicePortText.setText(((Integer) e.getNewValue()).toString());
					} else if ("setNamingServicePort".equals(e.getPropertyName())) {
						namingServicePortText.setText(((Integer) e.getNewValue()).toString());
					} else if ("setOrbBootstrapPort".equals(e.getPropertyName())) {
						orbBootstrapPortText.setText(((Integer) e.getNewValue()).toString());
					} else if ("setAdminHostPort".equals(e.getPropertyName())) {
						// The admin host port is the only port handled here as possibly null; a
						// null value shows as an empty field.
						Integer i = (Integer) e.getNewValue();
						adminHostPortText.setText(i == null ? "" : i.toString());
					} else if ("isEnableAdminClient".equals(e.getPropertyName())) {
						// Disabling the admin port field also removes it from the duplicate check,
						// because checkPortNumber skips disabled fields.
						adminHostPortText.setEnabled(((Boolean) e.getNewValue()).booleanValue());
					} 
					updating = false;
				}
			}
		};
		config.addPropertyChangeListener(listener);
	}

	/**
	 * Appends a row for an alias the configuration reports as added, and selects it; null info is
	 * ignored. The new row index equals the previous item count. For example, with 3 rows the new
	 * row gets index 3, which matches an append to the configuration list.
	 */
	public void addHostAlias(HostAliasInfo info) {
		if (info == null)
			return;

		String hostName, port;

		hostName = info.getHostName();
		port = info.getPortStr();

		int newItemIdx = hostAliasTable.getItemCount();
		new TableItem(hostAliasTable, SWT.NONE, newItemIdx).setText(new String[] { hostName, port });
		// Recording the index lets Edit and Remove target the new row. Table.select does not send
		// a selection event, so the button enablement is left as it was.
		hostAliasSelectIndex = newItemIdx; 
		hostAliasTable.select(hostAliasSelectIndex);
	}

	/**
	 * Transport counterpart of addHostAlias. Port, SSL and external values are rendered with
	 * String.valueOf into the four columns in table order.
	 */
	public void addHttpTransport(HttpTransportInfo info) {
		if (info == null)
			return;

		String host, port, sslEnabled, external;

		host = info.getHostName();
		port = String.valueOf(info.getPort());
		sslEnabled = String.valueOf(info.getIsSslEnabled());
		external = String.valueOf(info.getIsExternal());

		int newItemIdx = httpTransportTable.getItemCount();
		new TableItem(httpTransportTable, SWT.NONE, newItemIdx).setText(new String[] { host, port, sslEnabled, external });
		httpTransportSelectIndex = newItemIdx;
		httpTransportTable.select(httpTransportSelectIndex);


	}

	/**
	* This method is to verify if the content of the input field
	* contains a NUMBER string that is already in the specified list
	* @param listToBeCheck - list to be verified
	* @param portField - field that contains the NUMBER string
	* @return boolean - false if the NUMBER already in the list or the
	*                   content is not a number
	*                 - true otherwise
	*/
	public boolean checkPortNumber(List listToBeCheck, Text portField){
		boolean status = true;
		// disabled fields are not validated
		if (listToBeCheck == null || portField == null || !portField.isEnabled())
			return status;
		try{
			// Integer.decode also accepts 0x or # hex and leading-zero octal, so "0x1F90" is
			// checked as 8080 and "010" as 8. Empty or non-numeric text lands in the catch and
			// returns false.
			Integer portNum = Integer.decode(portField.getText());
			status = checkPortNumber(listToBeCheck, portNum);
		}catch(NumberFormatException nfe){
			status = false;
		}
		return status;
	}	
	
	/**
	 * Records portNum in the list when it is new, so calls made in sequence with one shared list
	 * detect any repeat among all values passed. Only the second and later occurrences return
	 * false, for example 9080 then 9080 gives true then false. A null list or port passes and is
	 * not recorded.
	 */
	public boolean checkPortNumber(List listToBeCheck, Integer portNum){
		boolean status = true;
		if(listToBeCheck == null || portNum == null)
			return status;
		try{
			if(listToBeCheck.contains(portNum)){
				status = false;
			}else{
				listToBeCheck.add(portNum);
			}
		}catch(NumberFormatException nfe){
			status = false;
		}
		return status;
	}

	public void createPartControl(Composite parent) {
		// The whole page sits in a scrolled composite so it can scroll when the editor is smaller
		// than the content's preferred size, which is set up at the end.
		ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		Composite comp = new Composite(scrolledComposite, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Three columns per section: a caption, a table or field block, and a column of buttons.
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 7;
		gridLayout.marginWidth = 7;
		comp.setLayout(gridLayout);
		comp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		WorkbenchHelp.setHelp(comp, new String[] {"com.ibm.etools.websphere.tools.cepo0000"});

		Label label;
		GridData gridData;
		Composite privateComp;

		label = new Label(comp, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-HostAliasList"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

		hostAliasTable = new Table(comp, SWT.BORDER | SWT.V_SCROLL);
		hostAliasTable.setHeaderVisible(true);
		TableColumn column;
		column = new TableColumn(hostAliasTable, SWT.NONE);
		column.setText(WebSpherePlugin.getResourceStr("L-HostNameTableColumn"));
		column.setWidth(100);
		column = new TableColumn(hostAliasTable, SWT.NONE);
		column.setText(WebSpherePlugin.getResourceStr("L-PortTableColumn"));
		column.setWidth(60);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gridData.heightHint = 70;
		hostAliasTable.setLayoutData(gridData);

		hostAliasTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Selection only records the row and enables buttons. The flag skips this while
				// another handler is running.
				if (updating) {
					return;
				} else {
					updating = true;
				}
				selectHostAlias();
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(hostAliasTable, new String[] {"com.ibm.etools.websphere.tools.cepo0001", "com.ibm.etools.websphere.tools.cepo0000"});

		privateComp = new Composite(comp, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 7;
		gridLayout.marginWidth = 7;
		privateComp.setLayout(gridLayout);
		privateComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		Button button;
		button = new Button(privateComp, SWT.PUSH);
		button.setText(WebSpherePlugin.getResourceStr("L-Add"));
		gridData = new GridData();
		gridData.widthHint = 100;
		button.setLayoutData(gridData);

		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				} else {
					updating = true;
				}
				// Only an OK return produces a command. The row itself appears later, through the
				// listener's addHostAlias event, not here.
				HostAliasDialog dialog = new HostAliasDialog(getEditorSite().getShell());
				dialog.open();

				if (dialog.getReturnCode() == Window.OK) {
					AddHostAliasCommand cmd = new AddHostAliasCommand(config, dialog.getHostAliasInfo());
					if (commandManager != null)
						commandManager.executeCommand(cmd);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(button, new String[] {"com.ibm.etools.websphere.tools.cepo0002", "com.ibm.etools.websphere.tools.cepo0000"});

		removeHostAliasButton = new Button(privateComp, SWT.PUSH);
		removeHostAliasButton.setEnabled(false);
		removeHostAliasButton.setText(WebSpherePlugin.getResourceStr("L-Remove"));
		gridData = new GridData();
		gridData.widthHint = 100;
		removeHostAliasButton.setLayoutData(gridData);

		removeHostAliasButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Remove acts on the stored hostAliasSelectIndex, not the table's live selection,
				// and a value below zero means nothing is selected.
				if (updating || hostAliasSelectIndex < 0)
					return;
				updating = true;
				RemoveHostAliasCommand cmd = new RemoveHostAliasCommand(config, hostAliasSelectIndex);
				if (commandManager != null) {
					commandManager.executeCommand(cmd);
				}

				// After removal the old index no longer names the same row, so the selection is
				// cleared and both buttons are disabled until the user picks another row.
				hostAliasSelectIndex = -1;
				editHostAliasButton.setEnabled(false);
				removeHostAliasButton.setEnabled(false);

				updating = false;
			}
		});
		WorkbenchHelp.setHelp(removeHostAliasButton, new String[] {"com.ibm.etools.websphere.tools.cepo0003", "com.ibm.etools.websphere.tools.cepo0000"});

		editHostAliasButton = new Button(privateComp, SWT.PUSH);
		editHostAliasButton.setEnabled(false);
		editHostAliasButton.setText(WebSpherePlugin.getResourceStr("L-Edit"));
		gridData = new GridData();
		gridData.widthHint = 100;
		editHostAliasButton.setLayoutData(gridData);

		editHostAliasButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || hostAliasSelectIndex < 0)
					return;
				updating = true;
				// Reads the current alias from the configuration at the table row index, relying
				// on table rows and configuration list positions staying in the same order. A null
				// result is only logged and no dialog opens.
				HostAliasInfo info = config.getHostAliasInfo(hostAliasSelectIndex);
				if (info != null) {
					HostAliasDialog dialog = new HostAliasDialog(getEditorSite().getShell(), info);
					dialog.open();

					if (dialog.getReturnCode() == Window.OK) {
						EditHostAliasCommand cmd = new EditHostAliasCommand(config, hostAliasSelectIndex, dialog.getHostAliasInfo());
						if (commandManager != null) {
							commandManager.executeCommand(cmd);
						}
					}
				}else{
					if(Logger.isLog()){
						Logger.println(2, this, "createPartControl()", "Error: cannot find the http transport info");
					}
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(editHostAliasButton, new String[] {"com.ibm.etools.websphere.tools.cepo0004", "com.ibm.etools.websphere.tools.cepo0000"});

		// An empty label spanning all three columns acts as a vertical spacer between the two list
		// sections.
		label = new Label(comp, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		label.setLayoutData(gridData);

		label = new Label(comp, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-HttpTransportList"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

		// Column order is host, port, SSL, external. The add, edit and initialize code writes row
		// text in this same order.
		httpTransportTable = new Table(comp, SWT.BORDER | SWT.V_SCROLL);
		httpTransportTable.setHeaderVisible(true);
		column = new TableColumn(httpTransportTable, SWT.NONE);
		column.setText(WebSpherePlugin.getResourceStr("L-HostNameTableColumn"));
		column.setWidth(100);
		column = new TableColumn(httpTransportTable, SWT.NONE);
		column.setText(WebSpherePlugin.getResourceStr("L-PortTableColumn"));
		column.setWidth(60);
		column = new TableColumn(httpTransportTable, SWT.NONE);
		column.setText(WebSpherePlugin.getResourceStr("L-SslEnabledTableColumn"));
		column.setWidth(70);
		column = new TableColumn(httpTransportTable, SWT.NONE);
		column.setText(WebSpherePlugin.getResourceStr("L-ExternalTableColumn"));
		column.setWidth(60);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gridData.heightHint = 70;
		httpTransportTable.setLayoutData(gridData);

		httpTransportTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				} else {
					updating = true;
				}

				selectHttpTransport();			

				updating = false;
			}
		});
		WorkbenchHelp.setHelp(httpTransportTable, new String[] {"com.ibm.etools.websphere.tools.cepo0005", "com.ibm.etools.websphere.tools.cepo0000"});


		privateComp = new Composite(comp, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 7;
		gridLayout.marginWidth = 7;
		privateComp.setLayout(gridLayout);
		privateComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		button = new Button(privateComp, SWT.PUSH);
		button.setText(WebSpherePlugin.getResourceStr("L-Add2"));
		gridData = new GridData();
		gridData.widthHint = 100;
		button.setLayoutData(gridData);

		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				} else {
					updating = true;
				}
				HttpTransportDialog dialog = new HttpTransportDialog(getEditorSite().getShell());
				dialog.open();

				if (dialog.getReturnCode() == Window.OK) {
					AddHttpTransportCommand cmd = new AddHttpTransportCommand(config, dialog.getHttpTransportInfo());
					if (commandManager != null)
						commandManager.executeCommand(cmd);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(button, new String[] {"com.ibm.etools.websphere.tools.cepo0006", "com.ibm.etools.websphere.tools.cepo0000"});

		removeHttpTransportButton = new Button(privateComp, SWT.PUSH);
		removeHttpTransportButton.setEnabled(false);
		removeHttpTransportButton.setText(WebSpherePlugin.getResourceStr("L-Remove2"));
		gridData = new GridData();
		gridData.widthHint = 100;
		removeHttpTransportButton.setLayoutData(gridData);

		removeHttpTransportButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Same rules as the host alias Remove button, using the transport selection index.
				if (updating || httpTransportSelectIndex < 0)
					return;
				updating = true;
				RemoveHttpTransportCommand cmd = new RemoveHttpTransportCommand(config, httpTransportSelectIndex);
				if (commandManager != null) {
					commandManager.executeCommand(cmd);
				}

				httpTransportSelectIndex = -1;
				editHttpTransportButton.setEnabled(false);
				removeHttpTransportButton.setEnabled(false);

				updating = false;
			}
		});
		WorkbenchHelp.setHelp(removeHttpTransportButton, new String[] {"com.ibm.etools.websphere.tools.cepo0007", "com.ibm.etools.websphere.tools.cepo0000"});

		editHttpTransportButton = new Button(privateComp, SWT.PUSH);
		editHttpTransportButton.setEnabled(false);
		editHttpTransportButton.setText(WebSpherePlugin.getResourceStr("L-Edit2"));
		gridData = new GridData();
		gridData.widthHint = 100;
		editHttpTransportButton.setLayoutData(gridData);

		editHttpTransportButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || httpTransportSelectIndex < 0)
					return;
				updating = true;
				// Like the host alias Edit button, this depends on transport table rows matching
				// the configuration list order.
				HttpTransportInfo info = config.getHttpTransportInfo(httpTransportSelectIndex);
				if (info != null) {
					HttpTransportDialog dialog = new HttpTransportDialog(getEditorSite().getShell(), info);
					dialog.open();

					if (dialog.getReturnCode() == Window.OK) {
						EditHttpTransportCommand cmd = new EditHttpTransportCommand(config, httpTransportSelectIndex, dialog.getHttpTransportInfo());
						if (commandManager != null) {
							commandManager.executeCommand(cmd);
						}
					}
				}else{
					if(Logger.isLog()){
						Logger.println(2, this, "createPartControl()", "Error: cannot find the http transport info");
					}
				}				
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(editHttpTransportButton, new String[] {"com.ibm.etools.websphere.tools.cepo0008", "com.ibm.etools.websphere.tools.cepo0000"});


		// A spacer row, then a horizontal separator, both spanning all three columns.
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 3;
		label = new Label(comp, SWT.NONE);
		label.setLayoutData(gridData);

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 3;
		label = new Label(comp, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(gridData);

		label = new Label(comp, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-AdvancedPortNumGroup"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

		// Two-column grid with one caption and text pair per port. Its second layout data replaces
		// the first and spans two outer columns, so it sits beside the group caption.
		Composite advancedPortsComp = new Composite(comp, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		advancedPortsComp.setLayout(gridLayout);
		GridData gData = new GridData();
		advancedPortsComp.setLayoutData(gData);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gData.horizontalSpan = 2;
		advancedPortsComp.setLayoutData(gData);

		/**object level trace port**/
		label = new Label(advancedPortsComp, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-ObjectLevelTracePort") + ":");
		oltPortText = new Text(advancedPortsComp, SWT.BORDER);
		GridData textGridData2 = new GridData(GridData.FILL_HORIZONTAL);
		oltPortText.setLayoutData(textGridData2);
		// A modify event fires on every text change. Each change is decoded: a valid number is
		// sent as a set command and clears this field's slot, while text that fails stores a
		// message and sends nothing. For example, typing "90" then "908" sends commands for 90 and
		// then 908, and clearing the field leaves an error until a number is typed.
		oltPortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				} else {
					updating = true;
				}
				try {
					Integer oltPort = Integer.decode(oltPortText.getText());
					SetConfigOltPortCommand cmd = new SetConfigOltPortCommand(config, oltPort);
					if (commandManager != null)
						commandManager.executeCommand(cmd);
					validationErrLst[OLT_PORT_VALIDDATE_INDEX] = null;
				} catch (NumberFormatException nfe) {
					// The caption resource goes through FileUtil.removeToken with "&", the SWT
					// mnemonic marker, before it is inserted into the general invalid-port
					// message.
					String tmp = FileUtil.removeToken(WebSpherePlugin.getResourceStr("L-ObjectLevelTracePort"), "&");
					validationErrLst[OLT_PORT_VALIDDATE_INDEX] =
						WebSpherePlugin.getResourceStr("L-GeneralInvalidPort", tmp);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(oltPortText, new String[] {"com.ibm.etools.websphere.tools.cepo0010", "com.ibm.etools.websphere.tools.cepo0000"});

		/**location services daemon port**/
		label = new Label(advancedPortsComp, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-LocationServerDaemonPort") + ":");
		lsdPortText = new Text(advancedPortsComp, SWT.BORDER);
		GridData textGridData = new GridData(GridData.FILL_HORIZONTAL);
		lsdPortText.setLayoutData(textGridData);
		// Same decode, command and error-slot handling as the object level trace port, using the
		// LSD slot.
		lsdPortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				} else {
					updating = true;
				}
				try {
					Integer lsdPort = Integer.decode(lsdPortText.getText());
					SetConfigLsdPortCommand cmd = new SetConfigLsdPortCommand(config, lsdPort);
					if (commandManager != null)
						commandManager.executeCommand(cmd);
					validationErrLst[LSD_PORT_VALIDDATE_INDEX] = null;
				} catch (NumberFormatException nfe) {
					String tmp = FileUtil.removeToken(WebSpherePlugin.getResourceStr("L-LocationServerDaemonPort"), "&");
					validationErrLst[LSD_PORT_VALIDDATE_INDEX] =
						WebSpherePlugin.getResourceStr("L-GeneralInvalidPort", tmp);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(lsdPortText, new String[] {"com.ibm.etools.websphere.tools.cepo0011", "com.ibm.etools.websphere.tools.cepo0000"});

		// Trace Service Port
		label = new Label(advancedPortsComp, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-TraceServicePort") + ":");
		traceServicePortText = new Text(advancedPortsComp, SWT.BORDER);
		GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
		traceServicePortText.setLayoutData(gridData3);
		// Same handling, using the trace service slot.
		traceServicePortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				} else {
					updating = true;
				}
				try {
					Integer traceServicePort = Integer.decode(traceServicePortText.getText());
					SetConfigTraceServicePortCommand cmd = new SetConfigTraceServicePortCommand(config, traceServicePort);
					if (commandManager != null)
						commandManager.executeCommand(cmd);
					validationErrLst[TRACE_SERVICE_PORT_VALIDDATE_INDEX] = null;
				} catch (NumberFormatException nfe) {
					String tmp = FileUtil.removeToken(WebSpherePlugin.getResourceStr("L-TraceServicePort"), "&");
					validationErrLst[TRACE_SERVICE_PORT_VALIDDATE_INDEX] =
						WebSpherePlugin.getResourceStr("L-GeneralInvalidPort", tmp);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(traceServicePortText, new String[] {"com.ibm.etools.websphere.tools.cepo0012", "com.ibm.etools.websphere.tools.cepo0000"});

		// Naming Service Port
		label = new Label(advancedPortsComp, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-NamingServicePort") + ":");
		namingServicePortText = new Text(advancedPortsComp, SWT.BORDER);
		GridData gridData4 = new GridData(GridData.FILL_HORIZONTAL);
		namingServicePortText.setLayoutData(gridData4);
		// Same handling, using the naming service slot.
		namingServicePortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				} else {
					updating = true;
				}
				try {
					Integer namingServicePort = Integer.decode(namingServicePortText.getText());
					SetConfigNamingServicePortCommand cmd = new SetConfigNamingServicePortCommand(config, namingServicePort);
					if (commandManager != null)
						commandManager.executeCommand(cmd);
					validationErrLst[NAMING_SERVICE_PORT_VALIDDATE_INDEX] = null;
				} catch (NumberFormatException nfe) {
					String tmp = FileUtil.removeToken(WebSpherePlugin.getResourceStr("L-NamingServicePort"), "&");
					validationErrLst[NAMING_SERVICE_PORT_VALIDDATE_INDEX] =
						WebSpherePlugin.getResourceStr("L-GeneralInvalidPort", tmp);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(namingServicePortText, new String[] {"com.ibm.etools.websphere.tools.cepo0013", "com.ibm.etools.websphere.tools.cepo0000"});

		// Orb Bootstrap Port
		label = new Label(advancedPortsComp, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-OrbBootstrapPort") + ":");
		orbBootstrapPortText = new Text(advancedPortsComp, SWT.BORDER);
		GridData gridData5 = new GridData(GridData.FILL_HORIZONTAL);
		orbBootstrapPortText.setLayoutData(gridData5);
		// Same handling, using the ORB bootstrap slot.
		orbBootstrapPortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				} else {
					updating = true;
				}
				try {
					Integer orbBootstrapPort = Integer.decode(orbBootstrapPortText.getText());
					SetConfigOrbBootstrapPortCommand cmd = new SetConfigOrbBootstrapPortCommand(config, orbBootstrapPort);
					if (commandManager != null)
						commandManager.executeCommand(cmd);
					validationErrLst[ORB_BOOTSTRAP_PORT_VALIDDATE_INDEX] = null;
				} catch (NumberFormatException nfe) {
					String tmp = FileUtil.removeToken(WebSpherePlugin.getResourceStr("L-OrbBootstrapPort"), "&");
					validationErrLst[ORB_BOOTSTRAP_PORT_VALIDDATE_INDEX] =
						WebSpherePlugin.getResourceStr("L-GeneralInvalidPort", tmp);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(orbBootstrapPortText, new String[] {"com.ibm.etools.websphere.tools.cepo0014", "com.ibm.etools.websphere.tools.cepo0000"});

		// Admin Host Port
		label = new Label(advancedPortsComp, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-AdminHostPort") + ":");
		adminHostPortText = new Text(advancedPortsComp, SWT.BORDER);
		GridData gridData6 = new GridData(GridData.FILL_HORIZONTAL);
		adminHostPortText.setLayoutData(gridData6);
		// Same handling, using the admin host slot. This field can also be disabled by initialize
		// or by an isEnableAdminClient event.
		adminHostPortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				} else {
					updating = true;
				}
				try {
					Integer adminHostPort = Integer.decode(adminHostPortText.getText());
					SetConfigAdminHostPortCommand cmd = new SetConfigAdminHostPortCommand(config, adminHostPort);
					if (commandManager != null)
						commandManager.executeCommand(cmd);
					validationErrLst[ADMIN_HOST_PORT_VALIDDATE_INDEX] = null;
				} catch (NumberFormatException nfe) {
					String tmp = FileUtil.removeToken(WebSpherePlugin.getResourceStr("L-AdminHostPort"), "&");
					validationErrLst[ADMIN_HOST_PORT_VALIDDATE_INDEX] = 
						WebSpherePlugin.getResourceStr("L-GeneralInvalidPort", tmp);
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(adminHostPortText, new String[] {"com.ibm.etools.websphere.tools.cepo0015", "com.ibm.etools.websphere.tools.cepo0000"});

		// Put the page content into the scrolled composite
		scrolledComposite.setContent(comp);
		/*set up the scrollbar*/
		final Point preferredSize = comp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The minimum size equals the content's preferred size, so the content stretches to fill a
		// larger editor and scrollbars appear only when the editor is smaller.
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setMinWidth(preferredSize.x);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setMinHeight(preferredSize.y);
	}

	/**
	 * Unregisters the listener so later configuration changes no longer reach this page's widgets.
	 * Nothing happens if no configuration was ever set.
	 */
	public void dispose() {
		if (config != null)
			config.removePropertyChangeListener(listener);
	}
	/**
	 * Saving is not done here; this page's changes leave it only as commands.
	 */
	public void doSave(IProgressMonitor monitor) {
	}
	public void doSaveAs() {
	}

	/**
	 * Replaces the row at editIdx by removing it and inserting a new item at the same index, so
	 * the row keeps its position. For example, editing row 1 of 3 leaves rows 0 and 2 in place. A
	 * null info or an out-of-range index is ignored.
	 */
	public void editHostAlias(int editIdx, HostAliasInfo info) {
		if (info == null || editIdx < 0 || editIdx >= hostAliasTable.getItemCount())
			return;

		hostAliasTable.remove(editIdx);

		String hostName, port;
		hostName = info.getHostName();
		port = info.getPortStr();

		new TableItem(hostAliasTable, SWT.NONE, editIdx).setText(new String[] { hostName, port });
		hostAliasSelectIndex = editIdx;
		hostAliasTable.select(hostAliasSelectIndex);
	}

	/**
	 * Transport counterpart of editHostAlias, with the same bounds check and same-position
	 * replacement.
	 */
	public void editHttpTransport(int editIdx, HttpTransportInfo info) {
		if (info == null || editIdx < 0 || editIdx >= httpTransportTable.getItemCount())
			return;

		httpTransportTable.remove(editIdx);

		String hostName, port, sslEnabled, external;
		hostName = info.getHostName();
		port = String.valueOf(info.getPort());
		sslEnabled = String.valueOf(info.getIsSslEnabled());
		external = String.valueOf(info.getIsExternal());

		new TableItem(httpTransportTable, SWT.NONE, editIdx).setText(new String[] {  hostName, port, sslEnabled, external});
		httpTransportSelectIndex = editIdx;
		httpTransportTable.select(httpTransportSelectIndex);
	}

	public void gotoMarker(org.eclipse.core.resources.IMarker marker) {
	}
	public void init(org.eclipse.ui.IEditorSite site, org.eclipse.ui.IEditorInput input)
		throws org.eclipse.ui.PartInitException {
		// Only stores the site and input; widgets and data come later from createPartControl and
		// setConfiguration.
		setSite(site);
		setInput(input);
	}

	/**
	 * Rebuilds both tables from the configuration lists in list order, and loads the six port
	 * fields from the domain. updating is held for the whole run so the setText calls do not make
	 * the modify listeners issue commands.
	 */
	protected void initialize() {
		updating = true;
		TableItem item;
		hostAliasTable.removeAll();
		Iterator iter = config.getHostAliasLst().iterator();
		HostAliasInfo hostAlias = null;
		while (iter.hasNext()) {
			hostAlias = (HostAliasInfo) iter.next();
			item = new TableItem(hostAliasTable, SWT.NULL);
			item.setText(new String[] {hostAlias.getHostName(), hostAlias.getPortStr()});
		}

		httpTransportTable.removeAll();
		iter = config.getHttpTransportLst().iterator();
		HttpTransportInfo info = null;
		while (iter.hasNext()) {
			info = (HttpTransportInfo) iter.next();
			item = new TableItem(httpTransportTable, SWT.NULL);
			item.setText(new String[] {info.getHostName(), String.valueOf(info.getPort()), String.valueOf(info.getIsSslEnabled()), String.valueOf(info.getIsExternal())});
		}

		Domain domain = config.getDomain();
		// With nonNegative true and readOnly false, a missing or negative port leaves a blank
		// disabled field, and any other port is editable. validatePage skips the disabled fields.
		initIntegerField(oltPortText, WASConfigurationModifier.getObjectLevelTracePort(domain), true, false);
		initIntegerField(lsdPortText, WASConfigurationModifier.getLocationServiceDaemonPort(domain), true, false);
		initIntegerField(traceServicePortText, WASConfigurationModifier.getTraceServicePort(domain), true, false);
		initIntegerField(namingServicePortText, WASConfigurationModifier.getNamingServicePort(domain), true, false);
		initIntegerField(orbBootstrapPortText, WASConfigurationModifier.getOrbBootstrapPort(domain), true, false);
		initIntegerField(adminHostPortText, WASConfigurationModifier.getAdminHostPort(domain), true, false);
		updating = false;
	}

	/**
	 * Example: -1 with nonNegative true gives an empty disabled field, while 9000 shows "9000" and
	 * is enabled unless readOnly is true. A null text widget is ignored.
	 */
	private void initIntegerField(Text text, Integer x, boolean nonNegative, boolean readOnly) {
		if (text == null)
			return;
		if (x == null || (nonNegative && x.intValue() < 0)) {
			text.setText("");
			text.setEnabled(false);
		} else {
			text.setText(x.toString());
			text.setEnabled(!readOnly);
		}
	}

	/**
	 * Always false, and Save As is refused below.
	 */
	public boolean isDirty() {
		return false;
	}
	public boolean isSaveAsAllowed() {
		return false;
	}
	/**
	 * Deletes the row the configuration reports as removed, and clears the selection because later
	 * rows shift up by one.
	 */
	public void removeHostAlias(int remIdx) {
		hostAliasTable.remove(remIdx);
		hostAliasSelectIndex = -1;
	}

	public void removeHttpTransport(int remIdx) {
		httpTransportTable.remove(remIdx);
		httpTransportSelectIndex = -1;
	}

	/**
	 * getSelectionIndex returns -1 when no row is selected, and both buttons are still enabled in
	 * that case; their handlers then refuse to act because the index is below zero. If reading the
	 * selection throws, the catch returns to the no-selection state.
	 */
	protected void selectHostAlias() {
		try {
			hostAliasSelectIndex = hostAliasTable.getSelectionIndex();
			removeHostAliasButton.setEnabled(true);
			editHostAliasButton.setEnabled(true);
		} catch (Exception e) {
			hostAliasSelectIndex = -1;
			removeHostAliasButton.setEnabled(false);
			editHostAliasButton.setEnabled(false);
		}

	}

	/**
	 * Same selection handling as selectHostAlias, for the transport table and buttons.
	 */
	protected void selectHttpTransport() {
		try {
			httpTransportSelectIndex = httpTransportTable.getSelectionIndex();
			removeHttpTransportButton.setEnabled(true);
			editHttpTransportButton.setEnabled(true);
		} catch (Exception e) {
			httpTransportSelectIndex = -1;
			removeHttpTransportButton.setEnabled(false);
			editHttpTransportButton.setEnabled(false);
		}

	}



	/**
	 * A null manager is allowed; handlers then skip command execution.
	 */
	public void setCommandManager(ICommandManager commandManagerIn) {
		commandManager = commandManagerIn;
	}

	/**
	 * The configuration must be stored before initialize reads it. The listener is registered only
	 * after the widgets are filled.
	 */
	public void setConfiguration(ServerConfiguration configIn) {
		config = configIn;
		initialize();
		addChangeListener();
	}

	public void setFocus() {
	}

	/**
	 * First collects the message of each port field whose last text failed to parse, one per line.
	 * Then it checks that no two enabled port fields and no HTTP transport share a port. Returns
	 * null when everything passes, otherwise the joined text ending with the not-unique message.
	 * Host alias ports are not part of this check.
	 */
	public String validatePage() {
		boolean pageIsOK = true;
		StringBuffer buf = null;
		String newline = System.getProperty("line.separator");
		for (int i = 0; i < NUM_OF_VALIDATION_FIELDS; i++) {
			if (validationErrLst[i] != null) {
				if (buf == null)
					buf = new StringBuffer();
				buf.append(validationErrLst[i]).append(newline);
			}
		}

		// One shared list receives every port checked, so each call compares against all earlier
		// fields. The &= operator always evaluates its right side, so later ports are still
		// recorded after a failure.
		List portLst = new ArrayList();

		pageIsOK &= checkPortNumber(portLst, oltPortText);
		pageIsOK &= checkPortNumber(portLst, lsdPortText);
		pageIsOK &= checkPortNumber(portLst, traceServicePortText);
		pageIsOK &= checkPortNumber(portLst, namingServicePortText);
		pageIsOK &= checkPortNumber(portLst, orbBootstrapPortText);
		pageIsOK &= checkPortNumber(portLst, adminHostPortText);

		// Taken from the configuration rather than the text field, and it may be null, in which
		// case the equals test below never succeeds.
		Integer adminHostPort = config.getAdminHostPort();
		

		List lst = config.getHttpTransportLst();
		if( lst != null ){
			Iterator iter = lst.iterator();
			HttpTransportInfo info;
			while(iter.hasNext()){
				info = (HttpTransportInfo)iter.next();
				// Example: the admin host field holds 9090 and a transport uses 9090.
				// checkPortNumber returns false because 9090 is already recorded, but equals
				// succeeds and the page stays valid. Two transports on 9080 fail at the second
				// one.
				Integer portNum = info.getPort();
				if( portNum != null ){
					// a transport port may share the admin host port
					pageIsOK &= checkPortNumber(portLst, portNum) || portNum.equals(adminHostPort);
				}			
			}
		}		

		// An unparseable enabled field also makes checkPortNumber return false, so a typing error
		// produces both its own line and the not-unique message.
		if (pageIsOK == false) {
			if (buf == null)
				buf = new StringBuffer();
			String prefix = WebSpherePlugin.getResourceStr("L-PortsNotUnique");
			buf.append(prefix);
		} 
		return (buf == null ? null : buf.toString());
	}
}
