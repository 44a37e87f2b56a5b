package com.ibm.etools.vfd.launching;

import com.ibm.etools.mft.rad.DebugOnServerInterface;
import com.ibm.etools.vfd.comm.AgentList;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.model.VFDDebugTarget;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * When receiving a debug request on a Dataflow Engine,
 * call this API to attach the Eclipse platform to the Dataflow Engine.
 * <p>
 * The attach itself is run synchronously on the UI thread of the
 * default display, since it switches perspectives and may show dialogs.
 */
public class DebugOnServerAPI implements DebugOnServerInterface {
    
    /** Copyright notice. */
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";    

    /** Debug Perspective ID */
    public static final String Source_Debug_Perspective_ID =
        "org.eclipse.debug.ui.DebugPerspective";    

    /** Message Broker VFD related launch type ID */
    public static final String Message_Broker_Launch_Type_ID =
        "com.ibm.etools.mft.vfd.common.messageBrokerAttach";
    
    /**
     * Returns the shared instance of this API, creating it on first use.
     * @return API which is an implementation of DebugOnServerInterface.
     */
    public DebugOnServerInterface getDefault() {
        // Lazy creation with no synchronization, so two threads calling this at once may each
        // build an instance; only the last one stored stays shared. This is an instance method, so
        // a caller needs some object already in hand.
        if (uniqueInstance == null) {
            uniqueInstance = new DebugOnServerAPI();
        }
        return uniqueInstance;
    } //getDefault
    
	/**
	 * Two argument call back; does nothing.
	 */
	public void debugOnServerCallback(String pHostname, String pFlowEngineName) {
	} //debugOnServerCallback	
	
    /**
     * Call to detach the Eclipse platform from the Dataflow Engine
     * when the Dataflow Engine is terminated.
     * Disconnects every VFD debug target known to the launch manager.
     * Throws <code>DebugException</code> if the disconnection fails.
     */
    @Override
	public void detachFromDebugger() throws DebugException {
        ILaunchManager launchManager =
            DebugPlugin.getDefault().getLaunchManager();
        // The launch manager's list covers every launch, so it may hold targets of other debug
        // models; only VFD targets are disconnected.
        IDebugTarget[] debugTargets = launchManager.getDebugTargets();
        for (int i = 0; i < debugTargets.length; i++) {
            IDebugTarget dt = debugTargets[i];
            if (dt instanceof VFDDebugTarget) {
                VFDDebugTarget vdt = (VFDDebugTarget) dt;
                // The first disconnect that throws ends the loop, so any later targets in the
                // array stay connected.
                vdt.disconnect();
            }
        }
    } //detachFromDebugger

    /**
     * For the broker to remote call the Eclipse platform.
     * Switches to the Debug perspective and launches a debug session
     * attached to the given flow engine.
     */
    @Override
	public void debugOnServerCallback(String pHostname, String pFlowEngineName, 
    		String pProjectNamesArray, String pBrokerLevel, boolean enableJavaDebug, String javaPortName) {
        // Nulls are logged and dropped here rather than passed on; launch() would fail on a null
        // engine name when it calls replace.
        if (pHostname == null || pFlowEngineName == null) {
            VFDUtils.logError(0, "Unknown Host or unknown flow engine", null); //$NON-NLS-1$
            return;
        }
        Runnable r = new Runnable() {
            public void run() {
                IWorkbenchWindow window =
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                if (window != null) {
                    /*
                     * If the active perspective doesn't match that wanted
                     * by this dialog, we try to switch to the perspective by
                     * showing it in the same window.
                     */
                    IPerspectiveDescriptor ds =
                        PlatformUI
                            .getWorkbench()
                            .getActiveWorkbenchWindow()
                            .getActivePage()
                            .getPerspective();
                    // The perspective is switched only when it differs, so a repeated callback
                    // does not reopen the Debug perspective.
                    if (!ds.getId().equals(Source_Debug_Perspective_ID)) {
                        try {
                            PlatformUI.getWorkbench().showPerspective(
                                Source_Debug_Perspective_ID,
                                PlatformUI
                                    .getWorkbench()
                                    .getActiveWorkbenchWindow());
                        } catch (WorkbenchException e) {
                            VFDUtils.logError(0,
                                "can not switch to the debug perspective automatically. ", //$NON-NLS-1$
                                null);
                        }
                    }
                } else {
                    VFDUtils.logError(0,
                        "no active workbench window, it is an eclipse problem.", //$NON-NLS-1$
                        null);
                }
                // A failed perspective switch is only logged, and the launch is still attempted.
                ILaunch launch = null;
                try {
                    launch = launch(pHostname, pFlowEngineName, pProjectNamesArray, pBrokerLevel, enableJavaDebug, javaPortName);
                } catch (CoreException ex) {
                    VFDUtils.logError(0,
                        "can not launch the debug for this project.", //$NON-NLS-1$
                        null);
                }
                // A null launch covers both a thrown CoreException, which is logged above, and a
                // launch that returned nothing; either way the user sees error 56.
                if (launch == null) {
                    VFDUtils.displayError(56, null);
                }
            }
        };
        // syncExec blocks the calling thread, typically the broker callback, until the UI work
        // ends, and it runs r directly when called from the UI thread itself.
        Display.getDefault().syncExec(r);
    } //debugOnServerCallback

