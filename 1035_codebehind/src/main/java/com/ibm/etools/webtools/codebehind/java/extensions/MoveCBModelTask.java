/*
 * Move task for codebehind models that adds the codebehind base type import when a compilation
 * unit moves out of the codebehind package.
 */
package com.ibm.etools.webtools.codebehind.java.extensions;

import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.javamodel.internal.tasks.MoveModelTask;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;

public class MoveCBModelTask extends MoveModelTask {

	protected void addImports(ICompilationUnit unit,   IProgressMonitor monitor,  String oldPackName, String newPackName) throws JavaModelException
	{
		// The import is added only when the package changed and the old package equals the
		// project's codebehind prefix.
		if (!oldPackName.equals(newPackName) && 
			CodeBehindPreferences.getCodebehindPackagePrefix(unit.getJavaProject ().getProject ()).equals(oldPackName)){
				unit.createImport(CodeBehindPreferences.getCodebehindQualifiedType( unit.getJavaProject ().getProject () ), null,monitor);
		}
	}
	
	
	/**
	 * No extra fixup is done after a move.
	 */
	protected void performAdditionalFixup( String oldQualifiedName, String newQualifiedName ) {
	}
}
