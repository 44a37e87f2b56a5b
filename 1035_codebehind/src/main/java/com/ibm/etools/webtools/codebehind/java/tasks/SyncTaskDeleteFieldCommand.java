/*
 * Deletes a named field from the context type and records the field's type signature before
 * deleting it. Nothing happens when the type is null, the identifier is empty, or the field does
 * not exist.
 */
package com.ibm.etools.webtools.codebehind.java.tasks;

import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.FieldManipulationBase;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class SyncTaskDeleteFieldCommand extends FieldManipulationBase{
	
	private String typeSignature;
	
	public void execute(JavaModel context, IProgressMonitor monitor) throws JavaModelException {
		IType type = context.getType();
		if (type != null && identifier != null && identifier.length() > 0) {
			IField field = type.getField(identifier);
			if (field.exists()) {
				// Captured before the delete so callers can still read the removed field's type
				// through getTypeSignature; it keeps its previous value when nothing is deleted.
				typeSignature = field.getTypeSignature();
				field.delete(false, monitor);
			}
		}
	}
	
	public String getTypeSignature(){
		return typeSignature;
	}
}
