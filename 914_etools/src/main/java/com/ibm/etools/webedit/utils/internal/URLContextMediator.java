/*
 * Each getter asks the HTML link context first, then the fallback URL context, and returns null
 * when neither is set. The DocumentUtil constructor builds the fallback only when the utility has
 * no link context, so at most one source is ever non-null.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.xve.renderer.utils.URLContext;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Answers URL bases from an HTML link context, or else from a URL context
 * created for the model.
 */
public class URLContextMediator implements URLContext {
	/**
	 * Preferred source; null when built from a model alone or when the document utility had no
	 * link context.
	 */
	private HTMLURLContext context;
	/**
	 * Fallback built from the model; set only when no link context was given.
	 */
	private URLContext urlContext;

	public URLContextMediator(HTMLURLContext context) {
		this.context = context;
	}

	public URLContextMediator(DocumentUtil docUtil) {
		this.context = docUtil.getLinkContext();
		if (context == null) {
			urlContext = LinkUtilBase.createURLContextFor(docUtil.getModel());
		}
	}

	public URLContextMediator(IStructuredModel model) {
		this.urlContext = LinkUtilBase.createURLContextFor(model);
	}

	public IPath getFileBase() {
		if (context != null)
			return context.getFileBase();
		if (urlContext != null)
			return urlContext.getFileBase();
		return null;
	}

	public IPath getPageBase() {
		if (context != null)
			return context.getPageBase();
		if (urlContext != null)
			return urlContext.getPageBase();
		return null;
	}

	public IPath getLinkBase() {
		if (context != null)
			return context.getLinkBase();
		if (urlContext != null)
			return urlContext.getLinkBase();
		return null;
	}

}
