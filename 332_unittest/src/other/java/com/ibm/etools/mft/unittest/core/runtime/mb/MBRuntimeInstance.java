/*
 * Runs message flow unit tests against one broker execution group: it holds the test modules,
 * works out which workspace resources they need, and deploys a broker archive built from them.
 * applicationDeploy is the main path. It checks the group out, chooses the bar file, and decides
 * from the scope's deployment option whether to clean, rebuild and deploy. It then initializes
 * monitors, writes the MQ queue creation file, starts the flows and waits. setTestModules and
 * setStatusLogger must be called before applicationDeploy, because it reads fTestModules and calls
 * statusLogger without null checks. startModules and stopModules use the mode to turn trace on or
 * off, or to stop an active debugger, on each TestMsgFlow's comm channel.
 */
package com.ibm.etools.mft.unittest.core.runtime.mb;

import com.ibm.etools.mft.bar.cmf.BrokerXMLHelper;
import com.ibm.etools.mft.bar.cmf.ConfigurablePropertyURI;
import com.ibm.etools.mft.bar.compiler.java.JarUtility;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.runtime.CreateQueueCreationFileOperation;
import com.ibm.etools.mft.runtime.MBTestServerLifecycleManager;
import com.ibm.etools.mft.runtime.MBTestServerManager;
import com.ibm.etools.mft.runtime.core.cmp.CMPConnectionFactory;
import com.ibm.etools.mft.runtime.plugin.RuntimeMessages;
import com.ibm.etools.mft.runtime.trace.Tr;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.DeployOption;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.DeploymentSettings;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.MsgFlowInputNode;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestAppOrLib;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQInputNode;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQMonitor;
import com.ibm.etools.mft.unittest.core.CoreMessages;
import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.etools.mft.unittest.core.commchannel.mb.MBCommChannel;
import com.ibm.etools.mft.unittest.core.utils.CoreClientUtils;
import com.ibm.etools.mft.unittest.core.utils.CoreRuntimeUtils;
import com.ibm.etools.mft.unittest.core.utils.CoreScopeUtils;
import com.ibm.etools.mft.unittest.core.utils.MQConnectInfo;
import com.ibm.etools.mft.unittest.core.utils.PropertyUtils;
import com.ibm.wbit.comptest.common.framework.IRuntimeEnvType;
import com.ibm.wbit.comptest.common.framework.IRuntimeInstance;
import com.ibm.wbit.comptest.common.framework.IStateChangeListener;
import com.ibm.wbit.comptest.common.framework.ITestModule;
import com.ibm.wbit.comptest.common.models.client.IStatusLogger;
import com.ibm.wbit.comptest.common.models.scope.Monitor;
import com.ibm.wbit.comptest.common.models.scope.TestModule;
import com.ibm.wbit.comptest.common.utils.FlowUnittestUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

public class MBRuntimeInstance implements IRuntimeInstance 
{
	public static final String LOCALHOST = "localhost";
	private IRuntimeEnvType fRuntimeEnvType;
	private String fName;
    /**
     * Set by setTestModules and held by reference. Entries may be TestMsgFlow or other modules,
     * and the first entry's EMF container decides the active test scope.
     */
    private List fTestModules;
    /**
     * Cached ordered set of workspace resources to deploy. It is rebuilt only while fDirtyP is
     * true, and insertion order puts flow files before their dependent resources.
     */
    private LinkedHashSet fTestModulesFlowFiles = new LinkedHashSet();
    /**
     * Set by setTestModules and cleared once getDeployableWorkspaceFilesFromTestModuleList has
     * recomputed the cached set.
     */
    private boolean fDirtyP = false;
    private MBTestServerManager fMBTestServerManager;
    /**
     * startModules treats 1 as trace and 0 as debug; stopModules only acts specially on 1.
     */
    private int mode;
    /**
     * Checked with isCancel between deploy steps; a cancel there throws InterruptedException.
     */
    private IStatusLogger statusLogger;
    
