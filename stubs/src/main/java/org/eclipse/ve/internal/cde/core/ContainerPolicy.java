// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) ContainerPolicy, the commands that change a container's children.
package org.eclipse.ve.internal.cde.core;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

/** Commands on a container: deleting a child removes it from every feature of the container that holds it. */
public abstract class ContainerPolicy {

	/** The command a request gives. */
	public static class Result {
		private final Command command;

		public Result(Command command) {
			this.command = command;
		}

		public Command getCommand() {
			return command;
		}
	}

	protected final EditDomain domain;
	protected EObject container;

	protected ContainerPolicy(EditDomain domain) {
		this.domain = domain;
	}

	public void setContainer(Object container) {
		this.container = (EObject) container;
	}

	/** Removes the child from the container (undoable). */
	public Result getDeleteDependentCommand(Object child) {
		CompoundCommand result = new CompoundCommand();
		for (Iterator it = container.eClass().getEAllStructuralFeatures().iterator(); it.hasNext();) {
			final EStructuralFeature feature = (EStructuralFeature) it.next();
			if (!feature.isChangeable() || !container.eIsSet(feature))
				continue;
			Object value = container.eGet(feature);
			if (feature.isMany() ? ((List) value).contains(child) : value == child)
				result.add(new org.eclipse.ve.internal.java.rules.RuledCommandBuilder.FeatureCommand(container, feature, child, false));
		}
		return new Result(result.unwrap());
	}
}
