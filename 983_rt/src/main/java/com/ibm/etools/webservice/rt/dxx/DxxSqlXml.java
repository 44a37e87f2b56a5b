/*
 * Converts SQL values and SQL identifiers into forms usable in XML. sqlDataValueToXml rewrites
 * timestamp strings into the XML date-time layout by fixed character positions, and it passes
 * every other SQL type through unchanged. sqlIdentifierToXmlName walks an identifier one character
 * at a time. It keeps the characters that isXMLIdentifierPart and isXMLIdentifierStart accept and
 * replaces the rest with _xHHHH_ hex escapes. The two predicate methods hold no state and are
 * public, so they can also be used on their own.
 */
package com.ibm.etools.webservice.rt.dxx;

import java.sql.Types;

public class DxxSqlXml {

  /**
   * Only Types.TIMESTAMP values are reshaped; for any other type the result is the input string
   * itself, including null.
   */
  public static String sqlDataValueToXml(String sqlValue, int sqlType)
    throws IllegalArgumentException {

    String xmlValue = null;

    // Characters 0 to 9 are kept, the separator at index 10 becomes 'T', and the separators at 13
    // and 16 become colons. Everything from index 17 on, such as fractional seconds, is kept. A
    // value of 17 characters or fewer throws, so a short string never reaches substring.
    if (sqlType == Types.TIMESTAMP)
      if (sqlValue.length() > 17)
        xmlValue = sqlValue.substring(0, 10) + 'T' + sqlValue.substring(11, 13) + ':' + sqlValue.substring(14, 16) + ':' + sqlValue.substring(17, sqlValue.length());
      else
        throw new IllegalArgumentException("Can't convert the value "+sqlValue+" to XML.");
    else
      xmlValue = sqlValue;

    return xmlValue;
  }

  /**
   * Produces the XML name for an SQL identifier. With fullyEscaped set, every colon is escaped and
   * a leading xml in any letter case is marked; otherwise only a leading colon is escaped. An
   * empty identifier yields an empty string.
   */
  public static String sqlIdentifierToXmlName(String sqlId, boolean fullyEscaped) {

    StringBuffer strBuf = new StringBuffer();
    int idLen = sqlId.length();

    for (int sqlIdPos = 0; sqlIdPos < idLen; sqlIdPos++) {

      char curChar = sqlId.charAt(sqlIdPos);

      if (curChar == ':') {
        if (sqlIdPos != 0 && !fullyEscaped) // the ":" characters is not escaped unless it is the first one
          strBuf = strBuf.append(curChar);
        else
          strBuf = strBuf.append("_x003A_");
      }
      else if (sqlIdPos < idLen - 1  && // the "_x" sequence needs to be escaped
               curChar == '_'        &&
               sqlId.charAt(sqlIdPos + 1) == 'x') {
        // The pair _x is replaced as a unit by _x005F_, and the extra increment makes the loop
        // resume after the x, so the x itself is not copied; for example a_xb becomes a_x005F_b.
        strBuf = strBuf.append("_x005F_");
        sqlIdPos++;
      }
      else if (fullyEscaped && sqlIdPos == 0 &&
               idLen >= 3 &&
               sqlId.substring(0, 3).equalsIgnoreCase("xml")) //the strings xml, XML, Xml, xMl, etc. need to be escaped
      {
        // Emits the marker followed by the three original letters. It then advances two more
        // positions so that, with the loop increment, scanning resumes at index 3; XmlData
        // therefore becomes _xFFFF_XmlData.
        strBuf = strBuf.append("_xFFFF_").
                 append(sqlId.substring(0, 3));
        sqlIdPos = sqlIdPos + 2;
      }
      else if (isXMLIdentifierPart(curChar) &&     //If the current character is a valid XML identifier part
        (sqlIdPos != 0 ||                          //and it's not the first character
                                                   //or it's the first character, but it's a valid start character
         isXMLIdentifierStart(curChar))) strBuf = strBuf.append(curChar);
      else {

        //escape characters which do not satisfy the above conditions

        strBuf = strBuf.append("_x");
        // Integer.toHexString gives lowercase digits without padding, so zeros are added until
        // there are four. A space (0x20) becomes _x0020_, and a leading digit 1 becomes _x0031_
        // because digits pass isXMLIdentifierPart but fail isXMLIdentifierStart.
        String hexString = Integer.toHexString((int) curChar);
        for (int i = 0; (i + hexString.length()) < 4; i++)
          strBuf = strBuf.append("0");
        strBuf = strBuf.append(hexString);
        strBuf = strBuf.append("_");
      }
    }

    return strBuf.toString();
  }

