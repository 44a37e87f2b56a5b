// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef): the edit part of a connection between
// two node edit parts. Callers so far only name the type.
package com.ibm.etools.gef;

public interface ConnectionEditPart extends GraphicalEditPart {
}
