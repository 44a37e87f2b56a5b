/*
 * Supplies the SWT images that the pattern designer UI shows for its items, with each static
 * getter asking ResourceManager for a fixed icon path under the plugin named by PLUGIN_ID. The
 * class keeps no state of its own, so any loading or reuse of images is left to ResourceManager.
 * Several getters resolve to the same icon file, so changing one path does not change the others
 * that share it.
 */
package com.ibm.etools.mft.pattern.support.ui.designer;

import org.eclipse.swt.graphics.Image;

public final class ImageResources {
	
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$
	
	/**
	 * Every lookup passes this id, so it must name the bundle that contains the icons folder.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.mft.pattern.support.ui";
	
	/**
	 * The private constructor blocks instances, since the class only holds static getters.
	 */
	private ImageResources() {
		
	}
	
	public static Image getGroupImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/propertiesgroup.gif"); //$NON-NLS-1$
	}
	
	public static Image getNodeImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/node.gif"); //$NON-NLS-1$
	}

	public static Image getFileImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/file.gif"); //$NON-NLS-1$
	}

	/**
	 * Contributions always show whatever icon getGroupImage returns, because this getter delegates
	 * instead of naming its own path.
	 */
	public static Image getContributionsImage() {
		return getGroupImage();
	}

	public static Image getMessageFlowImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/messageflowview.gif"); //$NON-NLS-1$
	}

	public static Image getSubflowImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/subflowview.gif"); //$NON-NLS-1$
	}

	public static Image getProjectImage() {
		// Uses the same file as getGroupImage and getPropertyGroupImage.
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/propertiesgroup.gif"); //$NON-NLS-1$
	}
	
	public static Image getPatternImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/pattern/startfrom.gif"); //$NON-NLS-1$
	}
	
	public static Image getCategoryImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/pattern/category.gif"); //$NON-NLS-1$
	}
	
	public static Image getWashedOutParameterImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/pattern/parameterbindtextwashed.gif"); //$NON-NLS-1$
	}
	
	/**
	 * Chooses between two icon variants; for example, getParameterImage(false) gives the same
	 * image as getWashedOutParameterImage, and true gives the parameterbindtext.gif icon.
	 */
	public static Image getParameterImage(boolean fullColour) {
		if (fullColour) {
			return getFullColourParameterImage();
		}
		
		return getWashedOutParameterImage();
	}
	
	public static Image getFullColourParameterImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/pattern/parameterbindtext.gif"); //$NON-NLS-1$
	}

	public static Image getPropertyGroupImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/propertiesgroup.gif"); //$NON-NLS-1$
	}

	public static Image getTargetImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/property.gif"); //$NON-NLS-1$
	}

	public static Image getJavaTargetImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/java.gif"); //$NON-NLS-1$
	}

	public static Image getScriptTargetImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/php.gif"); //$NON-NLS-1$
	}
	
	public static Image getProjectDirectoryImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/project.gif"); //$NON-NLS-1$
	}
	
	public static Image getSchemaImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/namespace.gif"); //$NON-NLS-1$
	}
	
	/**
	 * This is messageflow.gif, which is a separate file from the messageflowview.gif that
	 * getMessageFlowImage uses, and the same split applies to the two subflow getters.
	 */
	public static Image getMessageFlowsProjectDirectoryImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/messageflow.gif"); //$NON-NLS-1$
	}
	
	public static Image getSubflowsProjectDirectoryImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/subflow.gif"); //$NON-NLS-1$
	}
	
	public static Image getFunctionImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/function.gif"); //$NON-NLS-1$
	}

	public static Image getFunctionGroupImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/functiongroup.gif"); //$NON-NLS-1$
	}
}
