package com.ibm.etools.mft.pattern.capture.editor.utility;

/**
 *
 * Contains various utility functions.
 *
 */
public final class ValidationUtility
{
  /* Various required constants */
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ 
  /**
   * Highest 7-bit ASCII code point; identifier characters above it are rejected.
   */
  public static final int MAXIMUM_ASCII_IDENTIFIER = 127;

  /* Make the constructor private so that this class cannot be instantiated */
  private ValidationUtility()
  {

  }

  /**
   * Indicates whether the given value is valid for an enumeration value: the
   * string is non empty.
   * 
   * @param value
   * @return true if the identifier is valid
   */
  public static boolean isValidEnumerationValue(String value)
  {
    /* Must have non-zero length */
    if (value.length() == 0) return false;

    return true;
  }

  /**
   * Indicates whether the given identifier is a valid fully-qualified name.
   * 
   * @param value
   * @return true if the identifier is valid
   */
  public static boolean isValidFullyQualifiedIdentifier(String value)
  {
    /* Must have non-zero length */
    boolean valid = (value.length() > 0);

    /* Each element of the FQN must be a valid identifier */
    for (String s : value.split("\\."))
    {
      // split drops trailing empty strings, so "a.b." passes this loop; the dot check below covers
      // that case. Inner empty segments such as "a..b" fail here.
      if (!isValidIdentifier(s))
      {
        valid = false;
      }
    }

    /* Must not start or end in a dot */
    if (value.startsWith(".") || value.endsWith("."))
    {
      // Leading dots also produce an empty first segment, so this check mainly catches the
      // trailing case.
      valid = false;
    }
    // The loop keeps running after a failure; the result is the same, only the early exit is
    // skipped.
    return valid;
  }

  /**
   * Indicates whether the given identifier is a valid Java identifier.
   * 
   * @param value
   * @return true if the identifier is valid
   */
  public static boolean isValidIdentifier(String value)
  {
    /* Must have non-zero length */
    if (value.length() == 0) return false;

    /* Must not start with "_" */
    if (value.charAt(0) == '_') return false;

    /* First character must be a Java identifier start */
    if (!Character.isJavaIdentifierStart(value.charAt(0))) return false;

    /*
     * All remaining characters must be Java identifier parts
     * (Character.isJavaIdentifierPart includes underscores, but we want to
     * exclude those so we explicitly check for that as well)
     */
    for (int i = 1; i < value.length(); i++)
    {
      // Underscores are excluded anywhere, not only at the start, so "my_name" is rejected.
      if (!Character.isJavaIdentifierPart(value.charAt(i)) || value.charAt(i) == '_') return false;
    }

    /* All characters should be ASCII */
    for (int i = 0; i < value.length(); i++)
    {
      // Checked after the Java rules, so letters such as 'é' pass those but fail here.
      if (value.charAt(i) > MAXIMUM_ASCII_IDENTIFIER) return false;
    }

    return true;
  }

  /**
   * Indicates whether the given identifier is a valid string for use in a group
   * or parameter display name.
   * <ul>
   * <li>String must be non-empty</li>
   * <li>Display name cannot contain problematic characters
   * </ul>
   * 
   * @param string
   * @return true if the string is valid
   */
  public static boolean isValidGroupOrParameterDisplayName(String string)
  {
    /* All characters must be valid */
    for (char c : string.toCharArray())
    {
      // The character scan runs first; an empty string skips it and is rejected by the length
      // test.
      if (!isValidGroupOrParameterDisplayNameLetter(c))
      {
        return false;
      }
    }

    /* Must not be empty */
    return string.length() > 0;
  }

  /**
   * Indiciates whether the given character is allowed in group or parameter
   * display names.
   * 
   * @param c
   *          Character to be checked
   * @return true if the character is allowed.
   */
  public static boolean isValidGroupOrParameterDisplayNameLetter(char c)
  {
    // The pound sign is blocked along with markup, quote and path separator characters; every
    // other character, including control characters, is allowed.
    if (c == '?' || c == '<' || c == '\u00a3' || c == '>' || c == '&' || c == '\'' || c == '\"'
        || c == '\\' || c == '/')
    {
      return false;
    }
    return true;
  }
}
