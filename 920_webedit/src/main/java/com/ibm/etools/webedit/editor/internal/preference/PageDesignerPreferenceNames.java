/*
 * Collects the string keys under which the page designer's settings are named, along with some of
 * the value strings those keys can take and two int mode codes. Because they are interface fields,
 * every constant is implicitly public, static and final, so code reaches them without an instance.
 * Anything that reads them sees only the literal: renaming a constant keeps its string, while
 * editing a literal produces a different key.
 */
package com.ibm.etools.webedit.editor.internal.preference;

public interface PageDesignerPreferenceNames {

	/**
	 * These are spelled exactly as Boolean.toString writes them, so String.valueOf(boolean) always
	 * equals one of the two.
	 */
	String BOOL_TRUE = "true"; //$NON-NLS-1$
	String BOOL_FALSE = "false"; //$NON-NLS-1$

	String DESIGN = "design"; //$NON-NLS-1$

	String DIALOGONDCLICK = "dialogOnDClick"; //$NON-NLS-1$
	String DEFAULTTAGFORJAVA = "defaultTagForJava"; //$NON-NLS-1$
	String BREAKPARAGRAPH = "breakParagraph"; //$NON-NLS-1$
	String NOWRAPDELETE = "noWrapDelete"; //$NON-NLS-1$
	String INSLAYERCURPOS = "insLayerCurPos"; //$NON-NLS-1$
	String DEFAULTMAPSTYLE = "defaultMapStyle"; //$NON-NLS-1$
	String SHOW_WARNING_FOR_JUMP_IN_PREVIEW = "showWarningForPreview"; //$NON-NLS-1$
	String SHOW_WARNING_FOR_PREVIEW_OF_EMBEDED = "showWarningForPrviewOfEmbeded"; //$NON-NLS-1$


	String BIDI_DIGIT_MODE = "bidiDigitMode"; //$NON-NLS-1$
	String BIDI_DIGIT_NATIONAL = "bidiDigitNational"; //$NON-NLS-1$
	String BIDI_DIGIT_CONTEXT = "bidiDigitContext"; //$NON-NLS-1$
	String BIDI_DIGIT_NOMINAL = "bidiDigitNominal"; //$NON-NLS-1$

	/**
	 * CR, LF and CRLF hold the readable names of the line ends, while the STRING_ variants below
	 * hold the control characters themselves, so the two sets never match each other in an equals
	 * comparison.
	 */
	String CR = "CR"; //$NON-NLS-1$
	String LF = "LF"; //$NON-NLS-1$
	String CRLF = "CRLF"; //$NON-NLS-1$
	String STRING_CR = "\r"; //$NON-NLS-1$
	String STRING_LF = "\n"; //$NON-NLS-1$
	String STRING_CRLF = "\r\n"; //$NON-NLS-1$



	String VIEWOPTION = "viewoption"; //$NON-NLS-1$
	String DEFAULTFRAME = "defaultFocusFrame"; //$NON-NLS-1$
	String SELECTIONFRAME = "defaultSelectionFrame"; //$NON-NLS-1$
	String SHOW_FOCUSFRAME = "showFocusFrame"; //$NON-NLS-1$
	String EDITINGSYMBOLTYPE = "editingSymbol"; //$NON-NLS-1$

	String SHOWNEWLINE = "showNewline"; //$NON-NLS-1$
	String SHOWCOMMENT = "showComment"; //$NON-NLS-1$
	String SHOWSCRIPT = "showScript"; //$NON-NLS-1$
	String SHOWHIDDEN = "showHidden"; //$NON-NLS-1$
	String SHOWJSP = "showJsp"; //$NON-NLS-1$
	String JSP_NONE = "showJspNone"; //$NON-NLS-1$
	String JSP_ICON = "showJspIcon"; //$NON-NLS-1$
	String JSP_ICONTEXT = "showIconText"; //$NON-NLS-1$
	
	
	String GRIDCOLOR = "gridColor"; //$NON-NLS-1$
	String GRIDMODE = "gridMode"; //$NON-NLS-1$
	String GRIDADJUST = "gridAdjust"; //$NON-NLS-1$
	String GRIDSTEP = "gridStep"; //$NON-NLS-1$

	String FRAMETYPE = "frameType"; //$NON-NLS-1$

