/*
 * Project nature that adds or removes the message node builder in a project's build spec.
 * setProject must be called before configure or deconfigure, because both read the project field.
 * configure inserts the builder at the front only when it is not already present. deconfigure
 * removes the first entry with that builder name.
 */
package com.ibm.etools.mft.node.builder;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

public class MessageNodeNature implements IProjectNature {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected IProject project;
	public static final String NATURE_ID = "com.ibm.etools.mft.node.messageNodeNature";

	public final static String CATEGORY_QNAME = "category";

	public void configure() throws CoreException {

		IProjectDescription description = project.getDescription();
		boolean configured = false;
		ICommand[] commands = description.getBuildSpec();

		for (int i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals("com.ibm.etools.mft.node.msgnodebuilder")) {
				configured = true;
				break;
			}
		}

		if (!configured) {
			ICommand command = description.newCommand();
			command.setBuilderName("com.ibm.etools.mft.node.msgnodebuilder");

			// The array is one slot larger: the new builder goes at index 0 and the old commands
			// shift to indexes 1 through n.
			ICommand[] newCommands = new ICommand[commands.length + 1];

			// Put the builder first, followed by the existing commands
			newCommands[0] = command;
			System.arraycopy(commands, 0, newCommands, 1, commands.length);

			// Set the new commands to the description
			description.setBuildSpec(newCommands);
			// Edits to the description take effect only once it is set back on the project; null
			// means no progress monitor.
			project.setDescription(description, null);

		}
	}

	public void deconfigure() throws CoreException {

		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		boolean found = false;
		int i;

		for (i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals("com.ibm.etools.mft.node.msgnodebuilder")) {
				found = true;
				break;
			}
		}
		if (found) {
			// Worked example: commands [A, B, C] with the builder at i = 1 gives newSize 2. A is
			// copied into slot 0, newSize drops to 1, then C is copied into slot 1.
			int newSize = commands.length - 1;
			ICommand[] newCommands = new ICommand[newSize];

			if (i > 0) {
				System.arraycopy(commands, 0, newCommands, 0, i);
				newSize -= i;
			}

			// When the builder was last, i equals newCommands.length, so nothing follows it and
			// this copy is skipped.
			if (i < newCommands.length) {
				System.arraycopy(commands, i + 1, newCommands, i, newSize);
			}

			description.setBuildSpec(newCommands);
			project.setDescription(description, null);
		}
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject value) {
		project = value;
	}
}
