package com.ibm.etools.iseries.rse.ui.view.liblist;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.Launch5250EmulatorAction;
import com.ibm.etools.iseries.rse.ui.view.NewConnectionView;
import com.ibm.etools.iseries.rse.util.EclipseUtil;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.SameShellProvider;
import org.eclipse.rse.core.IRSEInitListener;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemModelChangeEvent;
import org.eclipse.rse.core.events.ISystemModelChangeListener;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyDialogAction;

/**
 * A GUI control that contains a combo with a list of available connections,
 * plus a properties button to modify the properties of the selected connection.
 * <p>
 * This control responds to the RSE model events to get added or removed connections.
 */
public class ConnectionControl {

	/**
	 * Trimmed once here so every comparison against the combo text, which is also trimmed, matches
	 * the same string.
	 */
	private static final String NEW_CONNECTION_PROMPT_LABEL = IBMiUIResources.RESID_NFS_NEW_CONNECTION_PROMPT_LABEL.trim();

	// the connection combo box
	private Combo cbConn;

	// apply changes as soon as a selection is made
	private boolean _applyOnClick;

	// displays properties of the selected connection
	private Button _editBtn;
	/**
	 * Registered only once the RSE model is initialized; dispose removes it from the system
	 * registry.
	 */
	private ISystemModelChangeListener _modelChangeListener;

	// callback supports model change, validation
	private IConnectionControlCallback _callback;

	// button to open the 5250 emulator
	private Button emulatorButton;

	/**
	 * Set on arrow KeyDown so the selection event fired by arrowing through the list neither
	 * prompts for a new connection nor applies the entry; cleared on the arrow KeyUp and by the
	 * next selection event.
	 */
	private boolean _ignoreArrowKey = false;

	/**
	 * Constructor for a connection entry control
	 * @param parent the composite that contains the control
	 * @param charWidth the approx number of characters wide to display, used as hint to computing border width
	 * @param applyOnclick true to apply a change to the value when a selection is made
	 * @param callback the callback methods to call on connection related events.
	 */
	public ConnectionControl(Composite parent, int charWidth, boolean applyOnclick, IConnectionControlCallback callback) {
		this(parent, charWidth, applyOnclick, false, callback);
	}

