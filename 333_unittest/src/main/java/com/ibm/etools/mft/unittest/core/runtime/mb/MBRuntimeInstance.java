package com.ibm.etools.mft.unittest.core.runtime.mb;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.BAMessageSetUtil;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.runtime.core.modules.resource.MBDeployableModuleFile;
import com.ibm.etools.mft.runtime.core.util.BrokerArchiveRuntimeStaleOperation;
import com.ibm.etools.mft.runtime.core.util.MBServerUtils;
import com.ibm.etools.mft.runtime.plugin.Tr;
import com.ibm.etools.mft.runtime.server.CreateQueueCreationFileOperation;
import com.ibm.etools.mft.runtime.server.MBTestServer;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.TestMsgFlow;
import com.ibm.etools.mft.unittest.core.utils.CoreClientUtils;
import com.ibm.wbit.comptest.common.framework.IRuntimeEnvType;
import com.ibm.wbit.comptest.common.framework.IRuntimeInstance;
import com.ibm.wbit.comptest.common.framework.IStateChangeListener;
import com.ibm.wbit.comptest.common.framework.ITestModule;
import com.ibm.wbit.comptest.common.framework.NotificationFramework;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IServerListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchManager;

/**
 * Runtime instance that wraps a message broker test server.
 * 
 * 
 */
public class MBRuntimeInstance implements IRuntimeInstance, IServerListener {

    private IServer fServer;

    private IRuntimeEnvType fRuntimeEnvType;

    private String fName = null;

    private int fMode;

    private List fRuntimeCommChannelArchives;

    private String fChannelName = null;

    private List fArchives = null;

    private LinkedHashSet fFlowFiles = new LinkedHashSet();

    private IModule[] fServerModules = null;

    private boolean fDirtyM = false;

    private List fTestFlows = new ArrayList();

    private boolean fDirtyP = false;

    int fCurrentStatus;

    private NotificationFramework fNotifier = new NotificationFramework();

    /**
     * MBRuntimeInstance constructor.
     * 
     * @param iServer_p
     */
    public MBRuntimeInstance(IServer iServer_p) {
        fServer = iServer_p;
        setName(fServer.getName());
        determineStatusFromServer();
    }

    /**
     * Determines the status and the mode from the server state.
     */
    public void determineStatusFromServer() {
        // status: 0 started, 1 not started, 2 starting, 3 stopping, 4 unknown
        byte serverState = fServer.getServerState();
        // Server states 2 and 4 map to status 0 (started) in run mode 0; state 3 maps to started
        // in debug mode 1. States 1, 5 and 6 map to starting, stopping and not started; anything
        // else is unknown (4).
        if (serverState == 2 || serverState == 4) {
            setStatus(0);
            fMode = 0;
        } else if (serverState == 3) {
            setStatus(0);
            fMode = 1;
        } else if (serverState == 1) {
            setStatus(2);
        } else if (serverState == 5) {
            setStatus(3);
        } else if (serverState == 6) {
            setStatus(1);
        } else {
            setStatus(4);
        }
    }

    /**
     * Determines the status from the server state without changing the mode.
     */
    public void determineStatusFromServerWithoutSettingMode() {
        byte serverState = fServer.getServerState();
        // Same state-to-status mapping as determineStatusFromServer, but fMode keeps whatever
        // setMode or an earlier call stored.
        if (serverState == 2 || serverState == 4) {
            setStatus(0);
        } else if (serverState == 3) {
            setStatus(0);
        } else if (serverState == 1) {
            setStatus(2);
        } else if (serverState == 5) {
            setStatus(3);
        } else if (serverState == 6) {
            setStatus(1);
        } else {
            setStatus(4);
        }
    }

    /**
     * setStatus
     * 
     * @param status_p
     */
    public void setStatus(final int status_p) {
        // Listeners are notified only on a real change; setting the same status twice sends no
        // event.
        if (status_p == fCurrentStatus) {
            return;
        }
        // The old value is captured before the field changes so listeners receive both new and
        // previous status.
        final int oldStatus = fCurrentStatus;
        fCurrentStatus = status_p;
        fNotifier.notify(IStateChangeListener.class, new NotificationFramework.NotifyAction() {
            public void doAction(Object listener) {
                ((IStateChangeListener) listener).stateChanged(fCurrentStatus, oldStatus);
            }
        });
    }

