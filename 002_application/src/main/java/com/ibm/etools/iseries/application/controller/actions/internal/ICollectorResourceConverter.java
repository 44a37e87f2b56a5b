package com.ibm.etools.iseries.application.controller.actions.internal;

import com.ibm.etools.systems.application.collector.resource.CollectorResource;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;

/**
 * Converts selected resources into resources for the Collector
 */
interface ICollectorResourceConverter {

	/**
	 * Get a list of CollectorResources
	 * @param monitor
	 * @param selection
	 */
	List<CollectorResource> buildCollectorResourceList(IProgressMonitor monitor, IStructuredSelection selection) 
		throws InterruptedException;
	
	/**
	 * The list can be of any type, but it likely to be a list of IStatus or IMessage elements.
	 * Note this should be called again just before the navigator opens to get subsequent messages, if any.
	 */
	List getMessages();
	
	/**
	 * Called after buildCollectorResourceList(), returns a list of IEditorPart for components that were already open with unsaved changes.
	 */
	List<IEditorPart> getDirtyEditors();

}
