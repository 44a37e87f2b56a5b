package com.ibm.patterns.dotnet;

/**
 * A method parameter: name, type (base type), direction (input, output, reference), and whether it may be null or left out.
 */
public class ParameterType extends DotnetObject {

	ParameterType() {
		super(DotnetPackage.PARAMETER_TYPE);
	}

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public String getBaseType() {
		return string("baseType"); //$NON-NLS-1$
	}

	public boolean isInput() {
		return bool("input"); //$NON-NLS-1$
	}

	public boolean isOutput() {
		return bool("output"); //$NON-NLS-1$
	}

	public boolean isReference() {
		return bool("reference"); //$NON-NLS-1$
	}

	public boolean isNullable() {
		return bool("nullable"); //$NON-NLS-1$
	}

	public boolean isOptional() {
		return bool("optional"); //$NON-NLS-1$
	}
}
