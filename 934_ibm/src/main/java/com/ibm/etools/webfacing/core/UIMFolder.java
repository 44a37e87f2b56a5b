package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.model.IUIMFile;
import com.ibm.etools.webfacing.model.IUIMFolder;
import com.ibm.etools.webfacing.model.IWebfacingProject;

import java.util.Enumeration;
import java.util.Vector;

/**
 * @see com.ibm.etools.webfacing.model.IUIMFolder
 */
public class UIMFolder
	extends WebfacingElement
	implements IUIMFolder
{
	/**
	 * Shared with the project definition, not copied.
	 */
	private Vector fUIMFiles;

	public Enumeration getUIMFiles()
	{
		return fUIMFiles.elements();
	}

	/**
	 * Creates a UIM Folder
	 * @param definition - project definition object
	 * @param prj - parent project
	 */
	public UIMFolder(
		WebFacingProjectDefinition definition,
		IWebfacingProject prj)
	{
		setWebfacingProject(prj);
		setName("UIM Help");
		setImage(WebFacingImagePlugin.get("full/obj16/uimfolder.gif"));
		fUIMFiles = definition.getUIMFiles();
		// Children are flagged only when UIM files exist at construction time.
		if (fUIMFiles.size() > 0) {
			setHasChildren(true);
		}
	}

	/**
	 * gets an array of the UIM Files in the folder
	 * @return IUIMFile[] - array of the children
	 */
	public IUIMFile[] getUIMFilesArray()
	{
		// Returns null if the copy fails, for example when fUIMFiles holds an element that is not
		// an IUIMFile.
		IUIMFile[] resultArray = null;
		try {
			WFTrace.logInfo(
				"UIMFolder.getUIMFilesArray() number of cmds = "
					+ fUIMFiles.size());
			// Sized from the current count, so an empty folder gives a zero-length array, not
			// null.
			resultArray = new IUIMFile[fUIMFiles.size()];
			fUIMFiles.copyInto(resultArray);
		} catch (Exception e) {
			WFTrace.logError("UIMFolder.getUIMFilesArray()", e);
		}
		return resultArray;
	}

	/**
	 * gets an Vector of the UIM Files in the folder
	 * @return Vector - vector of the children
	 */
	public Vector getUIMFilesVector()
	{
		// Returns the live Vector, so changes by the caller affect this folder.
		return fUIMFiles;
	}
	/**
	* Sets the fUIMFiles
	* @param fUIMFiles The fUIMFiles to set
	*/
	public void setUIMFiles(Vector fUIMFiles)
	{
		// Replacing the vector does not update the hasChildren flag set in the constructor.
		this.fUIMFiles = fUIMFiles;
	}
}
