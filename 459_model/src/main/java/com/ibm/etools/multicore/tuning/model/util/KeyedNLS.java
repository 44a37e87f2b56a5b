package com.ibm.etools.multicore.tuning.model.util;

import com.ibm.etools.multicore.tuning.model.Activator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.osgi.util.NLS;

/**
 * This class extends the NLS class so that it can be used to load a repository
 * of 'keyed' messages. A 'keyed message' is a single message that incorporates
 * some or all of four variants: brief, detail, brief-plural, or detail-plural.
 * Each variant is retrieved using the key name decorated with the configured
 * suffixes: the brief suffix, the detail suffix, the plural string followed by
 * the brief suffix, or the plural string followed by the detail suffix. Also
 * note that messages can define parameters that are substituted into the brief
 * and detail strings. To take advantage of this ability, the message key must
 * be followed by params in curly braces: "{params}". The parameters are stored
 * along with the key, and can be extracted and separately bound to the brief
 * and detail strings. Up to four parameter lists may follow the key, in the
 * order brief, detail, plural brief, plural detail.
 *
 *
 * <b>Basic Functionality and Usage:</b>
 *
 * To create a keyed message factory, create a class that extends KeyedNLS and
 * invoke the constructor with the message class, an optional key prefix, an
 * optional key suffix to get the brief variant, an optional key suffix to get
 * the detail variant, and an optional string to get the plural variant. All
 * the message fields of the class must be 'public', 'static', 'not final' and
 * of type String; if a key prefix is given, only fields whose names start with
 * it are used.
 *
 *
 * <b>Advanced Functionality:</b>
 *
 * The set of keys can be accessed directly by calling getKeys(). Additional
 * accessor methods provide convenient access to some of the built-in features,
 * such as automatically parsing out key text and the parameter list from a
 * 'keyed message'.
 *
 * The built-in parameter manipulation methods rely on the following special
 * flags: "{" = Start of parameter list character "}" = End of parameter list
 * character "," = Separator character (used to separate each parameter string
 * within a parameter list) "=" = Quote character (used to 'quote' any of the
 * above characters within a parameter list)
 *
 */
public class KeyedNLS extends NLS {
	//
	// Parameter List Constants
	//

	/**
	 * Character marking the start of a parameter list.
	 */
	protected static final char CHAR_PARAM_START = '{';
	/**
	 * Character marking the end of a parameter list.
	 */
	protected static final char CHAR_PARAM_END = '}';

	/**
	 * Represents an empty parameter list.
	 */
	protected static final String STR_EMPTY_PARAMS = CHAR_PARAM_START + "" + CHAR_PARAM_END;

	/**
	 * Character used to separate parameters within a parameter list.
	 */
	protected static final char CHAR_PARAM_SEP = ',';

	/**
	 * Character used to quote special characters within a parameter list.
	 */
	protected static final char CHAR_PARAM_QUOTE = '=';

	/**
	 * Index of the parameter list that holds the brief parameters.
	 */
	protected static final int PARAM_INDEX_BRIEF = 0;

	/**
	 * Index of the parameter list that holds the detail parameters.
	 */
	protected static final int PARAM_INDEX_DETAIL = 1;

	/**
	 * Index of the parameter list that holds the plural brief message parameters.
	 */
	protected static final int PARAM_INDEX_PLURAL = 2;

	/**
	 * Index of the parameter list that holds the plural detail message
	 * parameters.
	 */
	protected static final int PARAM_INDEX_PLURAL_DETAIL = 3;

	/**
	 * Maximum parameter list index used by the parameter parsing code.
	 */
	protected static final int PARAM_INDEX_MAX = 3;

	//
	// Internal Data
	//

	/** Map of message keys to actual message strings. */
	protected final Map<String, String> messagesByKey;

	/** Optional prefix specified to prepend to extracted keys. */
	protected final String msgPrefix;

	/**
	 * Optional suffix specified to retrieve the string that represents the brief
	 * version of the message.
	 */
	protected final String msgBriefSuffix;

	/**
	 * Optional suffix specified to retrieve the string that represents the detail
	 * version of the message.
	 */
	protected final String msgDetailSuffix;

	/**
	 * Optional suffix specified to retrieve the string that represents the plural
	 * version of the message.
	 */
	protected final String msgPluralStr;

