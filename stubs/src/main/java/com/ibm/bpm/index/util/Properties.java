// Stand-in for the BPM index framework's entry properties (com.ibm.bpm.index.util.Properties, the
// maker's library): the base of the extra information an index entry carries. Subclasses write
// their state in toString() and rebuild it from that text in a String constructor.
package com.ibm.bpm.index.util;

public abstract class Properties {

	protected Properties() {
	}
}
