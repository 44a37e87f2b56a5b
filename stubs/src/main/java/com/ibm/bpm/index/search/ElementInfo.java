// Stand-in for the BPM index framework's search result element (com.ibm.bpm.index.search.ElementInfo,
// the maker's library): the qualified name of an indexed element, compared by that name.
package com.ibm.bpm.index.search;

import com.ibm.bpm.index.util.QName;

public class ElementInfo {

	private final QName element;

	public ElementInfo(QName element) {
		this.element = element;
	}

	public QName getElement() {
		return element;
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
