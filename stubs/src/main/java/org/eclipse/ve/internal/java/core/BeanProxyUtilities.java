package org.eclipse.ve.internal.java.core;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the visual editor's bean proxy utilities (not served).
 */
public class BeanProxyUtilities {

	/** The bean proxy host adapter attached to the instance, or null when none is attached. */
	public static IBeanProxyHost getBeanProxyHost(EObject instance) {
		return (IBeanProxyHost) EcoreUtil.getAdapter(instance.eAdapters(), IBeanProxyHost.class);
	}
}
