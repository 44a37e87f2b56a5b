package com.ibm.etools.iseries.dds.tui.reports;

public class ReportLineGroup {

  public static final String copyright = "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$
  
  //codepoints in x,y characters
  public int iCharactersHeight = 0;      // # of lines in char pos 
  public int iCharactersX = 0;
  public int iCharactersY = 0;
  //codepoints in x, y class pixels
  public int iPixelsHeight = 0;    // # vertical pixels    
  public int iPixelsX = 0;         // x location in pixels 
  public int iPixelsY = 0; 
  
  /**
   * Holds one of the SCOPE_ constants below; 0 means no scope has been set.
   */
  public int iScope = 0;
  
  // Scope values for a line group.
  public static final int SCOPE_FILE = 1;
  public static final int SCOPE_RECORD = 2;
  public static final int SCOPE_FIELD = 3;
  
  public String strLabel = null;
  
  /**
   * Constructor to create a line group with actual start and length in character cell units  
   * set as well as an enclosing label string.  
   */
  public ReportLineGroup(String strLabel1, int iX1, int iY1, int iHeight1, int iScope1) {
    strLabel = strLabel1;
    iCharactersX = iX1;
    iCharactersY = iY1;
    iCharactersHeight = iHeight1;
    iScope = iScope1;
  }
  /**
   * Describes the line group for debugging.
   */
  @Override
  public String toString() {
    // The end line is inclusive, so a group at y 5 with height 3 reports lines 5 to 7; a height of
    // 0 gives an end line one above the start.
    return strLabel + " x:" + iCharactersX + " y:" + iCharactersY + " height:" + iCharactersHeight +
    " (Line " + (iCharactersY) +
    " to line " + (iCharactersY+iCharactersHeight-1) +
    ")";
  }
}
