// Stand-in: JEM proxy (org.eclipse.jem.proxy, not served) IIntegerBeanProxy, an int or Integer in the target VM.
package org.eclipse.jem.internal.proxy.core;

/** A live int (or Integer) bean. */
public interface IIntegerBeanProxy extends IBeanProxy {

	int intValue();
}
