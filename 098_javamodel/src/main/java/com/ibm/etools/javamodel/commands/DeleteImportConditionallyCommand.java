package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;

/**
 * Removes an import whose simple name matches the stored type signature once a reference search
 * finds no remaining uses.
 */
public class DeleteImportConditionallyCommand extends JavaCommand {
	private String typeSignature;

	/**
	 * Constructor for DeleteImportConditionallyCommand
	 */
	public DeleteImportConditionallyCommand() {
		super();
	}

	/**
	 * Deletes the import matching the type signature if the type is not
	 * referenced elsewhere in the context type.
	 */
	public void execute(JavaModel context, IProgressMonitor monitor) throws JavaModelException {
		// Reduces the signature to a simple name, for example "Ljava.util.List;" to "List", so it
		// matches import names compared the same way.
		String typeSig = Signature.getSimpleName(Signature.toString(typeSignature));
		IType type = context.getType();
		if (type != null) {
			IImportDeclaration[] imports = type.getCompilationUnit().getImports();
			for (int i = 0; i < imports.length; i++) {

				IImportDeclaration importDeclaration = imports[i];
				String name = importDeclaration.getElementName();
				name = Signature.getSimpleName(name);
				// On-demand imports ("*") are never removed.
				if (!name.equals("*") && name.equals(typeSig)) {
					// Delete imports only if they are not referenced elsewhere
					//    in the source file
						ICompilationUnit workingCopy = type.getCompilationUnit();
						// The search scope is the context type only; references elsewhere in the
						// compilation unit do not keep the import.
						IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[]{type});
						
						SearchEngine searcher = new SearchEngine(new ICompilationUnit[]{workingCopy});
						SearchPattern pattern = SearchPattern.createPattern(name, 
											IJavaSearchConstants.TYPE,
											IJavaSearchConstants.REFERENCES, 
											SearchPattern.R_EXACT_MATCH);
						JavaCodeUtil.JavaModelSearchRequestor requester = new JavaCodeUtil.JavaModelSearchRequestor();
						try {
							searcher.search(pattern,
											new SearchParticipant[] {
								   				SearchEngine.getDefaultSearchParticipant()
								   			},
											scope,
											requester,
				    						monitor);
						} catch (CoreException e) {
							// Search failures are rethrown as JavaModelException to fit the
							// execute signature.
							throw new JavaModelException(e);
						}
							
						// if there are no other references 
						//   to the import then delete the import
			   	if (requester.getMatches().size() == 0){
							importDeclaration.delete(false,monitor);
			   	}
				}

			}
		}
	}

	/**
	 * Sets the typeSignature.
	 * 
	 * @param fullyQualifiedType
	 *            The typeSignature to set
	 */
	public void setTypeSignature(String fullyQualifiedType) {
		typeSignature = fullyQualifiedType;
	}

}
