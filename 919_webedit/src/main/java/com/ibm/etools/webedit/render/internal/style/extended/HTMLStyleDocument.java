/*
 * Supplies style values for the document root, which exists before any HTML tag is parsed. Most
 * getters first return 12345678 or null when the style is inactive or invalidHierarchy is set.
 * Otherwise they ask cssStyle and then defaultCssStyle, and getLength adds built-in margins as a
 * last step. The active flag, set by activate and deactivate, also decides what getStyleOwner and
 * getRootStyle return. getCSSFont builds a base font from the render option and releases it back
 * to the pool once createFont has used it.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.xve.renderer.internal.style.CSSFontPool;
import com.ibm.etools.xve.renderer.internal.style.CSSInitialValue;
import com.ibm.etools.xve.renderer.style.ActivatableStyle;
import com.ibm.etools.xve.renderer.style.CSSFont;
import com.ibm.etools.xve.renderer.style.FontAttr;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.StyleOwner;
import com.ibm.etools.xve.renderer.style.XMLStyle;
import com.ibm.etools.xve.renderer.style.html.AbstractHTMLStyle;
import com.ibm.etools.xve.renderer.style.html.InheritPolicy;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * HTML document
 * 
 * Scroll Pane (document) is created when the editor is created.
 * HTML tag is created when a HTML tag is defined in the document.
 * Because of these reasons, this class has pseudo tag StyleData
 * which has a CSS style.
 * 
 */
public final class HTMLStyleDocument extends AbstractHTMLStyle implements ActivatableStyle {

	// The margins on the top/bottom and left/right edges
	private static final Length vmargin = new Length(14f, 0);
	/**
	 * Both margin constants are static, so getLength hands the same Length objects to every
	 * document instance.
	 */
	private static final Length hmargin = new Length(8f, 0);

	/** The render option */
	private RenderOption option;
	
	/**
	 * Starts true so a new document answers queries at once; while false, most getters return
	 * 12345678 or null and getRootStyle defers to the superclass.
	 */
	private boolean active = true;

	/**
	 * The option may be null; getCSSFont then builds no base font and getBorderStyle returns
	 * 12345678.
	 */
	public HTMLStyleDocument(RenderOption option) {
		super();
		this.option = option;
	}

	public int getAlign(int prop) {

		if (!isActive())
			return 12345678;

		if (invalidHierarchy)
			return 12345678;

		return getAlignSpecified(prop);

	}

	/**
	 * When cssStyle gives 12345678 and defaultCssStyle exists, the default's value is returned
	 * even if it is also 12345678; with no default style, 12345678 comes back unchanged.
	 */
	private final int getAlignSpecified(int prop) {
		int i = cssStyle.getAlign(prop);
		if (i == 12345678) {
			if (defaultCssStyle != null)
				i = defaultCssStyle.getAlign(prop);
		}
		return i;
	}

	public int getBorderStyle(int prop) {
		if (!isActive())
			return 12345678;

		if (invalidHierarchy)
			return 12345678;

		RenderOption option = getRenderOption();
		if (option == null)
			return 12345678;
		if (!option.isExtraBorder(10)
			|| (getMaskType() != 2)) {
			cssStyle.getBorderStyle(prop);
		}
		return 12345678;
	}

	public Color getColor(int prop) {
		if (!isActive())
			return null;

		if (invalidHierarchy)
			return null;

		return getColorSpecified(prop);
	}

	private final Color getColorSpecified(int prop) {
		Color c = cssStyle.getColor(prop);
		if (c == null) {
			if (defaultCssStyle != null) {
				// default style
				c = defaultCssStyle.getColor(prop);
			}
		}
		return c;

	}

	/**
	 * @see XMLStyle#getDisplayType()
	 */
	public int getDisplayType() {
		// Returned whether or not the style is active, unlike most getters here.
		return 1;
	}

	public Image getImage(int prop) {

		if (!isActive())
			return null;

		if (invalidHierarchy)
			return null;

		Image img = cssStyle.getImage(prop);
		if (img == null) {
			if (defaultCssStyle != null)
				img = defaultCssStyle.getImage(prop);
		}
		return img;
	}

	public int getInteger(int prop) {
		if (!isActive())
			return 12345678;

		if (invalidHierarchy)
			return 12345678;

		int i = cssStyle.getInteger(prop);
		if (i != 12345678) {
			return i;
		}

		if (i == 12345678) {
			if (defaultCssStyle != null)
				return defaultCssStyle.getInteger(prop);
		}
		return i;
	}

