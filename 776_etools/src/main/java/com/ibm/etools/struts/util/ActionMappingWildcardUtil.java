package com.ibm.etools.struts.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Description: utility class for wildcards in a actions path </p>
 * <p> concrete value (CV) are defined as a literal character string that has no * (star) in it.
 *     for example: a string of "/abc" has a concrete value of "/abc".</p>
 * <p>pattern value (PV) are defined as a * or ** wildcard in the path.
 *    for example a string of "/abc/**" has the concrete values "/abc/" and "" and
 *    the single pattern value "**".</p>
 * <p>wildcard tokens (WT) are used in the action attributes to define values that changes based
 *    on the values that are dynamically replaced into the *'s in the path.  These are defined
 *    as a string of the format of {n} where n stands for a digit between 0 and 9.  For
 *    example for the string {3} you have a wildcard token of 3.</p>
 * <p>Mixed values for a path in the set: CV1, PV1, CV2, PV2,...,PVn, CVn+1 </p>
 */
public class ActionMappingWildcardUtil
{
  // Allowed special characters
  private static char[] valid_special_characters =
    {'$', '-', '_', '.', '+', '!', '*', '\'', '(', ')', ',', '/', ':', '@', '='};

  /**
   * Maximum number of wildcard tokens that an action path may contain.
   */
  public static final int MAX_WILDCARD_NUMBER = 9;

  /**
   * Value that indexOf returns when the character is absent.
   */
  private static final int NOT_FOUND_INDEX = -1;

  /**
   * This list contains the computed concrete values (CV) of the action path.
   */
  private java.util.ArrayList actionConcreteValues =  null;

  /**
   * This stores the path of the action, which may contain wildcards.
   */
  private java.lang.String actionPath = null;

  /**
   * This list contains the computed pattern values (PV) of the action path.
   */
  private java.util.ArrayList actionPatternValues = null;

  /**
   * This is the number of * (pattern values) in a path.
   * The validity is determined by the outcome of the isNumberOfWildcardsValid
   * method.
   */
  private int numberWildcards = 0;

  /**
   * This indicates whether or not the number of wildcards for an attribute
   * is valid.  In this case, valid means there are not more than 9 wildcards.
   */
  private boolean numberWildcardsValid = true;

  /**
   * Used to determine if the action path for runtime is proper.  The wildcard
   * characters are determined from the wildcard_path.
   */
  private Pattern validActionPattern = null;

  /**
   * Filler put between each concrete value and its wildcard index in the example path; because it
   * is empty, each star becomes just its index.
   */
  private static final String DEFAULT_EXAMPLE_VALUE = "";

  /**
   * Parses the given wildcard action path and builds the pattern used to match
   * runtime paths against it.
   *
   * @param wildcardPath java.lang.String
   */
  public ActionMappingWildcardUtil(String wildcardPath)
  {
    actionConcreteValues = new java.util.ArrayList();
    actionPatternValues = new java.util.ArrayList();
    numberWildcardsValid = true;

    actionPath = wildcardPath;
    // Parsing has to come first, since building the pattern reads the concrete and pattern value
    // lists it fills.
    parseWildcardPath();
    validActionPattern = constructActionPathPattern();
  }

  /**
   * This returns true if the stored action path has one or more wildcard patterns in it.
   * Specifically, a wildcard pattern is defined as the character * (star).
   */
  public boolean actionHasWildcards()
  {
    if (numberWildcards > 0)
      return true;

    return false;
  }

  /**
   * This returns a path that can be used as a runtime (incoming) path to
   * this mapping.  Each * (star) is replaced, in order, by its index.
   * Returns an empty string if the path has no wildcards.
   */
  public String getExampleRuntimePath()
  {
    StringBuffer builder = new StringBuffer();

    if (actionHasWildcards())
    {
      for (int i = 0; i < numberWildcards; i++)
      {
        builder.append(actionConcreteValues.get(i));
        builder.append(DEFAULT_EXAMPLE_VALUE);
        builder.append(i);
      }

      // There is always one more concrete value than wildcards, and this adds the trailing one.
      builder.append(actionConcreteValues.get(numberWildcards));
    }

    return builder.toString();
  }

