/*
 * Stands up the RFT general page with proxies for the server, working copy delegate, command
 * manager, editor site and editor input. It then drives the page through its RFT listener and
 * through the connection data's validation events. A command event must become a single task
 * handed to the command manager, and that task runs the command while the page is marked updating.
 * A failed validation adds a save status and a passing one clears it. A separate test checks which
 * server type ids each factory accepts.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IEditorSite;
import org.junit.Test;

import com.ibm.etools.portal.serverattach.v5.ui.internal.editor.attach.RFTGeneralEditorFactory;
import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonRemoteServerWorkingCopy;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerType;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.model.IServerWorkingCopyDelegate;
import com.ibm.wtp.server.ui.editor.ICommandManager;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

/**
 * The remote file transfer page of the portal v5 servers: its factories pick the server types, connection-data
 * commands go through the server editor's command manager, validation results block or allow saving.
 */
public class RFTEditorGeneralPageTest {
	/**
	 * Every proxy is created with the test's class loader.
	 */
	private static Object proxy(Class[] types, java.lang.reflect.InvocationHandler h) {
		return Proxy.newProxyInstance(RFTEditorGeneralPageTest.class.getClassLoader(), types, h);
	}

	/**
	 * The server's only answer is its type, and the type's only answer is its id.
	 */
	private static IServer server(String typeId) {
		IServerType type = (IServerType) proxy(new Class[] { IServerType.class }, (p, m, a) -> "getId".equals(m.getName()) ? typeId : null);
		return (IServer) proxy(new Class[] { IServer.class }, (p, m, a) -> "getServerType".equals(m.getName()) ? type : null);
	}

	@Test
	public void factoriesPickAttachOrDeployServers() {
		// The attach factory accepts an id that extends the attach id with ".x". It rejects the
		// deploy id and a null server.
		assertTrue(new RFTGeneralEditorFactory().shouldCreatePage(server("com.ibm.websphere.portal.v5.server.attach.x"), null));
		assertFalse(new RFTGeneralEditorFactory().shouldCreatePage(server("com.ibm.websphere.portal.v5.server.deploy"), null));
		assertFalse(new RFTGeneralEditorFactory().shouldCreatePage(null, null));
		com.ibm.etools.portal.serverattach.v5.ui.internal.editor.deploy.RFTGeneralEditorFactory deploy =
				new com.ibm.etools.portal.serverattach.v5.ui.internal.editor.deploy.RFTGeneralEditorFactory();
		// The deploy factory accepts the remote deploy id and rejects the attach id.
		assertTrue(deploy.shouldCreatePage(server("com.ibm.websphere.portal.v5.server.deploy.remote"), null));
		assertFalse(deploy.shouldCreatePage(server("com.ibm.websphere.portal.v5.server.attach"), null));
	}

	@Test
	public void commandsRunThroughTheServerEditorAndValidationBlocksSaving() throws Exception {
		final RFTConnectionData data = new RFTConnectionData();
		final int[] saved = { 0 };
		final List tasks = new ArrayList();
		// The delegate implements both interfaces, so the page can reach the remote working copy
		// through it. saved counts each call that stores the connection data attribute.
		Object delegate = proxy(new Class[] { IServerWorkingCopyDelegate.class, IWASV5CommonRemoteServerWorkingCopy.class }, (p, m, a) -> {
			if ("getRFTConnectionData".equals(m.getName()))
				return data;
			if ("saveRFTConnectionDataAttribute".equals(m.getName()))
				saved[0]++;
			return null;
		});
		IServerWorkingCopy swc = (IServerWorkingCopy) proxy(new Class[] { IServerWorkingCopy.class },
				(p, m, a) -> "getWorkingCopyDelegate".equals(m.getName()) ? delegate : null);
		// Each call on the manager records its first argument, so tasks holds whatever the page
		// hands over.
		ICommandManager manager = (ICommandManager) proxy(new Class[] { ICommandManager.class }, (p, m, a) -> tasks.add(a[0]));
		IServerEditorPartInput input = (IServerEditorPartInput) proxy(new Class[] { IServerEditorPartInput.class }, (p, m, a) -> {
			if ("getServer".equals(m.getName()))
				return swc;
			if ("getServerCommandManager".equals(m.getName()))
				return manager;
			// The server is not read-only, so the page may hand commands over; every other input
			// method returns null.
			return "isServerReadOnly".equals(m.getName()) ? Boolean.FALSE : null;
		});
		final RFTEditorGeneralPage page = new RFTEditorGeneralPage("title", "description");
		// The site proxy returns null for every method.
		page.init((IEditorSite) proxy(new Class[] { IEditorSite.class }, (p, m, a) -> null), input);

		final List updatingDuringRun = new ArrayList();
		// Execute records whether the page is marked updating at that moment, and the proxy
		// reports that the command can be undone.
		ICommand command = (ICommand) proxy(new Class[] { ICommand.class }, (p, m, a) -> {
			if ("execute".equals(m.getName())) {
				updatingDuringRun.add(Boolean.valueOf(page.isUpdating()));
				return Boolean.TRUE;
			}
			return "canUndo".equals(m.getName()) ? Boolean.TRUE : null;
		});
		// the event the connection data sends when no editor command manager takes the command
		page.rftListener.handlePropertyChange(new com.ibm.etools.rft.event.internal.RFTCommandManagerEvent(command));
		// Exactly one task must be queued, and the page must not be left marked updating after
		// handing it over.
		assertEquals(1, tasks.size());
		assertFalse(page.isUpdating());
		((ITask) tasks.get(0)).execute(null);
		// Running the task reached the command once, and the page was marked updating during that
		// call.
		assertEquals(1, updatingDuringRun.size());
		assertTrue(((Boolean) updatingDuringRun.get(0)).booleanValue());

		// A failed validation yields one save status whose message ends with ": bad host".
		data.fireValidationEvent(false, "bad host");
		assertEquals(1, page.getSaveStatus().length);
		assertTrue(page.getSaveStatus()[0].getMessage().endsWith(": bad host"));
		data.fireValidationEvent(true, null);
		// A passing validation clears the save status.
		assertEquals(0, page.getSaveStatus().length);
		// Three saves of the attribute are expected over the command event, the task run and the
		// two validation events together.
		assertEquals(3, saved[0]);
	}
}
