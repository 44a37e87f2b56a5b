/*
 * Builds a JavaScript script context lazily from a DOM node, with the client-side flag fixed at
 * construction. getPreScript clears and re-initialises through initContext only on its first call
 * or after getPostScript has run.
 */
package com.ibm.etools.qev.model.impl;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public abstract class DeferredJavascriptContext extends JavascriptContextBase {
	
	private IDOMNode node;
	private boolean needsInit = true;
	
	
	private DeferredJavascriptContext() {
	}
	
	
	public DeferredJavascriptContext(IDOMNode node, boolean isClientSideEvent) {
		this.node = node;
		setClientSide(isClientSideEvent);
	}
	
	
	protected IDOMNode getNode() {
		return node;
	}
	
	
	/**
	 * @see com.ibm.etools.qev.model.impl.JavascriptContextBase#getPreScript()
	 */
	public String getPreScript() {
		if (needsInit) {
			clearContext();
			initContext();
			needsInit = false;
		}
		return super.getPreScript();
	}
	
	
	/**
	 * @see com.ibm.etools.qev.model.impl.JavascriptContextBase#getPostScript()
	 */
	public String getPostScript() {
		// The next getPreScript rebuilds the context from the node.
		needsInit = true;
		return super.getPostScript();
	}
	
	
	protected abstract void initContext();
	
}
