package com.ibm.etools.annotations.core.data;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * A type of a project that carries an indexed annotation.
 */
public class AnnotatedClassInfo {

	private final IType type;

	public AnnotatedClassInfo(IType type) {
		this.type = type;
	}

	/** The annotated type. */
	public IType getType() {
		return type;
	}

	/** The name of the file the type is in: "MyBean.java" for a source, "MyBean.class" for a binary. */
	public String getDisplayName() {
		return type.getTypeRoot().getElementName();
	}

	/** The file (compilation unit or class file) the type is in; its parent is the package. */
	public IJavaElement getJavaElement() {
		return type.getTypeRoot();
	}

	/** The compilation unit of the type, or null when the type comes from a binary. */
	public IJavaElement getJavaElementForThisClass() {
		return type.getCompilationUnit();
	}
}
