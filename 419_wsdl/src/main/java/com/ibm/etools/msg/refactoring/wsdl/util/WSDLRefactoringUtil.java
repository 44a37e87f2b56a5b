package com.ibm.etools.msg.refactoring.wsdl.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

/**
 * Helpers shared by the WSDL refactorings.
 */
public class WSDLRefactoringUtil {

	/** The encoding the XML declaration of the document names, else the file's charset; null when neither is known. */
	public static String getFileEncoding(IFile file, Document document) {
		String encoding = document != null ? document.getXmlEncoding() : null;
		if (encoding != null)
			return encoding;
		try {
			return file.getCharset();
		} catch (CoreException e) {
			return null;
		}
	}
}
