/*
 * Key fragments for the shared preference store, joined with DOT under PREFERENCETOP; for example
 * getPreferencekey(BROWSERS) in WebeditCommonPrefsTool yields "Preferences.browsers." and each
 * browser entry appends an index and a field name.
 */
package com.ibm.etools.webedit.common.preference;

public interface WebeditCommonPreferenceNames {

	static final public String PREFERENCETOP = "Preferences"; //$NON-NLS-1$
	static final public String DOT = "."; //$NON-NLS-1$
	static final public String APPEARANCE = "appearance";
	static final public String BROWSERS = "browsers";
	/**
	 * The five BROWSER_ names are appended after a browser's index and a DOT by getBrowserInfo, as
	 * in "Preferences.browsers.0.path".
	 */
	static final public String BROWSER_NAME = "name"; //$NON-NLS-1$
	static final public String BROWSER_PATH = "path"; //$NON-NLS-1$
	static final public String BROWSER_SIZESPECIFIED = "sizeSpecified"; //$NON-NLS-1$
	static final public String BROWSER_WIDTH = "width"; //$NON-NLS-1$
	static final public String BROWSER_HEIGHT = "height"; //$NON-NLS-1$
	static final public String FONTS = "fonts";
	static final public String PROPORTIONALFONTNAME = "proportionalFontName";
	static final public String FIXEDFONTNAME = "fixedFontName";
	static final public String FONTSIZE = "fontSize";
	static final public String V5PREFERENCEMIGRATION = "V5PreferenceMigration"; //$NON-NLS-1$
	static final public String MIGRATIONDONE = "done"; //$NON-NLS-1$
	static final public String MIGRATIONNONEED = "noneed";
	static final public String SHOW_UNKNOWN_CONTENT_TYPE_MSG = "showUnknownContentTypeMsg";
}
