// Stand-in for IBM's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a figure drawn on a canvas; so far
// its callers only pass it on.
package com.ibm.etools.draw2d;

public interface IFigure {
}
