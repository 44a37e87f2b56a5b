package com.ibm.etools.rpe.extension;

import com.ibm.etools.rpe.IEditorContext;

/** Written: told when a rich page editor has saved its page (IEditorContext.addEditorSaveListener). */
public interface IEditorSaveListener {
	void saved(IEditorContext editorContext);
}
