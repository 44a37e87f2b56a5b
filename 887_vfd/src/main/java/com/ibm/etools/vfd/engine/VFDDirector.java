package com.ibm.etools.vfd.engine;

import com.ibm.etools.vfd.comm.command.StopDebugCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.integration.compability.EngineStackWrapper;
import com.ibm.etools.vfd.model.VFDDebugTarget;
import com.ibm.etools.vfd.model.VFDThread;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IThread;

/**
 * Responsible for maintaining mappings between flow engines and debug targets. For
 * each flow engine that is being debugged, there will exist a debug target.
 */
public class VFDDirector {

	public static final String copyright = "Licensed Material - Property of Example Corp. "
			+ "5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Corp.";

	// Integer constant for FLOW_INSTANCE_REMOVED
	private final static int FLOW_INSTANCE_REMOVED = 1;

	// Integer constant for FLOW_INSTANCES_REMOVED
	private final static int FLOW_INSTANCES_REMOVED = 2;
	
	// Singleton instance.
	private static VFDDirector uniqueInstance;
	
	// Hashtable to store debug targets
	private Hashtable fDebugTargets = null;

	// Hashtable to store launches
	private Hashtable fLaunches = null;
	
	// Listener list
	private List fListener;
	
	/**
	 * VFDDirector constructor comment.
	 */
	public VFDDirector() {
		super();
		fDebugTargets = new Hashtable();
		fLaunches = new Hashtable();
		fListener = new ArrayList();
	}
	
	/**
	 * Get an instance of VFDDirector
	 * 
	 * @return VFDDirector
	 */
	public static VFDDirector getDefault() {
		// Not thread-safe. If two threads race on the first call, each can get its own instance.
		if (uniqueInstance == null) {
			uniqueInstance = new VFDDirector();
		}
		return uniqueInstance;
	}
	
	/**
	 * Clear all debug targets and launches.
	 */
	public void cleanup() {
		fDebugTargets.clear();
		fLaunches.clear();
	}
	
	/**
	 * This property checker is added to make sure that VFDDirector has
	 * an entry for the given FlowEngine object before any further operation
	 * is done on it.
	 *
	 * @param flowEngine - The flow engine object to be checked for
	 * @return boolean
	 */
	public boolean contains(FlowEngine flowEngine) {
		// DebugEngine relies on this check to decide whether an engine is still connected.
		return (fDebugTargets.containsKey(flowEngine)) ? true : false;
	}
	
	/**
	 * Set up the mapping between FlowEngine and VFDDebugTarget
	 * 
	 * @param flowEngine
	 *            FlowEngine
	 * @param debugTarget
	 *            IDebugTarget
	 */
	public void addDebugTarget(FlowEngine flowEngine, IDebugTarget debugTarget) {
		// The first mapping added for an engine is kept, and later targets for the same engine are
		// ignored. A target that is not a VFDDebugTarget is never stored, and the casts elsewhere
		// depend on that.
		if (!fDebugTargets.containsKey(flowEngine)) {
			if (debugTarget instanceof VFDDebugTarget)
				fDebugTargets.put(flowEngine, debugTarget);
		}
	}

	/**
	 * Return the VFDDebugTarget instance for the given
	 * FlowEngine
	 * 
	 * @param flowEngine
	 *            FlowEngine
	 * @return IDebugTarget
	 */
	public IDebugTarget getDebugTarget(FlowEngine flowEngine) {
		if (fDebugTargets.containsKey(flowEngine))
			return (IDebugTarget)fDebugTargets.get(flowEngine);
		else
			return null;
	}
	
	/**
	 * Return the list of VFDDebugTarget instance.
	 * 
	 * @return IDebugTarget[]
	 */
	public IDebugTarget[] getDebugTargets() {
		ArrayList result = new ArrayList(0);
		Enumeration values = fDebugTargets.elements();
		while (values.hasMoreElements())
			result.add(values.nextElement());
		return (IDebugTarget[])result.toArray(new IDebugTarget[result.size()]);
	
	}
	/**
	 * Remove the mapping between the FlowEngine and
	 * VFDDebugTarget, and send the StopDebugCommand
	 * to the server side.
	 * 
	 * @param flowEngine
	 *            FlowEngine
	 */
	public void removeDebugTarget(FlowEngine flowEngine) {
		if (fDebugTargets.containsKey(flowEngine)) {
			// The order matters here. Breakpoints are removed, and the stop command is sent, while
			// the target is still in the map. removeAllBreakpoints looks the target up in
			// fDebugTargets.
			removeAllBreakpoints(flowEngine);
			sendStopDebugCommand(flowEngine);
			VFDDebugTarget debugTarget = (VFDDebugTarget)fDebugTargets.get(flowEngine);
			fDebugTargets.remove(flowEngine);
			try {
				debugTarget.terminate();		
			} catch(DebugException e) {
				//do nothing
			}
		}
	}

