/*
 * Builds the general section of a server editor: a server-state update interval field, an
 * automatic/manual connection-mode radio pair, a table of connection types with a checkbox and
 * port field per row, a test-connection link and several option checkboxes. Each widget listener
 * wraps the user's change in a command and hands it to execute. The shared updating flag makes
 * listeners return early while another change is being applied, so programmatic widget updates are
 * not recorded as new commands. Table rows are filled from parallel vectors built in row order,
 * and createSection creates every widget before its final call to initialize.
 */
package com.ibm.etools.portal.server.tools.common.ui.editor;

import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;
import com.ibm.ws.ast.st.common.ui.internal.command.SetIPCConnectorPortNumCommand;
import com.ibm.ws.ast.st.common.ui.internal.command.SetIsEnableUTCCommand;
import com.ibm.ws.ast.st.common.ui.internal.command.SetIsHotMethodReplaceCommand;
import com.ibm.ws.ast.st.common.ui.internal.command.SetIsOptimizedForDevelopmentEnvCommand;
import com.ibm.ws.ast.st.common.ui.internal.command.SetIsTerminateServerOnExitCommand;
import com.ibm.ws.ast.st.common.ui.internal.command.SetOrbBootstrapPortNumCommand;
import com.ibm.ws.ast.st.common.ui.internal.command.SetSelectedConnectionTypesCommand;
import com.ibm.ws.ast.st.common.ui.internal.command.SetServerConnectionModeCommand;
import com.ibm.ws.ast.st.common.ui.internal.command.SetSoapConnectorPortNumCommand;
import com.ibm.ws.ast.st.common.ui.internal.command.SetUpdateServerStateIntervalCommand;
import com.ibm.ws.ast.st.common.ui.internal.editor.AbstractServerEditorServerSection;
import com.ibm.ws.ast.st.common.ui.internal.util.Logger;
import com.ibm.ws.ast.st.core.internal.util.ProgressUtil;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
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
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

@SuppressWarnings("restriction")
public class WebSphereEditorServerSection extends AbstractServerEditorServerSection {
    /**
     * Undoable operation for a string attribute tied to a Text or Button. The constructor captures
     * the widget's value as the value to apply. Execute saves the model's current value from
     * getValue, applies the new one through setValue and syncs the widget. Being an inner class,
     * it can toggle the enclosing section's updating flag.
     */
    public abstract class AbstractSetPortalAttributeCommand extends AbstractOperation {
        /**
         * Stays null until execute has run once. An undo issued before any execute would pass null
         * to setValue.
         */
        protected String oldValue = null;
        protected String value = null;
        /**
         * May be null, in which case updateWidget returns at once. Widgets other than Text or
         * Button yield a null widget value.
         */
        protected Widget widget = null;

        public AbstractSetPortalAttributeCommand(String label, Widget widget) {
            super(label);
            this.widget = widget;
            // Captured at construction, so the command applies what the widget showed when the
            // command was built, not what it shows when execute runs.
            value = getWidgetValue();
        }

        public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            // Re-read on every execute. When redo calls execute after an undo, getValue returns
            // the restored old value, so a following undo restores that same value again.
            oldValue = getValue();
            setValue(value);
            updateWidget();
            return Status.OK_STATUS;
        }

