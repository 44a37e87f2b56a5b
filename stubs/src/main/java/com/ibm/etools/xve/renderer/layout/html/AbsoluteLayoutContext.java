// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the context of absolute layouts
package com.ibm.etools.xve.renderer.layout.html;

/** The containing block an absolutely positioned figure is placed in. */
public interface AbsoluteLayoutContext {
	int getContainerTop();
	int getContainerLeft();
	int getContainerBottom();
	int getContainerRight();
	int getContainerWidth();
	int getContainerHeight();
}
