package com.ibm.patterns.dotnet;

import org.eclipse.emf.common.util.EList;

/**
 * A method of a class: name, return type (base type), modifiers, whether the return may be null, whether it is chosen (enabled), and its parameters and the names of its .NET attributes.
 */
public class MethodType extends DotnetObject {

	MethodType() {
		super(DotnetPackage.METHOD_TYPE);
	}

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public String getBaseType() {
		return string("baseType"); //$NON-NLS-1$
	}

	public boolean isPublic() {
		return bool("public"); //$NON-NLS-1$
	}

	public boolean isPrivate() {
		return bool("private"); //$NON-NLS-1$
	}

	public boolean isAbstract() {
		return bool("abstract"); //$NON-NLS-1$
	}

	public boolean isStatic() {
		return bool("static"); //$NON-NLS-1$
	}

	public boolean isNullable() {
		return bool("nullable"); //$NON-NLS-1$
	}

	public boolean isEnabled() {
		return bool("enabled"); //$NON-NLS-1$
	}

	public void setEnabled(boolean enabled) {
		set("enabled", enabled); //$NON-NLS-1$
	}

	public EList<String> getAttributes() {
		return list("attributes"); //$NON-NLS-1$
	}

	public Parameters getParameters() {
		return (Parameters) get("parameters"); //$NON-NLS-1$
	}
}
