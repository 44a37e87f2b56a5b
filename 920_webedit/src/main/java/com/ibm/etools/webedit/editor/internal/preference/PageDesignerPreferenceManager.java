package com.ibm.etools.webedit.editor.internal.preference;

import com.ibm.etools.webedit.common.internal.preference.ICompactedPropertyChangeListener;
import com.ibm.etools.webedit.common.internal.preference.PreferenceUpdateJob;
import com.ibm.etools.webedit.common.preference.BrowserInfo;
import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.util.Logger;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.RGB;

/**
 * 
 * Data access helper to get/set Preference values.
 */

public class PageDesignerPreferenceManager {
	/**
	 * These constants are compared by equals against stored strings, so the string values
	 * themselves are the stored format.
	 */
	public static final String SYMBOL_ALL = "1"; //$NON-NLS-1$
	public static final String SYMBOL_NONE = "2"; //$NON-NLS-1$
	public static final String SYMBOL_SELECT = "3"; //$NON-NLS-1$
	public static final String DEFAULT_FRAMECOLOR = "#000000"; //$NON-NLS-1$

	public static final String FRAME_ALL = "1"; //$NON-NLS-1$
	public static final String FRAME_NONE = "2"; //$NON-NLS-1$
	public static final String FRAME_SHOW_SELECT_OBJ = "3"; //$NON-NLS-1$

	public static final String STATUS_PAGETITLE = "1"; //$NON-NLS-1$
	public static final String STATUS_PAGEPATH = "2"; //$NON-NLS-1$
	public static final String STATUS_TAGHIERARCHY = "3"; //$NON-NLS-1$
	public static final String STATUS_BASEURL = "4"; //$NON-NLS-1$
	public static final String STATUS_HTMLTAG = "5"; //$NON-NLS-1$

	public static final String SNAP_CELL = "1"; //$NON-NLS-1$
	public static final String SNAP_GRID = "2"; //$NON-NLS-1$
	public static final String SNAP_NONE = "3"; //$NON-NLS-1$

	public static final String default_tablecolor = "#9f3fbf"; //$NON-NLS-1$
	public static final String default_cellcolor = "#bdbdbd"; //$NON-NLS-1$
	public static final String default_tablebgcolor = "#e7e7e7"; //$NON-NLS-1$
	public static final String default_gridcolor = "#999999"; //$NON-NLS-1$

	public static final int ICON_BR = 1;
	public static final int ICON_COMMENT = 2;
	public static final int ICON_JSP = 3;
	public static final int TEXT_JSP = 4;
	public static final int ICON_SCRIPT = 5;
	public static final int ICON_HIDDEN = 6;

	public static final int READONLY_EMPH_NONE = 1;
	public static final int READONLY_EMPH_ALL = 2;
	public static final int READONLY_EMPH_ONCLICK = 3;
	
	public static final int BIDI_DIGIT_SHAPE_NATIONAL = 1;
	public static final int BIDI_DIGIT_SHAPE_CONTEXT = 2;
	public static final int BIDI_DIGIT_SHAPE_NOMINAL = 3;

	public static final String fallback_pfont = ResourceHandler._UI_Font_DEFAULT_PROPORTIONAL_FONT;
	public static final String fallback_ffont = ResourceHandler._UI_Font_DEFAULT_FIXED_FONT;
	public static final String default_unit = "px"; //$NON-NLS-1$

	/**
	 * The singleton instance of this class
	 */
	private static PageDesignerPreferenceManager instance = null;
	private IPreferenceStore prefStore;

	/** Temporary list of registered  IPropertyChangeListener */
	private ListenerList propertyChangeListeners = new ListenerList();

	/** The Job that filters in real-time the changed notifications */
	private PreferenceUpdateJob prefJob;

	/**
	 * Singleton constructor - otherwise not allowed to invoked
	 */
	private PageDesignerPreferenceManager() {
		// Old preference values are pulled in once, at construction, before any getter can read
		// the store. The migration therefore runs only on first use of getInstance.
		MigratePageDesignerPreferenceManager migrate = MigratePageDesignerPreferenceManager.getInstance();
		migrate.retrieveAllOldPrefValues();
	}

