package com.ibm.etools.patterns.model.validate;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/** This specialised validator checks whether an instance name of a pattern has
 *  already been used by an existing project.
 */
public class POVInstanceNameValidator extends AbstractPOVValidator implements
		IPOVValidator {

	/** The id of this validator */
	public static final String ID = "com.ibm.etools.patterns.model.validate.POVInstanceNameValidator"; //$NON-NLS-1$

	/**
	 * Get the id of the validator
	 * 
	 * @return The id of the validator
	 */
	public String getId() {
		return ID;
	}

	/**
	 * Perform the validation of the value
	 * 
	 * @param value
	 *            The value to validate
	 * @return Status The status of the validator
	 */
	public IStatus validate(Object value) {
		// Only enabled adapters are checked; any other input passes.
		if (value != null && value instanceof IPOVEditorAdapter) {
			IPOVEditorAdapter adapter = (IPOVEditorAdapter) value;
			if (adapter.isEnable()) {
				Object o = adapter.getValue();
				if (o != null) {
					// The name is trimmed before lookup, so " a " checks the project "a".
					String instName = o.toString().trim();
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace()
							.getRoot();
					IProject p = root.getProject(instName);
					// An existing project gives only a warning, not an error, so the name can
					// still be used.
					if (p != null && p.exists()) {
						return new Status(
								IStatus.WARNING,
								"com.ibm.etools.patterns.ui",
								IStatus.WARNING,
								NLS
										.bind(
												PatternUIMessages.ValidationError_DuplicateInstanceName,
												new Object[] { instName }),
								null); //$NON-NLS-1$
					}
				}
			}
		}
		return Status.OK_STATUS;
	}
}
