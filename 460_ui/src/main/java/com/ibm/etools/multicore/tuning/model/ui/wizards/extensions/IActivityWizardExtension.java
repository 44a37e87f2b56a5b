/*
 * Describes what a tool contributes to activity wizards: an identifier, an icon, boolean
 * capability queries, and factories for wizards, a collection page, a property adapter and a
 * schedule wizard.
 */
package com.ibm.etools.multicore.tuning.model.ui.wizards.extensions;

import com.ibm.etools.multicore.tuning.model.Session;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The activity wizard extension.
 */
public interface IActivityWizardExtension {

	public String getToolID();

	public ImageDescriptor getIcon();

	public boolean hasScheduleWizard();

	public boolean hasPropertyAdapter();

	/**
	 * These two queries take the session, so an implementation's answer can differ from one
	 * session to another.
	 */
	public boolean hasPagesInActivityWizard(Session session);

	public boolean hasPagesInOptionsWizard(Session session);

	/**
	 * Every factory here declares CoreException, so callers must handle a failed creation.
	 */
	public IActivityWizard createNewActivityWizard() throws CoreException;

	public IActivityWizard createOptionsWizard() throws CoreException;

	public IToolCollectionPage createCollectionPage() throws CoreException;

	public ICollectionOptionPropertyAdapter createPropertyAdapter() throws CoreException;

	public IScheduleWizard createScheduleWizard() throws CoreException;
}
