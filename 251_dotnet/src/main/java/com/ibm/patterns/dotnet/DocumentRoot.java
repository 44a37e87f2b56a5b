package com.ibm.patterns.dotnet;

/**
 * The root of a .NET assembly model document; holds the assembly.
 */
public class DocumentRoot extends DotnetObject {

	DocumentRoot() {
		super(DotnetPackage.DOCUMENT_ROOT);
	}

	public Assembly getAssembly() {
		return (Assembly) get("assembly"); //$NON-NLS-1$
	}

	public void setAssembly(Assembly assembly) {
		set("assembly", assembly); //$NON-NLS-1$
	}
}
