// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the style sheet values of an element
package com.ibm.etools.xve.renderer.internal.style;

import java.util.HashMap;
import java.util.Map;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import com.ibm.etools.xve.renderer.style.Length;
/**
 * The values the style sheets give an element, by property number. An unset number value reads
 * as UNSPECIFIED (12345678, the marker the renderer's callers test for), an unset object as null.
 */
public class CSSStyle {
	public static final int UNSPECIFIED = 12345678;
	private final Map lengths = new HashMap(), colors = new HashMap(), texts = new HashMap(), images = new HashMap();
	private final Map types = new HashMap(), borderStyles = new HashMap(), integers = new HashMap(), aligns = new HashMap(),
			uiTypes = new HashMap(), positionTypes = new HashMap();
	private int displayType = UNSPECIFIED;
	private int whiteSpace = UNSPECIFIED;
	private String fontWeight;

	private static int get(Map m, int p) { Integer v = (Integer) m.get(Integer.valueOf(p)); return v == null ? UNSPECIFIED : v.intValue(); }
	private static void put(Map m, int p, int v) { if (v == UNSPECIFIED) m.remove(Integer.valueOf(p)); else m.put(Integer.valueOf(p), Integer.valueOf(v)); }
	private static void putObj(Map m, int p, Object v) { if (v == null) m.remove(Integer.valueOf(p)); else m.put(Integer.valueOf(p), v); }

	public Length getLength(int p) { return (Length) lengths.get(Integer.valueOf(p)); }
	public void setLength(int p, Length v) { putObj(lengths, p, v); }
	public Color getColor(int p) { return (Color) colors.get(Integer.valueOf(p)); }
	public void setColor(int p, Color v) { putObj(colors, p, v); }
	public String getText(int p) { return (String) texts.get(Integer.valueOf(p)); }
	public void setText(int p, String v) { putObj(texts, p, v); }
	public Image getImage(int p) { return (Image) images.get(Integer.valueOf(p)); }
	public void setImage(int p, Image v) { putObj(images, p, v); }
	public int getType(int p) { return get(types, p); }
	public void setType(int p, int v) { put(types, p, v); }
	public int getBorderStyle(int p) { return get(borderStyles, p); }
	public void setBorderStyle(int p, int v) { put(borderStyles, p, v); }
	public int getInteger(int p) { return get(integers, p); }
	public void setInteger(int p, int v) { put(integers, p, v); }
	public int getAlign(int p) { return get(aligns, p); }
	public void setAlign(int p, int v) { put(aligns, p, v); }
	public int getUIType(int p) { return get(uiTypes, p); }
	public void setUIType(int p, int v) { put(uiTypes, p, v); }
	public int getPositionType(int p) { return get(positionTypes, p); }
	public void setPositionType(int p, int v) { put(positionTypes, p, v); }
	public int getDisplayType() { return displayType; }
	public void setDisplayType(int v) { displayType = v; }
	public int getWhiteSpace() { return whiteSpace; }
	public void setWhiteSpace(int v) { whiteSpace = v; }
	public String getFontWeight() { return fontWeight; }
	public void setFontWeight(String v) { fontWeight = v; }
}
