// Stand-in: JEM proxy (org.eclipse.jem.proxy, not served) ThrowableProxy, an exception thrown in the target VM.
package org.eclipse.jem.internal.proxy.core;

/** Thrown to the editor when a call on a live bean throws; it is the proxy of the thrown object. */
public abstract class ThrowableProxy extends Exception implements IBeanProxy {

	private static final long serialVersionUID = 1L;

	protected ThrowableProxy(String message, Throwable cause) {
		super(message, cause);
	}
}
