package com.ibm.etools.qev.edit.java;

import org.eclipse.jdt.internal.ui.text.java.hover.JavaInformationProvider;
import org.eclipse.ui.IEditorPart;

/**
 * Information provider whose part listener can be removed when the embedded editor is disposed of.
 */
public class QEVJavaInformationProvider extends JavaInformationProvider {

    public QEVJavaInformationProvider(IEditorPart editor) {
        super(editor);

    }

    // Called when the provider is disposed of.
    void dispose() {
        // The Eclipse 4.x JavaInformationProvider registers no part listener (its fEditor and
        // fPartListener are gone), so there is nothing left to remove here.
    }
}
