package com.ibm.patterns.dotnet;

import org.eclipse.emf.common.util.EList;

/**
 * The parameters of a method.
 */
public class Parameters extends DotnetObject {

	Parameters() {
		super(DotnetPackage.PARAMETERS);
	}

	public EList<ParameterType> getParameter() {
		return list("parameter"); //$NON-NLS-1$
	}
}
