/*
 * Static helpers for the WebLogic debugger: one maps a project path to its file in the publishable
 * web folder, and two read a variable from a stack frame by a slash-separated name path.
 */
package com.ibm.etools.weblogic.server.debug;

import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IVariable;

public class WeblogicUtils {

	/**
	 * Returns the workspace file that will be used when publishing a web resource
	 * for a given web module.
	 */
	public static IFile getPublishableWebResource(IProject project, IPath path) {
		J2EEWebNatureRuntime runtime= J2EEWebNatureRuntime.getRuntime(project);
		// Null when the project has no web nature runtime.
		if (runtime == null)
			return null;
		IContainer container= runtime.getRootPublishableFolder();
		return container.getFile(path);
	}
	
	/**
	 * Returns the value as a display string, or null when the variable is not found or cannot be
	 * read; read errors are logged.
	 */
	public static String getVariableString(IStackFrame frame, IPath pathToVariable) {
		String result= null;
		try {
			IVariable variable= getVariable(frame, pathToVariable);
			if (variable != null) {
				result= variable.getValue().getValueString();
			}
		} catch (DebugException de) {
			Log.major("Unable to retrieve the variable value.", de);
		}	
		return result;
	}
	
	/**
	 * Matches each segment against the variables at the current level and descends into the
	 * matching value's children. For "request/session/id", it finds "request" among the frame's
	 * variables, then "session" in its children, and returns "id".
	 */
	public static IVariable getVariable(IStackFrame frame, IPath pathToVariable) throws DebugException {
		IVariable variable= null;
		IVariable[] args= frame.getVariables();

		int segmentCount= pathToVariable.segmentCount();
		for (int i= 0; i < segmentCount; i++) {
			String varName= pathToVariable.segment(i);
			for (int j= 0; j < args.length; j++) {
				if (varName.equals(args[j].getName())) {
					if (i == segmentCount - 1) {
						variable= args[j];
					} else {
						args= args[j].getValue().getVariables();
					}
					break;
				}
			}
		}
		return variable;
	}
}
