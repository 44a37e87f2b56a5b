// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): base of borders; not opaque unless a
// subclass says so.
package com.ibm.etools.draw2d;

public abstract class AbstractBorder implements Border {

	public boolean isOpaque() {
		return false;
	}
}
