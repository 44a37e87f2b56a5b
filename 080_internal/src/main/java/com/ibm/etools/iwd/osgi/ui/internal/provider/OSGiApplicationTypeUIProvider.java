/*
 * Supplies OSGi labels, an icon and a project test to callers of IApplicationTypeUIProvider,
 * handing project applicability and the type attribute on to OSGiProviderUtil.
 */
package com.ibm.etools.iwd.osgi.ui.internal.provider;

import com.ibm.etools.iwd.osgi.core.internal.provider.OSGiProviderUtil;
import com.ibm.etools.iwd.osgi.ui.Activator;
import com.ibm.etools.iwd.osgi.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;

/**
 * Implementation of the IApplicationTypeUIProvider for OSGi.
 * 
 */
public class OSGiApplicationTypeUIProvider implements IApplicationTypeUIProvider {

	/**
	 * Copied once at class initialization; reading this field first loads Messages, whose static
	 * block fills it.
	 */
	private static String FULL_LABEL = Messages.FULL_LABEL_OSGI;
	private static String SHORT_LABEL = "OSGi"; //$NON-NLS-1$
	
	public boolean isApplicableApplicationProject(IProject project) {
		return OSGiProviderUtil.isApplicableApplicationProject(project);
	}

	public String getShortLabel() {
		return SHORT_LABEL;
	}

	public String getFullLabel() {
		return FULL_LABEL;
	}

	public String getTypeAttributeString() {
		return OSGiProviderUtil.getTypeAttributeString();
	}

	/**
	 * Relies on Activator.getDefault returning an instance, otherwise a NullPointerException
	 * follows.
	 */
	public Image getIconImage() {
		Activator activator = Activator.getDefault();
		return activator.getImage("icons/obj16/osgi_obj.gif"); //$NON-NLS-1$
	}

}