    /**
     * Builds the server manager for the given execution group and takes its default server name as
     * the instance name; if that lookup throws, fName stays null.
     */
    public MBRuntimeInstance(ExecutionGroupModel executionGroupModel) {
    	Tr.entry(this.getClass(), "MBRuntimeInstance");
		fMBTestServerManager = new MBTestServerManager(executionGroupModel);
		try {
			setName(fMBTestServerManager.getDefaultServerName());
		} catch (Exception e) {
		}
		Tr.exit(this.getClass(), "MBRuntimeInstance");
	}

	public URL getImageURL() {
        return CorePlugin.getDefault().getBundle().getEntry("icons/obj16/mbv6server.gif");
    }
	
	public MBTestServerManager getServerManager(){
		return fMBTestServerManager;
	}

	/**
	 * Only traces the call; the listener is not stored.
	 */
	public void addStateChangeListener(IStateChangeListener listener) {

		Tr.entry(this.getClass(), "addStateChangeListener", new Object[] { listener});

		Tr.exit(this.getClass(), "addStateChangeListener");
				
	}

	
	/**
	 * params must be an IProgressMonitor. Each step checks for a status logger cancel, and the
	 * finally block always releases the manager's broker archive and finishes the monitor once the
	 * try is reached.
	 */
	public void applicationDeploy(Object params) throws Exception {
		
	    Tr.entry(this.getClass(), "applicationDeploy", new Object[] {params});
	    Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_checkExecutionGroupNotInUse);
	    // The execution group must be checked out first; if the checkout is refused, deployment
	    // stops with an error naming the group.
	    if( !CMPConnectionFactory.getInstance().checkoutExecutionGroup(	getServerManager().getModel().getProxy())){
	    	String msg = NLS.bind(CoreMessages.errorExecutionGroupInUseException, getServerManager().getModel().getName());
			Tr.consoleAndTraceErrorTC(msg);
			throw new CoreException(new Status(IStatus.ERROR, 
					CorePlugin.getDefault().getBundle().getSymbolicName(), -1, msg, null));
	    }
	    IProgressMonitor monitor = (IProgressMonitor)params;
		
		try {
			// Lifecycle listeners are notified before any work; anything they throw is swallowed
			// and only printed when deploy debugging is on.
			MBTestServerLifecycleManager.getInstance().fireApplicationDeploy(this.getServerManager());
		} catch (Throwable t) {
			if (Tr.debugDeploy())
				t.printStackTrace();
		}
		
		// Cancel via the status logger raises InterruptedException, while cancel via the progress
		// monitor returns quietly.
		if (statusLogger.isCancel()) {
			throw new InterruptedException();
		}
		
		if(monitor.isCanceled()){			
			Tr.exit(this.getClass(), "applicationDeploy");
			return;
		}
		
        
		// workspace files that the test modules need deployed
		Set workspaceDeployableFiles = getDeployableWorkspaceFilesFromTestModuleList();
		
