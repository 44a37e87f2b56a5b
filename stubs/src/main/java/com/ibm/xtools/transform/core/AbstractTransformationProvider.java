// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: makes the transformations registered under its descriptors and says whether a context
// suits them.
package com.ibm.xtools.transform.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class AbstractTransformationProvider {
	public abstract AbstractTransform createTransformation(ITransformationDescriptor descriptor);

	public IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		// A context suits a transformation whose transform accepts its source.
		AbstractTransform transform = context == null ? null : context.getTransform();
		if (transform != null && transform.canAccept(context))
			return Status.OK_STATUS;
		return new Status(IStatus.ERROR, "com.ibm.xtools.transform.core", "The transformation does not accept the context's source"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
