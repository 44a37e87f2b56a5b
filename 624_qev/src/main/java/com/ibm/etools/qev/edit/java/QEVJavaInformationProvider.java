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

    // Removes the part listener registered by the provider
    // so that it is correctly disposed of.
    void dispose() {
        if (fEditor != null) {
            // Needs the editor site, so it must run before the editor is disposed of.
            fEditor.getSite().getWorkbenchWindow().getPartService().removePartListener(fPartListener);
            fPartListener= null;
        }
    }
}
