/*
 * Shared constants for the style designer: XML element and attribute names for theme documents,
 * file names and extensions for generated CSS and preview files, labels shown to the user, and the
 * fixed geometry of the preview canvas. The default theme string NEW_STYLE uses the same tag,
 * attribute and button-type strings declared below (fillers and navigations with ids 0 to 2, logo,
 * table, sitemap levels, text, list, link states, rule and headings), so renaming one of those
 * constants also means editing that string. The geometry block computes the derived Points and
 * Dimensions from offsets and sizes declared above them: a top bar, then a side bar beside the
 * content area, with a bottom bar under the content area. Interface fields are initialized in
 * declaration order, and the compiler rejects a simple-name reference to a field declared later,
 * so a derived value must stay below every field it reads.
 */
package com.ibm.etools.siteedit.style.util;

import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;

/**
 * Implementing classes get every constant by simple name; nothing here has behavior beyond static
 * initialization of the geometry objects.
 */
public interface CommonConstants {

	// strings
	public static final String NEW_STYLE =
"<theme><description></description><background background-color=\"#ffffff\"/><filler id=\"0\"><background background-color=\"#cecf9c\"/><text color=\"#000000\"/></filler><logo id=\"0\"/><navigation id=\"0\"><button type=\"normal\"><background background-color=\"#999966\"/><text color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"11\" font-weight=\"bold\"/><link color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"11\"/><visited color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"11\"/><hover color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"11\" text-decoration=\"underline\"/></button><button type=\"highlighted\"><background background-color=\"#666633\"/><text color=\"#fff200\" font-family=\"sans-serif\" font-size=\"11\" font-weight=\"bold\"/><link color=\"#fff200\" font-family=\"sans-serif\" font-size=\"11\"/><visited color=\"#fff200\" font-family=\"sans-serif\" font-size=\"11\"/><hover color=\"#fff200\" font-family=\"sans-serif\" font-size=\"11\" text-decoration=\"underline\"/></button></navigation><filler id=\"1\"><background background-color=\"#cecf9c\"/></filler><navigation id=\"1\"><button type=\"normal\"><background background-color=\"#cccc99\"/><text color=\"#000000\" font-family=\"sans-serif\" font-size=\"12\"/><link color=\"#000000\" font-family=\"sans-serif\" font-size=\"12\"/><visited color=\"#000000\" font-family=\"sans-serif\" font-size=\"12\"/><hover color=\"#000000\" font-family=\"sans-serif\" font-size=\"12\" text-decoration=\"underline\"/></button><button type=\"highlighted\"><background background-color=\"#666633\"/><text color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"12\" font-weight=\"bold\"/><link color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"12\"/><visited color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"12\"/><hover color=\"#000000\" font-family=\"sans-serif\" font-size=\"12\" text-decoration=\"underline\"/></button></navigation><filler id=\"2\"><background/><text color=\"#000000\"/></filler><navigation id=\"2\"><button type=\"normal\"><background background-color=\"#999966\"/><text color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"11\"/><link color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"11\"/><visited color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"11\"/><hover color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"11\" text-decoration=\"underline\"/></button><button type=\"highlighted\"><background background-color=\"#666633\"/><text color=\"#fff200\" font-family=\"sans-serif\" font-size=\"11\"/><link color=\"#fff200\" font-family=\"sans-serif\" font-size=\"11\"/><visited color=\"#fff200\" font-family=\"sans-serif\" font-size=\"11\"/><hover color=\"#ffffff\" font-family=\"sans-serif\" font-size=\"11\" text-decoration=\"underline\"/></button></navigation><table type=\"every_other_row\" alt-background-color=\"#cccc99\" alt-color=\"#000000\" background-color=\"#afaf79\" color=\"#000000\" header-background-color=\"#999966\" header-color=\"#000000\"/><sitemap id=\"0\"><level type=\"0\"><background background-color=\"#afaf79\"/><text color=\"#000000\"/><link/><visited/><hover/></level><level type=\"1\"><background background-color=\"#cccc99\"/><text color=\"#000000\"/><link/><visited/><hover/></level><level type=\"2\"><background background-color=\"#999966\"/><text color=\"#000000\"/><link/><visited/><hover/></level><level type=\"indent\"><background/><text/></level></sitemap><text color=\"#000000\"/><list color=\"#000000\"/><link color=\"#0033cc\" text-decoration=\"none\"/><visited color=\"#999900\" text-decoration=\"none\"/><hover color=\"#000000\" text-decoration=\"underline\"/><hr color=\"#cecf9c\"/><h1 background-color=\"#cccc99\" color=\"#000000\"/><h2 background-color=\"#cccc99\" color=\"#000000\"/><h3 background-color=\"#cccc99\" color=\"#000000\"/><h4 background-color=\"#cccc99\" color=\"#000000\"/><h5 background-color=\"#cccc99\" color=\"#000000\"/><h6 background-color=\"#cccc99\" color=\"#000000\"/></theme>";
	/**
	 * Attribute names as they appear in theme XML; several equal CSS property names, so the same
	 * string can be copied from an XML attribute straight into a generated style rule.
	 */
	public static final String ATTR_SRC = "src"; 
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_BUTTONTYPE = "button-type";
	/**
	 * NEW_STYLE sets background colors through this attribute on its background elements and on
	 * its heading elements.
	 */
	public static final String ATTR_BGCOLOR = "background-color";
	public static final String ATTR_BGIMAGE = "background-image";
	/**
	 * The alt- and header- attributes belong to the table element; NEW_STYLE pairs them with
	 * type="every_other_row".
	 */
	public static final String ATTR_ALTCOLOR = "alt-color";
	public static final String ATTR_ALTBGCOLOR = "alt-background-color";
	public static final String ATTR_ALTBGIMAGE = "alt-background-image";
	public static final String ATTR_COLOR = "color";
	public static final String ATTR_FONTFAMILY = "font-family";
	public static final String ATTR_FONTSIZE = "font-size";
	public static final String ATTR_FONTWEIGHT = "font-weight";
	public static final String ATTR_FONTSTYLE = "font-style";
	public static final String ATTR_TEXTDECORATION = "text-decoration";
	public static final String ATTR_ALIGN = "align";
	public static final String ATTR_VALIGN = "vertical-align";
	public static final String ATTR_ROTANGLE = "rotation-angle";
	public static final String ATTR_LISTSTYLETYPE = "list-style-type";
	public static final String ATTR_LISTSTYLEIMAGE = "list-style-image";
	/**
	 * The name says size, but the value is "height", so an attribute read through this constant is
	 * the height attribute.
	 */
	public static final String ATTR_SIZE = "height";
	public static final String ATTR_WIDTH = "width";
	public static final String ATTR_LABEL = "label";
	public static final String ATTR_LINK = "link";
	public static final String ATTR_VISITED = "visited";
	public static final String ATTR_ACTIVE = "active";
	public static final String ATTR_ID = "id";
	public static final String ATTR_HEADERCOLOR = "header-color";
	public static final String ATTR_HEADERBGCOLOR = "header-background-color";
	public static final String ATTR_HEADERBGIMAGE = "header-background-image";
	/**
	 * Eight background images keyed by compass direction, one per edge or corner of an area, each
	 * formed by appending the direction suffix to "background-image-".
	 */
	public static final String ATTR_BGIMAGE_NW = "background-image-nw";
	public static final String ATTR_BGIMAGE_N = "background-image-n";
	public static final String ATTR_BGIMAGE_NE = "background-image-ne";
	public static final String ATTR_BGIMAGE_W = "background-image-w";
	public static final String ATTR_BGIMAGE_E = "background-image-e";
	public static final String ATTR_BGIMAGE_SW = "background-image-sw";
	public static final String ATTR_BGIMAGE_S = "background-image-s";
	public static final String ATTR_BGIMAGE_SE = "background-image-se";
	public static final String ATTR_STYLE = "style";
	
