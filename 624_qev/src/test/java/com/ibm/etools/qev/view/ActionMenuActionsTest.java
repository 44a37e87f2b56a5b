/*
 * Checks when the view menu's Delete, Break Apart and Edit Variables entries are enabled. Each
 * entry is handed script actions tied to proxy events that are either writable or read-only.
 */
package com.ibm.etools.qev.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.qev.actions.javascript.ActionScript001;
import com.ibm.etools.qev.actions.javascript.ActionScript005;
import com.ibm.etools.qev.model.IEvent;

/** The view menu's Edit/Break Apart/Delete action entries follow the action under the cursor and its event. */
public class ActionMenuActionsTest {

	/**
	 * Builds an event whose isReadOnly answers the given flag; other boolean queries answer false
	 * and the rest answer null.
	 */
	private static IEvent event(final boolean readOnly) {
		return (IEvent) Proxy.newProxyInstance(IEvent.class.getClassLoader(), new Class[] { IEvent.class },
				(p, m, a) -> m.getName().equals("isReadOnly") ? Boolean.valueOf(readOnly) : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	@Test
	public void enabledOnlyForAnActionOfAWritableEvent() throws Exception {
		com.ibm.etools.qev.actions.ScriptActionTest.startPlugin();
		DeleteActionAction delete = new DeleteActionAction();
		BreakApartActionAction breakApart = new BreakApartActionAction();
		EditActionVariablesAction edit = new EditActionVariablesAction();
		// With no action under the cursor, Delete is disabled.
		delete.setSimpleAction(null);
		assertFalse(delete.isEnabled());

		ActionScript001 withVariable = new ActionScript001();
		withVariable.setEvent(event(false));
		delete.setSimpleAction(withVariable);
		breakApart.setSimpleAction(withVariable);
		edit.setSimpleAction(withVariable);
		assertTrue(delete.isEnabled() && breakApart.isEnabled() && edit.isEnabled());

		// ActionScript005 serves as an action without variables, which leaves Edit nothing to
		// offer.
		ActionScript005 noVariables = new ActionScript005();
		noVariables.setEvent(event(false));
		edit.setSimpleAction(noVariables);
		assertFalse(edit.isEnabled()); // nothing to edit

		// The same action tied to a read-only event disables both Delete and Break Apart.
		withVariable.setEvent(event(true));
		delete.setSimpleAction(withVariable);
		breakApart.setSimpleAction(withVariable);
		assertFalse(delete.isEnabled() || breakApart.isEnabled());
	}
}
