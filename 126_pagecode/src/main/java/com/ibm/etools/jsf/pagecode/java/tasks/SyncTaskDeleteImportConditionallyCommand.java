/*
 * Removes import declarations for types whose fields or methods were deleted, but only when no
 * references to them remain. setDeletedTypes must run before execute, which reads the map's key
 * set directly. For each key, the imports are scanned for a simple-name match, skipping on-demand
 * imports. A matching import is deleted only when a type-reference search limited to the running
 * type finds no matches.
 */
package com.ibm.etools.jsf.pagecode.java.tasks;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.JavaCommand;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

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

public class SyncTaskDeleteImportConditionallyCommand extends JavaCommand {
	/**
	 * Only the keys are read; each is compared with an import's simple name, so a key "Foo"
	 * matches the import "a.b.Foo".
	 */
	private Map deletedTypes;

	/**
	 * @see com.ibm.etools.webtools.javamodel.commands.JavaCommand#execute(com.ibm.etools.webtools.javamodel.api.JavaModel,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void execute(JavaModel context, IProgressMonitor monitor)
			throws JavaModelException {
		IType type = context.getType();
		if (type != null) {
			ICompilationUnit workingCopy = type.getCompilationUnit();

			// Provides a scope for searching within the running type
			IJavaSearchScope scope = SearchEngine
					.createJavaSearchScope(new IJavaElement[] { type });

			// Passing the working copy makes the search see the unit's current in-memory contents
			// rather than the saved file.
			SearchEngine searcher = new SearchEngine(
					new ICompilationUnit[] { workingCopy });

			JavaCodeUtil.JavaModelSearchRequestor requester = new JavaCodeUtil.JavaModelSearchRequestor();
			SearchParticipant[] searchParticipants = new SearchParticipant[] { SearchEngine
					.getDefaultSearchParticipant() };
			// The keys are the signatures of deleted type
			Set s = deletedTypes.keySet();
			Iterator iter = s.iterator();
			while (iter.hasNext()) {
				String typeSig = (String) iter.next();
				// Imports are re-read for each key because an import may have been deleted while
				// handling an earlier key.
				IImportDeclaration[] imports = type.getCompilationUnit()
						.getImports();
				for (int i = 0; i < imports.length; i++) {
					IImportDeclaration iimport = imports[i];
					// This should be an elementary name (named without pkg
					// qualifications)
					String name = iimport.getElementName();
					// For "a.b.Foo" this gives "Foo"; for "a.b.*" it gives "*", which the next
					// check skips.
					name = Signature.getSimpleName(name);
					if (!name.equals("*")) { //$NON-NLS-1$
						if (name.equals(typeSig)) {
							SearchPattern pattern = SearchPattern.createPattern(
									name, IJavaSearchConstants.TYPE,
									IJavaSearchConstants.REFERENCES,
									SearchPattern.R_EXACT_MATCH);
							try {
								requester.beginReporting();
								searcher
										.search(pattern, searchParticipants,
												scope, requester, monitor);
							} catch (CoreException e) {								
								// Wrapping lets the search failure leave through the declared
								// JavaModelException.
								throw new JavaModelException(e);
							}
							if (requester.getMatches().isEmpty()) {
								// It is time for this import to die
								iimport.delete(false,monitor);
							}
							// Only the first import matching this key is examined; the scan then
							// moves to the next key.
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * @param deletedTypes
	 */
	public void setDeletedTypes(Map deletedTypes) {
		this.deletedTypes = deletedTypes;

	}

}
