package com.ibm.etools.spellcheck;

/**
 * An ISpellChecker is used to perform spell check operations.
 */

public interface ISpellChecker {
	/**
	 * Adds a word to the user dictionary.
	 * If the word already exists in the user dictionary or is empty, 
	 * does not add word.
	 * May throw a SpellCheckException if an exception occurred while adding the word.  
	 * 
	 * @param word
	 */
	public void addWord(String word) throws SpellCheckException;
	
	/**
	 * Removes the first instance of given word from the user dictionary.
	 * If the word does not exist in the user dictionary, 
	 * does nothing.
	 * May throw a SpellCheckException if an exception occurred while deleting the word.
	 *  
	 * @param word
	 */
	public void deleteWord(String word) throws SpellCheckException;

	/**
	 * @return a String array containing the words in the user dictionary.
	 */
	public String[] getUserWords() throws SpellCheckException;
	
	/**
	 * Returns an array of IElements (spell error words, spell error 
	 * words-split and non-spell error word) by parsing the data passed in.
	 * Error-split word is used to split the misspelled words into other
	 * misspell words (ex: namegift). Non-spell error word is the other
	 * non-misspell word.
	 *
	 * @param data the String to be split into checked IElement words
	 * @return an array of IElement objects where each one contains a single word with attached punctuation.
	 */
	public IElement[] createSingleWords(String data) throws SpellCheckException;
	
	/**
	 * 
	 * @return the spell check status of the IElement passed in.
	 * @param word the IElement to be checked 
	 */
	public IElement verifySpell(IElement word) throws SpellCheckException;
	
	/**
	 * @return an array of suggested correctly spelled words for the misspelled
	 * IElement passed in.
	 *
	 * @param elementToCheck the misspelled IElement
	 */
	public String[] getCandidates(IElement elementToCheck) throws SpellCheckException;
}