		// Read before setActiveBrokerArchiveFile may replace the manager's archive resource, so
		// the comparison below sees the previously deployed bar.
		IFile deployedBarFile = getServerManager().getBrokerArchiveResource();
		IFile selectedBarFile = setActiveBrokerArchiveFile();
		try{
			boolean deploy = true;
			
			FlowTestScope activeScope = getActiveTestScope();
			DeploymentSettings deployOption = CoreScopeUtils.getDeploymentSettings(activeScope);
			// DEPLOY_ALWAYS forces a rebuild and deploy. DEPLOY_NEVER requires a bar file in the
			// deployment settings and reuses it. DEPLOY_ASNEEDED redeploys only when the bar
			// changed or the manager gives a reason.
			if(deployOption.getDeployOption() == DeployOption.DEPLOY_ALWAYS_LITERAL ){
				
				deploy = true;
			}
			else if(deployOption.getDeployOption() == DeployOption.DEPLOY_NEVER_LITERAL){
				deploy = false;
				
				if ( CoreScopeUtils.getDeploymentSettings(activeScope).getBarFile() == null ) {
					Tr.consoleAndTraceErrorTC( CoreMessages.errorMissingBarFile );
					statusLogger.logError(CoreMessages.errorMissingBarFile);
					throw new CoreException(new Status(IStatus.ERROR, 
							CorePlugin.getDefault().getBundle().getSymbolicName(), -1, CoreMessages.errorMissingBarFile, null));
				}
			}
			else if(deployOption.getDeployOption() == DeployOption.DEPLOY_ASNEEDED_LITERAL){
				// Example: if bar A was used before and the scope now selects B, deploy is forced.
				// If there was no earlier bar or it is the same, shouldRedployBrokerArchive
				// returns a reason to log, or null to skip.
				if(deployedBarFile == null || deployedBarFile.equals(selectedBarFile))
				{
					String message = getServerManager().shouldRedployBrokerArchive(workspaceDeployableFiles);
					deploy = (message != null) ? true : false;
					if(deploy)
					{
						statusLogger.logInfo(message);
					}
				}
				else
				{
					deploy = true;
				}
				
			}
			if(deploy){
				Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_deployAndRebuildBrokerArchive);
				statusLogger.logInfo(RuntimeMessages.trace_deployAndRebuildBrokerArchive);
			}

			
			if (deploy) {
	
				if (statusLogger.isCancel()) {
					throw new InterruptedException();
				}
				Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_cleaningBrokerArchive);
				statusLogger.logInfo(RuntimeMessages.trace_cleaningBrokerArchive);
				// Cleaning runs before the rebuild so entries that no current test module needs
				// are dropped from the archive.
				cleanBrokerArchive(workspaceDeployableFiles);
	
