// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.alef;

import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexWindow;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.editors.text.TextEditor;

/**
 * A text editor with an LPEX view of its document. The LPEX editing widget itself is not
 * available: the text is edited in the platform's text widget, and the view (made when the
 * editor's controls are) holds the document's lines as they were when the editor opened.
 */
public class LpexTextEditor extends TextEditor {

	private LpexView view;
	private LpexWindow window;

	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		IDocument document = getDocumentProvider().getDocument(getEditorInput());
		view = new LpexView(document == null ? "" : document.get()); //$NON-NLS-1$
		window = new LpexWindow(parent);
		view.setWindow(window);
	}

	public LpexView getFirstLpexView() {
		return view;
	}

	public LpexWindow getFirstLpexWindow() {
		return window;
	}

	/** The view that has the focus; the editor has one view. */
	public LpexView getActiveLpexView() {
		return view;
	}
}
