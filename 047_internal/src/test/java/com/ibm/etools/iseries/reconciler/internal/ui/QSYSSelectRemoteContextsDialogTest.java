package com.ibm.etools.iseries.reconciler.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.ui.widgets.SystemHostCombo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.iseries.contexts.model.QSYSRemoteContext;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.AbstractRemoteContextSubSystem;

/**
 * The IBM i select remote contexts dialog: it offers only IBM i connections, and a context made by
 * its new-context action is kept and its connection shown in the dialog.
 */
public class QSYSSelectRemoteContextsDialogTest {

	/** The dialog, with a look at its connection combo. */
	private static class Dialog extends QSYSSelectRemoteContextsDialog {
		Dialog(Shell shell, IHost defaultConnection) {
			super(shell, "Select Remote Contexts", defaultConnection, new IRemoteContext[0]);
		}

		SystemHostCombo hostCombo() {
			return _form.getHostCombo();
		}
	}

	private static IHost ibmi1, ibmi2, linux;

	private Shell shell;
	private Dialog dialog;

	@Before
	public void open() throws Exception {
		if (ibmi1 == null) {
			ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
			IRSESystemType iseries = RSECorePlugin.getTheCoreRegistry().getSystemTypeById(IRSESystemType.SYSTEMTYPE_ISERIES_ID);
			IRSESystemType lx = RSECorePlugin.getTheCoreRegistry().getSystemTypeById(IRSESystemType.SYSTEMTYPE_LINUX_ID);
			ibmi1 = registry.createHost(iseries, "ibmi1", "ibmi1.example.com", "");
			ibmi2 = registry.createHost(iseries, "ibmi2", "ibmi2.example.com", "");
			linux = registry.createHost(lx, "linux1", "linux1.example.com", "");
		}
		shell = new Shell(Display.getDefault());
		dialog = new Dialog(shell, ibmi1);
		dialog.create();
	}

	@After
	public void close() {
		dialog.close();
		shell.dispose();
	}

	@Test
	public void offersOnlyIBMiConnections() {
		List<String> offered = Arrays.asList(dialog.hostCombo().getItems());
		assertTrue(offered.contains("ibmi1"));
		assertTrue(offered.contains("ibmi2"));
		assertFalse(offered.contains(linux.getAliasName()));
		assertSame(ibmi1, dialog.hostCombo().getHost());
	}

	@Test
	public void newContextIsKeptAndItsConnectionShown() {
		AbstractRemoteContextSubSystem contexts = new AbstractRemoteContextSubSystem(ibmi2, null) {
			public IRemoteContext createRemoteContext(String path) {
				return createRemoteContext(path, path);
			}

			public IRemoteContext createRemoteContext(String name, String path) {
				return new QSYSRemoteContext(this, "ibmi2", name, path);
			}
		};
		QSYSSelectRemoteContextsDialog.TempQSYSNewContextWizardAction action =
				dialog.new TempQSYSNewContextWizardAction("New Remote Context", null, shell);
		action.setSelection(new StructuredSelection(contexts));
		IRemoteContext created = contexts.createRemoteContext("MYLIB");

		assertTrue(action.newContext(created));
		assertEquals(1, contexts.getChildren().length);
		assertSame(created, contexts.getChildren()[0]);
		assertSame(ibmi2, dialog.hostCombo().getHost());
	}
}
