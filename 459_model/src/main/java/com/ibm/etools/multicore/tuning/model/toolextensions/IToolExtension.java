package com.ibm.etools.multicore.tuning.model.toolextensions;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A tool (activity type) contributed to the tuning model: its description and the wizards, pages
 * and adapters it brings.
 */
public interface IToolExtension {

	String getId();

	String getName();

	String getDescription();

	ImageDescriptor getIcon();

	/** Orders the tools where they are offered (lower first). */
	int getPriority();

	/** Whether an activity of this tool can be a session's baseline. */
	boolean getCanBeBaseline();

	IToolWizard createNewActivityWizard() throws CoreException;

	IToolWizard createOptionsWizard() throws CoreException;

	IToolCollectionPage createCollectionPage() throws CoreException;

	/** The wizard page the tool adds to the new session wizard; null when it adds none. */
	IToolOptionalWizard createNewSessionWizard() throws CoreException;

	/** Shows the tool's collection options as properties; null when the tool has none. */
	ICollectionOptionPropertyAdapter createPropertyAdapter() throws CoreException;

	/** The wizard that schedules repeating runs of the tool; null when it has none. */
	IScheduleWizard createScheduleWizard() throws CoreException;

	List<IViewAdapter> getViewAdapters();
}