	/**
	 * Regex pattern used to extract keys from a string.
	 */
	protected final Pattern keyPattern;

	//
	// Constructor and Attendent Methods
	//

	/**
	 * Creates the keyed message repository from the fields of the message class.
	 *
	 * @param messageClass
	 *            the non-null class whose static fields hold the messages.
	 * @param messagePrefix
	 *            an optional prefix attached to each key name in the String
	 *            properties bundle
	 * @param messageBaseSuffix
	 *            an optional suffix - appended to the key that represents the
	 *            brief version of a keyed message.
	 * @param messageDetailSuffix
	 *            an optional suffix - appended to the key that represents the
	 *            detail version of the keyed message.
	 * @param messagePluralStr
	 *            an optional suffix - appended to the key that represents the
	 *            plural version of the keyed message.
	 */
	protected KeyedNLS(Class<? extends KeyedNLS> messageClass, String messagePrefix, String messageBaseSuffix,
			String messageDetailSuffix, String messagePluralStr) {
		super();

		// Save additional constructor parameters
		msgPrefix = messagePrefix;
		msgBriefSuffix = messageBaseSuffix;
		msgDetailSuffix = messageDetailSuffix;
		msgPluralStr = messagePluralStr;

		// Now inspect all fields in the class
		Field[] fields = messageClass.getDeclaredFields();

		// Scan all fields looking for all public, static, non-final String
		// fields; size the table so that it does not need to grow
		int capacity = ((fields.length * 4) / 3) + 1;
		// Capacity is the field count divided by the default 0.75 load factor, plus one, so the
		// map never rehashes: 30 fields give (30*4)/3+1 = 41.
		messagesByKey = new HashMap<String, String>(capacity);
		for (Field field : fields) {
			int mod = field.getModifiers();
			// Only public, static, non-final String fields are taken; NLS fills such fields from
			// the properties file, so their current values are the loaded messages.
			if (Modifier.isStatic(mod) && Modifier.isPublic(mod) && !(Modifier.isFinal(mod))
					&& field.getType() == String.class) {
				// (Check key prefix)
				String name = field.getName();
				// A null prefix accepts every qualifying field; an empty prefix also accepts every
				// field, since every name starts with "".
				if (name != null && (messagePrefix == null || name.startsWith(messagePrefix))) {
					try {
						// Add to hashtable
						String value = (String) field.get(null);
						messagesByKey.put(name, value);
					} catch (Exception e) {
						Activator.logError("Internal error: problem with keyed message infrastructure", e);
						throw new RuntimeException(e);
					}
				}
			}
		}

		// Create the pattern used to find keys in a string
		StringBuilder pattern = new StringBuilder();
		// The prefix is quoted so that regex metacharacters in it match literally; with no prefix,
		// any run of word characters is a candidate key.
		if (msgPrefix != null && !msgPrefix.isEmpty()) {
			pattern.append(Pattern.quote(msgPrefix));
		}
		// The greedy \w+ may run past the real key into neighbouring word characters; extractKey
		// trims the match back until it hits a known key.
		pattern.append("\\w+");
		keyPattern = Pattern.compile(pattern.toString());
	}

	//
	// Standard Public Accessor Methods
	//

	/**
	 * Looks up and returns the keyed message by the actual key name. If a message
	 * prefix is configured and the key does not start with it, the prefix is
	 * prepended to the key before the lookup. If no message is found, then null
	 * is returned.
	 *
	 * @param key
	 *            the unique key of the keyed message to return
	 * @return the actual message associated with the key, or null if one cannot be
	 *         found
	 */
	public String getMessage(String key) {
		// If the static key prefix was defined...
		if (msgPrefix != null && !key.startsWith(msgPrefix)) {
			// Try and find the message with prefix prepended to key
			key = msgPrefix + key;
		}

		// Lookup and return the message
		return messagesByKey.get(key);
	}

	/**
	 * Looks up and returns the keyed message by the key name - specifically focused
	 * on the version of the message that represents a brief message.
	 *
	 * @param key
	 *            the unique key of the keyed message to return
	 * @return the brief version of the actual keyed message associated with the
	 *         key, or null if one cannot be found
	 */
	public String getBriefMessage(String key) {
		// Forward to getMessage after creating proper key
		key = getBriefKey(key);
		return getMessage(key);
	}

