package com.ibm.etools.mft.navigator.resource.element;

import org.eclipse.core.resources.IFile;

/**
 * Navigator node for an SCA export file (".outsca"); pages that start from a navigator selection
 * reach the workspace file through getFile().
 */
public class SCAExportFile extends MSGAbstractFile {

	public SCAExportFile(IFile file, Object parent) {
		super(file, parent);
	}
}
