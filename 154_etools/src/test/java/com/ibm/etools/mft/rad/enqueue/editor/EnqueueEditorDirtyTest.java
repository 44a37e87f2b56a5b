package com.ibm.etools.mft.rad.enqueue.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.junit.Test;

import com.ibm.etools.mft.rad.RADPlugin;

/** The enqueue editor turns dirty on a model change and clean again after a save, telling the workbench each time. */
public class EnqueueEditorDirtyTest {

	@Test
	public void modelChangeMakesDirtyAndSaveMakesClean() {
		new RADPlugin();
		EnqueueEditor editor = new EnqueueEditor();
		final List<Integer> fired = new ArrayList<Integer>();
		editor.addPropertyListener(new IPropertyListener() {
			public void propertyChanged(Object source, int propId) {
				fired.add(Integer.valueOf(propId));
			}
		});
		assertFalse(editor.isDirty());
		editor.enqueueChanged(null);
		assertTrue(editor.isDirty());
		editor.handleDirty();
		assertFalse(editor.isDirty());
		assertEquals(2, fired.size());
		assertEquals(IWorkbenchPartConstants.PROP_DIRTY, fired.get(0).intValue());
		assertEquals(IWorkbenchPartConstants.PROP_DIRTY, fired.get(1).intValue());
	}
}