  /**
   * Accepts any character for which Character.isLetterOrDigit is true, the punctuation . - _ and
   * :, and each code point or range listed below; anything else returns false.
   */
  public static boolean isXMLIdentifierPart(char ch){

    if(!Character.isLetterOrDigit(ch) &&
       (ch != '.') &&
       (ch != '-') &&
       (ch != '_') &&
       (ch != ':') &&
       !((ch >= '\u0300') && (ch <= '\u0345')) &&
       !(ch == '\u0360') &&
       !(ch == '\u0361') &&
       !((ch >= '\u0483') && (ch <= '\u0486')) &&
       !((ch >= '\u0591') && (ch <= '\u05a1')) &&
       !((ch >= '\u05a3') && (ch <= '\u05b9')) &&
       !((ch >= '\u05bb') && (ch <= '\u05bd')) &&
       !(ch == '\u05bf') &&
       !(ch == '\u05c1') &&
       !(ch == '\u05c2') &&
       !(ch == '\u05c4') &&
       !((ch >= '\u064b') && (ch <= '\u0652')) &&
       !(ch == '\u0670') &&
       !((ch >= '\u06d6') && (ch <= '\u06dc')) &&
       !((ch >= '\u06dd') && (ch <= '\u06df')) &&
       !((ch >= '\u06e0') && (ch <= '\u06e4')) &&
       !(ch == '\u06e7') &&
       !(ch == '\u06e8') &&
       !((ch >= '\u06ea') && (ch <= '\u06ed')) &&
       !((ch >= '\u0901') && (ch <= '\u0903')) &&
       !(ch == '\u093c') &&
       !((ch >= '\u093e') && (ch <= '\u094d')) &&
       !((ch >= '\u0951') && (ch <= '\u0954')) &&
       !(ch == '\u0962') &&
       !(ch == '\u0963') &&
       !((ch >= '\u0981') && (ch <= '\u0983')) &&
       !(ch == '\u09bc') &&
       !(ch == '\u09be') &&
       !(ch == '\u09bf') &&
       !((ch >= '\u09c0') && (ch <= '\u09c4')) &&
       !(ch == '\u09c7') &&
       !(ch == '\u09c8') &&
       !((ch >= '\u09cb') && (ch <= '\u09cd')) &&
       !(ch == '\u09d7') &&
       !(ch == '\u09e2') &&
       !(ch == '\u09e3') &&
       !(ch == '\u0a02') &&
       !(ch == '\u0a3c') &&
       !(ch == '\u0a3e') &&
       !(ch == '\u0a3f') &&
       !((ch >= '\u0a40') && (ch <= '\u0a42')) &&
       !(ch >= '\u0a47' & ch <= '\u0a48') &&
       !((ch >= '\u0a4b') && (ch <= '\u0a4d')) &&
       !(ch >= '\u0a70' & ch <= '\u0a71') &&
       !((ch >= '\u0a81') && (ch <= '\u0a83')) &&
       !(ch == '\u0abc') &&
       !((ch >= '\u0abe') && (ch <= '\u0ac5')) &&
       !((ch >= '\u0ac7') && (ch <= '\u0ac9')) &&
       !((ch >= '\u0acb') && (ch <= '\u0acd')) &&
       !((ch >= '\u0b01') && (ch <= '\u0b03')) &&
       !(ch == '\u0b3c') &&
       !((ch >= '\u0b3e') && (ch <= '\u0b43')) &&
       !((ch >= '\u0b47') && (ch <= '\u0b48')) &&
       !((ch >= '\u0b4b') && (ch <= '\u0b4d')) &&
       !((ch >= '\u0b56') && (ch <= '\u0b57')) &&
       !((ch >= '\u0b82') && (ch <= '\u0b83')) &&
       !((ch >= '\u0bbe') && (ch <= '\u0bc2')) &&
       !((ch >= '\u0bc6') && (ch <= '\u0bc8')) &&
       !((ch >= '\u0bca') && (ch <= '\u0bcd')) &&
       !(ch == '\u0bd7') &&
       !((ch >= '\u0c01') && (ch <= '\u0c03')) &&
       !((ch >= '\u0c3e') && (ch <= '\u0c44')) &&
       !((ch >= '\u0c46') && (ch <= '\u0c48')) &&
       !((ch >= '\u0c4a') && (ch <= '\u0c4d')) &&
       !((ch >= '\u0c55') && (ch <= '\u0c56')) &&
       !((ch >= '\u0c82') && (ch <= '\u0c83')) &&
       !((ch >= '\u0cbe') && (ch <= '\u0cc4')) &&
       !((ch >= '\u0cc6') && (ch <= '\u0cc8')) &&
       !((ch >= '\u0cca') && (ch <= '\u0ccd')) &&
       !((ch >= '\u0cd5') && (ch <= '\u0cd6')) &&
       !((ch >= '\u0d02') && (ch <= '\u0d03')) &&
       !((ch >= '\u0d3e') && (ch <= '\u0d43')) &&
       !((ch >= '\u0d46') && (ch <= '\u0d48')) &&
       !((ch >= '\u0d4a') && (ch <= '\u0d4d')) &&
       !(ch == '\u0d57') &&
       !(ch == '\u0e31') &&
       !((ch >= '\u0e34') && (ch <= '\u0e3a')) &&
       !((ch >= '\u0e47') && (ch <= '\u0e4e')) &&
       !(ch == '\u0eb1') &&
       !((ch >= '\u0eb4') && (ch <= '\u0eb9')) &&
       !((ch >= '\u0ebb') && (ch <= '\u0ebc')) &&
       !((ch >= '\u0ec8') && (ch <= '\u0ecd')) &&
       !((ch >= '\u0f18') && (ch <= '\u0f19')) &&
       !((ch >= '\u0f35') && (ch <= '\u0f37')) &&
       !(ch == '\u0f39') &&
       !(ch == '\u0f3e') &&
       !(ch == '\u0f3f') &&
       !((ch >= '\u0f71') && (ch <= '\u0f84')) &&
       !((ch >= '\u0f86') && (ch <= '\u0f8b')) &&
       !((ch >= '\u0f90') && (ch <= '\u0f95')) &&
       !(ch == '\u0f97') &&
       !((ch >= '\u0f99') && (ch <= '\u0fad')) &&
       !((ch >= '\u0fb1') && (ch <= '\u0fb7')) &&
       !(ch == '\u0fb9') &&
       !((ch >= '\u20d0') && (ch <= '\u20dc')) &&
       !(ch == '\u20e1') &&
       !((ch >= '\u302a') && (ch <= '\u302f')) &&
       !(ch == '\u3099') &&
       !(ch == '\u309a') &&
       !(ch == '\u00b7') &&
       !(ch == '\u02d0') &&
       !(ch == '\u02d1') &&
       !(ch == '\u0387') &&
       !(ch == '\u0640') &&
       !(ch == '\u0e46') &&
       !(ch == '\u0ec6') &&
       !(ch == '\u3005') &&
       !(ch == '\u3031') &&
       !(ch == '\u3032') &&
       !(ch == '\u3033') &&
       !(ch == '\u3034') &&
       !(ch == '\u3035') &&
       !(ch == '\u309d') &&
       !(ch == '\u309e') &&
       !(ch == '\u30fc') &&
       !(ch == '\u30fd') &&
       !(ch == '\u30fe')){
           return false;
    }

    return true;
  }

  /**
   * Narrower than isXMLIdentifierPart: only letters, underscore and colon may begin a name, so
   * digits, '.' and '-' are escaped when they come first.
   */
  public static boolean isXMLIdentifierStart(char ch){

    if(!Character.isLetter(ch) &&
       (ch != '_') &&
       (ch != ':')){
           return false;
    }

    return true;
  }
}
