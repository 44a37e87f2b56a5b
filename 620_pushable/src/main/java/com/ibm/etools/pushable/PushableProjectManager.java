/*
 * Stores and looks up a LocalPushableProject as a session property of a project under the key
 * (PLUGIN_ID, "project"), so the model lasts only for the current session.
 */
package com.ibm.etools.pushable;

import com.ibm.etools.pushable.resource.LocalPushableProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

public class PushableProjectManager
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 2007 All Rights Reserved";
	
	public static LocalPushableProject getLocalPushableProject(IProject project) throws CoreException
	{
		// isAccessible is checked first, so hasNature is only asked of an accessible project; any
		// failed check or a missing or differently typed property gives null.
		if (project.isAccessible() && project.hasNature(Activator.PUSHABLE_NATURE))
		{
			Object obj = project.getSessionProperty(new QualifiedName(Activator.PLUGIN_ID, "project")); //$NON-NLS-1$
			
			if (obj instanceof LocalPushableProject)
			{
				return (LocalPushableProject)obj;
			}
			return null;
		}
		return null;
	}
	
	public static void setLocalPushableProject(IProject project, LocalPushableProject localProjectModel) throws CoreException
	{
		// Eclipse session properties remove the entry when the value is null, so passing null
		// clears the model.
		project.setSessionProperty(new QualifiedName(Activator.PLUGIN_ID, "project"), localProjectModel); //$NON-NLS-1$
	}
	
}
