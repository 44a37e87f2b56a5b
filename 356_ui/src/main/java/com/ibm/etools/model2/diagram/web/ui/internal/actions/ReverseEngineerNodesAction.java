/*
 * Builds, when asked, the command that reverse engineers only the selected diagram nodes and then
 * arranges them. The selection is read at the moment getCommand runs. Each selected edit part
 * whose semantic element is an MNode is kept, and the kept nodes drive a node command followed by
 * an arrange command over the same selected parts, wrapped for GEF. run checks setup, delegates to
 * doRun, passes exceptions to handle and clears the setup flag afterwards.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.actions;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.ui.action.IActionWithProgress;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.ui.IWorkbenchPage;

public class ReverseEngineerNodesAction extends DiagramAction {

    public ReverseEngineerNodesAction(IWorkbenchPage workbenchPage) {
        super(workbenchPage);
        setText(Messages.ReverseEngineer);
    }

    /**
     * Delegates to the page constructor, so the label is set whichever way the action is built.
     */
    public ReverseEngineerNodesAction(IWorkbenchPartDescriptor partDescriptor) {
        this(partDescriptor.getPartPage());
    }

    /**
     * No target request is used; getCommand below builds the command itself.
     */
    protected Request createTargetRequest() {
        return null;
    }

    protected void doRun(IProgressMonitor progressMonitor) {
        super.doRun(progressMonitor);
    }

    protected Command getCommand() {
        // The editing domain comes from the workbench part's adapter and is cast to a
        // transactional one for the node command.
        IEditingDomainProvider provider = (IEditingDomainProvider) getDiagramWorkbenchPart()
                .getAdapter(IEditingDomainProvider.class);

        List selectedParts = getDiagramWorkbenchPart().getDiagramGraphicalViewer().getSelectedEditParts();
        List<Object> selectedNodes = new ArrayList<Object>();
        
        Iterator iter = selectedParts.iterator();
        while(iter.hasNext()) {
            // Every selected edit part is assumed to be an IGraphicalEditPart. Parts whose
            // semantic element is not an MNode are dropped from the node list but stay in
            // selectedParts for arranging.
            IGraphicalEditPart part = (IGraphicalEditPart) iter.next();
            Object o = part.resolveSemanticElement();
            if(o instanceof MNode)
                selectedNodes.add(o);
        }
        
        // Order matters: the node command runs first, then the arrange command runs with the
        // selected edit parts.
        FixCompositeCommand cc = new FixCompositeCommand(Messages.ReverseEngineering);
        ReverseEngineerNodesCommand cmd = new ReverseEngineerNodesCommand(
                (TransactionalEditingDomain) provider.getEditingDomain(),
                Messages.ReverseEngineering,
                Collections.EMPTY_MAP,
                Collections.EMPTY_LIST,
                (MDiagram) getDiagramEditPart().resolveSemanticElement(),
                getPreferencesHint(),
                getDiagramEditPart(),
                selectedNodes);
        
        ArrangeNewEditPartsCommand a = new ArrangeNewEditPartsCommand(
                (MDiagram) getDiagramEditPart().resolveSemanticElement(),
                getPreferencesHint(),
                getDiagramEditPart(),
                selectedParts);
        
        cc.add(cmd);
        cc.add(a);
        // ICommandProxy wraps the GMF composite so it can be returned as a GEF Command.
        return new ICommandProxy(cc);
    }

    public IActionWithProgress.WorkIndicatorType getWorkIndicatorType() {
        return IActionWithProgress.WorkIndicatorType.PROGRESS_MONITOR;
    }

    /**
     * The action does not listen to selection, and refresh does nothing, so this class never
     * recomputes enablement. The selection is only read when the command is built.
     */
    protected boolean isSelectionListener() {
        return false;
    }

    public void refresh() {

    }
    public void run(IProgressMonitor progressMonitor) {
        if (!isSetup() && needsSetup())
            throw new IllegalStateException(
                    "action must be setup before it is run");//$NON-NLS-1$

        try {
            doRun(progressMonitor);
        } catch (Exception e) {
            handle(e);
        }
        // Cleared even after a handled exception, so a later run must be set up again whenever
        // needsSetup() is true.
        setSetup(false);
    }
}
