/*
 * Stand-in for the stored procedure debugger's plug-in entry (the maker's debugger plug-in, not served): the
 * current stored procedure debug session's target, found among the workbench's launches.
 */
package com.ibm.debug.spd;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IDebugTarget;

public class StoredProcedureDebugger {
	/** The last launched stored procedure debug target that has not terminated, or null when there is none. */
	public static IDebugTarget getCurrentDebugTarget() {
		IDebugTarget[] targets = DebugPlugin.getDefault().getLaunchManager().getDebugTargets();
		for (int i = targets.length - 1; i >= 0; i--)
			if (targets[i] instanceof SPDDebugTarget && !targets[i].isTerminated())
				return targets[i];
		return null;
	}
}
