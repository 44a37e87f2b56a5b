package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.sfm.generator.AbstractNeoRuntimeGeneratedFiles;

import java.util.Hashtable;

/**
 * This is a holder class for all files generated from a CIA project.
 * This includes (but is not limited to) files that are to be deployed
 * to a remote system.
 * 
 */
public class CiaGeneratedFiles extends AbstractNeoRuntimeGeneratedFiles {
	
	
	public static final String copyright = "Licensed Materials - Property of Northwind Systems Ltd. " + "AIMCSFM00 " + "(C) Copyright Northwind Systems Ltd. 2005 All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Northwind Systems Ltd.";
	
	private Hashtable cobolSourceFiles = null;
	private Hashtable copyMemberFiles = null;
	private Hashtable jclFiles = null;
	
	/**
	 * Must be called before any add method; until then every container is null and an add would
	 * throw.
	 */
	public void initializeFileContainers() {
		this.cobolSourceFiles = new Hashtable();
		this.copyMemberFiles = new Hashtable();
		this.jclFiles = new Hashtable();
	}
	/**
	 * This is the container of Cobol Source Files
	 * @return Container of cobol source files
	 */
	public Hashtable getCobolSourceFiles() {
		return cobolSourceFiles;
	}
	/**
	 * Set the container of cobol source files
	 * @param Set the container of cobol source files
	 */
	public void setCobolSourceFiles(Hashtable cobolSourceFiles) {
		this.cobolSourceFiles = cobolSourceFiles;
	}
	/**
	 * This is the container of Cobol CopyMember Files
	 * @return Container of cobol copymember files
	 */
	public Hashtable getCopyMemberFiles() {
		return copyMemberFiles;
	}

	/**
	 * Set the container of cobol copymember files
	 * @param Set the container of cobol copymember files
	 */	
	public void setCopyMemberFiles(Hashtable copyMemberFiles) {
		this.copyMemberFiles = copyMemberFiles;
	}

	/**
	 * This is the container of JCL Files
	 * @return Container JCL files structure
	 */
	public Hashtable getJclFiles() {
		return jclFiles;
	}
	
	/**
	 * Set the container of JCL files structure
	 * @param Set the container of JCL files structure
	 */
	public void setJclFiles(Hashtable jclFiles) {
		this.jclFiles = jclFiles;
	}
	
	/**
	 * This is where we keep the generated cobol source artifacts
	 * @param fileName
	 * @param fileContents
	 */
	public void addCobolSource(String fileName, String fileContents){
		// Keys are file names; adding the same name again replaces the earlier contents.
		this.cobolSourceFiles.put(fileName, fileContents);
	}

	/**
	 * This is where we keep the generated cobol Copymember  artifacts
	 * @param fileName
	 * @param fileContents
	 */	
	public void addCopyMemberSource(String fileName, String fileContents){
		this.copyMemberFiles.put(fileName, fileContents);
	}


	/**
	 * This is where we keep the generated JCL  artifacts
	 * @param fileName
	 * @param fileContents
	 */	
	public void addJCLSource(String fileName, String fileContents){
		this.jclFiles.put(fileName, fileContents);
	}


}
