package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JPing;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.SystemCommunicationsDaemon;
import com.ibm.etools.iseries.subsystems.qsys.comm.CheckHostCallback;
import com.ibm.etools.iseries.subsystems.qsys.comm.CheckPID;
import com.ibm.etools.iseries.subsystems.qsys.comm.CheckPTF;
import com.ibm.etools.iseries.subsystems.qsys.comm.IBMiFeatureVerify;
import com.ibm.etools.iseries.subsystems.qsys.comm.IBMiPIDVerify;
import com.ibm.etools.iseries.subsystems.qsys.comm.IBMiPTFVerify;
import com.ibm.etools.iseries.subsystems.qsys.comm.IBMiProductVerify;
import com.ibm.etools.iseries.subsystems.qsys.comm.IBMiReleaseVerify;
import com.ibm.etools.iseries.subsystems.qsys.comm.IBMiVRM;
import com.ibm.etools.iseries.subsystems.qsys.comm.LoadReq;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.messages.SystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Dialog for verifying an existing connection and code levels of host machine.
 */
public class QSYSVerifyConnectionDialog extends SystemPromptDialog
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003.";

	// member variables...
	private IConnectorService system;
	private AS400 as400;
	private List<ServiceConnected> serviceConnections;
	private AS400JPing servicePinger;
	private IBMiVRM as400VRM;

	private Tree treeRoot;

	private boolean commandServiceAvailable;

	private class ServiceConnected
	{
		private boolean connected;
		private int service;

		public ServiceConnected(int s, boolean c)
		{
			this.service = s;
			this.connected = c;
		}

		public int getService()
		{
			return service;
		}

		public boolean isConnected()
		{
			return connected;
		}
	}

	/**
	 * Constructor. Creates the dialog from the given shell and input system.
	 * @param shell the parent shell of this dialog
	 * @param p_system the connector service of the host to verify
	 */
	public QSYSVerifyConnectionDialog(Shell shell, IConnectorService p_system)
	{
		super(shell, IBMiUIResources.RESID_COMMUNICATIONS_VERIFYCONNECTION, false);
		setShowOkButton(true);
		
		commandServiceAvailable = false;
		this.system = p_system;
		// The connector service must implement IToolboxSessionProvider, or this cast throws
		// ClassCastException before the dialog exists.
		this.as400 = ((IToolboxSessionProvider)this.system).getAS400();
		servicePinger = new AS400JPing(this.system.getHostName());
		serviceConnections = new ArrayList<>();
		
		// If the host version cannot be read, as400VRM stays null. Every product then takes the
		// "OS not supported" path in createTreeDataForCheckingProducts instead of being compared.
		try {
			as400VRM = new IBMiVRM();
			as400VRM.setVersion(Integer
					.toString(as400.getVersion()));
			as400VRM.setRelease(Integer
					.toString(as400.getRelease()));
			as400VRM
					.setModification(Integer
							.toString(as400.getModification()));
		}
		catch (Exception e) {
			// not able to get host VRM
			as400VRM = null;
			IBMiRSEPlugin.logError(
				"Error retrieving as400 VRM in AS400VerifyConnectionDialog", e);
		}
		
		setHelp("com.ibm.etools.iseries.rse.ui.vrfy0000");
	}

	/*
	 * @see org.eclipse.swt.widgets.Dialog#open()
	 */
	@Override
	public int open()
	{
		// OK is switched off once super.open returns. performCheckOperations switches it back on
		// when all checks are done.
		int returnCode = super.open();
		enableOkButton(false);
		return returnCode;
	}

	/**
	 * This method is run first and makes the calls to the host to connect to the different
	 * services.
	 */
	private void verifyConnections()
	{
		// The order of these calls is the order of the rows in the results tree, because each ping
		// appends to serviceConnections and the tree is built by walking that list.
		pingServiceAndRecord(6); // service central
		pingServiceAndRecord(2); // command service
		pingServiceAndRecord(3); // data queue service
		pingServiceAndRecord(0); // file service
		pingServiceAndRecord(5); // record access service
		pingServiceAndRecord(7); // signon service
	}

	private void pingServiceAndRecord(int service)
	{
		// Each ping runs on the calling thread, so the dialog does not repaint until the call
		// returns. The checkForCancelButton call after it dispatches one pending UI event between
		// pings.
		boolean serviceAvailable = servicePinger.ping(service);
		// Only service 2 sets commandServiceAvailable. performCheckOperations reads that flag to
		// decide whether the product, PID and PTF checks can run at all.
		if (service == 2)
			commandServiceAvailable = serviceAvailable;
		serviceConnections.add(new ServiceConnected(service, serviceAvailable));
		checkForCancelButton();
	}

	/**
	 * Returns null;
	 */
	protected Control getInitialFocusControl()
	{
		return null;
	}

	/**
	 * Creates the label and the tree that shows the verification results.
	 * @param parent the parent composite
	 * @return the parent that was given.
	 */
	protected Control createInner(Composite parent)
	{

		// create the main group
		Composite optGroup = new Composite(parent, SWT.NONE);
		// create the grid data for this server group and set the layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		optGroup.setLayout(layout);
		optGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		String verifyConnectionTo = IBMiUIResources.ACTION_VERIFY_CONNECTION_TITLE_LABEL;
		verifyConnectionTo = SystemMessage.sub(verifyConnectionTo,
				"&1", system.getHostName());
		createLabel(optGroup, verifyConnectionTo);

		treeRoot = new Tree(optGroup, SWT.MULTI | SWT.BORDER);

		// add a listener on the mouse click
		treeRoot.addMouseListener(new MouseAdapter()
		{

			public void mouseUp(MouseEvent event)
			{
				// Button 3 is the right mouse button. A new context menu with one Copy action is
				// built on each right-click and shown at the click point mapped to display
				// coordinates.
				if (event.button == 3) // right click
				{
					MenuManager menuManager = new MenuManager();
					Action copyAction = new Action(
							IBMiUIResources.RESID_COPY_TITLE) {
						public void run() {
							copySelectedToClipBoard();
						}
					};
					menuManager.add(copyAction);
					Menu menu = menuManager
							.createContextMenu(treeRoot);
					Point location = treeRoot.getDisplay().map(treeRoot,
							null, event.x, event.y);
					menu.setLocation(location);
					menu.setVisible(true);
				}
			}
		});

		// set the size of the panel
		// 3 is the variable we have chosen to determine tree height
		int minHeight = 3 * treeRoot.computeSize(-1, -1).y;
		// 5 is variable we have chosen to determine tree width
		int minWidth = 5 * treeRoot.computeSize(-1, -1).x;
		GridData data = (GridData) treeRoot.getLayoutData();
		boolean newData = false;
		// An existing GridData is changed in place. A new one is set on the tree only when the
		// tree had none.
		if (data == null)
		{
			newData = true;
			data = new GridData();
		}
		data.heightHint = minHeight;
		data.widthHint = minWidth;
		data.grabExcessVerticalSpace = true;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		if (newData)
		{
			treeRoot.setLayoutData(data);
		}
		
		// hang onto parent for later
		this.parentComposite = parent;

		// Add key listener for control-a and control-c
		KeyListener keyListener = new KeyAdapter()
		{
			public void keyPressed(KeyEvent event)
			{
				// The exact stateMask comparison means Ctrl with any other modifier held does not
				// trigger these actions. character 1 and 3 are the control codes SWT reports for
				// Ctrl+A and Ctrl+C.
				if (event.stateMask == SWT.CTRL && event.character == 1)
					treeRoot.selectAll();
				if (event.stateMask == SWT.CTRL
						&& event.character == 3)
					copySelectedToClipBoard();
			}
		};
		treeRoot.addKeyListener(keyListener);
		
		return parent;
	}

	/**
	 * This method will update the tree and its widget. This method should be called following an
	 * update so the tree will show the new information.
	 */
	private void updateTree()
	{
		// update the control itself
		treeRoot.update();
	}

	/**
	 * The steps run in a fixed order. Services are pinged first so the command-service flag is
	 * known before the product checks. The callback test runs last, and only then are OK enabled
	 * and Cancel disabled.
	 */
	public void performCheckOperations()
	{

		// This is run first to determine the ping of all services on the host
		verifyConnections();
		createTreeDataForConnectionVerifications(treeRoot);
		TreeItem treeItem = new TreeItem(treeRoot, SWT.LEFT);
		// This is if the operations can be run by command service.
		treeItem.setText(IBMiUIResources.ACTION_VERIFY_CONNECTION_CHECK_PTFS);
		// Without the command service the product checks are skipped. A single child row reuses
		// the failed-service text for service 2 to explain why.
		if (commandServiceAvailable)
			createTreeDataForCheckingProducts(treeItem);
		else
		{
			TreeItem cannotCheckPTFsTreeItem = new TreeItem(treeItem,
					SWT.LEFT);
			cannotCheckPTFsTreeItem
					.setText(getTextForServiceConnected(new ServiceConnected(2, false)));
		}
		treeItem.setExpanded(true);
		treeItem = new TreeItem(treeRoot, SWT.LEFT);
		// This calls the test callback functions.
		treeItem
				.setText(IBMiUIResources.ACTION_VERIFY_CONNECTION_CALLBACK_TITLE);
		createTreeDataForCheckingCallbacks(treeItem);
		
		// disable the cancel button and enable the OK button.
		enableOkButton(true);
		enableCancelButton(false);
	}

	/**
	 * This method will check the release, the features, and the PID and PTF of each
	 * required product.
	 */
	private void createTreeDataForCheckingProducts(TreeItem treeItemRoot)
	{
		TreeItem treeItem;
		IBMiProductVerify productFeatureRequirement;
		LoadReq requirements = new LoadReq();
		if (requirements != null)
		{

			List<IBMiProductVerify> productRequirements = requirements.getProductRequirements();
			boolean PTFSuccessfull;
			boolean PIDSuccessfull;
			boolean releaseExistsForAS400;
			boolean releaseExistsForAllFeatures;
			
			// iterate through product requirements
			for (int i = 0; i < productRequirements.size(); i++)
			{
				PTFSuccessfull = false;
				PIDSuccessfull = false;
				releaseExistsForAS400 = false;
				releaseExistsForAllFeatures = true;
				
				productFeatureRequirement = productRequirements
						.get(i);
				
				// create the tree item
				treeItem = new TreeItem(treeItemRoot, SWT.LEFT);
				
				// check if the release of the current as400 vrm matches
				// the Minimnum VRM of the product
				if ( as400VRM != null && greaterThanOrEqualToSystemVRM(productFeatureRequirement.getMinVRM()))
				{
					
					// Check the features
					List<IBMiFeatureVerify> featureRequirements = productFeatureRequirement
								.getFeatures();
					for (int j=0; j<featureRequirements.size(); j++){
						IBMiFeatureVerify featureRequirement= 
								featureRequirements.get(j);
						
						// Once one feature reports that its release is not supported, the later
						// features of this product are not checked and get no rows. The product is
						// then labelled failed.
						if (releaseExistsForAllFeatures)
							releaseExistsForAllFeatures = createTreeDataForCheckingFeature(featureRequirement, 
									treeItem);
					}
					
					// check the releases
					createTreeDataForCheckingReleases(
							productFeatureRequirement.getReleases(), treeItem);
					// get status of PTF and PID checks
					PTFSuccessfull = productFeatureRequirement.isPTFSuccessfull();
					PIDSuccessfull = productFeatureRequirement.isPIDSuccessfull();
					releaseExistsForAS400 = true;
				}
				
				// Update the tree item with proper status
				treeItem
						.setText(getTreeTextForProductFeature(
								productFeatureRequirement, 
										releaseExistsForAS400,
										releaseExistsForAllFeatures,
										PTFSuccessfull, PIDSuccessfull));
				// A product row opens only when something is missing, so fully successful products
				// stay collapsed.
				treeItem.setExpanded(!PTFSuccessfull || !PIDSuccessfull || !releaseExistsForAllFeatures);
				
				// update the tree
				updateTree();
			}
		}
	}
	
	/**
	 * The same CheckHostCallback is reused for every attempt. reset() clears the previous result
	 * before the job is scheduled again.
	 */
	private boolean runCallBackTest(CheckHostCallback callbackTest, TreeItem root, 
			String hostname, int port) throws SystemMessageException
	{
		callbackTest.setTimeout(CALLBACK_TIMEOUT);
		callbackTest.setHostname(hostname);
		callbackTest.setPort(port);
		
		// start the callbackTest
		callbackTest.reset();
		callbackTest.schedule();
		// keep the UI responsive while waiting for the callback test to finish
		while(!callbackTest.isDone()){
			while (Display.findDisplay(Thread.currentThread()).readAndDispatch());
			try{Thread.sleep(100);} catch (InterruptedException e){}
		}
		
		// An exception from the job takes precedence over its return code. It is rethrown so the
		// caller can show its message under the callback row.
		if (callbackTest.getException() != null)
			throw callbackTest.getException();
		else {
			
			int rc = callbackTest.getReturnCode();
			String msg;
			TreeItem item;
			// Only return code 0 counts as a pass. Any other value adds a fail row and returns
			// false.
			if (rc == 0)
			{
				msg = NLS.bind(IBMiUIResources.ACTION_VERIFY_CONNECTION_CALLBACK_PASS,  
						hostname, String.valueOf(port)); 
				item = new TreeItem(root, SWT.LEFT);
				item.setText(msg);
				return true;
			}
			else
			{
				msg = NLS.bind(IBMiUIResources.ACTION_VERIFY_CONNECTION_CALLBACK_FAIL,  
						hostname, String.valueOf(port)); 
				item = new TreeItem(root, SWT.LEFT);
				item.setText(msg);
				return false;
			}
		}
	}

	private void createTreeDataForCheckingCallbacks(TreeItem treeItemRoot)
	{
		checkForCancelButton();
		if (as400 == null)
			as400 = ((IToolboxSessionProvider)this.system).getAS400();
		// set up callbackTest info
		CheckHostCallback callbackTest = new CheckHostCallback(as400);
		// The address checked is the local side of the existing connection to the host, so the
		// host is asked to call back to the address it already reached.
		InetAddress localAddress = IBMiConnection.getConnection(system.getHost()).getLocalAddress();
		SystemCommunicationsDaemon daemon = SystemCommunicationsDaemon.getInstance();
		// The daemon is started on demand. The fixed one-second pause gives it time to bind its
		// port before getPort is read.
		if (!daemon.isRunning()){
			daemon.start();
			// delay while system is loading
			try {Thread.sleep(1000);} catch (InterruptedException ie) {};
		}
		// get the port number of the remote listener
		int port = daemon.getPort();
		// A port of 0 means there is no listener to call back to. In that case only the callback
		// title row is shown and no test is run.
		if (port != 0){
			
			TreeItem item = new TreeItem(treeItemRoot, SWT.NONE);
			item.setText(IBMiUIResources.ACTION_VERIFY_CONNECTION_CALLBACK_RSE_NAME);
			try {
				// try first with the IP of the local address
				// of the connection
				if (!runCallBackTest(callbackTest, item, localAddress.getHostAddress(), port))
					// if that fails then try with the host name
					runCallBackTest(callbackTest, item, localAddress.getHostName(), port);
				
			} catch (SystemMessageException sme){
				
				TreeItem errorItem = new TreeItem(item, SWT.LEFT);
				errorItem.setText(sme.getMessage());
				
			}
			item.setExpanded(true);
		}
		treeItemRoot.setExpanded(true);
		checkForCancelButton();
	}

	/**
	 * This requires as400VRM to be non-null. Callers reach it only after the null check in
	 * createTreeDataForCheckingProducts.
	 */
	private boolean greaterThanOrEqualToSystemVRM(IBMiVRM vrm)
	{
		if (as400VRM.greaterThan(vrm) || as400VRM.equalsTo(vrm))
			return true;
		else
			return false;
	}
	
	/**
	 * 
	 * @param featureRequirement
	 * @param treeItem
	 * @return whether the host release supports the feature
	 */
	private boolean createTreeDataForCheckingFeature (IBMiFeatureVerify featureRequirement, 
			TreeItem treeItem)
	{
		
		TreeItem tItem = new TreeItem(treeItem, SWT.LEFT);
		boolean releaseExistsForAS400 = false;
		boolean PTFSuccessfull = false;
		boolean PIDSuccessfull = false;
		
		// chek the VRM of the requirement against the VRM of the as400 release
		if (greaterThanOrEqualToSystemVRM(featureRequirement.getMinVRM()))
		{
			createTreeDataForCheckingReleases(featureRequirement.getReleases(), tItem);
			
			// get status of PTF and PID checks
			PTFSuccessfull = featureRequirement.isPTFSuccessfull();
			PIDSuccessfull = featureRequirement.isPIDSuccessfull();
			releaseExistsForAS400 = true;
		}
		
		// update the tree itemwith proper text
		tItem.setText(getTreeTextForProductFeature (featureRequirement,
				releaseExistsForAS400, true, PTFSuccessfull, PIDSuccessfull));
		tItem.setExpanded(!PTFSuccessfull || !PIDSuccessfull);
		
		// update the tree
		updateTree();
		
		return releaseExistsForAS400;
	}
	/**
	 * 
	 * @param p_releaseRequirements
	 * @param treeItem
	 */
	private void createTreeDataForCheckingReleases(List<IBMiReleaseVerify> p_releaseRequirements, TreeItem treeItem)
	{
		IBMiReleaseVerify rrv;
		for (int i = 0; i < p_releaseRequirements.size(); i++)
		{
			rrv = p_releaseRequirements.get(i);
			if (rrv.getHostVRM().equalsTo(as400VRM)) // found the correct release
			{
				checkPIDs(rrv.getPIDs(), treeItem);
				break;
			}
		}
	}

	/**
	 * @param PTFs
	 * @param treeItem
	 */
	private void checkPTFs(List<IBMiPTFVerify> PTFs, TreeItem treeItem)
	{
		IBMiPTFVerify ptf;
		CheckPTF checkPTF;
		
		for (int i = 0; i < PTFs.size(); i++)
		{
			checkForCancelButton();
			ptf = PTFs.get(i);
			// check the PTF
			checkPTF = new CheckPTF(as400, ptf.getPTFStr());
			ptf.setSuccessfull(checkPTF.check());
			// add the tree item with appropriate text
			TreeItem tItem = new TreeItem(treeItem, SWT.LEFT);
			tItem.setText(getTreeTextForPTF(ptf));
			// A missing PTF opens its parent row so the failure is visible without expanding it by
			// hand.
			if (!ptf.isSuccessfull())
				treeItem.setExpanded(true);
			updateTree();
		}
	}

	/**
	 * 
	 * @param PIDs
	 * @param treeItem
	 */
	private void checkPIDs(List<IBMiPIDVerify> PIDs, TreeItem treeItem)
	{
		IBMiPIDVerify pid;
		CheckPID checkPID;
		
		for (int i = 0; i < PIDs.size(); i++)
		{
			checkForCancelButton();
			pid = PIDs.get(i);
			// check the PID
			checkPID = new CheckPID(as400, pid.getPIDStr(), pid.getPIDOption());
			pid.setSuccessfull(checkPID.check());
			TreeItem tItem = new TreeItem(treeItem, SWT.LEFT);
			tItem.setText(getTreeTextForPID(pid));
			// check the PTFs under the PID or its option item.
			TreeItem parentItem;
			// For a PID with an option, the option is checked separately and gets its own row. The
			// PID's PTFs are placed under that option row instead of the PID row.
			if (pid.hasOption()){
				pid.setSuccessfullWithOption(checkPID.check(true));
				TreeItem sItem = new TreeItem(tItem, SWT.LEFT);
				sItem.setText(getTreeTextForOPT(pid));
				parentItem = sItem;
			} else {
				parentItem = tItem;
			}
				
			updateTree();
			checkPTFs(pid.getPTFs(), parentItem);
		}
	}

	private String getTreeTextForPTF(IBMiPTFVerify ptf)
	{
		if (ptf.isSuccessfull())
		{
			String text = IBMiUIResources.ACTION_VERIFY_CONNECTION_PTF;
			text = SystemMessage.sub(text, "&1", ptf.getPTFStr());
			text += " " + IBMiUIResources.ACTION_VERIFY_CONNECTION_SUCCESS;
			return text;
		}
		else if (ptf.isRequired())
		{
			String text = IBMiUIResources.ACTION_VERIFY_CONNECTION_PTF_MISSING_REQUIRED;
			text = SystemMessage.sub(text, "&1", ptf.getPTFStr());
			return text;
		}
		else
		{
			String text = IBMiUIResources.ACTION_VERIFY_CONNECTION_PTF_MISSING_SUGGESTED;
			text = SystemMessage.sub(text, "&1", ptf.getPTFStr());
			return text;
		}
	}
	
	private String getTreeTextForOPT(IBMiPIDVerify pid){
		if (pid.isSuccessfullWithOption())
		{
			String text = IBMiUIResources.ACTION_VERIFY_CONNECTION_OPT;
			text = SystemMessage.sub(text, "&1", pid.getPIDOption());
			text += " " + IBMiUIResources.ACTION_VERIFY_CONNECTION_FOUND;
			return text;
		}
		else{
			String text = IBMiUIResources.ACTION_VERIFY_CONNECTION_OPT_MISSING_REQUIRED;
			text = SystemMessage.sub(text, "&1", pid.getPIDOption());
			return text;
		}
	}
			
	private String getTreeTextForPID(IBMiPIDVerify pid)
	{
		if (pid.isSuccessfull())
		{
			String text = IBMiUIResources.ACTION_VERIFY_CONNECTION_PID;
			text = SystemMessage.sub(text, "&1", pid.getPIDStr());
			text += " " + IBMiUIResources.ACTION_VERIFY_CONNECTION_FOUND;
			return text;
		}
		else if (pid.isRequired())
		{
			String text = IBMiUIResources.ACTION_VERIFY_CONNECTION_PID_MISSING_REQUIRED;
			return SystemMessage.sub(text, "&1", pid.getPIDStr());
		}
		else 
		{
			String text = IBMiUIResources.ACTION_VERIFY_CONNECTION_PID_MISSING_SUGGESTED;
			return SystemMessage.sub(text, "&1", pid.getPIDStr());
		}
	}


	
	private String getTreeTextForProductFeature(IBMiFeatureVerify productFeature, 
			boolean releaseExistsForAS400, boolean releaseExistsForAllSubFeatures,
			boolean PTFSuccess, boolean PIDSuccess)
	{
		
		String returnStr;
		returnStr = productFeature.getName();
		// The name is padded to 20 characters with the same dot pattern that getDots gives the
		// service rows.
		returnStr += getDots(returnStr.length(), 20);
		if (releaseExistsForAS400){
			if(releaseExistsForAllSubFeatures){
				if (PTFSuccess && PIDSuccess){
					returnStr += " "
							+ IBMiUIResources.ACTION_VERIFY_CONNECTION_SUCCESS;
				} else {
					// Missing PTFs and missing PIDs are reported independently, so both suffixes
					// can appear on one row.
					if (!PTFSuccess)
						returnStr += " "
								+ IBMiUIResources.ACTION_VERIFY_CONNECTION_PTF_MISSING;
					if (!PIDSuccess)
						returnStr += " "
								+ IBMiUIResources.ACTION_VERIFY_CONNECTION_PID_MISSING;
				}
			} else {
				returnStr += " "
						+ IBMiUIResources.ACTION_VERIFY_CONNECTION_FAILED;
			}
		} else {
			returnStr += " "
					+ IBMiUIResources.ACTION_VERIFY_CONNECTION_OS_NOT_SUPPORT;
		}
			
		return returnStr;
		
	}

	private void createTreeDataForConnectionVerifications(Tree treeRoot)
	{
		for (int i = 0; i < serviceConnections.size(); i++)
		{
			TreeItem treeItem = new TreeItem(treeRoot, SWT.LEFT);
			treeItem.setText(getTextForServiceConnected(serviceConnections
					.get(i)));
		}
	}

	private String getTextForServiceConnected(ServiceConnected serviceConnected)
	{
		String successFailure;
		// if the service was connected
		if (serviceConnected.isConnected())
			successFailure = IBMiUIResources.ACTION_VERIFY_CONNECTION_SUCCESS;
		else
			successFailure = IBMiUIResources.ACTION_VERIFY_CONNECTION_FAILED;
		// create text for the tree
		String returnStr = IBMiUIResources.ACTION_VERIFY_CONNECTION_TO_LABEL
				+ " " + getConstantForService(serviceConnected.getService());
		// For example, a 30-character label gives ten " ." pairs plus " . .", which is 24
		// characters. Any label of 40 characters or more gets only " . .".
		returnStr += getDots(returnStr.length(), 40);
		returnStr += successFailure;

		return returnStr;
	}

	/**
	 * Returns one " ." for each character that currentStrLength is short of totalLength,
	 * followed by " . .". The first character will always be a space.
	 * @param currentStrLength
	 * @param totalLength
	 * @return the string of dots
	 */
	private String getDots(int currentStrLength, int totalLength)
	{
		StringBuffer returnStr = new StringBuffer("");
		int i = currentStrLength;
		for (; i < totalLength; i++)
			returnStr.append(" .");
		returnStr.append(" . .");
		return returnStr.toString();
	}

	/**
	 * Creates a left aligned label.
	 * @param parent the composite to create the label on
	 * @param text the text that the label will say
	 * @return the created label
	 */
	private org.eclipse.swt.widgets.Label createLabel(Composite parent,
			String text)
	{

		// create the label
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);

		return label;
	}

	/**
	 * Returns the constant that indicates the service to test for. Possible services to test for
	 * are file service, command service, database service, print service, record access service,
	 * signon service, data queue service, and service central. If the service asked for is not
	 * known, blank ("") will be returned.
	 * @param service the id of the service. -1 will be passed in for portmapper.
	 */
	private String getConstantForService(int service)
	{
		String returnStr;
		if (service == 6)
			returnStr = IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_CENTRAL;
		else if (service == 2)
			returnStr = IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_COMMAND;
		else if (service == 4)
			returnStr = IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_DATABASE;
		else if (service == 3)
			returnStr = IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_DATAQUEUE;
		else if (service == 0)
			returnStr = IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_FILE;
		else if (service == 1)
			returnStr = IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_PRINT;
		else if (service == 7)
			returnStr = IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_SIGNON;
		else if (service == -1)
			returnStr = IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_PORTMAPPER;
		else if (service == 5)
			returnStr = IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_RECORDACCESS;
		else
			returnStr = "";

		return returnStr;
	}

	private boolean checkForCancelButton()
	{
		Display.findDisplay(Thread.currentThread()).readAndDispatch();
		return false;
	}

	@Override
	protected ISystemMessageLine createMessageLine(Composite parent)
	{
		ISystemMessageLine msgLine = super.createMessageLine(parent);
		if (msgLine instanceof SystemMessageLine)
		{
			// This assumes the message line's layout data is a GridData. It keeps the message line
			// from taking vertical space away from the tree.
			GridData data = (GridData) ((SystemMessageLine) msgLine)
					.getLayoutData();
			data.grabExcessVerticalSpace = false;
		}
		return msgLine;
	}

	private void copySelectedToClipBoard()

	{
		TreeItem selectedItems[] = treeRoot.getSelection();
		if (selectedItems != null && selectedItems.length > 0)
		{
			final String LINE_SEPARATOR = System
					.getProperty("line.separator");
			StringBuffer buffer = new StringBuffer(100);
			TreeItem temp;
			for (int idx = 0; idx < selectedItems.length; idx++)
			{
				// indent by one tab per tree level
				temp = selectedItems[idx].getParentItem();
				while (temp != null)
				{
					buffer.append('\t');
					temp = temp.getParentItem();
				}
				buffer.append(selectedItems[idx].getText());
				buffer.append(LINE_SEPARATOR);
			}
			// The clipboard gets plain text only, one selected row per line using the platform
			// line separator.
			Clipboard clipboard = new Clipboard(
					Display.getDefault());
			clipboard.setContents(new String[]
			{ buffer.toString() }, new TextTransfer[]
			{ TextTransfer.getInstance() });
		}
	}
	
	private static final int CALLBACK_TIMEOUT = 10;
}
