// Stand-in: GMF runtime common UI EditorService (outside code; no registry serves GMF). Only the members callers use.
package org.eclipse.gmf.runtime.common.ui.services.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IEditorPart;

/** Keeps the editor parts registered with it (editors register on open and unregister on close). */
public class EditorService {

	private static final EditorService INSTANCE = new EditorService();

	private final List editors = new ArrayList();

	public static EditorService getInstance() {
		return INSTANCE;
	}

	public synchronized void registerEditor(IEditorPart editor) {
		if (!editors.contains(editor))
			editors.add(editor);
	}

	public synchronized void unregisterEditor(IEditorPart editor) {
		editors.remove(editor);
	}

	/** A copy of the registered editor parts, in registration order. */
	public synchronized List getRegisteredEditorParts() {
		return new ArrayList(editors);
	}
}
