/*
 * Chooses the man page server for a command key from the preferred OS setting. When the preference
 * asks for the current OS, the editor's reported name and version are first mapped to a specific
 * OS constant. Each constant then yields its dedicated server. The exception is when the user has
 * changed that OS's address preference from its default; then it yields a GenericManPageServer
 * that uses the stored address.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

import com.ibm.etools.unix.shdt.basheditor.editors.BashEditor;
import com.ibm.etools.unix.shdt.basheditor.preferences.BashEditorPreferences;
import com.ibm.etools.unix.shdt.basheditor.preferences.PreferenceConstants;

public class ManPageServerFactory
{
	/**
	 * Each call builds a new server, and its constructor sets ManPageServer's static flags, so the
	 * last server created here decides them.
	 */
	public static ManPageServer create(BashEditor editor, String key)
	{
		String os = BashEditorPreferences.getPreferredOS();

		// Only this setting consults the editor; any other preference value is used directly as
		// the constant.
		if(os.equals(PreferenceConstants.P_OS_CURRENT))
		{
			// Name and version are read once and compared as plain strings against fixed names.
			String editorOSName = editor.getOSName();
			String editorOSVersion = editor.getOSVersion();
		
			// Versions are compared exactly, so '7.1.0' does not match '7.1' and falls to the
			// default branch.
			if(editorOSName.equals("AIX"))
			{
				if(editorOSVersion.equals("7.1"))
				{
					os = PreferenceConstants.P_OS_AIX71;
				}
				else if(editorOSVersion.equals("6.1"))
				{
					os = PreferenceConstants.P_OS_AIX61;
				}
				else if(editorOSVersion.equals("5.3"))
				{
					os = PreferenceConstants.P_OS_AIX53;
				}
				// Any other version (e.g. ""), default to AIX 7.1
				else
				{
					os = PreferenceConstants.P_OS_AIX71;
				}
			}
			else if(editorOSName.equals("Linux"))
			{
				// This name has no version split; every version maps to the generic Linux
				// constant.
				os = PreferenceConstants.P_OS_GenericLinux;
			}
			else if(editorOSName.equals("RHEL"))
			{
				// Unlisted versions, including an empty one, take the newest version listed in
				// this family, here 6.
				if(editorOSVersion.equals("3"))
				{
					os = PreferenceConstants.P_OS_RHELAS3;
				}
				else if(editorOSVersion.equals("4"))
				{
					os = PreferenceConstants.P_OS_RHELAS4;
				}
				else if(editorOSVersion.equals("5"))
				{
					os = PreferenceConstants.P_OS_RHELAS5;
				}
				else if(editorOSVersion.equals("6"))
				{
					os = PreferenceConstants.P_OS_RHELAS6;
				}
				// Any other version (e.g. ""), default to RHEL AS6
				else
				{
					os = PreferenceConstants.P_OS_RHELAS6;
				}
			}
			else if(editorOSName.equals("SLES"))
			{
				// Same exact matching; unlisted versions fall to 11.
				if(editorOSVersion.equals("8"))
				{
					os = PreferenceConstants.P_OS_SLES8;
				}
				else if(editorOSVersion.equals("9"))
				{
					os = PreferenceConstants.P_OS_SLES9;
				}
				else if(editorOSVersion.equals("10"))
				{
					os = PreferenceConstants.P_OS_SLES10;
				}
				else if(editorOSVersion.equals("11"))
				{
					os = PreferenceConstants.P_OS_SLES11;
				}
				// Any other version (e.g. ""), default to SLES 11
				else
				{
					os = PreferenceConstants.P_OS_SLES11;
				}
			}
			else if(editorOSName.equals("Mac OS X"))
			{
				// These branches use startsWith, so e.g. '10.6.8' selects the 10.6 constant.
				if (editorOSVersion.startsWith("10.5"))
				{
					os = PreferenceConstants.P_OS_MACOSXR5;
				}
				else if (editorOSVersion.startsWith("10.6"))
				{
					os = PreferenceConstants.P_OS_MACOSXR6;
				}
				else if (editorOSVersion.startsWith("10.7"))
				{
					os = PreferenceConstants.P_OS_MACOSXR7;
				}
				// If the version is unknown, default to 10.7
				else
				{
					os = PreferenceConstants.P_OS_MACOSXR7;
				}
			}
			else if (editorOSName.equals("Ubuntu")) {
				// Both branches pick the same constant, so any version, including an empty one,
				// maps to 12.04.
				if (editorOSVersion.startsWith("12.04"))
				{
					os = PreferenceConstants.P_OS_Ubuntu1204;
				}
				// Ubuntu 12.04 is the only option, so it is also the default
				else
				{
					os = PreferenceConstants.P_OS_Ubuntu1204;
				}
			}
			else 
			{
				// We use POSIX 2008 as the default, when the OS cannot be identified.
				os = PreferenceConstants.P_OS_POSIX2008;
			}
		}

		// From here each constant is checked in turn, and the first equal one returns.
		if (os.equals(PreferenceConstants.P_OS_POSIX2008)) {
			// overriddenURL compares the user's stored address with the default after trimming
			// both; e.g. a value that differs only by trailing spaces counts as not overridden and
			// keeps the dedicated server.
			if (overriddenURL(PreferenceConstants.P_OS_POSIX2008_URL, PreferenceConstants.P_OS_POSIX2008_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_POSIX2008_URL, key);
			else
				return new POSIX2008ManPageServer(key);
		}		
		if (os.equals(PreferenceConstants.P_OS_POSIX2004)) {
			if (overriddenURL(PreferenceConstants.P_OS_POSIX2004_URL, PreferenceConstants.P_OS_POSIX2004_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_POSIX2004_URL, key);
			else
				return new POSIX2004ManPageServer(key);
		}

		// Each family follows the same pattern: its URL preference key and default are passed in,
		// and that same key goes to GenericManPageServer, which reads the stored address as its
		// prefix.
		if (os.equals(PreferenceConstants.P_OS_AIX71)) { 	
			if (overriddenURL(PreferenceConstants.P_OS_AIX71_URL, PreferenceConstants.P_OS_AIX71_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_AIX71_URL, key);
			else
				return new AIX71ManPageServer(key);

		}

		if (os.equals(PreferenceConstants.P_OS_AIX61)) {
			if (overriddenURL(PreferenceConstants.P_OS_AIX61_URL, PreferenceConstants.P_OS_AIX61_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_AIX61_URL, key);
			else
				return new AIX61ManPageServer(key);

		}

		if (os.equals(PreferenceConstants.P_OS_AIX53)) {
			if (overriddenURL(PreferenceConstants.P_OS_AIX53_URL, PreferenceConstants.P_OS_AIX53_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_AIX53_URL, key);
			else
				return new AIX53ManPageServer(key);

		}
	
		if (os.equals(PreferenceConstants.P_OS_RHELAS6)) {
			if (overriddenURL(PreferenceConstants.P_OS_RHELAS6_URL, PreferenceConstants.P_OS_RHELAS6_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_RHELAS6_URL, key);
			else
				return new RHELAS6ManPageServer(key);

		}
		
		if (os.equals(PreferenceConstants.P_OS_RHELAS5)) {
			if (overriddenURL(PreferenceConstants.P_OS_RHELAS5_URL, PreferenceConstants.P_OS_RHELAS5_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_RHELAS5_URL, key);
			else
				return new RHELAS5ManPageServer(key);

		}
	
		if (os.equals(PreferenceConstants.P_OS_RHELAS4)) {
			if (overriddenURL(PreferenceConstants.P_OS_RHELAS4_URL, PreferenceConstants.P_OS_RHELAS4_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_RHELAS4_URL, key);
			else
				return new RHELAS4ManPageServer(key);
		}
		
		if (os.equals(PreferenceConstants.P_OS_RHELAS3)) {			
			if (overriddenURL(PreferenceConstants.P_OS_RHELAS3_URL, PreferenceConstants.P_OS_RHELAS3_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_RHELAS3_URL, key);
			else
				return new RHELAS3ManPageServer(key);
		}

		if (os.equals(PreferenceConstants.P_OS_SLES11)) {
			if (overriddenURL(PreferenceConstants.P_OS_SLES11_URL, PreferenceConstants.P_OS_SLES11_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_SLES11_URL, key);
			else
				return new SLES11ManPageServer(key);
		}
	
		if (os.equals(PreferenceConstants.P_OS_SLES10)) {
			if (overriddenURL(PreferenceConstants.P_OS_SLES10_URL, PreferenceConstants.P_OS_SLES10_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_SLES10_URL, key);
			else
				return new SLES10ManPageServer(key);
		}

		if (os.equals(PreferenceConstants.P_OS_SLES9)) {
			if (overriddenURL(PreferenceConstants.P_OS_SLES9_URL, PreferenceConstants.P_OS_SLES9_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_SLES9_URL, key);
			else
				return new SLES9ManPageServer(key);
		}

		if (os.equals(PreferenceConstants.P_OS_SLES8)) {
			if (overriddenURL(PreferenceConstants.P_OS_SLES8_URL, PreferenceConstants.P_OS_SLES8_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_SLES8_URL, key);
			else
				return new SLES8ManPageServer(key);
		}

		if (os.equals(PreferenceConstants.P_OS_Ubuntu1204)) {
			if (overriddenURL(PreferenceConstants.P_OS_Ubuntu1204_URL, PreferenceConstants.P_OS_Ubuntu1204_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_Ubuntu1204_URL, key);
			else
				return new Ubuntu1204ManPageServer(key);
		}

		if (os.equals(PreferenceConstants.P_OS_GenericLinux)) {
			if (overriddenURL(PreferenceConstants.P_OS_GenericLinux_URL, PreferenceConstants.P_OS_GenericLinux_Default_URL)) 
				return new GenericManPageServer(PreferenceConstants.P_OS_GenericLinux_URL, key);
			else
				return new GenericLinuxManPageServer(key);
		}

		// These constants have no address override check and always get their dedicated server.
		if (os.equals(PreferenceConstants.P_OS_MACOSXR5)) {
			return new MacOSXR5ManPageServer(key);
		} 

		if (os.equals(PreferenceConstants.P_OS_MACOSXR6)) {
			return new MacOSXR6ManPageServer(key);
		} 

		if (os.equals(PreferenceConstants.P_OS_MACOSXR7)) {
			return new MacOSXR7ManPageServer(key);
		} 
				
		// Reached only if the preference holds a constant not handled above, such as a value
		// unknown to this factory.
		throw new RuntimeException("Unexpected man page server request: " + os);
	}

	/**
	 * Looks up the stored value under urlKey and returns true when it differs from urlDefault,
	 * with both trimmed.
	 */
	private static boolean overriddenURL(String urlKey, String urlDefault) {
		return !BashEditorPreferences.getURL(urlKey).trim().equals(urlDefault.trim());
	}
	
}
