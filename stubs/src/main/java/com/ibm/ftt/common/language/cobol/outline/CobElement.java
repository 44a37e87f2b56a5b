/*
 * Stand-in for the maker's z/OS COBOL outline model (com.ibm.ftt.common.language.cobol.outline.CobElement,
 * part of the z/OS language tooling), which no registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.common.language.cobol.outline;

import java.util.Vector;

import org.eclipse.core.runtime.PlatformObject;

/** One node of a COBOL program's outline (division, section, paragraph…): its label, first line and extent. */
public class CobElement extends PlatformObject {

	private final String label;
	private final int start;
	private final int numberOfLines;
	private CobElement parent;
	private final Vector<CobElement> children = new Vector<CobElement>();

	public CobElement(String label, int start, int numberOfLines) {
		this.label = label;
		this.start = start;
		this.numberOfLines = numberOfLines;
	}

	/** Adds a child node and makes this its parent. */
	public void addChild(CobElement child) {
		child.parent = this;
		children.add(child);
	}

	public Vector<CobElement> getChildren() {
		return children;
	}

	/** The children as the workbench adapter answers them (the argument is ignored). */
	public Object[] getChildren(Object o) {
		return children.toArray();
	}

	public Object getParent() {
		return parent;
	}

	public String getLabel(Object o) {
		return label;
	}

	/** First line of the element. */
	public int getStart() {
		return start;
	}

	public int getNumberOfLines() {
		return numberOfLines;
	}
}
