/*
 * Migrates an open project's description from an old server nature and builder to a new nature. On
 * each build it scans the nature ids: if both old and new are present it drops the old entry, and
 * if only the old one is present it renames that entry in place. It then removes an old builder
 * command from the build spec and writes the description back to the project. It returns null on
 * every path, so it asks for no deltas of other projects.
 */
package com.ibm.etools.server.core.internal.migration;

import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Replaces the old server nature with the new one and removes the old builder.
 */
public class TransitionLinkBuilder extends IncrementalProjectBuilder {
	protected static final String OLD_BUILDER = "com.ibm.etools.server.core.builder";
	protected static final String OLD_NATURE = "com.ibm.etools.server.core.nature";
	protected static final String NEW_NATURE = "com.ibm.wtp.server.core.nature";

	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
			throws CoreException {
		
		try {
			int newNatureIndex = -1;
			int oldNatureIndex = -1;
			IProject project = getProject();
			// A project that does not exist or is closed is left untouched.
			if (!project.exists() || !project.isOpen())
				return null;

			IProjectDescription desc = project.getDescription();
			String[] natureIds = desc.getNatureIds();
			for (int i=0;i<natureIds.length;i++) { 
				if (natureIds[i].equals(OLD_NATURE))
					oldNatureIndex = i;
				else if (natureIds[i].equals(NEW_NATURE))
					newNatureIndex = i;
			}
			
			// Example: natures {A, old, new} with old at index 1 copy A, then new, giving {A,
			// new}, so only the duplicate old entry goes.
			if (oldNatureIndex>-1 && newNatureIndex > -1) {
				// both natures present; drop the old one
				String[] newNatureIds = new String[natureIds.length-1];
				if (oldNatureIndex == 0)
					System.arraycopy(natureIds, 1, newNatureIds, 0,  natureIds.length-1);
				else if( oldNatureIndex == natureIds.length)
					System.arraycopy(natureIds, 0, newNatureIds, 0,  natureIds.length-1);
				else {
					System.arraycopy(natureIds, 0, newNatureIds, 0, oldNatureIndex);
					System.arraycopy(natureIds, oldNatureIndex+1, newNatureIds, oldNatureIndex,
						 natureIds.length - oldNatureIndex-1);
				}
				desc.setNatureIds(newNatureIds);
				
			}
			else if (oldNatureIndex > -1) {
				// patch the NatureId
				natureIds[oldNatureIndex] = NEW_NATURE;
				desc.setNatureIds(natureIds);
			}

			
            // The same index variable is reset and reused to locate the old builder command in the
            // build spec.
            oldNatureIndex = -1;
			ICommand[] commands = desc.getBuildSpec();
			for (int i=0;i<commands.length;i++) {
				if (commands[i].getBuilderName().equals(OLD_BUILDER)) 
					oldNatureIndex = i;
			}
			if( oldNatureIndex > -1) {
				ICommand[] newCommands = new ICommand[commands.length-1];
				if (oldNatureIndex == 0) {
					System.arraycopy(commands, 1, newCommands, 0,  commands.length-1);
				}
				else if( oldNatureIndex == commands.length) {
					System.arraycopy(commands, 0, newCommands, 0,  commands.length-1);
				}
				else {
					System.arraycopy(commands, 0, newCommands, 0, oldNatureIndex);
					System.arraycopy(commands, oldNatureIndex+1, newCommands, oldNatureIndex,  
						commands.length - oldNatureIndex-1);
				}
				desc.setBuildSpec(newCommands);		
			}
			// Nature and build-spec changes are written back in one call; a null monitor means no
			// progress is reported.
			project.setDescription(desc, null);
			return null;
		}
		catch (CoreException ce) {};
		// Reached when a CoreException from reading or writing the description is caught; the
		// builder still returns null.
		return null;
	}

}