	public static PageDesignerPreferenceManager getInstance() {
		// There is no synchronization here, so two threads calling this at the same time could
		// each construct an instance and run the migration twice.
		if (instance == null) {
			instance = new PageDesignerPreferenceManager();
		}
		return instance;
	}

	/**
	 * Get the plug-in preference store.
	 * 
	 * @return the preference store.
	 * @see WebEditPlugin#getDefault()
	 */
	private IPreferenceStore getPrefStore() {
		// The store is looked up on first use rather than in the constructor. The plug-in default
		// therefore only needs to exist when a preference is first read.
		if (prefStore == null) {
			prefStore = WebEditPlugin.getDefault().getPreferenceStore();
		}
		return prefStore;
	}

	/**
	 * Get Preferences value
	 * 
	 * @param store preference store
	 * @param page page ID
	 * @param key preference key
	 * @return value
	 */
	protected static String getPrefValue(IPreferenceStore store, String page, String key) {
		// Full store keys are the page prefix followed by the key. Reads and writes must use the
		// same page string, or they address different entries.
		String prefkey = WebeditCommonPrefsTool.getPreferencekey(page);
		return store.getString(prefkey + key);
	}

	/**
	 * Set Preferences value
	 * 
	 * @param store preference store
	 * @param page page ID
	 * @param key preference key
	 * @param value to be set
	 */
	protected static void setPrefValue(IPreferenceStore store, String page, String key, String value) {
		String prefkey = WebeditCommonPrefsTool.getPreferencekey(page);
		store.setValue(prefkey + key, value);
	}

