/*
 * Resolves the style values of an HTML table cell by layering its CSS style, its own element
 * attributes and the styles of enclosing elements gathered into the layers list. doUpdateAttr,
 * doUpdateFreeLayout and doUpdateExtraBorder copy attributes and view-option settings into fields
 * and return a bit mask of what changed. Most public getters return a fixed value while
 * invalidHierarcy is set, then try CSS, then the element fields, then the layers, whose first
 * entry is cast to HTMLStyleTABLEROW and last to HTMLStyleTABLE. Pooled colors, fonts and the
 * background object are released when replaced and in dispose. flush rebuilds the layers and calls
 * update(false) only when their identity or order changed.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HTMLStyleTABLECELL extends AbstractHTMLStyle {

	/**
	 * Pooled color parsed from the bgcolor attribute; released when doUpdateAttr replaces it and
	 * in dispose.
	 */
	private Color fBGColor = null;
	private Color borderColor = null;
	/**
	 * Keeps the default color last handed out by getColorFromElement for border edges, so the
	 * previous one can be released before it is replaced.
	 */
	private Color systemColor = null;
	/**
	 * The three flm colors mirror view-option colors 0, 2 and 3, and flmGridStep mirrors the grid
	 * interval; all are kept in step by doUpdateFreeLayout.
	 */
	private Color flmBGColor = null;
	private Color flmBorderColor = null;
	private Color flmGridColor = null;
	private int flmGridStep;
	private Length fWidth = null;
	private Length fHeight = null;
	private int fColSpan = 1;
	private int fRowSpan = 1;
	/**
	 * 12345678 is the value the getters treat as unset, which makes them fall back to the next
	 * source.
	 */
	private int halign  = 12345678;
	private int valign = 12345678;
	private int nowrap = 12345678;
	/**
	 * Last seen background attribute; object is loaded lazily from it and holds a reference that
	 * is released whenever the url changes or the style is disposed.
	 */
	private String url;
	private HTMLObject object = null;
	private boolean isTH;
	/**
	 * Styles of enclosing elements, filled by the owner in flush; the code reads index 0 as the
	 * row style and the last index as the table style.
	 */
	private List layers = new ArrayList(5);
	private boolean isLayoutTable = false;
	private boolean isLayoutCell = false;
	
	private static final Length defaultPosX = new Length(0, 1);
	private static final Length defaultPosY = new Length(0, 1);
	/**
	 * Width reported for every border edge whenever the table's border attribute is nonzero.
	 */
	private static final Length default_border_width = new Length(1.0F, 0);

	public final void flush() {
		// Copied before clearing so the rebuilt list can be compared entry by entry with the old
		// one.
		List oldLayers = new ArrayList(layers);
	
		layers.clear();
		StyleOwner owner = getStyleOwner();
		
		// Without an owner the list stays empty and no update is triggered.
		if (owner != null) {
			owner.getTableCellStyleOwners(layers);
		}else{
			return;
		}
		
		boolean flush = false;
	
		// Entries are compared by identity: for example the same row and table styles in the same
		// order cause no update, while a different size or any swapped entry calls update(false).
		if (oldLayers.size() == layers.size()) {
			Object[] objects_a = oldLayers.toArray();
			Object[] objects_b = layers.toArray();
			int size = objects_a.length;
	
			for (int i = 0; i < size; i++) {
				if (objects_a[i] != objects_b[i]) {
					flush = true;
					break;
				}
			}
		} else {
			flush = true;
		}
	
		if (flush) {
			update(false);
		}
	}
	
	public CSSFont createFont(CSSFont parentFont, boolean force, int dir) {
		// A th cell in a valid hierarchy gets bold weight on top of the parent font; every other
		// case defers to the superclass.
		if ( isTH && !invalidHierarcy ) {
			return createFont(parentFont, null, 12345678, "bold", null, false, dir);
		}
		return super.createFont(parentFont, force, dir);
	}

	public void dispose() {
		// All six pooled colors and the background object are released and their fields nulled
		// before the superclass disposes.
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
	 * Bit 1 marks a change in either layout flag, bit 2 a change in any view-option color or the
	 * grid step.
	 */
	protected int doUpdateFreeLayout() {
		int diff = 0;
		boolean flmTable = false;
		if(layers != null) {
			int count = layers.size();
			if(count > 0) {
				try {
					// If the last layer is not an HTMLStyleTABLE or is null, the exception is
					// swallowed and the cell is treated as outside a layout table.
					flmTable = ((HTMLStyleTABLE)layers.get(count - 1)).isLayoutTable();
				} catch (ClassCastException e) {
				} catch (NullPointerException e) {
				}
			}
		}
		if(isLayoutTable != flmTable) {
			isLayoutTable = flmTable;
			diff |= 1;	
		}
		
		boolean flmCell = false;
		StyleOwner owner = getStyleOwner();
		if(owner != null) {
			flmCell = owner.isLayoutCell();
		}
		if(isLayoutCell != flmCell) {
			isLayoutCell = flmCell;
			diff |= 1;
		}
		
		ViewOption viewOption = getViewOption();
		if(viewOption != null) {
			// Each of the three colors follows one pattern: create when newly present, replace
			// when the RGB differs, release when it disappears; an unchanged RGB keeps the pooled
			// color and sets no bit.
			RGB rgb = viewOption.getColor(2);
			if (flmBorderColor == null) {
				if (rgb != null) {
					flmBorderColor = ColorPool.getInstance().createColor( rgb.red, rgb.green, rgb.blue );
					diff |= 2;
				}
			} else {
				if (rgb != null) {
					if (!rgb.equals( flmBorderColor.getRGB() )) {
						ColorPool.getInstance().releaseColor( flmBorderColor );
						flmBorderColor = ColorPool.getInstance().createColor( rgb.red, rgb.green, rgb.blue );
						diff |= 2;
					}
				} else {
					ColorPool.getInstance().releaseColor( flmBorderColor );
					flmBorderColor = null;
					diff |= 2;
				}
			}
			
			rgb = viewOption.getColor(3);
			if (flmGridColor == null) {
				if(rgb != null) {
					flmGridColor = ColorPool.getInstance().createColor( rgb.red, rgb.green, rgb.blue );
					diff |= 2;
				}
			} else {
				if(rgb != null) {
					if (!rgb.equals(flmGridColor.getRGB())) {
						ColorPool.getInstance().releaseColor( flmGridColor );
						flmGridColor = ColorPool.getInstance().createColor( rgb.red, rgb.green, rgb.blue );
						diff |= 2;
					}
				} else {
					ColorPool.getInstance().releaseColor( flmGridColor );
					flmGridColor = null;
					diff |= 2;
				}
			}
			
			rgb = viewOption.getColor(0);
			if (flmBGColor == null) {
				if(rgb != null) {
					flmBGColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
					diff |= 2;
				}
			} else {
				if(rgb != null) {
					if(!rgb.equals(flmBGColor.getRGB())) {
						ColorPool.getInstance().releaseColor(flmBGColor);
						flmBGColor = ColorPool.getInstance().createColor( rgb.red, rgb.green, rgb.blue);
						diff |= 2;
					}
				} else {
					ColorPool.getInstance().releaseColor(flmBGColor);
					flmBGColor = null;
					diff |= 2;
				}
			}
			
			int step = viewOption.getFreeLayoutGridInterval();
			if(step != flmGridStep) {
				flmGridStep = step;
				diff |= 2;
			}
		}
		
		return diff;
	}
	
	protected int doUpdateAttr(boolean force){
		
		int diff = 0;
		Element e = (Element)getDomElement();
		// Without an element nothing is read, not even the free-layout state.
		if (e == null) {
			return diff;
		}
		
		diff |= doUpdateFreeLayout();
		
		// The new color is created before the old one is released, and bit 2 is set whenever the
		// returned Color object differs from the old one by identity.
		Color oldBGColor = fBGColor;
		String bgColor = e.getAttribute("bgcolor");
		if (bgColor!=null && bgColor.length()>0) {
			fBGColor = ColorPool.getInstance().createColor(bgColor, false);
		} else {
			fBGColor = null;
		}
		if (oldBGColor!=fBGColor) {
			diff |= 2;
		}	
		ColorPool.getInstance().releaseColor(oldBGColor);
		oldBGColor=null;
		
		// the borderColor attribute is only honoured for rendering option 0
		ViewOption vo = getViewOption();
		if ( vo != null && vo.getRenderingOption() == 0 ) {
			Color oldBorderColor = borderColor;
			String bcolor = e.getAttribute("borderColor");
			if (bcolor!=null && bcolor.length()>0) {
				borderColor = ColorPool.getInstance().createColor(bcolor, false);
			} else {
				borderColor = null;
			}
			if (oldBorderColor!=borderColor) {
				diff |= 2;
			}
			ColorPool.getInstance().releaseColor(oldBorderColor);
			oldBorderColor =null;
		}
		
		String strWidth = e.getAttribute("width");
		Length w;
		// A missing or empty width clears the field; bit 1 is set only when the parsed Length
		// differs by equals from the stored one.
		if(strWidth != null && strWidth.length() > 0) {
			w = new Length(strWidth, 0);
		} else {
			w = null;
		}
		if(w == null) {
			if(fWidth != null) {
				fWidth=w;
				diff |= 1;
			}
		} else if(!w.equals(fWidth)) {
			fWidth=w;
			diff |= 1;
		}
	
		String strHeight = e.getAttribute("height");
		Length h;
		if(strHeight != null && strHeight.length() > 0) {
			h = new Length(strHeight, 0);
		} else {
			h = null;
		}
	
		if(h == null) {
			if(fHeight != null) {
				fHeight = h;
				diff |= 1;
			}
		} else if(!h.equals(fHeight)) {
			fHeight = h;
			diff |= 1;
		}
	
		int span;
		String strColSpan = e.getAttribute("colspan");
		if (strColSpan!=null && strColSpan.length()>0) {
			// A non-numeric span falls back to 1, so colspan="abc" gives 1 and colspan="3" gives
			// 3; zero or negative values are stored as they are and clamped on read by
			// getIntegerFromElement.
			try { span = Integer.parseInt(strColSpan); } catch (NumberFormatException nfe) { span=1; }
		} else {
			span=1;
		}
		if (span!=fColSpan) {
			fColSpan = span;
			diff |= 4;
		}
	
		String strRowSpan = e.getAttribute("rowspan");
		if (strRowSpan!=null && strRowSpan.length()>0) {
			try { span = Integer.parseInt(strRowSpan); } catch (NumberFormatException nfe) { span=1; }
		} else {
			span=1;
		}
		if (span!=fRowSpan) {
			fRowSpan = span;
			diff |= 4;
		}

		int halg;
		String alignName = e.getAttribute("align");
		if (alignName != null && alignName.length()>0) {
			// center and middle both map to 3; any unrecognised word leaves the alignment unset.
			if (alignName.equalsIgnoreCase("center")) {
				halg = 3;
			} else if (alignName.equalsIgnoreCase("middle")) {
				halg = 3;
			} else if (alignName.equalsIgnoreCase("right")) {
				halg = 2;
			} else if (alignName.equalsIgnoreCase("left")) {
				halg = 1;
			} else if (alignName.equalsIgnoreCase("justify")) {
				halg = 4;
			} else {
				halg = 12345678;
			}
		} else {
			halg = 12345678;
		}
		if (halg != halign) {
			halign = halg;
			diff |= 1;
		}

		int valg;
		String valignName = e.getAttribute("valign");
		if (valignName != null && valignName.length()>0) {
			if (valignName.equalsIgnoreCase("middle")) {
				valg = 10;
			} else if (valignName.equalsIgnoreCase("top")) {
				valg = 8;
			} else if (valignName.equalsIgnoreCase("bottom")) {
				valg = 11;
			} else if (valignName.equalsIgnoreCase("baseline")) {
				valg = 5;
			} else {
				valg = 12345678;
			}
		} else {
			valg = 12345678;
		}
		if (valg != valign) {
			valign = valg;
			diff |= 1;
		}
		
		
		int wrap;
		// Only the presence of the attribute node counts, so nowrap="" still yields 2.
		Node nowrapNode = e.getAttributeNode("nowrap");
		if (nowrapNode!=null) {
			wrap = 2;
		} else {
			wrap = 12345678;
		}
		if (wrap != nowrap) {
			nowrap = wrap;
			diff |= 1;
		}
	
		String in_url = e.getAttribute("background");
		if (in_url == null) {
			if (url != null) {
				url = in_url;
				if (object != null) {
					object.releaseRef();
					object = null;
				}
				diff |= 1;
			}
		} else if (!in_url.equals(url)) {
			url = in_url;
			if (object != null) {
				object.releaseRef();
				object = null;
			}
			diff |= 1;
		}
	
		return diff;	
	}  
		 
	public final int getAlign(int what) {
		if (invalidHierarcy) {
			return 12345678;
		}
	
		// Order of lookup: CSS, then the element's align fields, then each layer in list order
		// until one gives a value other than unset.
		int val = cssStyle.getAlign(what);
		if (val==12345678) {
			val = getAlignFromElement(what);
		}
		if (val==12345678) {
			Style s = null;
			if (layers != null) {
				int count = layers.size();
				for (int i=0; i < count; i++) {
					try {
						s = (HTMLStyle)layers.get(i);
					} catch (ClassCastException e) {
						s = null;
					}
					if (s != null) {
						val = ((HTMLStyle)s).getAlign(what);
						if (val!=12345678) {
							break;
						}
					}
				}
			}
		}
		// For a th cell, an unset horizontal alignment or a resolved value of 4 becomes 3; for
		// example a th with align="justify" and no CSS alignment reports 3.
		if ( what == 71 && isTH && 
				( val==12345678 || val==4 ) ) {
			val = 3;
		}
	
		return val;
	}
	
	protected int getAlignFromElement(int what) {
		int val = 12345678;
		switch (what) {
		case 70:
			val = valign; break;
		case 71:
			val = halign; break;
		}
		
		return val;
	}
	
	public final int getBorderStyle(int edge) {
		
		int val = 12345678;
	
		if (invalidHierarcy) {
			return val;
		}
		
		// a border color given only by the element implies a default border style
		if ( cssStyle.getColor(edge) == null &&
				getBorderColor( edge ) != null ) {
			val = 2;
		}else {
			val = cssStyle.getBorderStyle(edge);
			if (val==12345678) {
				val = getBorderStyleFromElement(edge);
			}
		}
	
		return val;
	}
	
	/**
	 * Returns 4 when the table has a nonzero border attribute or when there are no layers; a
	 * missing or zero border gives 1 in a layout table, else extraBorderType.
	 */
	protected int getBorderStyleFromElement(int edge) {
		Length len = null;
		if(layers != null) {
			int count = layers.size();
			if(count > 0) {
				try {
					len = ((HTMLStyleTABLE)layers.get(count - 1)).getBorderAttribute();
				} catch (ClassCastException e) {
				} catch (NullPointerException e) {
					len = null;
				}
				if(len == null || len.value == 0) {
					return isLayoutTable ? 1 : extraBorderType;
				}
			}
		}
		
		return 4;
	}
	
	public final Color getColor(int what) {
		if (invalidHierarcy) {
			return null;
		}
		
		// Layers other than the last are searched in order; the last one, the table, is asked only
		// when InheritPolicy allows category 2 for this key.
		Color col = cssStyle.getColor(what);
		if (col == null) {
			col = getColorFromElement(what);
		}
		if (col == null) {
			switch(what) {
				case 50: 
				case 51:
				case 52:
				case 53:
					// these colors are specified by same object.
					// so, they must be calculated using getColorFromElement method.
					break;
				default:
					Style s = null;
					if (layers != null) {
						int count = layers.size();
						for (int i=0; i < count-1; i++) {
							try {
								s = (HTMLStyle)layers.get(i);
							} catch (ClassCastException e) {
								s = null;
							}
							if (s != null) {
								col =  ((HTMLStyle)s).getColor(what);
								if (col!=null) {
									break;
								}
							}
						}
						if ((col==null) && (count > 0)) {
							if ( InheritPolicy.inherit(2 ,what, this ) ) {
								try {
									s = (HTMLStyle)layers.get(count-1);
								} catch (ClassCastException e) {
									s = null;
								}
								if (s != null) {
									col =  ((HTMLStyle)s).getColor(what);
								}
							}
						}
					}
					break;
			}
		}
		
		return col;
	}
	
	protected Color getColorFromElement(int what) {
		Color color = null;
		
		switch(what) {
			case 12:
				color = fBGColor;
				// A cell without its own bgcolor inside a layout table shows flmBGColor, but only
				// if it is not itself a layout cell and visual cue 0 is on.
				if (color == null && isLayoutTable && !isLayoutCell && getViewOption().isVisualCue(0) ) {
					color = flmBGColor;
				}
				break;
			case 50:
			case 51:
			case 52:
			case 53:
				// When the table's border attribute is missing or zero the edge takes
				// extraBorderColor, which is null when the extra border option is off.
				if(layers != null) {
					int count = layers.size();
					if(count > 0) {
						Length len = null;
						try {
							len = ((HTMLStyleTABLE)layers.get(count - 1)).getBorderAttribute();
						} catch (ClassCastException e) {
						} catch (NullPointerException e) {
							len = null;
						}
						if(len == null || len.value == 0) {
							return extraBorderColor;
						}
					}
				}
				// Otherwise the cell, row and table border colors are tried in turn, and failing
				// those the pool's default color 5 is used and kept in systemColor for later
				// release.
				color = getBorderColor(what);
				if (color==null){
					color = ColorPool.getInstance().getDefaultColor(5);
					ColorPool.getInstance().releaseColor(systemColor);
					systemColor = color;
				}
				break;
			case 231:
				if (isLayoutTable) {
					color = flmBorderColor;
				}
				break;
			case 240:
				if (isLayoutTable && !isLayoutCell) {
					color = flmGridColor;
				}
				break;
			default:
				break;		
		}
		
		return color;
	}

	/**
	 * In an invalid hierarchy the font is built once, from the parent's font if category 3
	 * inheritance allows it, else from the view option's base proportional font.
	 */
	public final CSSFont getCSSFont() {
		if (invalidHierarcy) {
			if (font == null) {
				HTMLStyle parent = getParentStyle();
				if ( parent != null && InheritPolicy.inherit(3 ,38, this )) {
					font = createFont(parent.getCSSFont(),false, 0);
				} else {
					CSSFont parentFont = null;
					ViewOption v = getViewOption();
					if (v!=null) {
						FontAttr attr = v.getBaseFontPropotional();
						if (attr != null) {
							parentFont = CSSFontPool.getInstance().getFont(attr.getFace(), 0, 400, new Length(attr.getPoints(),7));
						}
					}		
					font = createFont(parentFont, false, 0);
					if(parentFont != null) {
						CSSFontPool.getInstance().releaseFont(parentFont);
					}
				}
			}	
			return font;
		}
	
		if(font != null) {
			return font;
		}
		
		CSSFont tmpFont = this.font;
	
		CSSFont parentFont = null;
		Style s = null;
		// Fonts are folded from the last layer to the first, each createFont taking the previous
		// result; with layers [row, table] the table font feeds the row font, and each
		// intermediate font is released once used.
		if (layers != null) {
			int count = layers.size();
			for (int i=count-1; i >=0; i--) {
				CSSFont oldFont = parentFont;
				try {
					s = (HTMLStyle)layers.get(i);
					parentFont = ((HTMLStyle)s).createFont(parentFont, false, 0);
				} catch (ClassCastException e) {
					parentFont = null;
				} catch (NullPointerException e) {
					parentFont = null;
				}
				if(oldFont != null) {
					CSSFontPool.getInstance().releaseFont(oldFont);
				}
			}
		}
		// With no layer font, the view option's base font is the parent; either parent is released
		// after this cell's font is created from it.
		if(parentFont == null) {
			CSSFont defaultFont = null;
			ViewOption v = getViewOption();
			if (v!=null) {
				FontAttr attr = v.getBaseFontPropotional();
				if (attr!=null) {
					defaultFont = CSSFontPool.getInstance().getFont(attr.getFace(), 0, 400, new Length(attr.getPoints(),7));
				}
			}
			font = createFont(defaultFont, false, 0);
			if(defaultFont != null) {
				CSSFontPool.getInstance().releaseFont(defaultFont);
			}
		}else {
			font = createFont(parentFont, false, 0);
			CSSFontPool.getInstance().releaseFont(parentFont);
		}
		if(tmpFont != null) {
			CSSFontPool.getInstance().releaseFont(tmpFont);
		}
		
		return font;
	}
	
	public final int getDisplayType() {
		// An invalid hierarchy reports 2; otherwise CSS wins and the element's default is 5.
		if (invalidHierarcy) {
			return 2;
		}
	
		int val = cssStyle.getDisplayType();
		if (val!=12345678) {
			return val;
		}
	
		return getDisplayTypeFromElement();
	}
	
	protected int getDisplayTypeFromElement() {
		return 5;
	}

	public final Image getImage(int what) {
		if (invalidHierarcy) {
			return null;
		}
		
		// Same search order as getColor, with category 4 deciding whether the table layer is
		// consulted, and its result returned directly.
		Image image = cssStyle.getImage(what);
		if (image == null) {
			image = getImageFromElement(what);
		}
		if (image == null) {
			Style s = null;
			if (layers != null) {
				int count = layers.size();
				for (int i=0; i < count - 1; i++) {
					try {
						s = (HTMLStyle)layers.get(i);
					} catch (ClassCastException e) {
						s = null;
					}
					if (s!=null) {
						image =  ((HTMLStyle)s).getImage(what);
						if (image!=null) {
							break;
						}
					}
				}
				if ((image==null)&& (count > 0) ) {
					if ( InheritPolicy.inherit(4, what, this) )  {
						try {
							s = (HTMLStyle)layers.get(count-1);
						} catch (ClassCastException e) {
							s = null;
						}
						if (s != null) {
							return  ((HTMLStyle)s).getImage(what);
						}
					}
				}
			}
		}
	
		return image;
	}
	
	protected Image getImageFromElement(int what) {
		Image img = null;
		switch(what) {
			case 12:
				// The object is fetched from the url and tag name only once and referenced with
				// addRef; if the fetch yields null, no image is returned and the fetch is retried
				// on the next call.
				if (object==null) {
					String tagName = ((Element)getDomElement()).getTagName();
					object = Utils.getObject(getObjectFactory(), url, tagName, "background");
					if (object == null) {
						return null;
					}
					object.addRef();
				}
				img = object.getStaticImage();
				break;
			default:
				break;
		}
		
		return img;
	}

	public final int getInteger(int what) {
		if (invalidHierarcy) {
			return 12345678;
		}
		
		int val = cssStyle.getInteger(what);
		if (val!=12345678) {
			return val;
		}
		
		return getIntegerFromElement(what);
	}
	
	protected int getIntegerFromElement(int what) {
		int val = 12345678;
		switch(what) {
			case 60:
				// Non-positive spans read as 1, so rowspan="0" gives 1.
				val = fColSpan > 0 ? fColSpan : 1;
				break;
			case 61:
				val = fRowSpan > 0 ? fRowSpan : 1;
				break;
			default:
				break;

		}
		
		return val;
	}

	public final Length getLength(int what) {
		if (invalidHierarcy) {
			return null;
		}
	
		Length length = cssStyle.getLength(what);
		if (length == null) {
			length = getLengthFromElement(what);
		}
		if (length == null) {
			// Padding keys 27 to 30 search the non-table layers first and then fall back to the
			// table's cell padding.
			switch(what) {
				case 27: 
				case 28:
				case 29:
				case 30:
					Style s = null;
					if (layers != null) {
						int count = layers.size();
						for (int i=0; i < count-1; i++) {
							try {
								s = (HTMLStyle)layers.get(i);
							} catch (ClassCastException e) {
								s = null;
							}
							if (s != null) {
								length =  ((HTMLStyle)s).getLength(what);
								if (length != null) {
									break;
								}
							}
						}
						if (length == null && count > 0) {
							try {
								length = ((HTMLStyleTABLE)layers.get(count-1)).getCellPadding();
							} catch (ClassCastException e) {
								length = null;
							} catch (NullPointerException e) {
								length = null;
							}
						}
					}
					break;
				// Edge widths come only from the table: any nonzero border attribute yields a
				// width of 1, so border="5" still gives 1, while a missing or zero border gives
				// extraBorderWidth when extra border option 0 is on.
				case 50: 
				case 51:
				case 52:
				case 53:
					if(layers != null) {
						int count = layers.size();
						if(count > 0) {
							try {
								length = ((HTMLStyleTABLE)layers.get(count - 1)).getBorderAttribute();
							} catch (ClassCastException e) {
								length = null;
							} catch (NullPointerException e) {
								length = null;
							}
							if(length != null) {
								if(length.value != 0) {
									length = default_border_width;
								}
							}
							if(length == null || length.value == 0) {
								if(getViewOption().isExtraBorder(0)) {
									length = extraBorderWidth;
								}
							}
						}
					}
					break;
				default:
					s = null;
					if (layers != null) {
						int count = layers.size();
						for (int i=0; i < count-1; i++) {
							try {
								s = (HTMLStyle)layers.get(i);
							} catch (ClassCastException e) {
								s = null;
							}
							if (s != null) {
								length =  ((HTMLStyle)s).getLength(what);
								if (length != null) {
									break;
								}
							}
						}
						if ((length == null)&& (count > 0) ) {
							// Other keys reach the table layer only when category 6 inheritance
							// allows it.
							if ( InheritPolicy.inherit(6 ,what, this ) )  {
								try {
									s = (HTMLStyle)layers.get(count-1);
								} catch (ClassCastException e) {
									s = null;
								}
								if (s != null) {
									length = ((HTMLStyle)s).getLength(what);
								}
							}
						}
					}
					break;
			}
		}
		
		return length;
	}
	
	protected Length getLengthFromElement(int what) {
		Length length = null;
		switch(what) {
			case 32:
				length = fHeight; break;
			case 31:
				length = fWidth; break;
			// Positions default to zero in unit 1.
			case 21:
				length = defaultPosX; break;
			case 22:
				length = defaultPosY; break;
			default:
				break;		
		}
		
		return length;
	}

	public final int getPositionType() {
		if (invalidHierarcy) {
			return 12345678;
		}
	
		int val = cssStyle.getPositionType();
		if (val==12345678) {
			// With no CSS position type the CSS align value for key 73 is returned instead.
			val = cssStyle.getAlign(73);
			if (val!=12345678) {
				return val;
			}
		}
	
		return val;
	}

	public final String getText(int what) {
		if (invalidHierarcy) {
			return null;
		}
		
		return null;
	}

	public final int getType(int what) {

		if (invalidHierarcy) {
			return 12345678;
		}
		
		int val;
		// Key 150 merges text decoration from every layer, last to first, then from CSS and the
		// element, so decorations from all levels combine.
		if (150==what) {
			
			int styleSheetVal = 12345678;
			
			if (layers != null) {
				int count = layers.size();
				for (int i=count-1; i >= 0; i--) {
					int tmpVal = 12345678;
					try {
						tmpVal = ((HTMLStyle)layers.get(i)).getType(what);
						styleSheetVal = mergeTextDecoration(tmpVal, styleSheetVal);
					} catch (ClassCastException e) {
					} catch (NullPointerException e) {
					}
				}
	
			}
			val = mergeTextDecoration(cssStyle.getType(what), getTypeFromElement(what));
			val = mergeTextDecoration(val, styleSheetVal);
		} else {
			val = cssStyle.getType(what);
			// Other keys walk the parent chain's CSS styles when category 8 inheritance allows it,
			// and use the element's defaults only if nothing is found; keys 130 and 131 default to
			// 1.
			if (val==12345678 && InheritPolicy.inherit(8, what, this)) {
				HTMLStyle s = getParentStyle();
				while ( val==12345678 && s != null) {
					CSSStyle css = s.getCSSStyle();
					if ( css != null) {
						val = css.getType(what);
					}
					s = s.getParentStyle();
				}			
			}
			
			if (val!=12345678) {
				return val;
			}
			
			val = getTypeFromElement(what);
		}
		
		return val;
	}
	
	protected int getTypeFromElement(int what) {
		int val = 12345678;
		switch(what) {
			case 130:
				val = 1; break;
			case 131:
				val = 1; break;
			default:
				break;
		}
		
		return val;
	}
	
	public final int getUIType(int what) {
		if (invalidHierarcy) {
			return 12345678;
		}
	
		return cssStyle.getUIType(what);
	}
	
	public final int getWhiteSpace() {
		if (invalidHierarcy) {
			return 12345678;
		}
	
		int val = getWhiteSpaceFromElement();
		if (val==12345678 && InheritPolicy.inherit(10, 0, this )) {
			Style s = getParentStyle();
			if (s != null) {
				val = s.getWhiteSpace();
			}
		}
		
		// nowrap is dropped when the cell width is given in a unit other than 1
		if ( val == 2 ) {
			// The width here is resolved through getLength, so a CSS width counts as well as the
			// width attribute.
			Length len = getLength( 31 );
			if ( len != null && len.unit != 1 ) {
				val = 0;
			}
		}
		
		return val;
	}
	
	protected int getWhiteSpaceFromElement() {	
		return nowrap;
	}

	public void init(StyleOwner owner) {
		
		// A null owner skips the th check and leaves isTH as it was.
		if ( owner == null ) {
			super.init(owner);
			return;
		}
		
		String tagName = owner.getDomElement().getNodeName();
		if (tagName.equalsIgnoreCase("th")) {
			isTH = true;
		} else {
			isTH = false;
		}
		super.init(owner);
	}

	protected final void checkHierarcy() {
		
		// The hierarchy is valid only when some ancestor has display type 4; a cell with no such
		// ancestor stays invalid and the getters return fixed values.
		invalidHierarcy = true;
		HTMLStyle style = getParentStyle();
		while ( style != null ) {
			int disp = style.getDisplayType();
			if ( disp == 4 ) {
				invalidHierarcy = false;
				return;
			}

			style = style.getParentStyle();
		}
	}

	private Color getBorderColor(int what) {
		
		Color result = borderColor;
		
		if(result == null && layers != null) {
			
			int m_layers = layers.size();
			if(m_layers > 0) {
				try {
					result = ((HTMLStyleTABLEROW)layers.get(0)).getBorderColor();
					// The table is consulted only when the layers hold more than the row; if the
					// first layer is not a row style, the exception yields null without trying the
					// table.
					if ( result == null && m_layers > 1 ) {
						result = ((HTMLStyleTABLE)layers.get(m_layers-1)).getBorderColor();
					}
				} catch (ClassCastException e) {
					result = null;
				} catch (NullPointerException e) {
					result = null;
				}
			}
		}
		
		return result;
	}
	
	protected final int doUpdateExtraBorder(boolean f) {
		
		int diff = 0;
		int border = 12345678;
		Color extraBorder = null;
		Length extraBorderW = null;
		
		ViewOption vo = getViewOption();
		// With extra border option 0 on, the border type is 16, the width a zero Length and the
		// color taken from getExtraBorderColor; otherwise all three are unset.
		if (vo!=null && vo.isExtraBorder(0)) {
			border = 16;
			extraBorderW = new Length(0.0F, 0);
			extraBorder = getExtraBorderColor();
		}
		
		if (extraBorderType!=border) {
			extraBorderType = border;
			diff |= 2;
		}
		
		if (!isSameColor(extraBorderColor, extraBorder)) {
			diff |= 2;
		}
		// The old extra border color is always released and replaced, even when equal; bit 2 marks
		// a type or color change and bit 1 a width change.
		ColorPool.getInstance().releaseColor(extraBorderColor);	
		extraBorderColor = extraBorder;
			
		if (!isSameLength(extraBorderWidth, extraBorderW)) {
			extraBorderWidth = extraBorderW;
			diff |= 1;
		}
		
		return diff;
	}
	
	public boolean showVisualCue(int what) {
		boolean showing = false;
		try {
			switch(what) {
				case 231:
					// Free-layout borders show only in layout tables, always for layout cells and
					// otherwise when visual cue 2 is on; the grid shows in layout tables when
					// visual cue 3 is on.
					showing = isLayoutTable && (isLayoutCell || getViewOption().isVisualCue(2));
					break;
				case 240:
					showing = isLayoutTable && getViewOption().isVisualCue(3);
					break;
				default:
					// nothing to do. 
			}
		} catch(NullPointerException e) {
			// In this case, view option is null, so visual cue is not shown.
			showing = false;
		}
		return showing;
	}
}
