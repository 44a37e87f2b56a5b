/*
 * Wraps one project so the explorer can group imported sessions under it; getChildren filters the
 * tuning manager's current sessions down to those of this project that are imported.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Terminal node element used to identify a imported project in the model root.
 * All imported sessions for this project will be rendered/treed under this class.
 */
public class ImportedModelElement
{
	private final IProject _project;

	/**
	 * The project must be non-null, because getName, hashCode and equals dereference it without a
	 * check.
	 */
	protected ImportedModelElement(IProject project)
	{
		_project = project;
	}

	public String getName()
	{
		return _project.getName();
	}

	public Object[] getChildren()
	{
		List<Session> listSessions = new ArrayList<Session>();
		Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
		for (Session session : sessions)
		{
			// Both conditions are needed, since a project can also own sessions that were not
			// imported and only imported ones belong under this node.
			if (session.getProject().equals(_project) && session.isImported())
			{				
				listSessions.add(session);
			}
		}
		return listSessions.toArray();
	}

	public IProject getProject()
	{
		return _project;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Hash and equality rely on the project alone, which lets ImportRoot's set merge wrappers
		// for the same project.
		result = prime * result + _project.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ImportedModelElement other = (ImportedModelElement) obj;
		if (!_project.equals(other.getProject()))
			return false;
		return true;
	}
}
