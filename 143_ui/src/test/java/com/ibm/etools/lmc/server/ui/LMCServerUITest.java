/*
 * Drives the three HTTPS settings views of the mashup server with SWT widgets under one shell, and
 * checks what they write into the server. setUp binds an LMCServer delegate to a real
 * ServerWorkingCopy and wraps that copy in a proxy whose loadAdapter yields the delegate, so the
 * views and the test read the same values. Text fields are found by their order in the widget
 * tree, so the tests depend on the layout each view builds.
 */
package com.ibm.etools.lmc.server.ui;

import static org.junit.Assert.*;

import com.ibm.etools.lmc.server.core.internal.LMCServer;
import com.ibm.etools.lmc.server.ui.command.SetLMCHttpsPortNumCommand;
import com.ibm.etools.lmc.server.ui.internal.config.LMCHttpsSettingsWizardFragment;
import com.ibm.etools.lmc.server.ui.internal.config.LMCServerFirstPageWizard;
import com.ibm.etools.lmc.server.ui.sections.LMCServerEditorHttpsSettingsSection;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerType;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.ServerCreationWizardPageExtension;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The HTTPS settings of a Mashup Center server: new server wizard page, editor section, first page field. */
public class LMCServerUITest {
	private Shell shell;
	private LMCServer lmc;
	private IServerWorkingCopy workingCopy;

	/** Messages the wizard page shows, as a wizard would. */
	static class Handle {
		/**
		 * The last message and type passed to setMessage.
		 */
		String message;
		int type;
	}

	@Before
	public void setUp() throws Exception {
		// Every view is built on this shell, and disposing it in tearDown frees their widgets.
		shell = new Shell(Display.getDefault());
		// the server model of 142, on a working copy of Web Tools' server core
		final ServerWorkingCopy real = new ServerWorkingCopy("lmc", null, null, serverType("com.ibm.etools.lmc.server.serverType"));
		lmc = new LMCServer();
		// initialize is reached by reflection with access checks turned off, binding the delegate
		// to the working copy with no progress monitor.
		Method init = org.eclipse.wst.server.core.model.ServerDelegate.class.getDeclaredMethod("initialize", Server.class, IProgressMonitor.class);
		init.setAccessible(true);
		init.invoke(lmc, real, null);
		// loadAdapter always yields the delegate, and equals holds only for the proxy itself,
		// since forwarding would compare the real copy with the proxy; every other call goes to
		// the real copy.
		workingCopy = (IServerWorkingCopy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IServerWorkingCopy.class },
				(proxy, m, args) -> m.getName().equals("loadAdapter") ? lmc : m.getName().equals("equals") ? proxy == args[0] : m.invoke(real, args));
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	/**
	 * Depth-first search for the index-th Text, where i counts the Texts already passed. With
	 * children [Label, Composite{Text, Text}, Text] and index 2, the composite holds no match, i
	 * becomes 2, and the last Text is returned.
	 */
	private static Text text(Composite c, int index) {
		int i = 0;
		for (Control child : c.getChildren()) {
			if (child instanceof Text && i++ == index)
				return (Text) child;
			if (child instanceof Composite && !(child instanceof Text)) {
				Text t = text((Composite) child, index - i);
				if (t != null)
					return t;
				i += count((Composite) child);
			}
		}
		return null;
	}

	/**
	 * The number of Text controls at any depth under c.
	 */
	private static int count(Composite c) {
		int n = 0;
		for (Control child : c.getChildren())
			n += child instanceof Text ? 1 : child instanceof Composite ? count((Composite) child) : 0;
		return n;
	}

