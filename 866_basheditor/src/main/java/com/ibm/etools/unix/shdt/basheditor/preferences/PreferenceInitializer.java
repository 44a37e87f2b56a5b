/*
 * Registers default values in the plugin's preference store when the preference runtime asks for
 * them. It sets the OS dropdown choice, one documentation URL per supported OS, and a colour per
 * bash token type. Colours are stored as "r,g,b" text by serialize, and deserialize turns such
 * text back into an RGB. Every stored colour string must therefore keep that three-integer comma
 * format.
 */
package com.ibm.etools.unix.shdt.basheditor.preferences;

import com.ibm.etools.unix.shdt.basheditor.Activator;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.IColourConstants;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.RGB;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {
	public PreferenceInitializer() {}

	/**
	 * Recall and initialize default preferences from the preference static
	 * store
	 */
	public void initializeDefaultPreferences() {
		// Writes go to the shared plugin store, so editors and preference pages reading the same
		// store see these defaults. setDefault changes only the default layer, so values the user
		// has already set are left as they are.
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// OS default dropdown preference
		store.setDefault(PreferenceConstants.P_OS_CHOICE, PreferenceConstants.P_OS_DEFAULT);
		// OS documentation base URLs
		store.setDefault(PreferenceConstants.P_OS_POSIX2004_URL, PreferenceConstants.P_OS_POSIX2004_Default_URL);
		// Each OS URL key is paired with its own default URL. Adding an OS needs both a key
		// constant and a default constant, plus a line here.
		store.setDefault(PreferenceConstants.P_OS_POSIX2008_URL, PreferenceConstants.P_OS_POSIX2008_Default_URL);		
		store.setDefault(PreferenceConstants.P_OS_RHELAS3_URL, PreferenceConstants.P_OS_RHELAS3_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_RHELAS4_URL, PreferenceConstants.P_OS_RHELAS4_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_RHELAS5_URL, PreferenceConstants.P_OS_RHELAS5_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_RHELAS6_URL, PreferenceConstants.P_OS_RHELAS6_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_SLES8_URL, PreferenceConstants.P_OS_SLES8_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_SLES9_URL, PreferenceConstants.P_OS_SLES9_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_SLES10_URL, PreferenceConstants.P_OS_SLES10_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_SLES11_URL, PreferenceConstants.P_OS_SLES11_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_AIX53_URL, PreferenceConstants.P_OS_AIX53_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_AIX61_URL, PreferenceConstants.P_OS_AIX61_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_AIX71_URL, PreferenceConstants.P_OS_AIX71_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_MACOSXR5_URL, PreferenceConstants.P_OS_MACOSXR5_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_MACOSXR6_URL, PreferenceConstants.P_OS_MACOSXR6_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_MACOSXR7_URL, PreferenceConstants.P_OS_MACOSXR7_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_Ubuntu1204_URL, PreferenceConstants.P_OS_Ubuntu1204_Default_URL);
		store.setDefault(PreferenceConstants.P_OS_GenericLinux_URL, PreferenceConstants.P_OS_GenericLinux_Default_URL);		
		// Initialize all editor preferences.		
		// Colour preferences for Bash editor
		store.setDefault(PreferenceConstants.P_UNKNOWN_COLOUR_CHOICE, serialize(IColourConstants.UK));
		// Each colour default is the serialize form of a constant in IColourConstants, so readers
		// must call deserialize on the stored string to rebuild the colour.
		store.setDefault(PreferenceConstants.P_WS_COLOUR_CHOICE, serialize(IColourConstants.WS));
		store.setDefault(PreferenceConstants.P_COMMENT_COLOUR_CHOICE, serialize(IColourConstants.CM));
		store.setDefault(PreferenceConstants.P_HEREDOC_COLOUR_CHOICE, serialize(IColourConstants.HD));
		store.setDefault(PreferenceConstants.P_KEYWORD_COLOUR_CHOICE, serialize(IColourConstants.KW));
		store.setDefault(PreferenceConstants.P_IDENTIFIER_COLOUR_CHOICE, serialize(IColourConstants.ID));
		store.setDefault(PreferenceConstants.P_STRING_COLOUR_CHOICE, serialize(IColourConstants.ST));
		store.setDefault(PreferenceConstants.P_LITERAL_COLOUR_CHOICE, serialize(IColourConstants.LST));
		store.setDefault(PreferenceConstants.P_NUMBER_COLOUR_CHOICE, serialize(IColourConstants.NM));
	}

	/**
	 * Return RGB colour as a formatted string
	 */
	public static String serialize(RGB colour) {
		// Joins the three channels with commas and no spaces. For example, an RGB of (0,128,255)
		// becomes "0,128,255". A null colour throws NullPointerException.
		return (colour.red + "," + colour.green + "," + colour.blue); 
	}

	/**
	 * Return a formatted string as an RGB colour object
	 */
	public static RGB deserialize(String colour) {
		// StringTokenizer skips empty tokens, so "10,,20,30" still yields 10, 20 and 30. Tokens
		// beyond the third are ignored.
		StringTokenizer st = new StringTokenizer(colour, ",");
		// Fewer than three tokens throws NoSuchElementException. A token with spaces or
		// non-digits, such as " 20", throws NumberFormatException, because serialize never writes
		// spaces.
		int red = Integer.parseInt(st.nextToken());
		int green = Integer.parseInt(st.nextToken());
		int blue = Integer.parseInt(st.nextToken());
		// SWT's RGB rejects any channel outside 0 to 255 with an IllegalArgumentException. So
		// "0,300,0" parses but fails here.
		return new RGB(red, green, blue);
	}
}
