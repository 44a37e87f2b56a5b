package com.ibm.patterns.dotnet;

/**
 * A class of an assembly: name, namespace, base type, whether it is visible and whether it is chosen (enabled), and its methods.
 */
public class ClassType extends DotnetObject {

	ClassType() {
		super(DotnetPackage.CLASS_TYPE);
	}

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public String getNamespace() {
		return string("namespace"); //$NON-NLS-1$
	}

	public String getBaseType() {
		return string("baseType"); //$NON-NLS-1$
	}

	public boolean isVisible() {
		return bool("visible"); //$NON-NLS-1$
	}

	public boolean isEnabled() {
		return bool("enabled"); //$NON-NLS-1$
	}

	public void setEnabled(boolean enabled) {
		set("enabled", enabled); //$NON-NLS-1$
	}

	public Methods getMethods() {
		return (Methods) get("methods"); //$NON-NLS-1$
	}
}
