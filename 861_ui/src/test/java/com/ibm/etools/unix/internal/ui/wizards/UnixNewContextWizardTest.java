package com.ibm.etools.unix.internal.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.AbstractRemoteContextSubSystem;
import com.ibm.etools.unix.core.model.UnixRemoteContext;

/**
 * The new-context wizard opened on a remote folder creates the folder's context in the folder's
 * host's context subsystem and stores the variables of its environment page in the context's
 * "Environment" property set.
 */
public class UnixNewContextWizardTest {

	/** A host's context subsystem keeping Unix contexts. */
	static class Contexts extends AbstractRemoteContextSubSystem {
		Contexts(IHost host) { super(host, null); }
		public IRemoteContext createRemoteContext(String name, String path) { return new UnixRemoteContext(this, getHostAliasName(), name, path); }
		public IRemoteContext createRemoteContext(String path) { return createRemoteContext(getSuggestedName(path), path); }
	}

	private static List<Control> all(Composite parent, Class<?> type, List<Control> into) {
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c))
				into.add(c);
			if (c instanceof Composite)
				all((Composite) c, type, into);
		}
		return into;
	}

	private static Button button(Composite parent, String text) {
		for (Control c : all(parent, Button.class, new ArrayList<Control>()))
			if (text.equals(((Button) c).getText()))
				return (Button) c;
		throw new AssertionError("no button " + text);
	}

	/** Presses the form's Add... button and answers its prompt with the names in turn (the last one taken). */
	private static List<String> addVariable(final Display display, Composite page, final String value, final String... names) {
		final List<String> errors = new ArrayList<String>();
		display.asyncExec(new Runnable() {
			int tries;
			public void run() {
				for (Shell s : display.getShells()) {
					if (s.getData() instanceof org.eclipse.jface.dialogs.TitleAreaDialog) {
						org.eclipse.jface.dialogs.TitleAreaDialog d = (org.eclipse.jface.dialogs.TitleAreaDialog) s.getData();
						List<Control> texts = all(s, Text.class, new ArrayList<Control>());
						Text name = null, val = null;
						for (Control t : texts)
							if ((t.getStyle() & SWT.READ_ONLY) == 0 && (t.getStyle() & SWT.SINGLE) != 0 && t.getLayoutData() != null) {
								if (name == null) name = (Text) t; else if (val == null) val = (Text) t;
							}
						name.setText(names[tries]);
						val.setText(value);
						button(s, "OK").notifyListeners(SWT.Selection, new Event());
						if (!s.isDisposed()) {
							errors.add(d.getErrorMessage());
							if (++tries < names.length) {
								display.asyncExec(this);
								return;
							}
							d.close();
						}
						return;
					}
				}
				display.asyncExec(this);
			}
		});
		button(page, "Add...").notifyListeners(SWT.Selection, new Event());
		return errors;
	}

	@Test
	public void finishStoresTheContextAndItsEnvironment() {
		final ISubSystem[] subs = new ISubSystem[1];
		final IHost host = new IHost() {
			public String getAliasName() { return "build"; }
			public ISubSystem[] getSubSystems() { return subs; }
		};
		Contexts contexts = new Contexts(host);
		subs[0] = contexts;
		IRemoteFile folder = (IRemoteFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IRemoteFile.class },
				(p, m, a) -> m.getName().equals("getHost") ? host : m.getName().equals("getAbsolutePath") ? "/home/dev/proj" : null);
		final List<IRemoteContext> created = new ArrayList<IRemoteContext>();

		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			UnixNewContextWizard wizard = new UnixNewContextWizard(c -> {
				created.add(c);
				contexts.addRemoteContext(c);
				return true;
			}, true, null, false);
			wizard.setInputObject(folder);
			wizard.addPages();
			assertEquals(2, wizard.getPageCount());
			for (IWizardPage page : wizard.getPages())
				page.createControl(shell);
			Composite envPage = (Composite) wizard.getPages()[1].getControl();

			// the prompt refuses a name with "=" (the command subsystem's invalid character), then takes FOO
			List<String> errors = addVariable(display, envPage, "bar", "A=B", "FOO");
			assertEquals(1, errors.size());
			assertNotNull(errors.get(0));

			assertTrue(wizard.canFinish());
			assertTrue(wizard.performFinish());

			assertEquals(1, created.size());
			IRemoteContext context = created.get(0);
			assertEquals("/home/dev/proj", context.getPath());
			assertEquals("(build) proj", context.getName());
			IPropertySet env = context.getPropertySet().getPropertySet("Environment");
			assertNotNull(env);
			assertEquals("bar", env.getPropertyValue("FOO"));
			assertEquals(1, env.getPropertyKeys().length);
			assertFalse(contexts.getChildren().length == 0);
		} finally {
			shell.dispose();
		}
	}
}
