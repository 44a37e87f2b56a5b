/*
 * Rewrites a project's description on each build, moving it off an old nature id and builder id.
 * Natures are handled first: when both old and new are present the old entry is dropped, while a
 * lone old entry is renamed in place. The build spec is then scanned the same way, but a lone old
 * command becomes a validation builder command. Any CoreException is discarded.
 */
package com.ibm.etools.server.tools.internal;

import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class TransitionLinkBuilder extends IncrementalProjectBuilder {
	protected final static String OLD_BUILDER = "com.ibm.etools.server.tools.linkbuilder";
	protected final static String NEW_BUILDER = "com.ibm.etools.server.core.builder";
	
	protected final static String OLD_NATURE = "com.ibm.etools.server.tools.nature";
	protected final static String NEW_NATURE = "com.ibm.etools.server.core.nature";
	
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		try {
			int oIndex = -1, nIndex = -1;
			IProject project = getProject();
			// Only existing, open projects are migrated; others are left untouched.
			if (!project.exists() || !project.isOpen())
				return null;
			IProjectDescription desc = project.getDescription();
			String[] natures = desc.getNatureIds();
			for (int j = 0; j < natures.length; j++) {
				if (natures[j].equals(OLD_NATURE))
					oIndex = j;
				else if (natures[j].equals(NEW_NATURE))
					nIndex = j;
			}
			if (oIndex > -1 && nIndex > -1) {
				// old is present but new was already added
				String[] newNatures = new String[natures.length-1];
				if (oIndex == 0)
					System.arraycopy(natures, 1, newNatures, 0, natures.length-1);
				else if (oIndex == natures.length)
					System.arraycopy(natures, 0, newNatures, 0, natures.length-1);
				else {
					// For [A, old, B, new] with oIndex 1, this copies [A], then the 2 entries
					// after the old one, giving [A, B, new].
					System.arraycopy(natures, 0, newNatures, 0, oIndex);
					System.arraycopy(natures, oIndex+1, newNatures, oIndex, natures.length-oIndex-1);
				}
				desc.setNatureIds(newNatures);
			} else if (oIndex > -1) {
				// old is present, rename it
				natures[oIndex] = NEW_NATURE;
				desc.setNatureIds(natures);
			}
			// The indices are reused for the builder scan, so they must be reset or the nature
			// positions would be read as command positions.
			oIndex = -1;
			nIndex = -1;
			ICommand[] buildSpec = desc.getBuildSpec();
			for (int j = 0; j < buildSpec.length; j++) {
				String name = buildSpec[j].getBuilderName();
				if (name.equals(OLD_BUILDER))
					oIndex = j;
				else if (name.equals(NEW_BUILDER))
					nIndex = j;
			}
			if (oIndex > -1 && nIndex > -1) {
				// old is present but new was already added
				ICommand[] newcs = new ICommand[buildSpec.length-1];
				if (oIndex == 0)
					System.arraycopy(buildSpec, 1, newcs, 0, buildSpec.length-1);
				else if (oIndex == buildSpec.length)
					System.arraycopy(buildSpec, 0, newcs, 0, buildSpec.length-1);
				else {
					System.arraycopy(buildSpec, 0, newcs, 0, oIndex);
					System.arraycopy(buildSpec, oIndex+1, newcs, oIndex, buildSpec.length-oIndex-1);
				}
				desc.setBuildSpec(newcs);
			} else if (oIndex > -1) {
				// old is present, replace it
				ICommand command = desc.newCommand();
				// The lone old command is swapped for a fresh command named for the validation
				// builder, keeping its position in the spec.
				command.setBuilderName("com.ibm.etools.validation.validationbuilder");
				buildSpec[oIndex] = command;
				desc.setBuildSpec(buildSpec);
			}
			// The description is written back even when nothing changed, and passing null gives no
			// progress reporting.
			project.setDescription(desc, null);
		} catch (CoreException ce) {
			// ignore
		}
		// Null means no other projects are requested for delta tracking.
		return null;
	}
}
