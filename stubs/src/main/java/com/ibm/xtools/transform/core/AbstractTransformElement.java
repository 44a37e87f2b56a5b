// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: a step of a transformation (a rule, an extractor or a transform), known by its id and
// name, which says whether it applies in a context.
package com.ibm.xtools.transform.core;

public abstract class AbstractTransformElement {
	private final String id;
	private final String name;

	protected AbstractTransformElement(String id, String name) {
		this.id = id;
		this.name = name == null ? id : name;
	}

	protected AbstractTransformElement(String id) {
		this(id, id);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** Whether the element applies to the context's source (all do, unless they say otherwise). */
	public boolean canAccept(ITransformContext context) {
		return true;
	}
}
