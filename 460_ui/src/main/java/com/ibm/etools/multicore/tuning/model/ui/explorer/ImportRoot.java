/*
 * Lists the projects that own imported sessions, one ImportedModelElement per project, recomputed
 * from the tuning manager's sessions on each call.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ImportRoot
{
	ImportRoot()
	{
	}

	public Object[] getChildren()
	{
		// Wrappers are equal when their projects are, so the set keeps one entry per project
		// however many of its sessions were imported.
		Set<ImportedModelElement> setImported = new HashSet<ImportedModelElement>();
		
		Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
		
		for (Session session : sessions)
		{
			if (session.isImported())
			{
				setImported.add(new ImportedModelElement(session.getProject()));
			}
		}
		return setImported.toArray();
	}
	
	public boolean hasChildren()
	{	
		Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
		for (Session session : sessions)
		{
			if (session.isImported())
			{
				return true;
			}
		}
		return false;
	}
}
