// Stand-in for the DDS designer's SourceCodeCollection (maker's converter library, not served): generated source lines.
package com.ibm.as400ad.code400.designer.io;

import java.util.Vector;

public class SourceCodeCollection extends Vector {

	/** Appends text to the last line, or adds it as a line when there is none. */
	public void addToLastElement(Object o) {
		if (isEmpty()) {
			addElement(o);
		} else {
			setElementAt(String.valueOf(lastElement()) + o, size() - 1);
		}
	}
}
