package com.ibm.etools.webedit.editor.page;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks where a page is saved as: the chosen path, or null when the user cancels.
 */
public interface ISaveAsPrompt {
	IPath promptSaveAsTarget(SaveConfiguration config, IPath srcPath, IFile srcFile, Shell shell);
}
