// Stand-in for IBM's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: makes the transformations registered under its descriptors and says whether a context
// suits them.
package com.ibm.xtools.transform.core;

import org.eclipse.core.runtime.IStatus;

public abstract class AbstractTransformationProvider {
	public abstract AbstractTransform createTransformation(ITransformationDescriptor descriptor);

	public abstract IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context);
}
