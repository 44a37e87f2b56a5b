package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMemento;

/**
 * General utilities for the administration plugin.
 * 
 */

public class MbdaUtil 
implements IAdminConsoleConstants, 
			IPropertiesConstants, 
			IMBDANavigObjectConstants{
	/**
	 * Private constructor
	 */
	private MbdaUtil() {
	}
	
	/**
	 * Replaces all occurrences of a pattern in a string
	 * @param str <code>String</code>. String value for the master instance
	 * @param pattern <code>String</code>. Pattern to search for
	 * @param replacement <code>String</code>. Replacement string
	 * @param removeChars <code>int</code>. Nr of characters to remove after pattern string
	 * @return the replaced string, or <code>null</code> if the pattern is not found
	 */
	/** The administration console's message of the key. */
	public static String getResource(String key) {
		return AdminConsolePluginUtil.getResource(key);
	}

	public static String replaceAll(String str, String pattern, String replacement, int removeChars) {
		int idx = str.indexOf(pattern);
		if (idx >= 0) {
			String result = str;
			int lastIdx = 0;
			while (idx >= 0) {
				StringBuffer buffer = new StringBuffer(result.substring(0, idx));
				buffer.append(replacement);
				// removeChars further characters after each match are dropped too; e.g. ("a-xb",
				// "-", "+", 1) gives "a+b".
				buffer.append(result.substring(idx + pattern.length() + removeChars));
				result = buffer.toString();
				lastIdx = idx;
				// The search starts one past the last match so a replacement containing the
				// pattern cannot match at the same spot again.
				idx = result.indexOf(pattern, lastIdx + 1);
			}

			return result;
		} else {
			return null;
		}
	}
	
	/**
	 * Creates a 'new...' name.
	 * If previous number is 1------->Returns new label name 2 %old name%_2
	 * If previous number is not 1---->Returns new label name.%old name%_new number 2.
	 * @param oldName <code>String</code>. The old name to replace.
	 * @return <code>String</code>. The modified name.
	 */
	public static String createNewLabel(String oldName) {
		int newNr = 1;
		StringBuffer newName = new StringBuffer(32);
		if (oldName != null) {
			int idx = oldName.lastIndexOf('_');
			// An underscore at index 0 does not count as a suffix marker, so "_3" becomes "_3_1".
			if (idx > 0) {
				// A trailing underscore is dropped and "_1" added, so "name_" becomes "name_1".
				if (idx == oldName.length() - 1) {
					newName.append(oldName.substring(0, idx));
				} else {
					try {
						// A numeric suffix is incremented: "name_2" becomes "name_3"; a
						// non-numeric one keeps the whole name and adds "_1".
						newNr = Integer.parseInt(oldName.substring(idx + 1, oldName.length())) + 1;
						newName.append(oldName.substring(0, idx));
					} catch (NumberFormatException nfe) {
						newName.append(oldName);
					}
				}
			} else {
				newName.append(oldName);
			}
		}

		newName.append('_');
		newName.append(newNr);
		return newName.toString();
	}
	
	/**
	 * Returns the file name, with the extension appended if it is missing
	 * @param fileExtension <code>String</code>. A file extension.
	 * @param fileName <code>String</code>. A file name.
	 * @return <code>String</code>.A new file name
	 */
  public static String getFileNameWithExtension(String fileExtension, String fileName)
  {
    String newFileName = fileName;
    // Comparison is case-sensitive, so ".XML" on a name ending ".xml" is appended again.
    if (!newFileName.endsWith(fileExtension))
    {
    	newFileName += fileExtension;
    }
    return newFileName;
  }
  
	/**
	 * Returns the simple class name of the passed object followed by a dot.
	 * @param categoryElem <code>Object</code>. The object whose class name is used.
	 * @return <code>String</code>. The key prefix
	 */
	public static String getNlsKeyPrefix(Object categoryElem) {
		String prefix = categoryElem.getClass().getName();
		// For a nested class the result keeps the "$" part, e.g. "Outer$Inner.".
		prefix = prefix.substring(prefix.lastIndexOf('.') + 1, prefix.length());
		return new StringBuffer(prefix).append(".").toString();
	}

	/**
	 * Returns the value of the key in the passed memento object. If the value or the memento object
	 * are <code>Null</code> returns blank
	 * @param memento <code>IMemento</code>. An IMemento element.
	 * @param key <code>String</code>. A key name.
	 * @return <code>String</code>. Returns the value of the key in the passed memento object
	 */
	public static String getNotNullString(IMemento memento, String key) {
		String retString = ""; //$NON-NLS-1$
		if (memento != null && key != null) {
			String provTmp = memento.getString(key);
			if (provTmp != null) {
				retString = provTmp;
			}
		}

		return retString;
	}

	/**
	 * Checks if the passed file has a valid extension.
	 * @param  file <code>IFile</code>. The file to be validated.
	 * @return <code>boolean</code>  Returns a true value if the file has a valid extension 
	 * 				Returns a false value otherwise.
	 */
	public static boolean isFileExtensionValid(IFile file) {
		for (int i = 0; i < ALLOWED_EXTENSIONS.length; i++) {
			// The file extension has no leading dot and is null for files without one, so such
			// files never match.
			if (ALLOWED_EXTENSIONS[i].equals(file.getFileExtension())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks that the file is valid
	 * @param  file <code>IFile</code>. The file to be validated.
	 * @return <code>boolean</code>. Returns a true value if the file is valid
	 * 				Returns a false value otherwise			  
	 */
	public static boolean isFileValid(IFile file) {
		if (file.isAccessible() && isFileExtensionValid(file)) {
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Displays an information message
	 */
	public static void displayOperationNotAvailable(){
		MessageDialog.openInformation(Display.getDefault().getActiveShell(),MESSAGE_INFORMATION,MESSAGE_UNAVAILABLE);
	}
	
	/**
	 * Adds all valid files of a container to the list
	 * @param  element <code>IContainer</code>. The container of files.
	 * @param list <code>List</code>. The list that will hold the selected files.
	 */
	public static void getAllFiles (IContainer element, List list){
		try {
			// A container whose members cannot be read is skipped and the files already collected
			// stay in the list.
			IResource[] res = element.members();
			for (int i = 0; i < res.length; i++) {
				getAllFiles(res[i], list);
			}
		} catch (CoreException e){}
	}
	
	/**
	 * Returns all resources into a container if that resource is a valid container or a valid file type
	 * @param  element <code>IResource</code>. The resource to be validated
	 * @param list <code>List</code>. The list that will hold the selected files.
	 * @return <code>List</code>. The List containing all resources
	 */
	public static List getAllFiles(IResource element, List list){
		// Only folders and projects are descended into; other resource types are ignored.
		if(element.getType() == IResource.FOLDER || element.getType() == IResource.PROJECT){
			getAllFiles((IContainer) element, list);
		}
		else{
			if(element.getType() == IResource.FILE){
				IFile file = (IFile) element;
				if (MbdaUtil.isFileValid(file)) {
					list.add(file);
				}
			}
		}
		return list;
	}
	
	/**
	 * Returns the projects that have the specified nature into the workspace
	 * @param  nature <code>String</code> nature ID
	 * @param  include <code>boolean</code> true - select projects with specified nature
	 * 												 false - select projects without specified nature 
	 * @return <code>List</code>. The List containing all projects with the specified nature
	 */
	public static List getProjects(String nature, boolean include){
		IProject projects [] = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		List validProjects = new ArrayList();
		for (int i=0, max=projects.length; i<max; i++){
			try{
				// hasNature may be called twice per project; a failure reports an error and leaves
				// that project out.
				if ( projects[i].isAccessible() && ((projects[i].hasNature(nature) && include) || (!projects[i].hasNature(nature) && !include) )){
					validProjects.add(projects[i]);
				}
			}
			catch (CoreException ex){
				AdminConsolePluginUtil.openErrorOnException(ex);
			}
		}
		return validProjects;
	}

}
