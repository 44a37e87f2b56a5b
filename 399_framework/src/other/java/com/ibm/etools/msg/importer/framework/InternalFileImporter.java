/*
 * Copies workspace files to new workspace paths, given a map whose keys are source IPaths and
 * whose values are target IPaths. For each entry whose source file exists and is accessible, it
 * first creates the target's parent folders, then overwrites a writable target or creates a
 * missing one. It returns false as soon as one copy fails, after posting an error, and returns
 * true otherwise.
 */
package com.ibm.etools.msg.importer.framework;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

public class InternalFileImporter {

	/**
	 * An empty map returns true without doing anything, and an entry whose source does not exist
	 * or is not accessible is skipped without any error.
	 */
	public static boolean importInternalXSDFiles(Map filesMap) {

		IFile targetFile = null;
		Iterator filesMapIter = filesMap.keySet().iterator();
		while (filesMapIter.hasNext()) {

			IPath sourcePathToFile = (IPath) filesMapIter.next();
			IPath targetPathToFile = (IPath) filesMap.get(sourcePathToFile);
			InputStream sourceFileIs = null;

			try {
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
				IFile sourceFile = workspaceRoot.getFile(sourcePathToFile);
				boolean isSourceFile = false;
				if (sourceFile != null) {
					if (sourceFile.exists()) {
						if (sourceFile.isAccessible()) {
							isSourceFile = true;
						}
					}
				}
				if (isSourceFile) {
					// check if it needs to be copied only when the file is
					// already a part of the Workspace
					targetFile = workspaceRoot.getFile(targetPathToFile);
					// Dropping the last segment gives the parent path: for a target
					// /P/importFiles/a.xsd the folder /P/importFiles is created first, so that
					// creating the file does not fail for lack of a parent.
					CoreModelResourceHelper.generateContainer(targetFile.getFullPath().removeLastSegments(1), new NullProgressMonitor());

					// Actual Copy of resource file to destination
					sourceFileIs = sourceFile.getContents();

					if (targetFile != null) {
						// If the targeted file exists, and is
						// not read-only then overwrite the existing
						// file.
						if (targetFile.exists() && !targetFile.isReadOnly()) {
							// overwrite the already existing file
							targetFile.setContents(sourceFileIs, true, true, null);
						}
						// If the targeted file doesn't exist,
						// then create the file
						else if (!targetFile.exists()) {
							// A target that already exists but is read-only matches neither
							// branch, so it is left as it is, and the loop moves on to the next
							// entry.
							targetFile.create(sourceFileIs, false, null);
						}
					}

				}

			} catch (CoreException ce) {
				String messageText = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
				Object[] msgInserts = new Object[] { targetFile.getFullPath().toOSString() };
				CoreModelUtilitiesPlugin.getPlugin().postError(IGenMsgDefinitionConstants._ERROR_CREATE_MSG_DEFN, messageText, null, msgInserts, ce);
				// The method returns on the first failure, so entries not yet reached in the map's
				// iteration order are never copied.
				return false;
			} finally {
				// The source stream is closed whatever the outcome of the copy, including when the
				// target was read-only and nothing was written.
				try {
					if (sourceFileIs != null)
						sourceFileIs.close();
				} catch (IOException ioe) {
					String messageText = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
					Object[] msgInserts = new Object[] { targetFile.getFullPath().toOSString() };
					CoreModelUtilitiesPlugin.getPlugin().postError(IGenMsgDefinitionConstants._ERROR_CREATE_MSG_DEFN, messageText, null, msgInserts, ioe);
					return false;
				}
			}
		}

		return true;
	}

}
