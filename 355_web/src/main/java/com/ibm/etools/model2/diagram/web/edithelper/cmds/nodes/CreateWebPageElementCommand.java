/*
 * Sets the page path on a newly created web page node. This happens when the request's "source
 * reference" parameter comes from a web page link node item and is not a new reference. The
 * reference's "web.itemname.key" value is written to the node's "web.path.key" property. If
 * updateStringProperty reports that nothing was updated, a new editable persisted property with
 * that value is added. Every other request passes through untouched, and the result is always OK.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class CreateWebPageElementCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {

    private final CreateElementRequest request;

    public CreateWebPageElementCommand(String label, CreateElementRequest request) {
        super(request.getEditingDomain(), label, Collections.EMPTY_LIST);
        this.request = request;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        MNode newElement = (MNode)request.getNewElement();
        SourceReference ref = (SourceReference)request.getParameter("source reference");
        // The null check comes first so getSource is never called on a missing reference. New
        // references are skipped.
        if (ref != null && "com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem".equals(ref.getSource().getType()) && !ref.isNewreference()) {
            String relPath = (String)ref.getParameter("web.itemname.key");
            // A false result is the signal that the node has no such property yet.
            boolean updated = WebProvider.updateStringProperty("web.path.key", relPath, newElement);
            // Create the property if it does not exist
            if (!updated)
            {
                Property prop = DiagramModelFactory.eINSTANCE.createProperty();
                prop.setName("web.path.key");
                prop.setValue(relPath);
                prop.setEditable(true);
                // The property is added to the persisted list, so it is kept with the node.
                newElement.getPersistedProperties().add(prop);
            }
        }
        return CommandResult.newOKCommandResult();
    }
}
