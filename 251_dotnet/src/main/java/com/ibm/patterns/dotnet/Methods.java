package com.ibm.patterns.dotnet;

import org.eclipse.emf.common.util.EList;

/**
 * The methods of a class.
 */
public class Methods extends DotnetObject {

	Methods() {
		super(DotnetPackage.METHODS);
	}

	public EList<MethodType> getMethod() {
		return list("method"); //$NON-NLS-1$
	}
}