        public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            return execute(monitor, info);
        }

        public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            setValue(oldValue);
            // Raising updating around the widget refresh makes the Text modify listeners return
            // early. Without it, restoring the old text would be reported as a fresh edit and
            // pushed as a new command.
            updating = true;
            updateWidget();
            updating = false;
            return Status.OK_STATUS;
        }

        /**
         * Push the current value into the widget if it differs from what the widget shows.
         */
        protected void updateWidget() {
            if (widget == null)
                return;
            String value = getValue();
            // Skipping equal values avoids a needless setText and the modify event it would raise.
            // A Button widget is compared here but never changed below; only Text widgets receive
            // the value.
            if (getWidgetValue().equals(value))
                return;
            if (widget instanceof Text)
                ((Text) widget).setText(value);
        }

        /**
         * A Button's state becomes the string "true" or "false" through String.valueOf, which
         * setValue implementations receive as is.
         */
        protected String getWidgetValue() {
            if (widget instanceof Text)
                return ((Text) widget).getText();
            if (widget instanceof Button)
                return String.valueOf(((Button) widget).getSelection());
            return null;
        }

        public abstract void setValue(String value);

        public abstract String getValue();
    }
	
	/**
	 * Creates the widgets top to bottom in a two-column grid, wiring each to a command. It ends
	 * with initialize, which therefore runs only after every field it may touch exists.
	 */
	@Override
	public void createSection(Composite parent) {
		
        // The toolkit is kept in a field because every later control is created through it.
        toolkit = new FormToolkit(parent.getDisplay());
        Section section = toolkit.createSection(parent, Section.TITLE_BAR | Section.DESCRIPTION | Section.EXPANDED | Section.FOCUS_TITLE | Section.TWISTIE);
        section.setText(WebSphereUIPlugin.getResourceStr("L-GeneralSection"));
        section.setDescription(WebSphereUIPlugin.getResourceStr("L-GeneralDescription"));
        section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        
        Composite composite = toolkit.createComposite(section);
        GridLayout layout = new GridLayout();
        // Two columns give label/field pairs. Full-width rows such as spacers, the group, the link
        // and the checkboxes use horizontalSpan 2.
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 10;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 15;
        composite.setLayout(layout);
        GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
        
        composite.setLayoutData(data);
        toolkit.paintBordersFor(composite);    
        // Makes the composite the section's collapsible content, so the twistie hides and shows
        // it.
        section.setClient(composite);
        
        IWorkbenchHelpSystem workbenchSystem = PlatformUI.getWorkbench().getHelpSystem();
        workbenchSystem.setHelp(composite, "com.ibm.ws.ast.st.common.ui.iege0030");
        
        updateServerStateIntervalLabel = toolkit.createLabel(composite, WebSphereServerCommonUIPlugin.getResourceStr("L-UpdateServerStateInterval") + ":");
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        updateServerStateIntervalLabel.setLayoutData(data);
        
        updateServerStateIntervalText = toolkit.createText(composite, "");
        data = new GridData(GridData.FILL_HORIZONTAL);
        updateServerStateIntervalText.setLayoutData(data);
        // Only text that parses as an int produces a command; anything else leaves the model at
        // its previous value. Setting updating first stops any widget refresh done by the command
        // from re-entering this listener.
        updateServerStateIntervalText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (updating)
                    return;
                updating = true;
                try {
           			// For example, "30" is sent as 30. An empty field or "3a" throws
           			// NumberFormatException, which is caught, so no command runs. A signed value
           			// such as "-5" parses and is passed through unchanged.
           			int curUpdateServerStateInterval = Integer.parseInt(updateServerStateIntervalText.getText());
           			execute(new SetUpdateServerStateIntervalCommand(wasServer, curUpdateServerStateInterval));
                } catch (NumberFormatException nfe) {
                    // ignore
                }
                updating = false;
            }
        });
        workbenchSystem.setHelp(updateServerStateIntervalText, "com.ibm.ws.ast.st.common.ui.iege0011");

		// An empty label spanning both columns acts as a vertical spacer before the connection
		// group.
		Label curLabel = toolkit.createLabel(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        curLabel.setLayoutData(data);
		
		//The general connector group
        Group curGroup = createGroup(composite, WebSphereServerCommonUIPlugin.getResourceStr("L-ServerConnection"));
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        curGroup.setLayoutData(data);
        layout = new GridLayout();
        // A default GridLayout has one column, so the radios and the table stack vertically.
        curGroup.setLayout(layout);

        autoRadioButton = toolkit.createButton(curGroup, WebSphereServerCommonUIPlugin.getResourceStr("L-AUTOConnection"), SWT.RADIO);
        data = new GridData(GridData.FILL_HORIZONTAL);
        autoRadioButton.setLayoutData(data);
        // The steps run in this order: record the mode, let a subclass react to the profile,
        // disable the table, revalidate ports, force the type controls into their automatic state,
        // then refresh the selected connection types.
        autoRadioButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (updating)
                    return;
                updating = true;
                boolean isAutoSelect = autoRadioButton.getSelection();
                execute(new SetServerConnectionModeCommand(wasServer, isAutoSelect));
                        
                // SWT radio buttons also report the button being deselected, so this listener can
                // run with the button unselected. This check limits the profile handling to the
                // selected case.
                if (autoRadioButton.getSelection())
                    handleProfileNameChanged(profileNameCombo.getSelectionIndex());
                // The table is disabled here even on a deselection event. The manual button's
                // listener, which also fires when manual is chosen, re-enables it.
                connTypeTable.setEnabled(false);                
                validateAllPortTypes();
                // In automatic mode this selects and disables every type checkbox and port field.
                // setSelection raises no selection event, so the checkbox listeners do not issue
                // commands for it.
                updateConnectionTypeControls();

                // Refresh the selected connection types shown in the UI.
                updateSelectedConnectionTypes();
                updating = false;
            }
        });
        workbenchSystem.setHelp(autoRadioButton, "com.ibm.ws.ast.st.common.ui.iege0032");
        
        manualRadioButton = toolkit.createButton(curGroup, WebSphereServerCommonUIPlugin.getResourceStr("L-MANUALConnection"), SWT.RADIO);
        data = new GridData(GridData.FILL_HORIZONTAL);
        manualRadioButton.setLayoutData(data);
        manualRadioButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (updating)
                    return;
                updating = true;
                // The mode is stored as an "is automatic" flag, so it is the inverse of the manual
                // selection; a deselection event therefore records automatic mode.
                boolean isAutoSelect = !manualRadioButton.getSelection();
                execute(new SetServerConnectionModeCommand(wasServer, isAutoSelect));
                        
                connTypeTable.setEnabled(true);
                validateAllPortTypes();
                updateConnectionTypeControls();
                // Called after the controls are enabled, because setFocus chooses among enabled
                // port fields.
                setFocus();
                updating = false;
            }
        });
        workbenchSystem.setHelp(manualRadioButton, "com.ibm.ws.ast.st.common.ui.iege0032");
		
		//Setup the table
        boolean supportsIPC = wasServer.getSupportedConnectionTypes().contains("IPC");
		// The checkboxes and port fields below are created as children of this table so
		// TableEditor can overlay them on its cells.
		connTypeTable = new Table(curGroup, SWT.MULTI | SWT.H_SCROLL | SWT.BORDER);
        TableLayout tLayout = new TableLayout();
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 100;
        data.horizontalIndent = 20;
        connTypeTable.setLayoutData(data);
		
        connTypeTable.setLinesVisible(true);
        connTypeTable.setHeaderVisible(true);
        
        String[] columns = new String[] { WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderConnectionType"),
        		                           WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderPort"), WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderDefaultPort"),
        		                           WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderConnTypeDescription") };
        for (int i = 0; i < columns.length; i++) {
            TableColumn column = new TableColumn(connTypeTable, SWT.NONE);
            column.setText(columns[i]);
        }
        // The four arguments are the weights, minimum pixel widths and resizability for the type,
        // port, default port and description columns, in header order.
        tLayout.addColumnData(new ColumnWeightData(50, 50, true));
        tLayout.addColumnData(new ColumnWeightData(35, 35, true));
        tLayout.addColumnData(new ColumnWeightData(35, 35, true));
        tLayout.addColumnData(new ColumnWeightData(100, 100, true));
        connTypeTable.setLayout(tLayout);
        
        // Subtract one for the JSR160RMI connection, since we are not showing a
        // row for it in the UI.
        int numSupportedConnTypes = wasServer.getSupportedConnectionTypes().size();
        // The row count must equal the number of entries pushed into the vectors below, since the
        // row loop indexes them by row. For example, supported types IPC, RMI, SOAP and JSR160RMI
        // give 4 - 1 = 3 rows.
        if (wasServer.getSupportedConnectionTypes().contains("JSR160RMI"))
            numSupportedConnTypes--;
                
        // These four vectors are parallel: index i holds row i's checkbox, port field, default
        // port text and description. Each connection type adds one entry to each of them.
        buttonVector = new Vector<Button>(numSupportedConnTypes);
        textVector = new Vector<Text>(numSupportedConnTypes);
        defaultPortVector = new Vector<String>(numSupportedConnTypes);
        descriptionVector = new Vector<String>(numSupportedConnTypes);
        
        //Add IPC      
        if(supportsIPC){
            ipcCheckbox = toolkit.createButton(connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr("L-IPCConnection2"), SWT.CHECK);
            // Toggles IPC in the server's selected types. The listener then checks that some type
            // is still selected, syncs the port field's enablement and revalidates the port.
            ipcCheckbox.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    if (updating)
                        return;
                    updating = true;
                    execute(new SetSelectedConnectionTypesCommand(wasServer, "IPC", ipcCheckbox.getSelection()));
                    validateConnectionTypeSelected();
                    updateIPCConnectorPortTextState();
                    validateIPCConnectorPort();
                    updating = false;
                }
            });
            buttonVector.add(ipcCheckbox);
            workbenchSystem.setHelp(ipcCheckbox, "com.ibm.ws.ast.st.common.ui.iege0033");
                
            // Created without a border so it blends into its table cell.
            ipcConnectorPortNumTextField = new Text(connTypeTable, SWT.NONE);
            textVector.add(ipcConnectorPortNumTextField);
            ipcConnectorPortNumTextField.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent me) {
                    if (updating)
                        return;
                    updating = true;
                    try {
                        // A failed parse only skips the command; validation below still runs, so
                        // the invalid text gets flagged.
                        int curAdminPort = Integer.parseInt(ipcConnectorPortNumTextField.getText());
                        execute(new SetIPCConnectorPortNumCommand(wasServer, curAdminPort));
                    } catch (NumberFormatException nfe) {
                        // ignore
                    }
                    validateIPCConnectorPort();
                    updating = false;
                }
            });
            workbenchSystem.setHelp(ipcConnectorPortNumTextField, "com.ibm.ws.ast.st.common.ui.iege0034");
                
            // Shown as plain text in the default-port column; it is not written to the server.
            defaultPortVector.add("9633");
            descriptionVector.add(WebSphereServerCommonUIPlugin.getResourceStr("L-IPCDescription"));
        }
        
        //Add RMI
        rmiCheckbox = toolkit.createButton(connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr("L-RMIConnection2"), SWT.CHECK);
        rmiCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if ( updating )
                    return;
                updating = true;
                // The listener follows the same pattern as IPC: update the selected types, require
                // at least one type, then enable or disable and revalidate the ORB bootstrap port
                // field.
                execute(new SetSelectedConnectionTypesCommand(wasServer, "RMI", rmiCheckbox.getSelection()));
                validateConnectionTypeSelected();
                updateOrbBootstrapPortTextState();
                validateOrbBootstrapPort();
                updating = false;
            }
        });
        buttonVector.add(rmiCheckbox);
        workbenchSystem.setHelp(rmiCheckbox, "com.ibm.ws.ast.st.common.ui.iege0021");
        
        orbBootstrapPortNumTextField = new Text(connTypeTable, SWT.NONE);
        textVector.add(orbBootstrapPortNumTextField);
        orbBootstrapPortNumTextField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent me) {
                if (updating)
                    return;
                updating = true;
                try {
                    // The parsed port goes to the ORB bootstrap command. Non-numeric text is
                    // ignored, but validateOrbBootstrapPort still runs.
                    int curAdminPort = Integer.parseInt(orbBootstrapPortNumTextField.getText());
                    execute(new SetOrbBootstrapPortNumCommand(wasServer, curAdminPort));
                } catch (NumberFormatException nfe) {
                    // ignore
                }
                validateOrbBootstrapPort();
                updating = false;
            }
        });
        workbenchSystem.setHelp(orbBootstrapPortNumTextField, "com.ibm.ws.ast.st.common.ui.iege0023");
        
        defaultPortVector.add("2809");
        descriptionVector.add(WebSphereServerCommonUIPlugin.getResourceStr("L-RMIDescription"));

        //Add SOAP
        soapCheckbox = toolkit.createButton(connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr("L-SOAPConnection2"), SWT.CHECK);
        soapCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (updating)
                    return;
                updating = true;
                // The listener follows the same pattern for SOAP: update the selected types, then
                // sync and revalidate the SOAP connector port field.
                execute(new SetSelectedConnectionTypesCommand(wasServer, "SOAP", soapCheckbox.getSelection()));
                validateConnectionTypeSelected();
                updateSoapConnectorPortTextState();
                validateSoapConnectorPort();
                updating = false;
            }
        });
        buttonVector.add(soapCheckbox);
        workbenchSystem.setHelp(soapCheckbox, "com.ibm.ws.ast.st.common.ui.iege0022");
        
        soapConnectorPortNumTextField = new Text(connTypeTable, SWT.NONE);
        textVector.add(soapConnectorPortNumTextField);
        soapConnectorPortNumTextField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent me) {
                if (updating)
                    return;
                updating = true;
                try {
                    // Same parse-then-validate rule as the other port fields; only numeric text
                    // reaches the SOAP port command.
                    int curAdminPort = Integer.parseInt(soapConnectorPortNumTextField.getText());
                    execute(new SetSoapConnectorPortNumCommand(wasServer, curAdminPort));
                } catch (NumberFormatException nfe) {
                    // ignore
                }
                validateSoapConnectorPort();
                updating = false;
            }
        });
        workbenchSystem.setHelp(soapConnectorPortNumTextField, "com.ibm.ws.ast.st.common.ui.iege0024");

        defaultPortVector.add("8880");
        descriptionVector.add(WebSphereServerCommonUIPlugin.getResourceStr("L-SOAPDescription"));

        // Rows are created in the same order the vectors were filled, so row i receives
        // buttonVector[i], textVector[i] and so on.
        tableItems = new TableItem[numSupportedConnTypes];
        for (int i = 0; i < tableItems.length; i++) {
            tableItems[i] = new TableItem(connTypeTable, SWT.NONE);
            for (int k = 0; k < columns.length; k++) {
                // Column 0 holds the checkbox, column 1 the port text, column 2 the default port
                // and column 3 the description. The first two are live widgets placed by a
                // TableEditor; the others are cell text.
                if (k == 0) {
                    TableEditor editor = new TableEditor(connTypeTable);
                    Button button = buttonVector.get(i);
                    // Matching the table background keeps the checkbox from showing a differently
                    // coloured patch inside the cell.
                    button.setBackground(connTypeTable.getBackground());
                    // Packing first gives the control its preferred size, so the editor's minimum
                    // width (and for text, height) fits it.
                    button.pack();
                    editor.minimumWidth = button.getSize().x;
                    editor.horizontalAlignment = SWT.LEFT;
                    editor.setEditor(button, tableItems[i], k);
                } else if (k == 1) {
                    TableEditor editor = new TableEditor(connTypeTable);
                    Text text = textVector.get(i);
                    text.pack();
                    editor.minimumWidth = text.getSize().x;
                    editor.minimumHeight = text.getSize().y;
                    editor.setEditor(text, tableItems[i], k);
                } else if (k == 2) {
                    tableItems[i].setText(k, defaultPortVector.get(i));
                } else {
                    tableItems[i].setText(k, descriptionVector.get(i));
                }
                // Each column is repacked after every cell is filled, so its width follows the
                // widest content seen so far.
                connTypeTable.getColumn(k).pack();
            }
        }
        connTypeTable.pack();
        
        // The composite is copied into a final local so the anonymous listener can use it to find
        // the dialog's parent shell.
        final Composite comp = composite;        
        testConnectionHyperlink = createHyperlink(composite, WebSphereServerCommonUIPlugin.getResourceStr("L-TestConnection"), SWT.NONE);
        testConnectionHyperlink.addListener(SWT.Selection, new Listener() {
            // These listener fields are set by the runnable on the dialog's worker thread and read
            // by handleEvent after dialog.run returns.
            IStatus testConnStatus;
            IProgressMonitor connProgressMon;
            
            public void handleEvent(Event event) {
                IRunnableWithProgress runnable = new IRunnableWithProgress() {
                    public void run(IProgressMonitor monitor) throws InvocationTargetException,
                            InterruptedException {
                        connProgressMon = ProgressUtil.getMonitorFor(monitor);
                        // The task is given 100 work units; testConnection receives the monitor
                        // and reports its progress against it.
                        connProgressMon.beginTask(WebSphereServerCommonUIPlugin.getResourceStr("L-TestConnection"), 100);
                        connProgressMon.setTaskName(WebSphereServerCommonUIPlugin.getResourceStr("L-TestConnection"));
                        testConnStatus = wasServer.testConnection(connProgressMon);
                    }
                };
                ProgressMonitorDialog dialog = new ProgressMonitorDialog(comp.getShell());
                try {
                    // With fork and cancelable both true, the test runs outside the UI thread
                    // while the modal progress dialog stays responsive. Any exception from the run
                    // is logged, not rethrown.
                    dialog.run(true, true, runnable);
                } catch (Exception e) {
                    Logger.println(0, this, "createControl()", "Testing connection failed", e);
                }

                // A result dialog opens only when the user did not cancel. An OK status opens an
                // information dialog and any other status an error dialog, both showing the status
                // message.
                if (!connProgressMon.isCanceled()) {
                    if (testConnStatus.isOK()) {
                        MessageDialog.openInformation(getShell(), WebSphereServerCommonUIPlugin.getResourceStr("L-TestConnection"), testConnStatus.getMessage());
                    } else {
                        MessageDialog.openError(getShell(), WebSphereServerCommonUIPlugin.getResourceStr("L-TestConnection"), testConnStatus.getMessage());
                    }
                }
            }
        });
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        testConnectionHyperlink.setLayoutData(data);

		//Line
		curLabel = toolkit.createLabel(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        curLabel.setLayoutData(data);
		
		//Hot method replace option
		isHotMethodReplaceCheckbox = toolkit.createButton(composite, WebSphereUIPlugin.getResourceStr("L-EnableHotMethodReplace"), SWT.CHECK);       
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		isHotMethodReplaceCheckbox.setLayoutData(data);
		// Each option checkbox maps its selection directly to one boolean command, guarded by
		// updating like the other listeners.
		isHotMethodReplaceCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				execute(new SetIsHotMethodReplaceCommand(wasServer, isHotMethodReplaceCheckbox.getSelection()));
				updating = false;
			}
		});       
		workbenchSystem.setHelp(isHotMethodReplaceCheckbox, "com.ibm.ws.ast.st.common.ui.iege0018");
		
        //Support for UTC
        isUTCEnabledCheckbox = toolkit.createButton(composite, WebSphereUIPlugin.getResourceStr("L-EnableUTC"), SWT.CHECK);        
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        isUTCEnabledCheckbox.setLayoutData(data);
        // Same single-command pattern for the UTC option.
        isUTCEnabledCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (updating)
                    return;
                updating = true;
                execute(new SetIsEnableUTCCommand(wasServer, isUTCEnabledCheckbox.getSelection()));
                updating = false;
            }
        });        
        workbenchSystem.setHelp(isUTCEnabledCheckbox, "com.ibm.ws.ast.st.common.ui.iege0012");

        //OptimizedForDevelopmentEnv
        isOptimizedForDevelopmentEnvCheckbox = toolkit.createButton(composite, WebSphereServerCommonUIPlugin.getResourceStr("L-OptimizedForDevelopmentEnv"), SWT.CHECK);    
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        isOptimizedForDevelopmentEnvCheckbox.setLayoutData(data);
        // Same single-command pattern for the development-environment optimisation option.
        isOptimizedForDevelopmentEnvCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (updating)
                    return;
                updating = true;
                execute(new SetIsOptimizedForDevelopmentEnvCommand(wasServer, isOptimizedForDevelopmentEnvCheckbox.getSelection()));
                updating = false;
            }
        });        
        workbenchSystem.setHelp(isOptimizedForDevelopmentEnvCheckbox, "com.ibm.ws.ast.st.common.ui.iege0026");

        //TerminateServerOnExit
        isTerminateServerOnExitCheckbox = toolkit.createButton(composite, WebSphereUIPlugin.getResourceStr("L-TerminateRemoteServerOnShutdown"), SWT.CHECK);    
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        isTerminateServerOnExitCheckbox.setLayoutData(data);
        // Same single-command pattern for terminating the server on exit.
        isTerminateServerOnExitCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (updating)
                    return;
                updating = true;
                execute(new SetIsTerminateServerOnExitCommand(wasServer, isTerminateServerOnExitCheckbox.getSelection()));
                updating = false;
            }
        });        
        workbenchSystem.setHelp(isTerminateServerOnExitCheckbox, "com.ibm.ws.ast.st.common.ui.iege0025");
        
        // Runs last so that every field initialize may populate has been created.
        initialize();
	}
	
    /**
     * Update and enable/disable the state of the connection type controls depending on whether
     * automatic or manual connection mode is selected.
     */
    void updateConnectionTypeControls() {
        
        if (null != autoRadioButton) {
            if (autoRadioButton.getSelection()) {
                
                rmiCheckbox.setEnabled(false);
                // Automatic mode selects every type. setSelection sends no selection event, so
                // this changes only the display, not the model.
                rmiCheckbox.setSelection(true);
                soapCheckbox.setEnabled(false);
                soapCheckbox.setSelection(true);
                
                if (null != ipcCheckbox) {
                    ipcCheckbox.setEnabled(false);
                    ipcCheckbox.setSelection(true);
                }
                
                orbBootstrapPortNumTextField.setEnabled(false);
                soapConnectorPortNumTextField.setEnabled(false);
                
                if (null != ipcConnectorPortNumTextField)
                    ipcConnectorPortNumTextField.setEnabled(false);
                
            } else {
                
                rmiCheckbox.setEnabled(true);
                soapCheckbox.setEnabled(true);
                
                // In manual mode IPC can be edited only for a local server.
                if (null != ipcCheckbox)
                    ipcCheckbox.setEnabled(isLocalhost);
                
                // Each port field is editable only while its type is checked.
                orbBootstrapPortNumTextField.setEnabled(rmiCheckbox.getSelection());
                soapConnectorPortNumTextField.setEnabled(soapCheckbox.getSelection());
                
                if (null != ipcConnectorPortNumTextField)
                    ipcConnectorPortNumTextField.setEnabled(isLocalhost && ipcCheckbox.getSelection());
            }
        }
    }

    /**
     * In manual mode, set the focus to the SOAP connector port field for a remote server. For a local
     * server, set it to the IPC connector port field if it is enabled, otherwise to the ORB bootstrap port field.
     */
    void setFocus() {

        // Does nothing in automatic mode or before the radios exist.
        if ((null != manualRadioButton) && manualRadioButton.getSelection()) {

            if (! isLocalhost)
                soapConnectorPortNumTextField.setFocus();
            else {
                if (null != ipcConnectorPortNumTextField && ipcConnectorPortNumTextField.isEnabled())
                    ipcConnectorPortNumTextField.setFocus();
                else
                    orbBootstrapPortNumTextField.setFocus();
            }
        }
    }

    /**
     * Update the enablement state of the SOAP connector port text field based on the state of the SOAP
     * connector port connection type. If SOAP is selected, then enable the text field. Otherwise, disable it.
     */
    void updateSoapConnectorPortTextState() {

        // The null checks let this run safely before the widgets are created; the other two
        // enablement updaters use the same guard.
        if ((null != soapCheckbox) && (null != soapConnectorPortNumTextField)) {
            if (soapCheckbox.getSelection())
                soapConnectorPortNumTextField.setEnabled(true);
            else
                soapConnectorPortNumTextField.setEnabled(false);
        }
    }

    /**
     * Update the enablement state of the ORB bootstrap port text field based on the state of the ORB bootstrap
     * port connection type. If RMI is selected, then enable the text field. Otherwise, disable it.
     */
    void updateOrbBootstrapPortTextState() {

        if ((null != rmiCheckbox) && (null != orbBootstrapPortNumTextField)) {
            if (rmiCheckbox.getSelection())
                orbBootstrapPortNumTextField.setEnabled(true);
            else
                orbBootstrapPortNumTextField.setEnabled(false);
        }
    }
    
    /**
     * Update the enablement state of the IPC connector port text field based on the state of the IPC
     * connector port connection type. If IPC is selected, then enable the text field. Otherwise, disable it.
     */
    void updateIPCConnectorPortTextState() {

        if ((null != ipcCheckbox) && (null != ipcConnectorPortNumTextField)) {
            if (ipcCheckbox.getSelection())
                ipcConnectorPortNumTextField.setEnabled(true);
            else
                ipcConnectorPortNumTextField.setEnabled(false);
        }
    }
	
    /**
     * Validate the ORB bootstrap, SOAP connector and IPC connector ports.
     */
    void validateAllPortTypes() {
        
        // Called whenever the mode changes, because enablement of all three port fields may change
        // together.
        validateOrbBootstrapPort();
        validateSoapConnectorPort();
        validateIPCConnectorPort();
    }
	
    /**
     * Hook for subclasses to react to the selection of a WebSphere Profile name.
     *
     * @param curProfileIndex - Index of cur profile that is selected.
     */
    protected void handleProfileNameChanged(int curProfileIndex) {
        // no-op
    }

    /**
     * Default profile hooks: no name, no names, index 0 and no loading. A subclass overrides them
     * when it shows a profile chooser.
     */
    protected String getProfileName(int index) {
		return null;
	}
    
    protected String[] getProfileNames() {
    	return null;
    }
	
	protected int getProfileIndex(String curProfileName) {
		return 0;
	}
	
	protected void loadProfiles(String wasInstallPath) {
		return;
	}
    
    /**
     * Defaults to true; a subclass can return false to report that hot method replace is not
     * configurable.
     */
    protected boolean supportsConfiguringHotMethodReplace() {
		return true;
	}
    
	/**
	 * Create hyperlink.
	 */
	private Link createHyperlink(Composite parent, String text, int style) {
		Link link = new Link(parent, style);
		// Wrapping the whole label in an anchor tag renders it as a single link. Clicking it
		// raises the SWT.Selection event that createSection listens for.
		link.setText("<A>"+ text + "</A>");
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		link.setLayoutData(data);
		return link;
	}
 
}
