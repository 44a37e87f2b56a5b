// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a style change listener
package com.ibm.etools.xve.renderer.style;

/** Told when a style changes; the hint says what changed. */
public interface StyleChangeListener {
	void styleChanged(int hint);
}
