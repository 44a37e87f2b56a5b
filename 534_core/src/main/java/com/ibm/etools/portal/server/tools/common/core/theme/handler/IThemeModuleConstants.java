/*
 * Shared names for the jQuery theme content archive: the workspace project and folder scanned for
 * library files, archive folder and JSON file names, module and profile IDs, and patterns that
 * recognise jQuery file names and pull out their version numbers.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.handler;

/**
 *
 * This holds all commonly used constants
 *
 */

public interface IThemeModuleConstants {
	public static final String PORTAL_JQUERY_PROJECT = "PortaljQuery";
	public static final String WEBCONTENT_FOLDER = "WebContent";

	public static final String DIR_CONTRIBUTION = "contributions/";
	public static final String DIR_PROFILE = "profiles/";
	public static final String DIR_JQUERY_MODULE = "jQuery/";
	public static final String DIR_JQUERY_MOBILE_MODULE = "jQueryMobile/";

	public static final String FILE_JQUERY_JSON = "jQuery.json";
	public static final String FILE_JQUERY_MOBILE_JSON = "jQueryMobile.json";
	public static final String FILE_PROFILE_JQUERY_JSON = "profile_jQuery.json";

	public static final String PATH_SEPARATOR = "/";
	public static final String PREFIX_VERSION = "v";

	/**
	 * Used with Pattern.matches, so the whole file name must fit, and unescaped dots match any
	 * character; jquery-1.7.2.min.js matches by taking the dash, three digit groups and min. once
	 * each.
	 */
	public static final String REGEX_JQUERY_CORE_JSFILE = "^jquery(-){0,1}((\\d.)){0,5}(min.){0,1}(.){0,1}(js)";
	public static final String REGEX_JQUERY_MOBILE_CSSFILE = "^jquery(-){0,1}(.){0,1}(mobile.)((\\d.)){0,5}(min.){0,1}(.){0,1}(css)";
	public static final String REGEX_JQUERY_MOBILE_JSFILE = "^jquery(-){0,1}(.){0,1}(mobile.)((\\d.)){0,5}(min.){0,1}(.){0,1}(js)";
	public static final String NAME_JQUERY_MOBILE_IMGFOLDER = "images";
	/**
	 * Tried in order with find, and the first hit wins: jquery-1.7.2.min.js yields 1.7.2, while
	 * jquery-1.8.js fails the first pattern and yields 1.8 from the second.
	 */
	public static final String[] REGREX_VERSION = new String[] {
			"(\\d.\\d.\\d)", "(\\d.\\d)" };

	// module ID
	public static final String MODULE_ID_JQUERY = "jQuery";

	public static final String MODULE_ID_JQUERY_MOBILE = "jQueryMobile";
	// profile ID
	public static final String PROFILE_ID_JQUERY = "jQuery";

	public static final String MY_CONTENT_HANDLER = "/mycontenthandler/";
	// WebDav theme URL
	public static final String WEBDAV_THEME_URL = MY_CONTENT_HANDLER + "dav/fs-type1/themes/";
	public static final String QUERY_MERGE = "?mode=merge";
	public static final String QUERY_DOWNLOAD_ZIP = "?mime-type=application/zip";
}
