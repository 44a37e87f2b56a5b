/*
 * Runs LocalContextSourceTrackingService against a real folder in a JUnit temporary directory,
 * behind a proxy IProject that reports that folder as its location. The order of calls matters:
 * initRepository makes the .par/.snapshot repository, snapshot records run1, and only after that
 * do listSnapshots, retrieveByPath and revert have a snapshot to work with.
 */
package com.ibm.etools.multicore.tuning.remote.sourcetracking;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalContextSourceTrackingServiceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A local project's sources are snapshotted into its .par/.snapshot repository and listed back;
	 *  a file is retrieved by path from the snapshot, and an unknown snapshot is not reverted to. */
	@Test
	public void snapshotsAProjectAndRetrievesFromIt() throws IOException {
		final File root = tmp.newFolder("proj");
		write(new File(root, "main.c"), "int main(void) { return 0; }\n");
		// notes.txt does not end in c, the only entry passed in the first set to snapshot below.
		write(new File(root, "notes.txt"), "not tracked\n");

		LocalContextSourceTrackingService service = new LocalContextSourceTrackingService(project(root));
		assertTrue(service.initRepository());
		assertTrue(new File(root, ".par/.snapshot").isDirectory());

		// The snapshot is taken under the id run1, which the test then expects to find among the
		// listed ids.
		assertTrue(service.snapshot(Collections.singleton("c"), Collections.<String>emptySet(), "run1", false));
		Set<String> ids = service.listSnapshots();
		assertTrue(ids.toString(), ids.contains("run1"));

		File out = new File(tmp.getRoot(), "main_run1.c");
		// retrieveByPath gets the snapshot id, the file's path relative to the project and an
		// output path, and returns the File it wrote there.
		assertEquals(out, service.retrieveByPath("run1", "main.c", out.getPath()));
		// A non-empty result shows that main.c's content came back out of the snapshot.
		assertTrue(out.length() > 0);

		// the harmless mistake: a snapshot id that was never taken
		assertFalse(service.revert("no-such-run"));
	}

	/**
	 * The proxy answers getLocation with the folder's path and getName with its name. hashCode and
	 * equals go by identity so the project behaves in hash-based collections, and every other call
	 * returns null.
	 */
	private static IProject project(final File root) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getLocation")) return new Path(root.getAbsolutePath());
						if (m.getName().equals("getName")) return root.getName();
						if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
						if (m.getName().equals("equals")) return proxy == args[0];
						return null;
					}
				});
	}

	/**
	 * Writes the text as UTF-8 bytes and closes the stream in finally, even when the write fails.
	 */
	private static void write(File f, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(f);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
