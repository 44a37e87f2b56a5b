// Stand-in for the BPM index framework's search result element (com.ibm.bpm.index.search.ElementInfo,
// the maker's library): an indexed element as its type and qualified name (a QNamePair; made from
// a name alone, its type is unknown) with the properties indexed for it, compared by the element.
package com.ibm.bpm.index.search;

import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;

public class ElementInfo {

	private final QNamePair element;

	private final Properties properties;

	public ElementInfo(QName element) {
		this(new QNamePair(null, element));
	}

	public ElementInfo(QNamePair element) {
		this(element, new Properties());
	}

	public ElementInfo(QNamePair element, Properties properties) {
		this.element = element;
		this.properties = properties;
	}

	public QNamePair getElement() {
		return element;
	}

	public Properties getProperties() {
		return properties;
	}

	public boolean equals(Object o) {
		return o instanceof ElementInfo && (element == null ? ((ElementInfo) o).element == null
				: element.equals(((ElementInfo) o).element));
	}

	public int hashCode() {
		return element == null ? 0 : element.hashCode();
	}

	public String toString() {
		return String.valueOf(element);
	}
}
