package com.ibm.patterns.dotnet;

/**
 * A scanned .NET assembly: its location, its classes, and the exception text of a failed scan.
 */
public class Assembly extends DotnetObject {

	Assembly() {
		super(DotnetPackage.ASSEMBLY);
	}

	public String getLocation() {
		return string("location"); //$NON-NLS-1$
	}

	public void setLocation(String location) {
		set("location", location); //$NON-NLS-1$
	}

	public String getException() {
		return string("exception"); //$NON-NLS-1$
	}

	public Classes getClasses() {
		return (Classes) get("classes"); //$NON-NLS-1$
	}

	public void setClasses(Classes classes) {
		set("classes", classes); //$NON-NLS-1$
	}
}
