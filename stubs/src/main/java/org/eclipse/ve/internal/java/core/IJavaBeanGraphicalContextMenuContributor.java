// Stand-in: Visual Editor Java core (org.eclipse.ve.java.core, not served) IJavaBeanGraphicalContextMenuContributor.
package org.eclipse.ve.internal.java.core;

import java.util.List;

/** A part that gives the edit policies whose actions go in the graphical viewer's context menu. */
public interface IJavaBeanGraphicalContextMenuContributor {

	/** The edit policies (EditPolicy) that contribute to the context menu. */
	List getEditPolicies();
}
