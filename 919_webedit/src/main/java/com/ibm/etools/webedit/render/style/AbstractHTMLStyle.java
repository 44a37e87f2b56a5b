/*
 * Computes and caches the rendering style of one element in an HTML editing view. The style holds
 * CSS properties mapped from the owner's override and default declarations, fonts taken from a
 * shared pool, an extra border and a mask flag. update(bReset) drives the cycle: it rebuilds the
 * default CSS style on reset and runs the attribute, style, extra-border and mask hooks, whose int
 * results are OR-ed into a change mask. It then refreshes the base font and inherited style and
 * notifies listeners. Fonts and colors kept in fields come from CSSFontPool and ColorPool and are
 * released when replaced and in dispose, and init must set the owner first because most lookups go
 * through it.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.IStyleChangeListener;
import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.viewer.utils.FontFaceSelector;

import org.eclipse.swt.SWTError;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Element;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.DocumentCSS;

/**
 * Base for concrete styles: subclasses supply the abstract lookups such as getCSSFont, getLength
 * and getColor, and may override the do* hooks whose bit masks update combines and forwards to
 * listeners.
 */
public abstract class AbstractHTMLStyle implements HTMLStyle {
	
	/**
	 * Shared width of one unit; doUpdateExtraBorder assigns this same instance to extraBorderWidth
	 * rather than a copy.
	 */
	protected static final Length defaultExtraBorderWidth = new Length(1.0F, 0);
	protected Length extraBorderWidth = null;
	/**
	 * 12345678 marks a value that is not set throughout this class; createFont,
	 * doUpdateExtraBorder, isSpecified and mergeTextDecoration all compare against it.
	 */
	protected int extraBorderType = 12345678;
	protected Color extraBorderColor = null;

	/**
	 * font is filled lazily through getCSSFont, fontPreference through getDefaultCSSFont and
	 * fontSystem through getSystemCSSFont; dispose releases each non-null one back to CSSFontPool.
	 */
	protected CSSFont font = null;
	protected CSSFont fontPreference = null;
	protected CSSFont fontSystem = null;

	protected CSSStyle cssStyle = new CSSStyle();
	protected InheritPolicy.InheritedStyle inheritedStyle = new InheritPolicy.InheritedStyle();
	/**
	 * Rebuilt by update on reset from the owner's default declaration; createFont falls back to it
	 * wherever cssStyle leaves a font value unset.
	 */
	protected CSSStyle defaultCssStyle = null;

	/**
	 * While true, createFont and isSpecified ignore cssStyle; checkHierarcy clears it at the start
	 * of every update.
	 */
	protected boolean invalidHierarcy = false;
	
	private boolean fIsEmptyTag = false;
	
	private StyleOwner styleOwner;
	private boolean isMaskPart = false;

	// listeners given from others for the notification from this style.
	protected IStyleChangeListener[] changeListeners = null;
	/**
	 * Number of used slots in changeListeners; postUpdate only notifies entries below this index.
	 */
	private int numChangeListeners = 0;

	/**
	 * Listen to structure change and child style update then notify parents for changes.
	 */
	public final void addStyleChangeListener(IStyleChangeListener listener) {
		// Starts with room for two and doubles when full, so adding a third listener grows the
		// array to 4 and adding a fifth grows it to 8.
		if(changeListeners == null) {
			changeListeners = new IStyleChangeListener[2];
		}
		
		int size = changeListeners.length;
		if(numChangeListeners == size) {
			IStyleChangeListener[] newListeners = new IStyleChangeListener[size * 2];
			System.arraycopy(changeListeners, 0, newListeners, 0, size);
			changeListeners = newListeners;
		}
		
		changeListeners[numChangeListeners] = listener;
		numChangeListeners += 1;
	}
	
	public boolean canContainText() {
		return true;
	}
	
	public boolean canHaveTextCursor() {
		return (canContainText() && !isEmptyTag());
	}
	
