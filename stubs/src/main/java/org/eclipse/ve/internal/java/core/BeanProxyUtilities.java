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

	/** The live bean behind the instance, or null when no bean proxy host is attached. */
	public static org.eclipse.jem.internal.proxy.core.IBeanProxy getBeanProxy(EObject instance) {
		IBeanProxyHost host = getBeanProxyHost(instance);
		return host == null ? null : host.getBeanProxy();
	}

	/** The class name without its package (the part after the last dot). */
	public static String getUnqualifiedClassName(String qualifiedName) {
		return qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
	}
}
