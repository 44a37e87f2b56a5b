package com.ibm.etools.linksfixup;

import java.util.Collection;

import org.eclipse.jdt.core.search.ITypeNameRequestor;

/**
 * Collects each class and interface the type name search reports as a LinkFixupTypeInfo into the
 * given collection.
 */
public class LinkFixupTypeNameRequestor implements ITypeNameRequestor {

	private final Collection types;

	public LinkFixupTypeNameRequestor(Collection types) {
		this.types = types;
	}

	public void acceptClass(char[] packageName, char[] simpleTypeName, char[][] enclosingTypeNames, String path) {
		types.add(new LinkFixupTypeInfo(packageName, simpleTypeName, enclosingTypeNames));
	}

	public void acceptInterface(char[] packageName, char[] simpleTypeName, char[][] enclosingTypeNames, String path) {
		types.add(new LinkFixupTypeInfo(packageName, simpleTypeName, enclosingTypeNames));
	}
}
