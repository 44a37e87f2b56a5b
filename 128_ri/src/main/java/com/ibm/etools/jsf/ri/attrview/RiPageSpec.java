/*
 * Describes an attribute page with a fixed help context id and creates its viewer by loading the
 * named class and calling its no-argument constructor.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.PageSpec;

/**
 * 
 * This override instanciates the viewer class by its name.
 * 
 */
public class RiPageSpec extends PageSpec {

	public RiPageSpec(String id, String label, String clazz, String[] targetIds, String bundleId) {
		super(id, label, clazz, targetIds, bundleId);
		helpId = "com.ibm.etools.jsf.ri.jsfrad001"; //$NON-NLS-1$
	}

	public RiPageSpec(String id, String label, String clazz, String[] targetIds, String[] resourceIds, String bundleId) {
		super(id, label, clazz, targetIds, resourceIds, bundleId);
		helpId = "com.ibm.etools.jsf.ri.jsfrad001"; //$NON-NLS-1$
	}

	protected Object instanciateViewer() {
		Object result = null;
		try {
			// A missing class or a failed instantiation gives null instead of an exception.
			result = Class.forName(getClassName()).newInstance();
		} catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
			result = null;
		}
		return result;
	}
}
