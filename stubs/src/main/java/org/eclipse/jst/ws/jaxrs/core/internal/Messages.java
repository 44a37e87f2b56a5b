/*
 * Stand-in for Web Tools' JAX-RS tooling messages (org.eclipse.jst.ws.jaxrs.core.internal, WTP 3.2+,
 * not served by a registry).
 */
package org.eclipse.jst.ws.jaxrs.core.internal;

public final class Messages {

	/** Suffix naming the implementation library of a user library. */
	public static String JAXRSLibraryClasspathContainer_IMPL_LIBRARY = "Implementation Library"; //$NON-NLS-1$

	private Messages() {
	}
}
