/*
 * Looks up an ESQL module name using the project, schema and flow set on the base class, requires
 * exactly one matching resource, and compiles it. compile and validateModule apply the same zero,
 * one or many rule, but compile throws while validateModule returns a message. compile keeps the
 * EsqlCompiler it creates, and the compatibility getters read from it, so they need compile to
 * have run first.
 */
package com.ibm.etools.seqflow.nodes.compilers;

import com.ibm.etools.esql.lang.compiler.EsqlCompiler;
import com.ibm.etools.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.esql.lang.util.MessageFlowNodeHelper;
import com.ibm.etools.seqflow.nodes.SequenceFlowNodesPlugin;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class EsqlModulePropertyCompiler extends ExternalResourcePropertyCompiler {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-E11 5724-E26 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	private static final String PROPERTY_QUALIFIER = "EsqlModulePropertyCompiler."; //$NON-NLS-1$
	
	protected EsqlCompiler fEsqlCompiler;

	/**
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#compile(java.lang.Object)
	 */
	public String compile(Object name) throws PropertyCompilerException, CoreException {
		// The lookup uses the fields set through the base-class setters, and name must be non-null
		// because toString is called on it.
		Collection esqlResourceUris = MessageFlowNodeHelper.getEsqlUriList(project, schema, name.toString(), flowName);
		
		// With zero matches the message comes from the bundle key with the "unlocatable" suffix,
		// and the name is filled in as argument {0}.
		if (esqlResourceUris.size() == 0) {
			//this resource must exist
			String errMsg = MessageFormat.format(editorBundle.getString(PROPERTY_QUALIFIER + "unlocatable"), name.toString()); //$NON-NLS-1$
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", 0, errMsg, null); //$NON-NLS-1$
			throw new PropertyCompilerException(status);
		}

		// With two or more matches compilation stops with an error status instead of picking one
		// of them.
		if (esqlResourceUris.size() > 1) {
			//this resource must be unique in the schema & project
			String errMsg = MessageFormat.format(editorBundle.getString(PROPERTY_QUALIFIER + "ambiguous"), name.toString()); //$NON-NLS-1$
			IStatus status = new Status(IStatus.ERROR, SequenceFlowNodesPlugin.PLUGIN_ID, 0, errMsg, null);
			throw new PropertyCompilerException(status);
		}

		//compile the esql resource to ensure the reference & module exists
		String uri = (String)esqlResourceUris.iterator().next();
		// A new compiler is made on each call and kept in the field, so later compatibility
		// queries report on this compilation. It is given empty properties.
		fEsqlCompiler = new EsqlCompiler();
		return fEsqlCompiler.compile(uri, new Properties());
	}
		
	/**
	 * Returns null when exactly one module matches, and otherwise a localized message. Nothing is
	 * thrown here, unlike compile.
	 */
	public String validateModule(String nodeType, Object moduleName, IProgressMonitor monitor) {
		Collection esqlUriList = MessageFlowNodeHelper.getEsqlUriList(project, schema, moduleName.toString(), nodeType, null);
		
		String message = null;
		if (esqlUriList.size() == 0)  
			message = MessageFormat.format(editorBundle.getString(PROPERTY_QUALIFIER + "unlocatable"), moduleName.toString()); //$NON-NLS-1$
		else if (esqlUriList.size() > 1)  
			message = MessageFormat.format(editorBundle.getString(PROPERTY_QUALIFIER + "ambiguous"), moduleName.toString()); //$NON-NLS-1$
		return message;
	}
	
	//return the esql compiler symbol for the referenced module
	public String getReferencedSymbol(Object name) {
		StringBuffer buf = new StringBuffer("esql://subroutine/"); //$NON-NLS-1$
		buf.append(schema);
		buf.append('#');
		buf.append(name.toString());
		buf.append('.');
		buf.append("Main");
		return buf.toString();
	}
	
	public boolean isWhiteSpacePreserved() {
		return true;
	}
	/**
	 * @see com.ibm.etools.flow.compiler.IInternalPropertyCompiler#getCompatibilityLevel()
	 */
	public String getCompatibilityLevel() {
		// fEsqlCompiler is only assigned in compile, so this needs a prior successful compile
		// call.
		return fEsqlCompiler.getCompatibilityLevel();
	}
	
	/**
	 * @see com.ibm.etools.flow.compiler.IInternalPropertyCompiler#getCompatibilityLevelReason()
	 */
	public String getCompatibilityLevelReason() {
		return fEsqlCompiler.getCompatibilityLevelReason();
	}

}
