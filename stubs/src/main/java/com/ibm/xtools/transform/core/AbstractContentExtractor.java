// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: an extractor, which picks the parts of a context's source that its transform is run on,
// each in a child context.
package com.ibm.xtools.transform.core;

import java.util.Collection;

public abstract class AbstractContentExtractor extends AbstractTransformElement {
	private final AbstractTransform transform;

	protected AbstractContentExtractor(String id, AbstractTransform transform) {
		super(id);
		this.transform = transform;
	}

	public AbstractTransform getTransform() {
		return transform;
	}

	/** The sources the transform is run on. */
	public abstract Collection execute(ITransformContext context) throws Exception;
}
