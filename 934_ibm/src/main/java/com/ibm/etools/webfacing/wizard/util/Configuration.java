/*
 * Loads a properties file once and serves its values through static lookups. The file is found by
 * resolving the configured relative name against each class path entry and taking the first match
 * that exists. The loaded Properties and the file name are static and shared by every caller. A
 * new name must therefore be set before the first lookup, because a successful load is never
 * repeated.
 */
package com.ibm.etools.webfacing.wizard.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.StringTokenizer;

public class Configuration {
	static final String copyRight =
		new String(
			" (C) Copyright Sample Vendor 2000, 2001");
	/**
	 * This stays null until a load succeeds, and each lookup tries loading again while it is null.
	 */
	private static Properties itsProperties;
	private static String PROP_FILENAME = "config/storecreator/storecreator.ini";
	
	public static String INSTALL_PATH = "INSTALL_PATH";
	public static String STORE_MODEL_PATH = "STORE_MODEL_PATH";
	public static String STORE_STYLE_PATH = "STORE_STYLE_PATH";
	public static String LANG = "LANG";
	public static String BROWSER = "BROWSER";
	public static String HELP_SYSTEM_PATH = "HELP_SYSTEM_PATH";

	// Eliminate constructor
	private Configuration() {
	}

	/**
	 * This instance constructor overwrites the shared static file name used by every lookup.
	 */
	public Configuration(String filename) {
		PROP_FILENAME = filename;
	}

	private static String findIniFile(String file) {
		Properties props = System.getProperties();
		StringTokenizer st =
			new StringTokenizer(
				props.getProperty("java.class.path"),
				props.getProperty("path.separator"));

		while (st.hasMoreElements()) {
			// The relative name is resolved under each entry. For example, entry "lib" with the
			// default name gives lib/config/storecreator/storecreator.ini.
			File path = new File((String) st.nextElement(), file);
			if (path.exists())
				return path.getPath();
		}
		return null;
	}

	/**
	 * Strips every leading and trailing slash or backslash, then converts the rest to the local
	 * separator. For example, "/a/b/" becomes "a\b" where the separator is a backslash.
	 */
	private static String fixPathSeparator(String path) {
		while (path.startsWith("\\") || path.startsWith("/")) {
			path = path.substring(1, path.length());
		}

		while (path.endsWith("\\") || path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}

		if (File.separator.equals("\\"))
			path = path.replace('/', '\\');
		else if (File.separator.equals("/"))
			path = path.replace('\\', '/');
		return path;
	}

	public static Properties getConfiguration() {
		if (itsProperties == null) {
			loadProperties();
		}

		if (itsProperties != null) {
			return itsProperties;
		} else {
			return null;
		}

	}

	public static String getConfigurationFileName() {
		return PROP_FILENAME;
	}

	public static String getConfigurationVariable(String name) {
		if (itsProperties == null) {
			loadProperties();
		}
		if (itsProperties != null) {
			return itsProperties.getProperty(name).trim();
		} else {
			return null;
		}
	}

	private static void loadProperties() {

		FileInputStream iniFile;
		// If no file is found, the name is null and opening it fails. All exceptions are dropped,
		// so itsProperties stays null unless the failure happens after it was assigned.
		try {
			String inifileName;
			inifileName = findIniFile(PROP_FILENAME);
			iniFile = new FileInputStream(inifileName);
			itsProperties = new Properties();
			itsProperties.load(iniFile);
		} catch (Exception e) {
		}
	}
	
	public static void main(String[] args){
		System.out.println(Configuration.getConfigurationVariable(Configuration.INSTALL_PATH));
		System.out.println(Configuration.getConfigurationVariable(Configuration.STORE_MODEL_PATH));
		System.out.println(Configuration.getConfigurationVariable(Configuration.BROWSER));
		System.out.println(Configuration.getConfigurationVariable(Configuration.LANG));
		System.out.println(Configuration.getConfigurationVariable(Configuration.STORE_STYLE_PATH));
	}

	public static void setConfigurationFileName(String filename) {
		PROP_FILENAME = filename;
	}

}
