/*
 * Holds a lazily created shared instance with helpers for message-set artifact names. A name must
 * pass the workspace file-name rules and contain no space or '#' before its last dot. A suggested
 * file name can be reduced to a base name by replacing each space or '#' with '_', one occurrence
 * per pass, and the result is checked again by the validator.
 */
package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.navigator.NavigatorMessages;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;

public class NavigatorMessageSetUtils
{
	public static final String copyright="Licensed Material - Property of Norrland Software 5724-E11, 5724-E26 (c)Copyright Norrland Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Norrland Software."; //$NON-NLS-1$

	public static NavigatorMessageSetUtils fInstance = null;

	private NavigatorMessageSetUtils()
	{
	}

	/**
	 * The instance is created on the first call and kept in the public fInstance field, which
	 * later calls return.
	 */
	public static NavigatorMessageSetUtils getInstance()
	{
		if (fInstance == null)
			fInstance = new NavigatorMessageSetUtils();

		return fInstance;
	}

	public String validateMessageArtifactName(String name)
	{
		IStatus status = ResourcesPlugin.getWorkspace().validateName(name, IResource.FILE);
		if (!status.isOK()) {
			return status.getMessage();
		}

		// Workspace file rules are checked on the full name first. Only the part before the last
		// dot is then scanned, so "my file.xsd" is rejected for ' ', while "a.b#c" is not rejected
		// for '#'.
		String filenameWoExt = name;
		if (name.lastIndexOf('.') != -1)
			filenameWoExt = name.substring(0, name.lastIndexOf('.'));

		char[] chars = filenameWoExt.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ' || chars[i] == '#')
				return NavigatorMessages.format("NavigatorMessageUtils.msgInvalidPart", new Object[] {String.valueOf(chars[i])}); //$NON-NLS-1$
		}

		return null;

	} //validateMessageArtifactName

	public String getValidMessageArtifactFileBaseName(String suggestedName)
	{
		Character invalidChar = null;
		// suggestedName must contain a dot, or substring is called with -1 and throws. "my
		// file#1.xsd" becomes "my file#1", then "my_file#1", then "my_file_1", and the extension
		// is dropped from the result.
		String validName = suggestedName.substring(0, suggestedName.lastIndexOf('.'));
		while ((invalidChar = getInvalidNameChar(validName)) != null) {
			validName = replaceStr(invalidChar.toString(), "_", validName); //$NON-NLS-1$
		}

		// A base name that still fails validation, for example one the workspace rejects, gives
		// null instead of a name.
		if (NavigatorMessageSetUtils.getInstance().validateMessageArtifactName(validName) != null)
			return null;

		return validName;

	} //getValidMessageArtifactFileBaseName

	/**
	 * Replaces only the first occurrence of find: replaceStr("#", "_", "a#b#") gives "a_b#". When
	 * find is absent, the input comes back unchanged.
	 */
	public String replaceStr(String find, String replace, String _text)
	{
		String text = null;
		String before = null;
		String after = null;
		int i = _text.indexOf(find);
		if (i == -1)
			return _text;
		before = _text.substring(0, i);
		after = _text.substring(i + find.length(), _text.length());
		text = before + replace + after;
		return text;
	}

	private Character getInvalidNameChar(String name)
	{
		if (name.lastIndexOf('.') == -1)
			name.length();

		// Returns the first space or '#' in name, or null when there is none; this null is what
		// ends the replacement loop.
		char[] chars = name.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ' || chars[i] == '#')
				return new Character(chars[i]);
		}

		return null;
	}

}