	/**
	 * Each font value is resolved in order from cssStyle, then defaultCssStyle, then the argument;
	 * cssStyle is skipped while invalidHierarcy is set. The result is merged with the base font
	 * and view options and fetched from CSSFontPool, so the caller receives a pool reference it
	 * must release.
	 */
	protected final CSSFont createFont(CSSFont baseFont, String family, int style, String weight, Length size, boolean popupStyle, int showBorderState) {
		// resolve family
		String sFamily = invalidHierarcy ? null : cssStyle.getText(38);
		if (sFamily != null) family = sFamily;
		else if (defaultCssStyle != null) {
			String defText = defaultCssStyle.getText(38);
			if (defText != null) family = defText;
		}
		
		// resolve style
		int fStyle = invalidHierarcy ? 12345678 : cssStyle.getInteger( 38 );
		if (fStyle != 12345678) style = fStyle;
		else if (defaultCssStyle != null) {
			int defStyle = defaultCssStyle.getInteger(38);
			if (defStyle != 12345678) style = defStyle;
		}

		// resolve weight
		String sWeight = invalidHierarcy ? null : cssStyle.getFontWeight();
		if (sWeight != null) weight = sWeight;
		else if (defaultCssStyle != null) {
			String defWeight = defaultCssStyle.getFontWeight();
			if (defWeight != null) weight = defWeight;
		}

		// resolve size
		Length lSize = invalidHierarcy ? null : cssStyle.getLength( 38 );
		if (lSize != null) size = lSize;
		else if (defaultCssStyle != null) {
			Length defSize = defaultCssStyle.getLength(38);
			if (defSize != null) size = defSize;
		}

		// nothing is specified
		if (family == null && style == 12345678 && weight == null && size == null && !popupStyle)
			return CSSFontPool.getInstance().getFont(baseFont);

		// inherit from parent font if family isn't valid, i.e., null or empty
		String baseFamily = null;
		// Defaults used without a valid base font: style 0 and weight 400, with the size filled in
		// further down.
		int baseStyle = 0;
		int baseWeight = 400;
		Length baseSize = null;
		// Stays true unless a non-empty parent family is inherited or the popup font supplies one;
		// when true, the view's base face is appended as the last fallback.
		boolean bDefFamily = true;
		if (baseFont != null && baseFont.isValid()) {
			// The parent family is kept only when the requested family is null, empty or not
			// accepted by FontFaceSelector, and it later trails the requested family as a
			// fallback.
			if (family == null || family.length() == 0 || !FontFaceSelector.getInstance().containsValidFamily(family)) {
				baseFamily = baseFont.getFamily();
				if (baseFamily != null && baseFamily.length() > 0) bDefFamily = false;
			}

			baseStyle = baseFont.getStyle();
			baseWeight = baseFont.getWeight();
			// Cloned because the size branches below change baseSize.value in place, which must
			// not alter the parent font's own Length.
			baseSize = (Length) baseFont.getSize().clone();
		}

		// Without a base font the size comes from the view's proportional base font points, or 11
		// in unit 7 when there is no view option or font attribute.
		if (baseSize == null) {
			FontAttr fontAttr = null;
			ViewOption option = getViewOption();
			if (option != null) {
				fontAttr = option.getBaseFontPropotional();
				if (fontAttr != null) baseSize = new Length(fontAttr.getPoints(), 7);
			}
			if (baseSize == null) baseSize = new Length(11f, 7);
		}

		// resolve abs-size, relative-size, length, percentage
		CSSFont parentFont = null;
		// Popup styles borrow a pool font built from the view's proportional face; it fills
		// family, style, weight and size where nothing was resolved, and it is released before
		// returning.
		if (popupStyle) {
			FontAttr fontAttr = null;
			ViewOption option = getViewOption();
			if (option != null) {
				fontAttr = option.getBaseFontPropotional();
				if (fontAttr != null) parentFont = CSSFontPool.getInstance().getFont(fontAttr.getFace(), 0, 0, new Length(fontAttr.getPoints(), 7));
			}
		}

		// treat family
		if (family != null) {
			if (family.length() > 0) {
				// For example, the requested family "Arial" with the inherited family "Times"
				// becomes "Arial,Times".
				if (baseFamily != null && baseFamily.length() > 0)
					baseFamily = family + "," + baseFamily;
				else baseFamily = family;
			}
		}
		else if (popupStyle && parentFont != null) {
			baseFamily = parentFont.getFamily();
			bDefFamily = false;
		}
		if (bDefFamily) {
			ViewOption option = getViewOption();
			if (option != null) {
				FontAttr fontAttr = null;
				// A family list that contains "monospace" appends the view's fixed base face; any
				// other list appends the proportional one.
				if (baseFamily != null && baseFamily.indexOf("monospace") >= 0)
					fontAttr = option.getBaseFontFixed();
				else fontAttr = option.getBaseFontPropotional();
				if (fontAttr != null) {
					if (baseFamily != null && baseFamily.length() > 0)
						baseFamily = baseFamily + "," + fontAttr.getFace();
					else baseFamily = fontAttr.getFace();
				}
			}
		}

		// treat style
		if (style != 12345678) baseStyle = style;
		else if (popupStyle && parentFont != null) baseStyle = parentFont.getStyle();

		// treat weight
		if (weight != null) {
			String sValue = weight;
			int value = baseWeight;
			try {
				// Numeric weights are used as given, and keywords reach the catch branch. Bolder
				// and lighter step 200 from the previous weight and are clamped to 900 and 100, so
				// bolder on 800 gives 900 and lighter on 400 gives 200. An unknown keyword keeps
				// the previous weight.
				baseWeight = new Integer(sValue).intValue();
			} catch(NumberFormatException e) {
				if (sValue.equalsIgnoreCase("normal")) baseWeight = 400;
				else if (sValue.equalsIgnoreCase("bold")) baseWeight = 700;
				else if (sValue.equalsIgnoreCase("bolder"))
					baseWeight = Math.min(900, (value + 200));
				else if (sValue.equalsIgnoreCase("lighter"))
					baseWeight = Math.max(100, (value - 200));
			} catch (Exception e) {
			}
		}
		else if (popupStyle && parentFont != null) baseWeight = parentFont.getWeight();

		// treat size
		if (size != null) {
			// baseSize becomes the passed Length itself, so writing the view's points below
			// changes the caller's object as well.
			if (size.unit == 10) {
				baseSize = size;
				// use the 'html size' in DTD
				int dtdFontSize = (int) (size.value);
				ViewOption option = getViewOption();
				if (option != null) {
					// The value is shifted down by 3 before lookup, so an html size of 5 asks the
					// view for its entry 2; a non-empty face from that entry replaces the whole
					// family list.
					FontAttr fontAttr = option.getActualBaseFont(dtdFontSize - 3);
					if (fontAttr != null) {
						baseSize.value = fontAttr.getPoints();
						baseSize.unit = 7;
						String sFontFace = fontAttr.getFace();
						if (sFontFace != null && sFontFace.length() > 0) baseFamily = sFontFace;
					}
				}
			}
			else if (size.unit == 11) {
				// compute the 'index' table in CSS spec
				int idx = (int) (size.value);
				// Clamped to the eight FONT_RATIO entries, so an index of 9 uses entry 7 and a
				// negative index uses entry 0. Unit 2 below multiplies the base directly, and unit
				// 1 scales it as a percentage, so 150 on a base of 12 gives 18.
				if (idx < 0) idx = 0;
				if (idx > 7) idx = 7;
				baseSize.value *= ViewOption.FONT_RATIO[idx];
			}
			else if (size.unit == 2) baseSize.value *= size.value;
			// The percentage value is calculated from the inherited font size
			else if(size.unit == 1)
				baseSize.value = size.value * baseSize.value / 100;
			// convert to the font-relative length unit except to display even if font size is 0
			else if (size.unit == 3) {
				// With a valid base font the value is multiplied by the parent's ex height and the
				// unit switches to 0; otherwise the value acts as a plain factor of the base size.
				if (baseFont != null && baseFont.isValid()) {
					// Let updated font control the scaling
					baseSize.value = size.value * baseFont.getExHeight();
					baseSize.unit = 0;
				}
				else baseSize.value *= size.value;
			}
			else {
				// Any other unit counts as an absolute size and replaces the inherited one.
				baseSize = size;
			}
		}
		else if (popupStyle && parentFont != null) baseSize = parentFont.getSize();
		
		if (parentFont != null) CSSFontPool.getInstance().releaseFont(parentFont);
		
		return CSSFontPool.getInstance().getFont(
			baseFamily, baseStyle, baseWeight, baseSize);
	}
	
