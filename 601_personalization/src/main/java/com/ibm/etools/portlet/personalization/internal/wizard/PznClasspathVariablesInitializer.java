package com.ibm.etools.portlet.personalization.internal.wizard;

import com.ibm.etools.portlet.personalization.PznPlugin;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Classpath variables initializer that points the plug-in directory variables
 * at the install location of this plug-in.
 * 
 */
public class PznClasspathVariablesInitializer extends ClasspathVariableInitializer {

	public PznClasspathVariablesInitializer() {
		super();
	}

	/**
	 * Initialize a specific classpath variable.
	 * 
	 * @param variable The variable to initialize.
	 * @see org.eclipse.jdt.core.ClasspathVariableInitializer#initialize(java.lang.String)
	 */
	public void initialize(String variable) {
		// Both variables resolve to the same path, the root of this plug-in's install location.
		final String PZN_PLUGIN_VARIABLE = "PZN_PLUGINDIR"; //$NON-NLS-1$
		final String WCM_PLUGIN_VARIABLE = "WCM_PLUGINDIR"; //$NON-NLS-1$

		if (!PZN_PLUGIN_VARIABLE.equals(variable) && !WCM_PLUGIN_VARIABLE.equals(variable))
			return;
			
		try {
			// toFileURL may extract the bundle to disk so that a file path exists; it throws
			// IOException if that fails.
			IPath path = new Path(FileLocator.toFileURL(FileLocator.find(PznPlugin.getDefault().getBundle(), new Path(""), null)).getPath().toString()); //$NON-NLS-1$
			JavaCore.setClasspathVariable(variable, path, null);
		} catch (JavaModelException e) {
			PznPlugin.getLogger().log(e);
		} catch (IOException e) {
			PznPlugin.getLogger().log(e);
		}
	}

}
