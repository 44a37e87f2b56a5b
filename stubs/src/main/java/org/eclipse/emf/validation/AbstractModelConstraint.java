// Stand-in for EMF Validation (org.eclipse.emf.validation), an Eclipse project no registry serves:
// the base of model constraints, which check one target at a time.
package org.eclipse.emf.validation;

import org.eclipse.core.runtime.IStatus;

public abstract class AbstractModelConstraint {
	public abstract IStatus validate(IValidationContext ctx);
}
