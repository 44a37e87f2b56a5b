/*
 * A search scope covering the whole workspace: every resource is enclosed, and the description is
 * a fixed label.
 */
package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.core.resources.IResource;

public class WorkspaceScope implements ISymbolSearchScope
{
	private String description;

	public WorkspaceScope()
	{
		description = "<Workspace>"; //$NON-NLS-1$
	}

	@Override
	public boolean encloses(IResource resource)
	{
		return true;
	}

	@Override
	public String getDescription()
	{
		return description;
	}

}