    /**
     * Does nothing.
     * 
     * @param testModule_p
     * @param files_p
     * 
     */
    public void setAdditionalModuleArchives(ITestModule testModule_p, List files_p) {
        // do nothing
    }

    /**
     * getMBTestServer.
     * 
     * @return the test server delegate of the wrapped server
     */
    public MBTestServer getMBTestServer() {
        return (MBTestServer) fServer.getDelegate();
    }

    // IServerListener interface impl
    /**
     * configurationSyncStateChange.
     * 
     * @param server_p
     */
	public void configurationSyncStateChange(IServer server_p) {
		// do nothing
	}

    /**
     * modulesChanged.
     * 
     * @param server_p
     */
	public void modulesChanged(IServer server_p) {
		// do nothing
	}

    /**
     * moduleStateChange.
     * 
     * @param server_p
     * @param module_p
     */
	public void moduleStateChange(IServer server_p, IModule module_p) {
		// do nothing
	}

    /**
     * restartStateChange.
     * 
     * @param server_p
     */
	public void restartStateChange(IServer server_p) {
		// do nothing
	}

    /**
     * serverStateChange
     * 
     * @param iServer_p
     */
    public void serverStateChange(IServer iServer_p) {
        // Events for other servers are ignored; only the wrapped server drives this instance's
        // status.
        if (iServer_p == fServer) {
            determineStatusFromServer();
        }
    }

    /**
     * addStateChangeListener
     * 
     * @param arg0
     */
    public void addStateChangeListener(IStateChangeListener arg0) {
        fNotifier.addListener(IStateChangeListener.class, arg0);
    }

    /**
     * Sets the environment type for the runtime instance.
     * 
     * @param envType_p
     */
    public void setEnvType(IRuntimeEnvType envType_p) {
        fRuntimeEnvType = envType_p;
    }

    protected Set getDeployableWorkspaceFilesFromTestModuleList() {
        // Identify what BAR deployable files not yet add to the local set of
        // deployable files
        // and add them
        if (fDirtyP) {
            // A new test module list forces the module array to be rebuilt on the next
            // getServerModules call, since the files it maps may have changed.
            fDirtyM = true;
            fDirtyP = false;
            List tmpList = new ArrayList();

            // recalculate all flow files
            for (Object o : fTestFlows) {
                TestMsgFlow flow = (TestMsgFlow) o;
                IFile file = CoreClientUtils.getFile(flow.getName());
                tmpList.add(file);
            }

            // fFlowFiles is only ever added to, so files of flows removed from the test list stay
            // in the set; the LinkedHashSet drops duplicates and keeps first-seen order.
            fFlowFiles.addAll(tmpList);

            // recalculate any message set files referenced by flows
            List msgSetFiles = new ArrayList();

            Iterator iter = fFlowFiles.iterator();
            while (iter.hasNext()) {
                IFile flow = (IFile) iter.next();
                // Message set files are gathered into a separate list first because adding to
                // fFlowFiles while iterating it would throw ConcurrentModificationException.
                msgSetFiles.addAll(BAMessageSetUtil.getReferencedMessageSetFiles(flow));
            }

            fFlowFiles.addAll(msgSetFiles);
        }
        return fFlowFiles;
    }

    protected IModule[] getServerModules(Set deployableWorkspaceFiles) {
        // Map all the deployable workspace files to modules:
        // this is done on a one-to-one basis with flows -- for any flow that
        // doesn't already have a module relationship,
        // we'll create one.
        if (fDirtyM) {

            fDirtyM = false;

            // First get all the modules presently in the server
            IModule[] modules = fServer.getModules();

            // First create a set of modules and check if the module is already
            // in there
            Set moduleSet = new LinkedHashSet();
            for (int i = 0; i < modules.length; i++) {
                moduleSet.add(modules[i]);
            }

            // Now check if the deployable flow files are already in that module
            // set
            List deployableModules = new ArrayList();
            // cnt is incremented per file but never read.
            int cnt = 0;
            for (Iterator iterator = deployableWorkspaceFiles.iterator(); iterator.hasNext(); cnt++) {

                // check if the set already has the flow
                IFile flow = (IFile) iterator.next();

                // The set holds IModule objects and the check passes an IFile, so the result
                // depends on how the module classes define equals.
                if (!moduleSet.contains(flow)) {
                    // Not in the set, thus create an IModule flow file
                    IModule module = MBServerUtils.getMBServerModules(flow);
                    // Files that MBServerUtils cannot map to a module yield null and are skipped.
                    if (module != null) {
                        deployableModules.add(module);
                    }
                }
            }
            IModule[] deployableModuleArray = (IModule[]) deployableModules.toArray(new IModule[deployableModules
                    .size()]);
            fServerModules = deployableModuleArray;
        }
        return fServerModules;
    }

