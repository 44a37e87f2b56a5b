/*
 * Holds a namespace and local-name pair and stores an empty string for either part as null, so ""
 * and null count as the same value. equals and hashCode compare both parts with null handling, and
 * qnameFromString parses the "{namespace}local" text form into an instance. The protected
 * no-argument constructor and setters let subclasses fill the fields after construction.
 */
package com.ibm.etools.msg.wsdl.ui.commom;

/**
 * QName is used to refer to specific qualified names within the WSDL document. A qualified name is composed of a local
 * part and an optional namespace.
 */
public class QName {

	private static final String copyright = "Licensed Material - Property of Example Vendor  " + //$NON-NLS-1$
			"5724-I66 (C) Copyright Example Vendor 2005, 2015 - All Rights Reserved. " + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Vendor."
					.intern();

	/**
	 * Each field is either null or a non-empty string, because the setters enforce this.
	 */
	private String fNamespace, fLocalName;

	/**
	 * These delimiters mark the namespace in the "{namespace}localName" form that qnameFromString
	 * reads.
	 */
	private static final String NS_DELIM_1 = "{"; //$NON-NLS-1$
	private static final String NS_DELIM_2 = "}"; //$NON-NLS-1$

	public QName(String namespace, String localName) {
		setNamespace(namespace);
		setLocalName(localName);
	}

	protected QName() {
		fNamespace = null;
		fLocalName = null;

	}

	public String getNamespace() {
		return this.fNamespace;
	}

	// An empty namespace is stored as null
	protected void setNamespace(String namespace) {
		this.fNamespace = namespace;

		if (namespace != null) {

			if (namespace.length() == 0)
				this.fNamespace = null;

		}

	}

	public String getLocalName() {
		return this.fLocalName;
	}

	// An empty local name is stored as null
	protected void setLocalName(String localPart) {
		this.fLocalName = localPart;

		if (localPart != null) {

			if (localPart.length() == 0)
				this.fLocalName = null;

		}

	}

	/**
	 * See Javadoc for java.lang.Object.
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (this == obj) {
			result = true;
		} else {
			if (obj instanceof QName) {
				QName other = (QName) obj;

				String otherLocalName = other.getLocalName();
				String myLocalName = getLocalName();

				// The identity test covers the case where both names are null; otherwise
				// String.equals decides. Namespaces are compared only when the local names match.
				if (myLocalName == otherLocalName || (myLocalName != null && myLocalName.equals(otherLocalName))) {
					String otherNamespace = other.getNamespace();
					String myNamespace = getNamespace();

					if (myNamespace == otherNamespace || (myNamespace != null && myNamespace.equals(otherNamespace))) {
						result = true;
					}
				}
			} else {
				// Since the superclass is Object, this compares identity, which the first branch
				// has already ruled out, so a non-QName gives false.
				result = super.equals(obj);
			}
		}

		return result;
	}

	/**
	 * See Javadoc for java.lang.Object.
	 */
	public int hashCode() {

		// Adds the hashes of the parts, with null contributing 0, so equal names hash the same.
		// For example, a null namespace with local name "a" hashes to 97.
		int hash = 0;

		String namespace = getNamespace();
		String name = getLocalName();

		if (namespace != null)
			hash += namespace.hashCode();
		if (name != null)
			hash += name.hashCode();

		return hash;

	}

	/**
	 * See Javadoc for java.lang.Object.
	 */
	public String toString() {

		getNamespace();
		getLocalName();

		return "";
	}

	/**
	 * A null or empty input yields a QName with both parts null. For "{urn:x}foo", the "}" is
	 * found at index 6, giving namespace "urn:x" and local name "foo". An input of "{}foo" leaves
	 * the namespace null. Text that does not start with "{" becomes the whole local name.
	 */
	public static QName qnameFromString(String qualifiedName) throws IllegalArgumentException {
		String namespace = null;
		String localName = null;

		if (qualifiedName != null && qualifiedName.length() != 0) {
			if (qualifiedName.startsWith(NS_DELIM_1)) {
				int index = qualifiedName.indexOf(NS_DELIM_2);

				// A leading "{" with no closing "}" is rejected rather than being read as a local
				// name.
				if (index == -1)
					throw new IllegalArgumentException("qnameString = " + qualifiedName); //$NON-NLS-1$

				namespace = qualifiedName.substring(1, index);
				localName = qualifiedName.substring(index + 1);
			} else
				localName = qualifiedName;
		}

		QName qname = new QName(namespace, localName);
		return qname;

	}

}
