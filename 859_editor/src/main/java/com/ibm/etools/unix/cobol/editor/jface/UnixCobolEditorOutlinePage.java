/*
 * Adapts the COBOL content outline page to the editor's outline interface. Reloading refreshes the
 * whole outline, syncing moves it to a line, and as an adapter it offers a Show In target that
 * syncs to a text selection's first line.
 */
package com.ibm.etools.unix.cobol.editor.jface;

import com.ibm.etools.power.cobol.edit.outline.CobolContentOutlinePage;
import com.ibm.systemz.common.jface.editor.extension.IEditorOutlinePage;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.ui.part.IShowInTarget;
import org.eclipse.ui.part.ShowInContext;
import org.eclipse.ui.texteditor.ITextEditor;

public class UnixCobolEditorOutlinePage extends CobolContentOutlinePage implements
		IEditorOutlinePage, IAdaptable {

	public UnixCobolEditorOutlinePage(ITextEditor editor) {
		super(editor, null);
	}

	/**
	 * The selected line is ignored.
	 */
	public void reloadOutline(int selectedLine) {
		update();
	}
	public boolean isSynchronizedWithEditor()
	{
		return isEditorSynchronized();
	}
	public void synchronizeWithEditor(int line) {
		syncToLine(line);
	}

	public Object getAdapter(Class adapter) {

		if (IShowInTarget.class.equals(adapter))
			return new IShowInTarget() {

				public boolean show(ShowInContext context) {

					// Only a non-null text selection is handled; anything else declines the
					// request.
					if (context == null || context.getSelection() == null
							|| !(context.getSelection() instanceof ITextSelection))
						return false;

					ITextSelection selection = (ITextSelection) context.getSelection();
					// Selection lines start at zero, so one is added.
					synchronizeWithEditor(selection.getStartLine() + 1);
					return true;

				}

			};

		return null;

	}
}