	/**
	 * Passes every font value as unset and false for the popup flag, so the result depends only on
	 * cssStyle, defaultCssStyle, the base font and the view options.
	 */
	public CSSFont createFont(CSSFont baseFont, boolean popupStyle, int showBorderState) {
		return createFont(baseFont, null, 12345678, null, null, false,showBorderState);
	}

	/**
	 * Returns the pooled color and fonts and disposes both CSS styles, leaving cssStyle and
	 * defaultCssStyle null afterwards.
	 */
	public void dispose() {
		ColorPool.getInstance().releaseColor(extraBorderColor);
		extraBorderColor = null;

		if(font != null) {
			CSSFontPool.getInstance().releaseFont(font);
			font = null;
		}
		if(fontPreference != null) {
			CSSFontPool.getInstance().releaseFont(fontPreference);
			fontPreference = null;
		}
		if(fontSystem != null) {
			CSSFontPool.getInstance().releaseFont(fontSystem);
			fontSystem = null;
		}
		
		if (defaultCssStyle != null) {
			defaultCssStyle.dispose();
			defaultCssStyle = null;
		}
		if (cssStyle != null) {
			cssStyle.dispose();
			cssStyle = null;
		}
}
	
	protected int doUpdateContainer(ContainerStyle parentStyle) {
		return 0;
	}
	
