/*
 * Names the XML elements and attributes of the HTML preferences document, plus the fixed values
 * some attributes take. Each group element's name comes first, followed by the names of its
 * attributes. HTMLPreferenceManager reads these names, in some places through the constants and in
 * others through literal strings with the same values.
 */
package com.ibm.etools.webedit.editor.preference;

public interface HTMLPreferenceNames {
		/**
		 * The values that HTMLPreferenceManager writes for boolean flags; reading accepts only the
		 * exact text "true".
		 */
		public static final String BOOL_TRUE							= "true";
		public static final String BOOL_FALSE							= "false";
		
		public static final String DESIGN								= "design";
		public static final String DIALOGONDCLICK						= "dialogOnDClick";
		public static final String DEFAULTTAGFORJAVA					= "defaultTagForJava";
		public static final String BREAKPARAGRAPH						= "breakParagraph";
		public static final String NOWRAPDELETE							= "noWrapDelete";
		public static final String INSLAYERCURPOS						= "insLayerCurPos";
		public static final String DEFAULTMAPSTYLE						= "defaultMapStyle";
			
		public static final String FONTS								= "fonts";
		public static final String PROPORTIONALFONTNAME					= "proportionalFontName";
		public static final String FIXEDFONTNAME						= "fixedFontName";
		public static final String FONTSIZE								= "fontSize";

		/**
		 * CR, LF and CRLF name the line-ending choices, and the STRING_ constants hold the
		 * characters for each.
		 */
		public static final String CR									= "CR";
		public static final String LF									= "LF";
		public static final String CRLF									= "CRLF";
		public static final String STRING_CR							= "\r";
		public static final String STRING_LF							= "\n";
		public static final String STRING_CRLF							= "\r\n";
			
		public static final String APPEARANCE							= "appearance";
		public static final String DEFAULTFRAME							= "defaultFocusFrame";
		public static final String SHOWNEWLINE							= "showNewline";
		public static final String SHOWCOMMENT							= "showComment";
		public static final String SHOWJSP								= "showJsp";
		/**
		 * The possible values of showJsp: none, icon only, or icon with text, the last being the
		 * default.
		 */
		public static final String JSP_NONE								= "showJspNone";
		public static final String JSP_ICON								= "showJspIcon";
		public static final String JSP_ICONTEXT							= "showIconText";
		public static final String GRIDCOLOR							= "gridColor";
		public static final String GRIDMODE								= "gridMode";
		public static final String GRIDADJUST							= "gridAdjust";
		public static final String GRIDSTEP								= "gridStep";
		public static final String FRAMETYPE							= "frameType";
		public static final String STATUSFIELD							= "statusField";
		/**
		 * A grid step held as text, which getIntAttribute would parse to 50.
		 */
		public static final String DEFAULT_GRID_STEP					= "50";
		public static final String READONLY_EMPH_MODE					= "readonlyEmphasizeMode";
		/**
		 * The values of readonlyEmphasizeMode, compared without regard to case; any value that
		 * matches neither of the first two selects the on-click mode.
		 */
		public static final String READONLY_EMPH_NONE					= "readonlyEmphasizeNone";
		public static final String READONLY_EMPH_ALL					= "readonlyEmphasizeAllways";
		public static final String READONLY_EMPH_ONCLICK				= "readonlyEmphasizeOnClick";

		/**
		 * The layout group; its attribute names follow below, indented.
		 */
		public static final String LAYOUT = "pdlayout";
		public static final String GRIDINTABLE				= "gridInTable";
			public static final String SHOWLAYOUTTABLE		= "showLayoutTable";
			public static final String SNAPMODE				= "snapMode";
			public static final String CELLLINECOLOR		= "cellLineColor";
			public static final String TBLLINECOLOR			= "tblLineColor";
			public static final String TBLBGCOLOR			= "tblBgColor";
	
		public static final String WAD = "webartdesigner";
		public static final String MIFSOURCELINK = "mifSourceLink";

		public static final String BROWSERS = "browsers";
		/**
		 * Name of each child element of the browsers group; getBrowserInfo reads name, path, width
		 * and height from each one.
		 */
		public static final String BROWSER_INFO				= "browser";
		public static final String BROWSER_NAME = "name";
		public static final String BROWSER_PATH = "path";
		public static final String BROWSER_SIZESPECIFIED = "sizeSpecified";
		public static final String BROWSER_WIDTH = "width";
		public static final String BROWSER_HEIGHT = "height";
	
	public static final String THUMBNAIL = "thumbnail";
		public static final String SHOW_HTML_THUMBNAIL = "showHTMLThumbnail";
	
	public static final String PREVIEW = "preview";
		/**
		 * Attributes that getPreviewViewer picks for contexts 1 to 4, in the order listed.
		 */
		public static final String PREVIEW_HTML = "previewHTML";
		public static final String PREVIEW_XHTML = "previewXHTML";
		public static final String PREVIEW_WML = "previewWML";
		public static final String PREVIEW_CHTML = "previewCHTML";
	
	public static final String VCT = "visualCustomTag";
		public static final String VCT_VISUALIZATION = "visualizeVCT";
}
