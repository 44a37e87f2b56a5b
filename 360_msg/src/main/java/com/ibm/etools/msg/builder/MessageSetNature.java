package com.ibm.etools.msg.builder;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class MessageSetNature implements IProjectNature, IMSGBuilderConstants {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected IProject fProject;

	public MessageSetNature() {
	}

	/**
	 * 
	 * @see org.eclipse.core.resources.IProjectNature#configure()
	 */
	public void configure() throws CoreException {
		// Configuring and deconfiguring both go through the helper with the same nature id that
		// getNature and hasNature use.
		BuilderExtensionHelper.eInstance.configureNature(fProject, MSG_SET_NATURE_ID);
	}

	/**
	 * 
	 * @see org.eclipse.core.resources.IProjectNature#deconfigure()
	 */
	public void deconfigure() throws CoreException {
		BuilderExtensionHelper.eInstance.deconfigureNature(fProject, MSG_SET_NATURE_ID);
	}

	/**
	 * 
	 * @see org.eclipse.core.resources.IProjectNature#getProject()
	 */
	public IProject getProject() {
		return fProject;
	}

	/**
	 * 
	 * @see org.eclipse.core.resources.IProjectNature#setProject(IProject)
	 */
	public void setProject(IProject project) {
		fProject = project;
	}

	/**
	 * Get a MSetNature instance of a given IProject.
	 * 
	 * @param IProject,
	 *            the project to get the nature from
	 * @return MSetNature
	 */
	public static MessageSetNature getNature(IProject project) {
		if (null != project) {
			try {
				// Returns null if the project lacks the nature, or if the lookup fails, for
				// instance when the project is closed.
				return (MessageSetNature) project.getNature(MSG_SET_NATURE_ID);
			} catch (CoreException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns true, if the IProject has the Message Set nature id.
	 * 
	 * @param project,
	 */
	public static boolean hasNature(IProject project) {
		return hasNature(project, MSG_SET_NATURE_ID);
	}

	/**
	 * 
	 * @param project,
	 *            IProject that has the "nature" passed in.
	 * @param nature,
	 *            String nature name.
	 * @return boolean
	 */
	public static boolean hasNature(IProject project, String nature) {
		if (null != project && null != nature) {
			try {
				// A lookup failure counts as "no nature".
				return project.hasNature(nature);
			} catch (CoreException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * 
	 * @param monitor,
	 *            IProgressMonitor may be null.
	 * @param project,
	 *            IProject.
	 * @throws CoreException
	 */
	public static void addProjectNatures(IProgressMonitor monitor, IProject project) throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();

		// Adding the nature twice does nothing, but the description is still written back.
		if (hasNature(project) == false) {
			// Make room for the new nature
			String[] newNatures = new String[natures.length + 1];
			System.arraycopy(natures, 0, newNatures, 0, natures.length);
			// This first set stores an array whose last slot is still null; the second set below,
			// after the slot is filled, is the one that counts.
			description.setNatureIds(newNatures);

			// Add the new nature
			newNatures[natures.length] = MSG_SET_NATURE_ID;
			description.setNatureIds(newNatures);
		}
		// Saves the description even when nothing changed; the monitor may be null.
		project.setDescription(description, monitor);
	}
}
