package com.ibm.etools.systems.core.ui.actions;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemRegistry;

/** The profile actions of the Remote Systems view, on the system registry. */
public class SystemProfileActionsTest {

	/** The select action shows whether its profile is active, and running it unchecked makes it inactive. */
	@Test
	public void selectActionTogglesTheProfile() throws Exception {
		SystemRegistry sr = SystemPlugin.getTheSystemRegistry();
		SystemProfile p = sr.createSystemProfile("Team1", true);
		SystemProfileNameSelectAction select = new SystemProfileNameSelectAction(null, p);
		assertTrue(select.isChecked());
		select.setChecked(false);
		select.run();
		assertFalse(Arrays.asList(sr.getActiveSystemProfileNames()).contains("Team1"));
		assertFalse(new SystemProfileNameSelectAction(null, p).isChecked());
		assertTrue(Arrays.asList(sr.getAllSystemProfileNames()).contains("Team1"));
	}

	/** Profile names are checked: a second profile of the same name is refused. */
	@Test
	public void duplicateProfileIsRefused() throws Exception {
		SystemRegistry sr = SystemPlugin.getTheSystemRegistry();
		sr.createSystemProfile("Team2", true);
		try {
			sr.createSystemProfile("team2", true);
			fail("a duplicate profile was made");
		} catch (Exception expected) {
			assertEquals("A profile of that name already exists.", expected.getMessage());
		}
	}

	/** Move Down is offered for a connection that is not last in its profile and moves it one down. */
	@Test
	public void moveDownMovesWithinTheProfile() throws Exception {
		SystemRegistry sr = SystemPlugin.getTheSystemRegistry();
		sr.createSystemProfile("Team3", true);
		SystemConnection a = sr.createConnection("Team3", "a", "Local", "localhost", null, null, 0, null);
		SystemConnection b = sr.createConnection("Team3", "b", "Local", "localhost", null, null, 0, null);
		org.eclipse.swt.widgets.Display.getDefault(); // the plug-in's images need a display
		if (SystemPlugin.getDefault() == null)
			new SystemPlugin();
		SystemMoveDownConnectionAction down = new SystemMoveDownConnectionAction(null);
		down.setSelection(new StructuredSelection(b));
		assertFalse("b is last", down.isEnabled());
		down.setSelection(new StructuredSelection(a));
		assertTrue(down.isEnabled());
		down.run();
		assertEquals(Arrays.asList(b, a), Arrays.asList(sr.getConnectionsByProfile("Team3")));
	}
}