	String FRAME_SHOWTABLES = "showTables"; //$NON-NLS-1$
	String FRAME_SHOWFORMS = "showForms"; //$NON-NLS-1$
	String FRAME_SHOWLAYOUTBOXES = "showLayoutBoxces"; //$NON-NLS-1$
	String FRAME_SHOWUNKNOWNTAGS = "showUnknownTags"; //$NON-NLS-1$
	String FRAME_SHOWJSPINCLUDE = "showJspInclude"; //$NON-NLS-1$
	String FRAME_SHOWOTHERS = "showJspOthers"; //$NON-NLS-1$
	String FRAME_READONLY = "showFrameReadOnlyArea"; //$NON-NLS-1$

	String STATUSFIELD = "statusField"; //$NON-NLS-1$


	/**
	 * This is a String, not an int, so numeric use needs a parse step;
	 * Integer.parseInt(DEFAULT_GRID_STEP) gives 50.
	 */
	String DEFAULT_GRID_STEP = "50";

	String SHOWVCTCOMPONENT = "ShowVCTComponent";
	String SHOWEMBEDDEDDOCUMENT = "ShowEmbeddedDocument";
	String SHOWWARNINGDIALOG = "ShowWarningDialog";
	String RENDER_EXTERNAL_IMAGE = "RenderEsternalImage";
	
	String READONLY_EMPH_MODE = "readonlyEmphasizeMode";
	String READONLY_EMPH_NONE = "readonlyEmphasizeNone";
	String READONLY_EMPH_ALL = "readonlyEmphasizeAllways";
	String READONLY_EMPH_ONCLICK = "readonlyEmphasizeOnClick";
	
	String LAYOUT = "pdlayout";
	String GRIDINTABLE = "gridInTable";
	String SHOWLAYOUTTABLE = "showLayoutTable";
	String SNAPMODE = "snapMode";
	String CELLLINECOLOR = "cellLineColor";
	String TBLLINECOLOR = "tblLineColor";
	String TBLBGCOLOR = "tblBgColor";
	String INSERTSPACER = "insertSpacer";
	
	/*
	 * browser info
	 */
	String BROWSER_INFO = "browser";	//$NON-NLS-1$
	
	/*
	 * Thumbnail
	 */
	String THUMBNAIL = "thumbnail";	//$NON-NLS-1$
	String SHOW_HTML_THUMBNAIL = "showHTMLThumbnail"; //$NON-NLS-1$
	String LAST_FRAGMENT_VISUALIZED_MODE = "lastFragmentVisualizedMode"; //$NON-NLS-1$
	String LAST_VCT_VISUALIZED_MODE = "lastVCTVisualizedMode"; //$NON-NLS-1$
	
	/**
	 * Unlike the string constants around them, these two are int codes, and 0 and 1 are the only
	 * values declared for them.
	 */
	int CLASSIC_MODE = 0;
	int VISUALIZED_MODE = 1;
	
	String PANE = "pane"; //$NON-NLS-1$
	String PANE_VERTICAL = "paneVertical"; //$NON-NLS-1$
	String PANE_HORIZONTAL = "paneHorizontal"; //$NON-NLS-1$
	String PANE_ACTIVE = "paneActive"; //$NON-NLS-1$
	String PANE_ACTIVE_TAB = "paneActiveTab"; //$NON-NLS-1$
	String PANE_EDIT_RATIO = "paneEditRatio"; //$NON-NLS-1$
	String PANE_EDIT_MAXIMIZED = "paneEditMaximized"; //$NON-NLS-1$
	String PANE_EDIT_DIRECTION_HORIZONTAL = "paneIsHorizontal"; //$NON-NLS-1$
	String PANE_VISIBLE1 = "paneVisible1"; //$NON-NLS-1$
	String PANE_VISIBLE2 = "paneVisible2"; //$NON-NLS-1$
	String PANE_PREVIEW_AUTO_REFRESH = "panePreviewAutoRefresh"; //$NON-NLS-1$
	String PANE_PREVIEW_AUTO_REFRESH_DELAY = "panePreviewAutoRefreshDelay"; //$NON-NLS-1$
	/**
	 * String comparison is case-sensitive, so this capitalised literal does not equal "unit".
	 */
	String UNITS="Unit";//$NON-NLS-1$
	
}
