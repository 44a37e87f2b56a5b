/*
 * Checks the preference helpers against real files in a temporary folder: writing and rereading a
 * plug-in's changed-preferences file, the ignored-preferences lookups, and PreferencesUtil merging
 * one properties file over another.
 */
package com.ibm.etools.systems.pushtoclient.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.systems.pushtoclient.preferences.util.PreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Recording changed preferences in per-plug-in files and applying deferred ones. */
public class PreferenceFilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Turns key, value pairs into records keyed by preference key, all with class id org.foo; an
	 * odd number of arguments throws when the last key has no value.
	 */
	private static HashMap<String, PreferenceChangedElement> changes(String... keyValues) {
		HashMap<String, PreferenceChangedElement> set = new HashMap<String, PreferenceChangedElement>();
		for (int i = 0; i < keyValues.length; i += 2)
			set.put(keyValues[i], new PreferenceChangedElement("org.foo", keyValues[i], keyValues[i + 1]));
		return set;
	}

	@Test
	public void changesAreMergedIntoThePluginFileAndReadBack() throws Exception {
		String folder = new File(tmp.getRoot(), "changed").getPath();
		EclipsePreferencesWriter.createEclipsePreferenceFile(folder, "org.foo", changes("a", "1", "b", "2"));
		// a later change replaces a, removes b (null value) and keeps the rest
		EclipsePreferencesWriter.createEclipsePreferenceFile(folder, "org.foo", changes("a", "3", "b", null));

		// The test expects the writer to have named the file after the plug-in id plus .prefs
		// inside the given folder.
		HashMap<String, PreferenceChangedElement> read = new EclipsePreferencesReader()
				.loadPreferences(folder + File.separator + "org.foo.prefs");
		// Only a remains: the second write gave a the value 3 and removed b through its null
		// value.
		assertEquals(1, read.size());
		assertEquals("3", read.get("a").getPreferenceValue());
		assertEquals("org.foo", read.get("a").getClassId());
	}

	@Test
	public void ignoredPreferencesMatchExactKeysAndPatterns() {
		IgnoredPreferences ignored = IgnoredPreferences.getInstance();
		// The two-argument form checks a plug-in and a key; the one-argument form checks a whole
		// plug-in.
		assertTrue(ignored.isIgnored("com.ibm.etools.aries.websphere.core.targets", "was.base.v9"));
		assertTrue(ignored.isIgnored("org.eclipse.datatools.connectivity"));
		assertFalse(ignored.isIgnored("org.eclipse.wst.server.core", "other"));
	}

	@Test
	public void deferredFileIsMergedOverTheTarget() throws Exception {
		File source = tmp.newFile("deferred.prefs");
		File target = tmp.newFile("target.prefs");
		store(target, "keep", "1", "x", "old");
		store(source, "x", "new");
		assertTrue(PreferencesUtil.mergeWithPropertiesFile(source, target));
		Properties merged = new Properties();
		merged.load(new java.io.FileInputStream(target));
		assertEquals("1", merged.getProperty("keep"));
		assertEquals("new", merged.getProperty("x"));
		// y was in neither file, so the merge adds nothing beyond the union of both.
		assertNull(merged.getProperty("y"));
	}

	/**
	 * Writes key, value pairs as a properties file, replacing its content.
	 */
	private static void store(File f, String... keyValues) throws Exception {
		Properties p = new Properties();
		for (int i = 0; i < keyValues.length; i += 2)
			p.setProperty(keyValues[i], keyValues[i + 1]);
		FileOutputStream out = new FileOutputStream(f);
		p.store(out, null);
		out.close();
	}
}
