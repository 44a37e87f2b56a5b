/*
 * Uses ButtonPainter's drawing unchanged; the provider chooses it for list box UI type 49.
 */
package com.ibm.etools.webedit.render.internal.painter;

import com.ibm.etools.xve.renderer.painter.ButtonPainter;

public class WMLListBoxPainter extends ButtonPainter {
	public WMLListBoxPainter() {
		super();
	}
}
