/*
 * Implements the breakpoint on marker attributes plus an in-memory map from each debug target to
 * the threads this breakpoint is filtered to. Accessors read and write marker attributes.
 * Thread-filter methods update the map, mirror each change into WBILocalBreakpointTable, and then
 * recompute the local flag from whether the map still holds any target. Registration also adds the
 * breakpoint as a debug event listener. Terminate events whose source adapts to CDAThread then
 * prune that thread from every target's filter list.
 */
package com.ibm.etools.mft.debug.common.breakpoint;

import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.cda.core.CDAThread;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IThread;

/**
 * A breakpoint for a message broker program.
 * 
 * @see org.eclipse.debug.core.model.Breakpoint
 */
public class WBIBreakpoint extends WBIBaseBreakpoint implements IDebugEventSetListener {

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Materials - Property of Example Vendor\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright Example Vendor 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

	static Logger logger = Logger.getLogger(WBIBreakpoint.class);

	/**
	 * <code>Map</code> of debug targets to the threads selected to filter this breakpoint.
	 */
	protected Map fFilteredThreadsByTarget;

	public WBIBreakpoint() {
		super();
		// Keys are debug targets. addThreadFilter stores a Vector of threads as each value.
		fFilteredThreadsByTarget = new HashMap(1);
	}

