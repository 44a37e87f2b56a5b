/*
 * Declares string constants that serve as help context identifiers for a user dictionary dialog, a
 * spell check page and a spell check dialog.
 */
package com.ibm.etools.spellcheck.internal;

/** 
 * All Help context IDs.
 */
public interface IHelpContextIDs
{
	public static final String USER_DICTIONARY_DIALOG    = "com.ibm.etools.spellcheck.misc0090";  //$NON-NLS-1$
	public static final String SPELL_CHECK_PAGE          = "com.ibm.etools.spellcheck.misc0095";  //$NON-NLS-1$
	public static final String SPELL_CHECK_DIALOG        = "com.ibm.etools.spellcheck.misc0100";  //$NON-NLS-1$
}