	/**
	 * On reset, the subclass clears its state through resetState and bit 1 is reported; without a
	 * reset nothing is reported.
	 */
	protected int doUpdateAttr(boolean bReset) {
		int result = 0;
		if (bReset) {
			resetState();
			result |= 1;
		}
		return result;
	}
	
	protected int doUpdateMask(boolean bReset) {
		int result = 0;
		StyleOwner owner = getStyleOwner();
		// Reports bit 2 only when mask membership flips, so repeated calls with an unchanged owner
		// return 0.
		if (owner != null && owner.isMaskedPart()) {
			if (!isMaskPart) {
				isMaskPart = true;
				result |= 2;
			}
		}
		else {
			if (isMaskPart) {
				isMaskPart = false;
				result |= 2;
			}
		}
		return result;
	}
	
	protected int doUpdateStyle(boolean bReset) {
		int result = 0;
		// in case of update only for style
		if (!bReset) return result;
		if (cssStyle != null) cssStyle.clear();
		Element domElement = getDomElement();
		if (domElement != null) {
			try {
				StyleOwner owner = getStyleOwner();
				if (owner != null) {
					// The root node must implement DocumentCSS; otherwise the ClassCastException
					// is swallowed and cssStyle stays cleared.
					DocumentCSS doc = (DocumentCSS) owner.getRootDocumentNode();
					CSSStyleDeclaration sd =
					doc.getOverrideStyle(domElement, null);
					result |= CSSStyleMapper.map(cssStyle, sd);
				}
			} catch (ClassCastException e) { }
		}
		// Runs after mapping even when there is no element or owner, so subclasses can drop
		// properties from the freshly built cssStyle.
		doIgnoreStyle();
		return result;
	}
	
	protected void doIgnoreStyle() {}
	
	protected int doUpdateExtraBorder(boolean bReset) {
		int result = 0;
		int newBorderType = 12345678;
		Color newBorderColor = null;
		Length newBorderWidth = null;
		ViewOption option;
		option = getViewOption();
		if (option != null) {
			// Only position types 2 and 3 get an extra border, and only when the view option
			// enables it; in every other case the type, color and width become unset.
			int dispType = getPositionType();
			switch(dispType) {
				case 2 :
				case 3 :
					if (option.isExtraBorder(2)) {
						newBorderType = 2;
						newBorderColor = ColorPool.getInstance().getDefaultColor(4);
						newBorderWidth = defaultExtraBorderWidth;
					}
					break;
			}
		}

		if(extraBorderType != newBorderType) {
			extraBorderType = newBorderType;
			result |= 2;
		}
			
		// A color or type change reports bit 2, while a width change reports bit 1; the previous
		// pool color is released on every call before the new one is stored.
		if(!isSameColor(extraBorderColor, newBorderColor))
			result |= 2;
		ColorPool.getInstance().releaseColor(extraBorderColor);
		extraBorderColor = newBorderColor;

		if(!isSameLength(extraBorderWidth, newBorderWidth)) {
			extraBorderWidth = newBorderWidth;
			result |= 1;
		}
		return result;
	}
	
