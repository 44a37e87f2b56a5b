/*
 * Exercises the server editor's configuration commands on fresh WASServerConfiguration and
 * WASTestServer objects, running execute and undo and reading the model back after each step. Some
 * commands are driven through the two-argument execute and undo with null arguments, others
 * through the no-argument forms. Most checks are about position: undoing a remove puts the entry
 * back at its old index, a reorder swaps two slots, and ws.ext.dirs indexes count only ws.ext.dirs
 * values even when other system properties were added between them.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.ibm.etools.websphere.tools.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.util.VariableMapEntryInfo;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.jaaslogin.impl.JaasloginFactoryImpl;
import com.ibm.wtp.server.java.core.SystemProperty;

/**
 * The portal server editor's undoable commands: each change and its undo, through the operation
 * history's entry points where the editor uses them.
 */
public class ConfigurationCommandsTest {

	@Test
	public void settingCommandsRestoreTheOldValueOnUndo() throws Exception {
		WASServerConfiguration config = new WASServerConfiguration();
		// The start value is set so undo has a known value to return to: 9090, then 9091 after
		// execute, then 9090 after undo.
		config.setAdminHostPort(Integer.valueOf(9090));
		SetConfigAdminHostPortCommand port = new SetConfigAdminHostPortCommand(config, Integer.valueOf(9091));
		// Both arguments are null here, so the command is expected to work without a progress
		// monitor or info object.
		port.execute(null, null);
		assertEquals(Integer.valueOf(9091), config.getAdminHostPort());
		port.undo(null, null);
		assertEquals(Integer.valueOf(9090), config.getAdminHostPort());

		SetEnableSecurityCommand security = new SetEnableSecurityCommand(config, true);
		security.execute();
		assertTrue(config.isEnabledSecurity());
		// Undo is expected to return security to false, its value before execute on a fresh
		// configuration.
		security.undo();
		assertFalse(config.isEnabledSecurity());

		// the server listener command cannot be undone: the listener stays on
		SetEnableServerListenerCommand listener = new SetEnableServerListenerCommand(config);
		listener.execute();
		listener.undo();
		assertTrue(config.isEnabledServerListener());
	}

	@Test
	public void classpathCommandsKeepPositions() {
		WASServerConfiguration config = new WASServerConfiguration();
		new AddClasspathEntryCommand(config, "a.jar").execute();
		new AddClasspathEntryCommand(config, "b.jar").execute();
		new AddClasspathEntryCommand(config, "c.jar").execute();
		// b.jar sits at index 1 of a, b, c; after remove and undo the list must read a, b, c
		// again, so undo reinserts at index 1 rather than appending.
		RemoveClasspathEntryCommand remove = new RemoveClasspathEntryCommand(config, "b.jar");
		remove.execute();
		assertEquals(Arrays.asList("a.jar", "c.jar"), config.getClasspathEntries());
		remove.undo();
		assertEquals(Arrays.asList("a.jar", "b.jar", "c.jar"), config.getClasspathEntries());

		// Removing an entry that is not in the list changes nothing, and its undo inserts nothing,
		// so the size stays 3.
		RemoveClasspathEntryCommand missing = new RemoveClasspathEntryCommand(config, "x.jar");
		missing.execute();
		missing.undo();
		assertEquals(3, config.getClasspathEntries().size());

		// Index 0 is overwritten in place: a.jar becomes z.jar with b and c unmoved, and undo puts
		// a.jar back at index 0.
		EditClasspathEntryCommand edit = new EditClasspathEntryCommand(config, 0, "z.jar");
		edit.execute();
		assertEquals(Arrays.asList("z.jar", "b.jar", "c.jar"), config.getClasspathEntries());
		edit.undo();
		assertEquals("a.jar", config.getClasspathEntries().get(0));

		// Moving 0 to 2 on a, b, c gives c, b, a, so the two slots are swapped; a shift would have
		// given b, c, a.
		new ReorderClasspathEntryCommand(config, 0, 2).execute();
		assertEquals(Arrays.asList("c.jar", "b.jar", "a.jar"), config.getClasspathEntries());
	}

