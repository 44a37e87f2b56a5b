package com.ibm.etools.vfd.model;

import com.ibm.etools.vfd.comm.AgentList;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowPoint;
import com.ibm.etools.vfd.core.NodeFlowPoint;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.integration.EngineESQLStackFrame;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.integration.compability.EngineESQLStackFrameWrapper;
import com.ibm.etools.vfd.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.vfd.integration.compability.EngineStackWrapper;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchListener;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.ui.IDebugView;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Represents the debug target for a launch configuration. A debug target is
 * contained in a launch.
 * 
 * @see org.eclipse.debug.core.model.IDebugTarget
 */
public class VFDDebugTarget extends VFDDebugElement implements
		IDebugTarget, ILaunchListener
{

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	protected ILaunch fLaunch;

	protected ArrayList fThreads;

	protected FlowEngine fFlowEngine;

	// The name of the debug target
	private String fName;

	private List fBreakpoints;

	private boolean fDisconnected = false;

	private boolean preCSD3Broker = false;

	private boolean postCSD3Broker = false;

	private boolean v6Broker = false;

	/**
	 * Creates a new debug target to debug an active Flow Engine within the
	 * engine processID.
	 * 
	 * @param launch
	 *            the launch of the FlowEngine
	 * @param flowEngine
	 *            the flow engine to debug
	 * @param processID
	 *            the processID of the engine to which this debug
	 *            target is to be established
	 * @throws VFDDebugException
	 *             the flowEngine is null
	 */
	public VFDDebugTarget(ILaunch launch, FlowEngine flowEngine, String processID)
			throws VFDDebugException
	{
		// debug target refers to itself
		super(null, null);
		// The superclass is given no target, so the target field is pointed back at this object
		// before anything else reads it.
		fDebugTarget = this;

		// Fails fast because the name, the thread filter and the director map all key on the flow
		// engine.
		if (flowEngine == null)
			throw new VFDDebugException("flow engine is null");

		this.fFlowEngine = flowEngine;

		// Builds the label as engine ID, bracketed process ID, then host, e.g. "E1
		// [<processId>P42] <at> hostA", with the two words taken from the plugin's resource
		// strings.
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.fFlowEngine.getEngineID());
		buffer.append(" [");
		buffer.append(VFDPlugin.getDefault().getResourceString(
				"VFDDebugTarget.processId")); //$NON-NLS-1$
		buffer.append(processID);
		buffer.append("] "); //$NON-NLS-1$
		buffer.append(VFDPlugin.getDefault().getResourceString(
				"VFDDebugTarget.at")); //$NON-NLS-1$
		buffer.append(" "); //$NON-NLS-1$
		buffer.append(this.fFlowEngine.getHostID());

		fName = buffer.toString();

		// Starts empty; threads appear only through threadAdded and leave through
		// handleThreadDeath, terminate or disconnect.
		fThreads = new ArrayList(0);
		fBreakpoints = new ArrayList(5);

		setLaunch(launch);

		// launch listener
		DebugPlugin.getDefault().getLaunchManager().addLaunchListener(
				this);

		//not send request, and not interrogate any thing
		// during the initialization phase.

	}

	/**
	 * Registers for breakpoints and announces the creation of this target.
	 */
	public synchronized void initialize()
	{

		// register for breakpoints
		initializeBreakpoints();

		// fire creation notification
		fireEvent(new DebugEvent(this, DebugEvent.CREATE));
	}

	/**
	 * Register interest in breakpoints before model is initialized.
	 *  
	 */
	protected void initializeBreakpoints()
	{
		// Registers as a listener before replaying existing breakpoints, so one created in between
		// is still reported; a breakpoint seen twice is ignored by the contains check in
		// breakpointAdded.
		IBreakpointManager breakpointManager = DebugPlugin.getDefault()
				.getBreakpointManager();

		breakpointManager.addBreakpointListener(this);

		List identifiers = VFDPlugin.getDefault().getAllRegistredModelIdentifiers();
		// Only breakpoints of a model identifier registered with the plugin and of type
		// VFDBreakpoint are sent to the engine.
		for (int i = 0; i < identifiers.size(); i++)
		{
			IBreakpoint[] registredBreakpoints = breakpointManager.getBreakpoints((String) identifiers
					.get(i));
			for (int j = 0; j < registredBreakpoints.length; j++)
			{
				if (registredBreakpoints[j] instanceof VFDBreakpoint)
				{
					breakpointAdded(registredBreakpoints[j]);
				}
			}
		}

	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#getLaunch()
	 */
	public ILaunch getLaunch()
	{
		return fLaunch;
	}

	/**
	 * Sets the launch this debug target belongs to.
	 * 
	 * @param launch
	 */
	public void setLaunch(ILaunch launch)
	{
		fLaunch = launch;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugTarget#getName()
	 */
	public String getName() throws DebugException
	{

		// normally perform this to give the opportunity to interrogate
		// the associated system process before supplying a label to the
		// client.
		return fName;
	}

	/**
	 * Returns the current name of this debug target
	 * 
	 * @see com.ibm.etools.vfd.model.VFDThread#getName()
	 */
	public String getLabel()
	{
		return fName;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugTarget#getThreads()
	 */
	public IThread[] getThreads()
	{
		// Returns a snapshot array, so callers can iterate while the list is replaced or shrunk.
		return (IThread[]) fThreads.toArray(new IThread[fThreads.size()]);
	}

	/**
	 * Hands out the live list, not a copy; changes made through it change this target's threads.
	 */
	public ArrayList getThreadList()
	{
		return fThreads;
	}

	public FlowEngine getFlowEngine()
	{
		return this.fFlowEngine;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugTarget#hasThreads()
	 */
	public boolean hasThreads() throws DebugException
	{
		if (fThreads.size() > 0)
			return true;
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugTarget#supportsBreakpoint(IBreakpoint)
	 */
	public boolean supportsBreakpoint(IBreakpoint breakpoint)
	{
		return breakpoint instanceof VFDBreakpoint;
	}

	// requester to terminate(or not allow to terminate) thread
	public boolean canTerminate()
	{
		// Always false, so the recursive call inside terminate() is never reached.
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#isTerminated()
	 */
	public boolean isTerminated()
	{
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#terminate()
	 */
	public void terminate() throws DebugException
	{
		// Never taken while canTerminate() returns false; if it ever returned true this call would
		// recurse without end.
		if (canTerminate())
		{
			terminate();
		}

		// Always true because isTerminated() returns false, so terminate() always waits half a
		// second before cleaning up.
		if (!isTerminated())
		{
			// process just asked to terminate,
			// but ESQL process is no longer under the process management,
			// the process may terminate after the thread dies.
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
			}
		}

		// Always true while canTerminate() is false, so the thread list is always dropped.
		if (!canTerminate() || isTerminated())
		{
			// VFD process successfully terminates
			// Assume all threads terinated, no threads registred here.
			fThreads = new ArrayList(0);
		}

		// stop listening for breakpoint and launch changes
		DebugPlugin.getDefault().getBreakpointManager().removeBreakpointListener(
				this);
		// Listener removal comes before the director drops the target, so no launch or breakpoint
		// callback reaches a target that is no longer mapped.
		DebugPlugin.getDefault().getLaunchManager().removeLaunchListener(
				this);

		// remove the debug target from the map
		VFDDirector.getDefault().removeDebugTarget(fFlowEngine);

		// Cleared locally only; unlike removeBreakpoints(), the engine is not told of each
		// removal.
		fBreakpoints.clear();
	}

	private void dettachFromEngine()
	{
		// Detach agent of the communication session between debug plugin
		// and the debug server embedded in flow engine. 
		AgentList.detachAndRemoveAgent(fFlowEngine);

	}

	private void removeBreakpoints()
	{
		// remove the Breakpoints
		IBreakpointManager manager = DebugPlugin.getDefault()
				.getBreakpointManager();

		// The listener is removed first so removals sent below are not echoed back through
		// breakpointRemoved.
		manager.removeBreakpointListener(this);

		List identifiers = VFDPlugin.getDefault().getAllRegistredModelIdentifiers();
		for (int i = 0; i < identifiers.size(); i++)
		{
			IBreakpoint[] registredBreakpoints = manager.getBreakpoints((String) identifiers
					.get(i));
			for (int j = 0; j < registredBreakpoints.length; j++)
			{
				if (registredBreakpoints[j] instanceof VFDBreakpoint)
				{
					// tell the flow engine the remove
					breakpointRemoved(registredBreakpoints[j], null);
				}
			}
		}
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#canResume()
	 */
	public boolean canResume()
	{
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#canSuspend()
	 */
	public boolean canSuspend()
	{
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#isSuspended()
	 */
	public boolean isSuspended()
	{
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#resume()
	 */
	public void resume() throws DebugException
	{
		// Works on a snapshot, so a thread dying during resume does not disturb the loop.
		IThread threads[] = getThreads();
		for (int i = 0; i < threads.length; i++)
		{
			IThread thread = threads[i];
			if (thread != null)
			{
				// vfd thread may refuse to resume
				thread.resume();
			}
		}			
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#suspend()
	 */
	public void suspend() throws DebugException
	{
		IThread threads[] = getThreads();
		for (int i = 0; i < threads.length; i++)
		{
			IThread thread = threads[i];
			if (thread != null)
			{
				// vfd thread may refuse to interrupt
				thread.suspend();
			}
		}

	}

	/**
	 * @see org.eclipse.debug.core.IBreakpointListener#breakpointAdded(IBreakpoint)
	 */
	public void breakpointAdded(IBreakpoint breakpoint)
	{

		//True, if this element is available to perform operations
		// on, otherwise false.
		if (!isAvailable()) { return; }
		// The contains check keeps a breakpoint from being registered or sent to the engine twice.
		if (supportsBreakpoint(breakpoint)
				&& !fBreakpoints.contains(breakpoint))
		{

			// a new breakpoint created
			fBreakpoints.add(breakpoint);

			// Notify the server
			//// debug engine send a command to engine debug server that 
			// breakpoint updated
			VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender()
					.breakpointAdded(this.fFlowEngine, null, breakpoint);
		}
	}

	/**
	 * @see org.eclipse.debug.core.IBreakpointListener#breakpointRemoved(IBreakpoint,
	 *      IMarkerDelta)
	 */
	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta)
	{

		// Unlike add and change, removal is not gated on isAvailable(), so a removal still reaches
		// the engine while the target is unavailable.
		if (supportsBreakpoint(breakpoint))
		{

			((VFDBreakpoint) breakpoint).removeDebugTarget(this);
			fBreakpoints.remove(breakpoint);

			// Notify the server

			// debug engine send a command to engine debug server that
			// breakpoint removed
			VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender()
					.breakpointRemoved(this.fFlowEngine, null, breakpoint);
		}
	}

	/**
	 * @see org.eclipse.debug.core.IBreakpointListener#breakpointChanged(IBreakpoint,
	 *      IMarkerDelta)
	 */
	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta)
	{

		if (!isAvailable())
		{

			return;

		}

		if (supportsBreakpoint(breakpoint))
		{

			// Notify the server
			// debug engine send a command to engine debug server that
			// breakpoint updated
			VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender()
					.breakpointChanged(this.fFlowEngine, breakpoint, delta);
		}

	}

	/**
	 * currently debug engine doesn't support storage retrieval
	 * 
	 * @see org.eclipse.debug.core.model.IDebugTarget#supportsStorageRetrieval()
	 */
	public boolean supportsStorageRetrieval()
	{
		return false;
	}

	/**
	 * Currently debug engine doesn't support storage retrieval.
	 * 
	 * @see org.eclipse.debug.core.model.IDebugTarget#getMemoryBlock(long,
	 *      long)
	 */
	public IMemoryBlock getMemoryBlock(long startAddress, long length)
			throws DebugException
	{
		return null;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDisconnect#isDisconnected()
	 */
	public boolean isDisconnected()
	{
		// With no threads the stored flag is returned unchanged, so a target whose threads have
		// not started yet is not reported as disconnected.
		IThread fParticipants[] = getThreads();
		if (fParticipants.length > 0)
		{
			for (int i = 0; i < fParticipants.length; i++)
			{
				IThread fParticipant = fParticipants[i];
				if (fParticipant != null && !fParticipant.isTerminated())
				{
					return false;
				}
			}
			// Once every thread is null or terminated the flag latches; nothing in this class
			// resets it to false.
			fDisconnected = true;
		}

		// registered threads were not started or all were terminated.
		return fDisconnected;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDisconnect#canDisconnect()
	 */
	public boolean canDisconnect()
	{
		if (fDisconnected)
		{
			return false;
		}
		return true;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDisconnect#disconnect()
	 */
	public void disconnect() throws DebugException
	{

		if (!isAvailable())
		{
			return;
		}

		// Suspended threads are resumed before detaching so the engine is not left holding flows
		// at a breakpoint.
		IThread threads[] = getThreads();
		for (int i = 0; i < threads.length; i++)
		{

			// need to run instead of suspended
			IThread thread = threads[i];
			if (thread != null && thread.isSuspended())
			{
				thread.resume();
			}
		}

		//resume engine is a response before diconnetion
		// diconnection is in the reqeust process pending
		// extra work including detach from engine; 
		// remove diconnected threads and its death threads
		// from thread list for fast release the memory resources

		fDisconnected = true;
		// The list is dropped only after the resume loop, which needs the threads.
		fThreads = new ArrayList(0);

		DebugPlugin.getDefault().getLaunchManager().removeLaunchListener(
				this);

		// Don't send breakpoint remove notification to server
		fBreakpoints.clear();

		// Removed from the director before the agent is detached, so no new request is routed to
		// this target during detach.
		VFDDirector.getDefault().removeDebugTarget(fFlowEngine);

		dettachFromEngine();

		setPreCSD3Broker(false);
		setPostCSD3Broker(false);
		setV6Broker(false);

		// Fired last, after state is reset, so listeners see a fully disconnected target.
		fireDebugEvent(DebugEvent.TERMINATE, DebugEvent.CLIENT_REQUEST);
	}

	/**
	 * @return Returns whether this element is available to perform actions
	 *         upon.
	 */
	public boolean isAvailable()
	{
		// Since isTerminated() is always false, availability depends only on isDisconnected().
		return !(isTerminated() || isDisconnected());
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchListener#launchAdded(ILaunch)
	 */
	public void launchAdded(ILaunch launch)
	{
		// give nothing
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchListener#launchChanged(ILaunch)
	 */
	public void launchChanged(ILaunch launch)
	{
		// give nothing
	}

	/**
	 * @see org.eclipse.debug.core.ILaunchListener#launchRemoved(ILaunch)
	 */
	public void launchRemoved(ILaunch launch)
	{
		//return if this element is not available.
		if (!isAvailable()) { return; }

		// Only the launch this target belongs to is acted on; any DebugException from terminating
		// it is ignored.
		if (launch.equals(getLaunch()))
		{

			// if the launch's been removed,
			// we must get processed
			try
			{
				launch.terminate();
			}
			catch (DebugException e)
			{
			}
		}
	}

	// Handler to thread die. on the containing runtime process died.

	public boolean handleThreadDeath(FlowInstance flowInstance)
	{

		// An unknown flow instance is ignored; the method reports true either way.
		VFDThread diedThread = findThread(flowInstance);
		if (diedThread != null)
		{
			// remove the thread
			getThreadList().remove(diedThread);

			// notify the interest that the threaded died.
			diedThread.terminated();
		}
		// Always true, whether or not a thread was found.
		return true;
	}

	// Find the thread by its flow instance and return
	public VFDThread findThread(FlowInstance flowInstance)
	{
		IThread threads[] = this.getThreads();
		for (int i = 0; i < threads.length; i++)
		{
			// Assumes every registered thread is a VFDThread with a non-null flow instance; any
			// other entry makes the cast or the equals call throw.
			VFDThread thread = (VFDThread) threads[i];
			if (thread.getFlowInstance().equals(flowInstance)) { return thread; }
		}
		return null;
	}

	/**
	 * Function: threadAdded Description: do the proper things to create the
	 * debug computation model when thread added.
	 * 
	 * @param flowInstance
	 * @param frames
	 */
	public void threadAdded(FlowInstance flowInstance,
			SuperStackFrame[] frames)
	{

		if (flowInstance == null)
		{
			// no add ?
			return;
		}

		// Instances from another engine are ignored, since each engine has its own target.
		if (!flowInstance.getFlowEngine().equals(this.fFlowEngine))
		{
			//the flow instance does not belong to this debug target
			return;
		}

		VFDThread vfdthread = null;
		try
		{
			vfdthread = new VFDThread(this, this, flowInstance);
		}
		catch (VFDDebugException dbge)
		{

			VFDUtils.logError(
					0,
					"VFDDebugTarget::threadAdded; Could not create VFDThread.",//$NON-NLS-1$
					null);
			VFDUtils.displayError(2, dbge);
			return;
		}

		boolean addedSuccessfully = false;
		// A null list can only arise if a subclass sets it; it is rebuilt here rather than
		// failing.
		if (this.fThreads == null)
		{
			fThreads = new ArrayList();
			fThreads.add(vfdthread);
			addedSuccessfully = true;
		}
		else if (!fThreads.contains(vfdthread))
		{
			fThreads.add(vfdthread);
			addedSuccessfully = true;
		}

		// update vfdthread state and stacktrace info 
		// according to breakpoint event info

		if (addedSuccessfully)
		{
			// CREATE is fired before the frames are computed so the view knows the thread before
			// its SUSPEND event.
			vfdthread.fireEvent(new DebugEvent(this, DebugEvent.CREATE));
			List vfdFrames = null;
			try
			{
				vfdFrames = vfdthread.computeStackFrames(frames);
			}
			catch (VFDDebugException e)
			{
				VFDUtils.logError(
						0,
						"VFDDebugTarget::threadAdded; can not create the stack frame.",//$NON-NLS-1$
						e);
				VFDUtils
						.displayError(30, e);
				return;
			}

			// SUSPEND and the selection are fired only when at least one frame exists; an empty
			// stack leaves the thread created but not highlighted.
			if (vfdFrames != null && vfdFrames.size() > 0)
			{
				//always highlight the thread
				vfdthread.fireEvent(new DebugEvent(vfdthread,
						DebugEvent.SUSPEND, DebugEvent.BREAKPOINT));
				fireSelectionEvent((IVFDStackFrame) vfdFrames.get(0));

			}

		}
	}

	/**
	 * Function: threadAdded Description: do the proper things to
	 * create the debug computation model when thread added.
	 * 
	 * @param flowInstance
	 * @param engineStackWrapper
	 */
	public void threadAdded(FlowInstance flowInstance,
			EngineStackWrapper engineStackWrapper)
	{

		if (flowInstance == null)
		{
			// no hit ??
			return;
		}

		if (!flowInstance.getFlowEngine().equals(this.fFlowEngine))
		{
			//the flow instance does not belong to this debug target
			return;
		}

		VFDThread vfdthread = null;
		try
		{
			 vfdthread = new VFDThread(this, this, flowInstance);
			// The filter below runs only when the thread's last debug action type is 0; for other
			// types the thread is added without checks.
			if (vfdthread.getLastDebugActionType() == 0)
			{
				//there is a problem of deleted breakpoints in the VFD Engine
				//we need to have a filter that filters out those event locations
				//on the VFD Engine side

				if (engineStackWrapper.getStackFrameList().get(0) instanceof EngineFlowStackFrameWrapper && ((EngineFlowStackFrameWrapper)engineStackWrapper.getStackFrameList().get(0)).getStackFrameType()
					.equals("DataFlowEngine"))
				{
					// A stop at a non-node flow point with no matching breakpoint is stepped past
					// instead of shown, and no thread is added.
					FlowPoint fp=null;
					if (engineStackWrapper.getStackFrameList().get(0) instanceof EngineFlowStackFrameWrapper)
					{
						fp=((EngineFlowStackFrameWrapper)engineStackWrapper.getStackFrameList().get(0)).getFlowPoint();
					}
					IBreakpoint bp=vfdthread.getCurrentBreakpoint(engineStackWrapper);
					if (! (fp instanceof NodeFlowPoint) && bp==null)
					{
						//do step resume request 
						try
						{
							new StepResumeRequest(this,vfdthread).execute();
						}
						catch (VFDDebugException dbge)
						{
							
						}
						return;
					}
				}			
				else if (	(engineStackWrapper.getStackFrameList().get(0) instanceof
						 EngineESQLStackFrameWrapper )
						 || ( engineStackWrapper.getStackFrameList().get(0) instanceof EngineESQLStackFrame)
					)
					
				{
					// An ESQL stop with no matching breakpoint is resumed without adding a thread;
					// a failed resume request is ignored.
					IBreakpoint bp=vfdthread.getCurrentBreakpoint(engineStackWrapper);
					if (bp==null)
					{
						//do step resume request and return without adding the thread
						try
						{
							new StepResumeRequest(this,vfdthread).execute();
						}
						catch (VFDDebugException dbge)
						{
							
						}
						return;
					}				
				}
			}
			
		}
		catch (VFDDebugException dbge)
		{

			VFDUtils.logError(
					0,
					"VFDDebugTarget::threadAdded; Could not create VFDThread.",//$NON-NLS-1$
					null);
			VFDUtils.displayError(2, dbge);
			return;
		}

		boolean isThreadCreated = false;
		if (this.fThreads == null)
		{
			fThreads = new ArrayList();
			fThreads.add(vfdthread);
			isThreadCreated = true;
		}
		else if (!fThreads.contains(vfdthread))
		{
			// thread created successfully.
			// add the thread to the thread list
			fThreads.add(vfdthread);
			isThreadCreated = true;
		}

		// If the thread is successfully created
		if (isThreadCreated)
		{


			vfdthread.fireEvent(new DebugEvent(this, DebugEvent.CREATE));
			// Marked not running before the frames are built, since the thread is shown stopped at
			// the hit.
			vfdthread.setRunning(false);
			List vfdFrames = null;
			try
			{
				vfdFrames = vfdthread.computeStackFrames(engineStackWrapper);
			}
			catch (VFDDebugException e)
			{
				VFDUtils.logError(
						0,
						"VFDDebugTarget::threadAdded; can not create the stack frame.",//$NON-NLS-1$
						e);
				VFDUtils
						.displayError(30, e);
				return;
			}

			if (vfdFrames != null && vfdFrames.size() > 0)
			{
				//always highlight the thread
				vfdthread.fireEvent(new DebugEvent(vfdthread,
						DebugEvent.SUSPEND, DebugEvent.BREAKPOINT));
				fireSelectionEvent((IVFDStackFrame) vfdFrames.get(0));
			}

		}
	}

	/**
	 * Function: fireSelectionEvent Description:
	 * 
	 * fires a selection event within the active workbench window
	 */
	public void fireSelectionEvent(IVFDStackFrame seStackFrame)
	{
		final IVFDStackFrame selectedStackFrame = seStackFrame;
		// Runs later on the UI thread because viewers may only be touched there, and this is
		// called from engine callbacks.
		Display.getDefault().asyncExec(new Runnable()
		{

			public void run()
			{
				IWorkbenchWindow window = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
				// With no active window, as during shutdown, nothing is selected.
				if (window == null) { return; }
				// find debug views in current window

				IViewReference references[] = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage().getViewReferences();
				for (int i = 0; i < references.length; i++)
				{
					// getView(false) skips views that were never created instead of creating them.
					IViewPart part = references[i].getView(false);
					if (part instanceof IDebugView)
					{
						((IDebugView) part).getViewer().setSelection(
								new StructuredSelection(selectedStackFrame), true);
					}
				}
			}
		});

	}

	/**
	 * @return the postCSD3Broker
	 */
	public boolean isPostCSD3Broker()
	{
		return postCSD3Broker;
	}

	/**
	 * @param postCSD3Broker the postCSD3Broker to set
	 */
	public void setPostCSD3Broker(boolean postCSD3Broker)
	{
		this.postCSD3Broker = postCSD3Broker;
	}

	/**
	 * @return the preCSD3Broker
	 */
	public boolean isPreCSD3Broker()
	{
		return preCSD3Broker;
	}

	/**
	 * @param preCSD3Broker the preCSD3Broker to set
	 */
	public void setPreCSD3Broker(boolean preCSD3Broker)
	{
		this.preCSD3Broker = preCSD3Broker;
	}

	/**
	 * @return whether this target corresponds to a V6 broker
	 */
	public boolean isV6Broker()
	{
		return v6Broker;
	}

	/**
	 * @param v6Broker whether this target corresponds to a V6 broker
	 */
	public void setV6Broker(boolean v6Broker)
	{
		this.v6Broker = v6Broker;
	}

}
