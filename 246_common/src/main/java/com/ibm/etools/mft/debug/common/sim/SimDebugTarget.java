/*
 * Combines a Java debug target and a CDA debug target under one launch entry, and shows their
 * threads as one list while the simulator runs. Resume, suspend, terminate and disconnect go to
 * the Java target when one is set. The CDA target is used for threads, adapters, breakpoint
 * support and cleanup. When no simulator is running, a separate local thread vector managed by
 * addThread and removeThread is reported instead. Every constructor passes null to the superclass,
 * registers the selection listener on the debug view when that view exists, and adds the new
 * target to its launch last.
 */
package com.ibm.etools.mft.debug.common.sim;

import com.ibm.debug.wsa.WSADebugPlugin;
import com.ibm.debug.wsa.internal.core.WSAFilterManager;
import com.ibm.debug.wsa.internal.core.WSAUtils;
import com.ibm.etools.mft.debug.comm.sim.ISimDebugTarget;
import com.ibm.etools.mft.debug.common.cda.CDASelectionChangedListener;
import com.ibm.etools.mft.debug.common.cda.CDAUtils;
import com.ibm.etools.mft.debug.common.cda.core.CDADebugTarget;
import com.ibm.etools.mft.debug.common.cda.core.CDAThread;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaStackFrame;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredViewer;

public class SimDebugTarget extends SimDebugElement implements ISimDebugTarget {

	public static final String COPYRIGHT = ISimConstants.COPYRIGHT;
		
	/**
	 * The two richer constructors and initialize set both child targets. With the launch-only
	 * constructor both stay null, and most methods below then fall back to local defaults.
	 */
	public IDebugTarget fCDADebugTarget = null;
	public IJavaDebugTarget fJavaDebugTarget = null;
	public WSAFilterManager fFilterManager = null;
	private ILaunch fLaunch;
	private String fHostName = null;
	private String fJVMPort = null;
	/**
	 * Threads added through addThread. getThreads reports them only when no simulator is running.
	 */
	protected Vector fThreads;
	protected Hashtable fJavaThreads = new Hashtable(20);
	protected Vector fOrderedJavaThreads = new Vector(100);
	private Vector listeners;
	
	/**
	 * Creates a target with no child targets, so only the local thread vector and the local
	 * defaults apply.
	 */
	public SimDebugTarget(ILaunch launch) {
		super(null);
		fLaunch = launch;
		
		fThreads = new Vector(3);
		StructuredViewer debugView = CDAUtils.getDebugViewer();
		if(debugView != null){
			debugView.addSelectionChangedListener(CDASelectionChangedListener.getDefault());
		}
		fLaunch.addDebugTarget(this);
	}
	
	public SimDebugTarget(ILaunch launch, IJavaDebugTarget javaTarget) {
		super(null);
		fLaunch = launch;
		
		fThreads = new Vector(3);
		StructuredViewer debugView = CDAUtils.getDebugViewer();
		if(debugView != null){
			debugView.addSelectionChangedListener(CDASelectionChangedListener.getDefault());
		}		
		
		fJavaDebugTarget = javaTarget;
		// The CDA target is built here from the same launch, not passed in.
		fCDADebugTarget = new CDADebugTarget(launch);
		fFilterManager = new WSAFilterManager(javaTarget);
		fLaunch.addDebugTarget(this);
	}

	public SimDebugTarget(
		ILaunch anILaunch,
		IJavaDebugTarget javaWSATarget,
		String w_hostName,
		String jvmPort) {
		super(null);
		fLaunch = anILaunch;
		fThreads = new Vector(3);
		fHostName = w_hostName;
		// Host and port are only stored here and read back by getJVMHost and getJVMPort.
		fJVMPort = jvmPort;
		StructuredViewer debugView = CDAUtils.getDebugViewer();
		if(debugView != null){
			debugView.addSelectionChangedListener(CDASelectionChangedListener.getDefault());
		}			
		fJavaDebugTarget = javaWSATarget;
		fCDADebugTarget = new CDADebugTarget(anILaunch);
		fFilterManager = new WSAFilterManager(javaWSATarget);
		fLaunch.addDebugTarget(this);		
	}

 
	/**
	 * Replaces the launch and the Java target and creates a new CDA target. It leaves the filter
	 * manager and the debug view listener as they were and does not add this target to the launch
	 * again.
	 */
	public void initialize(ILaunch launch, IJavaDebugTarget javaTarget) {
		fLaunch = launch;
		fJavaDebugTarget = javaTarget;
		fCDADebugTarget = new CDADebugTarget(launch);
	}

