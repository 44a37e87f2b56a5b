/*
 * Wraps a Java debug target or a list of sub debug targets as one Eclipse debug target, alongside
 * its own list of CDA threads. When fJavaDebugTarget is set, most IDebugTarget queries and
 * commands go to it; otherwise they fall back to the most recently added sub debug target or to
 * local state. Sub debug targets are kept as Object[]{id, target} pairs, and every instance may
 * sit in a shared static registry used for lookups by launch or by sub debug target. After
 * initialize() registers it, filterDebugEvents groups platform events by source and hands them to
 * this target or to its thread and frame wrappers. Termination unregisters it again through
 * doCleanupDetails.
 */
package com.ibm.etools.mft.debug.common.cda.core;

import com.ibm.debug.wsa.extensions.java.IInitializationInfo;
import com.ibm.debug.wsa.internal.core.IJavaDebugParticipant;
import com.ibm.debug.wsa.internal.core.WSAInitObject;
import com.ibm.etools.mft.debug.common.breakpoint.IWBIBreakpoint;
import com.ibm.etools.mft.debug.common.cda.CDADebugFilter;
import com.ibm.etools.mft.debug.common.cda.CDASelectionChangedListener;
import com.ibm.etools.mft.debug.common.cda.CDAUtils;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventFilter;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchListener;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * A JDIDebug Target implementation used for connections to Common Debug Architecture enabled
 * debug implementations, such as the WID debugger
 */
