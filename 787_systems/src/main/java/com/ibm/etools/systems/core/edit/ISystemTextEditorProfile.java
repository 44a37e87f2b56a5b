package com.ibm.etools.systems.core.edit;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IMenuManager;

import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexView;

/**
 * What the remote systems text editor does per kind of file (the editor profile of the file's
 * "editorProfileType" property, contributed to the extension point com.ibm.etools.systems.core.profile).
 */
public interface ISystemTextEditorProfile {

	public void doSave(LpexTextEditor editor, IProgressMonitor progressMonitor);

	public void editorContextMenuAboutToShow(LpexTextEditor editor, IMenuManager menu);

	public void initializeLpexView(LpexTextEditor editor, LpexView lpexView);

	/** Saves under the new name; false when the editor's own save-as is to run instead. */
	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor, String strFileName);

	public void updateProfile(LpexTextEditor editor);

	/** The editor's title; null for the editor's own. */
	public String getTitle(LpexTextEditor editor);
}
