// Stand-in: Visual Editor Java rules (org.eclipse.ve.java.core, not served) RuledCommandBuilder, builds one undoable command from model changes.
package org.eclipse.ve.internal.java.rules;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ve.internal.cde.core.EditDomain;

/** Collects feature changes and other commands, in order, into one command. */
public class RuledCommandBuilder {

	/** Sets (or adds to a list) or cancels (unsets, or removes from a list) a value of an object's feature; undoable. */
	public static class FeatureCommand extends Command {
		private final EObject target;
		private final EStructuralFeature feature;
		private final Object value;
		private final boolean apply;
		private boolean wasSet;
		private Object oldValue;
		private int index = -1;

		public FeatureCommand(EObject target, EStructuralFeature feature, Object value, boolean apply) {
			this.target = target;
			this.feature = feature;
			this.value = value;
			this.apply = apply;
		}

		public void execute() {
			if (feature.isMany()) {
				List list = (List) target.eGet(feature);
				if (apply) {
					index = list.size();
					list.add(value);
				} else if (value == null) {
					oldValue = new java.util.ArrayList(list);
					list.clear();
				} else {
					index = list.indexOf(value);
					if (index >= 0)
						list.remove(index);
				}
			} else {
				wasSet = target.eIsSet(feature);
				oldValue = target.eGet(feature);
				if (apply)
					target.eSet(feature, value);
				else if (value == null || value == oldValue)
					target.eUnset(feature);
			}
		}

		public void undo() {
			if (feature.isMany()) {
				List list = (List) target.eGet(feature);
				if (apply)
					list.remove(index);
				else if (value == null)
					list.addAll((List) oldValue);
				else if (index >= 0)
					list.add(index, value);
			} else if (wasSet)
				target.eSet(feature, oldValue);
			else
				target.eUnset(feature);
		}
	}

	private final CompoundCommand command = new CompoundCommand();

	/** A builder for changes made in the domain. */
	public RuledCommandBuilder(EditDomain domain) {
	}

	/** Sets the value of a single-valued feature, or adds it to a many-valued one. */
	public void applyAttributeSetting(EObject target, EStructuralFeature feature, Object value) {
		command.add(new FeatureCommand(target, feature, value, true));
	}

	/** As applyAttributeSetting, for the feature of the target's class with that name. */
	public void applyAttributeSetting(EObject target, String featureName, Object value) {
		applyAttributeSetting(target, target.eClass().getEStructuralFeature(featureName), value);
	}

	/** Unsets the feature (clears it when many-valued). */
	public void cancelAttributeSetting(EObject target, EStructuralFeature feature) {
		command.add(new FeatureCommand(target, feature, null, false));
	}

	/** Removes the value from a many-valued feature, or unsets a single-valued one holding it. */
	public void cancelAttributeSetting(EObject target, EStructuralFeature feature, Object value) {
		command.add(new FeatureCommand(target, feature, value, false));
	}

	/** Appends a command (a null command is skipped). */
	public void append(Command c) {
		if (c != null)
			command.add(c);
	}

	/** The command made of everything applied, cancelled or appended so far, in order. */
	public Command getCommand() {
		return command.unwrap();
	}
}
