/*
 * Maps each project kind to the matching project-type constant of IRemoteProjectManager. REMOTE,
 * and any constant without its own case, falls to the default branch.
 */
package com.ibm.etools.systems.projects.form.model;

import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

public enum RemoteProjectType
{
	MOUNTED, LOCAL, REMOTE;

	public String getRemoteProjectManagerType()
	{
		switch(this)
		{
			case MOUNTED :
				return IRemoteProjectManager.PROJECT_TYPE_MOUNTED;
			case LOCAL :
				return IRemoteProjectManager.PROJECT_TYPE_LOCAL;
			default :
				return IRemoteProjectManager.PROJECT_TYPE_REMOTE;
		}
	}
}
