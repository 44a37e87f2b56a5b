/*
 * Builds a Java script context lazily from a DOM node. getPreScript clears the context and runs
 * the subclass's initContext only on its first call or after getPostScript, so each pre/post pair
 * sees freshly built context.
 */
package com.ibm.etools.qev.model.impl;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public abstract class DeferredJavaContext extends JavaContextBase {
	
	private IDOMNode node;
	private boolean needsInit = true;
	
	
	private DeferredJavaContext() {}
	
	
	public DeferredJavaContext(IDOMNode node) {
		this.node = node;
	}
	
	
	protected IDOMNode getNode() {
		return node;
	}
	
	
	/**
	 * @see com.ibm.etools.qev.model.impl.JavaContextBase#getPreScript()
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
	 * @see com.ibm.etools.qev.model.impl.JavaContextBase#getPostScript()
	 */
	public String getPostScript() {
		// Marks the context for rebuilding on the next getPreScript.
		needsInit = true;
		return super.getPostScript();
	}
	
	
	protected abstract void initContext();
	
}
