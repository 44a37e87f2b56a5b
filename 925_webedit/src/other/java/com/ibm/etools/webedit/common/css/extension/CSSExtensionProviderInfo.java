/*
 * Wraps one contributed configuration element and creates its provider object only when it is
 * first asked for. It relays the provider's update notifications to the listener given at
 * construction, attaching the provider instance.
 */
package com.ibm.etools.webedit.common.css.extension;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * CSS extension provider information
 */
public class CSSExtensionProviderInfo implements CSSExtensionUpdateListener {

	private IConfigurationElement element;
	private CSSExtensionProvider provider;
	private CSSExtensionProviderInfoListener listner;
	
	/**
	 * @param element
	 * @param listner 
	 */
	public CSSExtensionProviderInfo(IConfigurationElement element, CSSExtensionProviderInfoListener listner) {
		this.element = element;
		this.listner = listner;
	}

	/**
	 * @return String
	 */
	public String getId() {
		if (element != null) {
			return element.getAttribute(CSSExtensionBuilder.ATTR_ID);
		}
		return null;
	}
	
	/**
	 * @return String
	 */
	public String getClassName() {
		if (element != null) {
			return element.getAttribute(CSSExtensionBuilder.ATTR_CLASS);
		}
		return null;
	}
	
	/**
	 * @return CSSExtensionProvider
	 */
	public CSSExtensionProvider getCssExtensionProvider() {
		// A failed creation leaves the field null, so each later call tries again. After dispose()
		// a fresh instance is created.
		if (provider == null && element != null) {
			try {
				provider = (CSSExtensionProvider)element.createExecutableExtension(CSSExtensionBuilder.ATTR_CLASS);
				// Registering here ties notifications to the instance this object holds, and
				// dispose() undoes the registration.
				provider.addCSSExtensionUpdateListener(this);
			}
			catch (CoreException e) {
			}
		}
		return provider;
	}
	
	/**
	 * dispose
	 */
	public void dispose() {
		if (provider != null) {
			provider.removeCSSExtensionUpdateListener(this);
			provider.dispose();
			provider = null;
		}
	}
	
	/***
	 * @see com.ibm.etools.webedit.common.css.extension.CSSExtensionUpdateListener#updateCSSExtension()
	 */
	public void updateCSSExtension() {
		if (listner != null) {
			// Passes the held provider, which is null once dispose() has run.
			listner.updateCSSExtension(provider);
		}
	}
	
	/***
	 * @see com.ibm.etools.webedit.common.css.extension.CSSExtensionUpdateListener#updateSampleHTMLFiles()
	 */
	public void updateSampleHTMLFiles() {
		if (listner != null) {
			listner.updateSampleHTMLFiles(provider);
		}
	}
}
