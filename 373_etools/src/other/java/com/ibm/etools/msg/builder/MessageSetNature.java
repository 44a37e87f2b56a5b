package com.ibm.etools.msg.builder;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The message set project nature.
 */
public class MessageSetNature implements IProjectNature, IMSGBuilderConstants {
	
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	protected IProject fProject;
	
	/**
	 * Configure this nature for its project.
	 */
	public void configure() throws CoreException {
		BuilderExtensionHelper.eInstance.configureNature(fProject, "com.ibm.etools.msg.validation.msetnature"); //$NON-NLS-1$
	}

	/**
	 * De-Configure this nature for its project.
	 */
	public void deconfigure() throws CoreException {
		BuilderExtensionHelper.eInstance.deconfigureNature(fProject, "com.ibm.etools.msg.validation.msetnature"); //$NON-NLS-1$
	}

	/**
	 * Return this nature's project.
	 */
	public IProject getProject() {
		return fProject;
	}

	/**
	 * Set this nature's project.
	 */
	public void setProject(IProject project) {
		fProject = project;
	}

	/**
	 * Return the MessageSetNature associated with <code>project</code>.
	 * null is returned if <code>project</code> is of a different nature.
	 */
	public static MessageSetNature getNature(IProject project) {
		if (null != project) {
			try {
				// A CoreException, for example on a closed project, is swallowed and reported as
				// null, the same as a project without this nature.
				return (MessageSetNature) project.getNature("com.ibm.etools.msg.validation.msetnature"); //$NON-NLS-1$
			} catch (CoreException ce) {
			}
		}
		return null;
	}
	
	/**
	 * Return whether <code>project</code> supports this nature.
	 */
	public static boolean hasNature(IProject project) {
		return hasNature(project, "com.ibm.etools.msg.validation.msetnature"); //$NON-NLS-1$
	}
	
	/**
	 * Return whether <code>project</code> supports the nature <code>natureId</code>.
	 */
	public static boolean hasNature(IProject project, String natureId) {
		if ((null != project) && (null != natureId)) {
			try {
				// Failures to query the project are treated as the nature being absent.
				return project.hasNature(natureId);
			} catch (CoreException ce) {
			}
		}
		return false;
	}

	/**
	 * Add this nature to a project.
	 */
	public static void addProjectNatures(IProgressMonitor monitor, IProject project) throws CoreException {

		IProjectDescription projectDescription = project.getDescription();
		String[] natures = projectDescription.getNatureIds();

		// This checks the project's current nature, not the description just read, so both must
		// agree for the nature to be added exactly once.
		if (!MessageSetNature.hasNature(project)) {
			// Add the nature.
			String[] newNatures = new String[natures.length + 1];
			System.arraycopy(natures, 0, newNatures, 0, natures.length);
			projectDescription.setNatureIds(newNatures);
			
			// The new array already holds the old ids, so filling the last slot and setting it
			// again yields the old natures plus this one; for two existing natures the result has
			// three.
			newNatures[natures.length] = "com.ibm.etools.msg.validation.msetnature"; //$NON-NLS-1$
			projectDescription.setNatureIds(newNatures);
		}
		// The description is written back even when nothing changed.
		project.setDescription(projectDescription, monitor);
	}

}
