package com.ibm.etools.tui.ui.editors.palette;

import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.commands.CreateCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreationFactory;

/**
 * The creation factory of a TUI editor's palette (contributed by the editor through the
 * "com.ibm.etools.tui.ui.palette" extension point): makes the model object a palette entry names.
 */
public abstract class AbstractTuiModelCreationFactory implements CreationFactory {

	private String modelObject;

	/** The palette entry's model object name (its "modelObject" attribute). */
	public String getModelObject() {
		return modelObject;
	}

	public void setModelObject(String modelObject) {
		this.modelObject = modelObject;
	}

	/** Whether the create command runs when the new object is dropped (false when the factory does it). */
	public boolean executeCreateCommandOnDrop(Object child) {
		if (child instanceof AbstractTuiAdapter)
			return executeCreateCommandOnDrop((AbstractTuiAdapter) child);
		return true;
	}

	/** As executeCreateCommandOnDrop(Object), for a TUI model adapter (editors override it). */
	public boolean executeCreateCommandOnDrop(AbstractTuiAdapter adapter) {
		return true;
	}

	/** The new object of the palette entry's model object name. */
	public Object getNewObject() {
		return getNewObject(getModelObject());
	}

	/** The new object of the given model object name (editors override it); null here. */
	public Object getNewObject(String modelObjectName) {
		return null;
	}

	/** The type of the objects made: the model object name. */
	public Object getObjectType() {
		return getModelObject();
	}

	/** The command that creates the object: the create command itself unless the factory adds to it. */
	public Command getCreationCommand(CreateCommand createCommand) {
		return createCommand;
	}
}
