package com.ibm.etools.jsf.pagecode.java.tasks;

import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.FieldManipulationBase;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class SyncTaskDeleteFieldCommand extends FieldManipulationBase {
	private String typeSignature;

	/**
	 * @return Returns the typeSignature.
	 */
	public String getTypeSignature() {
		return typeSignature;
	}

	/**
	 * This in NOT part of public synavi. We don't know whats in this type, so
	 * we expect the caller to know the field to delete. This command depends
	 * on this being executed before other methods are changed so that no
	 * references to this field still exist.
	 * 
	 * The type signature is also captured for reference if needed.
	 * 
	 * This value will just be null if the field with the given identifier is
	 * not found.
	 * 
	 * @see com.ibm.etools.webtools.javamodel.commands.FieldManipulationBase#execute(com.ibm.etools.webtools.javamodel.api.JavaModel,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(JavaModel context, IProgressMonitor monitor)
			throws JavaModelException {
		// Does nothing for a missing type or an empty identifier, leaving typeSignature null.
		IType type = context.getType();
		if ((type != null) && (identifier != null) && (identifier.length() > 0)) {
			// Cut to the chase
			IField field = type.getField(identifier);
			if (field.exists()) {
				// SHould not be null because the field exists
				typeSignature = field.getTypeSignature();
				// Deleting without force; runs first so no remaining code refers to the field.
				field.delete(false, monitor);				
			}
		}		
	}

}
