/*
 * Builds a temporary breakpoint that fires on method exit, marks it as not persisted and adds it
 * directly to the given debug target.
 */
package com.ibm.etools.weblogic.server.debug;

import com.ibm.etools.weblogic.server.internal.Log;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jdt.debug.core.JDIDebugModel;

public class WeblogicMethodExitBreakpoint extends WeblogicMethodBreakpoint {
	
	public WeblogicMethodExitBreakpoint(String className, String methodName, String methodSignature) {
		super(className, methodName,methodSignature);
	}

	protected IBreakpoint setTemporaryBreakpoint(IResource resource, IDebugTarget debugTarget) {
		IBreakpoint breakpoint = null;
		try {
			// entry false, exit true, nativeOnly false; -1 values mean no line or character range,
			// 0 no hit count, false not registered.
			breakpoint = JDIDebugModel.createMethodBreakpoint(resource, fClassName, fMethodName, fMethodSignature, false,true,false, -1, -1, -1, 0, false, null);
			breakpoint.setPersisted(false);
			debugTarget.breakpointAdded(breakpoint);
		}
		catch(DebugException e) {
			// Logged only; the return is null if creation failed.
			Log.major(e);
		} catch (CoreException e) {
			Log.major(e);
		}

		return breakpoint;
	}
}
