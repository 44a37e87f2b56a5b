/*
 * Wraps a capture-model Specification behind the PatternSpecification interface, passing the
 * project name and relative path straight through to it. Folder wrappers are built on the first
 * getFolders call and cached, so later calls return the same array. Folders added to the
 * specification after that first call do not appear.
 */
package com.ibm.etools.mft.pattern.api.impl;

import com.ibm.etools.mft.pattern.api.PatternFolder;
import com.ibm.etools.mft.pattern.api.PatternSpecification;
import com.ibm.patterns.capture.FolderType;
import com.ibm.patterns.capture.Specification;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;

public class PatternSpecificationImpl implements PatternSpecification {

	public static final String copyright =
	    "Licensed Material - Property of IBM " +
	    "5724-E11, 5724-E26 " +
	    "(c)Copyright IBM Corp. 2010 - " +
	    "All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use,duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with IBM Corp.";
	
	private Specification specification;
	/**
	 * Null until getFolders first runs, then one PatternFolderImpl per folder entry, in the order
	 * the specification lists them.
	 */
	private PatternFolder[] folders;
	
	public PatternSpecificationImpl(Specification value) {
		specification = value;
	}
	
	public String getProjectName() {
		return specification.getProjectName();
	}

	public String getRelativePath() {
		return specification.getRelativePath();
	}

	/**
	 * Lazily wraps the specification's folders.
	 */
	public PatternFolder[] getFolders() {
		if (folders == null)   {
			ArrayList arr = new ArrayList();
			EList foldersList = specification.getFolders().getFolder();
			for (int i=0; i< foldersList.size(); i++) {
				 FolderType pf = (FolderType) foldersList.get(i);
				 arr.add(new PatternFolderImpl(pf));
			}
			
			// An empty folder list still produces a non-null empty array, so the cache is not
			// rebuilt on later calls.
			folders = (PatternFolder[]) arr.toArray(new PatternFolder[0]);
		}
		return folders;
	}


}
