package com.ibm.etools.mft.navigator.resource.element;

import org.eclipse.core.resources.IFile;

/**
 * Navigator element of a connector service file (*.service), listed by
 * ConnectorServiceUtils.getServices(IProject, Object).
 */
public class ConnectorServiceFile extends MSGAbstractFile {

	public ConnectorServiceFile(IFile file, Object parent) {
		super(file, parent);
	}
}
