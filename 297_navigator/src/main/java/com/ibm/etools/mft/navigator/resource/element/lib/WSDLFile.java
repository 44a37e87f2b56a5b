package com.ibm.etools.mft.navigator.resource.element.lib;

import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;

import org.eclipse.core.resources.IFile;

/**
 * Navigator element of a WSDL file in a library or application.
 */
public class WSDLFile extends MSGAbstractFile {

	public WSDLFile(IFile file, Object parent) {
		super(file, parent);
	}
}
