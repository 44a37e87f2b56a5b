/*
 * Builds a temporary method-entry breakpoint on request, marks it as not persisted and hands it
 * straight to the given debug target.
 */
package com.ibm.etools.weblogic.server.debug;

import com.ibm.etools.weblogic.server.internal.Log;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jdt.debug.core.JDIDebugModel;

/**Breakpoint that stops on method entry.
 */
public class WeblogicMethodEntryBreakpoint extends WeblogicMethodBreakpoint {
	
	public WeblogicMethodEntryBreakpoint(String className, String methodName, String methodSignature) {
		super(className, methodName,methodSignature);
	}

	protected IBreakpoint setTemporaryBreakpoint(IResource resource, IDebugTarget debugTarget) {
		IBreakpoint breakpoint = null;
		try {
			// With a signature, the dedicated entry breakpoint is used; without one, a method
			// breakpoint with entry true, exit false, nativeOnly false. The -1 values stand for
			// the line number and character range, 0 means no hit count, and false means it is not
			// registered.
			if (fMethodSignature != null){
				breakpoint = JDIDebugModel.createMethodEntryBreakpoint(resource, fClassName, fMethodName, fMethodSignature, -1, -1, -1, 0, false, null);
			} else {
				breakpoint = JDIDebugModel.createMethodBreakpoint(resource, fClassName, fMethodName, fMethodSignature, true,false,false, -1, -1, -1, 0, false, null);
			}
			// Not registered or persisted, so the target must be told directly.
			breakpoint.setPersisted(false);
			debugTarget.breakpointAdded(breakpoint);
		}
		catch(DebugException e) {
			// Errors are only logged, so callers may get null.
			Log.major(e);
		} catch (CoreException e) {
			Log.major(e);
		}
		
		return breakpoint;
	}
}
