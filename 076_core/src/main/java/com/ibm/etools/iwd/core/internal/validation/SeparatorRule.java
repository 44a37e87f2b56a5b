package com.ibm.etools.iwd.core.internal.validation;

import org.eclipse.core.resources.IMarker;

/**
 * Not a check: marks where a labelled group of rules begins and ends in a factory's list of rules,
 * for showing the rules in groups. A begin is closed by the next unmatched end.
 */
public class SeparatorRule implements IValidationRule {

	private final String label;
	private final boolean expanded;
	private final boolean begin;

	private SeparatorRule(String label, boolean expanded, boolean begin) {
		this.label = label;
		this.expanded = expanded;
		this.begin = begin;
	}

	/** Begins a group that is shown expanded when expanded is true. */
	public static SeparatorRule begin(String label, boolean expanded) {
		return new SeparatorRule(label, expanded, true);
	}

	public static SeparatorRule begin(String label) {
		return begin(label, false);
	}

	public static SeparatorRule end() {
		return new SeparatorRule(null, false, false);
	}

	/** The group's label; null for an end. */
	public String getID() {
		return label;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public boolean isBegin() {
		return begin;
	}

	/** A separator posts no messages. */
	public int getDefaultSeverity() {
		return IMarker.SEVERITY_INFO;
	}
}
