package com.ibm.etools.mft.map.msgmap.convert;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.junit.Test;

/** A msgmap that cannot be moved aside is reported by getExceptions after the run; no failure gives null. */
public class MapCreationOperationTest {
	@Test
	public void failedBackupIsReported() throws Exception {
		IFile msgmap = file("/p/a.msgmap", "cannot move");
		Map<IFile, IFile> backups = new HashMap<IFile, IFile>();
		backups.put(msgmap, file("/p/a.msgmap_old", null));
		MapCreationOperation op = new MapCreationOperation(Collections.<IFile, String>emptyMap(), backups);
		op.run(new NullProgressMonitor());
		assertTrue(op.getExceptions().contains("cannot move"));
		MapCreationOperation none = new MapCreationOperation(Collections.<IFile, String>emptyMap(), Collections.<IFile, IFile>emptyMap());
		none.run(new NullProgressMonitor());
		assertNull(none.getExceptions());
	}

	private static IFile file(final String path, final String moveError) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (p, m, a) -> {
			if (m.getName().equals("hashCode"))
				return System.identityHashCode(p);
			if (m.getName().equals("equals"))
				return p == a[0];
			if (m.getName().equals("getFullPath"))
				return new Path(path);
			if (m.getName().equals("move") && moveError != null)
				throw new CoreException(new Status(Status.ERROR, "test", moveError));
			return null;
		});
	}
}
