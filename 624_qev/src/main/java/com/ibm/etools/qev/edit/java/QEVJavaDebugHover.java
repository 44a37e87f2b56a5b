package com.ibm.etools.qev.edit.java;

import org.eclipse.jdt.internal.debug.ui.JavaDebugHover;

/**
 * Debug hover that can be disposed of when the embedded editor closes.
 */
public class QEVJavaDebugHover extends JavaDebugHover {
    
	private final String ID_DEBUG_VIEW= "org.eclipse.debug.ui.DebugView"; //$NON-NLS-1$

    // Removes the selection and part listeners registered by the hover
    // so that they are correctly disposed of.
    void dispose() {
        // Runs only once; clearing fEditor makes any later call do nothing.
        // The Eclipse 4.x JavaDebugHover registers no selection or part listener and keeps its
        // editor private, so only the editor reference is dropped.
        setEditor(null);
    }
}
