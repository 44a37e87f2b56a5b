/*
 * Builds and runs the dialog that adds a library to the user library list of the selected
 * connection. createDialog first opens the connection if it is closed, showing and logging any
 * failure. It then reads the user portion of the library list to fill the dialog. When the action
 * was not started from a filter, it presets the selected library itself as the library to add, at
 * position 0. getDialogValue runs the dialog's command through a command handler unless the dialog
 * was cancelled. checkObjectType accepts any selection.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.cmds.QSYSAddLiblEntryDialog;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Action For adding one library to the library list.
 * It presents a dialog to allow more options.
 * These are: library name, position (top,bottom,relative)
 */
public class QSYSAddToLiblAction
    extends QSYSAbstractLiblDialogAction {
    public static final String Copyright =
        "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";

    /**
     * Constructor for QSYSAddToLiblAction.
     * @param parent
     */
    public QSYSAddToLiblAction(Shell parent) {
        super(
            IBMiUIResources.RESID_ACTION_ADDTOLIBL_LABEL,
            IBMiUIResources.RESID_ACTION_ADDTOLIBL_TOOLTIP,
            null,
            parent);
        setContextMenuGroup("group.reorder");
        setHelp("com.ibm.etools.iseries.rse.ui.atll0000");
    }

    /**
     * Create the "Add Library List Entry" dialog
     */
    public Dialog createDialog(Shell shell) {

        // The connect step has its own try so a connection failure can be both shown and logged
        // before the method gives up with null.
        if (!conn400.isConnected()) {
            try {
                conn400.connect();
            } catch (SystemMessageException e) {
                SystemMessageDialog.displayErrorMessage(
                    shell,
                    e.getSystemMessage());
                IBMiRSEPlugin.logError(
                    "Create Change current library dialog Exception when locating current library",
                    e);
                return null;
            }
        }

        String[] libNames = null;

        try {
            IProgressMonitor monitor = new NullProgressMonitor();

            // "*USRLIBL" asks only for the user part of the library list; each library's name is
            // copied out for the dialog.
            IQSYSLibrary[] libs =
                conn400.getLibraryList("*USRLIBL", monitor, true);
            libNames = new String[libs.length];
            for (int i = 0; i < libs.length; i++) {
                libNames[i] = libs[i].getName();
            }
        } catch (SystemMessageException msgExc) {
            // Unlike a connect failure, an error reading the list is shown but not logged, and an
            // InterruptedException returns null without any message.
            SystemMessageDialog.displayErrorMessage(
                shell,
                msgExc.getSystemMessage());
            return null;
        } catch (InterruptedException e) {
            return null;
        }

        if (libNames == null)
            return null;

        QSYSAddLiblEntryDialog dlg =
            new QSYSAddLiblEntryDialog(shell, connection);
        dlg.setUserLibraryList(libNames);

        // When not selected from a filter, add the selected library at the top
        if (!this.selectedFromFilter) {
            dlg.setPosition(0);
            // Here the selected library becomes the library being added, not a reference point as
            // in the add-entry action.
            dlg.setAdditionalLibrary(getSelectedLibrary());
        }

        return dlg;
    }
    /**
     * Get current setting for library.
     */
    protected Object getDialogValue(Dialog dlg) {
        QSYSAddLiblEntryDialog ourDlg = (QSYSAddLiblEntryDialog) dlg;
        // A cancelled dialog runs nothing; null is returned either way.
        if (!ourDlg.wasCancelled()) {
            String cmd = ourDlg.getCommandString();
            String newLib = ourDlg.getAddedLibrary();
            // run command
            try {
                QSYSNfsCommandHandler cmdHandler =
                    new QSYSNfsCommandHandler(getShell(), true, true);
                cmdHandler.setCommandSubSystem(this.conn400.getCommandSubSystem());
                int retCode = cmdHandler.changeLibraryList(cmd, newLib, getCurrentTreeView(), getSelectedFilter()); 
                // Only a positive return code leads to a displayed message from the handler; zero
                // and negative codes are silent.
                if (retCode != 0) {
                    if (retCode > 0) {
                        cmdHandler.getReturnMsg().displaySystemMessage(getShell());
                    }
                }
            } catch (Exception exc) {
                // Any exception from the handler is logged with the command text and not shown to
                // the user.
                IBMiRSEPlugin.logError("Error running '" + cmd + "'", exc);
            }
        }
        return null;
    }

    /**
     * Allow in general
     */
    public boolean checkObjectType(Object selectedObject) {
        // Returns true for every object, so this action does not narrow its selection by type.
        return true;
    }

}