    /**
     * This method calculates the set of modules that are currently in the server, but are no longer in the
     * deployable modules.
     * 
     * @param deployableModuleArray
     * @return IModule[]
     */
    protected IModule[] getStaleDeployedModules(IModule[] deployableModuleArray) {
        // Calculate the list of stale app modules
        List staleDeployedModules = new ArrayList();
        // Get modules in server
        IModule serverModules[] = fServer.getModules();

        // With no deployable modules nothing is reported stale, even when the server holds
        // modules.
        if ((deployableModuleArray == null) || (deployableModuleArray.length == 0)) {
            // if none are defined, none are reported as stale
            return new IModule[0];
        } else {

            // Step 1 -- place the server modules in a table
            Hashtable deployableModuleTable = new Hashtable();
            for (int i = 0; i < serverModules.length; i++) {
                deployableModuleTable.put(serverModules[i], serverModules[i]);
            }

            // Step 2 -- place the deployable modules in a table
            Hashtable serverModuleTable = new Hashtable();
            for (int i = 0; i < deployableModuleArray.length; i++) {
                serverModuleTable.put(deployableModuleArray[i], deployableModuleArray[i]);
            }

            // Despite the names, this iterates the server modules and keeps those absent from the
            // deployable list.
            Iterator deployableModuleIterator = deployableModuleTable.keySet().iterator();
            while (deployableModuleIterator.hasNext()) {
                IModule deployableModule = (IModule) deployableModuleIterator.next();
                if (!serverModuleTable.containsValue(deployableModule)) {
                    staleDeployedModules.add(deployableModule);
                }
            }
            IModule[] ret = (IModule[]) staleDeployedModules.toArray(new IModule[staleDeployedModules.size()]);
            return ret;
        }
    }

    /**
     * This method figures out the modules in an IModule array that haven't been deployed to the server yet.
     * 
     * @param deployableModuleArray
     * @return IModule[]
     */
    protected IModule[] getNonDeployedModules(IModule[] deployableModuleArray) {

        List nonDeployedModules = new ArrayList();
        // Get modules in server
        IModule serverModules[] = fServer.getModules();

        if ((deployableModuleArray == null) || (deployableModuleArray.length == 0)) {
            // if none are defined, none are reported as non-deployed
            return new IModule[0];
        } else {

            // Step 1 -- place all server modules in a table
            Hashtable serverModuleTable = new Hashtable();
            for (int i = 0; i < serverModules.length; i++) {
                serverModuleTable.put(serverModules[i], serverModules[i]);
            }

            // Step 2 -- for each module, determine if it's in the server or
            // not
            for (int i = 0; i < deployableModuleArray.length; i++) {
                // check the server table
                if (!serverModuleTable.contains(deployableModuleArray[i])) {
                    nonDeployedModules.add(deployableModuleArray[i]);
                }
            }

            IModule[] ret = (IModule[]) nonDeployedModules.toArray(new IModule[nonDeployedModules.size()]);
            return ret;
        }
    }

