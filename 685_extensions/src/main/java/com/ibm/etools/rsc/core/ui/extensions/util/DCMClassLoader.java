package com.ibm.etools.rsc.core.ui.extensions.util;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader the driver connection manager (dcm.jar) is loaded through, kept apart from the drivers'
 * loaders. It asks its parent first, so the ConnectionManager type the loaded manager implements is the parent's
 * and the caller's cast holds.
 */
public class DCMClassLoader extends URLClassLoader {

	public DCMClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}
}
