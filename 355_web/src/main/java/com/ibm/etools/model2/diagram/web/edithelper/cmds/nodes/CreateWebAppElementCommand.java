/*
 * Finishes creating a web application diagram node. If the request carries no object under
 * "existing from adapter", the node's resource-selection adapter supplies a dialog, which is shown
 * on the display thread. The chosen result's string becomes the node's "web.project.key" property.
 * A cancelled or missing dialog cancels the monitor and returns a cancelled result. Otherwise the
 * node's realization is refreshed and an OK result is returned.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class CreateWebAppElementCommand extends AbstractTransactionalCommand {

    private final CreateElementRequest request;

    public CreateWebAppElementCommand(String label, CreateElementRequest request) {
        // An empty affected-files list is passed to the transactional base command.
        super(request.getEditingDomain(), label, Collections.EMPTY_LIST);
        this.request = request;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        MNode newElement = (MNode)request.getNewElement();
        Object existingObject = request.getParameter("existing from adapter");
        if (existingObject == null) {
            final ResourceSelectionDialogAdapter dialogAdapter = (ResourceSelectionDialogAdapter)newElement.getAdapter(ResourceSelectionDialogAdapter.class);
            // These are one-element arrays because the anonymous Runnable can only capture final
            // locals; the arrays carry the dialog outcome back out of it.
            final Shell[] shell = new Shell[1];
            final String[] projectNameHolder = new String[1];
            final boolean[] projectNameHolderAvailable = new boolean[1];
            Runnable runnable = new Runnable() {
                public void run() {
                    SelectionDialog dialog = dialogAdapter.getDialog(shell[0], null);
                    // With a null dialog the available flag keeps its default of false, so the
                    // command treats the request as cancelled.
                    if(dialog != null) {
                        if(dialog.open() == Window.OK) {
                            // Only the first selected result is used, and it is turned into the
                            // stored string by the adapter.
                            projectNameHolder[0] = dialogAdapter.getStringForResult(dialog.getResult()[0]);
                            projectNameHolderAvailable[0] = true;
                        } else {
                            projectNameHolderAvailable[0] = false;
                        }
                    }
                }
            };
            // syncExec blocks until the runnable has finished on the display thread, so the
            // holders are filled before they are read. On the display thread itself the runnable
            // is called directly.
            if (PlatformUI.getWorkbench().getDisplay().getThread() != Thread.currentThread()) {
                PlatformUI.getWorkbench().getDisplay().syncExec(runnable);
            }
            else
                runnable.run();
            // If the user canceled. stop the diagram creation request
            if (!projectNameHolderAvailable[0])
            {
                progressMonitor.setCanceled(true);
                return CommandResult.newCancelledCommandResult();
            }
            WebProvider.updateStringProperty("web.project.key", projectNameHolder[0], newElement);
        }
        // Refresh the newly created element
        newElement.refreshRealization();
        return CommandResult.newOKCommandResult();
    }

}
