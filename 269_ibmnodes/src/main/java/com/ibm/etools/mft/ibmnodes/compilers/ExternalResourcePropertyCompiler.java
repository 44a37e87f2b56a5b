/*
 * Abstract base for node property compilers that point at outside resources. Its setters store the
 * flow context in package-visible fields: parameters, project, schema, node and containing file.
 * Subclasses read those fields during compile and build. By default, build performs no check and
 * there are no dependency files.
 */
package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.IInternalPropertyCompiler;

import java.util.Collections;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public abstract class ExternalResourcePropertyCompiler 
	implements IPropertyCompiler, IInternalPropertyCompiler
{
	public static final String	copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Returned by getBuilderId; MappingRootPropertyCompiler passes it when storing generated ESQL.
	 */
	private static String					builderId		= "com.ibm.etools.mft.flow.msgflowbuilder";

	/**
	 * parameters: map of properties.
	 */
	Properties	parameters;
	IProject	project;
	String		dotSeparatedSchema;
	FCMBlock	node;
	IFile		containingFile;
	Set			dependencyFiles;

	public String getBuilderId() {
		return builderId;
	}
	
	/**
	 * null means no status to report; subclasses override this to validate the value.
	 */
	public IStatus build(Object value, IProgressMonitor monitor) {
		// do nothing unless overridden
		return null;
	}

	public void setParameters(Properties parameters) {
		this.parameters=parameters;
	}

	public void setProject(IProject project) {
		this.project=project;
	}

	public void setSchema(String dotSeparatedSchema) {
		// Slashes become dots, e.g. "a/b/c" gives "a.b.c".
		this.dotSeparatedSchema=dotSeparatedSchema.replace('/', '.');
	}

	public void setNode(FCMBlock node) {
		this.node = node;
	}

	public void setContainingFile(IFile containingFile) {
		this.containingFile = containingFile;
	}
	
	public Set getDependencyFiles(){
    	// An empty, unmodifiable set, so callers cannot add to it.
    	return Collections.EMPTY_SET; 
	}
	
}
