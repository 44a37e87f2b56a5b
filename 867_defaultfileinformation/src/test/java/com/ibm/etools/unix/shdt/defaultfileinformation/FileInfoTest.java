package com.ibm.etools.unix.shdt.defaultfileinformation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileInfoTest {

	@Test
	public void osInfoComesFromTheRemoteSystemOrElseTheLocalOne() {
		// As the remote-file subclasses do once they know the file's system.
		FileInfo remote = new FileInfo(null) {
			{
				setOSName("AIX");
				setOSVersion("7.2");
			}
		};
		assertEquals("AIX", remote.getOSName());
		assertEquals("7.2", remote.getOSVersion());

		FileInfo local = new FileInfo(null);
		assertEquals(System.getProperty("os.name"), local.getOSName());
		assertEquals(System.getProperty("os.version"), local.getOSVersion());
	}
}
