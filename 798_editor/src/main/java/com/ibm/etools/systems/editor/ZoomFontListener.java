package com.ibm.etools.systems.editor;

import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexViewAdapter;

import org.eclipse.swt.graphics.Font;

/**
 * Keeps the zoom font applied to an LpexView and disposes it when the view is
 * disposed or the zoom is reset, removing itself as a listener at that point.
 */
class ZoomFontListener extends LpexViewAdapter {
	private Font zoomFont;
	
	/**
	 * The listener owns the font from here on and disposes it later.
	 */
	public ZoomFontListener(LpexView lpexView, Font font) {
		lpexView.setFont(font);
		this.zoomFont = font;
		lpexView.addLpexViewListener(this);
	}
	
	private void removeListener(LpexView lpexView) {
		if (lpexView != null) {
			lpexView.removeLpexViewListener(this);
		}
		ZoomFontManager.removeListener(lpexView);
	}
	
	public void disposed(LpexView lpexView) {
		removeListener(lpexView);
		if (zoomFont != null) {
			zoomFont.dispose();
			zoomFont = null;
		}
	}
	
	public void zoom(LpexView lpexView, Font newFont) {
		// The new font is applied before the old one is disposed, so the view never holds a
		// disposed font.
		lpexView.setFont(newFont);
		if (zoomFont != null) {
			zoomFont.dispose();
		}
		zoomFont = newFont;
	}
	
	public void resetZoom(LpexView lpexView) {
		removeListener(lpexView);
		// The default font is restored before the zoom font is disposed.
		lpexView.doCommand("set font default");
		if (zoomFont != null) {
			zoomFont.dispose();
			zoomFont = null;
		}				
	}
}