public class CDADebugTarget extends CDADebugElement implements IJavaDebugParticipant,IDebugEventFilter,IDebugEventSetListener,ILaunchListener {
	/**
	 *  The copyright statement.
	 */
	public static final String COPYRIGHT = ("\n" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"Licensed Materials - Property of IBM" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"5724-I66" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"US Government Users Restricted Rights - Use, duplication or disclosure" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"restricted by GSA ADP Schedule Contract with IBM Corp." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\n").intern(); //$NON-NLS-1$

	/*
	 * Setup logger for this class
	 */
	static Logger logger = Logger.getLogger(CDADebugTarget.class);

	/*
	 * Contains all instances of the CDADebugTarget
	 */
	static public Vector fCDADebugTargets = new Vector();

	/*
	 * Reference to the actual JDI debugger
	 */
	protected IDebugTarget fSubDebugTarget;
    
	/*
	 * Contains references to every debug target underneath a CDADebugTarget
	 */
    protected Vector fSubDebugTargets;
	
	/*
	 * Reference or the JDIDebugTarget
	 */
	public IDebugTarget fJavaDebugTarget = null;
	
    /*
     * Contains the Launch that created this CDADebugTarget
     */
	private ILaunch fLaunch;
	
	/*
	 * Contains a list of all the WSA compatible threads currently in use
	 */
	protected Vector fThreads;
	
	/*
	 * Hash map used to keep track of the CDAJavaThreads that are currently in use
	 */
	// Java thread hashtable
	protected Hashtable fJavaThreads = new Hashtable(20);
	// Array used for getting at the Java threads in order
	protected Vector fOrderedJavaThreads = new Vector(100);
	
	/*
	 * Indicates if the debugger has been terminated or not
	 */
	protected boolean fTerminated = false;
	
	/*
	 * Basic constructor
	 * <p>
	 * @param target The IDebugTarget that will actually do the work
	 */
	public CDADebugTarget(ILaunch launch,IDebugTarget target, String subAdapterID) {
		super(null);
		setSubAdapterID(subAdapterID);
		// The wrapped target is kept in fSubDebugTarget, which the no-argument cleanThreads()
		// reads as its list of live threads.
		this.fSubDebugTarget = target;
		this.fSubDebugTargets = new Vector();
		
		fLaunch = launch;	
		// No threads yet the class gets initialized        
		fThreads = new Vector(3);	
		// The selection listener is attached only when a debug viewer already exists. Unlike the
		// other constructors, this one does not add the instance to the static registry, so the
		// static lookups do not find it unless addCDADebugTarget is called for it.
		StructuredViewer DebugViewer = CDAUtils.getDebugViewer();
		if(DebugViewer != null) {
			DebugViewer.addSelectionChangedListener(CDASelectionChangedListener.getDefault());
		}
		// fLaunch must be set before this call, because initialize() ends with
		// registerCDASourceLookupParticipant, which reads getLaunch().
		this.initialize();
	}
	
	/**
	 * Registers the new instance in the static registry before initialize(), so lookups by launch
	 * succeed from then on. No Java or sub debug target is attached yet, so behaviour falls back
	 * to sub debug targets added later through addSubDebugObject.
	 */
	public CDADebugTarget(ILaunch launch) {
		super(null);
		this.fSubDebugTargets = new Vector();
		fLaunch = launch;	
		// No threads yet the class gets initialized
		fThreads = new Vector(3);	
		CDAUtils.addSelectionChangedListener();
		CDADebugTarget.addCDADebugTarget(this);
		this.initialize();
	}
	
	/**
	 * Registers itself but skips initialize(). initialize(IInitializationInfo) later supplies the
	 * launch and Java target, and it calls initialize() only for supported launches.
	 */
	public CDADebugTarget()
	{
		super(null);
		this.fSubDebugTargets = new Vector();
		fThreads = new Vector(3);	
		CDAUtils.addSelectionChangedListener();
		CDADebugTarget.addCDADebugTarget(this);
	}
	
	/**
	 * Returns the shared registry itself, so changes made through it affect every static lookup
	 * below.
	 */
	static public Vector getCDADebugTargets() { return fCDADebugTargets; }
	
	/**
	 * Scans the registry in insertion order and returns the first target whose launch equals the
	 * argument, or null when none matches. The launch argument must be non-null because equals is
	 * called on it.
	 */
	static public CDADebugTarget getCDADebugTarget(ILaunch launch)	{
		Vector v = getCDADebugTargets();
		for(int i=0;i<v.size();i++) {
			CDADebugTarget debugTarget = (CDADebugTarget) v.get(i);
			if(launch.equals(debugTarget.getLaunch())) 
				return debugTarget;
		}
		return null;
	}
  
	/**
	 * Scans the registry in order for the target whose sub debug target pairs hold an equal
	 * target. Returns null when no registered target owns it.
	 */
	static public CDADebugTarget getCDADebugTarget( IDebugTarget subDebugTarget ) {
		Vector targets = getCDADebugTargets();
		for(int i=0;i<targets.size();i++) {
			CDADebugTarget target = (CDADebugTarget) targets.get(i);
			if (target.containsSubDebugTargets(subDebugTarget)) {
				return target;
			}
		}
		return null;
	}
	
	/**
	 * Duplicates are not prevented. Vector.remove in removeCDADebugTarget drops only the first
	 * occurrence.
	 */
	static public void addCDADebugTarget( CDADebugTarget debugTarget ) {
		CDADebugTarget.fCDADebugTargets.add(debugTarget);
	}
	
	static public void removeCDADebugTarget( CDADebugTarget debugTarget ) {
		CDADebugTarget.fCDADebugTargets.remove(debugTarget);
	}
    
	static public boolean containsCDADebugTarget( CDADebugTarget debugTarget ) {
		return CDADebugTarget.fCDADebugTargets.contains(debugTarget);
	}
	
    /**
     * Entry point when this object is created as a Java debug participant. The launch and Java
     * target always come from info. Listener registration and thread mirroring happen only when
     * info is a WSAInitObject that isSupported accepts. Any other info leaves this object
     * configured but unregistered.
     */
    public void initialize(IInitializationInfo info) {
        logger.debug("inside CDADebugTarget"); //$NON-NLS-1$
        fLaunch = info.getLaunch();
        fJavaDebugTarget = info.getDebugTarget();
        if(info instanceof WSAInitObject) { 
            if(isSupported( (WSAInitObject)info )) 
                initialize();
        }
    }
	/*
	 * Responsible for getting the Java Debug Target and other initialization stuff
	 */
	public void initialize() {// Get the java debug Target
        // The filter registration lets filterDebugEvents see events before they are dispatched,
        // and the listener registration feeds handleDebugEvents. doCleanupDetails and
        // launchRemoved undo all three registrations.
        getDebugPlugin().addDebugEventFilter(this);
        DebugPlugin.getDefault().addDebugEventListener(this); 
        DebugPlugin.getDefault().getLaunchManager().addLaunchListener(this);
        
        // Creates a wrapper for each thread the Java target already has, so the wrappers exist
        // before any event for them arrives.
        updateThreads();
        
        this.registerCDASourceLookupParticipant();  
	}
	
	/**
	 * Adapter lookup order is: this object for its own class or IJavaDebugParticipant; then
	 * whatever the last sub debug target returns; then, for IJavaDebugTarget or a subtype, the
	 * Java target's adapter; finally the superclass. The breakpoint forwarding methods depend on
	 * this chain to reach a Java target.
	 */
	public Object getAdapter(Class adapter) {
		Object par = null;
		if(adapter == CDADebugTarget.class||
           adapter == IJavaDebugParticipant.class) {
			par = this;
		} 
		if(par == null) {
			// The last sub debug target is asked first, so an adapter it supplies wins over the
			// Java target's.
			IDebugElement dapter = this.getCDADebugObject();	
			if(dapter instanceof IAdaptable) {
				par = dapter.getAdapter(adapter);
			}
		}
        if(par == null) {
			if(fJavaDebugTarget != null && IJavaDebugTarget.class.isAssignableFrom(adapter))
				par = fJavaDebugTarget.getAdapter(adapter);
		}
        if(par != null) {
			return par;
		}
		return super.getAdapter(adapter);
	}
	
	/**
	 * @see com.ibm.etools.mft.debug.common.cda.model.CDAElement#getCDADebugObject()
	 */
	public IDebugElement getCDADebugObject() {
		// The most recently added pair is the one represented, and element [1] of that pair is the
		// target. Returns null when there are no pairs.
		if(!fSubDebugTargets.isEmpty()) {
			Object[] array = (Object[])fSubDebugTargets.get(fSubDebugTargets.size()-1);
			if(array != null)
				return (IDebugTarget)array[1];
		}
		return null;
	}
	
	/**
	 * @see com.ibm.etools.mft.debug.common.cda.model.CDAElement#getDebugTarget()
	 */
	public IDebugTarget getDebugTarget() {
		// Returns this wrapper rather than the wrapped target, so callers asking for the debug
		// target get the CDA object.
		return this;
	}
	
	/**
	 * Gets the Java debug target, or null if there is none
	 */
    public IDebugTarget getJavaDebugTarget()
	{
			return fJavaDebugTarget;
	}
	
	/**
	 * The Java target's process takes priority. Otherwise the last sub debug target's process is
	 * used, and the result is null when neither target exists.
	 */
	public IProcess getProcess() {
		if (fJavaDebugTarget != null) {
			return fJavaDebugTarget.getProcess();
		}
		IDebugTarget target = getLastSubDebugTarget();
		if(target != null) 
			return target.getProcess();
		return null;
	}
	
	/**
	 * @see org.eclipse.debug.core.model.IDebugTarget#getThreads()
	 * Will return either a list of threads or all the CDAJavaThreads
	 */
	public IThread[] getThreads() {
		// Outside WSA, only the CDA threads are listed. Under WSA, the ordered Java thread
		// wrappers come first, followed by the CDA threads. For example, 2 Java wrappers and 1 CDA
		// thread give an array of length 3 with the CDA thread at index 2.
		if(!CDAUtils.isRunningWSA())
			return (IThread[])fThreads.toArray(new IThread[fThreads.size()]);
		else {
			// Get the CDAJavaThreads first
			IThread[] threads = new IThread[0];	// Error value
			Vector JavaThreads = getCDAJavaThreads();
			int JavaThreadCount = JavaThreads.size();
			threads = new IThread[JavaThreadCount + fThreads.size()];
			for(int i = 0; i < JavaThreadCount; ++i) {
				threads[i] = (IThread)JavaThreads.get(i);
			} // end for
			
			// Put in the the other threads
			for(int i = 0; i < fThreads.size(); ++i) {
				threads[JavaThreadCount + i] = (IThread)fThreads.get(i);
			} // end for
			return threads;
		}
	}
	
	/**
	 * getCDAJavaThread creates only the wrappers that are missing, so repeated calls add no
	 * duplicates. A DebugException from the Java target is ignored, and any wrappers already
	 * created stay in place.
	 */
	protected synchronized void updateThreads() {
		try {
		 if(this.getJavaDebugTarget() != null) {
			 IThread[] threads = this.getJavaDebugTarget().getThreads();
			 for(int i = 0; i < threads.length; ++i) {
				 this.getCDAJavaThread(threads[i]);
			 }
		 }
		} catch(DebugException e) {
			
		}
	}
	
	// same as getThreads but uses a different list source
	public IThread[] getThreads(IDebugTarget target) {
			// Keeps only the CDA threads whose wrapped thread reports the given target. Every
			// entry of fThreads must be a CDAThread wrapping an IThread, or the casts throw
			// ClassCastException.
			Vector v = new Vector();
			for(int i=0;i<fThreads.size(); i++)
			{
				if( ((IThread)((CDAThread)fThreads.get(i)).getCDADebugObject()).getDebugTarget().equals(target))
				{
					v.add(fThreads.get(i));	
				}
			}
			return (IThread[])v.toArray(new IThread[v.size()]);
	}
	
	/**
	 * Unlike getThreads(), this never includes the Java thread wrappers, whatever the WSA state.
	 */
	public IThread[] getCDAThreads() {
		return (IThread[])fThreads.toArray(new IThread[fThreads.size()]);
	}
    
    public IThread[] getAllThreads() {
        Vector vThreads = new Vector();
        IThread[] threads = null;
        
        try {
            threads = this.getCDAThreads();
            for(int i=0;i<threads.length;i++) { 
                vThreads.add(threads[i]);
            }
            for(int i=0;i<this.fSubDebugTargets.size();i++) {
                IDebugTarget target = (IDebugTarget)this.fSubDebugTargets.get(i);
		        IThread[] targetThreads = target.getThreads();
                for(int j=0;j<threads.length;j++) {
                    vThreads.add(targetThreads[j]);
                }
            }
        } catch(DebugException e) { 
            
        }
        
        return new IThread[0];
    }
	
	/**
	 * Returns the live list, in creation order, that createJavaThread keeps in step with
	 * fJavaThreads.
	 */
	protected Vector getCDAJavaThreads() {
		return fOrderedJavaThreads;
	}
	
	/** Gets the CDA Thread associated with the provided Java Thread
	 * @param thread  The JDI Thread to look for
	 */
	protected synchronized CDAJavaThread getCDAJavaThread(IThread thread)
	{
		// Wrappers are keyed by the wrapped thread, so each Java thread maps to one wrapper.
		// Lookup and creation share this object's lock, so two concurrent callers cannot create
		// two wrappers for the same thread.
		CDAJavaThread javaThreadAdapter = (CDAJavaThread)fJavaThreads.get(thread);
		if(javaThreadAdapter != null)
			return javaThreadAdapter;
		return createJavaThread(thread); // add it if it isn't there
	}
	
	/** Creates a new CDA Thread
	 * @param thread  The new JDI Thread to add to the map
	 */
	protected synchronized CDAJavaThread createJavaThread(IThread thread)
	{
		// The wrapper goes into both the table and the ordered list, and both must change
		// together. getThreads reads the list, while event routing looks wrappers up in the table.
		CDAJavaThread javaThreadAdapter = new CDAJavaThread(this,thread);
		fJavaThreads.put(thread,javaThreadAdapter);
		fOrderedJavaThreads.add(javaThreadAdapter);
		return javaThreadAdapter;
	}

    
	public void addThread(IThread thread) {
		fThreads.add(thread);
	}
	
	/**
	 * An order of -1 appends. Any other value is an insertion index passed to Vector.add, which
	 * throws ArrayIndexOutOfBoundsException when the index exceeds the current size. For example,
	 * with 3 threads, order 0 puts the new thread first.
	 */
	public void addThread(IThread thread,int order) {
		if(order != -1) {
			fThreads.add(order,thread);
		} else
			addThread(thread);
	}
	
	/**
	 * Terminates the wrapper through its own doTerminate, then drops it from fThreads. A
	 * DebugException from termination is ignored, so the removal still happens.
	 */
	public void removeCDAThread(CDAThread thread) {
		try {
			thread.doTerminate();
		} catch(DebugException e) {
			
		}
		fThreads.remove(thread);
	}
    
	/**
	 * Follows the same pattern as removeCDAThread but uses the public terminate(). The thread is
	 * removed from fThreads whether or not terminate throws.
	 */
	public void removeThread(IThread thread) {
        try {
            thread.terminate();
        } catch(DebugException e) { }
            this.fThreads.remove(thread);
	}

	
	/**
	 * Clears away invalidated threads
	 * 
	 */
	public void cleanThreads() throws DebugException {
		// Get all the threads from the real debug target first
		IThread[] threads = fSubDebugTarget.getThreads();
		// Get the threads of the adapter
		IThread[] adapterThreads = getThreads();
        
		boolean found;
        
		// Go through and remove all threads that have been terminated
		Vector markedAdapterThreads = new Vector(2);	// Threads marked to remove from list
		// Wrappers whose wrapped thread is missing from the real target are collected first and
		// removed afterwards, so fThreads is not changed while the scan runs. Every entry returned
		// by getThreads() is cast to CDAThread.
		for(int i = 0; i < adapterThreads.length; i++)
		{
			found = false;
			CDAThread adapterThread = (CDAThread)adapterThreads[i];
			
			// Grab the JDI thread
			IThread javaThread = (IThread)adapterThread.getCDADebugObject();
			// Matching uses equals. For example, real threads {A, B} with wrappers of A and C
			// leave only C's wrapper marked.
			for(int j = 0; j < threads.length; ++j)
			{
				if(threads[j].equals(javaThread)) {
					found = true;
					break;	// Found match		
				}
			}
			// Remove thread from adapter if it was not found
			if(!found) {
				markedAdapterThreads.add(adapterThread);
			}
		}
		// Actually remove the threads
		for(int i = 0; i < markedAdapterThreads.size(); ++i)
		{
			// removeThread terminates each marked wrapper before dropping it from fThreads.
			removeThread((IThread)markedAdapterThreads.get(i));
		}
	}
     
	
	/**
	 * Clears away invalidated threads
	 * 
	 */
	public void cleanThreads(IDebugTarget fSubDebugTarget) throws DebugException {
		// Get all the threads from the real debug target first
		IThread[] threads = fSubDebugTarget.getThreads();
		// Get the threads of the adapter
		IThread[] adapterThreads = getThreads(fSubDebugTarget);
		// Uses the same algorithm as cleanThreads(), but only over CDA threads belonging to the
		// given target, so threads of other sub debug targets are untouched.
		boolean found;
		
		// Go through and remove all threads that have been terminated
		Vector markedAdapterThreads = new Vector(2);	// Threads marked to remove from list
		for(int i = 0; i < adapterThreads.length; i++)
		{
			found = false;
			CDAThread adapterThread = (CDAThread)adapterThreads[i];
			
			// Grab the JDI thread
			IThread javaThread = (IThread)adapterThread.getCDADebugObject();
			for(int j = 0; j < threads.length; ++j)
			{
				if(threads[j].equals(javaThread)) {
					found = true;
					break;	// Found match		
				}
			}
			// Remove thread from adapter if it was not found
			if(!found) {
				markedAdapterThreads.add(adapterThread);
			}
		}
		// Actually remove the threads
		for(int i = 0; i < markedAdapterThreads.size(); ++i)
		{
			removeThread((IThread)markedAdapterThreads.get(i));
		}
	}
	
    /**
     * Drops only the target's pair. Its CDA threads stay in fThreads unless cleanThreads(target)
     * is called for them.
     */
    public void cleanDebugTarget(IDebugTarget fSubDebugTarget) throws DebugException {
        removeSubDebugObject(fSubDebugTarget);
    }
	
	/********** Begin IDebugTarget implementation **********/
	public String getName() throws DebugException
	{
		// Without a Java target, the name is the label: the last sub debug target's name, or an
		// empty string.
		if(fJavaDebugTarget == null)
			return this.getLabel();
		else
			return fJavaDebugTarget.getName();
	}
	
	public boolean canTerminate() {
		// canTerminate reports true only through a Java target, although terminate() also handles
		// sub debug targets.
		if(fJavaDebugTarget==null)
			return false;
		else
			return fJavaDebugTarget.canTerminate();
	}
	
	public boolean isTerminated()
	{
		// Without a Java target, and when this wrapper is listed among its launch's targets, it
		// counts as terminated only if it has at least one sub debug target and all of them are
		// terminated. With no sub debug targets it reports false, and with two sub debug targets
		// where one is still running it also reports false. When it is not listed, the fTerminated
		// flag decides. This path needs a non-null launch.
		if(fJavaDebugTarget==null) {
			IDebugTarget[] ldts = this.getLaunch().getDebugTargets();
			for(int j=0;j<ldts.length;j++) {
				if(ldts[j].equals(this)) {
					IDebugTarget[] targets = getSubDebugTargets();
					if(targets.length > 0) {
						for(int k=0;k<targets.length;k++) {
							if(!targets[k].isTerminated())
								return false;
						}
						return true;
					} else
						return false;
				}
			}
			return fTerminated;
		}	else {
			return fJavaDebugTarget.isTerminated();
		}
	}
	
	/**
	 * Marks this target terminated and clears the CDA threads without terminating them. It then
	 * fires the terminate event, leaves the registry and refreshes the view.
	 */
	public void doTerminate() throws DebugException
	{
		// Remove all references
		fTerminated = true;
		fThreads.clear();
		
		
		// Notify various listener
		fireTerminateEvent();

		removeCDADebugTarget(this);
		CDAUtils.refreshDebugView(getCDADebugTarget());
		
	}
	
	public void terminate() throws DebugException
	{
		// The Java target and every sub debug target not already terminated are terminated first.
		// If isTerminated() then reports true, the method returns early; for a Java target, the
		// later TERMINATE event reaching handleDebugEvents runs doCleanupDetails. Otherwise the
		// target is removed from storage and cleaned up, and the event fires.
		if(fJavaDebugTarget!=null)
			fJavaDebugTarget.terminate();
		IDebugTarget[] targets = getSubDebugTargets();
		if(targets != null) {
			for(int i=0;i<targets.length;i++)
				if(!targets[i].isTerminated())
					targets[i].terminate();
		}
		
		if(isTerminated()) 
			return;
		
		CDAUtils.removeCDADebugTargetFromStorage(this);
		doCleanupDetails();
		
		fireTerminateEvent();
	}
	
	/**
	 * Terminates a single CDA thread
	 * @param thread The CDAThread to be terminated 
	 */
	public void terminate(IThread thread) throws DebugException {
		// Arguments that are not CDAThreads are ignored. After removal, the whole target
		// terminates only when every remaining CDA thread is terminated (which also holds when
		// none remain) and neither WSA nor the simulator is running.
		if(thread instanceof CDAThread) {
			// Remove the specific CDAThread
			this.removeThread((CDAThread)thread);
			CDAUtils.removeCDAThreadFromStorage((CDAThread)thread);
			IThread[] cdaThreads = getCDAThreads();
			for(int i = 0; i < cdaThreads.length; ++i) {
				if(!cdaThreads[i].isTerminated()) {
					return;
				}
			}
            
            if (!CDAUtils.isRunningWSA() && !CDAUtils.isRunningSimulator())
                doTerminate();
                
		}
	}
	
	/**
	 * Undoes the registrations made in initialize(), then terminates and clears the CDA threads.
	 * An exception, including one from a thread's doTerminate, is logged and ends the remaining
	 * steps.
	 */
	protected void doCleanupDetails() {
		try {
			fTerminated = true;
            removeCDADebugTarget(this);
            this.getDebugPlugin().removeDebugEventFilter(this);
            this.getDebugPlugin().removeDebugEventListener(this);
            this.getDebugPlugin().getLaunchManager().removeLaunchListener(this);
			for(int i=0;i<fThreads.size();i++) {
				((CDAThread)fThreads.get(i)).doTerminate();
			}
			fThreads.clear();
		} catch (Exception e) {
            logger.debug(e);
        }
	}
	
	/**
	 * Without a Java target, the target can resume exactly when the last sub debug target reports
	 * suspended.
	 */
	public boolean canResume() {
		if(fJavaDebugTarget == null)
			return isSuspended();
		else
			return fJavaDebugTarget.canResume();
	}
	
	public boolean canSuspend() {
		if(fJavaDebugTarget == null) {
			// Without a Java target, suspending is offered only when the target is running, not
			// terminated and not disconnected. Here isDisconnected itself falls back to
			// isTerminated.
			if(!isSuspended() && !isTerminated() && !isDisconnected()) {
				return true;
			} else
				return false;
		} else
			return fJavaDebugTarget.canSuspend();
	}
	
	/*
	 * Indicate the debug target is suspended if the last attached sub debug target is suspended
	 */
	public boolean isSuspended()
	{
		if(fJavaDebugTarget == null) {
			IDebugTarget target = getLastSubDebugTarget();
			if(target != null)
				return target.isSuspended();
			else
				return false;
		} else
			return fJavaDebugTarget.isSuspended();
	}
	
	/*
	 *  Tell all threads to resume
	 */
	public void resume() throws DebugException
	{
		// Only the Java target is resumed; sub debug targets are not touched here.
		if(fJavaDebugTarget!=null)
			fJavaDebugTarget.resume();
	}
	
	/*
	 * Tell all threads to suspend
	 */
	public void suspend() throws DebugException
	{
		if(fJavaDebugTarget!=null)
			fJavaDebugTarget.suspend();
	}
	
	public boolean canDisconnect()
	{
		// Without a Java target, the answer comes from the last sub debug target, and it is false
		// when there is none.
		if(fJavaDebugTarget == null) {
			IDebugTarget target = this.getLastSubDebugTarget();
			if(target != null)
				return target.canDisconnect();
			return false;
		} else
			return fJavaDebugTarget.canDisconnect();
	}
	
	public void disconnect() throws DebugException
	{
		// Disconnects the Java target first, then every sub debug target that is still connected.
		if(fJavaDebugTarget!=null)
			fJavaDebugTarget.disconnect();
		IDebugTarget[] targets = this.getSubDebugTargets();
		if(targets != null) {
			for(int i=0;i<targets.length;i++) {
				if(!targets[i].isDisconnected())
					targets[i].disconnect();
			}
		} else
			return;
	}
	
    public boolean isDisconnected() {
        // Without a Java target, being disconnected is treated the same as being terminated.
        if(fJavaDebugTarget == null)
            return this.isTerminated();
        else
            return fJavaDebugTarget.isDisconnected();
    }
	/**
	 * Memory retrieval is not supported, which is why getMemoryBlock returns null.
	 */
	public boolean supportsStorageRetrieval() {
		return false;
	}
	public IMemoryBlock getMemoryBlock(long startAddress, long length) throws DebugException {
		return null;
	}
	
	/********** End IDebugTarget implementation **********/
	
	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#getLabel()
	 */
	public String getLabel()
	{
        // A missing sub debug target or a DebugException from getName both yield an empty label.
        try {
        IDebugTarget target = getLastSubDebugTarget();
        if(target ==null)
            return "";
        return target.getName();
        } catch(DebugException e) {
            return "";
        }
	}

    
	/********** Begin IJavaDebugParticipant implementation **********/
	public void start()
	{
	}
	
	public void setRunning()
	{
	}
	
	/**
	 * @see com.ibm.etools.mft.debug.common.cda.model.CDAElement#hasThreads()
	 */
	public boolean hasThreads() throws DebugException { 
		// Outside WSA, only CDA threads count. Under WSA, the Java target is consulted when there
		// are no CDA threads.
		if(!CDAUtils.isRunningWSA()) {
			return !fThreads.isEmpty();
		} else {
			if(!fThreads.isEmpty())
					return true;
			else if(getJavaDebugTarget() != null)
					return getJavaDebugTarget().hasThreads();
			else 
					return false;
		}
	}
	
	public boolean supportsBreakpoint(IBreakpoint breakpoint)
	{
        // IWBIBreakpoint instances are always accepted. Other breakpoints are left to the Java
        // target and refused when there is none.
        if (breakpoint instanceof IWBIBreakpoint) {
            return true;
        } 
        
        if(fJavaDebugTarget != null) {
            return fJavaDebugTarget.supportsBreakpoint(breakpoint);
        }	
        return false;
	}
	
	public ILaunch getLaunch() { return this.fLaunch; }
    
	
    /********** IJavaDebugParticipant implementation **********/
	public void breakpointAdded(IBreakpoint breakpoint) {
		((IJavaDebugTarget)this.getAdapter(IJavaDebugTarget.class)).breakpointAdded(breakpoint);
	}
	
	/*
	 * Forward the breakpoint removed message
	 */
	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
		((IJavaDebugTarget)this.getAdapter(IJavaDebugTarget.class)).breakpointRemoved(breakpoint, delta);
	}
	
