package com.ibm.etools.qev.edit.java;

import com.ibm.etools.qev.edit.TextEditorQEVEditor;
import com.ibm.etools.qev.edit.TextEditorViewer;

import org.eclipse.swt.widgets.Composite;

/* A container for the embedded Java editor, creating a QEVJavaEditorViewer
 * as its editor viewer.
 */

public class QEVJavaEditorQEVEditor extends TextEditorQEVEditor {
	    
    /**
     * Factory hook that makes the embedded editor a QEVJavaEditor.
     */
    protected TextEditorViewer createEditorViewer(Composite aWindow) {
        return new QEVJavaEditorViewer(aWindow);
    }
}
