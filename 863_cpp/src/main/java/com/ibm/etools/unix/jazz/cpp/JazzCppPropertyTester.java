/*
 * Answers the Eclipse expression property "hasRemoteContext", true only when the receiver is an
 * IProject whose remote project manager lists at least one remote context; any other property or
 * receiver gives false.
 */
package com.ibm.etools.unix.jazz.cpp;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;

public class JazzCppPropertyTester extends PropertyTester {
	
	private static final String HAS_REMOTE_CONTEXT="hasRemoteContext"; //$NON-NLS-1$

	public JazzCppPropertyTester() {
	}

	/**
	 * The args and expectedValue are ignored, so the result never depends on the value the
	 * expression expects.
	 */
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (HAS_REMOTE_CONTEXT.equals(property) && receiver instanceof IProject) {
			IProject project = (IProject)receiver;
			IRemoteProjectManager mgr= ProjectsCorePlugin.getRemoteProjectManager(project);
			IRemoteContext[] remoteContexts= mgr.getRemoteContexts(project);
			if (remoteContexts.length > 0) {
				return true;
			}
		}
		return false;
	}
}
