/*
 * Holds one DADX operation built from one of three sources: an SQL statement file, a DB2 stored
 * procedure, or a DAD file with a name prefix. Each constructor derives a default operation name,
 * which setOperation can replace. getName instead recomputes the name from whichever source field
 * is non-null.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import java.util.regex.Pattern;

import com.ibm.db.models.db2.DB2Procedure;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class DadxOperation
{
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	
	public String description = "";
	public String operation;	

	public IFile statement;
	public DB2Procedure routine;
	public IFile dad;	
	
	protected String sqlNode;
	protected boolean isStoreTag;
	
	public DadxOperation(IFile statement)
	{
		this.statement = statement;
		operation = statement.getName();
    // This string must not be globalized...
    String ext = statement.getFileExtension();
		// The dot and extension are quoted so they match literally and only at the end;
		// "getEmp.sql" with extension "sql" becomes "getEmp".
		operation = operation.replaceFirst(Pattern.quote("." + ext) + "$", "");
	}
	
	public DadxOperation(DB2Procedure routine)
	{
		this.routine = routine;
		operation = routine.getName();		
	}
	
	public DadxOperation(IFile dad, String name)
	{
		this.dad = dad;
		IPath dadPath = new Path(dad.getName());
		// The prefix is joined to the file name minus its extension, so name "store" and file
		// "orders.dad" give "storeorders".
		operation = name+dadPath.removeFileExtension().toString();
	}
	
	public void setStoreTag(boolean b)
	{
		isStoreTag = b;
	}
	
	public boolean emitStoreTag()
	{
		return isStoreTag;
	}
	
	public void setSQLStmtNode(String node)
	{
		sqlNode = node;
	}
	
	public String getSQLStmtNode()
	{
		return sqlNode;
	}
	
	/**
	 * For a DAD source this returns the file name with its extension and without the prefix, for
	 * example "orders.dad", unlike the operation name the DAD constructor builds.
	 */
	public String getName()
	{
		if (statement != null)
		{
			String name = statement.getName();
			// This string must not be globalized...
			String ext = statement.getFileExtension();
			name = name.replaceFirst(Pattern.quote("." + ext) + "$", "");	
			
			return name;
		}
		else if(routine != null)
		  return routine.getName();	
		else return getDadFilename();	
	}
	
	public String getDadFilename()
	{
		return dad.getName();
	}
	
	public IFile getSQLStatement()
	{
		return statement;
	}
	
	public DB2Procedure getRoutine()
	{
	  return routine;	
	}
	
	public void setOperation(String op)
	{
	  operation = op;	
	}
	
	public String getOperation()
	{
	  return operation;	
	}
	
	public String getDescription()
	{
	  return description;	
	}
	
	public void setDescription(String desc)
	{
	  description = desc;	
	}
}
