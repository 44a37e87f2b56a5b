package com.ibm.etools.webfacing.wizard.common;

/**
 * Listener for changes to an image file group's image, position or alignment.
 */
public interface IImageChanged {
	/**
	 * Interface method that is called back when the user selects either the
	 * browse or clear button.
	 * 
	 * @param imageName String
	 * @param imageFileGroup ImageFileGroup
	 */
	public void imageChanged(String imageName, ImageFileGroup imageFileGroup);
	/**
	 * Interface method that is called back when the user changed the Image Position
	 * (the image element position within the entire labeled icon).
	 * 
	 * @param position int - new image position
	 * @param imageFileGroup ImageFileGroup
	 */
	public void positionChanged(int position, ImageFileGroup imageFileGroup);
	/**
	 * Interface method that is called back when the user changed the Image Alignment
	 * (the image element horizontal alignment within the image control).
	 * 
	 * @param align int - new alignment
	 * @param imageFileGroup ImageFileGroup
	 */
	public void alignmentChanged(int align, ImageFileGroup imageFileGroup);
}
