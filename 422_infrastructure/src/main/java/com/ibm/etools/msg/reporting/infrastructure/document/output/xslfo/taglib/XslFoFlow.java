package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

/**
 * This class represents an fo:flow tag<br>
 */

public class XslFoFlow implements IDocumentElement {

	/**
	 * @i18n The message is not translated
	 */
	final static String COPYRIGHT = "Example Vendor Confidential \r\n" //$NON-NLS-1$
			+ " OCO Source Materials \r\n" //$NON-NLS-1$
			+ " 5724-I66 \r\n" //$NON-NLS-1$
			+ " \u00A9 Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	/**
	 * namespace for xsl-fo elements
	 */
	private String namespace = null;
	/**
	 * Name of the flow
	 */
	private String name = null;

	/**
	 * Language of the flow
	 */
	private String language = "en"; //$NON-NLS-1$
	/**
	 * Elements of the flow
	 */
	private java.util.Vector<IDocumentElement> elements = new java.util.Vector<IDocumentElement>(
			1);

	/**
	 * Default constructor
	 */
	public XslFoFlow() {

		// Based on the default system locale
		// determine the language

		String defaultLocale = java.util.Locale.getDefault().toString();

		// we expect something like:
		// en_US or nl_BE
		// The language is the part
		// prior to the first underscore (_)

		if (defaultLocale != null && defaultLocale.length() > 0) {

			// Locale strings look like "en_US" or "nl_BE"; the part before the first underscore,
			// for example "nl", becomes the language.
			String[] locallangArray = defaultLocale.split("_"); //$NON-NLS-1$

			// A locale string starting with an underscore gives an empty first part, so the "en"
			// default is kept.
			if (locallangArray != null && locallangArray.length > 0
					&& locallangArray[0] != null && locallangArray[0].length() > 0) {
				setLanguage(locallangArray[0]);
			}

		}
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the namespace
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * @param namespace
	 *            the namespace to set
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * @return the elements
	 */
	public java.util.Vector<IDocumentElement> getElements() {
		return elements;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language
	 *            the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @param elements
	 *            the elements to set
	 */
	public void setElements(java.util.Vector<IDocumentElement> elements) {
		// A null vector would make asFormattedString throw when it iterates.
		this.elements = elements;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement#asFormattedString()
	 */
	public String asFormattedString() {

		// ----

		StringBuffer outputBuffer = new StringBuffer(50);
		// No attributes are escaped, so namespace, name and language must already be valid
		// attribute text.
		outputBuffer.append("<fo:flow"); //$NON-NLS-1$

		// ----
		// Namespace
		// ----
		if (getNamespace() != null) {
			// The fo prefix is declared here only when a namespace is set; otherwise an enclosing
			// element must declare it.
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("xmlns:fo=\""); //$NON-NLS-1$

			outputBuffer.append(getNamespace());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// ----
		// Name
		// ----
		if (getName() != null) {
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("flow-name=\""); //$NON-NLS-1$

			outputBuffer.append(getName());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// ----
		// Language
		// ----
		if (getLanguage() != null) {
			// Language is written whenever non-null; setting it to null drops the attribute.
			outputBuffer.append(" "); //$NON-NLS-1$
			outputBuffer.append("language=\""); //$NON-NLS-1$

			outputBuffer.append(getLanguage());
			outputBuffer.append("\""); //$NON-NLS-1$
		}

		// ----
		// Add the closing tag of the first line
		// ----

		outputBuffer.append(">"); //$NON-NLS-1$

		// ----
		// Now add the other elements
		// ----

		for (Object o : getElements()) {

			// at a minimum all elements are
			// IDocumentElements

			if (o instanceof IDocumentElement) {

				IDocumentElement de = (IDocumentElement) o;

				// Children are written in insertion order with no separator.
				outputBuffer.append(de.asFormattedString());

			}
		}

		// ----
		// Final tag
		// ----

		outputBuffer.append("</fo:flow>"); //$NON-NLS-1$

		return outputBuffer.toString();
	}
}