	/**
	 * TAG_STYLE and ATTR_STYLE share the value "style", so a string comparison alone cannot tell
	 * the element from the attribute.
	 */
	public static final String TAG_STYLE = "style";
	public static final String TAG_DESCRIPTION = "description";
	public static final String TAG_TITLE = "title";
	public static final String TAG_BG = "background";
	/**
	 * The navibar: strings carry a namespace prefix, unlike the plain link, visited and hover
	 * element names below; the STR_TAG_NAVIBAR labels further down repeat these exact values.
	 */
	public static final String TAG_NAVIBARLINK = "navibar:link";
	public static final String TAG_NAVIBARVISITED = "navibar:visited";
	public static final String TAG_NAVIBARHOVER = "navibar:hover";	
	public static final String TAG_NAVIGATION = "navigation";
	public static final String TAG_BANNER = "banner";
	public static final String TAG_LOGO = "logo";
	public static final String TAG_BUTTON = "button";
	public static final String TAG_FILLER = "filler";
	public static final String TAG_TABLE = "table";
	public static final String TAG_SITEMAP = "sitemap";
	public static final String TAG_TEXT = "text";
	public static final String TAG_LIST = "list";
	public static final String TAG_ALINK = "link";
	/**
	 * TAG_ALINK, TAG_AVISITED and TAG_AHOVER equal ATTR_LINK, ATTR_VISITED and the hover element
	 * name inside NEW_STYLE buttons, so the same name is used for page-level link states and for
	 * per-button link states.
	 */
	public static final String TAG_AVISITED = "visited";
	public static final String TAG_AHOVER = "hover";
	public static final String TAG_HR = "hr";
	public static final String TAG_H1 = "h1";
	public static final String TAG_H2 = "h2";
	public static final String TAG_H3 = "h3";
	public static final String TAG_H4 = "h4";
	public static final String TAG_H5 = "h5";
	public static final String TAG_H6 = "h6";
	public static final String TAG_THEME = "theme";
	public static final String TAG_LEVEL = "level";
	
