/*
 * Forwards view-option queries to a RenderOption only when it is a ViewOption and otherwise
 * returns a neutral value: null for objects, 0 for the grid interval and false for booleans, while
 * the setter does nothing. Because instanceof fails on null, callers can pass whatever render
 * option they hold, including null, without casting or checking first.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.style.DeviceOption;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.xve.renderer.style.RenderOption;

import org.eclipse.swt.graphics.RGB;

/**
 * Utility to access ViewOption routine.
 * 
 */
public final class ViewOptionUtil {

	/**
	 * @return RGB
	 */
	public static RGB getColor(RenderOption viewOption, int type) {
		if (viewOption instanceof ViewOption) {
			return ((ViewOption) viewOption).getColor(type);
		}
		return null;
	}

	/**
	 * @return DeviceOption
	 */
	public static DeviceOption getDeviceOption(RenderOption viewOption) {
		if (viewOption instanceof ViewOption) {
			return ((ViewOption) viewOption).getDeviceOption();
		}
		return null;
	}

	/**
	 * @return int
	 */
	public static int getFreeLayoutGridInterval(RenderOption viewOption) {
		// HTMLStyleTABLE compares this against its initial grid step of 0, so the fallback never
		// flags a change there.
		if (viewOption instanceof ViewOption) {
			return ((ViewOption) viewOption).getFreeLayoutGridInterval();
		}
		return 0;
	}

	/**
	 * @return boolean
	 */
	public static boolean isVisualCue(RenderOption viewOption, int type) {
		if (viewOption instanceof ViewOption) {
			return ((ViewOption) viewOption).isVisualCue(type);
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public static boolean isVisualizingTag(RenderOption viewOption) {
		if (viewOption instanceof ViewOption) {
			return ((ViewOption) viewOption).isVisualizingTag();
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public static boolean needsEncoding(RenderOption viewOption) {
		if (viewOption instanceof ViewOption) {
			return ((ViewOption) viewOption).needsEncoding();
		}
		return false;
	}

	public static void setVisualizingTagMode(
		RenderOption viewOption,
		boolean isVisualizingTag) {
		// For any other option type the mode is silently left unset.
		if (viewOption instanceof ViewOption) {
			((ViewOption) viewOption).setVisualizingTagMode(isVisualizingTag);
		}
	}

	/**
	 * @return boolean whether render preview content of design mode
	 */
	public static boolean showEmbeddedDocument(RenderOption viewOption) {
		if (viewOption instanceof ViewOption) {
			return ((ViewOption) viewOption).showEmbeddedDocument();
		}
		return false;
	}
}
