/*
 * Swaps a field's text presentation attributes as an undoable GEF command, keeping whatever the
 * field had at execute time.
 */
package com.ibm.etools.tui.ui.commands;

import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;

import org.eclipse.gef.commands.Command;

/** Gives a field new text presentation attributes (colour, intensity...); undo gives back the old ones. */
public class ChangeTextPresentationAttributeCommand extends Command {

	private final ITuiField field;
	private final TuiTextPresentationAttributes newAttributes;
	private TuiTextPresentationAttributes oldAttributes;

	public ChangeTextPresentationAttributeCommand(String label, ITuiField field, TuiTextPresentationAttributes attributes) {
		super(label);
		this.field = field;
		this.newAttributes = attributes;
	}

	public boolean canExecute() {
		// Only the command's inputs are checked; the field is not asked whether it accepts these
		// attributes.
		return field != null && newAttributes != null;
	}

	public void execute() {
		// The old attributes are read on each execute rather than in the constructor, so undo
		// restores what the field held just before.
		oldAttributes = field.getTextPresentationAttributes();
		field.setTextPresentationAttributes(newAttributes);
	}

	public void undo() {
		field.setTextPresentationAttributes(oldAttributes);
	}
}
