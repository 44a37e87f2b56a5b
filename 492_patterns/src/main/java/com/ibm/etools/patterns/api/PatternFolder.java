package com.ibm.etools.patterns.api;

/**
 * One folder in a tree. Child folders come from getFolders, so walking the tree has to recurse.
 */
public interface PatternFolder {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Get folder name
	 * 
	 * @return folder name
	 */
	public String getFolderName();


	/**
	 * Get relative path
	 * 
	 * @return relative path
	 */
	public String getRelativePath();


	/**
	 * Return enabled status of a <code>PatternFolder</code>.
	 * 
	 * @return true or false
	 */
	public boolean isEnabled();


	/**
	 * Get pattern file by file name
	 * 
	 * @param fileName
	 * @return pattern file
	 */
	public PatternFile getFile(String fileName);


	/**
	 * Get pattern files for the folder
	 * 
	 * @return pattern files
	 */
	public PatternFile[] getFiles();


	/**
	 * Get all child pattern folders
	 * 
	 * @return pattern folders
	 */
	public PatternFolder[] getFolders();

}
