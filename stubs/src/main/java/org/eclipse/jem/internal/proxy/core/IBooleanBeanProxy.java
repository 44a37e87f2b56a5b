// Stand-in: JEM proxy (org.eclipse.jem.proxy, not served) IBooleanBeanProxy, a boolean or Boolean in the target VM.
package org.eclipse.jem.internal.proxy.core;

/** A live boolean (or Boolean) bean. */
public interface IBooleanBeanProxy extends IBeanProxy {

	boolean booleanValue();
}
