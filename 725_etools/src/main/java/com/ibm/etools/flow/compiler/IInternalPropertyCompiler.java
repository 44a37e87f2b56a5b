/*
 * Declares a property compiler for sequence flows. Five setters give it context: project, schema,
 * flow name, SeqBlock node and containing file. validateModule checks a named module and returns a
 * String result. getReferencedSymbol maps an object to a symbol string. Two methods report a
 * compatibility level and the reason for it.
 */
package com.ibm.etools.flow.compiler;

import com.ibm.etools.eflow.seqflow.SeqBlock;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IInternalPropertyCompiler {
	public static final String copyright = 
		"Licensed Materials - Property of Northwind " + //$NON-NLS-1$
		"5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Ltd. 2002, 2005 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
		"with Northwind Ltd."; //$NON-NLS-1$

	void setProject(IProject project);
	void setSchema(String name);
	void setFlowName(String name);
	void setNode(SeqBlock node);
	void setContainingFile(IFile file);
	
	/**
	 * The context object is untyped, and the monitor reports progress while validating.
	 */
	String validateModule(String name, Object context, IProgressMonitor monitor);
	String getReferencedSymbol(Object obj);

	String getCompatibilityLevel();
	String getCompatibilityLevelReason();
}
