// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the base of its XML styles
package com.ibm.etools.xve.renderer.style;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import com.ibm.etools.xve.renderer.internal.style.CSSStyle;
/**
 * A style of the style tree. Every property is read in three steps: what the element itself says
 * (getXxxFromElement), else what the style sheets say (cssStyle), else the default
 * (getXxxByDefault). UNSPECIFIED or null at a step means "ask the next step".
 */
public abstract class AbstractXMLStyle implements XMLStyle {
	public static final int UNSPECIFIED = CSSStyle.UNSPECIFIED;
	protected CSSStyle cssStyle;
	protected boolean invalidHierarchy;
	private StyleOwner styleOwner;
	private XMLStyle parentStyle;
	private XMLStyle nextSiblingStyle;
	private RenderOption renderOption;
	private final List listeners = new ArrayList();

	public void init(StyleOwner styleOwner) {
		this.styleOwner = styleOwner;
		if (cssStyle == null) cssStyle = new CSSStyle();
		update(true);
	}

	/** Reads the element again; listeners hear of any change. Returns the change flags. */
	public int update(boolean force) {
		int result = doUpdateAttr(force);
		checkHierarchy();
		doIgnoreStyle();
		if (result != 0 || force) notifyListeners(result);
		return result;
	}

	protected int doUpdateAttr(boolean force) { return 0; }
	protected int doUpdateBidi(Element element) { return 0; }
	protected void doIgnoreStyle() {}
	protected void checkHierarchy() {}

	public StyleOwner getStyleOwner() { return styleOwner; }
	public Element getDomElement() { return styleOwner != null ? styleOwner.getElement() : null; }
	public String getTagName() { Element e = getDomElement(); return e != null ? e.getTagName() : null; }
	public XMLStyle getParentStyle() { return parentStyle; }
	public void setParentStyle(XMLStyle s) { parentStyle = s; }
	public XMLStyle getNextSiblingStyle() { return nextSiblingStyle; }
	public void setNextSiblingStyle(XMLStyle s) { nextSiblingStyle = s; }
	public XMLStyle getRootStyle() {
		XMLStyle s = this;
		while (s.getParentStyle() != null) s = s.getParentStyle();
		return s;
	}
	protected RenderOption getRenderOption() {
		if (renderOption == null && parentStyle instanceof AbstractXMLStyle) return ((AbstractXMLStyle) parentStyle).getRenderOption();
		return renderOption;
	}
	public void setRenderOption(RenderOption option) { renderOption = option; }
	public CSSStyle getCSSStyle() { return cssStyle; }
	public void setCSSStyle(CSSStyle s) { cssStyle = s; }

	public void addStyleChangeListener(StyleChangeListener l) { if (!listeners.contains(l)) listeners.add(l); }
	public void removeStyleChangeListener(StyleChangeListener l) { listeners.remove(l); }
	protected void notifyListeners(int hint) {
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++) ((StyleChangeListener) ls[i]).styleChanged(hint);
	}
	public void flush() {}
	public void dispose() { listeners.clear(); }

	private static int pick(int fromElement, int fromCss, int byDefault) {
		return fromElement != UNSPECIFIED ? fromElement : fromCss != UNSPECIFIED ? fromCss : byDefault;
	}
	private static Object pick(Object fromElement, Object fromCss, Object byDefault) {
		return fromElement != null ? fromElement : fromCss != null ? fromCss : byDefault;
	}

	public int getDisplayType() { return pick(getDisplayTypeFromElement(), cssStyle != null ? cssStyle.getDisplayType() : UNSPECIFIED, getDisplayTypeByDefault()); }
	protected int getDisplayTypeFromElement() { return UNSPECIFIED; }
	protected int getDisplayTypeByDefault() { return UNSPECIFIED; }
	public int getPositionType() { return pick(getPositionTypeFromElement(0), cssStyle != null ? cssStyle.getPositionType(0) : UNSPECIFIED, UNSPECIFIED); }
	public int getPositionTypeWithoutValidation() { return getPositionType(); }
	protected int getPositionTypeFromElement(int prop) { return UNSPECIFIED; }
	public int getWhiteSpace() { return cssStyle != null ? cssStyle.getWhiteSpace() : UNSPECIFIED; }
	public int getUIType(int p) { return pick(getUITypeFromElement(p), cssStyle != null ? cssStyle.getUIType(p) : UNSPECIFIED, UNSPECIFIED); }
	protected int getUITypeFromElement(int p) { return UNSPECIFIED; }
	public int getInteger(int p) { return pick(getIntegerFromElement(p), cssStyle != null ? cssStyle.getInteger(p) : UNSPECIFIED, UNSPECIFIED); }
	protected int getIntegerFromElement(int p) { return UNSPECIFIED; }
	public int getAlign(int p) { return pick(getAlignFromElement(p), cssStyle != null ? cssStyle.getAlign(p) : UNSPECIFIED, UNSPECIFIED); }
	protected int getAlignFromElement(int p) { return UNSPECIFIED; }
	public int getType(int p) { return pick(getTypeFromElement(p), cssStyle != null ? cssStyle.getType(p) : UNSPECIFIED, UNSPECIFIED); }
	protected int getTypeFromElement(int p) { return UNSPECIFIED; }
	public int getBorderStyle(int p) { return pick(UNSPECIFIED, cssStyle != null ? cssStyle.getBorderStyle(p) : UNSPECIFIED, getBorderStyleByDefault(p)); }
	protected int getBorderStyleByDefault(int p) { return UNSPECIFIED; }
	public int getBidiType(int p) { return UNSPECIFIED; }
	public Length getLength(int p) { return (Length) pick(getLengthFromElement(p), cssStyle != null ? cssStyle.getLength(p) : null, getLengthByDefault(p)); }
	protected Length getLengthFromElement(int p) { return null; }
	protected Length getLengthByDefault(int p) { return null; }
	public Color getColor(int p) { return (Color) pick(getColorFromElement(p), cssStyle != null ? cssStyle.getColor(p) : null, getColorByDefault(p)); }
	protected Color getColorFromElement(int p) { return null; }
	protected Color getColorByDefault(int p) { return null; }
	public String getText(int p) { return (String) pick(getTextFromElement(p), cssStyle != null ? cssStyle.getText(p) : null, null); }
	protected String getTextFromElement(int p) { return null; }
	public Image getImage(int p) { return (Image) pick(getImageFromElement(p), cssStyle != null ? cssStyle.getImage(p) : null, getImageByDefault(p)); }
	protected Image getImageFromElement(int p) { return null; }
	protected Image getImageByDefault(int p) { return null; }
	public boolean isSpecified(int p) { return cssStyle != null && (cssStyle.getLength(p) != null || cssStyle.getType(p) != UNSPECIFIED); }

	public CSSFont getCSSFont() { return parentStyle != null ? parentStyle.getCSSFont() : getDefaultCSSFont(); }
	public CSSFont getDefaultCSSFont() { return null; }
	public boolean isEditMode() { return true; }
	public boolean emulateIE() { return false; }
	public int getMaskType() { return 0; }
	public boolean showVisualCue(int property) { RenderOption o = getRenderOption(); return o != null && (o.getVisualCueMask() & property) != 0; }
}
