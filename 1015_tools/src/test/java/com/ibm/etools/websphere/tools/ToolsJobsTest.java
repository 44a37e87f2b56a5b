/*
 * Exercises two pieces of the server tools. The first is AbstractActionWizard wrapped around a
 * counting Parent wizard: its two Page instances record their names in the static asked list
 * whenever they are told to finish. The second is the ws.ext.dirs list of WsExtDirsServerInstance,
 * with its property change events collected by a listener. Because asked is static and shared,
 * each wizard test clears it first.
 */
package com.ibm.etools.websphere.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.rft.internal.wizard.page.IActionWizardPage;

/**
 * The server tools' action wizard base (each page finishes in turn, then the parent wizard) and the
 * test server instance's ws.ext.dirs list with its change events.
 */
public class ToolsJobsTest {

	/**
	 * Names of the pages whose performFinish ran, in call order; it is shared by every Page and by
	 * both wizard tests.
	 */
	private static final List asked = new ArrayList();

	@BeforeClass
	public static void display() {
		// Creates the thread's default display, if there is none yet, before any wizard or page is
		// built.
		Display.getDefault();
	}

	/**
	 * A page with no controls whose finish answer is fixed when it is built.
	 */
	static class Page extends WizardPage implements IActionWizardPage {
		private final boolean finish;

		Page(String name, boolean finish) {
			super(name);
			this.finish = finish;
		}

		public void createControl(Composite parent) {
		}

		/**
		 * Records the call before answering, so a test can count how many pages were asked even
		 * when one refuses.
		 */
		public boolean performFinish() {
			asked.add(getName());
			return finish;
		}
	}

	/**
	 * Counts its own finishes, so a test can tell whether the parent ran once or not at all.
	 */
	static class Parent extends Wizard {
		int finished;

		public boolean performFinish() {
			finished++;
			return true;
		}
	}

	/**
	 * The first page's answer is chosen by the caller and the second page always finishes;
	 * addPages is called directly because no dialog opens this wizard.
	 */
	private static AbstractActionWizard wizard(Parent parent, final boolean firstFinishes) {
		AbstractActionWizard w = new AbstractActionWizard(parent) {
			public void addPages() {
				addPage(new Page("first", firstFinishes));
				addPage(new Page("second", true));
			}
		};
		w.addPages();
		return w;
	}

	@Test
	public void actionWizardStopsAtARefusingPage() {
		asked.clear();
		Parent parent = new Parent();
		// With the first page refusing, only "first" is asked and the parent's count stays 0.
		assertFalse(wizard(parent, false).performFinish());
		assertEquals(1, asked.size());
		assertEquals(0, parent.finished);
	}

	@Test
	public void actionWizardFinishesPagesThenParentOnce() {
		asked.clear();
		Parent parent = new Parent();
		AbstractActionWizard w = wizard(parent, true);
		assertTrue(w.performFinish());
		assertEquals(2, asked.size());
		assertEquals(1, parent.finished);
		// A second finish asks no page again and does not rerun the parent: asked stays at 2 and
		// finished stays at 1.
		assertTrue(w.performFinish());
		assertEquals(2, asked.size());
		assertEquals(1, parent.finished);
	}

	/** A classpath entry equal only to itself (JDT core's factory needs the running platform). */
	private static IClasspathEntry entry() {
		// The proxy's equals is identity and its hashCode is the identity hash; every other method
		// returns null.
		return (IClasspathEntry) Proxy.newProxyInstance(ToolsJobsTest.class.getClassLoader(), new Class[] {IClasspathEntry.class},
			(proxy, m, args) -> m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : null);
	}

	@Test
	public void wsExtDirsInsertSwapRemoveFireEvents() {
		final List events = new ArrayList();
		WsExtDirsServerInstance inst = new WsExtDirsServerInstance() {
		};
		inst.addPropertyChangeListener(e -> events.add(e));
		IClasspathEntry a = entry();
		IClasspathEntry b = entry();
		inst.addWsExtDirsEntry(a);
		inst.addWsExtDirsEntry(0, b);
		// A null entry adds nothing and fires nothing, so the list stays {b, a}.
		inst.addWsExtDirsEntry(null);
		assertArrayEquals(new IClasspathEntry[] {b, a}, inst.getRawWsExtDirs());
		// Index 5 is out of range for two entries, so this swap changes nothing and fires no
		// event.
		inst.swapWsExtDirsEntries(0, 5);
		inst.swapWsExtDirsEntries(0, 1);
		assertArrayEquals(new IClasspathEntry[] {a, b}, inst.getRawWsExtDirs());
		inst.removeWsExtDirsEntry(a);
		assertArrayEquals(new IClasspathEntry[] {b}, inst.getRawWsExtDirs());
		// The four events are: append a, insert b at 0 (old value 0), swap, and remove a (old
		// value a).
		assertEquals(4, events.size());
		PropertyChangeEvent append = (PropertyChangeEvent) events.get(0);
		assertEquals("ws.ext.dirs-add", append.getPropertyName());
		assertNull(append.getOldValue());
		assertEquals(Integer.valueOf(0), ((PropertyChangeEvent) events.get(1)).getOldValue());
		assertEquals("ws.ext.dirs-swap", ((PropertyChangeEvent) events.get(2)).getPropertyName());
		assertEquals(a, ((PropertyChangeEvent) events.get(3)).getOldValue());
	}
}
