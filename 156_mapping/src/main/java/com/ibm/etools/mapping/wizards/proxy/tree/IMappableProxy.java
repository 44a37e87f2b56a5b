package com.ibm.etools.mapping.wizards.proxy.tree;

import org.eclipse.core.resources.IProject;

/**
 * A proxy tree node that stands for something that can be added to a map; the wizards add a reference to
 * the workspace project that holds it.
 */
public interface IMappableProxy {
	IProject getWorkspaceProject();
}