    /*
     * This method is invoked to synchronize the state of the Message Broker to that of the files in the workspace.
     */
    public void applicationDeploy(Object arg0) throws Exception {
        Tr.entry(this.getClass(), "applicationDeploy");

        // first check if a cancel was hit before anything
        IProgressMonitor monitor = (IProgressMonitor) arg0;
        if (monitor.isCanceled()) {
            Tr.exit(this.getClass(), "applicationDeploy");
            return;
        }
        
        // First query the test modules to see if any additional deployable files are needed
        Set deployableWorkspaceFiles = getDeployableWorkspaceFilesFromTestModuleList();

        IModule[] modules = getServerModules(deployableWorkspaceFiles);
        // Calculate the list of non deployed app modules
        IModule[] nonDeployedModules = getNonDeployedModules(modules);

        // Calculate the list of stale app modules
        IModule[] deployedStaleModules = getStaleDeployedModules(modules);

        // Concatenating an array logs its type and identity, not its elements.
        Tr.info("Deployable Modules: " + modules);
        Tr.info("nonDeployed Modules: " + nonDeployedModules);
        Tr.info("Stale Deployable Modules: " + deployedStaleModules);


        IFile existingBAR = getMBTestServer().getBrokerArchiveResource();
        // Must run after reading existingBAR: it may point the server at the scope's BAR, and the
        // comparison below detects that change.
        IFile publishBAR = setActiveBrokerArchiveFile();

        IServerWorkingCopy workingCopy = null;

        // false while the working copy still has to be released in the finally block
        boolean releaseWorkingCopy = true;

        boolean rebuildAndDeployBar = true;

        try {
            FlowTestScope testScope = getActiveTestScope();

            // Step 1: Determine if we need to rebuild and deploy the BAR
            // check: did the pathname of an explicit BAR file change?
            // check: if the test is otherwise configured to always rebuild
            // check: is the BAR out-of-date
            if (existingBAR != null && !existingBAR.equals(publishBAR)) {
                rebuildAndDeployBar = true;
            } else {
                // now check the test
                if (testScope != null) {
                    rebuildAndDeployBar = testScope.isRebuildAndDeployBrokerArchive();
                }

                // now see if it already is set for rebuild
                if (rebuildAndDeployBar == false) {
                    // most complex case - did the BAR really change
                    BrokerArchiveRuntimeStaleOperation op = new BrokerArchiveRuntimeStaleOperation(getMBTestServer(),
                            deployableWorkspaceFiles);
                    // Only when neither a path change nor the scope requires it is the archive
                    // content checked for staleness.
                    rebuildAndDeployBar = op.shouldRedployBrokerArchive();
                }
            }

            // Step 2: Clean up any old modules
            cleanBrokerArchive(modules);

            if (rebuildAndDeployBar) {
                // rebuild and deploy the BAR file
                Tr.info("Adding to broker archive");

                // Marked false before the working copy exists so the finally block releases it if
                // anything below throws.
                releaseWorkingCopy = false;
                workingCopy = fServer.getWorkingCopy();
                workingCopy.modifyModules(nonDeployedModules, deployedStaleModules, monitor);

                workingCopy.saveAll(monitor);

                // if the server should automatically publish, then
                // do a publish, since we know something changed
                if (fServer.shouldPublish()) {
                    Tr.info("Publishing the updated broker runtime");
                    IStatus status = fServer.publish(monitor);
                    if (!status.isOK()) {
                        IStatus unwrappedStatus = this.unwrapStatus(status);
                        // Released here before throwing; releaseWorkingCopy is still false, so the
                        // finally block releases it a second time.
                        workingCopy.release();
                        Tr.error(unwrappedStatus.getMessage());
                        Tr.exit(this.getClass(), "applicationDeploy", unwrappedStatus);
                        throw new CoreException(unwrappedStatus);
                    }
                }
                // After a normal release releaseWorkingCopy remains false, so the finally block
                // releases the working copy again.
                workingCopy.release();
            } else {
                Tr.info("Not updating broker archive");
            }
            // Now create the test monitors and queue file
            Tr.info("Building test monitors");
            MBRuntimeMonitorCreationHelper monitorCreationHelper = new MBRuntimeMonitorCreationHelper(this, 
                    publishBAR);
            monitorCreationHelper.initializeTestMsgFlowMonitors(fTestFlows);
            try {
                CreateQueueCreationFileOperation createQueueFileOp = new CreateQueueCreationFileOperation(
                        getMBTestServer().getDefaultQueueResource(), monitorCreationHelper.getAllQueues());
                createQueueFileOp.execute();
            } catch (Exception e) {
                Tr.error("Error generating queue file");
            }

            // now just finish up the progress checks
            for (int i = 0; i < modules.length; i++) {
                monitor.worked(1);
                if (monitor.isCanceled()) {
                    // Returning on cancel still runs the finally block, which clears the broker
                    // archive and ends the monitor.
                    return;
                }
            }

            // The return value is discarded.
            getMode();
            releaseWorkingCopy = true;
        } finally {
            // now clear any temp memory data-structures
            getMBTestServer().unsetBrokerArchive();
            if (workingCopy != null && !releaseWorkingCopy) {
                workingCopy.release();
            }
            monitor.done();
        }
    }

