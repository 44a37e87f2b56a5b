package com.ibm.etools.systems.launch.sourceLookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.Path;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.junit.Test;

/**
 * A remote folder container is named by its connection-qualified path ("profile.connection:/path"),
 * as the source lookup dialog and its saved memento give it; two containers are the same when name
 * and host are.
 */
public class RemoteFolderSourceContainerTest
{
	@Test
	public void namedByQualifiedPath()
	{
		IHost local = RSECorePlugin.getTheSystemRegistry().createHost("Local", "localhost");
		RemoteFolderSourceContainer c = new RemoteFolderSourceContainer(local, new Path("default.Local:/usr/src/app"), true, false);
		assertEquals("default.Local:/usr/src/app", c.getName());
		assertEquals("/usr/src/app", c.getPath());
	}

	@Test
	public void sameNameOnOtherHostDiffers()
	{
		IHost a = RSECorePlugin.getTheSystemRegistry().createHost("A", "localhost");
		IHost b = RSECorePlugin.getTheSystemRegistry().createHost("B", "far.example.org");
		RemoteFolderSourceContainer one = new RemoteFolderSourceContainer(a, new Path("p.c:/src"), true, false);
		assertTrue(one.equals(new RemoteFolderSourceContainer(a, new Path("p.c:/src"), true, false)));
		assertFalse(one.equals(new RemoteFolderSourceContainer(b, new Path("p.c:/src"), true, false)));
	}
}
