// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: the top transformation of a run, which hands the source to the transform it was
// initialized with.
package com.ibm.xtools.transform.core;

public class RootTransform extends AbstractTransform {
	private AbstractTransform transform;
	private boolean validateSource;

	public RootTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
	}

	/**
	 * Sets the transform the source goes to (a new, empty one when null), and whether the source is
	 * validated first.
	 * @return the transform, as a Transform that steps can be added to (a transform of another kind
	 *         comes wrapped in one)
	 */
	protected Transform initialize(AbstractTransform transform, boolean validateSource) {
		Transform steps;
		if (transform == null) {
			steps = new Transform(getId());
			transform = steps;
		} else if (transform instanceof Transform) {
			steps = (Transform) transform;
		} else {
			steps = new Transform(transform.getId());
			steps.add(transform);
		}
		this.transform = transform;
		this.validateSource = validateSource;
		return steps;
	}

	/** Whether the transform it was initialized with accepts the context. */
	public boolean canAccept(ITransformContext context) {
		return transform == null || transform.canAccept(context);
	}

	/**
	 * Hands the context to the transform (when validating, only a source it accepts). A source that
	 * is a collection (a selection) is handed over element by element, each in a child context.
	 */
	public void execute(ITransformContext context) throws Exception {
		if (transform == null)
			return;
		if (context.getSource() instanceof java.util.Collection) {
			for (java.util.Iterator it = ((java.util.Collection) context.getSource()).iterator(); it.hasNext();) {
				TransformContext child = new TransformContext(context, it.next(), context.getTargetContainer());
				if (!validateSource || transform.canAccept(child))
					transform.execute(child);
			}
			return;
		}
		if (validateSource && !transform.canAccept(context))
			return;
		transform.execute(context);
	}

	public AbstractTransform getTransform() {
		return transform;
	}
}
