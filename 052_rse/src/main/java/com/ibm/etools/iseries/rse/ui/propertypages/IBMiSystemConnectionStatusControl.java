/*
 * Builds an SWT panel for one host that shows its overall connection state, a lock icon telling
 * whether its toolbox object is a SecureAS400, and one row per host service with a ping-based
 * status and connect and disconnect buttons. Construction lays out the connection row, a refresh
 * button and a group of seven service rows, then registers the control as a communications
 * listener on the connection's connector service. Connect, disconnect, work offline, refresh and
 * matching communications events all end in refreshSystemState, which queues the relabelling and
 * enabling of widgets on the UI thread. The listener must be removed through
 * removeCommunicationsListener, which the property page does on OK and cancel and
 * refreshSystemState does if it runs after disposal.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JPing;
import com.ibm.as400.access.SecureAS400;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.util.EclipseUtil;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IRSECallback;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.internal.ui.actions.SystemWorkOfflineAction;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * This control lists the communication services available on a connection - file, print, etc. and shows
 * whether they are available. It also shows the current connection state. The user can modify the connection
 * state from the widget. 
 */
public class IBMiSystemConnectionStatusControl extends Composite implements ICommunicationsListener {

	/**
	 * Column count of this control's own grid and of the connection-row composite, and the span of
	 * the spacer line.
	 */
	static final int NumColumns = 4;

	/**
	 * Set in createConnectionLevelFields to about 20 average characters and reused by every
	 * service state label, so it must be computed before any service row is built.
	 */
	protected int widthHint;
	private IHost host;
	private Label systemStateLabel;
	private Label systemSecureLabel;

	private Button sysConnectButton;
	private Button sysDisconnectButton;

	/**
	 * Filled once in createControls, in the order the rows appear, and walked in that order by
	 * refreshSystemState.
	 */
	private List<IBMiSystemServiceStatusCtl> serviceCtls = new ArrayList<IBMiSystemServiceStatusCtl>();

	/**
	 * Constructor for IBMiSystemConnectionStatusControl.
	 */
	public IBMiSystemConnectionStatusControl(Composite parent, IHost host) {
		super(parent, SWT.NULL);
		this.host = host;
		// Builds all widgets and, as its last step, registers this control as a communications
		// listener.
		createControls(this);
	}

	/**
	 * Looks the connection up again on each call rather than keeping a reference, so it works
	 * after the widgets are disposed.
	 */
	protected void removeCommunicationsListener() {
		IBMiConnection connection = IBMiConnection.getConnection(host);
		IConnectorService system = connection.getConnectorService();		
		system.removeCommunicationsListener(this);
	}