	@Test
	public void wsExtDirsAndSystemPropertiesShareTheOrderedPropertyList() {
		WASServerConfiguration config = new WASServerConfiguration();
		new AddWsExtDirsEntryCommand(config, "/lib/one").execute();
		new AddSystemPropertyCommand(config, new SystemProperty("trace", "on")).execute();
		new AddWsExtDirsEntryCommand(config, "/lib/two").execute();
		// Dirs one and two sit with trace added between them, yet reorder 0, 1 swaps the two dirs
		// into two, one, so the indexes count ws.ext.dirs values only.
		new ReorderWsExtDirsEntryCommand(config, 0, 1).execute();
		assertEquals(Arrays.asList("/lib/two", "/lib/one"), config.getSystemPropertyValues("ws.ext.dirs"));

		// /lib/two is at index 0 after the reorder, and undoing its removal puts it back ahead of
		// /lib/one.
		RemoveWsExtDirsEntryCommand remove = new RemoveWsExtDirsEntryCommand(config, "/lib/two");
		remove.execute();
		assertEquals(Arrays.asList("/lib/one"), config.getSystemPropertyValues("ws.ext.dirs"));
		remove.undo();
		assertEquals(Arrays.asList("/lib/two", "/lib/one"), config.getSystemPropertyValues("ws.ext.dirs"));

		// Index 1 among the dirs is /lib/one, which becomes /lib/three and returns on undo.
		EditWsExtDirsEntryCommand editDir = new EditWsExtDirsEntryCommand(config, 1, "/lib/three");
		editDir.execute();
		assertEquals(Arrays.asList("/lib/two", "/lib/three"), config.getSystemPropertyValues("ws.ext.dirs"));
		editDir.undo();
		assertEquals(Arrays.asList("/lib/two", "/lib/one"), config.getSystemPropertyValues("ws.ext.dirs"));

		// The old property is a new object with the same name and value as the one added, so the
		// command is expected to find it by content, not identity.
		EditSystemPropertyCommand edit = new EditSystemPropertyCommand(config, new SystemProperty("trace", "on"), new SystemProperty("trace", "off"));
		edit.execute();
		assertEquals(Arrays.asList("off"), config.getSystemPropertyValues("trace"));
		edit.undo();
		assertEquals(Arrays.asList("on"), config.getSystemPropertyValues("trace"));
	}

	@Test
	public void jaasEntriesAreEditedInPlaceAndRestored() {
		WASServerConfiguration config = new WASServerConfiguration();
		JAASAuthData data = new JaasloginFactoryImpl().createJAASAuthData();
		data.setAlias("db");
		data.setUserId("u1");
		new AddJAASEntryCommand(config, data).execute();
		JAASAuthData changed = new JaasloginFactoryImpl().createJAASAuthData();
		changed.setAlias("db2");
		changed.setUserId("u2");
		// The original data object is checked after undo, so the edit is expected to write into
		// that object and undo to write db and u1 back into it.
		EditJAASEntryCommand edit = new EditJAASEntryCommand(config, 0, changed);
		edit.execute();
		assertEquals("db2", config.getConfigModel().getJaasAuthEntry(0).getAlias());
		edit.undo();
		assertEquals("u1", data.getUserId());
		assertEquals("db", data.getAlias());

		RemoveJAASEntryCommand remove = new RemoveJAASEntryCommand(config, data);
		remove.execute();
		assertEquals(0, config.getConfigModel().getJaasAuthEntries().size());
		remove.undo();
		// Undo of the remove restores an entry equal to the removed data object at index 0.
		assertEquals(data, config.getConfigModel().getJaasAuthEntries().get(0));
	}

	@Test
	public void listEntriesAreReplacedAndRemovedByIndex() {
		WASServerConfiguration config = new WASServerConfiguration();
		AddHostAliasCommand add = new AddHostAliasCommand(config, new HostAliasInfo("*", "9080"));
		add.execute();
		// Index 0 is the alias just added; the edit replaces it with localhost on port 9081.
		EditHostAliasCommand edit = new EditHostAliasCommand(config, 0, new HostAliasInfo("localhost", "9081"));
		edit.execute();
		assertEquals("localhost", ((HostAliasInfo) config.getHostAliases().get(0)).getHostName());
		edit.undo();
		assertEquals("*", ((HostAliasInfo) config.getHostAliases().get(0)).getHostName());
		// Add's own undo removes the alias, so with the edit already undone the list is empty.
		add.undo();
		assertEquals(0, config.getHostAliases().size());

		// The 2 selects which variable map list gets the entry; the checks show lists 1 and 2 are
		// kept apart.
		AddVariableMapEntryCommand var = new AddVariableMapEntryCommand(config, 2, new VariableMapEntryInfo("WAS_HOME", "/was", null));
		var.execute();
		assertEquals(1, config.getVariableMapEntries(2).size());
		assertEquals(0, config.getVariableMapEntries(1).size());
		var.undo();
		assertEquals(0, config.getVariableMapEntries(2).size());
	}

	@Test
	public void instanceCommandsChangeTheTestServer() throws Exception {
		WASTestServer server = new WASTestServer("portal");
		SetJspSrcDebugCommand debug = new SetJspSrcDebugCommand(server, true);
		debug.execute(null, null);
		assertTrue(server.getIsEnableJspSrcDebug());
		debug.undo(null, null);
		assertFalse(server.getIsEnableJspSrcDebug());

		SetInstanceRacPortCommand rac = new SetInstanceRacPortCommand(server, 10002);
		rac.execute();
		assertEquals(10002, server.getRacPortNum());
		rac.undo();
		// A new test server reports RAC port 0, and undo returns to it from 10002.
		assertEquals(0, server.getRacPortNum());
	}
}
