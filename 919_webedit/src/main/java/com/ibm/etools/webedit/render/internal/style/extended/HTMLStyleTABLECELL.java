/*
 * Resolves the rendering style of a td or th cell. Each public getter tries the cell's CSS first,
 * then values parsed from the element's attributes, then the default CSS style, and finally the
 * ancestor styles held in layers. The ancestor search skips the last layer or reaches it only
 * under InheritPolicy, and getLength and getCSSFont use it in other ways. doUpdateAttr and
 * doUpdateFreeLayout re-read attributes and view options into cached fields and return change bits
 * that the base class acts on. Colors come from ColorPool and are released on replacement and in
 * dispose. Every getter returns its unset value while checkHierarchy has marked the hierarchy
 * invalid.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.HTMLStyleOwner;
import com.ibm.etools.xve.renderer.internal.style.CSSFontPool;
import com.ibm.etools.xve.renderer.internal.style.CSSStyle;
import com.ibm.etools.xve.renderer.style.CSSFont;
import com.ibm.etools.xve.renderer.style.ColorPool;
import com.ibm.etools.xve.renderer.style.FontAttr;
import com.ibm.etools.xve.renderer.style.ImageObject;
import com.ibm.etools.xve.renderer.style.ImageObjectUtil;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.Style;
import com.ibm.etools.xve.renderer.style.StyleOwner;
import com.ibm.etools.xve.renderer.style.XMLStyle;
import com.ibm.etools.xve.renderer.style.html.AbstractHTMLStyle;
import com.ibm.etools.xve.renderer.style.html.HTMLStyleTABLEROW;
import com.ibm.etools.xve.renderer.style.html.InheritPolicy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Element;

public class HTMLStyleTABLECELL extends AbstractHTMLStyle {

	/**
	 * Fallback left and top positions used by getLengthFromElement when the default CSS style
	 * gives none.
	 */
	private static final Length defaultPosX = new Length(0.0f, 1);
	private static final Length defaultPosY = new Length(0.0f, 1);

	/**
	 * Border width every side reports whenever the enclosing table has a non-zero border
	 * attribute, whatever that attribute's value is.
	 */
	private static final Length default_border_width = new Length(1.0f, 0);

	private Color fBGColor = null;
	private Color borderColor = null;
	/**
	 * Holds the pooled default color that getColorFromElement hands out for border sides; it is
	 * released before being replaced, so at most one is held at a time.
	 */
	private Color systemColor = null;

	/**
	 * Colors and grid step read from the render option by doUpdateFreeLayout; they are used only
	 * when the enclosing table reports isLayoutTable.
	 */
	private Color flmBGColor = null;
	private Color flmBorderColor = null;
	private Color flmGridColor = null;
	private int flmGridStep;

	/**
	 * Width and height parsed from the element's attributes; null means the attribute is absent or
	 * empty.
	 */
	private Length fWidth = null;
	private Length fHeight = null;
	private int fColSpan = 1;
	private int fRowSpan = 1;
	// 12345678 marks a value that is not set
	private int halign = 12345678;
	private int valign = 12345678;
	private int nowrap = 12345678;

	private String url;
	private ImageObject object = null;

	private boolean isTH;

	/**
	 * Ancestor styles, nearest first, filled by initLayer and refreshed by flush. Code that reads
	 * the last entry expects it to be an HTMLStyleTABLE, and getBorderColor expects the first to
	 * be an HTMLStyleTABLEROW; a wrong type is caught and treated as null.
	 */
	private List layers = new ArrayList(5);

	private boolean isLayoutTable = false;
	private boolean isLayoutCell = false;

	/**
	 * Set through setDisplayNone and read by getDisplayType.
	 */
	private boolean display = true;

	/**
	 * Rebuilds layers from the owner and calls update(false) only when the ancestor list changed.
	 * The lists are compared by identity, element by element, so a list holding the same styles in
	 * the same order causes no update.
	 */
	public final void flush() {
		List orgLayers = new ArrayList(layers);
		layers.clear();
		StyleOwner styleOwner = getStyleOwner();
		if (styleOwner != null) {
			styleOwner.getTableCellStyleOwners(layers);
			boolean needUpdate = false;
			if (orgLayers.size() == layers.size()) {
				Object[] orgs = orgLayers.toArray();
				Object[] news = layers.toArray();
				int nObj = orgs.length;
				for (int i = 0; i < nObj; i++)
					if (orgs[i] != news[i]) {
						needUpdate = true;
						break;
					}
			} else
				needUpdate = true;
			if (needUpdate)
				update(false);
		}
	}

	/**
	 * Inside a valid hierarchy a th cell derives its font from feed with the weight forced to bold
	 * and the other arguments left unset; ignore_size is not passed on in that case.
	 */
	public CSSFont createFont(CSSFont feed, boolean ignore_size, int mode) {
		if (isTH && invalidHierarchy == false) {
			return createFont(feed, null, 12345678, "bold", null, false, mode);
		}
		return super.createFont(feed, ignore_size, mode);
	}

	/**
	 * Each pooled color is released and its field nulled so a second dispose releases nothing
	 * twice; the background image reference taken in getImageFromElement is dropped here too.
	 */
	public void dispose() {
		ColorPool.getInstance().releaseColor(systemColor);
		ColorPool.getInstance().releaseColor(fBGColor);
		ColorPool.getInstance().releaseColor(borderColor);
		ColorPool.getInstance().releaseColor(flmBGColor);
		ColorPool.getInstance().releaseColor(flmBorderColor);
		ColorPool.getInstance().releaseColor(flmGridColor);
		systemColor = null;
		fBGColor = null;
		borderColor = null;
		flmBGColor = null;
		flmBorderColor = null;
		flmGridColor = null;
		if (object != null) {
			object.releaseRef();
			object = null;
		}
		super.dispose();
	}

	/**
	 * Returns bit 1 when the layout-table or layout-cell flag changed, and bit 2 when any
	 * free-layout color or the grid step changed.
	 */
	protected int doUpdateFreeLayout() {
		int result = 0;

		boolean newValue = false;
		if (layers != null) {
			int nLayer = layers.size();
			if (nLayer > 0) {
				try {
					// The outermost collected ancestor decides the layout-table flag; a missing or
					// non-table entry counts as false.
					newValue = ((HTMLStyleTABLE) layers.get(nLayer - 1)).isLayoutTable();
				} catch (ClassCastException e) {
					newValue = false;
				} catch (NullPointerException e) {
					newValue = false;
				}
			}
		}
		if (isLayoutTable != newValue) {
			isLayoutTable = newValue;
			result |= 1;
		}

		newValue = false;
		StyleOwner owner = getStyleOwner();
		if (owner != null) {
			if (owner instanceof HTMLStyleOwner) {
				newValue = ((HTMLStyleOwner) owner).isLayoutCell();
			}
		}
		if (isLayoutCell != newValue) {
			isLayoutCell = newValue;
			result |= 1;
		}

		RenderOption vo = getRenderOption();
		if (vo != null) {
			// Each of the three colors follows the same pattern. A color is created when the
			// option first supplies one, recreated when its RGB differs from the cached color, and
			// released when the option no longer gives it. Each of these transitions sets bit 2.
			RGB rgb = ViewOptionUtil.getColor(vo, 2);
			if (flmBorderColor == null) {
				if (rgb != null) {
					flmBorderColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
					result |= 2;
				}
			} else {
				if (rgb != null) {
					if (rgb.equals(flmBorderColor.getRGB()) == false) {
						ColorPool.getInstance().releaseColor(flmBorderColor);
						flmBorderColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
						result |= 2;
					}
				} else {
					ColorPool.getInstance().releaseColor(flmBorderColor);
					flmBorderColor = null;
					result |= 2;
				}
			}
			rgb = ViewOptionUtil.getColor(vo, 3);
			if (flmGridColor == null) {
				if (rgb != null) {
					flmGridColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
					result |= 2;
				}
			} else {
				if (rgb != null) {
					if (rgb.equals(flmGridColor.getRGB()) == false) {
						ColorPool.getInstance().releaseColor(flmGridColor);
						flmGridColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
						result |= 2;
					}
				} else {
					ColorPool.getInstance().releaseColor(flmGridColor);
					flmGridColor = null;
					result |= 2;
				}
			}
			rgb = ViewOptionUtil.getColor(vo, 0);
			if (flmBGColor == null) {
				if (rgb != null) {
					flmBGColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
					result |= 2;
				}
			} else {
				if (rgb != null) {
					if (rgb.equals(flmBGColor.getRGB()) == false) {
						ColorPool.getInstance().releaseColor(flmBGColor);
						flmBGColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
						result |= 2;
					}
				} else {
					ColorPool.getInstance().releaseColor(flmBGColor);
					flmBGColor = null;
					result |= 2;
				}
			}

			int step = ViewOptionUtil.getFreeLayoutGridInterval(vo);
			if (step != flmGridStep) {
				flmGridStep = step;
				result |= 2;
			}
		}

		return result;
	}

	/**
	 * Returns 0 without doing anything when there is no DOM element. Otherwise it ORs bidi and
	 * free-layout changes with its own results: bit 1 for size, alignment, wrapping or background
	 * image changes, bit 2 for color changes, and bit 4 for colspan or rowspan changes.
	 */
	protected int doUpdateAttr(boolean force) {
		int result = 0;
		Element element = getDomElement();
		if (element == null)
			return result;

		result |= doUpdateBidi(element);
		result |= doUpdateFreeLayout();

		Color oldColor = fBGColor;
		String attr = element.getAttribute("bgcolor");
		if (attr != null && attr.length() > 0)
			fBGColor = ColorPool.getInstance().createColor(attr, false);
		else
			fBGColor = null;
		// The comparison is by reference, so whether bit 2 is set depends on whether the pool
		// returns the same Color object. The old color is released only after its replacement has
		// been obtained.
		if (oldColor != fBGColor)
			result |= 2;
		ColorPool.getInstance().releaseColor(oldColor);
		oldColor = null;

		RenderOption vo = getRenderOption();
		// The borderColor attribute is re-read only when the rendering option is 0; otherwise the
		// previously cached border color is kept.
		if (vo != null && vo.getRenderingOption() == 0) {
			oldColor = borderColor;
			attr = element.getAttribute("borderColor");
			if (attr != null && attr.length() > 0)
				borderColor = ColorPool.getInstance().createColor(attr, false);
			else
				borderColor = null;
			if (oldColor != borderColor)
				result |= 2;
			ColorPool.getInstance().releaseColor(oldColor);
			oldColor = null;
		}

		Length newLength;
		attr = element.getAttribute("width");
		if (attr != null && attr.length() > 0)
			newLength = new Length(attr, 0);
		else
			newLength = null;
		// A removed attribute clears the cached width and flags a change only if a width was
		// cached before; a present one is compared with equals.
		if (newLength == null) {
			if (fWidth != null) {
				fWidth = newLength;
				result |= 1;
			}
		} else if (newLength.equals(fWidth) == false) {
			fWidth = newLength;
			result |= 1;
		}

		attr = element.getAttribute("height");
		if (attr != null && attr.length() > 0)
			newLength = new Length(attr, 0);
		else
			newLength = null;
		if (newLength == null) {
			if (fHeight != null) {
				fHeight = newLength;
				result |= 1;
			}
		} else if (newLength.equals(fHeight) == false) {
			fHeight = newLength;
			result |= 1;
		}

		int newValue;
		attr = element.getAttribute("colspan");
		if (attr != null && attr.length() > 0) {
			try {
				// A value that does not parse, such as colspan="abc", falls back to 1. A parsed 0
				// or negative value is stored as is, and getIntegerFromElement later reports it as
				// 1.
				newValue = Integer.parseInt(attr);
			} catch (NumberFormatException e) {
				newValue = 1;
			}
		} else
			newValue = 1;
		if (newValue != fColSpan) {
			fColSpan = newValue;
			result |= 4;
		}

		attr = element.getAttribute("rowspan");
		if (attr != null && attr.length() > 0) {
			try {
				newValue = Integer.parseInt(attr);
			} catch (NumberFormatException e) {
				newValue = 1;
			}
		} else
			newValue = 1;
		if (newValue != fRowSpan) {
			fRowSpan = newValue;
			result |= 4;
		}

		attr = element.getAttribute("align");
		if (attr != null && attr.length() > 0) {
			// The align attribute is matched case-insensitively: center and middle give 3, right
			// 2, left 1 and justify 4. Any other text leaves the value unset.
			if (attr.equalsIgnoreCase("center"))
				newValue = 3;
			else if (attr.equalsIgnoreCase("middle"))
				newValue = 3;
			else if (attr.equalsIgnoreCase("right"))
				newValue = 2;
			else if (attr.equalsIgnoreCase("left"))
				newValue = 1;
			else if (attr.equalsIgnoreCase("justify"))
				newValue = 4;
			else
				newValue = 12345678;
		} else
			newValue = 12345678;
		if (newValue != halign) {
			halign = newValue;
			result |= 1;
		}

		attr = element.getAttribute("valign");
		if (attr != null && attr.length() > 0) {
			if (attr.equalsIgnoreCase("middle"))
				newValue = 10;
			else if (attr.equalsIgnoreCase("top"))
				newValue = 8;
			else if (attr.equalsIgnoreCase("bottom"))
				newValue = 11;
			else if (attr.equalsIgnoreCase("baseline"))
				newValue = 5;
			else
				newValue = 12345678;
		} else
			newValue = 12345678;
		if (newValue != valign) {
			valign = newValue;
			result |= 1;
		}

		// Only the presence of the nowrap attribute node counts, so nowrap="" still yields 2.
		if (element.getAttributeNode("nowrap") != null)
			newValue = 2;
		else
			newValue = 12345678;
		if (newValue != nowrap) {
			nowrap = newValue;
			result |= 1;
		}

		// A changed background URL drops the cached image object so that getImageFromElement loads
		// the new one lazily on its next call.
		String newString = element.getAttribute("background");
		if (newString != null && newString.isEmpty() == false) {
			if (!newString.equals(url)) {
				url = newString;
				if (object != null) {
					object.releaseRef();
					object = null;
				}
				result |= 1;
			}
		} else if (url != null) {
			url = newString;
			if (object != null) {
				object.releaseRef();
				object = null;
			}
			result |= 1;
		}

		return result;
	}

	/**
	 * The nearest layer that gives a value wins; the search covers every layer, including the last
	 * one.
	 */
	public final int getAlign(int prop) {
		if (invalidHierarchy)
			return 12345678;

		int i = cssStyle.getAlign(prop);

		if (i == 12345678)
			i = getAlignFromElement(prop);

		if (i == 12345678 && defaultCssStyle != null)
			i = defaultCssStyle.getAlign(prop);

		if (i == 12345678) {
			XMLStyle parent = null;
			if (layers != null) {
				int nLayer = layers.size();
				for (int n = 0; n < nLayer; n++) {
					try {
						parent = (XMLStyle) layers.get(n);
					} catch (ClassCastException e) {
						parent = null;
					}
					if (parent != null) {
						i = parent.getAlign(prop);
						if (i != 12345678)
							break;
					}
				}
			}
		}

		// th cells center their text unless aligned otherwise
		if (prop == 71 && isTH && (i == 12345678 || i == 4))
			i = 3;

		return i;
	}

	/**
	 * Property 70 reads the cached valign and 71 the cached halign; other properties are unset.
	 */
	protected int getAlignFromElement(int prop) {
		int align = 12345678;
		switch (prop) {
		case 70:
			align = valign;
			break;
		case 71:
			align = halign;
			break;
		}
		return align;
	}

	public final int getBorderStyle(int prop) {
		if (invalidHierarchy)
			return 12345678;

		// When the CSS gives no color for this side but the cell, its row or its table has a
		// border color, the style 2 is returned before any border style is looked up.
		if (cssStyle.getColor(prop) == null && getBorderColor(prop) != null)
			return 2;

		int i = cssStyle.getBorderStyle(prop);

		if (i == 12345678)
			i = getBorderStyleFromElement(prop);

		if (i == 12345678 && defaultCssStyle != null)
			i = defaultCssStyle.getBorderStyle(prop);
		return i;
	}

	/**
	 * With no layers the result is 4. When the table's border attribute is missing or zero, a
	 * layout table gives 1 and any other table gives the current extra border type; a non-zero
	 * border gives 4.
	 */
	protected int getBorderStyleFromElement(int prop) {
		if (layers != null) {
			int nLayer = layers.size();
			if (nLayer > 0) {
				Length l;
				try {
					l = ((HTMLStyleTABLE) layers.get(nLayer - 1)).getBorderAttribute();
				} catch (ClassCastException e) {
					l = null;
				} catch (NullPointerException e) {
					l = null;
				}
				if (l == null || l.value == 0.0f) {
					if (isLayoutTable)
						return 1;
					return extraBorderType;
				}
			}
		}

		return 4;
	}


	public final Color getColor(int prop) {
		if (invalidHierarchy)
			return null;

		Color c = cssStyle.getColor(prop);

		if (c == null)
			c = getColorFromElement(prop);

		if (c == null && defaultCssStyle != null)
			c = defaultCssStyle.getColor(prop);

		if (c == null) {
			// Border side colors 50 to 53 never come from ancestors. Other properties search every
			// layer except the last unconditionally, and the last layer only when InheritPolicy
			// allows it.
			switch (prop) {
				case 50 :
				case 51 :
				case 52 :
				case 53 :
					break;
				default :
					XMLStyle parent = null;
					if (layers != null) {
						int nLayer = layers.size();
						for (int i = 0; i < nLayer - 1; i++) {
							try {
								parent = (XMLStyle) layers.get(i);
							} catch (ClassCastException e) {
								parent = null;
							}
							if (parent != null) {
								c = parent.getColor(prop);
								if (c != null)
									break;
							}
						}
						if (c == null && nLayer > 0 && InheritPolicy.inherit(2, prop, this)) {
							try {
								parent = (XMLStyle) layers.get(nLayer - 1);
							} catch (ClassCastException e) {
								parent = null;
							}
							if (parent != null)
								c = parent.getColor(prop);
						}
					}
					break;
			}
		}
		return c;
	}

	protected Color getColorFromElement(int prop) {
		Color c = null;
		switch (prop) {
			case 12 :
				// When no bgcolor is set, a non-layout cell inside a layout table shows the
				// free-layout background, but only while visual cue 0 is enabled.
				c = fBGColor;
				if (c == null && isLayoutTable && isLayoutCell == false) {
					RenderOption vo = getRenderOption();
					if (ViewOptionUtil.isVisualCue(vo, 0))
						c = flmBGColor;
				}
				break;
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				if (layers != null) {
					int nLayer = layers.size();
					if (nLayer > 0) {
						Length l;
						try {
							l = ((HTMLStyleTABLE) layers.get(nLayer - 1)).getBorderAttribute();
						} catch (ClassCastException e) {
							l = null;
						} catch (NullPointerException e) {
							l = null;
						}
						// A table whose border is zero or absent shows the extra border color even
						// when the cell or row has its own border color.
						if (l == null || l.value == 0.0f)
							return extraBorderColor;
					}
				}

				c = getBorderColor(prop);
				if (c == null) {
					// Falls back to pool default color 5. The previous systemColor is released
					// first so that repeated calls hold only one pooled reference.
					c = ColorPool.getInstance().getDefaultColor(5);
					ColorPool.getInstance().releaseColor(systemColor);
					systemColor = c;
				}
				break;
			case 231 :
				if (isLayoutTable)
					c = flmBorderColor;
				break;
			case 240 :
				if (isLayoutTable && isLayoutCell == false)
					c = flmGridColor;
				break;
			default :
		}
		return c;
	}

	/**
	 * Inside a valid hierarchy the font is built once and then cached in font. The layers are
	 * folded from the outermost to the nearest, each one deriving a font from the previous result,
	 * which is released after use. Without a usable chain, the base proportional font from the
	 * render option is used at weight 400.
	 */
	public final CSSFont getCSSFont() {
		if (invalidHierarchy) {
			// Inside an invalid hierarchy the font derives from the parent style's font when
			// InheritPolicy allows it, and otherwise from the render option's base font.
			if (font == null) {
				if (getParentStyle() != null
					&& InheritPolicy.inherit(3, 38, this)) {
					font = createFont(getParentStyle().getCSSFont(), false, 0);
				} else {
					CSSFont defaultFont = null;
					RenderOption option = getRenderOption();
					if (option != null) {
						FontAttr fa = option.getBaseFontPropotional();
						if (fa != null)
							defaultFont = CSSFontPool.getInstance().getFont(fa.getFace(), 0, 400, new Length(fa.getPoints(), 7));
					}
					font = createFont(defaultFont, false, 0);
					if (defaultFont != null)
						CSSFontPool.getInstance().releaseFont(defaultFont);
				}
			}
			return font;
		}

		if (font != null)
			return font;

		CSSFont orgFont = font;

		CSSFont feed = null;
		if (layers != null) {
			int nLayer = layers.size();
			while (--nLayer >= 0) {
				CSSFont old_feed = feed;
				try {
					feed = ((XMLStyle) layers.get(nLayer)).createFont(feed, false, 0);
				} catch (ClassCastException e) {
					feed = null;
				} catch (NullPointerException e) {
					feed = null;
				}
				if (old_feed != null)
					CSSFontPool.getInstance().releaseFont(old_feed);
			}
		}

		if (feed == null) {
			CSSFont defaultFont = null;
			RenderOption option = getRenderOption();
			if (option != null) {
				FontAttr fa = option.getBaseFontPropotional();
				if (fa != null)
					defaultFont = CSSFontPool.getInstance().getFont(fa.getFace(), 0, 400, new Length(fa.getPoints(), 7));
			}
			font = createFont(defaultFont, false, 0);
			if (defaultFont != null)
				CSSFontPool.getInstance().releaseFont(defaultFont);
		} else {
			font = createFont(feed, false, 0);
			CSSFontPool.getInstance().releaseFont(feed);
		}

		if (orgFont != null)
			CSSFontPool.getInstance().releaseFont(orgFont);

		return font;
	}

	public final int getDisplayType() {
		if (invalidHierarchy)
			return 2;

		int i = cssStyle.getDisplayType();

		// A CSS display of 14 is treated as unset while the display flag is true and the editor is
		// in edit mode, so the default style or 5 applies instead.
		if (display && i == 14) {
			if (isEditMode()) {
				i = 12345678;
			}
		}

		if (i == 12345678 && defaultCssStyle != null)
			i = defaultCssStyle.getDisplayType();

		if (i != 12345678)
			return i;

		return getDisplayTypeFromElement();
	}

	protected int getDisplayTypeFromElement() {
		return 5;
	}

	public final Image getImage(int prop) {
		if (invalidHierarchy)
			return null;

		Image img = cssStyle.getImage(prop);

		if (img == null)
			img = getImageFromElement(prop);

		if (img == null && defaultCssStyle != null)
			img = defaultCssStyle.getImage(prop);

		if (img == null) {
			XMLStyle parent = null;
			if (layers != null) {
				int nLayer = layers.size();
				for (int i = 0; i < nLayer - 1; i++) {
					try {
						parent = (XMLStyle) layers.get(i);
					} catch (ClassCastException e) {
						parent = null;
					}
					if (parent != null) {
						img = parent.getImage(prop);
						if (img != null)
							break;
					}
				}
				if (img == null && nLayer > 0 && InheritPolicy.inherit(4, prop, this)) {
					try {
						parent = (XMLStyle) layers.get(nLayer - 1);
					} catch (ClassCastException e) {
						parent = null;
					}
					if (parent != null)
						img = parent.getImage(prop);
				}
			}
		}
		return img;
	}

	/**
	 * The image object is created once per URL and holds a reference until the URL changes or
	 * dispose runs. Only property 12 has an element-level image.
	 */
	protected Image getImageFromElement(int prop) {
		Image image = null;
		switch (prop) {
			case 12 :
				if (object == null) {
					Element element = getDomElement();
					String tagName = element.getTagName();
					object = ImageObjectUtil.getImageObject(getObjectFactory(), getStyleOwner(), url, tagName, "background");
					if (object == null)
						return null;
					object.addRef();
				}
				image = object.getStaticImage();
				break;
			default :
		}
		return image;
	}

	public final int getInteger(int prop) {
		if (invalidHierarchy)
			return 12345678;

		int i = cssStyle.getInteger(prop);

		if (i == 12345678)
			i = getIntegerFromElement(prop);

		if (i == 12345678 && defaultCssStyle != null)
			i = defaultCssStyle.getInteger(prop);

		return i;
	}

	/**
	 * Property 60 reports colspan and 61 reports rowspan, each clamped to at least 1; for example
	 * a cached colspan of 0 gives 1.
	 */
	protected int getIntegerFromElement(int prop) {
		int ret = 12345678;

		switch (prop) {
			case 60 :
				ret = fColSpan > 0 ? fColSpan : 1;
				break;
			case 61 :
				ret = fRowSpan > 0 ? fRowSpan : 1;
				break;
			default :
		}

		return ret;
	}

	public final Length getLength(int prop) {
		if (invalidHierarchy)
			return null;

		Length l = cssStyle.getLength(prop);

		if (l == null)
			l = getLengthFromElement(prop);

		if (l == null && defaultCssStyle != null)
			l = defaultCssStyle.getLength(prop);

		if (l == null) {
			switch (prop) {
				// Padding sides 27 to 30 are searched in the layers except the last, and then
				// taken from the table's cellpadding. Property 43 does the same with cellspacing.
				case 27 :
				case 28 :
				case 29 :
				case 30 :
					XMLStyle parent = null;
					if (layers != null) {
						int nLayer = layers.size();
						for (int i = 0; i < nLayer - 1; i++) {
							try {
								parent = (XMLStyle) layers.get(i);
							} catch (ClassCastException e) {
								parent = null;
							}
							if (parent != null) {
								l = parent.getLength(prop);
								if (l != null)
									break;
							}
						}
						if (l == null && nLayer > 0) {
							try {
								l = ((HTMLStyleTABLE) layers.get(nLayer - 1)).getCellPadding();
							} catch (ClassCastException e) {
								l = null;
							} catch (NullPointerException e) {
								l = null;
							}
						}
					}
					break;
				case 43 :
					parent = null;
					if (layers != null) {
						int nLayer = layers.size();
						for (int i = 0; i < nLayer - 1; i++) {
							try {
								parent = (XMLStyle) layers.get(i);
							} catch (ClassCastException e) {
								parent = null;
							}
							if (parent != null) {
								l = parent.getLength(prop);
								if (l != null)
									break;
							}
						}
						if (l == null && nLayer > 0) {
							try {
								l = ((HTMLStyleTABLE) layers.get(nLayer - 1)).getCellSpacing();
							} catch (ClassCastException e) {
								l = null;
							} catch (NullPointerException e) {
								l = null;
							}
						}
					}
					break;
				case 50 :
				case 51 :
				case 52 :
				case 53 :
					if (layers != null) {
						int nLayer = layers.size();
						if (nLayer > 0) {
							try {
								l = ((HTMLStyleTABLE) layers.get(nLayer - 1)).getBorderAttribute();
							} catch (ClassCastException e) {
								l = null;
							} catch (NullPointerException e) {
								l = null;
							}

							// A table border of 5 still gives the cell a width of
							// default_border_width. A zero or missing table border gives the extra
							// border width, but only when the extra-border option 0 is on.
							if (l != null && l.value != 0)
								l = default_border_width;
							if (l == null || l.value == 0) {
								RenderOption option = getRenderOption();
								if (option.isExtraBorder(0))
									l = extraBorderWidth;
							}
						}
					}
					break;
				default :
					parent = null;
					if (layers != null) {
						int nLayer = layers.size();
						for (int i = 0; i < nLayer - 1; i++) {
							try {
								parent = (XMLStyle) layers.get(i);
							} catch (ClassCastException e) {
								parent = null;
							}
							if (parent != null) {
								l = parent.getLength(prop);
								if (l != null)
									break;
							}
						}
						if (l == null && nLayer > 0 && InheritPolicy.inherit(6, prop, this)) {
							try {
								parent = (XMLStyle) layers.get(nLayer - 1);
							} catch (ClassCastException e) {
								parent = null;
							}
							if (parent != null)
								l = parent.getLength(prop);
						}
					}
					break;
			}
		}
		return l;
	}

	/**
	 * Properties 21 and 22 are positions defaulting to zero, and 31 and 32 are the width and
	 * height attributes. For each of them the default CSS style is consulted before the fixed
	 * fallback or when the attribute is absent.
	 */
	protected Length getLengthFromElement(int prop) {
		Length len = null;
		switch (prop) {
			case 21 :
				if (defaultCssStyle != null)
					len = defaultCssStyle.getLength(prop);
				if (len == null)
					len = defaultPosX;
				break;
			case 22 :
				if (defaultCssStyle != null)
					len = defaultCssStyle.getLength(prop);
				if (len == null)
					len = defaultPosY;
				break;
			case 31 :
				len = fWidth;

				if (len == null && defaultCssStyle != null)
					len = defaultCssStyle.getLength(prop);
				break;
			case 32 :
				len = fHeight;

				if (len == null && defaultCssStyle != null)
					len = defaultCssStyle.getLength(prop);
				break;
			default :
		}
		return len;
	}

	public final int getPositionType() {
		if (invalidHierarchy)
			return 12345678;

		int pos = cssStyle.getPositionType();

		// When no position type is set, a float value read as align property 73 stands in for it,
		// first from the cell's CSS and then from the default style.
		if (pos == 12345678) {
			int posFloat = cssStyle.getAlign(73);
			if (posFloat != 12345678) {
				pos = posFloat;
			}
		}

		if (pos == 12345678 && defaultCssStyle != null) {
			pos = defaultCssStyle.getPositionType();
			if (pos == 12345678) {
				int posFloat = defaultCssStyle.getAlign(73);
				if (posFloat != 12345678) {
					pos = posFloat;
				}
			}
		}

		return pos;
	}

	/**
	 * Text properties come only from the default CSS style; the cell's own CSS is not consulted.
	 */
	public final String getText(int prop) {
		if (invalidHierarchy)
			return null;
		String s = null;
		if (s == null && defaultCssStyle != null)
			s = defaultCssStyle.getText(prop);
		return s;
	}

	public final int getType(int prop) {
		if (invalidHierarchy)
			return 12345678;

		// Property 150 merges the values from every source instead of taking the first that is
		// set. The layers are merged from the outermost to the nearest, then CSS is merged with
		// the element value, then the result is merged with the layers' result and finally with
		// the default style.
		if (prop == 150) {
			int iParent = 12345678;
			if (layers != null) {
				int nLayer = layers.size();
				while (--nLayer >= 0) {
					try {
						iParent = mergeTextDecoration(((XMLStyle) layers.get(nLayer)).getType(prop), iParent);
					} catch (ClassCastException e) {
					} catch (NullPointerException e) {
					}
				}
			}
			int iCss = cssStyle.getType(prop);
			int iHtml = getTypeFromElement(prop);

			int i = mergeTextDecoration(iCss, iHtml);
			i = mergeTextDecoration(i, iParent);
			if (defaultCssStyle != null)
				i = mergeTextDecoration(i, defaultCssStyle.getType(prop));

			return i;
		}

		int i = cssStyle.getType(prop);

		// Other types climb the getParentStyle chain, reading only ancestors whose style is a
		// CSSStyle, and stop at the first ancestor that gives a value.
		if (i == 12345678 && InheritPolicy.inherit(8, prop, this)) {
			XMLStyle parent = getParentStyle();
			while (i == 12345678 && parent != null) {
				Style s = parent.getCSSStyle();
				CSSStyle parentStyle = (s instanceof CSSStyle) ? (CSSStyle) s : null;
				if (parentStyle != null) {
					i = parentStyle.getType(prop);
				}
				parent = parent.getParentStyle();
			}
		}

		if (i == 12345678)
			i = getTypeFromElement(prop);

		if (i == 12345678 && defaultCssStyle != null)
			i = defaultCssStyle.getType(prop);
		return i;
	}

	protected int getTypeFromElement(int prop) {
		int type = 12345678;

		// The default CSS style takes precedence here; without it, properties 130 and 131 report
		// 1.
		if (defaultCssStyle != null) {
			type = defaultCssStyle.getType(prop);
			if (type != 12345678)
				return type;
		}

		switch (prop) {
			case 130 :
			case 131 :
				type = 1;
				break;
		}

		return type;
	}

	public final int getUIType(int prop) {
		if (invalidHierarchy)
			return 12345678;
		int i = cssStyle.getUIType(prop);
		if (i == 12345678 && defaultCssStyle != null)
			i = defaultCssStyle.getUIType(prop);
		return i;
	}

	public final int getWhiteSpace() {
		if (invalidHierarchy)
			return 12345678;

		int i = cssStyle.getWhiteSpace();

		if (i == 12345678)
			i = getWhiteSpaceFromElement();

		if (i == 12345678 && defaultCssStyle != null)
			i = defaultCssStyle.getWhiteSpace();

		// Only the direct parent style is consulted for inheritance, and only when InheritPolicy
		// allows it.
		if (i == 12345678 && InheritPolicy.inherit(10, 0, this)) {
			XMLStyle parent = getParentStyle();
			if (parent != null)
				i = parent.getWhiteSpace();
		}

		// nowrap is ignored when the cell has a width that is not a percentage
		if (i == 2) {
			Length len = getLength(31);
			if (len != null && len.unit != 1)
				i = 0;
		}

		return i;
	}

	protected int getWhiteSpaceFromElement() {
		return nowrap;
	}


	/**
	 * Walks up the parent owners, collecting styles whose display type is 6 to 9 until three are
	 * held, and stops after adding the first style of type 4 or 36. For example, parents of types
	 * 6, 8 and 4 give layers of three entries in that order. If three styles of types 6 to 9 come
	 * first, the last entry is not a table and every cast to HTMLStyleTABLE falls back to null.
	 */
	private void initLayer(StyleOwner owner) {
		if (layers == null || owner == null)
			return;
		layers.clear();

		StyleOwner target = owner.getParentStyleOwner();
		while (target != null) {
			XMLStyle styleTarget = target.getStyle();
			if (styleTarget != null) {
				switch (styleTarget.getDisplayType()) {
					case 4 :
					case 36 :
						layers.add(styleTarget);
						return;
					case 6 :
					case 7 :
					case 8 :
					case 9 :
						// Falls through to the empty default deliberately, so the walk continues
						// upward after adding the style.
						layers.add(styleTarget);
						if (layers.size() == 3)
							return;
					default :
				}
			}
			target = target.getParentStyleOwner();
		}
	}

	public void init(StyleOwner element) {
		if (element == null) {
			super.init(element);
			return;
		}

		// The th flag and layers are set before super.init, so that call already sees both.
		String elementName = element.getElement().getNodeName();
		if (elementName.equalsIgnoreCase("th"))
			isTH = true;
		else
			isTH = false;

		initLayer(element);
		super.init(element);
	}

	/**
	 * The hierarchy is valid only if some ancestor style, at any depth, has display type 4 or 36.
	 */
	protected final void checkHierarchy() {
		invalidHierarchy = true;
		XMLStyle parentStyle = getParentStyle();
		while (parentStyle != null) {
			if (parentStyle.getDisplayType() == 4 || parentStyle.getDisplayType() == 36) {
				invalidHierarchy = false;
				break;
			}
			parentStyle = parentStyle.getParentStyle();
		}
	}

	/**
	 * The cell's own borderColor attribute wins; otherwise the first layer is read as a row, and
	 * then the last layer is read as a table when more than one layer exists. If the first layer
	 * is not a row, the cast fails and the table is not consulted.
	 */
	private Color getBorderColor(int prop) {
		Color c = borderColor;
		if (c == null && layers != null) {
			int nLayer = layers.size();
			if (nLayer > 0) {
				try {
					c = ((HTMLStyleTABLEROW) layers.get(0)).getBorderColor();
					if (c == null && nLayer > 1)
						c = ((HTMLStyleTABLE) layers.get(nLayer - 1)).getBorderColor();
				} catch (ClassCastException e) {
					c = null;
				} catch (NullPointerException e) {
					c = null;
				}
			}
		}
		return c;
	}

	protected final int doUpdateExtraBorder(boolean force) {
		int result = 0;
		int newType = 12345678;
		Color newColor = null;
		Length newWidth = null;
		RenderOption option = getRenderOption();
		if (option != null) {
			// Extra borders are suppressed when option 10 is on and the mask type is 2. Otherwise
			// option 0 turns them on with type 16, a zero width and the color from
			// getExtraBorderColor.
			if (!(option.isExtraBorder(10) && this.getMaskType() == 2)) {
				if (option.isExtraBorder(0)) {
					newType = 16;
					newWidth = new Length(0.0f, 0);
					newColor = getExtraBorderColor();
				}
			}
		}
		if (extraBorderType != newType) {
		    extraBorderType = newType;
			result |= 2;
		}
		if (!isSameColor(extraBorderColor, newColor))
			result |= 2;
		// The old extra border color is always released and replaced, even when equal, so exactly
		// one color obtained by this method is held at a time.
		ColorPool.getInstance().releaseColor(extraBorderColor);
		extraBorderColor = newColor;
		if (!isSameLength(extraBorderWidth, newWidth)) {
			extraBorderWidth = newWidth;
			result |= 1;
		}
		return result;
	}

	/**
	 * Property 231 shows for a layout table when the cell is a layout cell or cue 2 is enabled;
	 * property 240 needs a layout table and cue 3. A NullPointerException from the checks yields
	 * false.
	 */
	public boolean showVisualCue(int prop) {
		boolean show = false;
		try{
			switch (prop) {
				case 231:
					show = isLayoutTable && (isLayoutCell || ViewOptionUtil.isVisualCue(getRenderOption(), 2));
					break;
				case 240:
					show = isLayoutTable && ViewOptionUtil.isVisualCue(getRenderOption(), 3);
					break;
			}
		}catch(NullPointerException e){
			show = false;
		}
		return show;
	}

	public void setDisplayNone(boolean display) {
		this.display = display;
	}

}
