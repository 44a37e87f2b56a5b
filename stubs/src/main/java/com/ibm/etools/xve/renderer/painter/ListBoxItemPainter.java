// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the list box item painter
package com.ibm.etools.xve.renderer.painter;

/** Paints an item of a list box. */
public class ListBoxItemPainter extends ControlPainter {
}
