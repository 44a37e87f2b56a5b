package com.ibm.etools.mft.navigator.patterninstance.actions;

import com.ibm.etools.mft.navigator.resource.actions.ProjectSolutionPair;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Adds and removes project references: as an operation, for each pair to add the solution gets a
 * reference to the project, and for each pair to remove the solution's reference to the project is
 * dropped (the navigator's delete action removes the references to the projects it deletes).
 */
public class AddRemoveProjectReferencesOperation implements IRunnableWithProgress {

	private final ProjectSolutionPair[] fPairsToAdd;
	private final ProjectSolutionPair[] fPairsToRemove;

	/**
	 * @param pairsToAdd the references to add, or null
	 * @param pairsToRemove the references to remove, or null
	 */
	public AddRemoveProjectReferencesOperation(ProjectSolutionPair[] pairsToAdd, ProjectSolutionPair[] pairsToRemove) {
		fPairsToAdd = pairsToAdd == null ? new ProjectSolutionPair[0] : pairsToAdd;
		fPairsToRemove = pairsToRemove == null ? new ProjectSolutionPair[0] : pairsToRemove;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		monitor.beginTask("", fPairsToAdd.length + fPairsToRemove.length); //$NON-NLS-1$
		try {
			for (ProjectSolutionPair pair : fPairsToAdd) {
				if (monitor.isCanceled()) {
					throw new InterruptedException();
				}
				addProjectRef(new IProject[] { pair.getProject() }, pair.getSolution());
				monitor.worked(1);
			}
			for (ProjectSolutionPair pair : fPairsToRemove) {
				if (monitor.isCanceled()) {
					throw new InterruptedException();
				}
				removeProjectRef(pair.getProject(), pair.getSolution());
				monitor.worked(1);
			}
		} catch (IllegalStateException e) {
			throw new InvocationTargetException(e.getCause() == null ? e : e.getCause());
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		} finally {
			monitor.done();
		}
	}

	/** Drops the reference of the solution to the project, if it has one. */
	private static void removeProjectRef(IProject referencedProject, IProject solution) throws CoreException {
		if (referencedProject == null || solution == null || !solution.isOpen()) {
			return;
		}
		IProjectDescription description = solution.getDescription();
		List<IProject> all = new ArrayList<IProject>(Arrays.asList(description.getReferencedProjects()));
		if (all.remove(referencedProject)) {
			description.setReferencedProjects(all.toArray(new IProject[all.size()]));
			solution.setDescription(description, null);
		}
	}

	/**
	 * Adds the given projects to the references of a project. Projects it already references,
	 * and the project itself, are not added again.
	 * 
	 * @param referencedProjects the projects to reference
	 * @param project the project that gets the references
	 */
	public static void addProjectRef(IProject[] referencedProjects, IProject project) {
		if (referencedProjects == null || referencedProjects.length == 0 || project == null) {
			return;
		}
		try {
			IProjectDescription description = project.getDescription();
			List<IProject> all = new ArrayList<IProject>(Arrays.asList(description.getReferencedProjects()));
			boolean changed = false;
			for (IProject reference : referencedProjects) {
				if (reference != null && !reference.equals(project) && !all.contains(reference)) {
					all.add(reference);
					changed = true;
				}
			}
			if (changed) {
				description.setReferencedProjects(all.toArray(new IProject[all.size()]));
				project.setDescription(description, null);
			}
		} catch (CoreException e) {
			// The callers' hooks declare no checked exception; the failure reaches the wizard's
			// operation, which reports it.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
