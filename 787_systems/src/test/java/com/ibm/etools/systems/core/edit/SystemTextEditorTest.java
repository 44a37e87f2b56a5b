package com.ibm.etools.systems.core.edit;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.systems.core.SystemPlugin;

/** The remote systems text editor takes its profile from the core plug-in's profile registry. */
public class SystemTextEditorTest {

	/** With no file (and no profile registered for it), the editor falls back to the default profile. */
	@Test
	public void withoutAFileTheDefaultProfileIsUsed() throws Exception {
		if (SystemPlugin.getDefault() == null)
			new SystemPlugin();
		// made without its constructor: the text editor's own set-up needs the running workbench
		Object unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		((java.lang.reflect.Field) unsafe).setAccessible(true);
		unsafe = ((java.lang.reflect.Field) unsafe).get(null);
		SystemTextEditor editor = (SystemTextEditor) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, SystemTextEditor.class);
		assertNull(editor.getEditorProfile());
		editor.loadProfile();
		assertTrue(editor.getEditorProfile() instanceof SystemTextEditorProfileDefault);
	}
}
