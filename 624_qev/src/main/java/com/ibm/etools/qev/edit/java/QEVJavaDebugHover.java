package com.ibm.etools.qev.edit.java;

import org.eclipse.jdt.internal.debug.ui.JavaDebugHover;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Debug hover that can be disposed of when the embedded editor closes.
 */
public class QEVJavaDebugHover extends JavaDebugHover {
    
	private final String ID_DEBUG_VIEW= "org.eclipse.debug.ui.DebugView"; //$NON-NLS-1$

    // Removes the selection and part listeners registered by the hover
    // so that they are correctly disposed of.
    void dispose() {
        // Runs only once; clearing fEditor makes any later call do nothing.
        if (fEditor != null) {
			IWorkbenchPage page= fEditor.getSite().getPage();
			page.removeSelectionListener(ID_DEBUG_VIEW, this);
			
			page.removePartListener(this);
			fSelection= null;
			fEditor= null;
		}
    }
}
