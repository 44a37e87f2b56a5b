package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

import java.util.HashMap;

/*
 * This class represents a Picture-String as described in the ISPF help.
 * 
 * A Picture-String is a special syntax that represents a pattern to be used for matching
 * purposes. Picture-strings blend some regular expression patterns with some 'simple'
 * patterns to make pattern matching easier.
 * 
 * The picture symbols ("="), ("@"), ("#"), ("$"), ("~"), ("-"), ("<"), (">") and (".")
 * are translated to their regex counterpart.
 * 
 * Letters match regardless of case; all other characters are matched literally.
 */
public final class PictureString
{
	private final String picture;
	
	/* Maps the supported picture symbols to the regex used for them */
	private static final HashMap<String, String> pictureTable = createPictureTable();
	
	public PictureString(final String p)
	{
		picture = p;
	}
	
	private static final HashMap<String, String> createPictureTable()
	{
		final HashMap<String, String> table = new HashMap<>();
		// @formatter:off
		table.put("=", ".");
		table.put("@", "[a-zA-Z]");
		table.put("#", "\\d");
		table.put("$", "[^A-Za-z0-9 ]"); // any character that is neither
						 // alphanumeric nor blank
		table.put("~", "\\S");
		table.put("-", "\\D");
		table.put("<", "[a-z]");
		table.put(">", "[A-Z]");
		// The dot is quoted so that it stays a literal period, not the regex wildcard.
		table.put(".", "\\Q.\\E");

		// @formatter:on
		return table;
	}
	
	public String getRegularExpression()
	{
		return convertToRegex();
	}
	
	/*
	 * Produce a regex for what is defined in our specified picture-string
	 */
	private String convertToRegex()
	{
		// We put the operations around a \Q and \E so that we can pretty much ignore
		// all the other symbols so that they are kept as is
		final StringBuilder result = new StringBuilder(128);
		// The output is made of literal \Q...\E runs broken by symbol classes. For example "a#."
		// becomes \E[aA]\Q, then \E\d\Q, then \E\Q.\E\Q, which cleans up to [aA]\d\Q.\E.
		result.append("\\Q");
		for (int i = 0; i < picture.length(); i++)
		{
			final String s = picture.substring(i, i + 1);
			String replaceWith = pictureTable.get(s);
			if (replaceWith == null) // no special character in our picture definition
						 // table
			{
				final char c = s.charAt(0);
				// Each letter becomes a two-character class of both cases, so the result is
				// case-insensitive without changing the regex flags.
				if (Character.isLetter(c)) // if we found a letter we want regex to not
							   // distinguish between upper and lower case
				{
					char other = 'a';
					if (Character.isUpperCase(c))
					{
						other = Character.toLowerCase(c);
					} else
					{
						other = Character.toUpperCase(c);
					}
					replaceWith = String.format("[%c%c]", c, other);
					result.append("\\E" + replaceWith + "\\Q"); // add the or-ed
										    // options
				} else
				{
					// Everything else is kept literally inside the quoted section
					result.append(s);
				}
			} else
			{
				result.append("\\E" + replaceWith + "\\Q"); // add the or-ed options
									    // form our map table
			}
		}
		result.append("\\E");
		
		// Now for cosmetics, we want to get rid of empty "\Q\E" sequences
		// where we have nothing to 'escape'
		return result.toString().replace("\\Q\\E", "");
	}
}
