/*
 * Specializes the shared update-definition hyperlink with JSF message texts for its dialog title
 * and message.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.library.util.JsfLibraryUtil;
import com.ibm.etools.webtools.library.common.editor.customization.UpdateDefinitionHyperlink;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Update definition hyperlink that updates the library definition file
 * through the JSF library utilities.
 */
public class JSFUpdateDefinitionHyperlink extends UpdateDefinitionHyperlink {
	
    protected String getDialogMessage() {
    	return Messages.UpdateDefinitionHyperlink_message;
    } 
    
    protected String getDialogTitle() {
    	return Messages.UpdateDefinitionHyperlink_dialogtitle;
    }
    
    /**
     * The actual update of the library definition file goes to JsfLibraryUtil, with the progress
     * monitor passed through unchanged.
     */
    protected void updateLibraryDefinition(IFile libraryDefintionFile, IProgressMonitor monitor) {
    	JsfLibraryUtil.updateLibraryDefinition(libraryDefintionFile, monitor);
    }
}
