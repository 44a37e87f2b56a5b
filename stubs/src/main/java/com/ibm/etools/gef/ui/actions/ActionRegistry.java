// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.ui.actions): an editor's actions by id.
package com.ibm.etools.gef.ui.actions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.action.IAction;

public class ActionRegistry {

	private final Map actions = new HashMap();

	/** The action registered under the id, or null. */
	public IAction getAction(Object id) {
		return (IAction) actions.get(id);
	}

	/** Registers the action under its id (replacing one of the same id). */
	public void registerAction(IAction action) {
		actions.put(action.getId(), action);
	}

	public Iterator getActions() {
		return actions.values().iterator();
	}

	public void removeAction(IAction action) {
		actions.remove(action.getId());
	}
}
