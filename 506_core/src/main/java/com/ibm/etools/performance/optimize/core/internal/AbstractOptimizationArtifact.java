package com.ibm.etools.performance.optimize.core.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * An artifact of the group tree; a group holds its rules as children.
 */
public abstract class AbstractOptimizationArtifact implements IOptimizationArtifact {
	private String id;
	private String name;
	private String description;
	private boolean available = true;
	private IOptimizationArtifact parent;
	private final List<IOptimizationArtifact> children = new ArrayList<IOptimizationArtifact>();

	/**
	 * @param version the artifact's version (rules keep theirs)
	 */
	protected AbstractOptimizationArtifact(String id, String name, String description, int version) {
		this.id = id;
		this.name = name;
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public IOptimizationArtifact getParent() {
		return parent;
	}

	public void setParent(IOptimizationArtifact parent) {
		this.parent = parent;
	}

	public Collection<IOptimizationArtifact> getChildren() {
		return Collections.unmodifiableList(children);
	}

	/** Adds a child and makes this its parent. */
	public void addChild(AbstractOptimizationArtifact child) {
		if (!children.contains(child)) {
			children.add(child);
		}
		child.setParent(this);
	}

	/** Removes a child, which then has no parent. */
	public void removeChild(IOptimizationArtifact child) {
		if (children.remove(child) && child instanceof AbstractOptimizationArtifact) {
			((AbstractOptimizationArtifact) child).setParent(null);
		}
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	/** A rule (an IOptimizeWorkspaceRule) or else a group. */
	public int getType() {
		return this instanceof com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule ? RULE_TYPE : GROUP_TYPE;
	}

	/** Keeps whether the user has the artifact on (see FrameworkPreferences). */
	public void flush() {
		FrameworkPreferences.setAvailable(this);
	}

	@Override
	public String toString() {
		return getClass().getName() + ": id=" + id + ", name=" + name + ", available=" + available; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
