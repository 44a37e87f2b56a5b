package com.ibm.etools.performance.optimize.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The images of the optimize workspace framework, by symbolic name (for example
 * "priority.high.image", "rule.image", "optimize.editor").
 */
public interface ISharedImages {
	/**
	 * @return the shared image registered under the name, or null when there is none; the image
	 *         belongs to the framework and must not be disposed
	 */
	Image getImage(String symbolicName);

	/**
	 * @return the descriptor registered under the name, or null when there is none
	 */
	ImageDescriptor getImageDescriptor(String symbolicName);
}
