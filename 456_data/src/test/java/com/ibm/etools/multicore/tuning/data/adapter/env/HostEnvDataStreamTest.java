/*
 * Checks that HostEnvDataStream turns a .env file of KEY=value lines into a HostEnvProvider,
 * reading the host alias, a comma-separated role list and the other variables. It also checks that
 * a second file with neither alias nor role still counts as an element, though it gives null.
 */
package com.ibm.etools.multicore.tuning.data.adapter.env;

import static org.junit.Assert.*;

import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.stream.api.IInputStreamReadable;
import com.ibm.etools.multicore.tuning.data.util.InputStreamReadableFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.EnumSet;

import org.junit.Test;

/** A collected host environment file (".env") read through the host environment stream. */
public class HostEnvDataStreamTest {

	private static IInputStreamReadable envFile(String text) throws Exception {
		// Each call writes a new temporary file that is deleted when the JVM exits. The text goes
		// in as UTF-8 bytes, matching the encoding the reader is given.
		File f = File.createTempFile("host", ".env");
		f.deleteOnExit();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return new InputStreamReadableFile(f, "UTF-8");
	}

	@Test
	public void hostWithAliasAndRolesGivesItsEnvironment() throws Exception {
		HostEnvDataStream stream = new HostEnvDataStream(Arrays.asList(
				envFile("IBM_RDPPA_HOST_ALIAS=ppc1\nIBM_RDPPA_HOST_ROLE=build,runtime\nPATH=/usr/bin\n"),
				envFile("PATH=/bin\n")));
		assertTrue(stream.hasNext());
		HostEnvProvider host = (HostEnvProvider) stream.getNext();
		assertEquals("ppc1", host.getHostAlias());
		// "build,runtime" gives both roles as one set, so their order does not matter.
		assertEquals(EnumSet.of(IHostModel.HostEnvType.HOST_ENV_BUILD, IHostModel.HostEnvType.HOST_ENV_RUNTIME),
				host.getHostEnvTypes());
		assertEquals("/usr/bin", host.getEnv().get("PATH"));
		// a file without alias and role is read but gives no host
		assertTrue(stream.hasNext());
		assertNull(stream.getNext());
		assertFalse(stream.hasNext());
	}
}
