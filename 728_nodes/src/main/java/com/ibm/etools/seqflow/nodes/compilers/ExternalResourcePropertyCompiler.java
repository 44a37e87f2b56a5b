/*
 * Base for property compilers that check a reference to an outside resource. It holds the context
 * that subclasses need, set through plain setters, and a message bundle that they format their
 * errors from. The setters must be called before compiling or validating, because subclasses read
 * these fields directly and nothing gives them defaults.
 */
package com.ibm.etools.seqflow.nodes.compilers;

import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.flow.compiler.IInternalPropertyCompiler;
import com.ibm.etools.mft.api.IPropertyCompiler;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;

public abstract class ExternalResourcePropertyCompiler implements IPropertyCompiler, IInternalPropertyCompiler {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-E11 5724-E26 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private static final String PLUGIN_ID = "com.ibm.etools.seqflow.nodes"; //$NON-NLS-1$

	/**
	 * Loaded once per instance from this plugin's bundle. Subclasses look up keys in it, each
	 * prefixed with a class-specific qualifier.
	 */
	protected ResourceBundle editorBundle = Platform.getResourceBundle(Platform.getBundle(PLUGIN_ID));
	
	IProject project;
	String schema;
	String flowName;
	SeqBlock node;
	
	public void setProject(IProject p) {
		project = p;
	}

	public void setSchema(String s) {
		schema = s;
	}

	public void setFlowName(String s) {
		flowName = s;
	}

	public void setNode(SeqBlock n ) {
		node = n;
	}

	IFile containingFile;
	
	public void setContainingFile(IFile file) {
		containingFile =  file;
	}
	
}
