/*
 * Tests the MVS remote resource against a catalog that is rebuilt before each test. SYS1 is
 * registered for user1, and USER1.COBOL is allocated with one member, PAYROLL, holding "OLD". One
 * test pushes a file over that member and reads the new text back. The other pushes to a member
 * that was never created and checks the refusal's status code and message.
 */
package com.ibm.etools.pushable.zide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.zide.internal.PushableZideNLS;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.DataSetCharacteristics;
import com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.junit.Before;
import org.junit.Test;

/** The "mvs" transfer type: push to, pull from and time-stamp a data set member of SYS1. */
public class MVSRemoteResourceTest {

	@Before
	public void catalog() throws Exception {
		// Clearing first keeps systems registered by an earlier test out of this one.
		ZOSResourceIdentifierUtility.REGISTRY.clear();
		ZOSResourceIdentifierUtility.REGISTRY.registerSystem("SYS1", "user1");
		ZOSPartitionedDataSet pds = (ZOSPartitionedDataSet) ZOSCatalog.of(new ZOSSystemImage("SYS1")).handle("USER1.COBOL", true);
		pds.allocate(new DataSetCharacteristics());
		pds.createMember("PAYROLL", new ByteArrayInputStream("OLD".getBytes()), null, null);
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Copies one byte at a time until read returns -1, then decodes the bytes as UTF-8.
		for (int b; (b = in.read()) >= 0;)
			out.write(b);
		return out.toString("UTF-8");
	}

	@Test
	public void pushPullAndStampAMember() throws Exception {
		PushableRemoteResource remote = new MVSDelegate().getPushableRemoteResource("SYS1", "USER1.COBOL(PAYROLL)");
		// A second delegate returns the very same object for the same system and name, so
		// resources are shared rather than built on each call.
		assertSame(remote, new MVSDelegate().getPushableRemoteResource("SYS1", "USER1.COBOL(PAYROLL)"));
		assertEquals("mvs", remote.getTypeId());
		assertEquals("OLD", read(remote.getContents(new NullProgressMonitor())));

		remote.push(Files.file("payroll.cbl", "       IDENTIFICATION DIVISION."), new NullProgressMonitor());
		assertEquals("       IDENTIFICATION DIVISION.", read(remote.getContents(new NullProgressMonitor())));
		assertNotNull(Long.valueOf(remote.getUniquieIdentifier(new NullProgressMonitor())));
		// An existing member is valid even when the local file is empty.
		assertTrue(remote.isValid(Files.file("payroll.cbl", "")));
	}

	@Test
	public void aMemberThatIsNotThereIsRefused() {
		// Built directly, not through the delegate; TAXES does not exist in the catalog.
		PushableRemoteResource remote = new MVSRemoteResource("SYS1", "USER1.COBOL(TAXES)");
		try {
			remote.push(Files.file("taxes.cbl", "X"), new NullProgressMonitor());
			fail("pushed to a member that does not exist");
		} catch (CoreException e) {
			// 107 is the missing data set or member code; the message is checked both as the bound
			// NLS text and as its English wording.
			assertEquals(107, e.getStatus().getCode());
			assertEquals(NLS.bind(PushableZideNLS.MVS_ERROR_DNE, "USER1.COBOL(TAXES)", "SYS1"), e.getStatus().getMessage());
			assertEquals("The data set or member USER1.COBOL(TAXES) does not exist on SYS1.", e.getStatus().getMessage());
		}
		assertFalse(remote.isValid(Files.file("taxes.cbl", "")));
	}
}
