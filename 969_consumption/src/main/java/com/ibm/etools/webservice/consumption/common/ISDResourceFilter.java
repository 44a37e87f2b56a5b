package com.ibm.etools.webservice.consumption.common;

import com.ibm.etools.webservice.common.ResourceUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Accepts ISD files (Apache SOAP deployment descriptors: a resource or a workspace path name
 * ending in .isd) that exist in the workspace outside a Java output folder.
 */
public class ISDResourceFilter extends ViewerFilter {

	public static final String ISD_TYPE = ".isd"; //$NON-NLS-1$

	/** In a resource browser: containers, and the files the filter accepts. */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return element instanceof IContainer || accepts(element);
	}

	public boolean accepts(Object object) {
		return statusOf(object).getSeverity() != IStatus.ERROR;
	}

	public IStatus statusOf(Object object) {
		if (object == null)
			return DADXResourceFilter.error("%FILTER_MSG_ERROR_NULL_OBJECT", null); //$NON-NLS-1$
		String name = null;
		if (object instanceof IResource) {
			IResource resource = (IResource) object;
			name = resource.getFullPath().toString();
			if (resource.getType() != IResource.FILE)
				return DADXResourceFilter.error("%FILTER_MSG_ERROR_NOT_FILE", name); //$NON-NLS-1$
		}
		if (name == null)
			name = object.toString();
		if (!name.endsWith(ISD_TYPE))
			return DADXResourceFilter.error("%ISD_FILTER_MSG_ERROR_WRONG_EXTENSION", name); //$NON-NLS-1$
		IResource resource = object instanceof IResource ? (IResource) object
				: ResourceUtils.findResource(new Path(name));
		if (resource == null)
			return DADXResourceFilter.error("%ISD_FILTER_MSG_ERROR_NO_SUCH_RESOURCE", name); //$NON-NLS-1$
		if (DADXResourceFilter.isInOutputPath(resource))
			return DADXResourceFilter.error("%ISD_FILTER_MSG_ERROR_IN_OUTPUT", name); //$NON-NLS-1$
		return Status.OK_STATUS;
	}
}
