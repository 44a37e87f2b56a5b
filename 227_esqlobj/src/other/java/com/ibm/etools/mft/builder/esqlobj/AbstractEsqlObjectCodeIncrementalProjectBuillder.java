/*
 * Base for incremental project builders that pass ESQL object code rows and removed-file events to
 * the shared EsqlObjectCodePlugin instance. A static list shared by all instances records builder
 * ids from buildStart, which adds an id, until integrityStart, which removes one occurrence of it.
 * clearTablesOnFullBuild reads that list, so the plug-in's tables for the project are cleared only
 * while a single builder id is registered. The three setEsqlObjectCode overloads differ only in
 * how much line information they pass on.
 */
package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.IRow;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractEsqlObjectCodeIncrementalProjectBuillder extends AbstractBuilder implements IEsqlObjectCodeConstants {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Vendor.";
	
	//  The list of id's of all builders currently building the project.
	private static final List projectBuilders = new ArrayList();
	
	//  The one and only plug-in instance.
	private EsqlObjectCodePlugin plugin = EsqlObjectCodePlugin.getInstance();
	
	
	/**
	 * Passes every argument unchanged to the plug-in and returns the row the plug-in produces;
	 * this overload carries both a start line and an end line.
	 */
	public IRow setEsqlObjectCode(
		    IFile resource,
			String schemaName,
			String publicSymbol,
			EsqlContentTypeEnum contentType,
			String parameterList, 
			String data,
			EsqlMapRoutineTypeEnum mapRoutineType,
			int startLine,
			int endLine) {
		return plugin.setEsqlObjectCode (
			resource,
			schemaName,
			publicSymbol,
			contentType,
			parameterList, 
			data,
			mapRoutineType,
			startLine,
			endLine);
	}

	public IRow setEsqlObjectCode(
			IFile resource,
			String schemaName,
			String publicSymbol,
			EsqlContentTypeEnum contentType,
			String parameterList, 
			String data,
			EsqlMapRoutineTypeEnum mapRoutineType,
			int lineNumber) {
		return plugin.setEsqlObjectCode (
				resource,
				schemaName,
				publicSymbol,
				contentType,
				parameterList, 
				data,
				mapRoutineType,
			lineNumber);
	}

	public IRow setEsqlObjectCode(
			IFile resource,
			String schemaName,
			String publicSymbol,
			EsqlContentTypeEnum contentType,
			String parameterList, 
			String data,
			EsqlMapRoutineTypeEnum mapRoutineType) {
		return plugin.setEsqlObjectCode (
				resource,
				schemaName,
				publicSymbol,
				contentType,
				parameterList, 
				data,
				mapRoutineType);
	}

	protected void clearTablesOnFullBuild(IProgressMonitor monitor) {
		super.clearTablesOnFullBuild(monitor);
		// A size of 1 means only this builder's id is registered, so the plug-in's project tables
		// are cleared. With two ids registered, for example two builders in the same build, only
		// the superclass clear runs here.
		if (projectBuilders.size() == 1) {
			plugin.clearTablesOnFullBuild(getProject(), monitor);
		}
	}
	
	protected void processRemovedFile(IFile resource, IProgressMonitor monitor) throws CoreException {
		plugin.processRemovedFile(resource, monitor);
	}
	
	protected void buildStart(IProgressMonitor monitor) {
		super.buildStart(monitor);
		//  Remember that we are building the project.
		projectBuilders.add(getBuilderId());
	}
	
	protected void buildEnd(IProgressMonitor monitor) {
		 //  Let the plug-in object handle any post-processing.
		plugin.buildEnd(monitor);
	}
	
	/**
	 * The id is removed before the superclass integrity step runs. ArrayList.remove drops only the
	 * first matching entry, so an id that was added twice stays registered once.
	 */
	public void integrityStart(IProgressMonitor monitor) {
		projectBuilders.remove(getBuilderId());
		super.integrityStart(monitor);
	}
	
}
