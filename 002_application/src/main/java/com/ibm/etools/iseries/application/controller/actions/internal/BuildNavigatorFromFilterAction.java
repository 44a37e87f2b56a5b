/*
 * Popup-menu action that builds and opens a navigator from the filters in the current selection.
 * run checks the prerequisite, then passes the selection, a filter-specific converter, and the
 * active window's shell and page to BuildNavigatorActionHelper. The inner converter connects each
 * filter's subsystem if needed and resolves the filter strings there. Each resolved IQSYSResource
 * then goes through the inherited handleDataElement, which appends collector resources to one list
 * shared for the whole selection.
 */
package com.ibm.etools.iseries.application.controller.actions.internal;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavActivator;
import com.ibm.etools.iseries.rse.ui.actions.popupmenu.SystemAbstractPopupMenuAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Build and Open Navigator from a remote file filter.
 *
 */
public class BuildNavigatorFromFilterAction extends SystemAbstractPopupMenuAction {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	/**
	 * Constructor for BuildNavigatorFromFilterAction.
	 */
	public BuildNavigatorFromFilterAction()
	{
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.actions.SystemBaseDialogAction#run()
	 */
	public void run() {
		if (!SystemGraphicalEditorUtils.checkPreReq()) {
			return;
		}
		
		IWorkbenchWindow window = ISeriesNavActivator.getActiveWorkbenchWindow();
		// With no active workbench window there is no shell or page to open the navigator in, so
		// the action returns without any message.
		if (window != null) {
			BuildNavigatorActionHelper.buildandOpenNavigatorForSelection(getSelection(), 
					new I5OSFilterResourceConverter(), window.getShell(), window.getActivePage());
		}	
	}
	/**
	 * Keeps the superclass's per-resource handling but takes filter references as input instead of
	 * remote objects, expanding each filter into its resolved children first.
	 */
	class I5OSFilterResourceConverter extends I5OSNativeCollectorResourceConverter {
		
		public List<CollectorResource> buildCollectorResourceList(
				IProgressMonitor monitor, IStructuredSelection selection) throws InterruptedException {
			
			// The capacity is only a starting size, because one filter can yield many resources
			// and the list grows past it.
			List<CollectorResource> list = new ArrayList<CollectorResource>(selection.size());
			Iterator i = selection.iterator();
			while (i.hasNext()) {
				
				if (monitor.isCanceled()) {
					throw new InterruptedException();
				}
				
				Object selObj = i.next();
				// Selected objects that are not filter references are skipped without a log entry.
				if (selObj instanceof ISystemFilterReference) {
					try {
						ISubSystem ss = (ISubSystem) ((ISystemFilterReference)selObj).getProvider();
						ISystemFilter filter = ((ISystemFilterReference)selObj).getReferencedFilter();
						
						//Make sure subsystem is connected
						if(!ss.isConnected()) {
							// Connects synchronously with a fresh NullProgressMonitor, so this
							// step does not follow the outer monitor's cancel state.
							ss.getConnectorService().connect(new NullProgressMonitor());
						}
						Object[] children = ss.resolveFilterStrings(filter.getFilterStrings(), monitor);
						
						for (int j = 0; j < children.length; j++) {
							
							if (monitor.isCanceled()) {
								throw new InterruptedException();
							}
							
							if (children[j] instanceof IQSYSResource) {
								handleDataElement(monitor, list, (IQSYSResource)children[j]);
								// Each resolved child counts as one unit of work, so a filter
								// returning 20 objects reports 20 units.
								monitor.worked(1);
							} else {
								ISeriesNavActivator.logError("LocalFileConverter: selected object (" + children[j] + //$NON-NLS-1$
											") is not a DataElement instance"); //$NON-NLS-1$
							}
						}
						
					}
					catch (InterruptedException e) {
						// Cancellation is rethrown so it escapes the generic catch below and
						// aborts the whole build. Any other failure is recorded through
						// addMessage, and the loop moves on to the next selected filter.
						throw e;
					} catch (Exception e) {
						addMessage(e);
					}	
				}
				
			}
			
			return list;
		}
		
		
	}
	
}