    /**
     * This method cleans the broker archive of any entried that are not in keepDeployables.
     * 
     * @param keepDeployables
     */
    public void cleanBrokerArchive(IModule[] keepDeployables) {
        Tr.entry(this.getClass(), "cleanBrokerArchive", keepDeployables);

        BrokerArchiveFile brokerArchiveFile = getMBTestServer().getBrokerArchive();

        // A null keep list leaves the archive untouched; an empty array deletes every entry that
        // has a deployable.
        if (keepDeployables != null) {
            Set deployableKeepSet = new HashSet();
            // compute which deployables must be kept
            for (int i = 0; i < keepDeployables.length; i++) {
                IModule nextModule = keepDeployables[i];
                // Only MBDeployableModuleFile modules can be traced back to an archive deployable;
                // other module types never protect an entry.
                if (nextModule instanceof MBDeployableModuleFile) {

                    // recover the workspace deployable file
                    IFile deployableFile = ((MBDeployableModuleFile) nextModule).getDeployableFile();
                    Deployable deployable = brokerArchiveFile.getBrokerArchiveDeployModel()
                            .getDeployableFromWorkspaceResource(deployableFile);
                    if (deployable != null) {
                        deployableKeepSet.add(deployable);
                    }

                }
            }

            List deployables = brokerArchiveFile.getBrokerArchiveDeployableEntries();

            Iterator iterator = deployables.iterator();
            while (iterator.hasNext()) {
                BrokerArchiveDeployableEntry nextEntry = (BrokerArchiveDeployableEntry) iterator.next();
                Deployable deployable = nextEntry.getDeployable();
                // Entries without a deployable are never deleted.
                if (deployable != null && !deployableKeepSet.contains(deployable))
                    brokerArchiveFile.deleteEntry(deployable.getBarResource());
            }
        }
        Tr.exit(this.getClass(), "cleanBrokerArchive");
    }

    /**
     * This method will take a Status object and create a new MultiStatus object that directly contains all the
     * non-MultiStatus descendants of the given status.
     * 
     * @param status
     * @return IStatus
     */
    private IStatus unwrapStatus(IStatus status) {
        // this method will eliminate any MultiStatus elements in a status object
        // to make it a simple single level object.

        MultiStatus newStatus = StatusUtil.createMultiStatus(null);

        // get the list of all the contained status
        List containedStatus = this.getUnwrappedStatus(status);

        Iterator iterator = containedStatus.iterator();
        while (iterator.hasNext()) {
            newStatus.add((IStatus) iterator.next());
        }
        return newStatus;
    }

    /**
     * This method will return a List of all the none-MultiStatus children & descendent Status objects of the status.
     * 
     * @param status
     * @return List
     */
    private List getUnwrappedStatus(IStatus status) {

        // create the list for all the status
        List allStatus = new ArrayList();

        // first validate the status
        if (status == null) {
            // It's OK to be handed in a null -- we'll just
            // return the empty allStatus list
        } else if (status.isMultiStatus()) {
            // this status has contained status -- unwrap recursively
            IStatus newStatus[] = status.getChildren();

            // the multi-status didn't have any children -- then return
            // the empty allStatus list
            if (newStatus == null) {
                return allStatus;
            }
            // now we want to add in all the results of each children's
            // unwrapped results and return that
            for (int i = 0; i < newStatus.length; i++) {
                allStatus.addAll(this.getUnwrappedStatus(newStatus[i]));
            }
        } else {
            // non-multi-status -- Just wrap in a list and add to list
            allStatus.add(status);
        }

        // now return that list
        return allStatus;
    }

    /*
     * This method is invoked to sync up the test server interface to use the
     * active test scope specified BAR file
     * <P>
     * @return the active BAR file
     */
    private IFile setActiveBrokerArchiveFile() {

        IFile activeBarResource = getMBTestServer().getBrokerArchiveResource();
        IFile testBrokerBarResource = null;
        FlowTestScope testScope = getActiveTestScope();

        if (testScope != null) {
            String barFileProperty = testScope.getBarFile();
            // An empty or missing BAR property falls back to the server's current archive.
            if (barFileProperty != null && !"".equals(barFileProperty)) {
                testBrokerBarResource = WorkbenchUtil.getFile(new Path(barFileProperty));
            }

            if (testBrokerBarResource != null) {
                // resync the broker archive
                getMBTestServer().setBrokerArchiveResource(testBrokerBarResource);
            }
        }
        if (testBrokerBarResource != null) {
            return testBrokerBarResource;
        }
        return activeBarResource;
    }

