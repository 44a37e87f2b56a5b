package com.ibm.etools.webedit.imagetool.internal.image;

import com.ibm.etools.webedit.imagetool.internal.jpeg.JPEGEncodingOptions;

/**
 * Template to provide JPEG encoding options
 */
public interface JPEGEncodingOptionsSetter {

	/**
	 * Return the JPEG encoding options to use. This method
	 * may return null to indicate that the default encoding
	 * options should be used.
	 *
	 * @param src The source frame to encode.
	 *
	 * @return JPEG encoding options.
	 */
	public JPEGEncodingOptions
	getJPEGEncodingOptions(Frame src);
}
