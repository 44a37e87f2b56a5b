/*
 * Repoints the faces-config navigation cases of a renamed web page's incoming Faces edges to the
 * page's path. The constructor gathers a change command for each incoming edge whose source is
 * realized and that is a Faces edge, collecting them into one CompoundCommand. Execution, undo,
 * redo and dispose all delegate to that compound. Only action outcome and page global edges whose
 * item carries a FacesNavigation adapter get a command, which sets the to-view-id to the target
 * page's web path with a leading slash.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.faces.internal.FacesChangeCommand;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ToViewIdType;

/**
 * Updates the navigation cases that lead to a renamed web page
 */
public class RenameWebPageNodeCommand extends ResourceModificationCommand {

    /**
     * Holds one change command per qualifying incoming edge; it is built in the constructor, so
     * the set of edges is fixed at that point and may be empty.
     */
    private final CompoundCommand cc;
    
    public RenameWebPageNodeCommand(MNode node) {
        super(ResourceHandler.RenameWebPage);
        List<MEdge> inputEdges = node.getInput();
        cc = new CompoundCommand();
        Iterator<MEdge> iter = inputEdges.iterator();
        while (iter.hasNext()) {
        	MEdge edge = iter.next();
            if (edge.getSource().isRealized()) {
            	if (FacesProvider.isFacesEdge(edge)){
            		// updateFacesEdges returns null for edges that are not action outcome or page
            		// global edges, or that lack a navigation adapter; that result is passed to
            		// append as is.
            		cc.append(updateFacesEdges(edge));
            	}
            }
        }
    }

    public boolean canExecute() {
        return true;
    }

    public void dispose() {
        if (cc != null) {
            cc.dispose();
        }
        super.dispose();
    }

    protected CommandResult doExecuteResourceModification(
            IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException {
        // The compound runs only if its canExecute allows it; the result is OK either way.
        if (cc.canExecute())
            cc.execute();
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        // An UnsupportedOperationException thrown by redo is swallowed, so redo still reports OK.
        try {
            if (cc != null)
                cc.redo();
        } catch (java.lang.UnsupportedOperationException e) {
            // No error
        }
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        // Undo runs only when the compound reports that it can be undone.
        if (cc != null)
            if (cc.canUndo())
                cc.undo();
        return CommandResult.newOKCommandResult();
    }

    /**
     * Returns no file; the changes are made through the faces-config file of each navigation
     * handle.
     */
    protected IFile getFileToModify() {
        return null;
    }

	/**
	 * Point the edge's navigation case at the target page's path
	 * 
	 * @param edge
	 */
	private FacesChangeCommand updateFacesEdges(final MEdge edge) {
		// cmd stays null unless the edge is an action outcome or page global edge whose item in
		// the source's compartments carries a FacesNavigation adapter.
		FacesChangeCommand cmd = null;
		if (FacesProvider.isActionOutcomeEdge(edge) ||
				FacesProvider.isPageGlobalEdge(edge)) {
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			if (item != null) {
				final FacesNavigation handle = (FacesNavigation)item.getAdapter(FacesNavigation.class);
				if (handle != null) {
				FacesChangeCommand.FacesChanges changes = new FacesChangeCommand.FacesChanges() {
		            protected boolean doFacesChanges(FacesConfigType facesConfig) {
		                // The path is read when the change runs, not when it is built, so it
		                // reflects the target's web path property at that time; for example,
		                // page.jsp becomes /page.jsp.
		                String path = FacesLinkUtil.addLeadingSlash(
		                		WebProvider.getStringProperty("web.path.key", //$NON-NLS-1$
		                              	edge.getTarget()));
		            	ToViewIdType toViewId = FacesConfigFactory.eINSTANCE
		            	.createToViewIdType();
		            	toViewId.setTextContent(path);
		            	handle.getNavigationCase(facesConfig).setToViewId(toViewId);
		                return true;
		            	}
		            };
		             // The change is bound to the faces-config file of the navigation handle, the
		             // same config whose navigation case it edits.
		             cmd = FacesChangeCommand.getFacesCommand(handle.getFacesConfigFile(), changes, true);
				}
			}
		}
		return cmd;
	}

}
