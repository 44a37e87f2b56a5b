package com.ibm.etools.mft.wizard.editor.internal.ui.actions;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyChangeEvent;

import org.junit.Test;

import com.ibm.etools.mft.wizard.editor.internal.xpath.NamespaceContext;
import com.ibm.etools.mft.wizard.editor.model.actions.IActionHandler;
import com.ibm.mb.common.model.ActionTypeEnum;
import com.ibm.mb.common.model.Actions;
import com.ibm.propertygroup.spi.PropertyVetoException;

/** A validate action vetoes the proposed value of its parameter when its condition holds. */
public class ValidateActionHandlerTest {

	@Test
	public void vetoesWhenConditionHolds() throws Exception {
		IActionHandler handler = ActionHandlerManager.getActionHandler(ActionTypeEnum.VALIDATE);
		Actions.Action action = new Actions.Action();
		action.setConditionExpression(NamespaceContext.AUTHORING_PREFIX + ":getValue('queue') = ''");
		action.setValueExpression("Queue name is required");
		handler.setAction(action);
		handler.handleEvent(null, new PropertyChangeEvent(this, "queue", null, "IN.Q"));
		try {
			handler.handleEvent(null, new PropertyChangeEvent(this, "queue", "IN.Q", ""));
			org.junit.Assert.fail("no veto");
		} catch (PropertyVetoException e) {
			assertEquals("Queue name is required", e.getMessage());
		}
	}
}
