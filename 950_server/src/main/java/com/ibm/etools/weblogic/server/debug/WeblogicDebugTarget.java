package com.ibm.etools.weblogic.server.debug;

import com.ibm.debug.wsa.internal.launcher.LaunchUtils;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.internal.Log;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.IDebugEventFilter;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jdt.debug.core.JDIDebugModel;

/**
 * Base Weblogic debug target wrapper.
 * <p>
 * All method calls are delegated to the sub-debug target; only those
 * whose behavior needs to change are implemented here.
 */
public class WeblogicDebugTarget extends BaseDebugElement
implements IDebugTarget, IDebugEventFilter
{

	protected IDebugTarget fSubDebugTarget;
	protected Hashtable fThreads = new Hashtable();
	
	protected IBreakpoint fStartEntryBreakpoint;
	protected IBreakpoint fStartExitBreakpoint;
	protected IBreakpoint fGetProcessesEntryBreakpoint;

	protected IResource fResource;		// The base Eclipse Resource of our debug target
	protected ILaunch fLaunch;
	protected IProcess fProcess;
	
	// The following managers are used here and inside threads
	private WeblogicBreakpointManager fWlsBreakpointManager;
	private WeblogicJspClassManager fWlsJspClassManager;
	
	/**
	 * The order matters: the breakpoint listener and the event filter are registered, startup
	 * breakpoints are set and threads are wrapped before the sub VM is resumed, so no early event
	 * is missed.
	 */
	public WeblogicDebugTarget(ILaunch launch, IProcess process, IDebugTarget debugTarget)
	{
		fSubDebugTarget = debugTarget;
		fLaunch = launch;
		fProcess = process;
		fResource = ResourcesPlugin.getWorkspace().getRoot();
		
		// Create the jsp class manager and breakpoint manager
		fWlsJspClassManager = new WeblogicJspClassManager();
		fWlsBreakpointManager = new WeblogicBreakpointManager(debugTarget, fWlsJspClassManager);
		getBreakpointManager().addBreakpointListener(fWlsBreakpointManager);
		
		// for debug event handling, register as a filter
		DebugPlugin.getDefault().addDebugEventFilter(this);
		
		setWeblogicBreakpoints();
		
		// populate the thread list now
		updateThreads();
		
		// filters and listeners are set, so we can do async resume 
		doAsyncResume();
		
	}
	
	public WeblogicBreakpointManager getWeblogicBreakpointManager()
	{
		return fWlsBreakpointManager;
	} 
	public WeblogicJspClassManager getWeblogicJspClassManager()
	{
		return fWlsJspClassManager;
	} 
	// Sets no startup breakpoints by default.
	protected void setWeblogicBreakpoints()
	{	
	}
	
	// Resume the Sub VM so that the Weblogic Server can start.
	// Instead of calling resume() from this thread, spawn a job in an SWT thread to resume the
	// Sub VM.
	protected void doAsyncResume()
	{
			// The resume runs later on the display thread, after construction has finished. A
			// DebugException there is swallowed, which leaves the VM suspended.
			ServerPlugin.
				getInstance().
					getDisplay().
						asyncExec(new Runnable()
		{
			public void run()
			{
				try
				{
					fSubDebugTarget.resume();
				}
				catch(DebugException exc)
				{
					// don't worry about it
				}
			}
		});
	}
		
	// Set a method entry breakpoint
	public IBreakpoint setMethodEntryBreakpoint(
		String className, 
		String methodName, 
		String methodSignature)
	{
		try
		{
			// The JDI flags are entry=true and exit=false. Hit count is 0, and the breakpoint is
			// disabled by its final boolean false with no extra attributes. The -1 values leave
			// the char range and line unset.
			IBreakpoint breakpoint 
				= JDIDebugModel.
					createMethodBreakpoint(
						fResource,
						className, 
						methodName, 
						methodSignature, 
						true, 
						false, 
						false, 
						-1, 
						-1, 
						-1, 
						0, 
						false, 
						null);
			// Not persisted, so the workspace does not keep it across sessions. It is installed
			// straight on the sub-target rather than through the breakpoint manager, so other
			// debug targets never see it.
			breakpoint.setPersisted(false);
			fSubDebugTarget.breakpointAdded(breakpoint);
			return breakpoint;
		}
		catch (CoreException exc)
		{
			// Returns null when the marker cannot be created; callers must check for it.
			return null;
		}
	}
	// Set a method exit breakpoint
	public IBreakpoint setMethodExitBreakpoint(
		String className, 
		String methodName, 
		String methodSignature)
	{
		try
		{
			// Same as the entry breakpoint except entry=false and exit=true.
			IBreakpoint breakpoint 
				= JDIDebugModel.
					createMethodBreakpoint(
						fResource,
						className, 
						methodName, 
						methodSignature, 
						false, 
						true, 
						false, 
						-1, 
						-1, 
						-1, 
						0, 
						false, 
						null);
			breakpoint.setPersisted(false);
			fSubDebugTarget.breakpointAdded(breakpoint);
			return breakpoint;
		}
		catch (CoreException exc)
		{
			return null;
		}
	}
	
	// Clear specified breakpoint
	public void clearBreakpoint(IBreakpoint breakpoint)
	{
		// Removes the breakpoint only from the sub-target; a null marker delta is passed.
		fSubDebugTarget.breakpointRemoved(breakpoint, null);
	}
	
	// Checks if the given breakpoint is STARTSERVER breakpoint
	public boolean isStartEntryBreakpoint(IBreakpoint breakpoint)
	{
		// Checks identity, not equality: only the exact instance stored in the field matches.
		if (breakpoint == fStartEntryBreakpoint)
		return true;
		
		return false;
	}
	
    // Checks if the given breakpoint is STARTSERVER exit breakpoint
    public boolean isStartExitBreakpoint(IBreakpoint breakpoint)
    {
		if (breakpoint == fStartExitBreakpoint)
		return true;
		
		return false;
    }
    
    // Checks if the given breakpoint is GETPROCESSES breakpoint
    public boolean isGetProcessesEntryBreakpoint(IBreakpoint breakpoint)
    {
		if (breakpoint == fGetProcessesEntryBreakpoint)
		return true;
		
		return false;
    }
	/**
	 * @see IDebugElement#getLaunch()
	 */
	public ILaunch getLaunch() {
		return fLaunch;
	}

	/**
	 * @see IDebugElement#getDebugTarget()
	 */
	public IDebugTarget getDebugTarget() {
		return this;
	}
	
	public IDebugTarget getSubDebugTarget() {
		return fSubDebugTarget;
	}
	
	/**
	 * Filters every debug event set; only sets whose first event comes from the wrapped sub-debug
	 * target are handled here, and all others pass through untouched. Returns null when every
	 * event was consumed, so the platform fires nothing further for this set.
	 */
	public DebugEvent[] filterDebugEvents(DebugEvent[] events) {
		
		// Null or empty input is returned as is, since there is no first event to test.
		if ((events == null) || (events.length < 1)) 
		return events; // we don't handle any empty event sets
		
            DebugEvent event = events[0];
            if (!(event.getSource() instanceof IDebugElement))
			return events;

			IDebugTarget debugTarget 
				= (((IDebugElement)event.getSource()).getDebugTarget());
				
			// Only the first event's target is checked; the whole array is assumed to come from
			// the one target.
			if (debugTarget != fSubDebugTarget)
			return events;
			
			Vector unfilteredEvents = new Vector();
			// Events are grouped by their source object, so each delegate receives only the events
			// that concern it. Order across groups follows Hashtable enumeration, not arrival
			// order.
			Enumeration eventSets = groupEvents(events);
			while (eventSets.hasMoreElements())
			{
				Vector eventVector = (Vector)eventSets.nextElement();
				// Convert events in the vector to DebugEvent[]
				DebugEvent[] eventSet = new DebugEvent[eventVector.size()];
				eventSet = (DebugEvent[])eventVector.toArray(eventSet);  
				// Give the events in the event set to a delegate object based on the the
				// event source
				Object source = eventSet[0].getSource();
				// Target events are consumed and then refired by handleDebugEvents; thread events
				// go to the wrapping thread. Neither of these is returned to the platform
				// directly.
				if (source instanceof IDebugTarget)
				handleDebugEvents(eventSet);
				else if (source instanceof IThread)
				{
					WeblogicThread thread 
				  		= getWeblogicThread((IThread)source);
					// getWeblogicThread creates the wrapper when it is missing, so this is
					// non-null unless createThread is overridden to return null; a null result
					// drops the events.
					if (thread != null)
					thread.handleDebugEvents(eventSet);
				}
				else if (source instanceof IStackFrame)
				{
				
					IStackFrame subStackFrame = (IStackFrame)source;
					
					WeblogicThread thread = getWeblogicThread(subStackFrame.getThread());
					if (thread != null)
					{
					WeblogicStackFrame stackFrame 
						= thread.getWeblogicStackFrame(subStackFrame);
					// Frames that have no wrapper are handed back to the platform unchanged,
					// rather than dropped.
					if (stackFrame != null)
					stackFrame.handleDebugEvents(eventSet);
					else
					unfilteredEvents.addAll(eventVector);
					}
				}
				else
				unfilteredEvents.addAll(eventVector);
			}
			
			if (unfilteredEvents.isEmpty())
			return null;
			else
			return (DebugEvent[])unfilteredEvents.toArray(
				new DebugEvent[unfilteredEvents.size()]);
	}
	
	// Groups the given set of events based on its source
	protected Enumeration groupEvents(DebugEvent[] events)
	{
			// Sources are compared with equals/hashCode, so events whose sources are equal but not
			// identical land in one group.
			Hashtable groups = new Hashtable();
			for (int i=0; i < events.length; i++)
            {
            	Object source = events[i].getSource();
            	Vector vector = (Vector)groups.get(source);
            	if (vector == null)
            	{
            		vector = new Vector();
            		groups.put(source, vector);
            	} 
            	vector.add(events[i]);
            }
            return groups.elements();
	}
	
	/**
	 * When a suspend/resume/terminate event is received from the sub-debug target, the
	 * wrapped threads are updated and the event set is refired on behalf of the sub-debug target.
	 */
	public void handleDebugEvents(DebugEvent[] events) {
		// This guard needs a non-empty array; filterDebugEvents only passes groups that hold at
		// least one event.
		if (events[0].getSource() != fSubDebugTarget) // we are only filtering debugtarget event here
			return;
		Enumeration threads = null;
		for (int i=0; i < events.length; i++)
		{
			switch (events[i].getKind())
			{
				case DebugEvent.RESUME:
				{
					// The wrapped threads are told about target-level resume and suspend, since
					// they cache state relative to the target.
					threads = fThreads.elements();
					while (threads.hasMoreElements())
					{
						WeblogicThread thread 
					 		= (WeblogicThread)threads.nextElement();
						thread.setDebugTargetResumed();
					}
					break;
				}
				case DebugEvent.SUSPEND:
				{
					threads = fThreads.elements();
					while (threads.hasMoreElements())
					{
						WeblogicThread thread 
					 		= (WeblogicThread)threads.nextElement();
						thread.setDebugTargetSuspended();
					}
					break;
				}
				case DebugEvent.TERMINATE:
				{
					// Termination unregisters the listener and filter and clears the thread map.
					// Every event is still refired after the loop, including the TERMINATE event.
					doCleanup();
					break;
				}
			}
		}
		// Refire the event set here on behalf of sub-debugtarget.
		refireEventSet(events);
	}
	
	/**
	 * Creating a wrapper for each current sub-thread fills fThreads before the sub VM resumes. A
	 * DebugException leaves the map partly filled.
	 */
	protected synchronized void updateThreads()
	{
		try
		{
		IThread[] subThreads 
			= fSubDebugTarget.getThreads();
		for (int i=0; i < subThreads.length; i++)
		{
			getWeblogicThread(subThreads[i]);
		}
		}
		catch (DebugException exc)
		{
			// ignore it
		}
	}
	
	/**
	 * Looks up the wrapper or creates one lazily. Synchronized so that two callers cannot create
	 * two wrappers for one sub-thread.
	 */
	protected synchronized WeblogicThread getWeblogicThread(IThread thread)
	{
		WeblogicThread clbThread = (WeblogicThread)fThreads.get(thread);
		if (clbThread == null) // doesn't exist, create a new one
		{
			clbThread = createThread(thread);
		}
		return clbThread;
	}
	protected synchronized WeblogicThread createThread(IThread thread)
	{
		WeblogicThread clbThread = new WeblogicThread(this, thread);
		fThreads.put(thread, clbThread);
		return clbThread;
	}
	
	public synchronized void threadTerminated(IThread thread)
	{
		fThreads.remove(thread);
	}
	
	protected void doCleanup()
	{
		getBreakpointManager().removeBreakpointListener(fWlsBreakpointManager);
		fWlsBreakpointManager.removeJspActivationBreakpoint();
		DebugPlugin.getDefault().removeDebugEventFilter(this);
		fThreads.clear();
	}
	/**
	 * @see IDebugTarget#getProcess()
	 */
	public IProcess getProcess() {
		return fProcess;
	}

	/**
	 * @see IDebugTarget#hasThreads()
	 */
	public boolean hasThreads() throws DebugException {
		// Reflects the wrapper map, which is emptied on termination, not the sub-target's live
		// thread list.
		return !fThreads.isEmpty();
	}

	/**
	 * @see IDebugTarget#getThreads()
	 */
	public IThread[] getThreads() throws DebugException {
		// Returns wrappers, never sub-threads. The map is read without the lock that guards
		// updates.
		IThread[] threads = (IThread[])fThreads.values().toArray(new IThread[fThreads.size()]);
		return threads;
	}

	/**
	 * @see IDebugTarget#supportsBreakpoint(IBreakpoint)
	 */
	public boolean supportsBreakpoint(IBreakpoint breakpoint) {
		return fSubDebugTarget.supportsBreakpoint(breakpoint);
	}

	/**
	 * @see IDebugElement#getName()
	 */
	public String getName() throws DebugException {
		
		return fSubDebugTarget.getName();
	}

	/**
	 * @see ITerminate#canTerminate()
	 */
	public boolean canTerminate() {
		return fSubDebugTarget.canTerminate();
	}

	/**
	 * @see ITerminate#isTerminated()
	 */
	public boolean isTerminated() {
		return fSubDebugTarget.isTerminated();
	}

	/**
	 * @see ITerminate#terminate()
	 */
	public void terminate() throws DebugException {
		fSubDebugTarget.terminate();
		
	}

	/**
	 * @see ISuspendResume#canResume()
	 */
	public boolean canResume() {
		return fSubDebugTarget.canResume();
	}

	/**
	 * @see ISuspendResume#canSuspend()
	 */
	public boolean canSuspend() {
		return fSubDebugTarget.canSuspend();
	}

	/**
	 * @see ISuspendResume#isSuspended()
	 */
	public boolean isSuspended() {
		return fSubDebugTarget.isSuspended();
	}

	/**
	 * @see ISuspendResume#resume()
	 */
	public void resume() throws DebugException {
		fSubDebugTarget.resume();

	}

	/**
	 * @see ISuspendResume#suspend()
	 */
	public void suspend() throws DebugException {
		fSubDebugTarget.suspend();
	}

	/**
	 * @see IBreakpointListener#breakpointAdded(IBreakpoint)
	 */
	public void breakpointAdded(IBreakpoint breakpoint) {
		fSubDebugTarget.breakpointAdded(breakpoint);
	}

	/**
	 * @see IBreakpointListener#breakpointRemoved(IBreakpoint, IMarkerDelta)
	 */
	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
		fSubDebugTarget.breakpointRemoved(breakpoint, delta);
	}

	/**
	 * @see IBreakpointListener#breakpointChanged(IBreakpoint, IMarkerDelta)
	 */
	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
		fSubDebugTarget.breakpointChanged(breakpoint, delta);
	}

	/**
	 * @see IDisconnect#canDisconnect()
	 */
	public boolean canDisconnect() {
		return fSubDebugTarget.canDisconnect();
	}

	/**
	 * @see IDisconnect#disconnect()
	 */
	public void disconnect() throws DebugException {
		fSubDebugTarget.disconnect();

	}

	/**
	 * @see IDisconnect#isDisconnected()
	 */
	public boolean isDisconnected() {
		return fSubDebugTarget.isDisconnected();
	}

	/**
	 * @see IMemoryBlockRetrieval#supportsStorageRetrieval()
	 */
	public boolean supportsStorageRetrieval() {
		return fSubDebugTarget.supportsStorageRetrieval();
	}

	/**
	 * @see IMemoryBlockRetrieval#getMemoryBlock(long, long)
	 */
	public IMemoryBlock getMemoryBlock(long startAddress, long length) throws DebugException {
		return fSubDebugTarget.getMemoryBlock(startAddress, length);
	}
	
	/**
	 * Cached IDebugTarget class, resolved by name on first use; the unsynchronized race only
	 * repeats the lookup.
	 */
	private static Class iDebugTargetClass;
	public Object getAdapter(Class adapter) {
		Class c = iDebugTargetClass;
		if (c == null) {
			try {
				c = Class.forName("org.eclipse.debug.core.model.IDebugTarget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iDebugTargetClass = c;
		}
		// Debug target adapters the sub-debug target can provide are taken from it
		if (c.isAssignableFrom(adapter) && adapter.isAssignableFrom(fSubDebugTarget.getClass())) {
			return fSubDebugTarget.getAdapter(adapter);
		}
		return super.getAdapter(adapter);
	}
	
	/**
	 * Returns the debug plugin's breakpoint manager.
	 */
	protected IBreakpointManager getBreakpointManager() {
		return DebugPlugin.getDefault().getBreakpointManager();
	}
	
	/**
	 * Factory method
	 */
	public static WeblogicDebugTarget create(
		ILaunch launch,
		IProcess process,
		IDebugTarget debugTarget)
	{
		return new WeblogicDebugTarget(launch, process, debugTarget);
	}

	/**
	 * Factory method
	 */
	public static WeblogicDebugTarget create(
		ILaunch launch,
		IProcess process,
		String host,
		String port,
		int timeout,
		boolean allowTerminate,
		boolean allowDisconnect,
		String label)
	{
		// The Java target is built against its own Launch copied from the given one's
		// configuration, mode and source locator, so it is not registered in the caller's launch;
		// the wrapper reports the caller's launch. Returns null, after logging, on failure.
		try
		{
			// The Java debug target gets its own launch built from the given one
			ILaunch dummyLaunch 
				= new Launch(
					launch.getLaunchConfiguration(), 
					launch.getLaunchMode(),
					launch.getSourceLocator());
			IDebugTarget debugTarget
				= LaunchUtils.
					createJavaDebugTarget(
						dummyLaunch,
						process,
						host,
						port,
						timeout,
						allowTerminate,
						allowDisconnect,
						label);
			
			return create(launch, process, debugTarget);
		}
		catch (CoreException ce)
		{
			Log.major("Unable to create Java debug target.", ce);			
			return null;
		}
	}	
}
