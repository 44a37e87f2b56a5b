package com.ibm.etools.siteedit.site.model.command;

import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModelProperty;

import org.eclipse.gef.commands.Command;

/** Sets one property of a site node to a new value; undo puts back the value it had before. */
public class ModifySitePropertyCommand extends Command {
	private final SiteModelProperty property;
	private SiteComponent target;
	private Object value;
	private Object oldValue;

	public ModifySitePropertyCommand(String label, SiteModelProperty property) {
		super(label);
		this.property = property;
	}

	public SiteComponent getTarget() {
		return target;
	}

	public void setTarget(SiteComponent target) {
		this.target = target;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/** Only when the target holds the property and it may be edited there. */
	public boolean canExecute() {
		return target != null && property.isEditablePropertyFor(target);
	}

	public void execute() {
		oldValue = property.getProperty(target);
		property.setProperty(target, value);
	}

	public void undo() {
		property.setProperty(target, oldValue);
	}

	public void redo() {
		property.setProperty(target, value);
	}
}
