/*
 * Tests CollectionJob's collection loop with dynamic proxies in place of real commands and a real
 * listener. Each fake command adds its name to ran when runCommand is called and returns a
 * ToolStatus built from its ok flag. The fake listener records the message key of each collection
 * message it gets. The tests check that commands run in list order, that the first failure stops
 * the loop, and which single message is reported.
 */
package com.ibm.etools.multicore.tuning.tools;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.junit.Test;

public class CollectionJobTest {
	private final List<String> ran = new ArrayList<String>();
	private final List<String> messages = new ArrayList<String>();

	/**
	 * Calls to any other IToolCommand method return null and are not recorded.
	 */
	private IToolCommand command(final String name, final boolean ok) {
		return (IToolCommand) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IToolCommand.class },
				(p, m, a) -> {
					if (m.getName().equals("runCommand")) {
						ran.add(name);
						return new ToolStatus(ok, name);
					}
					return null;
				});
	}

	private IToolCommandMessageListener listener() {
		return (IToolCommandMessageListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IToolCommandMessageListener.class }, (p, m, a) -> {
					if (m.getName().equals("addCollectionMessage")) {
						messages.add(((CollectionMessage) a[0]).getMessageKey());
					}
					return null;
				});
	}

	@Test
	public void runsEveryCommandAndReportsCompletion() {
		// The host list is empty.
		CollectionJob job = new CollectionJob("collect", Arrays.asList(command("a", true), command("b", true)),
				new ArrayList<IHost>(), listener());
		assertEquals(IStatus.OK, job.collect(new NullProgressMonitor()).getSeverity());
		assertEquals(Arrays.asList("a", "b"), ran);
		assertEquals(Arrays.asList("NL_Info_Data_collection_complete"), messages);
	}

	@Test
	public void stopsAtTheFirstFailingCommand() {
		CollectionJob job = new CollectionJob("collect",
				Arrays.asList(command("a", false), command("b", true)), new ArrayList<IHost>(), listener());
		// Command a fails, so b never runs and ran holds only a.
		assertEquals(IStatus.ERROR, job.collect(new NullProgressMonitor()).getSeverity());
		assertEquals(Arrays.asList("a"), ran);
		assertEquals(Arrays.asList("NL_Error_Unable_to_collect_data"), messages);
	}
}
