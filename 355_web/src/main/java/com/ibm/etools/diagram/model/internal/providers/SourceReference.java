/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.providers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

import com.ibm.etools.diagram.model.internal.emf.Item;

/** One edge source an edge generator found: the item, the edge type and named parameters of the edge. */
public class SourceReference {
	private final Item source;
	private final IElementType edgeType;
	private final Map<String, Object> parameters = new HashMap<String, Object>();
	/** True for a reference to an edge being drawn, not one already found in the source. */
	private boolean newreference;
	private String displayText;

	/**
	 * Answered (as a singleton) by an edge generator for an item whose edges of the asked type are not to
	 * be drawn: the item does source them, but the diagram keeps them hidden.
	 */
	public static final SourceReference HIDDEN = new SourceReference(null, null);

	public SourceReference(Item source, IElementType edgeType) {
		this.source = source;
		this.edgeType = edgeType;
	}

	/** The item the edge comes from. */
	public Item getSource() {
		return source;
	}

	/** The type of the edge. */
	public IElementType getEdgeType() {
		return edgeType;
	}

	/** The text shown for the edge (e.g. the link or forward name), or null. */
	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	/** The named parameter of the edge, or null. */
	public Object getParameter(String name) {
		return parameters.get(name);
	}

	public boolean isNewreference() {
		return newreference;
	}

	public void setNewreference(boolean newreference) {
		this.newreference = newreference;
	}

	/** Sets a named parameter of the edge to create (e.g. its target link). */
	public void addParameter(String name, Object value) {
		parameters.put(name, value);
	}
}
