package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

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
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Selecting this action in the context menu will cause a check to be
 * made for nodes relative to the selected nodes in the diagram that the selected
 * nodes could have a possible edge relationship
 *
 */
public class ReverseEngineerNodesAction extends DiagramAction {
	/**
	 * Constructor for ReverseEngineerNodesAction.
	 * 
	 * @param partDescriptor The descriptor of the workbench part that this action is being used on
	 */
	public ReverseEngineerNodesAction(IWorkbenchPartDescriptor partDescriptor) {
		this(partDescriptor.getPartPage());
	}
	
	/**
	 * Constructor for ReverseEngineerNodesAction.
	 * 
	 * @param workbenchPage The workbench page that this action is being used on
	 */
	public ReverseEngineerNodesAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setText(Messages.ReverseEngineer);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.ui.action.IActionWithProgress#getWorkIndicatorType()
	 */
	public IActionWithProgress.WorkIndicatorType getWorkIndicatorType() {
		return IActionWithProgress.WorkIndicatorType.PROGRESS_MONITOR;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.ui.action.IActionWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor progressMonitor) {
		// Runs only when setup is done or not needed; an unset-up action that needs setup is
		// rejected before any work starts.
		if(isSetup() == false && needsSetup()) {
			throw new IllegalStateException("action must be setup before it is run"); //$NON-NLS-1$
		} 
        // Any exception from the run is passed to handle() instead of propagating, so the setup
        // reset below is still reached.
        try {
        	doRun(progressMonitor);
        } catch(Exception e) {
        	handle(e);
        }
        // Setup is cleared after every run, so each later run must be set up again first.
        setSetup(false);
	}
	
	/**
	 * Get the command to do the work.
	 */
	protected Command getCommand() {
		IDiagramWorkbenchPart diagramWorkbenchPart = getDiagramWorkbenchPart();
		// The adapter class is looked up once and cached in a static field shared by all instances
		// of this action.
		if(editingDomainProviderClass == null) {
			try {
				editingDomainProviderClass = Class.forName(
				    "org.eclipse.emf.edit.domain.IEditingDomainProvider"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The editing domain comes from the part's IEditingDomainProvider adapter; it must be
		// transactional, because of the cast when the command is built.
		IEditingDomainProvider provider = 
			(IEditingDomainProvider) 
		    diagramWorkbenchPart.getAdapter(editingDomainProviderClass);
		List selectedParts = getDiagramWorkbenchPart().
		    getDiagramGraphicalViewer().getSelectedEditParts();
		List selectedNodes = new ArrayList();
		Iterator iter = selectedParts.iterator();
		// Only selected parts whose semantic element is an MNode are reverse engineered; other
		// selected parts are skipped here.
		while (iter.hasNext()) {
			IGraphicalEditPart part = (IGraphicalEditPart) iter.next();
			Object o = part.resolveSemanticElement();
			if (o instanceof MNode)
				selectedNodes.add(o);
		}
		// Reverse engineering runs first and arranging second, so new parts exist before layout;
		// arrange gets all selected parts, not just the node ones.
		FixCompositeCommand cc = new FixCompositeCommand(Messages.ReverseEngineering);
		ReverseEngineerNodesCommand cmd = 
		    new ReverseEngineerNodesCommand((TransactionalEditingDomain) 
		        provider.getEditingDomain(), 
		        Messages.ReverseEngineering, Collections.EMPTY_MAP,
		        Collections.EMPTY_LIST, (MDiagram) getDiagramEditPart()
		        .resolveSemanticElement(), getPreferencesHint(), 
		        getDiagramEditPart(), selectedNodes);
		ArrangeNewEditPartsCommand arrange = 
		    new ArrangeNewEditPartsCommand((MDiagram) getDiagramEditPart()
		        .resolveSemanticElement(), getPreferencesHint(), 
		        getDiagramEditPart(), selectedParts);
		cc.add(cmd);
		cc.add(arrange);
		return new ICommandProxy(cc);
	}
	
	/**
	 * Simply delegates to super's version.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		super.doRun(progressMonitor);
	}
	
	/**
	 * doing nothing, no state.
	 */
	public void refresh() {
	}
	
	/**
	 * We never create a target request, nothing ever executes to perform this function.
	 */
	protected Request createTargetRequest() {
		return null;
	}
	
	/**
	 * Not handling selections, selection during execution is irrelevant.
	 */
	protected boolean isSelectionListener() {
		return false;
	}
	
	private static Class editingDomainProviderClass;
}
