/*
 * Checks that a comparison editor, given proxy site and input, takes its part name from the
 * input's getName answer during init and reports itself not dirty.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.junit.Test;

public class HotspotsComparisonEditorTest {

	@Test
	public void initTakesTheInputNameAndTheEditorIsNeverDirty() throws Exception {
		// The handler answers null to every call, so init runs against a site that supplies
		// nothing.
		IEditorSite site = (IEditorSite) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IEditorSite.class }, (p, m, a) -> null);
		IEditorInput input = (IEditorInput) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IEditorInput.class }, (p, m, a) -> m.getName().equals("getName") ? "run 1 vs run 2" : null);
		HotspotsComparisonEditor editor = new HotspotsComparisonEditor();
		editor.init(site, input);
		assertEquals("run 1 vs run 2", editor.getPartName());
		assertFalse(editor.isDirty());
	}
}
