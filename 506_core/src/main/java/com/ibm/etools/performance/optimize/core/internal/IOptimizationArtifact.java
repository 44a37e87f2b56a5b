package com.ibm.etools.performance.optimize.core.internal;

import java.util.Collection;

/**
 * Something the optimize framework offers the user: a group of rules or a rule, with its id,
 * name and description, its place in the group tree, and whether the user has it on.
 */
public interface IOptimizationArtifact {
	/** {@link #getType()} of a rule. */
	int RULE_TYPE = 1;

	/** {@link #getType()} of a group of rules. */
	int GROUP_TYPE = 2;

	String getId();

	String getName();

	String getDescription();

	/** The group holding this artifact, or null. */
	IOptimizationArtifact getParent();

	/** The artifacts this one holds (empty for a rule). */
	Collection<IOptimizationArtifact> getChildren();

	/** Whether the user has this artifact on. */
	boolean isAvailable();

	void setAvailable(boolean available);

	/** @return {@link #RULE_TYPE} for a rule, {@link #GROUP_TYPE} for a group of rules */
	int getType();

	/** Saves what changed in this artifact. */
	void flush();
}