	public static final String TAG_BORDER = "border";
	public static final String TAG_LOGOSRC = "logosrc";
	
	/**
	 * Same values as TAG_ALINK and TAG_TITLE; only the context of use separates them.
	 */
	public static final String ELEMENT_LINK = "link";
	public static final String ELEMENT_TITLE = "title";
	
	/**
	 * The two button-type values; NEW_STYLE defines one button of each type inside every
	 * navigation element.
	 */
	public static final String VALUE_NORMAL = "normal";
	public static final String VALUE_HIGHLIGHTED = "highlighted";
	
	/**
	 * A new page's name is built from the basename plus this suffix, giving "newpage.jsp"; the
	 * same word appears as the button text in STR_NAVIBUTTONTEXT.
	 */
	public static final String NEWPAGE_SUFFIX = ".jsp";
	public static final String NEWPAGE_BASENAME = "newpage";
	public static final String TITLE_UNTITLED = "untitled";
	/**
	 * Preview file names end in FILE_EXT_HTML (".htm", three letters), stylesheet files in
	 * FILE_EXT_CSS and image files in FILE_EXT_GIF.
	 */
	public static final String FILE_TMP_CSS = "styledesigner.css";
	public static final String FILE_EXT_HTML = ".htm";
	public static final String FILE_EXT_CSS = ".css";
	public static final String FILE_EXT_GIF = ".gif";
	
