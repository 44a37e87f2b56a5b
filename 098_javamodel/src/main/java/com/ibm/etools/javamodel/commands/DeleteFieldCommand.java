/*
 * Deletes the field named identifier from the context type, then removes the import of its type if
 * that type is no longer referenced there.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class DeleteFieldCommand extends FieldManipulationBase {

	public void execute(JavaModel context, IProgressMonitor monitor)
			throws JavaModelException {
		IType type = context.getType();
		if (type != null && identifier != null && identifier.length() > 0) {
			IField field = type.getField(identifier);
			if (field.exists()) {
				// We have to get the type signature before the deletion
				String typeSignature = field.getTypeSignature();
				field.delete(false, monitor);

				// If the import is here, remove it
				DeleteImportConditionallyCommand deleteImportCommand = new DeleteImportConditionallyCommand();

				// The import command compares simple names, so any import whose simple name
				// matches the field's type is a candidate for removal.
				deleteImportCommand.setTypeSignature(typeSignature);
				deleteImportCommand.execute(context, monitor);
			}
		}

	}

}