  /**
   * Returns true if the path matches the given pattern generated from the
   * original action mapping path.
   */
  public boolean actionPathMatchesPattern(String concretePath)
  {
    // No pattern
    if (validActionPattern == null)
    {
      return false;
    }

    // Create matcher for the pattern 
    Matcher matcher = validActionPattern.matcher(concretePath);

    // Return matching result
    return matcher.matches();
  }

  public boolean attributeHasTokens(String attributeValue)
  {
    if (attributeValue == null)
      return false;

    int parsePosition = 0;
    int attributeLength = attributeValue.length();

    // looking for wildcard tokens in the value
    parsePosition = attributeValue.indexOf('{', parsePosition);
    if (parsePosition == NOT_FOUND_INDEX)
      return false;

    // check to see if the parsePosition is near to the end and see if legit.
    //  The token has the format {n} where n is a single digit between 0 and 9
    if (parsePosition + 2 < attributeLength)
    {
      // Only checks that some '}' appears after the first '{', not that the token is well formed;
      // "{ab}" also counts.
      if (attributeValue.indexOf('}') > parsePosition)
        return true;
    }

    return false;
  }

  /**
   * This returns a pattern that is compared against URI's using the java.util.regex.Pattern
   * and java.util.regex.Matcher classes.
   */
  private Pattern constructActionPathPattern()
  {
    Pattern result = null;
    if (actionPath == null)
      return result;

    // A path that does not begin with '/' or holds a character outside the allowed set gets no
    // pattern, so nothing matches it.
    if (!isValidMappingPath(actionPath))
      return result;

    // Concrete values go into the regex unquoted, so characters such as '.', '+', '$' or '(' in
    // the path act as regex syntax.
    String patternString = (String) actionConcreteValues.get(0);
    String patternValue;
    String concreteValue;
    for (int i = 0; i < numberWildcards; i++)
    {
      // First deal with hierarchical wildcards like '**'
      patternValue = (String) actionPatternValues.get(i);
      concreteValue = (String) actionConcreteValues.get(i + 1);

      if (patternValue.equals("**"))
      {
        // In this case the concrete value and any following wildcards are ignored
        patternString = patternString + "(.*)";
        // A "**" matches the rest of the path, slashes included, so later concrete and pattern
        // values are left out of the pattern.
        break;
      }
      // Then take care of single wildcards like "*"
      else if  (patternValue.equals("*"))
      {
        // A single "*" matches one path segment, any run of characters without '/'.
        patternString = patternString + "([^/]*)" + concreteValue;
      }
    }

    // compile pattern string
    result = Pattern.compile(patternString);
    return result;
  }

  /**
   * This method will return a concrete attribute value that replaces
   * the wildcard tokens in the attribute value with values parsed from the
   * incoming action link.
   *
   * @return java.lang.String
   * @param attributeValue java.lang.String
   * @param incomingActionLink - the runtime path that is matched against the action path
   */
  public String getConcreteAttributeValue(String attributeValue, String incomingActionLink)
  {
    // Check for valid pattern
    if (validActionPattern == null)
      return null;

    // Start new attribute value string
    String concreteValue = "";

    // Check for valid attribute pattern
    if (!isAttributeTokenUseValid(attributeValue))
      return null;

    // From here on out we are sure that the pattern can be used
    // for the incoming path 
    String cleanedUpIncomingActionLink = incomingActionLink;

    // Create pattern matcher for the data
    Matcher matcher = validActionPattern.matcher(cleanedUpIncomingActionLink);

    int subStringStartPosition = 0;
    int openBracketPosition = 0;

    // Start matching
    if (matcher.find())
    {
      int attributeLength = attributeValue.length();

      // Find out macros/tokens in the attributes and insert accordingly
      while (true)
      {
        // Find next open (starting) bracket
        openBracketPosition = attributeValue.indexOf('{', openBracketPosition);

        // If not found, the remaining string is appended after the loop
        if (openBracketPosition == NOT_FOUND_INDEX)
        {
          break;
        }

        // Append the text before the token
        concreteValue = concreteValue + attributeValue.substring(subStringStartPosition, openBracketPosition);

        // Stop if there is no room for a token after the open bracket
        if (openBracketPosition + 2 >= attributeLength)
        {
          break;
        }

        // Extract WT information
        int tokenNumber = attributeValue.charAt(openBracketPosition + 1) - '0';

        // Check to see if the token number from the attribute is too large
        if (tokenNumber <= matcher.groupCount())
        {
          String tokenValue = matcher.group(tokenNumber);

          concreteValue = concreteValue + tokenValue;
        } // "else" drop this block, operating on non-existing token references

        // Adjust search position for next search
        // => Move past the assumed end of the token ("{1}")
        openBracketPosition = openBracketPosition + 3;

        // Substitute substring start value to keep for next loop
        subStringStartPosition = openBracketPosition;
      }
    } // "else" nothing to substitute

    // Append the rest of the attribute value
    concreteValue = concreteValue + attributeValue.substring(subStringStartPosition);

    return concreteValue;
  }


