/*
 * Stand-in for the pattern capture model's CategoryType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class CategoryType extends CaptureObject {

	public String getPackage() {
		return string("package");
	}

	public String getParentPackage() {
		return string("parentPackage");
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public Specification getSpecification() {
		return (Specification) get("specification");
	}

	public void setSpecification(Specification value) {
		set("specification", value);
	}
}
