// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a spacing box
package com.ibm.etools.xve.renderer.layout.box;

/** An empty box that only takes room in a line. */
public class SpacingBox extends LayoutBox {
	private static final long serialVersionUID = 1L;
}