	/**
	 * get the default-tag for java
	 * 
	 * @return the default tag name for java
	 */
	public String getDefaultTagForJava() {
		return getPrefValue(getPrefStore(), "design", "defaultTagForJava"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * get the standard focus frame color
	 * 
	 * @return focus-frame color name
	 */
	protected String getFocusFrameColorPrefValue() {
		return getPrefValue(getPrefStore(), "appearance", "defaultFocusFrame"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * get the standard focus frame color
	 * 
	 * @return RGB color
	 */
	public RGB getFocusFrameColor() {
		String value = getFocusFrameColorPrefValue();
		if (value != null)
			return getRGB(value);
		return null;
	}

	/**
	 * get the standard selection frame color
	 * 
	 * @return selection-frame color name
	 */
	protected String getSelectionFrameColorPrefValue() {
		return getPrefValue(getPrefStore(), "appearance", "defaultSelectionFrame"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * get the standard selection frame color
	 * 
	 * @return RGB color
	 */
	public RGB getSelectionFrameColor() {
		String value = getSelectionFrameColorPrefValue();
		if (value != null)
			return getRGB(value);
		return null;
	}

	/*
	 * @param fixed indicates fixed font is needed true fixed font is needed false proportional font is needed
	 * @param face reserved
	 * @param charset reserved
	 * @return font name
	 */
	public String[] getFont(boolean fixed, int face, int charset) {
		String key = fixed ? "fixedFontName" : "proportionalFontName"; //$NON-NLS-1$ //$NON-NLS-2$
		String str = getPrefValue(getPrefStore(), "fonts", key); //$NON-NLS-1$
		// The result is always a single-element array, and face and charset are not used. The
		// element may be whatever the store returns for a missing key.
		String[] ret = new String[1];
		ret[0] = str;
		return ret;
	}

	protected String getFontSizePrefValue() {
		return getPrefValue(getPrefStore(), "fonts", "fontSize"); //$NON-NLS-1$//$NON-NLS-2$
	}

	public int getFontSize() {
		String str = getFontSizePrefValue();
		// This has no null guard or NumberFormatException handling, so a missing or non-numeric
		// fontSize makes the caller see an exception.
		return Integer.parseInt(str);
	}

	protected String getGridColorPrefValue() {
		return getPrefValue(getPrefStore(), "pdlayout", "gridColor"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * @return RGB color
	 */
	public RGB getGridColor() {
		String value = getGridColorPrefValue();
		if (value != null)
			return getRGB(value);
		return null;
	}

	protected String getGridStepPrefValue() {
		return getPrefValue(getPrefStore(), "pdlayout", "gridStep"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public int getGridStep() {
		String value = getGridStepPrefValue();
		if (value != null)
			return Integer.parseInt(value);
		return 0;
	}

	/*
	 * Get the list of registered browser
	 * 
	 * @return BrowserInfo[] empty array if no value is found.
	 */
	public BrowserInfo[] getBrowserInfo() {
		return WebeditCommonPrefsTool.getBrowserInfo(getPrefStore());
	}

	/*
	 * Return whether the thumbnail view option is on or off
	 */
	public boolean showHTMLThumbnail() {
		String value = getPrefValue(getPrefStore(), "thumbnail", "showHTMLThumbnail"); //$NON-NLS-1$//$NON-NLS-2$
		// Boolean.valueOf is true only for "true", ignoring case. A null, empty or any other value
		// reads as false.
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * get RGB from #rrggbb string
	 * 
	 * @param rgbStr color string of #rrggbb
	 * @return RGB error:return null
	 */
	private RGB getRGB(String rgbStr) {
		RGB result = null;

		// Only the first seven characters are read and anything after them is ignored, so
		// "#112233ff" still yields (0x11, 0x22, 0x33). A string of six characters or fewer, or one
		// without a leading '#', gives null with no log entry.
		if (6 < rgbStr.length() && rgbStr.charAt(0) == '#') {
			try {
				int r = (Integer.valueOf(rgbStr.substring(1, 3), 16)).intValue();
				int g = (Integer.valueOf(rgbStr.substring(3, 5), 16)).intValue();
				int b = (Integer.valueOf(rgbStr.substring(5, 7), 16)).intValue();
				result = new RGB(r, g, b);
			}
			catch (java.lang.NumberFormatException e) {
				// Non-hex digits end up here, and the method returns null rather than throwing, so
				// every color getter can hand back null even when the stored value is present.
				Logger.log("invalid color string " + rgbStr, (Throwable) e); //$NON-NLS-1$ 
			}
		}
		return result;
	}

	/*
	 * Get edit-frame type
	 * 
	 * @return Object
	 */
	public Object getFrameType() {
		return getPrefValue(getPrefStore(), "appearance", "frameType"); //$NON-NLS-1$ //$NON-NLS-2$
	}


	/*
	 * Get edit-symbol type
	 * 
	 * @return Object
	 */
	public Object getSymbolType() {
		return getPrefValue(getPrefStore(), "viewoption", "editingSymbol"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * Get status-line mode
	 * 
	 * @return Object
	 */
	public Object getStatusLineMode() {
		return getPrefValue(getPrefStore(), "appearance", "statusField"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * get flag: <BR> is inserted false:<BR> must be
	 * inserted
	 * 
	 * @return boolean
	 */
	public boolean isBreakParagraph() {
		String value = getPrefValue(getPrefStore(), "design", "breakParagraph"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/*
	 * get flag: dialog is shown when double-clicking.
	 * 
	 * @return boolean
	 */
	public boolean isDialogOnDClick() {
		String value = getPrefValue(getPrefStore(), "design", "dialogOnDClick"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/*
	 * get flag: grid adjust
	 * 
	 * @return boolean
	 */
	public boolean isGridAdjust() {
		String value = getPrefValue(getPrefStore(), "pdlayout", "gridAdjust"); //$NON-NLS-1$//$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * get flag: grid mode
	 * 
	 * @return boolean
	 */
	public boolean isGridMode() {
		String value = getPrefValue(getPrefStore(), "pdlayout", "gridMode"); //$NON-NLS-1$//$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/*
	 * Layer-frame created at the current cursor position. false:<BR> create an Layer-frame 4 closets tag at the current cursor position.
	 * 
	 * @return boolean
	 */
	public boolean isLayoutFrameToCursor() {
		String value = getPrefValue(getPrefStore(), "design", "insLayerCurPos"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/*
	 * deleting without delete-return <BR>
	 * true:delete the following paragraph to return false:delete a last text of paragraph
	 * 
	 * @return boolean
	 */
	public boolean isNoWrapDelete() {
		String value = getPrefValue(getPrefStore(), "design", "noWrapDelete"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public boolean isShowTables() {
		String value = getPrefValue(getPrefStore(), "appearance", "showTables"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public boolean isShowForms() {
		String value = getPrefValue(getPrefStore(), "appearance", "showForms"); //$NON-NLS-1$//$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public boolean isShowLayoutBoxes() {
		// The key is spelled "showLayoutBoxces". It has to match the stored key exactly, so
		// correcting the spelling here alone would read a different entry.
		String value = getPrefValue(getPrefStore(), "appearance", "showLayoutBoxces"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public boolean isShowUnknownTags() {
		String value = getPrefValue(getPrefStore(), "appearance", "showUnknownTags"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public boolean isShowJspInclude() {
		String value = getPrefValue(getPrefStore(), "appearance", "showJspInclude"); //$NON-NLS-1$//$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public boolean isShowJspOthers() {
		String value = getPrefValue(getPrefStore(), "appearance", "showJspOthers"); //$NON-NLS-1$//$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public boolean isShowReadOnlyFrame() {
		String value = getPrefValue(getPrefStore(), "appearance", "showFrameReadOnlyArea"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public boolean isShowFocusFrame() {
		String value = getPrefValue(getPrefStore(), "appearance", "showFocusFrame"); //$NON-NLS-1$//$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * gets the layout unit
	 * 
	 * @return the Unit value
	 */
	public String getUnit() {
		return getPrefValue(getPrefStore(), "pdlayout", "Unit"); //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * gets integer style of the layout unit.
	 * 
	 * @return layout unit "cm", "em", "en", "ex", "in", "mm", "%", "pi", "px", "pt" as a corresponding integer
	 */
	public int getLengthUnit() {
		String unit = getUnit();
		// A null unit falls back to default_unit "px", which maps to 0.
		if (unit == null) {
			return convToLengthUnit(default_unit);
		}
		return convToLengthUnit(unit);
	}

	/**
	 * converting to layout unit by using the string pattern.
	 * 
	 * @return layout unit "cm", "em", "en", "ex", "in", "mm", "%", "pi", "px", "pt" as a corresponding integer
	 */
	public int convToLengthUnit(String unit) {
		// The values are not in declaration order; for example "cm" maps to 5 and "%" maps to 1.
		// Both null and an unrecognized unit give 0, the same as "px", so the three cannot be told
		// apart.
		if (unit == null) {
			return 0;
		}
		if (unit.equalsIgnoreCase("cm")) {//$NON-NLS-1$
			return 5;
		}
		if (unit.equalsIgnoreCase("em")) {//$NON-NLS-1$
			return 2;
		}
		if (unit.equalsIgnoreCase("en")) {//$NON-NLS-1$
			return 12;
		}
		if (unit.equalsIgnoreCase("ex")) {//$NON-NLS-1$
			return 3;
		}
		if (unit.equalsIgnoreCase("in")) {//$NON-NLS-1$
			return 4;
		}
		if (unit.equalsIgnoreCase("mm")) {//$NON-NLS-1$
			return 6;
		}
		if (unit.equalsIgnoreCase("%")) {//$NON-NLS-1$
			return 1;
		}
		if (unit.equalsIgnoreCase("pi")) {//$NON-NLS-1$
			return 8;
		}
		if (unit.equalsIgnoreCase("px")) {//$NON-NLS-1$
			return 0;
		}
		if (unit.equalsIgnoreCase("pt")) {//$NON-NLS-1$
			return 7;
		}
		return 0;
	}

	/**
	 * @param type
	 *            one of ICON_BR, ICON_COMMENT, ICON_JSP, TEXT_JSP, ICON_SCRIPT or ICON_HIDDEN
	 * @return boolean true to show, false to not show
	 */
	public boolean showIcon(int type) {
		// The symbol type is compared by equals against SYMBOL_ALL, SYMBOL_NONE and SYMBOL_SELECT.
		// Any other stored value, including null, hides every icon.
		Object st = getSymbolType();
		if (st != null) {
			if (st.equals(SYMBOL_ALL)) {
				return true;
			}
			if (st.equals(SYMBOL_NONE)) {
				return false;
			}
			if (st.equals(SYMBOL_SELECT)) {
				// Icon types not listed in this switch fall through to the false at the end of the
				// method.
				switch (type) {
					case ICON_BR :
						{
							String str = getPrefValue(getPrefStore(), "viewoption", "showNewline"); //$NON-NLS-1$ //$NON-NLS-2$
							return Boolean.valueOf(str).booleanValue();
						}

					case ICON_COMMENT :
						{
							String str = getPrefValue(getPrefStore(), "viewoption", "showComment"); //$NON-NLS-1$ //$NON-NLS-2$
							return Boolean.valueOf(str).booleanValue();
						}

					case ICON_JSP :
						{
							String str = getPrefValue(getPrefStore(), "viewoption", "showJsp"); //$NON-NLS-1$ //$NON-NLS-2$
							if (str == null) {
								return false;
							}
							// "showIconText" turns on both the icon and the text, while
							// "showJspIcon" turns on only the icon. A null or other value shows
							// neither.
							if ((str.equals("showJspIcon")) //$NON-NLS-1$
								|| (str.equals("showIconText"))) { //$NON-NLS-1$
								return true;
							}
							return false;
						}

					case TEXT_JSP :
						{
							String str = getPrefValue(getPrefStore(), "viewoption", "showJsp"); //$NON-NLS-1$ //$NON-NLS-2$
							if (str == null) {
								return false;
							}
							if (str.equals("showIconText")) { //$NON-NLS-1$
								return true;
							}
							return false;
						}

					case ICON_SCRIPT :
						{
							String str = getPrefValue(getPrefStore(), "viewoption", "showScript"); //$NON-NLS-1$ //$NON-NLS-2$
							return Boolean.valueOf(str).booleanValue();
						}

					case ICON_HIDDEN :
						{
							String str = getPrefValue(getPrefStore(), "viewoption", "showHidden"); //$NON-NLS-1$ //$NON-NLS-2$
							return Boolean.valueOf(str).booleanValue();
						}
				}
			}
		}
		return false;
	}

	/**
	 * @param type
	 *            one of ICON_BR, ICON_COMMENT, ICON_JSP, TEXT_JSP, ICON_SCRIPT or ICON_HIDDEN
	 * @return boolean true - show, false - not show
	 */
	public boolean showText(int type) {
		Object st = getSymbolType();
		if (st != null) {
			if (st.equals(SYMBOL_ALL)) {
				return true;
			}
			if (st.equals(SYMBOL_NONE)) {
				return false;
			}
			if (st.equals(SYMBOL_SELECT)) {
				// Under SYMBOL_SELECT, only TEXT_JSP can show text. Every other type returns
				// false.
				switch (type) {
					case TEXT_JSP :
						{
							String str = getPrefValue(getPrefStore(), "viewoption", "showJsp"); //$NON-NLS-1$ //$NON-NLS-2$
							if (str != null && str.equals("showIconText")) { //$NON-NLS-1$
								return true;
							}
							return false;
						}
				}
			}
		}
		return false;
	}

	/*
	 * get preference about highlight color of read-only contents
	 * 
	 * @return int
	 */
	public int getReadonlyEmphasizeMode() {
		int ret = READONLY_EMPH_ONCLICK;
		String mode = getPrefValue(getPrefStore(), "appearance", "readonlyEmphasizeMode"); //$NON-NLS-1$ //$NON-NLS-2$
		if (mode != null) {
			// The comparison ignores case. Any value that is not recognized, including an empty
			// one, falls back to READONLY_EMPH_ONCLICK, which is also the default when the value
			// is null.
			if ("readonlyEmphasizeNone".equalsIgnoreCase(mode))
				ret = READONLY_EMPH_NONE;
			else if ("readonlyEmphasizeAllways".equalsIgnoreCase(mode))
				ret = READONLY_EMPH_ALL;
			else
				ret = READONLY_EMPH_ONCLICK;
		}
		return ret;
	}

	/*
	 * get preference of bidi digit mode
	 * 
	 * @return int
	 */
	public int getBidiDigitMode() {
		int ret = BIDI_DIGIT_SHAPE_CONTEXT;
		String mode = getPrefValue(getPrefStore(), "design", "bidiDigitMode"); //$NON-NLS-1$ //$NON-NLS-2$
		if (mode != null) {
			// The comparison ignores case. Any value that is not recognized falls back to
			// BIDI_DIGIT_SHAPE_CONTEXT, which is also the default when the value is null.
			if ("bidiDigitNational".equalsIgnoreCase(mode)) //$NON-NLS-1$
				ret = BIDI_DIGIT_SHAPE_NATIONAL;
			else if ("bidiDigitNominal".equalsIgnoreCase(mode)) //$NON-NLS-1$
				ret = BIDI_DIGIT_SHAPE_NOMINAL;
			else
				ret = BIDI_DIGIT_SHAPE_CONTEXT;
		}
		return ret;
	}

	protected String getCellLineColorPrefValue() {
		return getPrefValue(getPrefStore(), "pdlayout", "cellLineColor"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * get the standard cell frame color
	 * 
	 * @return RGB color
	 */
	public RGB getCellLineColor() {
		String value = getCellLineColorPrefValue();
		if (value != null)
			return getRGB(value);
		// The default color applies only when the stored value is null. A present but malformed
		// value still returns null from getRGB and never falls back to the default.
		return getRGB(default_cellcolor);
	}

	protected String getTblLineColorPrefValue() {
		return getPrefValue(getPrefStore(), "pdlayout", "tblLineColor"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * get the table's line color
	 * 
	 * @return RGB color
	 */
	public RGB getTblLineColor() {
		String value = getTblLineColorPrefValue();
		if (value != null)
			return getRGB(value);
		return getRGB(default_tablecolor);
	}

	protected String getTblBgColorPrefValue() {
		return getPrefValue(getPrefStore(), "pdlayout", "tblBgColor"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * get the table's background color
	 * 
	 * @return RGB color
	 */
	public RGB getTblBgColor() {
		String value = getTblBgColorPrefValue();
		if (value != null)
			return getRGB(value);
		return getRGB(default_tablebgcolor);
	}

	/**
	 * Gets the refferd flag
	 * 
	 * @return boolean
	 */
	public boolean isGridInTable() {
		String value = getPrefValue(getPrefStore(), "pdlayout", "gridInTable"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * Gets the refferd flag
	 * 
	 * @return boolean
	 */
	public boolean showLayoutTable() {
		String value = getPrefValue(getPrefStore(), "pdlayout", "showLayoutTable"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public Object getSnapType() {
		return getPrefValue(getPrefStore(), "pdlayout", "snapMode"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void addCompactedPropertyChangeListener(ICompactedPropertyChangeListener l) {
		// The job is created lazily on the first compacted listener and then kept for the life of
		// this singleton. Removing listeners never discards it.
		if (prefJob == null) {
			prefJob = new PreferenceUpdateJob(getPrefStore());
		}
		prefJob.addCompactedPropertyChangeListener(l);
	}

	public void removeCompactedPropertyChangeListener(ICompactedPropertyChangeListener l) {
		// Removing a listener before any has been added is a no-op instead of a failure.
		if (prefJob != null) {
			prefJob.removeCompactedPropertyChangeListener(l);
		}
	}

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		// The listener is recorded here as well as in the store, so cleanPropertyChangeListeners
		// can later detach every listener registered through this manager.
		propertyChangeListeners.add(l);
		getPrefStore().addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		getPrefStore().removePropertyChangeListener(l);
		propertyChangeListeners.remove(l);
	}

	/**
	 * Removes all registered listeners from the preference store.
	 */
	public void cleanPropertyChangeListeners() {
		// The size is read before the snapshot array. The loop relies on the two agreeing, which
		// holds only while no listener is added or removed in between.
		int num = propertyChangeListeners.size();
		if (num > 0) {
			Object[] listners = propertyChangeListeners.getListeners();

			for (int i = 0; i < num; ++i) {
				IPropertyChangeListener l = (IPropertyChangeListener) listners[i];
				getPrefStore().removePropertyChangeListener(l);
			}
		}
		// The list is replaced, not cleared, so any snapshot taken earlier stays untouched. The
		// store and this list end up with no listeners added through this manager.
		propertyChangeListeners = new ListenerList();
	}

	/**
	 * show VCT components
	 * 
	 * @return boolean
	 */
	public boolean isShowVCTComponent() {
		String value = getPrefValue(getPrefStore(), "viewoption", "ShowVCTComponent"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * show embedded document
	 * 
	 * @return boolean
	 */
	public boolean isShowEmbeddedDocument() {
		String value = getPrefValue(getPrefStore(), "viewoption", "ShowEmbeddedDocument"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * Add spacer for layout
	 * 
	 * @return boolean
	 */
	public boolean isAddSpacerForLayout() {
		String value = getPrefValue(getPrefStore(), "pdlayout", "insertSpacer"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * Show warning dialog to protect visual cue
	 * 
	 * @return boolean
	 */
	public boolean isShowWarningDialogForRemvoeVisualCue() {
		String value = getPrefValue(getPrefStore(), "viewoption", "ShowWarningDialog"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * @param events array of PropertyChangeEvent
	 * @return true if there is PropertyChangeEvent is related to visual preferences, false otherwise.
	 */
	public boolean areTheyRelatedToVisualPreferences(PropertyChangeEvent[] events) {

		// A null array is treated as "something visual may have changed", so callers refresh
		// rather than skip. An empty array returns false.
		if (events == null) return true;

		String preferenceKeyForAppearance = WebeditCommonPrefsTool.getPreferencekey("appearance"); //$NON-NLS-1$
		String preferenceKeyForViewoptions = WebeditCommonPrefsTool.getPreferencekey("viewoption"); //$NON-NLS-1$
		String preferenceKeyForFonts = WebeditCommonPrefsTool.getPreferencekey("fonts"); //$NON-NLS-1$
		String preferenceKeyForLayout = WebeditCommonPrefsTool.getPreferencekey("pdlayout"); //$NON-NLS-1$
		String preferenceKeyForBidiDigit = WebeditCommonPrefsTool.getPreferencekey("design") + "bidiDigitMode"; //$NON-NLS-1$ //$NON-NLS-2$

		for (int i = 0; i < events.length; i++) {
			PropertyChangeEvent event = events[i];
			// Null entries are skipped, so a mixed array is decided only by its non-null events.
			if (event == null) continue;
			// Matching is by prefix, so any key under the appearance, viewoption, fonts or
			// pdlayout groups counts as visual. Under the design group only bidiDigitMode counts.
			// If a key is added to one of these groups, it will trigger a visual refresh.
			if (event.getProperty().startsWith(preferenceKeyForAppearance) || event.getProperty().startsWith(preferenceKeyForViewoptions) || event.getProperty().startsWith(preferenceKeyForFonts) || event.getProperty().startsWith(preferenceKeyForLayout) || event.getProperty().startsWith(preferenceKeyForBidiDigit)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Should we show warning before preview?
	 * 
	 * @return true if we should show warning
	 */
	public boolean isShowWarningForPreview() {
		String value = getPrefValue(getPrefStore(), "design", "showWarningForPreview"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * Should we show warning before preview of embedded document?
	 * 
	 * @return true if we should show warning
	 */
	public boolean isShowWarningForPreviewOfEmbedded() {
		// The key is spelled "showWarningForPrviewOfEmbeded". It must keep matching the key the
		// stored value was written under.
		String value = getPrefValue(getPrefStore(), "design", "showWarningForPrviewOfEmbeded"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * Render external images in design mode
	 * 
	 * @return boolean
	 */
	public boolean renderExternalImage() {
		// The key is spelled "RenderEsternalImage". It must keep matching the key the stored value
		// was written under.
		String value = getPrefValue(getPrefStore(), "viewoption", "RenderEsternalImage"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public boolean isSplitVerticalPane() {
		String value = getPrefValue(getPrefStore(), "viewoption", "paneVertical"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}

	public boolean isSplitHorizontalPane() {
		String value = getPrefValue(getPrefStore(), "viewoption", "paneHorizontal"); //$NON-NLS-1$ //$NON-NLS-2$
		return Boolean.valueOf(value).booleanValue();
	}


	/** Refresh Preview Pane			
	*/
	public boolean isRefreshPreviewPaneAutomatically() {
		return Boolean.valueOf(getPrefValue(getPrefStore(), "viewoption", "panePreviewAutoRefresh")).booleanValue(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public long getRefreshPreviewDelay() {
		long delay = 1000;
		try {
			// A null or non-numeric stored value leaves the delay at 1000, because Long.parseLong
			// throws NumberFormatException in both cases.
			delay = Long.parseLong(getPrefValue(getPrefStore(), "viewoption", "panePreviewAutoRefreshDelay")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (NumberFormatException e) {
			//			delay is default
		}
		return delay;
	}

}
