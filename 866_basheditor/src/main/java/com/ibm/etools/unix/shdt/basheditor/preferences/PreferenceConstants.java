/*
 * Declares the preference keys and display strings for the bash editor's preference pages and
 * initializer. Colour choices use fixed literal keys. The labels for the OS dropdown, the default
 * documentation URLs and the URL preference keys are all read from Messages through NLS.bind. They
 * are computed once, when the class is first initialized, so they reflect the message bundle
 * loaded at that moment. PreferenceInitializer pairs each URL key with its default URL, and each
 * colour key with a serialized RGB.
 */
package com.ibm.etools.unix.shdt.basheditor.preferences;

import org.eclipse.osgi.util.NLS;

/**
 * Holds only static constants and has no behaviour. The fields are meant to be read directly
 * wherever a preference is stored or shown.
 */
public class PreferenceConstants {
	/**
	 * Preference variables, and text of the selects
	 **/
	// OS dropdown choice
	public static final String P_OS_CHOICE = "choiceOS";
	// Colour preference IDs
	public static final String P_UNKNOWN_COLOUR_CHOICE = "choiceUnknownDocColour";
	/**
	 * These colour keys are fixed literals, so stored user colours stay under the same key
	 * whatever the locale. Only seven of the nine colour keys have a matching display-text
	 * constant below; the unknown and whitespace keys have none.
	 */
	public static final String P_WS_COLOUR_CHOICE = "choiceWhitespaceColour";
	public static final String P_COMMENT_COLOUR_CHOICE = "choiceCommentColour";
	public static final String P_HEREDOC_COLOUR_CHOICE = "choiceHereDocColour";
	public static final String P_IDENTIFIER_COLOUR_CHOICE = "choiceIdentifierColour";
	public static final String P_STRING_COLOUR_CHOICE = "choiceStringColour";
	public static final String P_LITERAL_COLOUR_CHOICE = "choiceLiteralColour";
	public static final String P_NUMBER_COLOUR_CHOICE = "choiceNumberColour";
	public static final String P_KEYWORD_COLOUR_CHOICE = "choiceKeywordColour";
	// Colour preference text
	public static final String P_COMMENT_COLOUR_TEXT = NLS.bind(Messages.PreferenceCommentColour, null);
	/**
	 * Labels shown next to the colour editors. Each is the matching message formatted by NLS.bind
	 * with a null argument, so it is never used as a preference key.
	 */
	public static final String P_HEREDOC_COLOUR_TEXT = NLS.bind(Messages.PreferenceHereDocColour, null);
	public static final String P_IDENTIFIER_COLOUR_TEXT = NLS.bind(Messages.PreferenceIdentifierColour, null);
	public static final String P_STRING_COLOUR_TEXT = NLS.bind(Messages.PreferenceStringColour, null);
	public static final String P_LITERAL_COLOUR_TEXT = NLS.bind(Messages.PreferenceLiteralColour, null);
	public static final String P_NUMBER_COLOUR_TEXT = NLS.bind(Messages.PreferenceNumberColour, null);
	public static final String P_KEYWORD_COLOUR_TEXT = NLS.bind(Messages.PreferenceKeywordColour, null);
	// OS preference text fields (at the dropdown menu)
	public static final String P_OS_DEFAULT = Messages.CurrentContext;
	/**
	 * Built from the same CurrentContext message as P_OS_DEFAULT, but passed through NLS.bind.
	 */
	public static final String P_OS_CURRENT = NLS.bind(Messages.CurrentContext, null);
	/**
	 * The OS dropdown labels. There are eighteen distinct systems from here to P_OS_GenericLinux,
	 * each with one default-URL constant and one URL-key constant below.
	 */
	public static final String P_OS_POSIX2004 = NLS.bind(Messages.PreferencePOSIX2004, null);
	public static final String P_OS_POSIX2008 = NLS.bind(Messages.PreferencePOSIX2008, null);
	public static final String P_OS_RHELAS3 = NLS.bind(Messages.PreferenceRHELAS3, null);
	public static final String P_OS_RHELAS4 = NLS.bind(Messages.PreferenceRHELAS4, null);
	public static final String P_OS_RHELAS5 = NLS.bind(Messages.PreferenceRHELAS5, null);
	public static final String P_OS_RHELAS6 = NLS.bind(Messages.PreferenceRHELAS6, null);
	public static final String P_OS_SLES8  = NLS.bind(Messages.PreferenceSLES8, null);
	public static final String P_OS_SLES9  = NLS.bind(Messages.PreferenceSLES9, null);
	public static final String P_OS_SLES10  = NLS.bind(Messages.PreferenceSLES10, null);
	public static final String P_OS_SLES11  = NLS.bind(Messages.PreferenceSLES11, null);
	public static final String P_OS_AIX71  = NLS.bind(Messages.PreferenceAIX71, null);
	public static final String P_OS_AIX61  = NLS.bind(Messages.PreferenceAIX61, null);
	public static final String P_OS_AIX53 = NLS.bind(Messages.PreferenceAIX53, null);
	public static final String P_OS_MACOSXR5 = NLS.bind(Messages.PreferenceMACOSX5, null);
	public static final String P_OS_MACOSXR6 = NLS.bind(Messages.PreferenceMACOSX6, null);
	public static final String P_OS_MACOSXR7 = NLS.bind(Messages.PreferenceMAXOSX7, null);
	public static final String P_OS_Ubuntu1204 = NLS.bind(Messages.PreferenceUbuntu1204, null);
	/**
	 * Unlike the other OS labels, this one is the raw message string without NLS.bind.
	 */
	public static final String P_OS_GenericLinux = Messages.PreferenceGenericLinux;
	
