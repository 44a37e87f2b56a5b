package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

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
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Selecting this action in the context menu will reverse engineer the
 * whole diagram and then arrange all of its parts.
 *
 */
public class ReverseEngineerProjectAction extends DiagramAction {
	/**
	 * Constructor for ReverseEngineerProjectAction.
	 * 
	 * @param partDescriptor The descriptor of the workbench part that this action is being used on
	 */
	public ReverseEngineerProjectAction(IWorkbenchPartDescriptor partDescriptor) {
		super(partDescriptor.getPartPage());
		setText(Messages.ReverseEngineerProject);
	}
	
	/**
	 * Constructor for ReverseEngineerProjectAction.
	 * 
	 * @param workbenchPage The workbench page that this action is being used on
	 */
	public ReverseEngineerProjectAction(IWorkbenchPage workbenchPage) {
		// Unlike the descriptor constructor, this one sets no text, so the label is left empty.
		super(workbenchPage);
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
		IEditingDomainProvider provider = 
			(IEditingDomainProvider)
		    diagramWorkbenchPart.getAdapter(editingDomainProviderClass);

		// Reverse engineering runs before arranging so the new parts exist when layout runs.
		CompositeCommand cc = new CompositeCommand(Messages.ReverseEngineering);
		ReverseEngineerCommand cmd = 
		    new ReverseEngineerCommand((TransactionalEditingDomain) 
		        provider.getEditingDomain(), 
		        Messages.ReverseEngineering, Collections.EMPTY_MAP,
		        Collections.EMPTY_LIST, (MDiagram) getDiagramEditPart()
		        .resolveSemanticElement(), getPreferencesHint(), 
		        getDiagramEditPart());
		// An empty part list with arrange-all set means every part of the diagram is arranged, not
		// just new ones.
		ArrangeNewEditPartsCommand arrange = 
		    new ArrangeNewEditPartsCommand((MDiagram) getDiagramEditPart()
		        .resolveSemanticElement(), getPreferencesHint(), 
		        getDiagramEditPart(), Collections.EMPTY_LIST);
		arrange.setArrangeAll(true);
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
