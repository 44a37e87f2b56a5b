package com.ibm.etools.portal.runtime.ui.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.ws.ast.st.ui.internal.util.SampleRuntimeWizard;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.SWT;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.internal.Runtime;
import org.eclipse.wst.server.core.internal.RuntimeWorkingCopy;
import org.eclipse.wst.server.core.model.RuntimeDelegate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The sample's target runtime page in its wizard, on a WebSphere Portal v8.5 runtime working copy of
 * 528's WPSRuntime: what is entered is validated by the runtime, and the wizard can finish only on a
 * valid runtime or the stub option.
 */
public class SamplePortalRuntimeWizardPageTest {

	private Shell shell;
	private WizardDialog dialog;
	private SampleRuntimeWizard wizard;
	private SamplePortalRuntimeWizardPage page;

	@Before
	public void setUp() {
		shell = new Shell(Display.getDefault());
		final IRuntimeType type = runtimeType("com.ibm.ws.ast.st.runtime.v85.portal", "WebSphere Portal v8.5");
		wizard = new SampleRuntimeWizard() {
			public void addPages() {
				page = new SamplePortalRuntimeWizardPage("target", this, new IRuntimeType[] { type });
				addPage(page);
			}
		};
		dialog = new WizardDialog(shell, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
	}

	@After
	public void tearDown() {
		dialog.close();
		shell.dispose();
	}

	/** The mistake: a WebSphere location without WebSphere in it is an error, and nothing can finish. */
	@Test
	public void aWebSphereLocationWithoutWebSphereIsAnError() throws Exception {
		File empty = Files.createTempDirectory("notwas").toFile();
		type(page.wpsRuntimePath, new File(empty, "PortalServer").getAbsolutePath());
		assertEquals(IMessageProvider.INFORMATION, page.getMessageType());
		assertEquals("%specifyWASLocation", page.getMessage());
		type(page.runtimePath, empty.getAbsolutePath());
		assertEquals(IMessageProvider.ERROR, page.getMessageType());
		assertEquals("%errorLocation_WASStub", page.getMessage());
		assertFalse(page.getValid());
		assertFalse(wizard.canFinish());
		assertNull(page.getTargetRuntimeWorkingCopy());
	}

	/** Nothing entered yet: the runtime asks for its locations, the page stays incomplete. */
	@Test
	public void withoutLocationsTheRuntimeAsksForThem() {
		assertEquals("WebSphere Portal v8.5", page.runtimeCombo.getText());
		assertEquals(IMessageProvider.INFORMATION, page.getMessageType());
		assertEquals("%specifyLocation", page.getMessage());
		assertFalse(wizard.canFinish());
	}

	/** The stub option needs no install: the wizard may finish, with the warning of a sample stub. */
	@Test
	public void theStubOptionFinishesWithAWarning() {
		page.OptionSelectRuntime.setSelection(false);
		page.OptionSelectStub.setSelection(true);
		page.OptionSelectStub.notifyListeners(SWT.Selection, new Event());
		assertEquals(IMessageProvider.WARNING, page.getMessageType());
		assertEquals("%sampleTargetWarningSample", page.getMessage());
		assertTrue(wizard.canFinish());
		assertFalse(page.runtimePath.isEnabled());
		assertTrue(page.stubInstallInstructions.isEnabled());
	}

	private static void type(org.eclipse.swt.widgets.Text text, String value) {
		text.setText(value);
	}

	/** A runtime type whose working copies are Web Tools' own, with 528's WPSRuntime as delegate. */
	private static IRuntimeType runtimeType(final String id, final String name) {
		final IRuntimeType[] self = new IRuntimeType[1];
		self[0] = (IRuntimeType) Proxy.newProxyInstance(IRuntimeType.class.getClassLoader(), new Class<?>[] { IRuntimeType.class },
				(proxy, m, args) -> {
					switch (m.getName()) {
					case "getId": return id;
					case "getName": return name;
					case "createRuntime": return workingCopy(self[0], name);
					case "hashCode": return System.identityHashCode(proxy);
					case "equals": return proxy == args[0];
					default: return null;
					}
				});
		return self[0];
	}

	private static RuntimeWorkingCopy workingCopy(IRuntimeType type, String name) throws Exception {
		RuntimeWorkingCopy wc = new RuntimeWorkingCopy(null, "wps85", type);
		wc.setName(name);
		WPSRuntime delegate = new WPSRuntime();
		Method init = RuntimeDelegate.class.getDeclaredMethod("initialize", Runtime.class, IProgressMonitor.class);
		init.setAccessible(true);
		init.invoke(delegate, wc, null);
		Field field = Runtime.class.getDeclaredField("delegate");
		field.setAccessible(true);
		field.set(wc, delegate);
		return wc;
	}
}
