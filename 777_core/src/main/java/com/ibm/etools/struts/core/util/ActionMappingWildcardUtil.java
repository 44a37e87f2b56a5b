package com.ibm.etools.struts.core.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;

/**
 * Parses an action mapping path that contains * and ** wildcards, builds a regex to match concrete
 * paths against it, and substitutes {n} tokens in attribute values with the captured text. On
 * projects below Struts 1.2 every method falls back to plain string behavior.
 */
public class ActionMappingWildcardUtil {

	/**
	 * Characters allowed in a mapping path besides ASCII letters and digits. A path containing
	 * anything else, including a backslash, gets no regex built.
	 */
	private static char[] valid_special_characters = { '$', '-', '_', '.', '+', '!', '*', '\'', '(', ')', ',', '/', ':', '@', '=' };

	/**
	 * Matches exactly one digit in braces, so {0} through {9} count as tokens and {10} does not.
	 */
	private static Pattern NUMBER_PATTERN = Pattern.compile("\\{\\d{1}\\}"); //$NON-NLS-1$

	// _token replaces the numbered wild card tokens and this constants sets the
	// allowed number of these tokens
	public static final int MAX_WILDCARD_NUMBER = 9;
	private static final int NOT_FOUND_INDEX = -1;

	// List of String Tokens that appear on the runtime path that isn't the concrete
	// value of a wildcard
	private ArrayList<String> actionConcreteValues = null;

	// Original mapping path to construct runtime path
	private String actionPath = null;

	// Wildcard tokens (* or **) found in the mapping path
	private ArrayList<String> actionPatternValues = null;

	// Number of wildcards in the mapping path
	private int numberWildcards = 0;

	// flag is set when the number of wildcards (_token fields) does not exceed the
	// maximum number allowed
	private boolean numberWildcardsValid = true;

	// Combination of Patterns from ActionPatternValues and ActionConcreteValues
	// joins
	private Pattern validActionPattern = null;

	private static final String DEFAULT_EXAMPLE_VALUE = ""; //$NON-NLS-1$

	private boolean strutsVersionSupportsWildcards = false;

	/**
	 * constructor - ActionMappingWildcardUtil
	 *
	 * @param project
	 * @param wildcardPath
	 */
	public ActionMappingWildcardUtil(IProject project, String wildcardPath) {
		// The lists have to exist before parsing, and parsing has to run before the pattern is
		// built, because the pattern is built from the parsed lists.
		super();
		actionConcreteValues = new ArrayList<String>();
		actionPatternValues = new ArrayList<String>();
		numberWildcardsValid = true;

		actionPath = wildcardPath;
		strutsVersionSupportsWildcards = StrutsProjectCoreUtil.isStruts1_2OrHigher(project);
		parseWildcardPath();
		buildActionPathPattern();

	}

	public static boolean attributeHasTokens(IProject project, String attributeValue) {
		// struts version meets minimum required for wildcard support, if UI needs can
		// move outside of if statement to work for pre 1.2 versions
		if (attributeValue == null || (StrutsProjectCoreUtil.isStruts1_2OrHigher(project) == false))
			return false;
		Matcher m = null;
		m = NUMBER_PATTERN.matcher(attributeValue);
		return m.find();
	}

