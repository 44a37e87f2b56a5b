package com.ibm.etools.webedit.commands;

import org.w3c.dom.Element;

/**
 * Edit command that sets or removes a xmlns attribute of a JSP root element.
 */
public class JSPRootTaglibDirectiveCommand extends DocLevelEditCommand {
	private static final String XMLNS = "xmlns:"; //$NON-NLS-1$
	private Element jspRoot = null;
	private String prefix = null;
	private String uri = null;

	/**
	 * constructor
	 */
	public JSPRootTaglibDirectiveCommand(String label, Element element, String prefix, String uri) {
		super(label);
		this.jspRoot = element;
		this.prefix = prefix;
		this.uri = uri;
	}

	/**
	 * do execute
	 */
	protected void doExecute() {
		// A missing element or null/empty prefix makes the command do nothing, and selection is
		// not touched.
		if (jspRoot == null)
			return;
		if (prefix == null)
			return;
		if (prefix.length() == 0)
			return;

		storeSelection();

		// Example: prefix "c" gives attribute name "xmlns:c".
		String normPrefix = XMLNS + prefix;
		// A null uri removes the declaration instead of setting it.
		if (uri == null) {
			jspRoot.removeAttribute(normPrefix);
		}
		else {
			jspRoot.setAttribute(normPrefix, uri);
		}
		
		restoreSelection();
	}
}
