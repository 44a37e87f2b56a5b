/*
 * Serves the remote type "mem" from memory. Two static maps keyed by member name hold each
 * member's contents and a version counter, and change writes both. change is static synchronized,
 * and the other readers lock the same MemoryTransfer.class monitor. Member objects are handles
 * made of only a host and a name, and they read the maps on every call, so any two handles for one
 * name see the same data. A member's version is 1 after its first change and rises by one with
 * each push or outside change, so identifiers such as "v1" and "v2" reveal remote edits.
 */
package com.ibm.etools.pushable.ui.test.scenario;

import com.ibm.etools.pushable.IPushableAdapterDelegate;
import com.ibm.etools.pushable.PushableRemoteResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The scenario's remote transfer provider (type "mem"): the members of system SYS1 kept in memory,
 * each with a version that every change raises.
 */
public class MemoryTransfer implements IPushableAdapterDelegate {

	/**
	 * A TreeMap keeps names sorted, so the remote tree lists USER1.COBOL(PAYROLL) before
	 * USER1.COBOL(TAXES). Neither map synchronizes itself, so access should hold the class
	 * monitor.
	 */
	static final Map<String, String> MEMBERS = new TreeMap<String, String>();
	static final Map<String, Integer> VERSIONS = new TreeMap<String, Integer>();

	/** A change made on the remote system by someone else. */
	static synchronized void change(String name, String contents) {
		MEMBERS.put(name, contents);
		Integer v = VERSIONS.get(name);
		// Example: seeding PAYROLL gives 1, pushing it gives 2, and a later outside change gives
		// 3.
		VERSIONS.put(name, v == null ? 1 : v + 1);
	}

	public String getTypeId() {
		return "mem";
	}

	public PushableRemoteResource getPushableRemoteResource(String host, Object remoteObject) {
		// A null object gives no resource. Otherwise the name is the object's text, such as the
		// member name string that the remote tree holds.
		return remoteObject == null ? null : new Member(host, remoteObject.toString());
	}

	public PushableRemoteResource getPushableRemoteResource(String host, String path) {
		// Does not check that the member exists. getContents on such a handle then throws, and
		// getUniquieIdentifier returns null.
		return new Member(host, path);
	}

	public String[] getHostList() {
		return new String[] { "SYS1" };
	}

	public boolean connect(String host, IProgressMonitor monitor) {
		// SYS1 is the only host this provider offers, and the only one it accepts.
		return "SYS1".equals(host);
	}

	static class Member extends PushableRemoteResource {
		private final String host, name;

		Member(String host, String name) {
			this.host = host;
			this.name = name;
		}

		public String getTypeId() {
			return "mem";
		}

		public String getName() {
			return name;
		}

		/**
		 * Reads the whole file into memory and then records it as a change, so a push raises the
		 * version like any other change. A read failure becomes an ERROR CoreException under the
		 * "test.scenario" plug-in id.
		 */
		public void push(IFile newFile, IProgressMonitor monitor) throws CoreException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			InputStream in = newFile.getContents();
			try {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;)
					bytes.write(buffer, 0, n);
				in.close();
			} catch (IOException e) {
				throw new CoreException(new Status(IStatus.ERROR, "test.scenario", e.getMessage()));
			}
			change(name, bytes.toString());
		}

		public String getUniquieIdentifier(IProgressMonitor monitor) {
			synchronized (MemoryTransfer.class) {
				Integer v = VERSIONS.get(name);
				// A member that was never changed has no identifier. Otherwise the result is "v"
				// plus the version, for example "v2" after one push.
				return v == null ? null : "v" + v;
			}
		}

		public InputStream getContents(IProgressMonitor monitor) throws CoreException {
			synchronized (MemoryTransfer.class) {
				String s = MEMBERS.get(name);
				if (s == null)
					throw new CoreException(new Status(IStatus.ERROR, "test.scenario", name + " does not exist"));
				return new ByteArrayInputStream(s.getBytes());
			}
		}

		public String getSuggestedChildName(IResource localResource) {
			// For the name USER1.COBOL and a local file payroll.cbl, this gives
			// USER1.COBOL(PAYROLL.CBL).
			return name + "(" + localResource.getName().toUpperCase() + ")";
		}

		public Object getInternalObject(IProgressMonitor monitor) {
			return name;
		}

		public boolean isValid(IResource file) {
			// Only files can be mapped to a member; projects and folders are refused.
			return file instanceof IFile;
		}

		public String getHost() {
			return host;
		}
	}
}