  /**
   * This method will return the number of wildcards (stars) in the original action path.
   */
  public int getNumberWildcards()
  {
    return numberWildcards;
  }

  /**
   * Returns true if the given attribute value is defined with a valid
   * WT format (ie a number token between 0-9 and enclosed in curly braces
   * immediately after each other) and no token number is greater
   * than the number of PVs in the action path.
   * 
   * <br> valid - attribute value is {4} and the number of wildcards is 4 so the WT number is less than or equal to the number of wildcards 
   * <br> valid - attribute value is {0} and the number of wildcards is 1 so the WT number is less than or equal to the number of wildcards 
   * <br> invalid - attribute value is {4} and the number of wildcards is 3 so the WT number is greater than the number of wildcards 
   * <br> invalid - attribute value is {1{2}} because the WT's are nested and that is an invalid WT 
   * 
   * @param attributeValue Attribute value that may contain WT
   */
  public boolean isAttributeTokenUseValid(String attributeValue)
  {
    if (!isNumberOfWildcardsValid() || (attributeValue == null))
      return false;

    int parsePosition = 0;
    int attributeLength = attributeValue.length();

    // looking for wildcard tokens in the value
    while (true)
    {
      // Find next open bracket
      parsePosition = attributeValue.indexOf('{', parsePosition);

      // If not found this the end of the analysis
      if (parsePosition == NOT_FOUND_INDEX)
        return true;

      // If the string start position is at the end of the string
      // or the next token information does not exist we have
      // an invalid token already
      if (!(parsePosition + 2 < attributeLength))
        return false;

      // Get the token number
      int tokenNumber = attributeValue.charAt(parsePosition + 1) - '0';

      // WT should be smaller than or equal to the maximum value
      // Next character should be the closing curly brace
      if ((tokenNumber <= numberWildcards) && (attributeValue.charAt(parsePosition + 2) == '}'))
      {
        // Assume the WT itself starts at the open curly brace and continues
        parsePosition += 3;
      }
      else
      {
        // This WT does not conform to the proper use
        // so return false
        break;
      }
    }

    return false;
  }

  /**
   *
   * @return boolean - true if the action path has no more than MAX_WILDCARD_NUMBER wildcards
   */
  public boolean isNumberOfWildcardsValid()
  {
    return numberWildcardsValid;
  }

