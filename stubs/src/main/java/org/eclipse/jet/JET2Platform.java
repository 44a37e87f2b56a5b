/*
 * Stand-in for the JET transformation engine (org.eclipse.jet, EMF Model-to-Text), which no
 * registry serves. No JET transformation is installed here, so running one reports that it is
 * missing. Only the members the project calls are present.
 */
package org.eclipse.jet;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class JET2Platform {
	public static final String PLUGIN_ID = "org.eclipse.jet"; //$NON-NLS-1$

	/**
	 * Runs the JET transformation with that id on the model.
	 * @return an error status naming the transformation, as none is installed
	 */
	public static IStatus runTransformOnObject(String transformId, Object model, Map arguments, IProgressMonitor monitor) {
		return new Status(IStatus.ERROR, PLUGIN_ID, "JET transformation " + transformId + " is not installed"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Runs the JET transformation with that id on the model, without arguments.
	 * @return an error status naming the transformation, as none is installed
	 */
	public static IStatus runTransformOnObject(String transformId, Object model, IProgressMonitor monitor) {
		return runTransformOnObject(transformId, model, null, monitor);
	}

	/**
	 * Runs the JET transformation with that id in the context.
	 * @return an error status naming the transformation, as none is installed
	 */
	public static IStatus runTransform(String transformId, JET2Context context, IProgressMonitor monitor) {
		return runTransformOnObject(transformId, context == null ? null : context.getSource(), null, monitor);
	}
}
