package com.ibm.etools.rpe.visualizer.api;

import org.eclipse.core.runtime.IPath;

/**
 * Information about the active document that a visualizer works in.
 */
public interface IVisualizationContext {

	/** @return the workspace path of the file the node being visualized comes from */
	IPath getCorrespondingFilePath();

	/** Points the context at another file, e.g. the target of an include, so nested content resolves against it. */
	void setCorrespondingFilePath(IPath path);

	/** @return the workspace path of the file the editor shows */
	IPath getEditorContentsPath();
}