  /**
   * Parse the wildcardPath String and store the CVs and PVs accordingly
   */
  private void parseWildcardPath()
  {
    int startConcrete = 0;
    int startPattern = 0;
    int lengthPattern = 0;
    if (actionPath == null)
      return;

    int lengthWildcardPath = actionPath.length();

    while (true)
    {
      // search for a star
      int tempStarIndex = actionPath.indexOf('*', startPattern);
      
      // search for a backslash - the character after it is skipped by the search for * (star)
      int tempBackslashIndex = actionPath.indexOf('\\', startPattern);
      // An escaped character before the next star is skipped, so a "\*" is not treated as a
      // wildcard.
      if ((tempBackslashIndex < tempStarIndex) && (tempBackslashIndex != NOT_FOUND_INDEX))
      {
        // Skips the backslash and the character after it, then searches again from there.
        startPattern = tempBackslashIndex + 2;   // look for potential * (star) again
        lengthPattern = 0;
      }
      else
      {
        startPattern = tempStarIndex;   // this is where a wildcard char appears in the path
        if (startPattern == NOT_FOUND_INDEX)
        {
          // number of wildcards has been incremented once on the last iteration
          actionConcreteValues.add(numberWildcards, actionPath.substring(startConcrete));
          // Counts above MAX_WILDCARD_NUMBER are still parsed but flagged, because tokens can only
          // hold one digit.
          numberWildcardsValid = (numberWildcards <= MAX_WILDCARD_NUMBER);
          return;
        }
        else if (startPattern == lengthWildcardPath - 1)
          lengthPattern = 1;
        else if (actionPath.charAt(startPattern + 1) == '*')
          lengthPattern = 2;
        else
          lengthPattern = 1;

        actionConcreteValues.add(numberWildcards, actionPath.substring(startConcrete, startPattern));
        if (startPattern + lengthPattern >= lengthWildcardPath)
          actionPatternValues.add(numberWildcards, actionPath.substring(startPattern));
        else
          actionPatternValues.add(numberWildcards, actionPath.substring(startPattern, startPattern + lengthPattern));

        numberWildcards++;
        // Scanning resumes after the wildcard, so a third star in "***" starts a new pattern
        // value.
        startConcrete = startPattern + lengthPattern;
        startPattern = startConcrete;
        lengthPattern = 0;
      }
    }
  }

  protected void printWildcardPathInformation()
  {
    System.out.println("Concrete Values: ");
    // Prints numberWildcards + 1 concrete values, matching the invariant set up by
    // parseWildcardPath.
    for (int i = 0; i <= numberWildcards; i++)
    {
      System.out.println("concrete value[" + i + "]=" + actionConcreteValues.get(i));
    }
    System.out.println();
    System.out.println("Pattern Values: ");
    for (int i = 0; i < numberWildcards; i++)
    {
      System.out.println("pattern value[" + i + "]=" + actionPatternValues.get(i));
    }
    System.out.println();

    System.out.println("Original URI: ");
    for (int i = 0; i < numberWildcards; i++)
    {
      System.out.print(actionConcreteValues.get(i));
      System.out.print(actionPatternValues.get(i));
    }
    System.out.println(actionConcreteValues.get(numberWildcards));
    System.out.println("Wildcard URI isValid: " + isNumberOfWildcardsValid() + " with " + numberWildcards + " wildcards.");
  }

  private boolean isValidMappingPath(String path)
  {
    if (path == null)
    {
      return false;
    }
    // Must begin with a slash and every character must be uppercase, lowercase, a digit or an allowed special character
    if (beginsWithSlash(path) && isValidSpecialAlphaNumericString(path.toCharArray(), valid_special_characters))
    {
      return true;
    }
    return false;
  }

  private boolean beginsWithSlash(String path)
  {
    if (isEmpty(path))
    {
      return false;
    }
    return ('/' == path.charAt(0));
  }

  private boolean isEmpty(String value)
  {
    return (value == null || value.length() < 1);
  }

  private boolean isValidSpecialAlphaNumericString(char[] chars, char[] valid_special_chars)
  {
    if (chars == null)
    {
      return false;
    }

    for (int i = 0; i < chars.length; i++)
    {
      // Characters other than 'A' to 'Z', 'a' to 'z' and '0' to '9' must be a defined special character
      if (!(((chars[i] >= 'A') && (chars[i] <= 'Z')) || ((chars[i] >= 'a') && (chars[i] <= 'z')) || ((chars[i] >= '0') && (chars[i] <= '9'))))
      {
        boolean equalSpecial = false;
        for (int j = 0; j < valid_special_chars.length; j++)
        {
          // It is a special character so trap the flag and break from this for loop
          if (valid_special_chars[j] == chars[i])
          {
            equalSpecial = true;
            break;
          }
        }
        // If EqualSpecial is false, return false,
        // since the character is not appearing in array
        if (equalSpecial == false)
        {
          return false;
        }
      }
    }
    return true;
  }
}