	/**
	 * Looks up and returns the keyed message by the key name - specifically focused
	 * on the version of the message that represents a detailed message.
	 *
	 * @param key
	 *            the unique key of the keyed message to return
	 * @return the detailed version of the actual keyed message associated with the
	 *         key, or null if one cannot be found
	 */
	public String getDetailMessage(String key) {
		// Forward to getMessage after creating proper key
		key = getDetailKey(key);
		return getMessage(key);
	}

	/**
	 * Looks up and returns the keyed message by the key name - specifically focused
	 * on the version of the message that represents a plural, brief message.
	 *
	 * @param key
	 *            the unique key of the keyed message to return
	 * @return the plural version of the actual keyed message associated with the
	 *         key, or null if one cannot be found
	 */
	public String getPluralBriefMessage(String key) {
		// Forward to getMessage after creating proper key
		key = getPluralBriefKey(key);
		return getMessage(key);
	}

	/**
	 * Looks up and returns the keyed message by the key name - specifically focused
	 * on the version of the message that represents a plural, detailed message.
	 *
	 * @param key
	 *            the unique key of the keyed message to return
	 * @return the plural detail version of the actual keyed message associated with
	 *         the key, or null if one cannot be found
	 */
	public String getPluralDetailMessage(String key) {
		// Forward to getMessage after creating proper key
		key = getPluralDetailKey(key);
		return getMessage(key);
	}

	/**
	 * Given a keyed message key name, creates a properly formatted key name that
	 * will retrieve the version of the message that represents a brief, desciptive
	 * message from the props file within the NLS registry.
	 *
	 * @param key
	 *            the key used to reference a keyed message in the NLS registry
	 * @return the refactored key that includes the prefix/suffix surrounding the
	 *         key name
	 */
	public String getBriefKey(String key) {
		key = getKeyName(key);
		if (msgBriefSuffix != null) {
			key += msgBriefSuffix;
		}
		return key;
	}

	/**
	 * Given a keyed message key name, creates a properly formatted ket name that
	 * will retrieve the version of the message that represents a detail,
	 * descriptive message from the props file within the NLS registry.
	 *
	 * @param key
	 *            the key used to reference a keyed message in the NLS registry
	 * @return the refactored key that includes the prefix/suffix surrounding the
	 *         key name
	 */
	public String getDetailKey(String key) {
		key = getKeyName(key);
		if (msgDetailSuffix != null) {
			key += msgDetailSuffix;
		}
		return key;
	}

	/**
	 * Given a keyed message key name, creates a properly formatted ket name that
	 * will retrieve the version of the message that represents a plural, brief,
	 * descriptive message from the props file within the NLS registry.
	 *
	 * @param key
	 *            the key used to reference a keyed message in the NLS registry
	 * @return the refactored key that includes the prefix/suffix surrounding the
	 *         key name
	 */
	public String getPluralBriefKey(String key) {
		key = getKeyName(key);
		if (msgPluralStr != null) {
			key += msgPluralStr;
		}
		if (msgBriefSuffix != null) {
			key += msgBriefSuffix;
		}
		return key;
	}

	/**
	 * Given a keyed message key name, creates a properly formatted ket name that
	 * will retrieve the version of the message that represents a plural, detail,
	 * descriptive message from the props file within the NLS registry.
	 *
	 * @param key
	 *            the key used to reference a keyed message in the NLS registry
	 * @return the refactored key that includes the prefix/suffix surrounding the
	 *         key name
	 */
	public String getPluralDetailKey(String key) {
		key = getKeyName(key);
		if (msgPluralStr != null) {
			key += msgPluralStr;
		}
		if (msgDetailSuffix != null) {
			key += msgDetailSuffix;
		}
		return key;
	}

	/** Helper method - removes configured suffix from the specified string */
	private String removeSuffix(String str, String suffix) {
		// If configured with a suffix...
		if (suffix != null && str != null && str.endsWith(suffix)) {
			str = str.substring(0, str.length() - suffix.length());
		}
		return str;
	}

