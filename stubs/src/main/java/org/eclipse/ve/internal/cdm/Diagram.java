// Stand-in: Visual Editor common diagram model (org.eclipse.ve.cdm, not served) Diagram, one view of the model with each part's visual constraint.
package org.eclipse.ve.internal.cdm;

import java.util.HashMap;
import java.util.Map;

/** A diagram: where (or whether) each model part is shown on it. */
public class Diagram {

	private final Map visualConstraints = new HashMap();

	/** The part's visual constraint on this diagram (a location, or Boolean for a part without one); null when none is set. */
	public Object getVisualConstraint(Object part) {
		return visualConstraints.get(part);
	}

	/** Sets the part's visual constraint; null removes it. */
	public void setVisualConstraint(Object part, Object constraint) {
		if (constraint == null)
			visualConstraints.remove(part);
		else
			visualConstraints.put(part, constraint);
	}
}
