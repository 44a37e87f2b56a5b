package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Deletes a method and conditionally the import of its return type.
 */
public class DeleteMethodCommand extends MethodManipulationBaseCommand {
	private IMethod deletedMethod;
	
	/**
	 * Constructor for DeleteMethodCommand
	 */
	public DeleteMethodCommand() {
		super();
	}


	/**
	 * Deletes the method and, if unused elsewhere, the import of its return type.
	 */
	public void execute(JavaModel context, IProgressMonitor monitor) throws JavaModelException {

		IType type = context.getType();
		if (type != null) {
			// parameters are passed as is, so they must already be type signatures matching the
			// method.
			IMethod method = type.getMethod(identifier,parameters);
			if (method.exists()){
				deletedMethod=method;
				// The return type is read before deletion because the element no longer exists
				// afterwards.
				String returnType = method.getReturnType();
				method.delete(false,null);
				// If the import is here, remove it 				
				DeleteImportConditionallyCommand deleteImport = new DeleteImportConditionallyCommand();
				deleteImport.setTypeSignature(returnType);
				deleteImport.execute(context,monitor);
			}
		}


	}
	/**
	 * @return the deleted method
	 */
	public IMethod getDeletedMethod() {
		return deletedMethod;
	}

}
