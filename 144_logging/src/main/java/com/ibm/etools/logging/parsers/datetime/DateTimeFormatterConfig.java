package com.ibm.etools.logging.parsers.datetime;

import com.ibm.etools.logging.parsers.LoggingParsersPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/** Singleton holding the date/time formatter preferences,
 *  obtained via getInstance()
 */
public class DateTimeFormatterConfig
{
	// Constants for prompt modes
	public static final int NEVER_PROMPT = 0;
	/**
	 * These values are stored in the preference store as ints, so renumbering them changes the
	 * meaning of saved settings.
	 */
	public static final int PROMPT_FOR_MULTIPLE = 1;
	public static final int ALWAYS_PROMPT = 2;

	// Preference key for the prompt mode	
	private static final String KEY_PROMPT_MODE = "KEY_PROMPT_MODE";

	// Instance variables
	private static DateTimeFormatterConfig _instance;  // Singleton	
	/**
	 * Shared by every caller through the singleton; values written here go to the plug-in's
	 * preference store.
	 */
	private IPreferenceStore _prefStore;
	
	/**
	 * Private constructor - this is a singleton
	 */
	private DateTimeFormatterConfig()
	{
		// Needs the plug-in to be loaded, since the store comes from LoggingParsersPlugin.
		initialize();
	}
	
	/**
	 * Method used to get the singleton
	 * @return the DateTimeFormatterConfig instance
	 */
	public static DateTimeFormatterConfig getInstance()
	{
	    // Not synchronized; two threads racing on first use could each build an instance.
	    if (_instance == null)
	        _instance = new DateTimeFormatterConfig();

	    return _instance;
	}

	/**
	 * Convenience method used to perform one time initializations
	 */
	
	private void initialize()
	{
		// grab the preference store
		_prefStore = LoggingParsersPlugin.getPlugin().getPreferenceStore();
	}

	/**
	 * Called to initialize the defaults in the preference store
	 */
	protected void loadDefaults()
	{
		// load the default prompt mode
		_prefStore.setDefault(KEY_PROMPT_MODE, NEVER_PROMPT);
	}
	
	/**
	 * Returns the Prompt Mode - one of the 
	 * following:  NEVER_PROMPT, PROMPT_FOR_MULTIPLE or ALWAYS_PROMPT
	 * @return The Prompt Mode
	 */
	public int getPromptMode(){
		// Any int may be stored; nothing limits the result to the three mode constants.
		return _prefStore.getInt(KEY_PROMPT_MODE);
	}

	/**
	 * Returns the current default prompt mode from the preference store
	 * @return The default Prompt Mode - one of the 
	 * following:  NEVER_PROMPT, PROMPT_FOR_MULTIPLE or ALWAYS_PROMPT
	 */
	public int getDefaultPromptMode(){
		// Returns NEVER_PROMPT only after loadDefaults has run; before that the store's own
		// default is used.
		return _prefStore.getDefaultInt(KEY_PROMPT_MODE);
	}

	/**
	 * Sets the Prompt Mode in the preference store 
	 * @param promptMode The prompt mode - one of the 
	 * following:  NEVER_PROMPT, PROMPT_FOR_MULTIPLE or ALWAYS_PROMPT
	 */
	public void setPromptMode(int promptMode){
		// No range check is made on promptMode.
		_prefStore.setValue(KEY_PROMPT_MODE, promptMode);
	}

	/**
	 * Sets the never prompt mode in the preference store
	 */
	public void setNeverPrompt(){
		setPromptMode(NEVER_PROMPT);
	}
	
	/**
	 * Sets the PromptOnMultiple mode in the preference store
	 */
	public void setPromptOnMultiple(){
		setPromptMode(PROMPT_FOR_MULTIPLE);
	}
	
	/**
	 * Sets the AlwaysPrompt mode in the preference store
	 */
	public void setAlwaysPrompt(){
		setPromptMode(ALWAYS_PROMPT);
	}
}