	/**
	 * Constructor for a connection entry control
	 * @param parent the composite that contains the control
	 * @param charWidth the approx number of characters wide to display, used as hint to computing border width
	 * @param applyOnclick true to apply a change to the value when a selection is made
	 * @param open5250EmulatorAction true to add a button that opens the 5250 emulator
	 * @param callback the callback methods to call on connection related events.
	 */
	public ConnectionControl(Composite parent, int charWidth, boolean applyOnclick, 
			boolean open5250EmulatorAction, IConnectionControlCallback callback) {
		this._applyOnClick = applyOnclick;
		this._callback = callback;

		// label is the connection, with a combo and properties buttons
		SystemWidgetHelpers.createLabel(parent, 
				SystemWidgetHelpers.appendColon(
						IBMiUIResources.RESID_ERRORLIST_COL_CONNECTION));
		Composite ccComposite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.marginLeft = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		ccComposite.setLayout(gridLayout);
		cbConn = SystemWidgetHelpers.createCombo(ccComposite, null,
				IBMiUIResources.RESID_NFS_QUICKFILTER_CONNECTION_TOOLTIP);
		int wHint = EclipseUtil.getComboWidthHint(cbConn, charWidth);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		// make sure cell fills the entire width of the control.
		ccComposite.setLayoutData(gridData);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.widthHint = wHint;
		cbConn.setLayoutData(gridData);
		_editBtn = new Button(ccComposite, SWT.PUSH);
		_editBtn.setImage(IBMiRSEPlugin.getDefault().getImage(IIBMiConstants.ICON_ACTION_EDIT_CONNECTION_ID));
		_editBtn.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_PROPERTIES_LABEL);
		_editBtn.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				IBMiConnection connection = IBMiConnection.getConnection(getConnectionEntry());
				if(connection != null) {
					PropertyDialogAction action = new PropertyDialogAction(new SameShellProvider(cbConn), new ISelectionProvider() {
						
						@Override
						public void setSelection(ISelection selection) {
						}
						
						@Override
						public void removeSelectionChangedListener(ISelectionChangedListener listener) {
						}
						
						@Override
						public ISelection getSelection() {
							return new StructuredSelection(connection.getHost());
						}
						
						@Override
						public void addSelectionChangedListener(ISelectionChangedListener listener) {
						}
					});
					action.run();
				}
				
			}

		});
		
		if(open5250EmulatorAction) {
			// add button to open 5250 emulator
			createOpen5250EmulatorButton(ccComposite);
		}
		
		// populate data object values and initialize widgets
		setConnectionEntry(NEW_CONNECTION_PROMPT_LABEL, false);
		initializeValues();

		// listener for changes in the drop-down
		cbConn.addListener(SWT.KeyUp, new Listener() {
			public void handleEvent(Event event) {				
				updateButtonState();
				// Key code 13 is Enter: a typed name that matches no existing connection is
				// treated as a host name and a connection is created for it.
				if (event.keyCode == 13) {					
					String value = cbConn.getText().trim();
					if(!value.isEmpty()) {
						if (NEW_CONNECTION_PROMPT_LABEL.equals(value)) {
							promptNewIbmiConnection();
						} else {
							boolean found = false;
							for(IBMiConnection conn : IBMiConnection.getConnections()) {
								if(value.equals(conn.getConnectionName())) {
									found = true;
									break;
								}
							}
							if(!found) {
								createIBMiConnection(value);
							} else {
								if (_callback != null) {
									_callback.applyEntryChange();
								}
							}
						}
					}
				} else {
					// Releasing the arrow key clears the flag so a later mouse selection is
					// handled normally.
					if(event.keyCode == SWT.ARROW_UP || event.keyCode == SWT.ARROW_DOWN) {
						_ignoreArrowKey = false;
					}
					if (_callback != null) {					
						_callback.connectionEntryChanged(getConnectionEntry());
					}
				}
			}
		});
		
		cbConn.addListener (SWT.KeyDown, new Listener () {
			public void handleEvent (Event event) {				
				if(event.keyCode == SWT.ARROW_UP || event.keyCode == SWT.ARROW_DOWN) {
					_ignoreArrowKey = true;
				}
			}
		});
		

		cbConn.addSelectionListener(new SelectionListener() {
			/**
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {				
				updateButtonState();
				if (_callback != null) {					
					_callback.connectionEntryChanged(getConnectionEntry());
				}
				
				// Arrow-key browsing only notifies connectionEntryChanged; prompting and applying
				// wait for a selection that is not arrow driven.
				if(_ignoreArrowKey) {
					_ignoreArrowKey = false;
				} else {
				if (NEW_CONNECTION_PROMPT_LABEL.equals(cbConn.getText().trim()))
					promptNewIbmiConnection();
				else
				if (_applyOnClick && _callback != null) {					
					_callback.applyEntryChange();
				}
				}
			}

			/**
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent event) {
				updateButtonState();
			}
		});
	}

	private void createOpen5250EmulatorButton(Composite composite) {
		emulatorButton = new Button(composite, SWT.PUSH);
		emulatorButton.setImage(IBMiRSEPlugin.getDefault().getImage(IIBMiConstants.ICON_ACTION_LAUNCH_EMULATOR_ACS_ID));
		emulatorButton.setToolTipText(IBMiUIResources.ACTION_LAUNCH_5250_EMULATOR);
		emulatorButton.addListener(SWT.Selection, new Listener() {
			
			public void handleEvent(Event event) {
				IBMiConnection conn = getRealConnection();
				if (conn != null) {
					Launch5250EmulatorAction openHce = new Launch5250EmulatorAction(emulatorButton.getShell());
					// conn is already known to be non-null here, so the selection always wraps its
					// QSYS object subsystem.
					openHce.setSelection(conn != null ? new StructuredSelection(conn.getQSYSObjectSubSystem()):null);
					openHce.run();
				}
			}
		});
	}

	public void dispose() {
		this._callback = null;
		// The listener is removed before the widgets are disposed, so a registry event cannot
		// refresh a disposed combo.
		ISystemRegistry sysReg = RSECorePlugin.getTheSystemRegistry();
		if ((sysReg != null) && (_modelChangeListener != null)) {
			sysReg.removeSystemModelChangeListener(_modelChangeListener);
			_modelChangeListener = null;
		}
		if (cbConn != null) {
			cbConn.dispose();
			cbConn = null;
		}
		if (_editBtn != null) {
			_editBtn.dispose();
			_editBtn = null;
		}
		if(emulatorButton != null) {
			emulatorButton.dispose();
			emulatorButton = null;
		}
	}

	/**
	 * Populate the connection list and apply the initial value.  If the 
	 * registry is not yet initialized, we need to wait until it is.
	 */
	private void initializeValues() {
		// If the model is not initialized yet, the list is filled from the init callback, which
		// can arrive off the UI thread, hence syncExec; the listener removes itself after the
		// model phase.
		if (RSECorePlugin.isInitComplete(RSECorePlugin.INIT_MODEL)) {
			String newSelect = refreshConnectionList();
			setConnectionEntry(newSelect, false);
			addRSEModelListener();
		}
		else {
			RSECorePlugin.addInitListener(new IRSEInitListener() {
				public void phaseComplete(int phase) {
					if (phase == RSECorePlugin.INIT_MODEL) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								String newSelect = refreshConnectionList();
								setConnectionEntry(newSelect, false);
								addRSEModelListener();
							}
						});
						RSECorePlugin.removeInitListener(this);
					}
				}
			});
		}
	}

	/**
	 * Returns the current entry value
	 */
	public String getConnectionEntry() {
		return cbConn.getText().trim();
	}

	/**
	 * Sets the value of the connection entry
	 * @param newValue the connection name or the string corresponding to New Connection...
	 * @param notifyCallback true to notify the callback when the new value is an existing connection
	 */
	public void setConnectionEntry(String newValue, boolean notifyCallback) {
		if ((cbConn == null) || cbConn.isDisposed()) {			
			return;
		}
		
		// Only the combo text and button state change; the callback hears of it only when asked
		// and the text names an existing connection.
		cbConn.setText(newValue);
		updateButtonState();
		if (notifyCallback && _callback != null && entryIsRealConnection()) {			
			_callback.connectionEntryChanged(newValue);
		}
	}
	
	/**
	 * Return true if the control has the New Connection selected
	 */
	public boolean isRequestNewConnection() {
		return cbConn.getText().trim().equals(NEW_CONNECTION_PROMPT_LABEL);
	}

	public Control getControl() {
		return cbConn;
	}

	/**
	 * Set the focus on the Connection control
	 */
	public void setFocus() {
		if (cbConn != null) {			
			cbConn.setFocus();
		}
	}

	/**
	 * A listener to detect changes to the RSE registry.
	 */
	private void addRSEModelListener() {
		_modelChangeListener = new ISystemModelChangeListener() {
			/**
			 * This method gets sent the event when the contents of the
			 * registry change.
			 *
			 * @param event the fired system model change event object
			 * @see org.eclipse.rse.core.events.ISystemModelChangeListener#systemModelResourceChanged(ISystemModelChangeEvent)
			 */
			public void systemModelResourceChanged(ISystemModelChangeEvent event) {
				switch (event.getResourceType()) {
				// Resource type 2 is connection resources; every other type is ignored.
				case 2: // connection resources
					if ((cbConn != null) && !cbConn.isDisposed()) {
						refreshIBMiConnectionNames(event);
					}
					break;
				default:
				}
			}
		};
		RSECorePlugin.getTheSystemRegistry().addSystemModelChangeListener(_modelChangeListener);
	}

	/**
	 * Disable editing if the New Connection is selected
	 */
	private void updateButtonState() {
		boolean enable = false;
		String value = cbConn.getText().trim();
		// Enabled only for a non-empty entry that is not the prompt label and resolves to an
		// existing connection.
		if(!value.isEmpty() && !NEW_CONNECTION_PROMPT_LABEL.equals(value) && IBMiConnection.getConnection(value) != null) enable = true;
		_editBtn.setEnabled(enable);
		if(emulatorButton != null) {
			emulatorButton.setEnabled(enable);
		}
	}

	/**
	 * Populate the drop-down with the connection names and return the entry to select.
	 */
	private String refreshConnectionList() {
		// Returning the prompt label keeps callers' setConnectionEntry calls harmless once the
		// combo is gone.
		if ((cbConn == null) || cbConn.isDisposed()) {
			return NEW_CONNECTION_PROMPT_LABEL;
		}
		String oldSelection = cbConn.getText(); // save the current selection
		cbConn.removeAll();
		String newSelect = null;
		// The prompt label is always the first item, ahead of the connections in registry order.
		cbConn.add(NEW_CONNECTION_PROMPT_LABEL);
		
		for(IBMiConnection conn : IBMiConnection.getConnections()) {
			cbConn.add(conn.getConnectionName());
			if (newSelect == null) {
				newSelect = conn.getConnectionName();
			} // default to the first connection
			// The previous selection wins over the first-connection default when it is still
			// present, e.g. old "B" with connections A, B selects "B".
			if (oldSelection.equals(conn.getConnectionName())) {
				newSelect = oldSelection;
			}
		}
		
		if(newSelect == null) newSelect = NEW_CONNECTION_PROMPT_LABEL;
		return newSelect;
	}

	/**
	 * Repopulate the connection list and set the selected connection default or create-new.
	 * @param event describes the changes to the registry.
	 */
	private void refreshIBMiConnectionNames(ISystemModelChangeEvent event) {

		// Captured before refreshConnectionList so a rename can be matched against the name that
		// was shown.
		String oldSelection = cbConn.getText();

		String newSelect = refreshConnectionList();

		if (event != null) {
			int eventType = event.getEventType();
			Object resource = event.getResource();

			switch (eventType) {
			case 2 : // removed
				break;
			// Event type 1 is an addition: the new host is selected only when no other connection
			// existed to default to.
			case 1 : // added
				// we prefer new connections get selected
				if (NEW_CONNECTION_PROMPT_LABEL.equals(newSelect))
				{ // should be, if we just created
					newSelect = ((IHost) resource).getAliasName();
				} // else, if we are just LOOKING at these, keep anything the same.
				break;
			// Event type 8 is a rename: the selection follows the host only if it was the one
			// selected.
			case 8 : // renamed
				// if we just renamed the currently selected one, then we want to select the new name.
				if (oldSelection.equals(event.getOldName()))
				{
					newSelect = ((IHost) resource).getAliasName();
				}
				break;
			}
		}

		// Passing true notifies the callback, but only when the chosen entry is an existing
		// connection.
		setConnectionEntry(newSelect, true);
	}
	
	private boolean entryIsRealConnection() {
		String value = cbConn.getText().trim();
		if(value.isEmpty()) return false;
		if (NEW_CONNECTION_PROMPT_LABEL.equals(value))
		{
			return false;
		}
		IBMiConnection ibmiConns[] = IBMiConnection.getConnections();
		for(IBMiConnection conn : ibmiConns) {
			if(value.equals(conn.getConnectionName())) {
				return true;				
			}
		}		
		return false;
	}
	
	private IBMiConnection getRealConnection() {
		String value = cbConn.getText().trim();
		if(value.isEmpty()) return null;
		return IBMiConnection.getConnection(value);
	}
	
	/**
	 * Create a new connection based on the selection in the entry field.
	 */
	private boolean createIBMiConnection(String name) {
		boolean success = false;
		// A name that does not resolve as a host opens the new-connection view instead of creating
		// anything.
		if (!verifyHostnameAddres(name)) {
			this.promptNewIbmiConnection();
			return success;
		}
		
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry(); 
		try
		{
			IRSESystemType systemType = RSECorePlugin.getTheCoreRegistry().getSystemTypeById(IRSESystemType.SYSTEMTYPE_ISERIES_ID);
			// The typed name is used as both the connection name and the host name.
			IHost createdHost =  sr.createHost(systemType, name, name, null);
			success = (createdHost != null);
			if (success && _callback != null) {				 
				_callback.connectionCreated(createdHost);
			}
		} catch (Exception exc)
		{				
			String msg = "Exception creating connection "+name;
			SystemBasePlugin.logError(msg, exc);			
			SystemMessageDialog.displayExceptionMessage(cbConn.getShell(), exc);
		}
		return success;
	}


	protected boolean verifyHostnameAddres(String hostname) {
		if (hostname.isEmpty() == false) {
			final SystemMessage verifyingHostName = RSEUIPlugin.getPluginMessage("RSEG1221");
			// The lookup runs in a forked, cancelable progress dialog; cancel or an unresolvable
			// host both return false.
			IRunnableWithProgress resolveNameRunnable =
				new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask(verifyingHostName.getLevelOneText(), IProgressMonitor.UNKNOWN);
					try {						
						InetAddress.getByName(hostname);
					} catch (UnknownHostException exc) {
						monitor.done();
						// pass exception so we can see what the message was
						throw new InvocationTargetException(exc);
					}

					monitor.done();
				}
			};
			try {
				new ProgressMonitorDialog(cbConn.getShell()).run(true, true, resolveNameRunnable);
			} catch (InterruptedException e1) {
				return false;
			} catch (InvocationTargetException e2) {
				return false;
			} 
		} else {
			return false;
		}
		
		return true;
	}
	
	public void promptNewIbmiConnection() {
		
		// The preference flag is set before the view is shown.
		IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.promptConnectionSetup", true);
		
		NewConnectionView.showView();
	}
}
