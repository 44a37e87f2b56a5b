package com.ibm.etools.webservice.util;

/** Checks of the values typed into the explorer's forms. */
public class Validator {
  private Validator() {
  }

  /** A string is valid when it holds something other than blanks. */
  public static boolean validateString(String s) {
    return s != null && s.trim().length() > 0;
  }

  /** An integer is valid when the trimmed text parses as a decimal int. */
  public static boolean validateInteger(String s) {
    if (!validateString(s))
      return false;
    try {
      Integer.parseInt(s.trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
