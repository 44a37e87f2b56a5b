// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. The description of a tern module.
package tern.metadata;

public class TernModuleMetadata {

	private final String name;
	private final String description;

	public TernModuleMetadata(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
