package com.ibm.etools.mft.flow;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Helpers of the message flow tooling. Only the member that built callers use is here: the name
 * check of the new-file wizard pages (MFTFileCreationWizardPage.validateName), taken over from
 * that page's own earlier check.
 */
public class MFTUtils {

	/**
	 * Checks a new resource's name: it must be a Java identifier (with or without the extension),
	 * a valid file name with the extension, and no file of that name may already be in the
	 * container.
	 * 
	 * @param name the name typed, with or without the extension
	 * @param extension the extension of the new file, such as ".msgflow"
	 * @param container the folder or project that will hold the file, or null if none is chosen
	 * @return the error message, or null if the name is valid
	 */
	public static String validateResourceName(String name, String extension, IContainer container) {
		if (name.endsWith(extension)) {
			name = name.substring(0, name.indexOf(extension));
		}

		// Validate name as a java identifier
		for (int i = 0; i < name.length(); i++) {
			boolean valid = i == 0 ? Character.isJavaIdentifierStart(name.charAt(i))
					: Character.isJavaIdentifierPart(name.charAt(i));
			if (!valid) {
				return MsgFlowStrings.MFTFileCreationWizardPage_error_invalidName;
			}
		}

		// the name as the file system name
		String fileName = new StringBuffer().append(name).append(extension).toString();
		IStatus status = ResourcesPlugin.getWorkspace().validateName(fileName, IResource.FILE);
		if (!status.isOK()) {
			return status.getMessage();
		}

		// Always OK unless a duplicate file is found
		if (container == null || !container.exists()) {
			return null;
		}
		IResource[] members;
		try {
			members = container.members();
		} catch (CoreException e) {
			// The members cannot be read, so no duplicate can be found.
			return null;
		}
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IFile && members[i].getName().equals(fileName)) {
				return NLS.bind(MsgFlowStrings.MFTFileCreationWizardPage_error_duplicateName, fileName);
			}
		}
		return null;
	}
}
