package com.ibm.etools.logging.ui;

import com.ibm.etools.logging.ui.preferences.LogUIMessages;

/**
 *  This class describes the available logging Levels and some associated
 *  methods.
 *
 */
public final class Level
{
	// levelNames and translatedLevelNames must be parallel arrays!!
	static private final String[] LEVELNAMES = new String[]
			{ "ALL", "FINEST", "FINER", "FINE", "CONFIG", "INFO", "WARNING", "SEVERE", "NONE" };
	
	/**
	 * Entries must stay in the same order as LEVELNAMES, because a match in either array returns
	 * the index as the level number.
	 */
	static private final String[] TRANSLATEDLEVELNAMES = new String[]
			{
				LogUIMessages._LEVEL_ALL, 		//"All"
				LogUIMessages._LEVEL_FINEST, 	//"Finest"
				LogUIMessages._LEVEL_FINER, 	//"Finer"
				LogUIMessages._LEVEL_FINE, 		//"Fine"
				LogUIMessages._LEVEL_CONFIG, 	//"Config"
				LogUIMessages._LEVEL_INFO, 		//"Info"
				LogUIMessages._LEVEL_WARNING, 	//"Warning"
				LogUIMessages._LEVEL_SEVERE, 	//"Severe"
				LogUIMessages._LEVEL_NONE		//"None"
			};

	/**
	 * Each value is the index of its name in LEVELNAMES, so ALL through NONE must stay contiguous
	 * from 0.
	 */
	public static final int ALL = 0;
	public static final int FINEST = 1;
	public static final int FINER = 2;
	public static final int FINE = 3;
	public static final int CONFIG = 4;
	public static final int INFO = 5;
	public static final int WARNING = 6;
	public static final int SEVERE = 7;
	public static final int NONE = 8;

	public static boolean isValidLevel(int checkLevel)
	{
		// Valid levels are 0 through LEVELNAMES.length - 1, so 0 to 8 inclusive.
		if ((checkLevel < ALL) || (checkLevel >= LEVELNAMES.length))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public static boolean isValidLevel(String checkLevel)
	{
		return isValidLevel(getLevel(checkLevel));
	}

	public static int getLevel(String levelName)
	{
		// Null or blank input gives -1 instead of an exception.
		if ( (levelName == null) || (levelName.trim().length() == 0))
		{
			return -1;
		}
		
		String tempLevel = levelName.trim();
		// A single leading "%" is stripped, so "%INFO" resolves the same as "INFO".
		if (tempLevel.startsWith("%"))
		{
			tempLevel = tempLevel.substring(1);
		}

		for (int counter = 0 ; counter < LEVELNAMES.length ; counter++)
		{
			if (tempLevel.equalsIgnoreCase(LEVELNAMES[counter]))
			{
				return counter;
			}
		}

		// English names are tried before translated ones; a translated name equal to another
		// English name resolves to the English match.
		for (int counter = 0 ; counter < TRANSLATEDLEVELNAMES.length ; counter++)
		{
			if (tempLevel.equalsIgnoreCase(TRANSLATEDLEVELNAMES[counter]))
			{
				return counter;
			}
		}

		int levelNum = -1;
		try
		{
			// The untrimmed string is parsed here, so " 5 " fails and yields -1 while "5" yields
			// INFO.
			levelNum = Integer.parseInt(levelName);
		}
		catch (NumberFormatException e)
		{
			levelNum = -1;
		}

		// A parsed number outside 0..8, such as "9", still returns -1.
		if (isValidLevel(levelNum))
		{
			return levelNum;
		}
		return -1;
	}

	public static String getLevelName(int level)
	{
		if (isValidLevel(level))
		{
			return LEVELNAMES[level];
		}
		return null;
	}

	/**
	 * This Method returns the "Translated" name of "level".  If "level" is not a
	 * valid "Level", it returns null.
	 *
	 * @param level - The Target Level
	 * @return the Translated Level Name
	 */
	public static String getTranslatedLevelName(int level)
	{
		if (isValidLevel(level))
		{
			return TRANSLATEDLEVELNAMES[level];
		}
		return null;
	}

	/**
	 * This Method returns the "Translated" version of "levelName".  If "levelName" is not a
	 * valid "Level" name, it returns null.
	 *
	 * @param levelName - The Target Level Name
	 * @return the Translated Level Name
	 */
	public static String getTranslatedLevelName(String levelName)
	{
		return getTranslatedLevelName(getLevel(levelName));
	}

	/**
	 * @return a non-translated list of available logging levels.
	 */
	public static String[] getLevelNames()
	{
		// The internal array is returned, so a caller that writes to it changes the names for
		// everyone.
		return LEVELNAMES;
	}

	/**
	 * @return a translated list of available logging levels.
	 */
	public static String[] getTranslatedLevelNames()
	{
		return TRANSLATEDLEVELNAMES;
	}
}
