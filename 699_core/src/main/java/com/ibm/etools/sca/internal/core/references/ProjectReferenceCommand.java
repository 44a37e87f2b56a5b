package com.ibm.etools.sca.internal.core.references;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Command for adding missing project references from a source project to target projects.
 *
 */
public abstract class ProjectReferenceCommand {

    protected IProject sourceProject;
    protected List<IProject> targetProjects;

    /**
     * Stores both arguments as given, with no null check and no copy, so later changes to the
     * caller's list are seen by subclasses.
     */
    public ProjectReferenceCommand(IProject sourceProject, List<IProject> targetProjects) {
        this.sourceProject = sourceProject;
        this.targetProjects = targetProjects;
    }

    /**
     * @return String containing the message description of the command.
     */
    public abstract String getMessage();

    /**
     * @return List of {@link IProject} objects whose references are missing.
     * @throws CoreException
     */
    public abstract List<IProject> getMissingProjectReferences() throws CoreException;

    /**
     * Execute method shall implement the command logic.
     */
    public abstract void execute();
}
