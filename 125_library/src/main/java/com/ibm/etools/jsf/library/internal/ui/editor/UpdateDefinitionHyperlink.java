/*
 * Asks the user, in an information dialog, whether to update the library definition of the edited
 * file. If they agree, it runs LibraryUtil.updateLibraryDefinition for that file under a progress
 * dialog. The method returns null in every case.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.library.util.LibraryUtil;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This provides a hyperlink and associated class for updating the library definition 
 */
public class UpdateDefinitionHyperlink implements ICustomHyperlinkObject {
    
    public Node hyperlink(Element firstElement, IEditorPart part ) {
        IEditorInput input = part.getEditorInput();
        final IFile jldFile = (IFile)input.getAdapter(IFile.class);
        
        
        String msg = Messages.UpdateDefinitionHyperlink_message;
        
        // Button 0 is the update label and button 1 is Cancel; the last argument makes Cancel the
        // default button.
        MessageDialog dlg = new MessageDialog(part.getSite().getShell(), Messages.UpdateDefinitionHyperlink_dialogtitle,
                null, msg, MessageDialog.INFORMATION,
                new String[] { Messages.UpdateDefinitionHyperlink_updateButtonLabel, IDialogConstants.CANCEL_LABEL },
                1);
        int retVal = dlg.open();
        
        // Only index 0, the update button, starts the work; Cancel or closing the dialog gives
        // other values.
        if (retVal == 0) {
            final ProgressMonitorDialog dialog = new ProgressMonitorDialog(part.getSite().getShell());
            // The dialog is created before run so that its progress monitor exists for beginTask,
            // which announces 100 units of work.
            dialog.create();
            dialog.getProgressMonitor().beginTask(Messages.UpdateDefinitionHyperlink_progressMessage, 100);
            
            IRunnableWithProgress runnable = new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    // Update the library definition of the JLD
                    LibraryUtil.updateLibraryDefinition(jldFile, monitor);
                }
            };
            try {
                // With fork set to true the update runs off the UI thread, and with cancelable set
                // to false the user cannot stop it. Exceptions from the update are caught here and
                // not shown.
                dialog.run(true, false, runnable);
            } catch (InvocationTargetException e) {
            } catch (InterruptedException e) {
            }
        }
        
        return null;
    }
}
