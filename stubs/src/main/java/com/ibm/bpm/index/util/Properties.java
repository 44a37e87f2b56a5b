// Stand-in for the BPM index framework's entry properties (com.ibm.bpm.index.util.Properties, the
// maker's library): the base of the extra information an index entry carries. Subclasses write
// their state in toString() and rebuild it from that text in a String constructor. A plain
// instance holds the name/value properties added to it.
package com.ibm.bpm.index.util;

import java.util.ArrayList;
import java.util.List;

public class Properties {

	private final List<Property> properties = new ArrayList<Property>();

	public Properties() {
	}

	public void addProperty(Property property) {
		properties.add(property);
	}
}
