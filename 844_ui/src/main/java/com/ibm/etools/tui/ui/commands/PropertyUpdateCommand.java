/*
 * Before applying the new values, execute snapshots the supplier's current value for each key that
 * is being changed. Undo then reapplies that snapshot. Keys the supplier had no value for stay out
 * of the snapshot, so undo does not reset them.
 */
package com.ibm.etools.tui.ui.commands;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.commands.Command;

import com.ibm.etools.dynamicgui.ICustomPropertySupplier;

/**
 * Applies new property values to an element (a custom property supplier); undo applies the values the
 * changed properties had before.
 */
public class PropertyUpdateCommand extends Command {

	private ICustomPropertySupplier supplier;
	private Map values;
	private Map oldValues;

	public PropertyUpdateCommand() {
		super("Property"); //$NON-NLS-1$
	}

	public void setSupplier(ICustomPropertySupplier supplier, Map values) {
		this.supplier = supplier;
		this.values = values;
	}

	public boolean canExecute() {
		return supplier != null && values != null;
	}

	public void execute() {
		Map current = supplier.getPropertyValues();
		// A fresh snapshot is taken on each execute, so a redo captures the values that are
		// current at that moment.
		oldValues = new HashMap();
		for (Iterator it = values.keySet().iterator(); it.hasNext();) {
			Object key = it.next();
			// A null current map gives an empty snapshot, and undo then applies an empty map.
			if (current != null && current.containsKey(key))
				oldValues.put(key, current.get(key));
		}
		supplier.applyPropertyValues(values);
	}

	public void undo() {
		supplier.applyPropertyValues(oldValues);
	}
}
