/*
 * Builds the command that reverse engineers the whole diagram's project and then arranges the
 * result. getCommand puts a ReverseEngineerCommand on the diagram and an arrange command set to
 * arrange everything into one composite, in that order, and wraps it for GEF. As in the node
 * action, run checks setup, hands exceptions to handle and clears setup afterwards.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.actions;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.ui.action.IActionWithProgress;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.ui.IWorkbenchPage;

public class ReverseEngineerProjectAction extends DiagramAction {

    /**
     * Unlike the descriptor constructor, this one sets no label text.
     */
    public ReverseEngineerProjectAction(IWorkbenchPage workbenchPage) {
        super(workbenchPage);
    }

    public ReverseEngineerProjectAction(IWorkbenchPartDescriptor partDescriptor) {
        super(partDescriptor.getPartPage());
        setText(Messages.ReverseEngineerProject);
    }

    protected Request createTargetRequest() {
        // No target request is used; getCommand builds the command itself.
        return null;
    }

    protected void doRun(IProgressMonitor progressMonitor) {
        super.doRun(progressMonitor);
    }

    protected Command getCommand() {
        IEditingDomainProvider provider = (IEditingDomainProvider) getDiagramWorkbenchPart()
                .getAdapter(IEditingDomainProvider.class);

        CompositeCommand cc = new CompositeCommand(Messages.ReverseEngineering);
        // The reverse engineering step comes first, so the arrange step sees the diagram after
        // creation. Arranging still runs when the diagram has no workspace file and nothing was
        // created.
        ReverseEngineerCommand cmd = new ReverseEngineerCommand(
                (TransactionalEditingDomain) provider.getEditingDomain(),
                Messages.ReverseEngineering,
                Collections.EMPTY_MAP,
                Collections.EMPTY_LIST,
                (MDiagram) getDiagramEditPart().resolveSemanticElement(),
                getPreferencesHint(),
                getDiagramEditPart());
        //Arrange newly created edit parts.  Default to arranging all.
        ArrangeNewEditPartsCommand arrange = new ArrangeNewEditPartsCommand(
                (MDiagram) getDiagramEditPart().resolveSemanticElement(),
                getPreferencesHint(),
                getDiagramEditPart(),
                Collections.EMPTY_LIST);
        arrange.setArrangeAll(true);
        
        cc.add(cmd);
        cc.add(arrange);
        return new ICommandProxy(cc);
    }

    public IActionWithProgress.WorkIndicatorType getWorkIndicatorType() {
        return IActionWithProgress.WorkIndicatorType.PROGRESS_MONITOR;
    }

    /**
     * Selection is not tracked and refresh is empty, so this class never recomputes enablement.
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
        // Reset even after a handled failure, so another run needs setup again whenever
        // needsSetup() holds.
        setSetup(false);
    }
}
