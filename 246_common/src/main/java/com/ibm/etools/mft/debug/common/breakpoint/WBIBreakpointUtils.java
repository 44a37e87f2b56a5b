package com.ibm.etools.mft.debug.common.breakpoint;

import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.debug.ui.IDebugView;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Static helpers for finding, counting and deleting breakpoints registered with the debug
 * platform's breakpoint manager, and for refreshing the Breakpoints view.
 */
public class WBIBreakpointUtils {

	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" + "5724-I66\n"
			+ "(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();
	
	// set up Logger for WBIBreakpointUtils
	static Logger logger = Logger.getLogger(WBIBreakpointUtils.class);

	/*
	 *  Obtains the breakpoint manager associated with the UI workbench, all the breakpoints are
	 *  registered with it. Follow bottom-up approach from this to gain access to any information regarding
	 *  breakpoints present in the workbench. 
	 */
	public static IBreakpointManager getBreakpointManager() {
		// Every breakpoint the helpers below read or delete comes from this single manager.
		return (DebugPlugin.getDefault().getBreakpointManager());
	}

	/**
	 * Returns breakpoints of a given type registered on for IDebugTarget
	 * 
	 * @param identifier
	 *            globally unique id of the breakpoint
	 * @return
	 */
	public static IBreakpoint[] getBreakpoints(String identifier) {
		return (getBreakpointManager().getBreakpoints(identifier));
	}
	
	/**
	 * Returns number of breakpoints of a given model identifier
	 * 
	 * @param identifier
	 *            globally unique id of the breakpoint
	 * @return
	 */
	public static int getNumberofBreakpoints(String identifier) {
		// The loop counts every element, so the result always equals the array length; an
		// identifier with no breakpoints gives 0.
		int size = 0;
		IBreakpoint[] breakpoints = getBreakpoints(identifier);
		for(int i = 0; i < breakpoints.length; i++){
			size++;
		}
		// return the number of breakpoints
		return size;
		
	}
	
	/**
	 * Returns the breakpoints in a particular model whose deployed type and object id match the specified input.
	 * 
	 * @param modelIdentifier
	 * @param deployedType
	 * @param objID
	 * @return array with breakpoints that match the deployed type; array is zero-length if no breakpoints match.
	 */
	public static IBreakpoint[] getBreakpoints(String modelIdentifier, String deployedType,String objID) {
		// A breakpoint is kept only when it is an IWBIBreakpoint and both its object id and its
		// deployed type match. objID and deployedType must not be null, because equals is called
		// on them.
		Vector visibleBps = new Vector();
	    IBreakpoint[] allBps = getBreakpointManager().getBreakpoints(modelIdentifier); 

	    for (int i = 0; i < allBps.length; i++) {
	      if (allBps[i] instanceof IWBIBreakpoint) {
	        IWBIBreakpoint bp = (IWBIBreakpoint)allBps[i];
	        // A breakpoint whose attributes cannot be read is skipped, so it is left out of the
	        // result and no error is raised.
	        try {
	        	 String bpObjID = bp.getObjectID();
				 if (objID.equals(bpObjID)) {

					 if (deployedType.equals(bp.getDeployedType())) {
						 visibleBps.add(bp);
					 }

	           }
	        } catch (CoreException e) {
	        }
	      }
	    }

	    // The result array is sized to the matches, so it has zero length when nothing matched.
	    return (IBreakpoint[])visibleBps.toArray(new IBreakpoint[visibleBps.size()]);
	  }
	
	/**
	 * Failures are logged and not rethrown, so callers can delete in a loop without handling
	 * errors.
	 */
	public static void removeBreakpoint(IBreakpoint breakpoint) {
		try
		{
			breakpoint.delete();
		}
		catch(Exception e)
		{
			WBIErrorUtils.log(e);
			logger.error(e);
		}
	}

	/**
	 * Each delete goes through removeBreakpoint, so one failure does not stop the rest. The list
	 * is cleared only when the loop finishes without an exception.
	 */
	public static void removeBreakpoints(List breakpoints) {
		try
		{
			for(int i = 0; i < breakpoints.size(); i++) {
				IBreakpoint breakpoint = (IBreakpoint) breakpoints.get(i);
				removeBreakpoint(breakpoint);
			}
			breakpoints.clear();
		}
		catch(Exception e)
		{
			WBIErrorUtils.log(e);
			logger.error(e);
		}
	}
	
	/**
	 * Same as the List version, except the caller's array is left unchanged.
	 */
	public static void removeBreakpoints(IBreakpoint[] breakpoints) {
		try
		{
			for(int i = 0; i < breakpoints.length; i++) {
				IBreakpoint breakpoint = (IBreakpoint) breakpoints[i];
				removeBreakpoint(breakpoint);
			}
		}
		catch(Exception e)
		{
			WBIErrorUtils.log(e);
			logger.error(e);
		}
	}
	
	public static void refreshBreakpointView() {

		// Viewer refresh must run on the UI thread, so it is posted to the display and runs later.
		// The Thread object is used only as a Runnable and is never started.
		Display.getDefault().asyncExec(
			new Thread() {
				@Override
				public void run() {
			IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows(); 
			// Only the first workbench window is looked at. If there is no window, no active page
			// or no Breakpoints view, nothing happens.
			if (windows.length > 0) {
				IWorkbenchWindow window = windows[0];
	
	
				IWorkbenchPage page = window.getActivePage();
	
				if (page != null) {
					IWorkbenchPart part = page.findView(IDebugUIConstants.ID_BREAKPOINT_VIEW);

	                if (part != null) {
						IDebugView view = (IDebugView)part.getAdapter(IDebugView.class);
						// Only a StructuredViewer is refreshed. Any other viewer type is left
						// alone.
						if (view != null && view.getViewer() instanceof StructuredViewer) {
		
							StructuredViewer viewer = (StructuredViewer)view.getViewer();
							viewer.refresh();
	
						}
					}
				}
			}
				}
			});
	}
}
