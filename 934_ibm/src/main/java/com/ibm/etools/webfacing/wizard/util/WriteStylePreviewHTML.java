package com.ibm.etools.webfacing.wizard.util;

import java.io.File;

/**
 * This class is meant to create the html preview files for each style
 */
public class WriteStylePreviewHTML {
  static final String copyRight = new String(" (C) Copyright Sample Vendor 1999, 2000");
  /**
   * Holds the platform separator, which is a backslash on Windows despite the name.
   */
  private static String forwardslash = File.separator;
  private static String templateDir = "template";
  private static String templateFileExt = ".tpl";
  private static String htmlFileExt = ".html";

public WriteStylePreviewHTML() {
	super();
  
}


/**
 * Returns the index page HTML; currently always empty
 */
public static String getIndexHTML() {
  // Always empty; callers get an empty string, never null.
  String indexFile = "";
 return indexFile;
}


/**
 * Writes the HTML preview pages; currently does nothing
 */
public static void write() {
}
}