    /*
     * Returns the active test scope.
     * <p>
     * 
     * @return null if there is none
     */
    private FlowTestScope getActiveTestScope() {
        FlowTestScope flowTest = null;

        if (fTestFlows != null && fTestFlows.size() > 0) {
            // Only the first flow's container is consulted; all flows are assumed to share one
            // test scope.
            TestMsgFlow flow = (TestMsgFlow) fTestFlows.get(0);
            if (flow != null && flow.eContainer() instanceof FlowTestScope) {
                flowTest = (FlowTestScope) flow.eContainer();
            }
        }
        return flowTest;
    }

    /**
     * deregister Test Scope ID, does nothing.
     * 
     * @param testScopeName_p
     * @param testScopeId_p
     * 
     */
    public void deregisterTestScopeId(String testScopeName_p, String testScopeId_p) {
        // ignore
    }

    /*
     * Get a human readable description of this test application impl
     */
    public String getDescription() {
        return null;
    }

    /*
     * Description of the method: Returns the environment type of this runtime instance.
     */
    public IRuntimeEnvType getEnvType() {
        return fRuntimeEnvType;
    }

    /*
     * Description of the method: Returns the host name of the test server.
     */
    public String getHostName() {
        return getMBTestServer().getHost();
    }

    /*
     * Description of the method: Returns the mode this application was started in (debug, run)
     */
    public int getMode() {
        return fMode;
    }

    /*
     * Description of the method: Returns the name of the application under test
     */
    public String getName() {
        return fName;
    }

    /*
     * Description of the method: Returns the port of the test server.
     */
    public int getPort() {
        return getMBTestServer().getPortInt();
    }

    /*
     * Description of the method: Not supported, always returns 0.
     */
    public int getServerAdminPortNum() {
        return 0;
    }

    /*
     * Description of the method: Not supported, always returns null.
     */
    public String getServerConnectionType() {
        return null;
    }

    /*
     * Description of the method: Returns the server type that this server is running on.
     */
    public String getServerType() {
        if (fServer != null) {
            return fServer.getServerType().getId();
        }
        return null;
    }

    /*
     * Description of the method: Returns the wrapped server.
     */
    public IServer getIServer() {
        return fServer;
    }

    /*
     * Description of the method: Returns the status of this application: started, not started, starting, stopping,
     * unknown
     */
    public int getStatus() {
        return fCurrentStatus;
    }

    /*
     * Description of the method: Returns the test message flows this instance is responsible for.
     */
    public List getTestModules() {
        return fTestFlows;
    }

    /**
     * Always returns false.
     * 
     * @param testAppPath_p
     * @return false
     */
    public boolean isAppStarted(String testAppPath_p) {
        return false;
    }

    /*
     * Description of the method: Always returns false.
     */
    public boolean isCommChannelStarted() {
        return false;
    }

    /*
     * Description of the method: There is no notion of expired credentials, always returns false.
     */
    public boolean isLoginExpired(String username, String password) {
        return false;
    }

    /*
     * Description of the method: Security is not supported, always returns false.
     */
    public boolean isSecurityEnabled() {
        return false;
    }

    /*
     * Description of the method: Does nothing.
     */
    public void predeploy(Object arg0) throws Exception {
    }

    /**
     * Register Test Scope ID, does nothing,
     * 
     * @param testScopeName_p
     * @param testScopeId_p
     * 
     * 
     */
    public void registerTestScopeId(String testScopeName_p, String testScopeId_p) {
        // ignore
    }

    /**
     * removeStateChangeListener
     * 
     * @param arg0
     */
    public void removeStateChangeListener(IStateChangeListener arg0) {
        fNotifier.removeListener(IStateChangeListener.class, arg0);
    }

    /*
     * Description of the method: Sets the mode this application is/was running in.
     */
    public void setMode(int mode_p) {
        fMode = mode_p;
    }

    /*
     * Description of the method: Sets the name of the application under test
     */
    public void setName(String name_p) {
        fName = name_p;
    }

    /*
     * Description of the method: Stores the comm channel archives.
     */
    public void setRuntimeCommChannelArchives(List archiveList_p) {
        fRuntimeCommChannelArchives = archiveList_p;
    }

    /*
     * Description of the method: Stores the comm channel class name.
     */
    public void setRuntimeCommChannelClassName(String channelClass_p) {
        fChannelName = channelClass_p;
    }

