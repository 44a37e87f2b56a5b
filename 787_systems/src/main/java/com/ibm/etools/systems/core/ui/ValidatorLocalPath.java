package com.ibm.etools.systems.core.ui;

import org.eclipse.jface.dialogs.IInputValidator;

import com.ibm.etools.systems.core.SystemPlugin;

/**
 * Checks a path of this machine's file system: not empty, an absolute path, without characters
 * the file system does not take.
 */
public class ValidatorLocalPath implements IInputValidator {

	private static final boolean WINDOWS = System.getProperty("os.name").toLowerCase().startsWith("windows"); //$NON-NLS-1$ //$NON-NLS-2$

	public String isValid(String path) {
		if (path == null || path.trim().length() == 0)
			return SystemPlugin.getString("com.ibm.etools.systems.ui.msg.path.empty"); //$NON-NLS-1$
		String bad = WINDOWS ? "<>\"|?*\0" : "\0"; //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < path.length(); i++)
			if (bad.indexOf(path.charAt(i)) >= 0)
				return SystemPlugin.getString("com.ibm.etools.systems.ui.msg.path.invalid"); //$NON-NLS-1$
		if (!new java.io.File(path).isAbsolute())
			return SystemPlugin.getString("com.ibm.etools.systems.ui.msg.path.notAbsolute"); //$NON-NLS-1$
		return null;
	}
}