	/**
	 * Given a keyed message key name that may include the detail suffix, the
	 * brief suffix and the plural string appended to it, will chip off these
	 * suffixes (if they are specified) and also add the key prefix (if that was
	 * specified).
	 *
	 * @param key
	 *            the possibly decorated key
	 * @return the key name with the prefix and without any suffixes
	 */
	public String getKeyName(String key) {
		// Chop off any detail suffix
		key = removeSuffix(key, msgDetailSuffix);

		// Chop off any brief suffix
		key = removeSuffix(key, msgBriefSuffix);

		// Chop off any plural suffix
		key = removeSuffix(key, msgPluralStr);

		// Now add prefix, if present...
		if (msgPrefix != null && !key.startsWith(msgPrefix)) {
			// Needs to correctly decorated
			key = msgPrefix + key;
		}

		return key;
	}

	/**
	 * Like getKeyName(), but specifically returns the plural version of the key.
	 *
	 * @param key
	 *            the possibly decorated key
	 * @return the key name with the prefix and the plural suffix
	 */
	public String getKeyNamePlural(String key) {
		// Dervie base first, then add plural suffix
		key = getKeyName(key);
		if (msgPluralStr != null) {
			key += msgPluralStr;
		}
		return key;
	}

	/**
	 * Determines if the given message key is a brief message. Such keys have the
	 * brief suffix appended to them and are non-plural.
	 *
	 * @param key
	 *            the ID of the message in the NLS repository to check.
	 * @return true if the key is a brief message.
	 */
	public boolean isBriefKey(String key) {
		// A key counts as brief when stripping suffixes and re-adding the brief suffix gives it
		// back unchanged; with no brief suffix, any undecorated key passes.
		if (key != null && key.equals(getBriefKey(key))) {
			return true;
		}
		return false;
	}

	/**
	 * Determines if the given message key is a detail message. Such keys have the
	 * detail suffix appended to them and are non-plural.
	 *
	 * @param key
	 *            the ID of the message in the NLS repository to check.
	 * @return true if the key is a detailed message.
	 */
	public boolean isDetailKey(String key) {
		if (key != null && key.equals(getDetailKey(key))) {
			return true;
		}
		return false;
	}

	/**
	 * Determines if the given message key is a plural brief message. Such keys have
	 * the plural and brief suffix appended to them.
	 *
	 * @param key
	 *            the ID of the message in the NLS repository to check.
	 * @return true if the key is a plural brief message.
	 */
	public boolean isPluralBriefKey(String key) {
		if (key != null && key.equals(getPluralBriefKey(key))) {
			return true;
		}
		return false;
	}

	/**
	 * Determines if the given message key is a plural detail message. Such keys
	 * have the plural and detail suffix appended to them.
	 *
	 * @param key
	 *            the ID of the message in the NLS repository to check.
	 * @return true if the key is a plural detailed message.
	 */
	public boolean isPluralDetailKey(String key) {
		if (key != null && key.equals(getPluralDetailKey(key))) {
			return true;
		}
		return false;
	}

	/**
	 * This helper method locates the beginning of the parameter list - if there is
	 * one - and then extracts the key without any parameters. If not parameters
	 * were found, this method simply returns the original key, trimmed.
	 *
	 * @param keyWithParams
	 *            the keyed message key to parse
	 * @return the base key without any parameters, if any
	 */
	public String getKeyPart(String keyWithParams) {
		// Find begining of parameter list
		String key = keyWithParams;
		// Everything from the first '{' onward is dropped, so a key must not contain '{';
		// surrounding whitespace is trimmed.
		int index = key.indexOf(CHAR_PARAM_START);
		if (index != -1) {
			// Trim the trailing portion of the key which contains the
			// parameterlist
			key = key.substring(0, index);
		}
		return key.trim();
	}

	/**
	 * Given a key potentially containing parameters, splits out and parses the
	 * parameter list associated with the keyed message according to the rules
	 * outlined in the javadoc for the class.
	 *
	 * @param keyWithParams
	 *            the key potentially containing a parameter list
	 * @param index
	 *            the index of the parameter string to retrieve
	 * @return the parameter list associated with the keyed message
	 */
	public String[] getParameters(String keyWithParams, int index) {
		// Create a list to hold the parameter list step by step
		List<String> params = new LinkedList<String>();

		// Locate the string of the specifed index and parse it out
		// into a list of strings
		int start = findParameters(keyWithParams, index);
		if (start != -1) {
			parseParameters(params, keyWithParams, start);
		}

		// Return the list as an array
		return params.toArray(new String[params.size()]);
	}