    /*
     * Description of the method: Does nothing
     */
    public void setRuntimeCommChannelPort(int port_p) {
    }

    /*
     * Description of the method: Stores the test controller archives.
     */
    public void setTestControllerArchives(List archiveList_p) {
        fArchives = archiveList_p;
    }

    /*
     * Description of the method: Sets the test message flows and marks the deployable files for recalculation.
     */
    public void setTestModules(List testModules_p) {
        // The list is stored by reference, and deployable files are recomputed lazily on the next
        // applicationDeploy.
        fTestFlows = testModules_p;
        fDirtyP = true;
    }

    /**
     * startModules.
     * 
     * @param arg0
     * @throws Exception
     */
    public void startModules(Object arg0) throws Exception {
        // do nothing
    }

    /**
     * Description of the method: Starts the server in the current mode unless it is already running in that mode,
     * and waits until it has started.
     */
    public void startRuntime(Object monitor_p) throws Exception {
        Tr.entry(this.getClass(), "startRuntime");

        IProgressMonitor monitor = (IProgressMonitor) monitor_p;

        // determine status, but not necessarily mode
        determineStatusFromServerWithoutSettingMode();

        // The status changed event is set by the server into a running state 
        // but we need to make sure that the runtime is in fact started
        // before returning from the method, so register as a listener
        fServer.addServerListener(this);

        String mode = null;
        if (this.getMode() == 1) {
            mode = ILaunchManager.DEBUG_MODE;
        } else if (this.getMode() == 2) {
            mode = ILaunchManager.PROFILE_MODE;
        } else if (this.getMode() == 0) {
            mode = ILaunchManager.RUN_MODE;
        }
        byte serverMode = fServer.getServerState();

        if (MBServerUtils.isServerRunning(serverMode)) {
            // Mode strings are compared with ==, so this only matches when mode holds the
            // ILaunchManager constant itself, which is always the case here since it is assigned
            // from those constants.
            if ((MBServerUtils.isDebuggingState(serverMode) && mode == ILaunchManager.DEBUG_MODE)
                    || (MBServerUtils.isRunState(serverMode) && mode == ILaunchManager.RUN_MODE)
                    || (MBServerUtils.isProfileState(serverMode) && mode == ILaunchManager.PROFILE_MODE)) {
                // done -- do nothing
                return;
            }
            // stop the server
            fServer.stop();
        }
        // first check if a cancel was hit
        if (monitor.isCanceled()) {
            return;
        }

        // now start the server

        // Notify the user that the server is starting
        // and block until completion
        int taskSize = 100;
        monitor.beginTask("Starting the server", taskSize);
        fServer.start(mode, monitor);
        monitor.subTask("Starting the server");

        boolean done = false;
        // wait till the server is running
        while (done == false) {

            if (monitor.isCanceled()) {
                return;
            }
            monitor.worked(5);
            switch (this.getStatus()) {
            // Status 1 (not started) restarts in run mode by calling startRuntime recursively;
            // each failed start adds another nested call and another listener registration.
            case 1:
                // not started: start it up again
                this.setMode(0);
                startRuntime(monitor);
                break;
            case 2:
                // starting: sleep for 1second
                Thread.sleep(1000);
                break;
            case 0:
                done = true;
                break;
            // Status 3 (stopping) waits like starting; status 4 (unknown) matches no case, so the
            // loop keeps polling without sleeping until status changes or the monitor is
            // cancelled.
            case 3:
                Thread.sleep(1000);
                break;
            }
            if (done) {
                break;
            }
        }
        // taskSize is fixed at 100, so this always reports 100 more units of work on top of the
        // 5-per-poll increments.
        if (taskSize >= 1) {
            monitor.worked(100);
        }
        monitor.done();

        Tr.exit(this.getClass(), "startRuntime");
    }

    /**
     * stopModules.
     * 
     * @param arg0
     * @throws Exception
     */
    public void stopModules(Object arg0) throws Exception {
        // do nothing
    }

    /*
     * Description of the method: Stops listening to state changes of the server.
     */
    public void stopRuntime(Object arg0) throws Exception {
        Tr.entry(this.getClass(), "stopRuntime");

        // remove state change listener
        fServer.removeServerListener(this);
        Tr.exit(this.getClass(), "stopRuntime");

    }

    /*
     * Description of the method: Does nothing.
     */
    public void systemDeploy(Object arg0) throws Exception {
    }

}
