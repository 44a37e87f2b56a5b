package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Adds a single import to the compilation unit of the context type.
 */
public class CreateImportCommand extends JavaCommand{

	private String fullyQualifiedType;

	/* 
	 * Adds an import directive to the java source file, if no such import exists.
	 * 
	 * @param context The Java model that contains the import directive.
	 * @param monitor A progress monitor to monitor or cancel progress.
	 * 
	 * @throws JavaModelException If a Java element does not exist or if an
	 * exception occurs while accessing an element.
	 */
	public void execute(JavaModel context, IProgressMonitor monitor)
			throws JavaModelException {

		IType type = context.getType();
		if (type != null) {
			IImportDeclaration importDeclaration =
				type.getCompilationUnit().getImport(fullyQualifiedType);
			// Skipping an existing import keeps repeated runs from adding duplicates. Nothing
			// happens when the context has no type.
			if (!importDeclaration.exists()){
				type.getCompilationUnit().createImport(fullyQualifiedType, null, monitor);
			}
		}
	}

	/**
	 * Sets the fullyQualifiedType.
	 * 
	 * @param fullyQualifiedType
	 *            The fullyQualifiedType to set
	 */
	public void setFullyQualifiedType(String fullyQualifiedType) {
		this.fullyQualifiedType = fullyQualifiedType;
	}

}
