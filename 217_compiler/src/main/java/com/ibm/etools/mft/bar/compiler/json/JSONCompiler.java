/*
 * Adds workspace files with the json extension to a BAR through the inherited file-copy compiler.
 * This class only supplies the accepted extension, the entry naming, and the message keys used
 * when a file has the wrong type or is missing.
 */
package com.ibm.etools.mft.bar.compiler.json;

import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.WorkspaceFileCopyCompiler;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IResource;

/**
 * This compiler is used to compile JSON
 */
public class JSONCompiler extends WorkspaceFileCopyCompiler {

	public String getAddedBarEntryName(IResource file,
			Properties properties) {
		return getAddedBarEntryNameWithPathNoVersion(file, properties);
	}

	protected Set<String> getWorkspaceExtensions() {
		// A new set is built on each call, so a caller that changes it does not affect later
		// calls.
		Set<String> extensions = new HashSet<String>();
		extensions.add("json"); //$NON-NLS-1$
		return extensions;
	}

	protected String getInvalidFileTypeMessageKey() {
		return BARCompilerMessages.JSONCompiler_BAR_canAdd_notjson;
	}

	protected String getFileNotFoundMessageKey() {
		return BARCompilerMessages.JSONCompiler_BAR_canAdd_warning1;
	}

}
