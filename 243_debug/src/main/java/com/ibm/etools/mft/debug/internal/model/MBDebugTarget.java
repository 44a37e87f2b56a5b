/*
 * Represents one attached broker engine as an Eclipse debug target and keeps that engine's flow
 * threads, forwarded breakpoints and deployed-flow list. addThread finds or creates one MBThread
 * per FlowInstance, suspends it with the engine stack and records it as the latest active thread;
 * handleThreadDeath, removeThread and removeAllThreads drop threads again. The constructor
 * registers the target as a breakpoint listener, so supported breakpoint events are passed, tagged
 * with the engine ID, to the plug-in's own breakpoint manager. disconnect and launchRemoved end in
 * cleanUp, which replays breakpoint removals, unregisters listeners and nulls engine, launch and
 * Java target.
 */
package com.ibm.etools.mft.debug.internal.model;

import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;
import com.ibm.etools.mft.debug.common.cda.CDAUtils;
import com.ibm.etools.mft.debug.integration.compability.EngineStackWrapper;
import com.ibm.etools.mft.debug.logger.Logger;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.sourcelookup.MBSourceLookupDirector;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchListener;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class MBDebugTarget extends MBDebugElement implements IDebugTarget, ILaunchListener
{
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	static Logger logger = Logger.getLogger(MBDebugTarget.class);

	private boolean fIsReady = false;

	private boolean fDisconnected = false;

	/**
	 * Breakpoints already forwarded for this engine; used to skip duplicate adds and replayed as
	 * removals in cleanUp.
	 */
	private List fBreakpoints = new ArrayList(5);

	/**
	 * Holds one MBThread per FlowInstance; readers get copies through getThreadList rather than
	 * this list.
	 */
	protected List fThreads = new ArrayList(5);
	
	private List fDeloyedFlows = new ArrayList(5);

	protected EngineID fEngineID = null;

	protected ILaunch fLaunch = null;

	protected IJavaDebugTarget fJavaDebugTarget = null;

	/**
	 * Thread most recently suspended by addThread; cleared whenever threads are removed or the
	 * target is cleaned up.
	 */
	private MBThread fSuspendedThread = null;

	public MBDebugTarget(EngineID id) throws MBDebugException
	{
		super(null, null);
		// Checked before use because the launch, source locator and Java target are all read from
		// the engine ID.
		if (id == null)
		{
			// Should not happen
			throw new MBDebugException("Engine Id is null"); //$NON-NLS-1$
		}

		// The superclass received a null target, so the self-reference is set here for inherited
		// code that reads fDebugTarget.
		fDebugTarget = this;
		fEngineID = id;
		fLaunch = id.getLaunch( );
		ISourceLocator sourceLocator = fLaunch.getSourceLocator();
		// Only a launch using this plug-in's lookup director is told about the target; other
		// locators are left untouched.
		if (sourceLocator instanceof MBSourceLookupDirector) {
			((MBSourceLookupDirector) sourceLocator).setDebugTarget(this);
		}
		fJavaDebugTarget = (IJavaDebugTarget) id.getTarget().getAdapter(IJavaDebugTarget.class);
		
		// From here on, breakpointAdded, breakpointChanged and breakpointRemoved receive platform
		// events until cleanUp unregisters.
		DebugPlugin.getDefault().getBreakpointManager().addBreakpointListener(this);
	}

	/**
	 * Registers an MBThread (Flow Thread) with this Debug Target. If a thread 
	 * with the same FlowInstance already exists, that thread is reused.
	 * The thread is then suspended and becomes the latest active thread.
	 * @param id The engine the flow instance belongs to
	 * @param flowInstance The Flow Instance
	 * @param st
	 */
	public MBThread addThread(EngineID id, FlowInstance flowInstance, EngineStackWrapper st)
	{
		
		
		MBThread vfdThread = null;
		// Threads from another engine are rejected by name: a target for engine "A" given an ID
		// named "B" logs and returns null.
		if (flowInstance == null || id == null || !id.getName().equals(getEngineID().getName()))
		{
		    //Unexpected:
			MBDebugUtils.logError(0, "VFDDebugTarget::addThread: unexpected value of (EngineId=" + id + ",FlowInstance=" + flowInstance, null); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		else
		{
			vfdThread = findThread(flowInstance);
		}

		if (vfdThread == null)
		{
			//create a new MBThread
			try
			{
				// A new thread is created only when no registered thread has this flow instance;
				// otherwise the existing one is reused.
				vfdThread = new MBThread((MBDebugTarget)this, this, flowInstance);
				fThreads.add(vfdThread);
			}
			catch (MBDebugException e)
			{//could not create thread...
				MBDebugUtils.logError(0, "VFDDebugTarget::threadAdded; Could not create MBThread.", null); //$NON-NLS-1$
				MBDebugUtils.displayError(2, e);
				return null;
			}
		}
		//suspend (also enables stepping) thread and fire an event
		vfdThread.suspend(st);
		// Both new and reused threads are suspended before becoming the value returned by
		// getLatestActiveThread.
		fSuspendedThread = vfdThread;
		return vfdThread;
	}

	public void breakpointAdded(IBreakpoint breakpoint)
	{
		// Only IMBBreakpoint instances pass supportsBreakpoint, and the contains check stops the
		// same breakpoint being forwarded twice.
		if (!supportsBreakpoint(breakpoint) || fBreakpoints.contains(breakpoint))
		{
			return;
		}
		fBreakpoints.add(breakpoint);
		MBDebugPlugin.getDefault().getBreakpointManager().breakpointAdded(breakpoint, getEngineID());
	}
	

	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta)
	{
		if (!supportsBreakpoint(breakpoint))
		{
			return;
		}
		MBDebugPlugin.getDefault().getBreakpointManager().breakpointChanged(breakpoint, getEngineID(), delta);
	}

	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta)
	{
		if (!supportsBreakpoint(breakpoint))
		{
			return;
		}
		// The breakpoint is forwarded even if it was never in the list.
		fBreakpoints.remove(breakpoint);
		MBDebugPlugin.getDefault().getBreakpointManager().breakpointRemoved(breakpoint, getEngineID());
	}

	public boolean canDisconnect()
	{
		if (fDisconnected)
		{
			return false;
		}
		return true;
	}

	public boolean canResume()
	{
		return false;
	}

	public boolean canSuspend()
	{
		return false;
	}

	public boolean canTerminate()
	{
		return false;
	}

	private void cleanUp()
	{
		try
		{

			// Copied to an array because breakpointRemoved removes entries from fBreakpoints
			// during this loop.
			Object[] breakpoints = fBreakpoints.toArray();
			for (int i = 0; i < breakpoints.length; i++)
			{
				IBreakpoint bp = (IBreakpoint)breakpoints[i];
				breakpointRemoved(bp, null);
				// Fires a change so views redraw the breakpoint once it no longer applies to this
				// engine.
				DebugPlugin.getDefault().getBreakpointManager().fireBreakpointChanged(bp);
			}

			fIsReady = false;
			fSuspendedThread = null;
			// Setting this makes isAvailable and canDisconnect return false from now on.
			fDisconnected = true;
			fThreads.clear();
			fDeloyedFlows.clear();
			fBreakpoints.clear();
			fEngineID = null;
			fJavaDebugTarget = null;
			fLaunch = null;
			DebugPlugin.getDefault().getBreakpointManager().removeBreakpointListener(this);
		    DebugPlugin.getDefault().getLaunchManager().removeLaunchListener(this);
		}
		catch (Exception e)
		{

		}
	}

	public void disconnect() throws DebugException
	{
		// While still available, suspended threads are resumed first so the engine is not left
		// halted at a breakpoint.
		if (isAvailable())
		{
			IThread[] threads = getThreads();
			for (int i = 0; i < threads.length; i++)
			{
				if (threads[i].isSuspended())
				{
					threads[i].resume();
				}
			}
		}

		cleanUp();

		if (isAvailable())
		{
			fireTerminateEvent();
		}
	}

	public MBThread findThread(FlowInstance flowInstance)
	{
		// Look for a registered thread with this flow instance; the last match wins
		MBThread thisThread = null;
		IThread[] threads = (IThread[]) getThreadList().toArray(new IThread[getThreadList().size()]);
		for (int i = 0; i < threads.length; i++)
		{
			MBThread flowThread = (MBThread) threads[i];
			if (flowThread.getFlowInstance().equals(flowInstance))
			{
				thisThread = flowThread;
			}
		}
		return thisThread;
	}
	
	/**
	 * 
	 * @param sourceDebugInfo
	 * @return next thread to resume
	 */
	public MBThread findThread(SourceDebugInfo sourceDebugInfo) {
		// find the next thread to be resumed
		MBThread thisThread = null;
		IThread[] threadList = (IThread[]) getThreadList().toArray(new IThread[getThreadList().size()]);
		// The loop ends at the first match; a null sourceDebugInfo skips it and returns null.
		for ( int idx = 0; sourceDebugInfo != null && thisThread == null &&  idx < threadList.length; idx++) {

			MBThread potentialThread = (MBThread) threadList[idx];
			// compare only the first class of the previous top stack frame of the thread
			// with the first class of the given source debug info
			IMBStackFrame topFrame = potentialThread.getPreviousTopStackFrame();
			// Threads without a previous top frame are skipped; e.g. frame classes [X, Y] against
			// info classes [X] match on X.
			if (topFrame != null)
			{
				Object[] topFrameclasses = topFrame.getCallStackFrame().getSourceDebugInfo().getClasses().toArray();
				Object[] sourceDebugInfoClasses = sourceDebugInfo.getClasses().toArray();
				
				// Both class lists must be non-empty before their first entries are compared.
				if ( ( topFrameclasses.length > 0 ) && ( sourceDebugInfoClasses.length > 0 ) ) {
					if (topFrameclasses[0].equals(sourceDebugInfoClasses[0]))
					{
						thisThread = potentialThread;
					}
				}
			}
		}
		return thisThread;
		}
	
	

	

	public void fireSelectionEvent(final Object object)
	{
		Display display = Display.getDefault();
		// asyncExec runs the update later on the UI thread, so callers on other threads do not
		// block.
		display.asyncExec(new Runnable()
		{
			public void run()
			{
				// Without an active workbench window nothing is selected or refreshed.
				if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null)
				{
					return;
				}
                StructuredViewer v = CDAUtils.getDebugViewer();
                v.setSelection(new StructuredSelection(object), true);
                v.refresh(true);
			}
		});
	}

	public Object getAdapter(Class adapter)
	{
		Object target = null;
		// Only a request for this class returns the target itself; other adapters go to the
		// superclass.
		if (adapter == MBDebugTarget.class)
		{
			target = this;
		}
		else
		{
			target = super.getAdapter(adapter);
		}
		return target;
	}

	public EngineID getEngineID()
	{
		return fEngineID;
	}

	public IJavaDebugTarget getJavaDebugTarget()
	{
		return fJavaDebugTarget;
	}

	public String getLabel()
	{
		return getEngineID().getName();
	}

	public ILaunch getLaunch()
	{
		return fLaunch;
	}

	public IMemoryBlock getMemoryBlock(long startAddress, long length) throws DebugException
	{
		return null;
	}

	public String getName() throws DebugException
	{
		// After cleanUp the engine ID is null, so the name becomes null.
		if (getEngineID() == null)
		{
			return null;
		}
		return getEngineID().getName();
	}

	public List getThreadList()
	{
		// A copy, so callers can iterate while threads are added or removed.
		return new ArrayList(fThreads);
	}

	public IThread[] getThreads()
	{
		List threads = getThreadList();
		return (IThread[]) threads.toArray(new IThread[threads.size()]);
	}


	public boolean handleThreadDeath(FlowInstance flowInstance)
	{
		// Always returns true whether or not a thread was found; the thread is unregistered before
		// terminated() so a failure still leaves it removed.
		MBThread vfdThread = findThread(flowInstance);
		if (vfdThread != null)
		{
			fThreads.remove(vfdThread);
			try
			{
				vfdThread.terminated();
			}
			catch (DebugException e)
			{
				MBDebugUtils.logError(0, "Unenable to terminate a thread", e); //$NON-NLS-1$
			}
		}
		return true;
	}

	public boolean hasThreads() throws DebugException
	{
		if (getThreadList().size() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isAvailable()
	{
		// isTerminated always returns false, so availability depends only on the disconnect flag.
		return !isTerminated() && !isDisconnected();
	}

	public boolean isDisconnected()
	{
		return fDisconnected;
	}

	public boolean isSuspended()
	{
		return false;
	}

	public boolean isTerminated()
	{
		return false;
	}

	public void launchAdded(ILaunch launch)
	{

	}

	public void launchChanged(ILaunch launch)
	{

	}

	public void launchRemoved(ILaunch launch)
	{
		if (!isAvailable())
		{
			return;
		}
		// Only this target's own launch is terminated, but cleanUp runs for any removed launch
		// while the target is available.
		if (launch.equals(getLaunch()))
		{
			try
			{
				launch.terminate();
			}
			catch (DebugException e)
			{

			}
		}
		cleanUp();
	}

	public void removeAllThreads()
	{
		for (int i = 0; i < fThreads.size(); i++)
		{
			// remove(i--) takes element i and steps back, so after i++ the index stays 0 and each
			// pass removes the head until the list is empty.
			MBThread thread = (MBThread) fThreads.remove(i--);
			try
			{
				thread.terminate();
			}
			catch (DebugException e)
			{
				MBDebugUtils.logError(0, "MBDebugTarget.removeAllThreads", e); //$NON-NLS-1$
			}
		}
		fSuspendedThread = null;
	}

	public void removeThread(MBThread vfdThread)
	{
		// Remove the registered thread with the same flow instance
		for (int i = 0; vfdThread != null && i < fThreads.size(); i++)
		{
			MBThread flowThread = (MBThread) fThreads.get(i);
			if (flowThread.getFlowInstance().equals(vfdThread.getFlowInstance()))
			{
				// Only the first thread with the same flow instance is removed, and the latest
				// active thread is cleared even if it was another one.
				fThreads.remove(i);
				fSuspendedThread = null;
				return;
			}
		}
	}

	public void resume() throws DebugException
	{
		IThread[] threads = getThreads();
		// Works on a snapshot so threads that change the list while resuming do not disturb the
		// loop.
		for (int i = 0; i < threads.length; i++)
		{
			if (threads[i] != null)
			{
				threads[i].resume();
			}
		}
	}

	public void setEngineID(EngineID engineID)
	{
		fEngineID = engineID;
	}

	public boolean supportsBreakpoint(IBreakpoint breakpoint)
	{
		if (breakpoint instanceof IMBBreakpoint)
		{
			return true;
		}
		return false;
	}

	public boolean supportsStorageRetrieval()
	{
		return false;
	}

	public void suspend() throws DebugException
	{
		IThread[] threads = getThreads();
		for (int i = 0; i < threads.length; i++)
		{
			if (threads[i] != null)
			{
				threads[i].suspend();
			}
		}
	}

	public void terminate() throws DebugException
	{		
		disconnect();		
		// canTerminate always returns false, so this branch is skipped; since isTerminated is also
		// always false, each call ends with a 500 ms pause after disconnect.
		if (canTerminate())
		{
			terminate();
		}
		if (!isTerminated())
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{ //ignore
			}
		}
	}

	public boolean isMBReady()
	{
		return fIsReady;
	}

	public void setReady(boolean b)
	{
		// notify needs the monitor; it wakes one thread waiting on this target for the ready flag.
		synchronized (this)
		{
			fIsReady = b;
			notify();
		}
	}

	public MBThread getLatestActiveThread()
	{
		return fSuspendedThread;
	}

	public List getDeloyedFlows()
	{
		return this.fDeloyedFlows;
	}

	public void setDeloyedFlows(List deloyedFlows)
	{
		// A non-null list replaces the field by reference, so later changes by either side are
		// shared; null clears the current list instead.
		if(deloyedFlows != null)
			this.fDeloyedFlows = deloyedFlows;
		else
			this.fDeloyedFlows.clear();
	}

}
