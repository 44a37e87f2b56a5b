package com.ibm.etools.iseries.contexts.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.unix.internal.ui.UnixUIResources;
import com.ibm.etools.unix.internal.ui.wizards.UnixNewContextWizard;
import com.ibm.etools.unix.internal.ui.wizards.UnixNewContextWizardEnvironmentPage;

/**
 * The IFS new-context action opens the Unix new-context wizard, with its environment page, on the
 * selected remote folder.
 */
public class IFSNewContextDelegateTest {

	@Test
	public void runOpensTheUnixWizardOnTheSelectedFolder() {
		final IHost host = new IHost() {
			public String getAliasName() { return "SYS1"; }
			public ISubSystem[] getSubSystems() { return new ISubSystem[0]; }
		};
		IRemoteFile folder = (IRemoteFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IRemoteFile.class },
				(p, m, a) -> m.getName().equals("getHost") ? host : m.getName().equals("getAbsolutePath") ? "/home/dev" : null);
		final Display display = Display.getDefault();
		final List<Object> seen = new ArrayList<Object>();
		display.asyncExec(new Runnable() {
			public void run() {
				for (Shell s : display.getShells()) {
					if (s.getData() instanceof WizardDialog) {
						WizardDialog dialog = (WizardDialog) s.getData();
						try {
							IWizard wizard = dialog.getCurrentPage().getWizard();
							seen.add(wizard);
							seen.add(Integer.valueOf(wizard.getPageCount()));
							seen.add(wizard.getPages()[wizard.getPageCount() - 1]);
							seen.add(dialog.getCurrentPage().getName());
							seen.add(Boolean.valueOf(dialog.getCurrentPage().getControl().isVisible()));
						} finally {
							dialog.close();
						}
						return;
					}
				}
				display.asyncExec(this);
			}
		});

		IFSNewContextDelegate delegate = new IFSNewContextDelegate();
		delegate.selectionChanged(null, new StructuredSelection(folder));
		delegate.run(null);

		assertEquals(5, seen.size());
		assertTrue(seen.get(0) instanceof UnixNewContextWizard);
		assertEquals(Integer.valueOf(2), seen.get(1));
		assertTrue(seen.get(2) instanceof UnixNewContextWizardEnvironmentPage);
		assertEquals(UnixUIResources.New_Remote_Context, seen.get(3));
		assertEquals(Boolean.TRUE, seen.get(4)); // the main page shows, the environment page hidden behind it
	}
}
