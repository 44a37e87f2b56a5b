package com.ibm.etools.sca.internal.ui.controls.common;

import com.ibm.etools.sca.internal.core.references.ProjectReferenceCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog that picks an artifact of another project: after it closes with OK it tells which
 * project references the choice needs, as a command that adds them to the source project.
 */
public interface IProjectReferenceDialogHandler {

	/** Opens the dialog; answers a Window return code (OK, CANCEL). */
	int open();

	Shell getShell();

	/** The command adding the project references the choice needs, or null when none is needed. */
	ProjectReferenceCommand getProjectReferenceCommand(IProject sourceProject);
}
