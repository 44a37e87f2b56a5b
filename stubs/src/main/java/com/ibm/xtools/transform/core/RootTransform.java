// Stand-in for IBM's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: the top transformation of a run, which hands the source to the transform it was
// initialized with.
package com.ibm.xtools.transform.core;

public class RootTransform extends AbstractTransform {
	private AbstractTransform transform;
	private boolean validateSource;

	public RootTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
	}

	/** Sets the transform the source goes to, and whether the source is validated first. */
	protected void initialize(AbstractTransform transform, boolean validateSource) {
		this.transform = transform;
		this.validateSource = validateSource;
	}

	public AbstractTransform getTransform() {
		return transform;
	}
}
