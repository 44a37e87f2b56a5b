package com.ibm.etools.mapping.wizards.proxy.tree;

import org.eclipse.core.resources.IProject;

/**
 * A proxy tree folder node of one message set; the nodes below it resolve their resources in its project.
 */
public interface IMSetFolderNode {
	IProject getProject();
}
