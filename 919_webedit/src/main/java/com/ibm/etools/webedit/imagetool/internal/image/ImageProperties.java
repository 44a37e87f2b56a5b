package com.ibm.etools.webedit.imagetool.internal.image;

/* Object to represent properties of an image. */

public class
ImageProperties {

	// Instance data.

	protected int		imgEncodedWidth = 0;
	protected int		imgEncodedHeight = 0;
	protected int		imgEncodedNumComponents = 0;
	protected int		imgEncodedBitCount = 0;
	/**
	 * Output type defaults to 2 when the no-argument constructor is used; every other field starts
	 * at 0 or null.
	 */
	protected int		imgOutputType = 2;
	protected Resolution	imgEncodedResolution = null;

	/* Constructors. */

	public
	ImageProperties () {
	}

	/**
	 * Stores the values as given, with no check on range or consistency.
	 */
	public
	ImageProperties (int width, int height, int numComponents, int bitCount,
                         int type, Resolution resolution){
	  imgEncodedWidth = width;
	  imgEncodedHeight = height;
	  imgEncodedNumComponents = numComponents;
	  imgEncodedBitCount = bitCount;
	  imgOutputType = type;
	  imgEncodedResolution = resolution;
	}

	/* Public routines. */ 
	/**
	 * Get the bit count.
	 * @return The bit count of the encoded image.
	 */
	public int
	getBitCount () {
	  return imgEncodedBitCount;
	}

	/**
	 * Get the encoded height.
	 * @return The height of the encoded image.
	 */
	public int
	getEncodedHeight () {
	  return imgEncodedHeight;
	}

	/**
	 * Get the number of components.
	 * @return The number of components of the encoded image.
	 */
	public int
	getEncodedNumComponents () {
	  return imgEncodedNumComponents;
	}

	/**
	 * Get the encoded width.
	 * @return The width of the encoded image.
	 */
	public int
	getEncodedWidth () {
	  return imgEncodedWidth;
	}

	/**
	 * Get the image format.
	 * @return The image format, always -1 here.
	 */
	public int
	getImageFormat() {
		// Does not come from any field; every instance returns -1.
		return -1;
	}

	/**
	 * Get the image resolution.
	 * @return The image resolution.
	 */
	public Resolution
	getResolution () {
	  return imgEncodedResolution;
	}

	/**
	 * Get the output type.
	 * @return The output type of the image.
	 */
	public int
	getType () {
	  return imgOutputType;
	}
}
