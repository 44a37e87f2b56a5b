package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/*
 * Runs the MSG model integrity checks of the registered builders on a file and on the
 * MXSD files of the same project that the dependency table links to it.
 */
public class MSGModelReferentialValidator extends AbstractReferentialValidator {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Shared across all validator instances; entries live from a builder's buildStart until
	 * integrityEnd.
	 */
	private static final Map buildersByProject;
	private static final DependencyTable dependencyTable;

	// Files already processed in the current integrity pass, so none is processed twice.
	private final Set filesAlreadyProcessed;

	static {
		buildersByProject = new HashMap();
		URIPlugin pi = (URIPlugin) (Object) Platform.getPlugin("com.ibm.etools.mft.uri"); //$NON-NLS-1$
		// Assumes the URI plugin is present; if it is not, class initialisation fails.
		dependencyTable = pi.getDependencyGraphSchema().getDependencyTable();
	}

	public static void addBuilder(MSGModelBuilder builder) {
		IProject project = builder.getProject();
		if (!buildersByProject.containsKey(project))
			buildersByProject.put(project, builder);
	}

	public MSGModelReferentialValidator() {
		filesAlreadyProcessed = new HashSet();
	}

	public void integrityEnd(IProgressMonitor monitor) {
		super.integrityEnd(monitor);

		// Release the builders' resource set helpers.
		for (Iterator i = buildersByProject.values().iterator(); i.hasNext();)
			((MSGModelBuilder) i.next()).fMSGResourceSetHelper = null;
		buildersByProject.clear();

		// Clean up
		filesAlreadyProcessed.clear();
	}

	public void processFileIntegrity(IFile file, IRow[] addedReferences, IRow[] removedReferences,
		IRow[] modifiedReferences, IProgressMonitor monitor) throws Exception {

		IProject project = file.getProject();

		// Find the builder that is interested in files in this project.
		MSGModelBuilder builder = (MSGModelBuilder) buildersByProject.get(project);

		// Return if there is no builder for this project
		if (builder == null)
			return;

		// Construct a platform URI root for the project of interest...
		final String projectUri = "platform:/resource/" + project.getName() + "/"; //$NON-NLS-1$ //$NON-NLS-2$

		// Empty reference rows passed to the builder.
		final IRow[] rowsToRegister = new IRow[] {};
		// Depth-first walk over referencing files; the processed set stops cycles between MXSD
		// files.
		final Stack files = new Stack();

		files.push(file);

		while (!files.isEmpty()) {
			IFile nextFile = (IFile) files.pop();

			// Skip files already processed during this integrity pass.
			if (filesAlreadyProcessed.contains(nextFile))
				continue;

			// Keep track so we don't process a second or third time
			filesAlreadyProcessed.add(nextFile);

			try {
				// Empty rows are passed because only the file itself, not its reference changes,
				// drives the delegates' integrity checks.
				builder.processFileIntegrity(nextFile, rowsToRegister, rowsToRegister, rowsToRegister, monitor);
			} catch (Exception e) {
				// Ignore the failure and continue with the remaining files.
			}
			// Marked before processing finishes so a failure does not cause the same file to be
			// retried in this pass.
			String fileURI = PlatformProtocol.createForResource(nextFile);

			// The following "query" looks for mxsd to mxsd references within the same project...
			IRow[] filesToWalk = dependencyTable
				.selectRows(new String[] { "DOWN_ABSOLUTE_URI", "UP_ABSOLUTE_URI" }, //$NON-NLS-1$ //$NON-NLS-2$
					new Object[] { fileURI, new Object() {
						public boolean equals(Object object) {
							if (object instanceof String) {
								String value = (String) object;
								if (value.startsWith(projectUri) && value.endsWith(".mxsd")) { //$NON-NLS-1$
									return true;
								}
							}
							return false;
						}
					} });

			for (int i = 0; i < filesToWalk.length; i++) {
				// Each matched row's up URI names a file that references the current one, so it is
				// rechecked too.
				String nextFileUri = (String) filesToWalk[i].getColumnValue(dependencyTable.UP_ABSOLUTE_URI_COLUMN);
				nextFile = PlatformProtocolResolver.resolveFile(nextFileUri);
				// URIs that no longer resolve to a workspace file are skipped.
				if (nextFile != null)
					files.add(nextFile);
			}
		}
	}

	// Sets the default editors of message set projects when they are opened.
	public void processProjectOpen(IProject project, IProgressMonitor monitor) {
		super.processProjectOpen(project, monitor);

		try {
			// if the project is an MSG NATURE then the default editor needs to be copied down
			String[] natureIds = project.getDescription().getNatureIds();
			for (int n = 0; n < natureIds.length; n++)
				if ("com.ibm.etools.msg.validation.msetnature".equals(natureIds[n])) { //$NON-NLS-1$
					project.accept(new SetDefaultEditorVisitor());
					return;
				}
		} catch (Exception e) {
		}

	}
}
