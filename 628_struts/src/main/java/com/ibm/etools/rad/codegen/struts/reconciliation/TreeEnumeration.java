/*
 * Walks the direct children of one Java element, read once at construction, as a cursor:
 * hasMoreElements tests the position and nextElement returns and advances it.
 */
package com.ibm.etools.rad.codegen.struts.reconciliation;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JavaElement;

public class TreeEnumeration {
	private JavaElement el;
	private int current = 0;
	private IJavaElement[] children;

	protected TreeEnumeration(IJavaElement anJElement) {
		el = (JavaElement) anJElement;
		try {
			children = el.getChildren();
		} catch (JavaModelException e) {
		}
	}

	public boolean hasMoreElements() {
		if (children.length > current)
			return true;
		else
			return false;
	}

	public IJavaElement nextElement() {
		// There is no bounds check here; call hasMoreElements first.
		return children[current++];
	}
}
