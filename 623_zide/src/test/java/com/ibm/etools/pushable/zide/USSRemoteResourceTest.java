/*
 * Tests the USS remote resource over a file system held in memory. Root maps full paths to Dir and
 * File objects and is registered under SYS1 through PBResourceUssUtils. A push to a file path must
 * replace that File's bytes, and a push to a directory path must fail with status 108.
 */
package com.ibm.etools.pushable.zide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.ftt.resource.uss.PBResourceUssUtils;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.uss.ussphysical.IHFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;
import com.ibm.ftt.resources.uss.ussphysical.IHFSRoot;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/** The "uss" transfer type on a z/OS UNIX file system held in memory. */
public class USSRemoteResourceTest {

	/**
	 * Always exists, has a stamp of 1 and finds its system by name through PBResourceUssUtils.
	 */
	static class Dir implements IHFSDirectory {
		public IOSImage getSystem() { return PBResourceUssUtils.findSystem("SYS1"); }
		public boolean exists() { return true; }
		public long getModificationStamp() { return 1L; }
	}

	static class File extends Dir implements IHFSFile {
		byte[] data = new byte[0];
		/**
		 * Raised by one on each setContents, so every push changes the modification stamp, e.g.
		 * from 1 to 2.
		 */
		long stamp = 1L;
		public long getModificationStamp() { return stamp; }
		public InputStream getContents() { return new ByteArrayInputStream(data); }
		public void setContents(InputStream in, boolean keep, String charset, IProgressMonitor m) throws CoreException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				for (int b; (b = in.read()) >= 0;)
					out.write(b);
			} catch (IOException e) {
				// A read failure surfaces as a CoreException with severity 4, IStatus.ERROR.
				throw new CoreException(new org.eclipse.core.runtime.Status(4, "test", e.getMessage()));
			}
			data = out.toByteArray();
			stamp++;
		}
	}

	static class Root extends Dir implements IHFSRoot {
		final Map<String, Object> members = new HashMap<String, Object>();
		/**
		 * Lookup is by exact full path; a path that is not in the map gives null.
		 */
		public Object findMember(String path) { return members.get(path); }
	}

	@Test
	public void pushToAFileAndRefuseADirectory() throws Exception {
		Root root = new Root();
		File profile = new File();
		root.members.put("/u/user1/profile.sh", profile);
		root.members.put("/u/user1/bin", new Dir());
		// Registered before the delegate is asked for any resource on SYS1.
		PBResourceUssUtils.register("SYS1", root);

		PushableRemoteResource remote = new USSDelegate().getPushableRemoteResource("SYS1", "/u/user1/profile.sh");
		remote.push(Files.file("profile.sh", "export A=1"), new NullProgressMonitor());
		assertEquals("export A=1", new String(profile.data, "UTF-8"));

		// the harmless mistake: a directory as the push target
		PushableRemoteResource dir = new USSDelegate().getPushableRemoteResource("SYS1", "/u/user1/bin");
		try {
			dir.push(Files.file("bin", "x"), new NullProgressMonitor());
			fail("pushed to a directory");
		} catch (CoreException e) {
			// 108 is the code for a push target that is not a file; the message names the path.
			assertEquals(108, e.getStatus().getCode());
			assertEquals("/u/user1/bin is not a file and cannot be pushed to.", e.getStatus().getMessage());
		}
	}
}
