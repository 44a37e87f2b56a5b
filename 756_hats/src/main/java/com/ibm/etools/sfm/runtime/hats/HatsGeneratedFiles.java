package com.ibm.etools.sfm.runtime.hats;

import com.ibm.etools.sfm.generator.AbstractNeoRuntimeGeneratedFiles;

import java.util.Hashtable;

public class HatsGeneratedFiles extends AbstractNeoRuntimeGeneratedFiles {

	 public static final String copyright="Licensed Materials - Property of Examplesoft " +
			  										"AIMCSFM00 " +
			  										"(C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. "
													+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
  
	private Hashtable hatsMacroFiles = null;
	
	/**
	 * Must be called before addHatsMacro, since the table starts out null.
	 */
	public void initializeFileContainers() {
		hatsMacroFiles = new Hashtable();
	}
	/**
	 * @return Returns the Hats Macro Table
	 */
	public Hashtable getHatsMacroFiles() {
		return hatsMacroFiles;
	}
	/**
	 * @param hatsMacroFiles The hatsMacroFiles to set.
	 */
	public void setHatsMacroFiles(Hashtable hatsMacroFiles) {
		this.hatsMacroFiles = hatsMacroFiles;
	}
	
	/**
	 * @param FileName The FileName to set.
	 * @param FileContents The FileContents to set.
	 */
	public void addHatsMacro(String FileName, String FileContents) {
		// A repeated file name replaces the earlier contents; Hashtable rejects a null name or
		// null contents.
		hatsMacroFiles.put(FileName, FileContents);
	}
	
}
