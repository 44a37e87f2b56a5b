package com.ibm.etools.webtools.codebehind.java.extensions;

import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.javamodel.internal.tasks.CopyModelTask;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This tasks copies the Java Model, it simply passes the call to the
 * Model and let it handle copy.  And for codebehind files, it adds 
 * an import.
 */
public class CopyCBModelTask extends CopyModelTask {

	
	/**
	 * Adds the codebehind base type import to a copied compilation unit
	 * that is not in the codebehind package.
	 */
	protected void addImportsToCopy(IJavaElement newJavaElement,IProgressMonitor monitor){
		
		// The import is only added when the copy is no longer in the codebehind prefix package, so
		// the base type still resolves. A failed import is printed and otherwise ignored.
		if (newJavaElement.getElementType () == IJavaElement.COMPILATION_UNIT) {
			ICompilationUnit unit = (ICompilationUnit)newJavaElement;
			IPackageDeclaration cbPack = unit.getPackageDeclaration(CodeBehindPreferences.getCodebehindPackagePrefix( newJavaElement.getJavaProject ().getProject () ));
			if (!cbPack.exists()){
	    		try {
					unit.createImport(CodeBehindPreferences.getCodebehindQualifiedType( newJavaElement.getJavaProject ().getProject () ), null,monitor);
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
	    		}
		}
	}
}