	public WBIBreakpoint(final IMarker breakpointMarker) {
		this();
		try {
			// Attaching the marker and registering run as one workspace operation, so resource
			// change notifications for both steps are batched together.
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) throws CoreException {
					setMarker(breakpointMarker);
					registerBreakpoint();
				}
			}, null);
		} catch (CoreException ce) {
			//TODO: handle exception
		}
	}

	public String getObjectID() throws
			CoreException {
		Object objID = ensureMarker().getAttribute(OBJECT_ID);
		// Returns null for a missing key or for a value of any non-String type, instead of failing
		// on a cast.
		if (objID instanceof String) {
			return (String)objID;
		} else {
			return null;
		}
	}

	public void setObjectID(String objectID) throws
			CoreException {
		setAttribute(OBJECT_ID, objectID);
	}

	public boolean isVisible() throws
			CoreException {
		// Defaults to visible when the attribute was never written.
		return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.uiModelMarker.visible", true); //$NON-NLS-1$
	}

	public void setVisible(boolean vis) throws
			CoreException {
		if (vis) {
			setAttribute("com.ibm.wbit.visual.utils.uiModelMarker.visible", true); //$NON-NLS-1$
		} else {
			setAttribute("com.ibm.wbit.visual.utils.uiModelMarker.visible", false); //$NON-NLS-1$
		}
	}

	public int getPriority() throws
			CoreException {
		// Falls back to 5 for a marker with no priority attribute.
		return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.uiModelMarker.priority", 5); //$NON-NLS-1$
	}

	public void setPriority(int priority) throws
			CoreException {
		setAttribute("com.ibm.wbit.visual.utils.uiModelMarker.priority", priority); //$NON-NLS-1$
	}

	public String getAnchorPoint() throws
			CoreException {
		return (String)ensureMarker().getAttribute("com.ibm.wbit.visual.utils.graphicalMarker.anchorPoint"); //$NON-NLS-1$
	}

	public void setAnchorPoint(String anchorPoint) throws
			CoreException {
		setAttribute("com.ibm.wbit.visual.utils.graphicalMarker.anchorPoint", anchorPoint); //$NON-NLS-1$
	}

	public boolean isActive() throws
			CoreException {
		// False until set, as with the installed flag below.
		return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.graphicalMarker.active", false); //$NON-NLS-1$
	}

	public void setActive(boolean active) throws
			CoreException {
		setAttribute("com.ibm.wbit.visual.utils.graphicalMarker.active", active); //$NON-NLS-1$
	}

	/** 
	 * @see IGeneralBreakpoint#getImage()
	 */
	public String getImage() throws CoreException {
		Object image = ensureMarker().getAttribute(IMAGE);
		if (image instanceof String) {
			return (String)image;
		} else {
			return null;
		}
	}

	/** 
	 * @see IGeneralBreakpoint#setImage(String)
	 */
	public void setImage(String image) throws CoreException {
		ensureMarker().setAttribute(IMAGE, image);
	}

	public boolean isInstalled() throws
			CoreException {
		return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.graphicalMarker.installed", false); //$NON-NLS-1$
	}

	public void setInstalled(boolean installed) throws
			CoreException {
		setAttribute("com.ibm.wbit.visual.utils.graphicalMarker.installed", installed); //$NON-NLS-1$

	}

	public boolean supportsCondition() {
		return true;
	}

	public String getCondition() throws CoreException {
		// Null when absent; setCondition also stores null for blank text.
		return (String)ensureMarker().getAttribute(CONDITION, null);
	}

	public void setCondition(String condition) throws CoreException {
		// Blank or whitespace-only text such as "   " becomes null, which removes the marker
		// attribute instead of storing an empty condition.
		if (condition != null && condition.trim().length() == 0) {
			condition = null;
		}
		setAttributes(new String[] {CONDITION}, new Object[] {condition});
	}

	public boolean isConditionEnabled() throws CoreException {
		return ensureMarker().getAttribute(CONDITION_ENABLED, false);
	}

	public void setConditionEnabled(boolean enabled) throws CoreException {
		setAttributes(new String[] {CONDITION_ENABLED}, new Object[] {enabled});
	}

	public boolean isConditionSuspendOnTrue() throws CoreException {
		// Defaults to true when the attribute is absent.
		return ensureMarker().getAttribute(CONDITION_SUSPEND_ON_TRUE, true);
	}

	public void setConditionSuspendOnTrue(boolean suspendOnTrue) throws CoreException {
		// Skips the write when the value already matches, which avoids a marker change and the
		// notifications it causes.
		if (isConditionSuspendOnTrue() == suspendOnTrue) {
			return;
		}
		setAttributes(new String[] {CONDITION_SUSPEND_ON_TRUE}, new Object[] {suspendOnTrue});
	}

	public int getHitCount() throws
			CoreException {
		// Returns 0 when unset, which isHitCountEnabled treats as disabled.
		return ensureMarker().getAttribute(HIT_COUNT, 0);
	}

	public boolean supportsHitCount() {
		return true;
	}

	public void setHitCount(int count) throws CoreException {
		setAttribute(HIT_COUNT, count);
	}

	public boolean isHitCountEnabled() {
		try {
			// Any count below 1 counts as disabled: -3 and 0 both return false, while 1 returns
			// true.
			if (getHitCount() < 1) {
				return false;
			} else {
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false; //assume not enabled if exception is thrown. 
		}

	}

	/* 
	 * @see IWBIBreakpoint#disableHitCount()
	 */
	public void disableHitCount() throws CoreException {
		// Stores 0 rather than removing the attribute, so getHitCount afterwards reads 0.
		setHitCount(0);
	}

	public boolean isLocal() throws
			CoreException {
		// Derived from the filter map, not from the LOCAL attribute. A target key left with an
		// empty thread list still makes this true.
		if (hasThreadFilterTargets()) {
			return true;
		} else {
			return false;
		}

	}

	public void setIsLocal(boolean isLocal) throws CoreException {
		setAttribute(LOCAL, isLocal);
		// Clearing the local flag also forces the breakpoint visible; setting the flag leaves
		// visibility unchanged.
		if (isLocal == false) {
			setVisible(true);
		}
	}

	public int getSuspendPolicy() throws
			CoreException {
		// Returns 0 when no policy was stored.
		return ensureMarker().getAttribute(SUSPEND_POLICY, 0);
	}

	public void setSuspendPolicy(int suspendPolicy) throws CoreException {
		setAttribute(SUSPEND_POLICY, suspendPolicy);
	}

	public String getModelIdentifier() {
		return "com.ibm.etools.mft.debug.common.wbi"; //$NON-NLS-1$
	}

	protected void fireChanged() {
		// Notifies listeners only while the marker exists, so a breakpoint without a live marker
		// raises no change event.
		if (markerExists()) {
			DebugPlugin.getDefault().getBreakpointManager().fireBreakpointChanged(this);
		}
	}

	public void addThreadFilter(IDebugTarget target, IThread thread) throws CoreException {
		// A null target or thread is ignored without touching the table or the flags.
		if (target == null || thread == null) {
			return;
		}
		List threads = (List)fFilteredThreadsByTarget.get(target);
		// The first thread for a target creates its list. Later threads are appended unless
		// already present, so duplicates are skipped.
		if (threads == null) {
			threads = new Vector(1);
			threads.add(thread);
			fFilteredThreadsByTarget.put(target, threads);
		} else {
			if (!threads.contains(thread)) {
				threads.add(thread);
			}
		}
		// The table is updated even when the thread was already in the list.
		WBILocalBreakpointTable.getDefault().addLocalBp(thread, this);
		// Writes the derived value back, so the LOCAL attribute becomes true because the map now
		// holds at least this target.
		setIsLocal(this.isLocal());
	}

	/** 
	 * @see IWBIBreakpoint#removeThreadFilter(IDebugTarget, IThread)
	 */
	public void removeThreadFilter(IDebugTarget target, IThread thread) throws CoreException {
		if (target == null || thread == null) {
			return;
		}

		List threads = (List)fFilteredThreadsByTarget.get(target);

		if (threads != null) {
			// The target's key stays in the map even if its list becomes empty, so the isLocal
			// value written next stays true.
			threads.remove(thread);
		}
		WBILocalBreakpointTable.getDefault().removeLocalBp(thread);
		setIsLocal(this.isLocal());
	}

	/** 
	 * @see IWBIBreakpoint#removeThreadFilter(IThread)
	 */
	public void removeThreadFilter(IThread thread) throws CoreException {
		if (thread == null) {
			return;
		}

		// Removes the thread from each target's list without updating the local breakpoint table
		// or dropping empty target keys.
		Iterator iter = fFilteredThreadsByTarget.keySet().iterator();

		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof IDebugTarget) {
				IDebugTarget target = (IDebugTarget)next;
				List threads = (List)fFilteredThreadsByTarget.get(target);
				if (threads != null) {
					threads.remove(thread);
				}
			}
		}
		// Clears the local flag unconditionally, even if other targets still hold filtered
		// threads.
		setIsLocal(false);
	}

	/* 
	 * @see IWBIBreakpoint#setThreadFilter(IDebugTarget, IThread[])
	 */
    public void setThreadFilter(IDebugTarget target, IThread[] threads) throws
			CoreException {
        // put returns the previous value, so storing the same array instance again returns early.
        // A different array with equal contents still registers every thread. The array itself
        // becomes the map value.
        if (threads == fFilteredThreadsByTarget.put(target, threads)) {
            return;
        }
        for (int i = 0; i < threads.length; i++) {
            WBILocalBreakpointTable.getDefault().addLocalBp(threads[i], this);
        }
        // Notifies breakpoint listeners once, after every thread has been registered in the table.
        fireChanged();
    }

	/* 
	 * @see IWBIBreakpoint#removeThreadFilter(IDebugTarget)
	 */
    public void removeThreadFilter(IDebugTarget target) throws CoreException {
        if (target == null) {
            return;
        }

        // Returns with nothing to undo when the target had no filter entry.
        if (fFilteredThreadsByTarget.remove(target) == null) {
            return;
        }

        // Clears the table for every current thread of the target, not only for the threads that
        // were filtered.
        IThread[] threads = target.getThreads();

        for (int i = 0; i < threads.length; i++) {
            WBILocalBreakpointTable.getDefault().removeLocalBp(threads[i], this);
        }
        // Clears the local flag only when no other target still has filters.
        resetLocal();
        fireChanged();

    }

    /**
     * Removes the thread filters of all targets launched for the given engine.
     * 
     * @param engineId
     */
    public void removeThreadFilter(String engineId) throws CoreException {
		// Every key is cast to IDebugTarget and its launch is asked for the engine id attribute; a
		// null engineId throws NullPointerException on equals.
		Iterator iter = fFilteredThreadsByTarget.keySet().iterator();

		while (iter.hasNext()) {
			IDebugTarget target = (IDebugTarget)iter.next();
			if (engineId.equals(target.getLaunch().getAttribute("com.ibm.etools.mft.debug.comm.EngineID"))) { //$NON-NLS-1$

				// The value is read before iter.remove so it is still available after the entry is
				// gone.
				Object removed = fFilteredThreadsByTarget.get(target);
				// remove through the iterator so the loop can go on
				iter.remove();
				// Runs once per matching target, so several matching targets fire several change
				// events.
				if (removed != null) {

					IThread[] threads = target.getThreads();

					for (int i = 0; i < threads.length; i++) {
						WBILocalBreakpointTable.getDefault().removeLocalBp(threads[i], this);
					}
					resetLocal();
					fireChanged();
				}
			}
		}
    }

    public void resetLocal() throws CoreException {
        // Leaves the flag alone while any target remains, even one whose list is empty.
        if (fFilteredThreadsByTarget.isEmpty()) {
            setIsLocal(false);
        }
    }

	/** 
	 * @see IWBIBreakpoint#getThreadFilter(IDebugTarget)
	 */
    public IThread[] getThreadFilter(IDebugTarget target) throws CoreException {
        List threadList = (List)fFilteredThreadsByTarget.get(target);

        if (threadList != null) {
            // Iterates over a copy so terminated threads can be removed from the stored list
            // during the loop.
            Vector tempVec = new Vector(threadList);
            for (int i = 0; i < tempVec.size(); i++) {
                if (tempVec.get(i) instanceof IThread) {
                    IThread thread = (IThread)tempVec.get(i);
                    if (thread.isTerminated()) {
                        threadList.remove(thread);
                    }
                }
            }
            return (IThread[])threadList.toArray(new IThread[threadList.size()]);
        }

        // A target with no entry yields an empty array, never null.
        return new IThread[0];

    }

    /** 
	 * @see IWBIBreakpoint#getThreadFilters()
	 */
    public IThread[] getThreadFilters() throws CoreException {
        IThread[] filters = null;
        Vector v = new Vector(3);

        Collection values = fFilteredThreadsByTarget.values();
        Iterator iter = values.iterator();
        while (iter.hasNext()) {
            List threads = (List)iter.next();
            // Concatenates the lists of all targets, so a thread filtered under two targets
            // appears twice.
            if (!threads.isEmpty()) {
                v.addAll(threads);
            }
        }
        filters = new IThread[v.size()];
        v.toArray(filters);
        return filters;
    }

    /**
	 * @return true if there are targets that have been set as filters.
	 */
    public boolean hasThreadFilterTargets() {
        return !fFilteredThreadsByTarget.isEmpty();
    }

    /**
	 * @return an array of targets whose threads have been set as filters.
	 */
    public IDebugTarget[] getThreadFilterTargets() {
        // Order follows HashMap iteration and is unspecified.
        return (IDebugTarget[])fFilteredThreadsByTarget.keySet().toArray(new IDebugTarget[fFilteredThreadsByTarget.keySet().size()]);
    }
    
    /* 
	 * @see IWBIBreakpoint#supportsThreadFilters()
	 */
    public boolean supportsThreadFilters() {
        return true;
    }	
	
	/*
	 * Called when a thread has terminated to remove it
	 * from the filters.
	 * 
	 * @param thread the thread that has terminated.
	 */
	public void cleanupForThreadTermination(IThread thread) {
		// Only CDAThread instances are handled; anything else, including null, returns at once.
		if (! (thread instanceof CDAThread) ) {
			//if this is not a correct thread, then don't do cleanup.
			return;
		}
		try {
			
			Iterator iter = fFilteredThreadsByTarget.keySet().iterator();

			IDebugTarget target;
			IThread[] threads;
			
			while (iter.hasNext()) {
				target = ((IDebugTarget)iter.next());

				// getThreadFilter drops terminated threads here before the adapter comparison.
				threads = getThreadFilter(target);
				CDAThread cdaThread;
				for (int i = 0; i < threads.length; i++) {
					// Compares each filtered thread through its CDAThread adapter, so a thread
					// whose adapter equals the terminated one is removed.
					cdaThread = (CDAThread)threads[i].getAdapter(CDAThread.class);
					if (cdaThread != null && cdaThread.equals(thread)) {
						// This changes only the target's list, never the map's keys, so the outer
						// key iterator stays valid.
						removeThreadFilter(target, threads[i]);
					}
				}
				
			}
		} catch (CoreException e) {
			WBIErrorUtils.log(e);
			logger.error(e);
		}
	}
	
	/**
	 * Sets the marker for this element.
     * 
     * @throws CoreException
	 * 
	 * @see org.eclipse.core.resources.IMarker
	 */
	public void setMarker(final IMarker marker) throws CoreException {
		super.setMarker(marker);
	}


	public void handleDebugEvents(DebugEvent[] events) {
		for (int i = 0; i < events.length; i++) {
			DebugEvent event = events[i];
			// Only TERMINATE events are acted on.
			if (event.getKind() == DebugEvent.TERMINATE) {
				Object source = event.getSource();
				CDAThread cdaThread = null;
				// A source that is not IAdaptable leaves cdaThread null, and
				// cleanupForThreadTermination then returns without doing anything.
				if (source instanceof IAdaptable) {
					cdaThread = (CDAThread)((IAdaptable)source).getAdapter(CDAThread.class);
				    if(cdaThread == null)
				    	return;
				}
				//if thread is terminated 
				cleanupForThreadTermination(cdaThread);

			}
		}
	}

	public void initialize() {
		try {
			// Any failure, such as a missing marker, is printed and ignored, leaving the flags as
			// they were.
			setIsLocal(false);
			setInstalled(false);
			
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	protected void registerBreakpoint() throws CoreException {
		// The listener is added before the manager registration, so thread terminations are
		// tracked as soon as the breakpoint is registered.
		DebugPlugin.getDefault().addDebugEventListener(this);
		super.registerBreakpoint();
	}

}