	/**
	 * @see IAdaptable#getAdapter(Class)
	 */
	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		Object element = null;
		
		// Resolution order: this class itself, then whatever the CDA target offers, then the Java
		// target but only for IJavaDebugTarget, and finally the platform default. Because the CDA
		// target is asked first, it wins for any type both children could supply.
		if (adapter == SimDebugTarget.class) {
			element = this;
		}
		if (element == null && fCDADebugTarget != null) {
			element = fCDADebugTarget.getAdapter(adapter);
		}
		if (element == null && fJavaDebugTarget != null) {
			if (adapter == IJavaDebugTarget.class) {
				element = fJavaDebugTarget.getAdapter(adapter);
			}
		}
		if (element != null) {
			return element;
		}
		return super.getAdapter(adapter);
	}

	/**
	 * Redirecting method : When main target type is SimDebugTarget, it will 
	 * return corresponding target from debug target structure.
	 */
	public IDebugElement getSubElement() {
		// SimModelPresentation relies on this to choose the Java label, so it is null until a Java
		// target is set.
		return getJavaDebugTarget();
	}

	/**
	 * @see IDebugElement#getDebugTarget()
	 */
	public IDebugTarget getDebugTarget() {
		// Returns itself because the stored superclass target is null.
		return this;
	}
	
	public IJavaDebugTarget getJavaDebugTarget() {
		return fJavaDebugTarget;
	}
	
	public IDebugTarget getCDADebugTarget() {
		return fCDADebugTarget;
	}

	public IProcess getProcess() {
		if (fJavaDebugTarget != null) {
			return fJavaDebugTarget.getProcess();
		}
		return null;
	}

	public String getJVMHost(){
		return fHostName;
	}
	
	public String getJVMPort(){
		return fJVMPort;
	}
	
	/**
	 * @see IDebugTarget#getThreads()
	 */
	public IThread[] getThreads() {
		// Outside the simulator the local vector is returned as a new array, without consulting
		// either child.
		if (!CDAUtils.isRunningSimulator()) {
			return (IThread[]) fThreads.toArray(new IThread[fThreads.size()]);
		}

		IThread[] javaThreads = new IThread[0];
		IThread[] cdaThreads = new IThread[0];
		try {
			if (getJavaDebugTarget() != null ) {
				// With the Java filter on, only suspended threads whose top frame is a Java frame
				// are kept, and those stopped in the named message channel class are dropped. A
				// suspended thread with no top frame, or with a frame that is not a Java frame, is
				// dropped too.
				if (isFilteringJavaThreads()){
					Vector suspedThreads = new Vector();
					IThread[] unFilteredThreads = getJavaDebugTarget().getThreads();  
				    for (int i = 0; i < unFilteredThreads.length; i++) {
				    	if(unFilteredThreads[i].isSuspended()){
					    	IStackFrame topSF = unFilteredThreads[i].getTopStackFrame();				    		
					    	if(topSF instanceof IJavaStackFrame){
				    			IJavaStackFrame jsf = (IJavaStackFrame)topSF;
				    			if(!jsf.getDeclaringTypeName().equals("com.ibm.wbi.debug.base.impl.DebugMessageChannelImpl"))
				    				suspedThreads.add(unFilteredThreads[i]);
				    		} 
				    	}
				    }
				   javaThreads = (IThread[])suspedThreads.toArray(new IThread[suspedThreads.size()]);
				    		
				}
				else{
					// no filtering
					javaThreads = getJavaDebugTarget().getThreads();
				}
			}
			
			if (getCDADebugTarget() != null && true) {
				// With the CDA filter on, only suspended CDA threads are kept.
				if(isFilteringCDAThreads()){
					// remove active BG threads which are NOT suspended
					Vector suspedThreads = new Vector();
					IThread[] unFilteredThreads = getCDADebugTarget().getThreads();
				    for (int i = 0; i < unFilteredThreads.length; i++) {
				    	if(unFilteredThreads[i].isSuspended()){
				    		suspedThreads.add(unFilteredThreads[i]);
				    	}
				    }
				    cdaThreads = (IThread[])suspedThreads.toArray(new IThread[suspedThreads.size()]);				
					}
				else{
					//no filtering
					cdaThreads = getCDADebugTarget().getThreads();
				}
			}
		} catch (DebugException e) {
			// A DebugException is printed, and the arrays gathered so far are still joined. A
			// failure in the Java part also skips the CDA part, because both sit in one try block.
			e.printStackTrace();
		}
		
		//joining the arrays
		int javaThreadSize = javaThreads.length;
		IThread[] threads;
		threads = new IThread[javaThreadSize + cdaThreads.length];
		for (int i = 0; i < javaThreadSize; i++) {
			threads[i] = javaThreads[i];
		}
		for (int i = 0; i < cdaThreads.length; i++) {
			threads[javaThreadSize + i] = cdaThreads[i];
		}
		return threads;		
	}
	
	/**
	 * Requires fCDADebugTarget to be set. A DebugException is printed and yields an empty array.
	 */
	public IThread[] getCDAThreads() {
		try {
			return fCDADebugTarget.getThreads();
		} catch (DebugException e) {
			e.printStackTrace();
		}
		return new IThread[0];
	}

	public IThread[] getJavaThreads() {
		try {
			return fJavaDebugTarget.getThreads();
		} catch (DebugException e) {
			e.printStackTrace();
		}
		return new IThread[0];
	}

	protected Vector getOrderedJavaThreads() {
		return fOrderedJavaThreads;
	}

	public void addThread(IThread thread) {
		fThreads.add(thread); // May not be in the correct order, see
				//addThread(IThread,int)
	}
	
	/**
	 * A level of -1 appends. Any other value inserts at that index and shifts later threads, so it
	 * must lie between 0 and the current size or Vector throws.
	 */
	public void addThread(IThread thread, int level) {
		if (level != -1) {
			fThreads.add(level, thread);
		} else {
			addThread(thread);
		}
	}

	/**
	 * Asks the thread to terminate and ignores a DebugException. The thread is removed from the
	 * local list either way.
	 */
	public void removeThread(IThread thread) {
		try{
			// terminate the thread
			thread.terminate();
		}
		catch(DebugException e){
			;
		}
		fThreads.remove(thread);
	}

	/**
	 * Without a Java target the name is the empty label.
	 */
	public String getName() throws DebugException {
		if(fJavaDebugTarget!=null){
			return fJavaDebugTarget.getName();
		}
		
		return getLabel();
	}

	public boolean canTerminate() {
		// Without a Java target the combined target reports that it cannot be terminated and is
		// not terminated.
		if (fJavaDebugTarget != null) {
			return fJavaDebugTarget.canTerminate();
		}
		return false;
	}

	public boolean isTerminated() {
		if (fJavaDebugTarget != null) {
			return fJavaDebugTarget.isTerminated();
		}
		return false;
	}

	protected boolean fTerminated = false;

	/**
	 * Marks local termination, drops the local threads, fires TERMINATE with this target as the
	 * source and refreshes the debug view. The child targets are not touched.
	 */
	public void doTerminate() throws DebugException {
		fTerminated = true;
		fThreads.clear();
		fireTerminateEvent();
		CDAUtils.refreshDebugView(getSimDebugTarget());
	}

	/**
	 * The Java target is terminated first. If it then reports terminated, this returns with no
	 * cleanup or event, since handleDebugEvents cleans up when the Java target's TERMINATE event
	 * arrives. Without a Java target isTerminated is false, so cleanup and the event always happen
	 * here.
	 */
	public void terminate() throws DebugException {
		if (fJavaDebugTarget != null) {
			fJavaDebugTarget.terminate();
		}
		if (isTerminated()) {
			return;
		}
		doCleanupDetails();
		fireTerminateEvent();
	}

	/**
	 * Terminates each CDA thread, casting each one to CDAThread, then clears the local list. Any
	 * exception, such as a failed cast or the NullPointerException from getCDAThreads when no CDA
	 * target exists, is printed and skips the remaining steps, leaving the local list as it was.
	 */
	protected void doCleanupDetails() {
		try {
			fTerminated = true;
			
			IThread [] sThreads = getCDAThreads();
			for(int i=0; i<sThreads.length; i++)
			{
				((CDAThread)sThreads[i]).doTerminate();
			}	
			
			fThreads.clear();
		}
		catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Without a Java target both isSuspended and isTerminated are false, so canResume yields false
	 * and canSuspend yields true.
	 */
	public boolean canResume() {
		if (fJavaDebugTarget != null) {
			return fJavaDebugTarget.canResume();
		}
		return isSuspended();
	}

	public boolean canSuspend() {
		if (fJavaDebugTarget != null) {
			return fJavaDebugTarget.canSuspend();
		}
		return !isSuspended() && !isTerminated();
	}

	public boolean isSuspended() {
		if (fJavaDebugTarget != null) {
			return fJavaDebugTarget.isSuspended(); 
		}
		return false;
	}

	/**
	 * Only the Java target is resumed or suspended. Without one, these calls do nothing.
	 */
	public void resume() throws DebugException {
		if (fJavaDebugTarget != null) {
			fJavaDebugTarget.resume();
		}
		
	}

	public void suspend() throws DebugException {
		if (fJavaDebugTarget != null) {
			fJavaDebugTarget.suspend();
		}
		
	}

	public boolean canDisconnect() {
		if (fJavaDebugTarget != null) {
			return fJavaDebugTarget.canDisconnect();
		}
		return false;
	}

	public void disconnect() throws DebugException {
		if (fJavaDebugTarget != null) {
			fJavaDebugTarget.disconnect();
		}
	}

	/**
	 * Without a Java target this falls back to isTerminated, which is then false.
	 */
	public boolean isDisconnected() {
		if(fJavaDebugTarget!=null){
			return fJavaDebugTarget.isDisconnected();
		}
		return isTerminated();
	}

	public boolean supportsStorageRetrieval() {
		return false;
	}

	public IMemoryBlock getMemoryBlock(long startAddress, long length) throws DebugException {
		return null;
	}

	public String getLabel() {
		return ""; //$NON-NLS-1$
	}

	public void start() {}

	public void setRunning() {}

	public boolean hasThreads() throws DebugException {	
		// Counts threads only while the simulator runs, and is true if either child has any. The
		// local thread vector is not consulted.
		if(CDAUtils.isRunningSimulator()){
			// any of children : if one has more than 0 threads
			if(getJavaDebugTarget() != null && getJavaDebugTarget().hasThreads())
				return true;
			if(getCDADebugTarget() != null && getCDADebugTarget().hasThreads())
				return true;
		}
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugTarget#supportsBreakpoint(IBreakpoint)
	 */
	public boolean supportsBreakpoint(IBreakpoint breakpoint) {
		// The Java target is asked first. The CDA target decides only for a non-null breakpoint
		// that the Java side rejects.
		if(fJavaDebugTarget!=null && fJavaDebugTarget.supportsBreakpoint(breakpoint)){
			return true;
		}
		if(breakpoint!=null){
			if(fCDADebugTarget!=null){
				return fCDADebugTarget.supportsBreakpoint(breakpoint);
			}
		}
		return false;
	}

	public ILaunch getLaunch() {
		return fLaunch;
	}

	/**
	 * @see IBreakpointListener#breakpointAdded(IBreakpoint)
	 */
	public void breakpointAdded(IBreakpoint breakpoint) {	
	}

	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
	}

	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {	
	}
	
	/**
	 * Redispatches the events of the Java debug target, cleaning up
	 * on termination.
	 */
	public void handleDebugEvents(DebugEvent[] events) {
		// Expects a non-empty array and handles only event sets whose first event comes from the
		// Java target. Other sets are not re-raised. Each TERMINATE in the set runs
		// doCleanupDetails, and then the whole set is raised again with this target as the source.
		if (events[0].getSource() == fJavaDebugTarget) {
			for(int i=0; i<events.length; i++) {
				switch (events[i].getKind()) {
					case DebugEvent.TERMINATE : {
                        doCleanupDetails();
						break;
					}
					default:
						break;
				}
			}
			refireEventSet(events);
			return;
		}
	}
	
	public List getThreadFilterPreference() {
        // Reads a comma-separated preference from the WSADebugPlugin store and splits it with
        // WSAUtils.listFromString. The entries are type names that the two isFiltering methods
        // look for.
        IPreferenceStore prefs = WSADebugPlugin.getInstance().getPreferenceStore();
        String initList = prefs.getString("com.ibm.debug.wsa.active_thread_filters_name"); //$NON-NLS-1$
        List threadRegexList = WSAUtils.listFromString(initList,',');
        return threadRegexList;
    }
	
	/**
	 * Filtering is on only when the list holds the exact type name. The preference is read again
	 * on every call, so getThreads picks up changes at once.
	 */
	public boolean isFilteringJavaThreads(){
    	List filterList = getThreadFilterPreference();
    	if (filterList.contains("org.eclipse.jdt.debug.core.IJavaThread")){ //$NON-NLS-1$
    		return true;
    	}
    	return false;
    }
    public boolean isFilteringCDAThreads(){
    	List filterList = getThreadFilterPreference();
    	if (filterList.contains("com.ibm.etools.mft.debug.common.cda.core.CDAThread")){ //$NON-NLS-1$
    		return true;
    	}
    	return false;    	
    }
}
