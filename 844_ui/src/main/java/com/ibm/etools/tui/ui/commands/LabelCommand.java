package com.ibm.etools.tui.ui.commands;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import org.eclipse.gef.commands.Command;

/**
 * Gives a field a new text (its initial value); with bidi preferences set (visual text), the text is
 * stored in the order the preferences give. Undo gives back the old text.
 */
public class LabelCommand extends Command {

	private final ITuiField field;
	private final String text;
	private String oldText;
	private TuiEditorPreferences preferences;

	public LabelCommand(ITuiField field, String text) {
		super("Label"); //$NON-NLS-1$
		this.field = field;
		this.text = text;
	}

	public void setPreferences(TuiEditorPreferences preferences) {
		this.preferences = preferences;
	}

	public boolean canExecute() {
		return field != null;
	}

	public void execute() {
		oldText = field.getInitialValue();
		String value = text;
		if (preferences != null && value != null)
			value = BidiTools.doReorderAndSwap(value, BidiTools.reflectBidiSettings(preferences.getPreferenceStore()));
		field.setInitialValue(value);
	}

	public void undo() {
		field.setInitialValue(oldText);
	}
}
