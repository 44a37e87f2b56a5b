/*
 * Routes each link-fixup request to a new JSF-aware single-URL fixup built from the stored context
 * and the caller's shell, and resolves absolute URLs through the same context. The context is
 * fixed at construction. Every call creates and discards its own fixup object, so no fixup state
 * carries over from one call to the next.
 */
package com.ibm.etools.jsf.internal.fixup;

import com.ibm.etools.webedit.common.commands.utils.URLFixupper;
import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

public class JsfURLFixupperImpl implements URLFixupper {

	/**
	 * Set once in the constructor and shared by every fixup and URL resolution this instance
	 * performs.
	 */
	private final HTMLURLContext context;

	public JsfURLFixupperImpl(HTMLURLContext context) {
		this.context = context;
	}

	public String performLinkFixup(String html, Shell shell) {

		JsfOneURLFixup fxupper = new JsfOneURLFixup(context, shell);
		return fxupper.performLinkFixup(html);
	}

	public boolean performLinkFixup(String tagName, List attrnames, Shell shell) {

		JsfOneURLFixup fxupper = new JsfOneURLFixup(context, shell);
		return fxupper.performLinkFixup(tagName, attrnames);

	}

	@Override
	public String performLinkFixup(String tagName, String attrName,
			String attrValue, Shell shell) {

		JsfOneURLFixup fxupper = new JsfOneURLFixup(context, shell);
		return fxupper.performLinkFixup(tagName, attrName, attrValue);

	}

	public boolean performLinkFixup(String tagName, List attrnames,
			String destDir, Shell shell) {

		JsfOneURLFixup fxupper = new JsfOneURLFixup(context, shell);
		return fxupper.performLinkFixup(tagName, attrnames, destDir);

	}

	@Override
	public String performLinkFixup(String tagName, String attrName,
			String attrValue, String destDir, Shell shell) {
		JsfOneURLFixup fxupper = new JsfOneURLFixup(context, shell);
		return fxupper.performLinkFixup(tagName, attrName, attrValue, destDir);
	}

	/**
	 * Wraps the context in a mediator so the link utility can resolve the URI to an absolute URL
	 * for the given tag and attribute.
	 */
	public String resolveAbsLocation(String tagName, String attrName,
			String URI) {
		return LinkUtil.getAbsURL(new URLContextMediator(context), URI, tagName, attrName);
	}
}
