package com.ibm.etools.slickui.validation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;

/**
 * Implementations map a status to a decoration image and own any images they create.
 */
public interface IValidationDecorationProvider {

	/**
	 * Provides an image to decorate a control based on the given status. The
	 * returned image may be <code>null</code> or <code>shared</code>.
	 * 
	 * @param status
	 * @return Image to use
	 */
	public abstract Image getImage(IStatus status);

	/**
	 * Disposes any dynamic content created by this decoration provider
	 * 
	 */
	public abstract void dispose();

}
