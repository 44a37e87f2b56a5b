package com.ibm.etools.webedit.common.attrview;

/**
 * Describes a folder or page of the attributes view: the class that implements it (a short name,
 * completed by the view's factory) and its display name.
 */
public abstract class HTMLAttributesViewDescriptor {
	private final String className;
	private final String name;

	protected HTMLAttributesViewDescriptor(String className, String name) {
		this.className = className;
		this.name = name;
	}

	public String getClassName() {
		return className;
	}

	public String getName() {
		return name;
	}

	/** The key (tag name) of this descriptor equal, ignoring case, to tagName; null when none. */
	public abstract String findTag(String tagName);

	/** 0 for a page, 1 for a folder. */
	public abstract int getDescriptorType();

	/** The tag names this descriptor is for. */
	public abstract String[] getKeys();
}
