package com.ibm.etools.mft.bar.test;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.override.ApplyOverrideOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The override job of the BAR tools (ApplyOverrideOperation, run by mqsiapplybaroverride): an
 * override value named in the properties is replaced in the archive's deployment descriptor; a
 * properties key that names no override of the archive (the harmless mistake) changes nothing.
 */
public class ApplyOverrideOperationTest {

	/** An archive with a compiled flow whose deployment descriptor overrides its input queue. */
	private static BrokerArchiveIOFile archive() throws Exception {
		File file = File.createTempFile("orders", ".bar");
		file.deleteOnExit();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("orders.Pricing.cmf"));
		zip.write("<cmf name=\"orders.Pricing\"/>".getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("META-INF/broker.xml"));
		zip.write(("<Broker><CompiledMessageFlow name=\"orders.Pricing\">"
				+ "<ConfigurableProperty uri=\"orders.Pricing#MQInput.queueName\" override=\"ORDERS.IN\"/>"
				+ "</CompiledMessageFlow></Broker>").getBytes("UTF-8"));
		zip.close();
		BrokerArchiveIOFile archive = new BrokerArchiveIOFile("orders.bar");
		ZipFile in = new ZipFile(file);
		archive.load(in);
		in.close();
		return archive;
	}

	private static String override(BrokerArchiveIOFile archive) {
		return ((Element) archive.getBrokerDocument(false).getElementsByTagName("ConfigurableProperty").item(0))
				.getAttribute("override");
	}

	@Test
	public void overrideValueIsReplaced() throws Exception {
		BrokerArchiveIOFile archive = archive();
		Properties p = new Properties();
		p.setProperty("ORDERS.IN", "ORDERS.NEW");
		ApplyOverrideOperation op = new ApplyOverrideOperation(archive, p, "orders.properties");
		op.execute();
		assertEquals(1, op.getOverrideValuesUpdated());
		assertEquals("ORDERS.NEW", override(archive));
	}

	@Test
	public void unknownOverrideChangesNothing() throws Exception {
		BrokerArchiveIOFile archive = archive();
		Properties p = new Properties();
		p.setProperty("ORDRS.IN", "ORDERS.NEW");
		ApplyOverrideOperation op = new ApplyOverrideOperation(archive, p, "orders.properties");
		op.execute();
		assertEquals(0, op.getOverrideValuesUpdated());
		assertEquals("ORDERS.IN", override(archive));
	}
}
