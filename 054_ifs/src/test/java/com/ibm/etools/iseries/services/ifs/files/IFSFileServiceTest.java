package com.ibm.etools.iseries.services.ifs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;
import com.ibm.etools.iseries.services.qsys.rse.SystemRemoteMessageException;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

/**
 * The IFS file service (054_ifs): sequence numbers of a source file, the listing filter, and a
 * file operation on a system that can't be reached.
 */
public class IFSFileServiceTest {

	private static final IToolboxSessionProvider NO_HOST = new IToolboxSessionProvider() {
		public AS400 getAS400() {
			return new AS400("NOSUCHHOST"); //$NON-NLS-1$
		}
		public AS400 getAS400(boolean forcePrompt) {
			return getAS400();
		}
		public void handleNetworkError(Exception e) {
		}
	};

	/** An IFS entry whose kind is known without a connection. */
	private static IFSFile entry(String path, final boolean folder) {
		return new IFSFile(new AS400("NOSUCHHOST"), path) { //$NON-NLS-1$
			public boolean isDirectory() {
				return folder;
			}
			public boolean isFile() {
				return !folder;
			}
		};
	}

	private static int sequence(String text) {
		return FileSequenceNumberChecker.hasSequenceNumbers(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void sourceWithSequenceNumbersIsRecognized() {
		assertEquals(FileSequenceNumberChecker.SEQUENCE_TRUE, sequence(
				"000100     H DFTACTGRP(*NO)\n000200     D COUNT  S  5P 0\n000300     C  EVAL COUNT = 1\n000400     C  RETURN\n")); //$NON-NLS-1$
		// a short file, all numbered
		assertEquals(FileSequenceNumberChecker.SEQUENCE_TRUE, sequence("000010 PGM\n")); //$NON-NLS-1$
		// the harmless mistake: the second line has a letter right after its six digits
		assertEquals(FileSequenceNumberChecker.SEQUENCE_FALSE, sequence("000100 PGM\n000200X ENDPGM\n")); //$NON-NLS-1$
		assertEquals(FileSequenceNumberChecker.SEQUENCE_FALSE, sequence("PGM PARM(&A)\n")); //$NON-NLS-1$
		assertEquals(FileSequenceNumberChecker.SEQUENCE_UNKNOWN, sequence("")); //$NON-NLS-1$
	}

	@Test
	public void listingFilterKeepsFoldersAndMatchingFiles() {
		IFSFileSystemFilter files = new IFSFileSystemFilter("*.rpgle", true, false); //$NON-NLS-1$
		assertTrue(files.accept(entry("/home/me/ORDERS.RPGLE", false))); //$NON-NLS-1$
		assertFalse(files.accept(entry("/home/me/orders.clle", false))); //$NON-NLS-1$
		assertFalse(files.accept(entry("/home/me/src", true))); //$NON-NLS-1$

		IFSFileSystemFilter both = new IFSFileSystemFilter("*.rpgle", true, true); //$NON-NLS-1$
		assertTrue(both.accept(entry("/home/me/src", true))); //$NON-NLS-1$
		assertFalse(both.accept(entry("/home/me/readme.txt", false))); //$NON-NLS-1$
	}

	@Test
	public void createFileOnAnUnreachableSystemGivesARemoteMessage() {
		IFSFileService service = new IFSFileService(NO_HOST);
		assertEquals("IFS File Service", service.getName()); //$NON-NLS-1$
		try {
			service.createFile("/home/me", "new.txt", null); //$NON-NLS-1$ //$NON-NLS-2$
			fail("created a file without a system"); //$NON-NLS-1$
		} catch (SystemMessageException e) {
			assertTrue(e instanceof SystemRemoteMessageException);
			assertTrue(e.getCause() instanceof IOException);
			assertTrue(e.getSystemMessage().getLevelOneText(), e.getSystemMessage().getLevelOneText().contains("NOSUCHHOST")); //$NON-NLS-1$
		}
	}
}
