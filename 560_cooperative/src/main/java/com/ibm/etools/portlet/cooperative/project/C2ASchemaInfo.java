/*
 * Holds a schema file, the data types read from it and its target namespace.
 */
package com.ibm.etools.portlet.cooperative.project;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class C2ASchemaInfo {
	
	private IFile file;
	private List dataTypes;
	private String targetNamespace;

	/**
	 * Types and namespace may be null here, as C2ASchemaUtil does before loading the file.
	 */
	C2ASchemaInfo(IFile file, List typeNames, String targetNamespace) {
		this.file = file;
		this.dataTypes = typeNames;
		this.targetNamespace = targetNamespace;
	}
	
	public IFile getFile() {
		return file;
	}
	
	public List getDataTypes() {
		// A fresh empty list stands in for unset types, so callers never receive null.
		return dataTypes == null ? new ArrayList() : dataTypes;
	}
	
	public String getTargetNamespace() {
		return targetNamespace;
	}	

	public void setDataTypes(List dataTypes) {
		this.dataTypes = dataTypes;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

}
