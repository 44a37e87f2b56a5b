package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.mft.vfd.esql.model.ESQLDebugTarget;
import com.ibm.etools.mft.vfd.esql.model.ESQLThread;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.mft.esql.core.CallStack;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.ITerminate;
import org.eclipse.debug.core.model.IThread;


/**
 * ESQLDirector class provides central point to control and talk with its components.
 *  All representation components related with backend processing calls this object to 
 * request to perform a backend task or to notify what's changed.
 */
public class ESQLDirector {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor "
			+ "5724-E11, 5724-E26" + " (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	

	/**
	 * Debug targets keyed by flow engine.
	 */
	private Hashtable fDebugTargets = null;
	
	private Hashtable fLaunches = null;
	
	private static final int FLOW_INSTANCE_REMOVED = 1;
	private static final int FLOW_INSTANCES_REMOVED = 2;

	/**
	 * Shared instance.
	 */
	private static ESQLDirector uniqueInstance = null;
	
	/**
	 * Creates an instance of ESQL director.
	 */
	public ESQLDirector(){
		super();		
		fDebugTargets = new Hashtable();
		fLaunches = new Hashtable();
	}
	
	/**
	 * This is what other objects call to get instance of this class
	 * @return ESQLDirector if it is not initialized, this method creates and returns the instance.
	 */
	public static ESQLDirector getDefault(){
		if( uniqueInstance == null ) {
			uniqueInstance = new ESQLDirector();
		}
		return uniqueInstance;
	}

	/**
	 * 
	 * @param flowEngine
	 * @return true if a debug target is registered for the flow engine
	 */
	public boolean contains(FlowEngine flowEngine){
		if (fDebugTargets.containsKey(flowEngine)){
			return true;
		}
		return false;	
	}
	
	/**
	 * To add the debug target of a flow engine to internal collection
	 * 
	 * @param flowEngine flow Engine object the debug target belongs to
	 */
	public void addDebugTarget(FlowEngine flowEngine, IDebugTarget esqlDebugTarget){
		if (!fDebugTargets.containsKey(flowEngine)){
			// Targets that are not ESQLDebugTarget are silently ignored, and a second target for
			// an engine already present does not replace the first.
			if (esqlDebugTarget instanceof ESQLDebugTarget)
				fDebugTargets.put(flowEngine, esqlDebugTarget);
		}	
	}
	
	
	public IDebugTarget getDebugTarget(FlowEngine flowEngine)
	{
		if (fDebugTargets.containsKey(flowEngine)) {
			return (IDebugTarget) fDebugTargets.get(flowEngine);	
		}	
		return null;
	}
	


	public IDebugTarget[] getDebugTargets()
	{
		ArrayList list = new ArrayList(0);
		Enumeration list2 = fDebugTargets.elements();
		while (list2.hasMoreElements()){
			list.add((IDebugTarget) list2.nextElement());	
		}
		return (IDebugTarget[])list.toArray(new IDebugTarget[list.size()]);
	}

    /**
     * To remove FlowEngine object from internal collection
     * @param flowEngine engine object to be removed.
     */
    public void removeDebugTarget(FlowEngine flowEngine){
        if (fDebugTargets.containsKey(flowEngine)){
        	// Breakpoints are removed while the engine is still registered, before the target is
        	// dropped and terminated.
        	removeAllBreakpoints(flowEngine);
        	
            // The target is taken out of the table before terminate(), so getDebugTarget returns
            // null for this engine from this point on.
            ESQLDebugTarget target = (ESQLDebugTarget)fDebugTargets.get(flowEngine);
            fDebugTargets.remove(flowEngine);
            try {
                target.terminate();
            } catch (DebugException e) {
            }            
            // Assumes addLaunch was called for this engine; if no launch was stored, the casts and
            // calls below act on null.
            terminateAndRemoveLaunch(flowEngine);
        }    	
    }

