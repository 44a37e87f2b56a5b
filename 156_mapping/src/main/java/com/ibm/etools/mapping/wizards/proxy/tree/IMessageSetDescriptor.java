package com.ibm.etools.mapping.wizards.proxy.tree;

import org.eclipse.core.resources.IProject;

/**
 * A message set offered in the mappable trees: its name and, for a workspace message set, its project.
 */
public interface IMessageSetDescriptor {
	String getMessageSetName();

	IProject getProject();
}