    /**
     * Launch the Debug process without RunnableWithProgress
     * @param pHostname
     * @param pFlowEngineName
     * @param pProjectNamesArray
     * @param pBrokerLevel not used
     * @param enableJavaDebug
     * @param javaPortName
     * @return launch
     * @throws CoreException
     */
    protected ILaunch launch(String pHostname, String pFlowEngineName,
    		String pProjectNamesArray, String pBrokerLevel, boolean enableJavaDebug, String javaPortName)
		throws CoreException {
        ILaunchManager launchManager =
            DebugPlugin.getDefault().getLaunchManager();
        ILaunchConfigurationType launchConfigurationType =
            launchManager
                .getLaunchConfigurationType(Message_Broker_Launch_Type_ID);
        // Colons are replaced, so "a:b" becomes configuration name "a-b"; the original name with
        // its colons is still stored under ATTR_FLOW_ENGINE_NAME.
        String newInstanceName =
            pFlowEngineName.replace(':', '-');
        // Passing a null container makes the configuration local to the workspace, not stored in a
        // project file.
        ILaunchConfigurationWorkingCopy launchConfigurationWorkingCopy =
            launchConfigurationType.newInstance(null, newInstanceName);
        // The remote agent port always comes from AttachUtils here; the caller cannot supply it.
        String rPort = AttachUtils.getDefaultPortNumber();
        launchConfigurationWorkingCopy.setAttribute(
            IFlowLaunchConfigurationConstants.ATTR_RAC_PORT,
            rPort);
        // ATTR_PROJECT_NAME holds a list, so the single string passed in becomes a one-element
        // list, even when it names several projects.
        List projectNamesList = new ArrayList(1);
        projectNamesList.add(pProjectNamesArray);
        launchConfigurationWorkingCopy.setAttribute(
            IFlowLaunchConfigurationConstants.ATTR_PROJECT_NAME,
            projectNamesList);
        launchConfigurationWorkingCopy.setAttribute(
            IFlowLaunchConfigurationConstants.ATTR_HOST_NAME,
            pHostname);
        launchConfigurationWorkingCopy.setAttribute(
            IFlowLaunchConfigurationConstants.ATTR_FLOW_ENGINE_NAME,
            pFlowEngineName);
        launchConfigurationWorkingCopy.setAttribute(IFlowLaunchConfigurationConstants.ATTR_DEBUG_JAVA,
            enableJavaDebug);
        launchConfigurationWorkingCopy.setAttribute(IFlowLaunchConfigurationConstants.ATTR_JAVA_PORT_NUMBER,
            javaPortName);
        // The saved configuration stays in the launch manager, so each callback adds or overwrites
        // a configuration named after the engine.
        ILaunchConfiguration launchConfiguration =
            launchConfigurationWorkingCopy.doSave();
        return launchConfiguration.launch(ILaunchManager.DEBUG_MODE, null);
    }

    /**
     * Checks whether the debugger is attached to the flow engine.
     * That is, the flow engine's agent must be found in RAC and
     * the agent list must hold an agent for this flow engine.
     * 
     * @param hostName
     * @param flowEngineName
     * @return true or false
     */
    public boolean isDebuggerAttached(String hostName, String flowEngineName) {
        // Null input means "not attached", and the error is logged.
        if (hostName == null || flowEngineName == null) {
            VFDUtils.logError(
                0,
                "Unknown Host or unknow flow engine", null); //$NON-NLS-1$
			return false;
        }
        String localHostName = hostName;
        try {
            // An empty or "localhost" host is replaced by this machine's real name, so it matches
            // how agents are registered; other names are used as given.
            if (localHostName.equals("")  || //$NON-NLS-1$
                localHostName.equals("localhost")) {//$NON-NLS-1$
                localHostName = InetAddress.getLocalHost().getHostName();
            }
        } catch (UnknownHostException e) {
            VFDUtils.logError(0, "Unknown Host", e); //$NON-NLS-1$
			return false;
        }
       // Two checks must both pass: the agent must be found through AttachUtils, and AgentList
       // must hold an agent for the same engine.
       if (AttachUtils.retrieveAgent(localHostName,flowEngineName) == null) 
       	return false;
       else{
       	try {
       		// "DataFlowEngine" is passed as the third FlowEngine argument; an engine name with no
       		// agent in AgentList gives false.
       		final FlowEngine engine =
       		new FlowEngine(
       		    localHostName,
       		    flowEngineName,
       		    "DataFlowEngine"); //$NON-NLS-1$
       	//get agent from AgentList
       		if(AgentList.getAgent(engine) != null)
       			return true;
       		else
       			return false;
       	} catch (VFDCoreException e1) {	
       		VFDUtils.logError(0,
       				"can not create flow engine, so that can not retrieve agent from RAC, so, assume it is attached...",//$NON-NLS-1$
           			e1);
       		// The log text says "assume it is attached", yet false is returned here.
       		return false;
       	}
       }
    } //isDebuggerAttached
    
    private static DebugOnServerAPI uniqueInstance = null;
    
} //class
