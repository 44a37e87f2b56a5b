package com.ibm.etools.siteedit.site.model.command;

import com.ibm.etools.siteedit.site.model.SiteComponent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * Inserts new site components at a target: with direction 0 under the target (after its children),
 * with 1 just before the target and with 2 just after it among the target's siblings (the values the
 * site commands use for before/after a selected page). The components are those of
 * getInsertionComponents(), taken each time the command runs, in their order; undo takes them out
 * again.
 */
public abstract class AbstractInsertSiteComponentCommand extends Command {
	protected SiteComponent target;
	protected int direction;
	private final List inserted = new ArrayList();

	public AbstractInsertSiteComponentCommand(String label) {
		super(label);
	}

	public void setTarget(SiteComponent target) {
		this.target = target;
	}

	/** The components to insert. */
	protected abstract SiteComponent[] getInsertionComponents();

	/** A target is needed; before or after it, it must have a parent. */
	public boolean canExecute() {
		if (target == null)
			return false;
		return (direction != 1 && direction != 2) || target.getParent() != null;
	}

	public void execute() {
		inserted.clear();
		SiteComponent[] components = getInsertionComponents();
		if (components == null)
			return;
		SiteComponent previous = target;
		for (int i = 0; i < components.length; i++) {
			SiteComponent component = components[i];
			if (component == null)
				continue;
			if (direction == 1) {
				target.getParent().addChildBefore(target, component);
			} else if (direction == 2) {
				// each next one after the one inserted before it, so they keep their order
				target.getParent().addChildAfter(previous, component);
				previous = component;
			} else {
				target.appendChild(component);
			}
			inserted.add(component);
		}
	}

	public void undo() {
		for (int i = inserted.size() - 1; i >= 0; i--) {
			SiteComponent component = (SiteComponent) inserted.get(i);
			SiteComponent parent = component.getParent();
			if (parent != null) {
				parent.removeChildAt(parent.indexOf(component));
			}
		}
	}

	public void redo() {
		execute();
	}
}
