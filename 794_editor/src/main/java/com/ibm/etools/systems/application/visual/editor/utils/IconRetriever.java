package com.ibm.etools.systems.application.visual.editor.utils;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Gives the editor's images by id and size.
 */
public interface IconRetriever
{
	Image getImage(String id, String size);

	ImageDescriptor getImageDescriptor(String id, String size);
}
