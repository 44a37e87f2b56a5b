// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: the transformation service: the registered transformations by id, made by their
// providers.
package com.ibm.xtools.transform.core;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class TransformationServiceUtil {
	private static final Map DESCRIPTORS = new LinkedHashMap();

	private TransformationServiceUtil() {
	}

	public static synchronized void register(TransformationDescriptor descriptor) {
		DESCRIPTORS.put(descriptor.getId(), descriptor);
	}

	/** @return the transformation registered under that id, or null */
	public static synchronized ITransformationDescriptor getTransformationDescriptor(String id) {
		return (ITransformationDescriptor) DESCRIPTORS.get(id);
	}

	/** @return the transformation made by the descriptor's provider, or null when it has none */
	public static AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
		if (descriptor instanceof TransformationDescriptor && ((TransformationDescriptor) descriptor).getProvider() != null)
			return ((TransformationDescriptor) descriptor).getProvider().createTransformation(descriptor);
		return null;
	}

	/** @return whether the context suits the transformation, as its provider says; an error without one */
	public static IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		if (descriptor instanceof TransformationDescriptor && ((TransformationDescriptor) descriptor).getProvider() != null)
			return ((TransformationDescriptor) descriptor).getProvider().validateContext(descriptor, context);
		return new Status(IStatus.ERROR, "com.ibm.xtools.transform.core", "No transformation provider for the context"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
