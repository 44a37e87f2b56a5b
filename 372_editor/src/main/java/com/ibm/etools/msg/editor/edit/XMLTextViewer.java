package com.ibm.etools.msg.editor.edit;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.widgets.Composite;

/** The text viewer of the editor's source tab: shows the XML of the model file. */
public class XMLTextViewer extends SourceViewer {

    public XMLTextViewer(Composite parent, int styles) {
        super(parent, null, styles);
    }

    /** Shows the given text (the serialized model). */
    public void setText(String text) {
        setDocument(new Document(text == null ? "" : text)); //$NON-NLS-1$
    }
}
