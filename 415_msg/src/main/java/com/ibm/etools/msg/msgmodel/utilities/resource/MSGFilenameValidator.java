/*
 * Checks a file chosen for import and returns a translated error message, or null when it finds no
 * problem. The file must exist on disk. For C or COBOL files, the name without its extension must
 * not contain '%', '#' or an apostrophe.
 */
package com.ibm.etools.msg.msgmodel.utilities.resource;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.resource.FilenameValidator;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import java.io.File;

import org.eclipse.core.resources.IFile;

public class MSGFilenameValidator extends FilenameValidator {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft."; //$NON-NLS-1$

	public static String validateImportFile(IFile file) {
		String result = null;
		
		// A null file is not reported as an error.
		if (file == null) {
			return null;
		}
		
		// Existence is checked on the local file system through the file's location, not through
		// the workspace.
		File f = new File(file.getLocation().toOSString());
		if (!f.exists()) {
			return CoreModelUtilitiesPlugin.getMSGString("MSGModel.FileNotFound"); //$NON-NLS-1$
		}

		// Validates the spcl characters in the file name
		if (MSGResourceHelper.isCFileName(file)) {
			// The base name runs up to the last '.', so a name "a.b.x" is checked as "a.b".
			String fName = file.getName().substring(0,
					file.getName().lastIndexOf('.'));
			if (fName == null) {
				return MSGUtilitiesPlugin
						.getMSGString("MSGModel.InvalidCFileName"); //$NON-NLS-1$
			}
			String[] cFileInvalidChars = new String[] { "%", "#", "'" }; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			for (int j = 0; j < cFileInvalidChars.length; j++) {
				int ran = fName.indexOf(cFileInvalidChars[j]);
				if (ran != -1) {
					return MSGUtilitiesPlugin
							.getMSGString("MSGModel.InvalidCFileName"); //$NON-NLS-1$
				}
			}

		} else if (MSGResourceHelper.isCOBOLFileName(file)) {
			// Same character check as for C files, but with the COBOL message key.
			String fName = file.getName().substring(0,
					file.getName().lastIndexOf('.'));
			if (fName == null) {
				return MSGUtilitiesPlugin
						.getMSGString("MSGModel.InvalidCOBOLFileName"); //$NON-NLS-1$
			}
			String[] cFileInvalidChars = new String[] { "%", "#", "'" }; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			for (int j = 0; j < cFileInvalidChars.length; j++) {
				int ran = fName.indexOf(cFileInvalidChars[j]);
				if (ran != -1) {
					return MSGUtilitiesPlugin
							.getMSGString("MSGModel.InvalidCOBOLFileName"); //$NON-NLS-1$
				}
			}
		}

		// result is never reassigned, so reaching here means the file passed every check.
		return result;

	}

}
