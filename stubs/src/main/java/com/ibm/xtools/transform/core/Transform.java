// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: a transform made of steps: rules, extractors and other transforms, run in the order
// they were added on the sources they accept.
package com.ibm.xtools.transform.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Transform extends AbstractTransform {
	private final List elements = new ArrayList();

	public Transform(String id) {
		super(id);
	}

	public Transform(ITransformationDescriptor descriptor) {
		super(descriptor);
	}

	public void add(AbstractTransformElement element) {
		elements.add(element);
	}

	public boolean remove(AbstractTransformElement element) {
		return elements.remove(element);
	}

	public Collection getElements() {
		return Collections.unmodifiableList(elements);
	}

	/**
	 * Runs each step that accepts the context: a rule makes the context's target, an extractor's
	 * transform runs on each extracted source in a child context (its target container is this
	 * context's target), a transform runs in the same context.
	 */
	public void execute(ITransformContext context) throws Exception {
		for (Iterator it = new ArrayList(elements).iterator(); it.hasNext();) {
			AbstractTransformElement element = (AbstractTransformElement) it.next();
			if (!element.canAccept(context))
				continue;
			if (element instanceof AbstractRule) {
				((AbstractRule) element).execute(context);
			} else if (element instanceof AbstractContentExtractor) {
				AbstractContentExtractor extractor = (AbstractContentExtractor) element;
				Collection sources = extractor.execute(context);
				if (sources == null || extractor.getTransform() == null)
					continue;
				Object container = context.getTarget() != null ? context.getTarget() : context.getTargetContainer();
				for (Iterator s = sources.iterator(); s.hasNext();) {
					TransformContext child = new TransformContext(context, s.next(), container);
					if (extractor.getTransform().canAccept(child))
						extractor.getTransform().execute(child);
				}
			} else if (element instanceof AbstractTransform) {
				((AbstractTransform) element).execute(context);
			}
		}
	}
}
