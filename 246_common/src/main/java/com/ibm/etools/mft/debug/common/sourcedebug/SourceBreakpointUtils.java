package com.ibm.etools.mft.debug.common.sourcedebug;

import com.ibm.etools.mft.debug.common.WBIDebugException;
import com.ibm.etools.mft.debug.common.WBIDebugUtils;
import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.breakpoint.WBIBreakpointUtils;
import com.ibm.etools.mft.debug.common.resource.WBITypeTable;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IThread;

public class SourceBreakpointUtils {
	
	static Logger logger = Logger.getLogger(SourceBreakpointUtils.class);
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5724-I66\n(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
		
	// returns an array of SourceLineBreakpoint matching the specified parameters
	
	public static IBreakpoint[] getSourceLineBreakpoints(IResource resource, String deployedType, int lineNumber, String sourceType)
	{	// look through all source breakpoints, looking for "matches"
		Vector sourceLineBreakpoints = new Vector();
		
		// Only breakpoints registered under the source model identifier are searched.
		IBreakpoint[] srcBreakpoints = WBIBreakpointUtils.getBreakpoints("com.ibm.etools.mft.debug.common.source");
		
		for (int i = 0; i < srcBreakpoints.length; i++)
		{
			// Other source breakpoint kinds, such as method breakpoints, are skipped here.
			if (srcBreakpoints[i] instanceof SourceLineBreakpoint)
			{
				SourceLineBreakpoint srcLineBP = (SourceLineBreakpoint)srcBreakpoints[i];
				
				IMarker resMarker = srcLineBP.getMarker();
				// A CoreException on one breakpoint is logged and that breakpoint skipped; the
				// scan goes on.
				try
				{
					// Now we check for 1) the containing resource, 2) the object id,
					// 3) the specified line number, and 4) the source type
					if (resMarker.getResource().equals(resource) &&
						srcLineBP.getObjectID().equals(deployedType) &&
			    		srcLineBP.getLineNumberInObject() == lineNumber &&
			    		srcLineBP.getSourceType().equals(sourceType))
						sourceLineBreakpoints.add(srcLineBP);
				}
				catch (CoreException ce)
				{
					WBIErrorUtils.log(ce);
					logger.error(ce);
				}
			}
		}
		// Empty array, never null, when nothing matches.
		return ((IBreakpoint[])(sourceLineBreakpoints.toArray(new IBreakpoint[sourceLineBreakpoints.size()])));
	}
	
	/**
	 * 
	 * Adds a method entry breakpoint on the target for the matching source info,
	 * unless it is already installed. Returns false if no matching source info exists.
	 */
	public static boolean addMethodBreakpoint(String model, String deployedType, IThread thread, String engineID , String objectID, String sourceType) {
		// A thread key already known to the controller is reused; otherwise one is computed from
		// the type and thread.
		String threadKey = SourceDebugController.getDefault().getThreadKey(thread);
		if (threadKey == null)
			threadKey = WBIDebugUtils.computeThreadKey(deployedType, thread);
		WBISourceInfo sourceInfo = (WBISourceInfo)WBISourceTable.getDefault().getSourceInfo(model, deployedType, engineID, objectID, sourceType);
		// False only when no source info is registered; every other path reports true.
		if (sourceInfo == null) {
			return false;
		}
		
		// Returns without installing a duplicate entry breakpoint.
		if (sourceInfo.isEntryBreakpointInstalled()) {
			return true; 
		}
		// remove the thread key from the lookup table once the method breakpoint is added, so that
		// the breakpoint can be set again next time.
		SourceDebugController.getDefault().addMethodEntryBpOnTarget(model, deployedType, threadKey, engineID, objectID, sourceInfo, sourceType);
		// Must come after the install: dropping the key lets the breakpoint be set again on a
		// later call.
		SourceDebugController.getDefault().removeThread(threadKey);
		return true;
	}
	
	public static void installSourceBreakpoints(String model, String deployedType, String engineID, String objectID, String sourceType) {
		IBreakpoint[] srcBreakpoints = WBIBreakpointUtils.getBreakpoints("com.ibm.etools.mft.debug.common.source");
		
		// iterate through all breakpoints, try to find the matching one
		for (int i = 0; i < srcBreakpoints.length; i++)
		{
			if (srcBreakpoints[i] instanceof SourceLineBreakpoint)
			{
				try
				{
					//install only those line breakpoints which belong to the same parent.
					SourceLineBreakpoint srcLineBkpt = (SourceLineBreakpoint)srcBreakpoints[i];
					String parent = srcLineBkpt.getDeployedType();
					String objectName = srcLineBkpt.getObjectID();
					String bkptSourceType = srcLineBkpt.getSourceType();
					// The breakpoint's deployed type is compared with engineID, not with
					// deployedType; deployedType is only passed on to the controller.
					if(parent.equals(engineID) && 
						objectName.equals(objectID) &&
						bkptSourceType.equals(sourceType))
					{
						SourceDebugController.getDefault().installSourceBreakpoint(model, deployedType, srcLineBkpt);
					}
				}
				catch (CoreException ce)
				{
					WBIErrorUtils.log(ce);
					logger.error(ce);
				}
			}
		}
	}
	
	// remove all breakpoints created by the source debug model
	public static void uninstallSourceBreakpoints(String model) {
		IBreakpoint[] srcBreakpoints = WBIBreakpointUtils.getBreakpoints("com.ibm.etools.mft.debug.common.source");
		
		for (int i = 0; i < srcBreakpoints.length; i++)
		{
			// Cast without a check, so every breakpoint under the source identifier must implement
			// ISourceBreakpoint.
			ISourceBreakpoint srcBP = (ISourceBreakpoint)srcBreakpoints[i];
			SourceDebugController.getDefault().uninstallSourceBreakpoint(model, srcBP);
		}
	}
	
	// remove all method breakpoints created by this source debug model
	public static void uninstallSourceMethodBreakpoints(String model) {
		List srcRealBPs= SourceDebugController.getDefault().getRealBreakpointForEngine(model);
		
		for (int i = 0; i < srcRealBPs.size(); i++)
		{
			ISourceBreakpoint srcBP = (ISourceBreakpoint)srcRealBPs.get(i);
			// only method breakpoints are removed here; line breakpoints are kept
			if (srcBP instanceof SourceMethodBreakpoint) {
				SourceDebugController.getDefault().uninstallSourceMethodBreakpoint(model, srcBP);
			}
		}
	}
	
	/**
	 * Uninstalls the source and method breakpoints for the given model and removes
	 * its type resources and source infos.
	 */
	public static void prepareToDisconnect(String model) {
		// Breakpoints are removed before the type and source tables are cleared; a
		// WBIDebugException stops the remaining steps and is only logged.
		try {
			uninstallSourceBreakpoints(model);
			uninstallSourceMethodBreakpoints(model);
			//remove all the resources and source infos associated with the model.
			WBITypeTable.getDefault().removeAllTypeRes(model);
			WBISourceTable.getDefault().removeAllSourceInfoForEngineID(model);
		} catch (WBIDebugException e) {
			WBIErrorUtils.log(e);
			logger.error(e);
		}
	}
}
