package com.ibm.etools.sqlj.exec;

/**
 * ITextPrinter
 * <p>
 * Implementers of this interface "print" output.  Print does not necessarily have to 
 * send lines of text to the console, but more to implements what to do with lines
 * of text. 
 * </p>
 */
public interface ITextPrinter 
{
  /**
   * Prints a line of text.
   * @param text the line of text.
   */
  public void print(String text);
  
  /**
   * Prints an array of Strings.
   * @param texts an array of Strings.
   */
  public void print(String[] texts);
}
