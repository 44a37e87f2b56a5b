/*
 * Replaces a method by deleting any existing method with the same name and parameter types, then
 * running a CreateMethodCommand that carries this command's settings, javadoc and body.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This command updates the definition of a method.
 */
public class UpdateMethodCommand extends MethodManipulationBaseCommand {

	public void execute(JavaModel context, IProgressMonitor monitor)
				throws JavaModelException {
		IType type = context.getType();
		if (type != null) {
			// Parameters reach getMethod unchanged, so they must already be in the form the type
			// lookup expects.
			IMethod method = type.getMethod(identifier, parameters);
			if (method.exists()) {
				method.delete(false /*force*/, monitor);
			}
			CreateMethodCommand createCmd = new CreateMethodCommand();
			createCmd.setAddImports(addImports);
			createCmd.setForce(force);
			createCmd.setModifier(modifier);
			createCmd.setReturnType(returnType);
			createCmd.setJavadoc(getJavadoc());
			createCmd.setIdentifier(identifier);
			createCmd.setContents(contents);
			createCmd.setParameters(parameters);
			createCmd.setParameterNames(parameterNames);
			// The create step also runs when no old method existed, so an update then behaves as a
			// plain create.
			createCmd.execute(context, monitor);
		}
	}
}
