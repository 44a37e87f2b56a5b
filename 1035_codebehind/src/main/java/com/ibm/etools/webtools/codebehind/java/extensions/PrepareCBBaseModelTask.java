package com.ibm.etools.webtools.codebehind.java.extensions;

import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This task prepares the JavaModel data, it works to create the type model from
 * the template.  
 */
public class PrepareCBBaseModelTask extends PrepareCBModelTask {

	/**
	 *  create the base class model.
	 */
	@Override
	protected IType createType( JavaModel context, IProgressMonitor monitor ){
		return createPageCodeBaseType( context, monitor );
	}
	

	/**
	 * Creates the type and stores it in the task.
	 */
	public void executeTask(JavaModel model, IProgressMonitor monitor)
			throws JavaModelException {
		// Unlike the parent task, only the base type is built from its template, and the result is
		// kept in the task's type field.
		type = createType( model, monitor );
	}

}
