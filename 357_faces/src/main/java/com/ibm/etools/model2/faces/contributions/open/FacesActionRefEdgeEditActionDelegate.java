/*
 * Lets the user pick one of the edge's references and opens the page editor at that reference's
 * spot. The dialog is built from the edge provider. Only an OK choice carrying a reference
 * provider with a link location goes on. A marker is then created at that location in the source
 * page file, and OpenToLinkNodeAction opens the editor to it.
 */
package com.ibm.etools.model2.faces.contributions.open;

import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.model2.faces.graphical.providers.edge.FacesActionRefEdgeProvider;
import com.ibm.etools.model2.faces.graphical.providers.edge.FacesEdgeUtil;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionRefReferenceProvider;
import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.model2.provider.definitions.dialogs.ReferenceSelectorDialog;
import com.ibm.etools.model2.provider.definitions.dialogs.ReferenceSelectorDialogChoice;
import com.ibm.etools.model2.web.providers.edge.OpenToLinkNodeAction;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;

public class FacesActionRefEdgeEditActionDelegate extends FacesActionRefEdgeOpenActionDelegate
{
    public boolean run(IContributedAction action, FacesActionRefEdgeProvider provider)
    {
        FacesActionRefReferenceProvider refProvider = null;
        LinkLocation llok = null;
        ReferenceSelectorDialog dialog = new ReferenceSelectorDialog(Display.getCurrent().getActiveShell(), ResourceHandler
                .getString("Graphical.select.link__UI_"));

        // buildAndGo returns the id of the button that closed the dialog; any button other than OK
        // leaves refProvider null.
        int buttonId = dialog.buildAndGo(provider);

        if (buttonId == IDialogConstants.OK_ID)
        {
            ReferenceSelectorDialogChoice choice = (ReferenceSelectorDialogChoice) dialog
                    .getSelectedData();

            if (choice != null)
            {
                refProvider = (FacesActionRefReferenceProvider) choice.getReferenceProvider();
            }
        }

        if (refProvider != null)
        {
            llok = refProvider.getLinkLocation();
        }

        boolean editorOpened = false;

        // With no location, whether from a cancel, an empty choice or a missing link, nothing
        // opens and false is returned.
        if (llok != null)
        {
            IMarker marker = FacesEdgeUtil.createOutcomeMarker(provider, llok, getFile(provider));

            // open the editor to the desired location
            OpenToLinkNodeAction action2 = new OpenToLinkNodeAction();
            action2.setMarker(marker);
            action2.run();

            editorOpened = true;
        }

        return editorOpened;
    }
}
