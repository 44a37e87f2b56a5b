/*
 * Describes the EAR application type for the IWD UI: project matching and the type attribute are
 * delegated to EARProviderUtil, while labels and the icon come from this plugin's messages and
 * activator.
 */
package com.ibm.etools.iwd.ear.ui.internal.provider;

import com.ibm.etools.iwd.ear.core.internal.provider.EARProviderUtil;
import com.ibm.etools.iwd.ear.ui.Activator;
import com.ibm.etools.iwd.ear.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;

public class EarApplicationTypeUIProvider implements IApplicationTypeUIProvider {

	/**
	 * Copied once when the class loads; reading Messages.FULL_LABEL_EAR first runs the Messages
	 * static initializer, so the localized value is already loaded.
	 */
	private static String FULL_LABEL = Messages.FULL_LABEL_EAR;
	private static String SHORT_LABEL = "EAR"; //$NON-NLS-1$

	public boolean isApplicableApplicationProject(IProject project) {
		return EARProviderUtil.isApplicableApplicationProject(project);
	}

	public String getShortLabel() {
		return SHORT_LABEL;
	}

	public String getFullLabel() {
		return FULL_LABEL;
	}

	public String getTypeAttributeString() {
		return EARProviderUtil.getTypeAttributeString();
	}

	public Image getIconImage() {
		return Activator.getDefault().getImage("icons/obj16/ear_obj.gif"); //$NON-NLS-1$
	}
}
