/*
 * Tests the slick UI demo content without building any widgets. For a valid data model, the filter
 * accepts both demo descriptors; the first provider reports OK and the second reports ERROR. A
 * provider tells a listener its state once for each update. StatusUtil picks the message of the
 * most severe leaf in a nested status.
 */
package com.ibm.etools.slickui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.junit.Test;

import com.ibm.etools.slickui.internal.SlickControlFilter;
import com.ibm.etools.slickui.internal.demo.DataModel;
import com.ibm.etools.slickui.internal.demo.DemoContentProvider;
import com.ibm.etools.slickui.internal.util.StatusUtil;
import com.ibm.etools.slickui.validation.ValidationEvent;

public class SlickControlsTest {

	/**
	 * This is a minimal viewer whose only real job is to return the model as its input. The filter
	 * is given it as the viewer.
	 */
	static class InputViewer extends Viewer {
		final Object input;
		InputViewer(Object input) { this.input = input; }
		public Control getControl() { return null; }
		public Object getInput() { return input; }
		public ISelection getSelection() { return null; }
		public void refresh() { }
		public void setInput(Object input) { }
		public void setSelection(ISelection selection, boolean reveal) { }
	}

	/** The demo's two entries over a valid model: both shown, the plain one valid, the "bizzaro" one not. */
	@Test
	public void demoEntriesValidateTheModel() {
		DataModel model = new DataModel(true);
		Object[] entries = new DemoContentProvider().getElements(model);
		List<IStatus> states = new ArrayList<IStatus>();
		for (Object e : entries) {
			SlickControlDescriptor d = (SlickControlDescriptor) e;
			assertTrue(new SlickControlFilter().select(new InputViewer(model), null, d));
			// A null parent is enough for these providers' initialization, because no controls are
			// built.
			d.getControlProvider().initialize(null, model);
			states.add(d.getControlProvider().getValidationState());
		}
		assertTrue(states.get(0).isOK());
		assertEquals(IStatus.ERROR, states.get(1).getSeverity());
	}

	/** A provider tells its listeners the new state when asked to update it. */
	@Test
	public void providerNotifiesItsState() {
		// Entries come from getElements(null); the first descriptor's provider is used.
		SlickControlProvider provider = ((SlickControlDescriptor) new DemoContentProvider().getElements(null)[0]).getControlProvider();
		provider.initialize(null, new DataModel(false));
		final List<ValidationEvent> heard = new ArrayList<ValidationEvent>();
		// The method reference records every event the provider fires. After one update, exactly
		// one event is expected.
		provider.addValidationStateChangedListener(heard::add);
		provider.updateValidationState();
		assertEquals(1, heard.size());
		assertFalse(heard.get(0).getStatus().isOK());
	}

	/** The message shown for a nested status is that of its worst leaf. */
	@Test
	public void mostSevereNestedMessage() {
		MultiStatus inner = new MultiStatus("p", 0, "inner", null);
		inner.add(new Status(IStatus.WARNING, "p", "warn"));
		inner.add(new Status(IStatus.ERROR, "p", "broken"));
		MultiStatus outer = new MultiStatus("p", 0, "outer", null);
		outer.add(new Status(IStatus.INFO, "p", "info"));
		outer.add(inner);
		// The outer status holds INFO "info" and the inner status, which holds WARNING "warn" and
		// ERROR "broken". The ERROR leaf is the most severe, so its message wins over "outer" and
		// "inner".
		assertEquals("broken", StatusUtil.getMostSevereMessage(outer));
	}
}
