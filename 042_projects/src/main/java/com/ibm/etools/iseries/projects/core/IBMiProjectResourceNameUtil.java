package com.ibm.etools.iseries.projects.core;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts file names to and from a form where each escapable character becomes '#' plus three
 * decimal digits of its char code.
 */
public class IBMiProjectResourceNameUtil {
  public static String copyright = "\u00a9 Copyright IBM Corp 2008, 2010.";

  // -----------------------
  // Private and Static Members
  // -----------------------
  
  private static char [] escapableCharacters = {
    '\\',
    '/',
    ':',
    '"',
    '<',
    '>',
    '|',
    '%',
    '#',
    '\u00a5',
    '\u00a2',
    '\u00a6',
    '\u00ac'
  };
  
  /**
   * Only the first four of these statics are read; escapeSequenceLength must match the three
   * digits built in the static block.
   */
  private static Character escapeTrigger = '#';
  
  private static Pattern escapePattern = Pattern.compile("#\\d\\d\\d"); //$NON-NLS-1$
  
  private static int escapeSequenceLength = 4; // # and 3 digits
  
  private static HashMap<Character, String> escapeMap = new HashMap<Character, String>();
  
  private static HashMap<String, Character> unescapeMap = new HashMap<String, Character>();
  
  static {
    // Codes are left-padded to three digits, for example '/' (47) becomes "#047"; every listed
    // character is below 1000, so nothing is cut.
    for (int i=0; i<escapableCharacters.length; i++) {
      Character c = escapableCharacters[i];
      String s = "000".concat(Integer.toString(c.charValue()));
      s = "#"+s.substring(s.length()-3);

      escapeMap.put(c, s);
      unescapeMap.put(s, c);
    }
  }
  
  /**
   * Returns the four-character sequence at i only if it decodes to an escapable character,
   * otherwise the empty string; "#999" is not a sequence.
   */
  private static String getEscapeSequenceAt (int i, String name) {
    String result = "";
    
    Character c = name.charAt(i);
    int n = name.length();
    
    // Could start with #, see if it is not already escaped
    if (c.equals(escapeTrigger) && ((i + escapeSequenceLength) <= n)) {
      String lookAhead = name.substring(i, i + escapeSequenceLength);
      Character d = unescapeMap.get(lookAhead);
      if (d != null) {
        result = lookAhead;
      }
    }
    return result;
  }
  /**
   * Returns whether or not a file name is escaped
   *
   * @param name - the name to be checked for escaping
   * 
   * @return true if the file name contains at least one valid escape sequence
   */
  public static boolean isEscaped(String name) {
    boolean found = false;
    
    Matcher m = escapePattern.matcher(name);
    // Stops at the first match that decodes; patterns such as "#123" that map to no character do
    // not count.
    while (m.find() && ! found) {
      String s = m.group();
      Character c = unescapeMap.get(s); 
      found = c != null;
    }
    
    return found;
  }
  
  /**
   * Returns whether or not a file name needs to be escaped
   *
   * @param name - the name to be checked for escaping
   * 
   * @return true if the file name contains any escapable characters outside of valid escape sequences
   */
  public static boolean isUnescaped(String name) {
    int n = name.length();
    boolean found = false;
    
    // Skipping over whole valid sequences keeps an existing "#035" from being escaped a second
    // time.
    for (int i = 0; i < n && ! found; i++) {
      String escapeSequence = getEscapeSequenceAt(i, name);
      if (escapeSequence.length() == 0) {
        Character c = name.charAt(i);
        String s = escapeMap.get(c);
        found = s != null;
      } else {
        i += escapeSequence.length() - 1;
      }
    }
    
    return found;
  }
  
  /**
   * Returns the file name escaped (if needed), where any
   * escapable character in the name is converted to an escape sequence
   *
   * @param name - the name to be escaped
   * 
   * @return the name containing no escapable characters
   */
  public static String escapeFileName(String name) {
    // Returns the same instance when nothing needs escaping; existing sequences are copied
    // unchanged, so escaping twice gives the same result.
    String result = name;
    
    //
    // If file name is already escaped or does not need escaping
    // then don't bother to escape
    //
    if (isUnescaped(name)) {
  
      // Escaping at most quadruples a character, so the capacity is a first guess and the builder
      // grows as needed.
      StringBuilder buffer = new  StringBuilder(2*name.length());
      int n = name.length();
      
      //
      // Loop through each character in the name
      //
      for (int i = 0; i < n; i++) {
        
        //
        // See if we have an escape sequence
        //
        String escapeSequence = getEscapeSequenceAt(i, name);
        
        if (escapeSequence.length() == 0) {
          Character c = name.charAt(i);
  
          //
          // If character is not valid for a name, then replace with escape sequence
          //
          String s = escapeMap.get(c);
          if (s == null){
            buffer.append(c);
          } else {
            buffer.append(s);
          }
        } else {
          buffer.append(escapeSequence);
          i += escapeSequence.length()-1;
        }
      }
      
      result = buffer.toString();
      
    }
    
    return result;
  }
  
  /**
   * Returns the file name unEscaped (if needed), where any
   * escape sequence in the name is converted to the represented character
   *
   * @param name - the name to be unescaped
   * 
   * @return the name containing no escape sequences
   */
  public static String unEscapeFileName(String name) {
    String result = name;
    
    // Decodes every valid sequence; unknown "#ddd" matches are kept as written.
    if (isEscaped(name)) {
  
      StringBuilder buffer = new StringBuilder(name.length());
  
      // 
      // Match the pattern
      //
      Matcher m = escapePattern.matcher(name);
      int pStart = 0;
      int pEnd = 0;
      while (m.find()) {
        pEnd = m.start();
        buffer.append(name.substring(pStart, pEnd));
        String s = m.group();
        Character c = unescapeMap.get(s);
        if (c != null) {
          buffer.append(c);
        } else {
          buffer.append(s);
        }
        pStart = m.end();
      }
      
      // Append any remaining characters on the end
      pEnd = name.length();
      if (pEnd != pStart) {
        buffer.append(name.substring(pStart, pEnd));
      }
      
      result =  buffer.toString();
    }
    
    return result;
  }
}
