package com.ibm.etools.logging.adapter.cei.events.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class CeiString {

  /**
   * Name of this class, used for tracing.
   */
  private static final String CLASS_NAME = CeiString.class.getName();

  /**
   * Reference to the Trace Logger. Used for debugging only.
   */
  private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

  /**
   * The CBE element name.
   */
  public static final String COMMON_BASE_EVENT = "CommonBaseEvent";
   
  /**
   * Constant defining begin of square bracket.
   */
  public static final String BEGIN_SQUARE_BRACKET = "[";
   
  /**
   * Constant defining end of square bracket.
   */
  public static final String END_SQUARE_BRACKET = "]";

  /**
   * Joins 2 XPath expressions together. Both expressions must be well formed
   * expressions in that both must start with CommonBaseEvent and be enclosed
   * in complete square brackets.
   *
   * e.g. joinXPath("CommonBaseEvent[some other stuff]",
   *                "CommonBaseEvent[some more other stuff]")
   * would return:
   * CommonBaseEvent[ (some other stuff) and (some more other stuff) ]
   *
   * @param xPath1 First XPath expression.
   * @param xPath2 Second XPath expression.
   * @return String XPath joining the 2 expressions.
   */
  public static String joinXPath(String xPath1,
                                 String xPath2) {
    // When only one side is null, the other expression is returned unchanged, without any of the
    // format checks below. When both are null, the result is null.
    String result = null;

    if( xPath1 == null && xPath2 == null) {
      result = null;
    } else if( xPath1 == null && xPath2 != null) {
      result = xPath2;
    } else if( xPath1 != null && xPath2 == null) {
      result = xPath1;
    } else {
      if( !(xPath1.startsWith( COMMON_BASE_EVENT ) &&
            xPath2.startsWith( COMMON_BASE_EVENT ) ) ) {
        throw new IllegalArgumentException(
          "Both XPath expressions must start with " 
          + COMMON_BASE_EVENT + ". XPath1 = " 
          + xPath1 
          + " XPath2 = " 
          + xPath2);
      } 
      // The prefix is removed and the rest trimmed, so whitespace between the prefix and the
      // bracket is accepted. For example, "CommonBaseEvent [a]" becomes "[a]".
      xPath1 = xPath1.substring((COMMON_BASE_EVENT).length()).trim();
      xPath2 = xPath2.substring((COMMON_BASE_EVENT).length()).trim();

      // Only the outermost first and last characters are checked. Brackets in between are not
      // matched, so "[a] or [b]" passes this test.
      if( !(xPath1.startsWith( BEGIN_SQUARE_BRACKET ) &&
            xPath1.endsWith( END_SQUARE_BRACKET ) &&
            xPath2.startsWith( BEGIN_SQUARE_BRACKET ) &&
            xPath2.endsWith( END_SQUARE_BRACKET ) ) ) {
        throw new IllegalArgumentException(
          "Both XPath expressions must be enclosed in square brackets. XPath1 = " 
          + xPath1
          + " XPath2 = "
          + xPath2);
      }

      // Stripping the outer brackets and trimming turns "[ a=1 ]" into "a=1", which is then
      // wrapped in parentheses so each side's operators bind on their own.
      xPath1 = xPath1.substring((BEGIN_SQUARE_BRACKET).length(),
                                xPath1.length() - (END_SQUARE_BRACKET).length()).trim();
      xPath2 = xPath2.substring((BEGIN_SQUARE_BRACKET).length(),
                                xPath2.length() - (END_SQUARE_BRACKET).length()).trim();

      result = new StringBuffer().append(COMMON_BASE_EVENT)
                                 .append(BEGIN_SQUARE_BRACKET)
                                 .append(" (")
                                 .append( xPath1 )
                                 .append(") and (")
                                 .append( xPath2 )
                                 .append(") ")
                                 .append(END_SQUARE_BRACKET).toString();
    }
    return result;
  }
  
  
  /**
   * Converts a string containing non-printable characters to an XML safe string.
   * The entity reference, &amp;#unicodevalue;, will replace the non-printable characters.
   * @param inputXml String The input xml with non-printable characters.
   * @return String The output string.
   * @throws IOException
   */
  public static String convertNonPrintableCharactersInXMLString(String inputXml) throws IOException {

    if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,
                           "convertNonPrintableCharactersInXMLString",
                           new Object[] { inputXml });
    }

    String result = null;

    // A null input is returned as null without being read.
    if(inputXml != null) {

      // The writer is sized to the input length only as a starting capacity, since each escaped
      // character grows the output.
      StringWriter out = new StringWriter(inputXml.length());
      StringReader in = new StringReader(inputXml);

      try {
        int achar = -1;
        // The reader returns UTF-16 code units. A character outside the basic plane therefore
        // comes out as two separate entity references, one for each surrogate.
        while((achar = in.read()) != -1) {
          // Characters above 126 and control characters other than whitespace are escaped
          if(achar > 126 || (achar < 32 && !Character.isWhitespace((char)achar))) {
            // Convert non-printable character to entity reference
            out.write("&#");
            // The decimal code is written. For example, char 233 becomes "&#233;" and char 7
            // becomes "&#7;", while tab and newline pass through unchanged.
            out.write(Integer.toString(achar));
            out.write(";");
          } else {
            out.write(achar);
          }
        }
        result = out.toString();
      } finally {
        if(out != null)
          out.close();
        if(in != null)
          in.close();
      }
    }

    if(trcLogger.isLoggable(Level.FINER)) {
      trcLogger.exiting(CLASS_NAME,
                 "convertNonPrintableCharactersInXMLString",
                 result);
    }

    return result;
  }
}
