// Stand-in: JEM proxy (org.eclipse.jem.proxy, not served) IMethodProxy, a method of a class in the target VM.
package org.eclipse.jem.internal.proxy.core;

/** A no-argument method that can be invoked on a live bean. */
public interface IMethodProxy {

	/** Invokes the method on the subject; the result as a proxy (null for a null or void result). */
	IBeanProxy invoke(IBeanProxy subject) throws ThrowableProxy;
}
