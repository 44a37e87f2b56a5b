/*
 * Supplies the SWT images for the pattern capture designer. Each static getter asks
 * ResourceManager for a GIF under the icons folder of the one plugin id held in PLUGIN_ID. The
 * class keeps no state beyond its constants, so the getters can be called in any order. Several
 * getters share an icon path, and the parameter getters pick a full-colour or washed-out icon by
 * visibility.
 */
package com.ibm.etools.mft.pattern.capture.designer;

import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.patterns.capture.ParameterType;

import org.eclipse.swt.graphics.Image;

public final class ImageResources {

    public static final String copyright = "Licensed Material - Property of Example Corp. - All Rights Reserved."; //$NON-NLS-1$

    /**
     * Passed with every icon path below, so each image is resolved against this one plugin.
     */
    public static final String PLUGIN_ID = "com.ibm.etools.mft.pattern.capture.ui"; //$NON-NLS-1$

    /**
     * The private constructor stops instances being made; the class only holds static getters.
     */
    private ImageResources () {
    }
    
    /**
     * The same propertiesgroup.gif path is returned by getContributionsImage, getProjectImage and
     * getPropertyGroupImage, so changing this file changes all four.
     */
    public static Image getGroupImage() {
    	return ResourceManager.getPluginImage(PLUGIN_ID, "icons/propertiesgroup.gif"); 
    }
       
    public static Image getNodeImage() {
    	return ResourceManager.getPluginImage(PLUGIN_ID, "icons/node.gif"); 
    }
       
    public static Image getFileImage() {
           return ResourceManager.getPluginImage(PLUGIN_ID, "icons/file.gif"); //$NON-NLS-1$
    }
       
    public static Image getContributionsImage() {
           return ResourceManager.getPluginImage(PLUGIN_ID, "icons/propertiesgroup.gif"); //$NON-NLS-1$
    }
    
    /**
     * Uses messageflowview.gif, not the messageflow.gif that getMessageFlowsProjectDirectoryImage
     * returns.
     */
    public static Image getMessageFlowImage() {
           return ResourceManager.getPluginImage(PLUGIN_ID, "icons/messageflowview.gif"); //$NON-NLS-1$
    }
    
    public static Image getSubflowImage() {
           return ResourceManager.getPluginImage(PLUGIN_ID, "icons/subflowview.gif"); //$NON-NLS-1$
    }
    
    public static Image getProjectImage() {
    	return ResourceManager.getPluginImage(PLUGIN_ID, "icons/propertiesgroup.gif"); //$NON-NLS-1$
    }
    
    public static Image getPatternImage() {
    	return ResourceManager.getPluginImage(PLUGIN_ID, "icons/pattern/startfrom.gif"); //$NON-NLS-1$
    }
    
    public static Image getCategoryImage() {
    	return ResourceManager.getPluginImage(PLUGIN_ID, "icons/pattern/category.gif");         //$NON-NLS-1$
    }
    
    /**
     * Picks by type.isVisible(): true gives parameterbindtext.gif and false the washed-out icon. A
     * null type throws NullPointerException before any lookup.
     */
    public static Image getParameterImage(ParameterType type) {
    	if (type.isVisible()) {
    		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/pattern/parameterbindtext.gif"); //$NON-NLS-1$
    	}
    	
    	return getWashedOutParameterImage();
    }
    
    /**
     * The shared fallback of both getParameterImage overloads when the parameter is not visible.
     */
    public static Image getWashedOutParameterImage() {
           return ResourceManager.getPluginImage(PLUGIN_ID, "icons/pattern/parameterbindtextwashed.gif"); //$NON-NLS-1$
    }
    
    /**
     * Makes the same choice as the ParameterType overload, for callers that already hold the
     * visibility flag.
     */
    public static Image getParameterImage(boolean visible) {
    	if (visible) {
    		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/pattern/parameterbindtext.gif"); //$NON-NLS-1$
    	}
    	
    	return getWashedOutParameterImage();
    }
    
    /**
     * Returns the visible-parameter icon whatever the parameter's visibility.
     */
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
    
    /**
     * Script targets are shown with php.gif.
     */
    public static Image getScriptTargetImage() {
        return ResourceManager.getPluginImage(PLUGIN_ID, "icons/php.gif"); //$NON-NLS-1$
    }
    
    public static Image getProjectDirectoryImage() {
        return ResourceManager.getPluginImage(PLUGIN_ID, "icons/project.gif"); //$NON-NLS-1$
    }

    /**
     * Schemas are shown with the namespace.gif icon.
     */
    public static Image getSchemaImage() {
		return ResourceManager.getPluginImage(PLUGIN_ID, "icons/namespace.gif"); //$NON-NLS-1$
	}

	public static Image getMessageFlowsProjectDirectoryImage() {
        return ResourceManager.getPluginImage(PLUGIN_ID, "icons/messageflow.gif"); //$NON-NLS-1$
    }
    
	/**
	 * Uses subflow.gif, not the subflowview.gif returned by getSubflowImage.
	 */
	public static Image getSubflowsProjectDirectoryImage() {
        return ResourceManager.getPluginImage(PLUGIN_ID, "icons/subflow.gif"); //$NON-NLS-1$
    }
	
	public static Image getFunctionImage() {
        return ResourceManager.getPluginImage(PLUGIN_ID, "icons/function.gif"); //$NON-NLS-1$
    }
	
	/**
	 * The group icon is functiongroup.gif, next to getFunctionImage's function.gif.
	 */
	public static Image getFunctionGroupImage() {
        return ResourceManager.getPluginImage(PLUGIN_ID, "icons/functiongroup.gif"); //$NON-NLS-1$
    }
	
}
