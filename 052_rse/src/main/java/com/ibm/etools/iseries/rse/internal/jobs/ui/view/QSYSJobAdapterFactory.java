/*
 * Hands out one shared QSYSJobAdapter for every QSYSRemoteJob, under each of the listed adapter
 * types; any other object gets null.
 */
package com.ibm.etools.iseries.rse.internal.jobs.ui.view;

import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJob;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.rse.core.subsystems.ISystemDragDropAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Gives QSYS jobs their view adapter (QSYSJobAdapter), through the adapters extension point.
 * Written for this build, after the project's QSYSJobSubSystemAdapterFactory.
 */
public class QSYSJobAdapterFactory implements IAdapterFactory
{
	/**
	 * The adapter types registered for jobs, which getAdapterList returns as they are.
	 */
	private static final Class<?>[] TYPES = { ISystemViewElementAdapter.class, ISystemDragDropAdapter.class,
		ISystemRemoteElementAdapter.class, IPropertySource.class, IWorkbenchAdapter.class };
	private final QSYSJobAdapter adapter = new QSYSJobAdapter();

	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType)
	{
		if (!(adaptableObject instanceof QSYSRemoteJob))
			return null;
		// One adapter serves every job, so a property source request first points its input at
		// this job; property values are then read from the job asked for last.
		if (adapterType == IPropertySource.class)
			adapter.setPropertySourceInput(adaptableObject);
		return adapterType.cast(adapter);
	}

	public Class<?>[] getAdapterList()
	{
		return TYPES;
	}
}
