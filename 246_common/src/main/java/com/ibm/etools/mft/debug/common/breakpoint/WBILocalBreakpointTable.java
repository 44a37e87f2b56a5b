package com.ibm.etools.mft.debug.common.breakpoint;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IThread;

/**
 * Contains utilities for caching breakpoints
 *
 */
public class WBILocalBreakpointTable {

	private static WBILocalBreakpointTable fInstance;

	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" + "5724-I66\n"
			+ "(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();

	/**
	 * A cache of local breakpoints per thread (each value is a List of IBreakpoint)
	 */
	private Map fLocalBpTable = null;
	
	/**
	 * Returns the instance of the WBILocalBreakpointTable.
	 * 
	 * @return
	 */
	public static WBILocalBreakpointTable getDefault() {
		// The instance is created lazily with no locking, so calls are expected to come from one
		// thread.
		if (fInstance == null) {
			fInstance = new WBILocalBreakpointTable();
		}
		return fInstance;
		
	}
	
	/**
	 * Create a new local breakpoint table
	 */
	public WBILocalBreakpointTable(){
		// Each key is a thread. Each value is a Vector of breakpoints that are local to that
		// thread.
		fLocalBpTable = new Hashtable();
	}

	/**
	 * Add a new local breakpoint to the table.
	 * 
	 * @param thread
	 * @param breakpoint
	 */
	public void addLocalBp(IThread thread, IBreakpoint breakpoint) {
		List localList = (List) fLocalBpTable.get(thread);
		if (localList == null) {
			List bpList = new Vector(1);
			bpList.add(breakpoint);
			fLocalBpTable.put(thread, bpList);
		}
		else
		{
			// The same breakpoint is added at most once per thread.
			if(!localList.contains(breakpoint))
			{
				localList.add(breakpoint);				
			}
		}
	}

	/**
	 * Remove all local breakpoints of a thread from the table,
	 * removing the thread filter from each of them.
	 * 
	 * @param thread
	 */
	public void removeLocalBp(IThread thread) {
		try {
			List localList = (List) fLocalBpTable.get(thread);
			if(localList != null)
			{
				// The thread filter is removed from each breakpoint before the entry is dropped,
				// so the breakpoint no longer stays limited to this thread.
				for (int i = 0; i < localList.size(); i++) {
					if (localList.get(i) instanceof IWBIBreakpoint) {
						
						((IWBIBreakpoint)localList.get(i)).removeThreadFilter(thread);
					}
				}
			}
			fLocalBpTable.remove(thread);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Remove a local breakpoint from the table.
	 *  
	 */
	public void removeLocalBp(IThread thread, IBreakpoint breakpoint) throws CoreException{
		List localList = (List) fLocalBpTable.get(thread);
		if (localList == null) {
			return;
		}

		localList.remove(breakpoint);
		// When the last breakpoint of a thread is removed, the whole entry is cleared, including
		// the filter cleanup.
		if (localList.isEmpty()) {
			removeLocalBp(thread);
		}
	}

	/**
	 * Return the list of local breakpoints.
	 * 
	 * @param thread
	 * @return
	 */
	public IBreakpoint[] getLocalBps(IThread thread) throws CoreException{
		List localList = (List) fLocalBpTable.get(thread);

		if (localList != null) {
			// Returns a new array, so the caller can change it without affecting the table. An
			// unknown thread gives an empty array.
			return (IBreakpoint[]) localList.toArray(new IBreakpoint[localList.size()]);
		} else {
			return new IBreakpoint[0];
		}
	}

	/**
	 * Clean up local breakpoints.
	 * 
	 * @param thread
	 * @throws CoreException
	 */
	public void cleanupLocalBps(IThread thread) throws CoreException{
		// Removes the thread filters through the debug target but leaves the table entries in
		// place.
		IBreakpoint[] localBps = getLocalBps(thread);
		for (int i = 0; i < localBps.length; i++) {
			if (localBps[i] instanceof IWBIBreakpoint) {
				((IWBIBreakpoint)localBps[i]).removeThreadFilter(thread.getDebugTarget(), thread);
			}
		}	
	}

}
