/*
 * Builds, reads and updates the HTML editor's preferences, kept as a DOM document in the file that
 * getFilename names. createDefaultPreferences fills the base document with one group element per
 * topic, such as design, fonts, appearance, pdlayout and preview. Every getter first finds its
 * group through getGroupElement and then turns a string attribute into a boolean, int, RGB or code
 * string, falling back to a fixed value when the group or the value is missing. storeState writes
 * a value back and calls save. A single shared instance comes from getInstance.
 */
package com.ibm.etools.webedit.editor.preference;

import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.sed.preferences.PreferenceManager;

import java.util.Vector;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLPreferenceManager extends PreferenceManager {
	
	/**
	 * Codes kept as strings in the appearance group's frameType attribute, which starts out empty.
	 */
	public static final String FRAME_ALL						= "1";
	public static final String FRAME_FORM_TABLE					= "2";
	public static final String FRAME_FORM_TABLE_LAYOUT			= "3";
	public static final String FRAME_NONE						= "4";
	
	/**
	 * Codes kept in the appearance statusField attribute; the default is STATUS_PAGEPATH, "2".
	 */
	public static final String STATUS_PAGETITLE					= "1";
	public static final String STATUS_PAGEPATH					= "2";
	public static final String STATUS_TAGHIERARCHY				= "3";
	public static final String STATUS_BASEURL					= "4";
	public static final String STATUS_HTMLTAG					= "5";
	
	/**
	 * Codes kept in pdlayout snapMode; getSnapType returns SNAP_CELL when the value is empty or
	 * the group is missing.
	 */
	public static final String SNAP_CELL						= "1";
	public static final String SNAP_GRID						= "2";
	public static final String SNAP_NONE						= "3";
	
	/**
	 * Colors in "#rrggbb" form, which getRGB parses; they serve both as the stored defaults and as
	 * fallbacks in the color getters.
	 */
	public static final String default_tablecolor				= "#9f3fbf";
	public static final String default_cellcolor				= "#bdbdbd";
	public static final String default_tablebgcolor				= "#e7e7e7";
	public static final String default_gridcolor				= "#999999";
	
	/**
	 * Selectors for showIcon and showText; TEXT_JSP has its own value, 4, so one switch in
	 * showIcon can tell it apart from the icon codes.
	 */
	public static final int ICON_BR = 1;
	public static final int ICON_COMMENT = 2;
	public static final int ICON_JSP = 3;
	
	public static final int TEXT_JSP = 4;
	
	/**
	 * Results of getReadonlyEmphasizeMode, mapped from the string values in HTMLPreferenceNames.
	 */
	public static final int READONLY_EMPH_NONE = 1;
	public static final int READONLY_EMPH_ALL = 2;
	public static final int READONLY_EMPH_ONCLICK = 3;
	

	/**
	 * Set by the first getInstance call and reused after that.
	 */
	private static HTMLPreferenceManager instance = null;

	private static final String HTML_PREFS_FILE_NAME = "htmprefs.xml";

	public static final String PREVIEW_VIEWER_NOSETTING = "(None)";


	/**
	 * Appends the default groups to the document built by the superclass and returns that document
	 * as it came, null included, when the superclass gives none. Empty strings mark values with no
	 * preset, and the color getters read an empty string as null.
	 */
	public Document createDefaultPreferences() {
		Document preferences = super.createDefaultPreferences();
		if (preferences == null) {
			return preferences;
		}
		// Every group is appended under the document's first child, in the order written below.
		Node root = preferences.getFirstChild();
		Element design = preferences.createElement("design");
		design.setAttribute("dialogOnDClick", HTMLPreferenceNames.BOOL_FALSE);
		design.setAttribute("defaultTagForJava", "jsp:useBean");
		design.setAttribute("breakParagraph", HTMLPreferenceNames.BOOL_FALSE);
		// These two flags hold "0", not BOOL_FALSE; getBooleanAttribute reads any value other than
		// "true" as false.
		design.setAttribute("noWrapDelete", "0");
		design.setAttribute("defaultMapStyle", "0");
		design.setAttribute("insLayerCurPos", HTMLPreferenceNames.BOOL_FALSE);
		root.appendChild(design);
		design = null;

		Element fonts = preferences.createElement("fonts");
		fonts.setAttribute("proportionalFontName", "");
		fonts.setAttribute("fixedFontName", "");
		fonts.setAttribute("fontSize", "11");
		root.appendChild(fonts);
		fonts = null;

		Element apearance = preferences.createElement("appearance");
		apearance.setAttribute("defaultFocusFrame", "#000000");
		apearance.setAttribute("showNewline", HTMLPreferenceNames.BOOL_TRUE);
		apearance.setAttribute("showComment", HTMLPreferenceNames.BOOL_TRUE);
		apearance.setAttribute("showJsp", "showIconText");
		apearance.setAttribute("frameType", "");
		apearance.setAttribute("statusField", STATUS_PAGEPATH);
		root.appendChild(apearance);
		apearance = null;

		Element layout = preferences.createElement("pdlayout");
		layout.setAttribute("gridColor", "");
		layout.setAttribute("gridMode", HTMLPreferenceNames.BOOL_FALSE);
		layout.setAttribute("gridAdjust", HTMLPreferenceNames.BOOL_TRUE);
		layout.setAttribute("gridStep", "");
		layout.setAttribute("gridInTable", HTMLPreferenceNames.BOOL_FALSE);
		layout.setAttribute("showLayoutTable", HTMLPreferenceNames.BOOL_TRUE);
		layout.setAttribute("cellLineColor", default_cellcolor);
		layout.setAttribute("tblLineColor", default_tablecolor);
		layout.setAttribute("tblBgColor", default_tablebgcolor);
		layout.setAttribute("snapMode", SNAP_CELL);
		root.appendChild(layout);
		layout = null;

		Element preview = preferences.createElement("preview");
		preview.setAttribute("previewHTML", "");
		preview.setAttribute("previewXHTML", "");
		preview.setAttribute("previewWML", "");
		preview.setAttribute("previewCHTML", "");
		root.appendChild(preview);
		preview = null;

		Element browsers = preferences.createElement("browsers");
		root.appendChild(browsers);
		browsers = null;

		Element wad = preferences.createElement("webartdesigner");
		wad.setAttribute("mifSourceLink", HTMLPreferenceNames.BOOL_TRUE);
		root.appendChild(wad);
		wad = null;
		
		// An element with no attributes; it only holds a place among the groups.
		root.appendChild(preferences.createElement("spaceholder"));
		
		Element thumb = preferences.createElement("thumbnail");
		thumb.setAttribute("showHTMLThumbnail", HTMLPreferenceNames.BOOL_TRUE);
		root.appendChild(thumb);
		thumb = null;
		
		Element vct = preferences.createElement("visualCustomTag");
		vct.setAttribute("visualizeVCT", HTMLPreferenceNames.BOOL_TRUE);
		root.appendChild(vct);
		vct = null;

		return preferences;
	}
	
	/**
	 * Only the exact, case-sensitive string "true" gives true; "0", "" and "TRUE" all give false.
	 */
	protected boolean getBooleanAttribute(Element root, String name) {
		String value = root.getAttribute(name);
		return value == null ? false : value.equals(Boolean.TRUE.toString());
	}
	public String getDefaultTagForJava() {
		Element groupElement = getGroupElement("design");
		return getStringAttribute(groupElement, "defaultTagForJava");
	}
	public static final String getHTMPrefsName() {
		return HTML_PREFS_FILE_NAME;
	}

	/**
	 * Caches the path in the inherited fileName field: the plugin's state location, then "/" and
	 * "htmprefs.xml". If no plugin instance exists yet, it returns null and tries again on the
	 * next call.
	 */
	public String getFilename() {
		if (fileName == null) {
			Plugin plugIn = WebEditPlugin.getDefault();
			if (plugIn != null) {
				fileName = plugIn.getStateLocation().toString() + '/' + getHTMPrefsName();
			}
		}
		return fileName;
	}
	

	public RGB getFocusFrameColor() {
		Element groupElement = getGroupElement("appearance");
		return getRGBAttribute(groupElement, "defaultFocusFrame");
	}


	/**
	 * Returns a one-element array holding the fixed or proportional font name, which is "" by
	 * default.
	 */
	public String[] getFont(boolean isFixed, int fontType, int fontStyle) {
		String name = isFixed ? "fixedFontName": "proportionalFontName";
		Element fonts = getGroupElement("fonts");
		String font = fonts.getAttribute(name);
		return new String[] { font };
	}

	/**
	 * Parses with no fallback, so the stored value must be a decimal integer, such as the default
	 * "11".
	 */
	public int getFontSize() {
		Element groupElement = getGroupElement("fonts");
		String attr = groupElement.getAttribute("fontSize");
		return Integer.parseInt(attr);
	}


	public RGB getGridColor() {
		Element groupElement = getGroupElement("pdlayout");
		if (groupElement == null)
			return null;
		return getRGBAttribute(groupElement, "gridColor");
	}

	public int getGridStep() {
		Element groupElement = getGroupElement("pdlayout");
		if (groupElement == null)
			return 0;
		return getIntAttribute(groupElement, "gridStep");
	}
	

	/**
	 * Builds one BrowserInfo for each "browser" element directly under the browsers group and
	 * returns them in document order. It returns an empty array when there are no such children
	 * and null when the group is absent.
	 */
	public BrowserInfo[] getBrowserInfo() {
		Node browsers = getGroupElement("browsers");
		if (browsers == null)
			return null;

		Vector vec = new Vector();

		NodeList children = browsers.getChildNodes();
		for (int i = 0, childCount = children.getLength(); i < childCount; ++i) {
			Node node = children.item(i);
			// Skips text, comments and elements with other names, so whitespace between the
			// browser elements does no harm.
			if (node.getNodeType() != Node.ELEMENT_NODE || !"browser".equals(node.getNodeName()))
				continue;

			Element child = (Element) node;

			BrowserInfo browserInfo = new BrowserInfo();
			browserInfo.name = child.getAttribute("name");
			browserInfo.path = child.getAttribute("path");

			String attributeValue = child.getAttribute("width");
			if (attributeValue != null)
				browserInfo.width =Integer.parseInt(attributeValue);
			attributeValue = child.getAttribute("height");
			if (attributeValue != null)
				browserInfo.height=Integer.parseInt(attributeValue);

			vec.add(browserInfo);
		}

		// Passing an array of the right size lets toArray fill it and give back the typed array.
		return (BrowserInfo[]) vec.toArray(new BrowserInfo[vec.size()]);
	}
	
	public boolean showHTMLThumbnail() {
		Element thumb = getGroupElement(HTMLPreferenceNames.THUMBNAIL);
		if (thumb == null)
			return true;
		return getBooleanAttribute(thumb, HTMLPreferenceNames.SHOW_HTML_THUMBNAIL);
	}
	

	/**
	 * Looks up a child of the root element by name through the inherited helpers, and returns it
	 * only if it is an Element; otherwise it returns null, and most callers test for that.
	 */
	protected Element getGroupElement(String elementName) {
		Node root = getRootElement();
		Node element = getNamedChild(root, elementName);
		if (element instanceof Element)
			return (Element) element;
		else
			return null;
	}
	/**
	 * Lazily creates the shared instance on the first call; every later call returns the same
	 * object.
	 */
	public static HTMLPreferenceManager getInstance() {
		if (instance == null)
			instance = new HTMLPreferenceManager();
		return instance;
	}
	
	/**
	 * Returns 0 for empty or non-numeric text; for example, the default empty gridStep makes
	 * getGridStep return 0.
	 */
	protected int getIntAttribute(Element root, String name) {
		int i = 0;
		try {
			i = Integer.parseInt(root.getAttribute(name));
		}
		catch (NumberFormatException e) {
			i = 0;
		}
		
		return i;
	}
	
	/**
	 * Reads the two hex digits after '#' for each channel, so "#9f3fbf" gives RGB(159, 63, 191).
	 * Strings shorter than seven characters or without a leading '#' give null, and bad hex digits
	 * are logged and also give null.
	 */
	private RGB getRGB(String value) {
		RGB rgb = null;
		// Needs at least seven characters, so the substring calls up to index 7 stay in range; any
		// characters after the seventh are ignored.
		if (6 < value.length() && value.charAt(0) == '#') {
			try {
				int r = ((Integer)(java.lang.Integer.valueOf(value.substring(1,3), 16))).intValue();
				int g = ((Integer)(java.lang.Integer.valueOf(value.substring(3,5), 16))).intValue();
				int b = ((Integer)(java.lang.Integer.valueOf(value.substring(5,7), 16))).intValue();
				rgb = new RGB(r,g,b);
			}
			catch (NumberFormatException e) {
				Logger.log("invalid color string " + value, e);
			}
		}
		return rgb;
	}
	
	/**
	 * Passes the raw attribute text to getRGB, so the empty default for gridColor yields null.
	 */
	protected RGB getRGBAttribute(Element root, String name) {
		String value = root.getAttribute(name);
		return value == null ? null : getRGB(value);
	}
	
	/**
	 * Returns the raw code string, one of the FRAME_ values or "", typed as Object; the same holds
	 * for getStatusLineMode with the STATUS_ codes.
	 */
	public Object getFrameType() {
		Element groupElement = getGroupElement("appearance");
		if (groupElement == null) return null;
		return groupElement.getAttribute("frameType");
	}
	
	public Object getStatusLineMode() {
		Element groupElement = getGroupElement("appearance");
		if (groupElement == null) return null;
		return groupElement.getAttribute("statusField");
	}
	
	protected String getStringAttribute(Element root, String name) {
		return root.getAttribute(name);
	}
	
	/**
	 * Like the other design-group flags below, this passes the group straight to
	 * getBooleanAttribute without a null test.
	 */
	public boolean isBreakParagraph(){
		Element groupElement = getGroupElement("design");
		return getBooleanAttribute(groupElement, "breakParagraph");
	}
	public boolean isDialogOnDClick(){
		Element groupElement = getGroupElement("design");
		return getBooleanAttribute(groupElement, "dialogOnDClick");
	}
	public boolean isGridAdjust() {
		Element groupElement = getGroupElement("pdlayout");
		if (groupElement == null) return false;
		return getBooleanAttribute(groupElement, "gridAdjust");
	}
	public boolean isGridMode() {
		Element groupElement = getGroupElement("pdlayout");
		if (groupElement == null) return false;
		return getBooleanAttribute(groupElement, "gridMode");
	}

	public boolean isLayoutFrameToCursor() {
		Element groupElement = getGroupElement("design");
		return getBooleanAttribute(groupElement, "insLayerCurPos");
	}
	
	public boolean isNoWrapDelete() {
		Element groupElement = getGroupElement("design");
		return getBooleanAttribute(groupElement, "noWrapDelete");
	}
	
	public boolean isVisualizeVCT() {
		Element vct = getGroupElement(HTMLPreferenceNames.VCT);
		if (vct == null)
			return true;
		return getBooleanAttribute(vct, HTMLPreferenceNames.VCT_VISUALIZATION);
	}

	/**
	 * Reads the appearance flags for ICON_BR and ICON_COMMENT, and the showJsp value for the JSP
	 * cases; any other type gives false. With the default "showIconText", both ICON_JSP and
	 * TEXT_JSP give true.
	 */
	public boolean showIcon(int type) {
		
		Element groupElement;
		switch(type){
			case ICON_BR:
				return getBooleanAttribute(getGroupElement("appearance"), "showNewline");
			case ICON_COMMENT:
				return getBooleanAttribute(getGroupElement("appearance"), "showComment");
			case ICON_JSP:
				groupElement = getGroupElement("appearance");
				if (groupElement == null)
					return false;
				String showJspAttr = groupElement.getAttribute("showJsp");
				if (showJspAttr == null)
					return false;
				// Only "showJspIcon" and "showIconText" show the icon; "showJspNone" or any other
				// text hides it.
				if (!showJspAttr.equals("showJspIcon") && !showJspAttr.equals("showIconText"))
					return false;
				else
					return true;
			case TEXT_JSP:
				groupElement = getGroupElement("appearance");
				if (groupElement == null)
					return false;
				showJspAttr = groupElement.getAttribute("showJsp");
				if (showJspAttr == null)
					return false;
				if (showJspAttr.equals("showIconText"))
					return true;
				else
					return false;
		}
		return false;
	}
	
	public boolean showText(int type){
		
		Element groupElement;
		switch(type){
			case TEXT_JSP:
				groupElement = getGroupElement("appearance");
				if (groupElement == null)
					return false;
				String showJspAttr = groupElement.getAttribute("showJsp");
				if (showJspAttr != null && showJspAttr.equals("showIconText"))
					return true;
				else
					return false;
		}
		return false;
	}
	
	
	
	/**
	 * Starts from READONLY_EMPH_ONCLICK and overrides it only when the attribute matches, ignoring
	 * case, the "none" or the "always" name. The default document sets no such attribute, and DOM
	 * getAttribute then returns "", which ends in the on-click mode.
	 */
	public int getReadonlyEmphasizeMode() {
		int mode = READONLY_EMPH_ONCLICK;

		String modeString = null;
		Element groupElement = getGroupElement("appearance"); 
		if (groupElement != null) {
			modeString = groupElement.getAttribute(HTMLPreferenceNames.READONLY_EMPH_MODE);
			// Any text other than the two names, including the empty string, selects the on-click
			// mode.
			if (modeString != null) {
				if (HTMLPreferenceNames.READONLY_EMPH_NONE.equalsIgnoreCase(modeString)) {
					mode = READONLY_EMPH_NONE;
					}
				else if (HTMLPreferenceNames.READONLY_EMPH_ALL.equalsIgnoreCase(modeString)) {
					mode = READONLY_EMPH_ALL;
					}
				else
					mode = READONLY_EMPH_ONCLICK;
					}
			}
			return mode;
		}
	
	/**
	 * Falls back to default_cellcolor both when the layout group is missing and when the stored
	 * value is not a valid "#rrggbb"; the two table color getters below follow the same rule.
	 */
	public RGB getCellLineColor() {
		Element groupElement = getGroupElement(HTMLPreferenceNames.LAYOUT);
		if (groupElement == null)
			return getRGB(default_cellcolor);
		RGB rgb = getRGBAttribute(groupElement, HTMLPreferenceNames.CELLLINECOLOR);
		return rgb!=null?rgb:getRGB(default_cellcolor);
	}
	
	public RGB getTblLineColor() {
		Element groupElement = getGroupElement(HTMLPreferenceNames.LAYOUT);
		if (groupElement == null)
			return getRGB(default_tablecolor);
		RGB rgb = getRGBAttribute(groupElement, HTMLPreferenceNames.TBLLINECOLOR);
		return rgb!=null?rgb:getRGB(default_tablecolor);
	}
	
	public RGB getTblBgColor() {
		Element groupElement = getGroupElement(HTMLPreferenceNames.LAYOUT);
		if (groupElement == null)
			return getRGB(default_tablebgcolor);
		RGB rgb = getRGBAttribute(groupElement, HTMLPreferenceNames.TBLBGCOLOR);
		return rgb!=null?rgb:getRGB(default_tablebgcolor);
	}
	
	public boolean isGridInTable() {
		Element groupElement = getGroupElement(HTMLPreferenceNames.LAYOUT);
		if (groupElement == null) return false;
		return getBooleanAttribute(groupElement, HTMLPreferenceNames.GRIDINTABLE);
	}

	/**
	 * Treats a missing group or an empty value as true; otherwise only "true" gives true.
	 */
	public boolean showLayoutTable() {
		Element groupElement = getGroupElement(HTMLPreferenceNames.LAYOUT);
		if (groupElement == null) return true;
		String stringValue = groupElement.getAttribute(HTMLPreferenceNames.SHOWLAYOUTTABLE);
		if (stringValue == null || stringValue.length()<=0)
			return true;
		return getBooleanAttribute(groupElement, HTMLPreferenceNames.SHOWLAYOUTTABLE);
	}
	
	/**
	 * Returns the stored snapMode code, or SNAP_CELL ("1") when the group is missing or the value
	 * is empty.
	 */
	public Object getSnapType() {
		Element groupElement = getGroupElement(HTMLPreferenceNames.LAYOUT);
		if (groupElement == null) return SNAP_CELL;
		String snapType = groupElement.getAttribute("snapMode");
		if (snapType==null || snapType.length()==0)
			snapType = SNAP_CELL;
		return snapType;
	}

	
	/**
	 * Maps the context to the attribute written in the comment below; any other context, or a
	 * missing preview group, gives "".
	 */
	public String getPreviewViewer(int context) {
		String name = "";
		Element groupElement = getGroupElement("preview");
		if (groupElement == null) return name;
		// context: 1 = HTML, 2 = XHTML, 3 = WML, 4 = cHTML
		switch (context) {
		case 1:
			name = getStringAttribute(groupElement, "previewHTML");
			break;
		case 2:
			name = getStringAttribute(groupElement, "previewXHTML");
			break;
		case 3:
			name = getStringAttribute(groupElement, "previewWML");
			break;
		case 4:
			name = getStringAttribute(groupElement, "previewCHTML");
			break;
		}
		return name;
	}
	

	/**
	 * Sets the attribute on every element named tag, or creates one such element under the root
	 * when there are none, and then saves. When there is no root Element or no document, it
	 * returns without saving.
	 */
	public void storeState(String tag, String attribute, String value){
		Node node = getRootElement();
		if (node == null || !(node instanceof Element)) { 
			return;
		}
		Element root = (Element) node;
		// getElementsByTagName searches the whole subtree, so matching elements nested at any
		// depth get updated, not only direct children of the root.
		NodeList nodelist = ((Element)node).getElementsByTagName(tag);
		int size = nodelist != null ? nodelist.getLength(): 0;
		// Creates the tag only when no element of that name exists; with duplicates present, each
		// one receives the same value.
		if(size==0){
			Document document = getDocument();
			if (document == null) return;
			Element createNode = document.createElement(tag);
			if(createNode == null) return;
			createNode.setAttribute(attribute, value);
			root.appendChild(createNode);
		}else{
			for(int i=0;i<size;i++){
				node = nodelist.item(i);
					if (node == null || !(node instanceof Element)) { 
					continue;
				}
				((Element)node).setAttribute(attribute, value);
			}
		}
		// Writes the whole document through the inherited save after every call, so a series of
		// storeState calls saves once per call.
		save();
	}

}
