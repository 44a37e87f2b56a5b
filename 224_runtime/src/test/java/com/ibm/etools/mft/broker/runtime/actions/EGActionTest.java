/*
 * Checks EGAction.isPortNotConfigured against execution groups built with no debug port, port "0"
 * and a real port.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;

import org.junit.Test;

/** The debug port counts as not configured when it is missing or "0". */
public class EGActionTest {

	private static ExecutionGroupModel eg(final String port) throws Exception {
		// An anonymous ExecutionGroupProxy fills its properties in an instance initializer. The
		// broker model is null, since the check only reads the debug port property.
		return new ExecutionGroupModel(null, new ExecutionGroupProxy() {
			{
				properties.setProperty("name", "EG1");
				if (port != null)
					properties.setProperty(ExecutionGroupModel.JVM_DEBUG_PORT, port);
			}
		});
	}

	@Test
	public void portNotConfiguredWhenMissingOrZero() throws Exception {
		EGAction action = new EGAction(null);
		assertTrue(action.isPortNotConfigured(eg(null)));
		assertTrue(action.isPortNotConfigured(eg("0")));
		// Any value other than missing or "0", such as 4711, counts as configured.
		assertFalse(action.isPortNotConfigured(eg("4711")));
	}
}
