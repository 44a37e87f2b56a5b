package com.ibm.etools.systems.editor;

import com.ibm.lpex.core.LpexView;

import java.util.HashMap;

import org.eclipse.swt.graphics.Font;

/**
 * This class is the entry point for all requests to zoom a font 
 * used by an editor and to reset the font to its default state.
 * 
 */
public class ZoomFontManager {

	/**
	 * Created lazily on the first zoom; stays null until then, so every reader checks for null
	 * first. Keyed by view, one listener per view.
	 */
	private static HashMap<LpexView, ZoomFontListener> listeners = null;
	
	private ZoomFontManager() {
	}

	/**
	 * Zoom the font for an LpexView. <br>
	 * Note:  The first request for a view creates a listener
	 * for it; later requests are passed to that listener.
	 *
	 * @param lpexView the LpexView
	 * @param font the font used by the LpexView
	 */
	public static void zoom(LpexView lpexView, Font font){
		if (lpexView == null) return;
		if (listeners == null) 
			listeners = new HashMap<LpexView, ZoomFontListener>();
		// get the listener for the view
		ZoomFontListener zfl = listeners.get(lpexView);
		// The first zoom only creates and registers the listener; the font is not passed to zoom()
		// on that call.
		if (zfl == null) {
			// create one and register it
			zfl = new ZoomFontListener(lpexView, font);
			listeners.put(lpexView, zfl);
		} else {
			// use the existing one
			zfl.zoom(lpexView, font);
		}	
	}
	
	/**
	 * Reset the font to its original state for a 
	 * provided LpexView
	 * @param lpexView the LpexView
	 */
	public static void resetZoom(LpexView lpexView){
		// With no listener for the view nothing was zoomed, so there is nothing to reset.
		if (lpexView==null || listeners==null) return;
		// get the listener for the view
		ZoomFontListener zfl = listeners.get(lpexView);
		if (zfl != null) {
			zfl.resetZoom(lpexView);
		}
	}
	
    /**
     * Check to see if this LpexView is eligible for font reset
     * @param lpexView the LpexView
     */
	public static boolean isZoomResetEligible(LpexView lpexView) {
		// A view is eligible only once zoom() has registered a listener for it, even if the font
		// is back at its default.
		if (lpexView == null || listeners == null) return false;
		// get the listener for the view
		ZoomFontListener zfl = listeners.get(lpexView);
		if  (zfl != null) 
			return true;
		return false;
	}
	
	// remove a ZoomFontListener
	protected static void removeListener(LpexView lpexView){
		// Lets a listener drop its own view; the view then counts as never zoomed.
		if(listeners!=null)
			listeners.remove(lpexView);
	}
}
