package com.ibm.etools.webservice.util;

/** Small HTML helpers of the explorer's pages. */
public class HtmlUtils {
  private HtmlUtils() {
  }

  /** The line separator written between lines of generated HTML. */
  public static String lineSeparator() {
    return System.getProperty("line.separator", "\n");
  }

  /** The mark of a required field in the explorer's forms. */
  public static String redAsterisk() {
    return "<font color=\"#FF0000\">*</font>";
  }
}
