// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the base of bundle style class providers
package com.ibm.etools.xve.renderer.style;

import org.osgi.framework.Bundle;
/** A style class provider loading its classes from a bundle. */
public abstract class AbstractStyleClassProvider implements StyleClassProvider {
	private final Bundle bundle;
	protected AbstractStyleClassProvider(Bundle bundle) {
		this.bundle = bundle;
	}
	/** The named class from the bundle (or this class loader without one); null when not found. */
	protected Class loadClass(String className) {
		try {
			return bundle != null ? bundle.loadClass(className) : Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
