/*
 * Stand-in for the DataStore framework of the Remote System Explorer (org.eclipse.dstore.*), an
 * Eclipse project that neither Debian nor Maven Central serves: an in-memory DataStore tree in one
 * process (no client/server connection). Only the members the project calls are present.
 */
package org.eclipse.dstore.core.miners;

import org.eclipse.dstore.core.model.DE;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;

/**
 * A server-side handler of DataStore commands. A command element is named by its command value
 * and holds its arguments in order, followed by its status element (type "status").
 */
public abstract class Miner {
	public static final String STATUS = "status"; //$NON-NLS-1$

	protected DataStore _dataStore;

	public void setDataStore(DataStore dataStore) {
		_dataStore = dataStore;
	}

	public String getName() {
		return getClass().getName();
	}

	public abstract DataElement handleCommand(DataElement command) throws Exception;

	public abstract void extendSchema(DataElement schemaRoot);

	public abstract String getVersion();

	protected String getCommandName(DataElement command) {
		return command.getName();
	}

	/** The command's status element: its nested element of type "status". */
	protected DataElement getCommandStatus(DataElement command) {
		for (DataElement d : command.getNestedData())
			if (STATUS.equals(d.getType()))
				return d;
		return null;
	}

	/** The argument at that position, or null. */
	protected DataElement getCommandArgument(DataElement command, int index) {
		return index < command.getNestedSize() ? command.get(index) : null;
	}

	protected DataElement createObjectDescriptor(DataElement parent, String name) {
		return _dataStore.createObject(parent, DataStore.OBJECT_DESCRIPTOR, name);
	}

	protected DataElement createCommandDescriptor(DataElement parent, String name, String value) {
		return createCommandDescriptor(parent, name, value, true);
	}

	protected DataElement createCommandDescriptor(DataElement parent, String name, String value, boolean visible) {
		DataElement d = _dataStore.createObject(parent, DataStore.COMMAND_DESCRIPTOR, name);
		d.setAttribute(DE.A_VALUE, value);
		d.setAttribute(DE.A_VISIBLE, String.valueOf(visible));
		descriptors.add(d);
		return d;
	}

    private final java.util.List<DataElement> descriptors = new java.util.ArrayList<DataElement>();

    /** Whether the command descriptor is one this miner made in its schema. */
    public boolean describes(DataElement commandDescriptor) {
        return descriptors.contains(commandDescriptor);
    }

    /** Ends the miner: nothing to free here. */
    public void finish()
    {
    }
}
