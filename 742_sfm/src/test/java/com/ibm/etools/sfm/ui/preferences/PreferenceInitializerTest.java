package com.ibm.etools.sfm.ui.preferences;

import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.junit.Test;

/** The initializer turns the three screen recognition options on by default for the service flow plug-in. */
public class PreferenceInitializerTest {
	@Test
	public void screenRecognitionOptionsDefaultToOn() {
		new PreferenceInitializer().initializeDefaultPreferences();
		IEclipsePreferences node = DefaultScope.INSTANCE.getNode("com.ibm.etools.sfm");
		assertTrue(node.getBoolean("screenReco_checksum", false));
		assertTrue(node.getBoolean("screenReco_numFields", false));
		assertTrue(node.getBoolean("screenReco_numInputFields", false));
	}
}
