package com.ibm.etools.qev.edit.java;

import com.ibm.etools.qev.edit.TextEditorViewer;

import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Text editor viewer that hosts an embedded QEVJavaEditor.
 */

public class QEVJavaEditorViewer extends TextEditorViewer {

	public QEVJavaEditorViewer(Composite aComposite) {
	    super(aComposite);
	}

	public QEVJavaEditorViewer(Composite aParent, int theStyle) {
	    super(aParent, theStyle);
	}
	
	/**
	 * This is the method that should be overwritten to change the creation of the
	 * Java editor.
	 */
	protected ITextEditor createTextEditor() {
	    // Returns a QEVJavaEditor; getSourceViewer() casts to this type, so a subclass that
	    // overrides this must still return one.
	    return new QEVJavaEditor();
	}

    /**
     * Returns the source viewer of the embedded Java editor.
     */
    public ISourceViewer getSourceViewer() {
        // Fails with ClassCastException if createTextEditor() returns anything other than a
        // QEVJavaEditor.
        return ((QEVJavaEditor) getTextEditor()).getTextViewer();
    }
}
