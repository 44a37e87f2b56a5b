package com.ibm.etools.mft.navigator.resource.element;

import org.eclipse.core.resources.IFile;

/**
 * Tree leaf for a decision service (.rules) file of a virtual folder; like the other file elements
 * it adapts to its IFile, and it hands the file to the decision service commands and testers.
 */
public class DecisionServiceFile extends FlowFile {

	public DecisionServiceFile(IFile file, Object parent) {
		super(file, parent);
	}

	public IFile getFile() {
		return file;
	}
}
