// Stand-in for IBM's pre-Eclipse Draw2d (com.ibm.etools.draw2d): the drawing surface a figure paints
// on; so far its callers only pass it on.
package com.ibm.etools.draw2d;

public abstract class Graphics {
}
