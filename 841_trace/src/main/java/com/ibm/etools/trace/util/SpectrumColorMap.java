package com.ibm.etools.trace.util;

import com.ibm.etools.trace.adapter.TracePlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

import java.util.HashMap;
import java.util.Map;

/**
 * The graph colors and font, read from the trace plug-in's preference store under the keys the
 * graph color preferences (GraphColorUI) write.
 */
public class SpectrumColorMap
{
	private static final Map colors = new HashMap();

	/**
	 * Returns the color of the RGB value; one Color is kept per value and handed out again.
	 */
	public static Color getColor(RGB rgb)
	{
		Color color = (Color) colors.get(rgb);
		if (color == null)
		{
			color = new Color(rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	/**
	 * Returns the fill color of a class in the graphs: the one class color ("classes_rgb") when
	 * the class option is "class_one_color", else a hue of the spectrum picked by the class name,
	 * so a class keeps its color; a class without a name gets the unknown class color
	 * ("unknown_rgb").
	 */
	public static Color color(String className)
	{
		IPreferenceStore store = getPreferenceStore();
		if (className == null || className.length() == 0)
			return getColor(PreferenceConverter.getColor(store, "unknown_rgb"));
		if ("class_one_color".equals(store.getString("class_option")))
			return getColor(PreferenceConverter.getColor(store, "classes_rgb"));
		float hue = (className.hashCode() & 0x7fffffff) % 360;
		return getColor(new RGB(hue, 0.6f, 1.0f));
	}

	/**
	 * Returns the color selected elements are highlighted with ("selection_rgb").
	 */
	public static Color getSelectionColor()
	{
		return getColor(PreferenceConverter.getColor(getPreferenceStore(), "selection_rgb"));
	}

	/**
	 * Called after the graph color preferences were written (GraphColorUI.performOk): the kept
	 * colors are dropped and the graphs registered as color changed listeners are told, so they
	 * paint again with the new values.
	 */
	public static void updateColors()
	{
		colors.clear();
		TracePlugin.getDefault().notifyColorChangedEventListener();
	}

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
