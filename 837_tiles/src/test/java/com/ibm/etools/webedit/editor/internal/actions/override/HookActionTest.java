package com.ibm.etools.webedit.editor.internal.actions.override;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.action.Action;
import org.junit.Test;

/** HookAction stands in for a page editor action: it is keyed and described by the wrapped action. */
public class HookActionTest {

	@Test
	public void runsAndDescribesWrappedAction() {
		Action inner = new Action("Copy") {
		};
		inner.setActionDefinitionId("org.eclipse.ui.edit.copy");
		assertEquals("org.eclipse.ui.edit.copy", HookAction.getOverrideActionId(inner));
		inner.setId("copy");
		assertEquals("copy", HookAction.getOverrideActionId(inner));
		HookAction hook = new HookAction(inner, null);
		assertEquals("Copy", hook.getText());
		assertEquals("copy", hook.getId());
		inner.setEnabled(false);
		assertEquals(false, hook.isEnabled());
	}
}