	/**
	 * Extracts all the keys, with parameters, found in the specified string.
	 *
	 * @param str
	 *            the string to search for keys
	 * @return the extracted key set
	 */
	public List<String> getKeysWithParameters(String str) {
		Matcher matcher = keyPattern.matcher(str);
		List<String> keys = new LinkedList<String>();

		// Now process all keys found in the string, then extract any potential
		// parameters with them
		int end = str.length();
		// The loop body is empty: each pass resumes searching at the position extractKey returns,
		// and stops at end of string or when no further match exists.
		for (int index = 0; index < end && matcher.find(index); index = extractKey(keys, str, matcher.start(),
				matcher.end()))
			;

		return keys;
	}

	/** Helper method used to extract a key, with parameter list if present */
	private int extractKey(List<String> keys, String str, int start, int end) {
		// First check if what we have is a key or not
		String key = str.substring(start, end);
		// An exact match keeps any trailing parameter lists; a shortened match is returned without
		// them, because the characters after it are word characters rather than '{'.
		if (!messagesByKey.containsKey(key)) {
			// Not a key; walk backwards until resulting key is indeed found
			do {
				--end;
				// The search gives up when fewer than two characters would remain, so a
				// one-character key is never found this way; scanning resumes at the shortened
				// end.
				if (end <= start + 1) {
					// Not found
					return end;
				}
				key = str.substring(start, end);
			} while (!messagesByKey.containsKey(key));

			// Found the key you were looking for...
			keys.add(key);
			return end;
		}

		// Check first for parameters...
		if (end < str.length()) {
			// Parameter lists are taken only when they follow the key directly; the returned key
			// then includes the lists, e.g. "K{a}{b}".
			end = extractParameters(str, end);
			key = str.substring(start, end);
		}

		// Done!
		keys.add(key);
		return end;
	}

	/** Helper method used to extract a parameter list after a key */
	private int extractParameters(String str, int start) {
		int index = start;
		int len = str.length();
		// At most PARAM_INDEX_MAX+1 = 4 consecutive lists are consumed; an unterminated list stops
		// the scan and leaves the key without it.
		for (int count = 0; index < len && count <= PARAM_INDEX_MAX && str.charAt(index) == CHAR_PARAM_START; ++count) {
			int next = findParameterEnd(str, index);
			if (next == -1 || next == index) {
				// No end, or empty range
				break;
			}
			index = next;
		}

		return index;
	}

	/** Helper method returning the start of the parameter list with the given index, or -1 */
	private int findParameters(String keyWithParams, int index) {
		// Locate the begining of the parameter list
		int curr = keyWithParams.indexOf(CHAR_PARAM_START);
		if (curr < 0) {
			return -1;
		}

		// Parameter list may contain full depth, so we need to skip
		// along by request parameter index
		int len = keyWithParams.length();
		// Lists are walked in order brief, detail, plural brief, plural detail; a gap such as
		// "K{a}x{b}" ends the walk, so later lists are unreachable.
		for (int count = 0; curr < len && count <= index && keyWithParams.charAt(curr) == CHAR_PARAM_START; ++count) {
			int next = findParameterEnd(keyWithParams, curr);
			if (next == -1 || next == curr) {
				// No end, or empty range
				return -1;
			}
			// The returned position is the '{' of the requested list, which parseParameters skips
			// by starting one past it.
			if (count == index) {
				// Found
				return curr;
			}
			curr = next;
		}

		// Not found
		return -1;
	}

