/*
 * Wraps a project, session or activity as a node of the archive tree. A project lists its sessions
 * that have archived activities, a session lists those activities, and anything else is a leaf.
 * Children are rebuilt from the tuning manager's session root on every getChildern call, and
 * findElement recurses through them depth-first. Equality and hashing use only the wrapped object,
 * so the parent reference does not affect set membership.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A display element for the model explorer's archive node.
 *
 */
public class ArchivedModelElement
{
	private Object parent;
	private Object modelElement;

	protected ArchivedModelElement(Object modelElement,Object parent)
	{
		this.modelElement = modelElement;
		this.parent = parent;
	}
	
	public ArchivedModelElement[] getChildern()
	{
		if (modelElement instanceof IProject)
		{
			Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
			List<ArchivedModelElement> filteredSessions = new ArrayList<ArchivedModelElement>();
			for (Session session : sessions)
			{
				// Sessions of other projects are skipped, and sessions with no archived activities
				// are dropped so the tree shows no empty session nodes.
				if (session.getProject().equals(modelElement))
				{
					ArchivedModelElement child = new ArchivedModelElement(session,this);
					if (!session.getArchivedActivities().isEmpty())
						filteredSessions.add(child);					
				}
			}
			
			return filteredSessions.toArray(new ArchivedModelElement[0]);
		}
		else if (modelElement instanceof Session)
		{
			Session session = (Session)modelElement;
			List<ArchivedModelElement> children = new ArrayList<ArchivedModelElement>();
			Collection<Activity> archivedActivities = session.getArchivedActivities();
			for (Activity activity : archivedActivities)
			{
				children.add(new ArchivedModelElement(activity,this));
			}
			return children.toArray(new ArchivedModelElement[0]);
		}
		else
		{
			return new ArchivedModelElement[0];
		}
	}
	
	/**
	 * Find the model element within the subtree
	 */
	public ArchivedModelElement findElement(ITuningModelElement element)
	{
		// Matches this node first, then searches the children in order; the first match wins, and
		// null means the element is not in this subtree.
		if (element.equals(modelElement))
			return this;
		
		for (ArchivedModelElement child : getChildern())
		{
			ArchivedModelElement found = child.findElement(element);
			if (found != null)
				return found;
		}
		
		return null;
	}

	public Object getParent()
	{
		return parent;
	}

	public Object getModelElement()
	{
		return modelElement;
	}

	public boolean isActivityWrapped()
	{
		return modelElement instanceof Activity;
	}

	/**
	 * Project and session nodes always report children, even when getChildern would return an
	 * empty array.
	 */
	public boolean hasChildren()
	{
		if (modelElement instanceof Activity)
			return false;
		else
			return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The parent is left out so that the hash agrees with equals, which also ignores it.
		result = prime * result + ((modelElement == null) ? 0 : modelElement.hashCode());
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
		ArchivedModelElement other = (ArchivedModelElement) obj;
		if (modelElement == null)
		{
			if (other.modelElement != null)
				return false;
		}
		else if (!modelElement.equals(other.modelElement))
			return false;
		return true;
	}
}
