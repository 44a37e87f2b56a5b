package com.ibm.etools.webpage.template.model;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/** A node that refers to another template file. */
public interface TplReference extends TplNode {
	String getReference();

	void setReference(String ref) throws TplException;

	IFile getReferedFile();

	IPath getReferedFileLocation();

	TemplateModel getReferedModel();
}
