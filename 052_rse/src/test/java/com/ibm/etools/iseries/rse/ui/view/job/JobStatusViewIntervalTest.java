package com.ibm.etools.iseries.rse.ui.view.job;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import org.junit.Test;

/**
 * The job status view's refresh slider: an interval rounds up to the next step (anything above
 * the last timed step means "never"), and slider indexes out of range are clamped.
 */
public class JobStatusViewIntervalTest {

	private static int call(JobStatusView view, String name, int arg) throws Exception {
		Method m = JobStatusView.class.getDeclaredMethod(name, int.class);
		m.setAccessible(true);
		return (Integer) m.invoke(view, arg);
	}

	@Test
	public void intervalsRoundUpAndIndexesClamp() throws Exception {
		// the view's actions take their icons from the plug-in, which no platform starts here
		Field plugin = IBMiRSEPlugin.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		plugin.set(null, new IBMiRSEPlugin() {
			public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor(String key) { return null; }
		});
		JobStatusView view;
		try {
			view = new JobStatusView();
		} finally {
			plugin.set(null, null);
		}
		assertEquals(0, call(view, "mapIntervalToIndex", 10));
		assertEquals(4, call(view, "mapIntervalToIndex", 45));
		assertEquals(22, call(view, "mapIntervalToIndex", 6 * 3600));
		assertEquals(10, call(view, "mapIndexToInterval", -1));
		assertEquals(Integer.MAX_VALUE, call(view, "mapIndexToInterval", 99));
		assertEquals(300, call(view, "mapIndexToInterval", call(view, "mapIntervalToIndex", 300)));
	}
}
