package com.ibm.etools.systems.core.ui.actions;

import static org.junit.Assert.*;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.systems.core.SystemPlugin;

/** Properties of a remote object: not offered for an object that is no remote object. */
public class SystemRemotePropertiesActionTest {

	@Test
	public void notOfferedWithoutARemoteAdapter() throws Exception {
		if (SystemPlugin.getDefault() == null)
			new SystemPlugin();
		SystemRemotePropertiesAction action = new SystemRemotePropertiesAction(null);
		action.setSelection(new StructuredSelection(new org.eclipse.core.runtime.IAdaptable() {
			public <T> T getAdapter(Class<T> c) {
				return null;
			}
		}));
		assertTrue(action.isEnabled());
		assertFalse(action.isApplicableForSelection());
	}
}
