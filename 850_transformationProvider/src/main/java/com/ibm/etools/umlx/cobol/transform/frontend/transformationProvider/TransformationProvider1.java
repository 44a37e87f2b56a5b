/*
 * Supplies the transformation for one descriptor id: createTransformation builds a Transformation
 * only when the descriptor carries that id, and validateContext picks its status message by the
 * same id check.
 */
package com.ibm.etools.umlx.cobol.transform.frontend.transformationProvider;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class TransformationProvider1 extends AbstractTransformationProvider {

	public AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
		if (descriptor.getId().equals("com.ibm.etools.umlx.cobol.transform.frontend.transformation")) { //$NON-NLS-1$
			Transformation transformation = new Transformation(descriptor);

			return transformation;
		}
		// Any other descriptor id gets null instead of a transformation.
		return null;
	}

	public IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		if (descriptor.getId().equals("com.ibm.etools.umlx.cobol.transform.frontend.transformation")) {
			// Both branches return severity OK with code 1 and differ only in the message key, so
			// an unmatched id is reported, not rejected; the context argument is not examined.
			return new Status(IStatus.OK, "com.ibm.etools.umlx.cobol.transform.frontend", 1,
					Messages.getString("TransformationProvider1.TransformationContextIsValid"), null); //$NON-NLS-1$
		} else
			return new Status(IStatus.OK, "com.ibm.etools.umlx.cobol.transform.frontend", 1,
					Messages.getString("TransformationProvider1.TransformationContextIsInvalid"), null); //$NON-NLS-1$
	}
}