	/**
	 * Base names for per-area generated files; left and bottom variants carry an "l" or "b"
	 * prefix, for example navigation, lnavigation and bnavigation.
	 */
	public static final String FILE_BASE_NAVIGATION = "navigation";
	public static final String FILE_BASE_NAVIGATION_LEFT = "lnavigation";
	public static final String FILE_BASE_NAVIGATION_BOTTOM = "bnavigation";
	public static final String FILE_BASE_LOGO = "logo";
	public static final String FILE_BASE_FILLER = "filler";
	public static final String FILE_BASE_FILLER_LEFT = "lfiller";
	public static final String FILE_BASE_FILLER_BOTTOM = "bfiller";
	public static final String FILE_BASE_TABLE = "table";
	public static final String FILE_BASE_SITEMAP = "sitemap";
	public static final String FILE_BASE_TEXT = "text";
	public static final String FILE_BASE_LIST = "list";
	public static final String FILE_BASE_ALINK = "link";
	public static final String FILE_BASE_AVISITED = "visited";
	public static final String FILE_BASE_AHOVER = "hover";
	public static final String FILE_BASE_HR = "hr";
	public static final String FILE_BASE_H1 = "h1";
	public static final String FILE_BASE_H2 = "h2";
	public static final String FILE_BASE_H3 = "h3";
	public static final String FILE_BASE_H4 = "h4";
	public static final String FILE_BASE_H5 = "h5";
	public static final String FILE_BASE_H6 = "h6";
	/**
	 * Button files end in "_n" for normal and "_h" for highlighted, with the same "l" and "b"
	 * prefixes for left and bottom, giving six names in all.
	 */
	public static final String FILE_BASE_BUTTON_NORMAL = "button_n";
	public static final String FILE_BASE_BUTTON_HIGHLIGHTED = "button_h";
	public static final String FILE_BASE_BUTTON_NORMAL_LEFT = "lbutton_n";
	public static final String FILE_BASE_BUTTON_HIGHLIGHTED_LEFT = "lbutton_h";
	public static final String FILE_BASE_BUTTON_NORMAL_BOTTOM = "bbutton_n";
	public static final String FILE_BASE_BUTTON_HIGHLIGHTED_BOTTOM = "bbutton_h";	
	/**
	 * Table variants add "_c" or "_r" to the table base name.
	 */
	public static final String FILE_BASE_TABLE_C = "table_c";
	public static final String FILE_BASE_TABLE_R = "table_r";
	public static final String FILE_BASE_BODY = "body";
		
	/**
	 * Wrapping a declaration between these two strings gives one CSS line that starts with a tab
	 * and ends with a semicolon and CRLF, for example "\tcolor: #000000;\r\n".
	 */
	public static final String FILE_ATTR_START = "\t";
	public static final String FILE_ATTR_END = ";\r\n";
	
	/**
	 * Temporary style file name and the default style file name.
	 */
	public static final String FILE_TMP_STYLE = "_4sd_tmp.style";
	public static final String FILE_DEF_STYLE = "Basic6-blank.style";
	
	// Integers
	public static final int TOP_OFFSET_X = 8; 
	/**
	 * Offsets in canvas pixels; pFiller starts at (TOP_OFFSET_X, TOP_OFFSET_Y) = (8, 8), which
	 * anchors every other Point in the geometry block.
	 */
	public static final int TOP_OFFSET_Y = 8;
	/**
	 * Layout and default page, group and thumbnail sizes are plain literals; no field in this
	 * interface reads them.
	 */
	public static final int LAYOUT_OFFSET_X = 10;
	public static final int LAYOUT_OFFSET_Y = 40;
	/**
	 * Page spacing is width 7, height 30, matching the 60 by 30 default page size below in height.
	 */
	public static final int DEFAULT_PAGE_SPACE_WIDTH		= 7;
	public static final int DEFAULT_PAGE_SPACE_HEIGHT		= 30;
	public static final int DEFAULT_PAGE_WIDTH				= 60;	
	public static final int DEFAULT_PAGE_HEIGHT				= 30;
	public static final int DEFAULT_GROUP_WIDTH				= 50;
	public static final int DEFAULT_GROUP_HEIGHT			= 40;
	/**
	 * Margin and spacing integers for layout calculations outside this interface.
	 */
	public static final int LAYOUT_MARGIN					= 4;
	public static final int DEFAULT_THUMB_WIDTH				= 60;
	public static final int DEFAULT_THUMB_HEIGHT			= 30;
	
	/**
	 * Indent and spacing defaults, 2 and 10.
	 */
	public static final int DEFAULT_INDENT					= 2;
	public static final int DEFAULT_SPACE					= 10;
	
