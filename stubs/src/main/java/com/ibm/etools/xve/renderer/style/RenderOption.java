// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the render options
package com.ibm.etools.xve.renderer.style;

/** The display choices the renderer is given by its host. */
public interface RenderOption {
	int getRenderingOption();
	int getVisualCueMask();
	boolean isExtraBorder(int type);
	boolean isMode(int type);
	boolean showIcon(int type);
	boolean showText(int type);
	boolean showTooltip(int type);
	boolean showExternalImages();
	FontAttr getBaseFontPropotional();
	FontAttr getBaseFontFixed();
	FontAttr getActualBaseFont(int size);
}
