package com.ibm.etools.emf.workbench.ui.listeners;

import org.eclipse.core.runtime.IStatus;

/**
 * Validate-edit check of an editor's resources: before a model change is applied, the editor asks whether
 * its files may be edited (checked out, not read-only).
 */
public interface IValidateEditListener {
	/**
	 * @return OK (or null) when the editor's resources may be changed; another severity when the
	 *         edit must not be applied
	 */
	IStatus validateState();
}
