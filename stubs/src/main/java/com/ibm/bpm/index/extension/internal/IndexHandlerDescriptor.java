// Stand-in for the BPM index framework's registered index handler entry (its class name in the
// maker's library is not known; com.ibm.bpm.index.extension.internal.IndexHandlerHelper hands these
// out): one index handler by its id and class, created when first needed, with its call record
// (IndexHandlerProxy) for the file being indexed.
package com.ibm.bpm.index.extension.internal;

import org.eclipse.core.resources.IFile;

import com.ibm.bpm.index.extension.IIndexHandler;

public class IndexHandlerDescriptor {

	private final String handlerId;
	private final Class<? extends IIndexHandler> handlerClass;
	private final IndexHandlerProxy proxy = new IndexHandlerProxy();
	private IIndexHandler handler;
	private boolean valid = true;
	private IFile lastFile;

	IndexHandlerDescriptor(String handlerId, Class<? extends IIndexHandler> handlerClass) {
		this.handlerId = handlerId;
		this.handlerClass = handlerClass;
	}

	public String getHandlerId() {
		return handlerId;
	}

	public IIndexHandler getIndexHandler() {
		return handler;
	}

	public IndexHandlerProxy getProxy() {
		return proxy;
	}

	/** False once the handler class could not be instantiated. */
	public boolean isValid() {
		return valid;
	}

	public boolean isEnabled() {
		return true;
	}

	void create() {
		if (handler != null || !valid)
			return;
		try {
			handler = handlerClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			valid = false;
			throw new IllegalStateException(handlerId, e);
		}
	}

	/** Starts a new call record when a different file is being indexed. */
	void startFile(IFile file) {
		if (file != lastFile) {
			proxy.reset();
			lastFile = file;
		}
	}
}
