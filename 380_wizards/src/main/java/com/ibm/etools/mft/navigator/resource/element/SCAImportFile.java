package com.ibm.etools.mft.navigator.resource.element;

import org.eclipse.core.resources.IFile;

/**
 * Navigator node for an SCA import file (".insca"); pages that start from a navigator selection
 * reach the workspace file through getFile().
 */
public class SCAImportFile extends MSGAbstractFile {

	public SCAImportFile(IFile file, Object parent) {
		super(file, parent);
	}
}
