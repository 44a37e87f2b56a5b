/*
 * Creates HTML styles for a scrollable view by handing AbstractHTMLStyleFactory a fixed list of
 * style class providers. The list is built once and shared by all instances.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.FallbackStyleClassProvider;
import com.ibm.etools.webedit.render.internal.style.HTMLStyleClassProvider;
import com.ibm.etools.xve.renderer.style.StyleClassProvider;

import org.eclipse.swt.widgets.Scrollable;

/**
 * HTML StyleFactory
 * 
 * 
 */
public class HTMLStyleFactoryImpl extends AbstractHTMLStyleFactory {

	/**
	 * Static, so every factory instance reuses one provider array once the first call has built
	 * it.
	 */
	private static StyleClassProvider[] styleClassProviders;

	/**
	 * Constructor
	 */
	public HTMLStyleFactoryImpl(Scrollable scrollable) {
		super(scrollable);
	}

	/**
	 * @see AbstractStyleFactory#getStyleClassProviders()
	 */
	protected StyleClassProvider[] getStyleClassProviders() {
		if (styleClassProviders == null) {
			// Providers are listed in this order: the extended HTML/WML provider, the extended
			// HTML provider, the base HTML provider, and the fallback last.
			styleClassProviders = new StyleClassProvider[] {
					new ExtendedStyleClassProviderForBothHTMLandWML(), new ExtendedStyleClassProviderForHTML(), new HTMLStyleClassProvider(), new FallbackStyleClassProvider()
				};
		}
		return styleClassProviders;
	}
}
