/*
 * Gives MsgflowPlugin a shared instance through its private static field, then feeds the message
 * flow report unit a folder and null and inspects the chapter built with no accepted source.
 */
package com.ibm.etools.msg.reporting.reportunit.msgflow;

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

/** The message flow report unit refuses non-file sources and, without a source, reports a failed chapter of the default type. */
public class MsgflowReportUnitTest {
	/**
	 * Needed once for all tests, since getDefault is null unless the plug-in was started.
	 */
	@BeforeClass
	public static void sharedInstance() throws Exception {
		Field f = MsgflowPlugin.class.getDeclaredField("plugin");
		f.setAccessible(true);
		f.set(null, new MsgflowPlugin() {
			public ResourceBundle getResourceBundle() {
				// plugin.properties is opened from the current directory; if it is absent or
				// unreadable, the first getResourceBundle call throws IllegalStateException.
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
		MsgflowReportUnit unit = new MsgflowReportUnit();
		// Only getName answers, with "flows"; any other method on this IFolder proxy returns null.
		IResource folder = (IResource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFolder.class },
				(p, m, a) -> "getName".equals(m.getName()) ? "flows" : null);
		assertFalse(unit.setMainSource(folder));
		assertFalse(unit.setMainSource(null));
		ReportChapter chapter = unit.createReportChapter("Overview");
		assertEquals(ReportChapter.GENERATION_FAILED, chapter.getCreationStatus());
		// The requested type "Overview" is not kept; the failed chapter reports "Detailed".
		assertEquals("Detailed", chapter.getReportType());
	}
}
