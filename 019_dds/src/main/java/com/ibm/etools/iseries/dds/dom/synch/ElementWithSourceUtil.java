package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;

/**
 * Walks up the model from an element to the nearest element that keeps its own source lines.
 */
public final class ElementWithSourceUtil {

	private ElementWithSourceUtil() {
	}

	/** The element itself when it keeps source, else its nearest ancestor that does; null if none. */
	public static IDdsElementWithSource getElementWithSource(IDdsElement element) {
		IDdsElement e = element;
		while (e != null && !(e instanceof IDdsElementWithSource)) {
			e = e.getParent();
		}
		return (IDdsElementWithSource) e;
	}

	/** The nearest ancestor of the element that keeps source; null if none. */
	public static IDdsElementWithSource getParentWithSource(IDdsElement element) {
		return element == null ? null : getElementWithSource(element.getParent());
	}

	/** The statement the element belongs to: the element itself or its nearest ancestor statement. */
	public static DdsStatement getDdsStatement(IDdsElement element) {
		IDdsElement e = element;
		while (e != null && !(e instanceof DdsStatement)) {
			e = e.getParent();
		}
		return (DdsStatement) e;
	}
}
