/*
 * Builds the wizard's image descriptors once, at class initialisation, from the icons folder at
 * the plug-in bundle's root.
 */
package com.ibm.etools.redback.wizards;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;

public class U2WizardImages {

	/**
	 * Declared before the static block, so it is already set when the block calls
	 * createImageDescriptor, because static initialisers run in textual order.
	 */
	public static final URL BASE_URL = U2WizardPlugin.getDefault().getBundle().getEntry("/");
	
	public static final ImageDescriptor U2_WIZARD_BANNER;
	public static final ImageDescriptor COMPLETE_TASK;
	public static final ImageDescriptor INCOMPLETE_TASK;
	
	static {
		String iconPath = "icons"; //$NON-NLS-1$
		U2_WIZARD_BANNER	= createImageDescriptor(iconPath+"/u2.gif");
		COMPLETE_TASK		= createImageDescriptor(iconPath+"/complete_tsk.gif");
		INCOMPLETE_TASK		= createImageDescriptor(iconPath+"/incomplete_tsk.gif");			
	}

	private static ImageDescriptor createImageDescriptor(String imageName) {
		System.out.println("base="+BASE_URL);
		try {
			URL url = new URL(BASE_URL, imageName);
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			// A malformed URL yields the missing-image descriptor instead of failing class
			// initialisation.
			return ImageDescriptor.getMissingImageDescriptor();
		}	
	}
}
