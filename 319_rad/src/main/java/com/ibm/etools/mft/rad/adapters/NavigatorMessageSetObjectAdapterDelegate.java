package com.ibm.etools.mft.rad.adapters;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.Trace;
import com.ibm.etools.mft.rad.model.MessageSetDeployableFactory;
import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.IDeployableObjectAdapterDelegate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Delegate class used to adapt navigator tree elements in message set
 * projects into deployable objects.
 */
public class NavigatorMessageSetObjectAdapterDelegate implements IDeployableObjectAdapterDelegate, RADConstants
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	MessageSetDeployableFactory fFactory;

	public NavigatorMessageSetObjectAdapterDelegate()
	{
		fFactory = new MessageSetDeployableFactory();
	}

	public IDeployableObject getDeployableObject(Object object)
	{
		// Let's check for the Message Set Nature.  If its there, go ahead
		// and create the MessageSetDeployableObject.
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
			if (project != null && project.getNature("com.ibm.etools.msg.validation.msetnature") != null) //$NON-NLS-1$
			{
				//The project had the Message Set Nature.
				return new MessageSetDeployableObject(project);
			}
		}
		catch(CoreException e)
		{
			// A nature lookup failure is only traced, and the element is not adapted.
			Trace.trace(Trace.WARNING, "Unable to obtain project nature for project " + (project != null ? project.getName() : "NULL"), e);
		}
		return null;
	}
}
