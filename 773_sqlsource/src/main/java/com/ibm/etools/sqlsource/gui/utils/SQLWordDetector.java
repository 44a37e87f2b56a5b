/*
 * Decides which characters make up SQL words for JFace word rules: a word must start with a letter
 * and may continue with letters, '*' or '_'. Digits end a word, so "EMP_NO1" yields the word
 * "EMP_NO". A lone "*" never starts a word.
 */
package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.text.rules.IWordDetector;

public class SQLWordDetector implements IWordDetector {
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    public boolean isWordPart( char character) {

			Character  sqlFirstChar = new Character(character);
			Character  sqlWildCard = new Character('*');
			Character  sqlUnderScore = new Character('_');
			
				if (
					   (Character.isLetter(character)) ||
						 sqlFirstChar.equals(sqlWildCard) ||
						 sqlFirstChar.equals(sqlUnderScore)
					 )
				{
					if (Character.isWhitespace(character))
					 return false;
							  
					return true;			    
				}	 
								 
            return false;
    }
    
		public boolean isWordStart( char character) {
        if (Character.isLetter(character)) {
            return true;
        }
        return false;
    }

}
