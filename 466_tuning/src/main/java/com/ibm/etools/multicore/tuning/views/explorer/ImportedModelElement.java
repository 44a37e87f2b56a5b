/*
 * Represents one project in the imported-data folder. Its children are found on each call by
 * scanning TuningManager's sessions for those that belong to this project and are marked as
 * imported. Equality and hashing depend only on the project, so ImportRoot can merge duplicates in
 * a set.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Wraps a project that owns imported tuning sessions; its children are the
 * imported sessions of that project.
 */

public class ImportedModelElement {

	/**
	 * Must be non-null, because getName, hashCode and equals dereference it directly.
	 */
	private final IProject _project;

	protected ImportedModelElement(IProject project) {
		_project = project;
	}

	public String getName() {
		return _project.getName();
	}

	public Object[] getChildren() {

		List<Session> listSessions = new ArrayList<Session>();

		Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
		for (Session session : sessions) {
			if (session.getProject().equals(_project)) {
				if (session.isImported()) {
					listSessions.add(session);
				}
			}
		}
		return listSessions.toArray();
	}

	public IProject getProject() {
		return _project;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With prime 31 and a start of 1, the result is 31 plus the project's hash.
		result = prime * result + _project.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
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
