package com.ibm.etools.trace.util;

import com.ibm.etools.trace.adapter.TracePlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;

/**
 * The graph colors and font, read from the trace plug-in's preference store under the keys the
 * graph color preferences (GraphColorUI) write.
 */
public class SpectrumColorMap
{
	/**
	 * Returns the graph's FontData (key "graph.font", as GraphColorUI.getConsoleFontData reads it).
	 */
	public static FontData getFontData()
	{
		return PreferenceConverter.getFontData(getPreferenceStore(), "graph.font");
	}

	/**
	 * Returns the graph background: the color stored under "background_rgb" when the background
	 * option is "bg_custom", else null, which gives a control its system default background.
	 */
	public static Color getBackgroundColor()
	{
		IPreferenceStore store = getPreferenceStore();
		if (!"bg_custom".equals(store.getString("bg_option")))
			return null;
		return new Color(PreferenceConverter.getColor(store, "background_rgb"));
	}

	private static IPreferenceStore getPreferenceStore()
	{
		return TracePlugin.getDefault().getPreferenceStore();
	}
}