	// GROUP
	public static final Dimension dText = new Dimension(130, 60);
	/**
	 * Area sizes as width by height in canvas pixels; the derived sizes below sum these, so
	 * changing a literal here moves or resizes the areas that depend on it.
	 */
	public static final Dimension dTable = new Dimension(160, 120);
	public static final Dimension dSitemap = new Dimension(160, 160);
	/**
	 * The logo height of 100 feeds both dFiller.height and pNavigation.y.
	 */
	public static final Dimension dLogo = new Dimension(480, 100);
	public static final Dimension dHButton = new Dimension(120, 35);
	public static final Dimension dNButton = new Dimension(220, 35);
	/**
	 * The navigation area holds the normal and highlighted buttons side by side: width 220 + 120 +
	 * 2 = 342, height 35 from the normal button.
	 */
	public static final Dimension dNavigation = new Dimension(dNButton.width + dHButton.width + 2, dNButton.height);
	/**
	 * The top bar is 620 wide and tall enough for logo, navigation and 40 pixels of padding: 100 +
	 * 35 + 40 = 175.
	 */
	public static final Dimension dFiller = new Dimension(620, dLogo.height + dNavigation.height + 40);
	public static final Dimension dList = new Dimension(130, 90);
	public static final Dimension dH1 = new Dimension(120, 62);
	public static final Dimension dH2 = new Dimension(120, 55);
	public static final Dimension dH3 = new Dimension(120, 48);
	public static final Dimension dH4 = new Dimension(120, 40);	
	public static final Dimension dH5 = new Dimension(120, 36);
	public static final Dimension dH6 = new Dimension(120, 34);
	public static final Dimension dHR = new Dimension(420, 25);
	public static final Dimension dLink = new Dimension(130, 38);
	/**
	 * The side bar is 160 by 420; its width is subtracted from the top bar width to size the
	 * content area.
	 */
	public static final Dimension dLFiller = new Dimension(160, 420);
	public static final Dimension dLHButton = new Dimension(120, 35);
	public static final Dimension dLNButton = new Dimension(120, 70);
	/**
	 * The left navigation stacks buttons vertically: width 120 + 8 = 128, height 70 + 35 + 12 =
	 * 117.
	 */
	public static final Dimension dLNavigation = new Dimension(dLHButton.width + 8, dLNButton.height + dLHButton.height + 12);
	/**
	 * The bottom navigation is the horizontal pair with 8 pixels of padding each way: 220 + 120 +
	 * 8 = 348 by 35 + 8 = 43.
	 */
	public static final Dimension dBNavigation = new Dimension(dNButton.width + dHButton.width + 8, dNButton.height + 8);
	/**
	 * The content area fills the top bar width beside the side bar: 620 − 160 − 4 = 456 wide; its
	 * height stacks sitemap, table and rule plus 16 + 25 of padding: 160 + 120 + 25 + 41 = 346.
	 */
	public static final Dimension dBg = new Dimension(dFiller.width - dLFiller.width - 4, dSitemap.height + dTable.height + dHR.height + 16 + 25);
	/**
	 * The bottom bar shares the content width of 456 and is 43 + 22 + 4 = 69 tall.
	 */
	public static final Dimension dBFiller = new Dimension(dBg.width, dBNavigation.height + 22 + 4);
	
