package com.ibm.etools.webedit.common.commands;

import org.w3c.dom.Element;

/**
 * Updates or removes the 'xmlns:prefix' attribute of a JSP root element.
 */
public class JSPRootTaglibDirectiveCommand extends DocLevelEditCommand {

        private static final String XMLNS="xmlns:";

	/** JSP root element */
	private Element jspRoot = null;

	/** Prefix */
	private String prefix = null;

	/** URI */
	private String uri = null;

	/**
	 * Constructor
	 * @param label java.lang.String
	 */
	public JSPRootTaglibDirectiveCommand(java.lang.String label, Element jspRoot, java.lang.String prefix, java.lang.String uri) {
		super(label);
		this.jspRoot = jspRoot;
		this.prefix = prefix;
		this.uri = uri;
	}

	/**
	 * Executes a command.
	 */
	protected void doExecute() {
		if (jspRoot == null)
			return;
		// A null or empty prefix does nothing, since "xmlns:" alone is not a prefix declaration.
		if (prefix == null)
			return;
		if (prefix.length() == 0)
			return;

		storeSelection();

		// a null URI removes the namespace declaration
		if (uri == null)
			jspRoot.removeAttribute(XMLNS + prefix);
		else
			jspRoot.setAttribute(XMLNS + prefix, uri);

		restoreSelection();
	}
}
