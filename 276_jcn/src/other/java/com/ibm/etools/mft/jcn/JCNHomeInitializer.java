package com.ibm.etools.mft.jcn;

import com.ibm.etools.mft.jcn.util.JCNUtil;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;

/**
 * Initializes the JCN_HOME java build path variable from the JCN plug-in
 * file path.
 */
public class JCNHomeInitializer extends ClasspathVariableInitializer implements IJCNConstants {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp 2002, 2015 - All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp.";   //$NON-NLS-1$
	
	private IProgressMonitor ivMonitor;
	
	protected IProgressMonitor getMonitor() {
		// ivMonitor is never assigned here, so a new no-op monitor is returned on each call.
		if (ivMonitor == null) return new NullProgressMonitor();
		return ivMonitor;
	}
	
	/**
	 * Try to re-initialize the JCN_HOME variable.
	 * Failures are ignored.
	 */
	public void initialize(String variable) {
		try {
			// The catch below swallows every Exception, so if the plug-in path cannot be found,
			// JCN_HOME stays unset without any report.
			resetJCNHomeVariable();
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Retrieves the JCN plug-in file path and sets the JCN_HOME
	 * variable to it.
	 */
	private void resetJCNHomeVariable() throws CoreException, IOException {
		String jcnPluginFilePath = JCNUtil.getJCNPluginFilePath();
		
		// The variable name comes from IJCNConstants.JCN_HOME; it points at the JCN plug-in file
		// location.
		JavaCore.setClasspathVariable(JCN_HOME, new Path(jcnPluginFilePath), getMonitor());
	}
}
