/*
 * Checks that Move Down on a filter string is enabled only for a string that is not last, and that
 * running it moves the string one place down. The filter is made through a pool manager from
 * SystemFilterStartHere, holding three strings in order.
 */
package com.ibm.etools.systems.filters.ui.actions;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterStartHere;
import com.ibm.etools.systems.filters.SystemFilterString;

/** Move Down of filter strings, through a filter pool manager made by SystemFilterStartHere. */
public class SystemFilterMoveDownFilterStringActionTest {

	@Test
	public void movesAStringDownButNotTheLast() throws Exception {
		// The Ecore and filters packages are initialized before any filter object is made.
		com.ibm.etools.emf.ecore.impl.EcorePackageImpl.init();
		com.ibm.etools.systems.filters.gen.impl.FiltersPackageGenImpl.init();
		org.eclipse.swt.widgets.Display.getDefault(); // the plug-in's images need a display
		// A SystemPlugin is made only when none exists yet, because the action's images come from
		// the plug-in.
		if (SystemPlugin.getDefault() == null)
			new SystemPlugin();
		SystemFilterPoolManager mgr = SystemFilterStartHere.createSystemFilterPoolManager(null, null, "Move", false);
		SystemFilter filter = mgr.createSystemFilter(mgr.createSystemFilterPool("Pool", true), "f",
				new Vector(Arrays.asList("/a/*", "/b/*", "/c/*")));
		// a is the first string and c the last of the three.
		SystemFilterString a = (SystemFilterString) filter.getStrings().get(0);
		SystemFilterString c = (SystemFilterString) filter.getStrings().get(2);

		SystemFilterMoveDownFilterStringAction down = new SystemFilterMoveDownFilterStringAction(null);
		down.setSelection(new StructuredSelection(c));
		// c sits at index 2 of 3, so there is no place below it and the action stays disabled.
		assertFalse("the last string", down.isEnabled());
		down.setSelection(new StructuredSelection(a));
		assertTrue(down.isEnabled());
		down.run();
		assertEquals(1, mgr.getSystemFilterStringPosition(a));
		assertEquals("/b/*", ((SystemFilterString) filter.getStrings().get(0)).getString());
	}
}
