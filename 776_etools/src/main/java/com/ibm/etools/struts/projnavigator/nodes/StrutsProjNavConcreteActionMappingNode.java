/*
 * Leaf node pairing a wildcard action link with one concrete runtime path. It keeps its parent
 * class's open actions, shows the path and never has children. Equality and hashing add the path,
 * so two paths that match one wildcard give two distinct nodes.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;

/** A path used in the project that a wildcard action mapping matches; it opens to that mapping. */
public class StrutsProjNavConcreteActionMappingNode extends StrutsProjNavActionMappingNode {

	private final String runtimePath;

	public StrutsProjNavConcreteActionMappingNode(Object wildcardActionLink, Object parent, String module, String runtimePath) {
		super(wildcardActionLink, parent, module);
		this.runtimePath = runtimePath;
	}

	public String getRuntimePath() {
		return runtimePath;
	}

	public IStrutsProjNavChildrenProvider getProvider() {
		return null;
	}

	public boolean hasChildren() {
		return false;
	}

	public String getText() {
		return runtimePath;
	}

	public boolean equals(Object obj) {
		// super.equals has already checked that the classes match, so the cast cannot fail when it
		// runs.
		return super.equals(obj) && runtimePath.equals(((StrutsProjNavConcreteActionMappingNode) obj).runtimePath);
	}

	public int hashCode() {
		return super.hashCode() ^ runtimePath.hashCode();
	}
}
