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
 * Initializes the COMMON_CLASSES_HOME java build path variable from the
 * product common classes path.
 */
public class CommonClassesHomeInitializer extends ClasspathVariableInitializer implements IJCNConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp 2002, 2015 - All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp.";   //$NON-NLS-1$
	
	private IProgressMonitor ivMonitor;
	
	protected IProgressMonitor getMonitor() {
		// ivMonitor is never assigned here, so every call currently hands back a fresh no-op
		// monitor rather than null.
		if (ivMonitor == null) return new NullProgressMonitor();
		return ivMonitor;
	}
	
	/**
	 * Try to re-initialize the COMMON_CLASSES_HOME variable.
	 * Failures are ignored.
	 */
	public void initialize(String variable) {
		try {
			// Any failure, including a null path, leaves COMMON_CLASSES_HOME unset without
			// reporting it, because the catch below swallows every Exception.
			resetCommonClassesHomeVariable();
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Retrieves the product common classes path and sets the
	 * COMMON_CLASSES_HOME variable to it.
	 */
	private void resetCommonClassesHomeVariable() throws CoreException, IOException {
		String productCommonClassesPath = JCNUtil.getProductCommonClassesPath();
		
		// Builds a path from the product common classes path and binds it to COMMON_CLASSES_HOME,
		// the same name declared in IJCNConstants.
		JavaCore.setClasspathVariable(COMMON_CLASSES_HOME, new Path(productCommonClassesPath), getMonitor());
	}
}
