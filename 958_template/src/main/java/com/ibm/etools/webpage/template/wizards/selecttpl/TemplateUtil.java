package com.ibm.etools.webpage.template.wizards.selecttpl;

import com.ibm.etools.webpage.template.FileTypeHandler;

import org.eclipse.core.resources.IFile;

/**
 * The util class for Template Model
 *  
 */
public class TemplateUtil {
	/**
	 * This string is used in FileDialog to indicate a filter for all types of
	 * extension.
	 */
	private static final String ALL_FILES_EXT = "*.*";

	/**
	 * check whether the given<code>IFile</code> is a template file by
	 * file extension.
	 * 
	 * @param file -
	 *            The given file
	 * @return true if the file extension is ".htpl" , false otherwise.
	 */
	public static boolean checkTemplateExtensionHTPL(IFile file) {
		if (file == null)
			return false;
		// The extension comes from FileTypeHandler; a null result means no extension, which is
		// reported as not a template.
		String fileExtension = FileTypeHandler.getFileType(file);
		if (fileExtension == null)
			return false;
		// Only "htpl" passes here, so "jtpl" files are rejected even though checkTemplateExtension
		// accepts them.
		return TemplateExtensionValiderHTPL(fileExtension);
	}

	/**
	 * check whether the given<code>IFile</code> is a template file by
	 * file extension.
	 * 
	 * @param file -
	 *            The given file
	 * @return true if the file extension is valid , false otherwise.
	 */
	public static boolean checkTemplateExtension(IFile file) {
		if (file == null)
			return false;
		String fileExtension = FileTypeHandler.getFileType(file);
		if (fileExtension == null)
			return false;
		return TemplateExtensionValider(fileExtension);
	}

	/**
	 * check whether the given<code>String</code> is a template file by file
	 * extension.
	 * 
	 * @param fileName -
	 *            The given file
	 * @return true if the file extension is ".htpl", false otherwise.
	 */
	public static boolean checkTemplateExtensionHTPL(String fileName) {
		if (fileName == null)
			return false;
		// Same checks as the IFile overload, but the extension is taken from the plain name, so
		// the file need not exist in the workspace.
		String fileExtension = FileTypeHandler.getFileType(fileName);
		if (fileExtension == null)
			return false;
		return TemplateExtensionValiderHTPL(fileExtension);
	}

	/**
	 * check whether the given<code>String</code> is a template file by file
	 * extension.
	 * 
	 * @param fileName -
	 *            The given file
	 * @return true if the file extension is valid, false otherwise.
	 */
	public static boolean checkTemplateExtension(String fileName) {
		if (fileName == null)
			return false;
		String fileExtension = FileTypeHandler.getFileType(fileName);
		if (fileExtension == null)
			return false;
		return TemplateExtensionValider(fileExtension);
	}

	private static boolean TemplateExtensionValiderHTPL(String fileExtension) {
		// Comparison ignores case, so "HTPL" and "Htpl" also match.
		if (fileExtension.compareToIgnoreCase("htpl") == 0) //$NON-NLS-1$
			return true;

		return false;
	}

	/*
	 * @param fileExtension -
	 *            The extension of the template
	 * @return true if the file extension is valid, false otherwise.
	 */
	private static boolean TemplateExtensionValider(String fileExtension) {
		// Accepts exactly the two extensions listed by getTemplateExtension; a new template type
		// must be added in both places.
		if (fileExtension.compareToIgnoreCase("htpl") == 0)
			return true;
		if (fileExtension.compareToIgnoreCase("jtpl") == 0)
			return true;
		return false;
	}

	/**
	 * extract a single extension filter string from the array of string
	 * extensions.
	 * 
	 * @param extensions
	 *            an array of extensions
	 * @return the single string that represents the extension
	 */
	private static String generateFilterString(String[] extensions) {
		// Returns null rather than an empty filter, so callers that pass no extensions get a null
		// first entry.
		if (extensions == null || extensions.length == 0)
			return null;
		String ret = new String();
		for (int i = 0; i < extensions.length; i++) {
			if (i != 0)
				ret += ";";
			// For {"htpl", "jtpl"} this builds "*.htpl;*.jtpl", the semicolon-separated form a
			// FileDialog filter expects.
			ret += "*." + extensions[i];
		}
		return ret;
	}

	/**
	 * get all supported template file extensions.
	 * 
	 * @return the list of extensions.
	 */
	public static String[] getTemplateExtension() {
		String[] extensions = new String[2];
		extensions[0] = "htpl";
		extensions[1] = "jtpl";
		// The combined template filter comes first and the all-files filter second, so the dialog
		// opens showing templates only.
		return new String[] {generateFilterString(extensions), ALL_FILES_EXT};
	}
	
	/**
	 * get HTPL supported template file extension.
	 * 
	 * @return the list of extensions.
	 */
	public static String[] getHTPLOnlyTemplateExtension() {
		String[] extensions = new String[1];
		extensions[0] = "htpl";
		return new String[] { generateFilterString(extensions), ALL_FILES_EXT };
	}
}
