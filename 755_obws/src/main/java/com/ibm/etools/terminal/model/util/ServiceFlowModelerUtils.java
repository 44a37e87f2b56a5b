package com.ibm.etools.terminal.model.util;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Service flow project queries of the custom invoke generation. Written for the members callers use.
 * A custom invoke project carries the custom invoke nature; its custom invoke is the one whose
 * custombuilder (extension point com.ibm.etools.sfm.custominvokes) is on the project's build spec.
 */
public class ServiceFlowModelerUtils {

	private static final String CUSTOMINVOKE_NATURE = "com.ibm.etools.sfm.custominvoke"; //$NON-NLS-1$

	public static IProject[] getAllSFMProjectsFromWorkspace() throws CoreException {
		return com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils.getAllSFMProjectsFromWorkspace();
	}

	public static boolean isCustomInvokeProject(IProject p) throws CoreException {
		return p.isOpen() && p.getDescription().hasNature(CUSTOMINVOKE_NATURE);
	}

	/** The custominvokeId of the custombuilder on p's build spec, or null when there is none. */
	public static String getCustomInvokeIdFromProject(IProject p) throws CoreException {
		ICommand[] spec = p.getDescription().getBuildSpec();
		IConfigurationElement[] els = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.etools.sfm", "custominvokes"); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < els.length; i++) {
			if (!"custombuilder".equals(els[i].getName())) //$NON-NLS-1$
				continue;
			for (int j = 0; j < spec.length; j++) {
				if (spec[j].getBuilderName().equals(els[i].getAttribute("builderId"))) //$NON-NLS-1$
					return els[i].getAttribute("custominvokeId"); //$NON-NLS-1$
			}
		}
		return null;
	}
}
