/*
 * Builds a text file that maps each namespace URI found in the workspace to a prefix and writes it
 * to a given path, run as a workspace operation. execute opens the progress task and calls
 * generate, which asks GenerateNameSpacePrefixURIPairForWorkspace for its URI-to-prefix map and
 * turns that map into "URI,prefix" lines. The lines are written through one of two
 * createNamespaceMappingFile overloads, depending on whether the caller asked to be prompted
 * before an existing file is replaced. The prompt is a Yes/No dialog shown on the wizard's shell
 * through queryOverwrite, and the outcome is kept in result for isResult.
 */
package com.ibm.etools.mft.esql.lineage.data.source;

import com.ibm.etools.mft.esql.lineage.DataLineagePluginMessages;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.IOverwriteQuery;

public class GenerateNamespaceMappingFileOperation extends WorkspaceModifyOperation
	implements
	IOverwriteQuery {

	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corporation 2002, 2015 "
			+ "- All Rights Reserved. "
			+ "US Government Users Restricted Rights "
			+ "- Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	private String filePath;
	private boolean promptOverwrite;
	private IWizard wizard;
	/**
	 * Stays false until generate returns true; a failure caught in execute leaves it false.
	 */
	boolean result = false;

	/**
	 * Debug output is off while this stays false, so debug prints nothing.
	 */
	private boolean fDebug = false;

	protected void debug(String str) {
		if (fDebug)
			System.out.println(str);
	}

	public GenerateNamespaceMappingFileOperation(
		String filePath,
		boolean promptOverwrite,
		IWizard wizard) {
		super();

		this.filePath = filePath;
		this.promptOverwrite = promptOverwrite;
		this.wizard = wizard;
	}

	/**
	 * The workspace scan must run before the map is read, because getNSURIToNSPrefixMap only
	 * returns what generate has filled in.
	 */
	@SuppressWarnings("deprecation")
	public boolean generate(IProgressMonitor monitor) {
		GenerateNameSpacePrefixURIPairForWorkspace nsPrefixURIPairForWS =
			new GenerateNameSpacePrefixURIPairForWorkspace(monitor);
		nsPrefixURIPairForWS.generate();

		StringBuffer nsPrefixURIPair =
			convertMapDataToStringBuffer(
				nsPrefixURIPairForWS.getNSURIToNSPrefixMap());
		// With promptOverwrite false, an existing file is replaced without asking.
		if (promptOverwrite) {
			return createNamespaceMappingFile(filePath, nsPrefixURIPair, true);
		} else {
			return createNamespaceMappingFile(filePath, nsPrefixURIPair);
		}
	}

	/**
	 * The task has one unit of work, and the monitor is marked done in the finally block on every
	 * exit, including a cancel.
	 */
	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		try {
			monitor.beginTask(
					DataLineagePluginMessages.GeneratingNamespaceMappingFile,
					1);
			result = generate(monitor);
			monitor.done();
		} catch (OperationCanceledException e) {
			// Cancellation is rethrown so the caller sees the run as cancelled rather than
			// finished.
			throw e;
		} catch (Exception e) {
			// Any other failure is printed and swallowed, so execute returns normally with result
			// left false.
			e.printStackTrace();
		} finally {
			monitor.done();
		}
	}

	private StringBuffer convertMapDataToStringBuffer(HashMap<String, String> fNSURIToNSPrefixMap) {
		StringBuffer nsPrefixURIPair = new StringBuffer();
		Set<String> nsURIs = fNSURIToNSPrefixMap.keySet();
		for (String nsURI : nsURIs) {
			String nsPrefix = fNSURIToNSPrefixMap.get(nsURI);
			nsPrefixURIPair.append(nsURI + "," + nsPrefix + "\n");
		}

		return nsPrefixURIPair;
	}

	/**
	 * This method creates the file at the specified path, replacing any
	 * existing file.
	 * 
	 * @param filePath The path of the file
	 * @param fileContent The contents of the file
	 */
	public boolean createNamespaceMappingFile(
		String filePath,
		StringBuffer fileContent) {

		try {
			File file = new File(filePath);

			if (!file.exists()) {
				file.createNewFile();
				BufferedWriter writer =
					new BufferedWriter(new FileWriter(file));
				writer.write(fileContent.toString());
				writer.close();
			} else {
				// An existing file is deleted and the method calls itself, so the rewrite takes
				// the branch above that creates and writes a new file.
				file.delete();
				createNamespaceMappingFile(filePath, fileContent);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns false when the user declines, when the dialog is closed, or when any exception
	 * occurs; an exception here is not printed.
	 */
	public boolean createNamespaceMappingFile(
		String filePath,
		StringBuffer fileContent,
		boolean promptOverwrite) {

		try {
			File file = new File(filePath);

			if (!file.exists()) {
				file.createNewFile();
				BufferedWriter writer =
					new BufferedWriter(new FileWriter(file));
				writer.write(fileContent.toString());
				writer.close();
				return true;
			} else {
				if (promptOverwrite) {
					String queryDialog = queryOverwrite(filePath);
					// Only "YES" replaces the file; "NO" and "CANCEL" both leave it as it is.
					if ("YES".equals(queryDialog)) {
						file.delete();
						createNamespaceMappingFile(filePath, fileContent);
						return true;
					} else {
						return false;
					}
				} else {
					file.delete();
					createNamespaceMappingFile(filePath, fileContent);
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns "YES" or "NO" for the button pressed (index 0 or 1 of returnYes), or "CANCEL" when
	 * the dialog closes with a negative return code.
	 */
	@SuppressWarnings("deprecation")
	public String queryOverwrite(String pathString) {

		Path path = new Path(pathString);

		String message = null;
		// A path with an extension and at least two segments names the file and its folder
		// separately, so "/tmp/out/map.csv" shows "map.csv" in "/tmp/out"; any other path is shown
		// whole.
		if (path.getFileExtension() != null && path.segmentCount() >= 2)
			message = NLS.bind(DataLineagePluginMessages.OverwriteInFolder,
				path.lastSegment(), path.removeLastSegments(1).toOSString());
		else
			message =
				NLS.bind(
					DataLineagePluginMessages.QueryOverwriteFile,
					pathString);

		final MessageDialog dialog =
			new MessageDialog(
				wizard.getContainer().getShell(),
				DataLineagePluginMessages.Question,
				null,
				message,
				MessageDialog.QUESTION,
				new String[] { IDialogConstants.YES_LABEL, // 0
					IDialogConstants.NO_LABEL, // 1
				}, 0) {
				@Override
				protected int getShellStyle() {
					// SWT.SHEET asks for a sheet-style dialog attached to the wizard shell on
					// platforms that support it.
					return super.getShellStyle() | SWT.SHEET;
				}
			};

		final String[] returnYes = { "YES", "NO" };
		// syncExec runs the dialog on the display thread and waits for it to close, so the return
		// code can be read right after.
		wizard.getContainer().getShell().getDisplay().syncExec(new Runnable() {

			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				dialog.open();
			}
		});

		// If the dialog was closed by [X] return "CANCEL"
		return dialog.getReturnCode() < 0 ? "CANCEL"
				: returnYes[dialog.getReturnCode()];
	}

	/**
	 * Meaningful only after execute has run; before that it reports false.
	 */
	public boolean isResult() {
		return result;
	}

}
