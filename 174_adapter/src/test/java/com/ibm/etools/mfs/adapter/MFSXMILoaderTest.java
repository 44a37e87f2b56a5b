/*
 * Tests MFSXMILoader and MFSRecord with files in a temporary folder. A message saved with a plain
 * XMI resource must load back through the loader as a CompatibilityXMIResource. A missing file
 * must fail with the IXFA003E message. A record takes its name and description from the message it
 * wraps, and cannot be cloned.
 */
package com.ibm.etools.mfs.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageType;
import com.ibm.etools.emf.mfs.MFSPackage;
import com.ibm.etools.xmi.helpers.CompatibilityXMIResource;

/** Loading MFS message models from XMI, and the record built over a message. */
public class MFSXMILoaderTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private static MFSMessage message(String label) {
		// init gives the MFS package, whose factory builds the message model objects used by every
		// test here.
		MFSFactory f = ((MFSPackage) com.ibm.etools.emf.mfs.impl.MFSPackageImpl.init()).getMFSFactory();
		MFSMessage m = f.createMFSMessage();
		m.setLabel(label);
		m.setType(MFSMessageType.INPUT_LITERAL);
		return m;
	}

	@Test
	public void loadsASavedMessage() throws Exception {
		File file = new File(dir.getRoot(), "PAYIN.xmi");
		Resource out = new XMIResourceImpl(URI.createFileURI(file.getAbsolutePath()));
		out.getContents().add(message("PAYIN"));
		out.save(Collections.EMPTY_MAP);

		// The loader gets the path without an extension; the expected error text in
		// missingFileIsReported shows that it adds .xmi.
		Resource res = MFSXMILoader.getInstance().load(new File(dir.getRoot(), "PAYIN").getAbsolutePath());
		assertTrue(res instanceof CompatibilityXMIResource);
		// Format 1 is CompatibilityXMIResource.FORMAT_EMF1, so the loader marks the resource as
		// the older XMI 1.x form even though a plain XMIResourceImpl saved the file.
		assertEquals(1, ((CompatibilityXMIResource) res).getFormat());
		MFSMessage loaded = (MFSMessage) res.getContents().get(0);
		assertEquals("PAYIN", loaded.getLabel());
		assertEquals(MFSMessageType.INPUT_LITERAL, loaded.getType());
		assertTrue(EPackage.Registry.INSTANCE.getEPackage(MFSPackage.MFS_XMI) instanceof MFSPackage);
	}

	@Test
	public void missingFileIsReported() {
		String name = new File(dir.getRoot(), "NOSUCH").getAbsolutePath();
		try {
			MFSXMILoader.getInstance().load(name);
			fail("a missing XMI file must not load");
		} catch (Exception e) {
			// This is the XMI_FILE_LOAD_FAILURE text of MFSResourceBundle, with the full .xmi path
			// as its insert.
			assertEquals("IXFA003E: The XMI file [" + name + ".xmi] could not be loaded.", e.getMessage());
		}
	}

	@Test
	public void recordIsNamedAfterItsMessage() {
		MFSRecord record = new MFSRecord(message("PAYOUT"));
		assertEquals("PAYOUT", record.getRecordName());
		// The description is upper-cased first, so the check holds whatever case is used for the
		// INPUT type.
		assertEquals("INPUT", record.getRecordShortDescription().toUpperCase());
		try {
			// clone must throw CloneNotSupportedException; reaching the catch below is the test
			// passing.
			record.clone();
			fail("records are not cloned");
		} catch (CloneNotSupportedException expected) {
		}
	}
}
