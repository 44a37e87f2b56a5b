package com.ibm.etools.msg.wsdl.ui.internal.editparts;

import org.eclipse.gef.commands.Command;

/**
 * The command a buffered text edit stacks when its text is committed: it puts the new text into
 * the model and, on undo, the text it replaced. Subclasses say how a text updates the model.
 */
public abstract class BufferedEditCommand extends Command {

	private Object model;
	private String oldValue;
	private String newValue;

	/**
	 * @param label
	 *            the command's label
	 * @param model
	 *            the model the text is edited on
	 * @param oldValue
	 *            the text before the edit
	 * @param newValue
	 *            the text committed
	 */
	public BufferedEditCommand(String label, Object model, String oldValue, String newValue) {
		super(label);
		this.model = model;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	/** The model the text is edited on. */
	public Object getModel() {
		return model;
	}

	public void execute() {
		updateModel(model, newValue);
	}

	public void undo() {
		updateModel(model, oldValue);
	}

	public void redo() {
		execute();
	}

	/**
	 * Puts the text into the model.
	 */
	protected abstract void updateModel(Object model, String newValue);
}
