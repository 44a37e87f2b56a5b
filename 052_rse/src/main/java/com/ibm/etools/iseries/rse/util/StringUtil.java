package com.ibm.etools.iseries.rse.util;

import java.util.Collection;

/**
 * This class is a one-off set of common string utilities
 */
public class StringUtil
{
  /**
   * Joins together the elements of a collection, treating <code>null</code> elements as empty strings.
   * @param delimiter The delimiter used to separate the individual elements of a collection
   *                  (to build a single string).
   * @param strings The collection over which this method iterates.
   */
  public static String join(String delimiter, Collection<? extends String> strings)
  {
    // A null collection gives an empty string, and a null delimiter joins with nothing in between.
    if (strings == null)
    {
      return ""; //$NON-NLS-1$
    }
    if (delimiter == null)
    {
      delimiter = ""; //$NON-NLS-1$
    }

    boolean first = true;
    StringBuffer buf = new StringBuffer();
    for (String string: strings)
    {
      // The delimiter goes before every element but the first, so one element gives no delimiter
      // and ["a", null, "b"] with "," gives "a,,b".
      if (!first)
      {
        buf.append(delimiter);
      }
      else
      {
        first = false;
      }
      if (string == null)
      {
        string = ""; //$NON-NLS-1$
      }
      buf.append(string);
    }
    return buf.toString();
  }

  /**
   * This pads a string to the left with space characters.
   * @param toBePadded The string to be padded.  This may be <code>null</code> in which case it will be treated as an empty string.
   * @param widthIncrease The amount to increase the width of the string by adding spaces.
   */
  public static String prependBlanks(String toBePadded, int widthIncrease)
  {
    if (toBePadded == null)
    {
      toBePadded = ""; //$NON-NLS-1$
    }
    // The target width is the current length plus the increase, so "ab" with 3 becomes "   ab". A
    // negative increase below the length returns the string unchanged.
    return padLeft(toBePadded,widthIncrease+toBePadded.length());
  }

  /**
   * This pads a string to the right with space characters.
   * @param toBePadded The string to be padded.  This may be <code>null</code> in which case it will be treated as an empty string.
   * @param widthIncrease The amount to increase the width of the string by adding spaces on the right.
   */
  public static String appendBlanks(String toBePadded, int widthIncrease)
  {
    if (toBePadded == null)
    {
      toBePadded = ""; //$NON-NLS-1$
    }
    return padRight(toBePadded,widthIncrease+toBePadded.length());
  }

  /**
   * Pad the string on the left with space characters.
   * @param toBePadded The string to be padded.  This may be <code>null</code> in which case it will be treated as an empty string.
   * @param width The minimum desired length of the return string.
   */
  public static String padLeft(String toBePadded, int width)
  {
    if (toBePadded == null)
    {
      toBePadded = ""; //$NON-NLS-1$
    }
    // The width is put straight into the format pattern; 0 or less would be an invalid "%0s" or
    // negative width, so the string is returned as is.
    if (width < 1)
    {
      return toBePadded;
    }
    // The format only pads and never cuts, so "abcdef" with width 3 stays "abcdef".
    return String.format("%1$" + width + "s", toBePadded); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Pad the string on the right with space characters.
   * @param toBePadded The string to be padded.  This may be <code>null</code> in which case it will be treated as an empty string.
   * @param width The minimum desired length of the return string.
   */
  public static String padRight(String toBePadded, int width)
  {
    if (toBePadded == null)
    {
      toBePadded = ""; //$NON-NLS-1$
    }
    if (width < 1)
    {
      return toBePadded;
    }
    return String.format("%1$-" + width + "s", toBePadded); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * If the length of the given string is &gt; the given width then 
   * the right most (i.e. most significant) characters of the given string are returned.
   * Otherwise {@link StringUtil#padLeft(String, int) padLeft(toBePadded,width)} is returned.
   * @param toBePadded The string to be padded.  This may be <code>null</code> in which case it will be treated as an empty string.
   * @param width The minimum desired length of the return string.
   */
  public static String adjustOnLeft(String toBePadded, int width)
  {
    if (toBePadded == null)
    {
      toBePadded = ""; //$NON-NLS-1$
    }
    // Unlike padLeft, a width below 1 gives an empty string here, because these methods produce
    // exactly the width.
    if (width < 1)
    {
      return ""; //$NON-NLS-1$
    }
    if (toBePadded.length() > width)
    {
      // Keeps the last width characters: "ABCDEF" with width 4 gives "CDEF".
      return toBePadded.substring(toBePadded.length() - width);
    }
    return String.format("%1$" + width + "s", toBePadded); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * If the length of the given string is &gt; the given width then 
   * the left most characters of the given string are returned.
   * Otherwise {@link StringUtil#padLeft(String, int) padLeft(toBePadded,width)} is returned.
   * @param toBePadded The string to be padded.  This may be <code>null</code> in which case it will be treated as an empty string.
   * @param width The minimum desired length of the return string.
   */
  public static String adjustOnRight(String toBePadded, int width)
  {
    if (toBePadded == null)
    {
      toBePadded = ""; //$NON-NLS-1$
    }
    if (width < 1)
    {
      return ""; //$NON-NLS-1$
    }
    if (toBePadded.length() > width)
    {
      // Keeps the first width characters, "ABCDEF" with width 4 gives "ABCD", but a shorter string
      // is still padded on the left, e.g. "AB" gives "  AB".
      return toBePadded.substring(0,width);
    }
    return String.format("%1$" + width + "s", toBePadded); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
