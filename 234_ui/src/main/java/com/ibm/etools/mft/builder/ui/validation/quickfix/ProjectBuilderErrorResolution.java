/*
 * A quick fix for project builder error markers: it reconfigures the marker's project through
 * NatureConfiguration, then deletes the marker.
 */
package com.ibm.etools.mft.builder.ui.validation.quickfix;

import com.ibm.etools.mft.builder.NatureConfiguration;
import com.ibm.etools.mft.builder.ui.BuilderUiMessages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;

public class ProjectBuilderErrorResolution implements IMarkerResolution
{

	@Override
	public String getLabel()
	{
		return BuilderUiMessages.getString("Project_Builder_Error_Fix_Description"); //$NON-NLS-1$
	}

	@Override
	public void run(IMarker iMarker)
	{
		IResource res = iMarker.getResource();
		// If the resource or its project is not accessible, such as a closed project, the fix
		// returns at once and the marker stays.
		if (!res.isAccessible())
			return;
		IProject proj = res.getProject();
		if (proj == null || !proj.isAccessible())
			return;

		// reconfigure the project
		try
		{
			NatureConfiguration.configureProject(proj);
		}
		catch (CoreException e)
		{
			// do nothing
		}
		
		// delete marker
		try
		{
			// The marker is deleted even when reconfiguration threw, because that exception is
			// caught and ignored above.
			iMarker.delete();
		}
		catch (CoreException e)
		{
			// do nothing
		}
	}

}
