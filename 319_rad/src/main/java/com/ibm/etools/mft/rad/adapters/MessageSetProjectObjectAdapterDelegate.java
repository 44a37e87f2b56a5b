package com.ibm.etools.mft.rad.adapters;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.Trace;
import com.ibm.etools.mft.rad.model.MessageFlowDeployableFactory;
import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.IDeployableObjectAdapterDelegate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

/**
 * Delegate class used to adapt resources in message set projects into deployable objects.
 */

public class MessageSetProjectObjectAdapterDelegate implements IDeployableObjectAdapterDelegate, RADConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	MessageFlowDeployableFactory fFactory;
	IBarGeneratorDelegate[] fDelegates;

	public MessageSetProjectObjectAdapterDelegate() {

		fFactory = new MessageFlowDeployableFactory();
		// Throws a ClassCastException or NullPointerException if the BAR plugin is not available
		// when the delegate is built.
		fDelegates = ((BARPlugin) Platform.getPlugin("com.ibm.etools.mft.bar")).getBarGeneratorDelegates();
	}

	/**
	 * @see IDeployableObjectAdapterDelegate#getDeployableObject(Object)
	 */
	public IDeployableObject getDeployableObject(Object object) {
		// Any resource maps to its enclosing project, so every file in a set project adapts to the
		// same project deployable.
		if (object instanceof IResource) {
			// Let's check for the Message Set Nature.  If its there, go ahead
			// and create the MessageSetDeployableObject.
			IProject project = ((IResource) object).getProject();
			try {
				if (project.getNature("com.ibm.etools.msg.validation.msetnature") != null) { //$NON-NLS-1$
					//The project had the Message Set Nature.
					return new MessageSetDeployableObject(project);
				}
			} catch (CoreException e) {
				// A nature lookup failure, such as on a closed project, is only traced, and the
				// resource is not adapted.
				Trace.trace(
					Trace.WARNING,
					"Unable to obtain project nature for project " + project.getName(),
					e);
			}
		}
		// Null means the object is not adaptable by this delegate.
		return null;
	}
}