	protected void terminateAndRemoveLaunch(FlowEngine engine)
	{
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		ILaunch launch = (ILaunch)fLaunches.get(engine);
		try {
		// Terminate and config deletion failures are swallowed so the launch is still removed from
		// the manager and the table.
		if (!((ITerminate)launch).isTerminated())
				((ITerminate)launch).terminate();
		}catch (DebugException e)
		{}
		try {
			launch.getLaunchConfiguration().delete();
		}
		catch (CoreException e)
		{}
		launchManager.removeLaunch(launch);
		fLaunches.remove(engine);
	}

	

	/**
	 * Remembers the launch of a flow engine.
	 */
	public void addLaunch(FlowEngine flowEngine, ILaunch launch)
	{
		// First launch registered for an engine wins; later ones are ignored.
		if (!fLaunches.containsKey(flowEngine))
			fLaunches.put(flowEngine,launch);
	}
	
	protected ESQLDebugTarget getDebugTarget(FlowInstance flowInstance)
	{
		// The flow instance is expected to also be a FlowType; otherwise this cast throws
		// ClassCastException.
		FlowType ftype = (FlowType) flowInstance;
		FlowEngine feng =  ftype.getFlowEngine();
		IDebugTarget target = null;
		if (fDebugTargets.containsKey(feng)) {
			return (ESQLDebugTarget) fDebugTargets.get(feng);	
		}	
		return null;
	}
	/**
	 * 
	 * @param flowInstance
	 * @return the ESQL thread showing the flow instance, or null
	 */
	protected ESQLThread getESQLThread(FlowInstance flowInstance)
	{
		FlowType ftype = (FlowType) flowInstance;
		FlowEngine feng =  ftype.getFlowEngine();
		ESQLDebugTarget target = null;
		if (fDebugTargets.containsKey(feng)) {
			ArrayList list = ((ESQLDebugTarget) fDebugTargets.get(feng)).getThreadList();
			// Matching is by equals on the flow instance, and the first matching thread in the
			// list is returned.
			for (int x=0; x < list.size(); x++){
				ESQLThread currThread = (ESQLThread)list.get(x);	
		    	if (flowInstance.equals(currThread.getFlowInstance()))
		    	{
		    		return currThread;	
		    	}
		    }
		}	
		return null;
	}

	/**
	 * @param flowInstance
	 */
	public void pauseFlowInstance(FlowInstance flowInstance, CallStack callStack) {
        ESQLDebugTarget target = getDebugTarget(flowInstance);
		if (target == null)
			return;
		// An existing thread gets its call stack updated in place; only an unknown instance
		// creates a new thread on the target.
		ESQLThread thread = getESQLThread(flowInstance);
		if (thread != null)
		{
		    // Returns without change if the thread is in the target's thread list but not among
		    // getThreads().
		    for (IThread thisThread : target.getThreads()) {			
		    	ESQLThread currThread = (ESQLThread)thisThread;
		    	if (flowInstance.equals(currThread.getFlowInstance()))
		    	{
			    	currThread.threadChanged(callStack);	
			    	return;
		    	}
		    }
		    return;
		}	    
		target.threadAdded(flowInstance, callStack);		
	}

	public void removeFlowInstance(FlowInstance flowInstance) {
		// Instance breakpoints are only cleared when a thread was found for the instance.
		ESQLThread thread = getESQLThread(flowInstance);
		if (thread == null)
			return;
		else
			thread.threadEnded(flowInstance);
		ESQLDebugPlugin.getDefault().getInstanceBreakpointManager().removeLocalBreakpointForThisInstance(flowInstance);
	}
	protected void removeAllBreakpoints(FlowEngine engine)
	{
		// Every breakpoint under this model identifier is sent as removed for the engine, not only
		// those set on it.
		IBreakpoint[] breakpoints = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints("com.ibm.etools.mft.vfd.esql.ESQLModelPresentation");
		for (int i = 0; i < breakpoints.length; i++)
			ESQLDebugPlugin.getDefault().getESQLDebugEngine().getDebugCommandSender().breakpointRemoved(engine, null, breakpoints[i]);
	}
}
