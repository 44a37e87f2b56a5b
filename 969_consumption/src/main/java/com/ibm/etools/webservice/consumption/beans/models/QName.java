/*
 * Holds a namespace and short name pair that can serve as a map key or value: equality and hashing
 * both compare the two parts as text.
 */
package com.ibm.etools.webservice.consumption.beans.models;

/**
 * A qualified XML name: a namespace URI and a short (local) name.
 */
public class QName {

	private String namespace_;
	private String shortname_;

	public QName(String namespace, String shortname) {
		namespace_ = namespace;
		shortname_ = shortname;
	}

	public String getNamespace() {
		return namespace_;
	}

	public String getShortname() {
		return shortname_;
	}

	public boolean equals(Object o) {
		if (!(o instanceof QName))
			return false;
		QName q = (QName) o;
		// String.valueOf turns a null part into text, so a null namespace or name never throws
		// here.
		return String.valueOf(namespace_).equals(String.valueOf(q.namespace_))
				&& String.valueOf(shortname_).equals(String.valueOf(q.shortname_));
	}

	public int hashCode() {
		return String.valueOf(namespace_).hashCode() * 31 + String.valueOf(shortname_).hashCode();
	}

	public String toString() {
		return "{" + namespace_ + "}" + shortname_;
	}
}
