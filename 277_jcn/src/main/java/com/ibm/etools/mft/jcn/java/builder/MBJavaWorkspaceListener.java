package com.ibm.etools.mft.jcn.java.builder;

import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.jcn.util.JarFileHelper;

import java.io.File;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * This class listens for workspace changes to keep the MBJavaBuilder after the JDT Java Builder
 * and to delete the built jar of deleted projects.
 */
public class MBJavaWorkspaceListener implements IResourceChangeListener, IJCNBuilderConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		int type = event.getType();
		switch (type) {
			case IResourceChangeEvent.PRE_AUTO_BUILD :
				doPreAutoBuild(event);
				break;
			case IResourceChangeEvent.PRE_DELETE :
				// For PRE_DELETE the event resource is the project being deleted; the jar is
				// deleted before the project goes away.
				IProject project = (IProject) event.getResource();
				doDeleteProject(project);
				break;
			default :
				break;
		}
	}

	/**
	 * Deletes jar in JCN build directory, if exists, for the deleted project.
	 * @param project
	 */
	private void doDeleteProject(IProject project) {
		String filePath = JarFileHelper.getInstance().getJarDestinationFilePath(project);
		// The result of File.delete() is ignored, so a jar that is missing or locked is left
		// without any error.
		new File(filePath).delete();
	}

	/**
	 * Move MBJavaBuilder after JDT Java Builder if necessary.
	 * @param event
	 */
	private void doPreAutoBuild(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		IResourceDelta[] projectsDelta = delta.getAffectedChildren();
		for (int i = 0; i < projectsDelta.length; i++) {
			IResourceDelta projectDelta = projectsDelta[i];
			IProject project = (IProject) projectDelta.getResource();
			// Only projects that have just been opened or closed and are now open are checked, so
			// the build spec is not rewritten on every build.
			if (((projectDelta.getFlags() & IResourceDelta.OPEN) != 0) && (project.isOpen())) {
				checkBuilders(project);
			}
		}
	}

	private void checkBuilders(IProject project) {
		try {
			IProjectDescription desc = project.getDescription();
			ICommand[] commands = desc.getBuildSpec();
			int mbJavaBuilderIdx = findBuilder(JCN_BUILDER_ID, commands);
			// The MB builder must run after the JDT builder so that the compiled class files exist
			// when it records symbols and creates the jar.
			int jdtJavaBuilderIdx = findBuilder("org.eclipse.jdt.core.javabuilder", commands);
			// If MB Java Builder and JDT Java Builder are present and MB Java Builder is before JDT Java Builder.
			if ((mbJavaBuilderIdx != -1) && (jdtJavaBuilderIdx != -1) && (mbJavaBuilderIdx < jdtJavaBuilderIdx)) {
				// Writing the build spec back happens only when the order has actually changed,
				// which avoids needless description updates.
				putBuilderAfter(desc, mbJavaBuilderIdx, jdtJavaBuilderIdx);
				// Apply the build spec modifications
				project.setDescription(desc, new NullProgressMonitor());
			}
		} catch (CoreException e) {
			//Log the error
			Trace.trace("Error configuring builders for project " + project.getName(), e);
		}
	}

	private int findBuilder(String builderID, ICommand[] commands) {
		for (int i = 0; i < commands.length; i++) {
			ICommand command = commands[i];
			// Returns the first match; with duplicate entries only the first occurrence is used.
			if (command.getBuilderName().equals(builderID))
				return i;
		}

		return -1;
	}

	/**
	 * Requires idxSrc < idxDest. Moves the entry at idxSrc to idxDest and shifts the ones between
	 * down by one; for example [MB, A, JDT, B] with 0 and 2 gives [A, JDT, MB, B].
	 */
	private void putBuilderAfter(IProjectDescription desc, int idxSrc, int idxDest) throws CoreException {
		ICommand[] commands = desc.getBuildSpec();
		ICommand[] newCommands = new ICommand[commands.length];
		// Fill the head of the commands array
		for (int i = 0; i < idxSrc; i++) {
			newCommands[i] = commands[i];
		}
		// Shift all commands from the source to the destination index (>).
		for (int i = idxSrc; i < idxDest; i++) {
			// Reads index i+1 up to idxDest, which stays in range because idxDest <
			// commands.length.
			newCommands[i] = commands[i + 1];
		}
		// Now put the source command after the destination command
		newCommands[idxDest] = commands[idxSrc];
		// Fill the tail of the commands array from the position idxDest + 1
		for (int i = (idxDest + 1); i < commands.length; i++) {
			newCommands[i] = commands[i];
		}
		desc.setBuildSpec(newCommands);
	}
}
