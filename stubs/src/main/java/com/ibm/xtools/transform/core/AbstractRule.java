// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: a rule, which makes the target of a source; the target becomes the target of the
// context for the steps that follow it.
package com.ibm.xtools.transform.core;

public abstract class AbstractRule extends AbstractTransformElement {
	protected AbstractRule(String id, String name) {
		super(id, name);
	}

	protected AbstractRule(String id) {
		super(id);
	}

	protected abstract Object createTarget(ITransformContext context) throws Exception;

	/** Makes the target; a TransformContext takes it as its target. */
	public Object execute(ITransformContext context) throws Exception {
		Object target = createTarget(context);
		if (target != null && context instanceof TransformContext)
			((TransformContext) context).setTarget(target);
		return target;
	}
}
