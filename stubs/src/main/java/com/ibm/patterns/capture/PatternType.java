/*
 * Stand-in for the pattern capture model's PatternType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class PatternType extends CaptureObject {

	public String getPatternId() {
		return string("patternId");
	}

	public String getPackage() {
		return string("package");
	}

	public String getParentPackage() {
		return string("parentPackage");
	}

	public String getDisplayName() {
		return string("displayName");
	}

	public Groups getGroups() {
		return (Groups) get("groups");
	}

	public PatternLists getPatternLists() {
		return (PatternLists) get("patternLists");
	}

	public ReferencedProjects getReferencedProjects() {
		return (ReferencedProjects) get("referencedProjects");
	}

	public PatternExtensions getPatternExtensions() {
		return (PatternExtensions) get("patternExtensions");
	}

	public Specification getSpecification() {
		return (Specification) get("specification");
	}

	public PatternTables getPatternTables() {
		return (PatternTables) get("patternTables");
	}

	public void setSpecification(Specification value) {
		set("specification", value);
	}
}