	/**
	 * Lookup order: inactive gives null, invalidHierarchy gives null, then cssStyle, then an
	 * initial border width, then defaultCssStyle, then the margin constants.
	 */
	public Length getLength(int prop) {
		if (isActive()){

		if (invalidHierarchy)
			return null;

		Length length = cssStyle.getLength(prop);
		if (length == null) {
			// a border with a visible style gets the initial border width
			switch (prop) {
				case 50 :
				case 51 :
				case 52 :
				case 53 :
					{
						int i =
							cssStyle.getBorderStyle(prop);
						// Only a border style that is set and not 1 gets the initial width; style
						// 1 or an unset 12345678 leaves length null so the default style is asked
						// next.
						if (i != 1
							&& i != 12345678)
							length =
								CSSInitialValue.getInstance().getLength(
									prop);
					}
			}
		}
		if (length == null) {
			if (defaultCssStyle != null) {
				// default style
				length = defaultCssStyle.getLength(prop);
			}
		}
		if (length != null)
			return length;

		// Reached only when no CSS or default length was found: props 23 and 24 get vmargin, 25
		// and 26 get hmargin, and any other prop falls through to null.
		switch (prop) {
			case 23 :
				return vmargin;

			case 24 :
				return vmargin;

			case 25 :
				return hmargin;

			case 26 :
				return hmargin;
		}
		};
		return null;
	}

	public int getPositionType() {
		if (!isActive())
			return 12345678;

		if (invalidHierarchy)
			return 12345678;

		return cssStyle.getPositionType();
	}

	/**
	 * Text is never provided for the document, whatever the prop.
	 */
	public String getText(int prop) {
		return null;
	}

	public int getType(int prop) {
		if (!isActive())
			return 12345678;

		if (invalidHierarchy)
			return 12345678;

		// For prop 150 the own CSS value is merged with the parent's when InheritPolicy allows it;
		// a missing parent or a null cssStyle feeds 12345678 into mergeTextDecoration.
		if (prop == 150) {
			int iParent = 12345678;
			if (InheritPolicy.inherit(8, prop, this)) {
				XMLStyle parentStyle = getParentStyle();
				if (parentStyle != null) {
					iParent = parentStyle.getType(prop);
				}
			}
			int iCss =
				cssStyle == null
					? 12345678
					: cssStyle.getType(prop);

			int i = mergeTextDecoration(iCss, iParent);

			return i;
		}
		// Other props are taken straight from cssStyle, with no default-style fallback.
		return cssStyle.getType(prop);
	}

	public int getUIType(int prop) {
		if (!isActive())
			return 12345678;

		if (invalidHierarchy)
			return 12345678;

		return cssStyle.getUIType(prop);
	}

	public int getWhiteSpace() {
		if (!isActive())
			return 12345678;

		if (invalidHierarchy)
			return 12345678;

		int i = cssStyle.getWhiteSpace();
		if (i == 12345678) {
			if (defaultCssStyle != null) {
				// default style
				i = defaultCssStyle.getWhiteSpace();
			}
		}
		return i;
	}

	/**
	 * The base font uses the option's proportional face and point size with weight 400, and it is
	 * borrowed from the shared pool only for the createFont call.
	 */
	public CSSFont getCSSFont() {
		CSSFont defaultFont = null;

		if (option != null) {
			FontAttr fontAttr = option.getBaseFontPropotional();
			if (fontAttr != null) {
				defaultFont =
					CSSFontPool.getInstance().getFont(
						fontAttr.getFace(),
						0,
						400,
						new Length(
							fontAttr.getPoints(),
							7));
			}
		}
		// Assigns the inherited font field, so the result stays cached on this style; this runs
		// whether or not the style is active.
		font = createFont(defaultFont, false, 0);

		if (defaultFont != null) {
			// Each getFont from the pool is matched by this release, so repeated calls do not keep
			// extra pool references.
			CSSFontPool.getInstance().releaseFont(defaultFont);
		}

		return font;

	}

	public void flush() {
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.ActivatableStyle#isActive()
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.ActivatableStyle#activate()
	 */
	public void activate() {
		active = true;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.ActivatableStyle#deactivate()
	 */
	public void deactivate() {
		active = false;
	}

	/**
	 * @return the render option
	 */
	protected RenderOption getRenderOption() {
		return option;
	}
	
	/**
	 * An inactive document reports no owner, so owner-based lookups through it find nothing.
	 */
	public StyleOwner getStyleOwner() {
		if (isActive())
			return super.getStyleOwner();
		else
			return null; 
	}
	
	/**
	 * @see XMLStyle#getRootStyle()
	 */
	public XMLStyle getRootStyle() {
		// While active the document is its own root; once deactivated the superclass decides the
		// root.
		if (isActive())
			return this;
		else
			return super.getRootStyle(); 
	}
	
}
