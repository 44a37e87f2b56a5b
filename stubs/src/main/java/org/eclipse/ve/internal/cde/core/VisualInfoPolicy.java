// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) VisualInfoPolicy, sets how a part is shown on a diagram.
package org.eclipse.ve.internal.cde.core;

import org.eclipse.gef.commands.Command;
import org.eclipse.ve.internal.cdm.Diagram;

/** Commands that set a part's visual constraint on a diagram. */
public class VisualInfoPolicy {

	/** A command that sets the part's visual constraint on the diagram; undo puts back the earlier one. */
	public static Command applyVisualInfoSetting(final Object part, final Object constraint, EditDomain domain, final Diagram diagram) {
		return new Command() {
			private Object previous;

			public void execute() {
				previous = diagram.getVisualConstraint(part);
				diagram.setVisualConstraint(part, constraint);
			}

			public void undo() {
				diagram.setVisualConstraint(part, previous);
			}
		};
	}
}
