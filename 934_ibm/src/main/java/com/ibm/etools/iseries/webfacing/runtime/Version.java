package com.ibm.etools.iseries.webfacing.runtime;

/**
 * Contains the version information for the product.
 */
public class Version {
  /**
   * The current product version.
   */
  private static final String VERSION = "7.1.0.1  20080815 15:55:02";
  
  /**
   * Copyright message string.
   */
  public static final String COPYRIGHT =
      "\u00A9 Copyright Example Vendor 2006.  All Rights Reserved.";
  
  /**
   * Creates a version message string.
   * 
   * @return The version message.
   */
  public static String versionString() {
    // The leading char joins as text only because the next operand is a String, so the message
    // starts with a blank line and each part ends with its own newline.
    return '\n' + "Example Vendor WebFacing Runtime \n"
               + "Version: " + VERSION + '\n' 
               + "\u00A9 Copyright Example Vendor 1999, 2008. " + "All rights reserved.\n";
  }

  /**
   * Entry point for this class
   * 
   * @param args Command line arguments (not used)
   */
  public static void main(String[] args) {
    System.out.println(versionString());
  }

  /**
   * Returns the static value of versionString()
   * Overrides: toString in class Object
   * @see java.lang.Object#toString()
   */
  public String toString(){
    // Every instance yields the same text, since it comes only from static data.
    return versionString();
  }
}