	/*
	 * if wildcard values are valid and wildcards existing then return true
	 */
	public boolean actionHasWildcards() {
		if (strutsVersionSupportsWildcards == false) {
			return false;
		} else if (numberWildcards > 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean actionPathMatchesPattern(String concretePath) {
		// struts version meets minimum required for wildcard support, if UI needs can
		// move outside of if statement to work for pre 1.2 versions
		if (strutsVersionSupportsWildcards == true) {
			if (validActionPattern == null) {
				return false;
			}
			Matcher matcher = this.validActionPattern.matcher(concretePath);
			return matcher.matches();
		} else if (actionPath != null)
			// for non wildcard supporting versions of struts, straight equality will
			// determine equivalence
			if (actionPath.equals(concretePath))
				return true;
			else
				return false;
		else
			return false;
	}

	public boolean attributeHasTokens(String attributeValue) {
		// struts version meets minimum required for wildcard support, if UI needs can
		// move outside of if statement to work for pre 1.2 versions
		if (strutsVersionSupportsWildcards == true) {
			Matcher m = null;
			// Pattern to determine if value contains a numbered token: {0},{1} ... {9}
			if (attributeValue == null)
				return false;
			m = NUMBER_PATTERN.matcher(attributeValue);

			return m.find();

		}
		// for non wildcard supporting versions of struts, a value  
		// of '*' is allowed but not tokenized 
		else {
			return false;
		}
	}

	private boolean beginsWithSlash(String str) {
		if (isEmpty(str))
			return false;
		else
			return '/' == str.charAt(0);
	}

	private void buildActionPathPattern() {
		StringBuilder wildcardActionPathPattern = null;
		// struts version meets minimum required for wildcard support, if UI needs can
		// move outside of if statement to work for pre 1.2 versions
		if (strutsVersionSupportsWildcards == true) {
			if (actionPath == null)
				return;
			else if (isValidMappingPath(actionPath) == false)
				return;
			else {

				wildcardActionPathPattern = new StringBuilder(actionConcreteValues.get(0));
				String wildcard = null;
				String concrete = null;
				for (int i = 0; i < numberWildcards; i++) {
					wildcard = actionPatternValues.get(i);
					concrete = actionConcreteValues.get(i + 1);
					// check if (**) to match actions that include / and non / characters
					if (wildcard.equals("**")) { //$NON-NLS-1$
						// wildcardActionPathPattern will already have the concrete value of the action
						wildcardActionPathPattern.append("(.*").append(concrete).append(".*|.*)"); //$NON-NLS-1$ //$NON-NLS-2$
						// Everything after a ** is folded into the trailing alternation, so any
						// wildcards past the first ** add nothing to the pattern.
						break;
					} else if (wildcard.equals("*")) { //$NON-NLS-1$
						// A single * captures a run with no slash and stays within one path
						// segment. Concrete text is appended as raw regex, so a '.' in it matches
						// any character.
						wildcardActionPathPattern.append("([^/]*)").append(concrete); //$NON-NLS-1$
					}
				}
			}
			this.validActionPattern = Pattern.compile(wildcardActionPathPattern.toString());
		} else
			return;
	}

	/*
	 * Parses the String incomingActionlink against the behavior of the concrete
	 * attributeValue based on the pattern created from the wildcard path (validActionPattern)
	 */
	public String getConcreteAttributeValue(String attributeValue, String incomingActionLink) {
		if (strutsVersionSupportsWildcards == true) {
			if (validActionPattern == null)
				// check that a valid wildcard pattern has been established
				return null;

			// working attribute value string that has termed attributeValue purposed
			// with concrete values inserted as appropriate
			String concreteValue = ""; //$NON-NLS-1$
			if (isAttributeTokenUseValid(attributeValue) == false)
				// check to see that attribute value is layed out correctly
				return null;

			String cleanedUpIncomingActionLink = incomingActionLink;

			Matcher matcher = validActionPattern.matcher(cleanedUpIncomingActionLink);
			int subStringStartPosition = 0;
			int openBracketPosition = 0;
			int tokenNumber = 0;
			String tokenValue = null;
			int attributeLength = 0;

			/*
			 * if value of current match is not valid, skip building working match and return
			 * original match
			 */
			if ((matcher.find()) == false) {
				// If the link does not match, the attribute comes back unchanged with its {n}
				// tokens still in it, not null.
				return attributeValue;
			} else {

				attributeLength = attributeValue.length();
				/*
				 * Token format error checking occurs in IsAttributeTokenUseValid() as long as
				 * tokens are well formed the following loop will extract the concrete values for
				 * the token wildcards and put them into the primary attribute value
				 */
				// check to see if there are tokens in the attribute, if not then simply return
				// or if tokens are detected, replace values from regular expression matcher
				while ((openBracketPosition = attributeValue.indexOf('{', openBracketPosition)) != NOT_FOUND_INDEX) {
					concreteValue = concreteValue + attributeValue.substring(subStringStartPosition, openBracketPosition);

					// find _token number and replace with value
					// this check ensures that there are at least two characters following the
					// found bracket position
					if (openBracketPosition + 2 < attributeLength) {
						// Converts the digit after '{' to its number. Group 0 is the whole match,
						// so {0} inserts the entire matched link and {1} inserts the first
						// wildcard's text.
						tokenNumber = attributeValue.charAt(openBracketPosition + 1) - 48;
						// check to ensure that the token number reflects a valid wild card index
						if (tokenNumber <= matcher.groupCount()) {
							// A ** pattern has one more group than it has wildcards, so a token
							// can select a group that did not take part in the match. In that case
							// group returns null and the word "null" is added to the value.
							tokenValue = matcher.group(tokenNumber);
							concreteValue = concreteValue + tokenValue;
						}
						// skip over the '{' and '}'
						subStringStartPosition = openBracketPosition += 3;
					} else {
						break;
					}
				}
			}
			concreteValue = concreteValue + attributeValue.substring(subStringStartPosition);

			return concreteValue;
		} else
			return attributeValue;
	}

	/*
	 * Concatenates the concrete values with the index of each wildcard put in its
	 * place, for example an action path like: /foo/*-edit.do synthesizes to:
	 * /foo/0-edit.do
	 */
	public String getExampleRuntimePath() {
		if (strutsVersionSupportsWildcards == true) {
			StringBuilder builder = new StringBuilder();
			if (actionHasWildcards()) {
				for (int wildcardCount = 0; wildcardCount < numberWildcards; wildcardCount++) {
					builder.append(actionConcreteValues.get(wildcardCount)).append(DEFAULT_EXAMPLE_VALUE).append(wildcardCount);
				}

				builder.append(actionConcreteValues.get(numberWildcards));
			}
			return builder.toString();
		} else {
			return actionPath;
		}
	}

	/*
	 * Because the number of wildcards is dynamic based on the length of this path
	 * and the file name a getter is provided to communicate the number of wildcards
	 * present
	 */
	public int getNumberWildcards() {
		if (strutsVersionSupportsWildcards == true) {
			return numberWildcards;
		} else
			return 0;
	}

	public boolean isAttributeTokenUseValid(String attributeValue) {
		if (strutsVersionSupportsWildcards == true) {
			char targetChar = 0;
			int parsePosition = 0;
			int tokenNumber = 0;
			int tokenLength = 3;
			int attributeLength = 0;

			if (isNumberOfWildcardsValid() == false || attributeValue == null) {
				return false;
			} else {
				attributeLength = attributeValue.length();
				while ((parsePosition = attributeValue.indexOf('{', parsePosition)) != NOT_FOUND_INDEX) {
					// This check ensures that there are at least two more characters after the open
					// brace
					// to process, one for the token number and one for the closing brace '}'
					if (parsePosition + tokenLength - 1 < attributeLength) {

						// Note the String is not .trim() but here we are converting from a Character to
						// an
						// Integer, this is why we subtract 48. (ascii value for the number that is
						// represented by the character (char) - the ascii value for the character
						// '0'--representing the number zero--
						// will result in the number that the first character represents)
						tokenNumber = (int) (attributeValue.charAt(parsePosition + 1)) - 48;
					} else {
						return false;
					}
					// Make sure that the token ends with an enclosing brace
					targetChar = attributeValue.charAt(parsePosition + 2);
					// Only the upper bound is checked, so a character below '0' after '{' gives a
					// negative number and still passes. {n} may be as large as numberWildcards.
					if (targetChar == '}' && tokenNumber <= numberWildcards) {
						parsePosition += tokenLength;
					} else {
						return false;
					}
				}
			}
			return true;
		} else {
			return true;
		}
	}

	private boolean isEmpty(String s) {
		if (s == null || s.length() < 1)
			return true;
		else
			return false;
	}

	/*
	 * Returns a boolean flag that tells if the path stays within the maximum
	 * number of wildcards allowed
	 */
	public boolean isNumberOfWildcardsValid() {

		if (strutsVersionSupportsWildcards == true)
			return numberWildcardsValid;
		else
			return true;
	}

	private boolean isValidMappingPath(String str) {
		if (str == null)
			return false;
		else if (beginsWithSlash(str) == false)
			return false;
		else
			return isValidSpecialAlphaNumericString(str.toCharArray(), valid_special_characters);
	}

	/**
	 * Only ASCII letters and digits are accepted, so any non-ASCII character makes the path
	 * invalid.
	 */
	private boolean isValidSpecialAlphaNumericString(char[] str, char[] valid_special_chars) {
		char currrentChar;

		if (str == null)
			return false;
		for (int i = 0; i < str.length; i++) {
			currrentChar = str[i];

			if ((currrentChar >= 'A' && currrentChar <= 'Z') || (currrentChar >= 'a' && currrentChar <= 'z') || (currrentChar >= '0' && currrentChar <= '9')) {
				continue;
			} else {
				boolean equalSpecial = false;
				for (char special : valid_special_chars) {
					if (special == str[i]) {
						equalSpecial = true;
						break;
					}
				}
				if (!equalSpecial) {
					return false;
				}
			}
		}
		return true;
	}

	/*
	 * parse the wildcard value path for the presence of wildcards and establish a
	 * collection of concrete values for the wildcard portions of the path also
	 * track the _token replacemnts and replace with numbers: 0..9 if there are more
	 * than '9' wildcards or ** establish a bool flag to indicate that the wild card
	 * path in not valid and should be removed from the mapping
	 */
	private void parseWildcardPath() {

		// struts version meets minimum required for wildcard support, if UI needs can
		// move outside of if statement to work for pre 1.2 versions
		int startConcrete = 0;
		int startPattern = 0;
		int lengthPattern = 0;
		if (actionPath == null) {
			return;
		} else if (strutsVersionSupportsWildcards == true) {
			int lengthWildcardPath = actionPath.length();

			for (;;) {

				int tempStarIndex = actionPath.indexOf('*', startPattern);
				int tempBackslashIndex = actionPath.indexOf('\\', startPattern);

				// Handle Case for a backslash and increment start to get past it
				if (tempBackslashIndex < tempStarIndex && tempBackslashIndex != -1) {
					// To get past the backslash
					startPattern = tempBackslashIndex + 2;
					lengthPattern = 0;
					continue;
				} else {
					startPattern = tempStarIndex;
				}

				// Handle no wildcards
				if (startPattern == -1) {
					actionConcreteValues.add(numberWildcards, actionPath.substring(startConcrete));
					// A path with more than MAX_WILDCARD_NUMBER (9) wildcards is flagged invalid,
					// which makes every token check fail, but the pattern is still built.
					if ((numberWildcards) > MAX_WILDCARD_NUMBER) {
						numberWildcardsValid = false;
					} else {
						numberWildcardsValid = true;
					}
					break;
				}
				// Handle a wildcard after a wildcard and where length of pattern is increment to
				// extract
				// all of the pattern value

				// Handle Double wildcards
				// Since going backwards isn't allowed, case of "<**>*" needs to be handled
				if (startPattern == lengthWildcardPath - 1) {
					lengthPattern = 1;
				} else if (actionPath.charAt(startPattern + 1) == '*') {
					// Three stars in a row, ***, parse as ** followed by *.
					lengthPattern = 2;
				} else {
					lengthPattern = 1;
				}

				// Concrete Strings
				actionConcreteValues.add(numberWildcards, actionPath.substring(startConcrete, startPattern));

				// Extract which wildcard value is being used (* or **) and place it in the pattern strings
				// if startPattern is equal to the lengthWildcardPath at end of path
				if (startPattern + lengthPattern >= lengthWildcardPath) {
					actionPatternValues.add(numberWildcards, actionPath.substring(startPattern));
				} else {
					actionPatternValues.add(numberWildcards, actionPath.substring(startPattern, startPattern + lengthPattern));
				}
				numberWildcards++;

				// These updates have to go after the actionConcreteValues.add(i,
				// actionPath.substring()) from above as it has be from the array index of the
				// new value and not the array index + 1
				startConcrete = startPattern + lengthPattern;
				startPattern = startConcrete;
				lengthPattern = 0;
			}
		} else {
			numberWildcards = 0;
			actionConcreteValues.add(numberWildcards, actionPath);
			numberWildcardsValid = true;
			return;
		}
	}

	/**
	 * Debug dump to standard output. It rebuilds the original path by interleaving the concrete
	 * and pattern lists.
	 */
	protected void printWildcardPathInformation() {
		System.out.println("Concrete Values: "); //$NON-NLS-1$
		for (int i = 0; i <= numberWildcards; i++) {
			System.out.println("concrete value[" + i + "]=" + actionConcreteValues.get(i)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		System.out.println();
		System.out.println("Pattern Values: "); //$NON-NLS-1$
		for (int i = 0; i < numberWildcards; i++) {
			System.out.println("pattern value[" + i + "]=" + actionPatternValues.get(i)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		System.out.println();
		System.out.println("Original URI: "); //$NON-NLS-1$
		for (int i = 0; i < numberWildcards; i++) {
			System.out.print(actionConcreteValues.get(i));
			System.out.print(actionPatternValues.get(i));
		}
		System.out.println(actionConcreteValues.get(numberWildcards));
		System.out.println("Wildcard URI isValid: " + this.isNumberOfWildcardsValid() + " with " + numberWildcards + " wildcards."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

}
