/*
 * Plants a shared MSETPlugin by reflection, then checks how the report unit handles a folder,
 * null, and the chapter it builds when neither source is accepted.
 */
package com.ibm.etools.msg.reporting.reportunit.mset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportChapter;

/** The message set report unit refuses non-file sources and, without a source, reports a failed chapter of the default type. */
public class MSETReportUnitTest {
	/**
	 * Runs once before any test; without it getDefault stays null, because no platform starts the
	 * plug-in here.
	 */
	@BeforeClass
	public static void sharedInstance() throws Exception {
		Field f = MSETPlugin.class.getDeclaredField("plugin");
		f.setAccessible(true);
		f.set(null, new MSETPlugin() {
			public ResourceBundle getResourceBundle() {
				// Read relative to the working directory, so the test must run from the module
				// root; a missing file turns into IllegalStateException on the first lookup.
				try (InputStream in = new FileInputStream("plugin.properties")) {
					return new PropertyResourceBundle(in);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	@Test
	public void refusesFolderAndReportsMissingSource() {
		MSETReportUnit unit = new MSETReportUnit();
		// The proxy implements only IFolder; getName returns "set1" and every other method returns
		// null.
		IResource folder = (IResource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFolder.class },
				(p, m, a) -> "getName".equals(m.getName()) ? "set1" : null);
		assertFalse(unit.setMainSource(folder));
		assertFalse(unit.setMainSource(null));
		ReportChapter chapter = unit.createReportChapter("Overview");
		assertEquals(ReportChapter.GENERATION_FAILED, chapter.getCreationStatus());
		// The failed chapter carries "Detailed" although "Overview" was asked for.
		assertEquals("Detailed", chapter.getReportType());
	}
}
