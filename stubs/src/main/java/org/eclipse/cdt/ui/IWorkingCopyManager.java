package org.eclipse.cdt.ui;

import org.eclipse.cdt.core.model.IWorkingCopy;
import org.eclipse.ui.IEditorInput;

/* Stand-in for the C/C++ tools' UI plug-in (CDT): only the members the tuning views call. */
public interface IWorkingCopyManager {
	IWorkingCopy getWorkingCopy(IEditorInput input);
}