	private void createControls(Composite parent) {
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		parent.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.numColumns = NumColumns;
		layout.marginLeft = 0;
		parent.setLayout(layout);
		// The connection fields are created before the service rows because they compute
		// widthHint, which the rows' state labels read.
		createConnectionLevelFields(parent, NumColumns);
		Button refreshButton = SystemWidgetHelpers.createPushButton(parent, SystemResources.ACTION_REFRESH_TABLE_LABLE, null);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = 120;
		refreshButton.setLayoutData(data);
		
		SystemWidgetHelpers.createSpacerLine(parent, 4, false);
		
		// Each service row adds exactly four widgets (name, state, connect, disconnect), matching
		// the four columns given here.
		Group group = (Group)SystemWidgetHelpers.createComposite(parent, 4, 4, true, IBMiUIResources.RESID_CONNECTION_STATUS_SERVICES_LABEL, -1, -1);
		// Each row's constructor pings its service synchronously through getServiceState, so
		// building the page makes seven pings.
		serviceCtls.add(new IBMiSystemServiceStatusCtl(group, AS400.COMMAND));
		serviceCtls.add(new IBMiSystemServiceStatusCtl(group, AS400.FILE));
		serviceCtls.add(new IBMiSystemServiceStatusCtl(group, AS400.CENTRAL));
		serviceCtls.add(new IBMiSystemServiceStatusCtl(group, AS400.SIGNON));
		serviceCtls.add(new IBMiSystemServiceStatusCtl(group, AS400.RECORDACCESS));
		serviceCtls.add(new IBMiSystemServiceStatusCtl(group, AS400.DATAQUEUE));
		serviceCtls.add(new IBMiSystemServiceStatusCtl(group, AS400.DATABASE));
		
		refreshButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				refreshSystemState();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});
		
		// Monitor for system state changes
		IBMiConnection connection = IBMiConnection.getConnection(host);
		IConnectorService system = connection.getConnectorService();		
		// Registered last, after every widget that refreshSystemState touches exists.
		system.addCommunicationsListener(this);

	}
	
	private void createConnectionLevelFields(Composite parent, int numColumns) {
		
		// The parameter is rebound to a new inner composite, so all connection-row widgets below
		// go into it, not into this control.
		parent = SystemWidgetHelpers.createComposite(parent, numColumns, 5, false, null, -1, -1);		

		// The incremented value is used only as the span of the work-offline checkbox.
		numColumns = numColumns + 1;
		Label label = SystemWidgetHelpers.createLabel(parent, IBMiUIResources.RESID_JOBMONITOR_HEADING_CONN);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 1;
		label.setLayoutData(gridData);
		
		systemSecureLabel = new Label(parent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 1;
		gridData.heightHint = 16;
		// A fixed 16 by 16 slot keeps the row from shifting when the lock image is set or cleared.
		gridData.widthHint = 16;
		systemSecureLabel.setLayoutData(gridData);
		
		this.systemStateLabel = SystemWidgetHelpers.createLabel(parent, "", 1, true); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		GC gc = new GC(label);
		FontMetrics fFontMetrics = gc.getFontMetrics();
		// The cast binds to the average width before multiplying, so an average of 6.6 pixels
		// becomes 6 and gives a hint of 120 pixels.
		widthHint = (int)fFontMetrics.getAverageCharacterWidth() * 20;
		// The GC holds a native resource and is released as soon as the metric is read.
		gc.dispose();
		gridData.widthHint = widthHint;
		systemStateLabel.setLayoutData(gridData);

		sysConnectButton = new Button(parent, SWT.PUSH);
		sysConnectButton.setText(SystemResources.ACTION_CONNECT_ALL_LABEL);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		sysConnectButton.setLayoutData(gridData);
		sysDisconnectButton = new Button(parent, SWT.PUSH);
		sysDisconnectButton.setText(SystemResources.ACTION_DISCONNECT_LABEL);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		sysDisconnectButton.setLayoutData(gridData);

		sysConnectButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				connectSystem();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});
		
		sysDisconnectButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				disconnectSystem();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});
		

		Button workOfflineCB = SystemWidgetHelpers.createCheckBox(parent, numColumns, null, SystemResources.RESID_OFFLINE_WORKOFFLINE_LABEL, SystemResources.RESID_OFFLINE_WORKOFFLINE_TOOLTIP);
		SystemWidgetHelpers.setHelp(workOfflineCB, "org.eclipse.rse.ui.wofp0000"); //$NON-NLS-1$
		// The checkbox starts from the host's current offline flag; later changes go through
		// setWorkOffline.
		workOfflineCB.setSelection(host.isOffline());
		workOfflineCB.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				setWorkOffline();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});

		// The refresh is queued, so the state label stays empty and the buttons stay enabled until
		// the UI thread runs it.
		refreshSystemState();
	}

	
	/**
	 * Maps a toolbox service id to its display label; -1 maps to the port mapper label, and an id
	 * not listed here gives an empty string. PRINT has a label here but no row.
	 */
	private String getConstantForService(int service) {
		if (service == AS400.CENTRAL)
			return IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_CENTRAL;
		else if (service == AS400.COMMAND)
			return IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_COMMAND;
		else if (service == AS400.DATABASE)
			return IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_DATABASE;
		else if (service == AS400.DATAQUEUE)
			return IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_DATAQUEUE;
		else if (service == AS400.FILE)
			return IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_FILE;
		else if (service == AS400.PRINT)
			return IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_PRINT;
		else if (service == AS400.SIGNON)
			return IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_SIGNON;
		else if (service == -1)
			return IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_PORTMAPPER;
		else if (service == AS400.RECORDACCESS)
			return IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_RECORDACCESS;
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Offline is tested first, so an offline host always shows the offline label whatever its
	 * connected flag says.
	 */
	protected String getConnectionState() {
		IBMiConnection connection = IBMiConnection.getConnection(host);
		if (connection.isOffline())
			return SystemResources.RESID_OFFLINE_LABEL;
		else if (connection.isConnected())
			return IBMiUIResources.RESID_CONNECTION_STATUS_CONNECTED;
		else
			return IBMiUIResources.RESID_CONNECTION_STATUS_NOT_CONNECTED;
	}

	/**
	 * Image and tooltip stay null when the host is offline, not connected, or the toolbox lookup
	 * throws, and setting null clears any earlier icon.
	 */
	private void setConnectionSecureImage() {
		IBMiConnection ibmiConnection = IBMiConnection.getConnection(host);		
		Image image = null;
		String tip = null;
		if (!ibmiConnection.isOffline()) {
			if (ibmiConnection.isConnected()) {
				try {
					AS400 as400 = ibmiConnection.getAS400ToolboxObject();
					// A SecureAS400 instance is what selects the locked icon; any other AS400 gets
					// the unlocked one.
					if (as400 instanceof SecureAS400) {
						tip = IBMiUIResources.RESID_CONNECTION_STATUS_SECURE_TOOLTIP;
						image = IBMiRSEPlugin.getDefault().getImage(IIBMiConstants.ICON_LOCKED_ID);
					} else {
						tip = IBMiUIResources.RESID_CONNECTION_STATUS_NOT_SECURE_TOOLTIP;
						image = IBMiRSEPlugin.getDefault().getImage(IIBMiConstants.ICON_UNLOCKED_ID);
					}					
				} catch (SystemMessageException e) {
				}
			}
		}
		systemSecureLabel.setToolTipText(tip);
		systemSecureLabel.setImage(image);
	}
	
	/**
	 * Checks in order: offline short-circuits with no ping, an unreachable service gives not
	 * available, and only a connected host whose toolbox object reports the service connected
	 * gives connected; everything else is available.
	 */
	protected String getServiceState(int serviceId) {
		IBMiConnection connection = IBMiConnection.getConnection(host);
		if (connection.isOffline())
			return SystemResources.RESID_OFFLINE_LABEL;
		IConnectorService system = connection.getConnectorService();
		// The pinger uses the host name and SSL flag of the connector service; the service
		// actually tested is the one passed to ping below. This runs on the UI thread whenever a
		// row is built, started, stopped or refreshed.
		AS400JPing servicePinger = new AS400JPing(system.getHostName(), AS400.COMMAND, system.isUsingSSL());		
		boolean serviceAvailable = servicePinger.ping(serviceId);
		if (!serviceAvailable)
			return IBMiUIResources.RESID_CONNECTION_STATUS_NOT_AVAILABLE;		
		if (connection.isConnected()) {
			AS400 as400 = null;
			try {
				as400 = connection.getAS400ToolboxObject();
			} catch (SystemMessageException e) {
				e.printStackTrace();
				// A failed toolbox lookup shows the literal text ERROR in the row instead of a
				// localized label.
				return "ERROR"; //$NON-NLS-1$
			}
			if (as400.isConnected(serviceId))
				return IBMiUIResources.RESID_CONNECTION_STATUS_CONNECTED;
		}
		return IBMiUIResources.RESID_CONNECTION_STATUS_AVAILABLE;
	}
	
	/**
	 * Does nothing while offline; sign-on prompts are reset before connecting, and the state is
	 * refreshed from the callback once the connect finishes.
	 */
	protected void connectSystem() {
		IBMiConnection ibmiconn = IBMiConnection.getConnection(host);
		if (ibmiconn.isOffline())
			return;
		try {
			ibmiconn.resetSignonPrompts();
			ibmiconn.connect(new IRSECallback() {
				public void done(IStatus status, Object object) {
					refreshSystemState();
				}
			});			
		} catch (SystemMessageException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing while offline; the QSYS object subsystem is disconnected before the connector
	 * service, and the refresh runs only if both calls succeed, since an exception skips it.
	 */
	protected void disconnectSystem() {
		IBMiConnection connection = IBMiConnection.getConnection(host);
		if (connection.isOffline())
			return;
		IConnectorService system = connection.getConnectorService();
		try {
			QSYSObjectSubSystem objss = connection.getQSYSObjectSubSystem();
			objss.disconnect();
			system.disconnect(new NullProgressMonitor());	
			refreshSystemState();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * The selection makes the RSE work-offline action apply to this host; the refresh afterwards
	 * picks up the new offline flag for labels and buttons.
	 */
	private void setWorkOffline() {
		SystemWorkOfflineAction action = new SystemWorkOfflineAction(getShell());
		action.setSelection(new StructuredSelection(host));
		action.run();
		refreshSystemState();
	}
	
	/**
	 * One row of the services group, bound to a single service id; it reads widthHint and calls
	 * the outer control's state and start/stop methods.
	 */
	class IBMiSystemServiceStatusCtl {
		
		private int serviceId;
		private Label stateLabel;
		private Button startButton;
		private Button stopButton;
		
		protected IBMiSystemServiceStatusCtl(Composite parent, int serviceId) {
			this.serviceId = serviceId;
			createContents(parent);
		}

		private void createContents(Composite parent) {
			Label label = SystemWidgetHelpers.createLabel(parent, getConstantForService(serviceId));
			GridData gridData = new GridData();
			gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
			label.setLayoutData(gridData);
			// The initial state text is computed while the row is built, before any refresh is
			// queued.
			this.stateLabel = SystemWidgetHelpers.createLabel(parent, getServiceState(serviceId), 1, true); 
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
			gridData.widthHint = widthHint;
			stateLabel.setLayoutData(gridData);
			this.startButton = new Button(parent, SWT.PUSH);
			startButton.setText(SystemResources.ACTION_CONNECT_ALL_LABEL);
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			startButton.setLayoutData(gridData);
			this.stopButton = new Button(parent, SWT.PUSH);
			stopButton.setText(SystemResources.ACTION_DISCONNECT_LABEL);
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			stopButton.setLayoutData(gridData);
			startButton.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					startService();
				}
				public void widgetDefaultSelected(SelectionEvent event) {}
			});
			stopButton.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					stopService();
				}
				public void widgetDefaultSelected(SelectionEvent event) {}
			});

		}
		
		/**
		 * Only this row's label is updated after starting; the connection row and other services
		 * wait for the next refresh.
		 */
		private void startService() {
			IBMiSystemConnectionStatusControl.this.startService(serviceId);
			this.stateLabel.setText(getServiceState(serviceId));			
		}
		
		private void stopService() {
			IBMiSystemConnectionStatusControl.this.stopService(serviceId);
			this.stateLabel.setText(getServiceState(serviceId));
		}
		
		/**
		 * The state label is updated even when offline (getServiceState then returns the offline
		 * label), while both buttons are disabled.
		 */
		protected void refreshServiceState(boolean workOffline) {
			stateLabel.setText(getServiceState(serviceId));
			startButton.setEnabled(!workOffline);
			stopButton.setEnabled(!workOffline);
		}

	}
	
	/**
	 * Queued with asyncExec so callers off the UI thread, such as the connect callback and
	 * communications events, can use it; it returns before the widgets change.
	 */
	private void refreshSystemState() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// The control may be disposed by the time the runnable runs; then it only removes
				// the listener and touches no widgets.
				if (IBMiSystemConnectionStatusControl.this.isDisposed()) {
					removeCommunicationsListener();
				} else {
					Shell shell = IBMiSystemConnectionStatusControl.this.getShell();
					// The busy cursor is cleared in the finally block, so it is reset even if a
					// state lookup throws.
					EclipseUtil.setBusyCursor(shell, true);
					try {
						systemStateLabel.setText(getConnectionState());
						setConnectionSecureImage();
						boolean workOffline = host.isOffline();
						sysConnectButton.setEnabled(!workOffline);
						sysDisconnectButton.setEnabled(!workOffline);
						for (Iterator<IBMiSystemServiceStatusCtl> iterator = serviceCtls.iterator(); iterator.hasNext();) {
							IBMiSystemServiceStatusCtl ctl = iterator.next();
							ctl.refreshServiceState(workOffline);
						}
						// This return still passes through the finally block, so the cursor is
						// reset.
						return;
					} finally {
						EclipseUtil.setBusyCursor(shell, false);						
					}
				}
			}			
		});
	}

	/**
	 * Does nothing while offline; it starts the service on the toolbox object only when one is
	 * returned, and any exception is printed and ignored, so the row label then shows whatever
	 * getServiceState finds.
	 */
	protected void startService(int serviceId) {
		IBMiConnection connection = IBMiConnection.getConnection(host);
		if (connection.isOffline())
			return;
		AS400 as400 = null;
		try {
			as400 = connection.getAS400ToolboxObject();
			if (as400 != null)
				as400.connectService(serviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirror of startService: offline does nothing, a null toolbox object is skipped, and
	 * exceptions are printed and ignored.
	 */
	protected void stopService(int serviceId) {
		IBMiConnection connection = IBMiConnection.getConnection(host);
		if (connection.isOffline())
			return;
		AS400 as400 = null;
		try {
			as400 = connection.getAS400ToolboxObject();
			if (as400 != null)
				as400.disconnectService(serviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.core.subsystems.ICommunicationsListener#communicationsStateChange(org.eclipse.rse.core.subsystems.CommunicationsEvent)
	 */
	public void communicationsStateChange(CommunicationsEvent event) {
		// Refresh only for the two event states 2 and 4
		if (event.getState() == 2 ||
				event.getState() == 4) {
			// Any other event state leaves the display unchanged until the next refresh.
			refreshSystemState();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.core.subsystems.ICommunicationsListener#isPassiveCommunicationsListener()
	 */
	public boolean isPassiveCommunicationsListener() {
		return true;
	}

}
