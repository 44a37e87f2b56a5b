package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternFolder;
import com.ibm.etools.patterns.api.PatternSpecification;
import com.ibm.patterns.capture.FolderType;
import com.ibm.patterns.capture.Specification;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;

/**
 * Wraps a capture Specification for the pattern API. The folder wrappers are built once and then
 * reused.
 */
public class PatternSpecificationImpl implements PatternSpecification {
	private Specification specification;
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

	public PatternFolder[] getFolders() {
		if (folders == null) {
			ArrayList<PatternFolder> arr = new ArrayList<PatternFolder>();
			EList<?> foldersList = specification.getFolders().getFolder();
			for (int i = 0; i < foldersList.size(); i++) {
				FolderType pf = (FolderType) foldersList.get(i);
				arr.add(new PatternFolderImpl(pf));
			}
			folders = arr.toArray(new PatternFolder[0]);
		}
		return folders;
	}
}
