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

/**
 * This class provides some extra sugar on top of the out-of-the-box AbstractReferentialValidator
 * in order to deal with MSGModelBuilder and its requirements. 
 * <P>
 *
 * The basic rationale for this class is that we need to call processFileIntegrity()
 * on some MSGModel files even though they haven't necessarily changed (or been added, or been removed)
 * In particular, if file X was added or changed, then we need to revalidate not only any files
 * pointed at X, but we need to revalidate files pointed at (and so-on) for everything that (transitively)
 * points at X. 
 * <P>
 *
 * This code is really brute-force and inefficient.
 */

public class MSGModelReferentialValidator extends AbstractReferentialValidator {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// Maps projects to their MSGModelBuilders
	private final static Map msgModelBuilder_for_project = new HashMap();

	private final static DependencyTable dependencyTable;
	static {
		URIPlugin uriPlugin = (URIPlugin) (Object) Platform.getPlugin("com.ibm.etools.sfm.mft.uri");
		dependencyTable = uriPlugin.getDependencyGraphSchema().getDependencyTable();
	}

	public static void addBuilder(MSGModelBuilder builder) {
		IProject project = builder.getProject();
		if (!msgModelBuilder_for_project.containsKey(project)) {
			msgModelBuilder_for_project.put(project, builder);
		}
	}

	/**
	 * Frees the state of each registered builder and forgets the processed files.
	 */
	public void integrityEnd(IProgressMonitor monitor) {
		super.integrityEnd(monitor);

		// Free up state from each "builder", since can not rely on extensions points or builder lifecycle methods
		// to clean things up properly.
		for (Iterator iter = msgModelBuilder_for_project.values().iterator(); iter.hasNext();) {
			MSGModelBuilder builder = (MSGModelBuilder) iter.next();
			// Drops each builder's resource set helper so the shared resource set can be reclaimed
			// once integrity checking ends.
			builder.fMSGResourceSetHelper = null;
		}
		msgModelBuilder_for_project.clear();
		filesAlreadyProcessed.clear();
	}

	/**
	 * Prevents a file from being revalidated twice, and stops cycles in the dependency walk, until
	 * integrityEnd runs.
	 */
	private final Set filesAlreadyProcessed = new HashSet();
	
	/**
	 * Call MSGModelBuilder.processFileIntegrity() on each MXSD file <em>whose integrity may possibly have been invalidated</em>,
	 * by referring to the project where file has been changed.
	 * <P>
	 *
	 * MSGModelBuilder might be called for the "same" file several times, so each file is
	 * validated at most once until integrityEnd() is called.
	 */
	public void processFileIntegrity(
		IFile file,
		IRow[] addedAbsUris,
		IRow[] updatedAbsUris,
		IRow[] removedAbsUris,
		IProgressMonitor monitor) throws Exception {

		IProject project = file.getProject();
		MSGModelBuilder builder = (MSGModelBuilder) msgModelBuilder_for_project.get(project);
		// Only projects whose builder registered during buildStart are processed.
		if (null == builder) {
			return;
		}

		// Prefix used to keep the walk inside this project, for example "platform:/resource/P/"
		// for project P.
		String projectUri = "platform:/resource/" + project.getName() + "/";

		IRow[] dummy = new IRow[0];
		Stack filesToProcess = new Stack();
		filesToProcess.push(file);

		// Depth-first walk: each file is validated, then every sfmxsd file in the same project
		// that depends on it is pushed, so the validation reaches transitive dependants.
		while (!filesToProcess.isEmpty()) {
			IFile current = (IFile) filesToProcess.pop();
			if (filesAlreadyProcessed.contains(current)) {
				// Have already processed this one,
				// so skip.
				continue;
			}
			filesAlreadyProcessed.add(current);
			try {
				// The failure of one file is swallowed so the walk still reaches that file's
				// dependants.
				builder.processFileIntegrity(current, dummy, dummy, dummy, monitor);
			} catch (Exception e) {
				// don't freak out if one Builder fails
			}

			// Now push all files of this project that use "current" ... do it transitively
			// (i.e. one level at a time).
			String fileAbsUri = PlatformProtocol.createForResource(current);
			String[] where = new String[] { "DOWN_ABSOLUTE_URI", "UP_ABSOLUTE_URI" };
			Object[] value = new Object[] {
				fileAbsUri,
				// Look for any source file in the project which depends upon this file.
				new Object() {
					public boolean equals(Object o) {
						if (o instanceof String) {
							String s = (String) o;
							if (s.startsWith(projectUri) && s.endsWith(".sfmxsd")) {
								return true;
							}
						}
						return false;
					}
				},
		};

			IRow[] rows = dependencyTable.selectRows(where, value);
			for (int i = 0; i < rows.length; i++) {
				IRow row = rows[i];
				String upAbsUri = (String) row.getColumnValue(dependencyTable.UP_ABSOLUTE_URI_COLUMN);
				IFile upFile = PlatformProtocolResolver.resolveFile(upAbsUri);
				// URIs that do not resolve to a workspace file are skipped.
				if (upFile != null) {
					filesToProcess.push(upFile);
				}
			}
		}

	}

	public void processProjectOpen(final IProject project, final IProgressMonitor monitor) {
		super.processProjectOpen(project, monitor);
	}

}
