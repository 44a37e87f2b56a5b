/*
 * Describes web application projects to the UI extensibility layer. It gives fixed short and full
 * labels and an icon. It hands the project check and type attribute to the core WebProviderUtil,
 * so the UI and core sides agree.
 */
package com.ibm.etools.iwd.web.ui.internal.provider;

import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;
import com.ibm.etools.iwd.web.core.internal.provider.WebProviderUtil;
import com.ibm.etools.iwd.web.ui.Activator;
import com.ibm.etools.iwd.web.ui.internal.messages.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;

/*******************************************************************************
 * Extension point provider for Web Applications.
 * 
 *******************************************************************************/
public class WebApplicationTypeUIProvider implements IApplicationTypeUIProvider {

	/**
	 * Copied once when this class initializes; reading the field first initializes Messages, so
	 * its bundle is already loaded.
	 */
	private static String FULL_LABEL = Messages.FULL_LABEL_WEB;
	private static String SHORT_LABEL = "WAR"; //$NON-NLS-1$
	
	public boolean isApplicableApplicationProject(IProject project) {
		return WebProviderUtil.isApplicableApplicationProject(project);
	}

	public String getShortLabel() {
		return SHORT_LABEL;
	}
	
	public String getFullLabel() {
		return FULL_LABEL;
	}
	
	public String getTypeAttributeString() {
		return WebProviderUtil.getTypeAttributeString();
	}

	public Image getIconImage() {
		// The icon is looked up by path through the Activator's default instance on each call, not
		// kept in a field.
		return Activator.getDefault().getImage("icons/obj16/web_obj.gif"); //$NON-NLS-1$
	}
}
