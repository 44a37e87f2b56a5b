/*
 * Turns a structured selection whose first element is a resource accepted by DADXResourceFilter
 * into a new selection holding that resource's full workspace path as a string; any other input is
 * returned unchanged.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.env.command.data.Transformer;
import com.ibm.etools.webservice.consumption.common.DADXResourceFilter;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class DadxSelectionTransformer implements Transformer {

	public Object transform(Object selection) {
		if (selection instanceof IStructuredSelection) {
			DADXResourceFilter filter= new DADXResourceFilter();
			Object element= ((IStructuredSelection) selection).getFirstElement();
			// Only the first element is tested, so any further selected resources are dropped.
			if (element instanceof IResource && filter.accepts(element)) {
				IResource resource= (IResource) element;
				return new StructuredSelection(resource.getFullPath().toString());
			}
		}
		return selection;
	}
}