	@Test
	public void wizardPageRejectsAPortThatIsNoNumber() {
		final Handle handle = new Handle();
		// Records each setMessage call and reports the recorded type from getMessageType; other
		// calls give null.
		IWizardHandle wizard = (IWizardHandle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IWizardHandle.class },
				(proxy, m, args) -> {
					if (m.getName().equals("setMessage")) {
						handle.message = (String) args[0];
						handle.type = (Integer) args[1];
					}
					return m.getName().equals("getMessageType") ? handle.type : null;
				});
		LMCHttpsSettingsWizardFragment fragment = new LMCHttpsSettingsWizardFragment();
		TaskModel model = new TaskModel();
		model.putObject(TaskModel.TASK_SERVER, workingCopy);
		fragment.setTaskModel(model);
		Composite page = fragment.createComposite(shell, wizard);
		fragment.enter();
		// The page starts from a server HTTPS port of 9443.
		assertEquals(9443, lmc.getLMCPortNumber());
		// host, port, user ID, password in the order of the page
		text(page, 0).setText("mashups.example.org");
		text(page, 2).setText("admin");
		text(page, 3).setText("secret");
		// The port is typed last, so the other fields are already filled when it is checked.
		text(page, 1).setText("94x3");
		assertEquals("E-InvalidLMCHttpsPort", handle.message);
		assertEquals(IMessageProvider.ERROR, handle.type);
		assertFalse(fragment.isComplete());
		// A numeric port clears the error, and the port, user ID and host go into the delegate and
		// the working copy as typed.
		text(page, 1).setText("9445");
		assertTrue(fragment.isComplete());
		assertEquals(9445, lmc.getLMCPortNumber());
		assertEquals("admin", lmc.getLMCUsername());
		assertEquals("mashups.example.org", workingCopy.getHost());
	}

	@Test
	public void editorSectionChangesThePortUndoablyAndRefusesToSaveWithoutPassword() {
		LMCServerEditorHttpsSettingsSection section = new LMCServerEditorHttpsSettingsSection();
		IServerEditorPartInput input = (IServerEditorPartInput) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IServerEditorPartInput.class },
				(proxy, m, args) -> m.getName().equals("getServer") ? workingCopy : m.getName().equals("isServerReadOnly") ? Boolean.FALSE : null);
		// A known port before the command, so undo has a value to return to.
		lmc.setLMCPortNumber(9443);
		section.init(null, input);
		section.createSection(shell);
		// execute runs the command and keeps it for undo, which restores 9443.
		section.execute(new SetLMCHttpsPortNumCommand(workingCopy, 9446));
		assertEquals(9446, lmc.getLMCPortNumber());
		assertTrue(section.undo());
		assertEquals(9443, lmc.getLMCPortNumber());
		lmc.setLMCUsername("admin");
		// A user ID without a password gives one error status; once the password is set, null
		// means nothing blocks the save.
		IStatus[] status = section.getSaveStatus();
		assertEquals(1, status.length);
		assertEquals(IStatus.ERROR, status[0].getSeverity());
		assertEquals("E-MissingSecurityRequiredData", status[0].getMessage());
		lmc.setLMCPassword("secret");
		assertNull(section.getSaveStatus());
		section.dispose();
	}

	@Test
	public void firstPageShowsThePortOnlyForAMashupServer() {
		LMCServerFirstPageWizard extension = new LMCServerFirstPageWizard();
		extension.createControl(ServerCreationWizardPageExtension.UI_POSITION.BOTTOM, shell);
		// The port field is the first Text under the shell and shows 9445 before any server type
		// is chosen.
		Text port = text(shell, 0);
		assertEquals("9445", port.getText());
		// The field is visible for the mashup server type and hidden for a Tomcat type.
		extension.handlePropertyChanged(new PropertyChangeEvent(this, "serverType", null, serverType("com.ibm.etools.lmc.server.serverType")));
		assertTrue(port.getVisible());
		extension.handlePropertyChanged(new PropertyChangeEvent(this, "serverType", null, serverType("org.eclipse.jst.server.tomcat.60")));
		assertFalse(port.getVisible());
	}

	private ServerType serverType(final String id) {
		// A ServerType whose configuration element answers only the id attribute; every other call
		// gives null.
		return new ServerType((IConfigurationElement) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IConfigurationElement.class },
				(proxy, m, args) -> m.getName().equals("getAttribute") && "id".equals(args[0]) ? id : null));
	}
}