	/**
	 * Positions are top-left corners on the canvas; each one is placed relative to a Point
	 * declared above it plus a size and a small gap.
	 */
	public static final Point pFiller = new Point(TOP_OFFSET_X, TOP_OFFSET_Y);
	public static final Point pLogo = new Point(pFiller.x+30, pFiller.y+30);
	/**
	 * The navigation sits 140 pixels right of the logo and 2 below it: (38 + 140, 38 + 100 + 2) =
	 * (178, 140).
	 */
	public static final Point pNavigation = new Point(pLogo.x+140, pLogo.y+dLogo.height+2);
	public static final Point pHButton = new Point(pNavigation.x+2, pNavigation.y+2);
	/**
	 * The highlighted button comes first at (180, 142); the normal button follows after 120 + 2,
	 * at (302, 142).
	 */
	public static final Point pNButton = new Point(pHButton.x+dHButton.width+2, pHButton.y);
	public static final Point pLFiller = new Point(pFiller.x, pFiller.y+dFiller.height+2);
	/**
	 * The content area starts right of the side bar at x = 8 + 160 + 4 = 172 and at the side bar's
	 * y of 8 + 175 + 2 = 185.
	 */
	public static final Point pBg = new Point(pLFiller.x+dLFiller.width+4, pFiller.y+dFiller.height+2);
	/**
	 * Headings form a column starting 30 below the content top at (174, 215); each next heading is
	 * the previous y plus its height plus 2, so H2 is at 279, H3 at 336, H4 at 386, H5 at 428 and
	 * H6 at 466.
	 */
	public static final Point pH1 = new Point(pBg.x+2, pBg.y+30);
	public static final Point pH2 = new Point(pH1.x, pH1.y+dH1.height+2);
	public static final Point pH3 = new Point(pH1.x, pH2.y+dH2.height+2);
	public static final Point pH4 = new Point(pH1.x, pH3.y+dH3.height+2);
	public static final Point pH5 = new Point(pH1.x, pH4.y+dH4.height+2);
	public static final Point pH6 = new Point(pH1.x, pH5.y+dH5.height+2);
	/**
	 * Text sits right of the heading column at x = 174 + 120 + 2 = 296, and the sitemap is right
	 * of the text at x = 296 + 130 + 2 = 428, both at y 215.
	 */
	public static final Point pText = new Point(pH1.x + dH1.width + 2, pH1.y);
	public static final Point pSitemap = new Point(pText.x + dText.width + 2, pText.y);
	/**
	 * The table goes under the sitemap at y = 215 + 160 + 2 = 377, so it ends at 497, inside the
	 * content area that ends at 185 + 346 = 531.
	 */
	public static final Point pTable = new Point(pSitemap.x, pSitemap.y + dSitemap.height + 2);
	/**
	 * The rule is indented 16 under the H6 heading at (190, 466 + 34 + 2 = 502); its 25-pixel
	 * height ends at 527, above the content bottom.
	 */
	public static final Point pHR = new Point(pH1.x + 16, pH6.y + dH6.height + 2);
	/**
	 * Link, visited, hover and list stack under the text at x 296, at y 277, 317, 357 and 397,
	 * each step being the 38-pixel link height plus 2.
	 */
	public static final Point pLink = new Point(pText.x, pText.y + dText.height + 2);
	public static final Point pVisited = new Point(pText.x, pLink.y + dLink.height + 2);
	public static final Point pHover = new Point(pText.x, pVisited.y + dLink.height+ 2);
	public static final Point pList = new Point(pText.x, pHover.y + dLink.height + 2);
	/**
	 * The bottom bar starts 2 below the content area: (172, 185 + 346 + 2 = 533).
	 */
	public static final Point pBFiller = new Point(pBg.x, pBg.y + dBg.height + 2);
	/**
	 * The left navigation starts 23 below the side bar top, at (8, 208); its highlighted button is
	 * 8 lower at 216, and the normal button follows at 216 + 35 + 2 = 253.
	 */
	public static final Point pLNavigation = new Point(pLFiller.x, pLFiller.y +15 + 8);
	public static final Point pLHButton = new Point(pLNavigation.x, pLNavigation.y + 8);
	public static final Point pLNButton = new Point(pLHButton.x, pLHButton.y + dLHButton.height + 2);
	public static final Point pBNavigation = new Point(pBFiller.x + 2, pBFiller.y +15 + 8);
	/**
	 * The bottom highlighted button sits at (176, 556 + 4 − 2 = 558), and the normal button
	 * follows 120 + 2 to the right at x 298.
	 */
	public static final Point pBHButton = new Point(pBNavigation.x + 2, pBNavigation.y + 4 - 2);
	public static final Point pBNButton = new Point(pBHButton.x + dHButton.width + 2, pBHButton.y);
	
	
	
	// field names for property sheet
	public static final String PROPERTY_SHEET_FIELD_TITLE  		= "prop_title";
	/**
	 * Each property-sheet key is its display string below with a "prop_" prefix, for example
	 * "prop_src" and "src"; keep the two lists in step when adding a field.
	 */
	public static final String PROPERTY_SHEET_FIELD_SRC  		= "prop_src";
	public static final String PROPERTY_SHEET_FIELD_STYLE 		= "prop_style"; 
	public static final String PROPERTY_SHEET_FIELD_LAYOUT 		= "prop_layout"; 
	public static final String PROPERTY_SHEET_FIELD_BGCOLOR 	= "prop_bgcolol";	
	/**
	 * Display strings paired one to one with the keys above.
	 */
	public static final String PROPERTY_SHEET_STR_FIELD_TITLE  		= "title";
	public static final String PROPERTY_SHEET_STR_FIELD_SRC  		= "src";
	public static final String PROPERTY_SHEET_STR_FIELD_STYLE 		= "style"; 
	public static final String PROPERTY_SHEET_STR_FIELD_LAYOUT 		= "layout"; 
	public static final String PROPERTY_SHEET_STR_FIELD_BGCOLOR 	= "bgcolol";		
		
