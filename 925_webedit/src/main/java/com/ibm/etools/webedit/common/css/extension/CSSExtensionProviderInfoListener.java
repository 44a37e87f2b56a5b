package com.ibm.etools.webedit.common.css.extension;

/**
 * CSS extension provider information listener
 */
public interface CSSExtensionProviderInfoListener {

	/**
	 * updateCSSExtension
	 * @param provider
	 */
	void updateCSSExtension(CSSExtensionProvider provider);
	
	/**
	 * updateSampleHTMLFiles
	 * @param provider
	 */
	void updateSampleHTMLFiles(CSSExtensionProvider provider);
}
