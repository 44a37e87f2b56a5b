/*
 * Encodes bytes as Base64. Each 3-byte group becomes four characters from the alphabet, and a
 * trailing one or two bytes are padded with "=". Empty input yields an empty string.
 */
package com.ibm.etools.project.interchange;

class Base64Encoder
{
  private static final String mappings =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

  private static final String filler = "=";

  public static String encode(byte[] contents)
  {
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < contents.length; i += 3)
    {
      // Fires only when exactly 76 characters have been written. Output then grows to 78 and by 4
      // per group, so only one break is ever inserted.
      if (result.length() == 76)
      {
        result.append("\n\r");
      }
      result.append(mappings.charAt((contents[i] & 0xFC) >> 2));
      int c2 = (contents[i] & 0x03) << 4;
      // A single leftover byte 0xFF gives indices 63 and 48, that is "/w", then "==".
      if (i + 1 >= contents.length)
      {
        result.append(mappings.charAt(c2));
        result.append(filler);
        result.append(filler);
        break;
      }
      else
        c2 |= (contents[i + 1] & 0xF0) >> 4;
      result.append(mappings.charAt(c2));
      int c3 = (contents[i + 1] & 0x0F) << 2;
      if (i + 2 >= contents.length)
      {
        result.append(mappings.charAt(c3));
        result.append(filler);
        break;
      }
      else
        c3 |= (contents[i + 2] & 0xC0) >> 6;
      result.append(mappings.charAt(c3));
      result.append(mappings.charAt(contents[i + 2] & 0x3F));
    }
    return result.toString();
  }

}
