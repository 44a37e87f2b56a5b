/*
 * Draws a JSP element or JSP comment as an icon with a short text and a tooltip. init must run
 * first: it matches the node name against the infos table, and the matching row decides the icon
 * file, which text is shown and where the tooltip comes from. The base style then queries the
 * getXFromElement methods, which answer from that row. Only jsp:plugin also reads width, height,
 * hspace, vspace and align in doUpdateAttr into fields that the length, align and position getters
 * return, and it loads a background image that dispose releases.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;
import com.ibm.sed.model.xml.XMLNode;
import com.ibm.sed.structured.text.ITextRegionCollection;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class HTMLStyleJSP extends HTMLStyleIconText {
	
	/**
	 * Used as both vertical margins of a floating plugin when no vspace attribute is set.
	 */
	private static final Length float_extra_vmargin = new Length(2.0f, 0);
	private static final Length float_extra_hmargin = new Length(2.0f, 0);

	private static final Length default_width  = new Length(50.0f, 0);
	private static final Length default_height = new Length(50.0f, 0);

	/**
	 * getText uses this cut length; the tooltip passes trim_unlimit (-1), which turns cutting off
	 * in getContents.
	 */
	private static final int trim_length = 10;
	private static final int trim_unlimit = -1;

	private static final int TEXT_NONE	  	= 0;
	private static final int TEXT_CONTENTS	= 1;
	private static final int TEXT_FIRSTATTR	= 2;
	private static final int TEXT_ATTR		= 3;

	private static final int TOOLTIP_NONE	   	= 0;
	private static final int TOOLTIP_CONTENTS 	= 1;
	private static final int TOOLTIP_BEGIN_TAG	= 2;
	private static final int TOOLTIP_WHOLE_TAG	= 3;
	private static final int TOOLTIP_COMMENT	= 4;

	private static final String STRING_DOTS = "..."; //$NON-NLS-1$
	private static final String STRING_SPACE = " "; //$NON-NLS-1$
	private static final String STRING_EQUAL = "="; //$NON-NLS-1$

	private static final String JSP_COMMENT_NAME = "jsp:comment"; //$NON-NLS-1$
	private static final String JSP_EMPTY_NAME = ""; //$NON-NLS-1$

	/**
	 * One row of the lookup table. attr names the attribute whose value becomes the text for
	 * TEXT_ATTR rows, icon is the file name passed to IconFactory, and text and tooltip hold one
	 * of the TEXT_ and TOOLTIP_ modes.
	 */
	static class JSPInfo {
		String name;
		String icon;
		String attr;
		int text;
		int tooltip;

		JSPInfo(String name, String attr, String icon, int text, int tooltip) {
			super();
			this.name = name;
			this.icon = icon;
			this.text = text;
			this.attr = attr;
			this.tooltip = tooltip;
		}
	}

	/**
	 * Searched by init with a case-insensitive name match, and the first matching row wins.
	 */
	private static final JSPInfo[] infos = {
		new JSPInfo("jsp:comment",				null,	"jspcomment_tag.gif", TEXT_CONTENTS,  TOOLTIP_COMMENT),	 //$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:scriptlet",			null,	"jspscr_tag.gif",	  TEXT_CONTENTS,  TOOLTIP_WHOLE_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:expression",			null,	"jspexp_tag.gif",	  TEXT_CONTENTS,  TOOLTIP_WHOLE_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:declaration",			null,	"jspdecl_tag.gif",	  TEXT_CONTENTS,  TOOLTIP_WHOLE_TAG),//$NON-NLS-1$ //$NON-NLS-2$
			
		new JSPInfo("jsp:useBean",				"id",	"jspusebean_tag.gif", TEXT_ATTR,      TOOLTIP_BEGIN_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:setProperty",			"name",	"jspsetpr_tag.gif",	  TEXT_ATTR,	  TOOLTIP_BEGIN_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:getProperty",			"name",	"jspgetpr_tag.gif",	  TEXT_ATTR,	  TOOLTIP_BEGIN_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:include",				"page",	"jspincl_tag.gif",	  TEXT_ATTR,      TOOLTIP_BEGIN_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:forward",				"page",	"jspforw_tag.gif",	  TEXT_ATTR,      TOOLTIP_BEGIN_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:param",				"name",	"jspparam_tag.gif",	  TEXT_ATTR,	  TOOLTIP_BEGIN_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:plugin",				"code",	"jspplug_tag.gif",	  TEXT_ATTR,      TOOLTIP_BEGIN_TAG),//$NON-NLS-1$ //$NON-NLS-2$

		new JSPInfo("jsp:params",				null,	"jspparrams_tag.gif", TEXT_NONE,	  TOOLTIP_BEGIN_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:fallback",				null,	"jspfallback_tag.gif",TEXT_NONE,	  TOOLTIP_CONTENTS), //$NON-NLS-1$ //$NON-NLS-2$
			
		new JSPInfo("jsp:directive.page",		null,	"jspdir_tag.gif",	  TEXT_FIRSTATTR, TOOLTIP_BEGIN_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:directive.include",	null,	"jspincl_tag.gif",	  TEXT_FIRSTATTR, TOOLTIP_BEGIN_TAG),//$NON-NLS-1$ //$NON-NLS-2$
		new JSPInfo("jsp:directive.taglib",		null,	"jsp_library_reference.gif",	  TEXT_FIRSTATTR, TOOLTIP_BEGIN_TAG) //$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Set by init. It stays null when no row matches, and then getIcon, getText and getTooltipText
	 * return null.
	 */
	private JSPInfo info = null;
	private boolean isPlugin = false;
	private HTMLObject background = null;
	private Length width = null;
	private Length height = null;
	private Length extra_vmargin = null;
	private Length extra_hmargin = null;
	private int align = 12345678;
	private int valign = 12345678;

	HTMLStyleJSP() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.AbstractHTMLStyle#dispose()
	 */
	public void dispose() {
		// Releases the plugin background that getImageFromElement took from IconFactory, so it is
		// handed back once per load.
		if (background != null) {
			IconFactory.getInstance().releaseObject(background);
			background = null;
		}
		super.dispose();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#doUpdateAttr(boolean)
	 */
	protected int doUpdateAttr(boolean primary) {
		int flag = 0;		

		// reset
		if (primary) {
			resetState();
			flag |= 1;
		}

		// from type-dependent attribute
		{
			// Rows that show an attribute value report a change on every update, because the shown
			// text can differ on each pass.
			if ((info != null) && (info.attr != null)) {
				flag |= 1;
			}
		}
				
		// from element
		Element elem = (Element) getDomElement();
		// For all other elements, width, height, spacing and align are left as they are.
		if (isPlugin && (elem != null)) {
			// width
			{
				Length len = null;
				String value = elem.getAttribute("width"); //$NON-NLS-1$
				if (value != null && value.length() > 0) {
					len = new Length(value, 0);
				}
				
				if (len != null) {
					// A zero width is replaced by 1.0 in unit 0. For example, width="0" is stored
					// as 1.0 rather than 0, while an absent or empty attribute leaves len null, so
					// getLengthFromElement falls back to 50.
					if (len.value == 0) {
						len.value = 1.0f;
						len.unit = 0;
					}
				}
				// The flag is raised only when the stored value actually changes, including a
				// change from a set value back to null.
				if (len == null) {
					if (width != null) {
						width = len;
						flag |= 1;
					}
				}
				else {
					if (!len.equals(width)) {
						width = len;
						flag |= 1;
					}		
				}		
			}
			// height
			{
				Length len = null;
				String value = elem.getAttribute("height"); //$NON-NLS-1$
				if (value != null && value.length() > 0) {
					len = new Length(value, 0);
				}
			
				// Zero height gets the same replacement with 1.0 as width does.
				if (len != null) {
					if (len.value == 0) {
						len.value = 1.0f;
						len.unit = 0;
					}
				}
				if (len == null) {
					if (height != null) {
						height = len;
						flag |= 1;
					}
				}
				else {
					if (!len.equals(height)) {
						height = len;
						flag |= 1;
					}
				}		
			}		

			// hspace
			{
				Length len = null;
				String value = elem.getAttribute("hspace"); //$NON-NLS-1$
				if (value != null && value.length() > 0) {
					len = new Length(value, 0);
				}
				// Unlike width and height, hspace and vspace keep a zero value as parsed.
				if (len == null) {
					if (extra_hmargin != null) {
						extra_hmargin = len;
						flag |= 1;
					}
				} else {
					if (!len.equals(extra_hmargin)) {
						extra_hmargin = len;
						flag |= 1;
					}
				}		
			}		
			// vspace
			{
				Length len = null;
				String value = elem.getAttribute("vspace"); //$NON-NLS-1$
				if (value != null && value.length() > 0) {
					len = new Length(value, 0);
				}
				if (len == null) {
					if (extra_vmargin != null) {
						extra_vmargin = len;
						flag |= 1;
					}
               	} else {
					if (!len.equals(extra_vmargin)) {
						extra_vmargin = len;
						flag |= 1;
					}
				}		
			}		

			// align
			{
				int orgalign = align;
				int orgvalign = valign;				
				String value = elem.getAttribute("align"); //$NON-NLS-1$
				// left and right set only the horizontal align and feed
				// getPositionTypeFromElement. top, middle and bottom set only valign as 8, 10 and
				// 11. Any other value, or no value, puts both fields back to 12345678.
				if (value != null && value.length() > 0) {
					if (value.equalsIgnoreCase("left")) { //$NON-NLS-1$
						align = 1;
						valign = 12345678;
					} 
					else if (value.equalsIgnoreCase("right")) { //$NON-NLS-1$
						align = 2;
						valign = 12345678;
					} 
					else if (value.equalsIgnoreCase("top")) { //$NON-NLS-1$
						align = 12345678;
						valign = 8;
					} 
					else if (value.equalsIgnoreCase("middle")) { //$NON-NLS-1$
						align = 12345678;
						valign = 10;
					} 
					else if (value.equalsIgnoreCase("bottom")) { //$NON-NLS-1$
						align = 12345678;
						valign = 11;
					} 
					else {
						align = 12345678;
						valign = 12345678;
					}
				} 
				else {
					align = 12345678;
					valign = 12345678;
				}
				// Comparing against the values saved before parsing means an unchanged align
				// attribute does not raise the flag.
				if (orgalign != align || orgvalign != valign) {
					flag |= 1;
				}	
			}		
		}

		return flag;
	}

	/**
	 * Returns the attribute's value with surrounding whitespace removed. It returns null when name
	 * or the element is null.
	 */
	private String getAttributeValue(String name) {
		String value = null;
		if (name != null) {
			Element elem = (Element) getDomElement();
			if (elem != null) {
				value = elem.getAttribute(name);
				if (value != null) {
					value = value.trim();			
				}
			}
		}
		return value;
	}

	/**
	 * Joins the trimmed text children; a non-negative trim cuts the result
	 * and marks the cut with dots.
	 */
	private String getContents(int trim) {
		String ret = null;
		Node node = (Node) getDomElement();
		do {
			if (node == null) {
				break;
			}
			// A childless node returns null. A node whose children include no text node returns an
			// empty string.
			if (!node.hasChildNodes()) {
				break;
			}
			NodeList childs = node.getChildNodes();
			if (childs == null) {
				break;
			}
			int length = childs.getLength();
			StringBuffer buff = new StringBuffer();
			int n = 0;
			for (int i = 0; i < length; i++) {
				Node child = childs.item(i);
				if (child == null) {
					continue;
				}
				short type = child.getNodeType();
				if (type != Node.TEXT_NODE) {
					continue;
				}
				String text = child.getNodeValue();
				text = text.trim();
				// n counts the separator space as well as the text, so the cut position applies to
				// the joined string.
				if (n > 0) {
					buff.append(STRING_SPACE);
					n++;
				}
				buff.append(text);
				n += text.length();
				if (trim >= 0) {
					// trimming
					if (n >= trim) {
						buff.replace(trim, trim + 2, STRING_DOTS); // $NON-NLS-1$
						ret = buff.substring(0, trim + 2);
						break;
					}
				}
			}
			if (ret != null) {
				break;
			}

			if (trim >= 0) {
				if (n >= trim) {
					break;
				}
			}			
			ret = buff.toString();
		} while (false);

		return ret;
	}

	/**
	 * Returns the text of the element's first flat node, which is its start tag, for use as a
	 * tooltip. It gives null when the owner's element is missing or is not an XMLNode.
	 */
	private String getBeginTag() {
		String ret = null;
		do {
			StyleOwner owner = getStyleOwner();
			if (owner == null) {
				break;
			}
			XMLNode node = null;
			try {
				node = (XMLNode) owner.getDomElement();		
			}
			catch (ClassCastException e) {
			}
			if (node == null) {
				break;
			}			
			ITextRegionCollection flat = node.getFirstFlatNode();
			if (flat == null) {
				break;
			}
			ret = flat.getText();
		} while (false);
		return ret;
	}

	/**
	 * Returns the full source of the owner's element, tags and body, for the scriptlet, expression
	 * and declaration tooltips.
	 */
	private String getWholeTag() {
		String ret = null;
		do {
			StyleOwner owner = getStyleOwner();
			if (owner == null) {
				break;
			}
			XMLNode node = null;
			try {
				node = (XMLNode) owner.getDomElement();
			}
			catch (ClassCastException e) {
			}
			if (node == null) {
				break;
			}
			ret = node.getSource();
		} while (false);

		return ret;
	}

	/**
	 * Returns the source of the owner's comment node, which init found when the owner has no DOM
	 * element.
	 */
	private String getComment() {
		String ret = null;
		do {
			StyleOwner owner = getStyleOwner();
			if (owner == null) {
				break;
			}
			XMLNode node = null;
			try {
				node = (XMLNode) owner.getCommentNode();
			}
			catch (ClassCastException e) {
			}			
			if (node == null) {
				break;
			}
			ret = node.getSource();
		} while (false);
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.HTMLStyleImpl#getDisplayTypeFromElement()
	 */
	protected int getDisplayTypeFromElement() {
		// Only jsp:plugin gets display type 15, and every other JSP element gets 18.
		if (isPlugin) {
			return 15;
		}
		return 18;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.AbstractHTMLStyle#getTypeFromElement(int)
	 */
	protected int getTypeFromElement(int prop) {
		int ret = 12345678;
		switch (prop) {
			case 210 :
				// Property 210 answers 1 only for jsp:plugin, and every other case returns
				// 12345678.
				if (isPlugin) {
					ret = 1;
				}
				break;
			default :
				break;
		}
		return ret;
	}

	/**
	 * Formats the attribute at index 0 of the element's attribute map as name=value, for example
	 * language=java. It returns null when there are no attributes.
	 */
	private String getFirstAttribute() {
		String ret = null;
		do {
			Node node = (Node) getDomElement();
			if (node == null) {
				break;
			}
			NamedNodeMap attrs = node.getAttributes();
			if (attrs == null) {
				break;
			}
			Node attr = attrs.item(0);
			if (attr == null) {
				break;
			}
			ret = attr.getNodeName() + STRING_EQUAL + attr.getNodeValue();
		} while (false);
		return ret;
	}

	private Image getIcon() {
		Image image = null;
		do {
			ViewOption option = getViewOption();
			// A null ViewOption does not block the icon. Only an option that explicitly hides icon
			// type 6 returns null.
			if ((option != null) && !option.showIcon(6)) {
				break;
			}
			
			if (info == null) {
				break;
			}
			if (info.icon == null) {
				break;
			}

			// The loaded icon is kept in the inherited defaultIcon field, so IconFactory is asked
			// only until a load succeeds.
			if (defaultIcon == null) {
				defaultIcon = IconFactory.getInstance().getObject(info.icon);
				if (defaultIcon == null) {
					break;
				}
			}

			image = defaultIcon.getStaticImage();
		} while (false);
		return image;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.AbstractHTMLStyle#getImageFromElement(int)
	 */
	protected Image getImageFromElement(int prop) {
		Image image = null;		
		switch (prop) {
			case 0 :
				image = getIcon();
				break;
			case 12 :
				if (isPlugin) {
					// The background image is loaded once and cached in the background field until
					// dispose.
					if (background == null) {
						background = IconFactory.getInstance().getObject("plugin_bkgrnd32.gif");//$NON-NLS-1$
						if (background == null) {
							break;
						}
					} 
					if (background != null) {					
						image = background.getStaticImage();
					}
				}
				break;
			default :
				break;
		}
		return image;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.AbstractHTMLStyle#getLengthFromElement(int)
	 */
	protected Length getLengthFromElement(int prop) {
		Length length = null;
		// Non-plugin elements use the superclass lengths. Plugin properties other than those
		// listed return null.
		if (isPlugin) {
			switch (prop) {
				case 31 :
					length = (this.width == null) ? default_width : this.width;
					break;
				case 32 :
					length = (this.height == null)? default_height : this.height;
					break;
				case 180 :
				case 181 :
					// Without vspace, a margin is added only when the plugin floats; otherwise
					// null is returned and no margin applies.
					if (extra_vmargin == null) {
						if (isFloatingObject()) {
							length = float_extra_vmargin;
						}
					}  else {
						length = extra_vmargin;
					}
					break;
				case 182 :
				case 183 :
					if (extra_hmargin == null) {
						if (isFloatingObject()) {
							length = float_extra_hmargin;
						}
					} else {
						length = extra_hmargin;			
					}
					break;	
				default :
					break;
			}
		} else {
			length = super.getLengthFromElement(prop);
		}
		return length;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.AbstractHTMLStyle#getAlignFromElement(int)
	 */
	protected int getAlignFromElement(int prop) {
		// Property 70 returns the vertical align and 71 the horizontal one, both as set by
		// doUpdateAttr.
		int a = 12345678;
		switch (prop) {
			case 70 :
				a = this.valign;
				break;
			case 71 :
				a = this.align;
				break;
			default :
				break;
		}
		return a;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.AbstractHTMLStyle#getPositionTypeFromElement()
	 */
	protected int getPositionTypeFromElement() {
		int p = 12345678;
		// align 1 (left) maps to position type 5 and align 2 (right) to 6, which isFloatingObject
		// treats as floating.
		switch (this.align) {
			case 1 :
				p = 5;
				break;
			case 2 :
				p = 6;
				break;
			default :
				break;
		}		
		return p;
	}

	private String getText() {
		String ret = null;
		do {
			ViewOption option = getViewOption();
			// A null ViewOption shows the text, and so does an option that allows text type 0.
			if ((option != null) && !option.showText(0)) {
				break;
			}
			if (info == null) {
				break;
			}
			// Contents are cut to trim_length, and CR and LF become spaces, so the label has no
			// line breaks.
			if (info.text == TEXT_CONTENTS) {
				ret = getContents(trim_length);
				if (ret != null) {
					ret = ret.replace('\r', ' ');//$NON-NLS-1$
					if (ret != null) {
						ret = ret.replace('\n', ' ');//$NON-NLS-1$
					}
				}
			} 
			else if (info.text == TEXT_FIRSTATTR) {
				ret = getFirstAttribute();
			} 
			else if (info.text == TEXT_ATTR) {
				if (info.attr != null) {
					ret = getAttributeValue(info.attr);
				}
			}
		} while (false);
		return ret;
	}

	private String getTooltipText() {
		String ret = null;
		do {
			ViewOption option = getViewOption();
			if ((option != null) && !option.showTooltip(0)) {
				break;
			}
			if (info == null) {
				break;
			}
			// Contents for the tooltip use trim_unlimit, so they are joined in full.
			if (info.tooltip == TOOLTIP_CONTENTS) {
				ret = getContents(trim_unlimit);
			} 
			else if (info.tooltip == TOOLTIP_BEGIN_TAG) {
				ret = getBeginTag();
			} 
			else if (info.tooltip == TOOLTIP_WHOLE_TAG) {
				ret = getWholeTag();
			} 
			else if (info.tooltip == TOOLTIP_COMMENT) {
				ret = getComment();
			}
		} while (false);
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.AbstractHTMLStyle#getTextFromElement(int)
	 */
	protected String getTextFromElement(int prop) {
		String ret = null;
		switch (prop) {
			// Property 0 is the label text and 200 is the tooltip. Every other property returns
			// null.
			case 0 :
				ret = getText();
				break;
			case 200 :
				ret = getTooltipText();
				break;
			default :
				break;
		}
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.AbstractHTMLStyle#init(com.ibm.etools.webedit.render.style.StyleOwner)
	 */
	public void init(StyleOwner owner) {
		super.init(owner);
		this.isPlugin = false;
		// An owner with neither a DOM element nor a comment node keeps the empty name, which
		// matches no row, so info stays unset.
		String name = JSP_EMPTY_NAME;
		Node node = owner.getDomElement();
		if (node != null) {
			name = node.getNodeName();
			// Only a case-insensitive match on jsp:plugin turns on the plugin attributes, lengths
			// and background.
			if ((name != null) && name.equalsIgnoreCase("jsp:plugin")) { //$NON-NLS-1$
				isPlugin = true;
			}
		} else {
			if (owner.getCommentNode() != null) {
				name = JSP_COMMENT_NAME;
			}
		}		
		
		do {
			if (infos == null) {
				break;
			}
			int size = infos.length;
			for (int i = 0; i < size; i++) {
				JSPInfo info = infos[i];
				if (info == null) {
					continue;
				}
				if (name.equalsIgnoreCase(info.name)) {
					this.info = info;
					break;
				}
			}
		} while (false);
	}

	protected void resetState() {
		return;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.style.AbstractHTMLStyle#doIgnoreStyle()
	 */
	protected final void doIgnoreStyle() {
		// Clears all four border styles, widths and colors (50 to 53), the lengths 23 to 30 and
		// the background URI 12 from the computed CSS. It does nothing when no CSS style exists
		// yet.
		if (cssStyle != null) {
			// border styles
			cssStyle.setBorderStyle(50, 12345678);
			cssStyle.setBorderStyle(51, 12345678);
			cssStyle.setBorderStyle(52, 12345678);
			cssStyle.setBorderStyle(53, 12345678);
			// border widths
			cssStyle.setLength(50, null);
			cssStyle.setLength(51, null);
			cssStyle.setLength(52, null);
			cssStyle.setLength(53, null);
			// border colors
			cssStyle.setColor(50, null);
			cssStyle.setColor(51, null);
			cssStyle.setColor(52, null);
			cssStyle.setColor(53, null);
			// padding and margins
			cssStyle.setLength(23, null);
			cssStyle.setLength(24, null);
			cssStyle.setLength(25, null);
			cssStyle.setLength(26, null);
			cssStyle.setLength(27, null);
			cssStyle.setLength(28, null);
			cssStyle.setLength(29, null);
			cssStyle.setLength(30, null);
			// background image
			cssStyle.setUri(12, null);
		}
	}

	/**
	 * Floating means position type 5 or 6, as returned by getPositionType.
	 */
	private boolean isFloatingObject() {
		int align = getPositionType();
		switch (align) {
			case 5 :
			case 6 :
				return true;
		}
		return false;
	}

}
