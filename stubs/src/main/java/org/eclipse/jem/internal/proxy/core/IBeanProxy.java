// Stand-in: JEM proxy (org.eclipse.jem.proxy, not served) IBeanProxy, a handle on a bean living in the target VM.
package org.eclipse.jem.internal.proxy.core;

/** A live bean as the editor sees it. */
public interface IBeanProxy {

	/** The proxy of the bean's class. */
	IBeanTypeProxy getTypeProxy();
}
