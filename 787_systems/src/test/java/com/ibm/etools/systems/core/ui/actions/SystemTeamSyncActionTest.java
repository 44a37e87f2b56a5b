package com.ibm.etools.systems.core.ui.actions;

import static org.junit.Assert.*;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** Team > Synchronize on the selected objects: only objects that are (or adapt to) resources take part. */
public class SystemTeamSyncActionTest {

	@Test
	public void notEnabledWithoutResources() {
		SystemTeamSyncAction sync = new SystemTeamSyncAction(null, null);
		sync.setSelection(new StructuredSelection(new IAdaptable() {
			public <T> T getAdapter(Class<T> c) {
				return null;
			}
		}));
		assertFalse(sync.isEnabled());
		assertArrayEquals(new Object[] { null }, sync.getResources());
	}
}
