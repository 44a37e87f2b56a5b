/*
 * Hides every element except workspace resources that JavaCore can turn into a Java element, such
 * as Java projects, packages and compilation units, so the chooser tree shows only Java content.
 */
package com.ibm.etools.jsf.pagecode.java;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

class CodebehindJavaFilter extends ViewerFilter {
	final JavaCodeBehindLanguageFactory factory;
	CodebehindJavaFilter( JavaCodeBehindLanguageFactory factory ) {
		super();
		this.factory = factory;
	}
	
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if( element instanceof IResource ) {
			IResource resource = (IResource) element;
			// JavaCore returns null for resources outside the Java model, such as plain web files.
			IJavaElement jE = JavaCore.create(resource);
			if( null != jE ) return true;
		}
		return false;
	}
}
