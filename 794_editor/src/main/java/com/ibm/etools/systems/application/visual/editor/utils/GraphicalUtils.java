/*
 * Looks images up in the activator's image registry under the id with the size appended to it.
 * Both methods return null when the plug-in is not active, and the registry gives null when the
 * key is missing.
 */
package com.ibm.etools.systems.application.visual.editor.utils;

import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Reads the editor's images from the plug-in's image registry (key: id followed by size).
 */
public class GraphicalUtils implements IconRetriever
{
	public Image getImage(String id, String size) {
		AppDiagramActivator plugin = AppDiagramActivator.getDefault();
		return plugin == null ? null : plugin.getImageRegistry().get(id + size);
	}

	public ImageDescriptor getImageDescriptor(String id, String size) {
		AppDiagramActivator plugin = AppDiagramActivator.getDefault();
		return plugin == null ? null : plugin.getImageRegistry().getDescriptor(id + size);
	}
}