	/*
	 * Forward the breakpoint changed message
	 */
	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
		((IJavaDebugTarget)this.getAdapter(IJavaDebugTarget.class)).breakpointChanged(breakpoint, delta);
	}
    /********** IJavaDebugParticipant implementation **********/
	
	
    public DebugEvent[] filterDebugEvents(DebugEvent[] events) {
        // Only the first event decides whether the set is handled. Its source's target must be
        // this wrapper's Java target or, when none is set, any IJavaDebugTarget. Other sets pass
        // through unchanged.
        if(events == null || events.length < 1)
            return events;
        DebugEvent event = events[0];
        if(!(event.getSource() instanceof IDebugElement))
            return events;
        IDebugTarget target = ((IDebugElement)event.getSource()).getDebugTarget();
        if(this.fJavaDebugTarget != null) {
            if(target != this.fJavaDebugTarget)
                return events;
        }
        else if(!(target instanceof IJavaDebugTarget))
            return events;
        
        
        // filter out the DebugEvents
        events = CDADebugFilter.getInstance().filterDebugEvents(events);
        // Collects the events no wrapper consumed; these are returned to the platform.
        Vector adapterEvents = new Vector();
        
        
        // Grouping by source gives each wrapper all of its events in one call. Group order follows
        // Hashtable enumeration, not the original event order.
        Enumeration eventGroups = this.groupEvents(events);
        
        while(eventGroups.hasMoreElements()) {
            Vector groupedEvents = (Vector)eventGroups.nextElement();
            DebugEvent[] eventArray = (DebugEvent[])groupedEvents.toArray(new DebugEvent[groupedEvents.size()]);
            // Routing per group: target events go to handleDebugEvents, thread events go to that
            // thread's wrapper (created on demand), and frame events go to the frame's wrapper.
            // Frame events without a wrapper, and events from any other source, are passed on.
            Object finishedObject = eventArray[0].getSource();
            if(finishedObject instanceof IDebugTarget) {
                this.handleDebugEvents(eventArray);
            } else if(finishedObject instanceof IThread) {
               CDAJavaThread adapter = (CDAJavaThread)getCDAJavaThread((IThread)finishedObject);
               adapter.handleDebugEvents(eventArray);
            } else if(finishedObject instanceof IStackFrame) {
                IStackFrame frame = (IStackFrame)finishedObject;
                IThread thread = frame.getThread();
                CDAJavaThread ctJavaThread = (CDAJavaThread)getCDAJavaThread(thread);
                CDAJavaStackFrame ctJavaStackFrame = ctJavaThread.getCDAJavaStackFrame(frame);
                if(ctJavaStackFrame != null)
                    ctJavaStackFrame.handleDebugEvents(eventArray);
                else
                    adapterEvents.addAll(groupedEvents);
            } else
                adapterEvents.addAll(groupedEvents);
        }
        
        // Null suppresses the whole set. For example, a set holding only a thread SUSPEND and a
        // frame CHANGE whose frame has a wrapper is fully consumed.
        if(adapterEvents.isEmpty()) {
            return null; // all the events were for our own internal object
        } else
            return (DebugEvent[])adapterEvents.toArray(new DebugEvent[adapterEvents.size()]);
    }
    
    /**
     *groups a list of DebugEvents by the event source 
     * @param events 
     * @return The list of DebugEvent groups
     */
    protected Enumeration groupEvents(DebugEvent[] events) {
        // Events from one source share a Vector in their original relative order. Sources are
        // matched through equals and hashCode as Hashtable keys.
        Hashtable groups = new Hashtable();
        for(int i=0;i<events.length;i++) {
            Object src = events[i].getSource();
            Vector vectGroup = (Vector)groups.get(src);
            if(vectGroup == null) {
                vectGroup = new Vector();
                groups.put(src,vectGroup);
            }
            
            vectGroup.add(events[i]);         
        }
        return groups.elements();
    }    
    
	public void handleDebugEvents(DebugEvent[] events) {
        // Only the first event's source is examined, both when this is called as a listener and
        // when filterDebugEvents calls it.
        if(events[0].getSource() == fJavaDebugTarget) {
			DebugEvent superEvent = null;
			for(int i=0;i<events.length;i++) {
				switch(events[i].getKind())
				{
					case DebugEvent.CREATE:
						break;
					case DebugEvent.RESUME:
						// A target-level resume is pushed to every Java thread wrapper, so each
						// one updates without a thread-level event. SUSPEND below does the same.
						Enumeration enum1 = fJavaThreads.elements();
						while(enum1.hasMoreElements()) {
							Object o = enum1.nextElement();
							if(o instanceof CDAJavaThread)
								((CDAJavaThread)o).setDebugTargetResumed();
						}
						break;
					case DebugEvent.SUSPEND:
						enum1 = fJavaThreads.elements();
						while(enum1.hasMoreElements()) {
							Object o = enum1.nextElement();
							if(o instanceof CDAJavaThread)
								((CDAJavaThread)o).setDebugTargetSuspended();
						}
						break;
					case DebugEvent.TERMINATE:
						// Termination of the Java target runs the same cleanup as terminate(),
						// unregistering this object from the plugin.
						doCleanupDetails();                    
						break;
					case DebugEvent.CHANGE:
						break;
					case DebugEvent.MODEL_SPECIFIC:
						break;	
				}
			}
            // The set is refired for every kind, including CREATE and CHANGE, which need no local
            // handling.
            refireEventSet(events);
		} else if(events[0].getSource() instanceof IProcess) {
            // Only a TERMINATE of one of this launch's processes refreshes the view; processes of
            // other launches are ignored.
            IProcess process = (IProcess)events[0].getSource();
            IProcess[] processes = this.getLaunch().getProcesses();
            for(int i=0;i<processes.length;i++) {
                if(process.equals(processes[i])) {
                    for(int j=0;j<events.length;j++) {
                        switch(events[j].getKind()) {
                            case DebugEvent.TERMINATE:
                                CDAUtils.refreshDebugView(this.getLaunch());
                                break;  
                        }
                    }
                }
            }
        }
		}
    
	/**
	 * When its own launch is removed, the target leaves the registry and drops its three
	 * registrations. It does not terminate threads or fire events.
	 */
	public void launchRemoved(ILaunch launch) {
        logger.debug("launch removed"); //$NON-NLS-1$
        if(this.getLaunch().equals(launch)) {
            removeCDADebugTarget(this);
            this.getDebugPlugin().removeDebugEventFilter(this);
            this.getDebugPlugin().removeDebugEventListener(this);
            this.getDebugPlugin().getLaunchManager().removeLaunchListener(this);
        }
            
    }
    public void launchAdded(ILaunch launch) {
        logger.debug("launch added"); //$NON-NLS-1$
    }
    public void launchChanged(ILaunch launch) { }

    /* 
     * Get all the SubAdapters of the CDADebugTarget
     */
    public Vector getSubAdapters() {
        // Returns the live Vector of Object[]{id, target} pairs, not a copy.
        return this.fSubDebugTargets;
    }

    
    /**
     * Returns the id paired with an equal target, or null when the target is not attached.
     */
    public String getSubAdapterID(IDebugTarget target) {
        Vector adapters = getSubAdapters();
        for(int i=0;i<adapters.size();i++) {
            Object[] adapter = (Object[])adapters.get(i);
            if(adapter != null && target.equals(adapter[1])) {
                return (String)adapter[0];
            }
        }
        return null;
    }    
    
	/**
	 * Uses the same lookup as getCDADebugObject. State queries such as isSuspended, canDisconnect
	 * and getLabel follow this last-added target.
	 */
	public IDebugTarget getLastSubDebugTarget() {
		if(!this.fSubDebugTargets.isEmpty()) {
			Object[] array = (Object[])fSubDebugTargets.get(fSubDebugTargets.size()-1);
			if(array != null)
				return (IDebugTarget)array[1];
		}
		return null;
	}
    
	/**
	 * The array length equals the pair count; a null pair leaves a null slot.
	 */
	public IDebugTarget[] getSubDebugTargets() {
		IDebugTarget[] targets = new IDebugTarget[this.fSubDebugTargets.size()];
		for(int i=0;i<fSubDebugTargets.size();i++) {
			Object[] array = (Object[])fSubDebugTargets.get(i);
			if(array != null) {
				targets[i] = (IDebugTarget)array[1];
			}
		}
		return targets;
	}
	
	/**
	 * Compares only the target half of each pair, using equals; the id is ignored.
	 */
	public boolean containsSubDebugTargets( IDebugTarget subDebugTarget ) {
		for(int i=0;i<fSubDebugTargets.size();i++) {
			Object[] array = (Object[])fSubDebugTargets.get(i);
			if(array != null && subDebugTarget.equals(array[1]))
				return true;
		}
		return false;
	}
	
	/**
	 * An already attached target keeps its original id. For example, adding target T as "a" and
	 * then as "b" leaves only the pair {"a", T}.
	 */
	public void addSubDebugObject(String id, IDebugTarget subDebugObject) {
		if(!this.containsSubDebugTargets(subDebugObject)) {
			fSubDebugTargets.add(new Object[] { id, subDebugObject } );
		}
	}
    
	/**
	 * Pairs are matched by equals on the target half. addSubDebugObject never adds a second pair
	 * for an equal target, so one match is expected.
	 */
	public void removeSubDebugObject( IDebugTarget subDebugObject ) {
        for(int i=0;i<this.fSubDebugTargets.size();i++) {
            Object[] target = (Object[])fSubDebugTargets.get(i);
            if(target != null && subDebugObject.equals(target[1])) {
                this.fSubDebugTargets.remove(i);
            }
        }
	}
	
	public void removeAllSubDebugObjects() {
		this.fSubDebugTargets.clear();
	}
    
    /**
     * Adds the shared participant only when the launch's source locator is an
     * AbstractSourceLookupDirector; other locators get nothing. This needs a non-null launch.
     */
    public void registerCDASourceLookupParticipant() {
        CDASourceLookupParticipant participant = CDASourceLookupParticipant.getDefault();
        ISourceLocator locator = this.getLaunch().getSourceLocator();
        if(locator != null) {
            if(locator instanceof AbstractSourceLookupDirector) {
                AbstractSourceLookupDirector director = (AbstractSourceLookupDirector)locator;
                director.addParticipants(new ISourceLookupParticipant[]{ participant });
            }
        }        
    }
    
    /**
     * Takes the launch from info, falling back to fLaunch when info is null. The launch is
     * supported only when its flag attribute equals the fixed label compared below. A missing
     * launch or attribute gives false.
     */
    public boolean isSupported(WSAInitObject info) {
        boolean b = false;
        ILaunch launch = null;
        if(info != null) 
            launch =(ILaunch)info.getLaunch(); 
        else
            launch = this.fLaunch;
        if(launch != null)
                b = "Message Broker Debugger".equals(launch.getAttribute("com.ibm.wbit.debug.comm.NonWIDDebuggerFlag"));
        
        return b;
    }
	
}
