/*
 * Supplies the layout manager factory with two class providers in a fixed order, this package's
 * provider first and the default one second. A single instance is created lazily on first request.
 */
package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.layout.LayoutManagerClassProvider;
import com.ibm.etools.xve.renderer.layout.html.DefaultLayoutManagerClassProvider;
import com.ibm.etools.xve.renderer.layout.html.LayoutManagerFactoryImpl;

public final class HTMLLayoutManagerFactory extends LayoutManagerFactoryImpl {

	/**
	 * Static, so every caller receives the same array and the same provider instances, including
	 * one shared class cache.
	 */
	private static LayoutManagerClassProvider[] providers ={ new HTMLLayoutManagerClassProvider(),
												new DefaultLayoutManagerClassProvider()};
						
	private static HTMLLayoutManagerFactory theInstance;

	private HTMLLayoutManagerFactory() {
		// do nothing.
	}

	public static HTMLLayoutManagerFactory getInstance() {
		if ( theInstance == null ) {
			// Checks again under the class lock so that two racing first calls create only one
			// instance.
			synchronized ( HTMLLayoutManagerFactory.class ) {
				if ( theInstance == null ) {
					theInstance = new HTMLLayoutManagerFactory();				
				}
			}
		}
		return theInstance;
	}

	protected LayoutManagerClassProvider[] getLayoutManagerClassProviders(){
		return providers;
	}

	
}
