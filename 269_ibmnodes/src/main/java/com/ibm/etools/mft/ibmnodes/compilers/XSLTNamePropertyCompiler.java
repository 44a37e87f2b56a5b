/*
 * Records which workspace file an XSLT name property refers to and checks during build that the
 * name resolves to exactly one symbol. compile returns the property string unchanged, but when the
 * name matches exactly one PUBLIC_SYMBOL row in the whole symbol table it adds that row's
 * workspace file to dependencyFiles, which accumulates across calls. build repeats the lookup
 * limited to the project's messaging search path and reports a missing name as a warning and a
 * duplicate as an error.
 */
package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

public class XSLTNamePropertyCompiler extends ExternalResourcePropertyCompiler {
	 public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	private static final String	       PROPERTY_QUALIFIER	= "XSLTNamePropertyCompiler."; //$NON-NLS-1$
	private static final URIPlugin	   URI_PLUGIN			= (URIPlugin) URIPlugin.getInstance(); //$NON-NLS-1$
	private SymbolTable					symbolTable;
	private Set                         dependencyFiles    =null;

	public XSLTNamePropertyCompiler() {
		symbolTable = URI_PLUGIN.getDependencyGraphSchema().getSymbolTable();
		dependencyFiles=new HashSet();
	}
	/*
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#isWhiteSpacePreserved()
	 */
	public boolean isWhiteSpacePreserved() {
		return false;
	}
	/**
	 * Values that are not Strings yield null and add no dependency.
	 */
	public String compile(Object property) throws PropertyCompilerException {
		IFile dependencyFile = null;

		if (property instanceof String) {
			dependencyFile = getFileFromSymbol(property.toString());
			if ( dependencyFile != null ) {
				 dependencyFiles.add( dependencyFile );
			}
			return property.toString();
		}
		return null;
	}

	/**
	 * Returns null unless exactly one row matches; zero or several matches are not reported here
	 * but in build. The local symbolTable, fetched by table name from the dependency-graph schema,
	 * hides the field of the same name.
	 */
	private IFile getFileFromSymbol(String symbolUri) throws PropertyCompilerException {
		IFile dependencyFile = null;
		IRow[] rows;
		String[] columns = new String[1];
		String[] values = new String[1];
		ISchema schema;
		SymbolTable symbolTable;

		schema = (ISchema) URIPlugin.getInstance().getDependencyGraphSchema();
		symbolTable = (SymbolTable) schema.getTable("Builder.SymbolTable"); //$NON-NLS-1$
		values[0] = symbolUri;
		columns[0] = "PUBLIC_SYMBOL"; //$NON-NLS-1$
		rows = symbolTable.selectRows( columns, values );

		switch ( rows.length ) {
		case 1:
			String path = (String) rows[0].getColumnValue( symbolTable.OBJ_ABSOLUTE_URI_COLUMN );
			// The stored absolute URI is mapped back to an IFile in the workspace.
			dependencyFile = PlatformProtocol.getWorkspaceFile( URI.createURI( path ) );
			break;

		default:
			break;
		}
		return dependencyFile;
	}
	
	public Set getDependencyFiles(){
		return dependencyFiles;
	}

	 /**
	  * Exactly one match leaves severity at 0, which makes the method return null to mean no
	  * problem.
	  */
	 public IStatus build(Object value, IProgressMonitor monitor) {
			String xslt = value.toString();
			
			String shortMessage = null;
			int severity = 0;
			
			String[] columnNames = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
			String[] columnValues = { xslt };
			IRow[] rows = symbolTable.selectRowsWithSearchPath( columnNames, columnValues, new MessagingSearchPath( project ) );

			if ( rows.length == 0 ) {
				severity = IStatus.WARNING;
				shortMessage = IBMNodesResources.getString( "XSLTNamePropertyCompiler.unlocatable", new Object[] { xslt } ); //$NON-NLS-1$
			}
			else if ( rows.length > 1 ) {
				severity = IStatus.ERROR;
				shortMessage = IBMNodesResources.getString( "XSLTNamePropertyCompiler.duplicate", new Object[] { xslt } ); //$NON-NLS-1$
			} 
			
			if (severity != 0) {
				IStatus status = new Status(severity, "com.ibm.etools.mft.ibmnodes", 0, shortMessage, null); //$NON-NLS-1$
				return status;
			}	
			return null;
		}
	 /**
	  * No referenced symbol or compatibility level is reported for XSLT names.
	  */
	 public String getReferencedSymbol(Object value){
		return null;	 
	 }
		public String getCompatibilityLevel() {
			return null;
		}
		
		public String getCompatibilityLevelReason() {
			return null;
		}
}
