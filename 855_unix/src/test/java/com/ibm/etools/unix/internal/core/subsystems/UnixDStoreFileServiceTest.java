package com.ibm.etools.unix.internal.core.subsystems;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.services.clientserver.ISystemFileTypes;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.IHostFile;
import org.junit.Test;

/**
 * The Unix DStore file service corrects the text/binary flag of a transfer by the file's name
 * (makefiles are text, C/C++ sources go as bytes) and converts text between encodings; the host here
 * is the in-process DataStore serving this machine's files.
 */
public class UnixDStoreFileServiceTest {
	private final DataStore dataStore = new DataStore();
	private final UnixDStoreFileService service = new UnixDStoreFileService(() -> dataStore, new ISystemFileTypes() {
	});

	@Test
	public void correctsTransferModeByName() throws Exception {
		File local = Files.createTempDirectory("local").toFile();
		File remote = Files.createTempDirectory("remote").toFile();
		File makefile = new File(local, "Makefile");
		Files.write(makefile.toPath(), "caf\u00e9:\n".getBytes("UTF-8"));
		File source = new File(local, "main.c");
		Files.write(source.toPath(), "/* \u00e9 */\n".getBytes("UTF-8"));

		// Makefile asked as binary goes as text: converted to the host's ISO-8859-1
		service.upload(makefile, remote.getPath(), "Makefile", true, "UTF-8", "ISO-8859-1", new NullProgressMonitor());
		assertArrayEquals("caf\u00e9:\n".getBytes("ISO-8859-1"), Files.readAllBytes(new File(remote, "Makefile").toPath()));
		// main.c asked as text goes as bytes, unconverted
		service.uploadMultiple(new File[] { source }, new String[] { remote.getPath() }, new String[] { "main.c" },
				new boolean[] { false }, new String[] { "UTF-8" }, new String[] { "ISO-8859-1" }, new NullProgressMonitor());
		assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(remote, "main.c").toPath()));

		// download back: the Makefile as text from ISO-8859-1 to the local default encoding
		File back = new File(local, "back");
		back.mkdir();
		boolean[] flags = { true, false };
		service.downloadMultiple(new String[] { remote.getPath(), remote.getPath() }, new String[] { "Makefile", "main.c" },
				new File[] { new File(back, "Makefile"), new File(back, "main.c") }, flags, new String[] { "ISO-8859-1", "ISO-8859-1" },
				new NullProgressMonitor());
		assertFalse(flags[0]);
		assertTrue(flags[1]);
		String localEncoding = System.getProperty("file.encoding");
		assertEquals("caf\u00e9:\n", new String(Files.readAllBytes(new File(back, "Makefile").toPath()), localEncoding));
		assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(back, "main.c").toPath()));
	}

	@Test
	public void findsFilesAndRefusesMissingOne() throws Exception {
		File remote = Files.createTempDirectory("remote").toFile();
		new File(remote, "a.c").createNewFile();
		IHostFile file = service.getFile(remote.getPath(), "a.c", new NullProgressMonitor());
		assertEquals(new File(remote, "a.c").getAbsolutePath(), file.getAbsolutePath());
		// an empty parent with a relative name is taken under "/"
		assertEquals("/tmp", service.getFile("", "tmp", new NullProgressMonitor()).getAbsolutePath());
		List<IHostFile> files = new ArrayList<IHostFile>();
		service.getFileMultiple(new String[] { remote.getPath(), remote.getPath() + "/" }, new String[] { "a.c", "a.c" }, files,
				new NullProgressMonitor());
		assertEquals(2, files.size());
		assertEquals(file.getAbsolutePath(), files.get(1).getAbsolutePath());
		assertTrue(service.isUnixStyle());

		// the mistake: a file that is not there
		try {
			service.download(remote.getPath(), "missing.c", new File(remote, "copy.c"), true, null, new NullProgressMonitor());
			fail("downloaded a missing file");
		} catch (SystemMessageException expected) {
		}
	}
}
