package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.SiteComponent;

import org.eclipse.gef.commands.Command;

/**
 * Dissolves a group of the site structure: the group's children take its place, in order, under the
 * group's parent, and the group itself is removed. Written here (no part holds this class); what the group
 * edit policy asks of it (edit.ungroup, and edit.delete of a group not directly under the site).
 */
public class UngroupCommand extends Command {
	private SiteComponent target;
	private SiteComponent parent;
	private int index;
	private SiteComponent[] children;

	public void setTarget(SiteComponent group) {
		target = group;
	}

	public boolean canExecute() {
		return target != null && target.getParent() != null;
	}

	public void execute() {
		parent = target.getParent();
		index = parent.indexOf(target);
		children = new SiteComponent[target.numberOfChildren()];
		for (int i = children.length - 1; i >= 0; i--)
			children[i] = target.removeChildAt(i);
		parent.removeChildAt(index);
		for (int i = 0; i < children.length; i++)
			parent.addChildAt(index + i, children[i]);
	}

	public void undo() {
		for (int i = children.length - 1; i >= 0; i--)
			parent.removeChildAt(index + i);
		for (int i = 0; i < children.length; i++)
			target.appendChild(children[i]);
		parent.addChildAt(index, target);
	}
}