	/**
	 * Terminate the ILaunch object of the given FlowEngine, delete its
	 * launch configuration and remove it from fLaunches.
	 * 
	 * @param flowEngine
	 *            FlowEngine
	 */
	protected void terminateAndRemoveLaunch(FlowEngine flowEngine) {
		ILaunchManager mngr = DebugPlugin.getDefault().getLaunchManager();
		// A launch must have been registered for this engine before this method is called, because
		// launch is used without a null check.
		ILaunch launch = (ILaunch)fLaunches.get(flowEngine);
		try {
			if (!launch.isTerminated())
				launch.terminate();
		} catch (DebugException e) {
			//do nothing
		}
		try {
			launch.getLaunchConfiguration().delete();	
		} catch (CoreException e) {
			//do nothing
		}
		mngr.removeLaunch(launch);
		removeLaunch(flowEngine);
	}

	/**
	 * Set up the mapping between FlowEngine and ILaunch
	 * 
	 * @param flowEngine
	 *            FlowEngine
	 * @param launch
	 *            ILaunch
	 */
	public void addLaunch(FlowEngine flowEngine, ILaunch launch) {
		if (!fLaunches.containsKey(flowEngine)) {
			fLaunches.put(flowEngine, launch);
		}
	}

	/**
	 * Return the ILaunch instance for the given FlowEngine
	 */
	public ILaunch getLaunch(FlowEngine flowEngine) {
		return (ILaunch)fLaunches.get(flowEngine);
	}

	/**
	 * return FlowEngine instance according to engineId and engineType
	 * 
	 * @param engineId
	 *            String
	 * @param engineType
	 *            String
	 * @return FlowEngine
	 */
	public FlowEngine getFlowEngine(String engineId, String engineType) {
		FlowEngine flowEngine = null;
		Object[] flowEngines = fLaunches.keySet().toArray();
		for (int i = 0; i < flowEngines.length; i++) {
			flowEngine = (FlowEngine)flowEngines[i];
			if (flowEngine.getEngineID().equals(engineId)
					&& flowEngine.getEngineType().equals(engineType)) {
				return flowEngine;
			}
		}
		// If nothing matches, this returns the last engine checked, not null. It returns null only
		// when there are no launches at all.
		return flowEngine;
	}

	/**
	 * Remove a FlowEngine instance and it's ILaunch instance from the fLaunches.
	 * 
	 * @param flowEngine
	 *            FlowEngine
	 */
	public void removeLaunch(FlowEngine flowEngine) {
		if (fLaunches.containsKey(flowEngine)) {
			fLaunches.remove(flowEngine);
		}
	}

	/**
	 * Return the VFDDebugTarget instance for the given FlowInstance
	 * 
	 * @param flowInstance
	 *            FlowInstance
	 * @return VFDDebugTarget
	 */
	protected VFDDebugTarget getDebugTarget(FlowInstance flowInstance) {
		FlowEngine flowEngine = flowInstance.getFlowEngine();
		VFDDebugTarget debugTarget = null;
		if (fDebugTargets.containsKey(flowEngine))
			return (VFDDebugTarget)fDebugTargets.get(flowEngine);
		else
			return null;
	}

	/**
	 * Get the VFDThread associated with the given flowInstance object.
	 * 
	 * @param flowInstance
	 * @return the thread, or null if there is none
	 */
	protected VFDThread getVFDThread(FlowInstance flowInstance) {
		VFDThread vfdThread = null;
		// get the FlowEngine instance
		FlowEngine flowEngine = flowInstance.getFlowEngine();

		if (fDebugTargets.containsKey(flowEngine)) {
			VFDDebugTarget debugTarget = (VFDDebugTarget)fDebugTargets.get(flowEngine);
			ArrayList threadList = debugTarget.getThreadList();
			for (int i = 0; i < threadList.size(); i++) {
				VFDThread thread = (VFDThread)threadList.get(i);
				if (flowInstance.equals(thread.getFlowInstance())) {
					vfdThread = thread;
					break;
				}
			}
		}

		return vfdThread;
	}

	/**
	 * Suspend a FlowInstance which has the given list of the IVFDStackframe
	 * objects.
	 * 
	 * @param flowInstance
	 * @param esfs
	 */
	public void pauseFlowInstance(FlowInstance flowInstance, SuperStackFrame[] esfs) {
		VFDDebugTarget debugTarget = getDebugTarget(flowInstance);
		if (debugTarget == null) 
		{
			return;
		}

		VFDThread thread = getVFDThread(flowInstance);

		// The thread already exists in the debug target. Just need to tell
		// the thread that it changed.
		if (thread != null) {
			// The thread is looked up again in the target's thread array, so threadChanged is
			// called on the entry that belongs to the target.
			IThread[] threads = debugTarget.getThreads();

			for (int i = 0; i < threads.length; i++) {
				thread = (VFDThread)threads[i];
				if (flowInstance.equals(thread.getFlowInstance())) {
					thread.threadChanged(esfs);
					break;
				}
			}
		} else // First time thread is created
		{
			debugTarget.threadAdded(flowInstance, esfs);
		}
	}

