/*
 * Workspace operation that generates data-definition CSV files for one or more message set
 * projects. execute opens a progress task and calls generate, which runs
 * GenerateDataDefinitionForMset for each project in order with the same export settings. Each
 * non-null result is collected so the caller can read it afterward through
 * getAllGeneratedDataSourceFiles.
 */
package com.ibm.etools.mft.esql.lineage.data.source.mset;

import com.ibm.etools.mft.esql.lineage.DataLineagePluginMessages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class GenerateDataDefinitionOperationForMset extends
		WorkspaceModifyOperation  {

	public static final String copyright = "Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corporation 2002, 2015 "
			+ "- All Rights Reserved. "
			+ "US Government Users Restricted Rights "
			+ "- Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The single-project constructor wraps its project in a one-element array, so generate always
	 * walks an array.
	 */
	private IProject[] fProjList = null;
	private IFolder fWorkspaceFolder = null;
	private String fExportDirectory = null;
	private boolean fExportExternal;

	protected IFile messageFile = null;

	private List<Object> allGeneratedDataSourceFiles;

	private boolean fDebug = false;

	protected void debug(String str) {
		if (fDebug)
			System.out.println(str);
	}

	/**
	 * Constructor for a single message set project.
	 */
	public GenerateDataDefinitionOperationForMset(IProject proj,
			boolean exportExternal, IFolder workspaceFolder,
			String exportDirectory) {

		// The export settings below are shared by every project in the list.
		this.fProjList = new IProject[1];
		this.fProjList[0] = proj;
		fWorkspaceFolder = workspaceFolder;
		fExportDirectory = exportDirectory;
		fExportExternal = exportExternal;

	}

	/**
	 * Constructor for several message set projects.
	 */
	public GenerateDataDefinitionOperationForMset(IProject[] projs,
			boolean exportExternal, IFolder workspaceFolder,
			String exportDirectory) {
		this.fProjList = projs;
		fWorkspaceFolder = workspaceFolder;
		fExportDirectory = exportDirectory;
		fExportExternal = exportExternal;
	}

	/**
	 * Generates the data definition file for each of the given message set
	 * projects and collects the generated files.
	 */
	public void generate(IProgressMonitor monitor) {
		// The list is rebuilt on each call, so it only holds results from the latest run.
		allGeneratedDataSourceFiles = new ArrayList<Object>();
		for (int i = 0; i < fProjList.length; i++) {
			if (monitor.isCanceled())
				throw new OperationCanceledException();

			monitor.subTask(fProjList[i].getName());

			debug("*****Begin --  Generate Data Definitions for MSET Project:"
					+ fProjList[i].getName());

			GenerateDataDefinitionForMset mset = new GenerateDataDefinitionForMset(
					fProjList[i], fExportExternal, this.fWorkspaceFolder,
					this.fExportDirectory, monitor);

			Object generatedDataSourceFiles = mset.generate();

			// A null result is left out, so the list can hold fewer entries than there are
			// projects.
			if (generatedDataSourceFiles != null)
				this.allGeneratedDataSourceFiles.add(generatedDataSourceFiles);

			debug("*****End  --  Generate Data Definitions for MSET Project:"
					+ fProjList[i].getName());
		}

		return;
	}

	/**
	 * @param monitor
	 * @throws CoreException
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		try {
			// The task is sized at 50 units; each project advances it by one unit per MXSD file,
			// through GenerateDataDefinitionForMset.
			monitor.beginTask(
					DataLineagePluginMessages.ProgressMonitor_CreateDataSourceCSVFiles,
					50);
			generate(monitor);
			monitor.done();
		} catch (OperationCanceledException e) {
			// Cancellation between projects or files is passed on to the caller.
			throw e;
		} catch (Exception e) {
			// Other failures are printed and swallowed, so the list can hold results only for
			// projects processed before the failure.
			e.printStackTrace();
		} finally {
			monitor.done();
		}
	}

	/**
	 * Returns null until generate has run.
	 */
	public List<Object> getAllGeneratedDataSourceFiles() {
		return allGeneratedDataSourceFiles;
	}

}