	/**
	 * Short labels for table cells, button states and link states.
	 */
	public static final String STR_TABLECELL = "table cell";
	public static final String STR_BUTTON_NORMAL = "Button - normal";
	public static final String STR_BUTTON_SELECTED = "Button - selected";
	public static final String STR_LINK = "Link";
	public static final String STR_VISITEDLINK = "Visited link";
	public static final String STR_ACTIVELINK = "Active link";
	/**
	 * Button caption padded with two spaces on each side of the default page basename.
	 */
	public static final String STR_NAVIBUTTONTEXT = "  newpage  ";
	
	/**
	 * User-facing names for each area; left and bottom variants append the position in
	 * parentheses.
	 */
	public static final String STR_TAG_NAVIGATION = "Navigation";
	public static final String STR_TAG_NAVIGATION_LEFT = "Navigation (left)";
	public static final String STR_TAG_NAVIGATION_BOTTOM = "Navigation (bottom)";
	public static final String STR_TAG_NAVIBARLINK = "navibar:link";
	public static final String STR_TAG_NAVIBARVISITED = "navibar:visited";
	public static final String STR_TAG_NAVIBARHOVER = "navibar:hover";	
	public static final String STR_TAG_BANNER = "Banner";
	public static final String STR_TAG_LOGO = "Logo";
	/**
	 * The filler areas are labeled by position: Top Bar, Side Bar, Bottom Bar.
	 */
	public static final String STR_TAG_FILLER = "Top Bar";
	public static final String STR_TAG_FILLER_LEFT = "Side Bar";
	public static final String STR_TAG_FILLER_BOTTOM = "Bottom Bar";
	public static final String STR_TAG_TABLE = "Table";
	public static final String STR_TAG_SITEMAP = "Sitemap";
	public static final String STR_TAG_TEXT = "Text";
	public static final String STR_TAG_LIST = "List";
	public static final String STR_TAG_ALINK = "Link";
	public static final String STR_TAG_AVISITED = "Visited Link";
	public static final String STR_TAG_AHOVER = "Hover";
	public static final String STR_TAG_HR = "Horizontal rule";
	public static final String STR_TAG_H1 = "H1";
	public static final String STR_TAG_H2 = "H2";
	public static final String STR_TAG_H3 = "H3";
	public static final String STR_TAG_H4 = "H4";
	public static final String STR_TAG_H5 = "H5";
	public static final String STR_TAG_H6 = "H6";
	/**
	 * Six button labels, one per normal or highlighted button in each of the three navigation
	 * positions, matching the six FILE_BASE_BUTTON names.
	 */
	public static final String STR_TAG_BUTTON_NORMAL = "Button (normal)";
	public static final String STR_TAG_BUTTON_HIGHLIGHTED = "Button (highlighted)";
	public static final String STR_TAG_BUTTON_NORMAL_LEFT = "Button (normal left)";
	public static final String STR_TAG_BUTTON_HIGHLIGHTED_LEFT = "Button (highlighted left)";
	public static final String STR_TAG_BUTTON_NORMAL_BOTTOM = "Button (normal bottom)";
	public static final String STR_TAG_BUTTON_HIGHLIGHTED_BOTTOM = "Button (highlighted bottom)";
	/**
	 * The background area is labeled as the content area.
	 */
	public static final String STR_TAG_BG = "Content Area";
	public static final String STR_TAG_TITLE = "Title";
	public static final String STR_TAG_DESCRIPTION = "Description";
	
	/**
	 * Header comment texts for generated files; the style version has a leading space that the CSS
	 * version lacks.
	 */
	public static final String STR_COMMENT_STYLE1 = " This file is generated automatically by Sample Page Designer.";
	public static final String STR_COMMENT_CSS1 = "This file is generated automatically by Sample Page Designer.";
	
	/**
	 * Title prefix for the attribute dialog; a name is appended after the dash and space.
	 */
	public static final String STR_ATTRDLG_TITLE = "Edit Attributes - ";
	
	//	XML Declaration
	public static final String STR_DECLARATION_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

		
}
