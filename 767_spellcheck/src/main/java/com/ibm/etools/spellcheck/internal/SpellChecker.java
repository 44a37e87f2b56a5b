package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.spellcheck.IElement;
import com.ibm.etools.spellcheck.ISpellChecker;
import com.ibm.etools.spellcheck.SpellCheckException;
import com.ibm.etools.spellcheck.SpellCheckPlugin;
import com.ibm.etools.spellcheck.dictionaries.DictionariesPlugin;

import java.io.File;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class SpellChecker implements ISpellChecker, IPropertyChangeListener {

	private Nlp nlp = new Nlp();
	
	/**
	 * Dictionary tokens come from the nlp engine. 0 means the dictionary is not active, and every
	 * check in this class relies on that.
	 */
	private char systemDict;
	private char stopwordDict;
	private char abbrevDict;
	private char userDict;
	
	private SpellCheckOptions options;
	
	/**
	 * Create a spell checker and activate the dictionaries of the selected language.
	 */
	public SpellChecker() throws SpellCheckException {
		
		SpellCheckPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
		
		options = SpellCheckOptions.getInstance();
		
		// initialize the nlp engine
		nlp.initialize();
		
		String dictionaryPath = getDictionaryPath();
		if (dictionaryPath != null) {
			// The search path must be set before activation, because system dictionaries are given
			// as bare file names such as "us.dic".
			nlp.setSearchPath(dictionaryPath);
		}

		// activate the system dictionaries
		activateSystemDictionaries();

		// activate the user dictionary
		activateUserDictionary();

	}

	/**
	 * Dispose of the resources.
	 */
	public void dispose() {
		
		SpellCheckPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(this);
		
		try {
			// remove user dictionary
			deActivateUserDictionary();

			// remove system dictionary
			deActivateSystemDictionaries();

			// finalize the nlp engine
			nlp.terminate();
		} catch (SpellCheckException e) {
			Logger.log(e);
		}
		// this cuts off any further access to nlp
		nlp = null;
	}


	private void activateSystemDictionaries() throws SpellCheckException {
		
		String language = options.getLanguage();
		// Code page and language code are set before any activateDict call, so the dictionaries
		// are opened for this language.
		nlp.setCodePage(options.getCodePage(language));
		nlp.setLangCode(options.getLanguageCode(language));
		
		//activate system dictionary
		systemDict = nlp.activateDict(options.getSystemDictionary()).dict_token;
		
		//activate stopword dictionary
		String stopword = options.getStopWordDictionary();
		if (stopword != null) {
			stopwordDict = nlp.activateDict(stopword).dict_token;
		} else {
			stopwordDict = 0;
		}

		//activate abbreviation dictionary
		String abbrev = options.getAbbrevDictionary();
		if (abbrev != null) {
			abbrevDict = nlp.activateDict(abbrev).dict_token;
		} else {
			abbrevDict = 0;
		}
		
	}

	private void deActivateSystemDictionaries() throws SpellCheckException {

		// remove system dictionary
		if (abbrevDict != 0) {
			nlp.deactivateDict(abbrevDict);
			abbrevDict = 0;
		}
		if (stopwordDict != 0) {
			nlp.deactivateDict(stopwordDict);
			stopwordDict = 0;
		}
		if (systemDict != 0) {
			nlp.deactivateDict(systemDict);
			systemDict = 0;
		}

	}

	private void activateUserDictionary() throws SpellCheckException {
		LX_ACTIVATE_REPLY activation;
		String fullName = options.getFullUserDictionaryName();
		File file = new File(fullName);
		// An existing user file is reopened. Otherwise a new, empty addenda is created under that
		// name.
		if (file.exists()) {
			activation = nlp.activateDict(fullName);
		} else {
			activation = nlp.createAddenda(fullName);
		}		
		userDict = activation.dict_token;
	}

	private void deActivateUserDictionary() throws SpellCheckException {
		if (userDict != 0) {
			// The addenda is saved before it is deactivated. Otherwise words added since
			// activation would be lost.
			nlp.saveAddenda(userDict, options.getFullUserDictionaryName());
			nlp.deactivateDict(userDict);
			userDict = 0;
		}
	}

	private String getDictionaryPath() {
		return DictionariesPlugin.getDefault().getDictionaryPath();
	}
	
	/**
	 * This method breaks a string of text into a collection of individual words.
	 *
	 * @param s java.lang.String: The string to be broken into data elements,
	 *	each marked appropriately and structured as a word, numeric, non-alpha, etc.
	 * @return the data elements, or null if the string is null or empty.
	 */
	public IElement[] createSingleWords(String s) throws SpellCheckException {
		if (s != null && s.length() != 0) {
			return nlp.dataElementList(s);
		}
		return null;
	}

	private char[] getDictionaryTokens() {

		int length = 0;
		// Inactive (0) tokens are counted first, so the array holds only active dictionaries.
		// Example: no stopword or abbreviation dictionary gives length 2, with system then user.
		if (systemDict != 0) { length++; }
		if (stopwordDict != 0) { length++; }
		if (abbrevDict != 0) { length++; }
		if (userDict != 0) { length++; }
		char[] tokens = new char[length];
		int i = 0;
		if (systemDict != 0) { tokens[i++] = systemDict; }
		if (stopwordDict != 0) { tokens[i++] = stopwordDict; }
		if (abbrevDict != 0) { tokens[i++] = abbrevDict; }
		// This is the last slot, so the index is not advanced.
		if (userDict != 0) { tokens[i] = userDict; }

		return tokens;
	}

	/**
	 * This method verifies the spelling of a word contained in a data element
	 * against all active dictionaries.
	 *
	 * @param element LX_ELEMENT: The element to be checked.
	 * @return LX_ELEMENT marked with the spelling errors found if detected.
	 */
	public IElement verifySpell(IElement element) throws SpellCheckException {
		if (element != null) {
			char[] tokens = getDictionaryTokens();
			return nlp.spellVerify(tokens , (LX_ELEMENT) element);
		}
		return null;
	}

	/**
	 * Create a list of words that might be the correct originals, using all
	 * active dictionaries.
	 *
	 * @param element LX_ELEMENT containing the misspelled word.
	 * @return a collection of strings, each string representing a word the nlp
	 *		engine thinks is the original version of the word contained in the
	 *		original element passed in.
	 */
	public String[] getCandidates(IElement element) throws SpellCheckException {
		if (element != null) {
			char[] tokens = getDictionaryTokens();
			return nlp.spellAid(tokens, (LX_ELEMENT) element);
		}
		return null;
	}

	/**
	 * Add a word to the user dictionary.
	 *
	 * @param s String to be added the users dictionary.
	 */
	public void addWord(String s) throws SpellCheckException {
		//check if the user dictionary is activated
		if (userDict == 0) {
			// Without an active user dictionary the call does nothing.
			return;
		}
		nlp.addWord2Addenda(userDict, s); // user dictionary has to be activated
	}

	/**
	 * Delete a word from the user dictionary.
	 *
	 * @param s String of word to be deleted from users dictionary.
	 */
	public void deleteWord(String s) throws SpellCheckException {
		//check if the user dictionary is activated
		if (userDict == 0) {
			return;
		}
		nlp.removeAddWord(userDict, s); // user dictionary has to be activated
	}

	/**
	 * Get a list of the user words.
	 *
	 * @return String[] containing the words the user has stored in the user
	 *		dictionary, or null if no user dictionary is active.
	 */
	public String[] getUserWords() throws SpellCheckException {
		//check if the user dictionary is activated
		if (userDict == 0) {
			return null;
		}
		return nlp.listAddWord(userDict); // user dictionary has to be activated
	}

	/**
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		String property = event.getProperty();
		
		try {
			if (SpellCheckOptions.PROP_LANGUAGE.equals(property)) {
				// The user dictionary is released first and reactivated last, because its file
				// name includes the language and must follow the new language setting.
				deActivateUserDictionary();
				deActivateSystemDictionaries();
				activateSystemDictionaries();
				activateUserDictionary();
			} else if (SpellCheckOptions.PROP_USER_DICTIONARY.equals(property)) {
				deActivateUserDictionary();
				activateUserDictionary();
			}
		} catch (SpellCheckException nlpE) {
			// A failure is only logged. Some dictionaries may remain deactivated until the next
			// property change.
			Logger.log(nlpE);
			return;
		}
	}
}
