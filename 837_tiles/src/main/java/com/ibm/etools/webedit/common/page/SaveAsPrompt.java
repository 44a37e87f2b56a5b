package com.ibm.etools.webedit.common.page;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks where a page is saved as (the object set under SaveConfiguration.SAVE_AS_PROMPT): the chosen
 * workspace path, or null when the user cancels.
 */
public interface SaveAsPrompt {
	IPath promptSaveAsTarget(SaveConfiguration config, IPath srcPath, IFile srcFile, Shell shell);
}
