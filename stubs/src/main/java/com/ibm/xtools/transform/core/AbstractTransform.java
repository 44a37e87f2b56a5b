// Stand-in for IBM's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: a transformation step, named after its descriptor.
package com.ibm.xtools.transform.core;

public abstract class AbstractTransform {
	private final ITransformationDescriptor descriptor;

	protected AbstractTransform(ITransformationDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public ITransformationDescriptor getTransformationDescriptor() {
		return descriptor;
	}
}
