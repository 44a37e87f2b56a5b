/*
 * Builds an archive in memory, saves it to a temporary zip and loads it back into a new archive
 * object to check that the deploy model survives the round trip. The first test runs the steps in
 * order: fill the model, save, reopen the zip, load, then assert. The second test needs no archive
 * or file. It passes a freshly created deployable straight to the validator.
 */
package com.ibm.etools.mft.bar.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.VersionType;
import com.ibm.etools.mft.bar.deploy.builder.BARDeployValidatorHelper;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/**
 * The broker archive model (com.ibm.etools.mft.bar.internal.model, the deploy model of
 * com.ibm.etools.mft.bar.deploy): an archive with a deployable and build options is written as a
 * zip and read back; a deployable that names no workspace resource (the harmless mistake the
 * archive build checks for) is refused.
 */
public class BrokerArchiveModelTest {

	@Test
	public void archiveAndDeployModelRoundTrip() throws Exception {
		BrokerArchiveIOFile archive = new BrokerArchiveIOFile("orders.bar");
		Deployable d = DeployFactory.eINSTANCE.createDeployable();
		d.setWorkspaceResource("/Orders/orders/Pricing.msgflow");
		d.setBarResource("orders.Pricing.cmf");
		// The deployable is registered only in the archive's deploy model; no file content is
		// added for orders.Pricing.cmf, so the round trip tests model data alone.
		archive.getBrokerArchiveDeployModel().addDeployable(d);
		archive.getBrokerArchiveDeployModel().getDeployRoot().setIncludeSource(true);
		// The option key and value are arbitrary; the assertion after loading reads the same key
		// back to prove options are written and parsed.
		archive.getBrokerArchiveDeployModel().getDeployRoot().createOption("uteSyncKey").setValue("abc");

		File file = File.createTempFile("orders", ".bar");
		// Each run writes to a new temporary file, so runs never see each other's archives.
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		archive.save(out);
		out.close();

		ZipFile zip = new ZipFile(file);
		// This entry is never added by the test, so its presence shows that save writes it by
		// itself.
		assertNotNull(zip.getEntry("META-INF/bar-refresh.links"));
		BrokerArchiveIOFile read = new BrokerArchiveIOFile("orders.bar");
		read.load(zip);
		// The zip is closed only after load returns, because load reads its entries from this open
		// file.
		zip.close();
		assertEquals(1, read.getBrokerArchiveDeployModel().getDeployables().size());
		Deployable back = read.getBrokerArchiveDeployModel().getDeployableFromBarResource("orders.Pricing.cmf");
		assertNotNull(back);
		assertEquals("/Orders/orders/Pricing.msgflow", back.getWorkspaceResource());
		assertTrue(read.getBrokerArchiveDeployModel().getDeployRoot().isIncludeSource());
		// The test never sets a version, so this pins the version the model supplies by itself.
		assertEquals(VersionType.V8_LITERAL, read.getBrokerArchiveDeployModel().getDeployRoot().getVersion());
		assertEquals("abc", read.getBrokerArchiveDeployModel().getDeployRoot().getOption("uteSyncKey").getValue());
	}

	@Test
	public void deployableWithoutWorkspaceResourceIsRefused() {
		Deployable d = DeployFactory.eINSTANCE.createDeployable();
		// The deployable comes straight from the factory with no workspace resource set, which is
		// exactly the case the validator must refuse.
		IStatus status = BARDeployValidatorHelper.isValidWorkspaceResource(d);
		assertFalse(status.isOK());
		assertEquals(IStatus.ERROR, status.getSeverity());
		// The exact message text is asserted, so rewording it in the validator makes this test
		// fail.
		assertEquals("The deployable names no workspace resource.", status.getMessage());
	}
}
