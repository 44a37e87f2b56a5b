package com.ibm.etools.jsf.pagecode.java.tasks;

import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.MethodManipulationBaseCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class SyncTaskDeleteMethodCommand extends MethodManipulationBaseCommand {
	private IMethod deletedMethod;
	private String typeSignature;

	/**
	 * @return Returns the typeSignature.
	 */
	public String getTypeSignature() {
		return typeSignature;
	}

	/**
	 * This in NOT part of public synavi. We don't know whats in this type, so
	 * we expect the caller to know the method to delete. This command depends
	 * on this being executed before other methods are changed so that no
	 * references to this method still exist. The caller is given a handle to
	 * this method in case they wish to gather position info first.
	 * 
	 * The return type signature is also captured for reference if needed.
	 * 
	 * This value will just be null if the method with the given specification
	 * is not found.
	 * 
	 * @see com.ibm.etools.webtools.javamodel.commands.MethodManipulationBaseCommand#execute(com.ibm.etools.webtools.javamodel.api.JavaModel,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void execute(JavaModel context, IProgressMonitor monitor)
			throws JavaModelException {

		IType type = context.getType();
		if (type != null) {
			// cut to the chase
			IMethod method = type.getMethod(identifier, parameters);
			if (method.exists()) {
				this.deletedMethod = method;
				// Return type as a JDT signature string, kept for callers after deletion.
				typeSignature = method.getReturnType();
				// The handle stays available through getDeletedMethod even though the method is
				// gone.
				method.delete(false, null);
			}
		}

	}

	/**
	 * @return Returns the deletedMethod.
	 */
	public IMethod getDeletedMethod() {
		return deletedMethod;
	}

}