	/**
	 * Given a string that may or may not represent a set of parameters, returns the
	 * character position of the next parameter set.
	 *
	 * @param str
	 *            the string containing a parameter set
	 * @param start
	 *            the starting offset into the string
	 * @return the offset to the end of the parameter string
	 */
	private int findParameterEnd(String str, int start) {
		// See if the string begins with the begin flag
		int len = str.length();
		// The caller must point at '{'; any other start yields -1, which callers treat as no list.
		if (start >= len || str.charAt(start) != CHAR_PARAM_START) {
			// Not a parameter set
			return -1;
		}

		// Now walk the string, making sure all quotes parameters are
		// appropiately skipped until the end of the parameter string is found.
		int index = start + 1;
		while (index < len) {
			char ch = str.charAt(index);
			// The return value is one past '}', so a successful result is always greater than
			// start and next == index cannot be reached from a successful call.
			if (ch == CHAR_PARAM_END) {
				// Found the end of the parameter set
				// (simply return the character after it)
				return index + 1;
			} else if (ch == CHAR_PARAM_QUOTE) {
				// Step over, and skip the next character
				// - it is going to be quoted
				++index;
			}

			// Advance to the next character to check it
			++index;
			// This read does not affect the loop, because the next iteration reads the character
			// again.
			if (index < len) {
				// Not past end, now check the next character
				// to see if its quotes or the end of the param string
				ch = str.charAt(index);
			}
		}

		// No param end found
		return -1;
	}

	/**
	 * Helper method which parses the individual parameters within a known parameter
	 * list.
	 *
	 * @param params
	 *            the list to which the parameters should be added
	 * @param keyWithParams
	 *            the full keyed message string
	 * @param start
	 *            the index of the begining of the parameter list
	 */
	private void parseParameters(List<String> params, String keyWithParams, int start) {
		// Could be a blank parameter list...
		int curr = start + 1;
		int len = keyWithParams.length();
		// A '{' at the very end of the string yields no parameters at all, whereas "{}" yields one
		// empty parameter.
		if (curr == len) {
			// Empty parameter list
			return;
		}

		// Walk along until the ending marker is found
		StringBuffer buf = new StringBuffer(len);
		char ch = keyWithParams.charAt(curr);
		// The list ends at the first unquoted '}'; without one, parsing runs to the end of the
		// string.
		while (curr < len && ch != CHAR_PARAM_END) {
			// Cases to consider:
			// Quote character
			// Param seperator character
			// Other characters
			if (ch == CHAR_PARAM_SEP) {
				// Param seperator - add string we have full parsed to the list
				// and them move onto the next set
				params.add(buf.toString());
				// Reusing the buffer keeps one allocation per list; separators produce empty
				// strings for adjacent commas, e.g. "{a,,b}" gives "a", "", "b".
				buf.setLength(0);
			} else if (ch == CHAR_PARAM_QUOTE) {
				// Skip over the quote character, but add the entire raw next
				// character
				++curr;
				// A trailing quote with nothing after it is dropped silently.
				if (curr < len) {
					buf.append(keyWithParams.charAt(curr));
				}
			} else {
				// Normal character - add it
				buf.append(ch);
			}

			// Advance to next character, if there is one...
			++curr;
			if (curr < len && ch != CHAR_PARAM_END) {
				ch = keyWithParams.charAt(curr);
			}
		}

		// Add anything left to the list
		params.add(buf.toString());
	}

	/**
	 * Given a key potentially containing parameters, splits out and parses the
	 * parameter list associated with the keyed message according to the rules
	 * outlined in the javadoc for the class. This method pulls and returns the
	 * 'brief' parameters.
	 *
	 * @param keyWithParams
	 *            the key potentially containing a parameter list
	 * @return the parameter list associated with the keyed message
	 */
	public String[] getBriefParameters(String keyWithParams) {
		return getParameters(keyWithParams, PARAM_INDEX_BRIEF);
	}

	/**
	 * Given a key potentially containing parameters, splits out and parses the
	 * parameter list associated with the keyed message according to the rules
	 * outlined in the javadoc for the class. This method pulls and returns the
	 * 'detail' parameters.
	 *
	 * @param keyWithParams
	 *            the key potentially containing a parameter list
	 * @return the parameter list associated with the keyed message
	 */
	public String[] getDetailParameters(String keyWithParams) {
		String[] params = getParameters(keyWithParams, PARAM_INDEX_DETAIL);
		// An empty result means no detail list could be found, so the brief list is used; an
		// explicit "{}" detail list yields one empty parameter rather than this fallback.
		if (params.length == 0) {
			// Use brief parameters, because no detail parameters were found
			// Still won't be the best detail, but its better than nothing
			return getBriefParameters(keyWithParams);
		}
		return params;
	}

