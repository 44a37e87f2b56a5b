// Stand-in for EMF Validation (org.eclipse.emf.validation), an Eclipse project no registry serves:
// what a constraint is checking (the target object) and how it answers.
package org.eclipse.emf.validation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

public interface IValidationContext {
	/** The object being validated. */
	EObject getTarget();

	/** The status saying the target meets the constraint. */
	IStatus createSuccessStatus();
}
