package com.ibm.etools.mfseditor.ui.source;

import org.eclipse.jface.text.Document;

/**
 * Simple document for now
 */
public class MfsDocument extends Document {

    /**
     * Creates a new empty document.
     */
    public MfsDocument() {
        // An empty document; content is set later by the document provider.
        super();
    }
}