	public abstract int getAlign(int direction);
	public abstract int getBorderStyle(int direction);
	public abstract Color getColor(int property);

	/**
	 * Reads the property 10 and property 12 colors and climbs parent styles for whichever is
	 * unset. Only when both exist and match is a contrasting color made by moving each channel 128
	 * away, so red 200 becomes 72 and red 10 becomes 138. Otherwise null is returned. A non-null
	 * result comes from ColorPool.createColor.
	 */
	protected final Color getExtraBorderColor() {
		Color fg, bg, borderColor = null;
		fg = getColor(10);
		if (fg == null) {
			HTMLStyle parent = getParentStyle();
			while(parent != null) {
				fg = parent.getColor(10);
				if (fg != null) break;
				parent = parent.getParentStyle();
			}
		}
		bg = getColor(12);
		if (bg == null) {
			HTMLStyle parent = getParentStyle();
			while(parent != null) {
				bg = parent.getColor(12);
				if (bg != null) break;
				parent = parent.getParentStyle();
			}
		}
		if (fg != null && bg != null && isSameColor(fg, bg)) {
			int r = fg.getRed();
			int g = fg.getGreen();
			int b = fg.getBlue();
			if (r >= 128) r -= 128;
			else r += 128;
			if (g >= 128) g -= 128;
			else g += 128;
			if (b >= 128) b -= 128;
			else b += 128;
			borderColor = ColorPool.getInstance().createColor(r, g, b);
		}
		return borderColor;
	}
	
	/**
	 * With recreate set, the field is cleared so getCSSFont builds a fresh font, and the old pool
	 * font is released only after the new one exists.
	 */
	private CSSFont getCSSFont(boolean recreate) {
		if (recreate && font != null) {
			CSSFont oldFont = font;
			font = null;
			CSSFont newFont = getCSSFont();
			CSSFontPool.getInstance().releaseFont(oldFont);
			return newFont;
		}
		return getCSSFont();
	}
	
	public final CSSStyle getCSSStyle() {
		return cssStyle;
	}
	
	/**
	 * update calls this before the do* hooks, so an override can mark the hierarchy invalid for
	 * that whole pass.
	 */
	protected void checkHierarcy() {
		invalidHierarcy = false;
	}
	
	public abstract int getDisplayType();

	/**
	 * A null owner raises NullPointerException here, which is caught, printed to standard output
	 * and turned into a null result.
	 */
	public final Element getDomElement() {
		try {
			return getStyleOwner().getDomElement();
		} catch (NullPointerException e) {
			System.out.println("Null Pointer Exception - StyleHTML::getDomElement"); //$NON-NLS-1$
			return null;
		}
	}
	
	public abstract Image getImage(int property);
	public abstract int getInteger(int property);
	public abstract Length getLength(int property);

	protected final HTMLObjectFactory getObjectFactory() {
		return getStyleOwner().getObjectFactory();
	}
	
