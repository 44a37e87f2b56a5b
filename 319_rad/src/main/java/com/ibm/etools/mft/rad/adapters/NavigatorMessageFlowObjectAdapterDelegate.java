package com.ibm.etools.mft.rad.adapters;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.Trace;
import com.ibm.etools.mft.rad.model.MessageFlowDeployableFactory;
import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.IDeployableObjectAdapterDelegate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Delegate class used to adapt navigator tree elements in message flow
 * projects into deployable objects.
 */
public class NavigatorMessageFlowObjectAdapterDelegate implements IDeployableObjectAdapterDelegate, RADConstants
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	MessageFlowDeployableFactory fFactory;

	public NavigatorMessageFlowObjectAdapterDelegate()
	{
		fFactory = new MessageFlowDeployableFactory();
	}

	public IDeployableObject getDeployableObject(Object object)
	{
		// Let's check for the Message Flow Nature.  If its there, go ahead
		// and create the MessageFlowDeployableObject.
		IProject project = null;
		if (object instanceof AbstractTreeElement)
		{
			Object parent = ((AbstractTreeElement) object).getParent();
			// Climbs to the topmost tree element; the first ancestor that is not a tree element is
			// expected to be a workspace resource.
			while (parent != null && parent instanceof AbstractTreeElement)
				parent = ((AbstractTreeElement) parent).getParent();

			// If the root is not a resource, project stays null and the method returns null
			// without calling getNature.
			if (parent instanceof IResource)
				project = ((IResource)parent).getProject();
		}
		try
		{
			if (project != null && project.getNature("com.ibm.etools.mft.flow.messageflownature") != null) //$NON-NLS-1$
			{
				//The project had the Message Flow Nature.
				return new MessageFlowDeployableObject(project);
			}
		}
		catch(CoreException e)
		{
			// The project is non-null here, because getNature is the only call that can throw, but
			// the guard keeps the message safe.
			Trace.trace(Trace.WARNING, "Unable to obtain project nature for project " + (project != null ? project.getName() : "NULL"), e);
		}
		return null;
	}
}
