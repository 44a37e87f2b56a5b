package com.ibm.etools.struts.utilities;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.TypeNameMatch;
import org.eclipse.jdt.core.search.TypeNameMatchRequestor;
import org.eclipse.jdt.core.IJavaElement;

/**
 * Finds the fully qualified name of a type given by simple or qualified name in a Java project.
 */
public class FQNameFinder {

	/**
	 * The qualified name of the type of that simple name (java.lang first, then the first type of
	 * the project's class path), array brackets kept; null when no type has that name.
	 */
	public static String findTypeName(String typeName, IJavaProject project) {
		if (typeName == null || project == null)
			return null;
		int b = typeName.indexOf('[');
		String dims = b < 0 ? "" : typeName.substring(b); //$NON-NLS-1$
		String name = (b < 0 ? typeName : typeName.substring(0, b)).trim();
		if (name.indexOf('.') >= 0)
			return typeName;
		try {
			IType t = project.findType("java.lang." + name); //$NON-NLS-1$
			if (t != null)
				return t.getFullyQualifiedName('.') + dims;
			final String[] found = new String[1];
			new SearchEngine().searchAllTypeNames(null, SearchPattern.R_EXACT_MATCH, name.toCharArray(),
					SearchPattern.R_EXACT_MATCH | SearchPattern.R_CASE_SENSITIVE, IJavaSearchConstants.TYPE,
					SearchEngine.createJavaSearchScope(new IJavaElement[] { project }), new TypeNameMatchRequestor() {
						public void acceptTypeNameMatch(TypeNameMatch match) {
							if (found[0] == null)
								found[0] = match.getFullyQualifiedName();
						}
					}, IJavaSearchConstants.WAIT_UNTIL_READY_TO_SEARCH, null);
			return found[0] != null ? found[0] + dims : null;
		} catch (JavaModelException e) {
			return null;
		}
	}
}
