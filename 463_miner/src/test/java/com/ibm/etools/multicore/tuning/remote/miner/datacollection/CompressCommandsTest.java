/*
 * Exercises two zip paths of the miner. The first is the data-collection CompressCommand, whose
 * integer return code is checked for success, a missing source and malformed requests. The second
 * is the import/export pair CompressDirectoryCommand and DecompressCommand, checked by a round
 * trip. Each command is invoked directly with a request object, a NullLogger and a
 * NullProgressMonitor, and every file lives under a per-test TemporaryFolder.
 */
package com.ibm.etools.multicore.tuning.remote.miner.datacollection;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress.CompressCommand;
import com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress.CompressRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compress.CompressDirectoryCommand;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compress.CompressDirectoryRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compress.CompressDirectoryResponse;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress.DecompressCommand;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress.DecompressRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress.DecompressResponse;
import com.ibm.etools.unix.core.execute.miner.NullLogger;

/** The data-collection zipper and the import/export directory compress/decompress commands. */
public class CompressCommandsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes text as UTF-8 to a path relative to the temporary root, creating the parent folders
	 * first so names like "d1/a.dat" work.
	 */
	private File file(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/** Return codes: 0 written, -1 a source not found, -3 a bad request. */
	@Test
	public void compressReturnCodes() throws Exception {
		File a = file("d1/a.dat", "a");
		File b = file("d2/b.dat", "b");
		String zip = new File(tmp.getRoot(), "data.zip").getPath();
		CompressCommand cmd = new CompressCommand();
		// The two sources sit in different folders, d1 and d2; the same zip path is reused by the
		// next call.
		assertEquals(0, cmd.invoke(new CompressRequest(zip, Arrays.asList(a.getPath(), b.getPath())), new NullLogger(), new NullProgressMonitor()).getVal());
		// One missing source is enough for -1, even though the zip path itself is valid.
		assertEquals(-1, cmd.invoke(new CompressRequest(zip, Collections.singletonList(new File(tmp.getRoot(), "none.dat").getPath())), new NullLogger(), new NullProgressMonitor()).getVal());
		// An empty zip path with no sources, and a null request on the next line, both give -3
		// rather than an exception.
		assertEquals(-3, cmd.invoke(new CompressRequest("", Collections.<String> emptyList()), new NullLogger(), new NullProgressMonitor()).getVal());
		assertEquals(-3, cmd.invoke(null, new NullLogger(), new NullProgressMonitor()).getVal());
	}

	/** Export zips a project directory under its own name; import unpacks it elsewhere. */
	@Test
	public void directoryRoundTrip() throws Exception {
		file("proj/src/main.c", "int x;");
		String zip = new File(tmp.getRoot(), "export.zip").getPath();
		// The request lists the project folder itself, so entries are expected under "proj/"
		// inside the zip.
		CompressDirectoryResponse c = new CompressDirectoryCommand().invoke(
				new CompressDirectoryRequest(zip, Collections.singletonList(new File(tmp.getRoot(), "proj").getPath())), new NullLogger(), new NullProgressMonitor());
		assertEquals(CompressDirectoryResponse.OK, c.getVal());
		File out = tmp.newFolder("import");
		DecompressResponse d = new DecompressCommand().invoke(
				new DecompressRequest(zip, out.getPath(), Collections.singletonList("proj/")), new NullLogger(), new NullProgressMonitor());
		assertEquals(DecompressResponse.OK, d.getVal());
		assertEquals("int x;", new String(Files.readAllBytes(new File(out, "proj/src/main.c").toPath()), StandardCharsets.UTF_8));
	}
}
