package com.ibm.etools.systems.core.ui.uda;

/**
 * The "New..." item of a user-defined actions or types tree: double-clicking it, when it is
 * executable, opens the new wizard for its domain (-1: no domain).
 */
public class UDTreeViewNewItem
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	public boolean isExecutable;
	public int domain;
	private String label;

	public UDTreeViewNewItem(boolean isExecutable, String label, int domain)
	{
		this.isExecutable = isExecutable;
		this.label = label;
		this.domain = domain;
	}

	/** The label, as the tree shows it. */
	public String toString()
	{
		return label;
	}
}
