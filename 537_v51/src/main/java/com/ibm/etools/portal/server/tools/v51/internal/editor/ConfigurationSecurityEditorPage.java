/*
 * Builds and runs the security page of a server configuration editor: checkboxes for global and
 * Java 2 security, a server ID with password and confirmation, a JAAS authentication-alias table
 * and an SSL repertoire table. Widget events become commands passed to execute, and a
 * property-change listener on config copies model changes back into the widgets. Both directions
 * share the updating flag, so a change that starts in one direction is not echoed back through the
 * other. After almost every change, validatePage is run and its messages are shown through
 * setErrorMessage; getSaveStatus reports the same messages as error statuses.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.internal.command.AddJAASEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddSSLConfigCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditJAASEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditSSLConfigCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveJAASEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveSSLConfigCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigSecurityServerIdCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigSecurityServerPasswdCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetEnableJava2SecurityCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetEnableSecurityCommand;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseContentProvider;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseLabelProvider;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.security.SSLConfig;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Security Page of the configuration editor
 */
public class ConfigurationSecurityEditorPage extends ConfigurationBaseEditorPage {

	// Security Page
	protected Button isEnableSecurityCheckbox;						// isEnableSecurity checkbox
	protected Text serverIdText;									// security ServerId textbox
	protected Text serverPasswdText;									// security ServerPasswd textbox
	protected Text confirmedPasswdText;								// security confirmed password textbox
	/**
	 * Filled by createCellArea with the registry, server ID, password and confirmation labels, and
	 * null until then, which is why handleSetEnableSecurity checks it before use.
	 */
	protected Label[] securityLabels;								// Security Labels to enable/disable from isEnableSecurity
	protected TableViewer sslViewer;								// SSL Repertoire Viewer
	/**
	 * Created only when the server type is not 13, so it can stay null for the page's whole life;
	 * every use outside createCellArea checks for null first.
	 */
	protected Button isEnableJava2SecurityCheckbox;					// isEnableJava2Security checkbox
	protected TableViewer jaasEntryViewer;							// JAAS Entry viewer
	/**
	 * Set by the JAAS viewer's selection listener only when a JAASAuthData is selected, and set
	 * back to null only by the remove-event handler once the entry has left the model. An empty
	 * selection leaves it as it was. The edit and remove buttons act on this field, not on the
	 * live viewer selection.
	 */
	protected JAASAuthData selectedJAASEntry = null;				// currently selected entry
	
	// Data members
	protected PropertyChangeListener pageListener;					// listener to all config property changes
	