				if (statusLogger.isCancel()) {
					throw new InterruptedException();
				}
				Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_rebuildingBrokerArchive);
				statusLogger.logInfo(RuntimeMessages.trace_rebuildingBrokerArchive);
				// The override flag for configurable properties comes from the active scope's
				// deployment settings; an error in any child status aborts.
				MultiStatus status = getServerManager().rebuildBrokerArchive(workspaceDeployableFiles, CoreScopeUtils.getDeploymentSettings(
					        getActiveTestScope()).isOverrideConfigurableProperty(), monitor);
		        if(isError(status )){
		        	throw new CoreException(status);
		        }
			}
	        
			if (statusLogger.isCancel()) {
				throw new InterruptedException();
			}
	        // The helper reads monitor settings from the selected bar file, which is null if
	        // neither the scope nor the manager names one.
	        MBRuntimeMonitorCreationHelper helper = new MBRuntimeMonitorCreationHelper(this, selectedBarFile);
			Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_initializeMonitors);
			statusLogger.logInfo(RuntimeMessages.trace_initializeMonitors);
			// an existing bar file might not have entries for the monitor settings;
			// if they are missing, fail the launch
			if(!deploy)
			{
				// Without a deploy, the existing bar must already hold configurable entries for
				// the monitors, otherwise the launch fails.
				if (!helper.isThereValidateCmfEntries(fTestModules))
				{
					statusLogger.logError(CoreMessages.errorCannotFindBarEntry);
					throw new CoreException(new Status(IStatus.ERROR, 
							CorePlugin.getDefault().getBundle().getSymbolicName(), -1, CoreMessages.errorCannotFindBarEntry, null));
				}
			}
			
			if (statusLogger.isCancel()) {
				throw new InterruptedException();
			}
			helper.initializeTestMsgFlowMonitors(fTestModules);
			
			if (statusLogger.isCancel()) {
				throw new InterruptedException();
			}
			// The queue file is written after the monitors are initialized and before the archive
			// is sent to the execution group.
			createMQQueueFile(monitor, fTestModules);
			
			if (statusLogger.isCancel()) {
				throw new InterruptedException();
			}
			//start new deploy
	        if(deploy){
	        	Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_deployToExecutionGroup);
	        	statusLogger.logInfo(RuntimeMessages.trace_deployToExecutionGroup);
	        	IStatus status = getServerManager().deployBrokerArchiveToExecutionGroup(monitor);
	        	if (!status.isOK()) 
	        			throw new CoreException(status);
	        }
	        
	        if (statusLogger.isCancel()) {
				throw new InterruptedException();
			}   
	        
			// Flows are started whether or not a deploy happened, using the manager's current
			// broker archive.
			getServerManager().startMessageFlows(getServerManager().getBrokerArchive());
			
			Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_deployFinished);
			statusLogger.logInfo(RuntimeMessages.trace_deployFinished);
			
			postDeployOperations(monitor);
		}
		finally {
			// Runs on success, failure and cancel inside the try, so the manager never keeps the
			// archive between launches.
			getServerManager().unsetBrokerArchive();
			monitor.done();
		}
		
		Tr.exit(this.getClass(), "applicationDeploy");		
	}
	
	/**
	 * Returns true as soon as any direct child has ERROR severity; for example, children [OK,
	 * ERROR] give true. The status's own severity and nested children are not looked at.
	 */
	protected boolean isError(IStatus multiStatus){
		boolean results = false;
		int size = multiStatus.getChildren().length;
		for(int i=0; i<size; i++){
			if(!results){
				if(multiStatus.getChildren()[i].getSeverity() == IStatus.ERROR){
					results = true;
				}
			}
		}
		return results;
	}
	
	/**
	 * Skips the optional wait when the monitor is already cancelled.
	 */
	public void postDeployOperations(IProgressMonitor monitor) throws Exception {
		
		if(monitor.isCanceled()){
			return;
		}
		waitBeforeTestStart(monitor);
		
	}
	
	protected void waitBeforeTestStart(IProgressMonitor monitor) {
		
		// optional wait before test
		int waitTime = CoreRuntimeUtils.getWaitTimeBeforeTestInt();
		if (waitTime > 0)
		{
			try {
				monitor.setTaskName(NLS.bind(CoreMessages.waitBeforeTestStart, Integer.toString(waitTime)));
				Thread.sleep(waitTime * 1000);
			} catch (InterruptedException e) {
			}
		}
		
	}
	
	protected void createMQQueueFile(IProgressMonitor monitor, List directTestModules) throws Exception{
		
		// Stays null when there is no active scope or when reading the CCSID throws; operations
		// then receive null.
		Integer ccsid= null;
		if(getActiveTestScope() != null){	
			try{
				ccsid = new Integer(CoreScopeUtils.getQueueConnectionCCSid(getActiveTestScope() ));
			}catch(Throwable e){
				ccsid = null;
			}
		}
		
		// Every operation below writes to this same default queue resource.
		IFile queueCreationFile = getServerManager().getDefaultQueueResource();    		    
		Set queueList = new HashSet();
				
		for( Iterator it = directTestModules.iterator(); it.hasNext(); ) {
			Object next = it.next();
			if( !( next instanceof TestMsgFlow ) ) {
				continue;
			}
			
			TestMsgFlow testFlow = (TestMsgFlow) next;
			
			// Each flow gets its own helper over the current broker archive, used to read
			// connection properties for its input nodes.
			BrokerXMLHelper xmlHelper = MBRuntimeMonitorCreationHelper.getBrokerXMLHelper ( getServerManager().getBrokerArchive(), directTestModules, testFlow );
			
			// The flow file's configurable property URI, with the node name appended, keys each
			// input node's settings; for example the key plus "IN1" for a node named IN1.
			String testFlowKey = ConfigurablePropertyURI.createConfigurablePropertyURI ( WorkbenchUtil.getFile( new Path( testFlow.getName() ) ), 
																							null, null );
			
			for( Iterator mqInIter = testFlow.getInputNodes().iterator(); mqInIter.hasNext(); ){
				
				MsgFlowInputNode mqInputNode = (MsgFlowInputNode)mqInIter.next();
				if( !( mqInputNode instanceof MQInputNode ) ) {
			    	continue;
				}
				
				String queueName = ((MQInputNode)mqInputNode).getQueue();
						
				// queueList is cleared after each execute, so each MQ input node or MQ monitor
				// produces its own operation holding one queue with that node's connection
				// details.
				if (!queueList.contains(queueName)) {
					queueList.add(queueName);
				}
				String inputNodeKey = testFlowKey + mqInputNode.getNodeName();
		    	// Input node connection details come from the bar's configurable properties
		    	// through MQConnectInfo, while monitors use the host, queue manager and port
		    	// stored on the monitor itself.
		    	MQConnectInfo client = new MQConnectInfo(this, xmlHelper,testFlow,
		    			inputNodeKey) ;
		    	
		    	CreateQueueCreationFileOperation operation = new CreateQueueCreationFileOperation(queueCreationFile, queueList, ccsid);
		    	operation.setHostName(client.getHostName());
		    	operation.setServerChannel(client.getServerChannelName());
		    	operation.setIsCreateQueue(CoreRuntimeUtils.isCreateQueues());
		    	operation.setQmgrName(client.getQueueManager());
		    	operation.setPort(client.getPort());
		    	operation.execute();

		    	queueList.clear();				
			}
			
			for( Iterator mqMonIter = testFlow.getMonitors().iterator(); mqMonIter.hasNext(); ){
				
				Monitor monitor2 = (Monitor)mqMonIter.next();
				if( !( monitor2 instanceof MQMonitor ) ) {
			    	continue;
				}
				
				String queueName = ((MQMonitor)monitor2).getQueue();
						
				if (!queueList.contains(queueName)) {
					queueList.add(queueName);
				}
		    	CreateQueueCreationFileOperation operation = new CreateQueueCreationFileOperation(queueCreationFile, queueList, ccsid);
		    	operation.setHostName(((MQMonitor) monitor2).getHost());
		    	operation.setServerChannel(PropertyUtils.getServerChannel(monitor2));
		    	operation.setIsCreateQueue(CoreRuntimeUtils.isCreateQueues());
		    	operation.setQmgrName(((MQMonitor) monitor2).getQueueManager());
		    	operation.setPort( new Integer(((MQMonitor) monitor2).getPort()));
		    	operation.execute();

		    	queueList.clear();				
			}
		}
    }
    
    /**
     * Removes archive entries whose deployables the given resources do not need; a null set leaves
     * the archive untouched.
     */
    public void cleanBrokerArchive(Set deployableWorkspaceResources) {

		Tr.entry(this.getClass(), "cleanBrokerArchive", new Object[] { deployableWorkspaceResources });
		
		BrokerArchiveFile baf = getServerManager().getBrokerArchive();        
        
		// delete the package that doesn't belong to the Targeted Resources
		if(deployableWorkspaceResources != null){
			HashSet wantedDeployables = new HashSet();
			
			for (Iterator it = deployableWorkspaceResources.iterator(); it.hasNext();) {
	            IResource resource =  (IResource)it.next();
	            
	            // Only the first deployable mapped to each resource counts as wanted; a resource
	            // with no mapping adds nothing.
	            List list =(List) baf.getBrokerArchiveDeployModel().getDeployableFromWorkspaceResource(resource);
	            Deployable deployable = null;
	            if ( list != null ) {
	            	deployable = (Deployable)list.get( 0 );
	            }
	            
	            if ( deployable != null ) {
	            	wantedDeployables.add(deployable);
	            }
	        }
			
			List entries = baf.getBrokerArchiveDeployableEntries();        
	        for (Iterator it = entries.iterator(); it.hasNext();) {
	            BrokerArchiveDeployableEntry entry = (BrokerArchiveDeployableEntry)it.next();
	            
	            Deployable deployable = entry.getDeployable();
	            // Entries with no deployable are kept. A removed entry is deleted from the archive
	            // and its deployable from the deploy model, so the two stay in step.
	            if(deployable != null && !wantedDeployables.contains(deployable)){
	            	Tr.deploy(this.getClass(), "cleanBrokerArchive", "Deleting entry from broker archive: " + entry.getName());
	            	// delete the package
	                baf.deleteEntry(entry.getName());
	                // don't forget to physically remove the deployable as well!
	                baf.getBrokerArchiveDeployModel().removeDeployable(deployable);
	            }
	        }
		}
		
		Tr.exit(this.getClass(), "cleanBrokerArchive");
	}
    
    /**
     * A non-empty bar file name in the active scope is resolved and set as the manager's archive
     * resource. Otherwise the manager's current resource, possibly null, is returned unchanged.
     */
    private IFile setActiveBrokerArchiveFile(){
    	
    	IFile deployedBarFile = getServerManager().getBrokerArchiveResource();
    	
    	IFile selectedBarFile = null;
    	
    	FlowTestScope activeScope = getActiveTestScope();
    	if(activeScope != null){
    		String barFileName = CoreScopeUtils.getDeploymentSettings(activeScope).getBarFile();
    		if(barFileName != null && !"".equals(barFileName)){
    			selectedBarFile = WorkbenchUtil.getFile(new Path(barFileName));
    			getServerManager().setBrokerArchiveResource(selectedBarFile);
    		}
    	}
    	
    	if(selectedBarFile == null){
    		selectedBarFile = deployedBarFile;
    	}
    		
    	return selectedBarFile;
    }
    
    /**
     * Returns null when the list is null or empty, when the first module is null, or when its
     * container is not a FlowTestScope.
     */
    private FlowTestScope getActiveTestScope(){
    	if(fTestModules != null && fTestModules.size() > 0){
    		TestModule testModule = (TestModule)fTestModules.get(0);
    		if(testModule != null){
    			EObject container = testModule.eContainer();
    			if(container instanceof FlowTestScope){
    				return (FlowTestScope)container;
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * Returns the cached set unless setTestModules has marked it dirty since the last computation.
     */
    protected Set getDeployableWorkspaceFilesFromTestModuleList(){ 
    	//if the test modules have not changed then no need to calculate again
    	if(fDirtyP){   
    		fTestModulesFlowFiles = new LinkedHashSet();
    		fDirtyP = false;
    		
    		// Flow tests collect each TestMsgFlow's file plus its dependencies. App or library
    		// tests contribute only the workspace project named after the app or library.
    		if( !FlowUnittestUtils.isTestingAppOrLib(fTestModules)){
    		
    			List flowFiles = new ArrayList();
    			
    			for(Iterator it=fTestModules.iterator();it.hasNext();){
    				Object nextObj = it.next();
    				if(!(nextObj instanceof TestMsgFlow)) {
    					continue;
    				}
    				flowFiles.add(CoreClientUtils.getFile(((TestMsgFlow)nextObj).getName()));
    			}
    			
    			// Adding to the LinkedHashSet drops duplicate flow files while keeping first-seen
    			// order.
    			fTestModulesFlowFiles.addAll(flowFiles);
    			
    			//now try to resolve each flow file to get all dependent resources
    			List flowDependentResources = new ArrayList();


    			for (Iterator it = fTestModulesFlowFiles.iterator(); it.hasNext();) {
    				IFile file =(IFile) it.next();
    				// If dependency resolution fails for a flow, that failure is ignored, but the
    				// classpath files of its project's referenced Java projects are still added.
    				try {
    					flowDependentResources.addAll(
    							BrokerRuntimeManager.getFlowDependentResources(file));
                    } catch (CoreException ex) {
                    }
    				flowDependentResources.addAll(JarUtility.getReferencedJavaProjectsClassPathFiles(file.getProject()));
                    
                }
    			fTestModulesFlowFiles.addAll(flowDependentResources);
    			
    		}
    		else{
    			//get dependent resource based on app or lib
    			TestAppOrLib nextObj = FlowUnittestUtils.findAppOrLib(fTestModules);
    			
    			fTestModulesFlowFiles.add(ResourcesPlugin.getWorkspace().getRoot().getProject(nextObj.getName()));
    		}
    	}
    	
    	return fTestModulesFlowFiles;
   }
	
	public void deregisterTestScopeId(String persistentId, String temporaryId) {

		Tr.entry(this.getClass(), "deregisterTestScopeId", new Object[]{ persistentId, temporaryId });
		
		Tr.exit(this.getClass(), "deregisterTestScopeId");
	}

	public String getDescription() {
		
		Tr.entry(this.getClass(), "getDescription");
				
		Tr.exit(this.getClass(), "getDescription", "");
		
		return "";
	}	
	
	public IRuntimeEnvType getEnvType() {

		return fRuntimeEnvType;
	}

	public void setEnvType(IRuntimeEnvType envType) {

		this.fRuntimeEnvType = envType;
	}

	public String getHostName() {

		return fMBTestServerManager.getHostName(); 
	}

	public int getMode() {

		return mode;
	}

	public String getName() {

		return fName;
	}

	/**
	 * Taken from the broker model of the execution group, not from the comm channel.
	 */
	public int getPort() {

		return getServerManager().getModel().getBroker().getPort();
	}

	public int getServerAdminPortNum() {

		return 0;
	}

	public String getServerConnectionType() {

		return null;
	}

	public String getServerType() {

		return null;
	}

	public int getStatus() {

		return 0;
	}

	public List getTestModules() {

		return fTestModules;
	}

	public boolean isAppStarted(String nodeName) {

		return false;
	}

	public boolean isCommChannelStarted() {

		return false;
	}

	public boolean isLoginExpired(String username, String password) {

		return false;
	}

	public boolean isSecurityEnabled() {

		return false;
	}

	// not implemented
	public void predeploy(Object params) throws Exception {

	}

	//not implemented
	public void registerTestScopeId(String persistentId, String temporaryId) {

	}

	//not implemented
	public void removeStateChangeListener(IStateChangeListener listener) {

	}
	
	//not implemented
	public void setAdditionalModuleArchives(ITestModule testModule,List archives) {

	}

	public void setMode(int krt) {

		mode = krt;
	}

	public void setName(String name) {

		fName = name;
	}

	//not implemented
	public void setRuntimeCommChannelArchives(List commChannelArchives) {

	}

	//not implemented
	public void setRuntimeCommChannelClassName(String commChannelClassName) {

	}
	
	//not implemented
	public void setRuntimeCommChannelPort(int commChannelPort) {

	}
	
	//not implemented
	public void setTestControllerArchives(List archives) {
		
	}
	
	/**
	 * Marks the dependency cache dirty so the next deploy recomputes the deployable workspace
	 * files.
	 */
	public void setTestModules(List testModules) {

		this.fTestModules = testModules;
		this.fDirtyP = true;
	}

	/**
	 * Mode 1 starts trace on every flow and mode 0 stops any running debugger; the first non-OK
	 * status aborts with its message.
	 */
	public void startModules(Object params) throws Exception {

		Tr.entry(this.getClass(), "startModules", new Object[] {params});
		Tr.deploy(this.getClass(), "startModules");
		
		// mode 1 is trace, mode 0 is debug
		if (getMode() == 1) {
 			IStatus status = startTrace();
 			if (!status.isOK()){
 				throw new Exception(status.getMessage());
 			}
 		} else if (getMode() == 0) {
 			// if there is a debugger already running, then stop it
			IStatus status = stopActiveDebugger();
			if (!status.isOK())
 				throw new Exception(status.getMessage());
 		}
				
		Tr.exit(this.getClass(), "startModules");
	}

	/**
	 * Each TestMsgFlow's comm channel is cast to MBCommChannel; the loop stops at the first
	 * failure, so later flows are not visited.
	 */
	private IStatus stopActiveDebugger() {
			 				
		for (Iterator it=fTestModules.iterator();it.hasNext();){
			Object nextObj = it.next();
			if(!(nextObj instanceof TestMsgFlow)) {
				continue;
			}
			TestMsgFlow flow = (TestMsgFlow)nextObj;
			IStatus status = 
				((MBCommChannel)flow.getDeploymentLocation().getCommChannel()).stopActiveDebugger(flow.getDeploymentLocation());
			if (!status.isOK()) {
				return status;
			}
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Same loop shape as stopActiveDebugger: returns the first non-OK status, or OK once every
	 * flow has started trace.
	 */
	public IStatus startTrace() {
				
		for (Iterator it=fTestModules.iterator();it.hasNext();){
			Object nextObj = it.next();
			if(!(nextObj instanceof TestMsgFlow)) continue;
			TestMsgFlow flow = (TestMsgFlow)nextObj;
			IStatus status = 
				((MBCommChannel)flow.getDeploymentLocation().getCommChannel()).startTrace(flow.getDeploymentLocation());
			if (!status.isOK())
				return status;
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Only notifies lifecycle listeners; any Throwable they raise is swallowed.
	 */
	public void startRuntime(Object params) throws Exception {

		Tr.entry(this.getClass(), "startRuntime", new Object[] {params});
		Tr.deploy(this.getClass(), "startRuntime");
		
		try {
			MBTestServerLifecycleManager.getInstance().fireStartRuntime(this.getServerManager());
		} catch (Throwable t) {
			if (Tr.debugDeploy())
				t.printStackTrace();
		}
		
		Tr.exit(this.getClass(), "startRuntime");
		
	}

	/**
	 * Trace is stopped only in mode 1, but beginning breakpoints are removed in every mode.
	 */
	public void stopModules(Object params) throws Exception {

		Tr.entry(this.getClass(), "stopModules", new Object[] {params});
		Tr.deploy(this.getClass(), "stopModules");
		
		if (getMode() == 1) {
 			stopTrace();
 		} 
		
		// remove any beginning breakpoints that were placed when we started unit testing (this
		// is done for both trace and debug)
		removeBeginningBreakpoints();
		
		Tr.exit(this.getClass(), "stopModules");
		
	}
	
	protected void removeBeginningBreakpoints() {
		for (Iterator it=fTestModules.iterator();it.hasNext();){
			Object nextObj = it.next();
			if(!(nextObj instanceof TestMsgFlow)) continue;
			TestMsgFlow flow = (TestMsgFlow)nextObj;
			((MBCommChannel)flow.getDeploymentLocation().getCommChannel()).removeBeginningBreakpoints();
		}
	}

	/**
	 * Visits every TestMsgFlow without an early exit, unlike startTrace.
	 */
	public void stopTrace(){
		for (Iterator it=fTestModules.iterator();it.hasNext();){
			Object nextObj = it.next();
			if(!(nextObj instanceof TestMsgFlow)) continue;
			TestMsgFlow flow = (TestMsgFlow)nextObj;
			((MBCommChannel)flow.getDeploymentLocation().getCommChannel()).stopTrace(flow.getDeploymentLocation());
		}
	}
	
	/**
	 * Mirrors startRuntime: only notifies listeners of the stop and swallows their failures.
	 */
	public void stopRuntime(Object params) throws Exception {

		Tr.entry(this.getClass(), "stopRuntime", new Object[] {params});
		Tr.deploy(this.getClass(), "stopRuntime");
		
		try {
			MBTestServerLifecycleManager.getInstance().fireStopRuntime(this.getServerManager());
		} catch (Throwable t) {
			if (Tr.debugDeploy())
				t.printStackTrace();
		}
		
		Tr.exit(this.getClass(), "stopRuntime");		
		
	}

	/**
	 * Only traces; no deployment happens here.
	 */
	public void systemDeploy(Object params) throws Exception {
		
	    Tr.entry(this.getClass(), "systemDeploy", new Object[] {params});
	    Tr.deploy(this.getClass(), "systemDeploy");
		
		Tr.exit(this.getClass(), "systemDeploy");		
	}

	public void setStatusLogger(IStatusLogger countStatusLogger) {
		this.statusLogger = countStatusLogger;
	}
}
