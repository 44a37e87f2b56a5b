/*
 * Puts the links builder command into an Eclipse project's build spec, directly ahead of the
 * validation builder when one is present and otherwise through ProjectUtilities.addToBuildSpec.
 * When run as a data model operation, execute reads the facet project name and calls
 * replaceExistingStaleLinksBuilder. That method swaps a legacy builder ID for the current one,
 * drops the legacy entry when both IDs exist, or inserts the command when neither does. Changes
 * take effect only when the edited description is written back through setDescription.
 */
package com.ibm.etools.linksmanagement;

import com.ibm.etools.linksmanagement.nls.ResourceHandler;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class LinksBuilderOperation extends AbstractDataModelOperation {

	/**
	 * Public entry point: a null project is ignored, and exceptions are logged instead of thrown.
	 */
	public static void addToBuildSpec(IProject proj) {
		if (proj == null) {
			return;
		}
		try {
			LinksBuilderOperation.addToBuildSpecInProperOrder(proj);
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	/**
	 * Leaves the spec unchanged as soon as the links builder is seen, so it never adds a
	 * duplicate.
	 */
	private static void addToBuildSpecInProperOrder(IProject proj) {
		try {
			int index = 0;
			if (proj != null) {
				IProjectDescription description = proj.getDescription();
				ICommand commands[] = description.getBuildSpec();
				boolean found = false;
				for (int j = 0; j < commands.length; ++j) {
					ICommand c = commands[j];
					String name = c.getBuilderName();
					if (name.equals("org.eclipse.wst.validation.validationbuilder")) { //$NON-NLS-1$
						// The loop keeps running after a match, so index ends at the last
						// validation builder in the spec.
						index = j;
						found = true;
					}
					if (name.equals("com.ibm.etools.links.management.linksbuilder")) { //$NON-NLS-1$
						return;
					}
				}
				if (!found) {
					ProjectUtilities.addToBuildSpec("com.ibm.etools.links.management.linksbuilder", proj); //$NON-NLS-1$
					return;
				}
				ICommand command = description.newCommand();
				command.setBuilderName("com.ibm.etools.links.management.linksbuilder"); //$NON-NLS-1$

				// Example: with [A, V, B] and V at index 1, A is copied, L goes to slot 1, and V,
				// B shift to slots 2 and 3, giving [A, L, V, B].
				ICommand newCommands[] = new ICommand[commands.length + 1];

				// Insert it at the validation builder's position, ahead of it.
				System.arraycopy(commands, 0, newCommands, 0, index);
				newCommands[index] = command;
				System.arraycopy(commands, index, newCommands, index + 1, commands.length - index);

				description.setBuildSpec(newCommands);
				// Without this write-back the edited description is never applied to the project.
				proj.setDescription(description, null);
			}
		} catch (Exception e) {
			try {
				// If the ordered insert fails for any reason, the plain add is tried once, and its
				// own failure is swallowed.
				ProjectUtilities.addToBuildSpec("com.ibm.etools.links.management.linksbuilder", proj); //$NON-NLS-1$
			} catch (Exception e1) {
				// ignore
			}
		}
	}

	public static void replaceExistingStaleLinksBuilder(IProject proj, IProgressMonitor progressMonitor) {
		try {
			int newIdIndex = -1;
			int oldIdIndex = -1;
			// Missing or closed projects are left untouched, because their description cannot be
			// edited.
			if (proj.exists() && proj.isOpen()) {
				IProjectDescription description = proj.getDescription();
				ICommand commands[] = description.getBuildSpec();
				boolean found = false;
				int index = 0;
				for (int j = 0; j < commands.length; ++j) {
					ICommand c = commands[j];
					String name = c.getBuilderName();
					// Check for oldIds
					if (name.equals("com.ibm.etools.webtools.webappbuilder") || //$NON-NLS-1$
							name.equals("com.ibm.etools.links.management.webappbuilder2") || //$NON-NLS-1$
							name.equals("com.ibm.etools.webtools.additions.linksbuilder")) { //$NON-NLS-1$
						// If several legacy IDs appear, only the last index is kept, so one legacy
						// entry is handled per call.
						oldIdIndex = j;
					} else if (name.equals("com.ibm.etools.links.management.linksbuilder")) { //$NON-NLS-1$
						newIdIndex = j;
					} else if (name.equals("org.eclipse.wst.validation.validationbuilder")) { //$NON-NLS-1$
						index = j;
						found = true;
					}
				}
				// Check for oldId that also occurs with a newId
				if (oldIdIndex > -1 && newIdIndex > -1) {
					// Both IDs present: the legacy entry is removed. For example, [A, O, L] with O
					// at 1 becomes [A, L], and [O, L, V] becomes [L, V].
					ICommand[] newCommands = new ICommand[commands.length - 1];
					if (oldIdIndex == 0) {
						System.arraycopy(commands, 1, newCommands, 0, commands.length - 1);
					} else if (oldIdIndex == (commands.length - 1)) {
						System.arraycopy(commands, 0, newCommands, 0, commands.length - 1);
					} else {
						System.arraycopy(commands, 0, newCommands, 0, oldIdIndex);
						System.arraycopy(commands, oldIdIndex + 1, newCommands, oldIdIndex, commands.length - oldIdIndex - 1);
					}
					description.setBuildSpec(newCommands);
					proj.setDescription(description, null);
				} else if (oldIdIndex > -1) {
					// Only the legacy ID is present: it is replaced in place, so the builder keeps
					// its position in the order.
					ICommand command = description.newCommand();
					command.setBuilderName("com.ibm.etools.links.management.linksbuilder"); //$NON-NLS-1$
					commands[oldIdIndex] = command;
					description.setBuildSpec(commands);
					proj.setDescription(description, null);
				} else if (newIdIndex == -1) {
					if (!found) {
						ProjectUtilities.addToBuildSpec("com.ibm.etools.links.management.linksbuilder", proj); //$NON-NLS-1$
						return;
					}
					ICommand command = description.newCommand();
					command.setBuilderName("com.ibm.etools.links.management.linksbuilder"); //$NON-NLS-1$

					ICommand[] newCommands = new ICommand[commands.length + 1];

					// Insert it at the validation builder's position, ahead of it.
					System.arraycopy(commands, 0, newCommands, 0, index);
					newCommands[index] = command;
					System.arraycopy(commands, index, newCommands, index + 1, commands.length - index);

					description.setBuildSpec(newCommands);
					proj.setDescription(description, null);
				}
			}
		} catch (CoreException e) {
		}
	}

	public LinksBuilderOperation() {
		super();
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = OK_STATUS;

		String projName = (String) model.getProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"); //$NON-NLS-1$
		// getProject returns a handle whether or not the project exists; existence is checked in
		// replaceExistingStaleLinksBuilder.
		IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);

		if (proj != null) {
			try {
				LinksBuilderOperation.replaceExistingStaleLinksBuilder(proj, monitor);
			} catch (Exception e) {
				Logger.logException(e);
				// The status carries the builder ID as its plugin ID, along with the caught
				// exception.
				status = new Status(IStatus.ERROR, "com.ibm.etools.links.management.linksbuilder", IStatus.ERROR, ResourceHandler.LinksBuilderOperation_0, e); //$NON-NLS-1$
			}
		}
		return status;
	}

	public String getLabel() {
		return ResourceHandler.LinksBuilderOperation_1;
	}

	/**
	 * No redo status is produced; null is returned, and undo below does the same.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}
}
