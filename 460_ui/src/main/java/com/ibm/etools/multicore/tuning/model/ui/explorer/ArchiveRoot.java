/*
 * Forms the top node of the archive branch and derives its children on each call from the sessions
 * held by the tuning manager, without caching them. Each child wraps a project that owns at least
 * one session with archived activities, and find walks those project subtrees to locate the
 * wrapper for a model element.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer;

import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ArchiveRoot implements ITuningModelElement
{
	protected ArchiveRoot()
	{
	}
	public Object getAdapter(Class adapter)
	{
		return null;
	}

	@Override
	public String getName()
	{
		return Messages.NL_ArchiveRoot;
	}

	@Override
	public ITuningModelElement getParent()
	{
		return null;
	}

	public boolean hasChildren()
	{
		Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
		for (Session session : sessions)
		{
			if (!session.getArchivedActivities().isEmpty())
				return true;
		}
		return false;
	}

	public ArchivedModelElement[] getChildren()
	{
		// A set is used because wrappers compare by the wrapped project, so two sessions of
		// project P that both have archived activities add one child, not two.
		Set<ArchivedModelElement> projects = new HashSet<ArchivedModelElement>();
		Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
		for (Session session : sessions)
		{
			
			if (!session.getArchivedActivities().isEmpty())
			{
				projects.add(new ArchivedModelElement(session.getProject(),this));
			}
		}
		
		return projects.toArray(new ArchivedModelElement[0]);
	}

	public ArchivedModelElement find(ITuningModelElement element)
	{
		for (ArchivedModelElement child : getChildren())
		{
			ArchivedModelElement found = child.findElement(element);
			if (found != null)
				return found;
		}
		return null;
	}
}
