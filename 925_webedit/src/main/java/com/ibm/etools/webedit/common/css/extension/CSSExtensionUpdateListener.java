package com.ibm.etools.webedit.common.css.extension;

/**
 * CSS extension update listener
 */
public interface CSSExtensionUpdateListener {

	/**
	 * updateCSSExtension
	 */
	void updateCSSExtension();
	
	/**
	 * updateSampleHTMLFiles
	 */
	void updateSampleHTMLFiles();
}
