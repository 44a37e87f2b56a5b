/*
 * Keeps IImageListener registrations and offers calls to invalidate and refresh the image that
 * those listeners watch.
 */
package com.ibm.etools.ocb.editparts;

public interface IImageNotifier {

public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	public void addImageListener(IImageListener listener);
	
	public boolean hasImageListeners();
	
	public void invalidateImage();
	
	public void refreshImage();
	
	public void removeImageListener(IImageListener listener);

}
