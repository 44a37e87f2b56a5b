package com.ibm.patterns.dotnet;

import org.eclipse.emf.common.util.EList;

/**
 * The classes of an assembly.
 */
public class Classes extends DotnetObject {

	Classes() {
		super(DotnetPackage.CLASSES);
	}

	public EList<ClassType> getClass_() {
		return list("class"); //$NON-NLS-1$
	}
}
