package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.IRemoteResourceProperties;
import com.ibm.etools.systems.editor.RemoteResourcePropertiesFactoryManager;
import com.ibm.etools.systems.editor.SystemEditorUtilities;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * The Compile menu of a system text editor; its compile actions work on the editor's compile
 * selection: the remote file the editor's file was downloaded from, else the workspace file.
 */
public class CompileMenuManager extends MenuManager {

	private ITextEditor _editor;

	public CompileMenuManager(String text, String id, ITextEditor editor) {
		super(text, id);
		_editor = editor;
	}

	public ITextEditor getEditor() {
		return _editor;
	}

	/**
	 * The object a compile of the editor's source works on: the remote file object recorded for
	 * the editor's file, else the file itself; null when the editor has no file.
	 */
	public static StructuredSelection getCompileSelectionObject(ITextEditor editor) {
		IFile file = SystemEditorUtilities.getIFile(editor);
		if (file == null)
			return null;
		IRemoteResourceProperties properties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);
		Object remote = properties.getRemoteFileObject();
		return new StructuredSelection(remote != null ? remote : file);
	}

	public void dispose() {
		removeAll();
		_editor = null;
		super.dispose();
	}
}
