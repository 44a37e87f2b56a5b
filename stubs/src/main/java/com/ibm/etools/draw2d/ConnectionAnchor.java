// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): the point of a figure a connection
// is attached to. Callers so far only name the type.
package com.ibm.etools.draw2d;

public interface ConnectionAnchor {
}