	/**
	 * Suspend a FlowInstance which has the given list of the IVFDStackframe
	 * objects.
	 * 
	 * @param flowInstance
	 * @param esw
	 */
	public void pauseFlowInstance(FlowInstance flowInstance, EngineStackWrapper esw) {
		// Unlike the SuperStackFrame overload, a missing target is logged and shown to the user
		// here instead of being ignored.
		VFDDebugTarget debugTarget = getDebugTarget(flowInstance);
		if (debugTarget == null) 
		{
			VFDUtils.logError(0, "VFDDirector::pauseFlowInstance; Could not get the VFDDebugTarget.", null);
			VFDUtils.displayError(2, null);
			return;
		}

		VFDThread thread = getVFDThread(flowInstance);

		// The thread already exists in the debug target. Just need to tell
		// the thread that it changed.
		if (thread != null) {
			IThread[] threads = debugTarget.getThreads();

			for (int i = 0; i < threads.length; i++) {
				thread = (VFDThread)threads[i];
				if (flowInstance.equals(thread.getFlowInstance())) {
					thread.threadChanged(esw);
					break;
				}
			}
		} else // First time thread is created
		{
			debugTarget.threadAdded(flowInstance, esw);
		}
	}
	
	/**
	 * The flowInstance is no longer being debugged. Notify the debugTarget so
	 * that it can do any necessary cleanup.
	 * 
	 * @param flowInstance
	 */
	public void removeFlowInstance(FlowInstance flowInstance) {
		VFDThread thread = getVFDThread(flowInstance);
		if(thread == null)
			return;
		thread.threadEnded(flowInstance);
	}



	/**
	 * Remove all the breakpoints of the registered debug models from the
	 * debug target of the given FlowEngine.
	 */
	private void removeAllBreakpoints(FlowEngine flowEngine) {
		IBreakpointManager manager = DebugPlugin.getDefault().getBreakpointManager();
		// The caller must have checked that the engine has a target, because debugTarget is used
		// without a null check.
		VFDDebugTarget debugTarget = (VFDDebugTarget)(fDebugTargets.get(flowEngine));
		List l = VFDPlugin.getDefault().getAllRegistredModelIdentifiers();
		for (int i = 0; i < l.size(); i++){
			IBreakpoint[] breakpoints = manager.getBreakpoints((String)(l.get(i)));
			for (int j = 0; j < breakpoints.length; j++) {
				debugTarget.breakpointRemoved(breakpoints[j], null);
			}	
		}
		
	}

	/**
	 * Send the stop debug command.
	 */
	public void sendStopDebugCommand(FlowEngine flowEngine) {
		// A null engine sends nothing.
		if (flowEngine == null)
			return;
		try {
			StopDebugCommand stopDebugCommand = new StopDebugCommand(flowEngine);
			VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(
					flowEngine, stopDebugCommand);
		} catch (VFDCommException e) {
			String message = "Fail to send StopDebugCommand.";
			VFDUtils.logError(0, message, e);
		}
	}
	
	public Enumeration getFlowEngines() {
		return fDebugTargets.keys();
	}
	
	public void cleanupUIWhenEngineProcessDie(FlowEngine engine) {
		if (fLaunches == null || fLaunches.isEmpty())
			return;
		// The target is removed directly, without calling removeDebugTarget. That avoids sending a
		// stop command and breakpoint removals to an engine process that has died.
		if (fLaunches.containsKey(engine)) {
			ILaunch launch = (ILaunch)fLaunches.get(engine);
			IDebugTarget[] targets = launch.getDebugTargets();
			for (int i = 0; i < targets.length; i++) {
				try {
					targets[i].disconnect();
				} catch (DebugException e) {
					String message = "Can not disconnect debug target from the dead engine process.";
					VFDUtils.logError(0, message, e);
				}
			}
			fLaunches.remove(engine);
			//the debug target is already disconnected, so we only remove it 
			fDebugTargets.remove(engine);
		}	
	}	
	
	/**
	 * Returns the port stored in the launch configuration, or "10002" when the attribute is empty
	 * or cannot be read. Returns "-1" when no launch is registered for the engine.
	 */
	public String getRACPort(FlowEngine engine)
	{
		if (fLaunches.containsKey(engine)) {
			ILaunch launch = (ILaunch) fLaunches.get(engine);
			String port = "";
			try {
				port=launch.getLaunchConfiguration().getAttribute("com.ibm.etools.mft.vfd.attr_racport", "");
			} catch (CoreException e) {
				String message = "cannot get the port number stored in launch configuration.";
				VFDUtils.logError(0, message, e);
			}
			if(port.equals(""))
				port = Integer.toString(10002);
			return port;
		}		
		return ""+ -1;
	}
	
}
