/*
 * Shows the Open Member dialog and opens the member the user picks in an editor. run first finds a
 * shell: if the action has none, it takes the active workbench window's shell and stores it with
 * setShell. If the dialog is not cancelled, the chosen member is wrapped in an editable source
 * member. That member is opened for editing, or through the two-argument open, depending on the
 * dialog's choice. Errors are reported to the user in message dialogs rather than thrown.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSOpenMemberDialog;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Action that shows the Open Member dialog and opens the selected member.
 */
public class QSYSOpenMemberAction extends QSYSSystemBaseAction {

    public static String copyright = "\u00a9 Copyright Example Company 2008."; //$NON-NLS-1$
    /**
     * Updated after each dialog pass, whether or not a member was opened.
     */
    private boolean _cancelled; // Was Open Member dialog cancelled?
    /**
     * Replaced with a new wrapper each time a member is chosen.
     */
    private QSYSEditableRemoteSourceFileMember _editableMbr; // New editable source member
    private static final String COMMAND_ID = "com.ibm.etools.iseries.rse.ui.keybinding.openmbr";

    /**
     * Constructor
     */
    public QSYSOpenMemberAction() {
    	// Passes a null shell; run resolves a shell when the action is invoked.
    	this(null);
    }

    public QSYSOpenMemberAction(Shell parent) {
        
    	// The label comes from the resource bundle and the icon from the editor registered as
    	// "com.ibm.etools.systems.editor".
    	super(IBMiUIResources.RESID_MBROPEN_ACTION_ROOT_LABEL,
    			(RSEUIPlugin.getDefault().getWorkbench().getEditorRegistry().findEditor("com.ibm.etools.systems.editor")).getImageDescriptor(),
    			parent);
    	// Limited to a single selection because one dialog opens one member.
    	allowOnMultipleSelection(false);
        setContextMenuGroup("group.open");
        setHelp("com.ibm.etools.iseries.rse.ui.openmbrdlg0001");
        // Same id as COMMAND_ID, which ties the action to its key binding.
        setActionDefinitionId("com.ibm.etools.iseries.rse.ui.keybinding.openmbr");
    }

    public void run() {
        Shell shell = getShell(false);
        // With no shell on the action, it falls back to the active workbench window's shell and
        // keeps it through setShell.
        if (shell == null) {
            IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            shell = window.getShell();
            setShell(shell);
        }
        boolean exit = false;
        
        do {
            // exit is set true at the top of each pass, so the loop body runs once as written.
            exit = true;
            
            QSYSOpenMemberDialog dlg = new QSYSOpenMemberDialog(shell);
            // Display Open Member dialog
            dlg.open();
            // Open file that was selected
            if (!dlg.wasCancelled())
            {
            	IQSYSMember mbr = dlg.getISeriesMember();      	
				try {
					_editableMbr = 
						new QSYSEditableRemoteSourceFileMember(mbr);
					// getOpenForEdit true uses open(shell); otherwise open(shell, true) is called.
					if (dlg.getOpenForEdit()) {
						_editableMbr.open(shell);	
					}
					else {
						_editableMbr.open(shell, true);	
					}
				}
				catch (SystemMessageException exc) {
                    // SystemMessageException is caught before the general Exception so its host
                    // message is shown as is; anything else goes to the generic exception dialog.
                    SystemMessageDialog.displayErrorMessage(shell, exc.getSystemMessage());		
				} catch (Exception exc) {
					SystemMessageDialog.displayExceptionMessage(shell, exc);
				}
            }

            _cancelled = dlg.wasCancelled();
        } while (exit == false);
    }

}
