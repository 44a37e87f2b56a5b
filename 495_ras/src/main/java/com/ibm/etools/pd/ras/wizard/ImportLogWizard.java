package com.ibm.etools.pd.ras.wizard;

import com.ibm.etools.comptest.node.AbstractNode;
import com.ibm.etools.logging.tracing.common.CommandElement;
import com.ibm.etools.logging.tracing.common.DataProcessor;
import com.ibm.etools.logging.tracing.control.Agent;
import com.ibm.etools.logging.tracing.control.AgentFactory;
import com.ibm.etools.logging.tracing.control.AgentListener;
import com.ibm.etools.logging.tracing.control.Node;
import com.ibm.etools.logging.tracing.control.NodeFactory;
import com.ibm.etools.logging.tracing.control.ProcessFactory;
import com.ibm.etools.logging.tracing.control.ProcessListener;
import com.ibm.etools.logging.was.WASActivityLogParseException;
import com.ibm.etools.logging.was.WASActivityLogParser;
import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.core.PDProjectExplorer;
import com.ibm.etools.pd.core.util.PDCoreUtil;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.util.TString;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCMonitor;
import com.ibm.etools.perftrace.TRCNode;
import com.ibm.etools.perftrace.TRCProcessProxy;
import com.ibm.etools.perftrace.loader.XMLLoader;
import com.ibm.etools.perftrace.util.SaveUtil;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ImportLogWizard extends Wizard implements INewWizard, IRunnableWithProgress {

    protected IWorkbench workbench;
    protected IStructuredSelection selection;
    
    //initialized in addPages()
    protected ImportActivityLogFilePage1 page1;
    protected ImportActivityLogFilePage2 page2;
    protected ImportActivityLogFilePage3 page3;
    
	protected PDProjectExplorer fViewer;
	protected String errorMessage = null;
	protected String reasonAction = null;
	protected Shell fShell;
    
	/**
	 * Constructor for ImportLogWizard.
	 */
	public ImportLogWizard() {
		super();
		// Dialog settings live in a named section of the workbench UI plugin's settings; the
		// section is created on first use so later wizards get the same one back.
		IDialogSettings master= ((AbstractUIPlugin) Platform.getPlugin("org.eclipse.ui")).getDialogSettings(); //$NON-NLS-1$
		IDialogSettings section= master.getSection("com.ibm.etools.pd.ras.wizard.ImportActivityLogFile"); //$NON-NLS-1$
		if (section == null)
			section= master.addNewSection("com.ibm.etools.pd.ras.wizard.ImportActivityLogFile"); //$NON-NLS-1$
		setDialogSettings(section);
	}
	
	/*
	 * @see Wizard#addPages
	 */
	public void addPages() {
		super.addPages();
		setWindowTitle(RASPlugin.getResourceString("IMPORT_WASLOG_WIZARD_TITLE")); //$NON-NLS-1$

		page1 = new ImportActivityLogFilePage1();
		page2 = new ImportActivityLogFilePage2(workbench, selection);
		page3 = new ImportActivityLogFilePage3();

		addAllPages();
	}

	/**
	 * Adds the wizard pages.
	 * 
	 * @see Wizard#addPage
	 */
	protected void addAllPages() {
		addPage(page1);
		addPage(page2);
		addPage(page3);
	}


	/*
	 * @see IWizard#init
	 */
	public void init(IWorkbench aWorkbench, IStructuredSelection currentSelection) {
		workbench = aWorkbench;
		selection = currentSelection;
		
		// Without a progress monitor the container cannot supply the IProgressMonitor that run()
		// relies on.
		this.setNeedsProgressMonitor(true);
	}
	
	/*
	 * @see Wizard#performFinish
	 */
	public boolean performFinish() {
		
		//Calls finish() on all pages
		performPageFinish();
		
		// Clear any message from an earlier Finish so a stale error is not shown again.
		errorMessage = null;
		try {
			// The first argument (fork) is false, so run() executes on the UI thread, and the
			// second makes it cancelable. Exceptions are ignored here because run() records
			// failures in errorMessage and reasonAction instead of throwing.
			getContainer().run(false, true, this);
		}
		catch (Exception exe) {
			//error message is set within run method
		}
		//Let the PDPlugin know that the proj explorer is dirty
		//and needs to be persisted
		if(fViewer != null)
			fViewer.setDirty(true);
		
		//if error open up error dialog
		if (errorMessage != null)
		{
			// With no reason text a plain error box is enough; otherwise the reason becomes the
			// expandable detail of an ErrorDialog.
			if(reasonAction == null)
				MessageDialog.openError(fShell, RASPlugin.getResourceString("LOGGING_MESSAGE"), errorMessage); //$NON-NLS-1$
			else
			{
				// reasonAction is the status message, so it appears as the dialog's detail line.
				Status detailedError = new Status(IStatus.ERROR,"org.eclipse.core.resources",566,(reasonAction),null); //$NON-NLS-1$
				ErrorDialog.openError(RASPlugin.getActiveWorkbenchShell(),RASPlugin.getResourceString("LOGGING_MESSAGE"),errorMessage,detailedError);//$NON-NLS-1$
			}			
			return false;
		}
		return true;
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * This run method is executed during the Finish operation of the wizard
	 * @see IRunnableWithProgress#run(IProgressMonitor)
	 * 
	 */
	public void run(IProgressMonitor monitor)
	{

		//retrieve UI data from the wizard pages
		String projectName = page3.getProject();
		String monitorName = page3.getMonitor();
		String hostName = getHostName(); //page1.getHost()
		final String logname = getLogPath();
		int work = 5;

		
		monitor.beginTask(RASPlugin.getResourceString("IMPORT_WASLOG_PROGRESS_DESC"), work); //$NON-NLS-1$
		
		Node host = null;
		boolean localhost = false;

		
		try {
			// Create the node. 
			host = NodeFactory.createNode(hostName);
			Node local = NodeFactory.createNode("localhost"); //$NON-NLS-1$
			// The host counts as local only when its resolved node name equals that of
			// "localhost". That decides between parsing in-process and launching a parser on the
			// remote agent controller.
			localhost = host.getName().equals(local.getName());
			
		}
		catch (Exception exe) {
			// When the host cannot be resolved, run() stops before any model objects are created.
			// The reason text gets the host name in place of %1.
			errorMessage = RASPlugin.getResourceString("IMPORT_WASLOG_HOST_ERROR_"); //$NON-NLS-1$
			reasonAction = RASPlugin.getResourceString("IMPORT_WASLOG_HOST_REASON"); //$NON-NLS-1$
			reasonAction = TString.change(reasonAction, "%1", hostName); //$NON-NLS-1$
			return;
		}

		try {
			//Show the explorer view and keep a reference to it
			IWorkbenchPart part = PDPlugin.getActivePage().showView("com.ibm.etools.pd.core.PDProjectExplorer"); //$NON-NLS-1$
			// The explorer view is needed both for refreshing the tree and for the shell that
			// later error dialogs and asyncExec calls use.
			fViewer = (PDProjectExplorer)part;
			fShell = fViewer.getShell();
			
		}
		catch(Exception pExc) {
			errorMessage = RASPlugin.getResourceString("IMPORT_WASLOG_DEST_ERROR_"); //$NON-NLS-1$
			reasonAction = null;
			return;
		}
	
		// If we got here all objects are valid and we can build the hierarchy
		IContainer container = PDCoreUtil.createContainer(new Path(projectName));
		final TRCMonitor tmpMonitor = PDCoreUtil.createMonitor(container, monitorName);
		((StructuredViewer) fViewer.getViewer()).refresh(container);
		((AbstractTreeViewer) fViewer.getViewer()).setExpandedState(container, true);

		
		
		// The node records the port from the core preference store, not the port entered on page1.
		String port = PDPlugin.getDefault().getPreferenceStore().getString("localhost_port"); //$NON-NLS-1$
		final TRCNode node = PDCoreUtil.createNode(tmpMonitor,host.getName(),port);
		((StructuredViewer) fViewer.getViewer()).refresh(tmpMonitor);
		((AbstractTreeViewer) fViewer.getViewer()).setExpandedState(tmpMonitor, true);
		

		
		// Create the process proxy, which is populated and attached to the node.
		final TRCProcessProxy trcProcess = createProcess(fViewer, container, node);
		((StructuredViewer) fViewer.getViewer()).refresh(node);
		((AbstractTreeViewer) fViewer.getViewer()).setExpandedState(node, true);

		
		
		// Create the agent, which is populated and attached to the process proxy. 
		// *'trcAgent' is a TRCAgent object (model), not an externalized wrapper object
		final TRCAgent trcAgent = createAgent(fViewer, container, trcProcess);
		((StructuredViewer) fViewer.getViewer()).refresh(trcProcess);
		fViewer.selectObject(node);
		((AbstractTreeViewer) fViewer.getViewer()).setExpandedState(trcProcess, true);
		monitor.worked(1);

		
		
		
		final XMLLoader xmlLoader = new XMLLoader(trcAgent);
		String WAS_Home = getWASHome(); //default WAS home
		final String fWAS_Home = WAS_Home;

		
		//REMOTE WAS HOST operation 
		if(!localhost) {
			//connect to the remote command server
			Node remoteHost = PDCoreUtil.profileConnect(hostName,String.valueOf(10002));
			if(remoteHost == null) {
				monitor.done();
				return;
			}
			// Progress ends here; the remote work continues asynchronously after launch.
			monitor.done();
	
			//Instantiate the target Java executable
	        com.ibm.etools.logging.tracing.control.Process process = ProcessFactory.createProcess(
	                remoteHost,
	                "ActivityLogParser",  //$NON-NLS-1$
	                "com.ibm.etools.logging.was.WASActivityLogParser".concat(" \"").concat(logname).concat("\" \"").concat(fWAS_Home).concat("\""));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	                
	        //register a listener with the process: When this application launches a monitored application, this object is notified if the application launches correctly or immediately terminates
	        process.addProcessListener(
				new ProcessListener(){
					// Launch callbacks arrive off the UI thread, so the model is updated here but
					// the tree is refreshed through asyncExec.
					public void processLaunched(com.ibm.etools.logging.tracing.control.Process monitoredProcess){
						try {
							if(trcProcess != null) {
								// The remote process id arrives as a string; a non-numeric value
								// throws, and only the stack trace is printed.
								trcProcess.setId(Integer.parseInt(monitoredProcess.getProcessId()));
								trcProcess.setRuntimeId(monitoredProcess.getUUID());
								trcProcess.setActive(true);
								fShell.getDisplay().asyncExec(
									new Runnable() {
										public void run(){
											((StructuredViewer) fViewer.getViewer()).refresh(trcProcess);
											fViewer.selectObject(trcAgent);
										}
									}
								);
							}
						} catch (Exception exc) {
							exc.printStackTrace();
						}
					}
					public void processExited(com.ibm.etools.logging.tracing.control.Process monitoredProcess){
						trcAgent.setActive(false);
						trcAgent.setAttached(false);
						trcAgent.setMonitored(false);
						fShell.getDisplay().asyncExec(
							new Runnable() {
								public void run(){
									((StructuredViewer) fViewer.getViewer()).refresh(trcAgent);
								}
							}
						);
					}
				}
			);
			
			// This name matches agentNameStr in createAgent, which the model agent uses.
			Agent activityLogAgent = AgentFactory.createAgent(process, "WAS Activity Log Agent", "Logging"); //$NON-NLS-1$ //$NON-NLS-2$
			// Auto-attach makes agentActive fire once the remote agent registers, which is when
			// monitoring starts.
			activityLogAgent.setAutoAttach(true);
			activityLogAgent.addAgentListener(
				new AgentListener() {
					public void agentActive(Agent agent) {
						trcAgent.setActive(true);
						trcAgent.setAttached(true);
						trcAgent.setMonitored(true);
						fShell.getDisplay().asyncExec(
							new Runnable() {
								public void run() {
									((StructuredViewer) fViewer.getViewer()).refresh(trcAgent);
								}
							}
						);
						
						try {
							agent.startMonitoring(
								new DataProcessor() {
									public void invalidDataType(byte[] rawData, int length, InetAddress remoteAddr) {
									}

									public void incommingData(byte[] rawData, int length, InetAddress remoteAddr) {
										// Each raw byte block from the remote parser is handed
										// straight to the same loader the local path uses.
										xmlLoader.loadEvent(rawData,length);
									}
									public void incommingData(char[] data, int length, InetAddress remoteAddr){
									}
									public void waitingForData(){}
								}
							);
							
						}
						catch (Exception exe) {	
							// The local variable shadows the field, so this failure only shows a
							// dialog and does not affect the value performFinish checks.
							final String errorMessage = exe.toString();
							fShell.getDisplay().asyncExec(
								new Runnable() {
									public void run() {
										MessageDialog.openError(PDPlugin.getActiveWorkbenchShell(), RASPlugin.getResourceString("LOGGING_MESSAGE"), errorMessage); //$NON-NLS-1$
									}
								}
							);
						}
					}
					public void agentInactive(Agent agent) {
						trcAgent.setActive(false);
						trcAgent.setAttached(false);
						trcAgent.setMonitored(false);
						// Only the main agent going inactive marks the process proxy inactive; the
						// error agent leaves it active.
						trcProcess.setActive(false);
						fShell.getDisplay().asyncExec(
							new Runnable() {
								public void run() {
									((StructuredViewer) fViewer.getViewer()).refresh(trcAgent);
									fViewer.selectObject(trcAgent);
								}
							}
						);

					}
					public void error(Agent agent, String detail, String extInfo){	
						final String errorMessage = detail.concat(": ").concat(extInfo); //$NON-NLS-1$
						fShell.getDisplay().asyncExec(
							new Runnable() {
								public void run() {
									MessageDialog.openError(PDPlugin.getActiveWorkbenchShell(), RASPlugin.getResourceString("LOGGING_MESSAGE"), errorMessage); //$NON-NLS-1$
								}
							}
						);
					}
					public void handleCommand(Agent agent, CommandElement command){}
				}
			);

			//ERROR agent here
			Agent activityLogErrorAgent = AgentFactory.createAgent(process, "WAS Activity Log Error Agent", "Logging"); //$NON-NLS-1$ //$NON-NLS-2$
			// The second agent shares the process and the model agent. Its data is not loaded;
			// each block is shown to the user as an error message.
			activityLogErrorAgent.setAutoAttach(true);
			activityLogErrorAgent.addAgentListener(
				new AgentListener() {
					public void agentActive(Agent agent) {
						trcAgent.setActive(true);
						trcAgent.setAttached(true);
						trcAgent.setMonitored(true);
						fShell.getDisplay().asyncExec(
							new Runnable() {
								public void run() {
									((StructuredViewer) fViewer.getViewer()).refresh(trcAgent);
								}
							}
						);
						
						try {
							agent.startMonitoring(
								new DataProcessor() {
									public void invalidDataType(byte[] rawData, int length, InetAddress remoteAddr) {}
	
									public void incommingData(byte[] rawData, int length, InetAddress remoteAddr) {
										// The bytes are decoded with the platform default charset.
										final String text = new String(rawData,0,length);
										fShell.getDisplay().asyncExec(
											new Runnable() {
												public void run() {
													MessageDialog.openError(fShell, RASPlugin.getResourceString("LOGGING_MESSAGE"), text); //$NON-NLS-1$
												}
											}
										);
									}
	
									public void incommingData(char[] data, int length, InetAddress remoteAddr){}
			
									public void waitingForData(){}
								}
							);
							
						}
						catch (Exception exe) {	
							final String errorMessage = exe.toString();
							fShell.getDisplay().asyncExec(
								new Runnable() {
									public void run() {
										MessageDialog.openError(fShell, RASPlugin.getResourceString("LOGGING_MESSAGE"), errorMessage); //$NON-NLS-1$
									}
								}
							);
						}
					}
					public void agentInactive(Agent agent) {
						trcAgent.setActive(false);
						trcAgent.setAttached(false);
						trcAgent.setMonitored(false);
						fShell.getDisplay().asyncExec(
							new Runnable() {
								public void run() {
									((StructuredViewer) fViewer.getViewer()).refresh(trcAgent);
									fViewer.selectObject(trcAgent);
								}
							}
						);

					}
					public void error(Agent agent, String detail, String extInfo){	
						final String errorMessage = detail.concat(": ").concat(extInfo); //$NON-NLS-1$
						fShell.getDisplay().asyncExec(
							new Runnable() {
								public void run() {
									MessageDialog.openError(fShell, RASPlugin.getResourceString("LOGGING_MESSAGE"), errorMessage); //$NON-NLS-1$
								}
							}
						);
					}
					public void handleCommand(Agent agent, CommandElement command){}
				}
			);
			
			try {
				process.launch();
			}catch(Exception ex) {
			// A launch failure means the agent controller on hostName could not start the parser;
			// %1 is replaced by the host name in both texts.
			errorMessage = RASPlugin.getResourceString("IMPORT_WASLOG_RAC_ERROR_"); //$NON-NLS-1$
			errorMessage = TString.change(errorMessage, "%1", hostName); //$NON-NLS-1$
			reasonAction = RASPlugin.getResourceString("IMPORT_WASLOG_RAC_REASON"); //$NON-NLS-1$
			reasonAction = TString.change(reasonAction, "%1", hostName); //$NON-NLS-1$
			return;
			}
		}
		//LOCALHOST operation
		else {
			RASPlugin.getDefault().getPreferenceStore();

			WASActivityLogParser activityParser = new WASActivityLogParser();
			activityParser.setWAS_Home(fWAS_Home);
			activityParser.setActivityLogPath(logname);
			Enumeration enumToUse = null;
			try {
				enumToUse = activityParser.parse();
				while(enumToUse.hasMoreElements()){
					String next = (String)enumToUse.nextElement();
					// Each parsed record is encoded as UTF-8 before loading, which matches the
					// byte interface used for remote data.
					byte[] b = next.getBytes("UTF8");
					xmlLoader.loadEvent(b,b.length);
				}
			}
			catch(WASActivityLogParseException exc){
				// A parse error stops loading at the failing record. Records already loaded stay
				// in the model.
				errorMessage = exc.getMessage();
			}
			catch(UnsupportedEncodingException uee) {
				errorMessage = uee.toString();
			}
			monitor.worked(1);
			((AbstractTreeViewer) fViewer.getViewer()).setExpandedState(trcProcess, true);
			fViewer.selectObject(trcAgent);
			monitor.done();
		}
		
		//Open up the Log View
		openLogView(trcAgent);
	}
	
	//HELPER METHODS FOR RUN
	
	/**
	 * Load this wizard's Log view onto the active perspective
	 * @param trcAgent
	 */
	private void openLogView(TRCAgent trcAgent) {
		// Failure to open the view is ignored so that the import result still stands.
		try {
			RASPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
			
			PDPlugin.getActivePage().showView("com.ibm.etools.pd.ras.views.PDLogViewer"); //$NON-NLS-1$
		} catch(Exception e) {
		}
	}
	
	private TRCProcessProxy createProcess(PDProjectExplorer fViewer, IContainer container, TRCNode trcNode) {
		String REL_EXT = ".trcpxmi"; //$NON-NLS-1$
        
        // id is always 0, so the lookup only matches proxies with id 0 whose name is "showlog <log
        // path>". Importing the same path again reuses that proxy.
        int processNumber = 0;
        int id = 0;
        String showlogCommand = "showlog " + getLogPath(); //$NON-NLS-1$
		
		//look for an existing [activity showlog] pp belonging to this process, if not, create new
		TRCProcessProxy proxyToAdd = null;
		int counter = 0;
		List allPrcProxies = trcNode.getProcessProxies();
		for(Iterator iter = allPrcProxies.iterator() ; iter.hasNext() ; ) {
			TRCProcessProxy curProxy = (TRCProcessProxy)iter.next();
			// counter counts the proxies scanned. When nothing matches it equals the total proxy
			// count, which becomes the process number in the file name.
			counter++;
			if (curProxy.getId() == id) {
				if(curProxy.getName() != null)
					if(curProxy.getName().equals(showlogCommand) ) {
						proxyToAdd = curProxy;
						break;
					}
			}
		}
		//if proxy not already present, then add it....else return the one that was there
		if(proxyToAdd == null) {

	        // For example, with 3 existing proxies on node "h" under monitor "M", the file is
	        // M_h_3_0.trcpxmi.
	        processNumber = counter;

			/**
			 * Setup the process proxy object
			 */
			String monitorName = trcNode.getMonitor().getName();
			
			String timestamp = new Date().toString();
			String rttid = TString.change(timestamp, " ", ""); //$NON-NLS-1$ //$NON-NLS-2$
        	rttid = TString.change(rttid, ":", ""); //$NON-NLS-1$ //$NON-NLS-2$
			
			Resource resource;
			List contents;
			//Form the URI to be used for this empty process object
	        String fileName = monitorName + "_" + ((AbstractNode) trcNode).getName() + "_" + processNumber + "_" + id + REL_EXT; //$NON-NLS-1$ //$NON-NLS-2$
	        IPath documentPath = ((IResource) container).getFullPath().append(fileName);
	        // The platform:/resource URI places the document in the workspace container, and the
	        // registry chooses the factory from the .trcpxmi extension.
	        URI uri = URI.createURI("platform:/resource" + documentPath.toString()); //$NON-NLS-1$
	        //Create the empty resource
	        Resource.Factory.Registry registry = Resource.Factory.Registry.INSTANCE;
	        resource = registry.getFactory(uri).createResource(uri);
	        contents = resource.getContents();
	        //Add the resource
	        PDPlugin.getDefault().getResourceSet().getResources().add(resource);

			/**
			 * Save the resource (empty document)
			 */
			SaveUtil.addDocument(resource);
			
			//set the proxy's attributes
			TRCProcessProxy proxy = PDPlugin.getDefault().getPerftraceFactory().createTRCProcessProxy();
			proxy.setId(id);
			proxy.setRuntimeId(String.valueOf(id));
			proxy.setName(showlogCommand);
			proxy.setLaunchMode(1);
			
			//Set the proxy's parent attribute and add it to the resource
			proxy.setNode(trcNode);
			contents.add(proxy);
			proxyToAdd = proxy;
			
			
			((StructuredViewer) fViewer.getViewer()).refresh(trcNode);
			((AbstractTreeViewer) fViewer.getViewer()).setExpandedState(proxy, true);
					
			
			
		}

		return proxyToAdd;
	}

	/**
	 * Does for agents what the "createProcess" method does, each time finding or creating an agent
	 */
	private TRCAgent createAgent(PDProjectExplorer fViewer, IContainer container, TRCProcessProxy process) {
		String REL_EXT = ".trcaxmi"; //$NON-NLS-1$
		
       	String agentTypeStr = "Logging"; //$NON-NLS-1$
       	String agentNameStr = "WAS Activity Log Agent"; //$NON-NLS-1$
		
		//if an agent by this name [activity log] already present, just reset its text buffer and keep going...
		//if its not there, then create it
		boolean foundAgent = false;
		TRCAgent retVal = null;
		List allAgents = process.getAgents();
		for(Iterator iter = allAgents.iterator(); iter.hasNext(); ){
			TRCAgent curAgent = (TRCAgent)iter.next();
			// An existing agent with this name is reused, and its entries are cleared so a new
			// import replaces earlier log entries instead of appending to them.
			if(curAgent.getName().equals(agentNameStr)) {
				retVal = curAgent;
				foundAgent = true;
				List entries = retVal.getWasLogEntries();
				entries.clear();
				break;
			}
		}

		if(!foundAgent) {
			
			TRCAgent agent = null;
			Resource resource;
			List contents;
			
			//Construct the agent's file name without spaces or colons, because resource doesnt allow spaces in URI
			String timestamp = new Date().toString();
			// Spaces and colons are removed from the Date text; for example, "10:20:30" becomes
			// "102030".
			String fileTimestamp = TString.change(TString.change(timestamp, " ", ""), ":", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			String nodeName = ((AbstractNode)process.getNode()).getName();
	        String fileName = process.getNode().getMonitor().getName() + "_" + nodeName + "_" + process.getId() + "_" + fileTimestamp + "_" + agentNameStr + REL_EXT; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	        // Spaces are removed again because the agent name has them; "WAS Activity Log Agent"
	        // becomes "WASActivityLogAgent" in the file name.
	        fileName = TString.change(fileName, " ", ""); //$NON-NLS-1$ //$NON-NLS-2$
	        IPath documentPath = ((IResource) container).getFullPath().append(fileName);
	        URI uri = URI.createURI("platform:/resource" + documentPath.toString()); //$NON-NLS-1$
	        //Create the empty resource
	        Resource.Factory.Registry registry = Resource.Factory.Registry.INSTANCE;
	        resource = registry.getFactory(uri).createResource(uri);
	        contents = resource.getContents();
	        //Add the resource
	        PDPlugin.getDefault().getResourceSet().getResources().add(resource);
			
			agent = PDPlugin.getDefault().getPerftraceFactory().createTRCAgent();
			//with this log agent the agent name gets hardcoded
	        agent.setName(agentNameStr);
	        agent.setType(agentTypeStr);

			// The agent keeps the readable timestamp; only the file name uses the stripped form.
			agent.setTimestamp(timestamp);
			
			//Add agent object to the resource and set its parent attribute
			contents.add(agent);
			retVal = agent;
			// The agent is linked to both the proxy and the node, and then added to the proxy's
			// agent list below.
			agent.setProcessProxy(process);
			agent.setNode(process.getNode());
			
	        
			//Add to the agent list of this proxy
			List agents = process.getAgents();
			agents.add(agent);	
			
			
			/**
			 * Save the resource (empty document)
			 */
			SaveUtil.addDocument(resource);
			
			
			((StructuredViewer) fViewer.getViewer()).refresh(process);
			fViewer.getViewer().selectObject(agent);
			
		}

		return retVal;
	}
	
	public String getHostName(){
		// Get the name of the host from page1
		return page1.getHost();
	}
	
	public String getWASHome(){
		// Get the name of the WAS home 
		return page2.getWasHomePath();
	}
	
	public String getLogPath(){
		// Get the name of the log path 
		return page2.getActivityPath();
	}
	
	public int getPort(){
		// Get the port from page1
		return page1.getPort();
	}
	/**
	 * Finish the page's work. 
	 */
	protected void performPageFinish() {
		// Each page must commit its values before run() reads them through the getters.
		page1.finish();
		page2.finish();
		page3.finish();
	}


}
