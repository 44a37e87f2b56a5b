package com.ibm.etools.patterns.api;

import java.util.Map;

/**
 * A project the pattern depends on. Its files and folders can be reached by name, by tree, or
 * through maps keyed on relative path.
 */
public interface PatternReferencedProject {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get the "id" of a <code>PatternReferencedProject</code>.
	 * 
	 * @return Returns the referencedProjectId.
	 */
	public String getReferencedProjectId();


	/**
	 * Gets the pattern this project belongs to
	 * 
	 * @return pattern
	 */
	public Pattern getPattern();


	/**
	 * Get the display name of a <code>PatternReferencedProject</code>. It will
	 * be translatable accordingly.
	 * 
	 * @return Returns the displayName.
	 */
	public String getDisplayName();


	/**
	 * Return enabled flag of a <code>PatternReferencedProject</code>.
	 * 
	 * @return true or false
	 */
	public boolean isEnabled();


	/**
	 * Gets all the pattern files for the pattern indexed on its relative path
	 * 
	 * @return Map<String,PatternFile>
	 */
	public Map<String, PatternFile> getAllFilesIndexedOnRelativePath();


	/**
	 * Get file for the project at relative path
	 * 
	 * @param relativePath
	 * @return pattern file
	 */
	public PatternFile getFileIndexedOnRelativePath(String relativePath);


	/**
	 * Get a folder indexed on the folderName
	 * 
	 * @param folderName
	 * @return PatternFolder
	 */
	public PatternFolder getFolder(String folderName);


	/**
	 * Get pattern folders
	 * 
	 * @return pattern folders
	 */
	public PatternFolder[] getFolders();


	/**
	 * Gets all the pattern folders for the pattern indexed on its relative path
	 * 
	 * @return Map<String,PatternFolder>
	 */
	public Map<String, PatternFolder> getAllFoldersIndexedOnRelativePath();


	/**
	 * Get folder for the project at relative path
	 * 
	 * @param relativePath
	 * @return pattern folder
	 */
	public PatternFolder getFolderIndexedOnRelativePath(String relativePath);

}
