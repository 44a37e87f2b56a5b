package com.ibm.etools.webedit.common.css.extension;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * 
 * CSSExtensionProviderInfo wraps around IConfigurationElement which represents
 * each declaration of cssExtensionProvider in the plugin.xml. Actual
 * CSSExtensionProvider is created when cssExtensionProvider is getting 1st time.
 */
public class CSSExtensionProviderInfo implements CSSExtensionUpdateListener {

	private IConfigurationElement element;
	private CSSExtensionProvider provider;
	private CSSExtensionProviderInfoListener listner;

	private CSSExtensionProviderInfo() {
		super();
	}

	public CSSExtensionProviderInfo(IConfigurationElement elm, CSSExtensionProviderInfoListener listner) {
		super();
		this.element = elm;
		this.listner = listner;
	}

	/**
	 * @return Returns the value of attribute 'id'.
	 */
	public String getId() {
		if (element !=null ) {
			return element.getAttribute(CSSExtensionBuilder.ATTR_ID);
		}
		return null;
	}

	/**
	 * @return Returns the value of attribute 'class'.
	 */
	public String getClassName() {
		if (element !=null ) {
			return element.getAttribute(CSSExtensionBuilder.ATTR_CLASS);
		}
		return null;
	}

	/**
	 * @return Returns CSSExtensionProvider.
	 */
	public CSSExtensionProvider getCssExtensionProvider() {
		// The provider is created on first call and cached. If creation throws, null is returned
		// and the next call tries again.
		if (provider == null && element != null) {
			try {
				// Class is written in plugin.xml.
				provider = (CSSExtensionProvider) element.createExecutableExtension(CSSExtensionBuilder.ATTR_CLASS);
				// Registers this wrapper so provider updates reach the info listener together with
				// the provider instance.
				provider.addCSSExtensionUpdateListener(this);
			} catch (CoreException e) {
			}
		}
		return provider;
	}

	/**
	 * Dispose object
	 */
	public void dispose() {
		// Unhooks before disposing and clears the field, so a later getCssExtensionProvider call
		// builds a fresh instance.
		if (provider != null) {
			provider.removeCSSExtensionUpdateListener(this);
			provider.dispose();
			provider = null;
		}
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.common.css.extension.CSSExtensionUpdateListener#updateCSSExtension()
	 */
	public void updateCSSExtension() {
		
		if (listner != null) {
			// Passes the cached provider, which is null after dispose() has run.
			listner.updateCSSExtension(provider);
		}
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.common.css.extension.CSSExtensionUpdateListener#updateSampleHTMLFiles()
	 */
	public void updateSampleHTMLFiles() {
		if (listner != null) {
			listner.updateSampleHTMLFiles(provider);
		}
	}

}
