package com.ibm.etools.webpage.template.model;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/** Content put into a named area (a get node) of the template. */
public interface TplPut extends TplContainer {
	String getName();

	/** Renames the put node (its content area) by rewriting the name in the node's text. */
	void setName(String newName);

	String getReference();

	IFile getReferedFile();

	IPath getReferedFileLocation();

	TemplateModel getReferedModel();
}
