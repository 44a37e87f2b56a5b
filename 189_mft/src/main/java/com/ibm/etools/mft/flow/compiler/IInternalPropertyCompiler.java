/*
 * Declares the contract for a compiler of one node property. Callers supply parameters, project,
 * schema, node and containing file through the setters, then call build on an object to get an
 * IStatus back. Further queries report a referenced symbol, a compatibility level with its reason,
 * and dependency files. The interface itself does not enforce any order of calls.
 */
package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.eflow.FCMBlock;

import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IInternalPropertyCompiler {
	static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	void setParameters(Properties parameters);

	void setProject(IProject project);

	void setSchema(String schema);

	void setNode(FCMBlock node);

	void setContainingFile(IFile containingFile);

	IStatus build(Object object, IProgressMonitor monitor);

	public String getReferencedSymbol(Object object);

	public String getCompatibilityLevel();

	public String getCompatibilityLevelReason();

	/**
	 * The Set is a raw type, so this contract does not fix the type of its elements.
	 */
	public Set getDependencyFiles();
}
