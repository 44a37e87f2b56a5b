package com.ibm.etools.struts.staticanalyzer;

import com.ibm.toad.cfparse.ClassFile;
import com.ibm.toad.cfparse.MethodInfo;
import com.ibm.toad.cfparse.attributes.CodeAttrInfo;
import com.ibm.toad.cfparse.attributes.LineNumberAttrInfo;

/**
 * Location within the source code.
 * A reference to a specific line number within a source file.
 */
public class Location implements Comparable
{
  /**
   * Negative so it can never collide with a real line number, which is always positive.
   */
  public final static int UNKNOWN = -1;

  private String sourceFilename;
  private int    lineNumber;

  //--------------------------------------------------------------
  // Accessors
  //--------------------------------------------------------------
  /**
   * Ex: "Logon.java"
   */
  public String getSourceFilename() { return this.sourceFilename; }
  /**
   * Line number for this location. 
   * <code>UNKNOWN</code> is returned for UNKNOWN lines.
   */
  public int getLineNumber() { return this.lineNumber; }

  void setLineNumber(int lineNumber)
  {
    this.lineNumber = lineNumber;
  }

  void setSourceFilename(String sourceFilename)
  {
    this.sourceFilename = sourceFilename;
  }

  //--------------------------------------------------------------
  // Contruction
  //--------------------------------------------------------------
  Location(String filename, int linenum)
  {
    this.setSourceFilename(filename);
    this.setLineNumber(linenum);
  }
  /**
   * Location with empty filename and <code>UNKNOWN</code> line number.
   */
  Location()
  { this("", UNKNOWN); }

  //--------------------------------------------------------------
  // Construction from class file data.
  //--------------------------------------------------------------

  /**
   * Uses the given bytecode offset to find the closest source line number entry
   * in the class file's LineNumberTable.  The entry's line number will be
   * used in the resulting Location.  If the method has no code, no line
   * number table, or no matching line number, <code>null</code> is returned.
   */
  static Location fromOffset(ClassFile classInfo, MethodInfo methodInfo, int offset)
  {
    String source = classInfo.getSourceFilename();
    
    CodeAttrInfo code =
      (CodeAttrInfo)methodInfo.getAttrs().get("Code");
    if (code == null)
      { System.err.println("Method has no code"); return null; }
    LineNumberAttrInfo lines = (LineNumberAttrInfo)code.getAttrs().get("LineNumberTable");
    if (lines == null)
      { System.err.println("Method has no line table"); return null; }

    // Find the nearest line table entry with a start_pc <= offset.
    // Entries are not guaranteed ascending order.
    int nearestStartPC = -1;
    int nearestLine = -1;
    int n = lines.length();
    for (int i = 0; i < n; i++)
    {
      int startPC = lines.getStartPC(i);
      // Keeps the largest start_pc not past offset, e.g. entries at 0, 8, 15 with offset 12 choose
      // the entry at 8.
      if ((startPC > nearestStartPC) && (startPC <= offset))
      {
	nearestStartPC = startPC;
	nearestLine = lines.getLineNumber(i);
      }
    }

    // A result of 0 or less means no entry covered the offset, so null is returned rather than an
    // UNKNOWN Location.
    if (nearestLine > 0)
      { return new Location(source, nearestLine); }
    else
      { return null; }
  }

  //--------------------------------------------------------------
  // Debugging
  //--------------------------------------------------------------

  /**
   * Example string: "Logon.java:71".
   */
  public String toString()
  {
    String result = this.sourceFilename + ":";
    if (this.lineNumber == UNKNOWN)
      { result += "?"; }
    else
      { result += lineNumber; }
    return result;
  }

  /**
   * equals is overridden without hashCode, so equal Locations may hash differently.
   */
  public boolean equals(Object obj)
  {
    if (!(obj instanceof Location)) { return false; }
    Location other = (Location)obj;
    if (this.lineNumber != other.lineNumber) { return false; }
    if (!this.sourceFilename.equals(other.sourceFilename)) { return false; }
    return true;
  }

  /**
   * Compares this object with the specified object for order.
   */
  public int compareTo(Object obj)
  {
    if (!(obj instanceof Location)) { throw new ClassCastException("Cannot compare"); }
    Location other = (Location) obj;
    // Line number is compared before filename, so locations from different files interleave by
    // line; an UNKNOWN (-1) line sorts first.
    if (this.lineNumber != other.lineNumber)
    {
      return this.lineNumber - other.lineNumber;
    }
    return this.sourceFilename.compareTo(other.sourceFilename);
  }
}
