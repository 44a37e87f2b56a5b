package com.ibm.etools.outputview;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import com.ibm.db.uibeans.ProcedureCall;

/**
 * Entry point of the Output View for other plug-ins: keeps the output items (one per unique id and action code),
 * the messages and content shown for them, and which item is selected.
 */
public class OutputViewAPI {

	private static OutputViewAPI instance;

	private final List items = new ArrayList();
	private OutputItem selectedItem;

	public static synchronized OutputViewAPI getInstance() {
		if (instance == null) {
			instance = new OutputViewAPI();
		}
		return instance;
	}

	/** The item with this unique id and action code, or null. */
	public synchronized OutputItem findOutputItem(String uniqueId, int actionCode) {
		for (Iterator it = items.iterator(); it.hasNext();) {
			OutputItem item = (OutputItem) it.next();
			if (item.getActionCode() == actionCode
					&& (uniqueId == null ? item.getUniqueId() == null : uniqueId.equals(item.getUniqueId()))) {
				return item;
			}
		}
		return null;
	}

	/** Adds the item; select makes it the selected item. */
	public synchronized void addOutputItem(OutputItem item, boolean select) {
		if (!items.contains(item)) {
			items.add(item);
		}
		if (select) {
			selectedItem = item;
		}
	}

	/** Clears the item's messages and content for a new run. */
	public synchronized void resetOutputItem(OutputItem item) {
		item.reset();
	}

	/** Adds a message to the item; select makes it the selected item. */
	public synchronized void showMessage(OutputItem item, String message, boolean select) {
		item.addMessage(message);
		if (select) {
			selectedItem = item;
		}
	}

	public synchronized void showOutputContent(OutputItem item, ResultSet resultSet) {
		item.setContent(resultSet, null);
	}

	/** Shows the result set with the parameter rows (name, input value, output value, binary flag). */
	public synchronized void showOutputContent(OutputItem item, ResultSet resultSet, Vector parameters) {
		item.setContent(resultSet, parameters);
	}

	public synchronized void showOutputContent(OutputItem item, ProcedureCall call) {
		item.setContent(call, null);
	}

	/** Shows the procedure call with the parameter rows (name, input value, output value, binary flag). */
	public synchronized void showOutputContent(OutputItem item, ProcedureCall call, Vector parameters) {
		item.setContent(call, parameters);
	}

	/** The selected item, or null. */
	public synchronized OutputItem getSelectedItem() {
		return selectedItem;
	}
}