	/**
	 * Given a key potentially containing parameters, splits out and parses the
	 * parameter list associated with the keyed message according to the rules
	 * outlined in the javadoc for the class. This method pulls and returns the
	 * 'plural' brief parameters.
	 *
	 * @param keyWithParams
	 *            the key potentially containing a parameter list
	 * @return the parameter list associated with the keyed message
	 */
	public String[] getPluralBriefParameters(String keyWithParams) {
		String[] params = getParameters(keyWithParams, PARAM_INDEX_PLURAL);
		if (params.length == 0) {
			// Use brief parameters... no plural parameters defined
			return getBriefParameters(keyWithParams);
		}
		return params;
	}

	/**
	 * Given a key potentially containing parameters, splits out and parses the
	 * parameter list associated with the keyed message according to the rules
	 * outlined in the javadoc for the class. This method pulls and returns the
	 * 'plural' detail parameters.
	 *
	 * @param keyWithParams
	 *            the key potentially containing a parameter list
	 * @return the parameter list associated with the keyed message
	 */
	public String[] getPluralDetailParameters(String keyWithParams) {
		String[] params = getParameters(keyWithParams, PARAM_INDEX_PLURAL_DETAIL);
		// The fallback chain runs plural detail, then detail, then brief.
		if (params.length == 0) {
			// Use detail parameters... no pural detail parameters defined
			return getDetailParameters(keyWithParams);
		}
		return params;
	}

	/**
	 * Combines NLS.bind() (which fills the parameters that exist in the message
	 * with the specified arguments) with the parameter extraction capabilities
	 * offered by this class.
	 *
	 * @param keyWithParams
	 *            the potentially param-laden keyed message
	 * @return the message with any specified parameters properly bound
	 */
	public String bindBriefParameters(String keyWithParams) {
		String key = getKeyPart(keyWithParams);
		key = getBriefKey(key);
		String message = getMessage(key);
		// A null result means no message exists for the decorated key; parameters are bound only
		// when the message is found.
		return (message == null) ? null : NLS.bind(message, getBriefParameters(keyWithParams));
	}

	/**
	 * Combines NLS.bind() (which fills the parameters that exist in the message
	 * with the specified arguments) with the parameter extraction capabilities
	 * offered by this class.
	 *
	 * @param keyWithParams
	 *            the potentially param-laden keyed message
	 * @return the message with any specified parameters properly bound
	 */
	public String bindDetailParameters(String keyWithParams) {
		String key = getKeyPart(keyWithParams);
		key = getDetailKey(key);
		String message = getMessage(key);
		return (message == null) ? null : NLS.bind(message, getDetailParameters(keyWithParams));
	}

	/**
	 * Combines NLS.bind() (which fills the parameters that exist in the message
	 * with the specified arguments) with the parameter extraction capabilities
	 * offered by this class.
	 *
	 * @param keyWithParams
	 *            the potentially param-laden keyed message
	 * @return the message with any specified parameters properly bound
	 */
	public String bindPluralBriefParameters(String keyWithParams) {
		String key = getKeyPart(keyWithParams);
		key = getPluralBriefKey(key);
		String message = getMessage(key);
		return (message == null) ? null : NLS.bind(message, getPluralBriefParameters(keyWithParams));
	}

	/**
	 * Combines NLS.bind() (which fills the parameters that exist in the message
	 * with the specified arguments) with the parameter extraction capabilities
	 * offered by this class.
	 *
	 * @param keyWithParams
	 *            the potentially param-laden keyed message
	 * @return the message with any specified parameters properly bound
	 */
	public String bindPluralDetailParameters(String keyWithParams) {
		String key = getKeyPart(keyWithParams);
		key = getPluralDetailKey(key);
		String message = getMessage(key);
		return (message == null) ? null : NLS.bind(message, getPluralDetailParameters(keyWithParams));
	}

	/**
	 * Returns a non-modifiable set of all keys defined in this simple database of
	 * keyed messages.
	 *
	 * @return a non-modifiable set of all keys used by the NLS implementation.
	 */
	public Set<String> getKeys() {
		return Collections.unmodifiableSet(messagesByKey.keySet());
	}

