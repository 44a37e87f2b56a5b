package com.ibm.etools.webedit.internal.editorinput;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.part.FileEditorInput;

/**
 * The input of an editor opened on a workspace file that does not exist yet (it is created when
 * saved): it does not count as existing and is not kept across sessions.
 */
class NonExistingFileEditorInput extends FileEditorInput {
	NonExistingFileEditorInput(IFile file) {
		super(file);
	}

	public boolean exists() {
		return false;
	}

	public IPersistableElement getPersistable() {
		return null;
	}
}
