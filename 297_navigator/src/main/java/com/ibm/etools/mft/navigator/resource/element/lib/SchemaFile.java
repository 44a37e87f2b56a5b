package com.ibm.etools.mft.navigator.resource.element.lib;

import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;

import org.eclipse.core.resources.IFile;

/**
 * Navigator element of an XML schema file (*.xsd) in a library or application.
 */
public class SchemaFile extends MSGAbstractFile {

	public SchemaFile(IFile file, Object parent) {
		super(file, parent);
	}
}
