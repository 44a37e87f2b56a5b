/*
 * Builds the dependency graph schema from four tables, keyed by name in the inherited table map,
 * and answers two lookups over the dependency table. getUpFiles maps a resource's workspace path
 * through the down-URI column to up-URI values and resolves them as workspace files; getDownURIs
 * returns the referenced-symbol values of rows whose object URI matches the path.
 */
package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.engine.BaseSchema;
import com.ibm.etools.mft.builder.engine.ITable;

import java.util.HashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;

public class DependencyGraphSchema extends BaseSchema
	implements IDependencyGraphConstants 
{
	public static final String copyright = "Licensed Material - Property of Example Software Inc. 5724-E11, 5724-E26 (c)Copyright Example Software Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc."; 

	private ITable fDependencyTable;
	/**
	 * These initializers run after the base constructor returns and before the constructor body,
	 * so each table is built with this schema once BaseSchema's constructor has run.
	 */
	private ITable fProjectDelegateIDTable = new ProjectDelegateIDTable(this);
	private ITable fReferencedTable = new ReferencedTable(this);
	private ITable fSymbolTable = new SymbolTable(this);	
	
	public static final String VERSION = "1.0.6";
	public String getVersionLabel() {
		return VERSION;
	}

	public DependencyGraphSchema() {
		super("DependencyGraph");
		fDependencyTable = new DependencyTable(this);
		// A fresh map replaces the inherited one; if two tables shared a name, the later put would
		// overwrite the earlier.
		fTables = new HashMap();
		fTables.put(fSymbolTable.getName(),fSymbolTable);		
		fTables.put(fDependencyTable.getName(),fDependencyTable);
		fTables.put(fReferencedTable.getName(),fReferencedTable);
		fTables.put(fProjectDelegateIDTable.getName(),fProjectDelegateIDTable);
	}

	// This returns the IFiles in the workspace that depend on the input "IFile".
	public IFile[] getUpFiles(IResource upFile) {
		ITable table = getTable(DEPENDENCY_TABLE_NAME);
		String downURIColumn = DOWN_ABSOLUTE_URI_COLUMN_NAME;
		String upFileURIColumn = UP_ABSOLUTE_URI_COLUMN_NAME;
		// Only element 0 is used; a path such as /P/flows/a.msgflow must equal the stored down-URI
		// text exactly to match.
		String[] upFileURI = new String[] {upFile.getFullPath().toString()};
		IContainer dependencyFileRoot = upFile.getWorkspace().getRoot();
		Object[] upFilePath = table.selectColumn(
			new String[]{downURIColumn}, 
			new String[]{upFileURI[0]}, 
			upFileURIColumn);
		IFile[] upIFiles = new IFile[upFilePath.length];
		// Each value is cast to String and resolved from the workspace root, so a non-string value
		// throws ClassCastException; no match yields an empty array.
		for (int ii=0; ii<upFilePath.length;ii++)
			upIFiles[ii] = dependencyFileRoot.getFile(new Path((String)upFilePath[ii]));
		return upIFiles;

	}

	// This returns a string array of downURIs for the indicated IFile.
	public String[] getDownURIs(IResource inputFile) {
		ITable table = getTable(DEPENDENCY_TABLE_NAME);
		String downURIColumn = OBJ_ABSOLUTE_URI_COLUMN_NAME;
		String referencedURIColumn = REFERENCED_SYMBOL_COLUMN_NAME;
		String[] inputURI = new String[] {inputFile.getFullPath().toString()};
		Object[] downURIsObjectArray = table.selectColumn(
			new String[]{downURIColumn}, 
			new String[]{inputURI[0]}, 
			referencedURIColumn);
		String[] downURIs = new String[downURIsObjectArray.length];
		// arraycopy throws ArrayStoreException if any selected value is not a String.
		System.arraycopy(downURIsObjectArray,0,downURIs,0,downURIs.length);
		return downURIs;
	}
}
