// Stand-in: JEM proxy (org.eclipse.jem.proxy, not served) IBeanTypeProxy, the proxy of a class in the target VM.
package org.eclipse.jem.internal.proxy.core;

/** A class of the target VM; it is itself a bean (a java.lang.Class). */
public interface IBeanTypeProxy extends IBeanProxy {

	/** The public method of this class with the given name and no arguments, or null if there is none. */
	IMethodProxy getMethodProxy(String methodName);

	/** The class's name as written in Java source (e.g. java.lang.String[] for an array). */
	String getFormalTypeName();
}