	//Default URLs
	public static final String P_OS_POSIX2004_Default_URL = NLS.bind(Messages.PreferencePOSIX2004_Default_URL, null);
	/**
	 * Default documentation base URLs, one per OS label above. PreferenceInitializer registers
	 * each one as the default value of the matching _URL key.
	 */
	public static final String P_OS_POSIX2008_Default_URL = NLS.bind(Messages.PreferencePOSIX2008_Default_URL, null);
	public static final String P_OS_RHELAS3_Default_URL = NLS.bind(Messages.PreferenceRHELAS3_Default_URL, null);
	public static final String P_OS_RHELAS4_Default_URL = NLS.bind(Messages.PreferenceRHELAS4_Default_URL, null);
	public static final String P_OS_RHELAS5_Default_URL = NLS.bind(Messages.PreferenceRHELAS5_Default_URL, null);
	public static final String P_OS_RHELAS6_Default_URL = NLS.bind(Messages.PreferenceRHELAS6_Default_URL, null);
	public static final String P_OS_SLES8_Default_URL = NLS.bind(Messages.PreferenceSLES8_Default_URL, null);
	public static final String P_OS_SLES9_Default_URL = NLS.bind(Messages.PreferenceSLES9_Default_URL, null);
	public static final String P_OS_SLES10_Default_URL = NLS.bind(Messages.PreferenceSLES10_Default_URL, null);
	public static final String P_OS_SLES11_Default_URL = NLS.bind(Messages.PreferenceSLES11_Default_URL, null);
	public static final String P_OS_AIX71_Default_URL = NLS.bind(Messages.PreferenceAIX71_Default_URL, null);
	public static final String P_OS_AIX61_Default_URL = NLS.bind(Messages.PreferenceAIX61_Default_URL, null);
	public static final String P_OS_AIX53_Default_URL = NLS.bind(Messages.PreferenceAIX53_Default_URL, null);
	public static final String P_OS_MACOSXR5_Default_URL = NLS.bind(Messages.PreferenceMACOSX5_Default_URL, null);
	public static final String P_OS_MACOSXR6_Default_URL = NLS.bind(Messages.PreferenceMACOSX6_Default_URL, null);
	public static final String P_OS_MACOSXR7_Default_URL = NLS.bind(Messages.PreferenceMAXOSX7_Default_URL, null);
	public static final String P_OS_Ubuntu1204_Default_URL = NLS.bind(Messages.PreferenceUbuntu1204_Default_URL, null);
	public static final String P_OS_GenericLinux_Default_URL = NLS.bind(Messages.PreferenceGenericLinux_Default_URL, null);
	
	//URL preference keys
	public static final String P_OS_POSIX2004_URL = NLS.bind(Messages.PreferencePOSIX2004_URL, null);
	/**
	 * Preference keys under which each OS's documentation URL is stored. Each key is the text of a
	 * message, so changing that message's text moves the stored value to a different key, and any
	 * user-set URL under the old key is no longer found.
	 */
	public static final String P_OS_POSIX2008_URL = NLS.bind(Messages.PreferencePOSIX2008_URL, null);
	public static final String P_OS_RHELAS3_URL = NLS.bind(Messages.PreferenceRHELAS3_URL, null);
	public static final String P_OS_RHELAS4_URL = NLS.bind(Messages.PreferenceRHELAS4_URL, null);
	public static final String P_OS_RHELAS5_URL = NLS.bind(Messages.PreferenceRHELAS5_URL, null);
	public static final String P_OS_RHELAS6_URL = NLS.bind(Messages.PreferenceRHELAS6_URL, null);
	public static final String P_OS_SLES8_URL = NLS.bind(Messages.PreferenceSLES8_URL, null);
	public static final String P_OS_SLES9_URL = NLS.bind(Messages.PreferenceSLES9_URL, null);
	public static final String P_OS_SLES10_URL = NLS.bind(Messages.PreferenceSLES10_URL, null);
	public static final String P_OS_SLES11_URL = NLS.bind(Messages.PreferenceSLES11_URL, null);
	public static final String P_OS_AIX71_URL = NLS.bind(Messages.PreferenceAIX71_URL, null);
	public static final String P_OS_AIX61_URL = NLS.bind(Messages.PreferenceAIX61_URL, null);
	public static final String P_OS_AIX53_URL = NLS.bind(Messages.PreferenceAIX53_URL, null);
	public static final String P_OS_MACOSXR5_URL = NLS.bind(Messages.PreferenceMACOSX5_URL, null);
	public static final String P_OS_MACOSXR6_URL = NLS.bind(Messages.PreferenceMACOSX6_URL, null);
	public static final String P_OS_MACOSXR7_URL = NLS.bind(Messages.PreferenceMAXOSX7_URL, null);
	public static final String P_OS_Ubuntu1204_URL = NLS.bind(Messages.PreferenceUbuntu1204_URL, null);
	/**
	 * Built from the same message as the P_OS_GenericLinux label, not from a separate URL-key
	 * message.
	 */
	public static final String P_OS_GenericLinux_URL = NLS.bind(Messages.PreferenceGenericLinux, null);
}
