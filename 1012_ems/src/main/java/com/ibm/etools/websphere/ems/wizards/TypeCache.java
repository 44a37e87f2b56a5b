/*
 * Searches the scope with the given engine and returns the same list it answered, sorted in place.
 */
package com.ibm.etools.websphere.ems.wizards;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jface.operation.IRunnableContext;

/**
 * Runs the exception type search and answers the found types sorted by name.
 */
public class TypeCache {

	public static List findTypes(ExceptionSearchEngine engine, int style, IRunnableContext context, IJavaSearchScope scope) {
		List found = engine.searchTypes(context, scope, style);
		Collections.sort(found, new Comparator() {
			public int compare(Object a, Object b) {
				int c = ((TypeRef) a).getTypeName().compareTo(((TypeRef) b).getTypeName());
				// Ties on simple name fall back to package name, so "a.List" comes before
				// "b.List"; the engine must answer a mutable list of TypeRef.
				return c != 0 ? c : ((TypeRef) a).getPackageName().compareTo(((TypeRef) b).getPackageName());
			}
		});
		return found;
	}
}
