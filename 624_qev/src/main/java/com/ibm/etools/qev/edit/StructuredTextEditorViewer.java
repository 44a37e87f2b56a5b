package com.ibm.etools.qev.edit;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.texteditor.ITextEditor;

import com.ibm.etools.qev.internal.edit.QEVStructuredTextEditor;

/**
 * The text editor viewer of StructuredTextEditorViewerQEVEditor: the same embedded editor as
 * TextEditorViewer, with the Quick Edit structured source editor in place of the plain text one,
 * so that scripts are edited over the page's structured model.
 */
public class StructuredTextEditorViewer extends TextEditorViewer {

	public StructuredTextEditorViewer(Composite parent) {
		super(parent);
	}

	protected ITextEditor createTextEditor() {
		return new QEVStructuredTextEditor();
	}

	public QEVStructuredTextEditor getStructuredTextEditor() {
		return (QEVStructuredTextEditor) getTextEditor();
	}
}