	/**
	 * Creates a key with all the parameters attached, properly formatted.
	 *
	 * @param key
	 *            a string representing the key (does not need to be a unique key
	 *            within this repository)
	 * @param briefParams
	 *            the brief parameters, or null if there aren't any
	 * @param detailParams
	 *            the detail parameters, or null if there aren't any
	 * @param pluralBriefParams
	 *            the brief parameters for a plural version of this message, or null
	 *            if they aren't any
	 * @param pluralDetailParams
	 *            the detail parameters for a plural version of this message, or
	 *            null if there aren't any
	 * @return the key followed by its formatted parameter lists
	 */
	public static String createKeyWithParams(String key, String[] briefParams, String[] detailParams,
			String[] pluralBriefParams, String[] pluralDetailParams) {
		StringBuilder buf = new StringBuilder();
		buf.append(key);
		int offset = buf.length();
		// Lists are built from the last backwards by inserting at offset, so a missing earlier
		// list becomes "{}" only when a later list exists; trailing null lists add nothing.
		if (pluralDetailParams != null) {
			buf.append(createParams(pluralDetailParams));
		}
		if (pluralBriefParams != null) {
			buf.insert(offset, createParams(pluralBriefParams));
		} else if (buf.length() > offset) {
			buf.insert(offset, STR_EMPTY_PARAMS);
		}
		if (detailParams != null) {
			buf.insert(offset, createParams(detailParams));
		} else if (buf.length() > offset) {
			buf.insert(offset, STR_EMPTY_PARAMS);
		}
		if (briefParams != null) {
			buf.insert(offset, createParams(briefParams));
		} else if (buf.length() > offset) {
			buf.insert(offset, STR_EMPTY_PARAMS);
		}
		return buf.toString();
	}

	/** Helper method used to create a parameter string */
	private static String createParams(String[] params) {
		// If no parameters, then don't create a parameter list
		if (params == null) {
			return null;
		}

		// Create the parameter list including seperators and begin/end markers
		StringBuilder buf = new StringBuilder();
		buf.append(CHAR_PARAM_START);
		for (int i = 0; i < params.length; ++i) {
			if (i > 0) {
				buf.append(CHAR_PARAM_SEP);
			}

			String param = params[i];
			// '}', '=' and ',' are escaped with '='; '{' is left as is because the parsers treat
			// it as ordinary text inside a list.
			for (int j = 0; j < param.length(); ++j) {
				char ch = param.charAt(j);
				if (ch == CHAR_PARAM_END || ch == CHAR_PARAM_QUOTE || ch == CHAR_PARAM_SEP) {
					// Begin quoting this character
					buf.append(CHAR_PARAM_QUOTE);
				}
				buf.append(ch);
			}
		}
		buf.append(CHAR_PARAM_END);

		return buf.toString();
	}

	/**
	 * Returns the set of all flagged problem keys. A brief key is flagged if its
	 * detail message (when a detail suffix is configured), its plural brief
	 * message or its plural detail message (when a plural string is configured)
	 * is missing. Any other key is flagged if its brief message is missing.
	 *
	 * @return the set of problem keyed messages
	 */
	public Set<String> getProblemKeys() {
		Set<String> problemKeys = new HashSet<String>(((messagesByKey.size() * 4) / 3) + 1);

		// Traverse through the set of keys, looking for anything associated
		// with detail or plural wording. Any associated messages that are not
		// in the props file are considered problems.
		for (String key : messagesByKey.keySet()) {
			// A brief key with a detail suffix configured is checked for its detail variant first;
			// only if that exists are the plural variants checked.
			if (isBriefKey(key)) {
				// Verify detail is also defined (if a detail suffix was
				// specified)
				if (msgDetailSuffix != null && !messagesByKey.containsKey(getDetailKey(key))) {
					problemKeys.add(key);
				} else if (msgPluralStr != null) {
					// Check plurals - brief version must exist, and if
					// detail suffix specified, then plural detail must also
					// exist.
					if (!messagesByKey.containsKey(getPluralBriefKey(key))) {
						// First base key not found, so always a problem
						problemKeys.add(key);
					} else if (msgDetailSuffix != null && !messagesByKey.containsKey(getPluralDetailKey(key))) {
						problemKeys.add(key);
					}
				}
			}
			// Any other key must have a matching brief key
			else {
				// Detail and plural keys are flagged when the brief key derived from them is
				// missing.
				if (!messagesByKey.containsKey(getBriefKey(key))) {
					problemKeys.add(key);
				}
			}
		}

		return problemKeys;
	}
}
