/*
 * Round-trips the populated default application through XMI in memory, then checks sample inputs
 * against the name, duplicate and range checks of DatasetApplicationUtil.
 */
package com.ibm.etools.wdz.devtools.dataset;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashSet;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

import com.ibm.etools.wdz.devtools.dataset.provider.DatasetEditPlugin;
import com.ibm.etools.wdz.devtools.dataset.util.DatasetApplicationUtil;

public class DatasetModelTest {
	private static Resource newResource(ResourceSet set) {
		// Maps the dataset extension to the XMI factory, so createResource for app.dataset gets an
		// XMI resource; each new resource set needs its own mapping.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("dataset", new XMIResourceFactoryImpl());
		return set.createResource(URI.createURI("app.dataset"));
	}

	/** The wizard's default application is saved as the model file and read back unchanged. */
	@Test
	public void defaultApplicationSavesAndLoads() throws Exception {
		// Fills the static field datasetApplication read on the next line, so this call must come
		// first.
		DatasetApplicationUtil.createAndPopulateDatasetApplication();
		DatasetApplication app = DatasetApplicationUtil.datasetApplication;
		Resource out = newResource(new ResourceSetImpl());
		out.getContents().add(app);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Writes into memory; the empty map leaves every save option at its default.
		out.save(bytes, Collections.emptyMap());

		// A second resource set makes the loaded objects new instances rather than the ones just
		// saved.
		Resource in = newResource(new ResourceSetImpl());
		in.load(new ByteArrayInputStream(bytes.toByteArray()), Collections.emptyMap());
		DatasetApplication loaded = (DatasetApplication) in.getContents().get(0);
		assertEquals(ApplicationCategory.BATCH_LITERAL, loaded.getApplicationCategory());
		assertTrue(loaded.getInDataset() instanceof BatchVSAMDataset);
		assertEquals("SYSIN", loaded.getInDataset().getFileExternalName());
		assertEquals("IN-INTERNAL-FILE", loaded.getInDataset().getFileInternalName());
		assertEquals(VSAMOrganizationCategory.KSDS_LITERAL, ((VSAMDataset) loaded.getInDataset()).getVSAMOrganizationCategory());
		assertTrue(loaded.getInDataset().getRecord() instanceof VSAMKSDSDatasetRecord);
		assertEquals("SYSOUT", loaded.getOutDataset().getFileExternalName());
		assertTrue(loaded.getOutDataset().getRecord() instanceof QSAMDatasetRecord);
	}

	@Test
	public void cobolAndCicsNamesFollowTheirRules() {
		// Expects blanks around a name to be accepted, while a trailing hyphen or digits alone are
		// rejected.
		assertTrue(DatasetApplicationUtil.isValidCOBOLVariableName(" IN-RECORD "));
		assertFalse(DatasetApplicationUtil.isValidCOBOLVariableName("IN-"));
		assertFalse(DatasetApplicationUtil.isValidCOBOLVariableName("123"));
		assertTrue(DatasetApplicationUtil.isValidCICSFileName("FILE$1"));
		assertFalse(DatasetApplicationUtil.isValidCICSFileName("MY-FILE"));
		HashSet<String> names = new HashSet<String>();
		// The first call finds no "A" and must have added it, since the second call with " A "
		// then reports a duplicate despite the blanks.
		assertFalse(DatasetApplicationUtil.isDuplicateCOBOLVariableName(names, "A"));
		assertTrue(DatasetApplicationUtil.isDuplicateCOBOLVariableName(names, " A "));
		// 81 lies above the range 1 to 80, so it is invalid.
		assertFalse(DatasetApplicationUtil.isValidValue("81", 1, 80));
	}

}