	/**
	 * Delegates up the parent chain, and this version returns null for a style without a parent; a
	 * non-null result therefore depends on an ancestor overriding it.
	 */
	public HTMLStyle getRootStyle() {
		HTMLStyle parent = getParentStyle();
		if(parent != null) {
			return parent.getRootStyle();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Returns null when no owner has been set or the owner has no parent owner.
	 */
	public final HTMLStyle getParentStyle() {
		if (styleOwner != null) {
			StyleOwner parent = styleOwner.getParentStyleOwner();
			if (parent != null) return parent.getStyle();
		}
		return null;
	}
	public abstract int getPositionType();
	public final HTMLStyle getPreviousSiblingStyle() {
		if (styleOwner != null) {
			StyleOwner sibling = styleOwner.getPreviousSiblingStyleOwner();
			if (sibling != null) return sibling.getStyle();
		}
		return null;
	}
	
	/**
	 * Returns the mask type of this style.
	 * @return 2 if this style is a part of a mask, otherwise 1.
	 */
	public final int getMaskType() {
		return (isMaskPart) ? 2 : 1;
	}
	
	public final HTMLStyle getNextSiblingStyle() {
		if (styleOwner != null) {
			StyleOwner sibling = styleOwner.getNextSiblingStyleOwner();
			if (sibling != null) return sibling.getStyle();
		}
		return null;
	}
	
	public final StyleOwner getStyleOwner() {
		return styleOwner;
	}
	
	public abstract String getText(int property);
	public abstract int getType(int property);
	public abstract int getUIType(int property);

	/**
	 * Requires init to have set an owner; with none, this throws NullPointerException, unlike the
	 * sibling and parent lookups, which check for it.
	 */
	protected ViewOption getViewOption() {
		return getStyleOwner().getViewOption();
	}
	public abstract int getWhiteSpace();

	// calls for the initialization of the style handler.
	public void init(StyleOwner owner) {
		// Both CSS styles share the owner; a defaultCssStyle created later by update receives it
		// there.
		styleOwner = owner;
		cssStyle.setStyleOwner(styleOwner);
		if (defaultCssStyle != null) {
			defaultCssStyle.setStyleOwner(styleOwner);
		}
	}
	
	/**
	 * This mehtod is a facade to check whether the view is editor or not.
	 */
	public boolean isEditMode() {
		ViewOption option = getViewOption();
		if (option != null) {
			return option.isMode(0);
		}
		else return false;
	}
	
	/**
	 * This mehtod is a facade to check whether the view is emulating IE or not.
	 */
	public boolean emulateIE() {
		ViewOption option = getViewOption();
		if (option != null) {
			return  (option.getRenderingOption() == 0);
		}
		else return false;
	}
	
	public boolean isEmptyTag() {
		// Recomputed on every call from the display type, so the field only mirrors the latest
		// answer.
		fIsEmptyTag = false;	// Guarantee the initialization
		int dispType = getDisplayType();
		switch (dispType) {
		// Content-Model defines EMPTY
		case 15 :
			fIsEmptyTag = true;
		}
		return fIsEmptyTag;
	}
	
	/**
	 * Always false while the hierarchy is invalid. Properties 23 to 30 are checked only in
	 * cssStyle, properties 50 to 53 by border style or length in cssStyle, and property 31 through
	 * getLength, which includes whatever the subclass resolves. Every other property gives false.
	 */
	public boolean isSpecified(int property) {
		if (invalidHierarcy) return false;
		switch (property) {
		case 23 :
		case 24 :
		case 25 :
		case 26 :
		case 27 :
		case 28 :
		case 29 :
		case 30 :
			if (cssStyle != null && cssStyle.getLength(property) != null) return true;
			break;
		case 31 :
			if (getLength(property) != null) return true;
			break;
		case 50 :
		case 51 :
		case 52 :
		case 53 :
			if (cssStyle != null) {
				if (cssStyle.getBorderStyle(property) != 12345678) return true;
				if (cssStyle.getLength(property) != null) return true;
			}
			break;
		}
		return false;
	}
	
	public boolean isText() {
		return false;
	}
	
	private void postUpdate(int changes) {
		// A zero mask sends nothing; otherwise each registered listener receives the same mask in
		// the order it was added.
		if (changes == 0) return;
		for(int i=0; i<numChangeListeners; i++) {
			changeListeners[i].styleChanged(changes);
		}
	}
	
	/**
	 * Listen to structure change and child style update then notify parents for changes.
	 */
	public final void removeStyleChangeListener(IStyleChangeListener listener) {
		
		// Walks backwards, so shifting the tail left never skips an unchecked entry, and every
		// entry equal to listener is removed; removing B from A,B,C moves C into slot 1 and leaves
		// a count of 2.
		for(int i=numChangeListeners-1; i>=0; i--) {
			if(changeListeners[i].equals(listener)) {
				int len = numChangeListeners - 1 - i;
				if(len > 0) {
					System.arraycopy(changeListeners, i + 1, changeListeners, i, len);
				}
				numChangeListeners--;
			}
		}
	}
	
	protected void resetState() {}
	
	public void updateContainer(ContainerStyle parentStyle) {
		postUpdate(doUpdateContainer(parentStyle));
	}
	
	public final void update(boolean bReset) {
		// try updating style
		if (bReset) {
			// On reset, the default style is rebuilt from the owner's current default declaration;
			// without one it stays null and createFont falls back only to its arguments.
			if (defaultCssStyle != null) {
				defaultCssStyle.dispose();
				defaultCssStyle = null;
			}
			StyleOwner owner = getStyleOwner();
			CSSStyleDeclaration match = owner != null ? owner.getDefaultStyle() : null;
			if (match != null) {
				defaultCssStyle = new CSSStyle();
				defaultCssStyle.setStyleOwner(styleOwner);
				CSSStyleMapper.map(defaultCssStyle, match);
			}
		}
		checkHierarcy();
		
		// Both operands of | are always evaluated, so the attribute and style hooks both run, and
		// their bits join the extra-border and mask bits in one mask.
		int changes = doUpdateAttr(bReset) | doUpdateStyle(bReset);
		changes |= doUpdateExtraBorder(bReset);
		changes |= doUpdateMask(bReset);
		
		// Discards the cached font so that getCSSFont rebuilds it from the updated styles.
		CSSFont baseFont = getCSSFont(true);
		// Inherit styles from parent elements, not only parent style owners
		boolean stateChanged = InheritPolicy.updateInheritedStyle(this, inheritedStyle);
		// A change in the inherited style counts as bit 1.
		if (stateChanged) changes |= 1;
		
		// On reset the preference font is rebuilt, and if the pool hands back a different object
		// than before, bits 0x10 and 1 are set.
		if (bReset) {
			baseFont = fontPreference;
			CSSFont font = getDefaultCSSFont(true);
			if (font != baseFont) changes |= 0x11;
		}

		// Strategize the calculation of change, particularly against the attribute styles.
		validateStyleCombination();
			
		// update/create font.
		if ((changes & 0x10) != 0) {
			// Bit 0x10 triggers a visual update on the owner and is then cleared, so listeners
			// never receive it; an inherited change alone triggers the same call.
			if(styleOwner != null) {
				styleOwner.updateVisual(false, true, false, false);
			}
			changes &= ~0x10;
		}
		else {
			if(stateChanged &&
				styleOwner != null) {
				styleOwner.updateVisual(false, true, false, false);
			}
		}

		// Update the style of the next sibling
		if ((changes & 0x20) != 0) {
			// Bit 0x20 makes the next sibling run a non-reset update and is then cleared before
			// listeners are told.
			HTMLStyle next = getNextSiblingStyle();
			if(next != null) next.update(false);

			changes &= ~0x20;
		}
		
		postUpdate(changes);
	}

	/**
	 * Each of these entry points runs a single hook and forwards its mask, while updateStructure
	 * always sends bit 1.
	 */
	public final void updateAttr(boolean bReset) {
		postUpdate(doUpdateAttr(bReset));
	}
	
	public final void updateMask(boolean bReset) {
		postUpdate(doUpdateMask(bReset));
	}
	
	public final void updateStructure() {
		postUpdate(1);
	}
	
	public final void updateStyle(boolean bReset) {
		postUpdate(doUpdateStyle(bReset));
	}

	protected final boolean isSameColor(Color color1, Color color2) {
		if(color1 == null && color2 == null) return true;
		// Compares only the RGB channels, so distinct Color objects with equal channels count as
		// the same; an SWTError while reading them counts as a mismatch.
		try {
			if(color1 != null && color2 != null &&
			color1.getRed() == color2.getRed() &&
			color1.getGreen() == color2.getGreen() &&
			color1.getBlue() == color2.getBlue()) return true;
		} catch (SWTError e) {
		}
		return false;
	}

	protected final boolean isSameLength(Length len1, Length len2) {
		// Null equals only null; otherwise value and unit must both match, so 12 in one unit
		// differs from 12 in another.
		if(len1 == null && len2 == null) return true;
		else if(len1 != null && len2 != null &&
			len1.value == len2.value &&
			len1.unit == len2.unit) return true;
		else return false;
	}
	
	/**
	 * If reset is set true, the default lenth is recalculated with base/root font.
	 */
	private CSSFont getDefaultCSSFont(boolean bReset) {
		// Same rebuild-then-release order as getCSSFont(boolean), so the old preference font is
		// released only after the new one is built.
		if(bReset && fontPreference != null) {
			CSSFont font = fontPreference;
			fontPreference = null;
			CSSFont newFont = getDefaultCSSFont();
			CSSFontPool.getInstance().releaseFont(font);
			return newFont;
		}
		else {
			return getDefaultCSSFont();
		}
	}
	
	public CSSFont getDefaultCSSFont() {
		// Built once from the view's proportional base font with style 0 and weight 400; it stays
		// null and is retried on the next call when there is no view option or font attribute.
		if (fontPreference == null) {
			ViewOption option = getViewOption();
			if (option != null) {
				FontAttr baseFontA = option.getBaseFontPropotional();
				if (baseFontA != null) {
					fontPreference = CSSFontPool.getInstance().getFont(baseFontA.getFace(), 0, 400, new Length(baseFontA.getPoints(), 7));
				}
			}
		}
		return fontPreference;
	}

	public CSSFont getSystemCSSFont() {
		// Every call releases the previous system font and builds a fresh one, so earlier results
		// from this method have already been released.
		if (fontSystem != null) {
			CSSFontPool.getInstance().releaseFont(fontSystem);
			fontSystem = null;
		}
		
		FontData[] fontData = null;
		try {
			Display display = Display.getDefault();
			if (display == null) return null;
			
			Font systemFont = display.getSystemFont(); 
			fontData = systemFont.getFontData();
		} catch(ClassCastException e) {
		}
		if (fontData != null && fontData.length > 0) {
			// Only the first FontData entry is used, with its height taken as the size in unit 7.
			fontSystem = CSSFontPool.getInstance().getFont(fontData[0].getName(), 0, 400, new Length((float)fontData[0].getHeight(), 7));
		}
		
		return fontSystem;
	}
	
	protected final int mergeTextDecoration(int par, int ref) {
		// 0x40 marks an inherited decoration, 1 means none
		if (par != 12345678 && (par & 0x40) == 0x40) {
			par = par & ~0x40;
			if (par == 0) par = 12345678;
		}
		if (ref != 12345678 && (ref & 0x40) == 0x40) {
			ref = ref & ~0x40;
			if (ref == 0) ref = 12345678;
		}
		if (par == 12345678) {
			if (ref == 12345678) return 12345678;
			else if ((ref & 1) == 1) return 1;
			else return ref;
		}
		else if ((par & 1) == 1) return 1;
		else {
			if (ref == 12345678) return par;
			else if ((ref & 1) == 1) return par;
			else return par | ref;
		}
	}
	
	public boolean showVisualCue(int property) {
		return false;
	}
	
	/*
	 * The overall style construction includes inheritance of styles from parents,
	 * user's CSS definitions, and attributes which can be inherent styles and non-inherent as well.
	 * At first copy non-inheritable styles into the combined styles. After that, copy inheritable
	 * styles. Then apply user's style sheet pruning out any implicitly possible styles.
	 * Finally, override the overall styles with the specified CSS and the specified attributes.
	 *
	 * This method is to validate the particular overall styles, especially the positioning type with
	 * the combined styles.
	 */
	private final void validateStyleCombination() {
		// Runs after the fonts and inherited style are refreshed, so getLength sees the current
		// values.
		int dispType = getPositionType();
		switch(dispType) {
		case 2 :
		case 3 :
			// If lengths 33 and 35 are both missing, or 34 and 36 are both missing, position type
			// 72 is set in cssStyle with the unset marker; other position types are left
			// untouched.
			if((getLength(33) == null &&
				getLength(35) == null) ||
				(getLength(34) == null &&
				 getLength(36) == null))
				cssStyle.setPositionType(72, 12345678);
		}
	}
	
	public abstract CSSFont getCSSFont();
	
	public abstract void flush();
}
