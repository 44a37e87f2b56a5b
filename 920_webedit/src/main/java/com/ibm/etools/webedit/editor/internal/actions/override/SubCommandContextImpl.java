/*
 * Carries a sub-command's id, which is fixed at construction, plus a request string and an HTML
 * command target that callers set afterwards; both start as null.
 */
package com.ibm.etools.webedit.editor.internal.actions.override;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.extension.override.SubCommandContext;

public class SubCommandContextImpl implements SubCommandContext {
	private String id;
	private HTMLCommandTarget target;
	private String request;

	public SubCommandContextImpl(String id) {
		this.id = id;
	}
	
	public String getRequest() {
		return request;
	}

	public HTMLCommandTarget getTarget() {
		return target;
	}

	public String getId() {
		return id;
	}

	/**
	 * Provides no adapters: returns null for every requested class.
	 */
	public Object getAdapter(Class adapter) {
		return null;
	}

	public void setRequest(String request) {
		this.request = request;
	}
	
	public void setTarget(HTMLCommandTarget target) {
		this.target = target;
	}
}
