/*
 * A single shared painter factory whose class providers list the HTML-specific provider ahead of
 * the default one.
 */
package com.ibm.etools.webedit.render.internal.painter;

import com.ibm.etools.xve.renderer.painter.DefaultPainterClassProvider;
import com.ibm.etools.xve.renderer.painter.PainterClassProvider;
import com.ibm.etools.xve.renderer.painter.PainterFactoryImpl;

public final class HTMLPainterFactory extends PainterFactoryImpl {
	/**
	 * This same array object is returned by every call to getPainterClassProviders.
	 */
	private static PainterClassProvider[] providers = { new HTMLPainterClassProvider(), new DefaultPainterClassProvider()};
	private static HTMLPainterFactory theInstance = new HTMLPainterFactory();

	private HTMLPainterFactory() {
		super();
	}
	protected PainterClassProvider[] getPainterClassProviders() {
		return providers;
	}

	public static HTMLPainterFactory getInstance() {
		return theInstance;
	}

}
