// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: a transformation step, named after its descriptor.
package com.ibm.xtools.transform.core;

public abstract class AbstractTransform extends AbstractTransformElement {
	private final ITransformationDescriptor descriptor;

	protected AbstractTransform(ITransformationDescriptor descriptor) {
		super(descriptor == null ? null : descriptor.getId());
		this.descriptor = descriptor;
	}

	protected AbstractTransform(String id) {
		super(id);
		this.descriptor = null;
	}

	/** Runs the transform in the context (a transform without steps does nothing). */
	public void execute(ITransformContext context) throws Exception {
	}

	public ITransformationDescriptor getTransformationDescriptor() {
		return descriptor;
	}

	/** A new context for running this transform, nested in the parent context (or none). */
	public ITransformContext createContext(ITransformContext parentContext) {
		TransformContext context = new TransformContext(parentContext, null, null);
		context.setTransform(this);
		return context;
	}
}
