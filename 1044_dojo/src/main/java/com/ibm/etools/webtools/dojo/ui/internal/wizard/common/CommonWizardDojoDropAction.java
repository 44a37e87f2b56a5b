package com.ibm.etools.webtools.dojo.ui.internal.wizard.common;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.ui.internal.palette.actions.DojoDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.dialog.DojoWizardDialog;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Extension of the DojoDropAction with a more specialized focus on wizard-based
 * dojo element construction dialogs.
 * 
 */
public abstract class CommonWizardDojoDropAction extends DojoDropAction {

    /**
     * @return the data model provider to use with the wizard
     */
    protected abstract AbstractDataModelProvider getWizardDataModelProvider();

    /**
     * @param model - the model to configure a wizard for
     * @return the wizard for the specified model
     */
    protected abstract DataModelWizard getDataModelWizard(IDataModel model);

    /**
     * Goes through the process of populating the data model for the wizard: protected
     * so that specialized constructs are able to add additional model properties
     * 
     * @param model
     */
    protected void setupDataModel(final IDataModel model) {
        // The active model's base location is resolved against the workspace root, so the file is
        // found only when that location is a workspace path.
        String currentFileLocation = getTarget().getActiveModel().getBaseLocation();
        IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLocation);
        // Both properties are set before the wizard is created, so the wizard pages and the later
        // markup operation read the same file and command target.
        model.setProperty(CommonWizardDataModelProperties.FILE, file);
        model.setProperty(CommonWizardDataModelProperties.COMMAND_TARGET, getTarget());
    }

    /**
     * This method will be used to provide a TrayDialog configured for the
     * specified wizard. Subclasses may override it to use a different dialog;
     * returning null skips opening a dialog.
     * 
     * @param wizard - wizard to be run
     * @return the dialog
     */
    protected TrayDialog getWizardDialog(final DataModelWizard wizard) {
        // The dialog is parented to the currently active shell of the default display.
        return new DojoWizardDialog(Display.getDefault().getActiveShell(), wizard);
    }

    /**
     * This performs additional configuration of the dialog, such as setting the
     * page size of a DojoWizardDialog.
     */
    protected void setupDialog(final TrayDialog dialog) {
        // Only a DojoWizardDialog takes a page size; other dialog types are left as they are.
        if (dialog instanceof DojoWizardDialog) {
            ((DojoWizardDialog) dialog).setPageSize(getDialogPagesPreferredWidth(), getDialogPagesPreferredHeight());
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.webtools.dojo.ui.internal.palette.actions.DojoDropAction#getDefaultDojoDropActionCommand(com.ibm.etools.palette.model.PaletteItemData,
     *      com.ibm.etools.webedit.common.editdomain.HTMLEditDomain)
     */
    protected CompoundHTMLCommand getDefaultDojoDropActionCommand(final PaletteItemData paletteItem, final HTMLEditDomain domain) {
        // A fresh data model is built on every drop, so no values carry over from an earlier
        // wizard run.
        AbstractDataModelProvider provider = getWizardDataModelProvider();
        IDataModel model = DataModelFactory.createDataModel(provider);

        // We need to pass on the active file
        setupDataModel(model);
        // Extract the wizard from the data model
        DataModelWizard wizard = getDataModelWizard(model);
        // As well as the dialog
        TrayDialog dialog = getWizardDialog(wizard);
        // A subclass can return null from getWizardDialog to skip the dialog entirely.
        if (dialog != null) {
            // Allow any advanced setup required by this construct
            setupDialog(dialog);
            dialog.setHelpAvailable(isHelpAvailable());

            // Launch the wizard
            dialog.open();
        }
        // Always null: the wizard inserts its markup itself through its operation, so the drop
        // action has no command of its own to return.
        return null;
    }

    /**
     * @return whether help is available in the wizard dialog
     */
    protected boolean isHelpAvailable() {
        return false;
    }

    /**
     * @return the page width to use for wizard dialogs
     */
    protected int getDialogPagesPreferredWidth() {
        // Zero is the default page width passed to setPageSize.
        return 0;
    }

    /**
     * @return the page height to use for wizard dialogs
     */
    protected int getDialogPagesPreferredHeight() {
        // Zero is the default page height passed to setPageSize.
        return 0;
    }
}
