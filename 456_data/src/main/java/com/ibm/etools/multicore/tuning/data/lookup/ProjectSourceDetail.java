/*
 * Describes a source file in a workspace project by the project and a path, and reports itself as
 * a project source. Equality and hashing use only the id, so a set of lookup details merges
 * entries that name the same project and path.
 */
package com.ibm.etools.multicore.tuning.data.lookup;

import org.eclipse.core.resources.IProject;

public class ProjectSourceDetail implements ISourceLookupDetail
{
	private final String _path;
	private final IProject _project;
	
	public ProjectSourceDetail(String path, IProject project)
	{
		_path = path;
		_project = project;
	}
	
	public String getId()
	{
		// For project "app" and path "src/a.c" the id is "proj:app:src/a.c".
		return "proj:" + _project.getName() + ":" + _path; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getPath()
	{
		return _path;
	}

	public SourceType getType()
	{
		return SourceType.PROJECT;
	}
	
	public IProject getProject()
	{
		return _project;
	}
	
	// hashCode and equals based solely on getId()
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof ProjectSourceDetail))
			return false;
		ProjectSourceDetail projectSourceDetail = (ProjectSourceDetail) obj;
		if (!projectSourceDetail.getId().equals(getId()))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
        final int prime = 31;
        int result = 1;
        result = prime * result + getId().hashCode();
        return result;
    }
}
