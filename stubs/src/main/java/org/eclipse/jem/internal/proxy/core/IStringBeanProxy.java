// Stand-in: JEM proxy (org.eclipse.jem.proxy, not served) IStringBeanProxy, a java.lang.String in the target VM.
package org.eclipse.jem.internal.proxy.core;

/** A live String bean. */
public interface IStringBeanProxy extends IBeanProxy {

	/** The string's value. */
	String stringValue();
}