	/**
	 * Registers pageListener on config after the base listeners; disposePage removes it. Events
	 * that arrive while updating is already set are dropped, so changes started by this page's own
	 * widgets are not pushed back into those widgets.
	 */
	protected void addChangeListener() {
		super.addChangeListener();
		pageListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Sets the guard before touching widgets, because setText and setSelection below
				// would otherwise fire the page's modify listeners and run commands again.
				if (updating) { return; }
				updating = true;
				
				if ("setIsSecurity".equals(event.getPropertyName())) {
					// Only the checkbox is updated from the event; handleSetEnableSecurity then
					// enables or disables the dependent text fields and labels to match it.
					isEnableSecurityCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
					handleSetEnableSecurity();
				}
				else if ("setIsJava2Security".equals(event.getPropertyName())) {
					if (isEnableJava2SecurityCheckbox != null) {
						isEnableJava2SecurityCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
					}
				}
				else if ("setSecurityServerId".equals(event.getPropertyName())) {
					serverIdText.setText((String) event.getNewValue());
				}
				else if ("setSecurityServerPasswd".equals(event.getPropertyName())) {
					serverPasswdText.setText((String) event.getNewValue());
				}
				else if ("setConfirmedPasswd".equals(event.getPropertyName())) {
					confirmedPasswdText.setText((String) event.getNewValue());
				}
				else if ("addJaasAuthDataEntry".equals(event.getPropertyName())) {
					// Resets the input to config and refreshes, so the viewer asks its content
					// provider again and the new entry appears in sorted position.
					jaasEntryViewer.setInput(config);
					jaasEntryViewer.refresh(); 
					// With nothing selected yet, the first entry of the model list is selected;
					// this is model order, which may differ from the alias-sorted row order.
					// Otherwise the event's new value is selected, so the added entry is
					// highlighted.
					if (selectedJAASEntry == null) {
						// nothing in selectedJAASEntry field, select the first one
						List jaasEntryList = config.getConfigModel().getJaasAuthEntries();
						Object firstEntry = jaasEntryList.get(0);
						
						if (firstEntry != null) {
							jaasEntryViewer.setSelection(new StructuredSelection(firstEntry));
						}
					}
					else {
						// select newly added or edited entry
						JAASAuthData newEntry = (JAASAuthData) event.getNewValue();
						if (newEntry != null) {
							jaasEntryViewer.setSelection(new StructuredSelection(newEntry));
						}
					}
				}
				else if ("removeJaasAuthDataEntry".equals(event.getPropertyName())) {
					jaasEntryViewer.refresh();
					
					// Drops the stored selection if the removed entry was the selected one,
					// checked by membership in the current model list, so the edit and remove
					// buttons never act on an entry that is gone.
					if (selectedJAASEntry != null) {
						List curJaasAuthEntries = config.getConfigModel().getJaasAuthEntries();
						if (!curJaasAuthEntries.contains(selectedJAASEntry)) {
							selectedJAASEntry = null;
						}
					}
					
					// Falls back to the first remaining model entry. When the list is empty or
					// null, nothing is selected and selectedJAASEntry stays null.
					if (selectedJAASEntry == null) {
						List curJaasAuthEntries = config.getConfigModel().getJaasAuthEntries();
						if ((curJaasAuthEntries != null) && (curJaasAuthEntries.size() > 0)) {
							Object firstEntry = curJaasAuthEntries.get(0);
							if (firstEntry != null) {
								jaasEntryViewer.setSelection(new StructuredSelection(firstEntry));
							}
						}
					}
				}
				else if ("editJaasAuthDataEntry".equals(event.getPropertyName())) {
					JAASAuthData data = (JAASAuthData) event.getNewValue();
					// Refreshes only the edited element's row, using the event's new value as the
					// element to update.
					jaasEntryViewer.refresh(data);
				}
				else if ("addSSL".equals(event.getPropertyName()) ||
						"editSSL".equals(event.getPropertyName()) ||
						"removeSSL".equals(event.getPropertyName())) {
					// The SSL viewer's content provider reads the repertoire straight from the
					// model, so a plain refresh is enough for add, edit and remove.
					sslViewer.refresh();
				}
				
				// Revalidates after every handled event, including the ones that match no branch,
				// before the guard is released.
				setErrorMessage(getValidationErrMsg());
				updating = false;
			}
		};
		config.addPropertyChangeListener(pageListener);
	}
	
	/**
	 * Returns one ERROR status with code 0 per message from validatePage, in list order. It
	 * returns null, not an empty array, when the page has no errors.
	 */
	public IStatus[] getSaveStatus() {
		List errMsgLst = validatePage();
		IStatus[] resultStatus = null;
		
		if (errMsgLst.size() > 0) {
			// need to create ERROR status objects
			resultStatus = new IStatus[errMsgLst.size()];
			int index = 0;
			String curErrMsg = null;
			for (Iterator errMsgIter = errMsgLst.iterator(); errMsgIter.hasNext();) {
				curErrMsg = (String) errMsgIter.next(); 
				resultStatus[index++] = new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.v51", 0, curErrMsg, null);
			}
		}
		
		return resultStatus;
	}
	
	/**
	 * Joins validatePage's messages with the platform line separator, placing the separator only
	 * between messages: ["A","B"] gives "A", separator, "B". Returns null when there are no
	 * messages, which setErrorMessage receives as well.
	 */
	protected String getValidationErrMsg() {
		List errMsgLst = validatePage();
		String errMsg = null;
		
		if (errMsgLst.size() > 0) {
			String lineSeparator = System.getProperty("line.separator");
			StringBuffer errMsgBuf = new StringBuffer();
			boolean isSkipLineSeparator = true;
			String curErrMsg = null;
			for (Iterator errMsgIter = errMsgLst.iterator(); errMsgIter.hasNext();) {
				curErrMsg = (String) errMsgIter.next(); 
				// The first message is written without a separator; every later one gets a
				// separator placed before it.
				if (isSkipLineSeparator) {
					isSkipLineSeparator = false;
				}
				else {
					errMsgBuf.append(lineSeparator);
				}
				errMsgBuf.append(curErrMsg);
			}
			
			errMsg = errMsgBuf.toString();
		}
		
		return errMsg;
	}
	
	/**
	 * Does nothing until the security checkbox exists. Each dependent widget is checked for null
	 * separately, so this can run at any stage of page creation.
	 */
	protected void handleSetEnableSecurity() {
		if (isEnableSecurityCheckbox != null) {
			boolean curIsEnableSecurity = isEnableSecurityCheckbox.getSelection();
			
			// Disable or enable widget based on checkbox option
			if (serverIdText != null) {
				serverIdText.setEnabled(curIsEnableSecurity);
			}
			
			if (serverPasswdText != null) {
				serverPasswdText.setEnabled(curIsEnableSecurity);
			}
			
			if (confirmedPasswdText != null) {
				confirmedPasswdText.setEnabled(curIsEnableSecurity);
			}
			
			if (securityLabels != null) {
				int size = securityLabels.length;
				for (int i = 0; i < size; i++) {
					if (securityLabels[i] != null) {
						securityLabels[i].setEnabled(curIsEnableSecurity);
					}
				}
			}
			
			// Revalidates, because the security-required checks in validatePage apply only while
			// the checkbox is selected.
			setErrorMessage(getValidationErrMsg());
		}
	}

	/**
	 * Copies the current config values into the widgets. updating stays set throughout so that the
	 * setText calls below do not trigger modify listeners that would run commands.
	 */
	protected void resetPageFields() {
		updating = true;
		
		// Reset isEnableSecurity checkbox
		Boolean curIsEnableSecurity = config.getIsEnabledSecurity();
		// A null security flag in config is shown as unchecked.
		if (curIsEnableSecurity == null) {
			isEnableSecurityCheckbox.setSelection(false);
		} else {
			isEnableSecurityCheckbox.setSelection(curIsEnableSecurity.booleanValue());
		}
		handleSetEnableSecurity();
		
		// Disable isEnableSecurity checkbox and other widgets when running on
		// Windows 98 or Windows ME
		String osName = System.getProperty("os.name");
		// Runs after handleSetEnableSecurity so that, for these two os.name values, it overrides
		// the enabling that call just did for the checkbox and the three text fields.
		if ("Windows 98".equals(osName) || "Windows ME".equals(osName)) {
			isEnableSecurityCheckbox.setEnabled(false);
			serverIdText.setEnabled(false);
			serverPasswdText.setEnabled(false);
			confirmedPasswdText.setEnabled(false);
		}
		
		// Reset Security text fields
		String serverIdStr = config.getSecurityServerId();
		// Null server ID and password are shown as empty text, since setText is never given null
		// here.
		if (serverIdStr == null) { serverIdStr = ""; }
		serverIdText.setText(serverIdStr);
		
		String serverPasswdStr = config.getSecurityServerPasswd();
		if (serverPasswdStr == null) { serverPasswdStr = ""; }
		serverPasswdText.setText(serverPasswdStr);
		// The confirmation field is filled with the stored password, so a freshly loaded page
		// passes the mismatch check in validatePage.
		confirmedPasswdText.setText(serverPasswdStr);
		
		// Reset isEnableJava2Security checkbox
		if (isEnableJava2SecurityCheckbox != null) {
			// Skipped when the Java 2 security checkbox was never created (server type 13).
			isEnableJava2SecurityCheckbox.setSelection(config.getIsEnabledJava2Security());
		}
		
		// Reset SSLRepertoire list
		sslViewer.setInput(new Double(Math.random()));
		
		// The guard is released without revalidating; the error message is refreshed by the next
		// change event or widget edit.
		updating = false;
	}
	
	/**
	 * Returns at most one message. The missing-data check reads the saved config values, but the
	 * mismatch check compares the two password text fields. Both run only while the security
	 * checkbox is selected and every security widget exists. If both fail, the mismatch key
	 * overwrites the missing-data key, so only the mismatch message is reported.
	 */
	public List validatePage() {
		List errMsgLst = new ArrayList();
		String displayMsg = "";
		
		// SECURITY PAGE
		if (isEnableSecurityCheckbox != null && serverIdText != null && serverPasswdText != null && 
				confirmedPasswdText != null) {
			if (isEnableSecurityCheckbox.getSelection()) {
				// check that both serverid and password are set
				if (config.getSecurityServerId() == null ||
						config.getSecurityServerId().length() == 0 ||
						config.getSecurityServerPasswd() == null ||
						config.getSecurityServerPasswd().length() == 0) {
					
					// Holds a resource key, not display text; it is translated through
					// getResourceStr only when added to the list.
					displayMsg = "L-MissingSecurityRequiredData";
					
				}
				
				if (!serverPasswdText.getText().equals(confirmedPasswdText.getText())) {
					displayMsg = "L-ConfirmedPasswdMismatch";
				}
			}
		}
		
		// The empty string means no check failed and no message is added.
		if (!displayMsg.equals("")) {
			errMsgLst.add(WebSphereUIPlugin.getResourceStr(displayMsg));
		}
		
		return errMsgLst;
	}
	
	/**
	 * Builds a two-column cell area in this order: optional Java 2 checkbox, security checkbox,
	 * indented authentication group, JAAS table, SSL table. Each checkbox and spacer spans both
	 * columns, and each table sits in the first column with its buttons in the second.
	 */
	protected void createCellArea(Composite parentPage) {
		
		// SECURITY PAGE
		
		// CELL COMPOSITE
		Composite cellComposite = createCellComposite(parentPage, null, WebSphereUIPlugin.getResourceStr("L-SecurityDescription"));

		// Reuses the layout created by createCellComposite and only changes its column count to 2.
		GridLayout layout = (GridLayout) cellComposite.getLayout();
		layout.numColumns = 2;
		cellComposite.setLayout(layout);

		toolkit.paintBordersFor(cellComposite);
		
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(cellComposite, "com.ibm.etools.websphere.tools.v51.cese0000");
		
		// Enable Java 2 Security GROUP, not shown for server type 13
		if (config.getServerType() != 13) {
			isEnableJava2SecurityCheckbox = toolkit.createButton(cellComposite, WebSpherePluginV51.getResourceStr("L-EnableJava2Security"), SWT.CHECK);
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			data.horizontalSpan = 2;
			isEnableJava2SecurityCheckbox.setLayoutData(data);
			
			isEnableJava2SecurityCheckbox.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// Runs the command under the guard so that the property event it may raise is
					// ignored by pageListener and does not reset the checkbox.
					if (updating) { return; }
					updating = true;
					execute(new SetEnableJava2SecurityCommand(config, isEnableJava2SecurityCheckbox.getSelection()));
					updating = false;
				}
			});
			
			whs.setHelp(isEnableJava2SecurityCheckbox, "com.ibm.etools.websphere.tools.v51.cese0006");
		}

		// Enable Security CHECKBOX
		isEnableSecurityCheckbox = toolkit.createButton(cellComposite, WebSphereUIPlugin.getResourceStr("L-EnableSecurity"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isEnableSecurityCheckbox.setLayoutData(data);
		
		isEnableSecurityCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating) { return; }
				updating = true;
				
				// Updates the dependent widgets from the checkbox before the command runs, so the
				// fields enable or disable at once, independent of the model event.
				handleSetEnableSecurity();
				
				execute(new SetEnableSecurityCommand(config, isEnableSecurityCheckbox.getSelection()));
				
				updating = false;
			}
		});
		
		whs.setHelp(isEnableSecurityCheckbox, "com.ibm.etools.websphere.tools.v51.cese0001");
		
		// AUTHENTICATION GROUP
		Composite authenticationComposite = toolkit.createComposite(cellComposite);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 2;
		layout.marginWidth = 2;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		authenticationComposite.setLayout(layout);
		// Indented by 20 pixels under the security checkbox so the authentication fields read as
		// belonging to it.
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 2;
		data.horizontalIndent = 20;
		authenticationComposite.setLayoutData(data);
		toolkit.paintBordersFor(authenticationComposite);

		// CURRENT ACTIVE USER REGISTRY LABEL
		Label curActiveUserRegistryLabel = toolkit.createLabel(authenticationComposite, WebSphereUIPlugin.getResourceStr("L-LocalOSAuthentication"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		curActiveUserRegistryLabel.setLayoutData(data);

		// SERVER ID LABEL
		Label serverIdLabel = toolkit.createLabel(authenticationComposite, WebSphereUIPlugin.getResourceStr("L-LocalOSServerID"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		serverIdLabel.setLayoutData(data);

		// Server ID TEXTFIELD
		serverIdText = toolkit.createText(authenticationComposite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		serverIdText.setLayoutData(data);

		// Each keystroke writes the whole field into config through a command. Validation runs
		// after the command because validatePage reads the server ID from config, not from this
		// field.
		serverIdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) { return; }
				updating = true;
				
				execute(new SetConfigSecurityServerIdCommand(config, serverIdText.getText()));
				
				updating = false;
				
				setErrorMessage(getValidationErrMsg());
			}
		});
		
		whs.setHelp(serverIdText, "com.ibm.etools.websphere.tools.v51.cese0002");

		// Password LABEL
		Label serverPasswdLabel = toolkit.createLabel(authenticationComposite, WebSphereUIPlugin.getResourceStr("L-LocalOSServerPasswd"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		serverPasswdLabel.setLayoutData(data);

		// Password TEXTFIELD
		serverPasswdText = toolkit.createText(authenticationComposite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		serverPasswdText.setLayoutData(data);
		serverPasswdText.setEchoChar('*');

		// Same pattern as the server ID field: the command stores the password in config first,
		// then validation reads it back.
		serverPasswdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) { return; }
				updating = true;
				
				execute(new SetConfigSecurityServerPasswdCommand(config, serverPasswdText.getText()));
				
				updating = false;
				
				setErrorMessage(getValidationErrMsg());
			}
		});
		
		whs.setHelp(serverPasswdText, "com.ibm.etools.websphere.tools.v51.cese0003");

		// Confirmed Password LABEL
		Label confirmedPasswdLabel = toolkit.createLabel(authenticationComposite, WebSphereUIPlugin.getResourceStr("L-ConfirmedPassword"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 10;
		confirmedPasswdLabel.setLayoutData(data);

		// Confirmed Password TEXTFIELD
		confirmedPasswdText = toolkit.createText(authenticationComposite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		confirmedPasswdText.setLayoutData(data);
		confirmedPasswdText.setEchoChar('*');

		// No command runs here, so the confirmation text is never stored in config; the listener
		// only reruns validation so the mismatch message follows the typing.
		confirmedPasswdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) { return; }
				updating = true;

				updating = false;
				
				setErrorMessage(getValidationErrMsg());
			}
		});
		
		whs.setHelp(confirmedPasswdText, "com.ibm.etools.websphere.tools.v51.cese0004");
		
		// Security-related LABELS that we need to enable/disable based on isEnableSecurity checkbox selection
		securityLabels = new Label[] { curActiveUserRegistryLabel,
				serverIdLabel, serverPasswdLabel, confirmedPasswdLabel };
		
		// blank label for spacing
		Label label = toolkit.createLabel(cellComposite, "");

		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		
		// The JAAS table must be created here, before the default-selection step below reads
		// jaasEntryViewer.
		createJAASAuthEntryUI(cellComposite);
		
		label = toolkit.createLabel(cellComposite, "");
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		
		createSSLConfigUI(cellComposite);
		
		// Select default item in tables
		try {
			JAASAuthData firstEntry = (JAASAuthData) jaasEntryViewer.getElementAt(0);
			if (firstEntry != null) {
				jaasEntryViewer.setSelection(new StructuredSelection(firstEntry));
			}
		} catch (Exception e) {
			// if an error occurs, just ignore it, we can still function normally
		}
	}
	
	/**
	 * Builds the alias table with its add, edit and remove buttons. Button enablement and
	 * selectedJAASEntry are driven only by the viewer's selection listener; all changes go through
	 * commands, and the viewer is updated by pageListener.
	 */
	protected void createJAASAuthEntryUI(Composite composite) {
		// JAAS ENTRY LIST LABEL
		Label jaasEntryLabel = toolkit.createLabel(composite, WebSpherePluginV51.getResourceStr("jaasEntryList"));
		GridData data = new GridData();
		data.horizontalSpan = 2;
		jaasEntryLabel.setLayoutData(data);

		// create jaasEntryList control
		final Table jaasEntryTable = toolkit.createTable(composite, SWT.FULL_SELECTION
				| SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		// The table grows horizontally with the page but starts with a 45-pixel height hint and a
		// 300-pixel width hint.
		data.heightHint = 45;
		data.widthHint = 300;
		jaasEntryTable.setLayoutData(data);
		jaasEntryTable.setHeaderVisible(true);
		jaasEntryTable.setLinesVisible(true);

		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(jaasEntryTable, "com.ibm.etools.websphere.tools.v51.cese0008");

		TableLayout tLayout = new TableLayout();
		TableColumn col = new TableColumn(jaasEntryTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr("jaasAliasColumn"));
		// Column weights 15 and 10 split extra width 60/40 between alias and user ID, with minimum
		// widths of 150 and 100 pixels; both columns are resizable.
		tLayout.addColumnData(new ColumnWeightData(15, 150, true));
		col = new TableColumn(jaasEntryTable, SWT.NONE);
		col.setText(WebSpherePluginV51.getResourceStr("jaasUserIDColumn"));
		tLayout.addColumnData(new ColumnWeightData(10, 100, true));
		jaasEntryTable.setLayout(tLayout);
		
		// Create button set for jaasEntryList
		final Composite buttonComp = toolkit.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 75;
		buttonComp.setLayoutData(data);

		// add button
		Button addjaasEntryButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr("L-Add"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addjaasEntryButton.setLayoutData(data);
		whs.setHelp(addjaasEntryButton, "com.ibm.etools.websphere.tools.v51.cese0008");

		addjaasEntryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A null entry opens the dialog for a new alias; only OK runs the add command, and
				// Cancel changes nothing.
				JaasEntryDialog dialog = new JaasEntryDialog(buttonComp.getShell(), null);
				dialog.open();
				if (dialog.getReturnCode() == Window.OK) {
					execute(new AddJAASEntryCommand(config, dialog.getJAASAuthData()));
				}
			}
		});
		
		// edit button
		final Button editjaasEntryButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr("L-Edit"), SWT.PUSH);
		// Disabled until the selection listener sees a non-empty selection.
		editjaasEntryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editjaasEntryButton.setLayoutData(data);
		whs.setHelp(editjaasEntryButton, "com.ibm.etools.websphere.tools.v51.cese0008");
		
		editjaasEntryButton
				.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						// check if selectedJAASEntry is null
						if (selectedJAASEntry == null) { return; }
						
						// index of the selected entry in the model list
						List list = config.getConfigModel().getJaasAuthEntries();
						// The index comes from the model list, not the table row, because the
						// viewer is sorted by alias and the row order can differ from model order.
						int index = list.indexOf(selectedJAASEntry);

						JaasEntryDialog dialog = new JaasEntryDialog(buttonComp.getShell(), selectedJAASEntry);
						dialog.open();
						if (dialog.getReturnCode() == Window.OK) {
							execute(new EditJAASEntryCommand(config, index, dialog.getJAASAuthData()));
						}
					}
				});

		// remove button
		final Button removejaasEntryButton = toolkit.createButton(buttonComp,
				WebSphereUIPlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removejaasEntryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removejaasEntryButton.setLayoutData(data);
		whs.setHelp(removejaasEntryButton, "com.ibm.etools.websphere.tools.v51.cese0008");

		removejaasEntryButton
				.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						// check if selectedJAASEntry is null
						if (selectedJAASEntry == null) { return; }
						
						// No confirmation is asked; the command removes the stored selection
						// directly, and pageListener then picks a new default.
						execute(new RemoveJAASEntryCommand(config, selectedJAASEntry));
					}
				});

		// create the viewer
		jaasEntryViewer = new TableViewer(jaasEntryTable);
		jaasEntryViewer.setContentProvider(new JaasEntryContentProvider());
		jaasEntryViewer.setInput(config);
		jaasEntryViewer.setLabelProvider(new JaasEntryLabelProvider());
		// Entries are ordered by alias using the default sorter's string comparison. If the first
		// has an alias and the second doesn't, it returns 1; in every other case where either
		// alias is missing it returns -1, including when both are null.
		jaasEntryViewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object element1, Object element2) {
				JAASAuthData firstEntry = (JAASAuthData) element1;
				JAASAuthData secondEntry = (JAASAuthData) element2;
				
				if (firstEntry != null && firstEntry.getAlias() != null) {
					if (secondEntry != null && secondEntry.getAlias() != null) {
						return super.compare(viewer, firstEntry.getAlias(), secondEntry.getAlias());
					} else {
						return 1;
					}
				}
				return -1;
			}
		});
		
		jaasEntryViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// With an empty selection only the buttons change; selectedJAASEntry keeps its
				// previous value.
				if (event.getSelection().isEmpty()) {
					// buttons are enabled only while an entry is selected
					removejaasEntryButton.setEnabled(false);
					editjaasEntryButton.setEnabled(false);
				} else {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					Object obj = selection.getFirstElement();
					// Only JAASAuthData elements are stored; the buttons are enabled for any
					// non-empty selection.
					if (obj instanceof JAASAuthData) {
						selectedJAASEntry = (JAASAuthData) obj;
					}
					
					removejaasEntryButton.setEnabled(true);
					editjaasEntryButton.setEnabled(true);
				}
			}
		});  
	}
	
	/**
	 * Builds the SSL repertoire table and its buttons. Unlike the JAAS table, edit and remove read
	 * the viewer's current selection when clicked instead of a stored field.
	 */
	protected void createSSLConfigUI(Composite composite) {
		// SSL REPERTOIRE LABEL
		Label sslLabel = toolkit.createLabel(composite, new StringBuffer(String.valueOf(WebSpherePluginV51.getResourceStr("L-SSLRepertoire"))).append(":").toString());
		GridData data = new GridData();
		data.horizontalSpan = 2;
		sslLabel.setLayoutData(data);

		// create SSL repertoire list control
		final Table sslTable = toolkit.createTable(composite, SWT.FULL_SELECTION
				| SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 45;
		sslTable.setLayoutData(data);
		
		// A single column with no header and no grid lines; its weight of 17 with a 170-pixel
		// minimum lets it take the available width.
		sslTable.setHeaderVisible(false);
		sslTable.setLinesVisible(false);

		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(sslTable, "com.ibm.etools.websphere.tools.v51.cese0020");

		TableLayout tLayout = new TableLayout();
		TableColumn col = new TableColumn(sslTable, SWT.NONE);
		col.setText("");
		tLayout.addColumnData(new ColumnWeightData(17, 170, true));
		sslTable.setLayout(tLayout);

		// Create button set for SSL Repertoire List
		final Composite buttonComp = toolkit.createComposite(composite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 75;
		buttonComp.setLayoutData(data);

		// create the viewer
		sslViewer = new TableViewer(sslTable);

		sslViewer.setContentProvider(new BaseContentProvider() {
			public Object[] getElements(Object element) {
				// The input object only has to be non-null; the elements always come from the
				// model's SSL repertoire, copied into a fresh array. This is why resetPageFields
				// can use any new object, such as a random Double, to force a reload.
				if (element == null) return new Object[0];
				
				List list = config.getConfigModel().getSSLRepertoire();
				if (list == null) return new Object[0];
				
				Object[] objs = new Object[list.size()];
				list.toArray(objs);
				return objs;
			}
		});
		// A non-null input, so getElements returns the repertoire rather than an empty array.
		sslViewer.setInput("");

		sslViewer.setLabelProvider(new BaseLabelProvider() {
			public Image getColumnImage(Object element, int columnIndex) {
				// Every cell shows the same image, whatever the element or column.
				return WebSpherePluginGraphicResources.getImage("security");
			}
			public String getColumnText(Object element, int columnIndex) {
				if (element instanceof SSLConfig) {
					SSLConfig ssl = (SSLConfig) element;
					if (columnIndex == 0)
						return ssl.getAlias() == null ? "" : ssl.getAlias();
				}
				// Column 0 of an SSLConfig shows its alias, or empty text when the alias is null.
				// Any other column or element type shows "n/a".
				return "n/a";
			}
		});
		
		// add button
		Button addSSLButton = toolkit.createButton(buttonComp,
			WebSphereUIPlugin.getResourceStr("L-Add"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addSSLButton.setLayoutData(data);
		addSSLButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A null config opens the dialog for a new repertoire; the command runs only on
				// OK.
				SSLDialog dialog = new SSLDialog(buttonComp.getShell(), null);
				dialog.open();
				if (dialog.getReturnCode() == Window.OK)
					execute(new AddSSLConfigCommand(config, dialog.getSSLConfig()));
			}
		});
		
		whs.setHelp(addSSLButton, "com.ibm.etools.websphere.tools.v51.cese0022");

		// edit button
		final Button editSSLButton = toolkit.createButton(buttonComp, 
				WebSphereUIPlugin.getResourceStr("L-Edit"), SWT.PUSH);
		editSSLButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editSSLButton.setLayoutData(data);
		editSSLButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Works on the selection as it is at click time; a non-SSLConfig or empty
				// selection does nothing.
				IStructuredSelection selection = (IStructuredSelection) sslViewer.getSelection();
				Object obj = selection.getFirstElement();
				if (obj instanceof SSLConfig) {
					SSLConfig selectedSSL = (SSLConfig) obj;
					SSLDialog dialog = new SSLDialog(buttonComp.getShell(), selectedSSL);
					dialog.open();
					if (dialog.getReturnCode() == Window.OK)
						execute(new EditSSLConfigCommand(config, selectedSSL, dialog.getSSLConfig()));
				}
			}
		});
		
		whs.setHelp(editSSLButton, "com.ibm.etools.websphere.tools.v51.cese0022");

		// remove button
		final Button removeSSLButton = toolkit.createButton(buttonComp, 
				WebSphereUIPlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeSSLButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removeSSLButton.setLayoutData(data);
		removeSSLButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The command is given both the table row index and the element. The index is read
				// from the widget before the selection is converted to an element.
				int index = sslTable.getSelectionIndex();
				IStructuredSelection selection = (IStructuredSelection) sslViewer.getSelection();
				Object obj = selection.getFirstElement();
				if (obj instanceof SSLConfig) {
					SSLConfig selectedSSL = (SSLConfig) obj;
					execute(new RemoveSSLConfigCommand(config, selectedSSL, index));
				}
			}
		});
		
		whs.setHelp(removeSSLButton, "com.ibm.etools.websphere.tools.v51.cese0022");
		
		sslViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Only toggles button enablement; no selection state is stored, since the edit and
				// remove handlers read it afresh.
				if (event.getSelection().isEmpty()) {
					removeSSLButton.setEnabled(false);
					editSSLButton.setEnabled(false);
				} else {
					removeSSLButton.setEnabled(true);
					editSSLButton.setEnabled(true);
				}
			}
		});      
	}

	/**
	 * This page adds no node or server sections; both area builders are empty.
	 */
	protected void createNodeArea(Composite parentPage) {}

	protected void createServerArea(Composite parentPage) {}

	/**
	 * Removes pageListener so that later config changes don't reach this page's widgets after it
	 * is gone. The null check covers a page whose config was never set.
	 */
	protected void disposePage() {
		// unhook from config events
		if (config != null) {
			config.removePropertyChangeListener(pageListener);
		}
	}

	protected String getPageTitle() {
		return WebSphereUIPlugin.getResourceStr("L-SecurityPageTitle");
	}
	
	/**
	 * Always returns true for this page.
	 */
	protected boolean isScoped() {
		return true;
	}

}
