package com.ibm.etools.systems.model;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * An entry of the Remote Systems view that prompts the user when run (such as "New Connection...");
 * running it answers the objects it made.
 */
public interface ISystemPromptableObject {

	public String getText();

	public String getType();

	public ImageDescriptor getImageDescriptor();

	public Object getParent();

	public Object[] run(Shell shell);
}
